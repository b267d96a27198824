/*
 * Models one signature as a tree node between a Layout parent and its Sheet children, parsed from
 * XML and written back out as XML text. setChildNode builds each Sheet from a Sheet element and
 * links it back here. Queries such as mark files, clip paths, page counts and completeness walk
 * the sheet list in order and combine the per-sheet answers. toImpJDF and toJDFTemplate set a mode
 * flag and pass the call down to every sheet, and makeTextDocument then chooses its writer from
 * that flag. Tree node IDs and surface IDs are handed down as running counters that each sheet
 * advances and returns.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class Signature extends XMLEntity
implements TreeNode 
{
	// Signature タグ
	public static final String NODE_SIGNATURE = "Signature";
	
	// 属性
	public static final String ATT_NAME = "Name";
	// 独自拡張可能
	public static final String ATT_PRESSRUNNO = "SSi:PressRunNo";
	
	// Sheet タグ
	public static final String NODE_SHEET = "Sheet";

	// 属性
	private String mName = null;
	/**
	 * Stays -1 until a value is set. The plain writer outputs the attribute only when the value is
	 * 0 or more.
	 */
	private int mPressRunNo = -1;
	
	// 子ノードの情報
	private List mSheetList = new ArrayList(); // Sheet
	
	// 親
	private Layout mParent = null;

	// JDF化実行中のフラグ
	private boolean mToImpJDF = false;
	/**
	 * toImpJDF and toJDFTemplate each set one of these flags and clear the other. Either one being
	 * true routes makeTextDocument to makeImpJDFDocument.
	 */
	private boolean mToImpJDFTemplate = false;
	
	// ツリーノードID
	private int mTreeNodeID = 0;
	
	/**
	 * コンストラクタ
	 */
	public Signature()
	{
		super(NODE_SIGNATURE, "");
	}

	/**
	 * オブジェクトをクリアする
	 */
	public void clear()
	{
		// 属性情報クリア
		mName = null;

		// 子ノードの情報
		if (mSheetList != null)
		{
			// PressRunNo is not reset here. Each Sheet is cleared, which also clears its surfaces,
			// before the list is emptied.
			Sheet sheet = null;
			for(int i=0; i<mSheetList.size(); i++)
			{
				sheet = (Sheet)mSheetList.get(i);
				sheet.clear();
			}
			mSheetList.clear();
		}

		// 親
		mParent = null;
	}

	// 属性情報アクセス
	public String getAttName()
	{
		return mName;
	}
	public int getAttPressRunNo()
	{
		return mPressRunNo;
	}
	// 子ノード情報アクセス
	public List getNodeSheetList()
	{
		return mSheetList;
	}
	
	// 属性情報設定
	public void setAttName(String strValue)
	{
		mName = strValue;
	}
	public void setAttPressRunNo(int nValue)
	{
		mPressRunNo = nValue;
	}
	public void setAttPressRunNo(String strValue)
	{
		// 0も有効 のため、未設定は -1 となっている
		if ((strValue == null) || (strValue.length() == 0))
		{
			return;
		}
		// Text that is not a number makes the Integer constructor throw NumberFormatException. For
		// example, "3" stores 3, while null or "" keeps the previous value.
		Integer num = new Integer(strValue);
		mPressRunNo = num.intValue();
	}
	// 子ノード情報設定
	public void setNodeSheetList(List list)
	{
		// Replaces the whole list; the new Sheets are not given this signature as their parent
		// here.
		mSheetList = list;
	}
	
	// 親ノードを設定
	public void setParent(Layout parent)
	{
		mParent = parent;
	}
	
	/**
	 * 配下のSheetの数を返す
	 * @return SheetList の数
	 */
	public int getSheetCount()
	{
		return mSheetList.size();
	}
	
	/**
	 * 配下のSheetを返す
	 * @param nSheet　シート番号(０始まり)
	 * @return シート番号に対応する Sheet ノード。該当する Sheet が存在しない場合は null を返す。
	 */
	public Sheet getSheet(int nSheet)
	{
		// 条件チェック
		if (mSheetList == null)
		{
			return null;
		}
		
		// A negative index is not caught here and goes to List.get, which throws
		// IndexOutOfBoundsException.
		if (nSheet >= mSheetList.size())
		{
			return null;
		}
		
		return (Sheet)mSheetList.get(nSheet);
	}
	
	// Signature 内で使用している画像ファイルのリストを取得する(JDF作成用)
	public String[] getAllMarkFiles()
	{
		String[] files = null;
		Sheet sheet = null;

		List markFiles = new ArrayList();
		
		// Each sheet already returns names without repeats, and this scan also removes names
		// repeated across sheets, keeping first-seen order. For example, sheets giving [a, b] and
		// [b] yield [a, b].
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			files = sheet.getAllMarkFiles();
			for(int j=0; j<files.length; j++)
			{
				// すでにリストに追加ずみかどうかを調べる
				boolean found = false;
				for(int k=0; k<markFiles.size(); k++)
				{
					if (((String)markFiles.get(k)).equals(files[j]))
					{
						found = true;
						break;
					}
				}
				// 未登録で新規登録
				if (found != true)
				{
					markFiles.add(files[j]);
				}
			}
		}
		
		// リストをＳｔｒｉｎｇ配列に対応させる
		files = new String[markFiles.size()];
		// With no sheets or no files the result is an empty array, not null.
		for(int i=0; i<markFiles.size(); i++)
		{
			files[i] = (String)markFiles.get(i);
		}
		
		return files;
	}

	// ＲｕｎＬｉｓｔに出現するすべてのソースクリップパスを取得する
	public List getAllSourceClipPath()
	{
		List paths = null;
		
		Sheet sheet = null;
		List pathsSheet = null;

		Object path = null;
		
		paths = new ArrayList();
		
		// Concatenates the paths of each sheet in order and keeps duplicates.
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			pathsSheet = sheet.getAllSourceClipPath();
			
			for(int j=0; j<pathsSheet.size(); j++)
			{
				path = pathsSheet.get(j);
				paths.add(path);
			}
		}
		
		return paths;
	}
	

	// JDFタグ用の文字列を取得
	// 親ノード(Layout) の RunList ノードを順番に取得
	public RunList getRunList(int nSide)
	{
		// Needs a Layout parent set through setParent. Sheet.getRunList reaches the Layout through
		// this method.
		return mParent.getRunList(nSide);
	}
	
	// 含まれるページ数を求める
	public int getNumberOfPages()
	{
		Sheet sheet = null;
		int nPages = 0;
		// Adds the page counts of all sheets; an empty signature gives 0.
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			nPages = nPages + sheet.getNumberOfPages();
		}
		return nPages;
	}
	//含まれるシート数を求める
	public int getNumberOfSheets()
	{
		return mSheetList.size();
	}
	
	// ノードのIDを取得
	public int getTreeNodeID()
	{
		return mTreeNodeID;
	}
	
	// エーらーフラグの設定状態を確認する
	public boolean isAllSurfaceInComplete()
	{
		Sheet sheet = null;
		// True only if every sheet reports all its surfaces incomplete. An empty sheet list gives
		// true.
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			if (sheet.isAllSurfaceInComplete() == false)
			{
				return false;
			}
		}
		
		return true;
	}
	
	// 以下は、継承クラスで必要なメソッド
	// 属性情報設定メソッド
	public void setAttribute(String strName, String strValue)
	{
		// Names other than Name and SSi:PressRunNo are ignored, and strName must not be null.
		if (strName.equals(ATT_NAME))
		{
			setAttName(strValue);
		}
		else if (strName.equals(ATT_PRESSRUNNO))
		{
			setAttPressRunNo(strValue);
		}
	}
	
	// 子ノード情報設定メソッド
	public boolean setChildNode(Element node) throws ToImpJDFException
	{
		// Elements other than Sheet return false and are not stored.
		if (node.getNodeName().equals(NODE_SHEET))
		{
			// 新規登録
			Sheet sheet = new Sheet();
			sheet.init(node);
			sheet.setParent(this); // 親ノードを設定
			mSheetList.add(sheet);
			return true;
		}
		return false;
	}

	// 部分ＸＭＬ文書をＸＭＬ文書を文字列を作成して取得する
	public String makeTextDocument() throws ToImpJDFException 
	{
		// Once either mode flag is set, the JDF writer produces the output, and that output omits
		// PressRunNo.
		if ((mToImpJDF == true) || (mToImpJDFTemplate == true))
		{
			return makeImpJDFDocument(); // Imposition JDF での要素ノードを取得する
		}
		
		StringBuffer sbXML = new StringBuffer();

		sbXML.append("<"+NODE_SIGNATURE);
		if (mName != null)
		{
			sbXML.append(" "+ATT_NAME+"=\""+toXMLString(mName)+"\"");
		}
		// Only values of 0 or more are written, so an unset -1 is left out.
		if ((mToImpJDF == false) && (mPressRunNo >= 0)) // 独自拡張のため JDF では出力しない
		{
			sbXML.append(" "+ATT_PRESSRUNNO+"=\""+mPressRunNo+"\"");
		}
		sbXML.append(">\n");

		if (mSheetList != null)
		{
			Sheet sheet = null;
			// Each Sheet appends its element to the same buffer, in list order, inside the
			// Signature tags.
			for(int i=0; i<mSheetList.size(); i++)
			{
				sheet = (Sheet)mSheetList.get(i);
				sheet.makeTextDocument(sbXML);
			}
		}
		
		sbXML.append("</"+NODE_SIGNATURE+">\n");

		return sbXML.toString();
	}
	
	// ImposiionJDF文書の1要素ノードを取得する
	public String makeImpJDFDocument() throws ToImpJDFException
	{
		// Builds the same element as the plain form but writes only Name, never SSi:PressRunNo.
		StringBuffer sbXML = new StringBuffer();

		sbXML.append("<"+NODE_SIGNATURE);
		if (mName != null)
		{
			sbXML.append(" "+ATT_NAME+"=\""+toXMLString(mName)+"\"");
		}
		sbXML.append(">\n");

		if (mSheetList != null)
		{
			Sheet sheet = null;
			for(int i=0; i<mSheetList.size(); i++)
			{
				sheet = (Sheet)mSheetList.get(i);
				sheet.makeTextDocument(sbXML);
			}
		}
		
		sbXML.append("</"+NODE_SIGNATURE+">\n");

		return sbXML.toString();
	}

	// 文字列化する
	public String toString()
	{
		return NODE_SIGNATURE + " - PressRunNo["+mPressRunNo+"]";
	}
	
	// ＪＤＦ化
	public void toImpJDF()
	throws ToImpJDFException
	{
		// The flags are switched before the empty check, so they stay set even when error 10006 is
		// thrown.
		mToImpJDFTemplate = false;
		mToImpJDF = true;
		
		// 子ノードが存在するかチェック
		if (mSheetList.size() <= 0)
		{
			throw new ToImpJDFException(10006, "[NG] No Sheet exist in the signature.");
		}
		
		// Sheet 配下の処理を行う
		Sheet sheet = null;
		// Each sheet converts its own surfaces, inheriting the sheet box where a surface has none,
		// and numbers them from sur1 within that sheet.
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			sheet.toImpJDF();
		}
	}
	public void toJDFTemplate()
	throws ToImpJDFException
	{
		// Template mode uses the same error code 10006 as toImpJDF when there are no sheets.
		mToImpJDFTemplate = true;
		mToImpJDF = false;
		
		// 子ノードが存在するかチェック
		if (mSheetList.size() <= 0)
		{
			throw new ToImpJDFException(10006, "[NG] No Sheet exist in the signature.");
		}
		
		// Sheet 配下の処理を行う
		Sheet sheet = null;
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			sheet.toJDFTemplate();
		}
	}
	
	// Surface ID を設定する
	public int setSurfaceID(int nCount)
	{
		// Sheet 配下の処理を行う
		Sheet sheet = null;
		// The count passes from one sheet to the next, so surface IDs do not repeat within the
		// signature. For example, nCount 1 with two sheets of two surfaces each gives sur1 to sur4
		// and returns 5.
		for(int i=0; i<mSheetList.size(); i++)
		{
			sheet = (Sheet)mSheetList.get(i);
			nCount = sheet.setSurfaceID(nCount);
		}
		
		return nCount;
	}
	
	// ノードのIDを転記する。
	// ノードの ID 番号を設定する
	public int setTreeNodeID(int nID)
	{
		// The signature takes nID, and its sheets are numbered from nID + 1 in list order, each
		// returning the next free ID. For example, nID 10 gives the signature 10 and its first
		// sheet 11.
		mTreeNodeID = nID++;
		if (mSheetList != null)
		{
			Sheet sheet = null;
			for(int i=0; i<mSheetList.size(); i++)
			{
				sheet = (Sheet)mSheetList.get(i);
				nID = sheet.setTreeNodeID(nID);
			}
		}
		return nID;
	}


	// 以下、TreeNode インタフェースのメソッドを実装する
	/**
	 * Returns the child <code>TreeNode</code> at index
	 * <code>childIndex</code>.
	 *
	 * @param		childIndex	a sub-element of this node's child array
	 * @return	the <code>TreeNode</code> at index <code>childIndex</code>
	 */
	public TreeNode getChildAt(int childIndex) 
	{
		// Only the upper bound is checked. A negative index reaches List.get and throws
		// IndexOutOfBoundsException.
		if (childIndex  >= mSheetList.size())
		{
			return null;
		}
		return (TreeNode)mSheetList.get(childIndex);
	}
	
	/**
	 * 子の数を返します。
	 *
	 * @return	子<code>TreeNode</code>の数を返します
	 */
	public int getChildCount() 
	{
		return mSheetList.size();
	}
	
	/**
	 * この <code>TreeNode</code> の親ノードを返します。
	 * 親ノードがない場合は <code>null</code> を返します。
	 *
	 * @return	この <code>TreeNode</code>の親。<code>null</code>になることがあります。
	 */
	public TreeNode getParent() 
	{
		return mParent;
	}
	
	/**
	 * 子リスト内にある <code>node</code> のインデックスを返します。
	 * 見つからない場合は <code>-1</code> を返します。
	 *
	 * @param	node	検索するノード
	 * @return	<code>node</code> のインデックスまたは <code>-1</code>
	 */
	public int getIndex(TreeNode node) 
	{
		for(int i=0; i<mSheetList.size(); i++)
		{
			// Matches by identity, not by equals.
			if (node == mSheetList.get(i))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * この <code>TreeNode</code> が子ノードを作成すると、 <code>true</code> を返します。
	 * 外観的に葉ノードである場合は、<code>false</code> を返します。
	 *
	 * @return  この <code>TreeNode</code>が子ノードを作成すると、 <code>true</code>
	 */
	public boolean getAllowsChildren() 
	{
		return true;
	}
	
	/**
	 * これがリーフであれば <code>true</code> を返します。
	 * リーフかどうかを決める方法は、<code>TreeNode</code> の実装によって
	 * 異なります。<code>getAllowsChildren()</code> とは違って、
	 * 一部の実装では、リーフであるために子ノードを持つことはできません。
	 * したがって、多くの場合、<code>getAllowsChildren() == !isLeaf()</code> 
	 * となります。
	 *
	 * @return  リーフの場合には <code>true</code>
	 */
	public boolean isLeaf() 
	{
		return false;
	}
	/**
	 * 子の列挙子は提供しないため、常に <code>null</code> を返します。
	 *
	 * @return	<code>null</code>
	 */
	public Enumeration children() 
	{
		return null;
	}

}
