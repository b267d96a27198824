/*
 * Link between a process and a resource or another process. It exposes the referenced ID and type,
 * direction, process usage and sub-reference ID, plus one Map per referenced part. The is...
 * methods classify the link by the kind of target it points at.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.util.Map;

/** 
 RecipeProcessesとRecipeResources、RecipeProcessesとRecipeProcesses間のリンクを表す。<br>
 * RecipeProcessesとRecipeResources間をリンクするRecipeResourceLinkは、<br>
 * JDFのResourceLinkかResourcePoolのいずれかによって参照されるRecipeResourceLinkのどちらかが構成される。<br>
 * 
 * RecipeResourceLinkを基準に考えるとオリジナルのJDFでは、<br>
 * RecipeResourceLinkLinkがInputの場合、Output時はそのRecipeResourceLink自身を指すResourceLinkがある。<br>
 * OutputRecipeResourceLinkがSTAT_INPROGRESSのときは、すなわちそのリンクが少なくとも出力済みを意味する。<br>
 * このときは、このRecipeResourceLinkが出力したRecipeResourceの情報を、InputRecipeResource側から取得する。<br>
 * したがって、CombinedProcessや、BinderソフトウェアによるRunListの結合などで、中間データを隠蔽することはできない。<br> 
 * JDFを受け取るソフトウェアはResourceLinkPoolを参照できるソフトウェアである<br>
 * 一次的にはResourceLinkPoolに影響を受けることなく、RecipeProcessesとRecipeResourcesのInput/Outputを区別することができる。<br>
 *
 * RecipeResourceLink（リンク-リンク先の関係始点-終点の関係）<br>
<br> 
 if (RecipeResourceLink.isInput() = true)<br>
{<br>
		Start:Item:End = Resource:item:Process<br>
}<br>
else<br>
{<br>
	Start:Item:End = Process:item:Resource<br>	
}<br>
}<br>
 * 
 */

public interface RecipeResourceLink {

    String getRefID(); //RefIDを返します	
    String getTargetType(); //Resourceタイプを返します
    boolean isInput(); // Input or Outputを判定します
    String getProcessUsage();
    String getSubRefID(); // SubRefIdを返す
    Map[]  getPartMap(); // Refで指定したResource内の任意の部分群を取得する。　* 1ResourceLink-1Ref-Nparts
    void remove();

    /**
     判定用コード */
    boolean isDocument();    
    boolean isRunListLink();
    boolean isDeviceLink();
    boolean isDigitalPrintingParamsLink();
    boolean isRenderingParamsLink();
    boolean isColorSpaceConversionParamsLink();
    boolean isLayoutLink();
    boolean isProcessedDocumentLink();
    boolean isApprovalSuccessLink();
    /**
     * Like isDocument, these two names lack the Link suffix used by the other checks.
     */
    boolean isColorPool();
    boolean isExposedMedia();
    boolean isInformationParamsLink();

	 /**
	  * RecipeResourceLink does not extend RecipeElement, so these are its own accessors;
	  * setAttribute here returns void, unlike RecipeElement's String-returning form.
	  */
	 void setAttribute(String attribute, String value);
	 String getAttribute(String attribute);
	 boolean hasAttribute(String attribute);
}
