package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;

/**
 * 製版IFからSignatureInfoReaderへのアダプタ。<br>
 */
public class JdfSignatureInfoReader implements SignatureInfoReader {

    /** 対応する折丁のSheet */
    private DmnSheet mSheet = null;
    
    /**
     * Builds its own DmnSheet from the parsed sheet and its URL; a parse failure is passed on as
     * LcpParseException and no reader is created.
     */
    public JdfSignatureInfoReader(LCPSheet sheet, String sheetUrl) throws LcpParseException{
        mSheet = new DmnSheet(sheet, sheetUrl);
    }
    
    /**
     * Wraps an existing DmnSheet as is; a null sheet is accepted here but every getter then throws
     * NullPointerException.
     */
    public JdfSignatureInfoReader(DmnSheet sheet){
        mSheet = sheet;
    }
    /**
     * 対応する折丁のSheet<br>
     * @return DmnSheet
     */
    public DmnSheet getSheet() {
        return mSheet;
    }
    /**
     * 折丁名<br>
     * @return String 折丁名
     */
    public String getName() {
        return mSheet.getName();
    }

    /**
     * 裏面の有無
     * @return boolean 裏面の有無
     */
    public boolean hasBackSurface(){
        return mSheet.hasBackFlat();
    }
    /**
     * パターンフォーマットの種類<br>
     * @return int パターンフォーマットの種類
     * PATTERN_FMT_NORMAL/PATTERN_FMT_STEP/PATTERN_FMT_FREE1/PATTERN_FMT_FREE2
     */
    public int getPattern() {
        return mSheet.getPattern();
    }

    /**
     * 折丁位置のx方向ページ数<br>
     * @return int 折丁位置のx方向ページ数
     */
    public int getPageCountX() {
        // Assumes getPageCountXY never returns null; there is no guard here.
        return mSheet.getPageCountXY().getX();
    }

    /**
     * 折丁位置のy方向ページ数<br>
     * @return int 折丁位置のy方向ページ数
     */
    public int getPageCountY() {
        return mSheet.getPageCountXY().getY();
    }
    /**
     * 折丁マージン[mm]<br>
     * @return double[] 折丁マージン[mm] (要素数5:折丁左,折丁右,折丁上,折丁下,折丁中)
     */
    public double[] getMarginSize(){
        return mSheet.getMarginSize();
    }
    /**
     * 折丁裁ち落とし[mm]<br>
     * @return double[] 折丁裁ち落とし[mm]
     */
    public double[] getBleedSize(){
        return mSheet.getBleedSize();
    }

    /**
     * 折丁中ページ番号の最大値<br>
     * @return int 折丁中ページ番号の最大値
     */
    public int getMaxPageNo() {
        return mSheet.getMaxPageNo();
    }

    /**
     * 折丁後の向き<br>
     * @return int 折丁後の向き (0:left 1:right 2:top 3:bottom)
     */
    public int getBindingDirection() {
        return mSheet.getBindingDirection();
    }

    /**
     * 表裏フリップでX値が左右になるか<br>
     * @return boolean 表裏フリップでX値が左右になるか
     */
    public boolean isSidedFlipX() {
        return mSheet.isSidedFlipX();
    }
    /**
     * 比較面付時の分離線<br>
     * @return IntXyPair 比較面付時の分離線 (TYPE_S34_D05_MITSUMATA,TYPE_S02_D04_FLOW...) 無効の場合はnullを返す<br>
     */
    public IntXyPair getSeparationLine(){
        // Passed through unchanged; a null result means there is no proof separation line.
        return mSheet.getProofSeparationLine();
    }
    /**
     * 版紙分版用縦分離線・横分離線<br>
     * @return IntXyPair 版紙分版用縦分離線・横分離線 
     */
    public IntXyPair getSeparationLineForPlate(){
        return mSheet.getPlateSeparationLine();
    }
    /**
     * 合紙のワークスタイル情報<br>
     * @return int 合紙のワークスタイル情報 (SIMPLE-詰め合わせ、PUT-落とし込み )
     */
    public int getWorkStyle() {
        return mSheet.getWorkStyle();
    }
    
    /**
     * Square,StraightBinding作業時のはね出し量<br>
     * @return DoubleXyPair Square,StraightBinding作業時のはね出し量<br>
     */
    public DoubleXyPair getShiftBack(){
        return mSheet.getShiftBack();
    }
    /**
     * ページ番号<br>
     * @param front 表:true　裏:false
     * @param col x方向からの位置
     * @param row y方向からの位置
     * @return int ページ番号
     */
    public int getPageNo(boolean front, int col, int row) {
        // getPageCell returns null for a missing surface or cell, and this call then throws
        // NullPointerException; the same holds for the other page getters.
        return getPageCell(front,col,row).getPageIndex();
    }

    /**
     * ページサイズ<br>
     * @param front 表:true　裏:false
     * @param col x方向からの位置
     * @param row y方向からの位置
     * @return DoubleXyPair ページサイズ
     */
    public DoubleXyPair getPageSize(boolean front, int col, int row) {
        return getPageCell(front,col,row).getPageSize();
    }
    
    /**
     * ページの面付角度<br>
     * @param front 表:true　裏:false
     * @param col x方向からの位置
     * @param row y方向からの位置
     * @return double ページの面付角度[°]
     */
    public double getPageDegree(boolean front, int col, int row) {
        return getPageCell(front, col, row).getPageDegree();
    }
    /**
     * ドットゲイン使用有無<br>
     * @param front 表:true　裏:false
     * @param col x方向からの位置
     * @param row y方向からの位置
     * @return boolean ドットゲイン使用有無
     */
    public boolean isUseDotGain(boolean front, int col, int row){
        return getPageCell(front, col, row).isDotGain();
    }

    /**
     * ページセル取得<br>
     * @param front 表:true　裏:false
     * @param col x方向からの位置
     * @param row y方向からの位置
     * @return DmnPageCell ページセル
     */
    private DmnPageCell getPageCell(boolean front, int col, int row){
        DmnSurface surface = mSheet.getSurface(front);
        DmnPageCell cell = null;
        // A missing surface (for example the back of a one-sided sheet) gives null instead of an
        // exception.
        if (surface != null) cell = surface.getPageCell(col, row);
        return cell;
    }
    /**
     * 断ち切り幅<br>
     * @param front 表:true　裏:false
     * @param isTrim true:三方断ち切り false:中幅
     * @param index インデックス
     * @return double 三方断ち切り,中幅のどちらか (Gutter情報が無い場合は-1)
     */
    public double getWhiteMargin(boolean front, boolean isTrim, int index) {
        // -1 is the "no gutter info" marker; callers must tell it apart from a real width of 0.
        DmnGutterInformation info = getGutterInfo(front, isTrim, index);
        if (info != null) return info.getWhiteMargin();
        return -1;
    }

    /**
     * 天小口幅<br>
     * @param front 表:true　裏:false
     * @param isHead true:天　false:小口
     * @param index インデックス
     * @return double 天,小口のどちらか (Gutter情報が無い場合は-1)
     */
    public double getSpreadMargin(boolean front, boolean isHead, int index) {
        // isHead is passed as the same direction flag as isTrim in getWhiteMargin, so the two
        // getters read from one index space.
        DmnGutterInformation info = getGutterInfo(front, isHead, index);
        if (info != null) return info.getSpreadMargin();
        return -1;
    }
    /**
     * Gutter情報<br>
     * @param front 表:true　裏:false
     * @param direction true:天小口  false:断ち切り
     * @param index インデックス
     * @return DmnGutterInformation Gutter情報
     */
    private DmnGutterInformation getGutterInfo(boolean front, boolean direction, int index){
        DmnSurface surface = mSheet.getSurface(front);
        DmnGutterInformation info = null;
        if (surface != null) info = surface.getGutterInfo(direction, index);
        return info;
    }
    /**
     * PlateMedia<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DmnMedia PlateMedia
     */
    private DmnMedia getPlateMedia(boolean front, int outIndex, int inIndex){
        
        DmnMedia media = null;
        // The plate surface is looked up by side plus outer and inner index; null means there is
        // no surface at that position.
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) media = plate.getPlateMedia();
        return media;
    }
    /**
     * PaperMedia<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DmnMedia PaperMedia
     */
    private DmnMedia getPaperMedia(boolean front, int outIndex, int inIndex){
        
        DmnMedia media = null;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) media = plate.getPaperMedia();
        return media;
    }
    /**
     * 版面サイズ<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DoubleXyPair 版面サイズ
     */
    public DoubleXyPair getPlateSize(boolean front, int outIndex, int inIndex) {
        // Null when there is no plate surface or no plate media.
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getMediaSize();
        return null;
    }

    /**
     * 版面グリッパ方向<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 版面グリッパ方向
     */
    public int getPlateGripperDirection(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getGripperDirection();
        // -1 means no media, which is different from the 4 that convertGripperDir uses for an
        // unknown direction.
        return -1;
    }

    /**
     * 版面グリッパサイズ<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return double 版面グリッパサイズ
     */
    public double getPlateGripperWidth(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getGripperWidth();
        return -1;
    }
    /**
     * 版面の元のグリッパ方向<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 版面の元のグリッパ方向
     */
    public int getPlateOriginalGripperDirection(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getOriginalGripperDirection();
        return -1;
    }

    /**
     * 版面の元のグリッパサイズ<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return double 版面の元のグリッパサイズ
     */
    public double getPlateOriginalGripperWidth(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getOriginalGripperWidth();
        // Unlike the other gripper getters, this one returns 0, not -1, when there is no media, so
        // a missing value cannot be told apart from a zero width.
        return 0;
    }

    /**
     * 版面基準点配置位置真位置での補正<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DoubleXyPair 版面基準点配置位置真位置での補正
     */
    public DoubleXyPair getPlateBaseOffset(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPlateMedia(front, outIndex, inIndex);
        if (media != null) return media.getCenterOffset();
        return null;
    }

    /**
     * 原紙サイズ<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DoubleXyPair 原紙サイズ
     */
    public DoubleXyPair getPaperSize(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPaperMedia(front, outIndex, inIndex);
        if (media != null) return media.getMediaSize();
        return null;
    }

    /**
     * 原紙グリッパ方向<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 原紙グリッパ方向
     */
    public int getPaperGripperDirection(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPaperMedia(front, outIndex, inIndex);
        if (media != null) return media.getGripperDirection();
        return -1;
    }

    /**
     * 原紙グリッパサイズ<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return double 原紙グリッパサイズ
     */
    public double getPaperGripperWidth(boolean front, int outIndex, int inIndex) {
        DmnMedia media = getPaperMedia(front, outIndex, inIndex);
        if (media != null) return media.getGripperWidth();
        return -1;
    }

    /**
     * 上がり基準点<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 上がり基準点
     */
    public int getFinishedObjectPoint(boolean front, int outIndex, int inIndex) {
        // -1 is the "no plate surface" marker; this getter and the ones below it use -1 or null
        // the same way.
        int paper = -1;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getFinishedObjectPoint();
        return paper;
    }

    /**
     * 上がり基準点種別<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 上がり基準点種別
     */
    public int getFinishedObjectBaseType(boolean front, int outIndex, int inIndex) {
        int paper = -1;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getFinishedObjectBaseType();
        return paper;
    }

    /**
     * 上がり寸法<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DoubleXyPair 上がり寸法
     */
    public DoubleXyPair getFinishedOffset(boolean front, int outIndex, int inIndex) {
        DoubleXyPair paper = null;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getFinishedOffset();
        return paper;
    }

    /**
     * 上がり面付角度<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return double 上がり面付角度[°]
     */
    public double getFinishedDegree(boolean front, int outIndex, int inIndex) {
        double paper = -1;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getFinishedDegree();
        return paper;
    }

    /**
     * 原紙基準点<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return int 原紙基準点
     */
    public int getPlatePaperObjectPoint(boolean front, int outIndex, int inIndex) {
        int paper = -1;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getPlatePaperObjectPoint();
        return paper;
    }

    /**
     * 原紙オフセット<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @return DoubleXyPair 原紙オフセット
     */
    public DoubleXyPair getPlatePaperOffset(boolean front, int outIndex, int inIndex) {
        DoubleXyPair paper = null;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) paper = plate.getPlatePaperOffset();
        return paper;
    }

    /**
     * PlateMarkInfoソース取得<br>
     * @param front 表:true　裏:false
     * @param isMatch true:比較面付　false:本刷り面付
     * @return Iterator PlateMarkInfoソース
     */
    public Iterator getMarkIterator(boolean front, boolean isMatch) {
        DmnSurface surface = mSheet.getSurface(front);
        // Returns null when the surface is missing, while getPlateMarkIterator returns an empty
        // iterator, so callers of this method must check for null.
        if (surface != null) return surface.getAccessoryIter(isMatch);
        return null;
    }

    
    /**
     * OffsetMap取得
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @param locX ページ位置(X)
     * @param locY ページ位置(Y)
     * @return HashMap OffsetMap
     */
    public HashMap getOffsetControl(boolean front, int outIndex, int inIndex, int locX, int locY) {
        HashMap map = null;
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) {
            // Null on either level (surface or control) gives a null map instead of an empty one.
            DmnOffsetControl ctrl = plate.getOffsetCtrl(locX, locY);
            if (ctrl != null) map = ctrl.getOffsetMap();
        }
        return map;
    }
    
    
    /**
     * PlateMarkInfoソース取得<br>
     * @param front 表:true　裏:false
     * @param outIndex 外側インデックス
     * @param inIndex カラム・レーン
     * @param isMatch true:比較面付　false:本刷り面付
     * @return Iterator PlateMarkInfoソース
     */
    public Iterator getPlateMarkIterator(boolean front, int outIndex, int inIndex, boolean isMatch) {
        DmnPlateSurface plate = mSheet.getPlateSurface(front, outIndex, inIndex);
        if (plate != null) return plate.getAccessoryIter(isMatch);
        // A fresh empty iterator lets callers loop over the result without a null check.
        return new ArrayList().iterator();
    }
}
