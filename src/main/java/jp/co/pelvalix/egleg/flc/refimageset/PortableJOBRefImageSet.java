package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>
 * The reference image and the RIP paper are collected from an equivalent object.
 * </p>
 */
public class PortableJOBRefImageSet extends AbstractRefImageSet {
    // =========================================================
    // Constructor
    // =========================================================

    /**
     * <p>A constructor for use only internally.</p>
     * @param refImageName The reference image name which collects
     * @param outputPath Output destination path
     * @param ticketType The ticket type
     * @param refJDFList The JDF list of RIP
     * @throws NotFoundRefImageException When a reference image fails in check
     */
    public PortableJOBRefImageSet(String refImageName, String outputPath,
                                  String[] ticketType, List refJDFList)
        throws NotFoundRefImageException {
        super(refImageName, outputPath, ticketType, refJDFList);
    }


    // =========================================================
    // Public Method
    // =========================================================

    /**
     * <p>Outputs each element of the standard object and throws when any of them fails.</p>
     * @exception NotFoundRefImageException When it fails in outputting the standard object
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet#outputRefImageSet()
     * @see #outputPageLocationMap()
     * @see #outputRefImageTable()
     * @see #copyDirectoryID()
     */
    @Override
    public void outputRefImageSet() throws NotFoundRefImageException {
        // Each element processing
        boolean res1 = false;
        boolean res2 = false;
        // All three outputs always run; a DirectoryID copy failure is reported only when both
        // outputs succeed.
        res1 = this.outputPageLocationMap();
        res2 = this.outputRefImageTable();
        boolean res3 = this.copyDirectoryID();

        // A processing end judgment
        int iHidai = 0;
        String hasseigen = null;
        if (null == hasseigen) {
            if (res1 && res2) {
                if (!res3) {
                    iHidai = 0;
                    hasseigen = "Failed in the copy of the DirectoryID folder.";
                }
            } else {
                // Prefers page location errors and uses the reference image errors only when that
                // list is null; entries must parse as integers.
                List moji = this.mErrPageNoFromPageLocation;
                if (null == moji) {
                    moji = this.mErrPageNoFromRefImage;
                }

                int[] suu = new int[moji.size()];
                for (int i = 0; i < moji.size(); i++) {
                    suu[i] = Integer.parseInt(moji.get(i).toString());
                }
                // Sorting gives an ascending list, for example 9 and 3 give "PageNo 3,9".
                Arrays.sort(suu);
                StringBuffer bufer = new StringBuffer();
                bufer.append("PageNo ");
                for (int i = 0; i < suu.length; i++) {
                    bufer.append(suu[i]);
                    if (i < suu.length - 1) {
                        bufer.append(",");
                    }
                }
                hasseigen = bufer.toString();
            }
        }
        if (null != hasseigen) {
            LogMessage message =
                new LogMessage("Failed in the collection.", "outputRefImageSet", "PortableJOBRefImageSet");
            LoggerHolder.getLogger().warning(message);
            // Every failure is thrown with code 0; the message tells the cases apart.
            throw new NotFoundRefImageException(iHidai, hasseigen);
        }

        LogMessage message = new LogMessage("Collection end.", "outputRefImageSet", "PortableJOBRefImageSet");
        LoggerHolder.getLogger().notice(message);
    }


    // =========================================================
    // Protected Method
    // =========================================================

    /**
     * <p>It reads a file list which is set and the blank accessor of PageLocationMap.
     * null  is not checked by it. </p>
     */
    @Override
    protected void readFileList() {
        if (null != this.mFileList) {
            // Each file gets its own accessor, and its pages go to the table editor at the same
            // index. The editors must therefore number at least as many as the files.
            this.mPageLocationAccessor = new PageLocationAccessor[this.mFileList.size()];
            for (int i = 0; i < this.mFileList.size(); i++) {
                this.mPageLocationAccessor[i] = new PageLocationAccessor(this.mTicketType);
                this.mPageLocationAccessor[i].readFile(new File(this.mFileList.get(i).toString()));
                if (null != this.mRefImageTableEditor) {
                    this.mRefImageTableEditor[i].setPageNoList(this.mPageLocationAccessor[i].getPageNoList());
                }
            }
        }
    }
}
