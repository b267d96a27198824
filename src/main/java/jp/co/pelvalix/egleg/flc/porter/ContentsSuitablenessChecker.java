/*
 * Decides whether a file or folder dropped into a root folder is accepted. The decision uses the
 * folder's input type, looked up through FolderPropertyPool, and the dropped file's detected
 * FileType. The public isSuitable reads a list file entry by entry: it resolves missing paths as
 * URLs and runs each referenced file through the private per-type isSuitable, while other inputs
 * go straight to that check. For ARIP folders, getARipInputPermission turns a per-category value
 * from the FcSetup properties into error, warning or accept, and isSuitableForArip exposes that
 * same permission. A warning permission still accepts the file but records an upload-warning event
 * through CpEventUtil.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;
import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;

public class ContentsSuitablenessChecker {
    /** ARIP入力時ファイルPermission（アウトラインPDF） */
    private static final String ARIP_IN_OUTLINE_PDF = "**ARIP_IN_OUTLINE_PDF";

    /** ARIP入力時ファイルPermission（非RIPED PS/EPS を含むリスト）  */
    private static final String ARIP_IN_PS_EPS_NOT_RIPED = "**ARIP_IN_PS_EPS_NOT_RIPED";

    /** ARIP入力時ファイルPermission（未知のファイル） */
    private static final String ARIP_IN_NOT_CATEGORIZED = "**ARIP_IN_NOT_CATEGORIZED";

    /** ARIP入力時 受け付けない */
    public static final int ARIP_ERROR = 0;

    /** ARIP入力時 警告を通知して受け付ける */
    public static final int ARIP_WARNING = 1;

    /** ARIP入力時 フローセンター受付 */
    public static final int ARIP_OK = 2;


    /**
     * 受け付けるファイルかどうかを判定する。
     * @param folder ルートフォルダ
     * @param thrownFile 投入されたファイル（またはフォルダ）
     * @param isHot ホットフォルダ投入かどうか
     * @return 受け付け可能かどうか
     */
    public boolean isSuitable(File folder, File thrownFile, boolean isHot) {
        // Both arguments are required; a null folder or file stops with a NullPointerException
        // before any property lookup.
        if (folder == null) {
            throw new NullPointerException("thrown file is null.");
        }
        if (thrownFile == null) {
            throw new NullPointerException("thrown file is null.");
        }

        boolean isSuitable = true;
        // The folder's property record supplies the input type, which selects the file types the
        // per-type check allows.
        FolderProperty prop = FolderPropertyPool.get(folder);
        InputFileType inType = prop.getInputFileType();
        // The dropped file's own type chooses between the list path below and the direct check.
        FileType inputFileType = FileTypeUtil.toFileType(thrownFile);

        // リストファイルが投入された場合
        if (inputFileType.isList()) {
            // インポートTFJDF以外は読み込む
            if (inType.isImpJDF()) {
                // An import-JDF folder rejects any list file outright, without opening it.
                isSuitable = false;
            } else if (!isHot) {
                try {
                    // Each FileLine entry is checked in order, and the first failing entry ends
                    // the method with false; entries of any other class are skipped. For a
                    // hot-folder drop of a list none of this runs, and the result stays true.
                    Iterator it = ListFileExReader.openTo(thrownFile).getFileLineList().iterator();
                    while (it.hasNext()) {
                        Object obj = it.next();
                        if (obj instanceof FileLine) {
                            FileLine line = (FileLine)obj;
                            // An entry without a page range is refused when the folder is a PS/PDF
                            // or container type; other folder types go on to the file checks.
                            if (line.getPageRange() == null) {
                                if (inType.isPSPDF() || inType.isContainer()) {
                                    return false;
                                }
                            }
                            String filePath = line.getFilePath();
                            File file = new File(filePath);
                            // A path that does not exist locally is retried as a URL and mapped to
                            // a local file by the URL path solver. If it is not a valid URL, the
                            // exception is printed and the missing local path is kept, so its type
                            // is whatever FileTypeUtil reports for it.
                            if (!file.exists()) {
                                // 該当ファイルが存在しない場合
                                // URL形式の場合
                                try {
                                    URL url = new URL(filePath);
                                    file = URLSolverHolder.getURLPathSolver().toLocalFile(url);
                                } catch (Exception e) {
                                    // URL形式ではない場合
                                    e.printStackTrace();
                                }
                            }

                            // リスト内リストの場合は受け付けない
                            FileType ft = FileTypeUtil.toFileType(file);
                            // Nested lists are not accepted, so a list that names another list
                            // fails the whole drop.
                            if (ft.isList()) {
                                return false;
                            }

                            if (!isHot) {
                                // Each entry is judged against the folder's input type on its own;
                                // earlier entries cannot change the outcome, since any failure has
                                // already returned.
                                isSuitable = isSuitable(inType, ft, file, isHot);
                            } else {
                                // ホットフォルダ投入の場合で、
                                // 投入されたファイルが「未知のファイル」の場合のみ受け付けない
                                if (!inputFileType.isUnknown()) {
                                    isSuitable = isSuitable(inType, ft, file, isHot);
                                }
                            }
                            if (!isSuitable) {
                                return isSuitable;
                            }
                        }
                    }

                } catch (IOException e) {
                    // A list that cannot be read counts as unsuitable instead of letting the
                    // IOException escape.
                    isSuitable = false;
                    e.printStackTrace();
                }
            }
        } else {
            // Non-hot drops accept a folder without looking inside it; only plain files go through
            // the per-type check.
            if (!isHot) {
                // フォルダは受け付ける
                if (!thrownFile.isDirectory()) {
                    isSuitable = isSuitable(inType, inputFileType, thrownFile, isHot);
                }
            } else {
                // ホットフォルダ投入の場合で、
                // 投入されたファイルが「未知のファイル」の場合のみ受け付けない
                if (!inputFileType.isUnknown()) {
                    isSuitable = isSuitable(inType, inputFileType, thrownFile, isHot);
                }
            }
        }

        return isSuitable;
    }


    /**
     * 受け付けるファイルかどうかを判定する。
     * @param inType ルートフォルダの入力ファイルタイプ
     * @param fileType 投入されたファイルタイプ
     * @param file 投入されたファイル（またはフォルダ）
     * @param isHot ホットフォルダ投入かどうか
     * @return 受け付け可能かどうか
     */
    private boolean isSuitable(InputFileType inType, FileType fileType, File file, boolean isHot) {
        // Starts from true, so an input type that matches none of the branches below accepts every
        // file type.
        boolean isSuitable = true;
        // KRIP folders, PS/PDF or container, accept only PDL, list and copy-dot files.
        if (inType.isPSPDF_KRip() || inType.isContainer_KRip()) {
            if (!(fileType.isPDL() || fileType.isList() || fileType.isCopyDot())) {
                isSuitable = false;
            }
        } else if (inType.isPDF_ARip() || inType.isContainer_ARip()) {
            if (!isHot) {
                // For a non-hot ARIP drop, a list or a plain PDF (one that is neither DSCreate nor
                // outline) is accepted at once. Everything else is judged by its configured ARIP
                // permission category.
                if (!fileType.isPDF() || isRIPedPDFforRapi(fileType)) {
                    if (!fileType.isList()) {
                        int permission = getARipInputPermission(fileType);
                        // Any permission value other than 0 or 1 lands in the final branch and
                        // accepts the file. That includes the 2 of ARIP_OK and any other number
                        // read from the properties.
                        if (ARIP_ERROR == permission) {
                            // ファイル受け付けない
                            isSuitable = false;
                        } else if (ARIP_WARNING == permission) {
                            // KRIP/ARIP共有フォルダで投入されたことを通知
                            CpEventUtil.registerUploadWarning(file);
                        } else {
                            // フローセンター受付
                        }
                    }
                }
            } else {
                // Hot-folder drops into ARIP folders use the same PDL, list or copy-dot rule as
                // KRIP folders instead of the permission table.
                if (!((fileType.isPDL() || fileType.isList()) || fileType.isCopyDot())) {
                    isSuitable = false;
                }
            }
        } else if (inType.isPJTF()) {
            // PJTF folders served by an ARIP processor take JDF only; other PJTF folders also take
            // JTF.
            if (inType.isProcessorARIP()) {
                if (!fileType.isJDF()) {
                    isSuitable = false;
                }
            } else {
                if (!fileType.isJTF() && !fileType.isJDF()) {
                    isSuitable = false;
                }
            }
        } else if (inType.isImpJDF()) {
            if (!fileType.isJDF()) {
                isSuitable = false;
            }
        } else if (inType.isDotTIFF()) {
            // Dot-TIFF folders accept TIFF, master and list files.
            if (!fileType.isTIF() && !fileType.isMaster() && !fileType.isList()) {
                isSuitable = false;
            }
        }

        return isSuitable;
    }

    /**
     * ファイルタイプに対するARIP入力可否を取得する。<br>
     * @param type ファイルタイプ
     * @return ARipInputPermission ARIP_ERROR（ARIPに受信しない）
     *                            or ARIP_WARNING（KRipと仕切りのあるフォルダで利用可能）
     *                            or ARIP_OK（フローセンター受付）
     */
    private int getARipInputPermission(FileType type) {
        // The type is first mapped to one of three category keys, then that key is resolved to an
        // integer permission.
        String category = getCagegoryKey(type);
        return getCategoryValue(category);
    }

    /**
     * ファイルタイプに対応するカテゴリタイプを取得する。<br>
     * @param type ファイルタイプ
     * @return カテゴリタイプ
     */
    private String getCagegoryKey(FileType type) {
        // A type that matches neither rule below falls back to the uncategorized key, whose
        // permission comes from configuration.
        String ret = ARIP_IN_NOT_CATEGORIZED;

        // アウトラインPDF
        if (type.isOutline() && type.isPDF()) {
            ret = ARIP_IN_OUTLINE_PDF;
        // アウトラインまたは非RIPedのEPS/PSファイル
        } else if ((type.isOutline() || (!type.isRIPed() && !type.isExport())) && (type.isPS() || type.isEPS())) {
            // EPS/PS qualifies when it is outline, or when it is neither RIPed nor export; for
            // example, a RIPed EPS that is not outline stays uncategorized.
            ret = ARIP_IN_PS_EPS_NOT_RIPED;
        }

        return ret;
    }

    /**
     * カテゴリタイプに対応するARIP入力可否を取得する。<br>
     * @param category カテゴリタイプ
     * @return ARIP_ERROR（ARIPに受信しない）
     *         or ARIP_WARNING（KRipと仕切りのあるフォルダで利用可能）
     *         or ARIP_OK（フローセンター受付）
     */
    private int getCategoryValue(String category) {
        // When the key is missing, this empty string stays in place, the parse below fails and the
        // result is ARIP_ERROR.
        String value = "";
        int ret = ARIP_ERROR; // ERROR

        // PS/EPSが含まれるリスト（非RIPED）の場合は受け付ける
        if (ARIP_IN_PS_EPS_NOT_RIPED.equalsIgnoreCase(category)) {
            // The non-RIPed PS/EPS category is accepted without consulting the properties.
            return ARIP_OK; // OK
        }

        // The outline-PDF and uncategorized keys are looked up in the FcSetup properties on every
        // call.
        Properties prop = FcSetup.getInstance().getFcSetupProp();
        String tmpValue = prop.getProperty(category);

        if (null != tmpValue) {
            tmpValue = tmpValue.trim(); // 前後のスペース削除
            // Only one quote is stripped at each end, after trimming. A stored value "1" with its
            // quotes becomes 1 (ARIP_WARNING), while a quoted value with an inner space, such as "
            // 1", keeps that space and fails to parse.
            if (tmpValue.startsWith("\"")) {
                // 「"」始まりでる場合は除去
                tmpValue = tmpValue.substring(1, tmpValue.length());
            }

            if (tmpValue.endsWith("\"")) {
                // 「"」末尾に有る場合は除去
                tmpValue = tmpValue.substring(0, tmpValue.length() - 1);
            }

            value = tmpValue;
        }

        // AripInputPermission に返す値を設定
        try {
            // Any text that is not a plain integer falls back to ARIP_ERROR; the parsed number is
            // not range-checked.
            ret = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // 正しく変換できない場合はERROR
            ret = ARIP_ERROR;
        }

        return ret;
    }


    /**
     * ARIP向けファイルかどうかを判定する。
     * @param file ファイル<br>
     * @return ARIP_ERROR（ARIPに受信しない）<br>
     *         ARIP_WARNING（KRipと仕切りのあるフォルダで利用可能）<br>
     *         ARIP_OK（フローセンター受付）<br>
     */
    public int isSuitableForArip(File file) {
        // A null file is refused with a NullPointerException.
        if (null == file) {
            throw new NullPointerException("contents file is null.");
        }

        FileType type = FileTypeUtil.toFileType(file);
        // Defaults to ARIP_OK, which plain PDFs and list files keep, matching the non-hot ARIP
        // branch of the private isSuitable.
        int ret = ARIP_OK;

        // PDF以外（またはRIPed PDF）で、リスト形式でないコンテンツの場合
        if (!type.isPDF() || isRIPedPDFforRapi(type)) {
            if (!type.isList()) {
                // カテゴリ決定
                ret = getARipInputPermission(type);
            }
        }
        return ret;
    }

    /**
     * 当該ファイルタイプをRIPed PDFかRapi連携用RIPed PDFかどうかを判定する
     * @param type ファイルタイプ
     * @return 当該ファイルタイプをRIPed PDFかRapi連携用RIPed PDFかどうか
     */
    private static boolean isRIPedPDFforRapi(FileType type) {
        // A null type is simply not a RIPed PDF.
        boolean rtn = false;
        if (type != null) {
            // A PDF counts when it is DSCreate or outline, so an outline PDF reaches the category
            // lookup and maps to the outline-PDF key.
            rtn = type.isPDF() && (type.isDSCreate() || type.isOutline());
        }
        return rtn;
    }
}
