/*
 * Runs the external JW_DSOlPDF.exe on the given file, which writes four numbers into a sidecar
 * text file, then reads them back as a box array. It returns null on a nonzero exit code, on a
 * fifth line in the output, or on any exception.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class JNIDSOlPDF {
	public static double[] getOutlinePDFMediaBox(String filename) {
		try {
			String[] args = new String[3];
			args[0] = "JW_DSOlPDF.exe";
			args[1] = filename;
			args[2] = filename+".tmp.txt";

			// コマンド実行
			Process process = Runtime.getRuntime().exec(args);
			// プロセスの終了を待つ
			int exitCode = process.waitFor();
			
			if (0 != exitCode) {	// 失敗
				return null;
			}
			
			// 結果ファイルを読む
			BufferedReader buf = new BufferedReader(new FileReader(args[2]));
			String x0 = buf.readLine();
			String y0 = buf.readLine();
			String y1 = buf.readLine();
			String x1 = buf.readLine();
			String x = buf.readLine();
			buf.close();
			
			if (null != x) {	// 不正なファイル
				return null;
			}
			// The file's lines come in the order x0, y0, y1, x1, but the array stores x0, y0, x1,
			// y1. A missing line gives null to parseDouble, which throws, and the catch returns
			// null.
			double[] buffer = new double[4];
			buffer[0] = Double.parseDouble(x0);
			buffer[1] = Double.parseDouble(y0);
			buffer[2] = Double.parseDouble(x1);
			buffer[3] = Double.parseDouble(y1);
			
			// ファイルを消す
			new File(args[2]).delete();
			
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
