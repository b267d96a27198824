/*
 * Parses a comma-separated master file line by line into the fields of the MasterFile base class.
 * It recognizes lines starting with %pixsize, %resolution or %file and ignores all others. Missing
 * values, or a recognized line with too few tokens, end in an IOException whose message starts
 * with Format Error.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.utility.tfa.exec.MasterFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ファイルからparameterを読み込む.<br>
 * 
 */
class MasterFile2 extends MasterFile {
	/**
	 * 当クラス名
	 */
	private static final String CLASS = "MasterFile2";

	/**
	 * @param inMasterFile マスターファイル
	 * @throws IOException 読み込みエラー
	 */
	public MasterFile2(final File inMasterFile) throws IOException {
		super(inMasterFile);
	}
    
    /**
     * コンストラクタ
     */
    public MasterFile2() {
    	super();
    }
    
    /**
     * 編集されたマスターファイルの読込み
     * @param inMasterFile マスターファイル
     * @throws IOException 読み込み失敗の場合
     */
    public void read(final File inMasterFile) throws IOException {
    	// ログ
		LoggerHolder.getLogger().debug((new LogMessage(
			"[MasterFile=" + inMasterFile + "]",
			"read(File inMasterFile)",CLASS)));
        BufferedReader reader = null;
        try {
            // ファイルのオープン
            reader = new BufferedReader(new FileReader(inMasterFile));
            String str = null;
            
            // 行読み込み
            while ((str = reader.readLine()) != null) {
            	// The first token is the keyword itself and is skipped. For %pixsize,1024,768,
            	// pixelX becomes 1024 and pixelY becomes 768; extra tokens are ignored, and too
            	// few tokens throw NoSuchElementException.
            	if (str.startsWith("%pixsize")) {
            		StringTokenizer st = new StringTokenizer(str, ",");
            		st.nextToken();
					setPixelX(st.nextToken());
					setPixelY(st.nextToken());
            	} else if (str.startsWith("%resolution")) {
            		StringTokenizer st = new StringTokenizer(str, ",");
            		st.nextToken();
					setResoX(st.nextToken());
					setResoY(st.nextToken());
            	} else if (str.startsWith("%file")) {
            		StringTokenizer st = new StringTokenizer(str, ",");
					st.nextToken();
					String file = st.nextToken();
					String type = st.nextToken();
					String label = null;
					if (st.hasMoreTokens()) {
						label = st.nextToken();	// label
					} else {
						label = file;
					}
					setColor(type, label, file);
            	}
            }
            // 全パラメータが採取されているか確認
            if (getPixelY() == null || getPixelY() == null) {
            	throw new IOException("Format Error.("
            		+ "%pixsize" + " line does not exist)");
            }
            // This is checked only after the whole file has been read, so the %pixsize and
            // %resolution lines may appear anywhere in it.
            if (getResoX() == null || getResoY() == null) {
            	throw new IOException("Format Error.("
            		+ "%resolution" + " line does not exist)");
            }
        } catch (NoSuchElementException e) {
			// A short line and a null value both end as IOException; the cause's message is logged
			// and copied into the text, but the cause object itself is not kept.
			LoggerHolder.getLogger().error((new LogMessage(
				"Format Error.(" + e.getMessage() + ")",
				"read(File inMasterFile)",CLASS)));
            throw new IOException("Format Error.(" + e.getMessage() + ")");
        } catch (NullPointerException e) {
			LoggerHolder.getLogger().error((new LogMessage(
				"Format Error.(" + e.getMessage() + ")",
				"read(File inMasterFile)",CLASS)));
            throw new IOException("Format Error.(" + e.getMessage() + ")");
        } finally {
            // ファイルのクローズ
            if (reader != null) {
                // An error on close is swallowed so it cannot replace an exception already thrown
                // from the try block.
                try {
                    reader.close();
                } catch (IOException e) { }
            }
        }
    }
}
