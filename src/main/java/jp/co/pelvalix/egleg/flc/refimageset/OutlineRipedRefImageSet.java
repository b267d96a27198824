package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvalix.ins.jdf.JDFProcessReader;
import jp.co.pelvalix.swc.util.FolderTreeUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>
 * The outline RIPed image and RIP paper are collected from an equivalent object.
 * </p>
 */
public class OutlineRipedRefImageSet extends AbstractRefImageSet {
    // =========================================================
    // Constructor
    // =========================================================

    /**
     * <p>A constructor for use only internally.</p>
     * @param refImagePath A reference image path
     * @param createPath The creating directory of RefImageSet
     * @param ticketType The ticket type
     * @param taskJDFFilePath JDF file path of the ProcessLxc
     * @param refImageTablePath RefImageTable.xml path
     * @throws NotFoundRefImageException When a reference image fails in check
     */
    public OutlineRipedRefImageSet(String refImagePath, String createPath,
                                   String[] ticketType, String taskJDFFilePath, String refImageTablePath)
        throws NotFoundRefImageException {
        super(refImagePath, createPath, ticketType, taskJDFFilePath, refImageTablePath);
    }


    // =========================================================
    // Public Method
    // =========================================================

    /**
     * <p>Checks the reference image, deletes a previously created RefImageSet
     * and then outputs each element of the RefImageSet.</p>
     * <p>If any step fails, an exception is thrown.</p>
     *
     * @exception NotFoundRefImageException When it cannot be collected
     * @see jp.co.pelvalix.egleg.flc.refimageset.AbstractRefImageSet#outputRefImageSet()
     */
    @Override
    public void outputRefImageSet() throws NotFoundRefImageException {
        // A reference image is checked
        try {
            // Any mismatch in the reference and task JDF files stops the collection here, before
            // anything in the creating directory is deleted or written.
            this.checkRefImage();
        } catch (NotFoundRefImageException ex) {
            throw ex;
        }

        // A background of RefImageSet
        boolean res1 = true;
        // The old set is deleted only when the creating directory already has entries; an empty or
        // missing directory leaves res1 true.
        File refDir = new File(this.mCreatePath);
        File[] children = refDir.listFiles();
        if (null != children && 0 < children.length) {
            res1 = this.deleteRefImageSet();
        }

        // Each element processing
        boolean res2 = false;
        boolean res3 = false;
        boolean res4 = false;
        boolean res5 = false;
        // All four outputs always run, even after an earlier one fails, so the failure message
        // below is chosen by priority rather than by order of execution.
        res2 = this.outputPageLocationMap();
        res3 = this.outputRefImageTable();
        res4 = this.copyDirectoryID();
        res5 = this.copyTaskJDFFile();

        // A processing end judgment
        int iHidai = 0;
        String hasseigen = null;
        if (null == hasseigen) {
            // A failed deletion takes priority over every other failure, and the DirectoryID copy
            // failure is reported before the task JDF copy failure.
            if (!res1) {
                iHidai = 0;
                hasseigen = "Failed in the deletion of the standard image set of the previous state.";
            } else if (res2 && res3) {
                if (!res4) {
                    iHidai = 0;
                    hasseigen = "Failed in the copy of the DirectoryID folder.";
                } else if (!res5) {
                    iHidai = 0;
                    hasseigen = "Failed in the copy of task JDF file.["
                        + this.mTaskJDFFilePath.getPath() + "]";
                }
            } else {
                // Page numbers come from the page location errors first and fall back to the
                // reference image errors only when the former list is null; each entry must parse
                // as an int.
                List moji = this.mErrPageNoFromPageLocation;
                if (null == moji) {
                    moji = this.mErrPageNoFromRefImage;
                }

                int[] suu = new int[moji.size()];
                for (int i = 0; i < moji.size(); i++) {
                    suu[i] = Integer.parseInt(moji.get(i).toString());
                }
                // The pages are sorted so the message reads in ascending order, for example errors
                // 7, 2 and 5 give "PageNo 2,5,7".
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
        // Any non-null message means failure; the exception carries code 0 and the message built
        // above.
        if (null != hasseigen) {
            LogMessage message =
                new LogMessage("Failed in the collection.", "outputRefImageSet", "PortableJOBRefImageSet");
            LoggerHolder.getLogger().warning(message);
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
            // Only the first file of the list is read here, through a single accessor, whatever
            // the list size.
            this.mPageLocationAccessor = new PageLocationAccessor[1];
            this.mPageLocationAccessor[0] = new PageLocationAccessor(this.mTicketType);
            if (null != this.mPageLocationAccessor) {
                // The outline RIPed file is the creating path up to its last underscore; for
                // "out_3" this gives "out". A path without an underscore makes lastIndexOf return
                // -1 and substring throw.
                int idx = this.mCreatePath.lastIndexOf("_");
                this.mPageLocationAccessor[0].setOutlineRipedFile(this.mCreatePath.substring(0, idx));
            }
            this.mPageLocationAccessor[0].readFile(new File(this.mFileList.get(0).toString()));
            if (null != this.mRefImageTableEditor) {
                // Only the first table editor receives the page numbers, matching the single
                // accessor.
                this.mRefImageTableEditor[0].setPageNoList(this.mPageLocationAccessor[0].getPageNoList());
            }
        }
    }


    // =========================================================
    // Private Method
    // =========================================================

    /**
     * <p>Checks that the JDF file of the reference image and the task JDF file
     * agree in LayoutUsage and OutputMarks.</p>
     * @return Success/failure in a check
     * @throws NotFoundRefImageException Various error
     */
    private boolean checkRefImage() throws NotFoundRefImageException {
        // The case when the error of check occurs
        int iHidaiNasi = 0;
        int iHidai = iHidaiNasi;
        String bashokoshi = null;
        String jdfFilePath = null;

        // Check
        String reg_op = null;
        if (null != this.mRefImageTableEditor) {
            // If there is no table editor, jdfFilePath stays null and is passed to parseJDF as it
            // is.
            jdfFilePath = this.mRefImageTableEditor[0].getJDFFilePath(this.mRefImagePath);
        }
        String rfLayoutUage;
        String tkLayoutUage;
        boolean rfLayoutMark;
        boolean tkLayoutMark;
        JDFProcessReader sm = new JDFProcessReader();
        JDFProcessReader tk = new JDFProcessReader();
        rfLayoutUage = "";
        tkLayoutUage = "";
        rfLayoutMark = false;
        tkLayoutMark = false;
        /** RFのjdfファイルを読み込む */
        if (false == sm.parseJDF(jdfFilePath)) {
            // Code 86 means one of the two JDF files could not be parsed, 84 a LayoutUsage
            // mismatch and 85 an OutputMarks mismatch.
            throw new NotFoundRefImageException(86, "");
        }
        rfLayoutUage = sm.getLayoutUsage();
        rfLayoutMark = sm.getOutputMarks();
        /** タスクのjdfファイルを読み込む */
        if (false == tk.parseJDF(this.mTaskJDFFilePath.getPath())) {
            throw new NotFoundRefImageException(86, "");
        }
        tkLayoutUage = tk.getLayoutUsage();
        tkLayoutMark = tk.getOutputMarks();
        /** layoutUsage比較 */
        if (!rfLayoutUage.equals(tkLayoutUage)) {
            throw new NotFoundRefImageException(84, "");
        }
        /** OutputMarks比較 */
        if (rfLayoutMark != tkLayoutMark) {
            throw new NotFoundRefImageException(85, "");
        }
        return true;
    }

    /**
     * <p>Deletes the contents of the creating directory of RefImageSet.</p>
     * <p>null is not checked.</p>
     * @return Deletion result of the last deleted entry
     */
    private boolean deleteRefImageSet() {
        boolean res = false;
        File outpath = new File(this.mCreatePath);
        // Callers check that the directory has entries first, because listFiles returns null for a
        // missing directory and the loop would throw.
        File[] children = outpath.listFiles();
        for (int i = 0; i < children.length; i++) {
            try {
                // res holds only the result of the last entry, so an earlier failed removal is
                // hidden when a later one succeeds.
                res = FolderTreeUtil.remove(children[i]);
            } catch (IllegalArgumentException ex) {
                LogMessage message =
                    new LogMessage("The file path or the folder path is not correct.",
                                   "deleteRefImageSet", "PortableJOBRefImageSet");
                LoggerHolder.getLogger().warning(message);
            }
        }
        return res;
    }

    /**
     * <p>Copies the task JDF file into each DirectoryID folder.
     * null is not checked.</p>
     * @return Preparation success/failure
     */
    private boolean copyTaskJDFFile() {
        boolean res = false;
        if (null == this.mRefImageTableEditor || null == this.mTaskJDFFilePath) {
            return res;
        }

        // The copy operation
        String[] taskDirID = this.mRefImageTableEditor[0].getDirectoryIDList();
        // A null DirectoryID list counts as empty, and the method then returns false.
        int max = (null == taskDirID) ? 0 : taskDirID.length;

        for (int i = 0; i < max; i++) {
            /** Path name of the target */
            File targetFile = new File(this.mCreatePath, taskDirID[i]);

            /** A copy result */
            try {
                res = FolderTreeUtil.copyFile(this.mTaskJDFFilePath, targetFile);
            } catch (IllegalArgumentException ex) {
                LogMessage message =
                    new LogMessage("Task JDF file path is not correct.", "copyTaskJDFFile", "PortableJOBRefImageSet");
                LoggerHolder.getLogger().warning(message);
                res = false;
            }
            // Copying stops at the first failure, so the later DirectoryID folders are left
            // without the task JDF file.
            if (!res) {
                break;
            }
        }
        return res;
    }

}
