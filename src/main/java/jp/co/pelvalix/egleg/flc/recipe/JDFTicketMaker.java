/*
 * Builds a task ticket out of a process ticket and writes it into a folder named by the task ID.
 * createTaskTicket opens the process ticket through the divide-ticket reader, asks the
 * plugged-process map which input and output resources belong to the task, and can load
 * replacement resource tickets. It then prunes and edits links and resources in a fixed order:
 * prune input links, prune and reopen outputs, import the remaining references, set sub and part
 * links, swap replacements, fix run-list and layout directories. Last it sets the job fields and
 * saves the ticket twice, as .jdf and .org.jdf.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.TaskTicketInfo;
import jp.co.pelvalix.egleg.cfw.chef.TicketMaker;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;
import jp.co.pelvalix.egleg.flc.plug.UnitResourceSet;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * One instance serves one record ticket root: the paths and the divide-ticket reader set in the
 * constructor are shared by every createTaskTicket call and are not changed afterwards.
 */
public class JDFTicketMaker implements TicketMaker {
    
    /**
     * The class name
     */
    private final String CLASS_NAME = "JDFTicketMaker";

    /////////////////////////////////////////////
    ////////////////// fields ///////////////////
    /////////////////////////////////////////////


    /**
     * record ticket root path
     */
    private File     mTicketRecordPath;

    /**
     * Work ticket path, A path where put edited ticket.
     */
    private File     mWorkTicketPath;

    /**
     * Replace resource path.
     */
    private File     mReplaceResPath;
    /**
     * ticket opener
     */
    private RecipeOpener mTicketOpener;
    
    /**
     * Type information of the RipForRec process. 
     */
    private static final String APPE_RIPFORREC_TYPE    = "scr:PdfScreening";
    
    /**
     * SubType information of the RipForRec process.
     */
    private static final String APPE_RIPFORREC_SUBTYPE = "scr:RipForRec";

    /**
     * 
     * タスクチケットを構成する要素を選別するツール<br>
     *
     */
    private JDFDivideTicketReader mDivideTicketReader = null;
    
    
    ///////////////////////////////////////////////
    //////////////// constructor //////////////////
    ///////////////////////////////////////////////
     
    /**
     * Constructor.
     * @param recordTicketPath record ticket root path
     * @param ticketOpener    ticket opener
     * @param ticketTool      ticket tool
     */
    public JDFTicketMaker(File recordTicketPath,
            RecipeOpener ticketOpener,
            JDFDivideTicketToolCreator ticketTool) {        
        this.mTicketRecordPath = recordTicketPath;
        // The work and replace-resource directories are both derived from the record root by
        // JDFTicketUtil, so one record root always yields the same pair of folders.
        this.mWorkTicketPath = JDFTicketUtil.createWorkTicketPath(recordTicketPath);
        this.mReplaceResPath = JDFTicketUtil.createReplaceResourcePath(recordTicketPath);
        // The directories are created before any ticket is made, so a later listing of the
        // replace-resource folder finds a directory. mkdirs also returns false when the folder
        // already exists, and that case simply goes on.
        this.mWorkTicketPath.mkdirs();
        this.mReplaceResPath.mkdirs();
        this.mTicketOpener = ticketOpener;
        // Every process and resource ticket opened by this class comes from this reader, so the
        // tool creator fixes where tickets are read from.
        this.mDivideTicketReader  = ticketTool.getDivideTicketReader();
    }

    ////////////////////////////////////////////////
    ////////////////// methods /////////////////////
    ////////////////////////////////////////////////

    public RecipeTikcet createTaskTicket(String jobID, 
                                      TaskTicketInfo taskInfo, 
                                      File ticketPath,
                                      File docPath) {
        
        // ticketPath.getAbsolutePath runs before the try block, so ticketPath must not be null; a
        // null here throws to the caller rather than returning null.
        LoggerHolder.getLogger().debug(new LogMessage("param Object:" + taskInfo + " TicketPath:" + ticketPath.getAbsolutePath() + " DocPath:" + docPath,"createTaskTicket(TaskTicketInfo, File, File)", CLASS_NAME));
        RecipeRoot taskRecipeRoot = null;
        Map rsrcMap = null;
        try {
            // Any failure in this block is logged and no ticket is written; null is returned.
            taskRecipeRoot = mDivideTicketReader.openProcessTicket(taskInfo.getProcessID());
            // The unit resource set decides which input and output links survive:
            // inputResourceLink, outputResourceLink and editOutputResource all match links against
            // it by target type and process usage.
            UnitResourceSet unitRsrcSet = getTaskUnitResourceSet(taskInfo, taskRecipeRoot);
            //差し替え用リソースのパスが指定されていれば、リソースチケットを読み込む.
            //リソースチケットは、JDFReplaceTicketAccessorの処理で読み込む.
            String replaceRsrcPath = taskInfo.getReplaceResourcePath();
            // Only a non-empty value loads replacements. It is resolved under the replace-resource
            // folder, so "set1" reads the JDF files in <replaceRes>/set1. Otherwise rsrcMap stays
            // null and replaceResource does nothing.
            if(replaceRsrcPath != null && replaceRsrcPath.length() > 0){
                rsrcMap = JDFReplaceTicketAccessor.loadReplaceResources(this.mTicketRecordPath, new File(this.mReplaceResPath, replaceRsrcPath), mTicketOpener);
            }
            // Input links are pruned first, so that outputResourceLink only sees input links that
            // belong to this task when it checks whether an output resource is also an input.
            inputResourceLink(taskInfo, taskRecipeRoot, unitRsrcSet.getProcessingUnitResource(), unitRsrcSet.getInputLinkingResource());
            // Output resources are reopened and appended here, before the import step, so
            // importAllLinkingResource finds them already present and does not open them a second
            // time.
            outputResourceLink(docPath, taskRecipeRoot, unitRsrcSet.getOutoutUnitResource());
            // Every link left after pruning must now have its resource in the ticket;
            // editOutputResource and editInputResource look resources up by reference ID and rely
            // on finding one.
            importAllLinkingResource(taskRecipeRoot);
            // Runs after the import, so the sub-resource and part links are added to a ticket that
            // already holds the referenced resources.
            editResourceLink(taskInfo, taskRecipeRoot, unitRsrcSet.getProcessingUnitResource());
            //読みこんだリソースチケットと差し替え用のリソースチケットが存在していれば、差し替えが必要なリソースチケットの差し替え処理を実施
            replaceResource(taskRecipeRoot,rsrcMap);
            // Replacement runs before this step, so child stripping and run-list directories apply
            // to the swapped-in resources.
            editOutputResource(taskRecipeRoot, docPath, unitRsrcSet.getOutoutUnitResource());
            editInputResource(taskRecipeRoot, docPath);
            taskRecipeRoot.setJobID(jobID);
            taskRecipeRoot.setJobPartID(taskInfo.getTaskID());
            taskRecipeRoot.setJobName(taskInfo.getJobName());
            // The stored ScrJobName may hold macros; for example "%i_%n" with job ID "J1" and file
            // name "a.pdf" becomes "J1_a.pdf".
            taskRecipeRoot.setScrJobName(expandJobNameMacro(taskRecipeRoot.getScrJobName(), jobID, taskRecipeRoot.getSymbolicalFileName(), taskInfo.getJobName()));
            // The job order ID falls back to the job ID only when it is null or empty, so an
            // existing order ID is kept.
            if (taskRecipeRoot.getJobOrderID() == null || taskRecipeRoot.getJobOrderID().equals("")) {
                taskRecipeRoot.setJobOrderID(jobID);
            }
        }catch(Exception e){
            LoggerHolder.getLogger().verbose(new LogMessage("Failed make a task ticket.", "createTaskTicket(String, TaskTicketInfo, File, File)", CLASS_NAME));
            e.printStackTrace();
            return null;
        }
        // The ticket is saved under <ticketPath>/<taskID>; writing happens outside the try, so its
        // own failures are handled in the private createTaskTicket.
        RecipeTikcet taskTicket = createTaskTicket(new File(ticketPath, taskInfo.getTaskID()), taskRecipeRoot);
        return taskTicket;
    }
    
    /**
     * Delete output resource links which are processed document links from the ProcessTicket.<br>
     * @param procTicket ProcessTicket object.
     */
    private void removeSpecialResourceLink(RecipeProcess procTicket){
        
        // Only output links marked as processed-document links are removed; input links are left
        // as they are.
        RecipeResourceLink[] links = procTicket.getOutputResourceLink();
        for(int index=0; index < links.length; ++index){
            if(links[index].isProcessedDocumentLink()){
                links[index].remove();
            }
        }
    }
    
    /**
     * Append every resource referred by the links which is not yet in the ProcessTicket.
     */
    private void importAllLinkingResource(RecipeProcess procTicket) {
        
        // Both input and output links are gathered, so a resource referenced only by an output
        // link is imported too.
        List procRes = new ArrayList();
        procRes.addAll(Arrays.asList(procTicket.getInputResourceLink()));
        procRes.addAll(Arrays.asList(procTicket.getOutputResourceLink()));
        
        // This snapshot is taken once, so resources appended inside the loop are not in it;
        // addedResourceIDList covers them instead.
        RecipeResource[] appendedResource = procTicket.getResources();
        List      addedResourceIDList   = new ArrayList();
        RecipeResource resourceTicket = null;
        String resourceID    = null;
        java.util.Iterator itr = procRes.iterator();
        while(itr.hasNext()){
            RecipeResourceLink link = (RecipeResourceLink)itr.next();
            resourceID = link.getRefID();
            resourceTicket = JDFTicketUtil.getMatchResourceTicket(appendedResource , resourceID);
            // A resource is skipped when it is already in the ticket or was appended earlier in
            // this loop. If an input and an output link both refer to an absent "R1", it is opened
            // and appended once.
            if(resourceTicket != null || addedResourceIDList.contains(resourceID)){
                continue;
            }
            resourceTicket = mDivideTicketReader.openResourceTicket(resourceID);
            procTicket.appendResource(resourceTicket);
            addedResourceIDList.add(resourceID);
        }
    }

    /**
     * Edit RecipeResourceLink.<br>
     * When there was the same TopResourceID with TaskTicketInfo in RecipeResourceLink,<br>
     * Edit deed below.<br>
     *  1. When TaskTicketInfo has a SubResourceID, set the SubResourceLink with it.<br>
     *  2. Set PartResourceLink as per TaskTicketInfo.<br>
     */
    private void editResourceLink(TaskTicketInfo info, RecipeProcess procTicket, UnitResource unitResource) throws Exception {
        // Only input links are examined, and only the first link whose reference ID equals the
        // task's top resource ID and whose usage equals the task's process usage is edited.
        RecipeResourceLink[] links = procTicket.getInputResourceLink();
        String refID    = null;
        String usage    = null;
        for(int index=0; index<links.length; ++index){
            refID    = links[index].getRefID();
            usage    = links[index].getProcessUsage();
            if(info.getTopResourceID().equals(refID) && info.getProcessUsage().equals(usage)){
                // getSubResourceID must not be null here; an empty string means no sub-resource
                // link is set.
                if(info.getSubResourceID().length() > 0){
                    procTicket.setSubResourceLink(unitResource.getUnitType(), refID, info.getSubResourceID(), true);
                }
                //partitionの指定があれば、PartResourceLinkを追加する
                if(!info.getPartDivideAttributes().isEmpty()){
                    procTicket.addPartResourceLink(refID, info.getPartDivideAttributes());
                }
                // Stops after the first match, so a second input link with the same ID and usage
                // stays unchanged.
                break;
            }
        }
    }
    
    /**
     * Every resource whose ID is a key of the map is removed and the map's resource with that ID
     * is appended at the end of the ticket; IDs in the map that are not in the ticket are ignored.
     */
    private void replaceResource(RecipeProcess procTicket,Map rsrcChanceMap){
        if(rsrcChanceMap != null){
            //書きかえ用のResourceListのMapを受け取り置き換え処理を実施
            RecipeResource[] appendedResource = procTicket.getResources();
            // The resource array is taken before any removal, so removing and appending during the
            // loop does not change which entries are visited.
            for(int count = 0 ;count < appendedResource.length ;count++){
                String refID = appendedResource[count].getID();
                if(rsrcChanceMap.containsKey(refID)){
                    //元のリソースを削除
                    appendedResource[count].remove();
                    //新規リソースの追加
                    procTicket.appendResource((RecipeResource)rsrcChanceMap.get(refID));
                }
            }
        }
    }

    /**
     * Edit the resources referred by the output links.
     * @param procTicket process ticket
     * @param docPath document folder
     * @param unitResourceSet linking resources of the task output
     * @throws Exception When editing failed.
     */
    private void editOutputResource(RecipeProcess procTicket, File docPath, LinkingResource[] unitResourceSet) throws Exception {
        // Output links are checked against the resources as they stand after import and
        // replacement; every referenced resource must be found, since curRes is used without a
        // null check.
        RecipeResourceLink[] links = procTicket.getOutputResourceLink();
        RecipeResourceLink[] inputLinks = procTicket.getInputResourceLink();
        RecipeResource[] appendedResource = procTicket.getResources();
        String refID = null;
        for (int index = 0; index < links.length; ++index) {
            refID = links[index].getRefID();
            RecipeResource curRes = JDFTicketUtil.getMatchResourceTicket(appendedResource, refID);
            LinkingResource linkingRes = JDFTicketUtil.getMatchLinkingResource(unitResourceSet, links[index].getTargetType(), links[index].getProcessUsage());
            // Children are stripped only when all three hold: the output matches a unit linking
            // resource, no input link refers to the same ID, and that linking resource asks for an
            // empty resource.
            if (linkingRes != null
                    && JDFTicketUtil.getResourceLinks(inputLinks, links[index].getRefID()).length == 0
                            && linkingRes.getToBeEmpty()) {
                // Linkが１つも無い場合はリンクされる可能性のあるリソース(子リソース)をすべて外し、jdfを書き換える
                RecipeResource[] childRes = curRes.getChildren();
                for (int index2 = 0; index2 < childRes.length; ++index2) {
                    childRes[index2].remove();
                }
            }
            // runListの場合は空のディレクトリを生成しておく
            if (curRes.isRunList()) {
                RecipeRunList runList = curRes.toRunList();
                String dirName = runList.getDirectory();
                // A directory is created only when the run list has none and neither the process
                // type equals scr:PdfScreening nor the subtype equals scr:RipForRec, compared
                // ignoring case.
                if((dirName == null || dirName.length() == 0) 
                        && procTicket.getType().compareToIgnoreCase(APPE_RIPFORREC_TYPE) != 0
                        && procTicket.getSubType().compareToIgnoreCase(APPE_RIPFORREC_SUBTYPE) != 0){
                    // The folder is named by the run-list ID under the document folder, for
                    // example <docPath>/RL1, and is stored as a URL built by URLConverter rather
                    // than as a plain path.
                    File dirPath = new File(docPath, runList.getID());
                    dirPath.mkdirs();
                    dirName = dirPath.getAbsolutePath();
                    dirName = URLConverter.localPathToURLUNCByAdress(dirName);
                    runList.setDirectory(dirName);
                }
            }
        }
    }

    /**
     * MediaTicketのLCPLayoutでのRelativePathをURI形式に変換する処理
     */
    private void editInputResource(RecipeProcess procTicket, File docPath) throws Exception {
        // Every input link must refer to a resource in the ticket, because the lookup result is
        // used without a null check.
        RecipeResourceLink[] links = procTicket.getInputResourceLink();
        RecipeResource[] appendedResource = procTicket.getResources();

        for (int index = 0; index < links.length; ++index) {
            RecipeResource input = JDFTicketUtil.getMatchResourceTicket(appendedResource, links[index].getRefID());
            //該当のリソースがLCPLayoutであれば、docPathを基準にしたURLに変換する
            if (input.isLCPLayout()) {
                RecipeLCPLayout lcpLay = input.toLCPLayout();
                // The relative directory is resolved against the document folder and
                // canonicalised, then stored as a file URL; "lay" under /work/doc becomes a file
                // URL for /work/doc/lay. getCanonicalFile can throw IOException, which reaches
                // createTaskTicket.
                lcpLay.setDirectory(new File(docPath, lcpLay.getDirectory()).getCanonicalFile().toURL().toString());
            }
            //任意のLayout要素を選択する
            if (input.isLayout() && !links[index].getSubRefID().equals("")) {
                input.toLayout().getLayout(links[index].getSubRefID());
            }
        }
    }

    /**
     * このタスクでの入力にならないリンクを削除する
     * 
     * @param info タスク情報クラス
     * @param procTicket プロセスチケットを表現するクラス
     * @param unitResource ユニットリソース設定情報クラス
     * @param linkingResource 入力となるリンクリソース
     * @throws Exception When it failed making, throw.
     */
    private void inputResourceLink(TaskTicketInfo info, RecipeProcess procTicket, UnitResource unitResource, LinkingResource[] linkingResource) throws Exception {
        // Each input link is kept only if a linking resource of the unit set has the same target
        // type and process usage; the rest are removed from the ticket.
        RecipeResourceLink[] links = procTicket.getInputResourceLink();
        RecipeResource[] appendedResource = procTicket.getResources();

        for (int index = 0; index < links.length; ++index) {
            RecipeResourceLink link = links[index];
            String refID = link.getRefID();
            String usage = link.getProcessUsage();
            LinkingResource linkRes = JDFTicketUtil.getMatchLinkingResource(linkingResource, link.getTargetType(), link.getProcessUsage());
            if (linkRes == null) {
                link.remove();
            }
        }
    }

    /**
     * このタスクの出力にならないリンクを削除し、出力リソースを読み込み直す
     * 
     * @param docFrder document folder
     * @param procTicket process ticket
     * @param unitResource linking resources of the task output
     * @throws Exception When editing failed.
     */
    private void outputResourceLink(File docFrder, RecipeProcess procTicket, LinkingResource[] unitResource) throws Exception {
        // Input links are read once here and used to tell whether an output resource is also an
        // input of this task.
        RecipeResourceLink[] resourceLinks = procTicket.getOutputResourceLink();
        RecipeResourceLink[] inputLinks = procTicket.getInputResourceLink();

        String refID = null;
        // This snapshot holds the resources before any are reopened, so orgRes below is always the
        // ticket's earlier copy.
        RecipeResource[] appendedResource = procTicket.getResources();
        for (int index = 0; index < resourceLinks.length; ++index) {
            RecipeResourceLink link = resourceLinks[index];
            refID = link.getRefID();
            LinkingResource linkingRes = JDFTicketUtil.getMatchLinkingResource(unitResource, link.getTargetType(), link
                    .getProcessUsage());
            if (linkingRes != null) {
                RecipeResource res;
                RecipeResourceLink[] resourceLinkList = JDFTicketUtil.getResourceLinks(inputLinks, refID);
                // When an input link refers to the same ID, the resource already in the ticket is
                // kept unchanged and is not reopened.
                if (resourceLinkList.length > 0) {
                    res = null;
                } else {
                    if (linkingRes.getToBeEmpty()) {
                        // ToBeEMpty属性が制約にあれば中身のファイルをすべて外す
                        res = this.mDivideTicketReader.openSimpleResourceTicket(refID);
                        RecipeResource[] childRes = res.getChildren();
                        for (int index2 = 0; index2 < childRes.length; ++index2) {
                            childRes[index2].remove();
                        }
                    } else {
                        res = this.mDivideTicketReader.openResourceTicket(refID);
                    }
                    //----------------------------------------------------------------------------
                    // runListの場合は空のディレクトリを生成しておく
                    //----------------------------------------------------------------------------
                    if (res.isRunList()) {
                        RecipeRunList runList = res.toRunList();
                        String dirName = runList.getDirectory();
                        // Same rule as in editOutputResource: only a run list with no directory,
                        // in a process whose type is not scr:PdfScreening and whose subtype is not
                        // scr:RipForRec, gets a new folder under the document folder.
                        if((dirName == null || dirName.length() == 0) 
                                && procTicket.getType().compareToIgnoreCase(APPE_RIPFORREC_TYPE) != 0
                                && procTicket.getSubType().compareToIgnoreCase(APPE_RIPFORREC_SUBTYPE) != 0){
                            File dirPath = new File(docFrder, res.getID());
                            dirPath.mkdirs();
                            dirName = dirPath.getAbsolutePath();
                            dirName = URLConverter.localPathToURLUNCByAdress(dirName);
                            runList.setDirectory(dirName);
                        }
                    }
                    
                    //----------------------------------------------------------------------------
                    // 既に存在するリソースは削除し，先ほど取得分を追加する
                    //----------------------------------------------------------------------------
                    RecipeResource orgRes = JDFTicketUtil.getMatchResourceTicket(appendedResource,refID);
                    // The earlier copy is removed before the reopened resource is appended, so the
                    // ticket ends up with one resource for the ID.
                    if(orgRes != null){
                        orgRes.remove();
                    }                    
                    procTicket.appendResource(res);
                }
            } else {
                // An output link with no matching unit linking resource is removed; its resource,
                // if present, stays in the ticket.
                link.remove();
            }
        }
    }
    
    private RecipeTikcet createTaskTicket(File ticketFolder, RecipeRoot taskTicketRoot){
        ticketFolder.mkdirs();
        // The folder name is the task ID, so <ticketPath>/T01 gives T01/T01.jdf and
        // T01/T01.org.jdf.
        String taskID = ticketFolder.getName();
        File ticketFile = new File(ticketFolder, taskID + ".jdf");
        File org = new File(ticketFolder, taskID + ".org.jdf");
        try{
            // flushTo writes the main file and returns its text. The same text is saved as the
            // .org.jdf copy. Failures are printed, and null is returned.
            String src = taskTicketRoot.flushTo(ticketFile);
            writeTicketFile(org, src);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        // The returned ticket points at the main .jdf file, not at the .org.jdf copy.
        RecipeTikcet ticket = new RecipeTikcet(ticketFile, taskTicketRoot);
        return ticket;
    }

    private void writeTicketFile(File file, String src) throws UnsupportedEncodingException, IOException {
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // The text is written as UTF-8 bytes, whatever the platform's default encoding.
        bos.write(src.getBytes("UTF-8"));
        bos.close();
    }

    /**
     * It get PluggedProcess from PluggedProcessMap matching with the process type of TaskTicketInfo.
     * Return the UnitResourceSet matching with the type of InputResourceTicket by using PluggedProcess.
     * @param taskInfo It is definite information about task ticket.
     * @param procTicket This is the process ticket which describes this task.
     * @return the UnitResourceSet matching with the type of InputResourceTicket.
     */
    private UnitResourceSet getTaskUnitResourceSet(TaskTicketInfo taskInfo,RecipeProcess procTicket) {

        PluggedProcessMap map = null;
        try {
            // When plug-in information is not ready, null is returned instead of a unit resource
            // set.
            map = PluggedProcessMap.instance();
        } catch (PluggedProcessNotReadyException e) {
            LoggerHolder.getLogger().debug(new LogMessage("Process plug-in information was unacquirable.", "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
            return null;
        }
        
        LinkingResource[] topRsrc = new LinkingResource[1];
        // The query holds one linking resource: the target type of the first input link whose
        // reference ID is the top resource ID ("" when none matches), plus the task's process
        // usage.
        topRsrc[0] = new LinkingResource(this.getLinkResourceType(procTicket.getInputResourceLink(), taskInfo.getTopResourceID()), true, taskInfo.getProcessUsage()); 
        // The plugged process is chosen by the task's process type, and its unit resource sets are
        // filtered by that one linking resource.
        UnitResourceSet[] rsrc = map.get(taskInfo.getProcessType()).getUnitResourceSet(topRsrc);
        
        //FOR DEBUG BEGIN
        if(rsrc.length > 1){
            // More than one match is only logged; the first set is returned in every case.
            LoggerHolder.getLogger().debug(new LogMessage("There are two or more matching UnitResourceSets. This is not right.", "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
        }else{
            Logger log = LoggerHolder.getLogger();
            LinkingResource[] procRes = null;
            UnitResource[] outRes = null;
            UnitResource outUnit = null;
            log.debug(new LogMessage("-InputLinkingResource-", "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
            procRes = rsrc[0].getInputLinkingResource();
            for(int count = 0 ; count < procRes.length ; count++){
                log.debug(new LogMessage("  Type:" + procRes[count].getType() + ", ProcUsage:" + procRes[count].getProcessUsage(), "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
            }
            log.debug(new LogMessage("-OutputLinkingResource-", "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
            procRes = null;
            outRes = rsrc[0].getOutoutUnitResource();
            for(int count = 0 ; count < outRes.length ; count++){
                outUnit = outRes[count];
                log.debug(new LogMessage("  Type:" + outUnit.getType() + ", ProcUsage:" + outUnit.getProcessUsage(), "getTaskUnitResourceSet(TaskTicketInfo)", CLASS_NAME));
            }
            
        }
        //FOR DEBUG END       
        return rsrc[0];
    }
        
    /**
     * Delete RecipeResourceLink unrelated a UnitResourceSet.<br>
     * @param procTicket This is the process ticket which describes this task.
     * @param unitRsrcSet UnitResourceSet object of using task.
     */
    private void deleteUnrelatedResourceLink(RecipeProcess procTicket,UnitResourceSet unitRsrcSet){

        RecipeResourceLink[] links = procTicket.getInputResourceLink();
        RecipeResourceLink[] unrelatedLink = null;
        // getMatchResourceLinks yields the links that match the unit set; every other input link
        // is then removed.
        unrelatedLink = JDFTicketUtil.getMatchResourceLinks(links,unitRsrcSet.getInputLinkingResource());
        deleteOtherResourceLink(links,unrelatedLink);
        
        links = procTicket.getOutputResourceLink();
        // The same pruning is done for output links against the set's output unit resources.
        unrelatedLink = JDFTicketUtil.getMatchResourceLinks(links,unitRsrcSet.getOutoutUnitResource());
        deleteOtherResourceLink(links,unrelatedLink);
    }

    /**
     * <p>Delete RecipeResourceLink which is not included in matchResourceLink.</p>
     * @param targetLink If it deleted link which is not included, it described.
     * @param matchResourceLink It is standard to compare target.
     */
    private void deleteOtherResourceLink(RecipeResourceLink[] targetLink,RecipeResourceLink[] matchResourceLink){
        
        boolean isDelete = false;
        for(int count = 0 ; count < targetLink.length ; count++){
            isDelete = true;
            for(int count2 = 0 ; count2 < matchResourceLink.length ; count2++){
                // Links are compared by identity, so matchResourceLink must hold the very objects
                // from targetLink; equal but separate link objects would be removed.
                if(targetLink[count] == matchResourceLink[count2]){
                    //むすびつけるユニットリソースがある場合は削除しない
                    isDelete = false;
                    break;
                }
            }
            if(isDelete){
                //むすびつけられるユニットリソースがない場合は削除する
                targetLink[count].remove();
            }
        }
    }
    
    /**
     * リソースリンクのtypeを取得する
     * 
     * @param linkList リソースリンクリスト
     * @param id リソースID
     * @return リソースリンクのtype
     */
    private String getLinkResourceType(RecipeResourceLink[] linkList, String id) {
        // The first link whose reference ID equals id wins; id must not be null only in the sense
        // that equals is called on the link's ID.
        for (int i = 0; i < linkList.length; ++i) {
            if (linkList[i].getRefID().equals(id)) {
                return linkList[i].getTargetType();
            }
        }
        // An empty string means no input link refers to id.
        return new String("");
    }

    /**
    * Job名からマクロ表現を展開します<br>
    * @param jobName マクロ表現を含むJob名
    * @param jobID %i に展開するジョブID
    * @param symbolicalFileNames %n に展開するファイル名
    * @param originalJobName %h に展開するJob名
    * @return マクロ表現を展開したJob名
    */
    private String expandJobNameMacro(String jobName, 
                                     String jobID,
                                     String symbolicalFileNames,
                                     String originalJobName) {
        
        StringBuffer    sb      = null;
        int             length  = 0;
        
        // 変数の初期化
        String strRet = "";
        sb      = new StringBuffer();
        length  = jobName.length();
        // Walks the name one character at a time; a % followed by i, n or h is replaced, and any
        // other character is copied as is.
        for (int i = 0; i < length; ++i) {

            boolean isMacro = false;
            String string = "";

            // 1文字取り出す
            String str = jobName.substring(i, i + 1);
            
            // マクロ文字の場合はマクロを展開する
            if (str.equals("%")) {
    
                // 文字を一つ取り出して小文字に
                String ch = null;
    
                try {
                    // The letter after % is lower-cased, so %I, %N and %H work like %i, %n and %h.
                    // A % at the end has no next character; substring throws, and ch becomes "".
                    ch = jobName.substring(i + 1, i + 2).toLowerCase();
    
                } catch (Exception e) {
                    // 次の文字が存在しない場合は空文字として扱う
                    ch = new String();
                }
                isMacro = true;
                
                if (ch.equals("i")) {
                    string = jobID;
                } else if (ch.equals("n")) {
                    string = symbolicalFileNames;
                } else if (ch.equals("h")) {
                    string = originalJobName;
                } else {
                    // マクロを特定できない場合
                    string = null;
                    // An unknown letter or a trailing % leaves the % as plain text, and the next
                    // character is handled on the next pass. With job ID "J7", "%I-%x%" becomes
                    // "J7-%x%".
                    isMacro = false;
                }
                
            } 
            
            //マクロ文字列を格納
            if (isMacro) {
                // A null replacement value appends nothing, so the macro simply disappears from
                // the name.
                if(string != null){
                    sb.append(string);
                }
                // マクロ識別文字を読み飛ばす
                ++i;
            } else {
                // バッファに登録
                sb.append(str);
            }
        }
        // 文字列に変換
        strRet = sb.toString();
        // A null jobName throws at length(), which createTaskTicket catches, so no ticket is made.
        return strRet;
    }
}
