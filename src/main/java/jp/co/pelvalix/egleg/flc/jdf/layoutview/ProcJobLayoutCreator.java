/*
 * Parses a JDF resource string and builds a SummaryLayout through ImpProcJobLayout, from either a
 * Layout or a plain RunList. Both methods return null when parsing fails and throw
 * CreateProcJobLayoutException on a wrong resource type. They remove the xmlns:scr attribute, copy
 * the root element into a ResourcePool in a new document, and pass on the pool's first child.
 */
package jp.co.pelvalix.egleg.flc.jdf.layoutview;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.XMLDoc;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFRunList;

import jp.co.pelvalix.egleg.cfw.chef.SummaryLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;

/**
 * ProcJobLayoutを作成するクラス.
 * 
 */
public class ProcJobLayoutCreator {

	public static SummaryLayout createSummaryLayout(String layoutString) throws CreateProcJobLayoutException{
		
		XMLDoc doc = new XMLDoc();

		if (doc.StringParse(layoutString, true)) {
			
			//JDFResourceとしてStringを展開する
			JDFResource rlcl = new JDFResource( doc.GetRoot() );
			// A Layout whose status is Unavailable is rejected as well as any other resource type.
			if(!rlcl.GetResourceType().equals("Layout")
					|| rlcl.GetStatus().equals(JDFResource.ResStatus_Unavailable)) {
				throw new CreateProcJobLayoutException("Argument is not Layout String.");
			}
									
			//JDFLibで不備のあるScreen独自タグの情報丸ごと削除
			rlcl.RemoveAttribute("xmlns:scr");
			
			//DummyのPoolを作成して評価続行
			XMLDoc innerDoc = new XMLDoc();
			JDFResourcePool pp = new JDFResourcePool( innerDoc.CreateElement("ResourcePool") );
			// Later code works on the pool copy at index 0, not on the parsed element rlcl.
			pp.CopyNode( (KElement)rlcl );
			JDFResource poolChild = pp.GetPoolChild(0);
			
			//JDFLayout生成
			JdfLayout jdfLayout = new JdfLayout(poolChild);
			
			//Pool内にコピーしたリソースのステータスを設定する
			jdfLayout.setStatus(poolChild.GetStatus().toString());
			
			//Layoutをもとにこの先の表示など実行
			return ImpProcJobLayout.valueOf(jdfLayout, "");
		
		}else {
			//解析できない場合はnullを返す
			return null;
		}
	}
	
	/**
	 * プレーンなRunListをもとにした情報を作成.
	 * 
	 * @param layoutString RunList
	 * @return 作成されたRunListをもとにするProcJobLayout
	 * @throws CreateProcJobLayoutException
	 */
	public static SummaryLayout createPlainSummaryLayout(String layoutString) throws CreateProcJobLayoutException {
		
		XMLDoc doc = new XMLDoc();

		if (doc.StringParse(layoutString, true)) {
			
			//JDFResourceとしてStringを展開する
			JDFResource rlcl = new JDFResource( doc.GetRoot() );
			// Only the resource type is checked here; unlike the Layout path, status is not.
			if(!rlcl.GetResourceType().equals("RunList")) {
				throw new CreateProcJobLayoutException("Argument is not RunList String.");
			}
									
			//JDFLibで不備のあるScreen独自タグの情報丸ごと削除
			rlcl.RemoveAttribute("xmlns:scr");
			
			//DummyのPoolを作成して評価続行
			XMLDoc doc2 = new XMLDoc();
			JDFResourcePool pp = new JDFResourcePool( doc2.CreateElement("ResourcePool") );
			pp.CopyNode( (KElement)rlcl );
			// ImpProcJobLayout receives the pool copy wrapped as a JDFRunList.
			return ImpProcJobLayout.valueOf(new JDFRunList(pp.GetPoolChild(0)));
		
		}else {
			//解析できない場合はnullを返す
			return null;
		}
	}
}
