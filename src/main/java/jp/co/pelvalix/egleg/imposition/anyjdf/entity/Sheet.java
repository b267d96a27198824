/*
 * Models one sheet of an imposition layout as a tree node that holds its Surface children, read in
 * from XML and written back out as XML text. setAttribute takes attribute values by name, and
 * setChildNode turns each Surface element into a Surface linked back to this sheet. Most queries,
 * such as mark files, source clip paths, page counts, completeness and tree IDs, walk the surface
 * list in order and combine the per-surface results. toImpJDF or toJDFTemplate sets a mode flag
 * that makeTextDocument later reads to pick between its two writers. RunList lookups go up through
 * the parent Signature.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * As a TreeNode, its children are the Surfaces in list order and its parent is the owning
 * Signature.
 */
public class Sheet extends XMLEntity 
implements TreeNode 
{
	// Sheet タグ
	public static final String NODE_SHEET = "Sheet";
	
	// 必須属性
	public static final String ATT_SURFACECONTENTSBOX = "SurfaceContentsBox";	// PageCell or Sheet 内の画像配置領域を(ミリ指定で)設定
	
	// 省略可能属性
	public static final String ATT_NAME = "Name";
	
	// 独自拡張可能
	public static final String ATT_WORKSTYLE = "SSi:WorkStyle";
	
	// Surface タグ
	public static final String NODE_SURFACE = "Surface";

	// 属性
	private Rectangle2D.Double mSurfaceContentsBox = null;
	/**
	 * Starts as an empty string, so a sheet never given a Name still writes Name="". Only clear()
	 * sets it to null, which drops the attribute from the output.
	 */
	private String mName = "";	// 省略可能なのでデフォルト設定
	/**
	 * Also starts empty, so the plain XML form writes SSi:WorkStyle="" unless a value is set or
	 * clear() has run.
	 */
	private String mWorkStyle = "";
	
	// 子ノードの情報
	private List mSurfaceList = new ArrayList(); // Surface
	
	// 親
	private Signature mParent = null;
	
	// JDF化実行中のフラグ
	private boolean mToImpJDF = false;
	/**
	 * toImpJDF and toJDFTemplate each set one of these flags and clear the other. Either one being
	 * true makes makeTextDocument use the JDF writer.
	 */
	private boolean mToImpJDFTemplate = false;
	
	// ツリーノードID
	private int mTreeNodeID = 0;
	
	/**
	 * コンストラクタ
	 */
	public Sheet()
	{
		super(NODE_SHEET, "");
	}
	
	/**
	 * オブジェクトをクリアする
	 */
	public void clear()
	{
		// 属性情報クリア
		mSurfaceContentsBox = null;
		// These become null rather than empty, so a cleared sheet writes neither Name nor
		// WorkStyle.
		mName = null;
		mWorkStyle = null;

		// 子ノードの情報
		if (mSurfaceList != null)
		{
			// Each Surface is cleared in turn before the list itself is emptied.
			for(int i=0; i<mSurfaceList.size(); i++)
			{
				Surface surface = (Surface)mSurfaceList.get(i);
				surface.clear();
			}
			mSurfaceList.clear();
		}

		// 親
		mParent = null;
	}

	// 属性情報アクセス
	public Rectangle2D.Double getAttSurfaceContentsBox()
	{
		return mSurfaceContentsBox;
	}
	public String getAttName()
	{
		return mName;
	}
	public String getAttWorkStyle()
	{
		return mWorkStyle;
	}
	// 子ノード情報アクセス
	public List getNodeSurface()
	{
		return mSurfaceList;
	}
	
	// Sheet 内で使用している画像ファイルのリストを取得する(JDF作成用)
	public String[] getAllMarkFiles()
	{
		String[] files = null;
		Surface surface = null;

		List markFiles = new ArrayList();
		
		// Collects the files of each surface in list order and keeps only the first copy of each
		// name, using a linear scan. For example, surfaces giving [a, b] and [b, c] yield [a, b,
		// c].
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			surface = (Surface)mSurfaceList.get(i);
			files = surface.getAllMarkFiles();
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
		// Copies the collected names into an array of matching size. With no surfaces or no files
		// the result is an empty array, not null.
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
		
		Surface surface = null;
		List pathsSurface = null;

		Object path = null;
		
		paths = new ArrayList();
		
		// Concatenates the paths of each surface in list order and keeps duplicates, unlike
		// getAllMarkFiles.
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			surface = (Surface)mSurfaceList.get(i);
			pathsSurface = surface.getAllSourceClipPath();
			
			for(int j=0; j<pathsSurface.size(); j++)
			{
				path = pathsSurface.get(j);
				paths.add(path);
			}
		}
		
		return paths;
	}
	
	// Front/Back にアクセスする
	public Surface getSurface(boolean bFront)
	{
		// Returns null when there are no surfaces or when neither of the first two surfaces
		// carries the requested side. Entries past the second are never checked.
		if (mSurfaceList == null || mSurfaceList.isEmpty())
		{
			return null;
		}
		String sideExistInFirst = ((Surface)mSurfaceList.get(0)).getAttSide();
		String sideExistInSecond = "";
		// With a single surface the second side stays empty, so it matches neither Front nor Back.
		if (mSurfaceList.size() > 1)
		{
			sideExistInSecond = ((Surface)mSurfaceList.get(1)).getAttSide();
		}
		
		// Front/Back を取得
		// 1ページのみの場合やペイド表面などでは片面しか情報がないので、両面の情報をチェックする
		if (bFront)
		{
			// Front 面の検索
			if ("Front".equals(sideExistInFirst))
			{
				return (Surface)mSurfaceList.get(0);
			}
			if ("Front".equals(sideExistInSecond))
			{
				return (Surface)mSurfaceList.get(1);
			}
		}
		else
		{
			// Back 面の検索
			if ("Back".equals(sideExistInFirst))
			{
				return (Surface)mSurfaceList.get(0);
			}
			if ("Back".equals(sideExistInSecond))
			{
				return (Surface)mSurfaceList.get(1);
			}
		}
		
		return null;
	}
	
	// 指定されたノードが、前面情報か後面情報かを調べる
	// int で値を返す 
	// 0=Front, 1=Back, 2=ない
	public int whichSide(TreeNode checkNode)
	{
		// Returns for the first surface whose existsNode accepts the node. Any side value other
		// than "Front" counts as Back (1).
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			Surface surface = (Surface)mSurfaceList.get(i);
			if (surface.existsNode(checkNode))
			{
				if (surface.getAttSide().equals("Front"))
				{
					return 0; // 表
				}
				else
				{
					return 1; // 裏
				}
			}
		}
		
		// 見つからなかった
		return 2;
	}
	
	// JDFタグ用の文字列を取得
	// 親ノード(Signature) の RunList ノードを順番に取得
	public RunList getRunList(int nSide)
	{
		// Needs a parent Signature. Signature.setChildNode sets it when it builds the sheet.
		return mParent.getRunList(nSide);
	}
	
	// 含まれるページ数を求める
	public int getNumberOfPages()
	{
		Surface surface = null;
		int nPages = 0;
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			surface = (Surface)mSurfaceList.get(i);
			nPages = nPages + surface.getNumberOfPages();
		}
		return nPages;
	}
	//含まれる面数を求める
	public int getNumberOfSurfaces()
	{
		return mSurfaceList.size();
	}
	
	// ノードのIDを取得
	public int getTreeNodeID()
	{
		return mTreeNodeID;
	}
	
	// エーらーフラグの設定状態を確認する
	public boolean isAllSurfaceInComplete()
	{
		Surface surface = null;
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			surface = (Surface)mSurfaceList.get(i);
			// True only if every surface reports incomplete. The first complete surface returns
			// false, and a sheet with no surfaces returns true.
			if (surface.isInComplete() == false)
			{
				return false;
			}
		}
		
		return true;
	}
	
	// 属性情報設定
	public void setAttSurfaceContentsBox(Rectangle2D.Double rect)
	{
		mSurfaceContentsBox = rect;
	}
	public void setAttSurfaceContentsBox(String strValue)
	{
		mSurfaceContentsBox = StrTo.StrToRectangle2DDouble(strValue);
	}
	public void setAttName(String strValue)
	{
		mName = strValue;
	}
	public void setAttWorkStyle(String strValue)
	{
		mWorkStyle = strValue;
	}
	// 子ノード情報設定
	public void setNodeSurface(List list)
	{
		// Replaces the whole list; the new Surfaces are not given this sheet as their parent here.
		mSurfaceList = list;
	}
	
	// 親ノードを設定
	public void setParent(Signature parent)
	{
		mParent = parent;
	}
	
	// ノードのIDを転記する。
	// ノードの ID 番号を設定する
	public int setTreeNodeID(int nID)
	{
		// Keeps the current ID for this sheet and hands the next one to the surfaces, each of
		// which returns the next free ID, so numbering runs depth first. For example, nID 11 gives
		// this sheet 11, and its first Surface starts at 12.
		mTreeNodeID = nID++;
		Surface surface = null;
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			surface = (Surface)mSurfaceList.get(i);
			nID = surface.setTreeNodeID(nID);
		}
		return nID;
	}
	
	// 以下は、継承クラスで必要なメソッド
	// 属性情報設定メソッド
	public void setAttribute(String strName, String strValue)
	{
		// Names other than the three known ones are ignored, and strName must not be null.
		if (strName.equals(ATT_SURFACECONTENTSBOX))
		{
			setAttSurfaceContentsBox(strValue);
		}
		else if (strName.equals(ATT_NAME))
		{
			setAttName(strValue);
		}
		else if (strName.equals(ATT_WORKSTYLE))
		{
			setAttWorkStyle(strValue);
		}
	}
	
	// 子ノード情報設定メソッド
	public boolean setChildNode(Element node) throws ToImpJDFException
	{
		// Elements other than Surface return false and are not stored.
		if (node.getNodeName().equals(NODE_SURFACE))
		{
			// 新規登録
			Surface surface = new Surface();
			surface.init(node);
			surface.setParent(this); // 親ノードを設定
			mSurfaceList.add(surface);
			return true;
		}
		return false;
	}

	// 部分ＸＭＬ文書をＸＭＬ文書を文字列を作成して取得する
	public String makeTextDocument() throws ToImpJDFException 
	{
		// After toImpJDF or toJDFTemplate, the JDF writer produces the whole output, and that
		// output leaves out WorkStyle.
		if ((mToImpJDF == true) || (mToImpJDFTemplate == true))
		{
			return makeImpJDFDocument(); // Imposition JDF での要素ノードを取得する
		}
		
		StringBuffer sbXML = new StringBuffer();

		sbXML.append("<"+NODE_SHEET);
		if (mSurfaceContentsBox != null)
		{
			// The box is written as x, y, width and height from the double fields. For example, a
			// box at 0,0 of 210 by 297 gives "0.0 0.0 210.0 297.0".
			sbXML.append(" "+ATT_SURFACECONTENTSBOX+"=\""+mSurfaceContentsBox.x+" "+mSurfaceContentsBox.y+" "+mSurfaceContentsBox.width+" "+mSurfaceContentsBox.height+"\"");
		}
		if (mName != null)
		{
			sbXML.append(" "+ATT_NAME+"=\""+toXMLString(mName)+"\"");
		}
		// The mToImpJDF test is always true here, because the early return has already dealt with
		// the JDF case. In this form Name and WorkStyle go through toXMLString.
		if ((mToImpJDF == false) && (mWorkStyle != null)) // 独自拡張のため JDF では出力しない
		{
			sbXML.append(" "+ATT_WORKSTYLE+"=\""+toXMLString(mWorkStyle)+"\"");
		}
		sbXML.append(">\n");

		if (mSurfaceList != null)
		{
			Surface surface = null;
			// Each Surface appends its own element to the same buffer, in list order, between the
			// opening and closing Sheet tags.
			for(int i=0; i<mSurfaceList.size(); i++)
			{
				surface = (Surface)mSurfaceList.get(i);
				surface.makeTextDocument(sbXML);
			}
		}
		
		sbXML.append("</"+NODE_SHEET+">\n");

		return sbXML.toString();
	}
	
	// ImposiionJDF文書の1要素ノードを取得する
	public String makeImpJDFDocument() throws ToImpJDFException
	{
		// Builds the same element as the plain form, with the same null checks on
		// SurfaceContentsBox and Name, but never writes SSi:WorkStyle.
		StringBuffer sbXML = new StringBuffer();

		sbXML.append("<"+NODE_SHEET);
		if (mSurfaceContentsBox != null)
		{
			sbXML.append(" "+ATT_SURFACECONTENTSBOX+"=\""+mSurfaceContentsBox.x+" "+mSurfaceContentsBox.y+" "+mSurfaceContentsBox.width+" "+mSurfaceContentsBox.height+"\"");
		}
		if (mName != null)
		{
			sbXML.append(" "+ATT_NAME+"=\""+toXMLString(mName)+"\"");
		}
		sbXML.append(">\n");

		if (mSurfaceList != null)
		{
			Surface surface = null;
			for(int i=0; i<mSurfaceList.size(); i++)
			{
				surface = (Surface)mSurfaceList.get(i);
				surface.makeTextDocument(sbXML);
			}
		}
		
		sbXML.append("</"+NODE_SHEET+">\n");

		return sbXML.toString();
	}
	
	// 文字列化する
	public String toString()
	{
		return NODE_SHEET + ":" + mName + ", WorkStyle:" + mWorkStyle;
	}

	// ＪＤＦ化
	public void toImpJDF()
	throws ToImpJDFException
	{
		// The mode flags are set before the empty check, so they stay switched even when the
		// exception is thrown.
		mToImpJDFTemplate = false;
		mToImpJDF = true;
		
		// 子ノードが存在するかチェック
		if (mSurfaceList.size() <= 0)
		{
			throw new ToImpJDFException(10007, "[NG] No Surface exist in the sheet.");
		}
		
		String surfaceID = "sur";
		
		// Surface 配下の処理を行う
		Surface surface = null;
		// IDs restart at sur1 on every sheet, so two surfaces become sur1 and sur2. Each ID is
		// assigned after that surface's own conversion.
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			// Surface
			surface = (Surface)mSurfaceList.get(i);
			
			// 取得した SurfaceContentBox が、自分の SurfaceContentBox で上書きできるかを確認する
			if (surface.getAttSurfaceContentsBox() == null)
			{
				// 親値を設定できるかを検証
				if (mSurfaceContentsBox == null)
				{
					// A surface with no box of its own has nothing to inherit when the sheet has
					// no box either, so conversion stops with error 10100.
					throw new ToImpJDFException(10100, "[NG] No SurfaceContentsBox is set.");
				}
				else
				{
					// surface 数だけ別インスタンス作成
					Rectangle2D.Double rect = new Rectangle2D.Double();
					// Each surface gets its own copy of the sheet box, so a later change to one
					// surface's box alters neither the sheet nor its siblings. The box is
					// inherited before surface.toImpJDF runs.
					rect.setFrame(mSurfaceContentsBox);
					surface.setAttSurfaceContentsBox(rect);
				}
			}
			
			// JDF化
			surface.toImpJDF();
			
			// ＩＤを設定
			surface.setAttID(surfaceID+(i+1));
		}
	}
	public void toJDFTemplate()
	throws ToImpJDFException
	{
		// Sets the template flag and clears the JDF flag, the reverse of toImpJDF. Like toImpJDF,
		// it switches the flags before the empty check.
		mToImpJDFTemplate = true;
		mToImpJDF = false;
		
		// 子ノードが存在するかチェック
		if (mSurfaceList.size() <= 0)
		{
			throw new ToImpJDFException(10008, "[NG] No Surface exist in the sheet.");
		}
		
		String surfaceID = "sur";
		
		// Surface 配下の処理を行う
		Surface surface = null;
		// Unlike toImpJDF, surfaces without a box are not given the sheet box here.
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			// Surface
			surface = (Surface)mSurfaceList.get(i);
			
			// JDF化
			surface.toJDFTemplate();
			
			// ＩＤを設定
			surface.setAttID(surfaceID+(i+1));
		}
	}
	
	// Surface ID を設定する
	public int setSurfaceID(int nCount)
	{
		// Numbers continue from nCount instead of restarting, and the next unused count is
		// returned so the caller can chain sheets. For example, nCount 3 with two surfaces gives
		// sur3 and sur4 and returns 5.
		String surfaceID = "sur";
		
		// Surface
		Surface surface = null;
		
		// Surface 配下の処理を行う
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			// Surface
			surface = (Surface)mSurfaceList.get(i);
			surface.setAttID(surfaceID+nCount);
			nCount++;
		}
		
		return nCount;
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
		// Only the upper bound is checked. An index past the end returns null, while a negative
		// one reaches List.get, which throws IndexOutOfBoundsException.
		if (childIndex  >= mSurfaceList.size())
		{
			return null;
		}
		return (TreeNode)mSurfaceList.get(childIndex);
	}
	
	/**
	 * 子の数を返します。
	 *
	 * @return	子<code>TreeNode</code>の数を返します
	 */
	public int getChildCount() 
	{
		return mSurfaceList.size();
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
		for(int i=0; i<mSurfaceList.size(); i++)
		{
			// Matches by identity, not by equals.
			if (node == mSurfaceList.get(i))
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
