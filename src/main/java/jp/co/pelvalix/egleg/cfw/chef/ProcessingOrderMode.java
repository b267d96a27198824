/*
 * Defines three shared processing order modes, page, page and surface, and surface, identified by
 * name; createMode maps a string to one of these instances and isTrue compares names. The
 * force-keep-order flag lives on the shared instance, so setting it through any holder changes it
 * for every user of that mode.
 */
package jp.co.pelvalix.egleg.cfw.chef;

/**
 * 処理順モード制御クラス
 */

public class ProcessingOrderMode {

	public static final ProcessingOrderMode PageOrder = new ProcessingOrderMode("PageOrder");
	public static final ProcessingOrderMode PageAndSurface = new ProcessingOrderMode("PageAndSurface");
	public static final ProcessingOrderMode SurfaceOrder = new ProcessingOrderMode("SurfaceOrder");

    private String mMode 			= null;


    private boolean mForceKeepOrder  = true;

    /**
     *	コンストラクタ
	 *	@param aMode                   状態名
	 */
	private ProcessingOrderMode(String aMode){
		this.mMode   				= aMode;
	}

    /**
     * 状態を確認
     * @param arg                確認させたい状態のクラス
     * @return 同じ状態ならtrue
     */
    public boolean isTrue (ProcessingOrderMode arg){
    	// Compares names exactly, case included.
    	return arg.mMode.equals(this.mMode);
    }

    public boolean isTrue (String arg){
    	// Case is ignored, and null is never a match.
    	return (arg!=null) ? (arg.equalsIgnoreCase(mMode)) : false;
    }

    /**
     * 状態名
     */
    public String toString(){
    	return this.mMode;
    }


    /**
     * 処理順を強制的に維持するかのフラグを設定する。
     * @param forceKeepOrder 処理順を強制的に維持するかのフラグ
     */
    public void setForceKeepOrder(boolean forceKeepOrder) {
        this.mForceKeepOrder = forceKeepOrder;
    }

    /**
     * 処理順を強制的に維持するかのフラグを取得する。
     * @return 処理順を強制的に維持するかのフラグ
     */
    public boolean isForceKeepOrder() {
        return this.mForceKeepOrder;
    }

    /**
     * 文字列から作成
     *
     * @param mode 処理順モード
     * @return ProcessingOrderModeのインスタンス
     */
    public static ProcessingOrderMode createMode(String mode) {
        ProcessingOrderMode poMode = null;
        // Matching ignores case, so pageorder returns PageOrder; null or an unknown name returns
        // null, not a new instance.
        if (mode != null) {
            if (ProcessingOrderMode.PageOrder.isTrue(mode)) {
                poMode = ProcessingOrderMode.PageOrder;
            } else if (ProcessingOrderMode.PageAndSurface.isTrue(mode)) {
                poMode = ProcessingOrderMode.PageAndSurface;
            } else if (ProcessingOrderMode.SurfaceOrder.isTrue(mode)) {
                poMode = ProcessingOrderMode.SurfaceOrder;
            }
        }
        return poMode;
    }


}
