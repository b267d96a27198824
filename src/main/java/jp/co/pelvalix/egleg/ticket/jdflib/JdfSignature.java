/*
 * Wraps a Signature element whose Sheet children are read either live or through a cached list.
 * getSheet, getSheetNum and getSheet(int) query the current Sheet children on every call.
 * createChildList instead builds mSheetList once and has each JdfSheet build its own Surface list.
 * getSheetList therefore returns null until createChildList has run, and setSheet or addSheet do
 * not update it.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;

/**
 * JDFResource クラスのうち、 <code>Signature</code> を表現する
 * JDFLIBによる実装です。 <br>
 */
public class JdfSignature extends JdfResource
	implements Signature {
	private List mSheetList;
	
	public JdfSignature(KElement elem) {
		super(elem);
	}

	/**
	 * <code>Signature</code> を作成します。 <br>
	 */
	public static Signature create() {
		return new JdfSignature(new JDFDoc(0).CreateElement("Signature"));
	}

	/**
	 * 下位小要素、<code>Sheet</code> ＊ を取得し、JdfSheetオブジェクトの配列に
	 * キャストして返します。
	 * @return JdfSheetの配列
	 */
	public Sheet[] getSheet() {
		List sheetVector = getChildElemsList("Sheet");
		if (sheetVector.size() == 0)
			return new Sheet[0];
		Sheet[] si = new JdfSheet[sheetVector.size()];
		for (int i = 0; i < sheetVector.size(); i++)
			si[i] = new JdfSheet((KElement)sheetVector.get(i));
		return si;
	}
	
	public int getSheetNum() {
		return getChildElemsList("Sheet").size();
	}
	
	public Sheet getSheet(int num) 
		throws IndexOutOfBoundsException {
		List sheetVector = getChildElemsList("Sheet");
		// An index outside 0 to getSheetNum()-1 fails with the list's IndexOutOfBoundsException.
		return new JdfSheet((KElement)sheetVector.get(num));
	}

  /**
   * 下位小要素、<code>Sheet</code> ＊ を設定する。 <br>
   * @param sheet 設定する Sheet要素
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   */
	public void setSheet(Sheet[] sheet) 
		throws IllegalArgumentException {
		// Existing Sheet children are removed first, so null clears them all. A non-JdfSheet entry
		// throws after the earlier entries were already attached.
		removeChildren("Sheet");
		if (sheet == null)
			return;
		for (int i = 0; i < sheet.length; i++) {
			if ( !(sheet[i] instanceof JdfSheet))
				throw new IllegalArgumentException();
			copyElem(((JdfSheet)sheet[i]).getJdfElement());
		}
	}

	public void addSheet(Sheet sheet) {
		if ( !(sheet instanceof JdfSheet))
			throw new IllegalArgumentException();
		copyElem(((JdfSheet)sheet).getJdfElement());
	}
	
  /**
   * Signatureの index を取得します。
   * 必須です。
   * @return Integer SignatureIndex
   */
    public Integer getSignatureIndex() {
    	return getAttrAsInteger("scr:SignatureIndex");
    }

   /**
   * Signatureの Index を設定します。
   * 必須です。
   * @param index SignatureIndex
   */
    public void setSignatureIndex(Integer index) {
		setAttr("scr:SignatureIndex", String.valueOf(index));
	}

     /**
   * Signature内のSheetElementにアクセスするリストを作成します。
   */
    public void createChildList() {
    	mSheetList = new ArrayList();
		// The loop bound counts all children, not only Sheets, so the loop ends at the first index
		// where getElem finds no Sheet.
		int size = numChildElems();
		for (int i = 0; i < size ; i++) {
			KElement e = getElem("Sheet", "", i);
			if (e == null)
				return;
			JdfSheet sheet = new JdfSheet(e);
			sheet.createChildList();
    		mSheetList.add(sheet);
    	}
    }

    /**
   * Sheetのリストを取得します。
   */
   public List getSheetList() {
   	return mSheetList;
   }	

}
