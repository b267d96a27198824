package jp.co.pelvalix.egleg.flc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the control server through {@link FlcSystemLauncher} on a copy of conf/, asks it for
 * its queue status by JMF over loopback and stops it.
 */
public class FlcSystemLauncherTest {

	@Rule
	public TemporaryFolder mTemp = new TemporaryFolder();

	@Test
	public void centreAnswersQueueStatusAndStops() throws Exception {
		File system = mTemp.newFolder("conf");
		copy(new File("conf"), system);
		int port = freePort();
		File propFile = new File(system, "config/flc.properties");
		Properties prop = new Properties();
		InputStream in = new FileInputStream(propFile);
		prop.load(in);
		in.close();
		prop.setProperty("TRUEFLOW_ROOT_DIR", system.getAbsolutePath());
		prop.setProperty("TRUEFLOW_WORK_DIR", mTemp.newFolder("work").getAbsolutePath());
		prop.setProperty("EQ_PORT_NO", String.valueOf(port));
		OutputStream out = new FileOutputStream(propFile);
		prop.store(out, null);
		out.close();
		System.setProperty("egl.prop", propFile.getAbsolutePath());

		FlcSystemLauncher launcher = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
		launcher.launchTheSystem();
		URL url = new URL("http://127.0.0.1:" + port + "/flc");
		try {
			String response = post(url, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<JMF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" SenderID=\"test\""
					+ " TimeStamp=\"2024-01-01T00:00:00+00:00\" Version=\"1.2\">"
					+ "<Query ID=\"Q1\" Type=\"QueueStatus\"/></JMF>");
			assertTrue(response, response.contains("<Response "));
			assertTrue(response, response.contains("Type=\"QueueStatus\""));
			assertTrue(response, response.contains("refID=\"Q1\""));
			assertTrue(response, response.contains("ReturnCode=\"0\""));
			assertTrue(response, response.contains("<Queue "));
		} finally {
			launcher.shutdown();
		}
		assertTrue(new File(system, "log/_flc.txt").length() > 0);
		try {
			post(url, "<JMF/>");
			throw new AssertionError("The server still answers after shutdown.");
		} catch (ConnectException e) {
			assertEquals(null, launcher.getPort());
		}
	}

	private static String post(URL inURL, String inJMF) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) inURL.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/vnd.cip4-jmf+xml");
		OutputStream out = connection.getOutputStream();
		out.write(inJMF.getBytes("UTF-8"));
		out.close();
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}

	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private static void copy(File inFrom, File inTo) throws Exception {
		File[] files = inFrom.listFiles();
		for (int i = 0; i < files.length; i++) {
			File to = new File(inTo, files[i].getName());
			if (files[i].isDirectory()) {
				if (!files[i].getName().equals("log") && !files[i].getName().equals("davroot")) {
					to.mkdirs();
					copy(files[i], to);
				}
			} else {
				InputStream in = new FileInputStream(files[i]);
				OutputStream out = new FileOutputStream(to);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			}
		}
	}
}
