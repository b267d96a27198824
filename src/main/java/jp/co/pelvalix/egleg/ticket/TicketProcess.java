/*
 * Holds the editable state of one ticket processing step and turns it into JDF resource links.
 * Setters and getters keep per-step settings such as colors, IDs, flags and a name-keyed parameter
 * map. Two Hashtables keyed "0", "1", and so on hold the input and output JdfResources, which the
 * getResources overloads scan and filter. appendTicketResourceInfo runs connectInputResource and
 * then connectOutputResource to record, in a shared TicketResourceInfoRoot, which step produces
 * and which consumes each resource. saveExternalLinkJdf then walks that root to append Input and
 * Output links to a JDF node and, where needed, new resources to the root pool. The nested
 * DefaultJDF class reads and writes the step's default JDF file through a DefTicketAccessor.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.DefTicketAccessor;
import jp.co.pelvalix.egleg.coreutil.DefTicketException;
import jp.co.pelvalix.egleg.coreutil.EccException;
import jp.co.pelvalix.egleg.coreutil.ServerInfoAccessor;
import jp.co.pelvalix.egleg.imposition.FlexManager;
import jp.co.pelvalix.egleg.imposition.ImpManager;
import jp.co.pelvalix.egleg.imposition.ImpTopPartner;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.sub.AssignRemember;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTextVariable;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.w3c.dom.Node;

/**
 * Abstract base for ticket steps. Subclasses must supply the type, job name, default JDF path,
 * matching rule, input resource type, rubber imposition URL, spreadDefaultKey and loadParams. The
 * many hooks that return null or false, or do nothing, in this class are also public and can be
 * overridden.
 */
abstract public class TicketProcess extends
               ProcessCategory implements Cloneable{

  // Define of Processtype
  public void setTicketType(int in_TicketType) {
      // isAppe switches on the number stored here: values 20, 21, 25, 26 and 27 make it return
      // true.
      mTicketType = in_TicketType;
  }

  /**
    * チケット処理IDを設定する
    * @param in_ProcessID チケット処理のID
    */
  public void setTicketProcessID( String in_ProcessID ) {
      mProcessID = in_ProcessID;
  }
  /**
    * チケット処理IDを取得する
    * @return チケット処理のID
    */
  public String getTicketProcessID() {
      return mProcessID;
  }

  public int getTicketType() {
      return mTicketType;
  }

  //****** Resource Type ******
  static public final String RUNLIST = "RunList";
  /**
   * These are resource element names, with RunList declared just above. getResourceID drops the
   * colon from names with the scr: prefix and upper-cases the rest when it builds a resource ID.
   * For example, scr:ProcessChain with id 4 gives SCRPROCESSCHAIN-4.
   */
  static public final String COLORPOOL = "ColorPool";
  static public final String COLORANTCONTROL = "ColorantControl";
  static public final String LAYOUT = "Layout";
  static public final String FILESPEC = "FileSpec";
  static public final String DEVICE = "Device";
  static public final String SCREENING_PARAMS = "ScreeningParams";
  static public final String PREVIEW = "Preview";
  static public final String APPROVAL_SUCCESS = "ApprovalSuccess";
  static public final String SCR_PROCESSED_DOCUMENT = "scr:ProcessedDocument";
  static public final String SCR_PROCESS_CHAIN = "scr:ProcessChain";
  static public final String SCR_MACRO_EXPANSION_PARAMS = "scr:MacroExpansionParams";
  static public final String EXPOSED_MEDIA = "ExposedMedia";
  static public final String MISDETAILS = "MISDetails";
  static public final String SCR_RIP_INFOMATION = "scr:RipInformation";
  static public final String SCR_DIGITAL_PRINTING_PARAMS = "scr:DigitalPrintingParams";
  static public final String COLORSPACECONVERSION_PARAMS = "ColorSpaceConversionParams";
  static public final String RUN = "Run";
  static public final String RUN_PAGE = "RunPage";
  static public final String SHEET = "Sheet";
  static public final String SIDE = "Side";
  static public final String SEPARATION = "Separation";
  static public final String DOCUMENT = "Document";
  static public final String MARKS = "Marks";
  static public final String LAYOUT_BASIC_OUTPUT = "BasicOutput";
  static public final String LAYOUT_PLATE_OUTPUT = "PlateOutput";
  static public final String LAYOUT_DIVIDED_OUTPUT = "DividedOutput";
  static public final String LAYOUT_PJOB_OUTPUT = "PJobOutput";

  static public final String POLISHEDOUTPUT = "PolishedOutput";
  static public final String INSPECTIONREFERENCE = "InspectionReference";

  static public final String CMM_1 = "1stCMM";
  static public final String CMM_2 = "2ndCMM";

  /**
   * ANY is the token to note here. When a condition's process usage list contains it,
   * setInputResources and setOutputResources write no ProcessUsage attribute on the link.
   */
  static public final String PS = "ps";
  static public final String PDF = "pdf";
  static public final String TRP = "trp";
  static public final String RIPPED_PDF = "RippedPDF";
  static public final String DOT_TIFF = "DotTiff";
  static public final String PPF = "PPF";
  static public final String ANY = "any";

  //****** Document Type ******
  static public final String POLISHEDPDF = "PolishedPDF";
  static public final String UNNONE = "UnNone";
  static public final String PRINTER_SINGLE_PAGE = "PrinterSinglePage";
  static public final String PRINTER_MULTI_PAGE = "PrinterMultiPage";

  public static final String PORTABLEJOBOUT = "PortableJobOut";
  public static final String PREPARED_PDF = "PreparedPDF";
  public static final String TRAPPED_PDF = "TrappedPDF";
  public static final String PURIFIED_PDF = "PurifiedPDF";
  public static final String POD_SX_TIFF = "PodSxTiff";
  public static final String POD_ZZ_TIFF = "PodZzTiff";
  public static final String POD_JET520_TIFF = "PodJet520Tiff";
  public static final String POD_JET520EX_TIFF = "PodJet520ExTiff";
  public static final String POD_JET520EXMONO_TIFF = "PodJet520ExMonoTiff";
  public static final String MULTI_PAGE_PDF_IN_POD = "MultiPagePDFInPOD";

  /**
   * These markers are compared case-insensitively against a condition's own resource, as returned
   * by getMySelfResource. With ANYHOW, connectInputResource adds a self-linked entry without
   * searching. With NOANYHOW, it adds one only when no earlier entry can connect.
   */
  public static final String ANYHOW = "Anyhow";
  public static final String NOANYHOW = "NoAnyhow";
  /**
   * This holds the same string as LAYOUT_PJOB_OUTPUT, so a comparison against either constant
   * matches the same name.
   */
  public static final String LAYOUT_IJOB_OUTPUT = "PJobOutput";
  /** 監査リソースを表します. */
  public static final String AUDITPOOL = "AuditPool";
  /** お客様情報を表します. */
  public static final String CUSTOMERINFO = "CustomerInfo";

  /**
   * Starts at 0, so isAppe returns false until setTicketType is called.
   */
  protected int mTicketType = 0;

  private String mProcessID = null;

  /**
   * Upstream step stored by setInputTicketProcess and reported by isInputExist. clone gives the
   * copy a clone of this step, made through the same clone method, rather than a shared reference.
   */
  private TicketProcess mInputTicketProcess = null;

  /**
   * Fills the device colorant array with two empty lists, and the color rule width and source
   * import rule arrays with three each. It also creates empty pseudo and no-output color lists and
   * both resource Hashtables, so their getters return non-null values until a setter replaces
   * them. The form color, alias, certify profile, OPI and screening lists start null.
   */
  public TicketProcess() {

      mDeviceColorant = new ArrayList[2];
      mDeviceColorant[0] = new ArrayList();
      mDeviceColorant[1] = new ArrayList();

      mColorRuleWidth = new ArrayList[3];
      mColorRuleWidth[0] = new ArrayList();
      mColorRuleWidth[1] = new ArrayList();
      mColorRuleWidth[2] = new ArrayList();

      mPseudoColor = new ArrayList();
      mNoOutputColor = new ArrayList();

      mInputResourceMap = new Hashtable();
      mOutputResourceMap = new Hashtable();

      mSourceImportRule = new ArrayList[3];
      mSourceImportRule[0] = new ArrayList();
      mSourceImportRule[1] = new ArrayList();
      mSourceImportRule[2] = new ArrayList();
  }

  /**
   * Free-form settings by name. putParam stores a null value as an empty string, so getParam
   * returns null only for a name never put, or one removed by clearParam. Some values are not
   * Strings, and getParam casts to String, so those names must be read with getParams.
   */
  private Hashtable mParameterMap = new Hashtable();
  /**
   * Input resources keyed by decimal index strings. Every reader loops i from 0 to size()-1 and
   * looks up String.valueOf(i), so the keys must stay dense from "0". removeInputResource keeps
   * them that way.
   */
  private Hashtable mInputResourceMap = null;
  private Hashtable mOutputResourceMap = null;

  protected Properties properties_;

  /**
   * These IDs and confirm flags are only stored and returned by their own setters and getters. No
   * other method in this class reads them.
   */
  private String m_InputID;
  private String m_OutputID;
  private boolean m_FirstConfirmFG;
  private boolean m_BeforeConfirmFG;
  private String m_FileSpecID;
  private String m_ConfirmInputID;
  private String m_ConfirmOutputID;
  private boolean m_OutputOutFG;
  private boolean m_ProcessFG;
  private boolean m_FirstFG;
  private boolean m_NextConFG;

  private String m_LayoutID;
  private boolean m_LayoutFG;


  // フォーム：文字/線
  private List mOrderNames;
  // フォーム：文字/線、特別色色/色の特別色、トーン/版色
  private List[] mColors;
  // フォーム：特別色色/色の特別色
  private List[] mColorAliases;

  // 文字情報
  private TextVariableInfo mComment;

  // 基準荷重画面
  private List[] mCertifyProfile;

  // 判読調整ルール
  private List[] mColorRuleWidth;

  // 元データ画面
  private List[] mSourceImportRule;

  // 版上色 <色名><色 or オリジナル領域>
  private List[] mDeviceColorant;

  // 出力しない色の設定 Only Layout
  private List mNoOutputColor;

  // チケット対象色の設定 UseColor
  private List mPseudoColor;

  // Rip設定
  private String mDeviceID;

  // Afterチケット利用のImposition Manager
  private ImpManager mImpManager;

  private FlexManager mFlexManager;

  /**
   * Counts the entries this step has added to a TicketResourceInfoRoot. addMySelfResource and the
   * new-entry branch of connectOutputResource each add one.
   */
  private int mRefIndex = 0;

  private ImportController mImportCtrl;

  /**
   * getSignatureURL returns this list itself, so callers add to it directly. clone leaves the list
   * shared between the copy and the original.
   */
  private List mSignatureURL = new ArrayList();

  private List mVersionings;
  private List[] mOPIPathes2;

  private List mScreeningInfo;

  // 優先する入力ジョブ InputチケットID
  private String mDocumentInputID;

  // 参照する入力ない場合 のInputチケットID
  private List mRemoveInputList;

  private JdfProcess mJdfProcess;

  /**
   * The node is stored by loadParamsSuper and the root by setJDFRoot, and both stay null until
   * those calls. getScrJobName reads the node's name attributes. getProcessResourcesXML passes the
   * root and node to saveParameter.
   */
  protected JDFNode mJDFProcessNode;
  protected JDFRoot mJDFProcessRoot;

  /**
   * addRootResourcePool creates new pool resources in this namespace. toXMLString binds the scr
   * prefix to the same URI.
   */
  public static final String SCREEN_NAMESPACE_URI =
    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

    /** DefaultJDF管理クラス */
    private DefaultJDF mDefaultJDF = new DefaultJDF();

    /**
     * getDefaultJDF, updateDefaultParameter and the no-argument expandDefaultJDF all call
     * getDefTicketAccessor on this accessor. clone hands the copy this same accessor.
     */
    private ServerInfoAccessor mServerInfoAccessor;

    /**
     * DefaultJDF.readJDF calls this with the first JDF node of the default file. This base version
     * ignores the JdfProcess and forwards to the abstract one-argument form.
     */
    public void spreadDefaultKey(JDFNode node,JdfProcess process){
        spreadDefaultKey(node);
    }

  /**
   * サブタイプを返す。
   * @return サブタイプ
   */
  public String getSubType() {
      // getPluginType tests for this empty string and falls back to getType when it sees it.
      return "";
  }

  /**
   * Returns the subtype when a subclass gives a non-empty one, otherwise getType. equals is called
   * on the subtype, so getSubType must not return null.
   */
  public String getPluginType() {
      if( getSubType().equals("") ) {
          return getType();
      } else {
          return getSubType();
      }
  }

  /**
    * FlexManagerを取得する
    */
  public FlexManager getFlexManager(){
      return mFlexManager;
  }

  /**
    * FlexManagerを設定する
    */
  public void setFlexManager(FlexManager in_FlexManager){
      mFlexManager = in_FlexManager;
  }

    /**
     * @param _jdfProcess セットする jdfProcess
     */
    public void setJdfProcess(JdfProcess _jdfProcess) {
        mJdfProcess = _jdfProcess;
    }
    /**
     * @return jdfProcess
     */
    public JdfProcess getJdfProcess() {
        return mJdfProcess;
    }

  /**
   * 面付けマネージャーを取得します。
   * @return 面付けマネージャー
   */
  public ImpManager getImpManager() {
      return mImpManager;
  }

    /** 綴じ方向を設定する */
    public void setBindingDirection(String direction) {
    }
  /**
   * 面付けマネージャーを設定します。
   * 新規面付けのときは自動割付の情報を読み込みます。
   * @param imp 面付けマネージャー
   */
  public void setImpManager(ImpManager imp) {
      // imp must not be null, because its layout info is read at once. The binding direction goes
      // first to setBindingDirection, which is empty in this class. Auto-assignment data is read
      // only for a new imposition. setFreePageSize then reconciles the page sizes with the
      // parameter map.
      this.mImpManager = imp;
      setBindingDirection(mImpManager.getLayoutInfo().getBindingDirection());
      if(mImpManager.isNewImp()){
          new AssignRemember(this).readJdfOfAutoSpread();
      }
    setFreePageSize( mImpManager );
  }

    /**
     * Stored parameters win over the layout. A stored PageSizeW or PageSizeH is pushed into the
     * layout info, and a missing one is filled from it. Example: params hold PageSizeW "210" but
     * no PageSizeH, so the layout width becomes 210 and PageSizeH takes the layout's current
     * height. The automatic sizes are copied into PageSizeWAuto and PageSizeHAuto on every call.
     */
    public void setFreePageSize( ImpManager imp ) {
        if( getParam( "PageSizeW" ) != null ) {
            imp.getLayoutInfo().setPageSizeW( getParam( "PageSizeW" ) );
        } else {
            putParam("PageSizeW",imp.getLayoutInfo().getPageSizeW());
        }
        if( getParam( "PageSizeH" ) != null ) {
            imp.getLayoutInfo().setPageSizeH( getParam( "PageSizeH" ) );
        } else {
            putParam("PageSizeH",imp.getLayoutInfo().getPageSizeH());
        }
        putParam("PageSizeWAuto", imp.getLayoutInfo().getPageSizeWByAuto());
        putParam("PageSizeHAuto", imp.getLayoutInfo().getPageSizeHByAuto());
    }

  /**
    * ImportControllerを取得する
    */
  public ImportController getImportController() {
      return mImportCtrl;
  }

  /**
    * ImportControllerを設定する
    */
  public void setImportController( ImportController in_ImportCtrl ) {
      mImportCtrl = in_ImportCtrl;
  }


    /**
     * Picks one partner by fixed priority: the imposition manager, then the flex manager, then the
     * import controller. It returns null when none is set. If an ImpManager and an
     * ImportController are both set, the ImpManager is returned.
     */
    public ImpTopPartner getImpTopPartner() {
        if( mImpManager != null ) {

            return (ImpTopPartner)mImpManager;
        } else if( mFlexManager != null ) {

            return (ImpTopPartner)mFlexManager;
        } else if( mImportCtrl != null ) {

            return (ImpTopPartner)mImportCtrl;
        } else {

            return null;
        }
    }

  /**
    * 文字情報を取得する
    */
  public TextVariableInfo getCommentMacro() {
      return mComment;
  }

  /**フリーなファイル名と改訂情報を設定する
    * @param in_Comment フリーなファイル名と改訂情報
    */
   public void setCommentMacro( TextVariableInfo in_Comment ) {
        mComment = in_Comment;
   }

    public List getSignatureURL( ) {
        return mSignatureURL;
    }

    public List[] getColorCMYKs_Names() {
        return mColors;
    }

  /**フォーム：文字/線フォーム：文字/線、
  *  特別色色/色の特別色、トーン/版色の分類を設定する
      * フォーム：特別色色/色の特別色の名前を設定する
    * @param in_colorCMYKs_names Form情報
    */
  public void setColorCMYKs_Names( List[] in_colorCMYKs_names ) {
      mColors = in_colorCMYKs_names;
  }

  /**
    * フォーム：文字/線のチケット名を取得する List 3 LinesはCMYKの順番
    */
  public List getOrderNames() {
      return mOrderNames;
  }

  /**
   * フォーム：文字/線のチケット名を設定する List 3 LinesはCMYKの順番
    * @param in_OrderNames チケット名の順番
    */
  public void setOrderNames( List in_OrderNames ) {
      mOrderNames = in_OrderNames;
  }

  /**
   * チケット構成情報を取得する
   */
  public List getVersionings() {
      return mVersionings;
  }

  /**
   * チケット構成情報を設定する
   * @param in_Versionings
   */
  public void setVersionings( List in_Versionings ) {
      mVersionings = in_Versionings;
  }


  /**
    * スクリーニング情報を取得する
    */
  public List getScreeningInfo()
  {
      return mScreeningInfo;
  }

  /**スクリーニング情報を設定する
    *
    * @param in_Screening
    */
  public void setScreeningInfo( List in_Screening )
  {
      mScreeningInfo = in_Screening;
  }

  /**
    * フォーム：特別色の色、色の特別色を取得する
    */
  public List[] getSpecialColor()
  {
      return mColorAliases;
  }

  /**
    * フォーム：特別色の色、色の特別色を設定する
    */
  public void setSpecialColor( List[] colorAliases )
  {
      mColorAliases = colorAliases;
  }

  /**
    * 基準荷重画面：基準荷重を取得する
    */
  public List[] getCertifyProfile()
  {
      return mCertifyProfile;
  }

  /**
    * 基準荷重画面：基準荷重を設定する
    */
  public void setCertifyProfile( List[] certifyProfile )
  {
      mCertifyProfile = certifyProfile;
  }

  /**
    * 判読調整ルールの内容を取得する
    */
  public List[] getColorRuleWidth() {
      return mColorRuleWidth;
  }

  /**判読調整ルールの内容を設定する
    *
    * @param in_colorRuleWidth 判読調整ルールの内容
    */
  public void setColorRuleWidth( List[] in_colorRuleWidth ) {
      mColorRuleWidth = in_colorRuleWidth;
  }

  /**
    * 元データ画面：読込元の設定を取得する
    */
  public List[] getSourceImportRule() {
      return mSourceImportRule;
  }

  /**
    * 元データ画面：読込元の設定を設定する
    */
  public void setSourceImportRule( List[] in_sourceImportRule ) {
      mSourceImportRule = in_sourceImportRule;
  }

  /**
    * 版上色：list[0]色の名前を取得する
    */
  public List[] getDeviceColorant()
  {
      return mDeviceColorant;
  }

  /**
    * 版上色：list[0]色の名前を設定する
    */
  public void setDeviceColorant( List[] deviceColorant )
  {
      mDeviceColorant = deviceColorant;
  }

  /**処理対象色の設定を取得する
    * @return mPseudoColor 処理対象色の設定
    */
  public List getPseudoColor()
  {
      return mPseudoColor;
  }

  /**
    * 処理対象色の設定を設定する
    */
  public void setPseudoColor( List pseudoColor )
  {
      mPseudoColor = pseudoColor;
  }

  /**
    * 出力しない色の設定を取得する
    */
  public List getNoOutputColor()
  {
      return mNoOutputColor;
  }

  /**
    * 出力しない色の設定を設定する
    */
  public void setNoOutputColor( List noOutputColor )
  {
      mNoOutputColor = noOutputColor;
  }

  /**
    * OPIPathを取得する
    */
  public List[] getOPIPathes2() {
      return mOPIPathes2;
  }

  /**
    * OPIPathes2を設定する
    */
  public void setOPIPathes2( List[] opiPathes2 ) {
      mOPIPathes2 = opiPathes2;
  }

  /**
    * mDocumentInputIDを返す
    * @return InputチケットID
    */
  public String getDocumentInputID() {
      return mDocumentInputID;
  }

  /**
    * mDocumentInputIDを設定する
    * Document Inputを指定する
    * @param in_InputID InputチケットID
    */
  public void setDocumentInputID( String in_InputID ) {
      mDocumentInputID = in_InputID;
  }

  /**
    * mRemoveInputListを返す
    * @return InputチケットIDのリスト
    */
  public List getRemoveInputID() {
      return mRemoveInputList;
  }

  /**
    * mRemoveInputListに追加する
    * Documentが存在しない場合のInputを指定する
    * @param in_InputID InputチケットID
    */
  public void setRemoveInputID( String in_InputID ) {
      // Despite the setter name, this appends. The list is created on first use, and each call
      // adds one ID, duplicates included. getRemoveInputID therefore returns null until the first
      // call.
      if( null == mRemoveInputList) {
          mRemoveInputList = new ArrayList();
      }
      mRemoveInputList.add( in_InputID );
  }

  /**
   * 再面付けチケット用にLayout Outputを指定されているか
   */
  public boolean getLayoutFG() {
      return m_LayoutFG;
  }

  /**
   * 再面付けチケット用にLayout Outputを指定する
   */
  public void setLayoutFG( boolean in_LayoutFG ) {
      m_LayoutFG = in_LayoutFG;
  }

  /**
   * 再面付けチケット用のLayoutを返す
   */
  public String getLayoutID() {
      return m_LayoutID;
  }

  /**
   * 再面付けチケット用にLayoutを指定する
   */
  public void setLayoutID( String in_LayoutID ) {
      m_LayoutID = in_LayoutID;
  }

  /**
    * DeviceIDを返す
    * @return Device
    */
  public String getDeviceID() {
      return mDeviceID;
  }

  /**
    * mDeviceIDを設定する
    */
  public void setDeviceID( String in_DeviceID ) {
      mDeviceID = in_DeviceID;
  }

  /**
    * FirstFGを設定する
    */
  public void setFirstFG( boolean in_FirstFG ) {
      m_FirstFG = in_FirstFG;
  }

  /**
    * NextConfrimFGを取得する
    */
  public boolean getNextConfirmFG( ) {
      return m_NextConFG;
  }

  /**
    * NextConfrimFGを設定する
    */
  public void setNextConfirmFG( boolean in_NextConFG ) {
      m_NextConFG = in_NextConFG;
  }

  /**
    * FirstFGを返す
    */
  public boolean getFirstFG() {
      return m_FirstFG;
  }

  public void setBeforeProcessFG( boolean in_ProcessFG ) {
      m_ProcessFG = in_ProcessFG;
  }

  /**
    * BeforeProcessFGを返す
    */
  public boolean getBeforeProcessFG() {
      return m_ProcessFG;
  }

  /**
    * OutputFGを設定する
    */
  public void setOutputFG( boolean in_OutputFG ) {
      m_OutputOutFG = in_OutputFG;
  }

  /**
    * OutputFGを返す
    */
  public boolean getOutputFG() {
      return m_OutputOutFG;
  }

  /**
    * ConfirmOutputIDを設定する
    */
  public void setConfirmOutputID( String in_OutputID ) {
      m_ConfirmOutputID = in_OutputID;
  }

  /**
    * ConfirmOutputIDを返す
    */
  public String getConfirmOutputID()
  {
      return m_ConfirmOutputID;
  }

  /**
    * ConfirmInputIDを設定する
    */
  public void setConfirmInputID( String in_InputID ) {
      m_ConfirmInputID = in_InputID;
  }

  /**
    * ConfirmInputIDを返す
    */
  public String getConfirmInputID()
  {
      return m_ConfirmInputID;
  }

  /**
    * InputIDを設定する
    */
  public void setInputID( String in_InputID ) {
      m_InputID = in_InputID;
  }

  /**
    * InputIDを返す
    */
  public String getInputID()
  {
      return m_InputID;
  }

  /**
    * OutputIDを設定する
    */
  public void setOutputID( String in_OutputID ) {
      m_OutputID = in_OutputID;
  }

  /**
    * OutputIDを返す
    */
  public String getOutputID()
  {
      return m_OutputID;
  }

  /**
    * FileSpecIDを設定する
    */
  public void setFileSpecID( String in_FileSpecID ) {
      m_FileSpecID = in_FileSpecID;
  }

  /**
    * FileSpecIDを返す
    */
  public String getFileSpecID()
  {
      return m_FileSpecID;
  }

  /**
    * FirstRunのConfirmの有り無しを設定する
    */
  public void setFirstConfirmFG( boolean in_FirstConfirmFG ) {
      m_FirstConfirmFG = in_FirstConfirmFG;
  }

  /**
    * FirstRunのConfirmの有り無しを返す
    */
  public boolean getFirstConfirmFG()
  {
      return m_FirstConfirmFG;
  }

  /**
    * BeforeRunのConfirmの有り無しを設定する
    */
  public void setBeforeConfirmFG( boolean in_BeforeConfirmFG ) {
      m_BeforeConfirmFG = in_BeforeConfirmFG;
  }

  /**
    * BeforeRunのConfirmの有り無しを返す
    */
  public boolean getBeforeConfirmFG()
  {
      return m_BeforeConfirmFG;
  }

  /**
   * Collects resources of one type and process usage from an index-keyed map. A resource with no
   * partition links is taken whole. Otherwise partLinks[0] holds attribute names and partLinks[1]
   * holds values, walked level by level. At each level, the first child RunList whose attribute
   * equals the value, ignoring case, becomes the new parent, or at the last level is added.
   * Example: keys [Run, Side] with values [1, Front] adds the Front child of the Run=1 child. A
   * level with no match leaves the parent unchanged for the next key.
   */
  private Vector getResources(String p_strType, String p_strProcessUsage, Map p_resourceMap) {

  Vector resources = new Vector();


  for (int i=0; i<p_resourceMap.size(); i++) {
      JdfResource resource = (JdfResource)p_resourceMap.get(String.valueOf(i));

      if(resource.getResourceType().equals(p_strType)) {
          if( resource.getProcessUsage().equals(p_strProcessUsage)){

              List[] partLinks = resource.getPartLinkList();
              if( partLinks[0].size() == 0 )
              {
                resources.addElement( resource );
                continue;
              }

              // Partition links are followed only through RunList children, so a resource that has
              // partition links must be a JdfRunList.
              JdfRunList runList =(JdfRunList)resource;

              // パーティションキーを順にたどって子RunListを絞り込む
              for( int j=0; j < partLinks[0].size(); j++)
              {
                List childRunLists = runList.getChildRunLists();
                for( int k=0; k < childRunLists.size(); k++)
                {
                  JdfRunList childRuns = (JdfRunList)childRunLists.get(k);
                  if( ! ( childRuns.getAttribute( (String)partLinks[0].get(j))
                                 .equalsIgnoreCase( (String)(partLinks[1].get(j)))))
                  {
                    continue;
                  }

                  // 最後の場合
                  if( j == (partLinks[0].size()-1))
                  {
                    resources.addElement( childRuns );
                  }
                  else
                  {
                      // Descends one level, so the next key is matched among this child's own
                      // children rather than among the siblings.
                      runList = childRuns;
                  }
                  //Hitしたので終る
                  break;
                }
              }

          }
      }
  }
  return resources;
  }

  /**
   * Only the exact string "Input" selects the input map. Every other value, including "input" in
   * lower case, selects the output map.
   */
  public Vector getResources(String p_strType, String p_strDirect, String p_strProcessUsage)
  {
      if (p_strDirect.equals("Input")) {
          return getResources(p_strType, p_strProcessUsage, mInputResourceMap);
      } else {
          return getResources(p_strType, p_strProcessUsage, mOutputResourceMap);
      }
  } // getResources(String, String, String)



  /**
   * Runs the same partition walk as the private overload, but without the process-usage filter. A
   * direction other than Input or Output, in any letter case, throws IllegalArgumentException.
   * After that check, only an exact "Input" selects the input map.
   */
  public Vector getResources(String p_strType, String p_strDirect)
  {
      if(!(p_strDirect.equalsIgnoreCase("Input") || p_strDirect.equalsIgnoreCase("Output")))
      {
          throw new IllegalArgumentException();
      }

      Vector resources = new Vector();

      if ( p_strDirect.equals("Input") ) {
        for (int i=0; i<mInputResourceMap.size(); i++) {
          JdfResource resource
                        = (JdfResource)mInputResourceMap.get( new Integer(i).toString() );
          if(resource.getResourceType().equals(p_strType))
          {
            List[] partLinks = resource.getPartLinkList();
              if( partLinks[0].size() == 0 )
              {
                resources.addElement( resource );
                continue;
              }

              JdfRunList runList =(JdfRunList)resource;

              for( int j=0; j < partLinks[0].size(); j++)
              {

                List childRunLists = runList.getChildRunLists();
                for( int k=0; k < childRunLists.size(); k++)
                {
                  JdfRunList childRuns = (JdfRunList)childRunLists.get(k);
                  if( ! ( childRuns.getAttribute( (String)partLinks[0].get(j))
                                 .equalsIgnoreCase( (String)(partLinks[1].get(j)))))
                  {
                    continue;
                  }

                  // 最後の場合
                  if( j == (partLinks[0].size()-1))
                  {
                    resources.addElement( childRuns );
                  }
                  else
                  {
                      runList = childRuns;
                  }
                  //Hitしたので終る
                  break;
                }

              }
          }
        }
      }else{
        //Outputの場合
        for (int i=0; i<mOutputResourceMap.size(); i++) {
          JdfResource resource
                        = (JdfResource)mOutputResourceMap.get( new Integer(i).toString() );
          if(resource.getResourceType().equals(p_strType))
          {
            List[] partLinks = resource.getPartLinkList();
              if( partLinks[0].size() == 0 )
              {
                  resources.addElement( resource );
                  continue;
              }

              JdfRunList runList =(JdfRunList)resource;

              for( int j=0; j < partLinks[0].size(); j++)
              {

                List childRunLists = runList.getChildRunLists();
                for( int k=0; k < childRunLists.size(); k++)
                {
                  JdfRunList childRuns = (JdfRunList)childRunLists.get(k);
                  if( ! ( childRuns.getAttribute( (String)partLinks[0].get(j))
                                 .equalsIgnoreCase( (String)(partLinks[1].get(j)))))
                  {
                    continue;
                  }

                  // 最後の場合
                  if( j == (partLinks[0].size()-1))
                  {
                    resources.addElement( childRuns );
                  }
                  else
                  {
                      runList = childRuns;
                  }
                  //Hitしたので終る
                  break;
                }

              }
          }
        }
      }
      return resources;
  }

  /**
  * 指定されたシートIDを持つインプットリソースのうち最初にヒットしたものを返す
  */
  public JdfResource getLCPSheet(String SheetID) {
    JdfResource resource;
    String sheet;
    for (int i = 0; i < mInputResourceMap.size(); i++) {
      resource = (JdfResource) mInputResourceMap.get(String.valueOf(i));
      sheet = resource.getSheetID();
      if( sheet != null && sheet.equalsIgnoreCase(SheetID) )
      {
          return resource;
      }
    }
    return null;
  }

  /**
   * Removes every parameter, including the page sizes that setFreePageSize stored.
   */
  public void clearParam() { this.mParameterMap.clear(); }

  /**
   * A null name returns null here instead of reaching Hashtable.get, which would throw
   * NullPointerException.
   */
  public String getParam(String p_strName) {
      if( p_strName == null ) return null;
      return (String)this.mParameterMap.get(p_strName);
  } // getParam(String)

  /**
    * Mapに 書き込んでいるのはStringだけじゃないのでGetしたときにキャストしなきゃいけない場合がある
    * @param p_strName
    */
  public Object getParams(String p_strName) {
      if( null == p_strName ) return null;
      return this.mParameterMap.get(p_strName);
  } // getParams(String)

  /**
   * Returns false only for a null name. A null value is stored as an empty string because
   * Hashtable rejects null values, so getParam later sees "" rather than a missing name.
   */
  public boolean putParam(String p_strName, String p_strValue) {
      if (p_strName == null) return false;
      if( p_strValue == null ) p_strValue = "";
      this.mParameterMap.put(p_strName, p_strValue);
      return true;
  } // putParam(String, String)

  /**
    * Stringだけじゃ対応できないときに...
    */
  public boolean putParam(String p_strName, Object p_strValue) {
      // Handles nulls like the String overload. A null value becomes the String "" here too, so
      // getParam can still read it without a cast failure.
      if (p_strName == null) return false;
      if( p_strValue == null ) p_strValue = "";
      this.mParameterMap.put(p_strName, p_strValue);
      return true;
  } // putParam(String, Object)



  // インプットリソースを追加する
  public boolean addInputResource(JdfResource resource) {

    if( resource == null )
    {
      return false;
    }

    // Keys are decimal index strings. The search starts at the current size and walks upward to
    // the first free key, so if a gap exists a new resource can fill it or land past the end.
    // Example: keys "0" and "2" give size 2; "2" is taken, so the new resource goes to "3".
    int before = mInputResourceMap.size();
    String key;

    while(true){
      key = new Integer(before).toString();
      if ( !mInputResourceMap.containsKey(key) ){
        // resource を追加する
        mInputResourceMap.put(key, resource);
        break;
      }
      before++;
    }

    return true;
  }

  // インプットリソースの数を返す
  public int getInputResourceSize() {
    return this.mInputResourceMap.size();
  }

  // インプットリソースを指定して返す
  public JdfResource getInputResource(int n) {
    // An index outside 0 to size()-1 finds no key and returns null.
    JdfResource resource;
    String key = new Integer(n).toString();
    resource = (JdfResource)mInputResourceMap.get(key);
    return resource;
  }

  /**
    * インプットリソースを除去する
    */
  public boolean removeInputResource(int n)
  {
      // Later keys are shifted down by one, so the "0".."n-1" key sequence stays dense for the
      // loops that read 0..size()-1.
      String key = new Integer(n).toString();
      // When n is not a key, nothing moves, and true is returned either way. Example: removing 1
      // from keys 0 to 3 moves 2 to 1 and 3 to 2, leaving keys 0 to 2.
      if( mInputResourceMap.remove( key ) != null ) {
          for( int i = n + 1; mInputResourceMap.containsKey( String.valueOf(i) ); i++ ) {
              mInputResourceMap.put( String.valueOf(i - 1),
                                     mInputResourceMap.remove( String.valueOf(i) ) );
          }
      }
      return true;
  }

  // アウトプットリソースを追加する
  public boolean addOutputResource(JdfResource resource) {

    if( resource == null )
    {
      return false;
    }

    // Searches for a free key the same way as addInputResource. This map is private and only this
    // method adds to it, with nothing removing entries, so the keys stay 0 to size()-1 and the
    // first key tried is free.
    int before = mOutputResourceMap.size();
    String key=null;
    while( true ){
      key = new Integer(before).toString();
      if ( mOutputResourceMap.containsKey(key) ){
        before++;
        continue;
      }
      break;
    }
    // resource を追加する
    mOutputResourceMap.put(key, resource);

    return true;
  }

  // アウトプットリソースの数を返す
  public int getOutputResourceSize() {
    return this.mOutputResourceMap.size();
  }

  // アウトプットリソースを指定して返す
  public JdfResource getOutputResource(int n) {
    JdfResource resource = null;
    String key = new Integer(n).toString();
    resource = (JdfResource)mOutputResourceMap.get(key);
    return resource;
  }

  /**
   * Object.clone copies fields by reference, so the following lines replace some of them. They
   * give the copy its own parameter and resource Hashtables, its own pseudo and no-output color
   * lists, and new arrays for device colorants, rule widths and source import rules. The stored
   * values and the lists inside those arrays stay shared. The pseudo and no-output lists must be
   * non-null ArrayLists for the casts to work.
   */
  public Object clone(){

    try
    {
      TicketProcess cloned = (TicketProcess)super.clone();
      cloned.mParameterMap = (Hashtable)mParameterMap.clone();
      cloned.mInputResourceMap = (Hashtable)mInputResourceMap.clone();
      cloned.mOutputResourceMap = (Hashtable)mOutputResourceMap.clone();
      cloned.mDeviceColorant = mDeviceColorant.clone();
      cloned.mPseudoColor = (List)((ArrayList)mPseudoColor).clone();
      cloned.mNoOutputColor = (List)((ArrayList)mNoOutputColor).clone();
      cloned.mColorRuleWidth = mColorRuleWidth.clone();
      cloned.mSourceImportRule = mSourceImportRule.clone();
      // The imposition manager and the upstream step are cloned. The flex manager, import
      // controller, signature list, form lists and server accessor stay shared with the original.
      if( mImpManager != null )
          cloned.mImpManager = (ImpManager)mImpManager.clone();
      if( mInputTicketProcess != null )
          cloned.setInputTicketProcess( (TicketProcess)mInputTicketProcess.clone() );
      cloned.setServerInfoAccessor( mServerInfoAccessor );
      return cloned;

    } catch(CloneNotSupportedException e) {
      // CloneNotSupportedException is not expected, because the class implements Cloneable. If it
      // occurs, it is rethrown unchecked as InternalError.
      throw new InternalError(e.getMessage());
    }
  }

  public int getRefIndex() {
      return mRefIndex;
  }

  public void setRefIndex( int ref ) {
      mRefIndex = ref;
  }

  /**
   * Inputs are connected before outputs, so this step's output conditions are checked against a
   * root that already holds any self-linked entries added for its inputs. The same root object is
   * returned.
   */
  public TicketResourceInfoRoot appendTicketResourceInfo(TicketResourceInfoRoot p_tiRoot)
  {

    connectInputResource(p_tiRoot);
    connectOutputResource(p_tiRoot);

    return p_tiRoot;

  }

  // インプットリソースの接続情報を作る
  public void connectInputResource(TicketResourceInfoRoot p_tiRoot) {

    // getInputResourceCondition returns null in this class, so a subclass must override it before
    // this method runs.
    List conditions = getInputResourceCondition();

    for(int i=0; i<conditions.size(); i++) {
      ResourceCondition cond = (ResourceCondition)conditions.get(i);

      boolean refFlag = cond.getReference();
      String resourceType = cond.getMySelfResource();
      if( !resourceType.equalsIgnoreCase( TicketProcess.ANYHOW ))
      {
        boolean isResources = false;

        // indexの逆番からつなげる
        for(int j=p_tiRoot.size()-1; j >= 0; j--)
        {
          // The root is searched from its newest entry backwards, and only the first entry that
          // can connect is used. Example: if entries 1 and 3 of 0 to 4 both match, this step is
          // linked to entry 3.
          TicketResourceInfo tiInfo = p_tiRoot.get(j);

          ResourceCondition oCond = tiInfo.getResourceCondition();
          boolean ret = cond.canConnect(oCond);
          if( ret )
          {
            // The matched entry records this step as a consumer. An entry keeps a list of these,
            // which saveExternalLinkJdf iterates.
            tiInfo.setOutputProcess(this);

            // A referencing condition also marks the matched entry as referencing. The link
            // written later then points at the existing root pool resource instead of a new ID.
            if( refFlag ){
              oCond.setReference(refFlag);
              tiInfo.setResourceCondition(oCond);
            }

            if(resourceType.equalsIgnoreCase( TicketProcess.NOANYHOW ))
            {
              isResources = true;
            }
            break;
          }
        }

        // A NOANYHOW condition that found no producer gets an entry of its own. Other conditions
        // that find none are left unconnected.
        if( resourceType.equalsIgnoreCase( TicketProcess.NOANYHOW ) && !isResources)
        {
          p_tiRoot = addMySelfResource(cond, p_tiRoot);
        }
      }else{
          // ANYHOW conditions never search; each one adds a self-linked entry.
          p_tiRoot = addMySelfResource(cond, p_tiRoot);
      }
    }

  }

  // アウトプットリソースの接続情報を作る
  public void connectOutputResource(TicketResourceInfoRoot p_tiRoot) {

    // 接続情報がないリソースに対して接続情報を作る
    // 以下の２パターンが存在する
    // (1) outputの情報は存在するが、リソースの参照関係は接続されていない (ret = true / ref = true)
    // (2) 全く新たにアウトプットが湧いているのでTicketResourceInfoオブジェクトを追加する (ret = false / ref = false)
    List conditions = getOutputResourceCondition(p_tiRoot.getTicketResourceInfoList());

    // getOutputResourceCondition returns null in this class, so a subclass must supply the
    // conditions. It receives the root's entry list as it stands after connectInputResource.
    for(int i=0; i<conditions.size(); i++) {
      ResourceCondition cond = (ResourceCondition)conditions.get(i);

      // 参照関係が作成されていないかチェックする
      boolean refFlag = cond.getReference();
      if(refFlag) {
        for(int j=(p_tiRoot.size()-1); j >= 0 ; j--) {
          TicketResourceInfo tiInfo = p_tiRoot.get(j);

          ResourceCondition oCond = tiInfo.getResourceCondition();

          // Here the existing entry's condition is asked whether it accepts this output, the
          // reverse direction of the call in connectInputResource.
          boolean ret = oCond.canConnect(cond);

          // Only the newest matching entry is updated. A referencing output condition that matches
          // no entry adds nothing.
          if(ret) {
            tiInfo.setInputProcess(this);

            oCond.setReference(refFlag);
            tiInfo.setResourceCondition(oCond);
            break;   // internalベースの参照関係でリソースが同じ参照関係

          }
        }

      }
      // すべてのインプットに存在せずに出てくるリソースはTicketResourceInfoを新しく作る
      else {

        // This step is recorded as the producer. A later step's connectInputResource can then
        // match the entry and add itself as a consumer.
        TicketResourceInfo ti = new TicketResourceInfo();

        ti.setResourceCondition(cond);
        ti.setInputProcess(this);

        p_tiRoot.addTicketResourceInfo(ti);
        mRefIndex = mRefIndex + 1;
      }
    }
  }

  /**
   *  self >> other
   * 順方向にRunListを流していく メソッド
   **/
  public void saveExternalLinkJdf(TicketProcess p_listProcess, JDFRoot root
                                  ,JDFNode p_jdfNode, TicketResourceInfoRoot p_tiRoot)
  {
      // Documentが流れたかを保持する
      boolean isSendApprovalSuccess = false;

      // Writes the links of p_listProcess into p_jdfNode's link pool, walking the root entries in
      // order. Where p_listProcess is among an entry's consumers, it gets an Input link. Where it
      // is the entry's producer, it gets an Output link. The approval flag carries across entries:
      // an ApprovalSuccess input is linked only after an earlier entry linked a document RunList
      // to this step. Example: entries [ApprovalSuccess, document RunList] give no ApprovalSuccess
      // link, while the reverse order gives both.
      JDFResourceLinkPool pool = p_jdfNode.GetResourceLinkPool();

      for(Iterator ite = p_tiRoot.iterator(); ite.hasNext();)
      {
          TicketResourceInfo tCon = (TicketResourceInfo)ite.next();
          TicketProcess inputProcess = tCon.getInputProcess();
          // Outputは複数存在する
          List outputProcess = tCon.getOutputProcess();
          ResourceCondition cond = tCon.getResourceCondition();

          int id = tCon.getId();
          String resourceType = cond.getResourceType();

          boolean optional = cond.getOptional();

          //self > other的なもの
          for(Iterator outputite = outputProcess.iterator(); outputite.hasNext();)
          {
              TicketProcess tempProcess = (TicketProcess)outputite.next();
              // Each entry adds at most one Input link for this step, because the loop stops after
              // the first link is written.
              if( tempProcess.equals(p_listProcess))
              {
                  // ApprovalSuccessはDocumentが流れた後にだけ繋げる
                  if( !resourceType.equals(TicketProcess.APPROVAL_SUCCESS)
                      || isSendApprovalSuccess )
                  {
                      // Only document RunLists linked on the consumer side set the flag;
                      // producer-side links never do.
                      if( cond.isDocumentRunList() )
                      {
                          isSendApprovalSuccess = true;
                      }
                      setInputResources( optional, outputProcess, pool, resourceType, cond
                                          ,root, id);
                      break;
                  }
              }
          }

          //other -> self的なもの
          if(inputProcess != null)
          {
              // Output links come from the entry's single producer. They are not held back by the
              // ApprovalSuccess rule.
              if( inputProcess.equals(p_listProcess))
              {
                  setOutputResources( optional,outputProcess, pool, resourceType, cond
                                      ,root, id);
              }
          }
      }
  }

    /**
     * インプットのResourceLinkを追加する
     */
    protected KElement setInputResources( boolean isopt, List outputProcess
                                ,JDFResourceLinkPool pool, String resourceType
                                ,ResourceCondition cond ,JDFRoot root, int id )
    {
        // ResourceLink生成
        KElement currentLink = null;
        // The link element name is the resource type plus Link; for example, RunList gives
        // RunListLink.
        currentLink = pool.AppendElement(resourceType + "Link");
        currentLink.SetAttribute("Usage", "Input");

        List uses = cond.getProcessUsage();
        // ProcessUsage is written only when the condition lists usages and none of them is "any".
        // The first usage in the list is used. Example: [Document, Marks] writes Document, while
        // [any] writes nothing.
        if( ( null != uses ) && ( 0 < uses.size() )
          && !cond.getProcessUsage().contains( TicketProcess.ANY ))
        {
          //server側で設定されている値に合わせる
          currentLink.SetAttribute("ProcessUsage", (String)cond.getProcessUsage().get(0));
        }

        // NewID or rRefで追加 （JobJDFと違う場合は新しく追加させる）
        if(cond.getReference())
        {
          // rRef指定
          KElement poolResource = root.GetResourcePool().GetElement(resourceType);
          // A referencing condition points at the ID of the resource of this type already in the
          // root pool, which must be present. Otherwise a new ID is built the same way
          // getResourceID builds one. No pool resource is added for an input link.
          currentLink.SetAttribute("rRef", poolResource.GetAttribute("ID"));
        }
        else
        {
          // 新IDの指定
          currentLink.SetAttribute("rRef", deleteColon( resourceType ).toUpperCase() + "-" + id);
        }

        return currentLink;
    }

    /**
     * アウトプットのResourceLinkを追加する
     */
    protected KElement setOutputResources( boolean isopt, List outputProcess
                                    ,JDFResourceLinkPool pool, String resourceType
                                    ,ResourceCondition cond ,JDFRoot root, int id )
    {
        KElement currentLink = null;
        // An optional output with no consumers yields no link and no pool resource, and null is
        // returned.
        if( isopt )
        {
            if( null == outputProcess || 0 == outputProcess.size() )
            {
                return currentLink;
            }
        }

        //Anyhowに対しては一時ファイル
        String oCond = cond.getMySelfResource();
        // For these outputs, only a resource in the root pool is created. No link is appended, and
        // null is returned.
        if(  oCond.equalsIgnoreCase( TicketProcess.ANYHOW )
            || oCond.equalsIgnoreCase( TicketProcess.NOANYHOW ) )
        {
            // JDFResourceアドレスの作成
            addRootResourcePool(resourceType, root, id);
            return currentLink;
        }

        currentLink = pool.AppendElement(resourceType + "Link");
        currentLink.SetAttribute("Usage", "Output");

        List uses = cond.getProcessUsage();
        if( ( null != uses ) && ( 0 < uses.size() )
          && !cond.getProcessUsage().contains( TicketProcess.ANY ))
        {
          //server側で設定されている値に合わせる
          currentLink.SetAttribute("ProcessUsage", (String)cond.getProcessUsage().get(0));
        }

        // NewID or rRefで追加 （JobJDFと違う場合は新しく追加させる）
        if(cond.getReference())
        {
          // rRef指定
          KElement poolResource = root.GetResourcePool().GetElement(resourceType);
          currentLink.SetAttribute("rRef", poolResource.GetAttribute("ID"));
        }
        else
        {
          // A new output ID also gets a matching root pool resource, so the link's rRef has a
          // target. addRootResourcePool skips it if that ID is already present.
          currentLink.SetAttribute("rRef", getResourceID(resourceType, id));
          addRootResourcePool(resourceType, root, id);
        }

        return currentLink;
    }

  /**
   * Adds an entry whose producer and consumer are both this step. connectInputResource uses it for
   * ANYHOW conditions and for NOANYHOW conditions that found no producer. Null arguments return
   * p_tiRoot unchanged, and the counter is not incremented.
   */
  public TicketResourceInfoRoot addMySelfResource(ResourceCondition cond, TicketResourceInfoRoot p_tiRoot)
  {

    if(cond == null || p_tiRoot == null)
    {
        return p_tiRoot;
    }

    TicketResourceInfo ti = new TicketResourceInfo();

    ti.setResourceCondition(cond);
    ti.setInputProcess(this);
    ti.setOutputProcess(this);

    p_tiRoot.addTicketResourceInfo(ti);
    this.mRefIndex = this.mRefIndex + 1;

    return p_tiRoot;

  }

  /**
    * Root部のResourcePoolに追記する
    * Screen枠のリソースには Lockedがついているので消す
    */
  private void addRootResourcePool(String resourceType, JDFRoot root, int id){

      // IDs are compared, ignoring case, against every existing pool child. Calling this twice for
      // the same type and id therefore adds only one resource. A new resource is a Parameter-class
      // resource in the scr namespace, with its ID taken from getResourceID.
      JDFResourcePool pool = root.GetResourcePool();

      Vector list = pool.GetPoolChildren();
      for ( int i=0; i<list.size(); i++)
      {
          if( getResourceID( resourceType, id ).equalsIgnoreCase(
                                                ((JDFResource)(list.elementAt(i))).GetID()))
          {
              return;
          }
      }

      JDFResource addResource = pool.AppendResource(
                                    resourceType, JDFResource.Class_Parameter,SCREEN_NAMESPACE_URI);
      addResource.removeLocked();
      addResource.SetID(getResourceID( resourceType, id ) );
  }

  /**
    * リソースIDを作成する
    * @param resourceType リソースタイプの名前
    * @return リソースID
    */
  private String getResourceID( String resourceType, int id )
  {
      // deleteColon removes only the first colon before the name is upper-cased. A null type gives
      // "-" followed by the id, for example "-7".
      return deleteColon( resourceType ).toUpperCase() + "-" + id;
  }

  /**
   * Does nothing when the root pool has no scr:MacroExpansionParams resource. Otherwise it marks
   * that resource Available and copies in the JDF form of proc's comment macro, if there is one.
   * proc may be a different step from this one.
   */
  public void makeMacroParams(TicketProcess proc, JDFRoot root){

    KElement root_macroparams = root.GetResourcePool().GetElement(SCR_MACRO_EXPANSION_PARAMS);
    if( root_macroparams == null ) return;

    root_macroparams.SetAttribute("Status", "Available");

    // フリーなファイル名と改定情報(文字情報）
    TextVariableInfo commentMacro = proc.getCommentMacro();
    if( null != commentMacro && null != commentMacro.exportToJDF() )
    {
      root_macroparams.CopyElement(
      ((JdfTextVariable)commentMacro.exportToJDF()).getJdfElement() );
    }

  } // makeMacroParams

  /**
   * Example: "scr:ProcessChain" gives "scrProcessChain". A second colon would remain in place.
   */
  private static String deleteColon(String resourceType) {
    if( resourceType == null ) return "";

    // deleteColon
    int idx = resourceType.indexOf(":");

    if(idx != -1) {
      return resourceType.substring(0, idx) + resourceType.substring(idx+1, resourceType.length());
    } else {
      return resourceType;
    }
  } // deleteColon


    /*********** INTERFACE ***********/
    public List getInputResourceCondition(){return null;}
    /**
     * Default Markに設定されたRunListを取得
     * @return 一致すれば返却
     */
  public TicketResourceInfo getDefaultMarkRunList()
  {
      return null;
  }
  /**
   * Markコンボのデフォルト選択IDを設定する
   */
  public void setDefaultMarkRunListID( String id )
  {
  }

    // アウトプットの接続条件を返す
     public List getOutputResourceCondition(List p_inputCondition){ return null; }

  public JDFNode saveJdf(JDFRoot root,JDFNode currentnode,int id){return null;}
    // default.jdfのパスを返す
    public abstract String getDefaultJDFPath();

    /**
     * Resolves the default file through the server accessor, using only the file-name part of
     * getDefaultJDFPath. Any failure, including a missing accessor, is logged as a warning. The
     * subclass's own path is then returned instead.
     */
    public String getDefaultJDF(){
        try{
            return mDefaultJDF.getDefaultJDFPath(
                getServerInfoAccessor().getDefTicketAccessor(),this).getAbsolutePath();
        }catch(Exception e){
            LoggerHolder.getLogger().warning(new LogMessage("failed :"+this.getClass()+
                " DefaultJDF. "+e, "getDefaultJDF()", "TicketProcess"));
            return getDefaultJDFPath();
        }
    }

  // default.jdfから初期値を設定する
  public abstract void spreadDefaultKey(JDFNode p_node);

  public abstract String getMatchingRule();

  public abstract String getInputResourceType();

  public abstract String getRubberImpositionURL();
  public abstract void setRubberImpositionURL( String p_strRubberURL);

  // for build
  public abstract boolean loadParams(JDFNode jdfNode,JdfProcess process);
    /**
     * Stores the node before delegating, so getScrJobName and getProcessResourcesXML can already
     * use it while loadParams runs.
     */
    public boolean loadParamsSuper(JDFNode jdfNode,JdfProcess process){
        mJDFProcessNode = jdfNode;
        return loadParams(jdfNode,process);}

  public abstract String getType();
  public abstract String getJobName();
  /**
   * Prefers scr:JobName and falls back to DescriptiveName. Returns null until loadParamsSuper has
   * stored a node.
   */
  public String getScrJobName() {
      if( null == mJDFProcessNode){return null;}

      if( mJDFProcessNode.HasAttribute("scr:JobName")) {
        return mJDFProcessNode.GetAttribute("scr:JobName");
      } else {
        return mJDFProcessNode.GetAttribute("DescriptiveName");
      }
  }

  public void setJDFRoot(JDFRoot jdfRoot) {
    mJDFProcessRoot = jdfRoot;
  }

  /**
   * Only position 0 is accepted in this class.
   */
  public boolean canUseProcess(int processPos){
      if(processPos == 0) return true;
      else return false;
    }

    /**
     * <p>
     * <code>getProcessResourcesXML</code>メソッドで取得できるパラメータが動的に編集可能な場合はtrue
     * を返します。
     * </p>
     * @return getProcessResourcesXMLメソッドで取得できるパラメータが動的に編集可能な場合はtrue
     */
    public boolean isEditableInExecuting() {return false;}

    /**
     * <p>
     * スケジューリング時のTicketクラス状態で、リソースXMLを取得します。
     * </p>
     * @return TicketProcess生成リソースXML
     */
    public String[] getProcessResourcesXML(  ) throws  EccException {
        // Throws EccException unless isEditableInExecuting is true, which it never is in this
        // class. Otherwise saveParameter writes the dialog values into the stored node. Each child
        // of that node's resource pool is then returned, in pool order, as namespaced XML. A null
        // node or pool yields an empty array.
        if(!isEditableInExecuting())
            throw new EccException("Can't edit TicketProcess. Type="+getType());
        JDFNode node = saveParameter( mJDFProcessRoot, mJDFProcessNode );
        List rets = new ArrayList();
        if(node != null){
            JDFResourcePool pool = node.GetResourcePool();
            if(pool!=null){
                for (Iterator iterator = pool.GetChildElementVector().iterator();iterator.hasNext();) {
                    JDFResource r = new JDFResource((KElement) iterator.next());
                    rets.add(toXMLString(r));
                }
            }
        }
        return (String[]) rets.toArray(new String[0]);
    }

    /**
     * <p>
     * Dialogのパラメータ情報をJDFノードに保存します。
     * </p>
     * @param jdfRoot パラメータを書き込むJDFルート
     * @param jdfNode パラメータを書き込むJDFノード
     * @return パラメータが書き込まれたJDFノード
     */
    public JDFNode saveParameter( JDFRoot jdfRoot, JDFNode jdfNode ) {
        return jdfNode;
    }

    /**
     * 名前空間を付けたXML文字列に変換する
     */
    protected String toXMLString( JDFElement p_JdfElement )
    {
        // An element that already has a parent is deep-copied first. The namespace declarations
        // added below then land on the copy, leaving the document that holds the original
        // unchanged. The default namespace is the JDF 1.1 schema, and scr uses the same URI as
        // SCREEN_NAMESPACE_URI.
        if( p_JdfElement == null )
        {
            return null;
        }

        // 既に親を持っているとき cloneして持つ
        JDFElement copyElement = p_JdfElement;
        if ( copyElement.getParentNode() != null )
        {
            Node copyNode = copyElement.cloneNode( true );
            copyElement = new JDFElement( copyNode );
        }

        copyElement.AddNameSpace("", "http://www.CIP4.org/JDFSchema_1_1");
        copyElement.AddNameSpace("scr", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        return copyElement.toXML();
    }

    /**
      * Default.jdfを更新する
      */
    public void updateDefaultParameter() throws DefTicketException, IOException{
         // Needs a server accessor to have been set. writeJDF returns without writing while
         // canSaveDefaultJDF is false, as it is in this class.
         mDefaultJDF.writeJDF(getServerInfoAccessor().getDefTicketAccessor(),this);
    }

    /**
     * Default.jdfを更新可能ならtrueを返す
     */
    public boolean canSaveDefaultJDF(){
        return false;
    }


    /**
     * 更新済みのJDFを返す
     * @param jdfRoot
     * @param jdfNode
     * @return 更新されたJDFルート
     */
    protected JDFRoot saveDefaultJDF(JDFRoot jdfRoot,JDFNode jdfNode)  {
        // Returning null makes writeJDF skip writing the temporary file and publishing it.
        return null;
    }

    /**
     * 自由な形で保持するチケット向け接続情報を取得します。
     * @return 自由な形で保持するチケット向け接続情報
     */
    public List getForceConnectInfo(){
        return null;
    }

    /**
     * 自由な形で保持するチケット向け使用版に応じた処理をします。
     */
    public void setUsePlateList(TicketPlateInfo [] p_plateinfo )
    {
    }

    /**
     * Inputオプション数 / Output オプション数の用に複数Inputのチケット向け使用版に応じた処理をします。
     */
    public void setConvertUsePlateList(TicketPlateInfo [] p_plateinfo, int index)
    {
    }

    /**
     * チケットに接続されたチケットTicketProcessを設定します。
     * @param process 接続されたTicketProcess
     */
    public void setInputTicketProcess(TicketProcess process){
        mInputTicketProcess = process;
    }


    public void clearInputTicketProcess(){
        mInputTicketProcess = null;
    }


    /**
     * 先行処理が接続している場合（Inputが存在する場合）にtrueを返す。
     */
    public boolean isInputExist(){
        return (mInputTicketProcess != null);
    }

    /**
     * ＤｅｆＪＤＦを解析してパラメータを設定します。
     * 
     * @throws IOException
     */
    public void expandDefaultJDF() throws IOException {
        // Requires setServerInfoAccessor to have been called first, because the accessor is
        // dereferenced before readJDF runs its own null check.
        mDefaultJDF.readJDF(getServerInfoAccessor().getDefTicketAccessor(), this);
    }
    
    /**
     * ＤｅｆＪＤＦを解析してパラメータを設定します。
     * 
     * @throws IOException
     */
    public void expandDefaultJDF(DefTicketAccessor defTicketAccessor) throws IOException {
        // Lets a caller pass the accessor directly. A null accessor makes readJDF throw
        // IOException.
        mDefaultJDF.readJDF(defTicketAccessor, this);
    }
    
    /**
     * FlowＪＤＦから情報を取得するためServerInfoAccessorが必要です。<br>
     * @param info　Ｉｎｆｏアクセス
     */
    public void setServerInfoAccessor(ServerInfoAccessor info){
        mServerInfoAccessor = info;
    }

    public ServerInfoAccessor getServerInfoAccessor(){
        return mServerInfoAccessor;
    }


  //TicketProcess拡張機能
    public String getTypeExtension(){return null;}
    
    public boolean isVersioning() {return false;}
    public boolean isLayoutOutput() {return false;}
    
    /**
     * Any other ticket type, including the initial 0, gives false.
     */
    public boolean isAppe() {
        switch(getTicketType()) { //Appeのチケットタイプ
        case 20:
        case 21:
        case 25:
        case 26:
        case 27:
            return true;
        }
        return false;
    }

    /**
     * チケットのDefaultJDFを操作するためのクラス。<br>
     */
    public static class DefaultJDF {
        /**
         * Only the last path element of getDefaultJDFPath is kept, and the accessor decides the
         * folder. For example, conf/layout.jdf gives layout.jdf.
         */
        public String getDefaultJDFName(TicketProcess p){
            String name = p.getDefaultJDFPath();
            return new File(name).getName();
        }
        
        public File getDefaultJDFPath(DefTicketAccessor a,TicketProcess p){
            return a.getDefTicket(getDefaultJDFName(p));
        }
        
        /**
         * writeJDF writes here first, then calls putDefTicket with the same file name.
         */
        public File getTempJDFPath(DefTicketAccessor a,TicketProcess p){
            return a.getTmpTicket(getDefaultJDFName(p));
        }
        
        /**
         * JDFを読み込んで設定を読み出す。<br>
         */
        public void readJDF(DefTicketAccessor a,TicketProcess process) throws IOException {
                // The whole file is read as UTF-8 into one string, in 1024-character chunks, and
                // then parsed. The first JDF node of the root goes to spreadDefaultKey, together
                // with a JdfProcess built over that root. The reader is closed in finally whether
                // parsing succeeds or throws.
                if(a == null)
                    throw new IOException("DefTicketAccessor is null.");
                BufferedReader in = null;
                try{
                    File file = getDefaultJDFPath(a, process);
                    in = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
                    int length = 0;
                    char [] read = new char[1024];
                    StringBuffer sb = new StringBuffer();
                    while((length = in.read(read,0,read.length)) != -1){
                        sb.append(read,0,length);
                    }
                    JDFDoc doc = new JDFDoc(0);
                    if(!doc.StringParse(sb.toString(),true)){
                    }
                    JDFRoot root = doc.GetJDFRoot();
                    process.spreadDefaultKey((JDFNode)root.GetvJDFNode().elementAt(0), new JdfProcess(root));
                }finally{
                    if(in != null)try{in.close();}catch(IOException ex){}
                    in = null;
                }
        }

        /**
         * チケットに固有の情報を保持するＪＤＦを書き出す。<br>
         * @throws IOException 処理失敗
         */
        public void writeJDF(DefTicketAccessor a,TicketProcess p
                ) throws IOException, DefTicketException
        {
            // Steps run in order. A null accessor throws IOException, and a step that cannot save
            // returns quietly. Otherwise the current default file is read and the step updates it.
            // Only when the step returns a root is it written to the temporary path and published
            // by name.
            if(a == null)
                throw new IOException("DefTicketAccessor is null.");
            if(!p.canSaveDefaultJDF())return;
            JDFRoot root = JDFReader.readJDF(getDefaultJDFPath(a,p).getAbsolutePath()).GetJDFRoot();
            JDFRoot procRoot = p.saveDefaultJDF(root,(JDFNode)root.GetvJDFNode().elementAt(0));
            if(procRoot != null){
                File file = getTempJDFPath(a, p);
                // The parent folder is created only when the temporary file does not exist yet and
                // its folder is missing.
                if(file != null && !file.exists()){
                    File parent = file.getParentFile();
                    if(parent != null && !parent.exists()){
                        parent.mkdirs();
                    }
                }
                JDFWriter.write(procRoot, file.getAbsolutePath());
                a.putDefTicket(getDefaultJDFName(p));
            }
        }
    }

}
