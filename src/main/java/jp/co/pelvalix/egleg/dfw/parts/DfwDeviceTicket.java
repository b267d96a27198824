/*
 * Wraps a recipe ticket for device processing. The constructor caches the root's type and subtype,
 * builds a TicketProcess through the subclass factory and loads its parameters from the JDF root.
 * Resource lookups walk the root's input or output resource links, filter them by link kind and
 * ProcessUsage, and resolve each link's reference ID with getResource. Most other getters delegate
 * to the cached RecipeRoot, and TicketWriter writes that root back to the ticket file under the
 * ticket's lock.
 */
package jp.co.pelvalix.egleg.dfw.parts;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * デバイス処理に必要なジョブ情報を保持するクラス<br>
 */
public abstract class DfwDeviceTicket extends InteractiveDfwEventBrokerAdaptor{
	/** 処理タイプ */
	private String mType = null;
	/** 処理サブタイプ */
	private String mSubType = null;
	/** ECCのジョブチケットクラス */
	protected TicketProcess mEccTicketProcess;
	/** JDFを保持するクラス */
	protected RecipeTikcet mTicketFile;
	/** チケットルートオブジェクト */
	protected RecipeRoot mRecipeRoot;
	
	/**
	 * コンストラクタ<br>
	 * <br>
	 * @param ticket チケットファイルオブジェクト
	 * @throws IOException IO例外
	 * @throws IllegalArgumentException ticketがnullの場合スロー
	 */
	protected DfwDeviceTicket(RecipeTikcet ticket) throws IOException {
		// Checked before any use, so a null ticket fails with IllegalArgumentException and a clear
		// message.
		if(ticket == null){
			throw new IllegalArgumentException("Ticket file is null.");
		}
		RecipeRoot recipeRoot = ticket.getRecipeRoot();
		mType = recipeRoot.getType();
		mSubType = recipeRoot.getSubType();
		
		mTicketFile = ticket;
		mRecipeRoot = recipeRoot;
		// The abstract factory is called during construction, before subclass field initializers
		// run, so implementations cannot rely on subclass fields.
		mEccTicketProcess = createTicketProcess(recipeRoot);
		JDFRoot root = recipeRoot.getRootNode();
		JdfProcess process = new JdfProcess(root);
		// Parameters are loaded once here; getParameter and getParameters later read from this
		// loaded TicketProcess.
		mEccTicketProcess.loadParamsSuper(root, process);
	}

	/**
	 * 処理種類を取得する<br>
	 * <br>
	 * @return 処理種類
	 */
	public String getType(){
		return mType;
	}
	
	/**
	 * 処理サブタイプを取得する<br>
	 * <br>
	 * @return 処理サブタイプ
	 */
	public String getSubType(){
		return mSubType;
	}
	
	/**
	 * TicketProcessを生成する<br>
	 * <br>
	 * @param root ルートノード
	 * @return TicketProcess
	 * @throws IllegalArgumentException rootがnullの場合
	 */
	protected TicketProcess createTicketProcess(RecipeProcess root){
		// The root is only null-checked here and is not passed to the factory.
		if(root == null){
			throw new IllegalArgumentException("JDFRoot is null.");
		}
		else{
			return createTicketProcess();
		}
	}

	/**
	 * TicketProcessを生成する<br>
	 * カスタマイズしたTicketProcess派生クラスを生成する場合には、このメソッドを実装する<br>
	 * <br>
	 * @return TicketProcess
	 */
	protected abstract TicketProcess createTicketProcess();
	
	/**
	 * ECCのジョブチケットクラスを取得する<br>
	 * <br>
	 * @return ECCのジョブチケットクラス
	 */
	public TicketProcess getTicketProcess(){
		return mEccTicketProcess;
	}
	
	/**
	 * ジョブIDを取得する
	 * @return ジョブID
	 */
	public String getJobID(){
		return mRecipeRoot.getJobID();
	}
	
	/**
	 * ジョブパートIDを取得する
	 * @return ジョブパートID
	 */
	public String getJobPartID(){
		return mRecipeRoot.getJobPartID();
	}
	
	/**
	 * 任意のパラメータを取得する
	 * @param paramName パラメータ名
	 * @return パラメータ値
	 */
	protected String getParameter(String paramName){
		return mEccTicketProcess.getParam(paramName);
	}
	
	/**
	 * 任意の複数パラメータを取得する
	 * @param groupName グループ名
	 * @return パラメータ値
	 */
	protected Object getParameters(String groupName){
		return mEccTicketProcess.getParams(groupName);
	}

	/**
	 * RunList For Output リソースを取得<br>
	 * @return RunList
	 * @throws IllegalTicketFormException フォーマット不正
	 */
	protected RecipeRunList getOutputRunList() throws IllegalTicketFormException {
		RecipeRunList outList = null;
		RecipeRunList outList1 = null;
		RecipeRunList outList2 = null;
		
		try{
			// All three usages are looked up even when an earlier one matches. When the root has
			// no output links, any lookup throws and the error is rethrown with the same message.
			outList = getOutputRunList("Document");
			outList1 = getOutputRunList("");
			outList2 = getOutputRunList("Marks");
		}catch(IllegalTicketFormException ite){
			throw new IllegalTicketFormException("RunList to Output is not found.");
		}
		
		// Preference order: Document, then a link with an empty usage, then Marks. The result is
		// null when none matches.
		if(outList != null){
			return outList;
		}
		else if(outList1 != null){
			return outList1;
		}
		else if(outList2 != null){
			return outList2;
		}
		
		return null;
	}
	
	/**
	 * I/O RunList リソースを取得<br>
	 * @param inUsage ProcessUsage
	 * @return RunList
	 * @throws IllegalTicketFormException フォーマット不正
	 */
	protected RecipeRunList getOutputRunList(String inUsage)
			throws IllegalTicketFormException {
		RecipeRunList runList = null;
		// Throws when the root has no output links, so this loop never runs over an empty array.
		RecipeResourceLink[] links = getOutputRunLists();
		for (int i = 0; i < links.length; i++) {
			if(links[i].isRunListLink()){
				String usage = links[i].getProcessUsage();
				// Usage comparison ignores case, and links without a usage never match.
				if(usage != null && usage.equalsIgnoreCase(inUsage)){
					String resourceID = links[i].getRefID();
					RecipeResource resource = getResource(resourceID);
					if(resource != null){
						try {
							// A resource that is not a run list is skipped and the scan moves on
							// to the next link. The first successful conversion is returned.
							runList = resource.toRunList();
							return runList;
						} catch (WrongRecipeElementTypeException e) {
							//何もしない!!!!
						}
					}
				}
			}
		}
		return runList;
	}

	/**
	 * ColorConvertionアクションのParamsリソースを取得する<br>
	 * @param targetColorSpace ProcessUsage
	 * @return リソースプロパティ
	 * @throws IllegalTicketFormException フォーマット不正
	 */
	public RecipeResource getColorSpaceResource(String targetColorSpace) throws IllegalTicketFormException {
		RecipeResource resources = null;
		RecipeResourceLink[] links = getInputRunLists();
		if(links != null && links.length > 0){
			for (int i = 0; i < links.length; i++) {
				// The scan never stops early, so when several color-space links match the usage,
				// the last one's resource is returned. getResource can also yield null for an
				// unknown ID.
				if(links[i].isColorSpaceConversionParamsLink()){
					String usage = links[i].getProcessUsage();
					if(usage != null && usage.equalsIgnoreCase(targetColorSpace)){	
						resources = getResource(links[i].getRefID());
					}else{
						continue;
					}
				}
			}
		}
		return resources;
	}	

	/**
	 * InfomationParamsアクションのParamsリソースを取得する<br>
	 * @return リソースプロパティ
	 * @throws IllegalTicketFormException フォーマット不正
	 */
	public RecipeResource getInformationParamsResource() throws IllegalTicketFormException {
		RecipeResource resources = null;
		RecipeResourceLink[] links = getInputRunLists();
		if(links != null && links.length > 0){
			for (int i = 0; i < links.length; i++) {
				// Likewise, the last information-params link wins, and the result is null when
				// there is none.
				if(links[i].isInformationParamsLink()){
					resources = getResource(links[i].getRefID());
				}else{
					continue;
				}
			}
		}
		return resources;
	}	
	

	/**
	 * I/O RunList リソースを取得<br>
	 * @param inUsage ProcessUsage
	 * @return RunList
	 * @throws IllegalTicketFormException フォーマット不正
	 */
	protected RecipeRunList getInputRunList(String inUsage) throws IllegalTicketFormException {
		// Mirrors getOutputRunList(String), but over the input links.
		RecipeRunList runList = null;
		RecipeResourceLink[] links = getInputRunLists();
		for (int i = 0; i < links.length; i++) {
			if(links[i].isRunListLink()){
				String usage = links[i].getProcessUsage();
				if(usage != null && usage.equalsIgnoreCase(inUsage)){
					String resourceID = links[i].getRefID();
					RecipeResource resource = getResource(resourceID);
					if(resource != null){
						try {
							runList = resource.toRunList();
							return runList;
						} catch (WrongRecipeElementTypeException e) {
							//何もしない!!!!
						}
					}
				}
			}
		}
		return runList;
	}
	
	/**
	 * This helper and the next throw IllegalTicketFormException when the root has no links in that
	 * direction. That is how the lookups above report a malformed ticket.
	 */
	protected RecipeResourceLink[] getOutputRunLists() throws IllegalTicketFormException {
		RecipeResourceLink[] links = mRecipeRoot.getOutputResourceLink();
		if(links.length  < 1 ) throw new IllegalTicketFormException("RunList to Output is not found.");
		return links;
	}
	
	protected RecipeResourceLink[] getInputRunLists() throws IllegalTicketFormException {
		RecipeResourceLink[] links = mRecipeRoot.getInputResourceLink();
		if(links.length  < 1 ) throw new IllegalTicketFormException("RunList to Input is not found.");
		return links;
	}

	/**
	 * 引数のリソースIDに一致するResourceオブジェクトを返す <br>
	 * @param resourceID リソースID
	 * @return リソース
	 */
	protected RecipeResource getResource(String resourceID) {
		RecipeResource resource = null;
		RecipeResource[] resources = mRecipeRoot.getResources();
		for (int i = 0; i < resources.length; i++) {
			// Linear search that returns the first resource whose ID equals the argument; a null
			// argument matches nothing.
			if(resources[i].getID().equals(resourceID)){
				resource = resources[i];
				break;
			}
		}
		return resource;
	}
	
	/**
	 * JOBチケットを取得する<br>
	 * 保存はされません。<br>
	 * <br>
	 * @return チケットファイル
	 */
	public File getTicketFile(){
		return mTicketFile.getTicketFile();
	}
	
	/**
	 * JOBチケットを取得する<br>
	 * 保存はされません。<br>
	 * <br>
	 * @return チケット
	 */
	public RecipeTikcet getRecipeTikcet(){
		return mTicketFile;
	}
	
	/**
	 * JDFをFLUSHする<br>
	 * <br>
	 */
	public void renewTicket(){
		mTicketFile.flush();
	}
	
	/**
	 * IDを取得する<br>
	 * <br>
	 * @return ID
	 */
	public String getID(){
		return mRecipeRoot.getID();
	}
	
	/**
	 * ジョブオーダIDを取得する<br>
	 * <br>
	 * @return ジョブオーダID
	 */
	public String getJobOrderID(){
		return mRecipeRoot.getJobOrderID();
	}
	/**
	 * スプールジョブのエントリーIDを取得する<br>
	 * <br>
	 * @return スプールジョブのエントリーID
	 */
	public String getScrJobEntryID(){
		return mRecipeRoot.getScrJobEntryID();
	}
	/**
	 * スプールサーバ名を取得する<br>
	 * <br>
	 * @return スプールサーバ名
	 */
	public String getScrJobServer(){
		return mRecipeRoot.getScrJobServer();
	}
	/**
	 * スプールジョブ名を取得する<br>
	 * <br>
	 * @return スプールジョブ名
	 */
	public String getScrJobName(){
		return mRecipeRoot.getScrJobName();
	}
	/**
	 * スプール作成者を取得する<br>
	 * <br>
	 * @return スプール作成者
	 */
	public String getScrAuther(){
		return mRecipeRoot.getScrAuther();
	}
	/**
	 * スプールチケット名を取得する<br>
	 * <br>
	 * @return スプールチケット名
	 */
	public String getScrTicketName(){
		return mRecipeRoot.getScrTicketName();
	}
	/**
	 * テンプレートIDを取得する<br>
	 * <br>
	 * @return テンプレートID
	 */
	public String getTemplateID(){
		return mRecipeRoot.getTemplateID();
	}
	/**
	 * スプールキーワードを取得する<br>
	 * <br>
	 * @return スプールキーワード
	 */
	public String getScrKeywork(){
		return mRecipeRoot.getScrKeyword();
	}
	/**
	 * スプールジョブオーダIDを取得する<br>
	 * <br>
	 * @return スプールジョブオーダID
	 */
	public String getScrJobOrderID(){
		return mRecipeRoot.getScrJobOrderID();
	}
	
	/**
	 * Writes the cached root to the ticket file on its own thread. It creates the parent directory
	 * if missing, takes the ticket's file lock, flushes the root, and releases the lock in
	 * finally.
	 */
	class TicketWriter extends Thread{
		public void run(){
			File ticketFile = mTicketFile.getTicketFile();
			try {
				File dir = new File(ticketFile.getParent());
				if(!dir.exists()){
					dir.mkdirs();
				}
				mTicketFile.lock(ticketFile);
				mRecipeRoot.flushTo(ticketFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally{
				// Runs even when lock or flushTo throws, so the lock is released; an IOException
				// is only printed.
				mTicketFile.unlock(ticketFile);
			}
		}
	}
}
