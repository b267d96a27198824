/*
 * Keeps a print ticket as an ordered list of TicketProcess objects alongside the JDF document that
 * was parsed from the ticket file. Methods let callers edit the list, rebuild the resource
 * connections and save the result back to the JDF file. load parses the file into jdfDoc and
 * mJDFRoot, then lets OpenTicket refill mTicketProcessList through this root. saveExTicket
 * dereferences mJDFRoot and jdfDoc, which only load first assigns, so load has to run before a
 * save. The ticket type picks the mDefaultResource that supplies shared resources and workflow
 * rules. The plugin processes read in by the constructor act as prototypes, and callers receive
 * clones of them.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFAudit;
import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFNodeInfo;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.NewJDFObject;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFAuditPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.EccException;
import jp.co.pelvalix.egleg.coreutil.ExMsg;
import jp.co.pelvalix.egleg.coreutil.ServerInfoAccessor;
import jp.co.pelvalix.egleg.coreutil.StringVector;
import jp.co.pelvalix.egleg.imposition.FlexManager;
import jp.co.pelvalix.egleg.imposition.ImpTopPartner;
import jp.co.pelvalix.egleg.imposition.sub.ImpManagerS;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.egleg.ticket.tec.ContainerDefaultResource;
import jp.co.pelvalix.egleg.ticket.tec.DefaultResource;
import jp.co.pelvalix.egleg.ticket.tec.DotTiffDefaultResourceInfo;
import jp.co.pelvalix.egleg.ticket.tec.IllegalWorkFlowException;
import jp.co.pelvalix.egleg.ticket.tec.JobInputDefaultResourceInfo;
import jp.co.pelvalix.egleg.ticket.tec.JobOutputDefaultResourceInfo;
import jp.co.pelvalix.egleg.ticket.tec.NormalDefaultResourceInfo;
import jp.co.pelvalix.egleg.ticket.tec.PJobDefaultResourceInfo;
import jp.co.pelvalix.egleg.ticket.tec.PrepsDefaultResourceInfo;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class TicketRoot {

    // UTF-8
    private static final String CODE_UTF8 = "UTF-8";

    // debug
    protected static final boolean DEBUGMODE = true;

    // ログファイルパス
    protected static final String LOG_FILEPATH = null;

    // チケットタイプ
    public static final int TICKET_TYPE_NORMAL = 0;
    /**
     * Each _APPE constant equals its base type plus 20, for example PJOB 3 and PJOB_APPE 23, and
     * setTicketType maps both values to the same default resource.
     */
    public static final int TICKET_TYPE_PREPS_INPUT_MARKS = 1;
    public static final int TICKET_TYPE_PREPS_NOT_INPUT_MARKS = 2;
    public static final int TICKET_TYPE_PJOB = 3;
    public static final int TICKET_TYPE_DOT_TIFF = 4;
    public static final int TICKET_TYPE_JOB_INPUT = 5;
    public static final int TICKET_TYPE_JOB_OUTPUT = 6;
    public static final int TICKET_TYPE_CONTAINER = 7;
    public static final int TICKET_TYPE_NORMAL_APPE = 20;
    public static final int TICKET_TYPE_PREPS_INPUT_MARKS_APPE = 21;
    public static final int TICKET_TYPE_JOB_INPUT_APPE = 25;
    public static final int TICKET_TYPE_JOB_OUTPUT_APPE = 26;
    public static final int TICKET_TYPE_CONTAINER_APPE = 27;

    public static final int TICKET_TYPE_PJOB_APPE = 23;
    /**
     * チケットタイプ
     */
    private int mTicketType = TICKET_TYPE_NORMAL;

    /**
     * JDFRootタグに追加する属性情報
     */
    private JDFRootInfo mJDFRootInfo = null;

    /**
     * リソース
     */
    private DefaultResource mDefaultResource = new NormalDefaultResourceInfo();

    /**
     * コンテンツパスを保持するベクタ
     */
    private StringVector m_ContentsList = new StringVector();

    /**
     * チケットファイルのパス
     */
    private String m_FilePath = null;

    /**
     * JDFドキュメント
     */
    private JDFDoc jdfDoc = null;

    /**
     * JDFRoot
     */
    private JDFRoot mJDFRoot = null;

    /**
     * チケットプロセスベクタ
     */
    private Vector mTicketProcessList = new Vector();

    /**
     * プロセスプラグインリスト
     */
    private Object[] mPluginOBJList = null;

    /**
     * プロパティオブジェクト
     */
    private Properties mProperties = null;

    /**
     * JdfProcessクラス
     */
    private JdfProcess mJdfProcess;

    /**
     * TicketProcess
     */
    private TicketProcess mTicketProcess;

    /**
     * OpenTicket
     */
    private OpenTicket mOpenTicket;

    /**
     * index
     */
    private int mIndex;

    /**
     * 差し込みモード用の宛先リスト
     */
    private String mHfJcName = null;

    /**
     * connectProcess clears and refills this on every call, and can replace it with whatever
     * appendTicketResourceInfo returns, so readers see the result of the most recent connect.
     */
    private TicketResourceInfoRoot mTicketResourceInfoRoot = new TicketResourceInfoRoot();

    /**
     * チケットプロセスIDをつけるときに使うカウント
     */
    private int mTicketProcessIDCount = 0;

    /**
     * サーバー情報アクセサ
     */
    private ServerInfoAccessor mServerInfoAccessor;

    // JDF属性
    private static final String RESOURCEPOOL = "ResourcePool";
    /**
     * setBaseJdfRoot writes these as the root attributes ID=Root, Type=Product, Status=Waiting and
     * Version=1.0.
     */
    private static final String ID = "ID";
    private static final String TYPE = "Type";
    private static final String STATUS = "Status";
    private static final String VERSION = "Version";
    private static final String ROOT = "Root";
    private static final String PRODUCT = "Product";
    private static final String WAITING = "Waiting";
    private static final String RUNLIST = "RunList";
    private static final String COLORPOOL = "ColorPool";
    private static final String APPROVALSUCCESS = "ApprovalSuccess";
    private static final String COLORANTCONTROL = "ColorantControl";
    private static final String LAYOUT = "Layout";
    private static final String VER1 = "1.0";

    // タグ名
    private static final String SCRLCPLAYOUT = "scr:LCPLayout";
    private static final String SCRPROCESSEDDOCUMENT = "scr:ProcessedDocument";
    private static final String SCRPPFINFORMATION = "scr:PPFInformation";
    private static final String FILESPEC = "FileSpec";
    private static final String SCR_MACRO_EXPANSION_PARAMS = "scr:MacroExpansionParams";
    private static final String DEVICE = "Device";
    private static final String SCRAUTOSPREADPARAMS = "scr:AutoSpreadParams";
    /**
     * getTotalPage reads the LCPLayout and LCPSheet elements from a layout node's resource pool,
     * and getSpreadHeadAndTail reads the AutoSpreadParams element.
     */
    private static final String LCPSHEET = "scr:LCPSheet";
    private static final String SCRPROCESSCHAIN = "scr:ProcessChain";

    // ネームスペース
    public static final String NAME_SPACE_CIP4_JDF1_1 = "http://www.CIP4.org/JDFSchema_1_1";
    /**
     * Prefix and namespace URI that go with the scr: element names above.
     */
    public static final String NAME_SPACE_PREFIX_SCREEN = "scr";
    public static final String NAME_SPACE_URI_SCREEN = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";



    /**
     * リソース情報リストを出力する.
     *
     * @return リソース情報
     */
    public List getTicketResourceInfo() {
        // Returns the list held in mTicketResourceInfoRoot, which reflects the last
        // connectProcess, checkWorkFlow or saveExTicket call.
        return mTicketResourceInfoRoot.getTicketResourceInfoList();
    }


    /**
     * チケットタイプを設定する.双方向
     * チケットタイプの設定により、内部で保持しているProcessのタイプも変更する。
     *
     * @param ticketType チケットタイプ
     */
    public void setTicketType(int ticketType) {
        // Types with no case here leave the current mDefaultResource in place, but mTicketType and
        // every process still take the new value. PREPS_NOT_INPUT_MARKS shares the PJob resource
        // class.
        switch (ticketType) {
            case TICKET_TYPE_NORMAL:
            case TICKET_TYPE_NORMAL_APPE:
                mDefaultResource = new NormalDefaultResourceInfo();
                break;
            case TICKET_TYPE_PREPS_INPUT_MARKS:
            case TICKET_TYPE_PREPS_INPUT_MARKS_APPE:
                mDefaultResource = new PrepsDefaultResourceInfo();
                break;
            case TICKET_TYPE_PREPS_NOT_INPUT_MARKS:
                mDefaultResource = new PJobDefaultResourceInfo();
                break;
            case TICKET_TYPE_PJOB:
            case TICKET_TYPE_PJOB_APPE:
                mDefaultResource = new PJobDefaultResourceInfo();
                break;
            case TICKET_TYPE_DOT_TIFF:
                mDefaultResource = new DotTiffDefaultResourceInfo();
                break;
            case TICKET_TYPE_JOB_INPUT:
            case TICKET_TYPE_JOB_INPUT_APPE:
                mDefaultResource = new JobInputDefaultResourceInfo();
                break;
            case TICKET_TYPE_JOB_OUTPUT:
            case TICKET_TYPE_JOB_OUTPUT_APPE:
            	mDefaultResource = new JobOutputDefaultResourceInfo();
                break;
            case TICKET_TYPE_CONTAINER:
            case TICKET_TYPE_CONTAINER_APPE:
            	mDefaultResource = new ContainerDefaultResource();
                break;
            default:
                break;
        }
        // Pushing the type to every listed process keeps them in step. addTicketProcess hands the
        // current type to processes added later.
        mTicketType = ticketType;
        Iterator processIte = mTicketProcessList.iterator();
        TicketProcess ticketProcess;
        while(processIte.hasNext()) {
            ticketProcess = (TicketProcess)processIte.next();
            ticketProcess.setTicketType(ticketType);
        }
    }

    /**
     * JDFRootタグに追加する属性情報を設定する.双方向
     *
     * @param jdfRootInfo JDFRootタグに追加する属性情報
     */
    public void setJDFRootInfo(JDFRootInfo jdfRootInfo) {
        mJDFRootInfo = jdfRootInfo;
    }

    /**
     * JDFRootタグに追加する属性情報を取得する.双方向
     *
     * @return JDFRootタグに追加する属性情報
     */
    public JDFRootInfo getJDFRootInfo() {
        return mJDFRootInfo;
    }

    /**
     * 必須プロセスを定義する.片方向
     *
     * @return　必須プロセス情報
     */
    public ForceConnectInfo[] getIndispensableProcess() {
        // The rules come from mDefaultResource, so they change whenever setTicketType replaces it.
        return mDefaultResource.getForceConnectInfo();
    }

    /**
     * 指定したチケットタイプで使用できないプロセスを取得する.双方向
     *
     * @param ticketType チケットタイプ
     *
     * @return 使用できないプロセス
     */
    public TicketProcess[] getProcessUseImpossible(int ticketType) {
        // Only asks each process and builds a new array, so the list is left unchanged. The result
        // can be passed to removeProcess(TicketProcess[]).
        List processList = new ArrayList();
        synchronized(mTicketProcessList) {
            Iterator processIterator = mTicketProcessList.iterator();
            TicketProcess ticketProcess;
            while (processIterator.hasNext()) {
                ticketProcess = (TicketProcess) processIterator.next();
                if (! ticketProcess.canUseProcess(ticketType)) {
                    processList.add(ticketProcess);
                }
            }
        }
        return (TicketProcess[])processList.toArray(new TicketProcess[0]);
    }

    /**
     * 指定された複数のプロセスを削除する.単方向
     *
     * @param delProcessList 削除対象のプロセス
     */
    public void removeProcess(TicketProcess[] delProcessList) {
        // A null array does nothing. IDs are renumbered once, after all removals, so the remaining
        // processes end up with IDs 0 to n-1 in list order.
        if( delProcessList == null )
            return;

        synchronized(mTicketProcessList) {
            for( int i = 0; i < delProcessList.length; i++ ) {
                removeTicketProcess(delProcessList[i]);
            }
        }

        allocateTicketProcessID();

    }

    /**
     * 指定されたProcessを削除する.単方向
     *
     * @param delProcess 削除対象のプロセス
     */
    public void removeProcess(TicketProcess delProcess) {
        // Removal matches by ID, so a process that has no ID cannot be found and is skipped.
        if( delProcess == null )
            return;
        if( delProcess.getTicketProcessID() == null )
            return;

        synchronized(mTicketProcessList) {
            removeTicketProcess(delProcess);
            allocateTicketProcessID();
        }
    }

    /**
     * 指定されたProcessと、その直後に続くActionProcessを削除する.
     */
    private void removeTicketProcess(TicketProcess delProcess) {
        // Finds the first list entry with the same ID, removes it, then keeps removing entries at
        // that same position while they belong to the ActionProcess category. Each removal shifts
        // later entries down, so j never advances. Example: deleting B from [A, B, act1, act2, C]
        // leaves [A, C].
        synchronized (mTicketProcessList){
            String delId = delProcess.getTicketProcessID();
            for(int i = 0; i < mTicketProcessList.size(); i++) {
                // Every listed process must carry a non-null ID, as assigned by addTicketProcess
                // or allocateTicketProcessID.
                if(((TicketProcess) mTicketProcessList.get(i)).getTicketProcessID().equals(delId)) {
                    mTicketProcessList.remove(i);
                    int j = i;
                    while(j < mTicketProcessList.size()) {
                        if(((TicketProcess) mTicketProcessList.get(j)).isBelongCategory("ActionProcess")) {
                            mTicketProcessList.remove(j);
                        }else{
                            break;

                        }
                    }
                    // Only the first entry with a matching ID is handled.
                    break;

                }

            }
        }
    }

    /**
     * Resets IDs to list positions and leaves the counter equal to the list size, so the next add
     * continues from there. Example: after two of five entries are removed, the IDs become 0, 1, 2
     * and the counter becomes 3.
     */
    private void allocateTicketProcessID() {
        synchronized (mTicketProcessList) {
            mTicketProcessIDCount = 0;

            for (int i = 0; i < mTicketProcessList.size(); i++) {
                ((TicketProcess) mTicketProcessList.get(i)).setTicketProcessID(String.valueOf(mTicketProcessIDCount++));
            }
        }
    }

    /**
     * チケットタイプを取得する.双方向
     *
     * @return チケットタイプ
     */
    public int getTicketType() {
        return mTicketType;
    }

    /**
     *  ワークフローをチェックする.単方向
     *
     * @return true: 問題なし　false: 不正なワークフロー
     *
     * @throws IllegalWorkFlowException
     *
     */
    public boolean checkWorkFlow() throws IllegalWorkFlowException {
        // connectProcess runs first so the resource info checked matches the current list. As a
        // side effect, mTicketResourceInfoRoot is rebuilt.
        connectProcess();
        TicketProcess[] processList = (TicketProcess[])mTicketProcessList.toArray(new TicketProcess[0]);
        return mDefaultResource.checkWorkFlow(processList, mTicketResourceInfoRoot);

    }

    /**
     * 現在のチケットタイプで指定プロセスが使用できるかを返す.
     */
    public boolean canUseProcess(TicketProcess ticketProcess) {
        // Asks the process about this root's current ticket type.
        return ticketProcess.canUseProcess(mTicketType);
    }

    /**
     * ColorPoolを取得する.取得できない場合はnull
     */
    public JdfColorPool getColorPool() {
        // Returns null when the resource pool has no ColorPool element. Any exception also gives
        // null after a stack trace, including the one raised when mJDFRoot is still null before
        // load.
        JdfColorPool jdfcolorpool = null;
        try {
            KElement colorpoolElement = mJDFRoot.GetResourcePool().GetElement(COLORPOOL);
            if (colorpoolElement != null) {
                jdfcolorpool = new JdfColorPool(colorpoolElement);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            jdfcolorpool = null;
        }
        return jdfcolorpool;
    }

    /**
     * コンストラクタ
     */
    public TicketRoot(ServerInfoAccessor serverInfoAccessor){

        // No ticket is loaded yet, and mProperties stays null, so getImpositionNum and
        // getRubberNum, which read mProperties, need the other constructor.
        loadPlugin(serverInfoAccessor);

    }

    /**
     * Stores the properties that getImpositionNum and getRubberNum read for the JDF_LAYCRE type
     * name.
     */
    public TicketRoot(Properties prop, ServerInfoAccessor serverInfoAccessor) {
        mProperties = prop;
        loadPlugin(serverInfoAccessor);
    }

    /**
     * チケットファイルをオープンする.単方向
     *
     * @param ticketFile open対象のチケットファイル（JDF）
     * @return true: success false: error
     */
    public boolean load(String ticketFile) {
        // Uses the accessor stored by loadPlugin when this root was built.
        return load(ticketFile, mServerInfoAccessor);
    }

    /**
     * チケットファイルをオープンする.単方向
     *
     * @param ticketFile open対象のチケットファイル（JDF）
     * @param serverInfoAccessor サーバーの情報にアクセスする為のアクセサ
     * @return true: success false: error
     */
    public boolean load(String ticketFile, ServerInfoAccessor serverInfoAccessor) {
        Debug("Load Ticket", "--Start--");
        // readTicket swallows read errors and returns whatever text it got, possibly none, so a
        // missing file shows up below as a parse failure.
        StringBuffer sb = readTicket(ticketFile);

        // Both fields are set before parsing, so a failed load still changes the document and path
        // used by writeFile, while mJDFRoot keeps its earlier value.
        jdfDoc = new JDFDoc(0);
        m_FilePath = ticketFile;
        boolean flg;
        try {
            //StringParse() に渡すJDF文字コードをUTF-8に切り替える
                flg = jdfDoc.StringParse(new String(sb.toString().getBytes(CODE_UTF8), CODE_UTF8), true);
              // A false result is turned into ExMsg so that it goes through the same error logging
              // as thrown exceptions.
              if(!flg){
                throw new ExMsg("failed to load Jdf.");
              }
              mJDFRoot = jdfDoc.GetJDFRoot();
              mJdfProcess = new JdfProcess(mJDFRoot);
              mOpenTicket = new OpenTicket();
              // Clears old processes before turnExJdfLib, which receives this root, rebuilds them.
              // A second load therefore does not keep the processes from the first.
              mTicketProcessList.clear();
              mOpenTicket.turnExJdfLib(mJDFRoot, this, mJdfProcess, serverInfoAccessor);

              Debug("Load Ticket", "--End--");
              return true;
        } catch (ExMsg ex) {
            ErrorOut("load()",ex.getMessage());
        } catch (Exception ex){
          ErrorOut("load()",ex);
        }
        // Both failure paths log and fall through to false. No exception leaves this method.
        return false;
    }

    /**
     * チケットファイルを読み込む.
     *
     * @param	ticketFilePath	チケットファイルパス
     * @return	チケットファイル
     */
    public StringBuffer readTicket(String ticketFilePath) {
        // Decodes the file as UTF-8 in 1024-char chunks. Any exception prints one line and returns
        // the text read so far. The reader is closed in finally, and close errors are ignored.
        StringBuffer sb = new StringBuffer("");
        BufferedReader br = null;
        try {
            br = new BufferedReader(
                new InputStreamReader(
                    new FileInputStream(new File(ticketFilePath)), CODE_UTF8));
            char[] charArray = new char[1024];
            int c;
            while ((c = br.read(charArray, 0, charArray.length)) != -1) {
                sb.append(charArray, 0, c);
            }
        } catch (Exception e) {
            System.err.println("TicketRoot # readTicket(StringBuffer) # Exception");
        } finally {
            try {
                if (br != null) {
                    br.close();
                    br = null;
                }
            } catch (Exception ex) {

            }
        }
        return sb;
    }

    // JDF読み込みを単独メソッドにしたもの
    public JDFDoc readJDF(String filePath) {
        // Starts with an empty document and replaces it only when the path is non-null and the
        // file exists. A read failure also returns the empty document.
        JDFDoc createdJdfDoc = new JDFDoc(0);
        try {
            if (filePath != null) {
                File f = new File(filePath);
                if (f.exists()) {
                    createdJdfDoc = JDFReader.readJDF(filePath);
                }
            }
        } catch (UnsupportedEncodingException e) {
            System.err.println("TicketRoot # makeJdfNode() # UnsupportedEncodingException");
            e.printStackTrace();
        } catch (IOException e) {
            System.err.println("TicketRoot # makeJdfNode() # Ticket file can't be read");
            e.printStackTrace();
        }
        return createdJdfDoc;
    }

    /**
     * 指定されたJDFファイルをチェックする。
     * @param filename ファイル名
     * @return true: OK false: NG
     */
    public boolean checkJDF(String filename){

        Debug("CheckJDF", "--Start--");
        // Parses into a separate document so the loaded jdfDoc is not touched. The result is true
        // only when StreamParse reports success, and any exception, such as a missing file, gives
        // false.
        JDFDoc jdf = new JDFDoc(0);
        boolean ret = false;
        BufferedInputStream bis = null;
        try {
            File file = new File(filename);
            bis = new BufferedInputStream(new FileInputStream(file));
            ret = jdf.StreamParse(bis, true);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e1) {
            }
        }

        Debug("CheckJDF", "--End--");
        return ret;
    }



    /**
     * 拡張チケットの保存処理.単方向
     *
     * @throws IOException
     */
    public void saveExTicket() throws IOException {
        // The order matters. The root is reset and emptied before connectProcess rebuilds the
        // resource info, and makeJdfNode then writes nodes that use that info. writeFile runs last
        // so it serializes the rebuilt tree.
        Debug("Save ExTicket", "--Start--");
        setBaseJdfRoot();
        arangeJdfNode();
        addJDFRootElement();
        connectProcess();
        makeJdfNode();
        writeFile();
        Debug("Save ExTicket", "--End--");
    }

    /**
     *  JdfRootに値を設定する.
     */
    private void setBaseJdfRoot() {
        // Overwrites these four root attributes on every save.
        mJDFRoot.SetAttribute(ID, ROOT);
        mJDFRoot.SetAttribute(TYPE, PRODUCT);
        mJDFRoot.SetAttribute(STATUS, WAITING);
        mJDFRoot.SetAttribute(VERSION, VER1);
    }

    /**
     *  JDFNodeのエレメントを再構成する.単方向<br>
     *  最後のノード以外のJDFNodeを削除し、リソースプールを空にする。
     */
    private void arangeJdfNode() {
        // Removes every JDFNode except the last, then empties the root resource pool so that
        // makeJdfNode can refill it. Example: with three nodes, indices 0 and 1 are removed and
        // node 2 stays. With no nodes the loop does not run.
        Vector jdfNodeVector = mJDFRoot.GetvJDFNode();
        for (int i = 0; i < jdfNodeVector.size() - 1; i++) {
            ((JDFNode) jdfNodeVector.elementAt(i)).RemoveNode(false);
        }
        mJDFRoot.GetResourcePool().RemoveChildren();
    }

    /**
     * JDFRootタグに属性値を追加する.
     */
    private void addJDFRootElement(){
        // Without root info, no route or audit is written.
        JDFRootInfo info = getJDFRootInfo();
        if(info == null){
            return;
        }
        JDFNodeInfo jdfinfo = mJDFRoot.GetNodeInfo();
        if( jdfinfo == null ){
            jdfinfo = mJDFRoot.AppendNodeInfo();
        }
        // When the root has no audit pool, one is appended and a Created audit is added. Otherwise
        // a Modified audit goes into the existing pool. The agent name and version are set on
        // whichever audit was added.
        jdfinfo.SetRoute(info.getServerRootURL());
        JDFAudit audit = null;
        JDFAuditPool auditPool = mJDFRoot.GetAuditPool();
        if(auditPool == null){
            audit = mJDFRoot.AppendAuditPool().AddCreated(info.getAuthor());
        }else{
            audit = auditPool.AddModified(info.getAuthor());
        }
        audit.SetAttribute("AgentName", info.getAgentName());
        audit.SetAttribute("AgentVersion", info.getAgentVersion());



    }

    /**
     * TicketResourceInfoリストを作成し、内容を設定する.
     */
    public void connectProcess(){
        // The resource info is rebuilt from scratch on every call, starting with the default
        // resource conditions.
        mTicketResourceInfoRoot.clear();

        // 各プロセスのデフォルトMarksRunListの条件をデフォルトリソースに追加
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            // Index i is always within range here, so getTicketProcess does not return null.
            TicketResourceInfo markRunList = getTicketProcess(i).getDefaultMarkRunList();
            if (markRunList != null) {
                mDefaultResource.addResourceCondition(markRunList.getResourceCondition());
            }
        }
        // The default conditions are taken after the MarksRunList conditions above are added to
        // mDefaultResource, so those added conditions show up in this list on this call.
        List defeultResourceConditionList = mDefaultResource.getResourceCondtion((TicketProcess[])mTicketProcessList.toArray(new TicketProcess[0]));

        // デフォルトリソース条件からTicketResourceInfoを作成しTicketResourceInfoRootに設定する
        for(int i = 0; i < defeultResourceConditionList.size(); i++) {
            // Each default condition is wrapped in its own TicketResourceInfo and added before any
            // process contributes its own info.
            ResourceCondition res = (ResourceCondition)defeultResourceConditionList.get(i);

            TicketResourceInfo tmpTicketResourceInfo = new TicketResourceInfo();
            tmpTicketResourceInfo.setResourceCondition(res);
            mTicketResourceInfoRoot.addTicketResourceInfo(tmpTicketResourceInfo);
        }


            // A running reference index is threaded through the processes. Each one starts at the
            // value left by the previous one and reports the value after its own additions.
            // Example: the first starts at 0, and if it ends at 2, the second starts at 2.
            // appendTicketResourceInfo's return value replaces the root each time.
            int index = 0;
            for (int i = 0; i < mTicketProcessList.size(); i++) {
                TicketProcess temp = getTicketProcess(i);
                temp.setRefIndex(index);
                mTicketResourceInfoRoot = temp.appendTicketResourceInfo(mTicketResourceInfoRoot);
                // ProcessがJdfProcessに渡すインデックスを取得
                index = temp.getRefIndex();
            }
        }

    /**
     *  JDFNodeを生成する.単方向<br>
     *  各TicketProcessのデフォルトJDFからJDFNodeを複製し、内容を設定する。<br>
     *  JdfRootに戻す。<br>
     */
    private void makeJdfNode() {

        // mIndex and mTicketProcess hold the process currently being written during this loop.
        // Processes are handled in list order, so the new nodes keep that order.
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            mIndex = i;
            mTicketProcess = getTicketProcess(mIndex);
            // The template node is the first JDFNode of the process's default JDF file, read
            // through readJDF.
            JDFDoc doc = readJDF(mTicketProcess.getDefaultJDF());
            JDFNode defaultNode = (JDFNode)doc.GetJDFRoot().GetvJDFNode().elementAt(0);
            // The default resource writes shared resources only once, on the first pass, and its
            // returned root replaces mJDFRoot for the remaining steps.
            if (i == 0) {
                mJDFRoot = mDefaultResource.saveJdf(mJDFRoot, mTicketProcess, mTicketResourceInfoRoot.getTicketResourceInfoList());
            }
            // External links are written, and the Marks RunList ID is handed over, before saveJdf
            // builds the node, so that the node can refer to them.
            mTicketProcess.saveExternalLinkJdf(mTicketProcess, mJDFRoot, defaultNode,mTicketResourceInfoRoot);
            // Marksプロセスで付与するRunListのIDをTicketProcessに設定
            mTicketProcess.setDefaultMarkRunListID(mDefaultResource.getMarksRunListID());
            JDFNode newNode = mTicketProcess.saveJdf(mJDFRoot, defaultNode, mIndex);
            mTicketProcess.makeMacroParams(mTicketProcess, mJDFRoot);
            // A deep clone of the node returned by saveJdf is copied under the root.
            mJDFRoot.CopyNode(newNode.cloneNode(true));
        }
    }

    /**
     * ファイルに書き出す.単方向<br>
     *
     * @throws IOException
     */
    private void writeFile() throws IOException {
        // Overwrites the file at m_FilePath with the whole jdfDoc as UTF-8. Errors are logged and
        // rethrown. The finally block closes the writer only if the normal close was not reached.
        OutputStreamWriter fw = null;
        try {
            fw = new OutputStreamWriter(new FileOutputStream(new File(m_FilePath)), CODE_UTF8);

            // Serializes jdfDoc, the document that load parsed and whose root was kept in
            // mJDFRoot.
            fw.write( new String(jdfDoc.toXML().getBytes(CODE_UTF8), CODE_UTF8) );
            fw.close();
            fw = null;
        } catch (UnsupportedEncodingException e) {
            System.err.println("TicketRoot # saveTicket() # UnsupportedEncodingException");
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            System.err.println("TicketRoot # saveTicket() # FileWriter IOException");
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                    fw = null;
                }
            } catch (Exception ex) {
            }
        }
    }


    /**
     * 指定されたチケットファイルのコンテンツリストを取得する.単方向 PREPSスローイング処理を開始します。
     *
     * @param ticket チケットファイルオブジェクト
     * @return Contentsリスト（パスのベクタ）
     */
    public StringVector getContents(TicketRoot ticket) {
        // Works on the ticket passed in, not necessarily this one.
        PrepsThrowing pt = new PrepsThrowing(ticket);
        return pt.getUrlList();
    }

    /**
     * マッチングルールを持たないLayout/Creasingプロセスを検索し、存在するならその添え字を返す.
     *
     * @return プロセスの添え字。存在しない場合は-1
     */
    public int getImpositionNum() {
        // Returns the first process whose type equals the JDF_LAYCRE property, ignoring case, and
        // that has no matching rule. Example: with [Marks, Layout with a rule, Layout without a
        // rule], the result is 2.
        TicketProcess p;
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            p = (TicketProcess) mTicketProcessList.get(i);
            if (p.getType().equalsIgnoreCase(mProperties.getProperty("JDF_LAYCRE")) && p.getMatchingRule() == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * マッチングルールを持つLayout/Creasingプロセスを検索し、存在するならその添え字を返す.
     *
     * @return プロセスの添え字。存在しない場合は-1
     */
    public int getRubberNum() {
        // Same search as getImpositionNum but requires a matching rule, so the example list gives
        // 1.
        TicketProcess p;
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            p = (TicketProcess) mTicketProcessList.get(i);
            if (p.getType().equalsIgnoreCase(mProperties.getProperty("JDF_LAYCRE")) && p.getMatchingRule() != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ImpTopPartnerクラスを取得するメソッド
     *
     * @return ImpTopPartnerクラスを取得するメソッド
     */
    public ImpTopPartner getImpTopPartner() {
        // Returns the first non-null partner in list order, or null if no process has one.
        TicketProcess tmpProcess = null;
        ImpTopPartner tmpPartner = null;
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            tmpProcess = (TicketProcess) mTicketProcessList.get(i);
            tmpPartner = tmpProcess.getImpTopPartner();
            if (tmpPartner != null) {
                return tmpPartner;
            }
        }
        return null;
    }

    /**
     * 差し込みモード用の宛先リスト名を設定する.
     *
     * @param	name 宛先リスト名
     */
    public void setHfJcName(String name) {
        // Stores the address list name for the merge mode.
        this.mHfJcName = name;
    }

    /**
     * 総ページ数を取得する.
     *
     * @return 総ページ数
     */
    public int getTotalPage() {
        // With no rule-less layout process, the count comes from ImportControllerS over the whole
        // root. Otherwise the process index is used directly as a JDFNode position in jdfDoc.
        int imposition = getImpositionNum();
        if (imposition == -1) {
            return new ImportControllerS().getTotalPage(jdfDoc.GetJDFRoot());
        }
        JDFNode layoutNode = (JDFNode)jdfDoc.GetJDFRoot().GetvJDFNode().elementAt(imposition);
        JDFResourcePool resourcePool = layoutNode.GetResourcePool();
        //　レイアウトパラメータ
        KElement layoutElm = resourcePool.GetElement(SCRLCPLAYOUT);

        // 新しいJdfRootを作成
        JDFDoc doc = new JDFDoc(0);
        // A fresh document is used, so the copies below do not alter the ticket itself.
        JDFRoot newJdfRoot = NewJDFObject.createJDFRoot(doc.GetRoot());

        // The standalone pool receives the LCPLayout element, every LCPSheet, and, through loadFW,
        // template Layouts and the Marks RunList.
        KElement layoutPoolElm = newJdfRoot.AppendElement(RESOURCEPOOL);
        layoutPoolElm.CopyElement(layoutElm);


        // 新しいJdfRoot に設定
        List list = resourcePool.GetChildElementVector(LCPSHEET);
        int size = list.size();
        for(int i=0; i < size; i++){
            KElement elm = (KElement)list.get(i);
            layoutPoolElm.CopyElement(elm);
        }
        loadFW(layoutNode, layoutPoolElm);

        // ImpManagerS computes the page total from this standalone root only.
        ImpManagerS impManager = new ImpManagerS(newJdfRoot);

        return Integer.valueOf(impManager.getLayoutInfo().getTotalPageNum());
    }


    /**
     * True only when a rule-less layout process exists and both AutoSpreadFlag and
     * SpreadHeadAndTail read "true", ignoring case. The AutoSpreadParams element must be present
     * in that node's pool.
     */
    public boolean getSpreadHeadAndTail() {
        int imposition = getImpositionNum();
        if (imposition == -1) {
            return false;
        } else {
            JDFNode layoutNode = (JDFNode)jdfDoc.GetJDFRoot().GetvJDFNode().elementAt(imposition);
            JDFResourcePool resourcePool = layoutNode.GetResourcePool();
            //　自動連結レイアウトパラメータ
            KElement autoSpread = resourcePool.GetElement(SCRAUTOSPREADPARAMS);

            String flag = autoSpread.GetAttribute("scr:AutoSpreadFlag");
            String head = autoSpread.GetAttribute("scr:SpreadHeadAndTail");
            if (flag.equalsIgnoreCase("true") && head.equalsIgnoreCase("true")) {
                return true;
            } else {
                return false;
            }
        }
    }



    /**
     * フレックス変更の設定URLを取得する.
     *
     * @return フレックス変更の設定URL
     */
    public String getFlexURL() {
        // Returns the first flex manager's URL that is non-null, in list order, or null when none
        // has one.
        FlexManager flex;
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            flex = ((TicketProcess) mTicketProcessList.get(i)).getFlexManager();
            if (flex != null && flex.getURL() != null) {
                return flex.getURL();
            }
        }
        return null;
    }

    /**
     * 面付け変更の設定情報を取得する.
     *
     * @return コピペ情報
     */
    public List getFlexCopyList() {
        // Skips empty lists, so the result is either a non-empty list or null.
        FlexManager flex;
        for (int i = 0; i < mTicketProcessList.size(); i++) {
            flex = ((TicketProcess) mTicketProcessList.get(i)).getFlexManager();
            if (flex != null && flex.getCopyList() != null && flex.getCopyList().size() != 0) {
                return flex.getCopyList();
            }
        }
        return null;
    }

    /**
     * TplUsageを持つLayoutと、MarksのRunListLinkが参照するRunListをlayoutPoolElmにコピーする.
     */
    private void loadFW(JDFNode layoutNode, KElement layoutPoolElm) {

        // Layoutリソース
        List list = mJDFRoot.GetResourcePool().GetChildElementVector(LAYOUT);
        // Copies every root-pool Layout whose TplUsage is set.
        for (int i = 0; i < list.size(); i++) {
            Layout layout = new JdfLayout((KElement)list.get(i));
            if (layout.getTplUsage() != null) {
                layoutPoolElm.CopyElement(((JdfLayout) layout).getJdfElement());
            }
        }

        // MarksのRunListLinkから参照IDを取得
        String tmpRunListRefId = null;
        // Takes the rRef of the first RunListLink whose ProcessUsage is Marks, ignoring case.
        List linkList = layoutNode.GetResourceLinkPool().GetChildElementVector("RunListLink");
        int ref = linkList.size();
        for (int j = 0; j < ref; j++) {
            KElement jdfElem = (KElement)linkList.get(j);
            if (jdfElem.GetAttribute("ProcessUsage").equalsIgnoreCase("Marks")) {
                tmpRunListRefId = jdfElem.GetAttribute("rRef");
                break;
            }
        }
        // RunListRef
        List childList = mJDFRoot.GetResourcePool().GetChildElementVector(RUNLIST);
        JdfRunList tmpRunRef;

        // Copies each root RunList whose ID matches that rRef, ignoring case. Without a Marks link
        // the reference stays null, equalsIgnoreCase(null) is false, and nothing is copied.
        for (int i = 0; i < childList.size(); i++) {
            tmpRunRef = new JdfRunList((KElement)childList.get(i));
            if (tmpRunRef.getID().equalsIgnoreCase(tmpRunListRefId)) {
                layoutPoolElm.CopyElement((tmpRunRef).getJdfElement());

            }
        }


    }



    /**
     *  ProcessをTicketProcessListに追加する.単方向
     *
     *  @param addTicketProcess 追加対象のProcess
     */
    public boolean addTicketProcess(TicketProcess addTicketProcess) {
        // Null is rejected with false. The process is appended and takes the counter as its ID,
        // for example counter 3 gives ID "3" and the counter moves to 4, and it also takes the
        // current ticket type.
        if ( addTicketProcess == null){
            System.out.println("TicketRoot : addTicketProcess : ---- false");
            return false;
        }

        synchronized (mTicketProcessList){
            mTicketProcessList.addElement(addTicketProcess);
            addTicketProcess.setTicketProcessID(String.valueOf(mTicketProcessIDCount++));
            addTicketProcess.setTicketType(mTicketType);
        }
        return true;
    }

    /**
     * ProcessをTicketProcessListに指定したインデックスに追加する.
     * @param addTicketProcess 追加する(インサートする)TicketProcess
     * @param index インサートする位置
     * @return 追加できた場合はtrueを返す
     */
    public boolean addTicketProcess(TicketProcess addTicketProcess, int index) {
        if ( addTicketProcess == null){
            System.out.println("TicketRoot : addTicketProcess : ---- false");
            return false;
        }

        synchronized (mTicketProcessList){
            // Vector.add throws ArrayIndexOutOfBoundsException when index is below 0 or above
            // size. The counter-based ID no longer matches the position until
            // allocateTicketProcessID renumbers the list.
            mTicketProcessList.add(index, addTicketProcess);
            addTicketProcess.setTicketProcessID(String.valueOf(mTicketProcessIDCount++));
            addTicketProcess.setTicketType(mTicketType);
        }
        return true;
    }

    /**
     *  指定した位置にあるProcessを返す.単方向
     *
     *  @param index ProcessのインデックスNo
     */
    public TicketProcess getTicketProcess(int index) {
        // Returns null for a negative index, an index past the end, or an empty list.
        if (index < 0) {
            return null;
        } else if (mTicketProcessList.size() > 0) {
            if (index < mTicketProcessList.size()) {
                return (TicketProcess)mTicketProcessList.elementAt(index);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }



    /**
     * チケット内に格納されたプロセスの個数を返す.双方向
     *
     * @return プロセスの個数
     */
    public int getNumberOfTicketProcess() {
        return mTicketProcessList.size();
    }

    /**
     * 保持しているプロセスを配列で返す.
     *
     * @return プロセスの配列
     */
    public TicketProcess[] getTicketProcesses() {
        // The array is a snapshot, but the process objects in it are the live ones.
        return (TicketProcess[])mTicketProcessList.toArray(new TicketProcess[0]);
    }



    private void loadPlugin(ServerInfoAccessor serverInfoAccessor) {

        // The accessor is stored before the plugin check, so load(String) has it even when no
        // plugins exist. Each prototype is cloned and given the accessor, so this root works on
        // its own copies of the creator's list. Every entry must be a TicketProcess for the cast
        // to succeed.
        mServerInfoAccessor = serverInfoAccessor;
        // Plugin(TicketProcessies)読み込み.
        mPluginOBJList = ProcessPluginCreater.getInstance().getProcessPluginList();
        if (mPluginOBJList == null) {
            return;
        }
        Object[] tmpOBJ = new Object[mPluginOBJList.length];
        for (int i = 0; i < mPluginOBJList.length; i++) {
            TicketProcess process = (TicketProcess)((TicketProcess)mPluginOBJList[i]).clone();
            process.setServerInfoAccessor(serverInfoAccessor);
            tmpOBJ[i] = process;
        }
        mPluginOBJList = tmpOBJ;
    }

    /**
     * 指定された種類のTicketProcessを取得する.単方向
     *
     * @param pluginId タイプとサブタイプを連結した文字列
     *
     * @return 指定された種類のTicketProcess
     *
     */
    public TicketProcess getExPlugin(String pluginId) {
        // The key is the type followed directly by the subtype, so type "A" with subtype "B"
        // matches "AB". A clone is returned, and an unmatched key or a missing plugin list yields
        // a new TicketProcessFoo instead of null.
        if (mPluginOBJList != null) {
            for (int i = 0; i < mPluginOBJList.length; i++) {
                TicketProcess ticketProcess = ((TicketProcess)mPluginOBJList[i]);
                if ((ticketProcess.getType() + ticketProcess.getSubType()).equals(pluginId)) {
                    return (TicketProcess)ticketProcess.clone();
                }
            }
            return new TicketProcessFoo();
        } else {
            return new TicketProcessFoo();
        }
    }

    /**
     * 指定された種類のTicketProcessを取得する
     * @param pluginType プロセスのプラグインタイプ
     *
     * @return TicketProcess
     */
    public TicketProcess getPlugin(String pluginType)
    {
        TicketProcess process = null;
        if (mPluginOBJList != null) {
            for (int i = 0; i < mPluginOBJList.length; i++) {
                // Matches on getPluginType and falls back the same way as getExPlugin.
                if (((TicketProcess)mPluginOBJList[i]).getPluginType().equals(pluginType)) {
                    return ((TicketProcess)((TicketProcess)mPluginOBJList[i]).clone());
                }
            }
        }
        return new TicketProcessFoo();
    }



    /**
     * Resetting the counter makes the next added process get ID "0". The resource info and the JDF
     * tree are left as they are.
     */
    public void clearTicketProcess() {
        mTicketProcessList.clear();
        mTicketProcessIDCount = 0;
    }

    /**
     * @return プロパティオブジェクト
     */
    public Properties getProperties(){
        return this.mProperties;
    }

    /**
     * @param methodName メソッド名
     * @param msg メッセージ
     */
    protected void Debug(String methodName, String msg) {
        // Every log call in this class goes through the LoggerHolder logger, with "TicketRoot" as
        // the class label.
        getDebugLogInstance().debug( new LogMessage(msg, methodName, "TicketRoot"));
    }

    /**
     * @param methodName メソッド名
     * @param msg メッセージ
     * @param param0 未使用
     * @param param1 未使用
     */
    protected void ErrorOut(String methodName, String msg, String param0, String param1) {
        // param0 and param1 are not used in the message.
        getDebugLogInstance().error( new LogMessage(msg, methodName, "TicketRoot"));
    }

    /**
     * @param methodName メソッド名
     * @param msg メッセージ
     */
    protected void ErrorOut(String methodName, String msg) {
         getDebugLogInstance().error( new LogMessage(msg, methodName, "TicketRoot"));
    }

    /**
     * @param methodName メソッド名
     * @param ex 例外
     */
    protected void ErrorOut(String methodName, Exception ex) {
        // Logs only the exception's toString, then prints the stack trace to standard error.
        getDebugLogInstance().error( new LogMessage(ex.toString(), methodName, "TicketRoot"));

        ex.printStackTrace();
    }



    /**
     * LoggerHolderから、ロギングオブジェクトを取得して返す。
     * @return ロギングオブジェクト
     */
    protected Logger getDebugLogInstance(){
        Logger logger = null;
        // Either branch returns LoggerHolder.getLogger().
        if (LOG_FILEPATH != null) {
            logger = LoggerHolder.getLogger();
        } else {
            logger = LoggerHolder.getLogger();
        }
        return logger;
    }

    /**
     * チケットファイルのパスを設定する.
     * @param path	ファイルパス
     */
    public void setPath(String path) {
        // Changes only the path that writeFile uses, with no reload.
        m_FilePath = path;
    }

    /**
     * 指定された全カテゴリに属する、使用可能なprocessを返す。
     * @param categoryNames カテゴリ名
     * @return processの複製
     */
    public TicketProcess[] getTicketProcess( String[] categoryNames ) {
        // Searches the plugin prototypes, not this ticket's processes. Prototypes that cannot be
        // used under the current type are skipped, and a process is kept only if it belongs to
        // every named category, so an empty array keeps all usable ones. Clones are returned.
        List processList = new ArrayList();
        TicketProcess process;
        boolean flag;
        for( int i = 0; i < mPluginOBJList.length; i++) {
            process = (TicketProcess)mPluginOBJList[i];
            if (this.canUseProcess(process) == false) {
                continue;
            }
            flag = true;
            for( int j = 0; j < categoryNames.length; j++) {
                if( !process.isBelongCategory(categoryNames[j])){
                    flag = false;
                    break;
                }
            }
            if( flag ){
                processList.add(process.clone());
            }
        }

        return (TicketProcess[])processList.toArray(new TicketProcess[0]);
    }

    /**
     * @param condition 接続条件
     * @return 条件を満たすprocess
     */
    public TicketProcess[] getTicketProcess(ForceConnectInfo condition) {
        List processList = new ArrayList();
        TicketProcess process;
        //カテゴリで絞込み
        TicketProcess[] categoryProcessList = getTicketProcess(condition.getCategoryNames());

        boolean flag;
        // 除外カテゴリでの絞込みと、条件での絞込み
        for( int i = 0; i < categoryProcessList.length; i++) {

            process = categoryProcessList[i];

            flag = false;

            // 除外条件
            String[] exCategoryNames = condition.getExcludeCategoryNames();
            for( int j = 0; j < exCategoryNames.length; j++) {
                if (process.isBelongCategory(exCategoryNames[j])) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                 continue;
            }
            flag = true;

            // 条件文字列で処理
             ResourceCondition[] resCondition = condition.getResourceConditions();

            // 条件が無い場合、OK
            if (resCondition == null || resCondition.length == 0) {

            } else {

                try {
                    ResourceCondition[] tmpProcessList;
                    // For a before-process, the candidate's outputs, worked out against the
                    // current resource info, are tested as the caller of canConnect. Otherwise
                    // each required condition calls canConnect on the candidate's inputs, so the
                    // direction of the test flips.
                    if (condition.isBeforeProcess()) {
                        tmpProcessList = (ResourceCondition[])process.getOutputResourceCondition(mTicketResourceInfoRoot.getTicketResourceInfoList()).toArray(new ResourceCondition[0]);
                    } else {
                        tmpProcessList = (ResourceCondition[])process.getInputResourceCondition().toArray(new ResourceCondition[0]);
                    }

                    // 全ての条件が、いずれかのリソース条件と接続できればtrue。
                    for (int j = 0; j < resCondition.length; j++) {
                        flag = false;
                        for (int k = 0; k < tmpProcessList.length; k++) {
                            if (condition.isBeforeProcess()) {
                                if (tmpProcessList[k].canConnect(resCondition[j])) {
                                    flag = true;
                                    break;
                                }
                            } else {
                                if (resCondition[j].canConnect(tmpProcessList[k])) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        if (flag == false) {
                            // 一つも条件にかすらなければfalse。
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while getting or comparing conditions rejects the candidate.
                    flag = false;
                }

            }
            if (flag) {
                processList.add(process);
            }
        }
        return (TicketProcess[])processList.toArray(new TicketProcess[0]);
    }

    public String getTicketFilePath() {
        return m_FilePath;
    }

    /**
     * Package-level access to the current root, which is null until load runs.
     */
    JDFRoot getJDFRoot() {
        return mJDFRoot;
    }

    /**
     * 利用する版情報を設定する
     * @param plateList　利用する版情報
     */
    public void setUsePlateList(TicketPlateInfo[] plateList) {
        // Gives the same plate list to every process, holding the list lock throughout.
        synchronized (mTicketProcessList){
            Iterator ite = mTicketProcessList.iterator();
            while(ite.hasNext()){
                TicketProcess tmpProcess = (TicketProcess)ite.next();
                tmpProcess.setUsePlateList(plateList);
            }
        }
    }

    /**
     * 指定ページに設定されている利用する版を設定する
     * @param plateList　利用する版情報
     * @param index　設定対象ページ（version2だとMarksセットのIndex）
     */
    public void setConvertUsePlateList(TicketPlateInfo[] plateList,int index) {
        // Passes the same plates and page index to every process.
        synchronized (mTicketProcessList){
            Iterator ite = mTicketProcessList.iterator();
            while(ite.hasNext()){
                TicketProcess tmpProcess = (TicketProcess)ite.next();
                tmpProcess.setConvertUsePlateList(plateList, index);
            }
        }
    }

    /**
     * @return デフォルトのTicketProcess
     */
    public TicketProcess getDefaultTicketProcess() {
        // The default resource picks from a snapshot of the current processes.
        return mDefaultResource.getDefaultTicketProcess(getTicketProcesses());
    }

    /**
     * プロセスのリソースXMLを返す　<br>
     * 使用リソースの印刷に使用
     *
     */
    public String[] getProcessResourceXML(TicketProcess process) throws EccException {
        // A null process raises EccException instead of failing on the method call.
        if (process == null) {
            throw new EccException("TicketProcess is null.");
        } else {
            return process.getProcessResourcesXML();
        }
    }

}
