/*
 * Reads a hot folder's ".property" file to expose its display name, priority, root flag and
 * category, and rewrites that file to change the priority. The getters load values lazily: name,
 * priority and root flag share one read in readProperty, guarded by mIsRead, while the category
 * has its own read and flag. Both reads retry up to five times with 500 ms pauses and log on
 * failure, leaving the defaults in place. getCategroyOfHF builds the category by walking up
 * through parent folders' property files. setPriority reads, edits and rewrites the file in UTF-8,
 * and reports a read or write failure through IFMSetPriorityFailedException.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.hfprop.HFRoot;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.HotFolder;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * {@code HotFolderProperty}クラスはホットフォルダのプロパティを提供するクラスです。
 * 
 */
class HotFolderProperty {

    /** クラス名 */
    final String CLASS = "HotFolderProperty";

    /** 未定義のプライオリティ */
    public final int UNDEFINED_PRIORITY = -1;

    /**
     * 対象のホットフォルダ
     */
    private File mHotFolder;

    /** ホットフォルダの表示名 */
    private String mName = "";

    /** ホットフォルダのカテゴリ */
    private String mCategory = "";

    /** プライオリティ */
    private int mPriority = UNDEFINED_PRIORITY;

    /** ホットフォルダルートかどうか */
    private boolean mIsHFRoot = false;

    /** ホットフォルダ情報が読み出されたかフラグ */
    private boolean mIsRead = false;
    
    /** カテゴリの読み出し済みかを示すフラグ */
    private boolean mIsReadCategory = false;

    /**
     * コンストラクタ
     * 
     * @param hotFolderDir ホットフォルダ
     */
    HotFolderProperty(File hotFolderDir) {
        // No I/O happens here; the property file is first read when a getter is called.
        mHotFolder = hotFolderDir;
    }

    /**
     * ホットフォルダの表示名を取得する。
     * 
     * @return ホットフォルダの表示名
     */
    public String getName() {
        // The first call to any of getName, getPriority or isHFRoot loads all three values, and
        // later calls return what was cached, even if that read failed.
        if (!mIsRead) {
            readProperty();
        }
        return mName;
    }
    
    /**
     * ホットフォルダのカテゴリ名を取得する。
     * 
     * @return ホットフォルダのカテゴリ名。取得できなかった場合は空文字列。
     */
    public String getCategory() {
        // The category is loaded separately because it depends on the parent folders' property
        // files, not this folder's.
        if (!mIsReadCategory) {
            readCategory();
        }
        return mCategory;
    }

    /**
     * プライオリティを取得する。
     * 
     * @return プライオリティ
     */
    public int getPriority() {
        if (!mIsRead) {
            readProperty();
        }
        return mPriority;
    }

    /**
     * ホットフォルダルートかどうかを取得する。
     * 
     * @return 対象フォルダがホットフォルダルートかどうか
     */
    public boolean isHFRoot() {
        if (!mIsRead) {
            readProperty();
        }
        return mIsHFRoot;
    }

    /**
     * ホットフォルダのプロパティを読み込む。
     */
    private void readProperty() {
        int loopCount = 0;
        String displayName = null;
        try {
            // 表示名が取得できるまで最大5回繰り返す
            while (displayName == null && loopCount < 5) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(new File(mHotFolder, ".property"));
                    HFprop hfProp = new HFprop(fis);

                    // 表示名
                    displayName = hfProp.getDisplayname();

                    // ホットフォルダ or ホットフォルダルートか
                    IHFpropChoice content = hfProp.getContent();
                    if (content instanceof HotFolder) {
                        HotFolder hotFolder = (HotFolder) content;
                        // プライオリティ
                        mPriority = hotFolder.getPriority(50);
                    }
                    if (content instanceof HFRoot) {
                        mIsHFRoot = true;
                    }

                } catch (ParserConfigurationException pe) {
                    // Each failed attempt waits 500 ms, so five failures take about 2.5 seconds.
                    Thread.sleep(500);

                } catch (SAXException se) {
                    Thread.sleep(500);

                } catch (IOException ie) {
                    Thread.sleep(500);

                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                loopCount++;
            }
        } catch (InterruptedException ie) {

        }

        // If a sleep is interrupted, the retries stop quietly and control reaches here with
        // whatever was read so far.
        if (displayName != null) {
            mName = displayName;

        } else {
            LogMessage log = new LogMessage("Failed to get the name of the hot folder", "readProperty()", CLASS);
            LoggerHolder.getLogger().error(log);
        }

        // The flag is set even on failure, so later getter calls do not retry and return the
        // defaults ("" name, -1 priority, false root).
        mIsRead = true;
    }
    
    /**
     * 対象ホットフォルダのカテゴリ名を読み込む。
     */
    private void readCategory() {
        String categoryName = null;
        try {
            int loopCount = 0;
            // カテゴリが取得できるまで最大5回繰り返す
            while (categoryName == null && loopCount < 5) {
                try {
                    // カテゴリを取得
                    categoryName = getCategroyOfHF(mHotFolder);
                } catch (ParserConfigurationException | SAXException | IOException ex) {
                    // Exceptions from the recursive category walk land here, so a failure at any
                    // level retries the whole walk.
                    Thread.sleep(500);
                }
                loopCount++;
            }
        } catch (InterruptedException ie) {

        }
        
        if (categoryName != null) {
            mCategory = categoryName;
        } else {
            LogMessage log = new LogMessage("Failed to get the category of the hot folder", "readCategory()", CLASS);
            LoggerHolder.getLogger().error(log);
        }
        
        // As in readProperty, a failed read is not retried on later calls, and the category stays
        // "".
        mIsReadCategory = true;
    }

    /**
     * ホットフォルダの所属カテゴリを取得する。
     * 
     * @param hotFolderDir カテゴリ名を取得するホットフォルダ
     * 
     * @return ホットフォルダの所属カテゴリ。 親フォルダに.propertyが無い場合は"/"。
     */
    private static String getCategroyOfHF(File hotFolderDir) throws ParserConfigurationException,
            SAXException, IOException {
        String categoryName = null;
        File parent = hotFolderDir.getParentFile();
        File property = new File(parent, ".property");
        // A parent without a ".property" file ends the walk with "/" as the category.
        if (!property.exists()) {
            categoryName = "/";

        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(property);
                HFprop hfProp = new HFprop(fis);
                
                String parentCategory = "/";
                // The recursion stops at a parent whose content is HFRoot, or at one without a
                // property file.
                if (hfProp.getContent() instanceof HFRoot) {
                    // ルートホットフォルダが見つかった場合は"/"が親カテゴリ
                    parentCategory = "/";
                    
                } else {
                    // 親フォルダからカテゴリを再帰的に取得
                    parentCategory = getCategroyOfHF(parent);
                }
                
                // 表示名
                String displayName = hfProp.getDisplayname();
                
                // The parent's own display name becomes the last path segment. For example, if a
                // root named "Jobs" holds "Print", which holds "Color", which holds this folder,
                // the levels resolve to "Jobs", then "Jobs/Print", then "Jobs/Print/Color".
                if (parentCategory.equals("/")) {
                    categoryName = displayName;
                } else {
                    categoryName = parentCategory + "/" + displayName;
                }
                
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return categoryName;
    }

    /**
     * ホットフォルダのプライオリティを変更する。
     * 
     * @param priority 新しいプライオリティ
     * @throws IFMSetPriorityFailedException 更新失敗時
     */
    public void setPriority(int priority) throws IFMSetPriorityFailedException {
        
        // hfProp is kept so the whole document can be written back after the priority edit.
        HFprop hfProp = null;
        HotFolder hotFolder = null;

        {
            File hFPropertyFile = null;
            FileInputStream fis = null;
            try {
                hFPropertyFile = new File(mHotFolder, ".property");
                fis = new FileInputStream(hFPropertyFile);
                hfProp = new HFprop(fis);

                // ホットフォルダ
                IHFpropChoice content = hfProp.getContent();
                if (content instanceof HotFolder) {
                    hotFolder = (HotFolder) content;
                }

            } catch (FileNotFoundException fe) {
                // DO NOTHING.

            } catch (IOException ie) {
                // DO NOTHING.

            } catch (SAXException se) {
                // DO NOTHING.

            } catch (ParserConfigurationException pe) {
                // DO NOTHING.

            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            // Any read or parse error, or content that is not a HotFolder, leaves hotFolder null
            // and ends here with the read-failure cause.
            if (hotFolder == null) {
                // 読み出し失敗
                throw new IFMSetPriorityFailedException(IFMSetPriorityFailedException.CAUSECODE_FAILED_TO_READ_PROPERTY);
            }

            // When checkPriority() is true and the stored value already equals the request, the
            // file is left untouched.
            if (hotFolder.checkPriority() && hotFolder.getPriority() == priority) {
                // プライオリティに変更が無い場合更新しない
                return;
            }
        }

        // プライオリティを上書き
        hotFolder.setPriority(priority);

        {
            FileOutputStream fos = null;
            OutputStreamWriter osw = null;
            PrintWriter pw = null;
            boolean isFailed = false;
            try {
                // .propertyファイルに書き込む
                File hFPropertyFile = new File(mHotFolder, ".property");
                // Opening the stream truncates the existing ".property" file before any content is
                // written.
                fos = new FileOutputStream(hFPropertyFile);
                osw = new OutputStreamWriter(fos, "UTF-8");
                pw = new PrintWriter(osw);
                // PrintWriter does not throw on write errors, so they are detected only through
                // checkError in the finally block.
                hfProp.makeTextElement(pw);

            } catch (FileNotFoundException e) {
                isFailed = true;

            } catch (UnsupportedEncodingException e) {
                isFailed = true;

            } finally {
                try {
                    // Only the outermost wrapper that was created is closed, because closing it
                    // also closes the streams beneath it. checkError flushes first, so buffered
                    // write failures are counted.
                    if (pw != null) {
                        if (pw.checkError()) {
                            isFailed = true;
                        }
                        pw.flush();
                        pw.close();
                    } else if (osw != null) {
                        osw.close();
                    } else if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures to open the file, an unsupported encoding, or a PrintWriter error all map
            // to the write-failure cause code.
            if (isFailed) {
                // 書き込み失敗
                throw new IFMSetPriorityFailedException(IFMSetPriorityFailedException.CAUSECODE_FAILED_TO_WRITE_PROPERTY);
            }
        }
    }
}
