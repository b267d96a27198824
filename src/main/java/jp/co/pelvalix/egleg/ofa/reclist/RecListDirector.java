package jp.co.pelvalix.egleg.ofa.reclist;

import java.io.File;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfo;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfoEditor;
import jp.co.pelvalix.egleg.ofa.spm.SpmListConvertor;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * OFAのRecoderAllListアクセッサ
 */
public class RecListDirector extends RecListCreator {

	public static void main(String[] args) throws OfaException {
		try {
			RecListDirector director = new RecListDirector(new File("D:/TrueflowV301/sys/install/recorder"), new File("D:/TrueflowV301/sys/system/recorder"));

			director.load();
			RecInfo info = director.getRecInfo("aab", "OL SystemNickname");
			director.addRecInfo(info);
		} catch (OfaException e) {
			e.printStackTrace();
		}

		RecListDirector director = new RecListDirector(new File("D:/TrueflowV301/sys/install/recorder"), new File("D:/TrueflowV301/sys/system/recorder"));

		director.load();


		String[] recorderList = director.getRecorderList();
		String[] dottiffList = director.getDotTiffList();
		String[] dotdcsList = director.getDotDcsList();
		String[] olsystemlist = director.getOLSystemList();
		
		System.out.println("Recorder");
		for (int i = 0; i < recorderList.length; i++) System.out.println(recorderList[i]);
		System.out.println("");
		System.out.println("DotTiff");
		for (int i = 0; i < dottiffList.length; i++) System.out.println(dottiffList[i]);
		System.out.println("");
		System.out.println("DCS2");
		for (int i = 0; i < dotdcsList.length; i++) System.out.println(dotdcsList[i]);
		System.out.println("");
		System.out.println("OL System");
		for (int i = 0; i < olsystemlist.length; i++) System.out.println(olsystemlist[i]);
	}

	public static final String RECORDER_INFO_FILE_NAME = "recorder.info";
	protected File mSrcPath;
	protected File mDstPath;

	/**
	 * コンストラクタ
	 *
	 * @param srcPath recorder パス
	 * @param dstPath install/system/recorder パス
	 */
	public RecListDirector(File srcPath, File dstPath) {
		super(dstPath);
		mSrcPath = srcPath;
		mDstPath = dstPath;
	}

	/**
	 * 引数に対応するNickname のフォルダとエントリを削除
	 *
	 * @param sNickname Nickname
	 * @throws OfaException
	 */
	public void deleteRecInfo(String sNickname) throws OfaException {

		// This checks the nickname before the folder is deleted. deleteRecorder deletes the folder
		// first, and only then does removeNickname throw code 10 for an unknown name.
		if (!mNicknameList.isContains(sNickname)) throw new OfaException(16);
		File dstPath = new File(mDstPath, sNickname);
		FileUtil.deleteFolder(dstPath);
		this.removeNickname(sNickname);
		// save writes through writeAsFile, while deleteRecorder saves with updateFile.
		this.save();
	}

	/**
	 * 引数に対応するNickname のフォルダとエントリを削除
	 * RecorderAllList.xmlも変更される
	 *
	 * @param sNickname Nickname
	 * @throws OfaException
	 */
	public void deleteRecorder(String sNickname) throws OfaException {

		File dstPath = new File(mDstPath, sNickname);
		FileUtil.deleteFolder(dstPath);
		this.removeNickname(sNickname);
		this.saveAs();
	}

	public boolean deleteEntryRecorder(String sNickname) throws OfaException {

		try {
			this.removeNickname(sNickname);
			this.saveAs();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean isContainNickname(String sNickname) {

		return mNicknameList.isContains(sNickname);			
	}

	/**
	 * 引数に対応するデバイス設定を取得
	 *
	 * @param sNickname 読み込むデバイスのニックネーム
	 * @return デバイス設定
	 * @throws OfaException
	 */
	public RecInfo getRecInfo(String sNickname) throws OfaException {

		RecInfoEditor editor = new RecInfoEditor(mSrcPath, mDstPath, sNickname);
		editor.load();

		return editor;
	}

	/**
	 * 引数に対応するデバイス設定を取得
	 *
	 * @param sRecorderName 読み込むデバイス名
	 * @param sNickname 読み込むデバイスのニックネーム
	 * @return デバイス設定
	 * @throws OfaException
	 */
	public RecInfo getRecInfo(String sNickname, String sRecorderName) throws OfaException {

		RecInfoEditor editor = new RecInfoEditor(mSrcPath, mDstPath, sNickname);
		editor.load(sRecorderName);
		editor.setNickname(sNickname);
		// Only recorder-type devices have their card and port numbers reset to 0.
		if ("Recorder".equals(editor.getFileType())) {
			editor.setCardNo(0);
			editor.setPortNo(0);
		}

		return editor;
	}

	/**
	 * デバイスを追加する。同じニックネームのデバイスがあった場合は、
	 * OfaException をスローする。
	 *
	 * @param recInfo 追加するデバイス
	 * @throws OfaException
	 */
	public void addNewRecInfo(RecInfo recInfo) throws OfaException {

		// Unlike addRecInfo, this creates no folder and copies nothing into it.
		if (mNicknameList.isContains(recInfo.getNickname())) throw new OfaException(9);
		this.appendNickname(recInfo.getFileType() + "Nickname", recInfo.getNickname());
		this.saveAs();
		((RecInfoEditor) recInfo).save();
	}

	/**
	 * デバイスを追加する。同じニックネームのデバイスがあった場合は、
	 * OfaException をスローする。
	 *
	 * @param recInfo 追加するデバイス
	 * @throws OfaException
	 */
	public void addRecInfo(RecInfo recInfo) throws OfaException {

		if (mNicknameList.isContains(recInfo.getNickname())) throw new OfaException(9);
		// The folder contents are copied before the list entry is added, so a failure at
		// appendNickname can leave an unlisted folder.
		this.createFolder(recInfo);
		this.appendNickname(recInfo.getFileType() + "Nickname", recInfo.getNickname());
		this.save();
		((RecInfoEditor) recInfo).save();
	}

	/**
	 * デバイス設定を変更する。ニックネームが未登録の場合は、
	 * OfaException をスローする。
	 *
	 * @param recInfo 変更するデバイス
	 * @throws OfaException
	 */
	public void setRecInfo(RecInfo recInfo) throws OfaException {

		RecInfoEditor recInfoEdiotor = (RecInfoEditor)recInfo;
		if (recInfoEdiotor.isChangeNickname()) {
			// A nickname being changed must not collide with an existing one. The list is saved
			// only after the folder rename succeeds; a failed rename changes the name in memory
			// back and throws code 28.
			if (mNicknameList.isContains(recInfo.getNickname())) throw new OfaException(9);
			this.changeNickname(recInfoEdiotor.getPreNickname(), recInfo.getNickname());
			boolean rtn = new File(mDstPath, recInfoEdiotor.getPreNickname()).renameTo(new File(mDstPath, recInfo.getNickname()));
			if (!rtn) {
				this.changeNickname(recInfo.getNickname(), recInfoEdiotor.getPreNickname());
				throw new OfaException(28);
			}
			this.save();
			recInfoEdiotor.save();
		}
		else {
			recInfoEdiotor.save();
		}
	}

	/**
	 * デバイス設定を新しいニックネームで複製する。元のニックネームが未登録の場合は、
	 * OfaException をスローする。
	 *
	 * @param recInfo 複製するデバイス
	 * @param sNickname 新しいニックネーム
	 * @throws OfaException
	 */
	public void duplicateRecInfo(RecInfo recInfo, String sNickname) throws OfaException {

		// Setting the nickname first is what lets isChangeNickname report true for a new name.
		recInfo.setNickname(sNickname);

		RecInfoEditor recInfoEdiotor = (RecInfoEditor)recInfo;
		if (recInfoEdiotor.isChangeNickname()) {

			if (mNicknameList.isContains(recInfo.getNickname())) throw new OfaException(9);
			if (mRlxParameterFileList == null) this.load();

			if (!mNicknameList.isContains(recInfoEdiotor.getPreNickname())) throw new OfaException(10);
			if (mNicknameList.isContains(sNickname)) throw new OfaException(9);

			this.appendNickname(mNicknameList.getClassType(recInfoEdiotor.getPreNickname()), sNickname);

			// If the folder already exists, mkdir fails and nothing is copied or saved. The entry
			// already added in memory is then removed again, and code 28 is thrown.
			boolean result = new File(mDstPath + "/" + recInfo.getNickname()).mkdir();
			if (result) {
				if (!FileUtil.duplicateFolder(new File(mDstPath, recInfoEdiotor.getPreNickname()), new File(mDstPath + "/" + recInfo.getNickname()))) throw new OfaException(28);
				this.saveAs();
				recInfoEdiotor.save();
			}
			else {
				this.removeNickname(sNickname);
				throw new OfaException(28);
			}
		}
		else {
			recInfoEdiotor.save();
		}
	}

	public void createSpmList(String sNickname) throws OfaException {

		SpmListConvertor spmListConvertor = new SpmListConvertor(new File(mDstPath, sNickname));
		spmListConvertor.convert();
	}

	/**
	 * フォルダがないときの処理
	 *
	 * @param recInfo 変更するデバイス
	 */
	private void createFolder(RecInfo recInfo) {

		File srcDir = new File(mSrcPath, recInfo.getRecorderName());
		File destDir = new File(mDstPath, recInfo.getNickname());
		
		File srcRecInfo = new File(srcDir, RECORDER_INFO_FILE_NAME);
		FileUtil.copyFile(srcRecInfo, destDir);
		File magazine = recInfo.getMagazineFilePath();
		if (magazine != null) FileUtil.copyFile(new File(srcDir, magazine.getName()), destDir);
	}
}
