package jp.co.pelvalix.egleg.coreutil;

/**
 * Holds a resolution, a shape and an SGD name.
 */
public class SPM{

    private String mResolution;
    private String mShape;
    private String mSgd;


    /**
     * 解像度を設定する。
     *
     * @param resolution 解像度
     */
    public void setResolution(String resolution){
    	mResolution = resolution;
    }

    /**
     * 解像度を取得する。
     *
     * @return 解像度
     */
    public String getResolution(){
    	return mResolution;
    }

    /**
     * 変換SGD名称を設定する。
     *
     * @param shape 変換SGD名称
     */
    public void setShape(String shape){
    	mShape = shape;
    }

    /**
     * 変換SGD名称を取得する。
     *
     * @return 変換SGD名称
     */
    public String getShape(){
    	return mShape;
    }

    /**
     * SGD名称を設定する。
     *
     * @param sgd SGD名称
     */
    public void setSgd(String sgd){
    	mSgd = sgd;
    }

    /**
     * SGD名称を取得する。
     *
     * @return SGD名称
     */
    public String getSgd(){
    	return mSgd;
    }
}
