package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * Layout情報取得インターフェース
 * [注]レイアウトエレメント以外の情報取得はサポートしない
 */
public interface LayoutReader {

	/**
	 * index初期化(SGX用)
	 * 
	 * 折丁順Indexの初期化。
	 * このメソッドをコールすると内部のインデックスポインタを初期化し、
	 * 最初の折丁Indexを示す。
	 *
	 */
	public void initializeIndex();

	/**
	 * 閉じ方向を取得する
	 * <ul>
	 *    <li>LayoutIndex.BINDING_DIRECTION_LEFT_LEFT</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_LEFT_RIGHT</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_LEFT_TOP</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_LEFT_BOTTOM</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_RIGHT_LEFT</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_RIGHT_RIGHT</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_RIGHT_TOP</li>
	 *    <li>LayoutIndex.BINDING_DIRECTION_RIGHT_BOTTOM</li>
	 * </ul>
	 *
	 * @return 閉じ方向を返す
	 */
	public int getBindingDirection();

	/**
	 * ImpositionNameを取得する
	 *
	 * @return ImpositionNameを返す
	 */
	public String getImpositionName();

	/**
	 * 物理ページの最大ページ番号を取得する
	 *
	 * @return 物理ページの最大ページ番号を返す
	 */
	public int getMaxPageNo();

	/**
	 * デフォルトの製品サイズを取得する
	 *
	 * @return デフォルトの製品サイズを返す
	 */
	public DoubleXyPair getDefaultPageSize();

	/**
	 * 次の折丁が存在するかを取得する(SGX用)
	 *
	 * @return true: 折丁がある
	 */
	public boolean hasNextSigature();

	/**
	 * 次の折丁へインデックスを移動(SGX用)
	 *
	 */
	public void nextSignature();

	/**
	 * 折丁の累積パターンを取得する
	 *
	 * @return 累積パターンを返す
	 */
	public IntXyPair getSignatureNumberUp();

	/**
	 * 折丁番号を取得する
	 *
	 * JDFの他の属性にはないが、例えば折丁番号1の折丁が1つ目にない場合でも
	 * それを探すのは困難。
	 * そのため見つけやすいように属性を用意する。
	 * ただし、折った後の順で折丁は並んでいること。
	 * 1, 3.5, 2 のように中間挿入が起きていても可とする
	 *
	 * @return 折丁番号を返す
	 */
	public int getSignatureNo();

	/**
	 * 折丁セット番号を取得する
	 *
	 * 折丁セットとは複数の折丁を指定SGに対し、複数割りつけたものを1セットとしたもの。
	 *
	 * @return 折丁セット番号を返す
	 */
	public int getSignatureSetNo();

	/**
	 * 指定SGのインデックスを取得する
	 * <ul>
	 *    <li>SignatureInfo#getMaxPageNo()</li>
	 *    <li>LayoutIndex.getSignatureNo</li>
	 *    <li>LayoutIndex.getSignatureSetNo</li>
	 * </ul>
	 *
	 * @return 指定SGのインデックスを返す
	 */
	public int getSignatureID();

	/**
	 * 表面が存在するかを取得する
	 *
	 * @return 表面が存在する場合は true
	 */
	public boolean hasFrontSurface();

	/**
	 * 裏面が存在するかを取得する
	 *
	 * @return 裏面が存在する場合は true
	 */
	public boolean hasBackSurface();

	/**
	 * 面（表面／裏面）の紙サイズを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙サイズを返す
	 */
	public DoubleXyPair getPaperSize(boolean front);

	/**
	 * 面（表面／裏面）の紙基準位置を取得する
	 *
	 * 仕上がり左下（上裏面一致⇒裏面鏡像のまま）を中心とする紙サイズの基準位置の座標。
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙基準位置を返す
	 */
	public DoubleXyPair getPaperBasePoint(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりサイズ
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりサイズを返す
	 */
	public DoubleXyPair getFinishedSize(boolean front);

	/**
	 * 面（表面／裏面）のLayerElement情報のインデックス初期化
	 *
	 * @param front 表面を指定した場合は true
	 */
	public void initializeObjectLayoutIndex(boolean front);

	/**
	 * 面（表面／裏面）の次のLayerElementが存在するかを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return true: LayerElementが存在する場合
	 */
	public boolean hasNextObjectLayout(boolean front);

	/**
	 * 面（表面／裏面）のLayerElementへインデックスを移動
	 *
	 * @param front 表面を指定した場合は true
	 */
	public void nextObjectLayout(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトタイプを取得
	 * <ul>
	 *    <li>ContentsRunList</li>
	 *    <li>MarkRunList</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトタイプを返す
	 */
	public int getObjectType(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトのサイズを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトのサイズを返す
	 */
	public DoubleXyPair getObjectSize(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトのオフセットを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトのオフセットを返す
	 */
	public DoubleXyPair getObjectOffset(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトのクリッピング左座標を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトのクリッピング左座標を返す
	 */
	public DoubleXyPair getObjectClipMin(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトのクリッピング右座標を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトのクリッピング右座標を返す
	 */
	public DoubleXyPair getObjectClipMax(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトの喰い出し左座標を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトの喰い出し左座標を返す
	 */
	public DoubleXyPair getObjectCreepMin(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりオブジェクトの喰い出し右座標を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトの喰い出し右座標を返す
	 */
	public DoubleXyPair getObjectCreepMax(boolean front);

	/**
	 *面（表面／裏面）の仕上がりオブジェクトの回転角を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりオブジェクトの回転角を返す
	 */
	public double getObjectDegree(boolean front);

	/**
	 * 面（表面／裏面）のObjectTypeがContentsRunListの場合のPageNoを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のObjectTypeがContentsRunListの場合のPageNoを返す
	 */
	public int getPageNo(boolean front);

	/**
	 * 面（表面／裏面）の開いた時の左下ページ位置を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の開いた時の左下ページ位置を返す
	 */
	public IntXyPair getPagePosition(boolean front);

	/**
	 * 面（表面／裏面）のObjectTypeがMarkRunListの場合のContentsIDを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 取得に成功した場合にContentsIDを返す。見つからない場合は、null
	 */
	public Integer getContentsID(boolean front);

	/**
	 * 面（表面／裏面）のObjectTypeがMarkRunListの場合のマーク詳細情報を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return SigMarkInfoReaderインスタンスを返す
	 */
	public SigMarkInfoReader getMarkOrgInfo(boolean front);

	/**
	 * 開始折丁Noを取得
	 *
	 * @return 開始折丁Noを返す
	 */
	public int getSignatureStartNo();

	/**
	 * ワークスタイルを取得する
	 * <ul>
	 *    <li>LayoutAccessor#WORK_STYLE_BACK_UP</li>
	 *    <li>LayoutAccessor#WORK_STYLE_TUMBLE</li>
	 * </ul>
	 *
	 * @return ワークスタイルを返す
	 */
	public int getWorkStyle();

	/**
	 * 分版のNumberUp情報を取得
	 *
	 * @return 分版のNumberUp情報を返す
	 */
	public IntXyPair getSeparationID();


	/**
	 * 面（表面／裏面）の出力フォーマットサイズを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の出力フォーマットサイズを返す
	 */
	public DoubleXyPair getOutputSize(boolean front);

	/**
	 * 面（表面／裏面）の出力フォーマット基準点を取得する
	 * 仕上がり左下(表裏一致しているため裏面鏡像のまま)を中心とするOutputFormatサイズの基準位置の座標
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の出力フォーマット基準点を返す
	 */
	public DoubleXyPair getOutputBasePoint(boolean front);

	/**
	 * 面（表面／裏面）の出力のタイプを取得する
	 * <ul>
	 *    <li>LayoutIndex.OUTPUT_TYPE_COMPOSITE</li>
	 *    <li>LayoutIndex.OUTPUT_TYPE_SEPARATION</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の出力のタイプを返す
	 */
	public int getOutputType(boolean front);

	/**
	 * 面（表面／裏面）の断ち落とし代を取得する
	 * <ul>
	 *    <li>0: 上</li>
	 *    <li>1: 東</li>
	 *    <li>2: 下</li>
	 *    <li>3: 西</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の断ち落とし代を返す
	 */
	public double[] getBleedSize(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりフレームサイズを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @param frameIndex フレームインデックス
	 * @return 面（表面／裏面）の仕上がりフレームサイズを返す
	 */
	public DoubleXyPair getFinishedFrameSize(boolean front, int frameIndex);

	/**
	 * 面（表面／裏面）の仕上がりフレームオフセットを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @param frameIndex フレームインデックス
	 * @return 面（表面／裏面）の仕上がりフレームオフセットを返す
	 */
	public DoubleXyPair getFinishedFrameOffset(boolean front, int frameIndex);

	/**
	 * 面（表面／裏面）の仕上がりフレーム断ち落とし代を取得する
	 * <ul>
	 *    <li>0: 上</li>
	 *    <li>1: 東</li>
	 *    <li>2: 下</li>
	 *    <li>3: 西</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @param frameIndex フレームインデックス
	 * @return 面（表面／裏面）の仕上がりフレーム断ち落とし代を返す
	 */
	public double[] getFinishedFrameBleedSize(boolean front, int frameIndex);

	/**
	 * 面（表面／裏面）の余白サイズを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @param index INTERVAL_TYPE_CENTER/LEFT/RIGHT
	 * @param horizontal true:横方向 / false:縦方向
	 * @return 横方向/縦方向の余白サイズ
	 */
	public double getWhiteMargin(boolean front, boolean horizontal, int index);

	/**
	 * 面（表面／裏面）の見開きマージンを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @param index INTERVAL_TYPE_CENTER/LEFT/RIGHT
	 * @param horizontal true:横方向 / false:縦方向
	 * @return 横方向/縦方向の見開きマージン
	 */
	public double getSpreadMargin(boolean front, boolean horizontal, int index);

	/**
	 * WhiteMargin/SpreadMarginの数を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @param horizontal true:横方向 / false:縦方向
	 * @return WhiteMargin/SpreadMarginの数を返す
	 */
	public int getSpreadMarginNum(boolean front, boolean horizontal);

	/**
	 * DotGain使用可否
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のDotGainを使用する場合はtrue
	 */
	public boolean isUseDotGain(boolean front);

	/**
	 * OffsetControl情報を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return OffsetControl情報を返す。画質オフセットの指定がない場合はnullを返す。
	 */
	public HashMap getOffsetControl(boolean front);

	/**
	 * Bottling情報を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return Bottling情報を返す。画質オフセットの指定がない場合はnullを返す。
	 */
	public HashMap getBottlingInfo(boolean front);

	/**
	 * 面（表裏）プレートサイズを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表裏）プレートサイズを返す
	 */
	public DoubleXyPair getPlateSize(boolean front);

	/**
	 * 面（表裏）プレート基準点を取得する
	 *
	 * プレートサイズの左下(表裏一致しているため裏面鏡像のまま)を中心とするプレートサイズの基準位置の座標。
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表裏）プレート基準点を返す
	 */
	public DoubleXyPair getPlateBasePoint(boolean front);

	/**
	 * 面（表面／裏面）の原版プレートのグリッパ幅を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の原版プレートのグリッパ幅を返す
	 */
	public double getOriginalPlateGripperWidth(boolean front);

	/**
	 * 面（表面／裏面）の原版プレートのグリッパ方向を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の原版プレートのグリッパ方向を返す
	 */
	public int getOriginalPlateGripperDirection(boolean front);

	/**
	 * 面（表面／裏面）のプレートのグリッパ幅を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のプレートのグリッパ幅を返す
	 */
	public double getPlateGripperWidth(boolean front);

	/**
	 * 面（表面／裏面）のプレートのグリッパ方向を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のプレートのグリッパ方向を返す
	 */
	public int getPlateGripperDirection(boolean front);

	/**
	 * 面（表面／裏面）の原版プレートのグリッパ方向を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の原版プレートのグリッパ方向を返す
	 */
	public int getPjobPlateGripperDirection(boolean front);

	/**
	 * 面（表面／裏面）の原版プレートのグリッパ幅を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の原版プレートのグリッパ幅を返す
	 */
	public double getPjobPlateGripperWidth(boolean front);

	/**
	 * 面（表面／裏面）の原版プレートの中心点からのオフセットを取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の原版プレートの中心点からのオフセットを返す
	 */
	public DoubleXyPair getPjobPlateCenterOffset(boolean front);

	/**
	 * 面（表面／裏面）の仕上がり／紙の基準位置を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がり／紙の基準位置を返す
	 */
	public int getPjobFinishedLocationTarget(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりのオフセットを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりのオフセットを返す
	 */
	public DoubleXyPair getPjobFinishedOffset(boolean front);

	/**
	 * 面（表面／裏面）の仕上がりのポジションを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の仕上がりのポジションを返す
	 */
	public int getPjobFinishedPosition(boolean front);

	/**
	 * 面（表面／裏面）の紙に対してのグリッパ方向を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙に対してのグリッパ方向を返す
	 */
	public int getPjobPaperGripperDirection(boolean front);

	/**
	 * 面（表面／裏面）の紙に対してのグリッパ幅を取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙に対してのグリッパ幅を返す
	 */
	public double getPjobPaperGripperWidth(boolean front);

	/**
	 * 面（表面／裏面）の紙に対してのオフセットを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙に対してのオフセットを返す
	 */
	public DoubleXyPair getPjobPaperOffset(boolean front);

	/**
	 * 面（表面／裏面）の紙のポジションを取得
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）の紙のポジションを返す
	 */
	public int getPjobPaperPosition(boolean front);

}
