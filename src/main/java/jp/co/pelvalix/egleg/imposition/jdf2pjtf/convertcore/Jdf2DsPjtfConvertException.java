package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

/**
 * Jdf2DsConvert 変換例外
 */
public class Jdf2DsPjtfConvertException extends Exception {
	
	/** 面index */
	private int mSurfaceIndex;
	
	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 * @param surfaceIndex 面index
	 */
	public Jdf2DsPjtfConvertException(String message, int surfaceIndex) {
		super(message);
		// Index of the surface that failed; the constructors without it leave it at 0.
		mSurfaceIndex = surfaceIndex;
	}
	
	/**
	 * コンストラクタ
	 * @param message エラーメッセージ
	 */
	public Jdf2DsPjtfConvertException(String message) {
		super(message);
	}
	
	/**
	 * コンストラクタ
	 */
	public Jdf2DsPjtfConvertException() {
		super();
	}
	
	/**
	 * 面indexを取得する
	 * @return 面index
	 */
	public int getSurfaceIndex() {
		return mSurfaceIndex;
	}
}
