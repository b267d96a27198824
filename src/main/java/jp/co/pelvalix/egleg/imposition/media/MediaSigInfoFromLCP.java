/*
 * Holds media sizes for each surface under the keys "front" and "back", filled by read from a
 * SignatureList. read walks every signature, builds a MediaSurfInfoFromLCP for the front and, when
 * present, the back, and stores each under its key. The getters then look up a surface and
 * delegate to it.
 */
package jp.co.pelvalix.egleg.imposition.media;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureList;

/**
 * MediaSigInfoのLayoutCreatorクラスより作成する実装クラスです。<br>
 * <br>
 *
 */
public class MediaSigInfoFromLCP implements MediaSigInfo {

	/**
	 * Maps "front" or "back" to a MediaSurfInfo; keys are case-sensitive.
	 */
	private Map mSurfMap;

	/**
	 * コンストラクタ
	 */
	public MediaSigInfoFromLCP() {
		mSurfMap = new HashMap();
	}

	/**
	 * 指定surfaceのMediaSurfInfoを返す
	 */
	MediaSurfInfo getSurfInfo(String surface) {
		return (MediaSurfInfo)mSurfMap.get(surface);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo#getOutputSize(String)
	 */
	public DoubleXyPair getOutputSize(String surface) {
		MediaSurfInfo surfInfo = getSurfInfo(surface);
		// An unknown surface name, or a back surface that was never read, yields null.
		return ( (surfInfo == null) ? null : surfInfo.getOutputSize());
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo#getFinishedSize(String)
	 */
	public DoubleXyPair getFinishedSize(String surface) {
		MediaSurfInfo surfInfo = getSurfInfo(surface);
		return ( (surfInfo == null) ? null : surfInfo.getFinishedSize());
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo#getPaperSize(String)
	 */
	public DoubleXyPair getPaperSize(String surface) {
		MediaSurfInfo surfInfo = getSurfInfo(surface);
		return ( (surfInfo == null) ? null : surfInfo.getPaperSize());
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo#getOutputType(String)
	 */
	public Integer getOutputType(String surface) {
		MediaSurfInfo surfInfo = getSurfInfo(surface);
		return ( (surfInfo == null) ? null : surfInfo.getOutputType());
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSigInfo#getFinishedFrameSize(String, boolean)
	 */
	public DoubleXyPair getFinishedFrameSize(String surface, boolean isStandard) {
		MediaSurfInfo surfInfo = getSurfInfo(surface);
		return ( (surfInfo == null) ? null : surfInfo.getFinishedFrameSize(isStandard));
	}

	/**
	 * シグネチャリストから各面の値を読み込みます。<br>
	 *
	 * @param sigList  シグネチャリスト
	 */
	public void read(SignatureList sigList) {

		// Resetting the index lets read walk the same list again. Each signature overwrites the
		// previous one's entries, so the map ends with the last signature's surfaces, though an
		// earlier back surface stays if the last signature has none.
		sigList.initializeIndex();
		while (sigList.hasNextSigature()) {
			sigList.nextSignature();	
			int surfCount = (sigList.hasBackSurface() ? 2 : 1);
			for (int k = 0; k < surfCount; k++) {
				// k = 0 is the front and k = 1 the back.
				boolean isFront = (k != 1);
				setSurfaceInfo(createSurface(isFront, sigList), isFront);
			}
		}
	}

	/**
	 * 値をセットします。
	 */
	void setSurfaceInfo(MediaSurfInfo surfInfo, boolean isFront) {
		String surface = (isFront ? "front"
			: "back");
		mSurfMap.put(surface, surfInfo);
	}

	/**
	 * 指定面のMediaSurfInfoを生成します。<br>
	 *
	 * @param isFront  表面ならtrue
	 * @param lcp  LayoutCreatorローカルクラス
	 */
	private MediaSurfInfo createSurface(boolean isFront, LayoutReaderFromLCP lcp) {

		MediaSurfInfoFromLCP mediaSurfInfo = new MediaSurfInfoFromLCP();
		// The SignatureList serves as the reader, so values come from the signature it points at
		// after nextSignature.
		mediaSurfInfo.read(isFront, lcp);
		return mediaSurfInfo;
	}
}
