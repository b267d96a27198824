/*
 * Holds the parameters of one MPPOPart element and converts them to and from a JDF KElement. parse
 * copies each attribute that is present on the element into its field and leaves every other field
 * at its current value. build appends a new MPPOPart child that carries the fields back as
 * attributes. Files are kept as File objects and written back as absolute paths, booleans and ints
 * are kept as primitives, and the progress range is an int array held as a comma-separated string
 * in the XML. isValid always returns true here, so neither parse nor build reports failure through
 * its return value.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import java.io.File;

/**
 * MPPO用のパラメータパート
 *
 */
public class MPPOPart extends PartElement {
	/**
	 *  MPPOパートのエレメント名を表す定数
	 */
	public static final String ELEMENT_NAME = "MPPOPart";
    /**
     *  PartFileアトリビュートを指す定数
     */
    private static final String ATT_PART_FILE = "PartFile";
    /**
     *  MarkerFolderアトリビュートを指す定数
     */
    private static final String ATT_MARKER_FOLDER = "MarkerFolder";
    /**
     *  OutputOrgFilesアトリビュートを指す定数
     */
    private static final String ATT_OUTPUT_ORG_FILES = "OutputOrgFiles";
    /**
     *  FoldNumberアトリビュートを指す定数
     */
    private static final String ATT_FOLD_NUMBER = "FoldNumber";
    /**
     *  IsFrontアトリビュートを指す定数
     */
    private static final String ATT_IS_FRONT = "IsFront";
    /**
     *  PageNumberアトリビュートを指す定数
     */
    private static final String ATT_PAGE_NUMBER = "PageNumber";
    /**
     *  InfoFileTxtTplアトリビュートを指す定数
     */
    private static final String ATT_INFO_FILE_TXT_TPL = "InfoFileTxtTpl";
    /**
     *  ProgressRangeアトリビュートを指す定数
     */
    private static final String ATT_PROGRESS_RANGE = "ProgressRange";
    /**
     *  MergedFileNameアトリビュートを指す定数
     */
    private static final String ATT_MERGED_FILE_NAME = "MergedFileName";
    /**
     *  MergedFileOutputFolderアトリビュートを指す定数
     */
    private static final String ATT_MERGED_FILE_OUTPUT_FOLDER = "MergedFileOutputFolder";
    /**
     *  IsCancelアトリビュートを指す定数
     */
    private static final String ATT_IS_CANCEL = "IsCancel";
    /**
     *  IsFirstアトリビュートを指す定数
     */
    private static final String ATT_IS_FIRST = "IsFirst";

    /**
     *  Partファイル
     */
    private File mPartFile = null;
    /**
     *  マーカーフォルダ
     */
    private File mMarkerFolder = null;
    /**
     *  Orgファイル出力フラグ
     */
    private boolean mOutputOrgFiles = false;
    /**
     *  折り数
     */
    private int mFoldNumber = 0;
    /**
     *  表裏の区別
     */
    private boolean mIsFront = true;
    /**
     *  ページ番号
     */
    private int mPageNumber = 0;
    /**
     *  印刷テキストファイル作成に使用するテンプレートファイル
     */
    private File mInfoFileTxtTpl = null;
    /**
     *  進捗率の内部的なステップ数
     */
    private int[] mProgressRange = null;
    /**
     *  結合ファイル名
     */
    private String mMergedFileName = null;
    /**
     *  結合ファイルの出力フォルダ
     */
    private File mMergedFileOutputFolder = null;
    /**
     *  MPPOのキャンセルを明示的に指定するパラメータ
     */
    private boolean mIsCancel = false;
    /**
     *  マルチパートであるPartの中で、最初に送信するPart
     */
    private boolean mIsFirst = false;

    /**
     *  Partファイルを設定する
     * @param partFile Partファイル
     */
    public void setPartFile(File partFile) {
        this.mPartFile = partFile;
    }

    /**
     *  Partファイルを取得する
     * @return Partファイル
     */
    public File getPartFile() {
        return this.mPartFile;
    }

    /**
     *  マーカーフォルダを設定する
     * @param markerFolder マーカーフォルダ
     */
    public void setMarkerFolder(File markerFolder) {
        this.mMarkerFolder = markerFolder;
    }

    /**
     *  マーカーフォルダを返す
     * @return マーカーフォルダ
     */
    public File getMarkerFolder() {
        return this.mMarkerFolder;
    }

    /**
     *  Orgファイル出力フラグを設定する
     * @param outputOrgFiles Orgファイル出力フラグ
     */
    public void setOutputOrgFiles(boolean outputOrgFiles) {
        this.mOutputOrgFiles = outputOrgFiles;
    }

    /**
     *  Orgファイル出力フラグを返す
     * @return Orgファイル出力フラグ
     */
    public boolean getOutputOrgFiles() {
        return this.mOutputOrgFiles;
    }

    /**
     *  折り数を設定する
     * @param foleNumber 折り数
     */
    public void setFoldNumber(int foleNumber) {
        this.mFoldNumber = foleNumber;
    }

    /**
     *  折り数を返す
     * @return 折り数
     */
    public int getFoldNumber() {
        return this.mFoldNumber;
    }

    /**
     *  表裏フラグを設定する
     * @param isFornt 表裏フラグ
     */
    public void setIsFornt(boolean isFornt) {
        // Sets the flag that isFront returns and that build writes as IsFront.
        this.mIsFront = isFornt;
    }

    /**
     *  表裏を返す
     * @return 表裏
     */
    public boolean isFront() {
        return this.mIsFront;
    }

    /**
     *  ページ番号を設定する
     * @param pageNumber ページ番号
     */
    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    /**
     *  ページ番号を返す
     * @return ページ番号
     */
    public int getPageNumber() {
        return this.mPageNumber;
    }

    /**
     *  印刷テキストファイル作成に使用するテンプレートファイルを設定する
     * @param infoFileTxtTpl テンプレートファイル
     */
    public void setInfoFileTxtTpl(File infoFileTxtTpl) {
        this.mInfoFileTxtTpl = infoFileTxtTpl;
    }

    /**
     *  印刷テキストファイル作成に使用するテンプレートファイルを返す
     * @return テンプレートファイル
     */
    public File getInfoFileTxtTpl() {
        return this.mInfoFileTxtTpl;
    }

    /**
     *  進捗率の内部的なステップ数
     * @param progressRange 進捗率
     */
    public void setProgressRange(int[] progressRange) {
        // The caller's array is stored by reference, so later changes the caller makes to it show
        // up in what build writes.
        this.mProgressRange = progressRange;
    }

    /**
     *  進捗率の内部的なステップ数
     * @return 進捗率
     */
    public int[] getProgressRange() {
        // Returns the internal array itself, so changing its elements changes what build writes.
        return this.mProgressRange;
    }

    /**
     *  Mergerで作成したファイルのファイル名を設定する
     * @param mergerFileName ファイル名
     */
    public void setMergerFileName(String mergerFileName) {
        // Fills the field that build writes as the MergedFileName attribute.
        this.mMergedFileName = mergerFileName;
    }

    /**
     *  Mergerで作成したファイルのファイル名を返す
     * @return ファイル名
     */
    public String getMergedFileName() {
        return this.mMergedFileName;
    }

    /**
     *  Mergerで作成したファイルの出力フォルダを設定する
     * @param mergedFileOutputFolder 出力フォルダ
     */
    public void setOutputFolderForMergedFile(File mergedFileOutputFolder) {
        this.mMergedFileOutputFolder = mergedFileOutputFolder;
    }

    /**
     *  Mergerで作成したファイルの出力フォルダを返す
     * @return 出力フォルダ
     */
    public File getMergedFileOutputFolder() {
        return this.mMergedFileOutputFolder;
    }

    /**
     *  MPPOのキャンセルを明示的に指定するパラメータ
     * @param isCancel MPPOのキャンセルを明示的に指定するパラメータ
     */
    public void setIsCancel(boolean isCancel) {
        this.mIsCancel = isCancel;
    }

    /**
     *  MPPOのキャンセルを明示的に指定するパラメータ
     * @return MPPOのキャンセルを明示的に指定するパラメータ
     */
    public boolean isCancel() {
        return this.mIsCancel;
    }

    /**
     *  マルチパートであるPartの中で、最初に送信するPartを設定する
     * @param isFirst マルチパートであるPartの中で、最初に送信するPart
     */
    public void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    /**
     *  マルチパートであるPartの中で、最初に送信するPart
     * @return マルチパートであるPartの中で、最初に送信するPart
     */
    public boolean isFirst() {
        return this.mIsFirst;
    }


    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
     */
    public boolean parse(KElement partElement) {
        // Each attribute is applied only when it is present, so parse layers onto values set
        // earlier by setters or by a prior parse. Fields whose attribute is absent keep their
        // defaults, such as IsFront true and FoldNumber 0.
        if (partElement.HasAttribute(ATT_PART_FILE)) {
            this.mPartFile = new File(partElement.GetAttribute(ATT_PART_FILE));
        }
        if (partElement.HasAttribute(ATT_MARKER_FOLDER)) {
            this.mMarkerFolder = new File(partElement.GetAttribute(ATT_MARKER_FOLDER));
        }
        if (partElement.HasAttribute(ATT_OUTPUT_ORG_FILES)) {
            // new Boolean(String) gives true only for the text true in any letter case. Any other
            // value, such as yes or 1, gives false rather than an error.
            this.mOutputOrgFiles = new Boolean(partElement.getAttribute(ATT_OUTPUT_ORG_FILES)).booleanValue();
        }

        if (partElement.HasAttribute(ATT_FOLD_NUMBER)) {
            // Integer.parseInt throws NumberFormatException for non-numeric text such as 3a or an
            // empty value. The exception leaves parse midway, with the earlier attributes already
            // stored.
            this.mFoldNumber = Integer.parseInt(partElement.GetAttribute(ATT_FOLD_NUMBER));
        }

        if (partElement.HasAttribute(ATT_IS_FRONT)) {
            // Uses the same conversion as OutputOrgFiles, so any text other than true (in any
            // case) switches the flag off from its default of true.
            this.mIsFront = new Boolean(partElement.getAttribute(ATT_IS_FRONT)).booleanValue();
        }

        if (partElement.HasAttribute(ATT_PAGE_NUMBER)) {
            this.mPageNumber = Integer.parseInt(partElement.GetAttribute(ATT_PAGE_NUMBER));
        }

        if (partElement.HasAttribute(ATT_INFO_FILE_TXT_TPL)) {
            this.mInfoFileTxtTpl = new File(partElement.GetAttribute(ATT_INFO_FILE_TXT_TPL));
        }
        if (partElement.HasAttribute(ATT_PROGRESS_RANGE)) {
            // Replaces the whole array. See parseProgressRange for the accepted format.
            this.parseProgressRange(partElement.getAttribute(ATT_PROGRESS_RANGE));
        }
        if (partElement.HasAttribute(ATT_MERGED_FILE_NAME)) {
            // Kept as a plain String, unlike the path attributes, which become File objects.
            this.mMergedFileName = partElement.getAttribute(ATT_MERGED_FILE_NAME);
        }
        if (partElement.HasAttribute(ATT_MERGED_FILE_OUTPUT_FOLDER)) {
            this.mMergedFileOutputFolder = new File(partElement.GetAttribute(ATT_MERGED_FILE_OUTPUT_FOLDER));
        }
        if (partElement.HasAttribute(ATT_IS_CANCEL)) {
            this.mIsCancel = new Boolean(partElement.GetAttribute(ATT_IS_CANCEL)).booleanValue();
        }
        if (partElement.HasAttribute(ATT_IS_FIRST)) {
            this.mIsFirst = new Boolean(partElement.GetAttribute(ATT_IS_FIRST)).booleanValue();
        }

        // Always true in this class, so the return value cannot signal a missing attribute.
        return this.isValid();
    }

    /**
     *  「,」で区切られた文字列を配列に格納する
     * @param progressRangeString [0,100,200]
     */
    private void parseProgressRange(String progressRangeString) {
        // split drops trailing empty pieces, so 0,100, gives two entries. An empty string gives
        // one empty piece, which parseInt then rejects.
        String[] progressRangeArray = progressRangeString.split(",");
        this.mProgressRange = new int[progressRangeArray.length];
        for (int i = 0; i < progressRangeArray.length; i++) {
            // Each piece must be a bare integer. For example, 0,100,200 gives {0, 100, 200}, but
            // 0, 100 fails because parseInt does not trim the space before 100.
            this.mProgressRange[i] = Integer.parseInt(progressRangeArray[i]);
        }
    }

    /**
     *  「,」で区切られた文字列を内部変数の配列から作成する
     * @return [0,100,200]
     */
    private String buildProgressRange() {
        String progressRangeString = "";
        // Writes every element but the last, each followed by a comma. For {0, 100, 200} the loop
        // builds 0,100, and the next step adds 200, giving 0,100,200, which is the form
        // parseProgressRange reads.
        for (int i = 0; i < this.mProgressRange.length - 1; i++) {
            progressRangeString += this.mProgressRange[i] + ",";
        }
        // Guards the empty array, which leaves the result as the empty string instead of reading
        // index -1.
        if (this.mProgressRange.length > 0) {
            progressRangeString += this.mProgressRange[this.mProgressRange.length - 1];
        }
        return progressRangeString;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
     */
    public boolean build(KElement messageElement) {
        // isValid is always true here, so this check never stops the build.
        if (!this.isValid()) {
            return false;
        }
        KElement mppo = messageElement.AppendElement(ELEMENT_NAME);

        if (this.mPartFile != null) {
            // getAbsolutePath resolves a relative path against the current working directory, so a
            // relative PartFile read by parse is written back as an absolute path.
            mppo.AppendAttribute(ATT_PART_FILE, this.mPartFile.getAbsolutePath());
        }
        if (this.mMarkerFolder != null) {
            mppo.AppendAttribute(ATT_MARKER_FOLDER, this.mMarkerFolder.getAbsolutePath());
        }

        // The boolean and int fields are written on every build, so defaults such as FoldNumber 0
        // and IsFront true appear even when they were never set or parsed.
        mppo.AppendAttribute(ATT_OUTPUT_ORG_FILES, String.valueOf(this.mOutputOrgFiles));

        mppo.AppendAttribute(ATT_FOLD_NUMBER, String.valueOf(this.mFoldNumber));

        mppo.AppendAttribute(ATT_IS_FRONT, String.valueOf(this.mIsFront));

        mppo.AppendAttribute(ATT_PAGE_NUMBER, String.valueOf(this.mPageNumber));

        if (this.mInfoFileTxtTpl != null) {
            mppo.AppendAttribute(ATT_INFO_FILE_TXT_TPL, this.mInfoFileTxtTpl.getAbsolutePath());
        }

        if (this.mProgressRange != null) {
            // Only a non-null array is written. An empty array becomes an empty attribute value
            // through buildProgressRange.
            mppo.AppendAttribute(ATT_PROGRESS_RANGE, this.buildProgressRange());
        }
        // Unlike the File fields, MergedFileName is appended without a null check.
        mppo.AppendAttribute(ATT_MERGED_FILE_NAME, this.mMergedFileName);

        if (this.mMergedFileOutputFolder != null) {
            mppo.AppendAttribute(ATT_MERGED_FILE_OUTPUT_FOLDER, this.mMergedFileOutputFolder.getAbsolutePath());
        }

        // The cancel and first flags are always written last, with their current values or
        // defaults of false.
        mppo.AppendAttribute(ATT_IS_CANCEL, String.valueOf(this.mIsCancel));
        mppo.AppendAttribute(ATT_IS_FIRST, String.valueOf(this.mIsFirst));

        return true;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
     */
    public boolean isValid() {
        // No field is required, so every combination of values, including all defaults, counts as
        // valid.
        return true;
    }

}
