/*
 * Combines two JDF tickets: the document read from postColorPath supplies resources, and the one
 * read from preColorPath receives them and is written to resultPath. executeMerge reads both
 * documents and passes their roots to ColorTicketMerge. It then strips layout attributes with
 * deletePrepsLayout and swaps each Input resource of the first root's link pool into the second
 * ticket. For the swap, getResourceLinks and getNoOutputResourceLink pick the receiving link, and
 * getResource finds the resource it replaces. It finishes by copying scr:JobName across and
 * writing the receiving document with flush, so both documents are changed in place before
 * anything reaches disk.
 */
package jp.co.pelvalix.egleg.merge;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.JDFResourceLink;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.ticket.JDFReader;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * JDF複合クラス.
 * 色合わせの結果を含むJDFの一部属性を別のJDFに追加する
 *
 */
public class TicketMerge {

	private final static String CNAME = "TicketMerge";

	private final static String RREF = "rRef";
	private final static String JOB_NAME = "scr:JobName";

	/**
	 * コンストラクタ.
	 *
	 */
	public TicketMerge() {
	}

	/**
	 * JDF複合実行.
	 *
	 * @param postColorPath 色合わせ後のJDFファイルの絶対パス
	 * @param preColorPath 色合わせ前のJDFファイルの絶対パス
	 * @param resultPath 色合わせ結果のJDFファイルを格納する絶対パス
	 * @return 成功の可否
	 */
	public boolean executeMerge(String postColorPath, String preColorPath, String resultPath) {

		JDFDoc preColorJDFDoc = null;
		JDFDoc postColorJDFDoc = null;

		// preColorJDFDoc is read from postColorPath and postColorJDFDoc from preColorPath, and the
		// rest of the method goes by these variables, so the ticket at preColorPath is the one
		// written out. A read failure escapes from readJDF as an exception rather than a false
		// result.
		preColorJDFDoc = this.readJDF(postColorPath);
		postColorJDFDoc = this.readJDF(preColorPath);


		JDFRoot preRoot = preColorJDFDoc.GetJDFRoot();
		JDFRoot postRoot = postColorJDFDoc.GetJDFRoot();

		JDFResourcePool preRp = preRoot.GetResourcePool();
		JDFResourcePool postRp = postRoot.GetResourcePool();
		JDFResourceLinkPool preRlp = preRoot.GetResourceLinkPool();
		JDFResourceLinkPool postRlp = postRoot.GetResourceLinkPool();

		ColorTicketMerge colorMerge = new ColorTicketMerge(preRoot, postRoot);
		colorMerge.executeColorMerge();

		// レイアウト情報から不整合のある属性を削除する
		JDFResourceLink[] preLayoutLink = getResourceLinks(preRoot, "LayoutLink", null);
		// Stripping runs before the swap loop, so any Layout the loop later copies into the other
		// ticket already lacks the removed attributes; the null usage passed above lets every
		// ProcessUsage through.
		for (int i = 0; i < preLayoutLink.length; i++) {
			KElement layoutElem = preLayoutLink[i].GetTarget();
			this.deletePrepsLayout(layoutElem);
		}

		// ResourceLinkすげ替え
		for (Iterator ite = preRlp.GetChildElementVector().iterator(); ite.hasNext();) {

			// Only the first root's own ResourceLinkPool is walked, while the receiving side is
			// searched across every node returned by GetvJDFNode.
			JDFResourceLink elem = new JDFResourceLink((KElement) ite.next());
			// 各種情報取得
			String tagNm = elem.getTagName();
			JDFResourceLink.EnumUsage usage = elem.GetUsage();
			String pusage = elem.GetProcessUsage();
			// リンク元色変更済みリソースがInputだった場合
			if (usage.equals(JDFResourceLink.Usage_Input)) {
				// Candidates must share this link's tag name and, when pusage is non-empty, its
				// ProcessUsage, both compared ignoring case.
				JDFResourceLink[] postRlinks = getResourceLinks(postRoot, tagNm,
						pusage);
				// 色変更リソースがOutPutだったらOutPutを操作しない
				JDFResourceLink postRlink = getNoOutputResourceLink(postRlinks);
				if(postRlink == null){
					continue;
				} 
				// intentId is the ID of the receiving resource; the copy that replaces it is given
				// this same ID, so every rRef already pointing at it keeps resolving.
				String intentId = postRlink.GetAttribute(RREF);
				if(intentId.indexOf("COLORANTCONTROL") != -1) // ColorantControlのリンクはスキップ
					continue;
				// The linked resource may sit in a nested node's pool, so the swap works on that pool.
				postRp = (JDFResourcePool) postRlink.GetLinkRoot().GetParentElement();
				// リソース削除
				this.deleteResource(postRp, intentId);
				// RLX部
				postRp.CopyElement(elem.GetTarget()).SetAttribute("ID", intentId);
			}
		}

		/*
		 * 「scr:JobName」属性コピー
		 */
		mergeRootAttribute(postRoot, preRoot, JOB_NAME);

		// ファイル出力
		try {
			// A write failure is printed and turned into false; only this step reports failure
			// through the return value.
			this.flush(postColorJDFDoc, resultPath);
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 *
	 * JDFRoot要素転写.
	 * dstにaTagNameの属性が存在する場合は上書き、存在しない場合はAppendする
	 *
	 * @param dst 転写先JDFRootオブジェクト
	 * @param org 転写元JDFRootオブジェクト
	 * @param aTagName 転写する属性の名前
	 */
	private void mergeRootAttribute(JDFRoot dst, JDFRoot org, String aTagName) {
		// Nothing is copied when GetAttribute returns null.
		String attrValue = org.GetAttribute(aTagName);
		if (attrValue != null) {
			if (dst.hasAttribute(aTagName)) {
				dst.SetAttribute(aTagName, attrValue);
			} else {
				dst.AppendAttribute(aTagName, attrValue);
			}
		}
	}

	/**
	 * RsourcePoolからidに一致する属性値を持つResourceを削除する.
	 *
	 * @param rp リソースプールオブジェクト
	 * @param id 一致させたい属性値
	 */
	private void deleteResource(JDFResourcePool rp, String id) {
		// getResource gives null when no child has the ID, and that null is passed straight to
		// removeChild.
		rp.removeChild(getResource(rp, id));
	}

	/**
	 * ResourcePool内のResouceからRrefIDと一致するResouceオブジェクトを返す.
	 * 一致するResourceが無い場合はnullを返す
	 *
	 * @param tRp 追加先のResourcePool
	 * @param id リソースにマッチさせたいID
	 * @return IDと一致するリソース
	 */
	private JDFElement getResource(JDFResourcePool tRp, String id) {
		JDFElement resource = null;
		// Linear scan that stops at the first child whose ID equals id, so with duplicate IDs only
		// the first is found; id must be non-null because equals is called on it.
		for (Iterator<?> ite = tRp.GetChildElementVector().iterator(); ite.hasNext();) {
			JDFElement elem = new JDFElement((KElement) ite.next());
			if (id.equals(elem.GetID())) {
				resource = elem;
				break;
			}
		}
		return resource;
	}

	/**
	 * 追加先ResourcePool内に追加元ResourcePoolの情報をコピーする.
	 *
	 * @param tRp 追加先のResourcePool
	 * @param fRp 追加元のResourcePool
	 */
	@SuppressWarnings("unused")
	private void appendResource(JDFResourcePool tRp, JDFResourcePool fRp) {
		// Each child of fRp is handed to tRp.CopyElement in pool order.
		for (Iterator<?> ite = fRp.GetChildElementVector().iterator(); ite
				.hasNext();) {
			KElement elem = (KElement) ite.next();
			tRp.CopyElement(elem);
		}
	}

	/**
	 * arrNodeIntents配列から色合わせ処理の生成以外のものを出力ノードのIntentとして<BR>
	 * 返す.
	 * @param links Intentの参照値配列
	 * @return 生成物のResourceLink
	 */
	private JDFResourceLink  getNoOutputResourceLink(JDFResourceLink[] links) {
		JDFResourceLink rtnLink = null;
		// Returns the first link whose rRef is shared by no Output link in the array; an Output
		// link matches itself when j equals i, so it is never returned. Example: A(r1, Input),
		// B(r1, Output), C(r2, Input): A is rejected through B, B through itself, C is returned.
		// An empty array, or every link rejected, yields null.
		for (int i = 0; i < links.length; i++) {
			String linkId = links[i].GetAttribute(RREF);
			boolean flg = false;
			for (int j = 0; j < links.length; j++) {
				if (linkId.equals(links[j].GetAttribute(RREF))
						&& links[j].GetUsage().equals(JDFResourceLink.Usage_Output)) {
					flg = true;
					break;
				}
			}
			if (!flg) {
				rtnLink = links[i];
				break;
			}
		}
		return rtnLink;
	}

	/**
	 * RootからResourceLink要素Linkを探し、ResourceLinkの配列を返す.
	 * 見つからなかった場合は空の配列を返す
	 * @param root JDFノードRoot
	 * @param srcLinkNm  検索対象の属性値
	 * @param usage  属性値
	 * @return ResourceLink配列
	 */
	private JDFResourceLink[] getResourceLinks(JDFRoot root, String srcLinkNm,
			String usage) {
		// A null tag name gives an empty array; an empty usage behaves like null and disables the
		// ProcessUsage filter.
		if (srcLinkNm == null) {
			return new JDFResourceLink[0];
		}

		List<JDFResourceLink> resourceLinks = new ArrayList<JDFResourceLink>();
		// The double cast views the raw Vector from GetvJDFNode as Vector<JDFNode>; nodes without
		// a link pool are skipped.
		for (JDFNode node : (Vector<JDFNode>) (Vector) root.GetvJDFNode()) {
			JDFResourceLinkPool rlPool = node.GetResourceLinkPool();
			if (rlPool == null) {
				continue;
			}
			for (Iterator<?> eLLite = rlPool.GetChildElementVector().iterator();
					eLLite.hasNext();) {

				boolean flg = false;
				JDFResourceLink eL = new JDFResourceLink((KElement) eLLite.next());
				String linkNm = eL.getTagName();
				String lUsage = eL.GetProcessUsage();
				// srcLinkNmの要素のみ抽出
				if (linkNm != null && linkNm.equalsIgnoreCase(srcLinkNm)) {
					if (usage == null || usage.length() == 0) {
						flg = true;
					} else if (lUsage != null && lUsage.equalsIgnoreCase(usage)) {
						flg = true;
					}
					if (flg) {
						resourceLinks.add(eL);
					}
				}
			}
		}
		return resourceLinks.toArray(new JDFResourceLink[0]);
	}

	private JDFDoc readJDF(String aPath){
		JDFDoc returnJDF = null;
		try {
			// An IOException is logged and rethrown as an unchecked NullPointerException carrying
			// the path, so executeMerge stops with an exception instead of returning false.
			returnJDF = JDFReader.readJDF(aPath);
		} catch (IOException e) {
			LoggerHolder.getLogger().error(new LogMessage("Can't read JDF." + " path="+aPath,
					"readJDF", CNAME));
			e.printStackTrace();
			throw new NullPointerException("Can't read JDF." + " path="+aPath);
		}
		return returnJDF;
	}

	/**
	 * Preps Layoutが不正な状態となっている事象への対応
	 * 不正な情報を整理して取り除くことも検討したが、逆に不正な状態を許容してしまうことに加え、<br>
	 * 大量に取り除く必要があるので、属性値単位で除你すると事故が起るリスクが高いので対応しない。
	 * 行うのは、不正な状態となっている箇所のみ属性を削除する
	 * @param layout LayoutLinkのTargetElement
	 */
	private void deletePrepsLayout(KElement layout) {
		// A LayoutLink whose target is null is ignored.
		if(layout == null)
			return;

		// Removal goes down through Signature, Sheet, Surface and ContentObject, taking off only
		// the named attributes and keeping every element.
		for(Iterator<?> ite = layout.GetChildElementVector("Signature").iterator();ite.hasNext();){
			KElement signature = (KElement) ite.next();
			signature.RemoveAttribute("SSi:PressRunNo");
			// Every Sheet of the Signature is cleaned.
			for (Iterator<?> iteS = signature.GetChildElementVector("Sheet").iterator(); iteS.hasNext();) {
			KElement sheet = (KElement) iteS.next();
			sheet.RemoveAttribute("SSi:WorkStyle");

			for (Iterator<?> ite2 = sheet.GetChildElementVector("Surface").iterator(); ite2.hasNext();) {
				KElement surface = (KElement) ite2.next();
				surface.RemoveAttribute("Dimension");
				surface.RemoveAttribute("MediaOrigin");
				for(Iterator<?> ite3 = surface.GetChildElementVector("ContentObject").iterator(); ite3.hasNext();){
					KElement contentObj = (KElement) ite3.next();
					contentObj.RemoveAttribute("SSi:TrimBox");
				}
			}
			}
		}
	}

	private void flush(JDFDoc jdfDoc, String aFilePath) throws UnsupportedEncodingException, IOException{
		OutputStreamWriter osw = null;
		try{
			// FileOutputStream creates the file, or truncates it if it already exists.
			osw = new OutputStreamWriter(
					new FileOutputStream(new File(aFilePath)),"UTF-8");
			osw.write(new String(jdfDoc.toXML().getBytes("UTF-8"),"UTF-8"));
			// Closing and nulling on success keeps the finally block from closing a second time;
			// on an exception path the finally block closes the writer and discards any error from
			// close.
			osw.close();
			osw = null;
		}finally{
			if(osw != null){
				try {
					osw.close();
				} catch(Exception e) {
				} finally {
					osw = null;
				}
			}
		}
	}
}
