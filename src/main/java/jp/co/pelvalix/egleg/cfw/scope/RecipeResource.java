/*
 * Common contract for a single resource element. It adds to RecipeElement a type and name, a place
 * in a parent/child tree, partition and reference handling, and many kind checks. A kind can be
 * tested with an is... method and, for several kinds, narrowed with a to... method that returns a
 * narrower interface such as RecipeRunList or RecipeLayout and declares
 * WrongRecipeElementTypeException.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.util.Map;

/**
 *  JDFResourceまたは、JDF/AMMxML要素一つを表す。
 * 
 */
public interface RecipeResource extends RecipeElement{

	/**
	 * Each constant takes the next number from RecipeStatus's shared static counter when this
	 * interface is initialized. The four are distinct from each other and from RecipeProcess's
	 * constants, but their int values depend on which interface loads first.
	 */
	public static RecipeStatus STAT_UNAVAILABLE = new RecipeStatus();
	public static RecipeStatus STAT_DRAFT       = new RecipeStatus();
	public static RecipeStatus STAT_AVAILABLE   = new RecipeStatus();
	public static RecipeStatus STAT_INCOMPLETE  = new RecipeStatus();

	/**
	 * RecipeResourceのタイプを取得する
	 * @return タイプ
	 */
	String getType();

	/**
	 * RecipeResourceが親リソースか否かを取得する。
	 * <Layout> 対 <RunList>など、リソースに追加されているのは論理的にはリソースの一部分であるけれども、データの構造上は親子関係になっている場合。
	 * そのResourceが子ども以外のリソースなのか否かを返す。
	 * @return 子供以外のリソース
	 */
	boolean isResourceRoot();

	/**
	 * 子ども以外のリソースを取得する。
	 * @return 子供以外のリソース
	 */
	RecipeResource getRootResource();

	/**
	 * (JDFResourceLinkを介して)親のリソースの出力の径路を取得する
	 * そのResourceの親要素を返す。RecipeRootの場合、かならずnullを返す。	 * 
	 * @return 親のRecipeResourceクラス
	 */
	RecipeResource getParentResource();

	/**
	 * リーフリソースか否かを判定する
	 * @return リーフリソースか否か
	 */
	boolean isLeaf();

	/**
	 * リソース名（Namespaceなし）を返す
	 * Resourceの表記名を返す
	 * @return リソースの名前
	 */
	String getName();

	/**
	 * 自分の階層身の子供のRecipeResource配列を取得する。
	 * @return RecipeResourceの配列
	 */
	RecipeResource[] getChildren();

	/**
	 * 子供を追加する
	 * @param rawResource JDF要素の<Resource>
	 */
	void	appendChildResource(RecipeResource rawResource);

	/**
	 * 各JDFの属性を表す部分IDと部分IDの値を表す部分IDを取得する。{これはRecipeRoot側でセットする必要あり}
	 * @return Partの属性名と属性値からなるHashMap 
	 */
	Map getPartIDMap();
	
	/**
	 * RunListか否か調べる
	 * @return RunListか否か
	 */
	boolean isRunList();
	
	/**
	 * RunListにキャストする
	 * @return RunList
	 */
	RecipeRunList toRunList() throws WrongRecipeElementTypeException;
	
	/**
	 * プレビューにキャストする
	 * @return Preview
	 */
	RecipePreview toPreview() throws WrongRecipeElementTypeException;
	
	/**
	 * レイアウトか否か調べる
	 * @return レイアウトか否か
	 */
	boolean isLayout();
	
	/**
	 * isPreview and isSurface pair with toPreview and toSurface; isColor has no matching to-method
	 * in this interface.
	 */
	boolean isPreview();
	boolean isSurface();
	RecipeSurface toSurface() throws WrongRecipeElementTypeException;
	boolean isColor(); 
	
	void	setID(String id);

	RecipeResource[] getDeepChildren(String processUsage);
	boolean isProcessedDocument();
	boolean isApprovalSuccess();
	boolean isLCPLayout();
	RecipeProcessedDocument toProcessedDocument() throws WrongRecipeElementTypeException;
	RecipeApprovalSuccess toApprovalSuccess() throws WrongRecipeElementTypeException;
	RecipeExposedMedia toExposedMedia() throws WrongRecipeElementTypeException;
	RecipeLCPLayout toLCPLayout() throws WrongRecipeElementTypeException;	
	RecipeResource addPartition(Map attributes);
	RecipeResource[] getRefResources();
	/**
	 * Returns RecipeReference objects, each holding a target type, ref ID, sub-ref ID and part
	 * map.
	 */
	RecipeReference[] getReferences();
	RecipeResource normalizePartition(RecipeResource motherResource);
	boolean isColorPool();
	RecipeLayout toLayout() throws WrongRecipeElementTypeException;
	RecipeColorPool toColorPool() throws WrongRecipeElementTypeException;
	boolean isAutoSpreadParams();
	boolean isColorSpaceConversionParams();
	boolean isScrPDLInterpretingParams();
	/**
	 * isMedia, isFileSpec, isSpotConversionOption and isDevice have no matching to-method, so such
	 * resources stay typed as RecipeResource.
	 */
	boolean isMedia();
	boolean isFileSpec();
	boolean isSpotConversionOption();
	boolean isDevice();
	/**
	 * RecipeAutoSpreadParams and RecipeInspectionParams do not extend RecipeResource, so this
	 * conversion and toInspectionParams leave the resource API behind.
	 */
	RecipeAutoSpreadParams toAutoSpreadParams() throws WrongRecipeElementTypeException;
	boolean isInspectionParams();
	RecipeInspectionParams toInspectionParams() throws WrongRecipeElementTypeException;	
	boolean isColorSpaceConversionOp();
	boolean isScrPolishedInputParams();
	boolean isScrPDFCorrectionParams();
	boolean isScrVersioningParams();
	boolean isCheckOutputIntent();
	boolean isScrCertifyProfile();
	boolean isScrJpegOption();
	boolean isRippedFileSpec();
	
	boolean isScrRGB2CMYKOp();
	boolean isScrCMYK2CMYKOp();
	boolean isScrRGB2RGBOp();
	boolean isScrCMYK2RGBOp();
	boolean isScrDotGain();
	boolean isScrImpositionParams();
	/**
	 * Narrows to RecipeCSCP, which exposes the destination color space and an RGB flag.
	 */
	RecipeCSCP toCSCP() throws WrongRecipeElementTypeException;
   boolean isMultiPagePDFOption();
   boolean isPPFOption();
   boolean isUsePdfMerge();

}
