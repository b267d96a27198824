package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;

/**
 * アクセサリモデル用の基底クラス
 * 
 */
abstract public class DmnAccessory implements SigMarkInfoReader {
	/**
	 * Stays -1 until setMarkID is called; the parsing constructor never assigns it.
	 */
	int mMarkID = -1;

	boolean mIsDotGain = false;

	boolean mIsUpper = false;

	/**
	 * コンストラクタ
	 * 
	 * @param inAccessory
	 *            Accessory
	 * @throws LcpParseException
	 */
	protected DmnAccessory(Accessory inAccessory) throws LcpParseException {

		if (inAccessory == null) {
			throw new LcpParseException("inAccessory is null.");
		}

		// A null DotGain leaves the default false rather than failing.
		if (inAccessory.getDotGain() != null)
			mIsDotGain = inAccessory.getDotGain();

		String layer = inAccessory.getLayerType();
		if (layer == null) {
			throw new LcpParseException("Accessory has not LayerType.");
		}

		// Only "Above" or "Below" is accepted, ignoring case and surrounding whitespace; any other
		// value, including empty, is rejected.
		if (layer.trim().equalsIgnoreCase("Above")) {
			mIsUpper = true;
		} else if (layer.trim().equalsIgnoreCase("Below")) {
			mIsUpper = false;
		} else {
			throw new LcpParseException("Unknown LayerType. LayerType=" + layer);
		}
	}

	/**
	 * 網点補正
	 * 
	 * @return true : 補正有り , false : 補正無し
	 */
	public boolean isUseDotGain() {
		return mIsDotGain;
	}

	/**
	 * 配置レイヤー
	 * 
	 * @return true : 上 , false : 下
	 */
	public boolean isUpper() {
		return mIsUpper;
	}

	/**
	 * マークID
	 * 
	 * @return マークID
	 */
	public int getMarkID() {
		return mMarkID;
	}

	/**
	 * マークIDをセット
	 * 
	 * @param inId
	 *            マークID
	 */
	public void setMarkID(int inId) {
		mMarkID = inId;
	}

	/**
	 * コピーコンストラクタ
	 * 
	 * @param inAccessory
	 *            複写元となるAccessory
	 */
	DmnAccessory(DmnAccessory inAccessory) {
		// Copies every base field, mark ID included, so a copy keeps the same mark ID.
		mMarkID = inAccessory.mMarkID;
		mIsDotGain = inAccessory.mIsDotGain;
		mIsUpper = inAccessory.mIsUpper;
	}

	/**
	 * Leaves the defaults: mark ID -1, no dot gain, lower layer.
	 */
	protected DmnAccessory() {
		// 派生クラスで各値を設定する
	}

	/**
	 * コピー
	 * 
	 * @return コピー後のインスタンス
	 * @throws Exception
	 *             ラップ例外
	 */
	public abstract DmnAccessory copy() throws Exception;
}
