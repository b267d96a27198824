/*
 * Reads a JDF ticket, takes its Layout and the RunList used for marks, and totals sheets, surfaces
 * and pages from the layout's signatures. start(String, String) loads the ticket from a path.
 * start(JDFRoot, List) takes a given root, needs a scr:LayoutPageAssigning node, and registers
 * this object with the TicketProcess at that node's index. Both set mTopRoot, which readLayout and
 * readRunList then read, so a start call must come before outputToTicket. After that,
 * opeAccessFolder and then waitAccessory drive the folder copy. Once mCrash is set it stays set,
 * and the totals are never reset.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.sub.AccessControl;
import jp.co.pelvalix.egleg.imposition.sub.ImpUtil;
import jp.co.pelvalix.egleg.imposition.sub.ResourceDelivery;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFileSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSignature;

/**
 * <p>タイトル: ImportControllerStandard</p>
 *
 * <p>説明: 分割出力機能のインポート機能提供者の標準実装</p>
 *
 *
 */
public class ImportControllerS implements ImportController
{

	/**
	 * Set whenever a ticket part is missing and never cleared on this instance; start(String,
	 * String) returns true even when reading failed, so callers must check isCrash.
	 */
	private boolean mCrash;
	/**
	 * Set only by start(String, String); getCopyList uses it to choose the copy destination.
	 */
	private String mURL;
	private AccessControl mAccessory;
	private JDFRoot mTopRoot;
	private JDFRoot mChildRoot;
	private Layout mLayout;
	private JdfRunList mRunList;
	/**
	 * Index in the process list of the scr:LayoutPageAssigning node. It is reset and counted up
	 * by hasImportPlugin on each search.
	 */
	private int mProPoint;
	private String mTplName;
	/**
	 * Running totals filled by insiderLayout. Each readLayout call adds to them again, so reading
	 * the layout twice on one instance doubles the sheet and surface counts, while the page total,
	 * being a maximum, stays the same.
	 */
	private int mTotalPageNum,mTotalSheetNum,mTotalSurfaceNum;

	public final static String SCR_LAYOUT_PAGE_ASSIGNING = "scr:LayoutPageAssigning";
	public final static String SCR_TRPINTERPRETING = "scr:TrpInterpreting";
	public final static String SCR_POLISHEDINPUT = "scr:PolishedInput";
	public final static String SCR_PWINPUT = "scr:PwInput";
	public final static String USAGE = "Usage";
	public final static String INPUT = "Input";
	public final static String SCR_TEMPLATE_NAME = "scr:TemplateName";
	public final static String LAYOUT = "Layout";
	public final static String RUNLIST = "RunList";
	public final static String RUNLIST_LINK = "RunListLink";
	public final static String PROCESS_USAGE = "ProcessUsage";
	public final static String MARKS = "Marks";
	public final static String RREF = "rRef";
	public final static String ID = "ID";
	public final static String PART_ID_KEYS = "PartIDKeys";
	public final static String STATUS = "Status";
	public final static String AVAILABLE = "Available";
	public final static String SIG_001 = "./sig/001/";
	public final static String ORIGINAL = "original";
	public final static String SLA = "/";

	{
		mCrash = false;

		mLayout = null;

		mRunList = null;

		mTplName = null;

		mTotalPageNum = 0;

		mTotalSheetNum = 0;

		mTotalSurfaceNum = 0;

		mProPoint = 0;
	}

	/*
	 * @param jdfPath, JDFファイルへのパス
	 * @param url, レイアウトオブジェクトに反映するパス
	 */
	public boolean start( String jdfPath , String url )
	{
		if( jdfPath == null )
		{
			return false;
		}

		JDFDoc topDoc = ImpUtil.getRootForMemory(jdfPath);
		if (null == topDoc)
		{
			mCrash = true;
			return false;
		}
		mTopRoot = topDoc.GetJDFRoot();

		// The results of both reads are ignored here; failures show only through mCrash, and a
		// missing layout leaves mLayout unset, which makes outputToTicket do nothing.
		readLayout();

		readRunList();

		mURL = url;

		return true;
	}

	/*
	 * 本処理で使用する情報を取得する機能。
	 */
	public boolean start(JDFRoot topRoot, List processList){

		// A null processList throws NullPointerException; an empty one returns false without
		// reading anything.
		if( null == topRoot || 0 == processList.size() )
		{
			return false;
		}

		mTopRoot = topRoot;

		// Without a scr:LayoutPageAssigning node, nothing is registered and no crash is flagged.
		if( !hasImportPlugin() )
		{
			return false;
		}

		if(mChildRoot == null)
		{
			mCrash = true;
			setThisClassToTicketProcess(processList);
			return false;
		}
		readLayout();

		readRunList();

		// A layout without scr:TemplateName counts as a crash, but this object is still registered
		// with the process, as in the other failure branch.
		if( mLayout == null || !( (JdfLayout)mLayout ).getJdfElement().HasAttribute( ImportControllerS.SCR_TEMPLATE_NAME ) )
		{
			mCrash = true;
			setThisClassToTicketProcess(processList);
			return false;
		}

		mTplName = ( (JdfLayout)mLayout ).getJdfElement().GetAttribute( ImportControllerS.SCR_TEMPLATE_NAME );

		setThisClassToTicketProcess(processList);

		return true;
	}
	/**
	 * ImporterController自身をTicketProcessに渡す。
	 * @return void
	 */
	void setThisClassToTicketProcess(List processList){
		// processList must be in the same order as the root's GetvJDFNode list, because the index
		// counted by hasImportPlugin picks the entry, and that entry must be a TicketProcess.
		TicketProcess proTemp = (TicketProcess)processList.get(this.mProPoint);
		proTemp.setImportController(this);
	}

	/**
	 * 分割機能指示が入っているかを確認する。
	 * @return boolean true=存在する/false=存在しない
	 */
	boolean hasImportPlugin()
	{
		this.mProPoint = 0;
		Iterator i = mTopRoot.GetvJDFNode().iterator();
		while( i.hasNext() )
		{
			JDFRoot d = new JDFRoot( (JDFNode)( i.next() ) );

			// Nodes TrpInterpreting, LayoutPageAssigning give mProPoint 1. When no node matches,
			// mProPoint ends equal to the node count. A node whose type is null throws
			// NullPointerException here.
			if(d.GetType().equalsIgnoreCase(ImportControllerS.SCR_LAYOUT_PAGE_ASSIGNING))
			{
                mChildRoot = d;
				return true;
			}
			this.mProPoint++;
		}

		return false;
	}

	/**
	 * JDFに記載のレイアウト情報を新たに格納する。
	 * リソースプールにレイアウトがない場合はクラッシュとする。
	 * @return boolean 処理が成功すれば TRUE/処理が失敗すれば FALSE
	 */
	boolean readLayout()
	{
		// Only the first Layout in the resource pool is used; on failure, any earlier mLayout is
		// kept.
		KElement layoutElement = mTopRoot.GetResourcePool().GetElement( ImportControllerS.LAYOUT );
		if( layoutElement == null )
		{
			mCrash = true;
			return false;
		}
		mLayout = new JdfLayout( layoutElement );

		insiderLayout();

		return true;
	}

	/**
	 * RUNLISTの格納に関与する。RUNLISTはJDF仕様ではリソースリンクで定義されるが
	 * 入力カテゴリの子ノードからリソースプールのRUNLISTが直接リンクされる
	 * 可能性がある。これに対応するため、リソースリンクプールも考慮することとする。
	 * @return boolean True=処理が成功した場合
	 * False=処理が失敗した場合
	 */
	boolean readRunList()
	{
		List runListVector = mTopRoot.GetResourcePool().GetChildElementVector( ImportControllerS.RUNLIST );
		if( runListVector.size() == 0 )
		{
			mCrash = true;
			return false;
		}

		// With a resource link pool on the root, the RunList is found through the root's first
		// RunListLink whose ProcessUsage is Marks. Without one, it is found through the
		// Marks/Input link of the first input-category node.
		if( mTopRoot.GetResourceLinkPool() != null )
		{
			List runListLinkVector = mTopRoot.GetResourceLinkPool().GetChildElementVector( ImportControllerS.RUNLIST_LINK );
			if( runListLinkVector.size() == 0 )
			{
				mCrash = true;
				return false;
			}

			String refID = null;
			for( int i = 0; i < runListLinkVector.size(); i++ )
			{
				KElement runListLink = (KElement)runListLinkVector.get( i );
				if( runListLink.GetAttribute( ImportControllerS.PROCESS_USAGE ).equalsIgnoreCase( ImportControllerS.MARKS ) )
				{
					refID = runListLink.GetAttribute( ImportControllerS.RREF );
					break;
				}
			}

			if( refID == null )
			{
				mCrash = true;
				return false;
			}

			for( int i = 0; i < runListVector.size(); i++ )
			{
				KElement runList = (KElement)runListVector.get( i );
				// IDs are compared case-insensitively; only this branch rewrites the child file
				// URLs.
				if( runList.GetAttribute( ImportControllerS.ID ).equalsIgnoreCase( refID ) )
				{
					mRunList = new JdfRunList( runList );

					changePathInURL( mRunList.getChildRunLists() );

					return true;
				}

			}
		}else
		{
			JDFNode noderoot = getInputCategoryChild();
			if( noderoot == null )
			{
				mCrash = true;
				return false;
			}

			JdfRunList targetRunList = getTargetRunList( noderoot, ImportControllerS.MARKS, ImportControllerS.INPUT );
			if( targetRunList == null )
			{
				mCrash = true;
				return false;
			}

			for( int i = 0; i < runListVector.size(); i++ )
			{
				JdfRunList buffer = new JdfRunList( (KElement)runListVector.get( i ) );
				// The link's rRef is matched case-insensitively against each RunList ID. With no
				// match, mRunList keeps its earlier value (null on a fresh instance), and
				// outputToTicket then returns early.
				if( buffer.getID().equalsIgnoreCase( targetRunList.getAttribute( ImportControllerS.RREF ) ) )
				{
					mRunList = buffer;
					return true;
				}
			}
		}

		// 該当するRunListが見つからなくても成功とする
		return true;
	}

	/**
	 *  入力カテゴリ系ノードを探しJDFRootを返す。
	 * @return JDFNode 入力カテゴリーにあたるノードを返す。
	 * 存在しない場合はnullを返す。
	 */
	private JDFNode getInputCategoryChild()
	{
		Iterator i = mTopRoot.GetvJDFNode().iterator();
		while( i.hasNext() )
		{
			JDFRoot root = new JDFRoot( (JDFNode)( i.next() ) );

			String type = root.GetType();
			// Returns the first node of any of the three input types; nodes with no type are
			// skipped.
			if( type != null && ( type.equalsIgnoreCase( ImportControllerS.SCR_TRPINTERPRETING ) ||
				type.equalsIgnoreCase( ImportControllerS.SCR_POLISHEDINPUT ) ||
				type.equalsIgnoreCase( ImportControllerS.SCR_PWINPUT ) ) )
			{
				return root;
			}
		}

		return null;
	}

	/**
	 * RunListsで管理しているFileSpecのURLのPATHを修正する。
	 * ここで処理される内容についてはチェック（ファイルが存在するかどうかなど）は行わない。
	 * @param childRunLists List 子RunListリスト
	 * @return void
	 */
	void changePathInURL( List childRunLists )
	{
		if( childRunLists.size() == 0 )
		{
			return;
		}

		Iterator i = childRunLists.iterator();
		while( i.hasNext() )
		{
			JdfRunList b = (JdfRunList)i.next();

			// Nested run lists are rewritten before this one's own file, so the whole tree below
			// is covered.
			changePathInURL( b.getChildRunLists() );

			JdfLayoutElement child = b.getLayoutElement();
			if( null != child )
			{
				JdfFileSpec fs = child.getFileSpec();
				if( null != fs )
				{
					String url = fs.getURL();
					if( null != url )
					{
						// Drops everything up to the second slash and puts ./sig/001/ in front, so
						// a/b/c/f.pdf becomes ./sig/001/c/f.pdf. With no slash, indexOf gives -1
						// and nothing is dropped; f.pdf and a/f.pdf both become ./sig/001/f.pdf.
						String secondpath = url.substring( url.indexOf( "/" ) + 1 );
						String after = secondpath.substring( secondpath.indexOf( "/" ) + 1 );
						String newURL = ImportControllerS.SIG_001 + after;
						fs.setURL( newURL );
					}
				}
			}
		}

	}
	/**
	 * 指示で指定されたノードタイプを探しJDFRootを返す。
	 * @param type 探すノードのタイプ
	 * @return JDFNode 
	 * 存在しない場合はnullを返す。
	 */
	JDFNode getTargetChild(String type)
	{
		Iterator i = mTopRoot.GetvJDFNode().iterator();
		while( i.hasNext() )
		{
			JDFRoot root = new JDFRoot( (JDFNode)( i.next() ) );

			String thisType = root.GetType();
			if( thisType.equalsIgnoreCase(type))
			{
				return root;
			}
		}

		return null;
	}
	
	/**
	 * ノードの子リソースリンクからProcessUsage, Usageが該当するRunListLinkを取得
	 * @param node JDFノード
	 * @param processUsage リソースリンクのProcessUsage
	 * @param usage リソースリンクのUsage
	 * @return 該当するRunListLink 取得できなければnull
	 */
	JdfRunList getTargetRunList( JDFNode node , String processUsage , String usage )
	{
		// The node must have a resource link pool, or this throws NullPointerException. The
		// returned object wraps the link itself, so its rRef holds the RunList ID.
		List runListVector = node.GetResourceLinkPool().GetChildElementVector( ImportControllerS.RUNLIST_LINK );

		JdfRunList rr = null;
		for( int i = 0; i < runListVector.size(); i++ )
		{
			rr = new JdfRunList( (KElement)runListVector.get( i ) );
			String prousageBuffer = rr.getAttribute( ImportControllerS.PROCESS_USAGE );
			String usageBuffer = rr.getAttribute( ImportControllerS.USAGE );

			if( prousageBuffer.equalsIgnoreCase( processUsage ) && usageBuffer.equalsIgnoreCase( usage ) )
			{
				return rr;
			}
		}

		return null;
	}

	/**
	 * レイアウト情報から総数を集計する。
	 * Signatureが無い場合はクラッシュとする。
	 */
	void insiderLayout()
	{
		// With no signatures, a crash is flagged and the totals are left unchanged; readLayout
		// still returns true.
		if( mLayout.getSignature().length == 0 )
		{
			mCrash = true;
			return;
		}

		getTotalSheet( mLayout.getSignature() );

	}

	/**
	 * 総シート数を取得する。
	 * @param signatures レイアウトオブジェクト(Signature[]からの変換)を入力とする。
	 * @return void
	 */
	void getTotalSheet( Signature[] signatures )
	{
		for( int i = 0; i < signatures.length; i++ )
		{
			// The sheet total comes from each signature's getSheetNum, while surfaces and pages
			// come from the Sheet objects that getSheet returns.
			mTotalSheetNum += signatures[i].getSheetNum();

			Sheet[] sheets = signatures[i].getSheet();

			for( int k = 0; k < sheets.length; k++ )
			{
				getTotalSurAndPage( sheets[k].getFrontSurface() );
				getTotalSurAndPage( sheets[k].getBackSurface() );
			}
		}
	}

	/**
	 * 総ページ数を取得
	 * 総面付け面計算もここで行う。
	 * @param surface レイアウトオブジェクトの1sheet毎の表面、背面データ（Surface）を入力する。
	 * @return void
	 */
	void getTotalSurAndPage( Surface surface )
	{
		if( surface != null )
		{
			// Each non-null front or back surface counts once, so a sheet with both counts 2.
			mTotalSurfaceNum++;

			PlacedObject[] objs = surface.getPlacedObject();
			for( int i = 0; i < objs.length; i++ )
			{
				if( objs[i] instanceof ContentObject )
				{
					ContentObject content = (ContentObject)objs[i];
					// Ord is zero-based, so the page total is the highest Ord plus one: content at
					// Ord 0, 3 and 1 gives 4 pages. Only ContentObject placements count.
					if( content.getOrd().intValue() + 1 > mTotalPageNum )
					{
						mTotalPageNum = content.getOrd().intValue() + 1;
					}
				}
			}
		}
	}

	/*
	 * 分割計算に必要な総ページ数を取得する機能。
	 */
	public int getTotalPage(JDFRoot root){
		// Replaces mTopRoot and reads only the layout, not the run list; a missing plugin node or
		// layout gives 0.
		mTopRoot = root;

		if( !hasImportPlugin() )
		{
			return 0;
		}

		if( readLayout( ) == false )
		{
			return 0;
		}

		return getTotalPageNum();
	}

	/*
	 * 自身の保持しているデータを出力する機能。ＪＤＦに指定された削除などの処理は実行していない。
	 */
	public void outputToTicket(KElement runListTarget, KElement layoutTarget)
	{
		if( mRunList == null || mLayout == null )
		{
			return;
		}

		if( mTplName != null )
		{
			layoutTarget.SetAttribute( ImportControllerS.SCR_TEMPLATE_NAME , mTplName );
		}

		if( mRunList.getAttribute( ImportControllerS.PART_ID_KEYS ) != null )
		{
			runListTarget.AppendAttribute( ImportControllerS.PART_ID_KEYS, mRunList.getAttribute( ImportControllerS.PART_ID_KEYS ) );

		}

		List childRunListVector = mRunList.getChildRunLists();
		for( int i = 0; i < childRunListVector.size(); i++ )
		{
			// Only the child RunLists are copied, not the stored RunList element itself.
			runListTarget.CopyElement( ( (JdfRunList)childRunListVector.get( i ) ).getJdfElement() );

		}

		Signature[] signatures = mLayout.getSignature();
		for( int i = 0; i < signatures.length; i++ )
		{
			layoutTarget.CopyElement( ( (JdfSignature)signatures[i] ).getJdfElement() );
		}
	}

	/**
	 * 連結処理を行う。
	 * @param folder ジョブフォルダパス
	 * @return true=処理成功
	 * false=処理失敗
	 */
	public boolean opeAccessFolder(String folder)
	{
		// The AccessControl is kept so waitAccessory can wait on it; it gets the one-entry copy
		// list and an empty second list.
		mAccessory = new AccessControl( getCopyList() , new ArrayList<>() , folder );
		return mAccessory.operateFolder();
	}

	/**
	 * opeAccessFolder()によるTATrans制御の終了をチェックする。
	 */
	public boolean waitAccessory()
	{
	    if(mAccessory == null)
	    {
	        // Before opeAccessFolder has run there is nothing to wait for, so this reports true.
	        return true;
	    }
	    return mAccessory.waitAccessory();
	}

	/**
	 * 連結処理用コピーリストを生成する
	 * @return List レギュラーファイル用コピーリスト
	 */
	List getCopyList()
	{
		List coopier = new ArrayList();

		ResourceDelivery rd = new ResourceDelivery();

		// With a URL from start(String, String), the copy goes to that URL plus /original with
		// all-delete on, so jobs/x gives jobs/x/original. Otherwise there is no copy URL and
		// all-delete is off.
		if( mURL != null )
		{
			rd.setAllDeleteFlag( true );
			rd.setCopyURL( mURL + ImportControllerS.SLA + ImportControllerS.ORIGINAL );
		}else
		{
			rd.setAllDeleteFlag( false );
			rd.setCopyURL( null );
		}
		rd.setKind( 1 );
		rd.setStructure( "001" );

		coopier.add( rd );

		return coopier;
	}

	public boolean isCrash(){
		return mCrash;
	}

	public Layout getLayout(){
		return mLayout;
	}

	public String getTemplateName(){
		return mTplName;
	}

	public void setTemplateName(String templateName){
		mTplName = templateName;
	}

	public int getTotalPageNum(){
		return mTotalPageNum;
	}

	public int getTotalSheetNum(){
		return mTotalSheetNum;
	}

	/**総面数を取得**/
	public int getTotalSurfaceNum(){
		return (mTotalSurfaceNum);
	}
}
