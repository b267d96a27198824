package jp.co.pelvalix.egleg.coreutil;

/**
 * POD機ごとの設定を提供するためのインターフェイスです。
 * またこのインタフェイスが提供する機能を使用できるか使用できないかを
 * isXXXX(); で指定系メソッドが取得できるようにします。
 * 
 *
 */
public interface PodDeviceInfo {

	/** 単位指定 mm */
	public final static int UNIT_MM = 0;
	/** 単位指定 inch */
	public final static int UNIT_INCH = 1;
	/** 単位指定 point */
	public final static int UNIT_POINT = 2;

	/**
	 * プリントの表示制御
	 * 
	 * @return boolean プリント項目を表示する場合 true
	 */
	public boolean isVisiblePrint();

	/**
	 * Copies の表示制御
	 * 
	 * @return boolean Copies項目を表示する場合 true
	 */
	public boolean isVisiblePrintCopies();

	/**
	 * Both Side の表示制御
	 * 
	 * @return boolean Both Side項目を表示する場合 true
	 */
	public boolean isVisiblePrintBothSide();

	/**
	 * Media Size の表示制御
	 * 
	 * @return boolean Media Size項目を表示する場合 true
	 */
	public boolean isVisiblePrintMediaSize();

	/**
	 * Media Type の表示制御
	 * 
	 * @return boolean Media Type項目を表示する場合 true
	 */
	public boolean isVisiblePrintMediaType();

	/**
	 * OutTrayの表示制御
	 * 
	 * @return boolean OutTray項目を表示する場合 true
	 */
	public boolean isVisiblePrintOutTray();

	/**
	 * Resolutionの表示制御
	 * 
	 * @return boolean Resolution項目を表示する場合 true
	 */
	public boolean isVisiblePrintResolution();

	/**
	 * HalfToneの表示制御
	 * 
	 * @return boolean HalfTone項目を表示する場合 true
	 */
	public boolean isVisiblePrintHalfTone();

	/**
	 * Collateの表示制御
	 * 
	 * @return boolean collate項目を表示する場合 true
	 */
	public boolean isVisiblePrintCollate();

	/**
	 * PDF項目の表示制御
	 * 
	 * @return boolean PDF項目を表示する場合 true
	 */
	public boolean isVisiblePdf();

	/**
	 * 見開き項目の表示制御
	 * 
	 * @return boolean 見開き項目を表示する場合 true
	 */
	public boolean isVisibleSpread();

	/**
	 * カラーの表示制御
	 * 
	 * @return boolean　カラー項目を表示する場合 true
	 */
	public boolean isVisibleColor();

	/**
	 * プリント部数の範囲値を返します。
	 * 
	 * @return IntegerRange プリント部数の範囲値。
	 */
	public IntegerRange getPrintCopiesRange();

	/**
	 * JOB機能両面印刷の文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintBothSideItems();

	/**
	 * JOB機能解像度の文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintResolutionItems();

	/**
	 * JOB機能網点スクリーンの文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintHalfToneItems();

	/**
	 * JOB機能排紙ステーションの文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintOutTrayItems();

	/**
	 * JOB機能用紙サイズの文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。<BR>
	 * 
	 * @param unit
	 *            プリントメディアサイズの単位を指定します。<BR>
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintMediaSizeItems(int unit);

	/**
	 * JOB機能用紙種類の文言とIDを関連付けした値を返します。 このIDはOFAに渡す値に使用されます。<BR>
	 * idは「XXXX_XXXX_****」という形式のIDですが、ユニークなIDとして解釈されます。
	 * 
	 * @return PodUiItem
	 */
	public PodUiItem[] getPrintMediaTypeItems();
	
	/**
	 * vendorの値を返します
	 * 
	 * @return vendor
	 */
	public String getVendor();
	
	/**
	 * typeの値を返します
	 * 
	 * @return type
	 */
	public String getType();
	
	/**
	 * submitの値を返します
	 * 
	 * @return submit
	 */
	public String getSubmit();
	
	/** 
	 * hostの値を返します
	 * 
	 * @return host
	 */	
	public String getHost();
}
