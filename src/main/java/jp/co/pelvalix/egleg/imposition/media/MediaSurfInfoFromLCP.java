/*
 * Snapshot of one surface's output type, its output, finished and paper sizes and two finished
 * frame sizes, copied from a LayoutReaderFromLCP by read. The getters return the stored values,
 * which stay null, and the type 0, until read is called.
 */
package jp.co.pelvalix.egleg.imposition.media;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;

/**
 * MediaSurfInfoのLayoutCreatorクラスより作成する実装クラスです。<br>
 * <br>
 *
 */
public class MediaSurfInfoFromLCP implements MediaSurfInfo {

	private boolean mIsFront;

	private DoubleXyPair mOutputSize;
	private DoubleXyPair mFinishedSize;
	private DoubleXyPair mPaperSize;
	private int mType;

	/**
	 * Frame size read with index 0 for the same surface; returned when isStandard is true.
	 */
	private DoubleXyPair mFrontFinishedFrameSize = null;
	/**
	 * Frame size read with index 1 for the same surface; returned when isStandard is false.
	 */
	private DoubleXyPair mBackFinishedFrameSize = null;

	/**
	 * コンストラクタ
	 */
	public MediaSurfInfoFromLCP() {
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSurfInfo#getOutputSize()
	 */
	public DoubleXyPair getOutputSize() {
		return mOutputSize;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSurfInfo#getFinishedSize()
	 */
	public DoubleXyPair getFinishedSize() {
		return mFinishedSize;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSurfInfo#getPaperSize()
	 */
	public DoubleXyPair getPaperSize() {
		return mPaperSize;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSurfInfo#getOutputType()
	 */
	public Integer getOutputType() {
		// Each call creates a new Integer box.
		return new Integer(mType);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.media.MediaSurfInfo#getFinishedFrameSize(boolean)
	 */
	public DoubleXyPair getFinishedFrameSize(boolean isStandard) {
		return ( isStandard ? mFrontFinishedFrameSize : mBackFinishedFrameSize);
	}

	/**
	 * 指定面の値を読み込みます。<br>
	 *
	 * @param isFront  表面ならtrue
	 * @param lcp  LayoutCreatorローカルクラス
	 */
	void read(boolean isFront, LayoutReaderFromLCP lcp) {

		// The side flag is stored first because every following lookup passes it, so all values
		// describe the same surface.
		this.mIsFront = isFront;

		mType = lcp.getOutputType(mIsFront);
		mOutputSize = lcp.getOutputSize(mIsFront);
		mFinishedSize = lcp.getFinishedSize(mIsFront);
		mPaperSize = lcp.getPaperSize(mIsFront);
		mFrontFinishedFrameSize = lcp.getFinishedFrameSize(mIsFront, 0);
		mBackFinishedFrameSize = lcp.getFinishedFrameSize(mIsFront, 1);
	}
}
