/*
 * Holds the resource links found under a ResourceLinkPool element and writes them back out as
 * text. setChildNode turns each child element into a link through EntityFactory and keeps it in
 * document order. getRunListLink searches that list by Usage and ProcessUsage. makeTextDocument
 * either re-emits every stored link or, after toImpJDF or toJDFTemplate, writes a fixed set of
 * links followed by only the stored RunListLinks.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.MacroExpansionParamsLink;

import org.w3c.dom.Element;

/**
 * ResourceLinkPoolを扱うクラス
 */
public class ResourceLinkPool extends XMLEntity {

	/**
	 * ResourceLinkPoolノードの要素名
	 */
	public final static String NODE_RESOURCELINKPOOL = "ResourceLinkPool";


	/**
	 *  ResourceLinkノードList
	 */
	private List mNodeList = new ArrayList();


	/**
	 * Owning JDF, set by setParent and dropped by clear.
	 */
	private JDF mParent = null;





	/**
	 * コンストラクタ
	 * 初期化のみ行う
	 */
	public ResourceLinkPool() {
		super(NODE_RESOURCELINKPOOL ,"");
	}



	/**
	 * メモリ開放
	 */
	public void clear() {
		// Each child is cleared before the list is emptied.
		if ( mNodeList != null ) {
			XMLEntity entity = null;
			for (int i = 0; i < mNodeList.size(); i++) {
				entity = (XMLEntity)mNodeList.get(i);
				entity.clear();
			}
			mNodeList.clear();
		}
		mParent = null;
	}


	/**
	 * （子要素）ResourceLinkの取得
	 * @return
	 */
	public List getAtt() {
		return mNodeList;
	}

	/**
	 * RunListLinkの取得
	 * @param type 0 Documentタイプ 1  Markタイプ
	 * @return
	 */
	public RunListLink getRunListLink(int type){
		// Returns the first RunListLink with Usage "Input" whose ProcessUsage is "Document" for
		// type 0 or "Marks" for type 1. Any other type, or no match, gives null.
		XMLEntity entity = null;
		RunListLink link = null;

		if ( type == 0 ){
			for (int i = 0; i < mNodeList.size(); i++) {
				entity = (XMLEntity)mNodeList.get(i);
				if ( entity instanceof RunListLink ){
					link = (RunListLink)entity;
					if ( "Input".equals(link.getAttUsage()) && "Document".equals(link.getAttProcessUsage())){
						return link;
					}
				}
			}
		}else if ( type == 1 ){
			for (int i = 0; i < mNodeList.size(); i++) {
				entity = (XMLEntity)mNodeList.get(i);
				if ( entity instanceof RunListLink ){
					link = (RunListLink)entity;
					if ( "Input".equals(link.getAttUsage()) && "Marks".equals(link.getAttProcessUsage())){
						return link;
					}
				}
			}
		}
		return null;
	}


	public void setParent(JDF jdf) {
		mParent = jdf;
	}
	

	/**
	 * Attributeの初期化
	 */
	public void setAttribute(String attname, String attvalue) {

	}


	public boolean setChildNode(Element elm) throws ToImpJDFException {
		String eName = elm.getNodeName();
		// The cast requires the factory to produce a ResourceLink subtype. A null result is
		// skipped, yet true is still returned, so every child counts as handled.
		ResourceLink link = (ResourceLink)EntityFactory.createEntity(eName);
		if (link != null) {
			link.init(elm);
			link.setParent(this);
			mNodeList.add(link);
		}
		return true;
	}



	/**
	 * ResourceLinkPool文字列ドキュメント作成
	 */
	public String makeTextDocument() throws ToImpJDFException {
		
		// Once the ImpJDF switch is set, the stored links are replaced by the fixed layout.
		if ( mToImpJDF == true ){
			return makeImpJDFDocument();
		}

		StringBuffer container = new StringBuffer();
		container.append("<" + NODE_RESOURCELINKPOOL);
		container.append(">\n");

		// Each child writes its own element text into the shared buffer, in stored order.
		for (int i = 0; i < mNodeList.size(); i++) {
			XMLEntity entity = (XMLEntity)mNodeList.get(i);
			entity.makeTextDocument(container);
		}

		container.append("</" + NODE_RESOURCELINKPOOL + ">\n");
		return container.toString();
	}
	
	

	/**
	 * ResourceLinkPool文字列ドキュメント作成
	 */
	public String makeImpJDFDocument() throws ToImpJDFException {
		StringBuffer container = new StringBuffer();
		container.append("<" + NODE_RESOURCELINKPOOL);
		container.append(">\n");

		// Four Layout links that differ only in ProcessUsage, all Input and all referencing
		// LAYOUT.
		LayoutLink link1 = new LayoutLink();
		LayoutLink link2 = new LayoutLink();
		LayoutLink link3 = new LayoutLink();
		LayoutLink link4 = new LayoutLink();

		link1.setAttUsage("Input");
		link2.setAttUsage("Input");
		link3.setAttUsage("Input");
		link4.setAttUsage("Input");

		link1.setAttProcessUsage("PlateOutput");
		link2.setAttProcessUsage("DividedOutput");
		link3.setAttProcessUsage("BasicOutput");
		link4.setAttProcessUsage("PJobOutput");

		link1.setAttrRef("LAYOUT");
		link2.setAttrRef("LAYOUT");
		link3.setAttrRef("LAYOUT");
		link4.setAttrRef("LAYOUT");

		link1.makeTextDocument(container);
		link2.makeTextDocument(container);
		link3.makeTextDocument(container);
		link4.makeTextDocument(container);

		// These three links are written without ProcessUsage because it stays null.
		MacroExpansionParamsLink melink = new MacroExpansionParamsLink();
		ColorPoolLink cplink = new ColorPoolLink();
		ColorantControlLink cclink = new ColorantControlLink();
		melink.setAttUsage("Input");
		melink.setAttrRef("MACROEXPANSIONPARAMS");
		cplink.setAttUsage("Input");
		cplink.setAttrRef("COLORPOOL-0");
		cclink.setAttUsage("Input");
		cclink.setAttrRef("COLORANTCONTROL-0");
		melink.makeTextDocument(container);
		cplink.makeTextDocument(container);
		cclink.makeTextDocument(container);

		// Only RunListLinks from the parsed input are kept, placed after the fixed links; every
		// other stored link is dropped from this output.
		XMLEntity entity = null;
		for (int i = 0; i < mNodeList.size(); i++) {
			entity = (XMLEntity)mNodeList.get(i);
			if ( entity instanceof RunListLink ){
				entity.makeTextDocument(container);
			}
		}
		
		container.append("</" + NODE_RESOURCELINKPOOL + ">\n");
		return container.toString();
	}


	/**
	 * Chooses between the two output forms in makeTextDocument; once set, nothing here clears it.
	 */
	private boolean mToImpJDF = false;
	
	public void toImpJDF(){
		mToImpJDF = true;
	}
	
	/**
	 * Has the same effect as toImpJDF.
	 */
	public void toJDFTemplate() throws ToImpJDFException{
		mToImpJDF = true;
	}
	
	
}
