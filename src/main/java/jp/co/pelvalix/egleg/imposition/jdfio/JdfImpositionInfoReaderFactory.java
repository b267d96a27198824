/*
 * Builds an imposition info reader from a ticket's LCP layout resources. parseJdfTicket runs
 * initialize, createSheetTpls, allocateMarkID_exceptForNombre, createLayoutTpl and
 * allocateMarkID_forNombre in that order, and each step reads fields set by the steps before it.
 * initialize takes the first input LCPLayout and the LCPSheets it references, then checks their
 * template versions. createSheetTpls turns each sheet into a DmnSheet keyed by sheet ID, and
 * createLayoutTpl builds a tree of sig-group readers whose signatures hold copies of those sheets.
 * Both mark ID passes draw from the single counter mMarkID.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.ImpJDFVerMan;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReaderFactory;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnAccessory;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnNombre;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnPlateSurface;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnSheet;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnSurface;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfFImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSigGroupReader;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.LcpConvertUtil;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.Creep;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;
import jp.co.pelvalix.egleg.ticket.impif.LCPSigGroup;
import jp.co.pelvalix.egleg.ticket.impif.LCPSignature;
import jp.co.pelvalix.egleg.ticket.impif.LayoutCreationParams;
import jp.co.pelvalix.egleg.ticket.impif.TplVersion;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 *
 * ImpositionInfoReaderFactoryのJDFでの実装クラス。
 */
public class JdfImpositionInfoReaderFactory implements ImpositionInfoReaderFactory {
    /**
     * DmnSheetのマップ
     */
    private Map mDmnSheetMap = null;

    /**
     * JdfFImpositionInfoReader
     */
    private JdfFImpositionInfoReader mImpositionInfoReader = null;

    /**
     * LCPLayout
     */
    protected LCPLayout mLCPLayout = null;

    /**
     * TicketProcess
     */
    private TicketProcess mTicket = null;
    /**
     * LCPSheetList
     */
    protected List mLCPSheetList = null;

    /**
     * マークID
     */
    protected  int mMarkID = 0;

    /**
     *
     * コンストラクタ。
     * @param inTicket チケットプロセス
     */
    public JdfImpositionInfoReaderFactory(TicketProcess inTicket) {
        // The ticket is only stored here; a null ticket is rejected later, when initialize runs.
        mTicket = inTicket;

    }

    /**
     * {@inheritDoc}
     */
    public ImpositionInfoReader parseJdfTicket() throws LcpParseException {
         // Order matters here. createSheetTpls needs mLCPLayout and mLCPSheetList from initialize.
         // The non-nombre pass walks mDmnSheetMap before createLayoutTpl makes the per-signature
         // sheet copies. The nombre pass then walks the reader tree and continues the same
         // counter.
         initialize();
         createSheetTpls();
         allocateMarkID_exceptForNombre();
         createLayoutTpl();
         // The root group returned by the reader is the starting point of the recursive nombre
         // numbering.
         allocateMarkID_forNombre(mImpositionInfoReader.getSigGroup());
         return mImpositionInfoReader;
    }

    /**
     * 初期化処理。
     * @throws LcpParseException すべてのLCPLayoutのデータをLCPSheetListに退避させたり、
     * LCPLayout, LCPSheetのテンプレートの有効性を確認します。
     */
    public void initialize() throws LcpParseException {

        if (mTicket == null) {
            throw new LcpParseException("TicketProcess is null.");
        }

        // Only the first input LCPLayout is used; any further ones are ignored.
        List layouts = mTicket.getResources("scr:LCPLayout", "Input");
        if (layouts.size() < 1) {
            throw new LcpParseException("NotFound LCPLayout resource.");

        }
        mLCPLayout = (LCPLayout) layouts.get(0);

        mLCPSheetList = new ArrayList();
        // Sheets are looked up in rRef order and kept in that order. A null rRef array leaves the
        // list empty, so no sheet templates are built.
        String[] resID = mLCPLayout.getRRefs();
        if (resID != null) {
            for (int i = 0; i < resID.length; i++) {
                JdfResource lcpSheet = mTicket.getLCPSheet(resID[i]);
                mLCPSheetList.add(lcpSheet);
            }
        }

        // Resetting the counter makes a repeated parse number marks from 0 again.
        mMarkID = 0;


        if (mLCPLayout != null) {
            // The layout's template version is checked first, then each sheet's version in list
            // order. The first invalid one stops initialization with the matching exception.
            TplVersion lcpLayoutTplVer = mLCPLayout.getTplVersion();
            boolean validateLayoutTpl
                = ImpJDFVerMan.getInstance().isValid(lcpLayoutTplVer);

            if (!validateLayoutTpl) {
                throw new InvalidLCPLayoutException();
            }
            Iterator iter = mLCPSheetList.iterator();
            while (iter.hasNext())  {
                // Entries come from getLCPSheet as JdfResource, so they must actually be LCPSheet
                // instances for this cast to succeed.
                LCPSheet lcpSheet = (LCPSheet) iter.next();
                TplVersion lcpSheetTplVer = lcpSheet.getTplVersion();
                if (!ImpJDFVerMan.getInstance().isValid(lcpSheetTplVer)) {
                    throw new InvalidLCPSheetException();
                }
            }
        }
    }

    /**
     * すべてのシートLCPテンプレートを生成します。
     */
    public void createSheetTpls() throws LcpParseException {
        // Every sheet template is built with this same layout directory.
        String lcpDirectory = mLCPLayout.getDirectory();

        // The map is keyed by sheet ID, so a duplicate ID keeps only the last sheet. HashMap order
        // also decides the order in which the first mark ID pass visits the sheets.
        mDmnSheetMap = new HashMap();
        for (Iterator iter = mLCPSheetList.iterator(); iter.hasNext();) {
            LCPSheet sheet = (LCPSheet) iter.next();
            DmnSheet tpl = null;
            try {
                tpl = new DmnSheet(sheet, lcpDirectory);
                mDmnSheetMap.put(sheet.getID(), tpl);
            } catch (LcpParseException ex) {
                // A sheet that fails to parse fails the whole parse.
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * JdfSigSetInfoReaderのファクトリメソッド
     * @param lcpSig lcpSignature
     * @return JdfSigSetInfoReaderオブジェクト
     * @throws LcpParseException ネガティブチェックの例外。
     */
    private JdfSigSetInfoReader createSigSetReader(LCPSignature lcpSig)
        throws LcpParseException  {
        // Each sheet ref is resolved through mDmnSheetMap, and refs with no template are skipped
        // silently. For example, ref A with amount 2 and ref B with a null amount give the
        // signatures A, A, B.
        JdfSigSetInfoReader sigSetInfo = new JdfSigSetInfoReader();
        sigSetInfo.setIsAutoNumbering(lcpSig.getAutomated());

        LCPSheetRef[] sheetRef = lcpSig.getLCPSheetRef();

        for (int i = 0; i < sheetRef.length; i++) {

            String ref = sheetRef[i].getRRef();

            DmnSheet tpl = (DmnSheet) mDmnSheetMap.get(ref);
            if (tpl == null) {
                continue;
            }

            int amount = amount(sheetRef[i].getAmount());
            for (int n = 0; n < amount; n++) {
                // Each signature receives its own copy of the template, so an amount of 3 yields
                // three separate sheet objects.
                JdfSignatureInfoReader sigInfo = new JdfSignatureInfoReader(tpl.copy());
                sigSetInfo.addSignatureInfoReader(sigInfo);
            }
        }
        return sigSetInfo;
    }


    /**
     * 引数の数量が0以上の場合は、整数値を返します
     * 引数の数量が負の場合は例外。但しNULLの場合は1を返す
     * @param inAmount 数量
     * @exception LcpParseException 引数の数量が負の場合は例外。
     * @return 引数の数量が有効な場合はinAmountをそのまま返す。 (引数inAmountがNULLの場合は1)
     */
    private int amount(Integer inAmount) throws LcpParseException {

        // A missing amount counts as one, and zero is accepted and produces no instances. For
        // example, 3 returns 3, null returns 1, 0 returns 0, and -1 throws.
        if (inAmount == null) {
            return 1;
        }

        int am = inAmount.intValue();
        if (am < 0) {
            throw new LcpParseException("scr:Amount must be Positive Value.");
        }
        return am;
    }

    /**
     * インポジションタイプを返します。
     * @throws LcpParseException LayoutCreationParamsが見つからなかった場合の例外。
     * @return インポジションタイプ (FitContentPageの場合は1、それ以外は0)
     */
    protected int getImpositionType() throws LcpParseException {
        // The first input LayoutCreationParams decides the type: FitContentPage true gives 1,
        // false gives 0. If there is none, the method throws.
        List layout = mTicket.getResources("scr:LayoutCreationParams", "Input");
        if (layout.size() > 0) {
            LayoutCreationParams fullLCP = (LayoutCreationParams) layout.get(0);
            boolean fitContent = fullLCP.getFitContentPage();
            if (fitContent) {
                return 1;
            }
            return 0;
        }
        throw new LcpParseException("NotFound LayoutCreationParams.");
    }

    /**
     * インポジションテンプレートを生成します。
     */
    public void createLayoutTpl() throws LcpParseException {

        // The reader parses the layout itself first. The imposition type and the root group are
        // then set on it.
        mImpositionInfoReader = new JdfFImpositionInfoReader();
        mImpositionInfoReader.parseJdfTicket(mLCPLayout);


        mImpositionInfoReader.setImpositionType(getImpositionType());

        JdfSigGroupReader rootTpl = createRootSigGroupReader();

        mImpositionInfoReader.setRootSigGroup(rootTpl);

    }

    /**
     * JdfSigGroupReaderのファクトリメソッド。
     * @param inBindingType LCPでの綴じ方指定。
     * @param inCreep クリープ情報
     * @param inHasCover 表紙有り無しの指定 nullの場合は指定無しとみなし、無視される。
     * @return JdfSigGroupReader
     * @throws LcpParseException ネガティブ処理の例外。
     */
    private JdfSigGroupReader createSigGroupReader(String inBindingType,
                                               Creep inCreep,
                                               Boolean inHasCover)
        throws LcpParseException {

        if (inBindingType == null) {
            throw new LcpParseException("inBindingType is null.");
        }
        JdfSigGroupReader sigGroup = new JdfSigGroupReader();


        // convertBindingType returns -1 for a scheme it does not recognize, and that case is
        // turned into a parse error.
        int bindingType = LcpConvertUtil.convertBindingType(inBindingType);

        if (bindingType == -1) {
            throw new LcpParseException("Unknown inBindingType. inBindingType="
                                    + inBindingType);
        }
        sigGroup.setBindingType(bindingType);

        // When a Creep is present, both InitialCreep and TotalCreep are required. They are
        // converted with UnitConverter.ptToMm before being stored. Without a Creep, creep is
        // switched off.
        if (inCreep != null) {
            Double InitialCreepDouble = inCreep.getInitialCreep();
            Double totalCreepDouble = inCreep.getTotalCreep();

            if (InitialCreepDouble == null) {
                throw new LcpParseException("NotFound InitialCreep.");
            }
            if (totalCreepDouble == null) {
                throw new LcpParseException("NotFound TotalCreep.");
            }

            sigGroup.setIsCreep(true);
            sigGroup.setInitialCreep(UnitConverter.ptToMm(InitialCreepDouble));
            sigGroup.setTotalCreep(UnitConverter.ptToMm(totalCreepDouble));
        } else {
            sigGroup.setIsCreep(false);
        }
        // A null cover flag leaves the reader's own default untouched.
        if (inHasCover != null) {
            sigGroup.setHasCover(inHasCover);
        }

        return sigGroup;
    }

    /**
     * RootのJdfSigGroupReaderを生成する
     */
    private JdfSigGroupReader createRootSigGroupReader() throws LcpParseException {

        // The root group takes its binding type, creep and cover settings from the layout itself.
        JdfSigGroupReader sigGroup =
            createSigGroupReader(mLCPLayout.getPageDistributionScheme(),
                           mLCPLayout.getCreep(),
                           mLCPLayout.getHasCover());

        LCPLayoutPart[] layoutPart = mLCPLayout.getLCPLayoutPart();

        // An LCPSigGroup part becomes one child group, with no amount applied. An LCPSignature
        // part becomes amount sig-sets, each built from scratch. Any other part type is ignored.
        // For example, a signature with amount 2 whose sheet ref has amount 3 yields 2 sig-sets of
        // 3 sheet copies each.
        for (int i = 0; i < layoutPart.length; i++) {

            if (layoutPart[i] instanceof LCPSigGroup) {
                sigGroup.addImpositionPart(
                    createChildSigGroupReader((LCPSigGroup) layoutPart[i]));
            } else if (layoutPart[i] instanceof LCPSignature) {
                LCPSignature lcpSig = (LCPSignature) layoutPart[i];

                int amount = amount(lcpSig.getAmount());

                for (int n = 0; n < amount; n++) {
                    sigGroup.addImpositionPart(
                        createSigSetReader(lcpSig));
                }
            }
        }

        return sigGroup;
    }

    /**
     * 子のJdfSigGroupReaderのファクトリメソッド
     * @param inLCPSigGroup LCPSigGroup
     * @return JdfSigGroupReader
     * @throws LcpParseException ネガティブ処理の例外。
     */
    private JdfSigGroupReader createChildSigGroupReader(LCPSigGroup inLCPSigGroup)
        throws LcpParseException {

        if (inLCPSigGroup == null) {
            throw new LcpParseException("inLCPSigGroup is null.");
        }

        String bindingType = inLCPSigGroup.getPageDistributionScheme();

        Boolean hasCover = inLCPSigGroup.getHasCover();

        JdfSigGroupReader sigGroup
            = createSigGroupReader(bindingType,
                                   inLCPSigGroup.getCreep(),
                                   hasCover);

        // Child groups hold only signatures, never nested groups, so the reader tree is at most
        // two group levels deep.
        LCPSignature[] lcpSig = inLCPSigGroup.getLCPSignature();
        for (int i = 0; i < lcpSig.length; i++) {
            int amount = amount(lcpSig[i].getAmount());

            for (int n = 0; n < amount; n++) {
                JdfSigSetInfoReader sigSetTpl = createSigSetReader(lcpSig[i]);
                sigGroup.addImpositionPart(sigSetTpl);
            }
        }

        return sigGroup;
    }

    /**
     * 領域が排他関係無い、仕上がりサイズ等の情報についてのID割り振り。
     */
    public void allocateMarkID_exceptForNombre() {
        // Each non-nombre accessory of a template sheet is numbered once here, before any
        // signature copies exist.
        Iterator iter = mDmnSheetMap.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();

            DmnSheet sheet = (DmnSheet) entry.getValue();

            Iterator accessoryIter = getAllAccessories(sheet);

            setMarkIDExceptForNombre(accessoryIter);
        }
    }

    /**
     * すべてのDmnAccessoryのイテレーターを返す。
     * @param inSheet DmnSheet
     * @return すべてのDmnAccessoryのイテレーター
     */
    private Iterator getAllAccessories(DmnSheet inSheet) {
        List list = new ArrayList();

        // The front surface is always read. The back surface is read only when hasBackFlat is
        // true, and for each surface both accessory iterators are collected.
        DmnSurface frontSurface = inSheet.getSurface(true);

        add(list, frontSurface.getAccessoryIter(true));
        add(list, frontSurface.getAccessoryIter(false));

        if (inSheet.hasBackFlat()) {
            DmnSurface backSurface = inSheet.getSurface(false);
            add(list, backSurface.getAccessoryIter(true));
            add(list, backSurface.getAccessoryIter(false));
        }

        // An axis uses two plate positions when its division count is positive and its page count
        // is no greater than it. Otherwise it uses one. For example, divCount (2,0) and pageCount
        // (2,4) give xIterate 2 and yIterate 1, so plates (0,0) and (1,0) are visited, front and
        // back. If either pair is null, plates are skipped.
        IntXyPair divCount = inSheet.getPlateSeparationLine();
        IntXyPair pageCount = inSheet.getPageCountXY();
        if (divCount != null && pageCount != null) {
            // ページカウントと、分割数の関係は以下のようになる事。
            // PageCount  plateCount  1: 1)
            //                                 2) まれに1 とくに意味なし
            // PageCount  plateCont   2: 1) 1ColumnImposition
            //                                2) ２つの面付けパターン
            //

            int xIterate = 1;
            if (divCount.getX() > 0 && pageCount.getX() <= divCount.getX()) {
                xIterate = 2; // 1)のケース
            }
            int yIterate = 1;
            if (divCount.getY() > 0 && pageCount.getY() <= divCount.getY()) {
                yIterate = 2; // 1)のケース
            }

            for (int xpos = 0; xpos < xIterate; xpos++) {
                for (int ypos = 0; ypos < yIterate; ypos++) {

                    DmnPlateSurface plateFrontSurface = inSheet.getPlateSurface(true, xpos, ypos);
                    // A plate position with no surface is skipped rather than failing.
                    if (plateFrontSurface != null) {
                        add(list, plateFrontSurface.getAccessoryIter(true));
                        add(list, plateFrontSurface.getAccessoryIter(false));
                    }
                    DmnPlateSurface plateBackSurface = inSheet.getPlateSurface(false, xpos, ypos);
                    if (plateBackSurface != null) {
                        add(list, plateBackSurface.getAccessoryIter(true));
                        add(list, plateBackSurface.getAccessoryIter(false));
                    }
                }
            }
        }
        // List order is front surface, back surface, then plates in x-major order. This is the
        // order in which mark IDs get assigned.
        return list.iterator();
    }

    /**
     * 引数のイテレータがnullの場合は何もせず、
     * イテレータが存在する場合はlistにオブジェクトを追加する。
     * @param inList リスト
     * @param inIter イテレータ
     */
    private void add(List inList, Iterator inIter) {
        // The given iterator is drained into the list, so it cannot be reused afterwards.
        if (inIter != null) {
            while (inIter.hasNext()) {
                inList.add(inIter.next());
            }
        }
    }

    /**
     * 掲示重複可否付属品についてのID割り振り。
     */
    public void allocateMarkID_forNombre(SigGroupInfoReader sigGroupInfo) {
        // Children are visited in iterator order. Groups recurse, sig-sets number their
        // signatures' nombres, and any other child type is ignored.
        Iterator sigGroupChilds = sigGroupInfo.getIerator();

        while (sigGroupChilds.hasNext()) {
            Object obj = sigGroupChilds.next();
            if (obj instanceof JdfSigGroupReader) {
                allocateMarkID_forNombre(
                        (JdfSigGroupReader) obj);
            } else if (obj instanceof JdfSigSetInfoReader) {
                allocateMarkID_forNombre(
                        (JdfSigSetInfoReader) obj);
            }
        }
    }

    /**
     * 掲示重複可否付属品についてのID割り振り。
     * @param sigSet
     */
    private void allocateMarkID_forNombre(JdfSigSetInfoReader sigSet) {
        Iterator sigInfoCols = sigSet.getIerator();

        while (sigInfoCols.hasNext()) {
            JdfSignatureInfoReader sigInfo = (JdfSignatureInfoReader) sigInfoCols.next();
            DmnSheet sheet = sigInfo.getSheet();

            // Accessories are collected from each signature's own sheet, in the same surface and
            // plate order as the template pass.
            Iterator acessoryIter = getAllAccessories(sheet);

            setMarkNombreID(acessoryIter);
        }
    }

    /**
     * 掲示重複有りタイプ付属品についてのID割り振り。
     * @param accessoryIter
     */
    private void setMarkNombreID(Iterator accessoryIter) {
        if (accessoryIter == null) {
            return;
        }

        while (accessoryIter.hasNext()) {
            DmnAccessory acccessory = (DmnAccessory) accessoryIter.next();

            if (acccessory instanceof DmnNombre) {
                // The postfix increment assigns the current value and then advances it. For
                // example, with the counter at 10, two nombres get 10 and 11, and the counter ends
                // at 12.
                acccessory.setMarkID(mMarkID++);
            }
        }
    }

    /**
     * 掲示排他有りタイプ付属品についてのID割り振り。
     * @param accessoryIter
     */
    private void setMarkIDExceptForNombre(Iterator accessoryIter) {
        if (accessoryIter == null) {
            return;
        }

        while (accessoryIter.hasNext()) {
            DmnAccessory acccessory = (DmnAccessory) accessoryIter.next();

            // This is the complement of the nombre pass, so every accessory visited here gets an
            // ID except nombres.
            if (!(acccessory instanceof DmnNombre)) {
                acccessory.setMarkID(mMarkID++);
            }
        }
    }

}
