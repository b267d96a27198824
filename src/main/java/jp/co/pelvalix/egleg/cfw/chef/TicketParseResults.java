package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

/**
 * 切り出し結果からチケットファイルの情報を抽出した結果を保持するクラス <br/>
 */
public class TicketParseResults {

    /**
     * Values that getConfirmResult is documented to return; nothing in this class checks a set
     * value against them.
     */
    public static final String RESULT_APPROVAL = "Completed";
    public static final String RESULT_REFUSE = "Refused";
    
    /** Resource一覧 */
    private List mResourceList;
    /** Process一覧 */
    private List mProcessList;
    /** Document一覧 */
    private List mDocumentInfoList;
    /** Layout情報 */
    private List mSummaryLayoutList;
    
    /**
     * Stays null until setConfirmResult is called, since the constructor does not set it.
     */
    private String mConfirmResult;
    /** IssuerInformation */
    private IssuerInformation mIssuerInfo;
    /** OutputUnitResourceList */
    private List mOutputUnitResourceList;
    
    /** LayoutReader */
    private LayoutReader mLayoutReader;

    /** コンストラクタ */
    public TicketParseResults(List inProcList, List inResList, List inDocInfoList, List inSummaryLayoutList) {
        // The lists are stored as given, not copied, so later changes by the caller show through
        // the getters, and null arguments are kept as null.
        super();
        mResourceList = inResList;
        mProcessList = inProcList;
        mDocumentInfoList = inDocInfoList;
        mSummaryLayoutList = inSummaryLayoutList;
    }

    /**
     * resourceList を取得する . <br/>
     * <br/>
     *
     * @return List
     */
    public List getResourceList() {
        return mResourceList;
    }

    /**
     * ProcessList を取得する . <br/>
     * <br/>
     *
     * @return List
     */
    public List getProcessList() {
        return mProcessList;
    }

    /**
     * DocumentList を取得する . <br/>
     * <br/>
     *
     * @return List
     */
    public  List getDocumentList() {
        return mDocumentInfoList;
    }

    /**
     * SummaryLayoutList を取得する . <br/>
     * <br/>
     *
     * @return List
     */
    public List getSummaryLayoutList() {
        return mSummaryLayoutList;
    }

    /**
     * ConfirmResult を設定する . <br/>
     * <br/>
     * @param inConfirmResult
     */
    public void setConfirmResult(String inConfirmResult) {
        this.mConfirmResult = inConfirmResult;
    }

    /**
     * ConfirmResult を取得する . <br/>
     * <br/>
     *
     * @returns String 承認結果 RESULT_APPROVAL or RESULT_REFUSE
     */
    public String getConfirmResult() {
        return mConfirmResult;
    }
    
    /**
     * OutputUnitResourceList を取得する . <br/>
     * <br/>
     * 
     * @return List
     */
    public List getOutputUnitResourceList() {
        // Null until setOutputUnitResourceList is called; the constructor leaves it unset.
        return mOutputUnitResourceList;
    }

    /**
     * OutputUnitResourceList を設定する. <br/>
     * <br/>
     * @param inOutputUnitResourceList
     */
    public void setOutputUnitResourceList(List inOutputUnitResourceList) {
        this.mOutputUnitResourceList = inOutputUnitResourceList;
    }

    /**
     * IssuerInformation を取得する . <br/>
     * <br/>
     * 
     * @return IssuerInformation
     */
    public IssuerInformation getIssuerInfo() {
        // Null until setIssuerInfo is called.
        return mIssuerInfo;
    }
    
    /**
     * IssuerInformation を設定する . <br/>
     * <br/>
     * @param inIssuerInfo
     */
    public void setIssuerInfo(IssuerInformation inIssuerInfo) {
        this.mIssuerInfo = inIssuerInfo;
    }

    /**
     * LayoutReader を設定する. <br/>
     * <br/>
     * @param inLayoutReader
     */
    public void setLayoutReader(LayoutReader inLayoutReader) {
        this.mLayoutReader = inLayoutReader;
    }
    
    /**
     * LayoutReader を取得する . <br/>
     * <br/>
     * 
     * @return LayoutReader
     */
    public LayoutReader getLayoutReader() {
        // Null until setLayoutReader is called.
        return this.mLayoutReader;
    }

}
