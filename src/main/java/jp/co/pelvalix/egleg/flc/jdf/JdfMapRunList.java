/*
 * Wraps one node of a JDF RunList partition tree so recipe code can read and edit it: the file
 * URLs of its leaf runs, logical and run page numbers, order references, sheet surfaces,
 * separations, colours and page boxes. Most queries walk the leaves of the tree and take each
 * leaf's URL from its ByteMap band data or, failing that, from its LayoutElement file URL,
 * resolving relative ones against getDirectory. getURLs fills mURLMap, and changeURL reuses that
 * map when it is not empty or rescans the leaves when it is. getPageParts groups leaves into
 * JdfMapPageRunList objects, which getChildren and getLeafRunList return instead of raw partitions
 * on Run or RunPage partitioned nodes. Data that JDF has no field for is kept in attributes with
 * the scr: prefix.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.KNode;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.core.vString;
import com.heidelberg.JDFLib.datatypes.JDFCMYKColor;
import com.heidelberg.JDFLib.datatypes.JDFIntegerRange;
import com.heidelberg.JDFLib.datatypes.JDFIntegerRangeList;
import com.heidelberg.JDFLib.datatypes.JDFRectangle;
import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.pool.JDFPool;
import com.heidelberg.JDFLib.resource.JDFBand;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFByteMap;
import com.heidelberg.JDFLib.resource.process.JDFColor;
import com.heidelberg.JDFLib.resource.process.JDFColorPool;
import com.heidelberg.JDFLib.resource.process.JDFFileSpec;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;
import com.heidelberg.JDFLib.resource.process.JDFPixelColorant;
import com.heidelberg.JDFLib.resource.process.JDFRunList;
import com.heidelberg.JDFLib.resource.process.JDFSeparationSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;

import jp.co.pelvalix.egleg.cfw.scope.RecipePageRange;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeUtil;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

import org.w3c.dom.Node;

/**
 * The wrapped JDFRunList may be the resource root or any partition below it, such as a Run part, a
 * RunPage part, a SheetName/Side surface or a Separation part. Methods choose their behaviour from
 * the partition keys and attributes found on that node.
 */
public class JdfMapRunList extends JdfMapResourceBase implements RecipeRunList {
	/**
	 * Filled only by getURLs and cleared at the start of each call. Edits made later through
	 * changeURL or solveRelativeURLs leave it keyed by the URLs found at that time.
	 */
	private UrlMap mURLMap = new UrlMap();
	JDFRunList mJDFRunList;
	/**
	 * Any JDFResource is accepted and viewed as a JDFRunList, so the same wrapper works for the
	 * root, for partitions and for a LayoutElement (see addLayoutElement).
	 */
	public JdfMapRunList(JDFResource r) {
		this(new JDFRunList(r));
	}
	public JdfMapRunList(JDFRunList rl) {
		mJDFRunList = rl;
	}
	public JDFRunList getRunList() {
		return mJDFRunList;
	}
	@Override
	protected JDFResource getResource() {
		return mJDFRunList;
	}

	/**
	 * Leaves with neither a ByteMap band nor a LayoutElement, or with an empty URL, are skipped.
	 * The array lists each resolved URL once, in first-seen leaf order. The map records every leaf
	 * per URL, so two leaves sharing "a.pdf" give one array entry and one map entry holding both
	 * leaves. With GetDirectory "file:/jobs", a leaf URL "a.pdf" becomes "file:/jobs/a.pdf".
	 */
	public String[] getURLs() {
		mURLMap.clear();
		List urlList = new ArrayList();
		String baseUrl = this.getDirectory();
		String url;
		JDFRunList rl;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			String targetUrl = "";
			rl = new JDFRunList(vLeaves.Resource(i));
			// The ByteMap is checked first, so a leaf that has both a ByteMap and a LayoutElement
			// reports its band data.
			if (rl.HasByteMap()) {
				if (rl.GetByteMap().GetBand() != null)
					targetUrl = rl.GetByteMap().GetBand().GetData();
			} else if (rl.HasLayoutElement()) {
				targetUrl = rl.GetFileURL();
			}
			if (targetUrl.length() > 0) {
				if (!isAbsoluteURL(targetUrl)) {
					targetUrl = baseUrl + targetUrl;
				}
				if (!urlList.contains(targetUrl))
					urlList.add(targetUrl);
				// Each iteration builds a fresh JDFRunList view, so the map holds one distinct
				// view per leaf.
				mURLMap.put(targetUrl, rl);
			}
		}
		return (String[]) urlList.toArray(new String[0]);
	}
	/**
	 * url is matched in its resolved form, as getURLs returns it. newUrl is written exactly as
	 * given, with no directory prefix. The result is newUrl if at least one leaf was changed, and
	 * otherwise the url passed in. On the map path the map keeps the changed leaves under the old
	 * key until getURLs runs again.
	 */
	public String changeURL(String url, String newUrl) {
		String me = url;
		// An empty map means getURLs has not run or found no URLs, so the leaves are scanned and
		// resolved the same way getURLs does.
		if (mURLMap.size() > 0) {
			JDFRunList[] rlList = mURLMap.get(url);
			if (rlList != null) {
				for (int i = 0; i < rlList.length; i++) {
					if (rlList[i].HasByteMap()) {
						if (rlList[i].GetByteMap().GetBand() != null) {
							rlList[i].GetByteMap().GetBand().SetData(newUrl);
							me = newUrl;
						}
					} else if (rlList[i].HasLayoutElement()) {
						rlList[i].SetFileURL(newUrl);
						me = newUrl;
					}
				}
			}
		} else {
			String baseUrl = this.getDirectory();
			JDFRunList rl;
			vResource vLeaves = getRunList().GetLeaves(false);
			for (int i = 0; i < vLeaves.size(); i++) {
				String targetUrl = "";
				rl = new JDFRunList(vLeaves.Resource(i));
				if (rl.HasByteMap()) {
					if (rl.GetByteMap().GetBand() != null) {
						targetUrl = rl.GetByteMap().GetBand().GetData();
						if (!isAbsoluteURL(targetUrl)) {
							targetUrl = baseUrl + targetUrl;
						}
						if (targetUrl.equals(url)) {
							rl.GetByteMap().GetBand().SetData(newUrl);
							me = newUrl;
						}
					}
				} else if (rl.HasLayoutElement()) {
					targetUrl = rl.GetFileURL();
					if (!isAbsoluteURL(targetUrl)) {
						targetUrl = baseUrl + targetUrl;
					}
					if (targetUrl.equals(url)) {
						rl.SetFileURL(newUrl);
						me = newUrl;
					}
				}
			}
		}
		return me;
	}
	/**
	 * Returns the LogicalPage of each leaf whose URL equals url, in leaf order. The array can
	 * repeat values and is empty when nothing matches.
	 */
	public int[] getLogicalPages(String url) {
		JDFRunList rl;
		List lplist = new ArrayList();
		String baseUrl = getDirectory();
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			String targetUrl = "";
			rl = new JDFRunList(vLeaves.Resource(i));
			// ByteMap band data is resolved against the directory before the comparison, so a
			// resolved url such as "file:/jobs/a.pdf" matches stored data "a.pdf".
			if (rl.HasByteMap()) {
				if (rl.GetByteMap().GetBand() != null) {
					targetUrl = rl.GetByteMap().GetBand().GetData();
					if (!isAbsoluteURL(targetUrl)) {
						targetUrl = baseUrl + targetUrl;
					}
					if (targetUrl.equals(url)) {
						lplist.add(new Integer(rl.GetLogicalPage()));
					}
				}
			} else if (rl.HasLayoutElement()) {
				// For LayoutElement leaves the URL attribute of the FileSpec is compared exactly
				// as stored.
				targetUrl = rl.GetLayoutElement().GetFileSpec().GetAttribute("URL");
				if (targetUrl.equals(url)) {
					lplist.add(new Integer(rl.GetLogicalPage()));
				}
			}
		}
		// Unboxes the collected Integer values into the primitive array the caller gets.
		int[] ilplist = new int[lplist.size()];
		for (int i = 0; i < lplist.size(); i++) {
			ilplist[i] = ((Integer) lplist.get(i)).intValue();
		}
		return ilplist;
	}
	/**
	 * Rewrites each relative leaf URL in the document to directory plus URL, so the stored form
	 * matches what getURLs reports. Absolute URLs and leaves without a band or a LayoutElement are
	 * left alone. Calling it again changes nothing more, because the rewritten URLs now test as
	 * absolute.
	 */
	public void solveRelativeURLs() {
		String baseUrl = this.getDirectory();
		List urlList = new ArrayList();
		JDFRunList rl;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			String targetUrl = "";
			rl = new JDFRunList(vLeaves.Resource(i));
			if (rl.HasByteMap()) {
				if (rl.GetByteMap().GetBand() != null) {
					targetUrl = rl.GetByteMap().GetBand().GetData();
					if (!isAbsoluteURL(targetUrl)) {
						targetUrl = baseUrl + targetUrl;
						rl.GetByteMap().GetBand().SetData(targetUrl);
					}
				}
			} else if (rl.HasLayoutElement()) {
				targetUrl = rl.GetFileURL();
				if (!isAbsoluteURL(targetUrl)) {
					targetUrl = baseUrl + targetUrl;
					rl.SetFileURL(targetUrl);
				}
			}
		}
	}
	/**
	 * The URL is trimmed, then tested case-sensitively for exactly three scheme prefixes. Any
	 * other string, such as "a.pdf" or "docs/a.pdf", counts as relative and gets the directory
	 * prepended by the callers.
	 */
	public static boolean isAbsoluteURL(String url) {
		boolean me = false;
		url = url.trim();
		if (url.startsWith("http:"))
			me = true;
		else if (url.startsWith("ftp:"))
			me = true;
		else if (url.startsWith("file:"))
			me = true;
		return me;
	}
	public int getLogicalPage() {
		return getRunList().GetLogicalPage();
	}
	public void setLogicalPage(int logicalPage) {
		getRunList().SetLogicalPage(logicalPage);
	}
	/**
	 * Normalises the RunList Directory for plain string concatenation. A null or empty value gives
	 * "", and a missing trailing slash is added, so "file:/jobs" becomes "file:/jobs/" while
	 * "file:/jobs/" is kept as it is.
	 */
	public String getDirectory() {
		String s = getRunList().GetDirectory();
		if (s == null || s.length() == 0)
			s = "";
		else if (!s.endsWith("/"))
			s += "/";
		return s;
	}
	/**
	 * Stores the argument unchanged but returns the previous value in normalised form, with its
	 * trailing slash.
	 */
	public String setDirectory(String directory) {
		String olddir = getDirectory();
		getRunList().SetDirectory(directory);
		return olddir;
	}
	/**
	 * Creates a Run partition keyed by the given string, marks it Available and wraps the new
	 * node.
	 */
	public RecipeRunList addRun(String type) {
		JDFRunList rl = new JDFRunList(getRunList().AddRun(type));
		rl.SetStatus(new JDFResource.EnumResStatus("Available"));
		return new JdfMapRunList(rl);
	}
	/**
	 * The partition is created with runname, and then its Run attribute is set to mediatype. The
	 * stored Run value is therefore mediatype.
	 */
	public RecipeRunList addRun(String mediatype, String runname) {
		JDFRunList rl = new JDFRunList(getRunList().AddRun(runname));
		rl.SetRun(mediatype);
		rl.SetStatus(new JDFResource.EnumResStatus("Available"));
		return new JdfMapRunList(rl);
	}
	/**
	 * Returns one slot per URL, and slots whose index is outside range stay null. Each created run
	 * gets the Run ID of this resource, a dot and assignTo+i padded to at least three digits. With
	 * ID "RL1", assignTo 5 and i 2, the Run ID is "RL1.007".
	 */
	public RecipeRunList[] addRunsWithRange(String[] urls,RecipePageRange range) {
		RecipeRunList runList[] = new RecipeRunList[urls.length];
		boolean setLogicalPage = true;
		String index;
		for(int i = 0 ; i < urls.length ; i++){

			if(range.inRange(i)){
				index = String.valueOf(range.getAssignTo() + i);
				// Pads with leading zeros to three digits only, so 1234 stays "1234".
				while(index.length() < 3){
					index = "0" + index;
				}
				JDFRunList rl = getRunList().AddRun(urls[i],0,0);
				rl.SetStatus(new JDFResource.EnumResStatus("Available"));
				rl.SetRun(this.getID() + "." + index);
				runList[i] = new JdfMapRunList(rl);
				// Only the first run created gets LogicalPage = assignTo. Later runs carry no
				// LogicalPage of their own.
				if(setLogicalPage){
					runList[i].setLogicalPage(range.getAssignTo());
					setLogicalPage = false;
				}
			} else {
				runList[i] = null;
			}
		}
		return runList;
	}
	/**
	 * Adds a SheetName partition, sets its Side to Front or Back on that same node, and points its
	 * file URL at url. The Side key is added to the root PartIDKeys once, so repeated calls do not
	 * duplicate it.
	 */
	public RecipeRunList addSurface(String url, String sheetname, boolean isFront) {
		JDFRunList rl =
			new JDFRunList(
				getRunList().AddPartition(
					JDFResource.PartIDKey_SheetName,
					sheetname));
		rl.init();
		vString partidkeys = getRunList().GetPartIDKeys();
		String partidkey = JDFResource.PartIDKeyString(JDFResource.PartIDKey_Side);
		if (!partidkeys.contains(partidkey)) {
			getRunList().AppendAttribute("PartIDKeys", partidkey);
		}
		if (isFront)
			rl.SetSide("Front");
		else
			rl.SetSide("Back");
		rl.SetFileURL(url);
		rl.SetStatus(new JDFResource.EnumResStatus("Available"));
		return new JdfMapRunList(rl);
	}
	/**
	 * Returns the scr:OrdRefs values, or the single value -1 when none are stored.
	 * isCoveredOrderFixed treats that lone -1 as no fixed order.
	 */
	public int[] getCoveredOrders() {
		int[] ints = getOrdRefs();

		if (ints.length == 0) {
			ints = new int[] { -1 };
		}
		return ints;
	}

	/**
	 * True when this node itself carries a RunPage attribute.
	 */
	protected boolean isRunPagePart() {
		JDFRunList rl = getRunList();
		if (rl.HasAttribute("RunPage"))
			return true;
		return false;
	}
	
	/**
	 * Surface parts return their OrdRefs, which may be empty with no -1 added. A RunPage part
	 * returns the one page RunPage+LogicalPage, so LogicalPage 10 and RunPage "3" give {13}. Any
	 * other node is wrapped in a temporary page run list starting at its LogicalPage, and that
	 * list's covered orders are returned.
	 */
	public int[] getCoverdOrdersBetter() {
		int[] ints = { -1 };
		
		if (isSurfacePart()) {
			ints = getOrdRefs();
		} else {
			int logicalPage = getLogicalPage();
			if (isRunPagePart()) {
				ints = new int[1];
            	// RunPage is read as a string and parsed, so a non-numeric value throws
            	// NumberFormatException.
            	ints[0] = Integer.valueOf(getRunList().GetRunPage()).intValue() + logicalPage;
			} else {
				JdfMapPageRunList tmpPRlst = new JdfMapPageRunList(getRunList());
				// If addBrother rejects the node, the exception is dropped and the orders come
				// from the temporary list as it stands.
				try {
					tmpPRlst.addBrother(getRunList(), logicalPage);
				} catch (WrongRecipeElementTypeException e) {
				}
				ints = tmpPRlst.getCoveredOrders();
			}
		}
		
		
		return ints;
	}
	
	/**
	 * For the root, or for a Run part that is not a RunPage part, the including orders of all
	 * children are concatenated in child order, recursing until nodes that answer with
	 * getCoverdOrdersBetter. Children that are not run lists add nothing.
	 */
	public int[] getIncludingOrders() {
		int[] result;
		if (isResourceRoot() || 
				(isRunPart() && !isRunPagePart())) {
			// Takes the base class's children, not the page-run-list substitution that this
			// class's getChildren performs.
			RecipeResource[] children = super.getChildren();
			// Two passes are used: the first collects each child's array and the total size, and
			// the second copies them into one flat array.
			int[][] orders = new int[children.length][];
			int size = 0;
			for (int i = 0; i < children.length; i++) {
				try {
					orders[i] = children[i].toRunList().getIncludingOrders();
				} catch (WrongRecipeElementTypeException e) {
					orders[i] = new int[0];
				}
				size += orders[i].length;
			}
			result = new int[size];
			int index = 0;
			for (int i = 0; i < orders.length; i++) {
				for (int j = 0; j < orders[i].length; j++) {
					result[index++] = orders[i][j];
				}
			}
		} else {
			result = getCoverdOrdersBetter();
		}
		
		return result;
	}
	
	/**
	 * Never returns null, and a node without a Run attribute gives "".
	 */
	public String getRunID() {
		JDFRunList runList = getRunList();
		String result = runList.GetRun();

		if (result == null) {
			result = "";
		}
		return result;
	}
	
	/**
	 * Reads SourceTrimBox from this node's LayoutElement and throws if the node has no
	 * LayoutElement.
	 */
	public JDFRectangle getTrimBox() throws DataFormatException, WrongRecipeElementTypeException {
		JDFLayoutElement layoutElement = getRunList().GetLayoutElement();
		if (layoutElement != null) {
			return layoutElement.GetSourceTrimBox();
		} else {
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
		}
	}
	
	public void setTrimBox(String box) throws DataFormatException, WrongRecipeElementTypeException {
		JDFLayoutElement layoutElement = getRunList().GetLayoutElement();
		if (layoutElement != null) {
			// box must parse as a JDF rectangle of four numbers, for example "0 0 595.276 841.89".
			layoutElement.SetSourceTrimBox(new JDFRectangle(box));
		} else {
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
		}
	}
		

	/**
	 * A leaf returns just itself. A Run or RunPage partitioned root returns its page run lists.
	 * Any other node, or a root whose grouping throws, returns one wrapper per raw leaf.
	 */
	public RecipeRunList[] getLeafRunList() {
		if (getResource().IsLeaf()) {
			RecipeRunList[] rlist = new RecipeRunList[1];
			rlist[0] = this;
			return rlist;
		} else {
			if (isPageRunListRoot() == true) {
				try {
					// isPageRunListRoot has already found a Run or RunPage key, so getPageParts
					// reaches a grouping branch here.
					return (RecipeRunList[]) getPageParts().toArray(new RecipeRunList[0]);
				} catch (WrongRecipeElementTypeException e) {
				}
			}

			vResource vLeaves = getResource().GetLeaves(false);
			RecipeRunList[] leaves = new RecipeRunList[vLeaves.size()];
			for (int i = 0; i < vLeaves.size(); i++) {
				leaves[i] = new JdfMapRunList(vLeaves.Resource(i));
			}
			return leaves;
		}
	}
	/**
	 * A page run list is unpacked into its brother nodes. On a Run part, each brother goes under
	 * the root child whose Run value matches its own. A brother with no match is copied into a new
	 * Run partition on the root. On other nodes the brothers are appended here through the base
	 * class. Any other resource is passed straight to the base class.
	 */
	@Override
	public void appendChildResource(RecipeResource res) {
		if (res instanceof JdfMapPageRunList) {
			JDFRunList[] runList = ((JdfMapPageRunList)res).getBrothers();		

			if (isRunPart()) {
				RecipeResource[] rootChildren = getRootResource().getChildren();
				for(int i = 0 ; i < runList.length ; i++) {
					boolean findParent = false;
					String runID = runList[i].GetRun();
					
					for(int j = 0 ; j < rootChildren.length ; j++) {
						// Only direct children of the root are searched, and the first child with
						// an equal Run value is used.
						if (runID.equals(rootChildren[j].getAttribute("Run"))) {
							rootChildren[j].appendChildResource(new JdfMapRunList(runList[i]));
							findParent = true;
							break;
						}
					}					

					// No root child matched, so a Run partition with this ID is added to the root
					// and the brother's content is copied into it.
					if (findParent == false) { 
						((JdfMapRunList)getRootResource()).getRunList().AddRun(runID).CopyElement(runList[i]);
					}
				}
			} else {
				for(int i = 0 ; i < runList.length ; i++) {
					super.appendChildResource(new JdfMapRunList(runList[i]));
				}
			}	
		} else {
			super.appendChildResource(res);
		}
	}
	
	/**
	 * True when this node carries a Run attribute.
	 */
	protected boolean isRunPart() {
		JDFRunList runList = getRunList();
	
		if (runList.HasAttribute("Run"))
			return true;
		return false;
	}
	
	
	/**
	 * A root partitioned by Run but not by RunPage returns its page run lists instead of raw
	 * partitions, but only when the base class found children. A non-leaf Run part without a
	 * Separation key returns the root's page run lists that share its Run ID. All other nodes, and
	 * any grouping that throws, keep the base result.
	 */
	@Override
	public RecipeResource[] getChildren() {
		RecipeResource[] ret = super.getChildren();
	
		try {
			if (isResourceRoot()) {		
				if (ret != null && ret.length>0){
					JDFRunList runList = getRunList();
					vString vS = runList.GetPartIDKeys();
					if (vS.contains("Run") && !vS.contains("RunPage"))
						ret = (RecipeResource[]) getPageParts().toArray(new RecipeResource[0]);
				}
			} else if (isRunPart() && isLeaf() == false && getRunList().GetPartIDKeys().contains("Separation") == false) {
				// The grouping is rebuilt from the root on every call, and the lists belonging to
				// other Run IDs are then removed from that fresh collection.
				Collection cPage = ((JdfMapRunList)getRootResource()).getPageParts();
				Iterator itPage = cPage.iterator();
				while (itPage.hasNext()) {
					JdfMapPageRunList jPageRunList = (JdfMapPageRunList)itPage.next();
					if (getRunID().equals(jPageRunList.getRunList().GetRun()) == false)
						itPage.remove();
				}
				ret = (RecipeResource[]) cPage.toArray(new RecipeResource[0]);
			}

		} catch (WrongRecipeElementTypeException e) {
		}
	
		return ret;
	}
	
	
	// Groups the leaves into page run lists, one per file URL unless the root asks to keep same URLs apart.
	private Collection getPageParts() throws WrongRecipeElementTypeException {
		// The flag is read from the root, so every partition follows one grouping policy. When it
		// is true, each leaf becomes its own page run list, even when leaves share a URL.
		boolean sameURLFlagBySEL = getRootResource().toRunList().doSeparateSameURL();
		int lPage = 0;
		int runPage = 0;
		JdfMapPageRunList jPageRunList = null;
		HashMap hm = new HashMap();
		List resultElements = new ArrayList();
		vResource vLeaves = new vResource(getRunList().GetLeaves(false));
		JDFRunList rListIndex;

		vString vS = getRunList().GetPartIDKeys();

		// RunPage partitioning: only leaves that carry RunPage are used. Each one is placed at
		// page LogicalPage (0 if absent) plus RunPage, so LogicalPage 4 and RunPage "2" go to page
		// 6.
		if (vS.contains("RunPage")) {
			for (int i = 0; i < vLeaves.size(); i++) {
				rListIndex = new JDFRunList(vLeaves.Resource(i));
				if (rListIndex.HasRunPage()) {
					lPage = 0;
					if (rListIndex.HasLogicalPage()) {
						lPage = rListIndex.GetLogicalPage();
					}
					runPage = Integer.valueOf(rListIndex.GetRunPage()).intValue();

					if (sameURLFlagBySEL) {
						jPageRunList = new JdfMapPageRunList(rListIndex);
						resultElements.add(jPageRunList);
					} else {
						// Groups are keyed by file URL. The first leaf with a URL creates the
						// group and fixes its place in the result, and later leaves with the same
						// URL join that group. A null URL forms its own group, because HashMap
						// accepts a null key.
						String curURL = rListIndex.GetFileURL();
						jPageRunList = (JdfMapPageRunList) hm.get(curURL);
						if (jPageRunList == null) {
							jPageRunList = new JdfMapPageRunList(rListIndex);
							hm.put(curURL, jPageRunList);
							resultElements.add(jPageRunList);
						}
					}
					jPageRunList.addBrother(rListIndex, lPage + runPage);
				}
			}
		} else if (vS.contains("Run")) {
			for (int i = 0; i < vLeaves.size(); i++) {
				rListIndex = new JDFRunList(vLeaves.Resource(i));
				if (rListIndex.HasLogicalPage())
					lPage = rListIndex.GetLogicalPage();

				if (sameURLFlagBySEL) {

					jPageRunList = new JdfMapPageRunList(rListIndex);
					resultElements.add(jPageRunList);

				} else {

					String curURL = rListIndex.GetFileURL();
					jPageRunList = (JdfMapPageRunList) hm.get(curURL);
					if (jPageRunList == null) {
						jPageRunList = new JdfMapPageRunList(rListIndex);
						hm.put(curURL, jPageRunList);
						resultElements.add(jPageRunList);
					}
				}
				// A negative count makes the next page unknown (-1), and it stays -1 until a leaf
				// brings its own LogicalPage. Otherwise the count moves lPage forward. For
				// example, a leaf at 0 with count 4 leaves 4 for the next leaf.
				int cnt = jPageRunList.addBrother(rListIndex, lPage);
				if (cnt < 0)
					lPage = -1;
				else if (lPage >= 0)
					lPage += cnt;
			}
		} else {
			// Callers such as getLeafRunList and getChildren catch this and fall back to raw
			// partitions.
			throw new WrongRecipeElementTypeException("RunList has no Run part or RunPage part.");
		}
		return resultElements;
	}
	/**
	 * True only for the resource root when it is partitioned by Run or RunPage and not by
	 * Separation. A Separation key overrides the other two.
	 */
	private boolean isPageRunListRoot() {
		if (isResourceRoot()) {
			vString vS = getRunList().GetPartIDKeys();
			if (vS.contains("Separation"))
				return false;
			if (vS.contains("Run") || vS.contains("RunPage"))
				return true;
		}
		return false;
	}
	
	/**
	 * Applies the same rule as the instance method to a bare JDFResource, with no wrapper needed.
	 */
	static boolean isPageRunListRoot(JDFResource r) {
		if (r.IsResourceRoot()) {
			vString vS = r.GetPartIDKeys();
			if (vS.contains("Separation"))
				return false;
			if (vS.contains("Run") || vS.contains("RunPage"))
				return true;
		}
		return false;
	}
	
	/**
	 * Uses NPage when it is non-zero. Otherwise it adds up the lengths of the Pages ranges, so "0
	 * 3" plus "5 5" gives 4+1 = 5. The result is -1 when there are no Pages or when any range ends
	 * at a negative index, since the count then depends on a total the list does not know.
	 */
	static int detectPageCount(JDFRunList rList) {
		int nPage = rList.GetNPage();

		if (nPage == 0) {
			JDFIntegerRangeList intRangeList = rList.GetPages();
			JDFIntegerRange range;
			if (intRangeList == null || intRangeList.size() == 0){
				nPage = -1;
			} else {
				int left, right, count;
				for (count = 0; count < intRangeList.size(); count++) {
					range = (JDFIntegerRange)intRangeList.elementAt(count);			

					left = range.getLeft();
					right = range.getRight();
					
					if (right < 0) {
						nPage = -1;
						break;
					}
					
					nPage += right - left + 1;
				}
			}
		} 
		
		return nPage;
	}

	/**
	 * Either a Run or a RunPage attribute marks the list as page based.
	 */
	static boolean isPageRunList(JDFRunList rList) {
		if (rList.HasRun() || rList.HasRunPage())
			return true;
		return false;
	}
	
	/**
	 * This wrapper always reports an empty array of page ranges.
	 */
	public RecipePageRange[] getPageRanges(){
		return new RecipePageRange[0];
	}
	
	/**
	 * Two resources are equal when their type and ID match, even when they are different
	 * partitions or nodes of the same resource.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof RecipeResource){
			RecipeResource res = ((RecipeResource)obj);
			if(this.getType().equals(res.getType()) &&
					this.getID().equals(res.getID())
				){
				return true;
			}
			
		}
		return false;
	}
	
	@Override
	public RecipeRunList toRunList() throws WrongRecipeElementTypeException {
		return this;
	} 
	
	public RecipeRunList[] addRunPages(String[] urls, RecipeRunList jRunList, boolean appendSurfaceFlag){
		return addRunPages(urls, jRunList, appendSurfaceFlag, false);
	}
	
	public RecipeRunList[] addRunPages(String[] urls, RecipeRunList jRunList){
		return addRunPages(urls, jRunList, false); 
	}
	
	/**
	 * jRunList must be a JdfMapPageRunList, or IllegalArgumentException is thrown. Each brother is
	 * copied under this run list as a template, without its LayoutElement and Pages. Ranges and
	 * templates are matched by index. The result is indexed by URL: a URL in no range gets null,
	 * and a URL in several ranges gets one page run list holding one partition per range.
	 */
	public RecipeRunList[] addRunPages(String[] urls, RecipeRunList jRunList, boolean appendSurfaceFlag, boolean qualityControl){
		if(jRunList instanceof JdfMapPageRunList){
			JdfMapPageRunList appendRunList = (JdfMapPageRunList)jRunList;
			RecipePageRange[] appendRunListRanges = appendRunList.getPageRanges();
			JDFRunList[] appendRunListBrothers = appendRunList.getBrothers();
			appendPartIDKeys(jRunList);		
			int[] currentRunPages = new int[appendRunListBrothers.length];
			JDFLayoutElement[] currentLayoutElements= new JDFLayoutElement[appendRunListBrothers.length];
			JDFRunList[] currentRunLists = new JDFRunList[appendRunListBrothers.length];
			for(int i = 0 ; i < appendRunListBrothers.length ; i++){
				// The copy is stripped of its LayoutElement and Pages so that each RunPage
				// partition below it brings its own.
				currentRunLists[i] = new JDFRunList(this.getRunList().CopyNode(appendRunListBrothers[i]));
				currentRunLists[i].RemoveLayoutElement();
				currentRunLists[i].RemovePages();
				currentRunLists[i].SetStatus(new JDFResource.EnumResStatus("Available"));
				// The LayoutElement is taken from the source brother, because the copy no longer
				// has one.
				currentLayoutElements[i] = appendRunListBrothers[i].GetLayoutElement();
				currentRunPages[i] = 0;
			}
			JDFResource res;
			JdfMapPageRunList[] mapPagedRunList = new JdfMapPageRunList[urls.length];
			for(int urlCount = 0 ; urlCount < urls.length ; urlCount++){
				mapPagedRunList[urlCount] = null;
				for(int rangesCount = 0 ; rangesCount < appendRunListRanges.length ; rangesCount++){
					if(appendRunListRanges[rangesCount].inRange(urlCount)){
						// Each range numbers its RunPage partitions from 0 in URL order, so a
						// range covering URLs 2, 3 and 4 creates RunPage 0, 1 and 2.
						res = currentRunLists[rangesCount].AddPartition(JDFResource.PartIDKey_RunPage,String.valueOf(currentRunPages[rangesCount]));
						JDFRunList rl = new JDFRunList(res);
						rl.SetStatus(new JDFResource.EnumResStatus("Available"));
						// The partition records its URL index as a one-page range, so index 3
						// gives Pages "3 3".
						if(appendSurfaceFlag){
							JDFIntegerRangeList intRangeList = new JDFIntegerRangeList();
							intRangeList.append(urlCount,urlCount);
							rl.SetPages(intRangeList);
						}
						JDFLayoutElement le = new JDFLayoutElement(rl.CopyElement(currentLayoutElements[rangesCount]));
						le.SetFileName(urls[urlCount]);

						JDFFileSpec fs = le.GetFileSpec();
						// true always writes the attribute. false only overwrites an attribute
						// that is already present, so one that was absent stays absent.
						if (qualityControl)
							fs.SetAttribute("scr:ADVQualityControl", qualityControl);
						else if (fs.HasAttribute("scr:ADVQualityControl"))
							fs.SetAttribute("scr:ADVQualityControl", qualityControl);						
						
						// The first partition made for a URL becomes the base of that URL's page
						// run list.
						if(mapPagedRunList[urlCount] == null){
							mapPagedRunList[urlCount] = new JdfMapPageRunList(rl);
						}
						try {
							// The partition is placed at its RunPage number within the range.
							mapPagedRunList[urlCount].addBrother(rl,currentRunPages[rangesCount]);
						} catch (WrongRecipeElementTypeException e) {
						}
						currentRunPages[rangesCount]++;
					}
				}
			}
			return mapPagedRunList;
		}
		throw new IllegalArgumentException("Input RunList has no Page Range Info.");
	}
	
	public RecipeRunList addRunPage(String url , RecipeRunList jRunList){
		return addRunPage(url, jRunList, false);
	}

	/**
	 * jRunList must be a JdfMapPageRunList. Each brother is copied under the Run part of this list
	 * that has the same Run value, and gets url, Available status and the quality-control flag. If
	 * no Run part matches, the brother's parent is copied without status or children and the
	 * brother is placed inside it. Brothers are matched to ranges by index and placed at
	 * getAssignTo(). The result is null when there are no brothers.
	 */
	public RecipeRunList addRunPage(String url , RecipeRunList jRunList, boolean qualityControl){
		if(jRunList instanceof JdfMapPageRunList){
			JdfMapPageRunList appendRunList = (JdfMapPageRunList)jRunList;
			vResource currentURLvResource = this.getRunList().GetAttributePartVector(JDFResource.PartIDKey_Run.toString());
			JDFRunList[] appendRunListBrothers = appendRunList.getBrothers();
			RecipePageRange[] appendRunListRanges = appendRunList.getPageRanges();
			JdfMapPageRunList mapPagedRunList = null;
			appendPartIDKeys(jRunList);
			for(int i = 0 ; i < appendRunListBrothers.length ; i++){
				JDFRunList currentRunList = null;
				appendRunListBrothers[i].GetRunPage();
				String run = appendRunListBrothers[i].GetRun();
				for(int j = 0 ; j < currentURLvResource.size() ; j++){
					JDFResource currentRes = currentURLvResource.Resource(j);
					if(run.equals(currentRes.GetRun())){
						currentRunList = new JDFRunList(currentRes.CopyNode(appendRunListBrothers[i]));
						currentRunList.SetFileURL(url);
						currentRunList.SetStatus(new JDFResource.EnumResStatus("Available"));
						setAPPEQualityControl( currentRunList, qualityControl );
						break;
					}
				}
				if(currentRunList == null){
					// The parent's attributes come over, but its status and children are dropped,
					// so the only child of the new Run part is the brother copied next.
					JDFRunList root = new JDFRunList(this.getRunList().CopyNode(appendRunListBrothers[i].GetParentElement()));
					root.RemoveStatus();
					root.RemoveChildren();
					currentRunList = new JDFRunList(root.CopyNode(appendRunListBrothers[i]));
					currentRunList.SetFileURL(url);
					currentRunList.SetStatus(new JDFResource.EnumResStatus("Available"));
					setAPPEQualityControl( currentRunList, qualityControl );
					// The new Run part is added to the local vector so that later brothers with
					// the same Run value reuse it.
					currentURLvResource.add(root);
				}
				if(mapPagedRunList == null){
					mapPagedRunList = new JdfMapPageRunList(currentRunList);
				}
				try {
					mapPagedRunList.addBrother(currentRunList,appendRunListRanges[i].getAssignTo());
				} catch (WrongRecipeElementTypeException e) {
				}
			}
			return mapPagedRunList;
		}
		throw new IllegalArgumentException("Input RunList has no Page Range Info.");
	}

	/**
	 * Does nothing when the node lacks a LayoutElement or FileSpec. As in addRunPages, false only
	 * overwrites an attribute that already exists.
	 */
	private void setAPPEQualityControl( JDFRunList rl, boolean qualityControl ) {

		JDFLayoutElement le = rl.GetLayoutElement();
		if ( le != null ) {
			JDFFileSpec fs = le.GetFileSpec();
			if ( fs != null ) {
				if ( qualityControl ) {
					fs.SetAttribute("scr:ADVQualityControl", qualityControl);
				} else {
					if ( fs.HasAttribute("scr:ADVQualityControl") ) {
						fs.SetAttribute("scr:ADVQualityControl", qualityControl);
					}
				}
			}
		}

	}

	/**
	 * Sets LogicalPage to 0 only when the node has no LogicalPage yet.
	 */
	public void setLogicalPageSelf(){
		if( this.hasAttribute("LogicalPage") == false ){
			setLogicalPage(0);
		}
	}
	
	/**
	 * Appends a SeparationSpec named name to this node's LayoutElement, with no check for an
	 * existing one. It then makes sure the pool's ColorPool, created if absent, holds a Color of
	 * that name with CMYK from colorValue, for example "0 0 0 1". If there is no pool, only the
	 * spec is added.
	 */
	public void addSeparationSpec(String name, String colorValue) throws DataFormatException, WrongRecipeElementTypeException {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if (le != null) {
			JDFSeparationSpec sep = le.AppendSeparationSpec();
			sep.SetName(name);
		} else 
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");	
		
		JDFPool pool = getRunList().GetPool();
		if (pool == null) return;
		
		// Uses the first ColorPool child of the pool.
		JDFElement colorPool = pool.GetPoolChildGeneric(0, "ColorPool");
		JDFColorPool jColorPool;
		if (colorPool == null) {
			jColorPool = new JDFColorPool(pool.AppendElement("ColorPool"));
			jColorPool.init();
		} else {
			jColorPool = new JDFColorPool(colorPool);
		}

		vResource vRes = jColorPool.GetColorVector();
		JDFColor color;
		// A Color with the same Name already exists, so it is left as it is, including its CMYK
		// value.
		for (int i = 0; i < vRes.size(); i++) {
			if (name.equals(vRes.Resource(i).GetAttribute("Name"))) {
				return;
			}
		}

		color = jColorPool.AppendColor();
		color.init();
		color.SetName(name);
		color.SetCMYK(new JDFCMYKColor(colorValue));
	}

	/**
	 * Sets the spec's Status from integerStatus and, unlike the two-argument form, does not touch
	 * the ColorPool.
	 */
	public void addSeparationSpec(String name, String colorValue, String integerStatus) throws WrongRecipeElementTypeException {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if (le != null) {
			JDFSeparationSpec sep = le.AppendSeparationSpec();
			sep.SetName(name);
			sep.SetStatus(new JDFResource.EnumResStatus(integerStatus));
		} else {
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
		}
	}

	public void removeSeparationSpecChildren() throws WrongRecipeElementTypeException {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if (le != null) {
			le.RemoveSeparationSpecChildren();
		} else 
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
	}
	
	/**
	 * Creates a Run partition with an empty Run value and removes any LayoutElement from it.
	 */
	public RecipeRunList addRun(){
		JDFRunList newRunList = new JDFRunList(this.getRunList().AddRun(""));
		newRunList.RemoveLayoutElement();
		return new JdfMapRunList(newRunList);
	}
	
	/**
	 * Works like addRunPage(url, jRunList) but removes the copied LayoutElement instead of setting
	 * a URL, and sets no quality-control flag.
	 */
	public RecipeRunList addRunPage(RecipeRunList jRunList){
		if(jRunList instanceof JdfMapPageRunList){
			JdfMapPageRunList appendRunList = (JdfMapPageRunList)jRunList;
			vResource currentURLvResource = this.getRunList().GetAttributePartVector(JDFResource.PartIDKey_Run.toString());
			JDFRunList[] appendRunListBrothers = appendRunList.getBrothers();
			RecipePageRange[] appendRunListRanges = appendRunList.getPageRanges();
			JdfMapPageRunList mapPagedRunList = null;
			appendPartIDKeys(jRunList);
			for(int i = 0 ; i < appendRunListBrothers.length ; i++){
				JDFRunList currentRunList = null;
				appendRunListBrothers[i].GetRunPage();
				String run = appendRunListBrothers[i].GetRun();
				for(int j = 0 ; j < currentURLvResource.size() ; j++){
					JDFResource currentRes = currentURLvResource.Resource(j);
					if(run.equals(currentRes.GetRun())){
						currentRunList = new JDFRunList(currentRes.CopyNode(appendRunListBrothers[i]));
						currentRunList.RemoveLayoutElement();
						currentRunList.SetStatus(new JDFResource.EnumResStatus("Available"));
						break;
					}
				}
				if(currentRunList == null){
					JDFRunList root = new JDFRunList(this.getRunList().CopyNode(appendRunListBrothers[i].GetParentElement()));
					root.RemoveStatus();
					root.RemoveChildren();
					currentRunList = new JDFRunList(root.CopyNode(appendRunListBrothers[i]));
					currentRunList.RemoveLayoutElement();
					currentRunList.SetStatus(new JDFResource.EnumResStatus("Available"));
					currentURLvResource.add(root);
				}
				if(mapPagedRunList == null){
					mapPagedRunList = new JdfMapPageRunList(currentRunList);
				}
				try {
					mapPagedRunList.addBrother(currentRunList,appendRunListRanges[i].getAssignTo());
				} catch (WrongRecipeElementTypeException e) {
				}
			}
			return mapPagedRunList;
		}
		throw new IllegalArgumentException("Input RunList has no Page Range Info.");
	}
	
	/**
	 * Same as addSurface(url, sheetname, isFront) but sets no file URL.
	 */
	public RecipeRunList addSurface(String sheetname, boolean isFront) {
		JDFRunList rl =
			new JDFRunList(
				getRunList().AddPartition(
					JDFResource.PartIDKey_SheetName,
					sheetname));
		rl.init();
		vString partidkeys = getRunList().GetPartIDKeys();
		String partidkey = JDFResource.PartIDKeyString(JDFResource.PartIDKey_Side);
		if (!partidkeys.contains(partidkey)) {
			getRunList().AppendAttribute("PartIDKeys", partidkey);
		}
		if (isFront)
			rl.SetSide("Front");
		else
			rl.SetSide("Back");
		rl.SetStatus(new JDFResource.EnumResStatus("Available"));
		return new JdfMapRunList(rl);
	}
	
	/**
	 * Starts from the JDF root process. For the first input link that targets a Surface, it looks
	 * for the surface with the link's sub-reference ID in the input layouts and returns its
	 * content orders. Otherwise it uses the covered orders of the first input paged run list. It
	 * returns an empty array when there is neither.
	 */
	private int[] getInputRunListOrders(){
		StringBuffer sb = new StringBuffer();
		JdfMapProcess jProcess = new JdfMapProcess(this.getResource().GetJDFRoot());
		RecipeResourceLink[] resLinks = jProcess.getInputResourceLink();
		for(int i = 0 ; i < resLinks.length ; i++){
			if(resLinks[i].getTargetType().equalsIgnoreCase("Surface")){
				String reflid = resLinks[i].getSubRefID();
				RecipeResource[] layouts = jProcess.getInputResource();
				for(int j = 0 ; j < layouts.length ; j++){
					if(layouts[j].isLayout()){
						RecipeResource[] surfaces = layouts[j].getDeepChildren("Surface");
						for(int k = 0 ; k < surfaces.length ; k++){
							if(surfaces[k].getID().equalsIgnoreCase(reflid)){
 								try {
									return surfaces[k].toSurface().getContentOrders();
								} catch (WrongRecipeElementTypeException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
		RecipeRunList[] runLists = jProcess.getInputPagedRunList();
		// The loop body returns on its first pass, so only the first paged run list counts.
		for(int i = 0 ; i < runLists.length ; i++){
			return runLists[i].getCoveredOrders();		
		}
		return new int[0];
	}
	

	/**
	 * Adds a Separation partition whose ByteMap frame and single band both measure width by
	 * height, with Halftoned and Interleaved false. Resolution is parsed from a pair string such
	 * as "600 600", the band data points to url, and one PixelColorant is named filetype with
	 * PixelDepth 1.
	 */
	public void addSeparation(String url, String sepName, String filetype, String resolution, int width, int height) throws DataFormatException{
		JDFRunList rl = new JDFRunList (getRunList().AddPartition(JDFResource.PartIDKey_Separation, sepName));
		rl.init();
		JDFByteMap b = rl.AppendByteMap();
		b.SetFrameHeight( height );
		b.SetFrameWidth( width );
		b.SetHalftoned(false);
		b.SetInterleaved(false);
		JDFXYPair xyres = new JDFXYPair (resolution);
		b.SetResolution(xyres);
		JDFBand band = b.AppendBand();
		band.SetData(url);
		band.SetWidth(width);
		band.SetHeight(height);
		band.SetWasMarked(false);
		JDFPixelColorant pc = b.AppendPixelColorant();
		pc.SetColorantName(filetype);
		pc.SetPixelDepth(1);
	}
	/**
	 * Covered orders count as not fixed only when they are empty or exactly {-1}. So {3} and {-1,
	 * 4} both count as fixed.
	 */
	public boolean isCoveredOrderFixed(){
		int[] ordRefs = this.getCoveredOrders();
		if(ordRefs == null) return false;
		if(ordRefs.length == 0) return false;
		if(ordRefs.length == 1){
			if(ordRefs[0] == -1)
				return false;
		};
		return true;
	}

	public void addPage(int npage) {
		addPages(npage, npage);
	}
	/**
	 * Appends the range to any existing Pages and writes the list back. Existing "0 3" followed by
	 * addPages(5, 7) gives "0 3 5 7", and addPage(5) adds the range 5 to 5.
	 */
	public void addPages(int pagestart, int pageend) {
		JDFRunList rl = getRunList();

		JDFIntegerRangeList intRangeList;
		if (rl.HasPages()) {
			intRangeList = rl.GetPages();

		} else {
			intRangeList = new JDFIntegerRangeList();
		}
		intRangeList.append(pagestart,pageend);
		rl.SetPages(intRangeList);
	}
	
	
	public void removePages() {
		getRunList().RemovePages();
	}
	
	/**
	 * A null manner changes nothing, but the node must still have a LayoutElement or the method
	 * throws.
	 */
	public void setPageArrangeManner(String manner) throws WrongRecipeElementTypeException {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if (le != null) {
			if (manner != null)
				le.SetAttribute("scr:PageArrangeManner", manner);
		} else 
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
	}	
	
	/**
	 * Throws unless the node has a LayoutElement, so it never creates one.
	 */
	public void setURL(String fileURL) throws WrongRecipeElementTypeException {
		if (getRunList().GetLayoutElement() != null)
			getRunList().SetFileURL(fileURL);
		else 
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
	}
	
	public void setNPage(int npage) {
		getRunList().SetNPage(npage);
	}
	
	/**
	 * Stored as "x y" using Double.toString, so (10.5, 20) becomes "10.5 20.0".
	 */
	public void setTrimBasePoint(double x, double y) throws WrongRecipeElementTypeException {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if (le != null)
			le.SetAttribute("scr:TrimBasePoint", Double.toString(x) + " " + Double.toString(y));
		else 
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
	}
	
	/**
	 * Only surface parts have a sheet number; other nodes return -1. The SheetName is passed
	 * through RecipeUtil.toDigitOnly and parsed. If parsing fails, the string's hashCode is used
	 * instead, so an empty string gives 0.
	 */
	public int getSheetNo() {				
		if (isSurfacePart()){
			Map partIDMap = getPartIDMap();
			String sheetNo = (String)partIDMap.get("SheetName");
			sheetNo = RecipeUtil.toDigitOnly(sheetNo);
			int result;
			try{
				result = Integer.valueOf(sheetNo).intValue();
			} catch (NumberFormatException e) {
				result = sheetNo.hashCode();
			}
			return result;
		} else {
			return -1;
		}
	}
	
	/**
	 * Front maps to 0 and any other Side value maps to 1. Nodes that are not surface parts return
	 * -1.
	 */
	public int getSideNo(){
		if(isSurfacePart()){
			Map partIDMap = getPartIDMap();
			if(((String)partIDMap.get("Side")).equals("Front"))
				return 0;
			else
				return 1;
		} else {
			return -1;
		}
	}
	
	/**
	 * A surface part is a node whose partition map holds both SheetName and Side.
	 */
	public boolean isSurfacePart() {
		Map partIDMap = getPartIDMap();
		if( partIDMap.containsKey("SheetName") &&
			partIDMap.containsKey("Side")){
			return true;
		}
		return false;
	}

	public boolean isWrapPage() {
		return getRunList().GetBoolAttribute("scr:IsWrapPage");
	}
	
	public void setIsWrapPage(boolean isWrapPage){
		getRunList().SetAttribute("scr:IsWrapPage", isWrapPage);
	}
	
	/**
	 * Returns -1 when scr:AssumedNPage is absent.
	 */
	public int getAssumedNPage() {
		if (getRunList().HasAttribute("scr:AssumedNPage")) {
			return getRunList().GetIntAttribute("scr:AssumedNPage");
		} else {
			return -1;
		}
	}
	
	public void setAssumedNPage(int nPage) {
		getRunList().SetAttribute("scr:AssumedNPage", nPage);
	}
	
	/**
	 * scr:OrdRefs holds space-separated integers. An empty array is returned when the attribute is
	 * absent.
	 */
	public int[] getOrdRefs() {
		String ordRefsStr;
		if(!getRunList().HasAttribute("scr:OrdRefs"))
			return new int[0];
		ordRefsStr = getRunList().GetAttribute("scr:OrdRefs");
		
		String[] ordRefsStrings = ordRefsStr.split(" ");
		int[] ordRefs = new int[ordRefsStrings.length];
		for(int i = 0 ; i < ordRefs.length ; i++){
			ordRefs[i] = Integer.valueOf(ordRefsStrings[i]).intValue();
		}
		
		return ordRefs;
	}
	
	/**
	 * Writes each value followed by a space, so {3, 5} becomes "3 5 ". String.split drops the
	 * trailing empty piece, so getOrdRefs reads back {3, 5}.
	 */
	public void setOrdRefs(int[] ordRefs) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i < ordRefs.length ; i++){
			sb.append(ordRefs[i] + " ");
		}	
		getRunList().SetAttribute("scr:OrdRefs", sb.toString());
	}
	
	/**
	 * When this node is a Run part and res is a RunPage run list, res is rebased so that its
	 * parent carries this node's LogicalPage while the absolute page stays the same. With this
	 * LogicalPage at 10, res LogicalPage 4 and RunPage 8, page 12 becomes parent LogicalPage 10
	 * and RunPage 2. Pages at or below 10 are left unchanged, and res itself is returned.
	 */
	@Override
	public RecipeResource normalizePartition(RecipeResource res) {
		RecipeResource result = res;
		
		if (res.isRunList() && res.hasAttribute("RunPage") && isRunPart()) {
			JDFResource base = ((JdfMapResourceBase)res).getResource();
			int logicalNo = 0;
			if (base.HasAttribute("LogicalPage")) {
				logicalNo = base.GetIntAttribute("LogicalPage");
			}
			int pageNo = logicalNo + base.GetIntAttribute("RunPage");
			if (pageNo > this.getLogicalPage()) {
				int runPage = pageNo - this.getLogicalPage();				
				(new JDFResource(new KElement(base.GetParentNode()))).SetAttribute("LogicalPage", getLogicalPage());
				base.SetAttribute("RunPage", runPage);
	

			}
		}
		
		return result;
	}
	


	public String getMasterFile() {
		return getAttribute("scr:MasterFile");
	}

	/**
	 * Collects the non-empty scr:MasterFile of each surface, in surface order. Duplicates are
	 * kept.
	 */
	public String[] getMasterFiles() {
		RecipeRunList[] aslist = getSurfaces();
		List fileList = new ArrayList();
		String curStr;
		for(int i = 0 ; i < aslist.length ; i++){
			curStr = aslist[i].getMasterFile();
			if(curStr != null && curStr.length() > 0 )
				fileList.add(curStr);
		}
		return (String[]) fileList.toArray(new String[0]);
	}
	
	/**
	 * Requires both SheetName and Side in PartIDKeys, and otherwise returns an empty array. Direct
	 * children that carry Side come first, followed by Side children of direct SheetName children.
	 * No deeper level is searched.
	 */
	public RecipeRunList[] getSurfaces() {
		vString partIDKeys = this.getRunList().GetPartIDKeys();
		if(partIDKeys.contains(JDFResource.PartIDKey_SheetName.toString()) && 
				partIDKeys.contains(JDFResource.PartIDKey_Side.toString())){
			List surfaceList = new ArrayList();
			String sideName = JDFResource.PartIDKey_Side.toString();
			String sheetName = JDFResource.PartIDKey_SheetName.toString();
			vElement sideList = this.getRunList().GetChildrenWithAttribute(this.getRunList().GetNodeName(), sideName);
			for(int i = 0 ; i < sideList.size() ; i++){
				surfaceList.add(new JdfMapRunList(new JDFResource((Node) sideList.Item(i))));
			}
			vElement sheetList = this.getRunList().GetChildrenWithAttribute(this.getRunList().GetNodeName(), sheetName);
			for(int i = 0 ; i < sheetList.size() ; i++){
				JDFElement e = new JDFElement(sheetList.Item(i));
				vElement sideListSmall = e.GetChildrenWithAttribute(this.getRunList().GetNodeName(), sideName);
				for(int j = 0 ; j < sideListSmall.size() ; j++){
					surfaceList.add(new JdfMapRunList(new JDFResource((Node) sideListSmall.Item(j))));
				}
			}			
			return (RecipeRunList[]) surfaceList.toArray(new RecipeRunList[0]);
		}
		return new RecipeRunList[0];		
		
	}

	public void setMasterFile(String filename) {
		setAttribute("scr:MasterFile", filename);
	}
	
	/**
	 * Returns -1 when scr:SheetIndex is absent.
	 */
	public int getSheetIndex() {
		if (hasAttribute("scr:SheetIndex"))
			return getRunList().GetIntAttribute("scr:SheetIndex");
		else
			return -1;
	}
	
	public void setSheetIndex(int sheetIndex) {
		getRunList().SetAttribute("scr:SheetIndex", sheetIndex);
	}
	
	/**
	 * Returns false when the attribute is absent. getPageParts reads this on the root only.
	 */
	public boolean doSeparateSameURL() {
		if (hasAttribute("scr:SeparateSameURL"))
			return (getRunList().GetBoolAttribute("scr:SeparateSameURL"));		
		return false;
	}

	public void setSeparateSameURL(boolean doIt) {
		getRunList().SetAttribute("scr:SeparateSameURL", doIt);
	}


	/**
	 * Returns distinct SeparationSpec names from all leaf LayoutElements, in first-seen order.
	 * Leaves without a LayoutElement are skipped.
	 */
	public String[] getSeparationNames() {
		List list = new ArrayList();
		JDFRunList rl;
		JDFLayoutElement le;
		JDFSeparationSpec ss;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			rl = new JDFRunList(vLeaves.Resource(i));
			le = rl.GetLayoutElement();
			if (le == null)
				continue;
			int count = le.NumSeparationSpecs();
			for (int j = 0; j < count; j++) {
				ss = le.GetSeparationSpec(j);
				String name = ss.GetName();
				if (!list.contains(name))
					list.add(name);
			}
		}
		return (String[]) list.toArray(new String[0]);
	}
	/**
	 * Acts only when this node has no PartIDKeys and getURLs found at least one URL. It adds a Run
	 * part through the two-argument addRun with "1" and the first URL, moves LogicalPage and the
	 * first Pages range to that part, and removes LogicalPage, Pages and the LayoutElement from
	 * this node.
	 */
	public void convetToDivideByRunPart(){
		// Calling getURLs here also refreshes mURLMap.
		String[] urlList = this.getURLs();
		if(!this.mJDFRunList.HasPartIDKeys() && urlList.length != 0){
			RecipeRunList rList = this.addRun("1",urlList[0]);
			rList.setLogicalPage(this.mJDFRunList.GetLogicalPage());
			// Only the first range of Pages is copied to the new Run part. Any later ranges are
			// removed along with the rest.
			if(this.mJDFRunList.GetPages() != null && this.mJDFRunList.GetPages().size() != 0)
				rList.setAttribute("Pages",
						((JDFIntegerRange)this.mJDFRunList.GetPages().elementAt(0)).toString());			
			this.mJDFRunList.RemoveLogicalPage();
			this.mJDFRunList.RemovePages();
			this.mJDFRunList.RemoveLayoutElement();
		}
	}

	/**
	 * Returns the scr:SourcePageInfo child of the LayoutElement, creating it if missing, so even
	 * read-only callers add it. Throws when there is no LayoutElement.
	 */
	protected KElement getPageInfo() throws WrongRecipeElementTypeException {
		JDFRunList rl = this.getRunList();
		if (null == rl) {
			throw new WrongRecipeElementTypeException("RunList is not found.");
		}

		JDFLayoutElement le = rl.GetLayoutElement();
		if (null == le) {
			throw new WrongRecipeElementTypeException("LayoutElement is not found.");
		}

		String name = "scr:SourcePageInfo";
		KElement pageinfo = le.GetElement(name);
		if (null == pageinfo) {
			pageinfo = le.AppendElement(name);
			if (null == pageinfo) {
				throw new WrongRecipeElementTypeException("SourcePageInfo can not created.");
			}
		}
		return pageinfo;
	}

	/**
	 * Looks for a PageBox whose Name matches existName, ignoring case, and creates one if none is
	 * found. It then sets Box and IsSpecified. For example, setPageTrimBox("0 0 595 842", true)
	 * leaves a PageBox with Name "TrimBox", that Box value and IsSpecified true.
	 */
	protected void setPageBox(String existName, String box, boolean isSpecified)
		throws WrongRecipeElementTypeException, DataFormatException {
		if (null == existName)
			throw new DataFormatException("name is null.");

		String name = "PageBox";
		KElement pagebox = null;

		KElement pageinfo = getPageInfo();
		for (Iterator iter = pageinfo.GetChildElementVector(name).iterator(); iter.hasNext();) {
			Object o = iter.next();
			// Entries that are not KElement are skipped, so only element children are compared.
			if (!(o instanceof KElement))
			    continue;

			KElement pb = (KElement) o;
			if (existName.equalsIgnoreCase(pb.getAttribute("Name"))) {
				pagebox = pb;
				break;
			}
		}

		if (null == pagebox) {
			pagebox = pageinfo.AppendElement(name);
			if (null == pagebox) {
				throw new WrongRecipeElementTypeException(name + " can not created.");
			}
			pagebox.SetAttribute("Name", existName);
		}

		pagebox.SetAttribute("Box", box);
		pagebox.SetAttribute("IsSpecified", isSpecified);
	}

	/**
	 * Removes every PageBox under SourcePageInfo. Through getPageInfo it may first create an empty
	 * SourcePageInfo.
	 */
	public void removePageBox() throws WrongRecipeElementTypeException {
		KElement pageinfo = getPageInfo();

		if (null != pageinfo) {
			pageinfo.RemoveChildren("PageBox");
		}
	}

	/**
	 * Matching ignores case, so "trimbox" finds a box named "TrimBox".
	 */
	public boolean hasPageBox(String existName) throws WrongRecipeElementTypeException {
		boolean hasPageBox = false;
		KElement pageinfo = getPageInfo();

		if (null != pageinfo) {
			for (Iterator iter = pageinfo.GetChildElementVector("PageBox").iterator();
				iter.hasNext();
				) {
				Object o = iter.next();
				if (!(o instanceof KElement))
					continue;

				KElement pageBox = (KElement) o;
				if (existName.equalsIgnoreCase(pageBox.getAttribute("Name"))) {
					hasPageBox = true;
					break;
				}
			}
		}
		return hasPageBox;
	}

	public void setPageMediaBox(String box, boolean isSpecified)
		throws WrongRecipeElementTypeException, DataFormatException {
		setPageBox("MediaBox", box, isSpecified);
	}

	public void setPageCropBox(String box, boolean isSpecified)
		throws WrongRecipeElementTypeException, DataFormatException {
		setPageBox("CropBox", box, isSpecified);
	}

	public void setPageBleedBox(String box, boolean isSpecified)
		throws WrongRecipeElementTypeException, DataFormatException {
		setPageBox("BleedBox", box, isSpecified);
	}

	public void setPageTrimBox(String box, boolean isSpecified)
		throws WrongRecipeElementTypeException, DataFormatException {
		setPageBox("TrimBox", box, isSpecified);
	}

	public void setPageArtBox(String box, boolean isSpecified)
	throws WrongRecipeElementTypeException, DataFormatException {
		setPageBox("ArtBox", box, isSpecified);
	}

	/**
	 * Stores the word Rotate followed by the value, so "90" is saved as "Rotate90", and
	 * getPageRotate returns that same string. null removes the attribute.
	 */
	public void setPageRotate(String rotate) throws WrongRecipeElementTypeException {
		KElement pageinfo = getPageInfo();
		if (null != rotate) {
			String name = "Rotate";
			pageinfo.SetAttribute(name,name + rotate);
		} else if(pageinfo.HasAttribute("Rotate")) {
			pageinfo.RemoveAttribute("Rotate");
		}
	}

	/**
	 * null removes scr:Origin. setScrOffset below follows the same rule.
	 */
	public void setScrOrigin(String origin) {
		if (null != origin) {
			setAttribute("scr:Origin", origin);
		} else if(this.hasAttribute("scr:Origin")) {
			this.getElement().RemoveAttribute("scr:Origin");
		}
	}

	/**
	 * Returns null when the attribute is absent, never "".
	 */
	public String getScrOrigin() {
		String str = null;
		if(this.hasAttribute("scr:Origin")) {
			str =this.getAttribute("scr:Origin");
		}
		return str;
	}

	public void setScrOffset(String offset) {
		if (null != offset) {
			setAttribute("scr:Offset", offset);
		} else if(this.hasAttribute("scr:Offset")) {
			this.getElement().RemoveAttribute("scr:Offset");
		}
	}

	public String getScrOffset() {
		String str = null;
		if(this.hasAttribute("scr:Offset")) {
			str =this.getAttribute("scr:Offset");
		}
		return str;
	}

	/**
	 * Reuses an existing LayoutElement or appends one. The returned wrapper views the
	 * LayoutElement node itself, so its methods act on that node.
	 */
	public RecipeRunList addLayoutElement() {
		JDFLayoutElement le = getRunList().GetLayoutElement();
		if( null == le ) {
			le = getRunList().AppendLayoutElement();
		}
		return new JdfMapRunList(le);

	}

	/**
	 * Keys are the absolute page LogicalPage+RunPage as a decimal string, and values are the
	 * FileSpec scr:LastUpdate. LogicalPage 8 with RunPage "1" gives key "9". If two leaves share a
	 * page, the later one wins, and a non-numeric RunPage throws NumberFormatException.
	 */
	public Map getLastUpdateMap() {
		Map map = new HashMap();
		JDFRunList rl;
		JDFLayoutElement le;
		JDFFileSpec fs;

		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			rl = new JDFRunList(vLeaves.Resource(i));
			if( rl.HasLayoutElement() ) {
				le = rl.GetLayoutElement();
				if( le.HasFileSpec() ) {
					fs = le.GetFileSpec();

					int lp = rl.GetLogicalPage();
					int rp = Integer.parseInt(rl.GetRunPage());
					if( fs.HasAttribute("scr:LastUpdate")) {
						map.put(String.valueOf(lp+rp), fs.GetAttribute("scr:LastUpdate"));
					}
				}
			}
		}

		return map;
	}

	/**
	 * The first leaf whose FileSpec has the attribute decides. Boolean parsing makes "true" in any
	 * case true and everything else false. The result is false when no leaf has the attribute.
	 */
	public boolean getScrAPPEQualityControl(){
		boolean retval = false;
		JDFRunList rl;
		JDFLayoutElement le;
		JDFFileSpec fs;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			rl = new JDFRunList(vLeaves.Resource(i));
			if ( rl.HasLayoutElement() ) {
				le = rl.GetLayoutElement();
				if( le.HasFileSpec() ) {
					fs = le.GetFileSpec();

					if ( fs.HasAttribute("scr:ADVQualityControl") ) {
						retval = new Boolean(fs.GetAttribute("scr:ADVQualityControl")).booleanValue();
						return retval;
					}
				}
			}
		}

		return retval;
	}

	/**
	 * Only the first leaf that has a LayoutElement with a FileSpec is touched, and the method then
	 * returns. As elsewhere, false only overwrites an existing attribute.
	 */
	public void seScrAPPEQualityControl( boolean qualityControl ){
		JDFRunList rl;
		JDFLayoutElement le;
		JDFFileSpec fs;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			rl = new JDFRunList(vLeaves.Resource(i));
			if ( rl.HasLayoutElement() ) {
				le = rl.GetLayoutElement();
				if( le.HasFileSpec() ) {
					fs = le.GetFileSpec();
					if ( qualityControl ) {
						fs.SetAttribute("scr:ADVQualityControl", qualityControl);
						return;
					} else {
						if ( fs.HasAttribute("scr:ADVQualityControl") ) {
							fs.SetAttribute("scr:ADVQualityControl", qualityControl);
						}
						return;
					}
				}
			}
		}

		return;
	}

	public void setScrFileType( String fileType ){
		return;
	}

	public String getScrFileType() {

		return null;
	}

	/**
	 * Returns true as soon as any leaf's FileSpec carries the attribute.
	 */
	public boolean hasScrAPPEQualityControl(){
		JDFRunList rl;
		JDFLayoutElement le;
		JDFFileSpec fs;
		boolean retval = false;
		vResource vLeaves = getRunList().GetLeaves(false);
		for (int i = 0; i < vLeaves.size(); i++) {
			rl = new JDFRunList(vLeaves.Resource(i));
			if ( rl.HasLayoutElement() ) {
				le = rl.GetLayoutElement();
				if ( le.HasFileSpec() ) {
					fs = le.GetFileSpec();
					retval = fs.HasAttribute("scr:ADVQualityControl");
					if (retval) {
						return retval;						
					}
				}
			}
		}

		return retval;
	}

	/**
	 * May create SourcePageInfo through getPageInfo. The value comes back as stored, for example
	 * "Rotate90".
	 */
	public String getPageRotate() throws WrongRecipeElementTypeException {
		KElement pageinfo = getPageInfo();
		return pageinfo.getAttribute("Rotate");
	}
	
	/**
	 * Removes the attribute from this node only. Inherited values on parent partitions stay.
	 */
	public void removeAttr(String attr) {
		JDFRunList rl = getRunList();
		rl.RemoveAttribute(attr);
		return;
	}
	
	
	// Maps each resolved URL to every leaf run list that refers to it.
	class UrlMap {
		/**
		 * Each URL maps to an array of leaf views in insertion order. getURLs clears the map
		 * before refilling it, so each leaf appears once per fill.
		 */
		HashMap mMap = new HashMap();
		/**
		 * Arrays are immutable once stored: each put copies the old entries into a new array one
		 * longer and appends rl.
		 */
		void put(String url, JDFRunList rl){
			JDFRunList[] v = (JDFRunList[]) mMap.get(url);
			if (v == null) {
				v = new JDFRunList[1];
				v[0] = rl;
			} else {
				JDFRunList[] v2 = new JDFRunList[v.length+1];
				for(int i=0 ; i < v.length; i++)
					v2[i] = v[i];
				v2[v.length] = rl;
				v = v2;
			}
			mMap.put(url, v);
		}
		/**
		 * Returns null for a URL that getURLs did not record.
		 */
		JDFRunList[] get(String url){
			return (JDFRunList[]) mMap.get(url);
		}
		void clear(){
			mMap.clear();
		}
		int size() {
			return mMap.size();
		}
	}
}
