/*
 * Builds the layout view of a job as an array of ImpSurfaceObject, along with an RlxProcJobLayout
 * that holds the RlxSurfaceObject belonging to each surface in the same order. One factory starts
 * from a Layout content list and marks the result non-plain. The other starts from a JDF run list,
 * orders surfaces by run page, by side or by leaf position, and marks the result plain. Both
 * resolve an empty status to Draft and pass through the private constructor before setting the ID.
 * Afterwards, surfaces are read by index or found by the order of a page they contain, and the XML
 * comes from the Rlx layout.
 */
package jp.co.pelvalix.egleg.flc.jdf.layoutview;

import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;
import com.heidelberg.JDFLib.resource.process.JDFRunList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.SummaryLayout;
import jp.co.pelvalix.egleg.cfw.chef.SummarySurface;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxProcJobLayout;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxSurfaceObject;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

import org.w3c.dom.Node;

/**
 * JDFLibでレイアウトビューを管理します。
 */
public class ImpProcJobLayout implements SummaryLayout {
    //ID。
    private String mID = "";
    
    //プレーンか否かの状態。
    private boolean mIsPlain = false;

    //レイアウト内容のラッパー。
    private RlxProcJobLayout mRlxLayout = null;

    //SurfaceObject配列。
    private ImpSurfaceObject[] mImpSurfs = null;

    /* コンストラクタです。
     * 引数はそのままメンバへ結合されます。
     */
    ImpProcJobLayout(String inEntryID,
                     String inStatus,
                     RlxSurfaceObject[] inRlxSurfs,
                     ImpSurfaceObject[] inImpSurfs) {
        // The Rlx surfaces are added in array order. This keeps index i of the XML layout aligned
        // with index i of mImpSurfs, since both arrays come from the same source surfaces.
        mRlxLayout = new RlxProcJobLayout();
        mRlxLayout.setEntryID(inEntryID);
        mRlxLayout.setStatus(inStatus);
        for(int i = 0; i < inRlxSurfs.length; i++) {
            mRlxLayout.addSurfaceObject(inRlxSurfs[i]);
        }

        contentCopy:
        {
            // Copies into a new array of the same length, so replacing entries in the caller's
            // array later does not change this layout. The surface objects themselves are shared.
            mImpSurfs = new ImpSurfaceObject[inImpSurfs.length];
            for(int i = 0; i < inImpSurfs.length; i++) {
                mImpSurfs[i] = inImpSurfs[i];
            }
        }//contentCopy:

    }

    /* createRlxSurfArray
     *  {@link ImpSurfaceObject ImpSurfaceObject}の配列から
     *  RlxSurfaceObjectの配列を構築します。
     */
    private static RlxSurfaceObject[] createRlxSurfArray(ImpSurfaceObject[] inSurfObjs) {
        RlxSurfaceObject[] array = new RlxSurfaceObject[inSurfObjs.length];
        for(int i = 0; i < inSurfObjs.length; i++) {
            // Each entry is the Rlx counterpart taken from the matching surface, preserving index
            // order between the two arrays.
            array[i] = inSurfObjs[i].friend_ImpProcJobLayout();
        }
        return array;
    }

    /* createImpSurfArray
     *  ContentListからSurfaceObjectの配列を構築します。
     */
    private static ImpSurfaceObject[] createImpSurfArray(Layout inContentList) throws NullPointerException, IllegalArgumentException{
        if(inContentList == null) {
            throw new NullPointerException("Argument is null.");
        }
        // One surface object per surface that LayoutUtil reports, built from the content list and
        // that surface.
        ImpSurfaceObject[] array = new ImpSurfaceObject[LayoutUtil.surfaceNum(inContentList)];
        for(int i = 0; i < LayoutUtil.surfaceNum(inContentList); i++) {
            array[i] = ImpSurfaceObject.valueOf(inContentList, LayoutUtil.surface(inContentList, i));
        }
        return array;
    }

    /**
     * 当クラスのインスタンスを生成します。
     * ContentListからSurfaceObjectが構築されRlxSurfaceObjectへ引き渡されます。
     *
     * @param inContentList JdfTicketが保持しているProcJobのContentList。
     * @param inEntryID ProcJobのID。
     * @return 生成された{@link ImpProcJobLayout ImpProcJobLayout}。
     * @throws NullPointerException nullが渡されました。
     */
    public static ImpProcJobLayout valueOf(Layout inContentList, String inEntryID) throws NullPointerException {
        if(inContentList == null || inEntryID == null) {
            throw new NullPointerException("Arguemnt is null.");
        }

        ImpSurfaceObject[] impSurfaces = createImpSurfArray(inContentList);
        RlxSurfaceObject[] rlxSurfaces = createRlxSurfArray(impSurfaces);
        String status = inContentList.getStatus();
        // A null or empty status defaults to Draft.
        status = ((status == null || status.length() == 0) ?
                  JDFResource.ResStatus_Draft.toString() : status);
        ImpProcJobLayout result = new ImpProcJobLayout(inEntryID,
                                                       status,
                                                       rlxSurfaces,
                                                       impSurfaces);
        
        result.setID(inContentList.getID());
        result.setIsPlain(false);
        return result;
    }

    /**
     * 引数に渡された{@link JDFRunList JDFRunList}から
     * {@link ImpProcJobLayout ImpProcJobLayout}を生成します。
     * @param inRuns フォーマット解析されているRunList。
     */
    public static ImpProcJobLayout valueOf(JDFRunList inRuns) {
        vResource runs = inRuns.GetLeaves(false);
        ImpSurfaceObject[] impSurfaces = new ImpSurfaceObject[0];
        // The partition keys are matched as substrings. RunPage takes precedence over Side, and
        // any other key set falls through to plain leaf order.
        if(inRuns.getAttribute("PartIDKeys").indexOf("RunPage") >= 0) {
            //for Page Order.
            ArrayList orderArray = new ArrayList();
            ArrayList surfaceArray = new ArrayList();
            for(int i = 0; i < runs.size(); i++) {
                JDFResource run = runs.Resource(i);
                JDFRunList runList = new JDFRunList(run);
                JDFLayoutElement layEle = runList.GetLayoutElement();
                String strPgOrd = runList.GetRunPage();
                // Leaves without a RunPage value are skipped, so they produce no surface.
                if(strPgOrd == null || strPgOrd.length() == 0) {
                    continue;
                }
                Integer pageOrd = Integer.valueOf(strPgOrd);
                // The order passed on is the run page plus the logical page, while sorting below
                // uses the run page alone.
                ImpSurfaceObject surObje = ImpSurfaceObject.valueOf(pageOrd.intValue() + runList.GetLogicalPage(), layEle);

                //pageOrdの昇順になる位置に挿入します。
                for(int j = 0; j < orderArray.size(); j++) {
                    Integer temp = (Integer)orderArray.get(j);
                    if(pageOrd.intValue() < temp.intValue()) {
                        orderArray.add(j, pageOrd);
                        surfaceArray.add(j, surObje);
                        // Clearing pageOrd marks the surface as inserted, so it is not appended
                        // again below.
                        pageOrd = null;
                        break;
                    }
                }
                if(pageOrd != null) {
                    orderArray.add(pageOrd);
                    surfaceArray.add(surObje);
                }
            }
            // Passing the empty typed array lets toArray return a new ImpSurfaceObject array sized
            // to the list.
            impSurfaces = (ImpSurfaceObject[])surfaceArray.toArray(impSurfaces);
        }else
        if(inRuns.getAttribute("PartIDKeys").indexOf("Side") >= 0) {
            //for Sides.
            vElement sides = inRuns.GetChildrenWithAttribute(inRuns.GetNodeName(),
                                  JDFResource.PartIDKey_Side.toString());
            impSurfaces = new ImpSurfaceObject[sides.size()];
            for(int i = 0; i < sides.size(); i++) {
                impSurfaces[i] = ImpSurfaceObject.valueOf(new JDFRunList(new JDFResource((Node)sides.Item(i))));
            }
        }else {
            //for Normal Order
            impSurfaces = new ImpSurfaceObject[runs.size()];
            for(int i = 0; i < runs.size(); i++) {
                JDFResource run = runs.Resource(i);
                JDFRunList runList = new JDFRunList(run);
                JDFLayoutElement layEle = runList.GetLayoutElement();
                impSurfaces[i] = ImpSurfaceObject.valueOf(i, layEle);
            }
        }

        RlxSurfaceObject[] rlxSurfaces = createRlxSurfArray(impSurfaces);
        String status = inRuns.GetStatus().toString();
        status = ((status == null || status.length() == 0) ?
                  JDFResource.ResStatus_Draft.toString() : status);

        // Run list layouts carry no entry ID, so getEntryID returns whatever the Rlx layout holds
        // for null.
        ImpProcJobLayout proJoLayout = new ImpProcJobLayout(null, status, rlxSurfaces, impSurfaces);
        proJoLayout.setID(inRuns.GetID());
        proJoLayout.setIsPlain(true);
        return proJoLayout;
    }

    /**
     * エントリidを取得します。
     * @return エントリid
     */
    public String getEntryID() {
        return mRlxLayout.getEntryID();
    }
    /**
     * ステータスを取得します。
     * @return ステータス。
     */
    public String getStatus() {
        return mRlxLayout.getStatus();
    }


    /**
     * 内部のSurfaceObjectを取り出します。
     * @param inIndex 取り出すインデックス。
     * @return 取り出された{@link SummarySurface SummarySurface}。
     * @throws IndexOutOfBoundsException inIndexがレンジ範囲外です。
     * @Override [in] SummaryLayout
     */
    public SummarySurface getSurfaceObject(int inIndex) throws IndexOutOfBoundsException {
        // Valid indices are 0 to length minus 1; any other value throws.
        if(inIndex >= 0 && inIndex < mImpSurfs.length) {
            return mImpSurfs[inIndex];
        }
        throw new IndexOutOfBoundsException("inIndex is out of range");
    }
    /**
     * 内部のSurfaceObjectの数を出力します。
     * @return 内部に保持しているSurfaceObjectの数。
     * @Override [in] SummaryLayout
     */
    public int getSurfaceObjectNum() {
        return mImpSurfs.length;
    }

    /**
     * XMLドキュメント文字列を返します。
     * @return XMLドキュメント。
     * @Override [in] SummaryLayout
     */
    public String makeTextDocument() {
        return mRlxLayout.makeTextDocument();
    }

    /**
     * このオブジェクトの持つRlxProcJobLayoutのコピーを渡します。
     * @return ProcJobLayoutのレプリカ。
     * @throws ParserConfigurationException Inputがうまく出来なかった。
     */
    public RlxProcJobLayout getRlxReplica() throws ParserConfigurationException {
        // The replica is built from the document that the Rlx layout produces, not from the
        // wrapper object itself.
        return new RlxProcJobLayout(mRlxLayout.makeDocument());
    }

    /**
     * 内部の持っているデータをXMLドキュメントとして出力します。
     * @param inFile XMLが書き出されるFileオブジェクト。
     * @throws IOException Fileオブジェクトへの書き込みに失敗。
     */
    public void saveDocumentAs(File inFile) throws IOException {
        FileOutputStream out = new FileOutputStream(inFile);
        // With no charset given, the writer encodes with the platform default.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
        writer.write(makeTextDocument());
        // Closing the buffered writer flushes it and also closes the underlying file stream.
        writer.close();
    }

    /**
     * 与えられたIDを登録します。
     *
     * @param inID ID。
     */
    protected void setID(String inID) {
        this.mID = inID;
    }
    /**
     * 登録されたIDを取得します。
     *
     * @return 保持しているID。
     */
    public String getID() {
        return this.mID;
    }
    /**
     * 引数に従ったプレーン状態を登録します。
     *
     * @param inIsPlain プレーン状態。
     */
    protected void setIsPlain(boolean inIsPlain) {
        this.mIsPlain = inIsPlain;
    }
    /**
     * プレーンの状態を取得します。
     *
     * @return プレーンの状態。
     */
    public boolean isPlain() {
        return this.mIsPlain;
    }

    public String[] getSurfaceInformation(int inOrd) {
        // If no page object has the given order, surface is null and the dereference below throws
        // NullPointerException. The sheet ID is returned as a decimal string, followed by the
        // side.
        ImpSurfaceObject surface = getImpSurfByOrd(inOrd);
        return new String[] {Integer.toString(surface.getSheetID()),
                             surface.getSide()};
    }

    /**
     * Linear search over every page of every surface in array order, returning the first surface
     * containing a page whose order matches, or null if none does.
     */
    private ImpSurfaceObject getImpSurfByOrd(int inOrd) {
        Iterator<ImpSurfaceObject> iter = Arrays.asList(mImpSurfs).iterator();
        ImpSurfaceObject result = null;
        while(iter.hasNext()) {
            ImpSurfaceObject surobj = iter.next();
            for(int i = 0; i < surobj.getPageObjectNum(); i++) {
                if(surobj.getPageObject(i).getOrd() == inOrd) {
                    return surobj;
                }
            }
        }
        return result;
    }
}
