package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.StringVector;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * 入力系プラグイン
 */
public class TicketProcessFoo extends TicketProcess {



	/**
	 * This node name matches the value getType returns.
	 */
	private final String JDF_NODE = "Foo";



	// JTで使用されるjdfNode
	private JDFNode jdfNode = null;

	/**
	 * The key list holds one empty string rather than being empty.
	 */
	private static final String[] LIST_PARAMKEY = new String[] { "" };



	@Override
	public String getMatchingRule() {
		return null;
	}

	public StringVector getURL() {
		return null;
	}

	public void setURL(String url) {

	}
	
	@Override
	public String getJobName() {
		return null;
	}






	public Object getConverter() {
		return null;
	}

	public void setConverter() {

	}

	public JDFNode saveNewParams(JDFNode node) {
		return null;
	}

	/**
	 * 環境ファイル(プラグイン情報)のキーを取得
	 * 
	 * @return
	 */
	public String[] getParamKeyList() {
		return LIST_PARAMKEY;
	}

	/**
	 * 環境プロパティを設定
	 */
	protected void setProperties(Properties p) {
		properties_ = p;
	}

	/**
	 * 環境プロパティを取得
	 * 
	 * @return
	 */
	protected Properties getProperties() {
		return properties_;
	}

	/**
	 * プロセスタイプを取得
	 */
	@Override
	public String getType() {
		return "Foo";
	}

	
	@Override
	public boolean loadParams(JDFNode node, JdfProcess processOption){
		// Loading always reports success and reads nothing from the node.
		return true;
	}

	/**
	 * プロセス毎の設定ファイルを再取得
	 * 
	 * @return
	 */
	public JDFNode saveParams() {
		// The field is never assigned here, so this returns null.
		return this.jdfNode;
	}

	@Override
	public String getInputResourceType() {
		// Input and output use the same space separated list of resource kinds.
		return "TRP PDF TIFF DOT-TIFF LAYOUT";
	}

	public String getOutputResourceType() {
		return "TRP PDF TIFF DOT-TIFF LAYOUT";
	}


	/**
	 * Get the plugin name
	 * 
	 * @return Plugin Name
	 */
	public String getPluginName() {
		return "other";
	}

	/**
	 * Verify the JDF and settings.
	 * Override the previous processing ConvertItemsSettings method
	 * Based on the attributes of the existing information copied from the original scheme to the JT
	 * Target was convert the preparatory information.
	 * By including the method in the new plug-ins, so that the the JT do not have to deal with attribute name.
	 * 
	 * @param node JDF information for the target plug-in
	 */
	@Override
	public void spreadDefaultKey(JDFNode node) {
	}









	protected int getTotalPage(){
		return 0;
	};

	/**
	 * 相手プラグインのURLセッター
	 * @param mRubberImpositionURL
	 */
	@Override
	public void setRubberImpositionURL(String mRubberImpositionURL){
	};
	
	/**
	 * 相手プラグインのURLゲッター
	 * @return mRubberImpositionURL
	 */
	@Override
	public String getRubberImpositionURL() {
		return null;
	}

	@Override
	public List getInputResourceCondition() {
		// A new empty list is returned per call, so callers may modify it.
		return new ArrayList();
	}

	
	//リソース区分毎の出力設定を渡す
	@Override
	public List getOutputResourceCondition(List preResult) {
		return new ArrayList();
	}
	
	@Override
	public JDFNode saveJdf(JDFRoot root, JDFNode node, int value){
		// The node is passed through unchanged and the root is not touched.
		return node;
	};

	@Override
	public String getDefaultJDFPath() {
		return null;
	}

}
