/*
 * Collects assignment conditions from a ContentsInfoReader into AssignCondition objects and keeps
 * a running total of their files. readFromContentsInfoReader walks the reader's conditions and,
 * within each one, its content files. It validates four integer settings, adds each file to the
 * current condition, then stores the condition and adds its file count. iterator and
 * getTotalFileCount expose the result afterwards.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ContentsInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.ContentsParseException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignCondition;

/**
 * ファイルの割り付け情報のクラス。
 *
 */
public class ContentsInfo {
	/**　JDFInterfaceから読み込んだ割付情報のリスト */
	private ArrayList mAssignList;

	/**　割付情報からのリーダ */
	private ContentsInfoReader mReader;

	/**　割付情報オブジェクト */
	private AssignCondition mCurAssignCondition;

	/**　総ファイル数 */
	private int mTotalFileCount;

	/**
	 * コンストラクタ。
	 *
	 * @param inReader
	 */
	public ContentsInfo(ContentsInfoReader inReader) {
		mReader = inReader;
		// The list starts empty, so iterator returns an empty iterator until
		// readFromContentsInfoReader has run.
		mAssignList = new ArrayList();
	}

	/**
	 * InterfaceからAssignConditionモデルオブジェクトにデータをコピーして保持する。
	 *
	 * @throws ContentsParseException
	 * @throws LayoutCreatorException
	 */
	public void readFromContentsInfoReader() throws ContentsParseException, LayoutCreatorException{

		//割付情報の件数分のループ
		mReader.initializeIndex();
		// The index is reset first and the list is never cleared, so a second call re-reads every
		// condition and appends it again, doubling both the list and the file total.
		while (mReader.hasNextAssignCondition()){
			mReader.nextAssignCondition();

			Integer startPage = mReader.getAssignStartNo();
			Integer endPage = mReader.getAssignEndNo();

			//レイアウトオリジン
			int basePoint = mReader.getBasePoint();
			// Each of the four settings must be zero or more; a negative value is logged and
			// raises error code 100, and any conditions read earlier in this call stay in the
			// list.
			if(basePoint < 0){
				LoggerMgr.getInstance().error("BasePoint is illegal value.", "readFromContentsInfoReader", "ContentsInfo");
				throw new LayoutCreatorException("Layout Origin is illegal.", 100);
			}

			//見開き構成許否
			int spreadPermission = mReader.getSpreadPermission();
			if(spreadPermission < 0){
				LoggerMgr.getInstance().error("SspreadPermission is illegal value.", "readFromContentsInfoReader", "ContentsInfo");
				throw new LayoutCreatorException("SpreadPermission is illegal.", 100);
			}

			//表紙を含めた対向指定
			int oppositeInCoverPage = mReader.getSpreadIncludingCover();
			if(oppositeInCoverPage < 0){
				LoggerMgr.getInstance().error("SpreadIncludingCover is illegal value.", "readFromContentsInfoReader", "ContentsInfo");
				throw new LayoutCreatorException("SpreadIncludingCover is illegal.", 100);
			}

			//見開きオフセット基準エッジ
			int oppositeStandardEdge = mReader.getSpreadBaseEdge();
			if(oppositeStandardEdge < 0){
				LoggerMgr.getInstance().error("SpreadBaseEdge is illegal value.", "readFromContentsInfoReader", "ContentsInfo");
				throw new LayoutCreatorException("SpreadBaseEdge is illegal.", 100);
			}

			//見開きしきい値
			double oppositeBoundary = mReader.getSpreadThreshold();

			//モデルオブジェクトにセット
			mCurAssignCondition = new AssignCondition(
					startPage, endPage, basePoint, spreadPermission, oppositeInCoverPage, oppositeStandardEdge, oppositeBoundary);

			//ファイル情報のループ
			while (mReader.hasNextContents()){
				// Files are added only to the condition created just above, so each file read
				// lands in exactly one stored condition.
				mReader.nextContents();

				String	fileName = mReader.getFileName();
				DoubleXyPair fileSize = mReader.getFileSize();
				int fileID = mReader.getContentsID();
				DoubleXyPair offset = mReader.getFileAssignOffset();
				int basePoint2 = mReader.getFileAssignBasePoint();

				//割付条件への追加
				mCurAssignCondition.addInputFile(fileID, fileName, fileSize.getX(), fileSize.getY(),basePoint2, offset);
			}

			//ファイル数を追加する。
			addFileCount(mCurAssignCondition.getFileCount());

			//現在の割付条件を管理のためにArrayListに追加する。
			mAssignList.add(mCurAssignCondition);

			// The field is cleared after storing, so it refers to a condition only while that
			// condition is being built.
			mCurAssignCondition = null;
		}
	}

	/**
	 * ファイルカウントを追加する。
	 *
	 * @param inFileCount
	 */
	private void addFileCount(int inFileCount) {
		// The total accumulates across conditions and across repeated reads; nothing in this class
		// resets it.
		mTotalFileCount += inFileCount;
	}

	/**
	 * 総ファイル数を返す。
	 *
	 * @return　総ファイル数
	 */
	public int getTotalFileCount(){
		return mTotalFileCount;
	}

	/**
	 * 「割付条件」毎のループ用イテレータを返す。
	 *
	 * @return　イテレータ
	 */
	public Iterator iterator(){
		if(mAssignList != null){
			return mAssignList.iterator();
		}else {
			return null;
		}
	}
}
