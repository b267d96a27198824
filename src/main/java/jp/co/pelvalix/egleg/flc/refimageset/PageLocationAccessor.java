package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocationMap;
import jp.co.pelvalix.egleg.ticket.TicketProcessCategoryMap;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.MessageDigestCreator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * <p>
 * An accessor about a page location map
 * </p>
 */
public class PageLocationAccessor {
    /** The tag of the toplevel element */
    public static final String PAGELOCATIONMAP = "PageLocationMap";
    /** A page location map */
    private RlxPageLocationMap mRlxPageLocationMap = null;
    /** A digest creator */
    private MessageDigestCreator mMessageDigestCreator = null;
    /** A JTF file name */
    private String mFileName = null;
    /** A ticket type */
    private String[] mTicketType = null;
    /** Outline RIPed file */
    private String mOutlineRipedFile = null;


    // ====================================================================
    // Public Method
    // ====================================================================

    /**
     * <p>
     * A constructor for use only internally.
     * </p>
     */
    public PageLocationAccessor() {
        this.mRlxPageLocationMap = new RlxPageLocationMap();
    }

    /**
     * <p>
     * A constructor for use only internally.
     * </p>
     * @param ticketType The ticket type
     */
    public PageLocationAccessor(String[] ticketType) {
        this.mRlxPageLocationMap = new RlxPageLocationMap();
        this.mTicketType = ticketType;
        try {
            // Without MD5 the digest creator stays null and the accessor is still built; only a
            // warning is logged.
            this.mMessageDigestCreator = new MessageDigestCreator("MD5");
        } catch (NoSuchAlgorithmException e) {
            this.mMessageDigestCreator = null;
            LogMessage message =
                new LogMessage("MD5 algorithm cannot be used.",
                               "PageLocationAccessor", "PageLocationAccessor");
            LoggerHolder.getLogger().warning(message);
        }
    }

    /**
     * <p>
     * A constructor for use only internally.
     * </p>
     * @param xmlFile A file which loads
     * @exception IOException This is notified if it is not possible to
     * read or parse the file.
     */
    public PageLocationAccessor(File xmlFile) throws IOException {
        this.mRlxPageLocationMap = new RlxPageLocationMap();
        // A null or non-regular file leaves an empty map rather than failing.
        if (null == xmlFile || !xmlFile.isFile()) {
            // do-nothing
        } else {
            try {
                this.mRlxPageLocationMap.setup(xmlFile);
            }catch (IOException e) {
                LogMessage message =
                    new LogMessage("It failed in reading the file.", "PageLocationAccessor", "PageLocationAccessor");
                LoggerHolder.getLogger().warning(message);
                // All read and parse errors become a plain IOException with no message and no
                // cause.
                throw new IOException();
            } catch (SAXException e) {
                e.printStackTrace();
                LogMessage message =
                    new LogMessage("It failed in reading the file.", "PageLocationAccessor", "PageLocationAccessor");
                LoggerHolder.getLogger().warning(message);
                throw new IOException();
            } catch (ParserConfigurationException e) {
                LogMessage message =
                    new LogMessage("It failed in reading the file.", "PageLocationAccessor", "PageLocationAccessor");
                LoggerHolder.getLogger().warning(message);
                throw new IOException();
            }
        }
    }

    /**
     * @param targetFile A file which reads
     */
    public void readFile(File targetFile) {
    }

    /**
     * <p>It outputs a page location map to the file which is specified by the argument.
     * When the output fails, the file is deleted.
     * When the argument is null, false is returned.</p>
     * @param targetFile The path name of a target file
     * @return Preservation result
     */
    public boolean outputPageLocationMap(String targetFile) {
        boolean output = false;
        if (null != targetFile) {

            // Current check of directory
            File current = new File(targetFile);
            // Output goes ahead only when FileUtil.createNewFile reports success for the target
            // path.
            boolean bRes = FileUtil.createNewFile(current, true);

            FileOutputStream fo = null;
            if (bRes) {
                String docType = "<?xml version='1.0' encoding='UTF-8' ?>";
                try {
                    fo = new FileOutputStream(targetFile);

                    // The declaration is written in the platform charset and the document in
                    // UTF-8; this is consistent only while the declaration stays ASCII.
                    fo.write(docType.getBytes());
                    fo.write(this.getXMLString().getBytes("UTF-8"));
                    fo.flush();

                    output = true;
                } catch (Exception ignore) {
                    output = false;
                    // All errors are reported as an output failure.
                    LogMessage message =
                        new LogMessage("Failed in the output of the file.",
                                       "outputPageLocationMap", "PageLocationAccessor");
                    LoggerHolder.getLogger().warning(message);
                } finally {
                    try {
                        if (null != fo) {
                            fo.close();
                        }
                        // On failure the partly written file is removed, so no truncated map is
                        // left behind.
                        if (!output) {
                            /** File deletion */
                            boolean deleteres = FileUtil.deleteFile(targetFile);
                            String strres = targetFile + " was deleted.";
                            if (!deleteres) {
                                strres = "Failed in the deletion of " + targetFile + ".";
                            }
                            LogMessage message =
                                new LogMessage(strres,
                                               "outputPageLocationMap", "PageLocationAccessor");
                            LoggerHolder.getLogger().warning(message);
                        }
                    } catch (IOException ex) {
                        // A failure while closing is reported as failure, and the file is removed.
                        output = false;
                        FileUtil.deleteFile(targetFile);
                        LogMessage message =
                            new LogMessage("Failed in the close of FileOutputStream.",
                                           "outputPageLocationMap", "PageLocationAccessor");
                        LoggerHolder.getLogger().warning(message);
                    }
                }
            }
        }
        return output;
    }

    /**
     * <p>
     * A page No. list  is returned in correspondence with <code>RlxPageLocationMap#getPageLocation()</code> method.
     * </p>
     * @return A page No. list
     */
    public int[] getPageNoList() {
        int[] retval = null;
        if (null != this.mRlxPageLocationMap) {
            RlxPageLocation[] tmpplm = this.mRlxPageLocationMap.getPageLocation();
            // getPageLocation is expected to return a non-null array; an empty map gives an empty
            // list.
            int max = tmpplm.length;
            retval = new int[max];
            for (int i = 0; i < max; i++) {
                retval[i] = tmpplm[i].getPage();
            }
        }
        return retval;
    }

    /**
     * The file name of JTF is returned.
     * @return The file name  of JTF
     */
    public String getJtfFileName() {
        return this.mFileName;
    }

    /**
     * <p>It designates an outline RIP file name. </p>
     * @param outlineRipedFile The outline RIP file name
     */
    public void setOutlineRipedFile(String outlineRipedFile) {
        this.mOutlineRipedFile = outlineRipedFile;
    }


    public RlxPageLocation getPageLocation(int pageNo) {
        RlxPageLocation retval = null;
        if (null != this.mRlxPageLocationMap) {
            RlxPageLocation[] tmpplm = this.mRlxPageLocationMap.getPageLocation();
            // A linear scan; when several entries share a page number, the first one is returned.
            for (int i = 0; i < tmpplm.length; i++) {
                if (pageNo == tmpplm[i].getPage()) {
                    retval = tmpplm[i];
                    break;
                }
            }
        }
        return retval;
    }

    /**
     * <p>
     * Page location information with page No., Hashcode and a file name
     * is added to a page location map.
     * When page location information with the same page No. already exists,
     * it is removed before the new one is added, and the removed one is returned.
     * null is returned when no such object exists.
     * </p>
     * <p>The preservation to the file is not done.</p>
     * @param pageNo A page No.
     * @param hashCode The Hashcode value of the vector image data
     * @param fileName A file name
     * @exception IllegalArgumentException Thrown for 0 or negative page No. or <code>null</code>.
     * @return A removed page location
     */
    public RlxPageLocation addPageLocation(int pageNo, String hashCode, String fileName) {
        RlxPageLocation retRl = null;
        // Page numbers must be 1 or greater and both strings non-null, otherwise
        // IllegalArgumentException is thrown after logging.
        if (0 < pageNo && null != hashCode && null != fileName) {
            retRl = this.getPageLocation(pageNo);
            RlxPageLocation rlx = new RlxPageLocation();
            rlx.setPage(pageNo);
            rlx.setHashcode(hashCode);
            rlx.setFilename(fileName);
            if (null != retRl) {
                // The old entry is removed before the new one is added, so each page number keeps
                // at most one entry.
                this.mRlxPageLocationMap.removePageLocation(retRl);
            }
            this.mRlxPageLocationMap.addPageLocation(rlx);
        } else {
            LogMessage message =
                new LogMessage("Argument is illegal.", "addPageLocation", "PageLocationAccessor");
            LoggerHolder.getLogger().warning(message);
            throw new IllegalArgumentException();
        }
        return retRl;
    }

    /**
     * <p>Saves the page location map to the given file.
     * FileNotFoundException is thrown when xmlFile is <code>null</code>.
     * </p>
     * @param xmlFile The path name of the file which merges
     * @exception IOException When the file cannot be saved
     */
    public void mergePageLocation(File xmlFile) throws IOException {
        if (null == xmlFile) {
            LogMessage message =
                new LogMessage("The argument is illegal.", "mergePageLocation", "PageLocationAccessor");
            LoggerHolder.getLogger().warning(message);
            throw new FileNotFoundException();
        }
        // The whole map overwrites the file, and any output failure becomes an IOException.
        if (false == this.outputPageLocationMap(xmlFile.getPath())) {
            throw new IOException();
        }
    }


    // ====================================================================
    // Private Method
    // ====================================================================

    /**
     * Returned XML format String
     * @return Character string after XML conversion
     */
    private String getXMLString() {
        String retval = null;
        if (null != this.mRlxPageLocationMap) {
            // When ticketType is a pdf type, every page number is set to 1
            if (null != this.mTicketType
                    && (TicketProcessCategoryMap.TYPES_OUTLINEPDF[0].equals(this.mTicketType[0])
                        || TicketProcessCategoryMap.TYPES_RIPedPDF[0].equals(this.mTicketType[0])
                    )
               ) {
                // This changes the entries held in the map, so after any output for these ticket
                // types every page number in memory is 1 too.
                RlxPageLocation[] tmpplm = this.mRlxPageLocationMap.getPageLocation();
                for (int i = 0; i < tmpplm.length; i++) {
                    tmpplm[i].setPage(1);
                }
            }
            retval = this.mRlxPageLocationMap.makeTextDocument();
        }
        return retval;
    }

    /**
     * @param fileName セットするfileName
     */
    private void setJtfFileName(String fileName) {
        this.mFileName = fileName;
        if (null != fileName) {
            // The last extension is stripped, so "a.b.jtf" gives "a.b". A name without a dot makes
            // lastIndexOf return -1 and substring throw.
            this.mFileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
    }
}
