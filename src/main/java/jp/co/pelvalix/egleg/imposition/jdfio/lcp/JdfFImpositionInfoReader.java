package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;

/**
 * <jp>インポーステッドアウトプットインスタンスリーダ（ＪＤＦ用）</jp>
 * <en>Imposed output instance reader (for JDF)</en>
 *
 *
 */
public class JdfFImpositionInfoReader implements ImpositionInfoReader {

	/**
	 * <jp>インポージング内容</jp>
	 * <en>Imposition type</en>
	 */
	private int mImpositionType = -1;

	/**
	 * <jp>SignatureName:Impositionパターン名称</jp>
	 * <en>SignatureName:Imposition pattern name</en>
	 */
	private String mImpositionName = null;

	/**
	 * <jp>Imposition全体のパターン(0:予約済み)</jp>
	 * <en>The pattern of all impositions (0: reserved)</en>
	 */
	private int mImpositionPattern = -1;

	/**
	 * <jp>最大ページ番号</jp>
	 * <en>The maximum page number</en>
	 */
	private int mImpositionMaxPageNo = 0;

	/**
	 * <jp>綴じ方向番号<br>
	 * -1：未定<br>
	 * </jp>
	 * <en>Binding direction number<br>
	 * -1: Undefined<br></en>
	 */
	private int mImpositionBindingDirection = -1;

	/**
	 * <jp>ブックのページ数</jp>
	 * <en>The page number of the book</en>
	 */
	private int mImpositionBookPageNum = 0;

	/**
	 * <jp>階層構造の最上位／シグネチャーが存在しない場合のスタートNo</jp>
	 * <en>Start No when the highest-level/signature not found</en>
	 */
	private int mSignatureStartNo = -1;

	/**
	 * <jp>シグネチャーインーフェイス。インポージング結果はここに格納される。</jp>
	 * <en>Imposed information. This is the root information.</en>
	 */
	private SigGroupInfoReader mRootSigGroup = null;

	/**
	 * <jp>インポージング領域デフォルトサイズ</jp>
	 * <en>Default imposing area size</en>
	 */
	private DoubleXyPair mDefaultPageSize = null;

	/**<jp>インポージング内容を設定</jp>
	 * <em>Sets the imposition type</em> <en>Set the imposition type</en>
	 * @param inImpositionType
	 *            <jp>インポージング内容<br>
	 * (0:階層構造、1:通常順)<br>
	 * </jp>
	 * <en>Imposition type<br>
	 * (0:Hierarchical structure 1:Normal sequence)<br></en>
	 */
	public void setImpositionType(int inImpositionType) {
		mImpositionType = inImpositionType;
	}

	/**<jp>インポージング・パラメーターを表すＪＤＦブロックを解析します。</jp>
	 * <en>Analyzes the parameters for imposition from the JDF block.</en>
	 * @param inLCPLayout
	 *            <jp>出力結果</jp>
	 * <en>Output result</en>
	 * @throws LcpParseException
	 *             <jp>変換エラー</jp>
	 * <en>Parse error</en>
	 */
	public void parseJdfTicket(LCPLayout inLCPLayout) throws LcpParseException {

		// [scr:TemplateURL]
		mImpositionName = LcpConvertUtil.urlToSigName(inLCPLayout
				.getTemplateURL());

		// [scr:PatternFormat]
		mImpositionPattern = LcpConvertUtil
				.convertPatternFormat_forLCPLayout(inLCPLayout
						.getPatternFormat());

		// [scr:TotalPageNum]
		if(inLCPLayout.getTotalPageNum() != null) {
			// Total page count is optional; when absent the max page number stays 0.
			mImpositionMaxPageNo = inLCPLayout.getTotalPageNum().intValue();
		}

		// [scr:BindingDirection]
		mImpositionBindingDirection = LcpConvertUtil
				.convertBindingDirection(inLCPLayout.getBindingDirection());

		// [scr:BooksPageNum]
		if(inLCPLayout.getBookPageNum() != null) {

			// Book page count is optional and stays 0 when absent.
			mImpositionBookPageNum = inLCPLayout.getBookPageNum().intValue();

		}

		// [scr:DefaultPageSize] (UnitChange: pt->mm)
		if(inLCPLayout.getDefaultPageSize() != null) {
			// Default page size is converted from points to mm and stays null when absent.
			mDefaultPageSize = UnitChangeUtil.ptToMm(DoubleXyPair
					.valueOf(inLCPLayout.getDefaultPageSize()));
		}

		// [scr:MinSigGroupIndex]
		mSignatureStartNo = inLCPLayout.getMinSigGroupIndex() + 1;

	}

	/**<jp>シグネチャーインタフェースのルートクラスを設定します。</jp> <en>Sets a root class of the signature interface.</en>
	 * @param inSgReader
	 *            <jp>解析を行っているSigGroupInfoRader</jp> <en>The SigGroupInfoRader which is being parsed</en>
	 */
	public void setRootSigGroup(SigGroupInfoReader inSgReader) {
		mRootSigGroup = inSgReader;
	}

	/**<jp>インポージング内容を取得</jp> <en>Gets the imposed type.</en>
	 * @return <jp>
	 * インポージング内容<br>
	 * (0:階層構造、1:通常順)<br>
	 * </jp>
	 * <en>Imposed type.<br>
	 * (0:Hierarchical structure, 1:Normal sequence)<br></en>
	 */
	public int getImpositionType() {
		return mImpositionType;
	}

	/**<jp>Imposition全体のシグネチャー名を取得</jp> <en>Gets the signature name of the whole imposed area.</en>
	 * @return <jp>最上位レイアウトの名前(templateURL名)</jp><en>The name of the highest-level layout (templateURL name)</en>
	 */
	public String getImpositionName() {
		return mImpositionName;
	}

	/**<jp>Imposition全体のパターンを取得(0:予約済み)</jp> <en>Gets the pattern of the whole imposed area. (0: Reserved)</en>
	 * @return <jp>Imposition全体のパターン</jp><en>The pattern of the whole imposed area</en>
	 */
	public int getImpositionPattern() {
		return mImpositionPattern;
	}

	/**<jp>最大ページ番号を返す。</jp> <en>Returns the maximum page number.</en>
	 * @return <jp>最大ページ番号</jp><en>The maximum page number</en>
	 */
	public int getImpositionMaxPageNo() {
		return mImpositionMaxPageNo;
	}

	/**<jp>綴じ方向番号を返す。</jp> <en>Returns the binding direction number.</en>
	 * @return <jp>綴じ方向番号(-1：未定)</jp><en>Binding direction number(-1: Undefined)</en>
	 */
	public int getImpositionBindingDirection() {
		return mImpositionBindingDirection;
	}

	/**<jp>ブックのページ数を返す。</jp> <en>Returns the number of page in the book</en>
	 * @return
	 *            <jp>ブックのページ数</jp><en>The number of pages in the book</en>
	 */
	public int getImpositionBookPageNum() {
		return mImpositionBookPageNum;
	}

	/**<jp>シグネチャーは存在しない場合のスタートＮｏを返す。</jp> <en>Returns a start number if the signature does not exist</en>
	 * @return
	 *            <jp>スタートＮｏ</jp><en>Start number</en>
	 */
	public int getSignatureStartNo() {
		return mSignatureStartNo;
	}

	/**<jp>インポージング結果を含むファイルのルートとなるＳｉｇＧｒｏｕｐを取得する。</jp> <en>Gets the root SigGroup that is the root file that includes the imposed result</en>
	 * @return
	 *            <jp>ＳｉｇｎａｔｕｒｅＧｒｏｕｐ</jp><en>SignatureGroup</en>
	 */
	public SigGroupInfoReader getSigGroup() {
		return mRootSigGroup;
	}

	/**<jp>インポージング領域デフォルトサイズを取得する。</jp> <en>Gets the default imposed area size.</en>
	 * @return <jp>
	 * DMNデフォルトサイズのＸＹ値<br>
	 * [0]Ｘ値/[1]Ｙ値</jp>
	 * <en>XY value of the default DMN size<br>
	 * [0]X-value/[1]Y-value</en>
	 */
	public DoubleXyPair getDefaultPageSize() {
		return mDefaultPageSize;
	}
}
