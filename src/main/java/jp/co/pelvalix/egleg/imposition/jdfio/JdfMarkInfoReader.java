/*
 * Walks the mark RunList's children by consecutive RunPage numbers starting at 0, and gives the
 * current mark's file name, numeric type and ID. A caller loops with hasNextMark then nextMark,
 * and only after that reads getName, getType and getMarkID, because the cursor starts before the
 * first mark. Subclasses change only how getName turns the file-spec URL into a name, and they
 * read the same cursor through currentRunList.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.RunListPathConverter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoReader;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * RunListからマーク情報を取得する{@link MarkInfoReader}実装です。
 *
 */
public class JdfMarkInfoReader implements MarkInfoReader {

	/** マークRunListを保持 */
	private JdfRunList mRunList = null;
	
	/** ポインタ */
	private int mPointer = -1;
	
	/** マークタイプ名からタイプ番号への対応表 */
	private HashMap mMarkTable = new HashMap();
	
	/**
	 * Mark type names read from the layout element are looked up in this table, and a name that is
	 * not listed makes getType throw MarkParseException.
	 */
	public JdfMarkInfoReader(JdfRunList runList) {
		mRunList = runList;
		mMarkTable.put("SCRRegisterMark", new Integer(2));
		mMarkTable.put("Nombre", new Integer(5));
		mMarkTable.put("SCRPrinterMark", new Integer(3));
		mMarkTable.put("InformationString", new Integer(4));
		mMarkTable.put("SignatureCollationMark", new Integer(6));
		mMarkTable.put("SimpleAccesory", new Integer(8));
		mMarkTable.put("ColorBar", new Integer(7));
		mMarkTable.put("ClipFile", new Integer(101));
		mMarkTable.put("DotGainFile", new Integer(100));
	}

	/**
	 * Looks at RunPage pointer+1 without moving the cursor, so iteration stops at the first
	 * RunPage number that has no child and any gap hides the marks after it.
	 */
	public boolean hasNextMark() {
		JdfRunList next = getRunList(mPointer + 1);
		if (null == next) {
			return false;
		} else {
			return true;
		}
	}

	public void nextMark() {
		mPointer++;
	}

	/**
	 * Returns null instead of throwing when the layout element, file spec or URL is missing or the
	 * path conversion fails.
	 */
	public String getName() {
		try {
			// Get fileSpec
			String url = getRunList(mPointer).getLayoutElement().getFileSpec().getURL();
			
			// Covert
			RunListPathConverter converter = new RunListPathConverter();
			return converter.urlToLocalPath(url);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * The message tells three failures apart: a missing layout element or mark type, which
	 * surfaces as a null, an empty mark type, and a type name missing from the table.
	 */
	public int getType() throws MarkParseException {
		String markType = null;
		
		try {
				try{
					// Get scr:MarkType
					markType = getRunList(mPointer).getLayoutElement().getScrMarkType();
				}catch(NullPointerException e){
					throw new NullPointerException();
				}
				if(markType.equals("")){
					throw new MarkParseException();
				}
				
				// マークタイプ名からタイプ番号へ変換
				try {
					return ((Integer) mMarkTable.get(markType)).intValue();
				} catch (NullPointerException ne) {
					throw new Exception();
				}

		} catch (NullPointerException ne ) {
			throw new MarkParseException(this.getClass().getName()  +" # getType() # LayoutElement is nothing... ", ne);

		} catch(MarkParseException pe){
			throw new MarkParseException(this.getClass().getName()  +" # getType() #  scr:MarkType of LayoutElement is nothing... " );
		}catch(Exception e){
			throw new MarkParseException(this.getClass().getName()  +" # getType() # No hit scr:MarkType and LayoutCreatorStatics value... ", e);
		}

	}

	public int getMarkID() throws MarkParseException {
		try {
			return getRunList(mPointer).getRunPage();
		} catch (Exception e) {
			throw new MarkParseException(this.getClass().getName()  +" # getMarkID() # RunPage nothing... " + e.getMessage(), e);
		}
	}

	private JdfRunList getRunList(int page) {
		return mRunList.getChildRunList("RunPage", page);
	}

	protected JdfRunList currentRunList() {
		return getRunList(mPointer);
	}

}
