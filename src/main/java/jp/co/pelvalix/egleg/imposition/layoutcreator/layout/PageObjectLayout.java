package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * ExposedMedia印刷面上のページ情報
 * ImpositionLayout.jdf化するための情報を格納する。
 * ExposedMediaレベルの情報。
 * ImpositionLayoutレベルの情報はJdfCreatorを介して取得する
 * <br>
 * ページの配置情報等、レイアウト結果情報を管理する。
 */
public class PageObjectLayout extends ObjectLayout{

    //------------------メンバー変数------------------//

    /**
     * ページの割り付け状態
     */
    private int mStatus = 0;

    /**
     * ページの配置X座標（JDF2.0に順じた座標系）
     */
    private int mPositionX = 0;

    /**
     * ページの配置Y座標（JDF2.0に順じた座標系）
     */
    private int mPositionY = 0;

    /**
     * 見開き指定
     */
    private int mSpreadPosition = 0;

    /**
     * Gain Control情報
     */
    private HashMap mGainControl = null;

    /**
     * Clipping Path
     */
    private String mClipPath = null;

    /**
     * 刷り版ページかどうか(true:刷り版ページ,false:通常ページ)
     */
    static final boolean IS_OVERPRINT_PAGE = false;


    /**
     * 製本クリープ後の四隅の最小位置情報
     */
    private DoubleXyPair mCreepMin;

    /**
     * 製本クリープ後の四隅の最大位置情報
     */
    private DoubleXyPair mCreepMax;
    //------------------コンストラクタ------------------//

    /**
     * コンストラクタ
     * @param sizeX X方向サイズ
     * @param sizeY Y方向サイズ
     * @param offsetX X方向オフセット
     * @param offsetY Y方向オフセット
     * @param clipMinX クリッピング原点X（Ctm変換後）
     * @param clipMinY クリッピング原点Y（Ctm変換後）
     * @param clipMaxX クリッピングサイズX（Ctm変換後）
     * @param clipMaxY クリッピングサイズY（Ctm変換後）
     * @param degree 回転角度（度）
     * @param useDotGain ドットゲインの使用有無
     * @param offsetControl Offset Control情報
     * @param bottleInfo Bottle化情報
     * @param pageNo ページ番号
     * @param positionX ページの配置X座標
     * @param positionY ページの配置Y座標
     */
    public PageObjectLayout(
            double sizeX, double sizeY,
            double offsetX, double offsetY,
            double clipMinX, double clipMinY, double clipMaxX, double clipMaxY,
            double degree,
            boolean useDotGain, 
            HashMap offsetControl, 
            HashMap bottleInfo,
            int pageNo, int positionX, int positionY){
        // This constructor always builds a normal page, since IS_OVERPRINT_PAGE is false; status,
        // spread position, clip path and gain control keep their defaults until set.
        super(sizeX, sizeY,
                offsetX, offsetY, 
                clipMinX, clipMinY, clipMaxX, clipMaxY, 
                degree,
                useDotGain, 
                offsetControl, 
                bottleInfo,
                pageNo,
                IS_OVERPRINT_PAGE);
        mPositionX = positionX;
        mPositionY = positionY;
    }

    /**
     * コンストラクタ
     * @param sizeX X方向サイズ
     * @param sizeY Y方向サイズ
     * @param offsetX X方向オフセット
     * @param offsetY Y方向オフセット
     * @param clipMinX クリッピング原点X（Ctm変換後）
     * @param clipMinY クリッピング原点Y（Ctm変換後）
     * @param clipMaxX クリッピングサイズX（Ctm変換後）
     * @param clipMaxY クリッピングサイズY（Ctm変換後）
     * @param degree 回転角度（度）
     * @param useDotGain ドットゲインの使用有無
     * @param offsetControl Offset Control情報
     * @param bottleInfo Bottle化情報
     * @param pageNo ページ番号
     * @param positionX ページの配置X座標
     * @param positionY ページの配置Y座標
     * @param clipPath Clipping Path文字列
     * @param status ページ割り付け状態
     * @param contentsID ExposedMediaのID
     * @param spreadPosition 見開きの位置
     * @param contentsOffsetX XOBjectのオフセットX
     * @param contentsOffsetY XOBjectのオフセットY
     * @param gainControl Gain Control情報
     * @param isOverPrint 刷り版ページ(true:刷り版ページ,false:通常ページ)
     */
    public PageObjectLayout(
            double sizeX, double sizeY,
            double offsetX, double offsetY,
            double clipMinX, double clipMinY, double clipMaxX, double clipMaxY,
            double degree,
            boolean useDotGain, 
            HashMap offsetControl, 
            HashMap bottleInfo,
            int pageNo, int positionX, int positionY,
            String clipPath, int status, int contentsID, int spreadPosition,
            double contentsOffsetX, double contentsOffsetY,
            HashMap gainControl,
            boolean isOverPrint){
        // The contents ID and contents offset go to the superclass; only status, position, spread,
        // gain control and clip path are kept here.
        super(contentsID,
                sizeX, sizeY, 
                offsetX, offsetY, 
                clipMinX, clipMinY, clipMaxX, clipMaxY,
                degree,
                useDotGain,
                offsetControl,
                bottleInfo, 
                pageNo,
                contentsOffsetX, contentsOffsetY,
                isOverPrint);
        mStatus = status;
        mPositionX = positionX;
        mPositionY = positionY;
        mSpreadPosition = spreadPosition;
        mGainControl = gainControl;
        mClipPath = clipPath;
    }

    //----------------メソッド----------------//

    /**
     * ページ割り付け情報をオブジェクト内に格納する
     * @param status ページ割り付け状態
     * @param contentsID ExposedMediaのID
     * @param spread 見開きの位置
     * @param cOffsetX XOBjectのオフセットX
     * @param cOffsetY XOBjectのオフセットY
     */
    public void setPageAssignResult(int status, int contentsID, int spread, 
                    double cOffsetX, double cOffsetY){
        // Status should be 1 for an assigned page: the surface writer drops the contents ID and
        // contents offset of any page whose status is not 1.
        mStatus = status;
        mSpreadPosition = spread;
        // Contents ID and offset are stored in the superclass, which the surface writer reads
        // back.
        setContentsID(contentsID);
        setContentsOffset(cOffsetX, cOffsetY);
    }


    /**
     * 見開きの配置座標X（JDF2.0系）を返す
     * @return PositionX
     */
    public int getPositionX() {
        return mPositionX;
    }


    /**
     * 見開きの配置座標Y（JDF2.0系）を返す
     * @return PositionY
     */
    public int getPositionY() {
        return mPositionY;
    }


    /**
     * 見開きの位置を返す
     * @return 見開きの位置
     */
    public int getSpreadPosition() {
        return mSpreadPosition;
    }


    /**
     * ページ割り付け状態を返す
     * @return ページ割り付け状態
     */
    public int getStatus(){
        return mStatus;
    }

    /**
     * Gain Control情報を返す
     * @return Gain Control情報
     */
    protected HashMap getGainControl() {
        return mGainControl;
    }


    /**
     * Gain Control情報を設定する
     * @param gainControl Gain Control情報
     */
    protected void setGainControl(HashMap gainControl) {
        this.mGainControl = gainControl;
    }


    /**
     * Clipping Path文字列を返す
     * @return Clipping Path文字列
     */
    public String getClipPath() {
        return mClipPath;
    }


	/**
	 * 製本クリープ後の四隅の位置情報を設定する
	 * @param creepMin 最小位置(Left,Top)
	 * @param creepMax 最大位置(Right,Bottom)
	 */
	void setCreepMinMax(DoubleXyPair creepMin, DoubleXyPair creepMax) {
		// Both corners stay null until this is called, and the writer receives them as they are.
		mCreepMin = creepMin;
		mCreepMax = creepMax;
	}


	/**
	 * 製本クリープ後の四隅の最小位置情報を返す
	 * @return 最小位置情報
	 */
	public DoubleXyPair getCreepMin() {
		return mCreepMin;
	}
	
	/**
	 * 製本クリープ後の四隅の最大位置情報を返す
	 * @return 最大位置
	 */
	public DoubleXyPair getCreepMax() {
		return mCreepMax;
	}

}
