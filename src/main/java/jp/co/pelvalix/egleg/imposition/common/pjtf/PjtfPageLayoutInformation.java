package jp.co.pelvalix.egleg.imposition.common.pjtf;

import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * Holds one comma-separated line of a PageLayoutInformation section. There are 22 required fields
 * in a fixed order, followed by up to 3 optional ones. Every field is kept as a string, and
 * numbers are parsed only by the typed getters at the end of the class.
 */
public class PjtfPageLayoutInformation {
    
    /** PageType */
    private String mPageType       = null;
    /** PageNo.*/
    private String mPageNo         = null;
    /** PageSizeX */
    private String mPageSizeX      = null;
    /** PageSizeY */
    private String mPageSizeY      = null;
    /** Pageのオフセット値X  */
    private String mPageOffsetX    = null;
    /** Pageのオフセット値Y */
    private String mPageOffsetY    = null;
    /** Rotation */
    private String mRotation       = null;
    /** ClipX座標最小値 */
    private String mClipMinX       = null;
    /** ClipY座標最小値*/
    private String mClipMinY       = null;
    /** ClipX座標最大値*/
    private String mClipMaxX       = null;
    /** ClipY座標最大値*/
    private String mClipMaxY       = null;
    /** 参照先のＰＳファイル名 */
    private String mPageFileName   = null;
    /** BasePointX */
    private String mBasePointX     = null;
    /** BasePointY */
    private String mBasePointY     = null;
    /** 分版フラグ */
    private String mSepaFlag       = null;
    /** 長尺短冊化限度 */
    private String mCyoshiKagen     = null;
    /** IchiKagen */
    private String mIchiKagen      = null;
    /** Bottoling */
    private String mBottoling       = null;
    /** Over Print */
    private String mOverPrint       = null;
    /** 中綴用ページ情報 */
    private String mNbrInfo        = null;
    /** DTGフラグ */
    private String mDTGflag        = null;
    /** 網点面積(計算済） */
    private String mDotGain        = null;
    /** LocationX */
    private String mLocationX      = null;
    /** LocationY */
    private String mLocationY      = null;
    /** SignaturePageOrder */
    private String mSignaturePageOrder = null;
    
    /**
     * コンストラクタ
     * 
     * @param pageLayoutInfo PageLayoutInformationの1行
     * @throws IllegalArgumentException
     */
    public PjtfPageLayoutInformation(String pageLayoutInfo) {
        if (pageLayoutInfo == null) {
            throw new IllegalArgumentException();
        }
        
        // StringTokenizer merges consecutive delimiters, so an empty field such as ",," is skipped
        // rather than read as "". Every later field then shifts one position to the left.
        StringTokenizer token = new StringTokenizer(pageLayoutInfo, ",");
        // The required fields must be parsed first, because the optional fields are whatever
        // tokens remain after them.
        required(token);
        optionaly(token);
    }
    
    /**
     * 必須項目を解析する
     * @param token 解析対象のトークン
     * @throws IllegalArgumentException
     */
    private void required(StringTokenizer token) {
        // A line with fewer than 22 tokens throws IllegalArgumentException. Fields read before the
        // failure stay assigned, but the object is not returned.
        try {
            // PageType
            mPageType         = token.nextToken();
            // PageNo
            mPageNo           = token.nextToken();
            // PageSizeX,
            mPageSizeX        = token.nextToken();
            // PageSizeY,
            mPageSizeY        = token.nextToken();
            // PageOffsetX,
            mPageOffsetX      = token.nextToken();
            // PageOffsetY,
            mPageOffsetY      = token.nextToken();
            // Rotation,
            mRotation         = token.nextToken();
            // ClipX座標最小値
            mClipMinX         = token.nextToken();
            // ClipY座標最小値
            mClipMinY         = token.nextToken();
            // ClipX座標最大値
            mClipMaxX         = token.nextToken();
            // ClipY座標最大値
            mClipMaxY         = token.nextToken();
            // PageFileName
            mPageFileName     = token.nextToken();
            // BasePointX
            mBasePointX       = token.nextToken();
            // BasePointY
            mBasePointY       = token.nextToken();
            // 分版フラグ
            mSepaFlag         = token.nextToken();
            // 長尺短冊化限度
            mCyoshiKagen       = token.nextToken();
            // IchiKagen
            mIchiKagen        = token.nextToken();
            // Bottoling
            mBottoling        = token.nextToken();
            // OverPrint
            mOverPrint        = token.nextToken();
            // NbrInfo
            mNbrInfo          = token.nextToken();
            // DTGフラグ
            mDTGflag          = token.nextToken();
            // 網点面積（計算済）
            mDotGain          = token.nextToken();         
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
        
    /**
     * 必須項目に続くオプションの情報を解析する
     * @param token 解析対象のトークン
     */
    private void optionaly(StringTokenizer token) {
        // The optional fields are read in order, so a line with 23 tokens sets only LocationX. A
        // missing optional field stays null. NoSuchElementException is printed and swallowed,
        // never thrown.
        try {
            // LocationX
            mLocationX        = token.nextToken();
            // LocationY
            mLocationY        = token.nextToken();
            // SignaturePageOrder
            mSignaturePageOrder = token.nextToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PageType を返す
     * @return PageType
     */
    public String getPageType() {
        return mPageType;
    }
    
    /**
     * PageNo を返す
     * @return PageNo
     */
    public String getPageNo() {
        return mPageNo;
    }
    
    /**
     * PageSizeX を返す
     * @return PageSizeX
     */
    public String getPageSizeX() {
        return mPageSizeX;
    }
    
    /**
     * PageSizeY を返す
     * @return PageSizeY
     */
    public String getPageSizeY() {
        return mPageSizeY;
    }
    
    /**
     * PageOffsetX を返す
     * @return PageOffsetX
     */
    public String getPageOffsetX() {
        return mPageOffsetX;        
    }
    
    /**
     * PageOffsetY を返す
     * @return PageOffsetY
     */
    public String getPageOffsetY() {
        return mPageOffsetY;
    }
    
    /**
     * Rotation を返す
     * @return Rotation
     */
    public String getRotation() {
        return mRotation;
    }
    
    /**
     * ClipMinX を返す
     * @return ClipMinX
     */
    public String getClipMinX() {
        return mClipMinX;
    }
    
    /**
     * ClipMinY を返す
     * @return ClipMinY
     */
    public String getClipMinY() {
        return mClipMinY;
    }
    
    /**
     * ClipMaxX を返す
     * @return ClipMaxX
     */
    public String getClipMaxX() {
        return mClipMaxX;
    }
    
    /**
     * ClipMaxY を返す
     * @return ClipMaxY
     */
    public String getClipMaxY() {
        return mClipMaxY;
    }
    
    /**
     * PageFileName を返す
     * @return PageFileName
     */
    public String getPageFileName() {
        return mPageFileName;
    }
    
    /**
     * BasePointX を返す
     * @return BasePointX
     */
    public String getBasePointX() {
        return mBasePointX;
    }
    
    /**
     * BasePointY を返す
     * @return BasePointY
     */
    public String getBasePointY() {
        return mBasePointY;
    }
    
    /**
     * SepaFlag を返す
     * @return SepaFlag
     */
    public String getSepaFlag() {
        return mSepaFlag;       
    }
    
    /**
     * CyoshiKagen を返す
     * @return CyoshiKagen
     */
    public String getCyoshiKagen() {
        return mCyoshiKagen;
    }
    
    /**
     * IchiKagen を返す
     * @return IchiKagen
     */
    public String getIchiKagen() {
        return mIchiKagen;
    }
           
    /**
     * Bottoling を返す
     * @return Bottoling
     */    
    public String getBottoling() {
        return mBottoling;
    }
    
    /**
     * OverPrint を返す
     * @return OverPrint
     */    
    public String getOverPrint() {
        return mOverPrint;
    }
        
    
    /**
     * NbrInfo を返す
     * @return NbrInfo
     */
    public String getNbrInfo() {
        return mNbrInfo;
    }
    
    /**
     * DTG flag を返す
     * @return DTG flag
     */
    public String getDTGflag() {
        return mDTGflag;
    }
        
    /**
     * 網点面積(計算済）を返す
     * @return DotGain
     */
    public String getDotGain() {
        return mDotGain;
    }
    
    
    /**
     * LocationX を返す
     * @return LocationX
     */
    public String getLocationX() {
        return mLocationX;
    }  
    
    /**
     * LocationY を返す
     * @return LocationY
     */
    public String getLocationY() {
        return mLocationY;
    }
    
    /**
     * SignaturePageOrderを返す
     * @return SignaturePageOrder
     */
    public String getSignaturePageOrder() {
        return mSignaturePageOrder;
    }
    
    /**
     * PageTypeを設定する
     * @param value 設定する値
     */
    public void setPageType(String value) {
        mPageType = value;
    }
    
    /**
     * PageNoを設定する
     * @param value 設定する値
     */
    public void setPageNo(String value) {
        mPageNo = value;
    }
    
    /**
     * PageSizeXを設定する
     * @param value 設定する値
     */
    public void setPageSizeX(String value) {
        mPageSizeX = value;
    }
    
    /**
     * PageSizeYを設定する
     * @param value 設定する値
     */
    public void setPageSizeY(String value) {
        mPageSizeY = value;
    }
    
    /**
     * PageOffsetXを設定する
     * @param value 設定する値
     */
    public void setPageOffsetX(String value) {
        mPageOffsetX = value;
    }
    
    /**
     * PageOffsetYを設定する
     * @param value 設定する値
     */
    public void setPageOffsetY(String value) {
        mPageOffsetY = value;
    }
    
    /**
     * Rotationを設定する
     * @param value 設定する値
     */
    public void setRotation(String value) {
        mRotation = value;
    }
    
    /**
     * ClipMinXを設定する
     * @param value 設定する値
     */
    public void setClipMinX(String value) {
        mClipMinX = value;
    }
    
    /**
     * ClipMinYを設定する
     * @param value 設定する値
     */
    public void setClipMinY(String value) {
        mClipMinY = value;
    }
    
    /**
     * ClipMaxXを設定する
     * @param value 設定する値
     */
    public void setClipMaxX(String value) {
        mClipMaxX = value;
    }
    
    /**
     * ClipMaxYを設定する
     * @param value 設定する値
     */
    public void setClipMaxY(String value) {
        mClipMaxY = value;
    }
    
    /**
     * PageFileNameを設定する
     * @param value 設定する値
     */
    public void setPageFileName(String value) {
        mPageFileName = value;
    }
    
    /**
     * BasePointXを設定する
     * @param value 設定する値
     */    
    public void setBasePointX(String value) {
        mBasePointX = value;
    }
    
    /**
     * BasePointYを設定する
     * @param value 設定する値
     */
    public void setBasePointY(String value) {
        mBasePointY = value;
    }
    
    /**
     * SepaFlag(分版フラグ)を設定する
     * @param value 設定する値
     */
    public void setSepaFlag(String value) {
        mSepaFlag = value;
    }
    
    /**
     * CyoshiKagenを設定する
     * @param value 設定する値
     */
    public void setCyoshiKagen(String value) {
        mCyoshiKagen = value;
    }
    
    /**
     * IchiKagenを設定する
     * @param value 設定する値
     */    
    public void setIchiKagen(String value) {
        mIchiKagen = value;
    }
    
    /**
     * Bottolingを設定する
     * @param value 設定する値
     */ 
    public void setBottoling(String value) {
        mBottoling = value;
    }
    
    /**
     * OverPrintを設定する
     * @param value 設定する値
     */     
    public void setOverPrint(String value) {
        mOverPrint = value;
        
    }
    
    /**
     * NbrInfoを設定する
     * @param value 設定する値
     */     
    public void setNbrInfo(String value) {
        mNbrInfo = value;
    }
    
    /**
     * DTGを設定する
     * @param value 設定する値
     */     
    public void setDTGflag(String value) {
        mDTGflag = value;
    }
    
    /**
     * 網点面積(計算済）を設定する
     * @param value 設定する値
     */     
    public void setDotGain(String value) {
        mDotGain = value;
    }
  
    /**
     * LocationXを設定する
     * @param value 設定する値
     */    
    public void setLocationX(String value) {
        mLocationX = value;
    }
    
    /**
     * LocationYを設定する
     * @param value 設定する値
     */    
    public void setLocationY(String value) {
        mLocationY = value;
    }
    
    /**
     * SignaturePageOrderを設定する
     * @param value 設定する値
     */    
    public void setSignaturePageOrder(String value) {
        mSignaturePageOrder = value;
    }

    /**
     * PageSizeに対するxyペアを返す
     * @return xyペア
     * @exception NumberFormatException
     */
    public DoubleXyPair getPageSize() throws NumberFormatException {
        // A missing value is reported as NumberFormatException, the same type as an unparsable
        // one, so callers handle a single exception type.
        if (mPageSizeX == null || mPageSizeY == null) {
            throw new NumberFormatException();
        }
        // A comma cannot serve as a decimal separator here, because commas already split the line.
        double x = Double.parseDouble(mPageSizeX);
        double y = Double.parseDouble(mPageSizeY);
        return new DoubleXyPair(x, y);
    }
    
    /**
     * PageOffsetに対するxyペアを返す
     * @return xyペア
     * @exception NumberFormatException
     */
    public DoubleXyPair getPageOffset() throws NumberFormatException {
        if (mPageOffsetX == null || mPageOffsetY == null) {
            throw new NumberFormatException();
        }
        double x = Double.parseDouble(mPageOffsetX);
        double y = Double.parseDouble(mPageOffsetY);
        return new DoubleXyPair(x, y);
    }
    
    /**
     * ClipMin、ClipMaxのペアを返す
     * @return DoubleRect
     * @exception NumberFormatException
     */
    public DoubleRect getClip() throws NumberFormatException {
        // The four values are passed in min-x, min-y, max-x, max-y order. Nothing checks that each
        // min is no greater than its max.
        if (mClipMinX == null || mClipMinY == null || mClipMaxX == null || mClipMaxY == null) {
            throw new NumberFormatException();
        }
        double minx = Double.parseDouble(mClipMinX);
        double miny = Double.parseDouble(mClipMinY);
        double maxx = Double.parseDouble(mClipMaxX);
        double maxy = Double.parseDouble(mClipMaxY);
        return new DoubleRect(minx, miny, maxx, maxy);
    }
    
    /**
     * BasePointに対するxyペアを返す
     * @return xyペア
     * @exception NumberFormatException
     */  
    public DoubleXyPair getBasePoint() throws NumberFormatException {
        if (mBasePointX == null || mBasePointY == null) {
            throw new NumberFormatException();
        }
        double x = Double.parseDouble(mBasePointX);
        double y = Double.parseDouble(mBasePointY);
        return new DoubleXyPair(x, y);
    }
    
    /**
     * 位置情報をxyペアで返す
     * @return xyペア
     * @exception NumberFormatException
     */ 
    public IntXyPair getLocation() throws NumberFormatException {
        // Location is parsed as int, not double. A value such as "1.0" therefore throws
        // NumberFormatException.
        if (mLocationX == null || mLocationY == null) {
            throw new NumberFormatException();
        }
        // With 23 tokens, LocationY is null and the check above throws.
        int x = Integer.parseInt(mLocationX);
        int y = Integer.parseInt(mLocationY);
        return new IntXyPair(x, y);
    }
}
