/*
 * Holds one signature's identifiers and at most two surface layouts, keyed by a front/back flag.
 * Paper, finished-frame and spread-margin settings are forwarded to the chosen surface. Everything
 * is written through a LayoutWriter between setSignatureLayout and endSignatureLayout, and a sheet
 * status is derived from the surfaces. Surfaces must be added before the per-side setters are
 * called, because a setter for a side that is not in the map does nothing. Writing and status
 * checks visit the surfaces in HashMap iteration order.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SpreadMargin;

/**
 * ImpositionLayout.jdf化するための情報を格納する。
 * SignatureLayoutレベルの情報。
 * ImpositionLayoutレベルの情報はJdfCreatorを介して取得する
 * <br>
 */
public class SignatureLayout {


    //------------------メンバー変数------------------//

    /**
     * SignatureLayoutID
     */
    private int mSignatureSetNo = 1;

    /**
     * SignatureLayoutのSetIndex内でのID
     */
    private int mSignatureNoInSignatureSet = 1;

    /**
     * Signまたはjobパートのシグネチャ識別番号（JDFのロケーター用）
     */
    private int mSignatureID = 1;

    /**
     * 表裏ごとのSurfaceLayout格納リスト
     * <SurfaceLayout>
     */
    private Map mSurfaceMap;

    /**
     * Work style, separated ID and number-up are not used here except to pass them unchanged to
     * LayoutWriter.setSignatureLayout.
     */
    private int mWorkStyle = 0;
    private IntXyPair mSeparatedID = null;
    private IntXyPair mNumberUp = null;

    
    //------------------コンストラクタ------------------//		

    /**
     * コンストラクタ
     * @param sigID 
     * @param sigSetNo 
     * @param sigIndexNo 
     * @param workStyle
     * @param separatedID 
     * @param numberUp
     */
    public SignatureLayout(int sigID, int sigSetNo, int sigIndexNo, 
            int workStyle, IntXyPair separatedID, IntXyPair numberUp){
        mSignatureNoInSignatureSet = sigIndexNo;
        mSignatureSetNo = sigSetNo;
		// The map is created here, so adding, writing and status checks never meet a null map,
		// even before any surface is added.
		mSurfaceMap = new HashMap();
        this.mWorkStyle = workStyle;
        this.mSeparatedID = separatedID;
		mSignatureID = sigID;
        this.mNumberUp = numberUp;
    }
    //----------------メソッド----------------//		

    /**
     * SurfaceLayoutを自身に追加する
     * @param surfaceData SurfaceLayout
     * @param isFront 表印面の場合true、裏印面の場合false
     */
    protected void addSurfaceLayout(SurfaceLayout surfaceData, boolean isFront){
        // Keying on the Boolean allows one surface per side. Adding the same side again replaces
        // the earlier surface.
        mSurfaceMap.put(new Boolean(isFront), surfaceData);
    }


    /**
     * 指定されたSurfaceLayoutに、印刷用紙情報を適用する
     * @param isFront 表印面の場合true、裏印面の場合false
     * @param paperSize 用紙サイズ
     * @param basePoint Basepoint
     */
    protected void setPaperInfo(boolean isFront, DoubleXyPair paperSize, DoubleXyPair basePoint){
        SurfaceLayout target = null;
        // When no surface exists for this side, the paper information is dropped without error.
        target = getSurface(isFront);
        if(target != null){
            target.setPaperInfo(paperSize, basePoint);
        }
    }


    /**
     * 指定されたSurfaceLayoutに、仕上がり枠ボックス情報を適用する
     * @param isFront 表印面の場合true、裏印面の場合false
     * @param frameSize 仕上がり枠サイズ
     * @param frameOffset 仕上がり枠オフセット
     * @param bleed ブリード幅
     */
    protected void setFinishedFrame(boolean isFront, 
            DoubleXyPair frameSize, DoubleXyPair frameOffset, double[] bleed){
        SurfaceLayout target = null;
        target = getSurface(isFront);
        if(target != null){
            target.setFinishedFrame(frameSize, frameOffset, bleed);
        }
    }


    /**
     * 自身の持つSurfaceLayout情報を、指定したLayoutWriterへWriteする
     * @param writer LayoutWriter
     */
    protected void writeSigLayout(LayoutWriter writer){
        // The signature header is written first. Each surface writes its own block.
        // endSignatureLayout closes the signature, so surface output always sits between these two
        // calls.
        writer.setSignatureLayout(mSignatureID, mSignatureSetNo, mSignatureNoInSignatureSet, mWorkStyle, 
                mSeparatedID, mNumberUp);
        Iterator itr = mSurfaceMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry)itr.next();
            SurfaceLayout surface = (SurfaceLayout)entry.getValue();
            if(surface != null){
                surface.writeSurfaceLayout(writer);
            }
        }
        writer.endSignatureLayout();
    }


    /**
     * JDFへ書き込んだときの、Signatureの状態をチェックして返す
     * 状態0の印面が見つかった時点で0を返す
     * @return JDFへ書き込んだときのSignatureの状態
     */
    public int checkSheetStatus(){
        int status = 1;
        Iterator itr = mSurfaceMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry)itr.next();
            SurfaceLayout surface = (SurfaceLayout)entry.getValue();
            if(surface != null){
                // Each non-null surface overwrites the running value. For example, surfaces
                // reporting 3 and 1 give whichever is visited last. With no surfaces, the result
                // stays at the initial 1.
                status = surface.checkSurfaceStatus();
            }
            // The zero test sits outside the null check, so a null entry keeps the previous value
            // and the loop continues.
            if(status == 0){
                break;
            }
        }
        return status;
    }

    /**
     * SpreadListデータを格納する
     * @param isFront 表印面の場合true、裏印面の場合false
     * @param isSpreadX Xの場合true、Yの場合false
     * @param spread SpreadMargin
     */
    public void setSpreadMargin(boolean isFront, boolean isSpreadX, SpreadMargin[] spread){
    	// The array is handed to the surface for one axis. If the side is missing, nothing is
    	// stored.
    	SurfaceLayout surface = getSurface(isFront);
    	if(surface != null){
    		surface.setSpreadMargin(isSpreadX, spread);
    	}
    }

    /**
     * 指定したSurfaceLayoutを返す
     * リストに存在しない場合はnullを返す
     * @param isFront 表印面の場合true、裏印面の場合false
     * @return SurfaceLayout
     */
    private SurfaceLayout getSurface(boolean isFront){
        SurfaceLayout target = null;
        // Returns null both when the side was never added and when null was stored for it.
        if(mSurfaceMap.containsKey(new Boolean(isFront))){
            target = (SurfaceLayout)mSurfaceMap.get(new Boolean(isFront));
        }
        return target;
    }

}
