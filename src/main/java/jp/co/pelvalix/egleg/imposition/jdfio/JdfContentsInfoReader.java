/*
 * Reads content placement data for imposition from RunList resources, walking them with two nested
 * cursors: an outer one over Run entries (assign conditions) and an inner one over each Run's
 * RunPage children (contents). Callers reset with initializeIndex and step with
 * nextAssignCondition and nextContents, each guarded by its hasNext method. They then query the
 * selected Run and RunPage for ID, file, size, base point and offset. Sizes and offsets are
 * converted from points to millimetres. Auto-spread settings come from a separate parameter
 * resource read in the process constructor.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.PageAssignerStatics;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ContentsInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.contents.EnumPageAdaptationScheme;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfAutoSpreadParams;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFileSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * RunListからコンテンツの配置情報を読み取ります。
 *
 */
public class JdfContentsInfoReader implements ContentsInfoReader {

	private static final String ENUM_BASEPOINT_CENTER = "Center";

	private static final String ENUM_BASEPOINT_LEFT_TOP = "LeftTop";

	private static final String ENUM_BASEPOINT_LEFT_BOTTOM = "LeftBottom";

	/** 工程内で使用されるリソースの名前 */
	private static final String RESOURCE_RUNLIST = "RunList";

	/** 工程内で使用されるリソースの名前 */
	private static final String RESOURCE_AUTOSPREAD = "scr:AutoSpreadParams";

	/** リソースの使用用途 */
	private static final String USAGE_INPUT = "Input";

	/** JDF仕様で決められている「配置条件」などを格納するRunListリソース */
	private List mDocRunLists;

	/**仕様で決められている「自動見開き」パラメータがこのオブジェクトに格納されます */
	private JdfAutoSpreadParams mAutoSpreadParams;

	private JdfRunList mCurrentRun;

	private JdfRunList mCurrentRunPage;

	/**
	 * Both indexes start at zero when constructed, so initializeIndex must run before the first
	 * nextAssignCondition; without it that call skips entry 0.
	 */
	private int mAssignCondIndex;

	private int mContentIndex;

	/**
	 * コンストラクタ
	 *
	 * @param tp 工程
	 */
	public JdfContentsInfoReader(TicketProcess tp) {
		List vec = tp.getResources(RESOURCE_RUNLIST, USAGE_INPUT);
		mDocRunLists = vec;

		vec = tp.getResources(RESOURCE_AUTOSPREAD, USAGE_INPUT);
		// Only the first auto-spread resource is used; if there is none, the field stays null.
		mAutoSpreadParams = (JdfAutoSpreadParams)(vec.size() == 0? null : vec.get(0));
	}

	/**
	 * コンストラクタ
	 *
	 * @param rl Runを子に持つRunList
	 */
	public JdfContentsInfoReader(JdfRunList rl) {
		// Readers built here never set the auto-spread params, so only getBasePoint handles their
		// absence, returning -1; the other spread getters need the process constructor.
		List l = rl.getChildRunLists("Run");
		mDocRunLists = l;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean readContentInfo() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getContentsID() throws ContentsParseException{
		Integer nLogical = mCurrentRun.getLogicalPage();
		Integer nReal = mCurrentRunPage.getRunPage();
		// Requires nextContents to have selected a RunPage. The ID is the Run's LogicalPage plus
		// the RunPage number, e.g. LogicalPage 4 and RunPage 2 give 6; a missing attribute throws
		// with every missing name listed.
		if (nLogical == null || nReal == null) {
			String message = "Missing Attr:";
			if (nLogical == null) message += "LogicalPage@Run, ";
			if (nReal == null) message += "RunPage@RunPage, ";
			throw new ContentsParseException(mCurrentRun, message);
		}
		return nLogical.intValue() + nReal.intValue();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFileName() throws ContentsParseException {

		JdfLayoutElement layoutElement = mCurrentRunPage.getLayoutElement();
		if(layoutElement == null) throw new ContentsParseException(mCurrentRunPage, "Missing LayoutElement");

		JdfFileSpec fileSpec = layoutElement.getFileSpec();
		if(fileSpec == null) throw new ContentsParseException(mCurrentRunPage, "Missing FileSpec");
		return fileSpec.getURL();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getBasePoint() {
		if (mAutoSpreadParams == null) return -1;

		String baseEdge =  mAutoSpreadParams.getScrPageArrangeManner();

	    // Case-insensitive mapping of LeftBottom to 0, LeftTop to 1 and Center to 2; any other
	    // value throws, unlike getFileAssignBasePoint.
	    if (baseEdge.equalsIgnoreCase(ENUM_BASEPOINT_LEFT_BOTTOM) ) {
	    	return 0;
	    } else if (baseEdge.equalsIgnoreCase(ENUM_BASEPOINT_LEFT_TOP)) {
	    	return 1;
	    } else if (baseEdge.equalsIgnoreCase(ENUM_BASEPOINT_CENTER)) {
	    	return 2;
	    }else {
	    	throw new IllegalArgumentException("Illegal Attribute: PageArrangeManner= " + baseEdge);
	    }
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSpreadBaseEdge() {
		String pageAdaptationScheme =  mAutoSpreadParams.getScrPageAdaptationScheme();
		try {
			EnumPageAdaptationScheme e = EnumPageAdaptationScheme.parse(pageAdaptationScheme);
			// An unparsable scheme becomes -1 instead of an exception.
			return e.domainValue();
		} catch (ContentsParseException ex) {
			return -1;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasNextContents() {
		// True while the next index is within the Run's child count: with 3 children, index -1
		// gives 0<3 true and index 2 gives 3<3 false.
		return mContentIndex + 1 < mCurrentRun.getChildNum();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasNextAssignCondition() {
		return mAssignCondIndex +1 < mDocRunLists.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public void nextAssignCondition() {
		mAssignCondIndex++;
		mCurrentRun = (JdfRunList) mDocRunLists.get(mAssignCondIndex);
		// Moving to a new Run resets the content cursor, so the next nextContents selects RunPage
		// 0 of that Run.
		mContentIndex = -1;
		mCurrentRunPage = null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void nextContents() {
		mContentIndex++;
		// RunPage children are looked up by the text of the zero-based index, such as "0" then
		// "1".
		mCurrentRunPage = mCurrentRun.getChildRunList("RunPage", Integer.toString(mContentIndex));
	}

	/**
	 * {@inheritDoc}
	 */
	public DoubleXyPair getFileSize() throws ContentsParseException {
		JdfLayoutElement layoutElement = mCurrentRunPage.getLayoutElement();
		if (layoutElement.getSourceTrimBox() == null) {
			throw new ContentsParseException(mCurrentRun, "Missing SourceTrimBox:");
		}

		DoubleRect sizeRect = DoubleRect.valueOf(layoutElement.getSourceTrimBox());
		DoubleXyPair sizePt = sizeRect.size();

		// The SourceTrimBox is read as a rectangle in points, and only its width and height are
		// returned, converted to millimetres.
		return UnitChangeUtil.ptToMm(sizePt);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSpreadPermission() {

		// The boolean flag is mapped to 1 for true and 0 for false; getSpreadIncludingCover does
		// the same with its own flag.
		return mAutoSpreadParams.getScrAutoSpreadFlag() ? 1:0;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getSpreadIncludingCover() {
		return mAutoSpreadParams.getScrSpreadHeadAndTail() ? 1:0;
	}

	/**
	 * {@inheritDoc}
	 */
	public double getSpreadThreshold() {
		return mAutoSpreadParams.getScrSpreadThreshold();
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getAssignStartNo() {
		if(mCurrentRun.getLogicalPage() == null) return null;
		// Start is one past LogicalPage, e.g. 4 gives 5; null when LogicalPage is absent.
		return new Integer(mCurrentRun.getLogicalPage().intValue() + 1);
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getAssignEndNo() {
		Integer n = mCurrentRun.getLogicalPage();
		Integer m =	mCurrentRun.getNPage();
		if (m == null || n == null) return null;

		// End is LogicalPage plus NPage, one less when the Run has a wrap page: LogicalPage 4 with
		// NPage 8 gives 12, or 11 with IsWrapPage true.
		return new Integer(n.intValue() + m.intValue() + (hasCover() ? -1 : 0) );
	}

	/**
	 * {@inheritDoc}
	 */
	public void initializeIndex() {
		mAssignCondIndex = -1;
		mContentIndex = -1;
		mCurrentRun = null;
		mCurrentRunPage = null;
	}

	private boolean hasCover() {
		// An absent IsWrapPage counts as no cover.
		if(mCurrentRun.getIsWrapPage() == null) {
			return false;
		} else {
			return mCurrentRun.getIsWrapPage().booleanValue();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getFileAssignBasePoint() throws ContentsParseException {
		JdfLayoutElement layoutElement = mCurrentRunPage.getLayoutElement();
		if(layoutElement == null) throw new ContentsParseException(mCurrentRunPage, "Missing LayoutElement");

		String basePoint = layoutElement.getScrPageArrangeManner();
		// Same mapping as getBasePoint, but an absent or unknown value gives BASEPOINT_NONE rather
		// than an exception.
		if(basePoint == null)return PageAssignerStatics.BASEPOINT_NONE;

		if (basePoint.equalsIgnoreCase(ENUM_BASEPOINT_LEFT_BOTTOM) ) {
	    	return 0;
	    } else if (basePoint.equalsIgnoreCase(ENUM_BASEPOINT_LEFT_TOP)) {
	    	return 1;
	    } else if (basePoint.equalsIgnoreCase(ENUM_BASEPOINT_CENTER)) {
	    	return 2;
	    } else {
	    	return PageAssignerStatics.BASEPOINT_NONE;
	    }
	}

	/**
	 * {@inheritDoc}
	 */
	public DoubleXyPair getFileAssignOffset() throws ContentsParseException {
		JdfLayoutElement layoutElement = mCurrentRunPage.getLayoutElement();
		if(layoutElement == null) throw new ContentsParseException(mCurrentRunPage, "Missing LayoutElement");

		double[] offset = layoutElement.getScrTrimBasePoint();
		// The TrimBasePoint pair is in points; null means no offset is set.
		if (offset == null) return null;

		DoubleXyPair offsetmm = UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(offset));
		return offsetmm;
	}

}
