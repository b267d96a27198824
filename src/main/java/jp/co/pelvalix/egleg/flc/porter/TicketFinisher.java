/*
 * Builds and patches job tickets for hot folders and containers by driving a TicketRetoucher. A
 * prototype retoucher registered through setTicketRetoucher creates a fresh instance from a
 * template or an existing ticket. Callers then set the contents, add folder information read from
 * .property files, and write the result with flushTo. For JDF input, the file is first shifted to
 * an IMP JDF and merged with the template into the ticket file, which is then retouched. All state
 * is static and shared by every caller, and the JDF paths also read the PorterConfig given to
 * setPorterConfig.
 */
package jp.co.pelvalix.egleg.flc.porter;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.core.EccTicketMerge;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.imposition.cti.ImpShifter;
import jp.co.pelvalix.egleg.rlx.hfprop.Collection;
import jp.co.pelvalix.egleg.rlx.hfprop.Container;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.HotFolder;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;
import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFileEx;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * TicketのHFに含まれる一部情報の整合化を行う
 *
 */
public class TicketFinisher {

    /**
     * Class name passed as the source in every LogMessage logged here.
     */
    private final static String CLASS = "TicketFinisher";

    /**
     * Ticketレトーチャー
     */
    private static TicketRetoucher sRetoucher;

    /**
     * 各フォルダーのタイプの名称
     */
    private static String[] TYPE_NAME = {"Unknown", "Folder", "HotFolder", "Container"};

    /**フォルダタイプ：不明*/
    public static final int TYPE_UNKNOWN = 0;
    /**フォルダタイプ：振り分けフォルダ*/
    public static final int TYPE_NORMAL = 1;
    /**フォルダタイプ：ホットフォルダ*/
    public static final int TYPE_HF = 2;
    /**フォルダタイプ：コンテナ*/
    public static final int TYPE_HC = 3;

    /**
     * One merge engine shared by all calls; createHFTicketFile uses it to merge the IMP JDF with
     * the template straight into the ticket file.
     */
    private static EccTicketMerge mTicketMerge = new EccTicketMerge();
    
    /**
     * Set through setPorterConfig. Its contents root is read when deleting or building tickets for
     * JDF contents, so it must be set before those calls.
     */
    private static PorterConfig mPorterConfig;
    
    /**
     * Charset used for the writer that saves the IMP JDF XML in createJDFFile.
     */
    private static final String XML_ENCODING = "UTF-8";

    /**
     * Retoucherをセットする
     *
     * @param inRetoucher
     * @return 前にセットされていたRetoucher
     */
    public static TicketRetoucher setTicketRetoucher(TicketRetoucher inRetoucher) {
        LoggerHolder.getLogger().debug(new LogMessage("inRetoucher = " + inRetoucher, "setTicketRetoucher(TicketRetoucher inRetoucher)", CLASS));
        // Swaps in the new shared prototype and returns the previous one, which is null on the
        // first call.
        TicketRetoucher old = sRetoucher;
        sRetoucher = inRetoucher;
        return old;
    }

    /**
     * Containerから作成されたTicketのRetouch作業を実行
     *
     * @param inProperty コンテナフォルダのプロパティファイルパス
     * @param inTemplate テンプレートファイル
     * @param inTicketFile Ticketの作成パス
     * @param inContents PS/PDFファイルパス
     * @return 作成したTicketのパス
     */
    public static File createHCTicketFile(File inProperty, File inTemplate, File inTicketFile, File inContents) {
        // sRetoucher only acts as a factory: create returns a new retoucher loaded from the
        // template. If setTicketRetoucher was never called, this line throws NullPointerException.
        final TicketRetoucher retoucher = sRetoucher.create(inTemplate);//テンプレートファイルを読み込む
        retoucher.setHotFolderPath(inTemplate.getParent());//テンプレートフォルダのパスをセットする
        retoucher.setMarksRunListFileSpec(inTemplate.getParentFile());//Mark_Runz_Listファイルのパスをテンプレートファイルのフォルダと同じ場所にする
        // Uses the three-argument overload, which also resolves the input file name when the
        // contents are a list file.
        addHFInfoToTicket(inProperty, retoucher, inContents);//HFのInfoをTicketに書き込む
        // Whatever flushTo returns after writing the ticket is passed through as the created file.
        return retoucher.flushTo(inTicketFile);//Ticketファイルッを出力する
    }
    /**
     * 未使用。常にnullを返す
     *
     * @param inProperty HFフォルダのプロパティファイルパス
     * @param inTemplate テンプレートファイル
     * @param inTicketFile Ticketの作成パス
     * @param inContents PS/PDF/JDFファイルパス
     * @return null
     * @throws Exception
     */
    private static File _createHFTicketFile(File inProperty, File inTemplate, File inTicketFile, File inContents) throws Exception {
    	return null;

    }

    /**
     * ファイルの拡張子を返す
     *
     * @param in ファイル
     * @return ファイルの拡張子
     */
    private static String getExtention(File in) {
        String path = null;
        path = in.getName();
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name
        // is returned: "job.pdf" gives "pdf" and "README" gives "README".
        return path.substring(path.lastIndexOf('.') +1 );
    }

    /**
     * TICKETファイルの削除<br>
     * inContentsがJDFの場合はコンテンツルート下の同名フォルダ、それ以外はinContentsの親フォルダを
     * inTicketFileの親フォルダ(Ticketの生成された元のフォルダ)と異なる場合に削除する。<br>
     * 親フォルダを削除する。
     *
     * @param inTicketFile TICKETファイル
     * @param inContents ContentsにあたるPS/PDFaイル
     */
    public static void deleteHFTicketFile(File inTicketFile, File inContents) {
        LoggerHolder.getLogger().debug(new LogMessage("inTicket = " + inTicketFile, "deleteHFTicketFile(File inTicket)", CLASS));

        File ticket = inTicketFile;
        File dirTicket = ticket.getParentFile();
        File dirContents = null;
        // A JDF keeps its images in a folder under the contents root with exactly the JDF's file
        // name, for example "a.jdf" maps to <contentsRoot>/a.jdf. Other contents are deleted
        // through their own parent folder.
        if (inContents.getAbsolutePath().toLowerCase().endsWith(".jdf")) {
            dirContents = new File(mPorterConfig.getContentsRoot(), inContents.getName());
        } else {
            dirContents = inContents.getParentFile();
        }
        // The contents folder is deleted on its own only when it differs from the ticket folder.
        // When both are the same folder, deleting the ticket folder below removes both.
        if (!dirTicket.getAbsolutePath().equals(dirContents.getAbsolutePath())) {
            FileUtil.deleteFolder(dirContents);
        }
        FileUtil.deleteFolder(dirTicket);
    }

    /**
     * プロパーティセット
     * @param inPorterConfig
     */
    public static void setPorterConfig(PorterConfig inPorterConfig) {
        LoggerHolder.getLogger().debug(new LogMessage("inPorterConfig = " + inPorterConfig, "setPorterConfig(PorterConfig inPorterConfig)", CLASS));
        mPorterConfig = inPorterConfig;
    }
    /**
     * AddressInfo、GeneralInfo情報を取得しTicketに書き込む
     *
     * @param inProperty プロパティファイル
     * @param inRetoucher Ticketに書き込む情報
     */
    public static void addHFInfoToTicket(File inProperty, TicketRetoucher inRetoucher) {
        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty + "inRetoucher = " + inRetoucher, "addHFInfoToTicket(File inProperty, TicketRetoucher inRetoucher)", CLASS));

        // Null when the file can't be read or parsed (see loadHFprop); the getters below then
        // throw NullPointerException.
        HFprop hfProp = loadHFprop(inProperty);

        String jobName = hfProp.getDisplayname();
        String comment = hfProp.getComment();
        // The type code 0–3 indexes TYPE_NAME, so that array's order must match the TYPE_*
        // constants; for example, a Container gives 3 and "Container".
        String submit = TYPE_NAME[getTypeOf(hfProp)];
        String parent = getParentPathOf(inProperty);
        // Created and modified times are set to this fixed value here and are not read from the
        // property file.
        long ticketCreated = 10000000;
        long ticketModified = 10000000;

        //Retoucherに情報をセットする
        inRetoucher.setComment(comment);
        inRetoucher.setGroupName(parent);
        inRetoucher.setJobName(jobName);
        inRetoucher.setSubmissionMethod(submit);
        inRetoucher.setTicketCreated(ticketCreated);
        inRetoucher.setTicketModified(ticketModified);
    }
    /**
     * 親フォルダの絶対パスを返す
     *
     * @param inProperty .propertyファイル
     * @return .propertyのPathの親フォルダの絶対パス
     */
    public static String getParentPathOf(File inProperty) {
        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty, "getParentPathOf(File inProperty)", CLASS));

        File parentProp = getParentProp(inProperty);
        // When the folder above has no .property file, this folder is at the top and its group is
        // reported as "/".
        if (!parentProp.exists()) {
            return "/";
        } else {
            return getPathOf(parentProp);
        }
    }
    /**
     * フォルダの絶対パスを返す
     *
     * @param inProperty フォルダの.propertyファイル
     * @return フォルダの絶対パス
     */
    public static String getPathOf(File inProperty) {
        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty, "getPathOf(File inProperty)", CLASS));

        // Recursion stops at the first ancestor without a .property file. Returning null there
        // tells the caller one level down that it is the top.
        if (!inProperty.exists()) {
            return null;
        }

        // The path is built top-down: the parent's path is computed first, then this folder's
        // display name is appended. Example: /r/X/.property ("X") and /r/X/Y/.property ("Y") with
        // no /r/.property give "X/Y" for Y, with no leading slash.
        String path = getPathOf(getParentProp(inProperty));

        HFprop hf = loadHFprop(inProperty);

        if (path == null) {
            path = hf.getDisplayname();
        } else {
            path = path + "/" + hf.getDisplayname();
        }

        return path;
    }
    /**
     * HFのPropertyから親フォルダのプロパティファイルを返す
     *
     * @param inProperty HFされたいるプロパティ
     * @return 親フォルダプロパティファイル
     */
    public static File getParentProp(File inProperty) {
        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty, "getParentProp(File inProperty)", CLASS));

        // Each folder keeps its .property inside itself, so the parent's file is the grandparent
        // directory plus ".property": /hf/A/B/.property gives /hf/A/.property.
        File parent = new File(inProperty.getParentFile().getParent(), ".property");
        return parent;
    }
    /**
     * ホットフォルダタイプ取得
     *
     * @param inProperty フォルダのプロパティファイル
     * @return フォルダのタイプ
     */
    public static int getFolderType(File inProperty) {
        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty, "getFolderType(File inProperty)", CLASS));

        HFprop hfProp = loadHFprop(inProperty);
        return getTypeOf(hfProp);
    }
    /**
     * プロパティファイルを読み込む
     *
     * @param inProperty
     *            プロパティファイル
     * @return HotFolderProperty
     */
    private static HFprop loadHFprop(File inProperty) {
        HFprop hfProp = null;
        try {
            // Any IO, SAX or parser-configuration error is caught and leaves the returned value
            // null.
            hfProp = new HFprop(new FileInputStream(inProperty));
        } catch (IOException e) {
        } catch (SAXException e) {
        } catch (ParserConfigurationException e) {
        }
        return hfProp;
    }
    /**
     * HotFolderPropertyの種別を返す
     *
     * @param inProp
     *            HotFolderProperty
     * @return 種別を表し値(0～3)
     */
    private static int getTypeOf(HFprop inProp) {
        // Stays TYPE_UNKNOWN when the content is none of the three known kinds, including null
        // content, since instanceof is false for null.
        int type = TYPE_UNKNOWN;
        IHFpropChoice dir = inProp.getContent();
        if (dir instanceof HotFolder) {
            type = TYPE_HF;
        } else if (dir instanceof Container) {
            type = TYPE_HC;
        } else if (dir instanceof Collection) {
            type = TYPE_NORMAL;
        }
        return type;
    }

    /**
     * Creates and returns a new subfolder of inFolder named by the current time in milliseconds.
     * It returns null if inFolder is null or can't be created. synchronized keeps two callers in
     * this JVM from racing on the same name.
     */
    protected static synchronized File createTemporaryFolder(File inFolder) {
        File temp = null;
        if (inFolder != null) {
            inFolder.mkdirs();
            if (inFolder.exists()) {
                // Loops while a folder with that timestamp already exists, so a second call within
                // the same millisecond retries with a later time. It stops with null when mkdirs
                // fails and the folder still does not exist.
                do {
                    String name = String.valueOf(System.currentTimeMillis());
                    File t = new File(inFolder, name);
                    if (t.mkdirs()) {
                        temp = t;
                    }
                    if (temp != null || !t.exists()) {
                        break;
                    }
                } while (true);
            }
        }
        return temp;
    }

    /**
     * リトーチャインスタンスを生成する
     *
     * @param inTemplate
     * @return
     */
    public static TicketRetoucher createTicketRetoucher(File inTemplate) {
        // Needs the prototype set through setTicketRetoucher, as sRetoucher is dereferenced
        // directly.
        return sRetoucher.create(inTemplate);
    }


    /**
     * Converts the input JDF with ImpShifter and writes the IMP JDF beside it with ".jdf"
     * appended, so /in/job.jdf becomes /in/job.jdf.jdf.
     */
    private static File toImpJdfFile(File inJdfFile) throws Exception {
        if (inJdfFile == null) {
            throw new NullPointerException("inJDF is null.");
        }

        JDFRoot root = null;
        ImpShifter _shifter = new ImpShifter();
        root = _shifter.shiftImpJdf(inJdfFile.getAbsolutePath(), LoggerHolder.getLogger());
        String impName = inJdfFile.getName() + ".jdf";
        File impFile = new File(inJdfFile.getParentFile(), impName);
        createJDFFile(root, impFile);
        return impFile;
    }


    /**
     * ポータがIMP JDFを作成して、IMP JDFを別フォルダに出力するための
     * 共用のメソッドです。
     *
     * @param inImpJdf JDF文書
     * @param inFile IMP JDF文書のProubrowserファイル名のFile
     * @throws IOException IOExceptionが発生した場合
     */
    private static void createJDFFile(JDFRoot inImpJdf, File inFile) throws IOException {
        BufferedWriter writer = null;

        try {

            if (inImpJdf == null) {
                throw new NullPointerException("in file is null.");
            }

            if (inFile == null) {
                throw new NullPointerException("in file is null.");
            }

            // Creates missing parent folders so the FileOutputStream can open the target file.
            inFile.getParentFile().mkdirs();

            FileOutputStream fileOutputStream = null;
            OutputStreamWriter outputStreamWriter = null;

            fileOutputStream = new FileOutputStream(inFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, XML_ENCODING);
            writer = new BufferedWriter(outputStreamWriter);

            writer.write(inImpJdf.toXML());
            writer.flush();
            writer.close();
            // Clearing writer after the normal close keeps the finally block from closing it
            // twice; finally only closes a writer left open by an exception.
            writer = null;

        } catch (FileNotFoundException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            if (null != writer) {
                writer.close();
            }
        }

    }

    /**
     * AddressInfo、GeneralInfo情報を取得しTicketに書き込む
     *
     * @param inProperty プロパティファイル
     * @param inRetoucher Ticketに書き込む情報
     * @param inFile ファイル情報
     */
    public static void addHFInfoToTicket(File inProperty, TicketRetoucher inRetoucher, File inFile) {

        String param =  "";
        param += "(";
        param += "inProperty = " + inProperty;
        param += "," + "inRetoucher = " + inRetoucher;
        param += "," + "inFile = " + inFile;
        param += ")";
        LogMessage message = new LogMessage(param, "addHFInfoToTicket(File inProperty, TicketRetoucher inRetoucher, File inFile)", CLASS);
        LoggerHolder.getLogger().verbose(message);

        // All three arguments are required; a null one fails before any property is read or the
        // retoucher is touched.
        if (inProperty == null) {
            throw new NullPointerException("in property is null.");
        }
        if (inRetoucher == null) {
            throw new NullPointerException("in retoucher is null.");
        }
        if (inFile == null) {
            throw new NullPointerException("in file is null.");
        }

        // プロッパティ読み込み
        HFpropEditor _property = new HFpropEditor(inProperty.getParentFile());

        //プロパティ値を取得
        String jobName = _property.getDisplayname();

        //Retoucherに情報をセットする
        inRetoucher.setJobName(jobName);
        inRetoucher.setComment(_property.getComment());
        // The group name is the slash-joined display-name path of the enclosing folders, or "/" at
        // the top level.
        inRetoucher.setGroupName(getParentPathOf(inProperty));
        String submissionMethod = _property.getSubmissionMethod();
        inRetoucher.setSubmissionMethod(submissionMethod);
        // Only this submission method, compared ignoring case, switches the retoucher to
        // ScrPdfInfo mode and reuses the job name as the ticket name.
        if ("HotFolder:PJOB:a".equalsIgnoreCase(submissionMethod)) {

            inRetoucher.setScrPdfInfoMode();
            inRetoucher.setTicketName(jobName);
        }
        inRetoucher.setTicketCreated(_property.getCreated());
        inRetoucher.setTicketModified(_property.getLastModified());
        // Defaults to the contents file's own name; only a list file can replace it below.
        String inputFileName = inFile.getName();

        if (FileTypeUtil.toFileType(inFile).isList()) {

            ListFileEx listReader;
            try {
                listReader = ListFileExReader.openTo(inFile);
                List<FileLine> eachFileList = listReader.getFileLineList();
                // 数が1以上
                if (eachFileList.size() > 0) {

                    // 要素のtypeがFIleLine
                    Object obj = eachFileList.get(0);
                    if (obj instanceof FileLine) {

                        FileLine getLine = (FileLine) obj;
                        // Only the first entry of the list decides the input file name.
                        final String refFilePath = getLine.getFilePath();

                        File src = new File(refFilePath);
                        // A path that is not an existing local file is treated as a URL and mapped
                        // to a local file by the shared URL path solver. A malformed URL throws
                        // here and is caught below.
                        if (src.isFile() == false) {
                            URL u = new URL(refFilePath);
                            src = URLSolverHolder.getURLPathSolver().toLocalFile(u);
                        }
                        inputFileName = src.getName();
                    }

                }

            } catch (IOException e) {
                // On any failure while reading the list, the error is printed and the list file's
                // own name stays as the input name.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        inRetoucher.setInputFileName(inputFileName);
    }

    /**
     * HFフォルダ以下に出力されたPS/PDFに対してHFTICKETファイルを作成する
     *
     * @param inProperty HFフォルダのプロパティファイルパス
     * @param inTemplate テンプレートファイル
     * @param inTicketFile Ticketの作成パス
     * @param inContents PS/PDF/JDFファイルパス
     * @throws Exception
     */
    public static File createHFTicketFile(File inProperty, File inTemplate, File inTicketFile, File inContents) throws Exception {

        LoggerHolder.getLogger().debug(new LogMessage("inProperty = " + inProperty + "inTemplate = " + inTemplate + "inTicketFile = " + inTicketFile + "inContents = " + inContents, "createHFTicketFile(File inProperty, File inTemplate, File inTicketFile, File inContents)", CLASS));

        // ホットフォルダのプロパティファイルの親をホットフォルダとする
        File folder = inProperty.getParentFile();
        // ホットフォルダのプロパティ取得
        FolderProperty fp = new FolderProperty(folder);

        TicketRetoucher retoucher;
        // 入力ファイルがJDFの場合
        FileType type = FileTypeUtil.toFileType(inContents);
        /////////////////////////////////////////////////////////////////////
        if (type.isJDF() == true) {
            // For JDF input, the IMP JDF is produced first and merged with the template straight
            // into inTicketFile. The retoucher is then loaded from that merged ticket instead of
            // the template.
            File inputJdf = toImpJdfFile(inContents);
            // JDFマージ実行
            mTicketMerge.executeMerge(inputJdf.getAbsolutePath(), inTemplate.getAbsolutePath(), inTicketFile.getAbsolutePath());          

            // Retoucherに情報をセットする
            // マージ済みTicketからRetoucherを生成
            retoucher = sRetoucher.create(inTicketFile);
            // The image folder is looked up under the contents root by the full file name first,
            // then by the name minus its last four characters ("job.jdf" gives "job"). Names of
            // four characters or fewer keep the first choice.
            File imgFolder = new File(mPorterConfig.getContentsRoot(), inContents.getName());

            if (!imgFolder.exists()) {

                int startIndex = 0;

                int endIndex = inContents.getName().length() - 4;

                if (endIndex > 0)

                {
                    String imgFolderName = inContents.getName().substring(startIndex, endIndex);

                    imgFolder = new File(mPorterConfig.getContentsRoot(), imgFolderName);
                }
            }

            // A file: URL of the image folder replaces the contents directory recorded in the
            // merged ticket.
            String refUrl = imgFolder.toURL().toString();

            retoucher.changeContentsDirectory(refUrl); // Contentsディレクトリ変更

        } else if (type.isPDL() || type.isCopyDot()) {
            retoucher = sRetoucher.create(inTemplate);//テンプレートファイルを読み込む
            retoucher.setHotFolderPath(inTemplate.getParent());//テンプレートフォルダのパスをセットする
            // inputFile情報をセット
            String contentsUrl = inContents.toURL().toString();
            // Contents always start at page index 0 and span the page count configured in the
            // folder's property.
            int startPage = 0;
            int totalPages = fp.getNPage();

            boolean spreading = fp.isCoverSpreading();//背のばし設定の場合


            // The four-argument setContents is used only when cover spreading is on; otherwise the
            // three-argument form is used.
            if (spreading) {

                retoucher.setContents(contentsUrl, startPage, totalPages, spreading);

            } else {

                retoucher.setContents(contentsUrl, startPage, totalPages);
            }

            retoucher.setMarksRunListFileSpec(inTemplate.getParentFile());

        } else {
            // Any file type other than JDF, PDL or CopyDot is rejected before a ticket is written.
            throw new Exception("in content is not PS/PDF or JDF.");
        }
        /////////////////////////////////////////////////////////////////////
        addHFInfoToTicket(inProperty, retoucher, inContents);
        // Folder info is added after either branch. The ticket is then written to inTicketFile,
        // the same path the merge wrote to in the JDF case.
        return retoucher.flushTo(inTicketFile);//Ticketファイルを出力する

    }
    /**
     * Loads the existing ticket, sets its job ID, and writes it back to the same file.
     */
    public static void setJobID(File inTicket, String inJobID) {
        TicketRetoucher retoucher;
        retoucher = sRetoucher.create(inTicket);
        retoucher.setJobID(inJobID);
        retoucher.flushTo(inTicket);
    }
    /**
     * Ticketの「InputBand」要素の第一者を取得
     *
     * @param inTicketFile
     * @return Ticketの「InputBand」要素
     */
    public static String getFirstInputBandData(File inTicketFile) {

        // Each call creates a new retoucher from the ticket file and reads its first InputBand
        // value.
        TicketRetoucher retoucher = sRetoucher.create(inTicketFile);
        return retoucher.getFirstInputBandData();
    }



}
