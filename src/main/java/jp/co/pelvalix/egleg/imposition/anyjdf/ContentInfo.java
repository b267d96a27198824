package jp.co.pelvalix.egleg.imposition.anyjdf;

/**
 * コンテンツ情報: the page a content is placed on and the RIP type of its file.
 */
public class ContentInfo {

	/** 配置先ページNo. */
	private String mPageNo;

	/** RIP種別 */
	private String mRipType;

	/**
	 * The page number is held as text, exactly as set. Nothing is parsed here.
	 */
	public String getPageNo() {
		return mPageNo;
	}

	public void setPageNo(String pageNo) {
		mPageNo = pageNo;
	}

	public void setRipType(String ripType) {
		mRipType = ripType;
	}
}
