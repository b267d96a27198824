/*
 * Reads and writes the settings of a DotTIFF input step stored in a JDF node's resource pool, as
 * two parameter resources: one for plate recognition, which may hold a color pool, and one for
 * linking input files. loadParams copies their attributes into string fields and the colors into
 * four parallel lists. Callers read or change the values through the accessors. saveJDF or
 * saveParams then writes them back into a node that already holds both resources and both resource
 * links.
 */
package jp.co.pelvalix.egleg.ticket.dottiffinputsetting;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>DotTIFFInputSettingJDFAccessor.java</P>
 */
public class DotTIFFInputSettingJDFAccessor {

	public static final String PROCESS_TYPE = "scr:DotTIFFInputSetting";

    // 定数
	private static final String PARAMNAME_PLATERECOGNISE = "scr:PlateRecogniseParams";
	private static final String LINKNAME_PLATERECOGNISE  = "scr:PlateRecogniseParamsLink";

	private static final String ATTRNAME_DIVIDECHAR = "scr:DivideChar";
	private static final String ATTRNAME_TERMINATECHAR = "scr:TerminateChar";
	private static final String ATTRNAME_NODETECTIVECONDITION = "scr:NoDetectiveCondition";

	private static final String PARAMNAME_LINK = "scr:LinkParams";
	private static final String LINKNAME_LINK = "scr:LinkParamsLink";

	private static final String ATTRNAME_LINKCONDITION = "scr:LinkCondition";
	private static final String ATTRNAME_MIXEDFILENAME = "scr:MixedFileName";
	private static final String ATTRNAME_NUMOFFILE = "scr:NumOfFile";
	private static final String ATTRNAME_TIMEOUTERROR = "scr:TimeOutError";
	private static final String ATTRNAME_TIMEOUTSEC = "scr:TimeOutSec";

	private static final String PARAMNAME_COLORPOOL = "ColorPool";
	private static final String PARAMNAME_COLOR = "Color";

	private static final String ATTRNAME_CMYK = "CMYK";
	private static final String ATTRNAME_NAME = "Name";
    private static final String ATTRNAME_COMPARECHAR = "scr:CompareChar";
	private static final String ATTRNAME_COLORCODE = "scr:ColorCode";

	/**
	 * Both parameter resources carry this attribute, and each one's value is kept in its own
	 * field.
	 */
	private static final String ATTRNAME_STATUS = "Status";
	/**
	 * <p>PlateRecogniseParamsの状態</p>
	 */
	private String mStatusOfPlateRecogniseParams;
	/**
	 * <p>PlateRecogniseParamsの"DivideChar"属性値</p>
	 */
	private String mDivideChar;
	/**
	 * <p>PlateRecogniseParamsの"TerminateChar"属性値</p>
	 */
	private String mTerminateChar;
	/**
	 * <p>PlateRecogniseParamsの"NoDetectiveCondition"属性値</p>
	 */
	private String mNoDetectiveCondition;
	/**
	 * <p>カラー設定</p>
	 * <p>要素数は4</p>
	 * <ul>
	 * <li>0. CMYKカラー値</li>
	 * <li>1. 比較文字列</li>
	 * <li>2. カラー名</li>
	 * <li>3. カラーコード</li>
	 * </ul>
	 */
	private List mColors[];
	/**
	 * <p>LinkParamsの状態</p>
	 */
	private String mStatusOfLinkParams;
	/**
	 * <p>LinkParamsの"LinkCondition"属性値</p>
	 */
	private String mLinkCondition;
	/**
	 * <p>LinkParamsの"MixedFileName"属性値</p>
	 */
	private String mMixedFileName;
	/**
	 * <p>LinkParamsの"NumOfFile"属性値</p>
	 */
	private String mNumOfFile;
	/**
	 * <p>LinkParamsの"TimeOutError"属性値</p>
	 */
	private String mTimeOutError;
	/**
	 * <p>LinkParamsの"TimeOutSec"属性値</p>
	 */
	private String mTimeOutSec;

	/**
	 * A resource missing from the pool leaves its fields as they were, so loading a second node
	 * into the same instance can mix values from both nodes. The method returns true in every
	 * case, so the result does not show whether anything was found.
	 */
	public boolean loadParams(JDFNode inSource) {
		JDFResourcePool resourcepool = inSource.GetResourcePool();
		KElement Params = resourcepool.GetElement( PARAMNAME_PLATERECOGNISE );

		if ( Params != null ) {
			mDivideChar = Params.GetAttribute( ATTRNAME_DIVIDECHAR );
			mTerminateChar = Params.GetAttribute( ATTRNAME_TERMINATECHAR );
			mNoDetectiveCondition = Params.GetAttribute( ATTRNAME_NODETECTIVECONDITION );
			mStatusOfPlateRecogniseParams = Params.GetAttribute( ATTRNAME_STATUS );

			// カラープールが設定されている場合のみロード
	    	loadColorPool( Params.GetElement( PARAMNAME_COLORPOOL ) );
		}

		// The link resource is looked up whether or not the plate recognition resource was found.
		Params = resourcepool.GetElement( PARAMNAME_LINK );

		if ( Params != null ) {
			mMixedFileName = Params.GetAttribute( ATTRNAME_MIXEDFILENAME );
			mLinkCondition = Params.GetAttribute( ATTRNAME_LINKCONDITION );
			mNumOfFile = Params.GetAttribute( ATTRNAME_NUMOFFILE );
			mTimeOutSec = Params.GetAttribute( ATTRNAME_TIMEOUTSEC );
			mTimeOutError = Params.GetAttribute( ATTRNAME_TIMEOUTERROR );
			mStatusOfLinkParams = Params.GetAttribute( ATTRNAME_STATUS );
		}

		return true;
	}

	/**
	 * mColors is replaced only when a color pool exists; otherwise colors from an earlier load
	 * stay. Children whose node name is not Color are skipped, so index i in all four lists
	 * describes the i-th Color element, not the i-th child.
	 */
	private void loadColorPool( KElement inColorPool ) {
		if ( inColorPool != null ) {
			mColors = new List[4];
			mColors[0] = new ArrayList();
			mColors[1] = new ArrayList();
			mColors[2] = new ArrayList();
			mColors[3] = new ArrayList();

			List color = inColorPool.GetChildElementVector();
			for ( Iterator ite = color.iterator(); ite.hasNext(); ) {
			    KElement content = (KElement)ite.next();
				if ( content.GetNodeName().equals( PARAMNAME_COLOR ) ) {
					mColors[0].add( content.GetAttribute( ATTRNAME_CMYK ) );
					mColors[1].add( content.GetAttribute( ATTRNAME_COMPARECHAR ) );
					mColors[2].add( content.GetAttribute( ATTRNAME_NAME ) );
					mColors[3].add( content.GetAttribute( ATTRNAME_COLORCODE ) );
				}
			}
		}
	}

	/**
	 * Writes the parameters first, then assigns IDs from inID plus one. For example, inID 0 gives
	 * the node "CHILD-1", the plate recognition resource "CHILD-1-1" and the link resource
	 * "CHILD-1-2". Each resource link's rRef is set to the same value, so the links still point at
	 * the renamed resources.
	 */
	public void saveJDF(JDFNode inTarget, int inID) {

		// Saving parameters
		saveParams(inTarget);

		// Setting IDs
		String tmpId = String.valueOf(inID + 1);
	    inTarget.SetAttribute("ID", "CHILD-" + tmpId);
	    inTarget.SetAttribute("Status", "Waiting");

	    JDFResourcePool pool = inTarget.GetResourcePool();
	    JDFResourceLinkPool link = inTarget.GetResourceLinkPool();

	    tmpId = "CHILD-" + tmpId + "-";
	    setID( pool.GetElement(PARAMNAME_PLATERECOGNISE), link.GetElement(LINKNAME_PLATERECOGNISE), tmpId + "1");
	    setID( pool.GetElement(PARAMNAME_LINK), link.GetElement(LINKNAME_LINK), tmpId + "2");
	}

	/**
	 * The plate recognition resource must exist, because its color pool is looked up without a
	 * null check. Each attribute whose field is null keeps its current value in the node.
	 */
	public void saveParams(JDFNode inTarget) {
		JDFResourcePool resourcepool = inTarget.GetResourcePool();
		KElement params = resourcepool.GetElement( PARAMNAME_PLATERECOGNISE );

		setAttribute( params, ATTRNAME_DIVIDECHAR, mDivideChar );
		setAttribute( params, ATTRNAME_TERMINATECHAR, mTerminateChar );
		setAttribute( params, ATTRNAME_NODETECTIVECONDITION, mNoDetectiveCondition );
		setAttribute( params, ATTRNAME_STATUS, mStatusOfPlateRecogniseParams );
		// The color pool element is only used when colors are present, so a node without one is
		// accepted as long as mColors is null or its first list is empty.
		saveColorPool( params.GetChildByTagName( PARAMNAME_COLORPOOL ) );

		params = resourcepool.GetElement( PARAMNAME_LINK );
		setAttribute( params, ATTRNAME_MIXEDFILENAME, mMixedFileName );
		setAttribute( params, ATTRNAME_LINKCONDITION, mLinkCondition );
		setAttribute( params, ATTRNAME_NUMOFFILE, mNumOfFile );
		setAttribute( params, ATTRNAME_TIMEOUTSEC, mTimeOutSec );
		setAttribute( params, ATTRNAME_TIMEOUTERROR, mTimeOutError );
		setAttribute( params, ATTRNAME_STATUS, mStatusOfLinkParams );
	}

	/**
	 * Rebuilds the pool by cloning the first existing child, removing all children, then appending
	 * one clone per color. The loop runs over the length of list 0, so lists 1 to 3 must be at
	 * least that long or get throws IndexOutOfBoundsException.
	 */
	private void saveColorPool( KElement inColorPool ) {
		if ( mColors != null && mColors.length == 4 && mColors[0].size() != 0 ) {
			// the first existing child serves as the template for every color entry
			KElement tmpElement = new KElement(inColorPool.getFirstChild().cloneNode(true));
			inColorPool.RemoveChildren();
			for ( int i = 0; mColors[0].size() > i; i++ ) {
				// Each element is cloned from the one built in the previous pass, not from the
				// template. A null value at index i therefore keeps the attribute from entry i-1.
				// For example, a null name at index 1 repeats the name of index 0.
				tmpElement = new KElement(tmpElement.cloneNode( true ));
				setAttribute( tmpElement, ATTRNAME_CMYK, (String)mColors[0].get( i ) );
				setAttribute( tmpElement, ATTRNAME_COMPARECHAR, (String)mColors[1].get( i ));
				setAttribute( tmpElement, ATTRNAME_NAME, (String)mColors[2].get( i ) );
				setAttribute( tmpElement, ATTRNAME_COLORCODE, (String)mColors[3].get( i ) );
				inColorPool.appendChild( tmpElement );
			}
		}
	}

	/**
	 * A null value means "leave unchanged", so fields that were never loaded or set do not clear
	 * attributes already in the node.
	 */
	private void setAttribute( KElement inElement, String inName, String inValue ) {
		if ( inValue != null ) {
			inElement.SetAttribute( inName, inValue );
		}
	}

	/**
	 * The same ID goes into the resource and into its link's rRef, which keeps the reference
	 * resolvable. Both elements must be present.
	 */
	private void setID(KElement params, KElement link, String inId){
		params.SetAttribute("ID", inId);
		link.SetAttribute("rRef", inId);
	}

	public String getDivideChar() {
		return mDivideChar;
	}

	public String getLinkCondition() {
		return mLinkCondition;
	}

	public String getMixedFileName() {
		return mMixedFileName;
	}

	public String getNoDetectiveCondition() {
		return mNoDetectiveCondition;
	}

	public String getNumOfFile() {
		return mNumOfFile;
	}

	public String getStatusOfLinkParams() {
		return mStatusOfLinkParams;
	}

	public String getStatusOfPlateRecogniseParams() {
		return mStatusOfPlateRecogniseParams;
	}

	public String getTerminateChar() {
		return mTerminateChar;
	}

	public String getTimeOutError() {
		return mTimeOutError;
	}

	public String getTimeOutSec() {
		return mTimeOutSec;
	}

	/**
	 * Returns the internal array itself, so a caller's changes to the lists change what
	 * saveColorPool writes.
	 */
	public List[] getColors() {
		return mColors;
	}

	public void setDivideChar(String string) {
		mDivideChar = string;
	}

	public void setLinkCondition(String string) {
		mLinkCondition = string;
	}

	public void setMixedFileName(String string) {
		mMixedFileName = string;
	}

	public void setNoDetectiveCondition(String string) {
		mNoDetectiveCondition = string;
	}

	public void setNumOfFile(String string) {
		mNumOfFile = string;
	}

	public void setStatusOfLinkParams(String string) {
		mStatusOfLinkParams = string;
	}

	public void setStatusOfPlateRecogniseParams(String string) {
		mStatusOfPlateRecogniseParams = string;
	}

	public void setTerminateChar(String string) {
		mTerminateChar = string;
	}

	public void setTimeOutError(String string) {
		mTimeOutError = string;
	}

	public void setTimeOutSec(String string) {
		mTimeOutSec = string;
	}

	/**
	 * The array is stored as given. saveColorPool uses it only when it has exactly four lists and
	 * the first list is not empty.
	 */
	public void setColors(List[] lists) {
		mColors = lists;
	}

}
