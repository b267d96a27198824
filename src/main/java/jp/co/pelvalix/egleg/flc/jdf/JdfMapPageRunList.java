/*
 * Wraps one JDFRunList together with a list of sibling run lists that share a part type and usage.
 * Each sibling is stored alongside its page range, and entry i of one list always describes the
 * same sibling as entry i of the other. addBrother fills both lists and must be called before the
 * other methods. Those methods loop over the siblings to read or write part IDs, layout-element
 * settings, separations and SourcePageInfo page boxes. The page ranges feed covered orders and
 * LogicalPage assignment, while the FileType accessors walk the leaves of the wrapped run list
 * instead.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.core.vString;
import com.heidelberg.JDFLib.datatypes.JDFIntegerRange;
import com.heidelberg.JDFLib.datatypes.JDFIntegerRangeList;
import com.heidelberg.JDFLib.datatypes.JDFRectangle;
import com.heidelberg.JDFLib.datatypes.vJDFAttributeMap;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFFileSpec;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;
import com.heidelberg.JDFLib.resource.process.JDFRunList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.DataFormatException;

import jp.co.pelvalix.egleg.cfw.scope.RecipePageRange;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

public class JdfMapPageRunList extends JdfMapRunList {
	/**
	 * Sibling run lists in the order they were added; index i matches index i of mRanges, which
	 * setLogicalPageSelf relies on.
	 */
	private ArrayList mBrothers = new ArrayList();
	private ArrayList mRanges = new ArrayList();

	public JdfMapPageRunList(JDFRunList jdfRunList) {
		super(jdfRunList);
	}

	/**
	 * 同一パーツ種類、同一 UsageType が複数ある場合にこれらを同一 JDFRunList として
	 * まとめた場合の JDFRunList は【PageList、もしくは他の JDFRunList は含んでいない】
	 * という制限を加える。
	 */
	public int addBrother(JDFRunList jdfRunList, int iCurrentOrder) throws WrongRecipeElementTypeException {
		// Only run lists holding a Run or RunPage are accepted. The run list and its range are
		// appended together so the two lists stay aligned, and the returned value is that range's
		// page count.
		if (jdfRunList.HasRun() || jdfRunList.HasRunPage()) {
			mBrothers.add(jdfRunList);
			RecipePageRange rpr = createPageRange(jdfRunList, iCurrentOrder);
			mRanges.add(rpr);
			return rpr.getPageCount();
		} else
			throw new WrongRecipeElementTypeException("RunList is illegal part. Run or RunPage is required.");
	}

	private RecipePageRange createPageRange(JDFRunList jdfRunList, int iCurrentOrder) {
		RecipePageRange rpr = new RecipePageRange(iCurrentOrder);
		// A RunPage entry stands for a single page, recorded as the range 0 to 0.
		if (jdfRunList.HasRunPage()) {
			rpr.append(0, 0);
		} else {
			// -1 means no page limit; NPage 8 gives a limit of 8, or 7 when isWrapPage() holds.
			int iMaxLimit = -1;
			if (jdfRunList.HasNPage()) {
				iMaxLimit = jdfRunList.GetNPage();
				if (isWrapPage())
					iMaxLimit--;
			}

			JDFIntegerRangeList jdfIRL = jdfRunList.GetPages();
			// With no Pages list the range runs from 0 to the limit minus one, e.g. NPage 8 gives
			// 0 to 7.
			if (jdfIRL == null || jdfIRL.size() == 0) {
				rpr.append(0, iMaxLimit - 1);
			} else {
				int iCurrentPageCount = 0;
				for (int i = 0; i < jdfIRL.size(); i++) {
					// Stops once earlier ranges have filled the limit, so any later ranges are
					// dropped.
					if (iCurrentPageCount == iMaxLimit)
						break;

					JDFIntegerRange jdfIR = (JDFIntegerRange) jdfIRL.elementAt(i);
					int first = jdfIR.getLeft();
					int last = jdfIR.getRight();

					// An open-ended range (negative right end) is closed to cover the pages still
					// allowed: limit 10 with 4 already counted and first 5 gives last 5+10-4-1 =
					// 10, six pages.
					if (iMaxLimit >= 0 && last < 0)
						last = first + iMaxLimit - iCurrentPageCount - 1;

					iCurrentPageCount += (1 - first + last);
					// Any overshoot is cut from the right end: limit 5 with 4 counted and a range
					// of 8 to 11 raises the count to 8, so last becomes 11-3 = 8 and only page 8
					// is kept.
					if (iMaxLimit >= 0 && iCurrentPageCount > iMaxLimit) {
						last -= iCurrentPageCount - iMaxLimit;
						iCurrentPageCount = iMaxLimit;
					}
					rpr.append(first, last);
				}
			}
		}

		return rpr;
	}
	
	public int[] getCoveredOrders() {
		ArrayList orderList = new ArrayList();

		// Orders are concatenated range by range, and duplicates are not removed.
		for (int i = 0; i < mRanges.size(); i++) {
			RecipePageRange rpr = (RecipePageRange) mRanges.get(i);
			orderList.addAll(rpr.getCoveredOrders());			
		}
		
		// With no covered orders the result is the single value -1 rather than an empty array.
		if (orderList.size() == 0)
			orderList.add(new Integer(-1));

		int[] ret = new int[orderList.size()];
		for (int i = 0; i < orderList.size(); i++)
			ret[i] = ((Integer) orderList.get(i)).intValue();

		return ret;
	}

	public void addSeparationSpec(String strName, String strDecl) throws DataFormatException, WrongRecipeElementTypeException {
		// Starts at index 1, so the first brother gets no SeparationSpec from this loop; only the
		// name is used here, and strDecl goes only to the superclass call.
		for (int i = 1; i < mBrothers.size(); i++) {
			JDFLayoutElement jdfLE = ((JDFRunList) mBrothers.get(i)).GetLayoutElement();
			if (jdfLE != null) {
				jdfLE.AppendSeparationSpec().SetName(strName);
			}
		}
		super.addSeparationSpec(strName, strDecl);
	}

	public void setTrimBox(String strTrimBox) throws DataFormatException, WrongRecipeElementTypeException {
		// Every brother must have a LayoutElement; an exception on a later brother leaves the
		// earlier ones already updated.
		for (int i = 0; i < mBrothers.size(); i++) {
			JDFLayoutElement jdfLE = ((JDFRunList) mBrothers.get(i)).GetLayoutElement();
			if (jdfLE == null)
				throw new WrongRecipeElementTypeException("LayoutElement is not found.");

			jdfLE.SetSourceTrimBox(new JDFRectangle(strTrimBox));
		}
	}

	public String getRunID() {
		return getPartID("Run");
	}

	public Map getPartIDMap() {
		Map ret = new HashMap();
		vString vPartIDKeys = getResource().GetPartIDKeys();
		// Keys come from the wrapped resource's PartIDKeys and values from all brothers joined by
		// getPartID. Keys whose joined value is empty are left out, but two brothers that both
		// lack a key give "?" and that key is kept.
		for (int i = 0; i < vPartIDKeys.size(); i++) {
			String strKey = (String) vPartIDKeys.elementAt(i);
			String strValue = getPartID(strKey);
			if (strValue.length() != 0)
				ret.put(strKey, strValue);
		}

		return ret;
	}

	protected String getPartID(String strKey) {
		String strRunID = "";
		// Values are joined with "?" in brother order, and a missing attribute counts as empty:
		// "R1", none, "R3" give "R1??R3"; with no brothers the result is empty.
		for (int i = 0; i < mBrothers.size(); i++) {
			String strBrotherRunID = ((JDFRunList) mBrothers.get(i)).GetAttribute(strKey);
			if (strBrotherRunID == null)
				strBrotherRunID = "";
			if (i == 0)
				strRunID = strBrotherRunID;
			else
				// 各兄弟の値を "?" で連結する
				strRunID += ("?" + strBrotherRunID);
		}
		return strRunID.trim();
	}

	protected String[] getPartIDList(String strKey) {
		String[] ret = new String[mBrothers.size()];
		for (int i = 0; i < mBrothers.size(); i++) {
			// Unlike getPartID, values are passed through as GetAttribute returns them, without
			// replacing null.
			ret[i] = ((JDFRunList) mBrothers.get(i)).GetAttribute(strKey);
		}
		
		return ret;
	}

	boolean isPartOf(vJDFAttributeMap mapPartition) {
		// True only if every brother's part map is in mapPartition; with no brothers this is true.
		for (int i = 0; i < mBrothers.size(); i++) {
			if (!mapPartition.contains(((JDFRunList) mBrothers.get(i)).GetPartMap()))
				return false;
		}

		return true;
	}
	
	public RecipePageRange[] getPageRanges() {
		// Both getPageRanges and getBrothers return arrays in the order brothers were added,
		// index-aligned with each other.
		return (RecipePageRange[]) mRanges.toArray(new RecipePageRange[0]);
	}

	public JDFRunList[] getBrothers() {
		return (JDFRunList[]) mBrothers.toArray(new JDFRunList[0]);
	}

	/**
	 * 本RunListのpartition情報から自ページへのマップが得られるように LogicalPage を設定する。
	 * 既に LogicalPage が付加されている場合は追加しない。
	 */
	public void setLogicalPageSelf() {
		// Gives each brother a LogicalPage taken from the range at the same index; a brother that
		// already has one keeps it.
		for (int i = 0; i < mBrothers.size(); i++) {
			JDFRunList jdfRL = (JDFRunList) mBrothers.get(i);
			RecipePageRange rpr = (RecipePageRange) mRanges.get(i);
			
			if(!jdfRL.HasLogicalPage())
				jdfRL.SetLogicalPage(rpr.getAssignTo());
		}
	}

    /**
     * Separation の情報を付加する。
     * @param	separation	セパレーション名	
     * @param	color		Colorant リソース ID
     * @param	process		プロセスカラー ID
     * @param	inkDecl		インク宣言部
     * @param	cmykSellect	CMYK 種類
     * @param	plateSide	版面
     * @throws	DataFormatException		セパレーション定義エラー
     */
	public void addSeparation(String separation
    						, String color
    						, String process
    						, String inkDecl
    						, int cmykSellect
    						, int plateSide)
    throws DataFormatException {
		// Separation は各パーツ毎に付加する。
		for (int i = 0; i < mBrothers.size(); i++) {
			// Each brother is wrapped in its own JdfMapRunList so the superclass separation logic
			// runs once per part. Unlike addSeparationSpec, the first brother is included, and no
			// superclass call is made for the wrapped run list itself.
			JDFRunList jdfRunList = (JDFRunList) mBrothers.get(i);
			JdfMapRunList jdfMapRL = new JdfMapRunList(jdfRunList);
			jdfMapRL.addSeparation(separation, color, process, inkDecl, cmykSellect, plateSide);
		}
	}

	/**
	 * 各ページ情報を操作するオブジェクトを返す。
	 * @return				ページ情報配列
	 * @throws WrongRecipeElementTypeException
	 */
	protected KElement[] getPageInfos() throws WrongRecipeElementTypeException {

		// Returns one SourcePageInfo per brother in brother order, creating it under the
		// LayoutElement if absent, so even getPageRotate may add elements. A brother that is not a
		// JDFRunList, lacks a LayoutElement or cannot take the new element raises
		// WrongRecipeElementTypeException.
		int iInfoCount = mBrothers.size();

		KElement elmPageInfo[] = new KElement[iInfoCount];
		for (int i = 0; i < iInfoCount; i++) {
			Object objBrother = mBrothers.get(i);
			if (!(objBrother instanceof JDFRunList)) {
				throw new WrongRecipeElementTypeException("RunList is not found.");
			}

			JDFLayoutElement jdfLayoutElement = ((JDFRunList) objBrother).GetLayoutElement();
			if (jdfLayoutElement == null) {
				throw new WrongRecipeElementTypeException("LayoutElement is not found.");
			}

			// SourcePageInfo
			String strTag = "scr:SourcePageInfo";
			KElement elmInfo = jdfLayoutElement.GetElement(strTag);
			if (elmInfo == null) {
				elmInfo = jdfLayoutElement.AppendElement(strTag);
				if (elmInfo == null) {
					throw new WrongRecipeElementTypeException("SourcePageInfo can not created.");
				}
			}
			elmPageInfo[i] = elmInfo;
		}
		return elmPageInfo;
	}

	/**
	 * SourcePageInfo[i] に PageBox を追加する。
	 * @param	strBoxName			ページボックス名
	 * @param	strBox				ページボックス値
	 * @param	bBoxTypeSpecified	ページ領域('Specified' 指定かどうか)
	 * @throws WrongRecipeElementTypeException
	 * @throws DataFormatException
	 */
	protected void setPageBox(String strBoxName, String strBox, boolean bBoxTypeSpecified)
	throws WrongRecipeElementTypeException, DataFormatException {

		if (strBoxName == null) {
			throw new DataFormatException("name is null.");
		}

		String strTag = "PageBox";
		KElement[] elmPageInfo = getPageInfos();
		for (int i = 0; i < elmPageInfo.length; i++) {
			KElement elmInfo = elmPageInfo[i];

			KElement elmPageBox = null;
			// An existing PageBox whose Name matches ignoring case is reused, so repeated calls
			// update one box per name instead of adding duplicates.
			Iterator itrVKElement = elmInfo.GetChildElementVector(strTag).iterator();
			while (itrVKElement.hasNext()) {
				Object objChild = itrVKElement.next();
				if (objChild instanceof KElement) {
					KElement elmChild = (KElement) objChild;
					String strChildName = elmChild.getAttribute("Name");
					if (strBoxName.equalsIgnoreCase(strChildName)) {
						elmPageBox = elmChild;
						break;
					}
				}
			}

			if (elmPageBox == null) {
				elmPageBox = elmInfo.AppendElement(strTag);
				if (elmPageBox == null) {
					throw new WrongRecipeElementTypeException(strTag + " can not created.");
				}
				elmPageBox.SetAttribute("Name", strBoxName);
			}

			// Box and IsSpecified are overwritten on reused boxes as well as new ones.
			elmPageBox.SetAttribute("Box", strBox);
			elmPageBox.SetAttribute("IsSpecified", bBoxTypeSpecified);
		}
	}

	/**
	 * SourcePageInfo[i] に Rotate を設定する。null の場合は削除する。
	 * @param	strRotate	ページ回転
	 * @throws WrongRecipeElementTypeException
	 */
	public void setPageRotate(String strRotate) throws WrongRecipeElementTypeException {
		KElement[] elmPageInfo = getPageInfos();
		for (int i = 0; i < elmPageInfo.length; i++) {
			KElement elmInfo = elmPageInfo[i];
			// The stored value is prefixed, so "90" is written as "Rotate90"; null removes the
			// attribute from each SourcePageInfo.
			if (strRotate != null) {
				String strTag = "Rotate";
				elmInfo.SetAttribute(strTag, strTag+strRotate);
			} else {
				if (elmInfo.HasAttribute("Rotate")) {
					elmInfo.RemoveAttribute("Rotate");
				}
			}
		}
	}

	/**
	 * 各 RunList に scr:Origin を設定する。null の場合は削除する。
	 * @param	strOrigin	原点
	 */
	public void setScrOrigin(String strOrigin) {
		for (int i = 0; i < mBrothers.size(); i++) {
			JDFRunList jdfRunList = ((JDFRunList) mBrothers.get(i));
			// A null origin removes scr:Origin from each brother that has it; any other value
			// overwrites it.
			if (strOrigin != null) {
				jdfRunList.setAttribute("scr:Origin", strOrigin);
			} else {
				if (jdfRunList.HasAttribute("scr:Origin")) {
					jdfRunList.RemoveAttribute("scr:Origin");
				}
			}
		}
	}

	/**
	 * 各 RunList に scr:Offset を設定する。null の場合は削除する。
	 * @param	strOffset	オフセット
	 */
	public void setScrOffset(String strOffset) {
		for (int i = 0; i < mBrothers.size(); i++) {
			JDFRunList jdfRunList = ((JDFRunList) mBrothers.get(i));
			// A null offset removes scr:Offset from each brother that has it; any other value
			// overwrites it.
			if (strOffset != null) {
				jdfRunList.setAttribute("scr:Offset", strOffset);
			} else {
				if (jdfRunList.HasAttribute("scr:Offset")) {
					jdfRunList.RemoveAttribute("scr:Offset");
				}
			}
		}
	}

    /**
	 * ファイルの FileSpec の APPEQualityControl属性の値を取得
	 */
	public boolean getScrAPPEQualityControl() {
		boolean bRet = false;

		// The loop does not stop at a match, so the last brother whose FileSpec has the attribute
		// decides. Any value other than case-insensitive "true" parses as false, and no attribute
		// at all gives false.
		for (int i=0; i<mBrothers.size(); i++) {
			JDFRunList jdfRL = (JDFRunList)mBrothers.get(i);
			if (jdfRL.HasLayoutElement()) {
				JDFFileSpec jdfFS = jdfRL.GetLayoutElement().GetFileSpec();
				if (jdfFS != null && jdfFS.HasAttribute("scr:ADVQualityControl")) {
					String strVal = jdfFS.GetAttribute("scr:ADVQualityControl");
					bRet = new Boolean(strVal).booleanValue();
				}
			}
		}

		return bRet;
	}

	/**
	 * ファイルの FileSpec に APPEQualityControl属性 を付加する。
	 */
	public void seScrAPPEQualityControl(boolean bQualityControl) {

		for (int i=0; i<mBrothers.size(); i++) {
			JDFRunList jdfRL = (JDFRunList)mBrothers.get(i);
			if (jdfRL.HasLayoutElement()) {
				JDFFileSpec jdfFS = jdfRL.GetLayoutElement().GetFileSpec();
				if (jdfFS == null)
					continue;
				// True is always written, but false only overwrites an existing attribute, so
				// brothers without it stay without it. Brothers lacking a LayoutElement or
				// FileSpec are skipped.
				if (bQualityControl) {
					jdfFS.SetAttribute("scr:ADVQualityControl", bQualityControl);
				} else {
					if (jdfFS.HasAttribute("scr:ADVQualityControl")) {
						jdfFS.SetAttribute("scr:ADVQualityControl", bQualityControl);
					}
				}
			}
		}
	}

	/**
	 * scr:FileType属性追加
	 * @param	strScrFileType
	 */
	public void setScrFileType(String strScrFileType) {
		// Unlike the brother-based methods, this walks the leaves of the wrapped run list and sets
		// the attribute on every leaf FileSpec.
		vResource jdfLeavesRL = this.getRunList().GetLeaves(false);
		for (int i=0; i<jdfLeavesRL.size(); i++) {
			JDFResource jdfRes = jdfLeavesRL.Resource(i);
			JDFRunList jdfRunList = new JDFRunList(jdfRes);
			if (jdfRunList.HasLayoutElement()) {
				JDFLayoutElement jdfLE = jdfRunList.GetLayoutElement();
				// FileSpec を持つ場合のみ設定する
				if (jdfLE.HasFileSpec()) {
					jdfLE.GetFileSpec().SetAttribute("scr:FileType", strScrFileType);
				}
			}
		}
	}

	/**
	 * scr:FileType属性取得
	 */
	public String getScrFileType() {
		String ret = null;
		vResource jdfLeavesRL = this.getRunList().GetLeaves(false);
		// Returns the first match in leaf order, or null when no leaf FileSpec has the attribute.
		for (int i=0; i<jdfLeavesRL.size(); i++) {
			JDFResource jdfRes = jdfLeavesRL.Resource(i);
			JDFRunList jdfRunList = new JDFRunList(jdfRes);
			if (jdfRunList.HasLayoutElement()) {
				JDFLayoutElement jdfLE = jdfRunList.GetLayoutElement();
				if (jdfLE.HasFileSpec()) {
					JDFFileSpec jdfFS = jdfLE.GetFileSpec();
					if (jdfFS.HasAttribute("scr:FileType")) {
						ret = jdfFS.GetAttribute("scr:FileType");
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * ファイルの FileSpec に APPEQualityControl属性 があるかどうかを返す。
	 */
	public boolean hasScrAPPEQualityControl() {

		boolean bRet = false;
		for (int i=0; i<mBrothers.size(); i++) {
			JDFRunList jdfRL = (JDFRunList)mBrothers.get(i);
			if (jdfRL.HasLayoutElement()) {
				// Each brother with a LayoutElement overwrites bRet, so the result reflects only
				// the last such brother.
				bRet = jdfRL.GetLayoutElement().HasFileSpec()
					&& jdfRL.GetLayoutElement().GetFileSpec().HasAttribute("scr:ADVQualityControl");
			}
		}
		return bRet;
	}
	
	/**
	 * PageRotate取得
	 */
	public String getPageRotate() throws WrongRecipeElementTypeException {
		String strRotate = null;
		// Returns the first non-empty Rotate among the SourcePageInfo elements, in the prefixed
		// form setPageRotate writes, or null if there is none. getPageInfos may create those
		// elements as a side effect.
		KElement[] elmss = this.getPageInfos();
		for (int i=0; i<elmss.length; i++) {
			strRotate = elmss[i].getAttribute("Rotate");
			if (strRotate != null && strRotate.length() > 0) {
				break;
			}
			strRotate = null;
		}
		return strRotate;
	}
}
