package jp.co.pelvalix.egleg.stuff.dgs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * UDP responder of an execution server that has joined a centre. It listens on the given port
 * (the HTTP port number of the server) and answers every datagram it receives, to its sender,
 * with the package data "&lt;version&gt;,&lt;protocol version&gt;" (UTF-8).
 */
public class DatagramServer {

	private static final String CLASS = "DatagramServer";
	private static final int MAX_PACKET_SIZE = 1024;

	private InetAddress mBindAddress;
	private int mPort;
	private byte[] mPackageData;
	private DatagramSocket mSocket = null;

	/**
	 * @param inBindAddress local address to listen on; null for the server's own address (IPManager)
	 * @param inVersion version of the server
	 * @param inProtocolVersion protocol version of the server
	 * @param inPortNo UDP port number
	 */
	public DatagramServer(InetAddress inBindAddress, String inVersion, String inProtocolVersion, String inPortNo) {
		mBindAddress = inBindAddress;
		// The port text is trimmed; a non-numeric value throws NumberFormatException from the
		// constructor.
		mPort = Integer.parseInt(inPortNo.trim());
		updatePackageData(inVersion, inProtocolVersion);
	}

	/**
	 * Opens the port and answers on a daemon thread. A port that cannot be opened is logged and
	 * nothing is answered.
	 */
	public synchronized void exec() {
		// A second call while the socket is open does nothing; a failed open leaves it null, so
		// exec can be tried again.
		if (mSocket != null) {
			return;
		}
		try {
			// Without a bind address, the server's private address from IPManager is used rather
			// than all interfaces.
			mSocket = new DatagramSocket(mBindAddress == null
					? new InetSocketAddress(IPManager.getInstance().getPrivateIPAddress(), mPort)
					: new InetSocketAddress(mBindAddress, mPort));
		} catch (SocketException e) {
			LoggerHolder.getLogger().warning(new LogMessage("Failed to open UDP port " + mPort + ": " + e.getMessage(), "exec()", CLASS));
			return;
		}
		Thread thread = new Thread(new Runnable() {
			public void run() {
				answer(mSocket);
			}
		}, CLASS);
		// Daemon, so the answering thread never keeps the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Changes the data that later answers carry.
	 */
	public synchronized void updatePackageData(String inVersion, String inProtocolVersion) {
		try {
			mPackageData = (inVersion + "," + inProtocolVersion).getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	private synchronized byte[] getPackageData() {
		return mPackageData;
	}

	private void answer(DatagramSocket inSocket) {
		// The request content is never read; only its sender address is used, and longer datagrams
		// are cut to 1024 bytes.
		byte[] buf = new byte[MAX_PACKET_SIZE];
		while (!inSocket.isClosed()) {
			try {
				DatagramPacket request = new DatagramPacket(buf, buf.length);
				inSocket.receive(request);
				// Read once per request through the synchronized getter, so an update applies from
				// the next answer on.
				byte[] data = getPackageData();
				inSocket.send(new DatagramPacket(data, data.length, request.getSocketAddress()));
			} catch (IOException e) {
				LoggerHolder.getLogger().warning(new LogMessage("UDP answer failed: " + e.getMessage(), "answer(DatagramSocket)", CLASS));
			}
		}
	}
}
