/*
 * Serves a development-only HTTP GET page for browsing the job spool directory and the dispose
 * (log) directory passed to the constructor. doAction reads the procJobID, fileName, dirName,
 * taskID and org query parameters. It then either returns one stored document as plain XML or JDF
 * text, or builds an HTML selection page whose links carry those same parameters back to this
 * servlet. Paths built from request values go through fileUnder or isUnder, which reject any path
 * whose canonical form leaves its base directory. Both directory fields are set once in the
 * constructor and are only read afterwards.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxContentsLink;
import jp.co.pelvalix.egleg.flc.pjr.rlx.taskcomposition.RlxTaskCompositionStack;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxProcJobLayout;
import jp.co.pelvalix.egleg.rlx.procjoblog.RlxProcJobLog;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxInProgress;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxKeeping;
import jp.co.pelvalix.egleg.rlx.procjoborder.RlxProcJobOrder;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProcJobRecord;
import jp.co.pelvalix.egleg.rlx.procjobsummary.RlxProcJobSummary;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.servlet.GetServlet;

/**
 * 開発用リポジトリ参照servlet。
 * 
 */
public class RepositoryInformation extends GetServlet {
    
    /** オリジナルxmlディレクトリ名 */
    private static final String ORIGINAL_XML_DIRECTORY = "org";
    /** ProcJobSpoolディレクトリ */
    private File mProcJobDir;
    /** Disposeディレクトリ */
    private File mDisposeDir;

    /**
     * コンストラクタ。
     * 
     * 各ディレクトリを設定する。
     * 
     * @param procJobDir 
     *       ProcJobSpoolディレクトリ
     * @param disposeDir
     *       Disposeディレクトリ
     */
    public RepositoryInformation(File procJobDir, File disposeDir) {
        // mProcJobDir is the base for current job folders (<id>/Public, <id>/Record, <id>/Work)
        // and for org/ProcJobOrder.xml; mDisposeDir holds the numbered log directories and the
        // ProcJobLog.xml files.
        mProcJobDir = procJobDir;
        mDisposeDir = disposeDir;
    }
    
    /* (非 Javadoc)
     * @see jp.co.pelvalix.swc.net.http.servlet.GetServlet#doAction
     *      (jp.co.pelvalix.swc.net.http.HttpRequest, jp.co.pelvalix.swc.net.http.HttpResponse)
     */
    public void doAction(HttpRequest req, HttpResponse res)
                                                         throws RequestException {
        
        // Any exception raised in here is only printed, and in that case no document is attached
        // to the response.
        try {
            
            // ディレクトリ参照エントリ
            StringBuffer text = new StringBuffer(createHtmlHeader());
            
            // The request's own URI is the base of every generated link, so each link routes back
            // into this same doAction with new parameters.
            String currentURI = req.getURI();
            
            // クエリの参照
            Properties query = req.getQuery();
            String procJobID = query.getProperty("procJobID");
            String fileName = query.getProperty("fileName");
            // dirName is tested only for null when deciding on task tickets, so an empty dirName
            // hides them, while the log listing branch needs it non-empty.
            String strDirName = query.getProperty("dirName");
            String taskID = query.getProperty("taskID");
            
            // Set by every branch that returns a raw XML or JDF body; those branches also replace
            // text with a new buffer, which drops the HTML header built above, and the flag then
            // keeps the HTML footer off.
            boolean bPlainText = false;
            
            // ProcJobID書きあり
            if (procJobID != null && !procJobID.equals("")) {
                
                // fileName書きあり
                if (fileName != null && !fileName.equals("")) {
                    
                    // procJobID plus fileName: getXML picks the file by exact name, and strDirName
                    // may be the literal text "null" written by createProgressFileHtml, which
                    // selects the current spool rather than a log directory.
                    bPlainText = true;
                    text = new StringBuffer();
                    text.append(createProgressXML(procJobID, fileName, strDirName));
                    
                    // TaskJDF
                } else if (taskID != null && !taskID.equals("")) {
                    
                    // procJobID plus taskID: the org parameter, written as "true" or "false" by
                    // createTaskTicketHtml, chooses between the .org.jdf and the .jdf ticket.
                    bPlainText = true;
                    text = new StringBuffer();
                    text.append(createTaskTicketXML(procJobID, taskID, query.getProperty(ORIGINAL_XML_DIRECTORY)));
                } else {
                    // fileName書きなし
                    // 選択画面生成
                    text.append(createProgressFileHtml(currentURI, procJobID, strDirName));
                    
                    // Task tickets are listed only when no dirName came in, which is the case for
                    // links from the ProcJobOrder tables; a job reached from a log listing shows
                    // only its progress file links.
                    if (strDirName == null) {
                        text.append("<br>").append(createTaskTicketHtml(currentURI, procJobID));
                    }
                }
            } else {
                // ProcJobID書きなし
                if (fileName != null && !fileName.equals("")) {
                    
                    // Without a job ID only ProcJobLog.xml is served; any other fileName falls
                    // through to a page holding just the HTML header and footer. A missing dirName
                    // reads the top-level log of the dispose directory.
                    if (fileName.equals("ProcJobLog.xml")) {
                        bPlainText = true;
                        text = new StringBuffer();
                        text.append(createLogXML(strDirName));
                    }
                    
                } else if (strDirName != null && !strDirName.equals("")) {
                    
                    // dirName alone lists that log directory; with no parameters at all the
                    // landing page shows the ProcJobOrder entries followed by the log directory
                    // links.
                    text.append(createLogHtml(currentURI, strDirName));
                    
                } else {
                    
                    // ProcJobEntry生成
                    text.append(createProcJobOrderHtml(currentURI));
                    
                    // リンク
                    text.append("<hr>");
                    
                    // ログディレクトリ参照エントリ生成
                    text.append(createProcJobLogHtml(currentURI));
                }
            }
            
            if (bPlainText == false) {
                text.append(createHtmlFooter());
            }
            // HTML pages and raw XML or JDF bodies both go through this single call.
            res.setAttachedDocument(text.toString(), true);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.swc.net.http.servlet.GetServlet#validate(
     *      jp.co.pelvalix.swc.net.http.HttpRequest, jp.co.pelvalix.swc.net.http.HttpResponse)
     */
    protected void validate(HttpRequest req, HttpResponse res)
                                                         throws RequestException {
    }
    
    /**
     * Declares UTF-8, whereas createHtmlHeader declares EUC-JP for the HTML pages.
     */
    private String createXMLHeader() {
        
        // XML
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    }
    
    /**
     * Opens the document up to and including <body>; createHtmlFooter closes it, and doAction adds
     * the footer only for HTML responses.
     */
    private String createHtmlHeader() {
        
        //HTML 
        StringBuffer text = new StringBuffer();
        
        // Header
        text.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
        text.append("<html>");
        text.append("<head>");
        text.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=EUC-JP\">");
        text.append("<title>");
        text.append("Repository Information");
        text.append("</title>");
        text.append("</head>");
        
        // BODY start
        text.append("<body>");
        
        return text.toString();
    }

    private String createHtmlFooter() {
        
        StringBuffer text = new StringBuffer();

        // Body end
        text.append("</body>");
        
        //Foot
        text.append("</html>");
        
        return text.toString();
    }
    
    /**
     * Reads <dirName>/org/ProcJobLog.xml under the dispose directory, or org/ProcJobLog.xml when
     * the name is null, and writes it after the XML header. Any failure, including a path rejected
     * by fileUnder, becomes an XML document whose <Error> element holds the exception message.
     */
    private String createLogXML(String strLogDirName) {
        
        //XML 
        StringBuffer text = new StringBuffer();
        try {
            
            // RlxProcJobLog readin
            RlxProcJobLog procJobLog = new RlxProcJobLog(getLogFilePath(strLogDirName));
            
            // XML出力
            text.append(createXMLHeader());
            text.append(procJobLog.makeTextDocument());

        } catch (Exception e) {
            // XML
            text.append(createXMLHeader());
            text.append("<Error>");
            text.append(e.getMessage());
            text.append("</Error>");
        }
        
        return text.toString();
    }


    /**
     * Builds a one-column table for one log directory: a link that returns its ProcJobLog.xml,
     * then one link per pj* job folder. dirName is escaped where it is written, so a&b appears as
     * a&amp;b in both text and href.
     */
    private String createLogHtml(String currentURI, String dirName) {

        //HTML 
        StringBuffer text = new StringBuffer();
        
        // Title
        text.append("<table border=\"1\">");
        text.append("<tr>");
        text.append("<th bgcolor=\"gray\">").append("Log [").append(escapeHtml(dirName)).append("]").append("</th>");
        text.append("</tr>");

        // ProcJobLog.xml
        String logFileName = "ProcJobLog.xml";

            text.append("<tr>");
            text.append("<td>");
            // The link keeps dirName so createLogXML reads this directory's log instead of the
            // top-level one.
            text.append("<a href=\"").append(currentURI).append("?fileName=").append(logFileName).append("&dirName=").append(escapeHtml(dirName)).append("\">");
            text.append(logFileName).append("</a><br>");
            text.append("</td>");
            text.append("</tr>");

        // ProcJobDir取得
        List procJobList = getProcJobDirList(dirName);
        
        // ProcJob選択画面生成
        for (int i = 0; i < procJobList.size(); i++) {
            
            String procJobDirName = (String) procJobList.get(i);
            text.append("<tr>");
            // Job links keep dirName, so doAction then serves this job's copies from the log
            // directory and leaves out its task tickets.
            text.append("<td>").append("<a href=\"").append(currentURI).append("?procJobID=").append(procJobDirName);
            text.append("&dirName=").append(escapeHtml(dirName)).append("\">").append(procJobDirName).append("</a>").append("</td>");
            text.append("</tr>");
        }
        
        text.append("</table>");
        
        return text.toString();
    }
    
    /*
     * ログディレクトリ下のProcJobDirを取得 
     */
    private List getProcJobDirList(String dirName) {
        
        // An empty list, not an error, is returned when dirName resolves outside the dispose
        // directory, e.g. "../x"; the table then holds only its log link.
        List procJobList = new ArrayList();
        File procJobDir = new File(mDisposeDir, dirName);
        if (!isUnder(mDisposeDir, procJobDir)) {
            return procJobList;
        }
        
        // ProcJob取得
        File[] files = procJobDir.listFiles(new FileFilter() {
            
            public boolean accept(File pathname) {

                boolean bDir = pathname.isDirectory();
                // Only directories whose names start with "pj" count as job folders.
                boolean bProcJob = pathname.getName().startsWith("pj");
                return (bDir && bProcJob);
            } 
        });

        // listFiles()はnullを返す可能性あり
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                    procJobList.add(files[i].getName());
            }
        }
        
        return procJobList;
    }
    
    /**
     * Thin wrapper; all file selection happens in getXML.
     */
    private String createProgressXML(String strProcJobID, String strFileName, String dirName) {
                
            return getXML(strProcJobID, strFileName, dirName);
    }
    
    /*
    * xml取得
    */
   private String getXML(String strProcJobID, String strFileName, String dirName) {
           
       // XML作成
       StringBuffer text = new StringBuffer();
           
       // Dispatches on the exact file name, and an unrecognized name yields an empty string. The
       // literal "null" for dirName selects the spool and any other value a log directory; a
       // dirName that is absent entirely makes dirName.equals throw, which ends as an <Error>
       // document.
       try {
               
               if (strFileName.equals("ProcJobSummary.xml")) {
                   
                   // readin
                   File sumPath = (dirName.equals("null") ? getFilePath(strProcJobID, "Public", strFileName) :
                       getFilePathFromLog(dirName, strProcJobID, strFileName));
                   RlxProcJobSummary sum = new RlxProcJobSummary(sumPath);
                   
                   // XML出力
                   text.append(createXMLHeader());
                   text.append(sum.makeTextDocument());
                   
               } else if (strFileName.equals("ProcJobRecord.xml")) {
                   
                   // readin
                   File recPath = (dirName.equals("null") ? getFilePath(strProcJobID, "Public", strFileName) :
                       getFilePathFromLog(dirName, strProcJobID, strFileName));
                   RlxProcJobRecord record = new RlxProcJobRecord(recPath);
                   
                   // XML出力
                   text.append(createXMLHeader());
                   text.append(record.makeTextDocument());

                  // レイアウト参照
               } else if (strFileName.equals("ProcJobLayout")) {
                  
                   // readin
                   File layPath = (dirName.equals("null") ? getLayoutFilePath(strProcJobID) :
                                                                                getLayoutFilePathFromLog(dirName, strProcJobID));
                   // The request name ProcJobLayout is only a selector; getLayoutFilePath or
                   // getLayoutFilePathFromLog finds the real layout file name through
                   // ProcJobSummary.xml.
                   RlxProcJobLayout pjLay = new RlxProcJobLayout(layPath);
                   
                   // XML出力
                   text.append(createXMLHeader());
                   text.append(pjLay.makeTextDocument());
  
               } else if (strFileName.equals("ContentsLink.xml")) {
                   
                   // readin
                   RlxContentsLink link = new RlxContentsLink(getFilePath(strProcJobID, "Record", strFileName));
                   
                   // XML出力
                   text.append(createXMLHeader());
                   // ContentsLink.xml, like TaskCompositionStack.xml below, is always read from
                   // <id>/Record/org in the spool and dirName is ignored; createProgressFileHtml
                   // links both only when no log is selected.
                   text.append(link.makeTextDocument());
                   
               } else if (strFileName.equals("TaskCompositionStack.xml")) {
                   
                   // readin
                   RlxTaskCompositionStack stack = new RlxTaskCompositionStack(getFilePath(strProcJobID, "Record", strFileName));
                   
                   // XML出力
                   text.append(createXMLHeader());
                   text.append(stack.makeTextDocument());

               } else if (strFileName.equals("Original.jdf")) {
                   // JDF tickets are returned as raw text with no XML header: Original.jdf from
                   // <id>/Public/ or <dirName>/<id>/, Localized.jdf only from <id>/Record/, with
                   // no org segment in either.
                   text.append(readFile(dirName.equals("null") ? getTicketPath(strProcJobID, "Public", strFileName) :
                                                                               getTicketPathFromLog(dirName, strProcJobID, "Original.jdf")));

               } else if (strFileName.equals("Localized.jdf")) {
                   text.append(readFile(getTicketPath(strProcJobID, "Record", strFileName)));
               }
               
       } catch (Exception e) {
           // XML
           text.append(createXMLHeader());
           text.append("<Error>");
           text.append(e.getMessage());
           text.append("</Error>");
       }
       
       return text.toString();
   }

   /* JDF読み込み */
   private String readFile(File path) throws Exception {
       // Decodes the file as UTF-8 and joins its lines with the line terminators removed, so the
       // result is a single line of text. The reader is closed in finally even when a read fails,
       // and exceptions pass to the caller, which wraps them in <Error>.
       StringBuffer jdfStr = new StringBuffer();
       BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
       try {
           while (br.ready()) {
               jdfStr.append(br.readLine());
           }
       } finally {
           br.close();
       }
       return jdfStr.toString();
   }
   
   private String createTaskTicketXML(String strProcJobID, String strTaskID, String strOrg) {
    
    //XML作成
    StringBuffer text = new StringBuffer();
    // Unlike getXML, the error form here has no XML header. A null org value makes
    // getTaskTicketPath throw, and that also ends as <Error>.
    try {
        
         text.append(readFile(getTaskTicketPath(strProcJobID, strTaskID, strOrg)));         
    } catch (Exception e) {
        
        // 読み込みエラー
        text.append("<Error>");
        text.append(e.getMessage());
        text.append("</Error>");
    }
    
    return text.toString();
}
    
    /**
     * Lists each pj* folder under <id>/Work as two links: org=false for <task>.jdf and org=true
     * for <task>.org.jdf. ORIGINAL_XML_DIRECTORY doubles as the query parameter name that doAction
     * reads back.
     */
    private String createTaskTicketHtml(String currentURI, String strProcJobID) {
        
        //HTML 
        StringBuffer text = new StringBuffer();
                
        // Title
        text.append("<table border=\"1\">");
        text.append("<tr>");
        text.append("<th bgcolor=\"silver\">").append("TaskTicket").append("</th>");
        text.append("</tr>");
        
        // TaskDir取得
        List taskList = getTaskDirList(strProcJobID);
        // フォルダ選択画面生成
        for (int i = 0; i < taskList.size(); i++) {
            
            String taskID = (String) taskList.get(i);
            
                // TaskTicket選択画面
                text.append("<tr>");
                text.append("<td>");
                text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID);
                text.append("&taskID=").append(taskID).append("&");
                text.append(ORIGINAL_XML_DIRECTORY).append("=").append("false").append("\">").append(taskID).append(".jdf").append("</a>");
                text.append("<br>");
                text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID);
                text.append("&taskID=").append(taskID).append("&");
                text.append(ORIGINAL_XML_DIRECTORY).append("=").append("true").append("\">").append(taskID).append(".org.jdf").append("</a>");
                text.append("</td>");
                text.append("</tr>");
        }
        
        text.append("</table>");
        
        return text.toString();
    }

    /*
     * ProcJobディレクトリ下のTaskDirを取得 
     */
    private List getTaskDirList(String strProcJobID) {
        
        List taskList = new ArrayList();
        File workDir = new File(mProcJobDir,
                new StringBuffer(strProcJobID).append("/").append("Work").toString());
        // A job ID that resolves outside the spool, such as "../x", yields no tasks.
        if (!isUnder(mProcJobDir, workDir)) {
            return taskList;
        }
        
        // Task取得
        File[] files = workDir.listFiles(new FileFilter() {
            
            public boolean accept(File pathname) {

                boolean bDir = pathname.isDirectory();
                // Task folders are recognized by the same "pj" prefix as job folders.
                boolean bTaskID = pathname.getName().startsWith("pj");
                return (bDir && bTaskID);
            } 
        });

        // listFiles()の戻り値がnullの可能性あり
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                    taskList.add(files[i].getName());
            }
        }
        
        return taskList;
    }
    
    // ファイル選択画面生成
    private String createProgressFileHtml(String currentURI, String strProcJobID, String strLog) {
        // Both values are escaped before use. A null strLog stays null, and append then writes it
        // as the text "null", which is the very value getXML tests to pick the spool over a log
        // directory.
        strProcJobID = escapeHtml(strProcJobID);
        strLog = escapeHtml(strLog);
        
        
        StringBuffer text = new StringBuffer();
        
        // Title
        text.append("<table border=\"1\">");
        text.append("<tr>");
        text.append("<th bgcolor=\"gray\">").append("Select Progress File ").append("[").append(strProcJobID).append("]");
        if (strLog != null) {
            text.append(" Log : ").append(strLog);
        }
        text.append("</th>");
        text.append("</tr>");
        
        // ProcJobSummary.xml選択画面
        String fileName = "ProcJobSummary.xml";
        text.append("<tr>");
        text.append("<td>");
        text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
        text.append("&dirName=").append(strLog).append("\">").append(fileName).append("</a>");
        text.append("</td>");
        text.append("</tr>");
        
        // ProcJobRecord.xml選択画面
        fileName = "ProcJobRecord.xml";
        text.append("<tr>");
        text.append("<td>");
        text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
        text.append("&dirName=").append(strLog).append("\">").append(fileName).append("</a>");
        text.append("</td>");
        text.append("</tr>");
        
        // ProcJobLayout選択画面
        fileName = "ProcJobLayout";
        text.append("<tr>");
        text.append("<td>");
        text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
        // Linked as ProcJobLayout without .xml, because getXML matches that name and resolves the
        // actual layout file itself.
        text.append("&dirName=").append(strLog).append("\">").append(fileName).append(".xml").append("(Primary File)").append("</a>");
        text.append("</td>");
        text.append("</tr>");
        
        // ContentsLink, TaskCompositionStack and Localized.jdf are read only from the spool's
        // Record folder. They are offered only when no log directory is selected, and their links
        // carry no dirName.
        if (strLog == null) {
            
            // ContentsLink.xml選択画面
            fileName = "ContentsLink.xml";
            text.append("<tr>");
            text.append("<td>");
            text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
            text.append("\">").append(fileName).append("</a>");
            text.append("</td>");
            text.append("</tr>");
            
            // TaskCompositionStack.xml選択画面
            fileName = "TaskCompositionStack.xml";
            text.append("<tr>");
            text.append("<td>");
            text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
            text.append("\">").append(fileName).append("</a>");
            text.append("</td>");
            text.append("</tr>");
        }

        // Original.jdf選択画面
        fileName = "Original.jdf";
        text.append("<tr>");
        text.append("<td>");
        text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
        text.append("&dirName=").append(strLog).append("\">").append(fileName).append("</a>");
        text.append("</td>");
        text.append("</tr>");

        if (strLog == null) {
            // Localized.jdf選択画面
            fileName = "Localized.jdf";
            text.append("<tr>");
            text.append("<td>");
            text.append("<a href=\"").append(currentURI).append("?procJobID=").append(strProcJobID).append("&fileName=").append(fileName);
            text.append("\">").append(fileName).append("</a>");
            text.append("</td>");
            text.append("</tr>");
        }
        
        text.append("</table>");
        
        return text.toString();
    }
    
    
    // ProcJobLog.xml選択画面生成
    private String createProcJobLogHtml(String currentURI) {
        
        // 現在のディレクトリを選択画面
        StringBuffer text = new StringBuffer();
        // The Current link leaves out dirName, so createLogXML reads org/ProcJobLog.xml directly
        // under the dispose directory.
        String current = "Current";
        String logRootFile = "ProcJobLog.xml";

        text.append(logRootFile).append("<br>");
        text.append("<a href=\"").append(currentURI).append("?fileName=").append(logRootFile);
        text.append("\">").append(current).append("</a><br>");

        // ログディレクトリ名取得
        List logDirList = getLogDirNameList();
        // ログディレクトリ選択画面生成
        for (int i = 0; i < logDirList.size(); i++) {
            String logDirName = (String) logDirList.get(i);
            // Each link reopens doAction with only dirName, which produces createLogHtml's listing
            // for that directory.
            text.append("<a href=\"").append(currentURI).append("?dirName=").append(logDirName).append("\">").append(logDirName).append("</a><br>");
        }

        return text.toString();
        
    }
    
    /*
    * ログディレクトリを取得 
    */
   private List getLogDirNameList() {

       // A subdirectory qualifies only if its name is one or more ASCII digits and it contains
       // org/ProcJobLog.xml; e.g. 20 qualifies and log20 does not. The order from listFiles is
       // kept, with no sort.
       List logDirName = new ArrayList();
       
       // Disposeディレクトリ下のディレクトリ取得
       File[] logDirs = mDisposeDir.listFiles(new FileFilter() {

               public boolean accept(File pathname) {

                       String strLog = pathname.getName();
                       
                       // ディレクトリ
                       boolean bDir = pathname.isDirectory();
                       
                       // ログファイルあり
                       boolean bLog = existLogFile(strLog);

                    
                       // 数値
                       boolean bLogDir = Pattern.compile(
                           "\\p{Digit}+").matcher(strLog).matches();
                    
                    return (bDir && bLog && bLogDir);
               } 
               
               private boolean existLogFile(String strLog) {
                   
                   return getLogFilePath(strLog).exists();
               }
       });

       // listFiles()の戻り値がnullの可能性あり
       if (logDirs != null) {
           for (int i = 0; i < logDirs.length; i++) {
                   logDirName.add(logDirs[i].getName());
           }
       }

       return logDirName;

   }
   
   // ProcJobOrder生成
    private String createProcJobOrderHtml(String currentURI) {
        
        StringBuffer text = new StringBuffer();
        
        // Reads org/ProcJobOrder.xml in the spool; any failure, such as a missing file, returns an
        // empty string, so the landing page shows only the log section. Each non-empty entry list
        // gets its own table of links that reopen doAction with procJobID.
        try {
            
            // ProcJobOrder.xml
            RlxProcJobOrder procJobOrder 
                    = new RlxProcJobOrder(getOrderFilePath("ProcJobOrder.xml"));
            
            // InProgress
            RlxInProgress inProgress = procJobOrder.getInProgress();
            
            // Keeping
            RlxKeeping keeping = procJobOrder.getKeeping();
            
            // InProgress
            if (inProgress.sizeProcJobEntry() > 0) {
                
                text.append("<table border=\"1\" width=\"250\">");
                text.append("<tr>");
                text.append("<th bgcolor=\"gray\">").append("InProgress Entry").append("</th>");
                text.append("</tr>");
                for (int i = 0; i < inProgress.sizeProcJobEntry(); i++) {
                    // The entry ID serves as both the link text and the procJobID value.
                    String strProcJobID = inProgress.getProcJobEntry(i).getEntryID();
                    
                    text.append("<tr>");
                    text.append("<td align=\"center\">");
                    text.append("<a href=\"").append(currentURI);
                    text.append("?procJobID=").append(strProcJobID).append("\">").append(strProcJobID).append("</a>");
                    text.append("</td>");
                    text.append("</tr>");
                }
                text.append("</table>").append("<br>");
            }
            
            // Keeping
            if (keeping.sizeProcJobEntry() > 0) {
                
                text.append("<table border=\"1\" width=\"250\">");
                text.append("<tr>");
                text.append("<th bgcolor=\"gray\">").append("Keeping Entry").append("</th>");
                text.append("</tr>");
                for (int i = 0; i < keeping.sizeProcJobEntry(); i++) {
                    String strProcJobID = keeping.getProcJobEntry(i).getEntryID();
                    
                    text.append("<tr>");
                    text.append("<td align=\"center\">");
                    text.append("<a href=\"").append(currentURI);
                    text.append("?procJobID=").append(strProcJobID).append("\">").append(strProcJobID).append("</a>");
                    text.append("</td>");
                    text.append("</tr>");
                }
                text.append("</table>").append("<br>");
            }

            
        } catch (Exception e) {
            // do nothing
        }
        
        return text.toString();
        
    }
    
    private File getOrderFilePath(String strFileNmae) {
          
        StringBuffer path = new StringBuffer()
                .append(ORIGINAL_XML_DIRECTORY).append("/").append(strFileNmae);
        // Resolves org/<name> directly under the spool; the only name passed in is the constant
        // ProcJobOrder.xml.
        return new File(mProcJobDir, path.toString());
    }
    /* ログファイルのフルパス */
    private File getLogFilePath(String strLog) {
          
        // A null name selects the dispose directory's own org/ProcJobLog.xml, and any other name
        // gives <name>/org/ProcJobLog.xml. fileUnder throws IllegalArgumentException for names
        // that leave the dispose directory.
        StringBuffer path = new StringBuffer();
        if (strLog == null) {
            
                path.append(ORIGINAL_XML_DIRECTORY).append("/")
                        .append("ProcJobLog.xml");
        } else {
                path.append(strLog).append("/").append(ORIGINAL_XML_DIRECTORY)
                .append("/").append("ProcJobLog.xml");
        }
        return fileUnder(mDisposeDir, path.toString());
    }

    /* ベースディレクトリ配下にあるかを判定する */
    private static boolean isUnder(File base, File file) {
        // Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
        // stops a sibling with the same prefix from matching: base /spool accepts /spool and
        // /spool/pj1 but rejects /spool2 and /spool/../etc. An I/O error while canonicalizing
        // counts as outside.
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /* HTML特殊文字をエスケープする */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        // Replaces the five characters that matter in HTML text and quoted attributes; e.g. a<"b"
        // becomes a&lt;&quot;b&quot;. Null passes through unchanged so callers can still test for
        // it.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /* ベースディレクトリ配下のファイルを返す */
    private static File fileUnder(File base, String path) {
        // Callers of isUnder fall back to empty results, but this method throws
        // IllegalArgumentException, and each XML builder turns that into an <Error> document.
        File file = new File(base, path);
        if (!isUnder(base, file)) {
            throw new IllegalArgumentException("invalid path");
        }
        return file;
    }
  /*
   * 引数までのフルパスを返す
   */
  private File getFilePath(String strProcJobID, String strCategory, String strFileNmae) {
        
      // e.g. pj1, Public, ProcJobSummary.xml gives <spool>/pj1/Public/org/ProcJobSummary.xml.
      StringBuffer path = new StringBuffer()
              .append(strProcJobID).append("/").append(strCategory).append("/")
              .append(ORIGINAL_XML_DIRECTORY).append("/").append(strFileNmae);
      return fileUnder(mProcJobDir, path.toString());
  }
  
  /*
   * 引数までのフルパスを返す
   */
  private File getFilePathFromLog(String strLogDir, String strProcJobID, String strFileNmae) {
      
      StringBuffer path = new StringBuffer()
              .append(strLogDir).append("/").append(strProcJobID)
              .append("/").append(strFileNmae);
      return fileUnder(mDisposeDir, path.toString());
  }

  private File getTicketPath(String strProcJobID, String strCategory, String strFileNmae) {
      // Tickets sit directly in the category folder, without the org segment that getFilePath
      // adds.
      StringBuffer path = new StringBuffer()
              .append(strProcJobID).append("/").append(strCategory).append("/")
              .append(strFileNmae);
      return fileUnder(mProcJobDir, path.toString());
  }
  
  private File getTicketPathFromLog(String strLogDir, String strProcJobID, String strFileNmae) {
      
      StringBuffer path = new StringBuffer()
              .append(strLogDir).append("/").append(strProcJobID)
              .append("/").append(strFileNmae);
      return fileUnder(mDisposeDir, path.toString());
  }
  /* レイアウトIDを取得しレイアウトファイルのフルパスを返す */
  private File getLayoutFilePath(String strProcJobID) {
      
      StringBuffer filename = new StringBuffer().append("ProcJobLayout").append(".xml");

      // ProcJobLayout.xmlの場合、ProcJobSummary.xmlのLayoutList要素の属性値が該当レイアウトIDとなる。
      // ProcJobSummary.xmlを読めない場合はProcJobLayout.xmlとする
      try {
          // ProcJobSummary
          RlxProcJobSummary sum = new RlxProcJobSummary(
                  getFilePath(strProcJobID, "Public", "ProcJobSummary.xml"));
          
          // LayoutID
          filename = new StringBuffer().append(sum.getLayoutList().getPrimary());
          
      } catch (Exception e) {
          // do nothing
      }
      
      // The summary lookup and the final file both use <id>/Public/org, so the primary layout name
      // must be a file in that folder.
      return getFilePath(strProcJobID, "Public", filename.toString());
  }
  
  /* レイアウトIDを取得しレイアウトファイルのフルパスを返す */
  private File getLayoutFilePathFromLog(String strLogDir, String strProcJobID) {
      
      StringBuffer filename = new StringBuffer().append("ProcJobLayout").append(".xml");

      // ProcJobLayout.xmlの場合、ProcJobSummary.xmlのLayoutList要素の属性値が該当レイアウトIDとなる。
      // ProcJobSummary.xmlを読めない場合はProcJobLayout.xmlとする
      try {
          // ProcJobSummary
          RlxProcJobSummary sum = new RlxProcJobSummary(
                  getFilePathFromLog(strLogDir, strProcJobID, "ProcJobSummary.xml"));
          
          // LayoutID
          filename = new StringBuffer().append(sum.getLayoutList().getPrimary());
          
      } catch (Exception e) {
          // do nothing
      }
      
      // The log variant looks for the summary and the layout file side by side in
      // <dispose>/<log>/<id>/.
      return getFilePathFromLog(strLogDir, strProcJobID, filename.toString());
  }

  private File getTaskTicketPath(String strProcJobID, String strTaskID, String strOrg) {
      
      // Gives <id>/Work/<task>/<task>.jdf, or <task>.org.jdf when strOrg is exactly "true"; e.g.
      // pj1, pj5, "true" gives <spool>/pj1/Work/pj5/pj5.org.jdf. strOrg must not be null.
      StringBuffer path = new StringBuffer()
              .append(strProcJobID).append("/").append("Work").append("/")
              .append(strTaskID).append("/").append(strTaskID);
      if (strOrg.equals("true")) {
          path.append(".org");
      }
      path.append(".jdf");
      
      return fileUnder(mProcJobDir, path.toString());
  }
}
