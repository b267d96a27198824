/*
 * Collects GutterInformation entries and sums their widths for layout; entries come from
 * scr:GutterInformation child elements via setChildNode or are added directly. getAllGutterSize
 * totals the widths per direction, and getIndexedGutterSize totals one direction below a given
 * location. The list has no element or attributes of its own, and makeTextDocument emits only the
 * entries' XML, one after another.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Impositionに出力するフラグエントリ<br>
 */
public class GutterInformationList extends XMLEntity {

	/**
	 * Same element name as GutterInformation.NODE_GUTTERINFORMATION; child elements are matched
	 * against it.
	 */
	public final static String NODE_GUTTERINFORMATION = "scr:GutterInformation";

	/**
	 * GutterTypeの値設定値(水平)<br>
	 */
	public final static String VAL_HORIZONTAL = "Horizontal";
	/**
	 * GutterTypeの値設定値(垂直)<br>
	 */
	public final static String VAL_VERTICAL = "Vertical";

	private String mName = "のど情報";
	/**
	 * GutterInformationの配列<br>
	 */
	private List mGutterList = new ArrayList();

	/**
	 * コンストラクタ
	 */
	public GutterInformationList() {
		// Empty node name: the list is a container, not an element of its own.
		super("", "");
	}

	/**
	 * clear
	 */
	public void clear() {
		// Clears each entry before emptying the list, then drops the list; afterwards
		// makeTextDocument returns an empty string.
		mName = null;
		int i;
		if(mGutterList != null) {
			GutterInformation temp_gut = null;

			for(i = 0 ; i < mGutterList.size() ; i++) {
				temp_gut = (GutterInformation) mGutterList.get(i);
				temp_gut.clear();
			}
			mGutterList.clear();
		}
		mGutterList = null;
	}

	/**
	 * NodeGutterInformationListを取得します<br>
	 * @return NodeGutterInformationList
	 */
	public List getNodeGutterInformationList() {
		return mGutterList;
	}

	/**
	 * のど幅の合計をPointにして返します<br>
	 * X値が横のど幅、Y値が縦のど幅を示します<br>
     * @return のど幅(X：横のど幅のトータル、Y：縦のど幅のトータル)<br>
     */
	public Point2D.Double getAllGutterSize() {
		GutterInformation tempGuter = null;
		Point2D.Double result = new Point2D.Double(0.0, 0.0);
		int i;

		// Types other than the two values count toward neither total; e.g. Horizontal 5,
		// Horizontal 3 and Vertical 4 give (8.0, 4.0).
		for(i = 0 ; i < mGutterList.size() ; i++) {
			tempGuter = (GutterInformation ) mGutterList.get(i);
			if ( VAL_HORIZONTAL.equals( tempGuter.getAttGutterType() ) )
				result.x += tempGuter.getAttWidth();
			if ( VAL_VERTICAL.equals( tempGuter.getAttGutterType() ) )
				result.y += tempGuter.getAttWidth();
		}

		return result;
	}

	/**
	 * スキニングを行なうインデックスの前までののど幅を返します
	 * @param direction	対象のGutterType
	 * @param diff	Skinningを行なうインデックス値
	 * @return のど幅
	 */
	public double getIndexedGutterSize(String direction, int diff) {
		GutterInformation tempGuter = null;
		double result = 0;
		int i;

		for(i = 0 ; i < mGutterList.size() ; i++) {
			tempGuter = (GutterInformation ) mGutterList.get(i);
			// Only entries with a location strictly below diff count: Vertical gutters at
			// locations 1, 2 and 3, each 2 wide, give 4.0 for diff 3.
			if ( direction.equals(tempGuter.getAttGutterType()) &&( tempGuter.getAttLocation() < diff )  )
				result += tempGuter.getAttWidth();
		}
		return result;
	}

	/**
	 * NameATTを設定します<br>
	 * @param Name 設定する値
	 */
	public void setAtt(String Name) {
		this.mName = Name;
	}

	/**
	 * NodeGutterInformationListを設定します<br>
	 * @param NodeGutterInformationList 設定する値
	 */
	public void setNodeGutterInformationList(List NodeGutterInformationList) {
		// Stores the caller's list itself, so later adds through this object also appear in that
		// list.
		this.mGutterList = NodeGutterInformationList;
	}


	/**
	 * NodeGutterInformationを追加設定します<br>
	 * @param  NodeGutterInformation 設定する値
	 */
	public void addNodeGutterInformation(GutterInformation NodeGutterInformation) {
		mGutterList.add(NodeGutterInformation);
	}


	/**
	 * 属性値を設定します<br>
	 * @param name 属性名
	 *        val  属性値
	 */
	public void setAttribute(String name, String val) {

	}

	/**
	 * 子ノードを設定します<br>
	 * @param elem 対象のElement<br>
	 */
	public boolean setChildNode(Element elem) throws ToImpJDFException {
		// Other child element names are declined with false.
		if(elem.getNodeName().equals(NODE_GUTTERINFORMATION)) {
			GutterInformation temp = new GutterInformation();
			temp.init(elem);
			mGutterList.add(temp);
			return true;
		}
		return false;
	}

	/**
	 * XML加工用のtxtドキュメントを作成します<br>
	 * @return XMLドキュメント
	 */
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();
		int i;

		if(mGutterList != null) {
			GutterInformation tempGutter = null;

			for(i = 0 ; i < mGutterList.size() ; i++) {
				tempGutter = (GutterInformation ) mGutterList.get(i);
				// Each entry appends into the one shared buffer through the
				// makeTextDocument(StringBuffer) overload inherited from XMLEntity.
				tempGutter.makeTextDocument(buf);
			}
		}

		return buf.toString();
	}

}
