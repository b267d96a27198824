/*
 * Turns recipe resource and process descriptions into job-side Resource and Process objects.
 * createResourceList sends each RecipeResource through createResource, which builds a typed
 * Resource, drops incomplete or mismatched entries, copies part-divide attributes and recurses
 * into the children. createProcessList looks up each process type in the PluggedProcessMap
 * singleton and builds a Process for each one found. It resolves input and output connection data
 * through short-lived CheckConnectInfo records, then sets each Process's layout-reference flag by
 * tracing upstream from the process that outputs the layout. createLayoutReader picks the first
 * Layout in a built list that yields a LayoutReader; the creator itself keeps no state between
 * calls.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.cfw.chef.ApprovalSuccess;
import jp.co.pelvalix.egleg.cfw.chef.ConnectInfo;
import jp.co.pelvalix.egleg.cfw.chef.ConnectTemplate;
import jp.co.pelvalix.egleg.cfw.chef.Layout;
import jp.co.pelvalix.egleg.cfw.chef.LayoutReader;
import jp.co.pelvalix.egleg.cfw.chef.Parameter;
import jp.co.pelvalix.egleg.cfw.chef.Process;
import jp.co.pelvalix.egleg.cfw.chef.ProcessedDocument;
import jp.co.pelvalix.egleg.cfw.chef.Resource;
import jp.co.pelvalix.egleg.cfw.chef.RunList;
import jp.co.pelvalix.egleg.cfw.chef.Surface;
import jp.co.pelvalix.egleg.cfw.scope.RecipeApprovalSuccess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcessedDocument;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeSurface;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcess;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;
import jp.co.pelvalix.egleg.flc.plug.UnitResourceSet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * レシピ情報からジョブに必要な情報を生成するクラスです。<br>
 * コンストラクタはパッケージローカルです。<br>
 */
public class ProcessJobPartsCreator {

    /**
     * クラス名
     */
    public static final String  CLASS_NAME = "ProcessJobPartsCreator";
    /**
     * デバイス要素名 (JDF)
     */
    private static final String       ELEMENT_DEVICE = "Device";
    /**
     * デバイス要素のフレンドリネーム属性名 (JDF)
     */
    private static final String       ATTR_FRIENDLY_NAME = "FriendlyName";

    /**
     * パッケージローカル コンストラクタ<br>
     */
    ProcessJobPartsCreator() {
    }

    /**
     * 引数のRecipeResource配列をResourceオブジェクトのListに変換します。<br>
     *
     * @param    resource リソースリスト
     * @return   変換後のResourceリスト
     */
    List createResourceList(RecipeResource[] resource) {
        // The method label is only used as the location text of the debug log messages below.
        String method = "createResourceList(TicketResource[])";
        List resourceList = new ArrayList();
        Resource anResouce;
        // The array length is read before the loop, so a null array throws here, while an empty
        // array gives back an empty list.
        LoggerHolder.getLogger().debug(new LogMessage("Create Resource List. Resource count = " + resource.length,
                                                      method, CLASS_NAME));
                                                      
        for (int i = 0; i < resource.length; i++) {
            RecipeResource tr = resource[i];
            // createResource may return null, and such entries are left out, so the list can be
            // shorter than the input: three resources with one STAT_INCOMPLETE give a list of two.
            anResouce = createResource(tr);
            if (anResouce != null) {
                resourceList.add(anResouce);
            }
        }
        
        return resourceList;
    }

    /**
     * Resourceを作成します。<br>
     * 子リソースがある場合は、作成したResourceに追加します。<br>
     *
     * @param    recipeResource レシピリソース
     * @return   作成したResourceオブジェクト
     */
    Resource createResource(RecipeResource recipeResource) {
        String method = "createResource(TicketResource)";
        // The Resource is built and its status checked first; attributes and children are only
        // attached when that step did not discard it.
        Resource created = createResourceObject(recipeResource);
        
        if (created != null) {
            // Children are converted through createResourceList, which calls back into
            // createResource, so the whole subtree is built depth first and each child is filtered
            // by the same rules as its parent.
            addPartDivideAttributes(created, recipeResource.getPartIDMap());
            addChildResourceList(created, createResourceList(recipeResource.getChildren()));
            LoggerHolder.getLogger().debug(new LogMessage("createed Resource = " + created.toString(),
                                                          method, CLASS_NAME));
        } else {
            LoggerHolder.getLogger().debug(new LogMessage("Can't create = " + recipeResource.toString(),
                                                          method, CLASS_NAME));
        }
        
        return created;
    }

    /**
     * 引数のresourceの情報を元にResourceオブジェクトを生成します。<br>
     * リソースIDと受け取り状態のほか、リソース種別ごとの情報を設定します。<br>
     *
     * @param    recipeResource リソース
     * @return   生成したResourceオブジェクト
     */
    private Resource createResourceObject(RecipeResource recipeResource) {
        // The concrete class is chosen from the recipe kind before the ID and status are set; the
        // status check below may still throw the object away.
        Resource created = createClassifiedResourceObject(recipeResource);
        
        if (created != null) {
            created.setResourceID(recipeResource.getID());
            
            // Status is compared by equals on the returned value: available maps to "Available",
            // incomplete discards the resource, and any other status becomes "UnAvailable".
            if (recipeResource.getStatus().equals(RecipeResource.STAT_AVAILABLE)) {
                created.updateResourceStatus("Available");
            } else if (recipeResource.getStatus().equals(RecipeResource.STAT_INCOMPLETE)) {
                // Nulling here also skips the kind-specific block below, which is guarded by a
                // second null check for this reason.
                created = null;
            } else {
                created.updateResourceStatus("UnAvailable");
            }
        }
        
        if (created != null) {
            try {
                // The kind checks follow the same order as createClassifiedResourceObject, so each
                // cast matches the object created there; Layout and Parameter objects get no extra
                // data here.
                if (recipeResource.isRunList()) {
                    RunList rl = (RunList)created;
                    RecipeRunList trl = recipeResource.toRunList();
                    
                    rl.addOrderNo(trl.getCoveredOrders());
                    
                    // Sheet and side numbers are copied only for run lists that are surface parts;
                    // other run lists keep whatever defaults RunList has.
                    if (trl.isSurfacePart()) {
                        rl.setSheetNo(trl.getSheetNo());
                        rl.setSideNo(trl.getSideNo());
                    }
                    
                    // The assumed page count is copied for every run list, whether or not it is a
                    // surface part.
                    rl.setAssumedNPage(trl.getAssumedNPage());
                    
                } else if (recipeResource.isSurface()) {
                    //Surface情報の設定
                    RecipeSurface ts = recipeResource.toSurface();
                    Surface srf = (Surface)created;
                    //受注IDの割り当て追加
                    int [] orders = ts.getContentOrders();
                    // Content order numbers and mark order numbers are added one at a time in
                    // array order, so duplicates in the recipe arrays are passed on as they are.
                    for (int i = 0; i < orders.length; i++) {
                        srf.addDocumentOrderNo(orders[i]);
                    }
                    //マークIDの割り当て追加
                    int [] mOrders = ts.getMarkOrders();
                    for (int i = 0; i < mOrders.length; i++) {
                        srf.addMarkOrderNo(mOrders[i]);
                    }
                    //シート判別情報の設定
                    srf.setSheetNo(ts.getSheetNo());
                    srf.setSideNo(ts.getSideNo());
                    srf.setSheetName(ts.getSheetName());
                    srf.setSide(ts.getSide());

                } else if (recipeResource.isProcessedDocument()) {
                    //PDF合格ファイル情報の設定
                    RecipeProcessedDocument tpd = recipeResource.toProcessedDocument();
                    ProcessedDocument pd = (ProcessedDocument) created;
                    pd.setOrgID(tpd.getOrgID());
                    pd.setOrderNo(tpd.getCoveredOrders());
                    // The reference map uses attribute maps as keys and referenced IDs as values;
                    // each entry gives one addRefResourceID call, with the ID taken through
                    // toString and the order set by the map's entry set.
                    Map map = tpd.getRunListReference();
                    Set set = map.entrySet();
                    for (Iterator i = set.iterator(); i.hasNext(); ) {
                        Map.Entry entry = (Map.Entry)i.next();
                        String refID = entry.getValue().toString();
                        Map attr = (Map)entry.getKey();
                        pd.addRefResourceID(refID, attr);
                    }

                } else if (recipeResource.isApprovalSuccess()) {
                    //合格情報の設定
                    RecipeApprovalSuccess tas = recipeResource.toApprovalSuccess();
                    ApprovalSuccess as = (ApprovalSuccess) created;
                    as.setOrgID(tas.getOrgID());
                    as.setOrderNo(tas.getCoveredOrders());
                    // The run-list references are copied the same way as for the processed
                    // document, and the acceptance flag is added after them.
                    Map map = tas.getRunListReference();
                    Set set = map.entrySet();
                    for (Iterator i = set.iterator(); i.hasNext(); ) {
                        Map.Entry entry = (Map.Entry)i.next();
                        String refID = entry.getValue().toString();
                        Map attr = (Map)entry.getKey();
                        as.addRefResourceID(refID, attr);
                    }
                    as.setAccept(tas.isSuccess());
                }
            } catch (WrongRecipeElementTypeException wrete) {
                //生成予定の要素では無かった場合は
                //生成を中止する
                created = null;
            }
        }
        
        // Null comes back for an incomplete status or when a to* conversion throws
        // WrongRecipeElementTypeException; callers skip such entries.
        return created;
    }

    /**
     * 資源を分類して生成します。<br>
     *
     * @param    resource 資源
     * @return   生成したResourceオブジェクト
     */
    private Resource createClassifiedResourceObject(RecipeResource resource) {
        Object o = null;
        
        // The kind flags are tested in a fixed order and the first true one wins, so a resource
        // reporting two kinds is built as the earlier one; any unknown kind becomes a Parameter
        // named by getType.
        if (resource.isRunList()) {
            o = new RunList();
        } else if (resource.isLayout()) {
            o = new Layout();
        } else if (resource.isSurface()) {
            o = new Surface();
        } else if (resource.isProcessedDocument()) {
            o = new ProcessedDocument();
        } else if (resource.isApprovalSuccess()) {
            o = new ApprovalSuccess();
        } else {
            o = new Parameter(resource.getType());
        }
        
        // All branches assign through Object, and the single cast turns the result into the
        // Resource that callers expect.
        return (Resource)o;
    }

    /**
     * RecipeResourceに記載されているPartIDMapの各項目を<br>
     * パーツ分割属性としてResourceに設定します。<br>
     *
     * @param    resource      Resource
     * @param    partIDMap     パーツ分割属性
     */
    private void addPartDivideAttributes(Resource resource, Map partIDMap) {
        // The keys are copied into an array before the loop and each value is cast to String; an
        // empty map adds nothing, and a non-String value would throw ClassCastException.
        String[] keys = (String[])partIDMap.keySet().toArray(new String[]{});
        for (int i = 0; i < keys.length; i++) {
            resource.addPartDivideAttribute(keys[i], (String)partIDMap.get(keys[i]));
        }
    }

    /**
     * 子リソースをResourceオブジェクトに追加します。<br>
     *
     * @param    parent        親リソース
     * @param    childList     子リソースリスト
     */
    private void addChildResourceList(Resource parent, List childList) {
        // Children are added in list order, which is the order of the recipe child array after
        // nulls were filtered out.
        Resource [] childs = (Resource[]) childList.toArray(new Resource[0]);
        for (int i = 0; i < childs.length; i++) {
            parent.addChildResource(childs[i]);
        }
    }

    /**
     * RecipeProcessの情報を基にProcessオブジェクトを生成します。<br>
     * プロセスタイプから該当するPluggedProcess情報を取得し、<br>
     * そこからResourceUnit情報を取得します。<br>
     *
     * @param    aProcesses     プロセス
     * @param    aResources     リソース
     * @param    orgProcessID   プロセスID
     * @param    aExcludePostProcess Post処理をPO情報に含めないならtrue
     * @return   Processリスト
     */
    List createProcessList(RecipeProcess[] aProcesses,
                           RecipeResource[] aResources,
                           String orgProcessID, boolean aExcludePostProcess) {
        String method = "createProcessList(TicketProcess[])";
        List procList = new ArrayList();
        PluggedProcess plugProc;
        PluggedProcessMap ppm;
        
        // If plug-in information is not ready, an empty list is returned at once and the layout
        // marking at the end is never run.
        try {
            ppm = PluggedProcessMap.instance();
        } catch (PluggedProcessNotReadyException pnre) {
            LoggerHolder.getLogger().debug(new LogMessage("Process plug-in information was unacquirable.",
                                                          method, CLASS_NAME));
            return procList;
        }
        
        // The process array is dereferenced here, so a null array throws instead of giving an
        // empty list.
        LoggerHolder.getLogger().debug(new LogMessage("Create Process List. Resource count = " + aProcesses.length,
                                                      method, CLASS_NAME));
        for (int i = 0; i < aProcesses.length; i++) {
            LoggerHolder.getLogger().debug(new LogMessage("Create Process.",
                                                          method, CLASS_NAME));
            //プロセス定義からPluggedProcessオブジェクトを取得
            plugProc  = ppm.get(aProcesses[i].getType());

            // Processes whose type has no plug-in are only logged and produce no Process, so they
            // do not appear in the returned list or in the layout marking.
            if (plugProc != null) {
                // ポスト処理を含めないなら、該当処理は無視
                if (aExcludePostProcess && aExcludePostProcess
                                 && plugProc.getCategoryName().equals("PostProcess")) {
                    // When exclusion is requested, any plug-in whose category name equals
                    // "PostProcess" is skipped before a Process is built.
                    continue;
                }

                // 元プロセス判別の原始プロセスIDにより初期化
                Process proc = new Process(aProcesses[i].getID(),
                                           aProcesses[i].getType(),
                                           aProcesses[i].getSubType(),
                                           aProcesses[i].getTypeExtension(),
                                           orgProcessID);
                // カテゴリー名
                proc.setProcCategoryName(plugProc.getCategoryName());
                // デバイス名
                RecipeResource[] preProcResources = aProcesses[i].getInputResource();
                // The device name is taken from the process's input resources and stays null when
                // none of them is a Device.
                proc.setDeviceName(getDeviceFriendlyName(preProcResources));
                // PDF処理結合判定用情報の設定
                String type = aProcesses[i].getType();
                String subType = aProcesses[i].getSubType();
                // The merge flag is computed only for two exact pairs, compared without case:
                // scr:PwPDFOutput with an empty subtype, or scr:PdfRendering with scr:ProofPDF (&&
                // binds tighter than ||); a null subtype never matches, and other processes keep
                // the Process default.
                if ("scr:PwPDFOutput".equalsIgnoreCase(type)
                        && "".equalsIgnoreCase(subType)
                    || "scr:PdfRendering".equalsIgnoreCase(type)
                        && "scr:ProofPDF".equalsIgnoreCase(subType)) {
                    proc.setUsePdfMergeProcess(isUsePdfMerge(preProcResources));
                }
                // ユーティリティ処理か
                if (plugProc.isUtilityProcess()) {
                    // Utility plug-ins get pattern 1; every other process keeps the default
                    // pattern set by Process.
                    proc.setProcPattern(1);
                }
                //入力リンク情報
                RecipeResourceLink[] inLinkRes = aProcesses[i].getInputResourceLink();
                //プロセス内順序優先の有無
                if (aProcesses[i].hasForceKeepOrder()) {
                    // An explicit keep-order setting from the recipe is used when one exists;
                    // otherwise keeping the order defaults to true.
                    proc.setObservedPreferentialOrder(
                                                 aProcesses[i].doForceKeepOrder());
                } else {
                    proc.setObservedPreferentialOrder(true);
                }
                //入出力リソース情報の設定
                addIOResourceInformation(proc,
                                       inLinkRes,
                                       aProcesses[i].getOutputResourceLink(),
                                       plugProc);
                //プロセスリスト追加
                procList.add(proc);
                // The process is added and logged only after its IO relations are set, so a
                // failure inside addIOResourceInformation leaves it out of the list.
                LoggerHolder.getLogger().debug(new LogMessage("Created Process = " + proc.toString(),
                                                              method, CLASS_NAME));
            } else {
                LoggerHolder.getLogger().debug(new LogMessage("This type of plug-in is not prepared.",
                                                              method, CLASS_NAME));
            }            
        }
        // 原始RLをもっていないレイアウト関連工程に対する「待ち合わせ」の設定
        noWaitLayoutProcessCheck(procList,aProcesses,aResources);
        // The layout marking works only on the Processes built above, but traces producers over
        // all recipe processes and resources, including skipped ones.
        return procList;
    }
    
    /**
     * デバイスのフレンドリ名を取得します。<br/>
     * @param    resources リソース
     * @return   デバイスのフレンドリ名、デバイスが無い場合はnull
     */
    private String getDeviceFriendlyName(RecipeResource[] resources) {
        // The first non-null input resource whose type is exactly "Device" wins; its FriendlyName
        // attribute is returned and may itself be null.
        if (resources != null) {
            for (RecipeResource res : resources) {
                if ((res != null) && ELEMENT_DEVICE.equals(res.getType())) {
                    return res.getAttribute(ATTR_FRIENDLY_NAME);
                }
            }
        }
        return null;
    }
    
    /**
     * PDF処理結合判定を行います。<br>
     * 
     * @param resources 各リソース
     * @return PDF結合処理可能時trueを返す
     */
    private boolean isUsePdfMerge(RecipeResource[] resources) {
        // The scan keeps the latest ripped and imposition entries and stops once both are seen;
        // for example, [ripped A, ripped B, imposition C] ends with B and C.
        if (resources != null) {
            RecipeResource ripped = null;
            RecipeResource imposition = null;
            for (RecipeResource resource : resources) {
                if (resource != null) {
                    if (resource.isRippedFileSpec()) {
                        ripped = resource;
                    } else if (resource.isScrImpositionParams()) {
                        imposition = resource;
                    }
                    // 両方が取れたらループを抜ける
                    if (ripped != null && imposition != null) {
                        break;
                    }
                }
            }
            // イメージング結合不可の場合は結合不可
            if (ripped == null || !ripped.isUsePdfMerge()) {
                // Without a ripped file spec, or when that spec says not to merge, merging is
                // refused whatever the imposition says.
                return false;
            } else if (imposition != null) {
                // 面付付の場合のみ処理
                // 面付なし、かつ「Divided」以外であれば有効
                String tiling = imposition.getAttribute("Tiling");
                // With imposition params, merging is allowed only when Tiling is absent or "None"
                // and LayoutUsage is not "Divided". Tiling "None" with LayoutUsage "Divided" gives
                // false; both missing gives true.
                String layoutUsage = imposition.getAttribute("LayoutUsage");
                boolean isUse = true;
                if (tiling != null && !"None".equalsIgnoreCase(tiling)) {
                    isUse = false;
                }
                if ("Divided".equalsIgnoreCase(layoutUsage)) {
                    isUse = false;
                }
                return isUse;
            }
            // This point is reached when the ripped spec allows merging and no imposition params
            // were present.
            return true;
        } else {
            // A null resource array means there is nothing to check, so no merge.
            return false;
        }
    }

    /**
     * Processに生成済みの入出力リソース情報をもとに<br>
     * Processに入出力の対応関係を設定します。<br>
     *
     * @param    proc            Process
     * @param    inLinkRes       インプットリソースリンク
     * @param    outLinkRes      アウトプットリソースリンク
     * @param    plugProc        プラグインプロセス
     */
    private void addIOResourceInformation(Process proc,
                                          RecipeResourceLink[] inLinkRes,
                                          RecipeResourceLink[] outLinkRes,
                                          PluggedProcess plugProc) {
        // 入力リンク配列から入力リソース情報の配列を作成
        List linkingResource = new ArrayList();
        // One LinkingResource is built per input link with the same true flag each time; this
        // array selects the plug-in's unit resource sets, which createInputResourceInformation
        // then uses to filter and link the inputs.
        for (int i = 0; i < inLinkRes.length; i++) {
            linkingResource.add(new LinkingResource(inLinkRes[i].getTargetType(),
                                                    true/* All input resource :Dummy */,
                                                    inLinkRes[i].getProcessUsage()));
        }
        //入出力の対応情報チェッククラス
        CheckConnectInfo[] inCheckConnectInfo
                = createInputResourceInformation(inLinkRes,
                                                 plugProc.getUnitResourceSet((LinkingResource[])linkingResource.toArray(new LinkingResource[]{})));
        // The original run list is the first output link that is a processed-document link, or
        // null when there is none.
        RecipeResourceLink orgRL = null;
        // 元RL特定処理
        for (int i = 0; i < outLinkRes.length; i++) {
            if (outLinkRes[i].isProcessedDocumentLink()) {
                orgRL = outLinkRes[i];
                break;
            }
        }
        // 出力のプロセス用各リソースに対するProcessへの設定
        addProcessIOResourceInformation(proc, inCheckConnectInfo, outLinkRes, orgRL);
    }

    /**
     * 出力のプロセス用各リソースと入力リソース情報をもとに<br>
     * Processに入出力の対応関係を設定します。<br>
     *
     * @param    proc                  プロセス
     * @param    inputCheckConnectInfo 入力リソースの対応関係チェッククラス配列
     * @param    outLinkRes            出力リソースリンクリスト
     * @param    orgRL            元ドキュメントのRL
     */
    private void addProcessIOResourceInformation(Process proc,
                                           CheckConnectInfo[] inputCheckConnectInfo,
                                           RecipeResourceLink[] outLinkRes,
                                           RecipeResourceLink orgRL) {
        // A first pass counts the top-level inputs that have output unit resources; that count
        // decides below whether the original-document connection may be added to every such input
        // or only to one.
        CheckConnectInfo checkInfo;
        List outCInfo;
        // 出力ユニットリソースを持つ入力が2つ以上の時は、出力RunListと一致する場合のみ
        // 元ドキュメントの対応データを作成する
        int outputDocResNum = 0;
        for (int k = 0; k < inputCheckConnectInfo.length; k++) {
            checkInfo = inputCheckConnectInfo[k];
            if (!checkInfo.isSub() && checkInfo.getOutputUnitResource() != null) {
                outputDocResNum++;
            }
        }
        // Example: with two counted inputs, only an input whose matched outputs include the
        // document RunList link (same type, usage and ID) gets the original RL appended; with a
        // single counted input it is appended without that test.
        for (int j = 0; j < inputCheckConnectInfo.length; j++) {
            checkInfo = inputCheckConnectInfo[j];
            //追加はSub情報以外のみ対象とする
            if (checkInfo.isSub() == false) {
                if (checkInfo.getOutputUnitResource() != null) {
                    //出力リソースに同じ資源タイプがあればすべてターゲットとして追加
                    outCInfo = createMatchLinkResConnectInfoList(outLinkRes, 
                                      checkInfo.getOutputUnitResource());
                    // With no processed-document output, the output lists hold only the links
                    // matched by resource type.
                    if(orgRL != null) {
                        if (outputDocResNum > 1) {
                            // 出力Runlistと一致するなら追加
                            RecipeResourceLink runlistLink = JDFTicketUtil.getDocumentRunListLink(outLinkRes);
                            // The append happens while iterating, but the loop breaks straight
                            // after, so the iterator is never advanced over the changed list.
                            for (Iterator i = outCInfo.iterator(); i.hasNext(); ) {
                                if (isEqualResourceLink((ConnectInfo)i.next(), runlistLink)) {
                                    // 元ドキュメントのRLのデータ追加
                                    outCInfo.add(createConnectInfo(orgRL));
                                    break;
                                }
                            }
                        } else {
                            // 元ドキュメントのRLのデータ追加
                            outCInfo.add(createConnectInfo(orgRL));
                        }
                    }
                } else {
                    // Inputs with no output unit resources record a null output list against their
                    // connection info.
                    outCInfo = null;
                }
                // Only top-level infos are recorded; sub infos were already merged into their
                // parent's ConnectInfo during input resolution.
                proc.addIORelationalData(checkInfo.getConnectInfo(), outCInfo);
            }
        }
    }
    
    /**
     * 接続情報とリソースリンクが同じ資源を指すかどうかをチェックします。
     * 
     * @param    cinfo        接続情報
     * @param    resourceLink リソースリンク
     * @return true:一致 false:不一致
     */
    private boolean isEqualResourceLink(ConnectInfo cinfo,
                                         RecipeResourceLink resourceLink) {
        // Type, usage and ID must all match by equals; the equals calls are made on the
        // ConnectInfo side, so its values must be non-null.
        if (cinfo.getConnectResourceType().equals(resourceLink.getTargetType()) 
                && cinfo.getProcessUsage().equals(resourceLink.getProcessUsage()) 
                && cinfo.getConnectResourceID().equals(resourceLink.getRefID())) {
            return true;
        }
        return false;
    }

    /**
     * 入力管理用クラスを生成します<br>
     * また、参照パラメータは、指定された資源タイプ以外の種類の資源の<br>
     * 情報は保持していません。<br>
     *
     * @param    inLinkRes 入力リソースリンク
     * @param    unitResourceSet プロセスリソースユニット情報
     * @return   入力リソースの管理用クラス
     */
    private CheckConnectInfo[] createInputResourceInformation(
                                           RecipeResourceLink[] inLinkRes,
                                           UnitResourceSet[] unitResourceSet) {
        List inputConnectInfoList = new ArrayList();
        ConnectInfo cInfo;
        CheckConnectInfo checkConnectInfo;
        // This reads unitResourceSet[0], so the plug-in must return at least one set.
        LinkingResource[] alluResources = getAllInputLinkingResource(unitResourceSet);
        // 入力側情報の設定
        for (int j = 0; j < inLinkRes.length; j++) {
            // 合格情報の場合は、登録項目は無条件
            if (inLinkRes[j].isApprovalSuccessLink()
             || JDFTicketUtil.getMatchLinkingResource(alluResources,
                                              inLinkRes[j].getTargetType(),
                                              inLinkRes[j].getProcessUsage()) != null) {
                // A link is kept when it is an approval-success link or when some linking resource
                // matches its target type and usage; its target type becomes the top type used for
                // later template matching.
                cInfo = createConnectInfo(inLinkRes[j]);
                checkConnectInfo = new CheckConnectInfo(cInfo, inLinkRes[j].getTargetType());
                inputConnectInfoList.add(checkConnectInfo);
            }
        }
        // 出力側属性をもつ入力属性情報を設定
        setupTaskCreateConnectInfo(inputConnectInfoList, unitResourceSet);
        // 入力側からの参照資源タイプをもとに入力資源を生成
        CheckConnectInfo[] checkInfo
                    = (CheckConnectInfo[])inputConnectInfoList.toArray(new CheckConnectInfo[]{});
        ConnectTemplate[] refConnectTemplate;
        CheckConnectInfo refCheckInfo;
        boolean changeFlg;
        // 変更が無くなるまで参照のタイプ情報を繰り返し生成
        do {
            // Passes repeat while a match reset another info to unchecked. Each unchecked info
            // looks up the templates for its connect type, attaches matching top-level infos as
            // subs, and is then marked checked.
            changeFlg = false;
            for (int j = 0; j < checkInfo.length; j++) {
                if (checkInfo[j].isChecked() != true) {
                    // 参照情報タイプ定義を取得
                    refConnectTemplate = getConnectableResourceType(checkInfo[j].getConnectInfo());
                    // Each template can attach at most one info, the first match in array order.
                    for (int i = 0; i < refConnectTemplate.length; i++) {
                        // 指定プロセスに対する資源のリンク情報を取得
                        refCheckInfo = getMatchCheckConnectInfo(
                                               checkInfo,
                                               checkInfo[j],
                                               refConnectTemplate[i]);
                        // A match already attached elsewhere is rejected, and the search does not
                        // go on to a later candidate, so each info gets at most one parent.
                        if (refCheckInfo != null && refCheckInfo.isSub() == false) {
                            // 指定されたタイプはResourceUnitにより決まるタイプ
                            if (refConnectTemplate[i].getCheckResourceType().equals(
                                             refCheckInfo.getTopResourceType())) {
                                // The matched info's connect type is about to change to the
                                // template's check type, so it is unchecked and its own templates
                                // are looked up again in the next pass.
                                refCheckInfo.noChecked();
                                changeFlg = true;
                            }
                            // 参照関係にあるタイプをセット
                            refCheckInfo.setCheckUnitInfo(refConnectTemplate[i].getCheckResourceType(),
                                                          refConnectTemplate[i].getPartKeyArray());
                            // The sub's ConnectInfo is merged into the parent's, and the sub flag
                            // then stops the sub from being recorded on its own.
                            checkInfo[j].addConnectInfo(refCheckInfo);
                            refCheckInfo.setSub();
                        }
                    }
                    // チェック済
                    checkInfo[j].checked();
                }
            }
        } while (changeFlg);
        // Sub infos are still in the returned array; addProcessIOResourceInformation filters them
        // with isSub.
        return checkInfo;                                          
    }

    /**
     * 接続情報を生成します。<br>
     *
     * @param    recipeResourceLink  RL
     * @return   接続情報
     */
    private ConnectInfo createConnectInfo(RecipeResourceLink recipeResourceLink) {
        // Connections are keyed by ref ID and target type, with the task disabled; only
        // setupTaskCreateConnectInfo turns it on for inputs that match a processing unit.
        ConnectInfo retVal = new ConnectInfo(recipeResourceLink.getRefID(),
                                             recipeResourceLink.getTargetType());
        retVal.setProcessUsage(recipeResourceLink.getProcessUsage());
        retVal.setEnabledTask(false);
        return retVal;
    }

    /**
     * 入力資源に対して 出力の属性などを<br>
     * 付けるため、さらにその処理を行うための情報を設定します。<br>
     *
     * @param    inputInfoList   ConnectInfoリスト
     * @param    unitResourceSet プロセスリソースユニット情報
     */
    private void setupTaskCreateConnectInfo(List inputInfoList,
                                            UnitResourceSet[] unitResourceSet) {
        CheckConnectInfo[] cInfo = (CheckConnectInfo[])inputInfoList.toArray(new CheckConnectInfo[]{});
        UnitResource processingUnitResource;
        // 処理ユニットリソースと一致する入力の情報について
        // 出力専用の情報を設定
        for (int i = 0; i < cInfo.length; i++) {
            // Every input is compared with every set's processing unit. Because a match changes
            // the connect type, later sets are compared against the new type, and a later match
            // overwrites the output units while part keys keep piling up.
            ConnectInfo connectInfo = cInfo[i].getConnectInfo();
            for (int j = 0; j < unitResourceSet.length; j++) {
                processingUnitResource = unitResourceSet[j].getProcessingUnitResource();
                //入出力で同じならTemplate上の項目を設定
                if (isEqualResourceLink(connectInfo, processingUnitResource)) {
                    //入力情報をもとに出力の設定
                    connectInfo.changeConnectResourceType(processingUnitResource.getUnitType());
                    //有効設定
                    connectInfo.setEnabledTask(true);
                    // The unit's part keys are added in array order, and the set's output unit
                    // resources become this input's output targets.
                    String[] str = processingUnitResource.getUnitPartKeys();
                    String[] partKey = str;
                    for (int k = 0; k < partKey.length; k++) {
                        connectInfo.addPartDivideAttributeKey(partKey[k]);
                    }
                    //出力リンクリソースセット設定
                    cInfo[i].setOutputUnitResources(unitResourceSet[j].getOutoutUnitResource());
                }
            }
        }
    }

    /**
     * 接続情報とリンクリソースのタイプと用途が一致するかどうかをチェックします。
     * 
     * @param    cinfo           接続情報
     * @param    linkingResource リンクリソース
     * @return true:一致 false:不一致
     */
    private boolean isEqualResourceLink(ConnectInfo cinfo,
                                        LinkingResource linkingResource) {
        // Only type and usage are compared here; unlike the RecipeResourceLink overload, IDs play
        // no part.
        if (linkingResource.getType().equals(cinfo.getConnectResourceType())
         && linkingResource.getProcessUsage().equals(cinfo.getProcessUsage())) {
            return true;
        }
        return false;
    }

    /**
     * 自分以外のチェック情報から、指定テンプレートと<br>
     * 上位資源タイプおよび参照属性が同じものを取得します。<br>
     *
     * @param    checkInfo         整理済Connect情報
     * @param    srcInfo           自身の情報
     * @param    refConnectTemplate    参照すべき関係にある資源と参照属性
     * @return   マッチするConnect情報、無い場合はnull
     */
    private CheckConnectInfo getMatchCheckConnectInfo(CheckConnectInfo[] checkInfo,
                                      CheckConnectInfo srcInfo,
                                      ConnectTemplate refConnectTemplate) {
        // CheckConnectInfo does not override equals, so the self test is by identity; the first
        // other info with the same top type and process usage is returned.
        for (int i = 0; i < checkInfo.length; i++) {
            // 自己と同じ参照資源タイプではない
            if (checkInfo[i].equals(srcInfo) == false
             // 同じタイプの参照資源タイプ
             && checkInfo[i].getTopResourceType().equals(refConnectTemplate.getTopResourceType())
             // 同じ参照属性を持っている
             && checkInfo[i].getConnectInfo().getProcessUsage().equals(refConnectTemplate.getProcessUsage())) {
                return checkInfo[i];
            }
        }
        return null;
    }

    /**
     * 出力資源と同じタイプのリンク情報から<br>
     * 接続情報を返します。<br>
     *
     * @param    links               リソースリンク
     * @param    sameResourceTypes   資源タイプ
     * @return   接続情報リスト
     */
    private List createMatchLinkResConnectInfoList(RecipeResourceLink[] links,
                          LinkingResource[] sameResourceTypes) {
        // Each output link matched by type yields a fresh ConnectInfo with its task disabled.
        List outCInfo = new ArrayList();
        RecipeResourceLink[] matchLinkResList = JDFTicketUtil.getMatchResourceLinks(links, sameResourceTypes);
        for (int k = 0; k < matchLinkResList.length; k++) {
            outCInfo.add(createConnectInfo(matchLinkResList[k]));
        }
        return outCInfo;
    }

    /**
     * 引数として渡される資源に対する入力情報の<br>
     * 参照可能資源を返します。<br>
     *
     * @param    resourceType       資源タイプ
     * @return   参照可能資源と参照属性の配列
     */
    private ConnectTemplate[] getConnectableResourceType(String resourceType) {
        // Types are compared without case, so "runlist" and "RunList" both select the RunList
        // template; any other type gets the Parameter template.
        String lowerCaseRefResourceType = resourceType.toLowerCase();
        ConnectTemplate[] retVal;
        
        if (lowerCaseRefResourceType.equals("RunList".toLowerCase())) {
            retVal = RunList.CONNECT_TEMPLATE;
        } else if (lowerCaseRefResourceType.equals("Layout".toLowerCase())) {
            retVal = Layout.CONNECT_TEMPLATE;
        } else if (lowerCaseRefResourceType.equals("Surface".toLowerCase())) {
            retVal = Surface.CONNECT_TEMPLATE;
        } else {
            retVal = Parameter.CONNECT_TEMPLATE;
        }
        
        return retVal;
    }

    /**
     * 引数として渡される資源に対する入力情報の<br>
     * 参照可能資源を返します。<br>
     *
     * @param    connectInfo       ConnectInfo
     * @return   参照可能資源と参照属性の配列
     */
    private ConnectTemplate[] getConnectableResourceType(ConnectInfo connectInfo) {
        String lowerCaseRefResourceType = connectInfo.getConnectResourceType().toLowerCase();
        ConnectTemplate[] retVal;
        
        if (lowerCaseRefResourceType.equals("RunList".toLowerCase())) {
            // A RunList uses the RunList template only when its usage is exactly "Document" or
            // blank; any other usage falls back to the Parameter template.
            if (connectInfo.getProcessUsage().equals("Document")
                || connectInfo.getProcessUsage().trim().length() == 0) {
                retVal = RunList.CONNECT_TEMPLATE;
            } else {
                retVal = Parameter.CONNECT_TEMPLATE;
            }
        } else if (lowerCaseRefResourceType.equals("Layout".toLowerCase())) {
            retVal = Layout.CONNECT_TEMPLATE;
        } else if (lowerCaseRefResourceType.equals("Surface".toLowerCase())) {
            retVal = Surface.CONNECT_TEMPLATE;
        } else {
            retVal = Parameter.CONNECT_TEMPLATE;
        }
        
        return retVal;
    }

    /**
     * すべての入力資源情報を返します。<br>
     * 先頭セットの入力リンクリソースと、以降のセットの処理リソースを集めます。<br>
     *
     * @param    unitResourceSet ResourceUnitセット情報
     * @return   資源タイプ属性配列
     */
    private LinkingResource[] getAllInputLinkingResource(UnitResourceSet[] unitResourceSet) {
        // The first set gives all its input linking resources and each later set only its
        // processing unit; three sets give set 0's inputs plus the processing units of sets 1 and
        // 2.
        List resourceInfos = new ArrayList();
        resourceInfos.addAll(Arrays.asList(unitResourceSet[0].getInputLinkingResource()));
        //unitの処理リソースから取得
        for (int i = 1; i < unitResourceSet.length; i++) {
            resourceInfos.add(unitResourceSet[i].getProcessingUnitResource());
        }
        return (LinkingResource[])resourceInfos.toArray(new LinkingResource[]{});
    }

    /**
     * 合格情報を参照しているかどうかを判別します。<br>
     *
     * @param    inputResourceLinks 入力リソースリンク
     * @return   合格情報リンクがあったらtrue
     */
    private boolean isIncludeApprovalSuccessLink(RecipeResourceLink[] inputResourceLinks) {
        // Returns at the first approval-success link found; an empty array gives false.
        for (int i = 0; i < inputResourceLinks.length; i++) {
            if (inputResourceLinks[i].isApprovalSuccessLink()) {
                return true;
            }
        }
        return false;
    }

    /**
     * レイアウトを出力する工程とその上流工程に、レイアウト参照拒否属性を設定します。<br>
     * レイアウトを出力する工程が無い場合は、すべての工程に設定します。<br>
     *
     * @param    procList          論理工程リスト
     * @param    processes         工程情報
     * @param    resources         資源情報
     */
    private void noWaitLayoutProcessCheck(List procList,
                                          RecipeProcess[] processes,
                                          RecipeResource[] resources) {

        // レイアウト情報
        RecipeResource layoutResource = JDFTicketUtil.getLayoutResource(resources);
        // The layout is looked up among the recipe resources; when there is none, this stays null
        // and every process is marked below.
        RecipeProcess tempTicketProcess = null;

        // レイアウトを出力する論理工程を求めます
        if (layoutResource != null) {

            String layoutID = layoutResource.getID();
            // The outer loop stops once a producer is found, so the first process in array order
            // that outputs the layout ID is used.
            for (int i = 0; i < processes.length && tempTicketProcess == null; i++) {
                RecipeResourceLink[] refs = processes[i].getOutputResourceLink();
                for (int j = 0; j < refs.length; j++) {
                    if ((refs[j].getRefID().equals(layoutID))) {
                        tempTicketProcess = processes[i];
                    }
                }
            }
        }

        // 対象となる工程IDのリストを準備します。
        List lastProcIDList = new ArrayList();
        // The target set is the layout producer plus everything upstream of it; when no producer
        // was found, every recipe process ID goes in.
        if (tempTicketProcess != null) {
            RecipeProcess[] forwardProc = (RecipeProcess[])getAllForwardProcessList(processes, tempTicketProcess).toArray(new RecipeProcess[]{});
            for (int i = 0; i < forwardProc.length; i++) {
                lastProcIDList.add(forwardProc[i].getID());
            }
            lastProcIDList.add(tempTicketProcess.getID());
        } else {
            for (int i = 0; i < processes.length; i++) {
                lastProcIDList.add(processes[i].getID());
            }
        }

        // リストに属する論理工程かどうかで属性を設定します。
        for (Iterator ite = procList.iterator(); ite.hasNext();) {
            Process tProc = (Process)ite.next();
            // Example: in a chain A to B to C where B outputs the layout, A and B refuse layout
            // references and C gets false.
            if (lastProcIDList.contains(tProc.getProcessID())) {
                tProc.setRefusedReferenceLayout(true);
            } else {
                tProc.setRefusedReferenceLayout(false);
            }
        }
    }

    /**
     * 指定プロセスの上流にある処理情報を再帰的に呼び出して
     * 取得します。
     *
     * @param    processes 全プロセス
     * @param    process   起点プロセス
     * @return   上流プロセスのリスト
     */
    private List getAllForwardProcessList(RecipeProcess[] processes,
                                          RecipeProcess process) {
        RecipeResourceLink[] inputRef 
                    = process.getInputResourceLink();
        RecipeResourceLink[] outputRef
                    = process.getOutputResourceLink();

        // 出力とは接続がない入力参照を取得します。
        List refresList = new ArrayList();
        List forwardProcList = new ArrayList();
        // An input whose ref ID also appears among this process's own outputs is not traced
        // upstream, since that resource is fed back into the same process.
        for (int i = 0; i < inputRef.length; i++) {
            String refID = inputRef[i].getRefID(); 
            boolean isPairResource = false;
            for (int j = 0; j < outputRef.length; j++) {
                if (outputRef[j].getRefID().equals(refID)) {
                    isPairResource = true;
                    break;
                }
            }
            if (isPairResource == false) {
                refresList.add(refID);
            }
        }
        // 接続が取れなかった入力参照から、それを出力する工程を割り出し、
        // さらにその工程の資源をさかのぼっていきます。
        for (Iterator ite = refresList.iterator(); ite.hasNext();) {
            // Every producer of an unmatched input is searched recursively, and its own upstream
            // list is merged in with duplicates dropped by contains.
            RecipeProcess[] forwardProcess =
                            getProcessLinkingOutputRes(processes, (String)ite.next());
            for (int i = 0; i < forwardProcess.length; i++) {
                List nextProcess = getAllForwardProcessList(processes, forwardProcess[i]);
                // Each producer is appended after its own upstream processes, so starting from C
                // in A to B to C gives [A, B].
                nextProcess.add(forwardProcess[i]); 
                for (Iterator ite2 = nextProcess.iterator(); ite2.hasNext();) {
                    RecipeProcess entry = (RecipeProcess)ite2.next();
                    if (!forwardProcList.contains(entry)) {
                        forwardProcList.add(entry);
                    }
                }
            }
        }
        return forwardProcList;
    }

    /**
     * 指定された資源を出力とする工程群を取得します
     */
    private RecipeProcess[] getProcessLinkingOutputRes(RecipeProcess[] processes,
                                                       String   refID) {
        // The break keeps a process from being added twice when several of its outputs share the
        // ID, and array order is kept.
        List tempList = new ArrayList();
        for (int i = 0; i < processes.length; i++) {
            // 出力資源の参照IDと比較
            RecipeResourceLink[] outputRef = processes[i].getOutputResourceLink();
            for (int k = 0; k < outputRef.length; k++) {
                if ((outputRef[k].getRefID()).equals(refID)) {
                    tempList.add(processes[i]);
                    break;
                }
            }
        }
        return (RecipeProcess[])tempList.toArray(new RecipeProcess[]{});
    }
    /**
     * 最初に生成できたLayoutのレイアウトリーダーインスタンスを返します。<br>
     *
     * @param    resource             Resourceオブジェクトリスト
     * @return   Layoutリーダー、生成できない場合はnull
     */
    LayoutReader createLayoutReader(List resource) {
        // Non-Layout entries are skipped, and a Layout whose LayoutReader constructor throws is
        // passed over for the next one; an empty list or one with no Layout gives null.
        Resource res = null;
        LayoutReader retLayoutReader = null;
        for (int i = 0; i < resource.size(); i++) {
            res = (Resource)resource.get(i);
            if (res instanceof Layout) {
                try {
                    Layout newLayout = (Layout) res;
                    retLayoutReader = new LayoutReader(newLayout);
                } catch (Exception cnle) {
                    continue;
                }
                break;
            }
        }
        return retLayoutReader;
    }

    /**
     * 入出力チェック用のチェック情報クラスです。<br>
     * 入出力の対応情報を接続情報に追加する際<br>
     * 処理が一度きりでなく、入出力の対応関係が<br>
     * 複数ループ参照行う可能性があるためクラス化します<br>
     * <br>
     * 入力のチェック状態をもったConnectInfoを保持します。<br>
     * 内部クラス<br>
     */
    class CheckConnectInfo {

        /** 管理用ConnectInfo */
        private ConnectInfo mConnectInfo = null;

        /** 参照元属性となるトップのリソースタイプ */
        private String      mTopResourceType = "";

        /** サブの資源情報です */
        private boolean     mSub = false;

        /** チェック済みです */
        private boolean     mChecked = false;

        /** ユニットリソース出力情報 */
        private UnitResource[] mOutputUnitResource = null;

        /**
         * 引数なしコンストラクタ<br>
         */
        public CheckConnectInfo() {
        }

        /**
         * CheckConnectInfoのインスタンスを生成します。<br>
         * 指定されたタイプのインスタンスにします。<br>
         * 
         * @param   connectInfo 接続情報
         * @param   topType     上位タイプ
         */
        public CheckConnectInfo(ConnectInfo connectInfo, String topType) {
            // The no-argument constructor sets nothing extra, so this only adds the connection
            // info and top type to the field defaults.
            this();
            mConnectInfo = connectInfo;
            mTopResourceType = topType;
        }

        /**
         * チェック済みかどうかを返します。<br>
         *
         * @return   true=チェック済です<br>
         *           false=未チェックです。
         */
        public boolean isChecked() {
            return mChecked;
        }

        /**
         * このクラスで管理されているConnectInfoを取得します。<br>
         *
         * @return   接続情報
         */
        public ConnectInfo getConnectInfo() {
            return mConnectInfo;
        }

        /**
         * この情報が他の情報に対して
         * サブの情報かどうかをチェックします。<br>
         *
         * @return   true:サブの接続情報です false:サブではありません
         */
        public boolean isSub() {
            return mSub;
        }

        /**
         * 上位リソースタイプを返します。<br>
         *
         * @return   上位リソースタイプ
         */
        public String getTopResourceType() {
            return mTopResourceType;
        }

        /**
         * サブの接続情報にします。<br>
         */
        public void setSub() {
            // Nothing shown clears this flag, so an info stays a sub for the rest of the
            // resolution.
            mSub = true;
        }

        /**
         * チェック未済にします。<br>
         */
        public void noChecked() {
            // Called from the resolution loop so that the info's templates are looked up again in
            // the next pass.
            mChecked = false;
        }

        /**
         * チェック済みにします。<br>
         */
        public void checked() {
            mChecked = true;
        }

        /**
         * 引数のインスタンスが持つ接続情報を<br>
         * このインスタンスが持つ接続情報に追加します。<br>
         *
         * @param    checkConnectInfo サブの接続情報
         */
        public void addConnectInfo(CheckConnectInfo checkConnectInfo) {
            // This reads mConnectInfo, so it can only be used on instances built with a connection
            // info, not on ones from the no-argument constructor.
            mConnectInfo.addConnectInfo(checkConnectInfo.getConnectInfo());
        }

        /**
         * 引数のリソースタイプを接続リソースタイプとして設定し、<br>
         * パーツ分割キーを追加します。<br>
         *
         * @param    connectResourceType 設定する接続リソースタイプ
         * @param    partKeys            接続アトリビュートキー配列
         */
        public void setCheckUnitInfo(String connectResourceType,
                                     String[] partKeys) {
            //接続リソースタイプ設定
            mConnectInfo.changeConnectResourceType(connectResourceType);
            //パーツ分割指定
            for (int i = 0; i < partKeys.length; i++) {
                // Part keys are added on top of any already present; nothing here removes earlier
                // keys.
                mConnectInfo.addPartDivideAttributeKey(partKeys[i]);
            }
        }

        /**
         * 出力ユニットリソースの設定を行います。<br>
         *
         * @param    outputResources 出力ユニットリソースの配列
         */
        public void setOutputUnitResources(UnitResource[] outputResources) {
            // The array reference is stored as passed, so later changes to that array are seen
            // through this info.
            mOutputUnitResource = outputResources;
        }

        /**
         * 出力ユニットリソースを返します。<br>
         *
         * @return   出力ユニットリソース配列
         */
        public UnitResource[] getOutputUnitResource() {
            // This stays null unless setupTaskCreateConnectInfo matched the input to a processing
            // unit, and a null value is what marks an input as having no output list.
            return mOutputUnitResource;
        }
    }
}
