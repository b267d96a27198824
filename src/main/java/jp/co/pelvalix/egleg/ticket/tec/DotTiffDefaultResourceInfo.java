/*
 * Specializes the resource definition for DotTiff input. Its required conditions are a run list
 * divided by Sheet, Side and Separation with the DotTiff MIME type, plus optional
 * ProcessedDocument, ProcessChain and MISDetails resources. saveJdf writes these into a new
 * resource pool, adding ProcessChain and MISDetails only when the resource infos say a process
 * outputs them. checkWorkFlow keeps only the connection, output-presence and RefusalAction checks
 * from the base class.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfo;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfoRoot;

/**
 * DOTTIFFリソース用デフォルト情報を定義したクラス。<br>
 * <br>
 */
public class DotTiffDefaultResourceInfo extends DefaultResource
{

    /**
     * DotTiff用の出力プロセスタイプに必要となるリソースの条件を返す。<br>
     * <br>
     *
     * @return ドットタイフインポーターに必要なリソース群
     */
    @Override
    public List getResourceCondtion()
    {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        List ret = new ArrayList();

        //DOTTIFFプロセスが必須としているリソースタイプを設定
        //DTインポーターはランリスト１種類のみ
        ResourceCondition resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "RunList" );
        // The partition keys are added in the order Sheet, Side, Separation. No process usage is
        // set for this run list.
        resourceCon.addPartDivideKey( "Sheet" );
        resourceCon.addPartDivideKey( "Side" );
        resourceCon.addPartDivideKey( "Separation" );
        resourceCon.addMimeType( "DotTiff" );
        ret.add( resourceCon );

        //ProcessedDocument
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "scr:ProcessedDocument" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        // This condition and the two after it are optional, so a flow can be valid without them.
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        //ProcessChain
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "scr:ProcessChain" );
        //プロセスユージ無し
        resourceCon.setProcessUsage( "" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        //MISDetails
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "MISDetails" );
        resourceCon.setProcessUsage( "" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        return ret;
    }

    /**
     * DotTiff用の出力プロセスタイプに必要となるリソースの条件を返す。<br>
     * <br>
     *
     * @param org すべての出力プロセス
     * @return ドットタイフインポーターに必要なリソース群
     */
    @Override
    public List getResourceCondtion( TicketProcess[] org )
    {
        // Builds the same four conditions as the no-argument version, whatever processes are
        // passed. isAllConnect and isInsRefConnect use this overload.
        List ret = new ArrayList();

        //DOTTIFFプロセスが必須としているリソースタイプを設定
        //DTインポーターはランリスト１種類のみ
        ResourceCondition resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "RunList" );
        resourceCon.addPartDivideKey( "Sheet" );
        resourceCon.addPartDivideKey( "Side" );
        resourceCon.addPartDivideKey( "Separation" );
        resourceCon.addMimeType( "DotTiff" );
        ret.add( resourceCon );

        //ProcessedDocument
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "scr:ProcessedDocument" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        //ProcessChain
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "scr:ProcessChain" );
        //プロセスユージ無し
        resourceCon.setProcessUsage( "" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        //MISDetails
        resourceCon = new ResourceCondition();
        resourceCon.setResourceType( "MISDetails" );
        //プロセスユージ無し
        resourceCon.setProcessUsage( "" );
        //パーティションキー無し
        resourceCon.addPartDivideKey( "" );
        //MIMEタイプ無し
        resourceCon.addMimeType( "" );
        resourceCon.setOptional( true );
        ret.add( resourceCon );

        return ret;
    }

    /**
     * DotTiff用にプロセスとリソース情報をもとに各リソースに固有なJDFスタブ作成処理。<br>
     * <br>
     *
     * @param root 　リソースプールを追加するJDF
     * @param org 　プロセス
     * @param resourceInfo 　リソース情報
     */
    @Override
    public JDFRoot saveJdf( JDFRoot root, TicketProcess org, List resourceInfo )
    {
        //リソースプールを追加する
        JDFResourcePool resourcePool = root.AppendResourcePool();

        //RunListを追加。
        appendResource( resourcePool, "RunList", 0 );
        //プロセスチェーンを使う場合は追加
        if( this.useProcessChain( resourceInfo ) )
        {
            // Added as SCRPROCESSCHAIN-0 with status Unavailable, only when the first ProcessChain
            // info has an output process.
            appendResource( resourcePool, "scr:ProcessChain", 0 );
        }
        if( this.useMISDetails( resourceInfo ) )
        {
            // Uses the same rule as ProcessChain, and is added as MISDETAILS-0.
            appendResource( resourcePool, "MISDetails", 0 );
        }
        // The same root is returned after each call has appended a new resource pool to it.
        return root;
    }

    /**
     * リソースインフォの中からデバイス種別の数を数えるメソッド
     * @return デバイス数
     */
    private int getDeviceNumber( List resourceInfo )
    {
        // Counts every info whose type is exactly Device. An empty list gives 0.
        int ret = 0;
        for( int i = 0; i < resourceInfo.size(); i++ )
        {
            TicketResourceInfo info = (TicketResourceInfo)resourceInfo.get( i );
            if( info.getResourceCondition().getResourceType().equals( "Device" ) )
            {
                //Deviceがきたらカウント増やす
                ret++;
            }
        }
        return ret;
    }

    /**
     * ワークフローが正しく構成されているかのチェックをする。DotTiff用
     * @param processes 使用する出力プロセス一覧
     * @param resourceInfoRoot 使用するリソース情報
     * @return ワークフローに問題が無い場合にtrueを返す
     */
    @Override
    public boolean checkWorkFlow( TicketProcess[] processes, TicketResourceInfoRoot resourceInfoRoot ) throws IllegalWorkFlowException
    {
        // Compared with the base check, the Interpreting, Recorder, Printer, Layout and InsRef
        // checks are left out.
        List errorInfos = new ArrayList();

        // 自動接続出来ないものを知らせる。
        if( !isAllConnect( processes, resourceInfoRoot ) )
        {
            // isAllConnect still resets and relinks the input process of every process before the
            // other checks run.
            errorInfos.add( new WorkFlowErrorInfo( 17 ) );
        }

        if( !hasProcessAtFlow( processes, "OutputProcess" ) )
        {
            //エラー情報を1つ作成する
            errorInfos.add( new WorkFlowErrorInfo( 11 ) );
        }

        //RefusalActionの直後にActionProcessがあるフローがあるか？
        TicketProcess[] pro = checkRefusalAction( processes );
        for( int i = 0; i < pro.length; i++ )
        {
            errorInfos.add( new WorkFlowErrorInfo( 13, pro[ i ] ) );
        }

        // Any error collected above ends in one exception that carries all of them.
        if( errorInfos.size() > 0 )
        {
            //エラーが発生している場合は例外をスロー
            throw new IllegalWorkFlowException( (WorkFlowErrorInfo[])errorInfos.toArray( new WorkFlowErrorInfo[ 0 ] ) );
        }
        //正常に構成されたワークフローを作成した場合、trueを返す
        return true;
    }

}
