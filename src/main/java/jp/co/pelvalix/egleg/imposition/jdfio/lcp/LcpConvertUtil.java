/*
 * Converts string values from the SCR plate-making data into the integer codes, millimetre corner
 * points and names that the imposition code uses. Every method is static and independent of the
 * others, so no call order matters. Unknown enumeration strings mostly map to -1, with 4 as the
 * unknown gripper code. A null or malformed clip box, an unknown locating target and a URL without
 * a slash raise LcpParseException instead. Matching ignores case, and most converters trim the
 * input first.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.swc.util.UnitConverter;

/** 
 * SCR製版データの値コンバータ。<br>
 */
public class LcpConvertUtil {
    /** スラッシュ */
    private static final String DELIMITER_SLASH = "/";
    /**
     * <BR>機能:製本タイプの文字列　→　imposeライブラリ「製本タイプ」<BR>
     * 
     * 該当値無しの場合は-1を返す<BR>
     * 
     * @param bindingType
     * @return 製本タイプ (0:無線綴じ 1:中綴じ)
     */
    public static int convertBindingType(String bindingType){
        if(bindingType == null) return -1; // 未知の値
        
        // The result stays -1 unless the trimmed text is "saddle" or "perfect" in any case; for
        // example " Saddle " gives 1.
        int t = -1;
        String biType = bindingType.trim();
        
        if(biType.equalsIgnoreCase("saddle")){
            t = 1;
        }else if(biType.equalsIgnoreCase("perfect")){
            t = 0;
        }
        
        return t;
    }
    
    /**
     * LCPSheetの用
     * @param patternFormat
     * @return パターン面付の種類 (0:Normal 1:StepAndRepeat 2:Free1 3:Free2 該当無し:-1)
     */
    public static int convertPatternFormat_forLCPSheet(String patternFormat){
        
        if(patternFormat == null)
            return -1;
        
        String patFormat = patternFormat.trim();
        
        // The sheet variant knows Free1 and Free2, mapped to 2 and 3. The layout variant below has
        // a single Free mapped to 2.
        if(patFormat.equalsIgnoreCase("Normal"))
            return 0;
        else if(patFormat.equalsIgnoreCase("StepAndRepeat"))
            return 1;
        else if(patFormat.equalsIgnoreCase("Free1"))
            return 2;
        else if(patFormat.equalsIgnoreCase("Free2"))
            return 3;
        else
            return -1;
    }
    /**
     * LCPLayoutの用
     * @param patternFormat
     * @return パターン面付の種類 (0:Normal 1:StepAndRepeat 2:Free 該当無し:-1)
     */
    public static int convertPatternFormat_forLCPLayout(String patternFormat){
        
        if(patternFormat == null)
            return -1;
        
        String patFormat = patternFormat.trim();
        
        // Here "Free1" and "Free2" return -1, because only the plain "Free" is recognised.
        if(patFormat.equalsIgnoreCase("Normal"))
            return 0;
        else if(patFormat.equalsIgnoreCase("StepAndRepeat"))
            return 1;
        else if(patFormat.equalsIgnoreCase("Free"))
            return 2;
        else
            return -1;
    }

    /**
     * sheetURLから、sheetNameを取得します<br>
     * @param sheetURL
     * @return sheetName
     * @throws LcpParseException
     */
    public static String urlToSigName(String sheetURL) throws LcpParseException{
        if(sheetURL == null) return null;
        
        // Everything before the last slash becomes the name and the part after it is discarded.
        // For example, "A/B/C" yields "A/B", "A/" yields "A", and "/X" yields an empty string.
        int nameIndex = sheetURL.lastIndexOf(DELIMITER_SLASH);
        
        String sheetName = null;
        
        // Without any slash the URL cannot be split, so parsing fails instead of returning a name.
        if(nameIndex != -1)
            sheetName = sheetURL.substring(0, nameIndex);
        else
            throw new LcpParseException("Can't convert SignatureName. URL=" + sheetURL);
        
        return sheetName;
    }
    
    /**
     * orientation（折丁後の向き） <BR>
     * @param orien 向きの文字列 (Left/Right/Top/Bottom)
     * @return 左方向(0) 右方向(1) 上方向(2) 下方向(3) 該当無し(-1)
     */
    public static int convertBindingDirection(String orien){
        if(orien == null)
            return -1;

        int orientation = -1;
        String ori = orien.trim();

        // The codes are Left 0, Right 1, Top 2 and Bottom 3, whatever the order of the checks.
        if(ori.equalsIgnoreCase("Top")){
            orientation = 2;
        }else if(ori.equalsIgnoreCase("Bottom")){
            orientation = 3;
        }else if(ori.equalsIgnoreCase("Right")){
            orientation = 1;
        }else if(ori.equalsIgnoreCase("Left")){
            orientation = 0;
        }

        return orientation;
    }
    
    /**
     * X,Y方向の位置の文字列から基準点に変換する
     * @param xPosition
     * @param yPosition
     * @return 基準点 (該当無しの場合は-1)
     */
    public static int convertPositionXYToPoint(String xPosition, String yPosition){
        if(xPosition == null || yPosition == null) return -1;
        
        int position = -1;
        // Unlike most converters here, the inputs are not trimmed, so " Left" matches nothing and
        // gives -1.
        String xPos = xPosition;
        String yPos = yPosition;
        
        // The result is a 3x3 grid code. Centre/centre is 0, the centre column's top and bottom
        // are 1 and 2, the left column is 5/3/6 and the right column is 7/4/8 for
        // top/center/bottom. An unknown y value in a known column also yields -1.
        if(xPos.equalsIgnoreCase("Right")){
            if(yPos.equalsIgnoreCase("Top")){
                position = 7;
            }else if(yPos.equalsIgnoreCase("Center")){
                position = 4;
            }else if(yPos.equalsIgnoreCase("Bottom")){
                position = 8;
            }
        }
        else if(xPos.equalsIgnoreCase("Center")){
            if(yPos.equalsIgnoreCase("Top")){
                position = 1;
            }else if(yPos.equalsIgnoreCase("Center")){
                position = 0;
            }else if(yPos.equalsIgnoreCase("Bottom")){
                position = 2;
            }
        }
        else if(xPos.equalsIgnoreCase("Left")){
            if(yPos.equalsIgnoreCase("Top")){
                position = 5;
            }else if(yPos.equalsIgnoreCase("Center")){
                position = 3;
            }else if(yPos.equalsIgnoreCase("Bottom")){
                position = 6;
            }
        }
        
        return position;
    }
    /**
     * クリップボックスからMaxを取得<br>
     * @param clipBox
     * @return DoubleXyPair
     * @throws LcpParseException
     */
    public static DoubleXyPair convertClipMax(double[] clipBox) throws LcpParseException{
        
        DoubleXyPair maxPoint = null;
        
        if(clipBox == null)
            throw new LcpParseException("NotFound ClipBox.");
        // The four values are read as two corners, (x1,y1) and (x2,y2), in points, and both are
        // converted to mm before they are compared.
        if(clipBox.length != 4)
            throw new LcpParseException("ClipBox is illegal. scr:ClipBox length=" + clipBox.length);
        
        DoubleXyPair lower = new DoubleXyPair(UnitConverter.ptToMm(clipBox[0]), UnitConverter.ptToMm(clipBox[1]));
        DoubleXyPair upper = new DoubleXyPair(UnitConverter.ptToMm(clipBox[2]), UnitConverter.ptToMm(clipBox[3]));
        
        // The corners may come in either order, but both axes must agree. If x1 > x2, then y1 must
        // be greater than y2 as well, and the reverse holds too. Any mix, including equal
        // coordinates, fails parsing. For example, {10,20,0,5} returns the mm form of the first
        // corner as the maximum.
        if(lower.getX() > upper.getX() && lower.getY() > upper.getY()){
            maxPoint = lower; 
        }
        else if(lower.getX() < upper.getX() && lower.getY() < upper.getY()){
            maxPoint = upper;
        }else{
            throw new LcpParseException();
        }
        
        return maxPoint;
    }
    
    /**
     * クリップボックスからMinを取得<br>
     * @param clipBox
     * @return DoubleXyPair
     * @throws LcpParseException
     */
    public static DoubleXyPair convertClipMin(double[] clipBox) throws LcpParseException{
        
        DoubleXyPair minPoint = null;
        
        if(clipBox == null)
            throw new LcpParseException("NotFound ClipBox.");
        if(clipBox.length != 4)
            throw new LcpParseException("ClipBox is illegal. scr:ClipBox length=" + clipBox.length);
        
        DoubleXyPair lower = new DoubleXyPair(UnitConverter.ptToMm(clipBox[0]), UnitConverter.ptToMm(clipBox[1]));
        DoubleXyPair upper = new DoubleXyPair(UnitConverter.ptToMm(clipBox[2]), UnitConverter.ptToMm(clipBox[3]));
        
        // This mirrors convertClipMax with the same corner-order rule, but it returns the smaller
        // corner, in mm.
        if(lower.getX() > upper.getX() && lower.getY() > upper.getY()){
            minPoint = upper; 
        }
        else if(lower.getX() < upper.getX() && lower.getY() < upper.getY()){
            minPoint = lower;
        }else{
            throw new LcpParseException();
        }
        
        return minPoint;
    }
    
    /**
     * 相対URL.もしくは空文字 にベースURLと連結をとる。
     * @param baseURL
     * @param path
     * @return 連結したURL
     */
    public static String mergeURL(String baseURL, String path){
        String mergedURL = null;

        // Nulls are treated as empty strings, and an empty base returns the path unchanged.
        String searchPath = path == null ? "" :  path;
        String baseSign = baseURL == null ? "" : baseURL;
        
        if(baseSign.length() == 0){
            return searchPath;
        }
        // One trailing slash is removed from the base and one leading dot from the path. So "dir/"
        // plus "./a.xml" becomes "dir" plus "/a.xml", which gives "dir/a.xml". A path with no
        // leading dot is appended as it is.
        if(baseSign.endsWith(DELIMITER_SLASH)){
            baseSign = baseSign.substring(0, baseSign.lastIndexOf(DELIMITER_SLASH));
        }
        if(searchPath.startsWith(".")){
            searchPath = searchPath.substring(".".length());
        }

        mergedURL = baseSign + searchPath;
        
        return mergedURL;
    }
    
    /**
     * SCR製版におけるグリッパ方向の文字列を値に変換する　<br>
     * @param scrGripperDir
     * @return グリッパ方向 (0:Top 1:Bottom 2:Left 3:Right 4:該当無し)
     */
    public static int convertGripperDir(String scrGripperDir){
        
        // The not-found code here is 4, not -1, and it is returned both for null and for any
        // unmatched text. The input is not trimmed before matching.
        if(scrGripperDir == null) return 4;
        
        int grip;
        
        if (scrGripperDir.equalsIgnoreCase("Top")) {
            grip = 0;
        } else if (scrGripperDir.equalsIgnoreCase("Bottom")) {
            grip = 1;
        } else if (scrGripperDir.equalsIgnoreCase("Left")) {
            grip = 2;
        } else if (scrGripperDir.equalsIgnoreCase("Right")) {
            grip = 3;
        } else {
            grip = 4;
        }

        return grip;
    }
    
    /**
     * <BR>機能　：　scrLocatingTarget->ImposeLib<BR>
     * <BR>scrLocatingTargetの文字列を、imposeライブラリの値に変換する (0:Plate 1:Paper)<BR>
     *
     * @param scrLocatingTarget
     * @return 配置対象
     * @throws LcpParseException
     */
    public static int convertLocationgTarget(String scrLocatingTarget) throws LcpParseException 
    {
        int lt;
        
        // Unlike the other converters, a missing or unrecognised target is an error rather than a
        // sentinel code, so callers must handle LcpParseException.
        if(scrLocatingTarget == null)
            throw new LcpParseException("LocatingTarget is null.");
        
        String locT = scrLocatingTarget.trim();
        
        if (locT.equalsIgnoreCase("Plate")) {
            lt = 0;
        } else if (locT.equalsIgnoreCase("Paper")) {
            lt = 1;
        } else {
            // Only "Plate" (0) and "Paper" (1) are accepted after trimming, and the exception
            // message carries the trimmed text.
            throw new LcpParseException("Unknown scrLocatingTarget.(" + locT + ")");
        }
        
        return lt;
    }
}
