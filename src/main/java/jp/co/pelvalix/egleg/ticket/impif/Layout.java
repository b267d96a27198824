package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 実装IF 台割IF
 * 
 * 
 */
public abstract interface Layout 
{
	/**
	 * Usage values for setTplUsage and getTplUsage, which take plain strings. The spelling of each
	 * value, including "Arbitary", is the value itself and must be kept exactly as written.
	 */
	public static final String TPL_USAGE_DIVIDED_OUTPUT = "DividedOutput";
	public static final String TPL_USAGE_PJOB_OUTPUT = "PJobOutput";
	public static final String TPL_USAGE_BASIC_OUTPUT = "BasicOutput";
	public static final String TPL_USAGE_PLATE_OUTPUT = "PlateOutput";
	public static final String TPL_USAGE_NONE = "None";
	public static final String TPL_USAGE_ARBITARY = "Arbitary";

	/**
	 * Prepares the layout for use. Call it before other operations if the implementation relies on
	 * it.
	 */
	public abstract void initialize() ;

	/**
	 * Reassigns the IDs of the surfaces reached through the signatures, which each Surface exposes
	 * through getID and setID. Call it again after adding or reordering signatures, sheets or
	 * surfaces.
	 */
	public abstract void renumberSurfaceID() ;

	/**
	 * Getter of 枚葉・パートを返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSignature()}.<br>
	 * Java type of retured value is {@link Signature}[].<br>
	 * </p>
	 * @return 枚葉・パート
	 * 
	 */
	public abstract Signature[] getSignature() ;

	/**
	 * Getter of 枚葉・パートのインデックスofSignature&#91;のi&#93;を返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSignature(int)}.<br>
	 * Java type of retured value is {@link Signature}.<br>
	 * @param i i番目のSignature
	 * </p>
	 * @return 枚葉・パートのインデックスofSignature&#91;のi&#93;
	 * @throws IndexOutOfBoundsException 枚葉・パートのインデックスが範囲を超えている場合
	 * 
	 */
	public abstract Signature getSignature(int i)
		throws IndexOutOfBoundsException;

	/**
	 * 枚葉・パートの個数を返す
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSignatureNum()}.<br>
	 * Java type of retured value is int.<br>
	 * </p>
	 * @return 枚葉・パートの個数
	 * 
	 */
	public abstract int getSignatureNum() ;

	/**
	 * 枚葉・パートを追加する。
	 * <p>
	 * Operation {@link #addSignature(Signature)}.<br>
	 * Java type of 枚葉・パートof枚葉・パートis {@link Signature}.<br>
	 * </p>
	 * @param sig 追加する枚葉・パート
	 * 
	 */
	public abstract void addSignature(Signature sig) ;

	/**
	 * Setter of 枚葉・パートを変更する。
	 * </pre>
	 * <p>
	 * Operation {@link #setSignature(Signature[])}.<br>
	 * Java type of 枚葉・パートis {@link Signature}[].<br>
	 * </p>
	 * @param sig 変更後の枚葉・パート
	 * @throws IllegalArgumentException 引数が不正である場合
	 * 
	 */
	public abstract void setSignature(Signature[] sig) throws IllegalArgumentException;

	/**
	 * Setter of 適用する印刷用のフィルム・プレート TransferCurveセットpoolを変更する。
	 * 
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setTransferCurvePool(TransferCurvePool)}.<br>
	 * Java type of 適用するフィルム・プレート TransferCurveセットpoolis {@link TransferCurvePool}.<br>
	 * </p>
	 * @param newCurvePool 適用するフィルム・プレート TransferCurveセットpool
	 * 
	 */
	public abstract void setTransferCurvePool(TransferCurvePool newCurvePool) ;

	/**
	 * Getter of 適用する印刷用のフィルム・プレート TransferCurveセットpoolを返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getTransferCurvePool()}.<br>
	 * Java type of retured value is {@link TransferCurvePool}.<br>
	 * </p>
	 * @return 適用する印刷用のフィルム・プレート TransferCurveセットpool
	 * 
	 */
	public abstract TransferCurvePool getTransferCurvePool() ;

	/**
	 * SCRBindingDirectionを取得
	 * </pre>
	 * @return SCRBindingDirection
	 * 
	 */
	public abstract String getScrBindingDirection() ;

	/**
	 * SCRBindingDirectionをセット
	 * </pre>
	 * @param newScrBindingDirection SCRBindingDirection
	 * 
	 */
	public abstract void setScrBindingDirection(String newScrBindingDirection) ;

	/**
	 * 冊子のページ数を取得
	 * </pre>
	 * @return 冊子のページ数
	 * 
	 */
	public abstract Integer getBookPageNum() ;

	/**
	 * 冊子のページ数をセット
	 * </pre>
	 * @param newPageNum 冊子のページ数
	 * 
	 */
	public abstract void setBookPageNum(Integer newPageNum) ;

	/**
	 * Getter of 台割名を返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getName()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return 台割名
	 * 
	 */
	public abstract String getName() ;

	/**
	 * Setter of 台割名を変更する。
	 * </pre>
	 * <p>
	 * Operation {@link #setName(String)}.<br>
	 * Java type of 台割名is String.<br>
	 * </p>
	 * @param name 台割名
	 * 
	 */
	public abstract void setName(String name) ;

	/**
	 * Getter of Layout IDを返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getID()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return Layout ID
	 * 
	 */
	public abstract String getID() ;

	/**
	 * Setter of Layout IDを変更する。
	 * </pre>
	 * <p>
	 * Operation {@link #setID(String)}.<br>
	 * Java type of Layout IDis String.<br>
	 * </p>
	 * @param id Layout ID
	 * 
	 */
	public abstract void setID(String id) ;

	/**
	 * 台割取り込み時に台割のLayoutStatusを指定する
	 * </pre>
	 * @param newStatus 台割取り込み時に台割のLayoutStatus  
	 * 
	 */
	public abstract void setStatus(String newStatus) ;

	/**
	 * 台割取り込み時に台割のLayoutStatusを返す
	 * </pre>
	 * @return 台割取り込み時に台割のLayoutStatus  
	 * 
	 */
	public abstract String getStatus() ;

	/**
	 * 面寸法のわからないPageのサイズを検出するための仮面寸法を返す
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getDefaultPageSize()}.<br>
	 * Java type of retured value is double[].<br>
	 * </p>
	 * @return 面寸法のわからないPageのサイズを検出するための仮面寸法
	 * 
	 */
	public abstract double[] getDefaultPageSize() ;

	/**
	 * 面寸法のわからないPageのサイズを検出するための仮面寸法を設定する。
	 * </pre>
	 * <p>
	 * Operation {@link #setDefaultPageSize(double[])}.<br>
	 * Java type of 面寸法のわからないPageのサイズを検出するための仮面寸法is double[].<br>
	 * </p>
	 * @param size 面寸法のわからないPageのサイズを検出するための仮面寸法
	 * 
	 */
	public abstract void setDefaultPageSize(double[] size) ;

	/**
	 * Getter of 台割作成もしくは台割変更バージョン情報を返す。
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getTplVersion()}.<br>
	 * Java type of retured value is TplVersion.<br>
	 * </p>
	 * @return 台割作成もしくは台割変更バージョン情報
	 * 
	 */
	public abstract TplVersion getTplVersion() ;

	/**
	 * Setter of 台割作成もしくは台割変更バージョン情報を変更する。
	 * </pre>
	 * <p>
	 * Operation {@link #setTplVersion(TplVersion)}.<br>
	 * Java type of 台割作成もしくは台割変更バージョン情報is TplVersion.<br>
	 * </p>
	 * @param mVersion 台割作成もしくは台割変更バージョン情報
	 * 
	 */
	public abstract void setTplVersion(TplVersion mVersion) ;

	/**
	 * TPL 使用用途を取得する
	 * </pre>
	 * <BR>
	 * @return TPL 使用用途
	 * 
	 */
	public abstract String getTplUsage() ;

	/**
	 * TPL 使用用途を設定する
	 * </pre>
	 * <BR>
	 * @param newUsage TPL 使用用途
	 * 
	 */
	public abstract void setTplUsage(String newUsage) ;


}
