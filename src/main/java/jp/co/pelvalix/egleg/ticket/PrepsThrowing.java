/*
 * Reads a JDF ticket into memory and collects the decoded FileSpec URLs of the RunList resources
 * that the ticket links as anything other than Output. readFile keeps the resource pool and
 * resource link pool. makeRunList turns those pools into lists of RunList and RunListLink
 * elements. getInputRunList pairs the links with RunLists by ID, and setRunListUrl walks the
 * matches and their child RunLists. getUrlList runs these steps in that order. If the file cannot
 * be read, every later step quietly does nothing and the URL vector stays empty.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.coreutil.StringVector;
import jp.co.pelvalix.egleg.imposition.sub.ImpUtil;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFileSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.swc.util.URLDecorder;

/**
 * JDFからデータURLを抽出するクラスです.
 */
public class PrepsThrowing {

	/** リソースプール. */
	private JDFResourcePool mResoPool;
	
	/** リンクプール. */
	private JDFResourceLinkPool mLinkPool;
	
	/** RunListのリスト. */
	private List mRunListList;
	
	/** RunListLinkのリスト. */
	private List mRunLinkList;
	
	/** RunListのURLリスト. */
	private StringVector mRunListUrl = new StringVector();
	
	/**
	 * コンストラクター. JDFファイルのパスを引数にとる.
	 * 
	 * @param fileName
	 *            JDFファイルのパス
	 */
	public PrepsThrowing(String fileName) {
		readFile(fileName);
	}
	
	/**
	 * チケットルートを元にしたコンストラクタ.
	 * 
	 * @param root　チケットルート.
	 */
	public PrepsThrowing(TicketRoot root) {
		readFile(root.getTicketFilePath());
	}
	
	/**
	 * ファイルを読み込む.
	 * 
	 * ここに向けて投げたファイルが読み込めない場合もエラーは発しない！！
	 * 
	 * @param fileName　読み込むファイルのパス.
	 */
	public void readFile(String fileName) {
		//JDFファイルをDOM化
		JDFDoc jdfDoc = ImpUtil.getRootForMemory(fileName);
		// A null document leaves both pools null, and no exception is raised; makeRunList then
		// returns early.
		if(null == jdfDoc) {
			return;
		}
		
		//プールの設定.
		mResoPool = jdfDoc.GetJDFRoot().GetResourcePool();
		mLinkPool = jdfDoc.GetJDFRoot().GetResourceLinkPool();
	}
	
	/**
	 * RunListタグを引っ張ってくる.
	 */
	public void makeRunList() {
		//ファイルが読み込めていない場合は何もしない
		if(null == mResoPool || null == mLinkPool) {
			// Both lists stay null here, which tells getInputRunList that nothing was loaded.
			return;
		}
		
		//リストの生成
		mRunListList 	= mResoPool.GetChildElementVector("RunList"); //RunListを保持するリスト
		mRunLinkList 	= mLinkPool.GetChildElementVector("RunListLink"); //RunListLinkを保持
	}
	
	/**
	 * Inputとして属するRunListを取得する.
	 * 
	 * @return インプットとして属するRunList
	 */
	@SuppressWarnings("unchecked")
	public List getInputRunList() {
		// Null means makeRunList was not called or the file could not be read, so setRunListUrl
		// receives null and adds nothing.
		if(null == mRunLinkList) {
			return null;
		}
		
		//RunListLinkに記述されてるRef番号を参照するRunTagを取得
		List list = new ArrayList();
		
		//ルートとなるファイルを保持
		for (Iterator iterator = mRunLinkList.iterator(); iterator.hasNext();) {
			JdfRunListLink runListLink = new JdfRunListLink((KElement) iterator.next());
			// Only links whose Usage is Output, compared ignoring case, are skipped; Input and any
			// other value are kept.
			if(runListLink.getUsage().equalsIgnoreCase("Output")) {
				continue;
			} else {
				// Each RunList is compared with the link's rRef, ignoring case, so one link can
				// add more than one RunList. For example, rRef "r1" matches both "R1" and "r1".
				for(int i = 0; i < mRunListList.size(); i++) {
					JdfRunList runList = new JdfRunList((KElement)mRunListList.get(i));
					if(runList.getID().equalsIgnoreCase(runListLink.getRRef())) {
						list.add(runList);
					}
				}
			}
		}
	
		return list;
	}

	/**
	 * 入力ファイルのURLを記憶する.
	 * 
	 * @param list RunList配列.
	 */
	@SuppressWarnings("unchecked")
	public void setRunListUrl(List list) {
		if(null == list) {
			return;
		}
		
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			JdfRunList runList = (JdfRunList) iterator.next();
			
			//子を再帰的に処理する
			setRunListUrl(runList.getChildRunLists());
			
			JdfLayoutElement jdfLayout = runList.getLayoutElement();
			if(null != jdfLayout) {							// LayoutElementタグがあるのなら
				JdfFileSpec jdfFileSpec = jdfLayout.getFileSpec();
				if(null != jdfFileSpec) {						// FileSpecタグがあるのなら
					String fileurl = jdfFileSpec.getURL();
					String decUrl = null;
					if(null != fileurl) {						// FileSpecのURLがあるなら
						try{
							//URLのデコード
							decUrl = URLDecorder.decode(fileurl);
							System.out.println("Org path = [" + fileurl + "], Decorded path = ["+decUrl+"]");
						}catch(Exception ex) {
							// If decoding fails, this RunList contributes no URL, but its children
							// have already been added.
							continue;
						}
						// The vector is never cleared, so calling getUrlList twice appends the
						// same URLs again.
						mRunListUrl.add(decUrl);
					}
				}
			}
		}
	}
	
	/**
	 * JDFファイルが指し示す入力ファイルのURL配列を返す.
	 * 
	 * @return 入力ファイルのURL配列
	 */
	public StringVector getRunListUrl() {
		return mRunListUrl;
	}
	
	/**
	 * 入力ファイルのURLリストを作成して返す.
	 * 
	 * @return　ファイルのURLリスト.
	 */
	public StringVector getUrlList() {
		// The order matters: the lists must be built before the links can be matched, and matching
		// must happen before the URLs are collected.
		makeRunList();
		setRunListUrl(getInputRunList());
		return getRunListUrl();
	}
}
