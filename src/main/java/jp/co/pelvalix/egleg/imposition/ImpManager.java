package jp.co.pelvalix.egleg.imposition;

import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.sub.SignatureInfo;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.TplVersion;

/**
 * imp.zip(テンプレート）とIDML（JavaFw)を保持するためのAdapter
 * 印刷チケットとIDML（JavaFw）やLCPの変換を仲介します。
 */
public interface ImpManager extends Cloneable {

    
    /**
     * Javaフレームワークのテンプレートとして印刷チケットを読み込んだかを示す情報を返します。
     * 
     * @return Javaフレームワークのテンプレートとして読み込んだ場合true
     */
    boolean isJavaFwTpl();
    
    /**
     * Layoutリストを返します。
     * 
     * MPLayout　が複数ある場合にはLayoutを出力順序順に並べ替えて返します。
     * @return 出力Layout情報
     */
    List getLayoutList();
    
    /**
     * Layoutを出力順序の先頭で返します。
     * 
     * MPLayout　が複数ある場合に出力順序の先頭のLayoutを返します。
     * @return 出力Layout情報
     */
    Layout getBasicLayout();
    
    /**
     * Layoutをprivateで保持しているList中から返します。
     * 
     * @param k Layout配列でのインデックス
     * @return 出力Layout情報
     */
    Layout getBasicLayout(int k);
    
    /**
     * 一番目のPlateLayoutをPrivateで持っているListの中から返します。
     * 
     * @return プレートレイアウト
     */
    Layout getPlateLayout();
    /**
     * 指定したLayout番目のPlateLayoutをPrivateで持っているListの中から返します。
     * @param k　Layout配列での実際のインデックス
     * @return プレートレイアウト
     */
    Layout getPlateLayout(int k);
    
    /**
     * 一番目のDividedLayoutをprivateで持っているListの中から返します。
     * 
     * @return 分割レイアウト
     */
    Layout getDividedLayout();
    
    /**
     * 指定したLayout番目のDividedLayoutをprivateで持っているListの中から返します。
     * @param k　Layout配列での実際のインデックス
     * @return 分割レイアウト
     */
    Layout getDividedLayout(int k);
    
    /**
     * 印刷チケットのGroupInfoTypeに存在する「/mergeInfo」の「/PJobs」の情報
     * @return PJobsレイアウト
     */
    Layout getPjobLayout();
    
    /**
     * プレートのように単一Layoutによる出力テンプレートを設定する為の情報を設定します。
     * 
     * @param name　プレートテンプレート名
     * @param path　プレートのURLフルパス
     * @param aIdx 所属ランク配列
     * @return 成否
     */
    boolean addPlate(String name, String path, int[] aIdx);

    /**
     * プレートに紐付くエラー数　Flex用
     * @param path　テンプレートのURLフルパス
     * @return エラー数
     */
    int getErrInPlate(String path);
    
    /**
     * プレートに紐付くワーニング数　Flex用
     * @param path　テンプレートのURLフルパス
     * @return ワーニング数
     */
    int getWarnInPlate(String path);
    
    /**
     * 指定した件数範囲でのエラーListを取得する。
     * @param path　テンプレートのURLフルパス
     * @param a 所属ランク配列
     * @return エラーList
     */
    List getErrInSig(String path, int[] a);

    /**
     * 指定した件数範囲でのワーニングListを取得する。
     * @param a 所属ランク配列
     * @return ワーニングList
     */
    List getWarnInSig(int[] a);

    /**
     * プレート指定時に必要なURLを設定します。
     * @param url　Wizardで入力されたimp.zipのURL（ark::)
     */
    void setUrlAtSettingImp(String url);

    /**
     * 全体クリープ値を取得します。
     * @return クリープ値
     */
    double getAllCreep();

    /**
     * グループクリープ値を取得します。
     * @return グループごとのクリープ値
     */
    Map getGroupCreep();
    
    /**
     * Sheet用のIJDFリファレンスを取得します。
     * @return IJDFリファレンス
     */
    List getSheetRefList();
    
    /**
     * Layoutの編集用の画面要素のセットを保持しているLayoutInfoを返します。
     * 
     * LayoutInfoにより、各入力項目や画面表示の文字の設定を行う
     * @return 編集用LayoutInfo
     */
    LayoutInfo getLayoutInfo();
    
    /**
     * 面付情報の編集用の画面要素のセットを保持しているSignatureInfoを返します。

     * SignatureInfoにより、各入力項目や画面表示の文字の設定を行う
     * @return 編集用Signature
     */
    SignatureInfo getSignatureInfo();

    /**
     * 面付情報の編集用の画面要素のセットを保持しているList<ItemInfo>を返します。
     * ItemInfoにより、各入力項目や画面表示の文字の設定を行う
     * @return 編集用ItemInfoのList
     */
    List getItemInfoList();
    
    /**
     * バージョン情報を取得する。
     * @return バージョン情報
     */
    VersionInfo getVersionInfo();
    
    /**
     * バージョン情報を取得する
     * @param k　インデックス
     * @return バージョン情報
     */
    VersionInfo getVersionInfo(int k);

    /**
     * バージョンを設定する。
     * @param tplVersion バージョン
     */
    void setTplVersion(TplVersion tplVersion);
    
    /**
     * バージョン情報を有効かを返す。
     * @return 有効な場合true
     */
    boolean isVaidVersion();

    /**
     * LCPレイアウトを取得する。
     * @return LCPレイアウト
     */
    LCPLayout getLCPLayout();

    /**
     * LCPシートリストを取得する。
     * @return LCPシートリスト
     */
    List getLCPSheetList();

    /**
     * LCPシートRefリストを取得する。
     * @return LCPシートRefリスト
     */
    List getLCPSheetRefList();

    /**
     * LCPレイアウトを取得する。
     * @return LCPレイアウト
     */
    LCPLayout getLCPLayoutForPageProgress();

    /**
     * LCPシートを取得する。
     * @return LCPシートの配列
     */
    public LCPSheet[] getLCPSheetForPageProgress();

    /**
     * JDFの読み込みに失敗したかを返す。
     */
    public boolean isFailedReadJdf();
	public boolean isFailedAddJdf(String txt);

    /**
     * 全てのパッケージデータが最初にJDF設定無しを選択しているかチェックする
     * @return true=設定無し、false=設定
     */
    boolean isAllAccessGatheringByNone();
    
	/**
	 * Same name as in FlexManager, which also has an int getAccessoryGathering.
	 */
	boolean isAccessoryGathering();
    /**
     * add, oneUp, oneDown and inputSigNumber take a single position no, while the int[] methods
     * take several positions at once.
     */
    boolean add(String url, String name, int no);
	List delete(int[] intArray);
	List getLockListForNoSetButton();
	boolean merge(int[] intArray, boolean b);
	boolean group(int start, int end, String sigNo, boolean fixed, double initailCreep, double totalCreep);
	boolean cancel(int[] intArray);
	boolean copyAdd(int[] intArray);
	boolean oneUp(int no);
	boolean oneDown(int no);
	void inputSigNumber(Integer in, int no);
	/**
	 * BasicSetter and DivideSetter both extend SigSetter, so what these return can be passed to
	 * callSigChange.
	 */
	BasicSetter getBasicSetter(int no);
	PlateSetter getPlateSetter(int no);
	DivideSetter getDivideSetter(int no);
	void callSigChange(SigSetter setter, int[] tmpSigIndex);
	File saveToFolder();
	boolean saveToTicket(TicketProcess proc, JDFRoot root, JDFNode resource, int jIdx);
	boolean opeAccessTpl(String url);
	/**
	 * opeAccessFolder and waitAccessory match ImpTopPartner's signatures, though this interface
	 * does not extend it.
	 */
	boolean opeAccessFolder(String jcName);
	boolean waitAccessory();
	boolean checkFreePageNoPageSize();
	boolean checkFreeTotalPagePageNo();
	boolean checkSameMaxPageAtMerge(int[] intArray);
	boolean checkSelectedSameSig(int[] index);
	/**
	 * The returned maps and lists are raw types, so callers cast their entries.
	 */
	HashMap checkGeneral4OnSaving();
	HashMap checkGeneral4OnGrouping(int[] intArray, String pageScheme);
	List checkCreepNotCompatible();
	boolean checkHasNotCompatible();
	boolean checkHasAutoOff();
	List checkAutoOffContinueNumber();
	int[] checkHasFreeSigNotMerge();
	boolean checkContinueNumber(int[] intArray);
	boolean checkHasFreeSig(int[] intArray);
	boolean checkHasFreeSigNotMergeGroup(int[] intArray);
	List checkHasErrorCenterOffSet(List offSet);
	List getSigURLPathList();
	List getLockDeleteList();
	boolean isNewImp();
	void setHfJcName(String hfJcName);
	void setOriginalPath(String original);
	public String getThumbNailFrontPath();
	public String getThumbNailBackPath();
	/**
	 * Redeclared public because Object.clone is protected. This lets callers clone through the
	 * interface.
	 */
	public Object clone();
}
