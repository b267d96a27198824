/*
 * Opens a flexible template, either from a file path or from a JDF node inside a ticket, and
 * exposes its settings. Both paths run charge(), which builds a SheetWorker, takes the first
 * sheet, checks that the layout's first sheet reference points to it, records the template
 * version, and creates the basic and plate setters. Any failed check sets mIsBadJdfFg; callers
 * should test isFailedReadJdf() first, because the sheet and setters stay null then. getCopyList()
 * and opeAccessFolder() then drive copying of the accessory folder through AccessControl.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.node.JDFNode;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.BasicSetter;
import jp.co.pelvalix.egleg.imposition.FlexManager;
import jp.co.pelvalix.egleg.imposition.ImpTopPartner;
import jp.co.pelvalix.egleg.imposition.PlateSetter;
import jp.co.pelvalix.egleg.imposition.VersionInfo;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;
import jp.co.pelvalix.egleg.ticket.impif.LCPSignature;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheetRef;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSignature;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class FlexManagerS implements FlexManager, ImpTopPartner {

    /** SheetWorker */
    private SheetWorker mSheetWorker;
    /** タブ無しの日付テンポラリフォルダの絶対パス */
    private String mURL    ;
    /** 支援する対象のLCPLayout */
    private LCPLayout mLayout;
    /** 支援する対象のLCPSheet */
    private SheetInfo mSheet;
    /** 支援する対象のLCPSheetRef */
    private LCPSheetRef mSheetRef;
    /** 基本設定 */
    private BasicSetter mBasic;
    /** 版切り設定 */
    private PlateSetter mPlate;

    /** JDFリード処理スルーフラグ */
    private boolean mIsBadJdfFg;

    /** アクセサリフォルダのアクセスコントローラ */
    private AccessControl mAccessory;

    
    /**
     * デフォルトコンストラクタです。
     */
    public FlexManagerS() {}
    
    
    /**
     * 推定処理において、テンプレートファイルを開くためのコンストラクタです。
     * @param pURL 推定処理において選択されたテンプレートファイルのフルパス(String)
     */
    public FlexManagerS(String pURL) {
        // The "Init" and "Beginning" debug lines bracket the load, so a missing "Beginning" shows
        // an early return.
        LoggerHolder.getLogger().debug(new LogMessage(
                "<<< Select_Flexible_Template >>> Init",
                "constructor(String)", "FlexManagerS"));

        if (null == pURL) {
            // A null path returns with nothing loaded and without marking a failure.
            return;
        }

        // A null document from the load marks the template as unreadable.
        JDFDoc pJDFDoc = ImpUtil.getRootForMemory(pURL);

        if (pJDFDoc == null) {
            mIsBadJdfFg = true;
            return;
        }

        // This constructor never sets mLayout or mSheetRef, so getLCPLayout builds a substitute
        // layout and getLCPSheetRefList holds null.
        charge(pJDFDoc.GetJDFRoot());
        LoggerHolder.getLogger().debug(new LogMessage(
                "<<< Select_Flexible_Template >>> Beginning",
                "constructor(String)", "FlexManagerS"));
    }//FlexManagerS


    /**
     * チケット内部において、テンプレートファイルを開くための
     * コンストラクタです。
     * @param pJDFNode チェック対象のＪＤＦノード(JDFNode)
     */
    public FlexManagerS(JDFNode pJDFNode) {
        LoggerHolder.getLogger().debug(new LogMessage(
                "<<< Load_Flexible_Ticket >>> Init",
                "constructor(JDFNode)", "FlexManagerS"));

        if (null == pJDFNode) {
            return;
        }

        // A node without a first LCPLayout is rejected before any sheet is read.
        if (null == new JdfProcess(pJDFNode).getJdfLCPLayout(1)) {
            mIsBadJdfFg = true;
            return;
        }

        charge(pJDFNode);

        // charge() may have marked the node bad, in which case the layout and sheet reference are
        // left unset.
        if (mIsBadJdfFg) {
            return;
        }

        mLayout = new JdfProcess(pJDFNode).getJdfLCPLayout(1);
        // Uses only the first layout part, cast to a signature, and its first sheet reference.
        JdfLCPSignature pSig
            = (JdfLCPSignature) mLayout.getLCPLayoutPart()[0];

        LCPSheetRef[] pSheetRefArr
            = pSig.getLCPSheetRef();
        mSheetRef = pSheetRefArr[0];

        LoggerHolder.getLogger().debug(new LogMessage(
                "<<< Load_Flexible_Ticket >>> Beginning",
                "constructor(JDFNode)", "FlexManagerS"));
    }

    /**
     * Order matters: the setters are created only after every check passes, so a failed load
     * leaves them null.
     */
    private void charge(JDFNode pJDFNode) {
        mSheetWorker = new SheetWorker(pJDFNode);

        // A node with no sheets counts as a bad template.
        if (mSheetWorker.getSheetList().size() == 0) {
            mIsBadJdfFg = true;
            return;
        }

        mSheet = (SheetInfo) mSheetWorker.getSheetList().get(0);

        // When a layout exists, the first sheet reference of its first part must name the first
        // sheet's ID, compared ignoring case; otherwise the load fails.
        if (null != new JdfProcess(pJDFNode).getJdfLCPLayout(1)
        && !((JdfLCPSignature) new JdfProcess(pJDFNode).getJdfLCPLayout(1)
                .getLCPLayoutPart()[0]).getLCPSheetRef(0).getRRef().equalsIgnoreCase(mSheet.getID())) {
            mIsBadJdfFg = true;
            return;
        }

        //アクティブテモプレートのテンプレートバージョンを取得
        JdfLCPLayout pLCPLayout = new JdfProcess(pJDFNode).getJdfLCPLayout(1);
        // A layout supplies the old template version to VersionWorker; without one the new version
        // is set instead.
        if (pLCPLayout != null) {
            VersionWorker.setOldTplVersion(pLCPLayout.getTplVersion());
        } else {
            VersionWorker.setNewTplVersion();
        }


        mBasic = new BasicSetterS(mSheet);
        mPlate = new PlateSetterS(mSheet);
    }

    /**
     * {@link ResourceDelivery}的考え方に従って、コピー対象のリストを作成して返します。
     * @return 生成されたリストのオブジェクト
     */
    public List getCopyList() {
        List rtnList = new ArrayList();


        // Returns a one-element list describing the temporary copy; the delete-all flag is true
        // only when a URL has been set.
        ResourceDelivery dummy = new ResourceDelivery();


        // テンポラリの格納
        if (mURL == null) {
            dummy.setAllDeleteFlag(false);
        } else {
            dummy.setAllDeleteFlag(true);
        }
        dummy.setCopyURL(mURL);
        dummy.setKind(1);
        dummy.setStructure("001");
        rtnList.add(dummy);

        return rtnList;
    }//getCopyList

    
    //##################################
    //以下、FlexManagerインタフェース

//################################
//############# VersionInfoの取得 #############

    public VersionInfo getVersionInfo() {
        // Needs a successful load, since it reads the sheet's template version.
        return VersionWorker.makeVersionInfo(mSheet.getTplVersion());
    }
  
    public boolean isVaidVersion() {
        return VersionWorker.isVaidVersion(mSheet.getTplVersion());
    }

//##################################
//############# AccessoryGathering チェックの処理 #############
    public boolean isAccessoryGathering() {
        return ButtonKeeper.isAccessoryGatheringForRubber(mSheet);
    }
    
    public int getAccessoryGathering() {
        return ButtonKeeper.getAccessoryGatheringForRubber(mSheet);
    }

//##################################
//############# テンプレートファイルのフルパスの取得 #############
    public String getURL () {
        return mURL;
    }
    /**
     * テンプレートファイルのフルパスのセットを行います。
     */
    public void setURL(String pURL) {
        this.mURL = pURL;
    }
//################################
//############# JDF要素群へのアクセサの取得 #############
    /** 
     * JDFLayoutの取得を行います。
     * @return セットされたLCPLayout
     */
    public LCPLayout getLCPLayout () {

        // Without a loaded layout, each call builds a new signature, sheet reference and layout
        // whose reference and the sheet's ID are both set to this class name, so the reference
        // check in charge() would match; note this changes the sheet's ID.
        if (mLayout == null) {
            // Sheet->SheetRef->Layoutと遡って作ればいい。
            LCPSignature pSig = JdfLCPSignature.create();
            LCPSheetRef pSR   = JdfLCPSheetRef.create();
            pSR.setRRef(this.getClass().getName());
            pSig.addLCPSheetRef(pSR);

            LCPLayout pLayout = JdfLCPLayout.create();
            pLayout.addLCPLayoutPart(pSig);

            mSheet.setID(this.getClass().getName());

            return pLayout;

        } else {

            return mLayout;

        }

    }
    
    public JdfLCPSheet getSheet() {
        return mSheet;
    }
    /**
     * JDFSheetの取得を行います。<br>
     * 展開対象からSheetを任意数取得します。<br>
     * @return LCPSheetのリスト
     */
    public List getLCPSheetList () {

        List rtnList = new ArrayList();
        rtnList.add(mSheet);

        return rtnList;

    }
    
    /**
     * JDFSheetRefの取得を行います。<br>
     * 展開対象からSheetRefを任意数取得します。<br>
     * @return LCPSheetRefのリスト
     */
    public List getLCPSheetRefList () {

        List rtnList = new ArrayList();
        rtnList.add(mSheetRef);

        return rtnList;

    }
    
//##################################
//############# 名前の取得 #############

    public String     getName() {
        // Drops the first two characters and the last four, so "xxTemplate.jdf" gives "Template";
        // a name shorter than six characters throws.
        String name = mSheet.getOriginalURL();
        // 先頭2文字と末尾4文字(拡張子)を除く
        name     = name.substring(2, name.length()-4);
        return name;
    }

//##################################
//############# アクセサリフォルダの処理 #############

    /**
     * アクセサリフォルダの処理をおこないます。
     * @param pAccessLoc AcceｓｓｏｒｙのURL
     */
    public boolean opeAccessFolder(String pAccessLoc) {
        // Replaces any earlier controller, built from the copy list, an empty second list and the
        // given location.
        mAccessory = new AccessControl(getCopyList(),
                                       new ArrayList(),
                                       pAccessLoc);

        return mAccessory.operateFolder();
    }//opeAccessFolder

    /**
     * アクセサリフォルダの処理の終了を読み出し元で取得するためのメソッドです。<br>
     * なお、アクセスコントローラが生成されていない場合は
     * trueを断定的にリターンする事とします。
     * @return アクセスコントローラの処理結果
     */
    public boolean waitAccessory() {
        // Reports true when no folder operation has been started.
        if (mAccessory == null) return true;

        return mAccessory.waitAccessory();
    }//waitAccessory
    
    
//##################################
//############# チェックエラー情報の取得 #############

    public boolean isFailedReadJdf() {
        return mIsBadJdfFg ;
    }

//##################################
//############# 基本設定・版設定の取得 #############
    public double getBleedTop() {
        return mBasic.getBleedTop();
    }
    public double getBleedBottom() {
        return mBasic.getBleedBottom();
    }
    public double getBleedLeft() {
        return mBasic.getBleedLeft();
    }
    public double getBleedRight() {
        return mBasic.getBleedRight();
    }
    public double getFilmTop() {
        return mBasic.getFilmTop();
    }
    public double getFilmBottom() {
        return mBasic.getFilmBottom();
    }
    public double getFilmLeft() {
        return mBasic.getFilmLeft();
    }
    public double getFilmRight() {
        return mBasic.getFilmRight();
    }
    public double[] getPlateSize()  {
        // The plate and paper sizes are read for the "Front00" key only.
        return mPlate.getPlateSize("Front00");
    }
    public double[] getPaperSize() {
        return mPlate.getPaperSize("Front00");
    }
    public boolean  getCompatible() {
        return mPlate.getCompatible();
    }
    
}//FlexManagerS
