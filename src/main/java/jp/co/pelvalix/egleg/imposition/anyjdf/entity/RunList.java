/*
 * Models a JDF RunList element as a tree in which each node holds page attributes, nested RunList
 * children and an optional LayoutElement whose FileSpec names a source file. setAttribute and
 * setChildNode fill the tree while parsing, and makeTextDocument or makeImpJDFDocument write it
 * back as XML text. Page lookup starts at the node whose parent pool was set. If that node has no
 * PartIDKeys, partRunList first moves its own pages and LayoutElement into a new child. The search
 * then walks the children depth-first, and one shared SearchInfo carries the running ordinal
 * offset and receives the page number, FileSpec and reservation flag. Integer attributes use -1 to
 * mean "not set", which also keeps them out of the written XML.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.Path;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * RunList
 * 
 */
public class RunList
	extends XMLEntity
	implements TreeNode {

	//
	//Elementの名前
	//
	/** Example: "RunList"
	*/
	public static final String	NODE_SURFACE	= "RunList";

	//
	//Attributsの名前
	//
	public static final String	ATT_RUN			= "Run";
	public static final String	ATT_NPAGE		= "NPage";
	public static final String	ATT_PAGES		= "Pages";
	public static final String	ATT_LOGICALPAGE	= "LogicalPage";
	public static final String	ATT_RUNPAGE		= "RunPage";
	public static final String	ATT_ID			= "ID";
	public static final String	ATT_CLASS		= "Class";
	public static final String	ATT_STATUS		= "Status";
	public static final String	ATT_PARTIDKEYS	= "PartIDKeys";

	//
	//Nodesの名前
	//
	public static final String	NODE_RUNLIST		= "RunList";
	public static final String	NODE_LAYOUTELEMENT	= "LayoutElement";

	//
	// Attribute variables
	//
	/** Example: "Run"
	*/
	private String				mRun			= null;
	/** Example: "11"
	*/
	private int					mNPage			= -1;
	/** Example: "1 3 5 7 9 11 13 15 0 0 0 0 0 0 0 0 16 14 12 10 8 6 4 2"
	*/
	private String				mPages			= null;
	/** Example: "0"
	*/
	private int					mLogicalPage	= -1;
	/** Example: "0"
	*/
	private int					mRunPage		= -1;
	/** Example: "1"
	*/
	private String				mID				= null;
	/** Example: "Master"
	*/
	private String				mClass			= null;
	/** Example: "Available"
	*/
	private String				mStatus			= null;
	/** Example: "RunPage Run"
	*/
	private String				mPartIDKeys		= null;

	//
	// Node variables
	//
	private List				mRunListList		= new ArrayList();
	/**
	 * Holds at most one LayoutElement; a later LayoutElement child read by setChildNode replaces
	 * the earlier one.
	 */
	private LayoutElement		mLayoutElement		= null;
	//
	// Other variables
	//
	private ResourcePool		mParent				= null;
	/**
	 * When true, makeTextDocument hands over to makeImpJDFDocument; toImpJDF sets it and
	 * toJDFTemplate clears it.
	 */
	private boolean				mToImpJDF			= false;
	private boolean				mToImpJDFTemplate	= false;
	//文字情報指定時だけtrue
	private boolean				mDocumentRunList	= false;
	/**
	 * Pre-order number assigned by setTreeNodeID; it is not written to the XML output.
	 */
	private int					mTreeNodeID			= 0;

	/**
	 * Constructor
	 */
	public RunList() {
		super(NODE_SURFACE, "");
	}

	/**
	 * Resets attributes to null or -1 and recursively clears every child and the LayoutElement
	 * before dropping them; mRun is left as it is.
	 */
	public void clear() {
		//Attribute
		mPages = null;
		mID = null;
		mClass = null;
		mStatus = null;
		mPartIDKeys = null;
		mLogicalPage = -1;
		mRunPage = -1;
		mNPage = -1;
		//Node
		if (mRunListList != null) {
			RunList c = null;
			for (int i = 0; i < mRunListList.size(); i++) {
				c = (RunList) mRunListList.get(i);
				c.clear();
			}
			mRunListList.clear();
		}
		if (mLayoutElement != null) {
			mLayoutElement.clear();
			mLayoutElement = null;
		}
	}

	public String getAttRun() {
		return this.mRun;
	}

	public String getAttPages() {
		return this.mPages;
	}

	public int getAttLogicalPage() {
		return this.mLogicalPage;
	}

	public int getAttNPage() {
		return this.mNPage;
	}

	public int getAttRunPage() {
		return this.mRunPage;
	}

	public String getAttID() {
		return this.mID;
	}

	public String getAttClass() {
		return this.mClass;
	}

	public String getAttStatus() {
		return this.mStatus;
	}

	public String getAttPartIDKeys() {
		return this.mPartIDKeys;
	}

	public List getNodeRunList() {
		return this.mRunListList;
	}

	public LayoutElement getNodeLayoutElement() {
		return this.mLayoutElement;
	}

	/**
	 * 上位のRunListの場合は真を返します。
	 * @return 上位のRunListの場合は真、それ以外の場合は偽
	 */
	public boolean isRoot() {
		// Only a parent ResourcePool marks the top of the tree; children built by setChildNode or
		// partRunList never get one, so searchFileSpec and partRunList act only on the node given
		// to setParent.
		if (this.mParent != null) {
			return true;
		}
		return false;
	}

	/**
	 * Run+RunPageのRunListの場合は真を返します。
	 * @return Run+RunPageのRunListの場合は真、それ以外の場合は偽
	 */
	public boolean isRunRunPagePart() {
		if (this.mPartIDKeys == null) {
			return false;
		}
		// Needs exactly two keys, one Run and one RunPage, in either order: "RunPage Run" gives
		// true, while "Run Run" or a three-key value gives false.
		String keys[] = StrTo.StrToStringArray(this.mPartIDKeys);
		boolean runflag = false;
		boolean runpageflag = false;

		if (keys.length != 2) {
			return false;
		}
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(RunList.ATT_RUN)) {
				runflag = true;
			}
			else if (keys[i].equals(RunList.ATT_RUNPAGE)) {
				runpageflag = true;
			}
		}
		return runflag & runpageflag;
	}

	/**
	 * RunのRunListの場合は真を返します。
	 * @return RunのRunListの場合は真、それ以外の場合は偽
	 */
	public boolean isRunPart() {
		if (this.mPartIDKeys == null) {
			return false;
		}
		// True only for a single key equal to Run, which is exactly the value partRunList sets.
		String keys[] = StrTo.StrToStringArray(this.mPartIDKeys);
		if (keys.length != 1) {
			return false;
		}
		if (keys[0].equals(RunList.ATT_RUN)) {
			return true;
		}
		return false;
	}

	public int getTreeNodeID() {
		return this.mTreeNodeID;
	}

	/**
	 * 上位のRunListから検索を行い、FileSpecを取得します。
	 * 
	 * @param ord  ord（頁番号）
	 * @param info SearchInfo
	 * @return FielSpec
	 * @throws ToImpJDFException 別指定されたRunListが設定されていない
	 */
	public FileSpec searchFileSpec(int ord, SearchInfo info)
		throws ToImpJDFException {
		int crt = info.getCrtOrd();
		int count = 0;
		if (this.isRoot() == false) {
			return null; //上位の場合のみ検索を実行
		}
		// Mutates this node first: when PartIDKeys is null its pages and LayoutElement move into a
		// Run child, so the Run branch below is taken in that case.
		this.partRunList();
		// Any other PartIDKeys value returns null without searching.
		if (this.isRunRunPagePart()) {
			return this.searchRunRunPageFileSpec(ord, info);
		}
		else if (this.isRunPart()) {
			return this.searchRunFileSpec(ord, info);
		}
		return null;
	}

	/**
	 * 上位のRunListからのみ実行可能です。
	 * RunListに設定されているLayoutElementと、PartIDKeysがnullのRunListで
	 * Run分の設定を行います。
	 * この処理を実行したRunListは下位にあるLayoutElementを削除しますので、
	 * 元のJDFのLayoutElementを保持したい場合は、
	 * このRunListの下位のLayoutElementをコピーしてから
	 * この処理を実行してください。
	 *
	 */
	public void partRunList() {
		// Runs at most once, because after the split PartIDKeys is Run and later calls return
		// here.
		if (this.mPartIDKeys != null) {
			//分割定義済みなので処理を終了します。
			return;
		}
		if (this.isRoot() == false) {
			//上位以外は処理しません
			return;
		}

		//RunListを分割する
		RunList runlist = new RunList();
		// The new child takes over the LayoutElement reference and the Pages, NPage and
		// LogicalPage values, with Run set to 0; RunPage is not copied and is only reset to -1
		// below.
		runlist.setNodeLayoutElement(this.mLayoutElement);
		runlist.setAttPages(this.mPages);
		runlist.setAttNPage(this.mNPage);
		runlist.setAttLogicalPage(this.mLogicalPage);
		runlist.setAttRun("0");
		this.addChildRunList(runlist);

		//自身の状態を設定
		this.mLayoutElement = null;
		this.mPages = null;
		this.mNPage = -1;
		this.mLogicalPage = -1;
		this.mRunPage = -1;
		this.mPartIDKeys = RunList.ATT_RUN; //Run指定のみ
	}

	/**
	 * Run指定のRunListを検索し、Runを介してFileSpecを取得します。
	 * 
	 * @param ord  頁番号
	 * @param info 検索情報
	 * @return FileSpec
	 * @throws ToImpJDFException 別指定されたRunListが設定されていない
	 * @see FileSpec
	 */
	public FileSpec searchRunFileSpec(int ord, SearchInfo info)
		throws ToImpJDFException {
		int crt = info.getCrtOrd();
		boolean endflag = false;
		// The range branch below needs all three values; otherwise Pages is tried first, then
		// NPage on its own.
		if (this.mLogicalPage < 0 || this.mNPage <= 0 || this.mPages == null) {
			//LogicalPage/NPage/Pagesが揃っていない場合は、Pages、NPageの順で判定します。
			if (this.mPages != null) {
				int pages[] = StrTo.StrToIntArray(this.mPages);
				// A null parse result matches when ord is at or below the running offset, and
				// reports page 0.
				if (pages == null) {
					//リソースの有無のみの検証
					if (ord <= crt) {
						info.setPageNo(0);
						endflag = true;
					}
				}
				else {
					// Advances the offset by this node's page count, then indexes Pages from the
					// end. With crt 0 and Pages "4 5 6", crt becomes 3 and ord 0 gives pos 2,
					// which is page 6; a 0 entry reports pos itself.
					crt += pages.length;
					if (ord < crt) {
						int pos = (crt - ord) - 1;
						if (pages[pos] == 0) {
							info.setPageNo(pos);
						}
						else {
							info.setPageNo(pages[pos]);
						}
						endflag = true;
					}
				}
			}
			else if (this.mNPage > ord) {
				info.setPageNo(ord);
				endflag = true;
			}
		}
		else {
			// The range is inclusive: LogicalPage 4 and NPage 3 cover ord 4 to 6, and ord 5
			// reports pages[1].
			int start = this.mLogicalPage;
			int end = this.mLogicalPage + (this.mNPage - 1);
			if (ord >= start && ord <= end) {
				int pages[] = StrTo.StrToIntArray(this.mPages);
				//Pages配列の順で出力する
				info.setPageNo(pages[ord - start]);
				endflag = true;
			}
		}

		//検索結果を処理する
		if (endflag == true) {
			//下位RunListが無ければLayoutElementのFileSpecを返す
			if (this.mRunListList.size() > 0) {
				if (this.isRoot()) { //上位の場合はページ情報を初期化する
					this.mNPage = -1;
					this.mLogicalPage = -1;
				}
			}
			else {
				// A matched leaf must have a LayoutElement (error 10009) that carries a FileSpec
				// (error 10010).
				LayoutElement element = this.getNodeLayoutElement();
				if (element == null) {
					throw new ToImpJDFException(10009);
				}
				// A reservation stores a null FileSpec and sets the reservation flag. Returning
				// null lets the parent's loop go on to later siblings, and the flag stays set in
				// info.
				if (element.isReservation()) {
					//Reservationの場合は処理に入らないようにする
					info.setFileSpec(null);
					info.setReservation(true);
					return null;
				}
				FileSpec spec = element.getNodeFileSpec();
				if (spec == null) {
					throw new ToImpJDFException(
						10010,
						" File path specified by ord is not set.");
				}
				info.setFileSpec(spec);
				return spec;
			}

			//初期化してから下位のRunListの検索を継続する
			crt = 0;
		}
		// Stores the offset so that the next child or sibling continues from it; a Pages node that
		// did not match therefore shifts later nodes by its page count.
		info.setCrtOrd(crt); //現在位置を設定

		RunList runlist = null;
		FileSpec retfspec = null;
		//下位のRunListを検索
		List list = this.mRunListList;
		// The search is depth-first and the first non-null result wins; all children share the
		// same info and offset.
		for (int i = 0; i < list.size(); i++) {
			runlist = (RunList) list.get(i);
			if ((retfspec = runlist.searchRunFileSpec(ord, info)) != null) {
				return retfspec;
			}
		}
		return null;
	}

	/**
	 * Run+Runpage指定のRunListを検索し、RunPageを介してFileSpecを取得します。
	 * 
	 * @param ord  頁番号
	 * @param info 検索情報
	 * @return FileSpec
	 * @throws ToImpJDFException 別指定されたRunListが設定されていない
	 * 
	 * @see FileSpec
	 */
	public FileSpec searchRunRunPageFileSpec(int ord, SearchInfo info)
		throws ToImpJDFException {
		int crt = info.getCrtOrd();
		int endflag = 0;

		// Unlike the Run search, a match here never descends: a matched node returns its own
		// LayoutElement's FileSpec even when it has children.
		if (this.mPages != null) {
			//RunPageが連続頁を持つ場合
			int pages[] = StrTo.StrToIntArray(this.mPages);
			// A positive LogicalPage and a positive RunPage both shift the offset before the Pages
			// count is added. For example, crt 0, LogicalPage 2, RunPage 1 and Pages "7 8" give
			// crt 5, and ord 3 then gives pos 1, which is page 8.
			if (this.mLogicalPage > 0) {
				crt += this.mLogicalPage;
			}
			if (this.mRunPage > 0) {
				crt += this.mRunPage;
			}
			if (pages == null) {
				//リソースの有無のみの検証
				if (ord <= crt) {
					info.setPageNo(0);
					endflag = 1;
				}
			}
			else {
				crt += pages.length;
				if (ord < crt) {
					int pos = (crt - ord) - 1;
					if (pages[pos] == 0) {
						info.setPageNo(pos);
					}
					else {
						info.setPageNo(pages[pos]);
					}
					endflag = 1;
				}
			}
		}
		else {
			// Without Pages, LogicalPage (0 included) is added to the offset. A node with RunPage
			// set then matches any ord up to offset plus RunPage and reports page 0; RunPage
			// itself is not added to the stored offset.
			if (this.mLogicalPage >= 0) {
				crt += this.mLogicalPage;
			}
			if (this.mRunPage >= 0 && ord <= crt + this.mRunPage) {
				info.setPageNo(0);
				endflag = 1;
			}
		}
		if (endflag == 1) {
			LayoutElement element = this.getNodeLayoutElement();
			if (element == null) {
				throw new ToImpJDFException(10009);
			}
			if (element.isReservation()) {
				//Reservationを検出したら終了する
				info.setFileSpec(null);
				info.setReservation(true);
				return null;
			}
			FileSpec spec = element.getNodeFileSpec();
			if (spec == null) {
				throw new ToImpJDFException(
					10010,
					" File path specified by ord is not set.");
			}
			info.setFileSpec(spec);
			return spec;
		}
		// Only nodes that did not match reach this point.
		info.setCrtOrd(crt);

		RunList runlist = null;
		FileSpec retfspec = null;
		//下位のRunListを検索
		List list = this.mRunListList;
		for (int i = 0; i < list.size(); i++) {
			runlist = (RunList) list.get(i);
			if ((retfspec = runlist.searchRunRunPageFileSpec(ord, info))
				!= null) {
				return retfspec;
			}
		}
		return null;
	}

	/**
	 * このRunListからFileSpecを取得します。
	 * @return FileSpec
	 */
	public FileSpec getFileSpec() {
		// Requires a LayoutElement; with none set, the call throws NullPointerException.
		return this.mLayoutElement.getNodeFileSpec();
	}

	/**
	 * このRunListのページ数を取得します。
	 * （RunList自身に設定されているFileSpecの頁数を返します）
	 * @return ページ数
	 */
	public int getPageCount() {
		// The count comes from the number of Pages tokens, else from NPage, else 1 when RunPage is
		// set, and otherwise 0.
		if (this.mPages != null) {
			int pages[] = StrTo.StrToIntArray(this.mPages);
			return pages.length;
		}
		else if (this.mNPage != -1) {
			return this.mNPage;
		}
		else if (this.mRunPage != -1) {
			return 1;
		}
		return 0;
	}

	/**
	 * このRunListがリザベーションの場合は真を返します。
	 * @return このRunListがリザベーションの場合は真、それ以外の場合は偽
	 */
	public boolean isReservation() {
		// Checks only this node; existReservationRunList also looks through the descendants.
		LayoutElement element = this.getNodeLayoutElement();
		if (element == null) {
			return false;
		}
		if (element.isReservation()) {
			return true;
		}
		return false;
	}

	public void setAttRun(String run) {
		this.mRun = run;
	}

	public void setAttPages(String pages) {
		this.mPages = pages;
	}

	public void setAttID(String id) {
		this.mID = id;
	}

	public void setAttClass(String ph) {
		this.mClass = ph;
	}

	public void setAttStatus(String status) {
		this.mStatus = status;
	}

	public void setAttPartIDKeys(String ids) {
		this.mPartIDKeys = ids;
	}

	public void setNodeRunList(List list) {
		this.mRunListList = list;
	}

	public void setNodeLayoutElement(LayoutElement element) {
		this.mLayoutElement = element;
	}

	public void setAttLogicalPage(int page) {
		this.mLogicalPage = page;
	}

	public void setAttLogicalPage(String str) {
		// A null or empty string keeps the current value; the RunPage and NPage string setters
		// follow the same rule.
		if (str == null || str.length() == 0) {
			return;
		}
		this.mLogicalPage = new Integer(str).intValue();
	}

	public void setAttRunPage(int page) {
		this.mRunPage = page;
	}

	public void setAttRunPage(String str) {
		if (str == null || str.length() == 0) {
			return;
		}
		this.mRunPage = new Integer(str).intValue();
	}

	public void setAttNPage(int page) {
		this.mNPage = page;
	}

	public void setAttNPage(String str) {
		if (str == null || str.length() == 0) {
			return;
		}
		this.mNPage = new Integer(str).intValue();
	}

	/**
	 * Any non-null pool makes isRoot true, which enables searchFileSpec and partRunList on this
	 * node.
	 */
	public void setParent(ResourcePool parent) {
		this.mParent = parent; //基点のRunListのみ有効
	}

	/**
	 * リザベーションのRunListが存在する場合は真を返します。
	 * @return リザベーションのRunListが存在する場合は真、それ以外の場合は偽
	 */
	public boolean existReservationRunList() {
		// Searches this node and then every descendant depth-first, stopping at the first
		// reservation found.
		RunList runlist = null;
		LayoutElement element = this.getNodeLayoutElement();
		if (element != null && element.isReservation()) {
			return true;
		}

		List list = this.mRunListList;
		for (int i = 0; i < list.size(); i++) {
			runlist = (RunList) list.get(i);
			if (runlist.existReservationRunList()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 下位のRunListがある場合は真を返します。
	 * @return 下位のRunListがある場合は真、それ以外の場合は偽
	 */
	public boolean hasChild() {
		if (this.mRunListList.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 下位のRunListを追加します。
	 * @param node 下位のRunList
	 */
	public void addChildRunList(RunList node) {
		this.mRunListList.add(node);
	}

	/**
	 * LogicalPage/NPage属性の値を求めます。
	 * @param logical_npage 開始LogicalPage番号
	 * @return 終了LogicalPage番号
	 */
	public int addLogicalPageNPage(int logical_npage) {
		// A parent recurses only when its subtree holds a reservation; otherwise its children keep
		// their values and the counter comes back unchanged.
		if (this.mRunListList.size() > 0) {
			if (this.existReservationRunList()) {
				RunList runlist = null;
				List list = this.mRunListList;
				for (int i = 0; i < list.size(); i++) {
					runlist = (RunList) list.get(i);
					logical_npage = runlist.addLogicalPageNPage(logical_npage);
				}
			}
			return logical_npage;
		}
		// A leaf whose LogicalPage, NPage or RunPage is already positive keeps its values and only
		// advances the counter, by NPage or by 1 when NPage is not positive.
		if (this.mLogicalPage > 0 || this.mNPage > 0 || this.mRunPage > 0) {
			if (this.mNPage > 0) {
				logical_npage += this.mNPage;
			}
			else {
				logical_npage += 1;
			}
			return logical_npage; //既に設定済みの値は変更しない
		}
		// Otherwise Pages takes the counter: starting at 0, Pages "1 2 3" sets LogicalPage 0 and
		// NPage 3 and returns 3. A leaf with no Pages returns the counter unchanged.
		if (this.mPages != null) {
			int pages[] = StrTo.StrToIntArray(this.mPages);
			this.mNPage = pages.length;
			this.mLogicalPage = logical_npage;
			logical_npage += this.mNPage;
		}
		return logical_npage;
	}

	/**
	 * リザベーションのRunListを削除します。
	 * 
	 * @see RunList#isReservation()
	 */
	public void removeReservationRunList() {
		if (this.mRunListList.size() <= 0) {
			return;
		}

		RunList runlist = null;
		List list = null;
		// Builds a new list and swaps it in, so a list given to setNodeRunList is replaced rather
		// than edited.
		list = new ArrayList();
		for (int i = 0; i < this.mRunListList.size(); i++) {
			runlist = (RunList) this.mRunListList.get(i);
			// A child that has its own children is kept after pruning, even if that leaves it
			// empty. A leaf is dropped and cleared only when its LayoutElement is a reservation.
			if (runlist.hasChild()) {
				runlist.removeReservationRunList();
				list.add(runlist);
			}
			else if (runlist.isReservation() == false) {
				list.add(runlist);
			}
			else {
				runlist.clear();
			}
		}
		this.mRunListList = list;
	}

	/**
	 * 現在のID値をこのRunListのIDとし、以下下位RunListのIDの設定に使用され、
	 * 戻り値を加算したIDを下位RunListが使用します。
	 * 
	 * @param id ID値
	 * @return 下位RunListのIDの戻り値
	 */
	public int setTreeNodeID(int id) {
		// Numbers the tree in pre-order: this node takes id, its subtree takes the values that
		// follow, and the return value is the next free id. Starting from 0, a node with two leaf
		// children gets 0, the children get 1 and 2, and 3 is returned.
		this.mTreeNodeID = id++;
		RunList runlist = null;
		List list = this.mRunListList;
		for (int i = 0; i < list.size(); i++) {
			runlist = (RunList) list.get(i);
			id = runlist.setTreeNodeID(id);
		}
		return id;
	}

	/**
	 * 文字情報として出力する場合に設定してください
	 * @param val 文字情報として出力する場合は真
	 */
	public void setDocumentRunList(boolean val) {
		// Makes toJDFTemplate keep only this node's own data instead of splitting and converting
		// it.
		this.mDocumentRunList = val;
	}

	//-----------------------------------------------------------------------------------------------------------------------------------//
	/** 属性を設定します。
	*/
	public void setAttribute(String name, String value) {
		// Unknown attribute names are ignored. Integer attributes go through the String setters,
		// so an empty value leaves -1 and a non-numeric value throws NumberFormatException.
		if (name.equals(RunList.ATT_RUN)) {
			this.setAttRun(value);
		}
		else if (name.equals(RunList.ATT_PAGES)) {
			this.setAttPages(value);
		}
		else if (name.equals(RunList.ATT_ID)) {
			this.setAttID(value);
		}
		else if (name.equals(RunList.ATT_CLASS)) {
			this.setAttClass(value);
		}
		else if (name.equals(RunList.ATT_STATUS)) {
			this.setAttStatus(value);
		}
		else if (name.equals(RunList.ATT_PARTIDKEYS)) {
			this.setAttPartIDKeys(value);
		}
		else if (name.equals(RunList.ATT_LOGICALPAGE)) {
			this.setAttLogicalPage(value);
		}
		else if (name.equals(RunList.ATT_RUNPAGE)) {
			this.setAttRunPage(value);
		}
		else if (name.equals(RunList.ATT_NPAGE)) {
			this.setAttNPage(value);
		}
	}

	/** 下位のノードを設定します。
	*/
	public boolean setChildNode(Element node)
		throws ToImpJDFException {
		// Each RunList child element is appended in document order, and a LayoutElement child
		// replaces any earlier one. Both get a copy of this node's path before init; other
		// elements return false.
		String name = node.getNodeName();
		if (name.equals(NODE_RUNLIST)) {
			RunList r = new RunList();
			r.setPath(new Path(this.getPath()));
			r.init(node);
			this.mRunListList.add(r);
			return true;
		}
		else if (name.equals(NODE_LAYOUTELEMENT)) {
			LayoutElement e = new LayoutElement();
			e.setPath(new Path(this.getPath()));
			e.init(node);
			this.setNodeLayoutElement(e);
			return true;
		}
		return false;
	}

	public String makeTextDocument()
		throws ToImpJDFException {
		// After toImpJDF the ImpJDF form is used; otherwise the attribute values are written as
		// they are.
		if (this.mToImpJDF) {
			return makeImpJDFDocument();
		}
		else {
			StringBuffer buf = new StringBuffer();

			//<RunList />
			buf.append("<" + RunList.NODE_SURFACE);
			//属性
			if (this.mRun != null) {
				buf.append(" " + RunList.ATT_RUN + "=\"" + this.mRun + "\"");
			}
			if (this.mPages != null) {
				buf.append(" " + RunList.ATT_PAGES + "=\"" + this.mPages + "\"");
			}

			if (this.mID != null) {
				buf.append(" " + RunList.ATT_ID + "=\"" + this.mID + "\"");
			}

			if (this.mClass != null) {
				buf.append(" " + RunList.ATT_CLASS + "=\"" + this.mClass + "\"");
			}

			if (this.mStatus != null) {
				buf.append(" " + RunList.ATT_STATUS + "=\"" + this.mStatus + "\"");
			}

			if (this.mPartIDKeys != null) {
				buf.append(" " + RunList.ATT_PARTIDKEYS + "=\"" + this.mPartIDKeys
						+ "\"");
			}

			// Since -1 means "not set", these integer attributes appear only when they are 0 or
			// more.
			if (this.mLogicalPage >= 0) {
				buf.append(" " + RunList.ATT_LOGICALPAGE + "=\"" + this.mLogicalPage
						+ "\"");
			}
			if (this.mRunPage >= 0) {
				buf.append(" " + RunList.ATT_RUNPAGE + "=\"" + this.mRunPage + "\"");
			}
			if (this.mNPage >= 0) {
				buf.append(" " + RunList.ATT_NPAGE + "=\"" + this.mNPage + "\"");
			}
			buf.append(">\n");
			// Children are written before the LayoutElement, and each one appends into the same
			// buffer.
			if (this.mRunListList != null) {
				RunList o = null;
				for (int i = 0; i < this.mRunListList.size(); i++) {
					o = (RunList) this.mRunListList.get(i);
					o.makeTextDocument(buf);
				}
			}
			if (this.mLayoutElement != null) {
				buf.append(this.mLayoutElement.makeTextDocument());
			}

			buf.append("</" + RunList.NODE_SURFACE + ">\n");
			return buf.toString();
		}
	}

	/**
	 * Produces the same output as the plain branch, except that the ID value passes through
	 * toXMLString.
	 */
	public String makeImpJDFDocument()
		throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		//<RunList />
		buf.append("<" + RunList.NODE_SURFACE);
		//属性
		if (this.mRun != null) {
			buf.append(" " + RunList.ATT_RUN + "=\"" + this.mRun + "\"");
		}
		if (this.mPages != null) {
			buf.append(" " + RunList.ATT_PAGES + "=\"" + this.mPages + "\"");
		}

		if (this.mID != null) {
			buf.append(" " + RunList.ATT_ID + "=\"" + this.toXMLString(this.mID) + "\"");
		}

		if (this.mClass != null) {
			buf.append(" " + RunList.ATT_CLASS + "=\"" + this.mClass + "\"");
		}

		if (this.mStatus != null) {
			buf.append(" " + RunList.ATT_STATUS + "=\"" + this.mStatus + "\"");
		}

		if (this.mPartIDKeys != null) {
			buf.append(" " + RunList.ATT_PARTIDKEYS + "=\"" + this.mPartIDKeys
					+ "\"");
		}

		if (this.mLogicalPage >= 0) {
			buf.append(" " + RunList.ATT_LOGICALPAGE + "=\"" + this.mLogicalPage
					+ "\"");
		}
		if (this.mRunPage >= 0) {
			buf.append(" " + RunList.ATT_RUNPAGE + "=\"" + this.mRunPage + "\"");
		}
		if (this.mNPage >= 0) {
			buf.append(" " + RunList.ATT_NPAGE + "=\"" + this.mNPage + "\"");
		}
		buf.append(">\n");
		if (this.mRunListList != null) {
			RunList o = null;
			for (int i = 0; i < this.mRunListList.size(); i++) {
				o = (RunList) this.mRunListList.get(i);
				o.makeTextDocument(buf);
			}
		}
		if (this.mLayoutElement != null) {
			buf.append(this.mLayoutElement.makeTextDocument());
		}

		buf.append("</" + RunList.NODE_SURFACE + ">\n");
		return buf.toString();
	}

	/**
	 * Switches this node to ImpJDF output and splits it if it is the top node without PartIDKeys.
	 * It then converts the LayoutElement and every descendant the same way.
	 */
	public void toImpJDF() {
		this.mToImpJDFTemplate = false;
		this.mToImpJDF = true;
		this.partRunList();
		if (this.mLayoutElement != null) {
			this.mLayoutElement.toImpJDF();
		}
		if (this.mRunListList != null) {
			RunList o = null;
			for (int i = 0; i < this.mRunListList.size(); i++) {
				o = (RunList) this.mRunListList.get(i);
				o.toImpJDF();
			}
		}
	}

	/**
	 * JDFテンプレートとして動作するようにします。
	 * 主にJDFの文字資料を出力するときに使用する目的で作成しましたので
	 * 目的以外での使用には注意してください。
	 */
	public void toJDFTemplate() {
		this.mToImpJDFTemplate = true;
		this.mToImpJDF = false;
		// A document RunList skips the split and leaves its LayoutElement unconverted. Other nodes
		// split, then convert their LayoutElement and children with toImpJDF, while this node
		// itself stays on the plain output.
		if (this.mDocumentRunList == false) {
			this.partRunList();
		}
		if (this.mDocumentRunList) { //文字情報だけ保持したRunListの場合
			//ステータスをUnavailableに変更し、下位のRunListを
			//すべて削除します。
			this.setAttStatus("Unavailable");
			// Every child is cleared and then dropped, leaving only this node's attributes and
			// LayoutElement.
			if (this.mRunListList != null) {
				RunList o = null;
				for (int i = 0; i < this.mRunListList.size(); i++) {
					o = (RunList) this.mRunListList.get(i);
					o.clear();
				}
				this.mRunListList.clear();
			}
			return;
		}
		if (this.mLayoutElement != null) {
			this.mLayoutElement.toImpJDF();
		}
		if (this.mRunListList != null) {
			RunList node = null;
			for (int i = 0; i < this.mRunListList.size(); i++) {
				node = (RunList) this.mRunListList.get(i);
				node.toImpJDF();
			}
		}
	}

	/**
	 * Shows Pages and the last segment of the FileSpec URL, as returned by getLastSeparateString.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(RunList.NODE_SURFACE + " ");
		if (this.mPages != null) {
			buf.append("Pages=[" + this.mPages + "], ");
		}
		if (this.mLayoutElement != null) {
			FileSpec fspec = this.mLayoutElement.getNodeFileSpec();
			if (fspec != null) {
				buf.append(", name=[" + FileOperation.getLastSeparateString(fspec.getAttURL()) + "]");
			}
		}
		return buf.toString();
	}

	//--- 以下でTreeNodeをサポート ---
	public Enumeration children() {
		return null;
	}

	public int getChildCount() {
		return mRunListList.size();
	}

	/**
	 * Matches by identity, not by equals.
	 */
	public int getIndex(TreeNode node) {
		for (int i = 0; i < mRunListList.size(); i++) {
			if (node == mRunListList.get(i)) {
				return i;
			}
		}
		return -1;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public TreeNode getChildAt(int index) {
		// An index past the end returns null instead of throwing.
		if (index >= mRunListList.size()) {
			return null;
		}
		return (TreeNode) mRunListList.get(index);
	}

	public TreeNode getParent() {
		return null;
	}

	public boolean isLeaf() {
		if (mRunListList.size() > 0) {
			return false;
		}
		return true;
	}
	//-----------------------------------------//
}
