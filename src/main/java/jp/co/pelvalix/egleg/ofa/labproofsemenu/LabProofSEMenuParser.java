package jp.co.pelvalix.egleg.ofa.labproofsemenu;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.pdfprintmenu.PDFPrintMenuParser;

/**
 * ProofMenu.envを処理する.
 * <p>
 * The file is laid out like PrintMenu.env: a key line <code>**&lt;printing&gt;: "entry"</code>
 * starts the menu of one printing condition and each following <code>++: "entry"</code> line adds
 * one more entry to it; <code>**ErrorFolder: "entry"</code> names the folder for failed jobs. Other
 * keys end the current menu.
 */
public class LabProofSEMenuParser {

	private static final String LAB_PROOF_SE_MENU_FILE_NAME = "ProofMenu.env";
	private static final String KEY_PREFIX = "**";
	private static final String ADD_ENTRY = "++:";
	private static final String KEY_SEPARATER = ":";
	private static final String ERROR_FOLDER = "ErrorFolder";
	private static final String UTF8_CHARSET = "UTF-8";

	/** ファイルの絶対パス */
	private File mFilePath;

	/** 読み込む印刷条件 */
	private String mPrinting;

	/** メニュー */
	private List mMenuInfoList = new ArrayList();

	/** errorfolder */
	private LabProofSEMenuInfo mErrorFolder;

	/**
	 * コンストラクタ
	 * @param path ProofMenu.envを置いてあるフォルダ
	 * @param strPrinting 読み込む印刷条件 (the key of its menu, without "**" and ":")
	 */
	public LabProofSEMenuParser(File path, String strPrinting) {
		// The file is only checked when load runs, not here.
		mFilePath = new File(path, LAB_PROOF_SE_MENU_FILE_NAME);
		mPrinting = strPrinting;
	}

	/**
	 * メニューファイルを読み込みます。 A second load replaces what the first one read.
	 * @throws OfaException 1 when the file is missing, 3 when it cannot be read
	 */
	public void load() throws OfaException {
		// A directory named ProofMenu.env counts as missing and also gives code 1.
		if (!mFilePath.isFile()) {
			throw new OfaException(1);
		}
		List lines;
		try {
			// Invalid UTF-8 bytes raise an IOException here, so they give code 3 as well.
			lines = Files.readAllLines(mFilePath.toPath(), Charset.forName(UTF8_CHARSET));
		} catch (IOException e) {
			throw new OfaException(3);
		}
		List menu = new ArrayList();
		LabProofSEMenuInfo errorFolder = null;
		boolean inMenu = false;
		for (int i = 0; i < lines.size(); i++) {
			// Lines are trimmed, so indentation before "**" or "++:" is allowed.
			String trimmed = ((String) lines.get(i)).trim();
			// An "++:" line before any key line, or under another printing, is dropped.
			if (trimmed.startsWith(ADD_ENTRY)) {
				if (inMenu) {
					menu.add(new LabProofSEMenuInfo(PDFPrintMenuParser.getValueStr(trimmed.substring(ADD_ENTRY.length()))));
				}
			} else if (trimmed.startsWith(KEY_PREFIX) && trimmed.indexOf(KEY_SEPARATER) != -1) {
				int sep = trimmed.indexOf(KEY_SEPARATER);
				// The key runs from after "**" to the first ':', so `**Coated: "x"` gives
				// "Coated". It is matched case-sensitively, while ErrorFolder is matched ignoring
				// case.
				String key = trimmed.substring(KEY_PREFIX.length(), sep).trim();
				String value = PDFPrintMenuParser.getValueStr(trimmed.substring(sep + 1));
				// Every key line resets the state, so a repeated key line for the same printing
				// appends to the same list.
				inMenu = key.equals(mPrinting);
				if (inMenu) {
					menu.add(new LabProofSEMenuInfo(value));
				} else if (key.equalsIgnoreCase(ERROR_FOLDER)) {
					// When several ErrorFolder lines appear, the last one wins.
					errorFolder = new LabProofSEMenuInfo(value);
				}
			}
		}
		// The results are replaced only after the whole file is parsed, so a failed load keeps the
		// previous results.
		mMenuInfoList = menu;
		mErrorFolder = errorFolder;
	}

	/**
	 * @return 読み込んだ印刷条件のメニュー, in file order; empty when the file has no such menu
	 */
	public LabProofSEMenuInfo[] getLabProofSEMenuInfoList() {
		return (LabProofSEMenuInfo[]) mMenuInfoList.toArray(new LabProofSEMenuInfo[0]);
	}

	/**
	 * @return errorfolderの情報, or null when the file names none
	 */
	public LabProofSEMenuInfo getLabProofSEErrorfolder() {
		return mErrorFolder;
	}
}
