/*
 * Holds the plate and paper geometry of a layout (sizes, gripper side and width, plate-type
 * offsets) and an anchor rule (base type, point code, offset) that says where a child layout of a
 * given size is placed, and turns these into millimetre coordinates with a lower-left origin.
 * getPlateBasePoint and getPaperBasePoint each compute the anchor directly on their own object.
 * For the other base type, each delegates to the other and shifts the result by the paper's
 * position on the plate, taken from getPlatePaperOffsetByPlate. getOffsetTo then measures from
 * that anchor to a named point on the plate, the paper or the child. All state is set once in the
 * constructor. A size of zero on either axis marks the plate or paper as absent, and most getters
 * then return null or -1.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * レイアウト作成における紙面領域情報を保持するクラス<br>
 * 
 * 
 */
public class AreaInfo implements Cloneable {

    /**
     * Plate width in mm; it stays 0, meaning no plate, when either plate dimension passed to the
     * constructor was 0.
     */
    private double mPlateSizeX = 0;

    private double mPlateSizeY = 0;

    /**
     * Side the plate gripper sits on: 0 top, 1 bottom, 2 left, 3 right; any other value, such as
     * the default -1, reserves no gripper margin in the calculations.
     */
    private int mPlateGripperDirection = -1;

    private double mPlateGripperWidth = 0;

    /**
     * Only returned by getOriginalPlateGripperDirection; none of the coordinate calculations in
     * this class read it or its width.
     */
    private int mOriginalPlateGripperDirection = -1;

    private double mOriginalPlateGripperWidth = 0;

    private double mPlatePaperOffsetX = 0;

    private double mPlatePaperOffsetY = 0;

    /**
     * Point code used to anchor the paper on the plate, read by getPlatePaperOffsetByPlate; it
     * uses the same 0..8 scheme as mFinishedObjectPoint.
     */
    private int mPlatePaperObjectPoint = 0;

    /**
     * Plate-type offset, added only on the axes the chosen point centres: both axes for code 0, X
     * for codes 1 and 2, Y for codes 3 and 4.
     */
    private double mPlateBaseOffsetX = 0;

    private double mPlateBaseOffsetY = 0;

    /**
     * Anchor point code: 0 centre, 1 top centre, 2 bottom centre, 3 left centre, 4 right centre, 5
     * top left, 6 bottom left, 7 top right, 8 bottom right. In the base-point switches, code 6 and
     * unknown codes fall to default and keep the lower-left corner of the usable area.
     */
    private int mFinishedObjectPoint = -1;

    /**
     * Object the anchor is measured on: 0 plate, 1 paper; any other value makes both base-point
     * methods return (0, 0) once their own size check passes.
     */
    private int mFinishedObjectBaseType = -1;

    /**
     * Shift added to the anchor after the point is chosen, in mm.
     */
    private double mFinishedOffsetX = 0;

    private double mFinishedOffsetY = 0;

    private double mPaperSizeX = 0;

    private double mPaperSizeY = 0;

    /**
     * Defaults to 0, which the switches read as top; with the width left at 0 it reserves nothing.
     */
    private int mPaperGripperDirection = 0;

    private double mPaperGripperWidth = 0;

    /**
     * コンストラクタ.<br>
     * 
     * @param pPlateSizeX
     *            プレートサイズ(X)<br>
     * @param pPlateSizeY
     *            プレートサイズ(Y)<br>
     * @param pPlateBaseOffsetX
     *            プレート種別によるX軸方向オフセット<br>
     * @param pPlateBaseOffsetY
     *            プレート種別によるY軸方向オフセット<br>
     * @param pPlateGripperDirection
     *            プレートグリッパー方向<br>
     * @param pPlateGripperWidth
     *            プレートグリッパー幅<br>
     * @param pPaperSizeX
     *            紙面サイズ(X)<br>
     * @param pPaperSizeY
     *            紙面サイズ(Y)<br>
     * @param pPaperGripperDirection
     *            紙面グリッパー方向<br>
     * @param pPaperGripperWidth
     *            紙面グリッパー幅<br>
     * @param pPlatePaperObjectPoint
     *            プレートから見た紙面の指定点<br>
     * @param pPlatePaperOffsetX
     *            プレートから見た紙面のオフセット(X)<br>
     * @param pPlatePaperOffsetY
     *            プレートから見た紙面のオフセット(Y)<br>
     * @param pFinishedObjectBaseType
     *            オフセット基準(プレート or 紙面)<br>
     * @param pFinishedObjectPoint
     *            指定位置<br>
     * @param pFinishedOffsetX
     *            指定位置からのオフセット(X軸方向)<br>
     * @param pFinishedOffsetY
     *            指定位置からのオフセット(Y軸方向)<br>
     * @param pOriginalPlateGripperDirection
     *            オリジナルプレートグリッパー方向(プレート あふれ出し)<br>
     * @param pOriginalPlateGripperWidth
     *            オリジナルプレートグリッパー幅(プレート あふれ出し)<br>
     * 
     */
    public AreaInfo(double pPlateSizeX
                    ,double pPlateSizeY
                    ,double pPlateBaseOffsetX
                    ,double pPlateBaseOffsetY
                    ,int pPlateGripperDirection
                    ,double pPlateGripperWidth
                    ,double pPaperSizeX
                    ,double pPaperSizeY
                    ,int pPaperGripperDirection
                    ,double pPaperGripperWidth
                    ,int pPlatePaperObjectPoint
                    ,double pPlatePaperOffsetX
                    ,double pPlatePaperOffsetY
                    ,int pFinishedObjectBaseType
                    ,int pFinishedObjectPoint
                    ,double pFinishedOffsetX
                    ,double pFinishedOffsetY
                    ,int pOriginalPlateGripperDirection
                    ,double pOriginalPlateGripperWidth
                    ) {
        // A zero on either plate axis leaves every plate field, including the original-gripper
        // pair, at its default, so hasPlate reports false.
        if (pPlateSizeX == 0.0 || pPlateSizeY == 0.0) {
            // プレートの設定なし
        } else {
            this.mPlateSizeX             = pPlateSizeX;
            this.mPlateSizeY             = pPlateSizeY;
            this.mPlateBaseOffsetX       = pPlateBaseOffsetX;
            this.mPlateBaseOffsetY       = pPlateBaseOffsetY;
            this.mPlateGripperDirection  = pPlateGripperDirection;
            this.mPlateGripperWidth      = pPlateGripperWidth;

            this.mOriginalPlateGripperDirection = pOriginalPlateGripperDirection;
            this.mOriginalPlateGripperWidth     = pOriginalPlateGripperWidth;
        }

        // Same rule for the paper: for example 0 x 297 keeps both paper sizes at 0 and leaves the
        // paper gripper unset.
        if (pPaperSizeX == 0.0 || pPaperSizeY == 0.0) {
            // 紙面サイズの設定なし
        } else {
            this.mPaperSizeX           = pPaperSizeX;
            this.mPaperSizeY           = pPaperSizeY;
            this.mPaperGripperDirection  = pPaperGripperDirection;
            this.mPaperGripperWidth      = pPaperGripperWidth;
        }

        // The paper's placement on the plate needs both objects, so it is stored only when all
        // four sizes are non-zero; otherwise the point code and offsets stay 0.
        if (pPlateSizeX == 0.0 || pPlateSizeY == 0.0 || pPaperSizeX == 0.0 || pPaperSizeY == 0.0) {

        } else {
            this.mPlatePaperObjectPoint = pPlatePaperObjectPoint;
            this.mPlatePaperOffsetX     = pPlatePaperOffsetX;
            this.mPlatePaperOffsetY     = pPlatePaperOffsetY;
        }

        // The anchor settings are kept whatever is present; the public getters hide them behind
        // hasPlate.
        this.mFinishedObjectBaseType = pFinishedObjectBaseType;
        this.mFinishedObjectPoint    = pFinishedObjectPoint;
        this.mFinishedOffsetX        = pFinishedOffsetX;
        this.mFinishedOffsetY        = pFinishedOffsetY;
    }

    //このクラスを継承して独自の動作を定義させたい場合に使用
    protected AreaInfo() {
    }

    /**
     * 当該オブジェクトのコピーを生成します.
     */
    public Object clone() {
         // Object.clone copies every field, and all fields are primitives, so the copy shares no
         // state with the original.
         try {
             return super.clone();
         }
         catch( CloneNotSupportedException e ) {
             String msg = "CloneNotSupportedException. (" + e.getMessage() + ")";
             // The class implements Cloneable, and its subclasses inherit that, so this branch is
             // not reached; the checked exception becomes an error so callers need not handle it.
             throw new InternalError(msg);
         }
    }

    /**
     * プレートサイズ(X,Y)を返す<br>
     * @return プレートサイズ(X,Y)[mm]
     */
    protected DoubleXyPair getPlateSize() {
        // Builds a new pair on each call, or returns null when no plate is set.
        return hasPlate() ? new DoubleXyPair(mPlateSizeX, mPlateSizeY) : null;
    }

    /**
     * プレートサイズが設定されているかを返す
     * 
     * @return プレートサイズが設定されている場合true
     */
    private boolean hasPlate() {
        return !(mPlateSizeX == 0 || mPlateSizeY == 0);
    }

    /**
     * プレート上の指定点の座標を返す
     * 
     * @param pParentSizeX 割り付け次項のX
     * @param pParentSizeY 割り付け次項のY
     * @return プレート上の指定点の座標(X,Y)[mm]
     */
    protected DoubleXyPair getPlateBasePoint(double pParentSizeX, double pParentSizeY) {
        // Returning null here lets getPaperBasePoint detect a missing plate.
        if (mPlateSizeX == 0.0 || mPlateSizeY == 0.0) {// プレート無しか
            // プレートサイズの設定なし
            return null;
        }

        double placeX = 0.0;
        double placeY = 0.0;

        // The result is the lower-left corner of the child area in plate coordinates, with the
        // origin at the plate's lower-left corner.
        switch(mFinishedObjectBaseType) {
        case 0: // プレート基準
            // グリッパー幅
            double lGripperLeft   = 0;
            double lGripperRight  = 0;
            double lGripperTop    = 0;
            double lGripperBottom = 0;

            switch(mPlateGripperDirection) {
            case 0: // 上
                lGripperTop = mPlateGripperWidth;
                break;
            case 1: // 下
                lGripperBottom = mPlateGripperWidth;
                break;
            case 2: // 左
                lGripperLeft = mPlateGripperWidth;
                break;
            case 3: // 右
                lGripperRight = mPlateGripperWidth;
                break;
            default:
                break;
            }
    
            // Free room for the child once the gripper strip is removed; it goes negative when the
            // child is larger than the plate. Example: plate 1000 x 800, child 600 x 400 and a 20
            // mm top gripper give availSizeX 400 and availSizeY 380.
            double availSizeX = mPlateSizeX - pParentSizeX - lGripperLeft - lGripperRight;
            double availSizeY = mPlateSizeY - pParentSizeY - lGripperTop - lGripperBottom;
    
            double halfX = availSizeX / 2;
            double halfY = availSizeY / 2;
    
            // 指定位置から基準点を求める
            switch(mFinishedObjectPoint) {
            // Continuing the example: centre gives (200, 190) before offsets, top right (code 7)
            // gives (400, 380), and bottom left (code 6, through default) gives (0, 0).
            case 0: // 中央
                placeX += halfX;
                placeY += halfY;
                placeX += mPlateBaseOffsetX;
                placeY += mPlateBaseOffsetY;
                break;
            case 1: // 上中央
                placeX += halfX;
                placeY += availSizeY;
                placeX += mPlateBaseOffsetX;
                break;
            case 2: // 下中央
                placeX += halfX;
                placeX += mPlateBaseOffsetX;
                break;
            case 3: // 左中央
                placeY += halfY;
                placeY += mPlateBaseOffsetY;
                break;
            case 4: // 右中央
                placeX += availSizeX;
                placeY += halfY;
                placeY += mPlateBaseOffsetY;
                break;
            case 5: // 左上
                placeY += availSizeY;
                break;
            case 7: // 右上
                placeX += availSizeX;
                placeY += availSizeY;
                break;
            case 8: // 右下
                placeX += availSizeX;
                break;
            default:
                break;
            }
    
            // Offsetを加算
            placeX += (mFinishedOffsetX + lGripperLeft);
            placeY += (mFinishedOffsetY + lGripperBottom);
            break;

        case 1: // 紙面基準
            // 紙面を基準にして計算し、
            // プレートの左下スタートに変換する
            DoubleXyPair paper = getPaperBasePoint(pParentSizeX, pParentSizeY);

            // プレート-紙面オフセットの取得
            DoubleXyPair plate_paper_offset = getPlatePaperOffsetByPlate();

            // getPaperBasePoint takes its paper-based branch and works in paper coordinates
            // without calling back here, so the two methods never recurse. Adding the paper's
            // lower-left position on the plate converts the point to plate coordinates.
            placeX = paper.getX() + plate_paper_offset.getX();
            placeY = paper.getY() + plate_paper_offset.getY();

            break;

        default:
            break;
        }

        // Unknown base types reach here with (0, 0).
        return new DoubleXyPair(placeX, placeY);
    }

    /**
     * 紙面サイズ(X,Y)を返す
     * 
     * @return 紙面サイズ(X,Y)[mm]
     */
    public DoubleXyPair getPaperSize() {
        // Builds a new pair on each call, or returns null without a paper.
        return hasPaper() ? new DoubleXyPair(mPaperSizeX, mPaperSizeY) : null;
    }

    /**
     * 紙面サイズが設定されているかを返す
     * 
     * @return 紙面サイズが設定されている場合true
     */
    private boolean hasPaper() {
        return !(mPaperSizeX == 0 || mPaperSizeY == 0);
    }

    /**
     * 紙面の指定点の座標を返す
     * 
     * @param pParentSizeX 割り付け次項のX
     * @param pParentSizeY 割り付け次項のY
     * @return 紙面上の指定点の座標(X,Y)[mm]
     */
    protected DoubleXyPair getPaperBasePoint(double pParentSizeX, double pParentSizeY) {
        // Returning null lets getOffsetTo and callers detect a missing paper.
        if (mPaperSizeX == 0.0 || mPaperSizeY == 0.0) {// 紙面サイズが設定されていない
            return null;
        }

        double placeX = 0.0;
        double placeY = 0.0;

        // グリッパー幅
        double lGripperLeft   = 0;
        double lGripperRight  = 0;
        double lGripperTop    = 0;
        double lGripperBottom = 0;

        switch(mFinishedObjectBaseType) {
        case 0: // プレート基準
            // プレートを基準にして計算し、
            // 紙面の左下スタートに変換する
            DoubleXyPair plate = getPlateBasePoint(pParentSizeX, pParentSizeY);
            // getPlateBasePoint takes its plate-based branch here, so control does not come back
            // into this method.
            if (plate == null) {// プレートサイズの設定なし
                return null;
            }

            // プレート-紙面オフセットの取得
            DoubleXyPair plate_paper_offset = getPlatePaperOffsetByPlate();

            // Subtracting the paper's lower-left position on the plate turns plate coordinates
            // into paper coordinates, the inverse of the conversion in getPlateBasePoint.
            placeX = plate.getX() - plate_paper_offset.getX();
            placeY = plate.getY() - plate_paper_offset.getY();
            break;

        case 1: // 紙面基準
            // Same placement as the plate branch, but on the paper and its gripper and without the
            // plate-type offset. Example: paper 700 x 500, child 600 x 400 and a 10 mm bottom
            // gripper give availSizeX 100 and availSizeY 90. Centre then gives (50, 45), and the
            // bottom gripper later adds 10 to y.
            switch(mPaperGripperDirection) {
            case 0: // 上
                lGripperTop = mPaperGripperWidth;
                break;
            case 1: // 下
                lGripperBottom = mPaperGripperWidth;
                break;
            case 2: // 左
                lGripperLeft = mPaperGripperWidth;
                break;
            case 3: // 右
                lGripperRight = mPaperGripperWidth;
                break;
            default:
                break;
            }
    
            double availSizeX = mPaperSizeX - pParentSizeX - lGripperLeft - lGripperRight;
            double availSizeY = mPaperSizeY - pParentSizeY - lGripperTop - lGripperBottom;
    
            double halfX = availSizeX / 2;
            double halfY = availSizeY / 2;
    
            // 指定位置から基準点を求める
            switch(mFinishedObjectPoint) {
            case 0: // 中央
                placeX += halfX;
                placeY += halfY;
                break;
            case 1: // 上中央
                placeX += halfX;
                placeY += availSizeY;
                break;
            case 2: // 下中央
                placeX += halfX;
                break;
            case 3: // 左中央
                placeY += halfY;
                break;
            case 4: // 右中央
                placeX += availSizeX;
                placeY += halfY;
                break;
            case 5: // 左上
                placeY += availSizeY;
                break;
            case 7: // 右上
                placeX += availSizeX;
                placeY += availSizeY;
                break;
            case 8: // 右下
                placeX += availSizeX;
                break;
            default:
                break;
            }
    
            // Offsetを加算
            placeX += (mFinishedOffsetX + lGripperLeft);
            placeY += (mFinishedOffsetY + lGripperBottom);

            break;

        default:
            break;
        }
        return new DoubleXyPair(placeX, placeY);
    }

    /**
     * プレートから見た紙面のオフセット値を返す.
     *
     * @return プレートから見た紙面のオフセット値(X,Y)[mm]
     */
    private DoubleXyPair getPlatePaperOffsetByPlate() {
        // Both base-point methods use this result directly, so both objects must be present
        // whenever they reach it.
        if (mPlateSizeX == 0.0 || mPlateSizeY == 0.0 || mPaperSizeX == 0.0 || mPaperSizeY == 0.0) {// プレートサイズか紙面サイズの設定なし
            return null;
        }

        double placeX = 0.0;
        double placeY = 0.0;

        // グリッパー幅
        double lGripperLeft   = 0;
        double lGripperRight  = 0;
        double lGripperTop    = 0;
        double lGripperBottom = 0;

        switch(mPlateGripperDirection) {
        case 0: // 上
            lGripperTop = mPlateGripperWidth;
            break;
        case 1: // 下
            lGripperBottom = mPlateGripperWidth;
            break;
        case 2: // 左
            lGripperLeft = mPlateGripperWidth;
            break;
        case 3: // 右
            lGripperRight = mPlateGripperWidth;
            break;
        default:
            break;
        }

        // Treats the paper as the child of the plate, with the same rule as getPlateBasePoint but
        // using the paper size, mPlatePaperObjectPoint and the plate-to-paper offsets. Example:
        // plate 1000 x 800, paper 700 x 500, no gripper and code 0 give (150, 150) plus the
        // plate-type offset.
        double availSizeX = mPlateSizeX - mPaperSizeX - lGripperLeft - lGripperRight;
        double availSizeY = mPlateSizeY - mPaperSizeY - lGripperTop - lGripperBottom;

        double halfX = availSizeX / 2;
        double halfY = availSizeY / 2;

        // 紙面の指定位置から基準点を求める
        switch(mPlatePaperObjectPoint) {
        case 0: // 中央
            placeX += halfX;
            placeY += halfY;
            placeX += mPlateBaseOffsetX;
            placeY += mPlateBaseOffsetY;
            break;
        case 1: // 上中央
            placeX += halfX;
            placeY += availSizeY;
            placeX += mPlateBaseOffsetX;
            break;
        case 2: // 下中央
            placeX += halfX;
            placeX += mPlateBaseOffsetX;
            break;
        case 3: // 左中央
            placeY += halfY;
            placeY += mPlateBaseOffsetY;
            break;
        case 4: // 右中央
            placeX += availSizeX;
            placeY += halfY;
            placeY += mPlateBaseOffsetY;
            break;
        case 5: // 左上
            placeY += availSizeY;
            break;
        case 7: // 右上
            placeX += availSizeX;
            placeY += availSizeY;
            break;
        case 8: // 右下
            placeX += availSizeX;
            break;
        default:
            break;
        }

        // Offsetを加算
        placeX += (mPlatePaperOffsetX + lGripperLeft);
        placeY += (mPlatePaperOffsetY + lGripperBottom);

        return new DoubleXyPair(placeX, placeY);
    }

    /**
     * 指定されたオブジェクトの基準点から指定点までの距離を算出する.
     *
     * @param objectType オブジェクト種類 (0:プレート 1:紙面 2:割り付け次項)
     * @param point オブジェクトの指定点
     * @param pParentSizeX 割り付け次項のX
     * @param pParentSizeY 割り付け次項のY
     * @return 基準点から指定点までのオフセット(X,Y)[mm]
     */
    protected DoubleXyPair getOffsetTo(int objectType, int point, double pParentSizeX, double pParentSizeY) {
        // Returns the vector from the current anchor to a named point on the plate (type 0), the
        // paper (1) or the child itself (2). The result is therefore relative to the child's
        // lower-left corner.
        double width = 0.0, height = 0.0;
        int gripperDirection = 0;
        double gripperWidth = 0.0;
        DoubleXyPair basePoint = null;
        switch (objectType) {
            case 1 : // 紙面
                // Both checks return null instead of computing from a missing paper; the second
                // also catches a null base point.
                if (!hasPaper()) return null;
                basePoint = getPaperBasePoint(pParentSizeX, pParentSizeY);
                if (basePoint == null) return null;
                width = mPaperSizeX;
                height = mPaperSizeY;
                gripperDirection = mPaperGripperDirection;
                gripperWidth = mPaperGripperWidth;
                break;
            case 0 : // プレート
                if (!hasPlate()) return null;
                // hasPlate has just passed, so this base point is not null.
                basePoint = getPlateBasePoint(pParentSizeX, pParentSizeY);
                width = mPlateSizeX;
                height = mPlateSizeY;
                gripperDirection = mPlateGripperDirection;
                gripperWidth = mPlateGripperWidth;
                break;
            case 2 : // 割り付け次項
                // The child's own frame has its origin at the anchor and no gripper.
                basePoint = new DoubleXyPair(0, 0);
                width = pParentSizeX;
                height = pParentSizeY;
                gripperDirection = -1;
                gripperWidth = 0.0;
                break;
            default :
                break;
        }
        // グリッパー幅をサイズに反映
        switch (gripperDirection) {
            case 1: // 下
            case 0: // 上
                height -= gripperWidth;
                break;
            case 2: // 左
            case 3: // 右
                width -= gripperWidth;
                break;
        }
        // 指定位置のオフセットを計算
        double x = 0.0d;
        double y = 0.0d;
        // Point codes map to fractions of the usable area; code 6 and unknown codes stay at (0,
        // 0). Example: paper 500 x 300 with a 10 mm bottom gripper and code 0 gives height 290, so
        // (250, 145).
        switch (point) {
            case 6 : // 左下
                break;
            case 2 : // 下中央
                x = width / 2;
                break;
            case 8 : // 右下
                x = width;
                break;
            case 3 : // 左中央
                y = height / 2;
                break;
            case 0 : // 中央
                x = width / 2;
                y = height / 2;
                break;
            case 4 : // 右中央
                x = width;
                y = height / 2;
                break;
            case 5 : // 左上
                y = height;
                break;
            case 1 : // 上中央
                x = width / 2;
                y = height;
                break;
            case 7 : // 右上
                x = width;
                y = height;
                break;
        }
        // プレートの場合プレート基準オフセットを加算
        if (objectType == 0) {
            switch (point) {
                case 0: // 中央
                    x += mPlateBaseOffsetX;
                    y += mPlateBaseOffsetY;
                    break;
                case 1: // 上中央
                case 2: // 下中央
                    x += mPlateBaseOffsetX;
                    break;
                case 3: // 左中央
                case 4: // 右中央
                    y += mPlateBaseOffsetY;
                    break;
            }
        }
        // グリッパー幅をオフセットに反映
        switch (gripperDirection) {
            case 0: // 上
                break;
            case 1: // 下
                y += gripperWidth;
                break;
            case 2: // 左
                x += gripperWidth;
                break;
            case 3: // 右
                break;
        }
        // Subtracting the anchor makes the result relative to the child's lower-left corner.
        x -= basePoint.getX();
        y -= basePoint.getY();
        return new DoubleXyPair(x, y);
    }

    /**
     * 紙面グリッパーの方向を返す
     * @return 紙面グリッパーの方向
     */
    protected int getPaperGripperDirection() {
        return mPaperGripperDirection;
    }

    /**
     * 紙面グリッパーの幅を返す
     * @return 紙面グリッパーの幅
     */
    protected double getPaperGripperWidth() {
        return mPaperGripperWidth;
    }

    /**
     * プレートグリッパーの方向を返す
     * @return プレートグリッパーの方向
     */
    protected int getPlateGripperDirection() {
        return mPlateGripperDirection;
    }

    /**
     * プレートグリッパーの幅を返す
     * @return プレートグリッパーの幅
     */
    protected double getPlateGripperWidth() {
        return mPlateGripperWidth;
    }

    /**
     * オリジナルプレートグリッパーの方向を返す(プレート あふれ出し用)<br>
     * @return オリジナルプレートグリッパーの方向
     */
    protected int getOriginalPlateGripperDirection() {
        return mOriginalPlateGripperDirection;
    }

    /**
     * オリジナルプレートグリッパーの幅を返す(プレート あふれ出し用)<br>
     * @return オリジナルプレートグリッパーの幅
     */
    protected double getOriginalPlateGripperWidth() {
        return mOriginalPlateGripperWidth;
    }

    /**
     * プレート基準点の中心からのオフセット値を(X,Y)の差分で返す
     * 
     * @return プレート基準点の中心からのオフセット値
     */
    public DoubleXyPair getPlateBaseOffset() {
        // Returns null without a plate.
        return hasPlate() ? new DoubleXyPair(mPlateBaseOffsetX, mPlateBaseOffsetY) : null;
    }

    /**
     * オフセット基準となるオブジェクト種別を返す<br>
     * 
     * @return<br>
     *         プレートが設定されている時は設定されたオブジェクト種別<br>
     *         プレートが設定されていない時は -1<br>
     */
    public int getFinishedObjectBaseType() {
        // The anchor getters report -1 or null without a plate, even when a paper exists and the
        // base type is 1.
        return hasPlate() ? mFinishedObjectBaseType : -1;
    }

    /**
     * 開始点の中心からのオフセット値を(X,Y)の差分で返す
     * 
     * @return 開始点の中心からのオフセット値
     */
    public DoubleXyPair getFinishedOffset() {
        return hasPlate() ? new DoubleXyPair(mFinishedOffsetX, mFinishedOffsetY) : null;
    }

    /**
     * 開始点に指定された位置を返す
     * 
     * @return 開始点に指定された位置
     */
    public int getFinishedObjectPoint() {
        return hasPlate() ? mFinishedObjectPoint : -1;
    }

    /**
     * プレートから見た紙面のオフセット値を返す.<br>
     *
     * @return プレートから見た紙面のオフセット値(X,Y)[mm]
     */
    public DoubleXyPair getPlatePaperOffset() {
        // These two getters check only the paper, but the constructor stores the values only when
        // a plate is present too. Without a plate they therefore report the defaults (0, 0) and 0.
        return hasPaper() ? new DoubleXyPair(mPlatePaperOffsetX, mPlatePaperOffsetY) : null;
    }

    /**
     * 指定点のインデックスを返す.<br>
     *
     * @return 指定点のインデックス
     */
    public int getPlatePaperObjectPoint() {
        return hasPaper() ? mPlatePaperObjectPoint : -1;
    }
}
