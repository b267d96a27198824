/*
 * Static helpers for imposition: they read a JDF file into a JDFDoc, take the scr:LCPSheet element
 * from its resource pool, turn template URLs or relative paths into folder names, create a
 * PlateSetter for a sheet, and list the work-style values a plate allows. getLCPSheet(String) and
 * isFailedAddJdf parse through getRootForMemory and then call getLCPSheet(JDFDoc). These paths
 * report failure by returning null or true after a debug log or a line on standard error, and
 * never throw to the caller.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import jp.co.pelvalix.egleg.coreutil.EglUtil;
import jp.co.pelvalix.egleg.imposition.PlateSetter;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 面付け用ユーティリティクラス
 */
public final class ImpUtil implements ImpConstant{

    /**
     * オブジェクト生成禁止
     */
    private ImpUtil() {}

    /**
     * JDFDocをメモリ上に作成する。
     * @param String fullPath
     * @return JDFDoc
     */
    public static JDFDoc getRootForMemory(String fullPath) {

        LoggerHolder.getLogger().debug(new LogMessage("read JDF Start", "getRootForMemory(String)", "ImpUtil"));


        // The document object exists before parsing, and StreamParse fills it from the stream.
        JDFDoc jdfRoot = new JDFDoc(0);

        BufferedInputStream in = null;
        try {

            // A null path and a missing file are thrown as plain Exceptions so that they reach the
            // same catch block as read and parse errors and end in the same null result.
            if(fullPath == null)
                throw new Exception("Path is null");

            File f = new File(fullPath);
            if(!f.exists()) {
                throw new Exception("File is missing");
            }

            in = new BufferedInputStream(new FileInputStream(fullPath));

            // When the parse returns false, the stream is closed and execution falls through to
            // the null return.
            if( jdfRoot.StreamParse(in, true)) {
                in.close();
                in = null;
                LoggerHolder.getLogger().debug(new LogMessage("read JDF Finish", "getRootForMemory(String)", "ImpUtil"));

                return jdfRoot;
            }
            in.close();
            in = null;


        } catch(Exception e) {
            LoggerHolder.getLogger().debug(new LogMessage(fullPath + ":" + e.getMessage(), "getRootForMemory(String)", "ImpUtil"));

            // If the exception came before the stream was opened, in is still null, so this close
            // throws and the inner catch absorbs it.
            try {
                in.close();
                in = null;
            } catch(Exception ee) {
                //Do nothing;
            }
        }

        // Null covers every failure: a null path, a missing file, a parse that returns false, or
        // any exception while reading.
        return null;

    }

    /**
     * 引数の刷版のエラーフラグを確認する。
     * @param plate
     * @return int エラーフラグ
     */
    public static int getErrInSigPlate(String plate) {

        return ButtonKeeper.getErrInPlate(plate);

    }



    //-----------------------------------------------
    // LCPSheet
    //-----------------------------------------------

    /**
     * 引数のファイルからLCPSheetの追加に失敗したら true.
     * @param filePath ファイルパス
     * @return boolean true:追加失敗
     */
    public static boolean isFailedAddJdf(String filePath) {

        // This parses the file and returns true when the file cannot be read or parsed, or when
        // its resource pool has no scr:LCPSheet element.
        JDFDoc d = ImpUtil.getRootForMemory(filePath);

        if(null == d) {
            return true;
        }

        if(null == ImpUtil.getLCPSheet(d)) {
            return true;
        }

        return false;

    }

    /**
     * 引数のファイルパスが指定するJDFファイルからLCPSheetを取得する。
     * @param String fileName
     * @return LCPSheet
     */
    public static LCPSheet getLCPSheet(String fileName) {

        JDFDoc root = getRootForMemory(fileName);

        if(root == null) {
            return null;
        }

        return getLCPSheet(root);

    }

    /**
     * 引数のJDFDocからLCPSheetを取得する。
     * @param JDFDoc root
     * @return LCPSheet
     */
    public static LCPSheet getLCPSheet(JDFDoc root) {

        // root must be non-null, because GetJDFRoot is called on it without a check.
        JDFResourcePool rP = root.GetJDFRoot().GetResourcePool();
        if(rP == null) {
            return null;
        } else if(rP.GetElement(ImpConstant.LCPSHEET) == null) {
            return null;
        }
        JdfLCPSheet lcpSheet = new JdfLCPSheet(rP.GetElement(ImpConstant.LCPSHEET));
        if(lcpSheet == null) {
            return null;
        }
        return lcpSheet;

    }

    /**
     * URLからホスト部分を除き、フォルダ名用の文字列に加工する。
     * @param inURL
     * @return 加工後の文字列（加工できない場合は null）
     */
    public static String getSigImpUrlAsFolderName(String inURL) {
    	if(null == inURL) {
    		System.err.println("ImpUtil # getSigImpUrlAsFolderName # inURL = " + inURL);
    		return null;
    	}
    	// EglUtil strips the host, and then changeString reduces the rest to a folder name, or to
    	// null when no known prefix is found.
    	return changeString(EglUtil.getURLWithoutHost(inURL));
    }

    /**
     * 相対パスの先頭1文字を除き、フォルダ名用の文字列に加工する。
     * @param inRelative
     * @return 加工後の文字列（加工できない場合は null）
     */
    public static String getSigImpRelativeAsFolderName(String inRelative) {
    	if(null == inRelative) {
    		System.err.println("ImpUtil # getSigImpRelativeAsFolderName # inRelative = " + inRelative);
    		return null;
    	}
    	// This drops the first character, so ./signature/A/x.jdf becomes /signature/A/x.jdf. An
    	// empty string makes substring(1) throw StringIndexOutOfBoundsException.
    	return changeString(inRelative.substring(1));
    }

    //  "/parts/templates/"、"/signature/"、"/imposition/" の接頭部分と
    //  末尾のファイル名を除いたフォルダ名の文字列へと加工
    private static String changeString(String inString) {
    	if(null == inString) {
    		System.err.println("ImpUtil # changeString # inString = " + inString);
    		return null;
    	}
    	String srcString = inString;
    	// Three starting forms are accepted: /signature, /imposition, or /parts/templates followed
    	// by a slash. Anything else is logged and yields null.
    	if(!srcString.startsWith(ImpConstant.SLA + ImpConstant.SIG)
    	&& !srcString.startsWith(ImpConstant.SLA + ImpConstant.IMP)) {
    		if(!srcString.startsWith(ImpConstant.PARTS_TEMPLATES)) {
    			System.err.println("ImpUtil # changeString # parts/templates = " + inString);
    			return null;
    		}
    		srcString = srcString.substring(ImpConstant.PARTS_TEMPLATES.length() + ImpConstant.SLA.length());
    	} else {
    		srcString = srcString.substring(ImpConstant.SLA.length());
    	}
    	// After the prefix is cut, the path must start with signature or imposition, and that word
    	// and the slash after it are removed.
    	if(srcString.startsWith(ImpConstant.SIG)) {
    		srcString = srcString.substring(ImpConstant.SIG.length() + ImpConstant.SLA.length());
    	} else if(srcString.startsWith(ImpConstant.IMP)) {
    		srcString = srcString.substring(ImpConstant.IMP.length() + ImpConstant.SLA.length());
    	} else {
    		System.err.println("ImpUtil # changeString # signature or imposition = " + srcString);
    		return null;
    	}
    	// ".jdf"が含まれているか
    	if(srcString.length() < ImpConstant.SUFFIX_JDF.length()) {
    		srcString = srcString + ImpConstant.SLA + ImpConstant.SUFFIX_JDF;
    	} else if(!srcString.substring(srcString.length() - ImpConstant.SUFFIX_JDF.length(), srcString.length()).equals(ImpConstant.SUFFIX_JDF)) {
    		srcString = srcString + ImpConstant.SLA + ImpConstant.SUFFIX_JDF;
    	}
    	// "/"が含まれているか
    	if(-1 == srcString.lastIndexOf(ImpConstant.SLA)) {
    		srcString = srcString + ImpConstant.SLA + ImpConstant.SUFFIX_JDF;
    	}
    	// 最後の"/"以降を除去
    	srcString = srcString.substring(0,srcString.lastIndexOf(ImpConstant.SLA));
    	return srcString;
    }


    /**
     * 刷版インスタンス生成メソッド。
     * @param JdfLCPSheet sheet
     * @return PlateSetter
     */
    public static PlateSetter createPlateSetter(JdfLCPSheet sheet) {

        if(sheet == null) {
            return null;
        } else {
            return (new PlateSetterS(sheet));
        }
    }

    /**
     *
     * 面付けの場合のWorkStyleを判定してIntegerの配列で返す。
     * もし、overRide == nullなら自分のPlateSetterを使用する。
     * @param plate 刷版
     * @param overRide 判定に使用する刷版（null可）
     * @return Integer[]
     */
    public static Integer[] getWorkStyleList(PlateSetter plate, PlateSetter overRide) {

        // overRide supplies the surface key and the front, back and capability checks, but the
        // branch below asks plate itself whether it has a back surface, so plate must be non-null
        // even when overRide is given.
        PlateSetter operationPlate = (overRide != null) ? overRide : plate;

        String surfKey = operationPlate.getDefSurfaceKey();
        boolean isFront = operationPlate.hasFrontSurface(surfKey);
        boolean isBack  = operationPlate.hasBackSurface(surfKey);
        boolean can2sFrame = operationPlate.canDoAbnormal();
        Vector<Integer> vWorkStyle = new Vector<Integer>();

        // WorkStyle値 0:編集不可, 1, 2:編集可
        if(plate.hasBackSurface()) {
            // 両面刷り向き指定あり
            if(can2sFrame && isFront && isBack) {
                // 1 and 2 are offered only when plate has a back surface and the operation plate
                // passes canDoAbnormal and has both a front and a back surface for its default
                // key.
                vWorkStyle.add(new Integer(1));
                vWorkStyle.add(new Integer(2));
            }
            // 0, the not-editable value, is added in every case and always comes last.
            vWorkStyle.add(new Integer(0));
        } else {
            // 両面刷り向き指定なし
            if(can2sFrame && isFront) {
                // Example: a plate without a back surface, with canDoAbnormal true and a front
                // surface, gives [1, 0]. If either is false, the result is [0].
                vWorkStyle.add(new Integer(1));
            }
            vWorkStyle.add(new Integer(0));
        }
        // The array therefore holds [0], [1, 0] or [1, 2, 0].
        return vWorkStyle.toArray(new Integer[vWorkStyle.size()]);
    }



}
