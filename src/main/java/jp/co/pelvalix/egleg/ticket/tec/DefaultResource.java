/*
 * Defines a ticket type's resources and checks its workflow: subclasses supply the required
 * resource conditions and the JDF stub writer, and this class supplies the shared helpers. The
 * helpers append resources with generated IDs, such as the color pool, colorant control, run lists
 * and layout. checkWorkFlow runs a fixed series of checks over the ordered process array and the
 * resource infos, collects every failure as a WorkFlowErrorInfo, and throws them all together. Its
 * first check, isAllConnect, rewires each process's input link as a side effect. The only instance
 * state is the Marks run list ID recorded by appendRunList.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.core.JDFSeparationList;
import com.heidelberg.JDFLib.datatypes.JDFCMYKColor;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFColor;
import com.heidelberg.JDFLib.resource.process.JDFColorPool;
import com.heidelberg.JDFLib.resource.process.JDFColorantControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ForceConnectInfo;
import jp.co.pelvalix.egleg.ticket.ProcessConnection;
import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfo;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfoRoot;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * 作成するチケット種別固有のレジソース情報を規定するためのクラスです。<br>
 * 本クラスには本クラスのサブクラス共通の処理を持たせています。<br>
 * <br>
 */
public abstract class DefaultResource
{
    /**
     * リプレイスメントカラー代表名リソースの属性名。
     */
    public static final String REPLACEMENTCOLORANTNAME = "ReplacementColorantName";

    /**
     * リプレイスメントカラー代表名リソースの属性名。
     */
    public static final String NAME = "Name";

    /**
     * MarksのランリストのIDを格納する
     */
    private String mMarksRunListID = null;

    /**
     * ColorPoolを作成し、色を設定する。
     *
     * @param resourcePool リソースプール 作成するColorPoolを持つリソースプール
     * @param process チケットプロセス
     * @return 作成したカラープール
     */
    protected JDFColorPool makeColorPool( JDFResourcePool resourcePool, TicketProcess process )
    {
        // The pool is created as Available under the ID COLORPOOL-0, so a second call on the same
        // resource pool produces a second resource with the same ID.
        JDFResource cpResource = appendResource( resourcePool, "ColorPool", 0, JDFResource.ResStatus_Available );
        JDFColorPool colorPool = new JDFColorPool( cpResource );
        // Each color is a pure process ink with one component at 1.0. For example, Cyan is C=1,
        // M=0, Y=0, K=0.
        appendColor( colorPool, "Cyan", 1.0, 0.0, 0.0, 0.0 );
        appendColor( colorPool, "Magenta", 0.0, 1.0, 0.0, 0.0 );
        appendColor( colorPool, "Yellow", 0.0, 0.0, 1.0, 0.0 );
        appendColor( colorPool, "Black", 0.0, 0.0, 0.0, 1.0 );
        return colorPool;
    }

    /**
     * カラープールに色を追加する。
     *
     * @param colorPool カラープール 追加したい色が存在するカラープール
     * @param colorName 追加する色の名前
     * @param c 追加する色のシアン 0.0〜1.0を指定する
     * @param m 追加する色のマゼンタ 0.0〜1.0までを指定する
     * @param y 追加する色の黄色 0.0〜1.0までを指定する
     * @param k 追加する色の黒 0.0〜1.0までを指定する
     * @return 追加した色
     */
    private JDFColor appendColor( JDFColorPool colorPool, String colorName, double c, double m, double y, double k )
    {
        JDFColor color = colorPool.AppendColor();
        color.SetName( colorName );
        color.SetCMYK( new JDFCMYKColor( c, m, y, k ) );
        return color;
    }

    /**
     * ColorantControlを作成し、色の順番を設定する。
     *
     * @param colorPool カラープール ColorantControl作成時に参照するカラープール
     * @param resourcePool リソースプール 作成するColorantControlを持つリソースプール
     * @param process チケットプロセス
     */
    protected void makeColorantControl( JDFResourcePool resourcePool, JDFColorPool colorPool, TicketProcess process )
    {
        // Call makeColorPool first, because this resource references the pool returned by it. The
        // ID becomes COLORANTCONTROL-0 with status Available.
        JDFResource cpResource = appendResource( resourcePool, "ColorantControl", 0, JDFResource.ResStatus_Available );
        JDFColorantControl colorantControl = new JDFColorantControl( cpResource );
        colorantControl.AppendAttribute( "scr:CVC2CV", "TRUE" );
        // Links the colorant control to the pool, so the separation names below have matching
        // color entries.
        colorantControl.RefColorPool( colorPool );
        JDFSeparationList separationList = colorantControl.AppendColorantOrder();
        // Sets the separation order to Cyan, Magenta, Yellow, Black. These names must stay spelled
        // exactly as the colors added to the pool.
        separationList.AppendSeparationSpec().SetName( "Cyan" );
        separationList.AppendSeparationSpec().SetName( "Magenta" );
        separationList.AppendSeparationSpec().SetName( "Yellow" );
        separationList.AppendSeparationSpec().SetName( "Black" );
    }

    /**
     * プロセスチェーンを使うか否かの設定
     */
    protected boolean useProcessChain( List resourceInfoList )
    {
        // Only the first info whose resource type is exactly scr:ProcessChain decides the result.
        // Later infos of that type are ignored.
        List usedProcess = null;
        for( int i = 0; i < resourceInfoList.size(); i++ )
        {
            TicketResourceInfo info = (TicketResourceInfo)resourceInfoList.get( i );
            if( info.getResourceCondition().getResourceType().equals( "scr:ProcessChain" ) )
            {
                usedProcess = info.getOutputProcess();
                break;
            }
        }
        // Returns true only when that info has at least one output process. If there is no such
        // info, or its output list is empty, the result is false.
        if( usedProcess == null || usedProcess.size() == 0 )
        {
            return false;
        }
        return true;
    }

    /**
     * MISDetailsを使うか否かの設定
     */
    protected boolean useMISDetails( List resourceInfoList )
    {
        // Uses the same rule as useProcessChain, but for the MISDetails type: the first matching
        // info must have a non-empty output process list.
        List usedProcess = null;
        for( int i = 0; i < resourceInfoList.size(); i++ )
        {
            TicketResourceInfo info = (TicketResourceInfo)resourceInfoList.get( i );
            if( info.getResourceCondition().getResourceType().equals( "MISDetails" ) )
            {
                usedProcess = info.getOutputProcess();
                break;
            }
        }
        if( usedProcess == null || usedProcess.size() == 0 )
        {
            return false;
        }
        return true;
    }

    /**
     * リソースプールにresourceNameのリソースを追加して、IDを設定する
     *
     * @param resourcePool リソースを保持するリソースプール
     * @param resourceName リソース名
     * @param index IDに付ける番号
     * @return 作成されたリソース
     */
    protected JDFResource appendResource( JDFResourcePool resourcePool, String resourceName, int index )
    {
        // Resources added through this overload start with status Unavailable. Use the
        // four-argument form to choose the status.
        return appendResource( resourcePool, resourceName, index, JDFResource.ResStatus_Unavailable );
    }

    protected JDFResource appendResource( JDFResourcePool resourcePool, String resourceName, int index, JDFResource.EnumResStatus status )
    {
        // Every resource added here is created with the Parameter class, whatever its name.
        JDFResource currentResource = resourcePool.AppendResource( resourceName, JDFResource.Class_Parameter, "http://www.jdf.example/JDF/JDFSchema_3_0" );
        currentResource.removeLocked();

        //IDを作成
        String resourceId = deleteColon( resourceName.toUpperCase() ) + "-" + index;
        // The ID is built from the upper-cased name with its first colon removed, plus a dash and
        // the index. For example, scr:ProcessChain with index 0 gives SCRPROCESSCHAIN-0. The same
        // name and index always give the same ID.
        currentResource.SetID( resourceId );
        //ステータスの設定
        currentResource.SetStatus( status );
        return currentResource;
    }

    /**
     * RunListのリソース条件の数分だけランリストを生成  <br>
     * MarksのランリストのIDを記録
     *
     * @param resourcePool リソースプール 作成するRunListを持つリソースプール
     */
    protected void appendRunList( JDFResourcePool resourcePool )
    {
        // If the subclass returns no condition list, no run list is added and the Marks ID keeps
        // its previous value.
        if( getResourceCondtion() == null )
        {
            return;
        }

        JDFResource resource = null;
        // The index counts only RunList conditions, so the run lists become RUNLIST-0, RUNLIST-1
        // and so on, in the order of the conditions.
        int index = 0;
        Iterator condition = getResourceCondtion().iterator();

        while( condition.hasNext() )
        {
            ResourceCondition resourceCondition = (ResourceCondition)condition.next();
            if( resourceCondition.getResourceType().equals( "RunList" ) )
            {
                resource = appendResource( resourcePool, "RunList", index );
                if( resource != null )
                {
                    // The Marks usage must match an entry exactly. If several RunList conditions
                    // carry Marks, the ID of the last one wins.
                    if( resourceCondition.getProcessUsage().contains( "Marks" ) )
                    {
                        mMarksRunListID = resource.GetID();
                    }
                }
                index++;
            }
        }
    }

    /**
     * Marksに使うIDをゲットする
     */
    public String getMarksRunListID()
    {
        // Stays null until appendRunList has added a run list whose condition usage contains
        // Marks.
        return this.mMarksRunListID;
    }

    /**
     * 指定した、文字列に使われている最初のコロンを削除する<br>
     *
     * @param resourceName 対象の文字列
     * @return 削除後の文字列
     */
    private static String deleteColon( String resourceName )
    {
        // A null name yields an empty string, so appendResource would then build an ID of just "-"
        // plus the index.
        if( resourceName == null )
        {
            return "";
        }

        String sRet = "";
        // Only the first colon is removed. For example, A:B:C becomes AB:C, and a name without a
        // colon is returned unchanged.
        int collonbegin = resourceName.indexOf( ":" );

        if( collonbegin != -1 )
        {
            sRet = "";
            sRet += resourceName.substring( 0, collonbegin );
            sRet += resourceName.substring( collonbegin + 1, resourceName.length() );
        }
        else
        {
            sRet = resourceName;
        }
        return sRet;
    }

    /**
     * レイアウトリソースをアペンドするもの。
     * <br>
     *
     * @param resourcePool リソースプール 作成するLayoutを持つリソースプール
     * @param resourceInfo 各リソースの入出力情報
     * @param processUsage プロセスユージ
     */
    protected void createLayoutResource( JDFResourcePool resourcePool, List resourceInfo, String processUsage )
    {
        // Builds a lookup condition with type Layout and the given usage, then searches the
        // output-side resource infos for a match.
        ResourceCondition condition = new ResourceCondition();
        condition.setResourceType( "Layout" );
        condition.setProcessUsage( processUsage );
        TicketResourceInfo resInfo = getTicketResourceInfo( condition, resourceInfo );
        // A Layout resource is appended only when a matching info exists and at least one process
        // outputs it.
        if( resInfo != null && resInfo.getOutputProcess().size() > 0 )
        {
            // The ID number comes from the info's own ID, so info 3 gives LAYOUT-3, and the
            // resource is marked Available.
            appendResource( resourcePool, "Layout", resInfo.getId(), JDFResource.ResStatus_Available );
        }
    }

    /**
     * 存在する場合はTicketResourceInfoを、存在しない場合はnullを返す
     * <br>
     *
     * @param resourceInfo 各リソースの入出力情報
     */
    protected TicketResourceInfo getTicketResourceInfo( ResourceCondition condition, List resourceInfo )
    {
        // A null condition or a null type yields null without scanning the list.
        if( condition == null )
        {
            return null;
        }
        String type = condition.getResourceType();
        List usage = condition.getProcessUsage();

        if( type == null )
        {
            return null;
        }

        TicketResourceInfo ret = null;
        // The scan keeps the list order and skips every info that has an input process, so only
        // output-side infos can match.
        for( Iterator itr = resourceInfo.iterator(); itr.hasNext(); )
        {
            TicketResourceInfo info = (TicketResourceInfo)itr.next();

            // 入力情報の場合には対象外
            if( info.getInputProcess() != null )
            {
                continue;
            }

            ResourceCondition infoCondition = info.getResourceCondition();
            String infoType = infoCondition.getResourceType();
            List infoUsage = infoCondition.getProcessUsage();

            // リソースタイプの一致判定
            if( infoType.equals( condition.getResourceType() ) )
            {
                // プロセスユージの一致判定
                if( ( infoUsage == null && usage == null ) || isEqualProcessUsage( usage, infoUsage ) )
                {
                    // Matching needs the same type and either both usages null or
                    // isEqualProcessUsage true. The first info that matches is returned.
                    ret = info;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * 二つのprocessUsageリストが等しいかないか。
     * 一つでも一致した場合、trueを返す
     */
    private boolean isEqualProcessUsage( List usage, List usage2 )
    {
        //リストが空の場合の判定
        boolean ret = checkProcessUsageList( usage, usage2 );
        // Returns true when the empty-list rule in checkProcessUsageList matches or when the two
        // lists share any string. For example, [Marks] and [Document, Marks] match, while [] and
        // [A] do not.
        if( ret )
        {
            return true;
        }
        if( usage == null || usage2 == null )
        {
            return false;
        }
        // This is a pairwise comparison costing size times size. [""] against [""] matches here
        // through the shared empty string.
        for( int i = 0 ; i < usage2.size() ; i++ )
        {
            for( int ii = 0 ; ii < usage.size() ; ii++ )
            {
                if( ( (String)usage.get( ii ) ).equals( (String)usage2.get( i ) ) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * リストが空の場合の一致判定
     */
    private boolean checkProcessUsageList( List usage, List usage2 )
    {
        // Either list being null gives false. Two empty lists match, and so does a list holding
        // only an empty string against an empty list, in either order.
        if( usage == null || usage2 == null )
        {
            return false;
        }
        else if( usage.size() == 0 && usage2.size() == 0 )
        {
            return true;
        }
        else if( usage2 != null && usage2.size() == 1 && ( (String)usage2.get( 0 ) ).equals( "" ) && usage != null && usage.size() == 0 )
        {
            return true;
        }
        else if( usage != null && usage.size() == 1 && ( (String)usage.get( 0 ) ).equals( "" ) && usage2 != null && usage2.size() == 0 )
        {
            return true;
        }

        return false;
    }

    /**
     * ワークフローが正しく構成されているかのチェックをする。
     * 正しく構成されている場合のみ、本メソッドが正常終了する。<br>
     * 以下のような場合に例外を発行する。<br>
     * ・自動接続できないプロセスがある<br>
     * ・Interpretingプロセスが入っていない<br>
     * ・RipForRecorderからRecorderまでが正しく構成されていない<br>
     * ・出力プロセスが入っていない、またはPrinterが正しく構成されていない<br>
     * ・RefusalActionの直後にActionProcessがある<br>
     * ・レイアウトを出力するプロセスにLayoutリソースが接続されていない<br>
     * ・InsRef用RunListを受け取れないプロセスがある<br>
     * <br>
     *
     * @param processes 使用する出力プロセス一覧
     * @param resourceInfoRoot 使用するリソース情報
     * @return ワークフローに問題が無い場合にtrueを返す
     */
    public boolean checkWorkFlow( TicketProcess[] processes, TicketResourceInfoRoot resourceInfoRoot ) throws IllegalWorkFlowException
    {
        // Every check runs even after an earlier one fails, so one exception can carry several
        // error infos. The method never returns false: it either returns true or throws.
        List errorInfos = new ArrayList();

        // 自動接続出来ないものを知らせる。
        if( !isAllConnect( processes, resourceInfoRoot ) )
        {
            // isAllConnect runs first and resets the input process of every process, which the
            // later connection-related results rely on.
            errorInfos.add( new WorkFlowErrorInfo( 17 ) );
        }

        //Interpreterが1つもないフロー
        if( !hasProcessAtFlow( processes, "Interpreting" ) )
        {
            //エラー情報を1つ作成する
            errorInfos.add( new WorkFlowErrorInfo( 10 ) );
        }

        //Recorderが正常に構成されていないフローがあるか？
        TicketProcess err = checkRecorderConnection( processes );
        // A non-null result is the process that broke the RipForRecorder and Recorder pairing. It
        // is attached to the error info.
        if( err != null )
        {
            //エラー情報を1つ作成する
            errorInfos.add( new WorkFlowErrorInfo( 12, err ) );
        }

        // With no OutputProcess anywhere, error 11 is recorded and the printer check is skipped.
        if( !hasProcessAtFlow( processes, "OutputProcess" ) )
        {
            //エラー情報を1つ作成する
            errorInfos.add( new WorkFlowErrorInfo( 11 ) );
        }
        else
        {
            //出力プロセスのカテゴリチェック(category is outputprocess or category is printerprocess)
            TicketProcess org = this.getLastProcessAtFlow( processes );
            // The last process, ignoring Action and Post processes, must be an output or printer
            // process. A null result is treated the same way and also goes on to the printer
            // check.
            if( org == null || org.isBelongCategory( "OutputProcess" ) || org.isBelongCategory( "PrinterProcess" ) )
            {
                //Printerが正常に構成されていないフローをチェック
                err = checkPrinterConnection( processes );
                if( err != null )
                {
                    //エラー情報を１つ作成する
                    errorInfos.add( new WorkFlowErrorInfo( 14, err ) );
                }
            }
            else
            {
                //出力プロセスが入っていない
                errorInfos.add( new WorkFlowErrorInfo( 11 ) );
            }
        }

        //RefusalActionの直後にActionProcessがあるフローがあるか？
        TicketProcess[] pro = checkRefusalAction( processes );
        // One error info is added for each RefusalAction found, so the error count can exceed one
        // here.
        for( int i = 0; i < pro.length; i++ )
        {
            errorInfos.add( new WorkFlowErrorInfo( 13, pro[ i ] ) );
        }

        //LayoutOutPutが正しく構成されていないフローがあるか？
        err = checkInputLayoutOutputProcess( processes, resourceInfoRoot );
        // Error code 14 is shared with the printer check, and the offending process is attached to
        // tell the two apart.
        if( err != null )
        {
            //エラー情報を1つ作成する
            errorInfos.add( new WorkFlowErrorInfo( 14, err ) );
        }

        //InsRef RunListを使用するプロセスが、そのリソースを受け取れない場合
        if( !isInsRefConnect( processes, resourceInfoRoot ) )
        {
            // This check adds the same code, 17, as the auto-connect failure.
            errorInfos.add( new WorkFlowErrorInfo( 17 ) );
        }

        // All collected infos are passed as an array, in the order the checks ran.
        if( errorInfos.size() > 0 )
        {
            //エラーが発生している場合は例外をスロー
            throw new IllegalWorkFlowException( (WorkFlowErrorInfo[])errorInfos.toArray( new WorkFlowErrorInfo[ 0 ] ) );
        }
        //正常に構成されたワークフローを作成した場合、trueを返す
        return true;
    }

    /**
     * プロセス群から指定カテゴリのプロセスが含まれているかを調べるメソッド <br>
     *
     * @param processes　すべての出力プロセス
     * @param category 指定カテゴリ文字列
     * @return 指定カテゴリのプロセスが一つでも含まれている場合True.含まれていない場合False.<br>
     */
    protected boolean hasProcessAtFlow( TicketProcess[] processes, String category )
    {
        // A null process array counts as not containing the category.
        if( processes == null )
        {
            return false;
        }

        // The search stops at the first process in the category, so duplicates do not matter.
        boolean bAnsFlg = false;
        for( int i = 0; i < processes.length; i++ )
        {
            //指定したカテゴリを持っているプロセスが一つでもあればtrueを返す
            if( processes[ i ].isBelongCategory( category ) )
            {
                bAnsFlg = true;
                break;
            }
        }
        return bAnsFlg;
    }

    /**
     * プロセス群から、ActionProcessとPostProcessを除いた最後のプロセスを返す<br>
     *
     * @param processes　すべての出力プロセス
     * @return 最後のプロセス 　<br>
     */
    protected TicketProcess getLastProcessAtFlow( TicketProcess[] processes )
    {
        // Returns null for a null array or when every process is an Action or Post process.
        if( processes == null )
        {
            return null;
        }
        TicketProcess pro = null;
        for( int i = 0; i < processes.length; i++ )
        {
            TicketProcess tmp = processes[ i ];
            // Action and Post processes are skipped, so [Interpreting, Output, Action] gives
            // Output.
            if( tmp.isBelongCategory( "ActionProcess" ) || tmp.isBelongCategory( "PostProcess" ) )
            {
                continue;
            }
            //最後のものを残すため毎回記憶
            pro = tmp;
        }
        return pro;
    }

    /**
     * RipForRecorderProcessとRecorderProcessが正しく構成されているかを調べるメソッド <br>
     *
     * @param processes 出力対象プロセスすべて
     * @return 正常に構成されていない場合は原因のプロセス<br>
     *         nullの場合正常に構成されている。
     */
    protected TicketProcess checkRecorderConnection( TicketProcess[] processes )
    {
        // A null array is reported as correctly built, with no process to blame.
        if( processes == null )
        {
            return null;
        }

        //RipForRecorderProcessの後かどうか
        boolean isRipForRecorderFlg = false;
        // rip holds the pending RipForRecorder process while the loop waits for its Recorder.
        TicketProcess rip = null;
        for( int i = 0; i < processes.length; i++ )
        {
            TicketProcess tmp = processes[ i ];
            // While a RipForRecorder is pending, Action and Post processes may sit in between. For
            // example, [RipForRecorder R, Action X, Recorder Rec] passes, while [R, Normal N]
            // returns R.
            if( isRipForRecorderFlg )
            {
                //Recorderの前に普通のプロセスが来たらNG
                if( tmp.isBelongCategory( "RecorderProcess" ) )
                {
                    //Recorderが来たので正常。クリア
                    isRipForRecorderFlg = false;
                    rip = null;
                }
                else if( isNormalProcess( tmp ) )
                {
                    // The RipForRecorder process is returned as the cause, not the normal process
                    // that cut the chain.
                    return rip;
                }
            }
            else
            {
                //RecorderProcessがRipForRecorderProcessがつかずに出現した場合
                if( !isRipForRecorderFlg && tmp.isBelongCategory( "RecorderProcess" ) )
                {
                    //エラー発生
                    return tmp;
                }
                //フラグをクリア
                rip = null;
                // A Recorder reached here had no RipForRecorder pending, as in [Recorder Rec]
                // alone, which returns Rec above.
                isRipForRecorderFlg = false;
            }

            //RipForRecorderProcessが来た場合。
            if( tmp.isBelongCategory( "RipForRecorderProcess" ) )
            {
                // This check runs after the branches above, so a RipForRecorder that closes or
                // follows a chain starts a new pending pairing.
                isRipForRecorderFlg = true;
                rip = tmp;
            }
        }
        return null;
    }

    /**
     * A process counts as normal when it is neither an Action nor a Post process. null is never
     * normal.
     */
    protected boolean isNormalProcess( TicketProcess pro )
    {
        if( pro == null )
        {
            return false;
        }
        //Action、PostProcess以外ならtrue。
        return !pro.isBelongCategory( "ActionProcess" ) && !pro.isBelongCategory( "PostProcess" );
    }

    /**
     * RefusalActionの直後にActionProcessが続いているものを探す<br>
     *
     * @param processes　すべての出力プロセス
     * @return 該当するRefusalActionの配列、無ければ空の配列が返る
     */
    protected TicketProcess[] checkRefusalAction( TicketProcess[] processes )
    {
        // A null array gives an empty result, so callers can loop over the result without a null
        // check.
        if( processes == null )
        {
            return new TicketProcess[ 0 ];
        }

        List list = new ArrayList();
        //フラグ
        boolean refusalFlg = false;
        TicketProcess refusal = null;
        for( int i = 0; i < processes.length; i++ )
        {
            TicketProcess pro = processes[ i ];
            //リファーザルが立っている状態でActionProcessが来たらアウト。
            if( refusalFlg && pro.isBelongCategory( "ActionProcess" ) )
            {
                // The pending RefusalAction is reported, not the ActionProcess that follows it.
                list.add( refusal );
            }

            //リファーザル初期化
            refusalFlg = false;
            // The flag is cleared on every process, so only the immediate next process counts.
            // [Refusal, Normal, Action] reports nothing.
            refusal = null;
            if( pro.isBelongCategory( "RefusalAction" ) )
            {
                refusalFlg = true;
                refusal = pro;
            }
        }
        // The RefusalActions are returned in flow order. Each is listed once, since a refusal can
        // only be followed by one process.
        return (TicketProcess[])list.toArray( new TicketProcess[ 0 ] );
    }

    /**
     * 該当する出力プロセスタイプに必要となるリソースの条件（リソースタイプ、ユージ、パーティション、MIMEタイプ）を返す。<br>
     */
    public abstract List getResourceCondtion();

    /**
     * 該当する出力プロセスタイプに必要となるリソースの条件を追加する。本クラスでは何もしない。<br>
     */
    public void addResourceCondition( ResourceCondition condition )
    {
    }

    /**
     * 該当する出力プロセスタイプに必要となるリソースの条件（リソースタイプ、ユージ、パーティション、MIMEタイプ）を返す。<br>
     */
    public List getResourceCondtion( TicketProcess[] org )
    {
        // Unless a subclass overrides this, the process array is ignored and the no-argument
        // conditions are returned.
        return this.getResourceCondtion();
    }

    /**
     * プロセスとリソース情報をもとに各リソースに固有なJDFスタブ作成処理。<br>
     */
    public abstract JDFRoot saveJdf( JDFRoot root, TicketProcess org, List resourceInfo );

    /**
     * 個々のResourceでしか把握できない強制接続情報を返す
     * @return 強制接続情報を保持するClass
     */
    public ForceConnectInfo[] getForceConnectInfo()
    {
        // Defaults to null rather than an empty array, so callers must check for null.
        return null;
    }

    /**
     * リソースコネクションが成功しているかどうか
     *
     * @param org すべての出力プロセス
     * @param resourceInfoRoot 使用するリソース情報
     * @return すべてのプロセスが接続できればtrue
     */
    public boolean isAllConnect( TicketProcess[] org, TicketResourceInfoRoot resourceInfoRoot )
    {
        //クリア
        for( int i = 0; i < org.length; i++ )
        {
            // Clearing first keeps links from a previous call from counting as connections now.
            org[ i ].clearInputTicketProcess();
        }

        //スタックをさかのぼる探索逆方向。
        for( int i = org.length - 1; i >= 0; i-- )
        {
            // Each process, from last to first, searches backward and takes the nearest earlier
            // process that canConnect accepts. For [A, B, C], C tries B before A.
            TicketProcess ticket = org[ i ];

            //現在位置より以前のプロセスを調べる
            for( int ii = i - 1; ii >= 0; ii-- )
            {
                TicketProcess org2 = org[ ii ];

                //接続可能なものが見つかればループをBreakする
                if( ProcessConnection.canConnect( resourceInfoRoot.getTicketResourceInfoList(), org2, ticket ) )
                {
                    // An existing input is never replaced, and the search stops at the first
                    // connectable process either way.
                    if( !ticket.isInputExist() )
                    {
                        ticket.setInputTicketProcess( org2 );
                    }
                    break;
                }
            }
        }

        //デフォルトコンクリートを使えるかどうかのために必要。
        ResourceCondition[] condition = (ResourceCondition[])this.getResourceCondtion( org ).toArray( new ResourceCondition[ 0 ] );

        // A process that is still unconnected and is a general process must be connectable through
        // this resource's own conditions.
        boolean isExist = true;
        for( int i = 0; i < org.length; i++ )
        {
            //入力プロセスが存在しなければデフォルトコンクリートを使う。
            if( !org[ i ].isInputExist() && org[ i ].isGenerallyProcess() )
            {
                // When canConnectDefault also fails, the flow is invalid and the scan stops with
                // false.
                if( ProcessConnection.canConnectDefault( condition, org[ i ] ) )
                {
                }
                else
                {
                    //デフォルトの判定を使ってもつながらない。つまりワークフローは不正。
                    isExist = false;
                    break;
                }
            }
        }

        // Also true for an empty process array, since no process needs a default connection.
        return isExist;
    }

    /**
     * InsRef用RunListとつながるプロセスがあるかチェックする
     * <br>
     *
     * @param org すべての出力プロセス
     * @param resourceInfoRoot すべてのリソースインフォ
     */
    protected boolean isInsRefConnect( TicketProcess[] org, TicketResourceInfoRoot resourceInfoRoot )
    {
        //検査対象のrunlistはProcessに所属しているチケットを調べることにより発見する。
        for( int ii = org.length - 1; ii >= 0; ii-- )
        {
            //入力リソースの数だけループ
            for( Iterator itr = org[ ii ].getInputResourceCondition().iterator(); itr.hasNext(); )
            {
                // Only non-optional RunList inputs whose usage contains InspectionReference are
                // checked. Other inputs are skipped.
                ResourceCondition input = (ResourceCondition)itr.next();
                String inputType = input.getResourceType();
                List inputUsage = input.getProcessUsage();
                boolean optional = input.getOptional();

                //InsRef用RunListはrunlistで、processUsageがInspectionReferenceのもの
                if( !optional && inputType.equals( "RunList" ) && inputUsage.contains( "InspectionReference" ) )
                {
                    // 自プロセスの条件でInsRef用RunListを受け取れるか
                    boolean canConnBySelfResource = false;

                    // Every resource info of the same type with InspectionReference usage is
                    // examined for this input.
                    for( Iterator ite = resourceInfoRoot.getTicketResourceInfoList().iterator(); ite.hasNext(); )
                    {
                        TicketResourceInfo resInfo = (TicketResourceInfo)ite.next();

                        ResourceCondition resCondition = resInfo.getResourceCondition();

                        String resType = resCondition.getResourceType();
                        List resUsage = resCondition.getProcessUsage();

                        if( resType.equals( inputType ) && resUsage.contains( "InspectionReference" ) )
                        {
                            // 入力プロセスが設定されていれば接続可能
                            if( resInfo.getInputProcess() != null )
                            {
                                //チケットとRunListが接続可能な場合trueで返す
                                return true;
                            }

                            // If any matching info already has an input process, the whole method
                            // returns true at once, so no later process is checked.
                            ResourceCondition[] resCon = (ResourceCondition[])this.getResourceCondtion( org ).toArray( new ResourceCondition[ 0 ] );

                            // Otherwise, a general process can still receive the run list when
                            // this resource's own conditions include a RunList with
                            // InspectionReference usage.
                            if( org[ ii ].isGenerallyProcess() )
                            {
                                // 今回の条件の中にInsRef用の作成条件があればtrueとする
                                for( int i = 0; i < resCon.length; i++ )
                                {
                                    ResourceCondition con = resCon[ i ];

                                    String type = con.getResourceType();
                                    List usage = con.getProcessUsage();

                                    if( type.equals( inputType ) && usage.contains( "InspectionReference" ) )
                                    {
                                        // A match sets the flag and stops the scan. A non-matching
                                        // last condition leaves it false, and a later info can
                                        // still change the flag.
                                        canConnBySelfResource = true;
                                        break;
                                    }
                                    canConnBySelfResource = false;
                                }
                            }
                        }
                    }
                    // InsRef用RunListを受け取れない
                    if( !canConnBySelfResource )
                    {
                        // 接続条件が無い
                        return false;
                    }
                }
            }
        }

        // Reached when no process has a required InsRef run list input, or when every such input
        // could be received.
        return true;
    }

    /**
     * レイアウトを出力するプロセスにLayoutリソースが接続されているかを調べる<br>
     * <br>
     *
     * @param org すべての出力プロセス
     * @param resourceInfoRoot 使用するリソース情報
     * @return エラーを発生している場合TicketProcessクラスを返し、エラーが発生していない場合nullが返る
     */
    protected TicketProcess checkInputLayoutOutputProcess( TicketProcess[] org, TicketResourceInfoRoot resourceInfoRoot )
    {
        // A null array is reported as having no layout error.
        if( org == null )
        {
            return null;
        }

        // The check ends at the first OutputProcess or RipForRecorder process that outputs a
        // layout. Later processes are not examined.
        for( int ii = 0; ii < org.length; ii++ )
        {
            TicketProcess tmp = org[ ii ];
            //レイアウトを出力するOutputProcessかRipForRecorderProcessの場合
            if( ( tmp.isBelongCategory( "OutputProcess" ) || tmp.isBelongCategory( "RipForRecorderProcess" ) ) && tmp.isLayoutOutput() )
            {
                // The resource type is compared without regard to case, so layout and LAYOUT both
                // count.
                for( Iterator itr = resourceInfoRoot.getTicketResourceInfoList().iterator(); itr.hasNext(); )
                {
                    TicketResourceInfo info = (TicketResourceInfo)itr.next();
                    //リソースタイプがlayoutの物で
                    if( info.getResourceCondition().getResourceType().equalsIgnoreCase( "Layout" ) )
                    {
                        //今回のoutputProcessがアウトプットされていたら接続されてるのでＯＫ
                        if( info.getOutputProcess().contains( org[ ii ] ) )
                        {
                            // The process is connected when any Layout info lists it among its
                            // output processes.
                            return null;
                        }
                    }
                }
                // No Layout info outputs this process, so it is returned as the error cause.
                return tmp;
            }
        }
        return null;
    }

    /**
     * レイアウトを使うプロセス群から、プリンタまで抜けていないか探す<br>
     *
     * @param org　すべての出力プロセス
     * @return 正常に構成されていない場合<br>
     *         PrinterProcessを示すプロセスクラスを返す。相違なければnullを返す
     */
    protected TicketProcess checkPrinterConnection( TicketProcess[] org )
    {
        // A null array gives null, meaning no error.
        if( org == null )
        {
            return null;
        }

        //LayoutCreation
        boolean isLayoutFlg = false;
        //プリンタ
        boolean isPrinterFlg = false;
        //output
        boolean isOutputFlg = false;
        TicketProcess printer = null;
        // The flags are set in flow order. An OutputProcess counts only after a LayoutCreation has
        // been seen, and printer holds the last PrinterProcess met.
        for( int i = 0; i < org.length; i++ )
        {
            TicketProcess tmp = org[ i ];
            // Because of the else-if chain, a process in several categories counts only once, with
            // LayoutCreation taking precedence over PrinterProcess and PrinterProcess over
            // OutputProcess.
            if( tmp.isBelongCategory( "LayoutCreation" ) )
            {
                isLayoutFlg = true;
            }
            else if( tmp.isBelongCategory( "PrinterProcess" ) )
            {
                isPrinterFlg = true;
                printer = tmp;
            }
            else if( isLayoutFlg && tmp.isBelongCategory( "OutputProcess" ) )
            {
                //Layout以後にOutput
                isOutputFlg = true;
            }
        }
        //レイアウトとプリンタがあり、レイアウト以後に出力が無い場合はエラー
        if( isLayoutFlg && isPrinterFlg && !isOutputFlg )
        {
            // For example, [LayoutCreation, Printer] returns the Printer, [LayoutCreation, Output,
            // Printer] returns null, and [Output, LayoutCreation, Printer] returns the Printer.
            return printer;
        }
        return null;
    }

    /**
     * デフォルトの出力プロセスオブジェクトを返す。<br>
     *
     * @param org すべての出力プロセス
     * @return デフォルトのチケットプロセス
     */
    public TicketProcess getDefaultTicketProcess( TicketProcess[] org )
    {
        // A new wrapper is built on every call, holding the given array.
        return new DefaultTicketProcess( org );
    }

    /**
     * A minimal process bound to the enclosing resource: its output conditions are that resource's
     * conditions for the stored processes, and its only category is DefaultProcess. Most other
     * overrides return null or false, or do nothing.
     */
    protected class DefaultTicketProcess extends TicketProcess
    {

        /**
         * The process array passed at construction. It is handed to getResourceCondtion each time
         * output conditions are requested.
         */
        private TicketProcess[] mProcess = null;

        public DefaultTicketProcess( TicketProcess[] process )
        {
            super();
            mProcess = process;
        }

        @Override
        public String getDefaultJDFPath()
        {
            return null;
        }

        @Override
        public void spreadDefaultKey( JDFNode node )
        {
        }

        @Override
        public String getMatchingRule()
        {
            return null;
        }

        @Override
        public String getInputResourceType()
        {
            return null;
        }

        @Override
        public String getRubberImpositionURL()
        {
            return null;
        }

        @Override
        public void setRubberImpositionURL( String url )
        {
        }

        @Override
        public boolean loadParams( JDFNode node, JdfProcess jdfprocess )
        {
            return false;
        }

        @Override
        public String getType()
        {
            return null;
        }

        @Override
        public String getJobName()
        {
            return null;
        }

        @Override
        public List getOutputResourceCondition( List project )
        {
            // The project argument is not consulted, and the conditions are taken from the
            // enclosing DefaultResource.
            return DefaultResource.this.getResourceCondtion( mProcess );
        }

        @Override
        public String[] getCategories()
        {
            // A fresh array holding the single category DefaultProcess is returned on each call.
            List list = new ArrayList();
            list.add( "DefaultProcess" );
            return (String[])list.toArray( new String[ 0 ] );
        }
    }
}
