/*
 * Records the last server name on a background thread by writing the single line
 * lastconnect=<name> to lastserver.txt in the work folder. The caller starts the thread; run
 * replaces any old file and prints failures instead of throwing them.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConnectServerWriter extends Thread {

	public static final String FILE_NAME = "lastserver.txt";

	public static final String SERVER_KEY = "lastconnect";

	/** サーバ名 */
	private String mServerName = null;

	public ConnectServerWriter(String serverName) {

		mServerName = serverName;
	}

	@Override
	public void run() {

		BufferedOutputStream writer = null;
		String path = WorkPathCreater.getWorkFolderPath();
		// The work folder path is joined to FILE_NAME with no separator added here.
		String file = path + FILE_NAME;
		String data = SERVER_KEY + "=" + mServerName;

		try {
			new File(path).mkdirs();

			File fin = new File(file);
    		if (fin.exists()) {
    			fin.delete();
    		}
    		fin.createNewFile();

			writer = new BufferedOutputStream(new FileOutputStream(fin));
			// getBytes uses the platform default charset, and a null server name is written as the
			// text null.
			byte byteData[] = data.getBytes();
			for ( int i = 0; i < byteData.length; i++)
				writer.write(byteData[i]);
			writer.flush();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null)
					writer.close();
				writer = null;
			} catch (IOException e1) {
				writer = null;
			}
		}
	}
}
