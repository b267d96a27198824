package jp.co.pelvalix.egleg.flc.recipe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.DocumentInformation;
import jp.co.pelvalix.egleg.cfw.chef.Resource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapRunList;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Static helpers of the recipe classes: the folders below the Record folder, the ticket version
 * stamp, look-ups of resources, links and unit resources, document information of run lists and
 * the path rewriting of imported or older tickets.
 */
public class JDFTicketUtil {

	/** CLASS_NAME */
	public static final String CLASS_NAME = "JDFTicketUtil";

	/**
	 * Folder of the divided tickets under the Record folder. The tree names no such folder; the
	 * name follows createWorkTicketPath. It must be a folder of its own, because
	 * JDFDivideTicketReader takes the first folder in it as the root ticket.
	 */
	private static final String WORK_TICKET_FOLDER = "WorkTicket";

	/**
	 * Folder of the replace resource folders under the Record folder. The tree names no such
	 * folder; the name follows createReplaceResourcePath.
	 */
	private static final String REPLACE_RESOURCE_FOLDER = "ReplaceResource";

	/**
	 * File in the Record folder that holds the ticket version. The tree says nothing of where the
	 * version lies, so setCurrentTicketVersion writes it as one line of text and getTicketVersion
	 * reads the same file.
	 */
	private static final String TICKET_VERSION_FILE = "TicketVersion.txt";

	/**
	 * Version stamped on tickets divided or adjusted by this code. JDFTicketEditor.adjustProcJob
	 * converts the paths of tickets older than 3.03, so the stamp must not be lower.
	 */
	private static final String CURRENT_TICKET_VERSION = "3.03";

	/** Extension of ticket files, as JDFDivideTicketWriter and JDFReplaceTicketAccessor write them */
	private static final String EXT_JDF = ".jdf";

	/** Directory attribute of RunList and scr:RipInformation */
	private static final String ATTR_DIRECTORY = "Directory";

	/** Process usage of a document run list */
	private static final String PROC_USAGE_DOCUMENT = "Document";

	/** Folder of the contents in a process job folder (DocumentsStorage.DEPOSITORY_NAME) */
	private static final String DOCUMENTS_FOLDER = "Documents";

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private JDFTicketUtil() {
	}

	// Folders and version

	/**
	 * Returns the folder of the divided tickets of a record.
	 * 
	 * @param aRecordPath Record folder
	 * @return folder of the divided tickets (not created here)
	 */
	public static File createWorkTicketPath(File aRecordPath) {
		return new File(aRecordPath, WORK_TICKET_FOLDER);
	}

	/**
	 * Returns the folder that holds the replace resource folders of a record.
	 * 
	 * @param aRecordPath Record folder
	 * @return folder of the replace resources (not created here)
	 */
	public static File createReplaceResourcePath(File aRecordPath) {
		return new File(aRecordPath, REPLACE_RESOURCE_FOLDER);
	}

	/**
	 * Returns the version stamped on the tickets of a record.
	 * 
	 * @param aRecordPath Record folder
	 * @return the version, or "" when the record has none or it cannot be read
	 */
	public static String getTicketVersion(File aRecordPath) {
		File versionFile = new File(aRecordPath, TICKET_VERSION_FILE);
		// A missing file, or a folder with that name, gives "" without a log entry. Only a failed
		// read is logged.
		if (!versionFile.isFile()) {
			return "";
		}
		String version = null;
		BufferedReader reader = null;
		try {
			// Reads as UTF-8 to match the encoding setCurrentTicketVersion writes.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(versionFile), "UTF-8"));
			// Only the first line counts. An empty file makes readLine return null, which becomes
			// "".
			version = reader.readLine();
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Failed to read the ticket version. File = " + versionFile,
					"getTicketVersion(File)", CLASS_NAME));
		} finally {
			close(reader);
		}
		// trim drops surrounding blanks, so a version written with a trailing space or line end
		// still compares as "3.03".
		return (version == null) ? "" : version.trim();
	}

	/**
	 * Stamps the tickets of a record with the current version. A failure is only logged.
	 * 
	 * @param aRecordPath Record folder
	 */
	public static void setCurrentTicketVersion(File aRecordPath) {
		File versionFile = new File(aRecordPath, TICKET_VERSION_FILE);
		Writer writer = null;
		try {
			// FileOutputStream replaces any existing file, so the stamp is overwritten rather than
			// appended, and no line end is written. The Record folder is not created here; if it
			// is missing, the open fails and is only logged.
			writer = new OutputStreamWriter(new FileOutputStream(versionFile), "UTF-8");
			writer.write(CURRENT_TICKET_VERSION);
			// Flushing inside the try lets a failed write be logged. The close in finally swallows
			// its own errors.
			writer.flush();
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Failed to write the ticket version. File = " + versionFile,
					"setCurrentTicketVersion(File)", CLASS_NAME));
		} finally {
			close(writer);
		}
	}

	/**
	 * @return a filter that accepts the ticket files (*.jdf) of a folder
	 */
	public static FileFilter createJdfFileFilter() {
		return new FileFilter() {
			public boolean accept(File aFile) {
				// Locale.ENGLISH keeps the case folding independent of the default locale, so
				// ".JDF" and ".jdf" are both accepted. A folder named "x.jdf" is still rejected.
				return aFile.isFile() && aFile.getName().toLowerCase(Locale.ENGLISH).endsWith(EXT_JDF);
			}
		};
	}

	// Values

	/**
	 * @param aValue string
	 * @return true when the string is neither null nor empty
	 */
	public static boolean isValidString(String aValue) {
		// A string of blanks counts as valid.
		return aValue != null && aValue.length() > 0;
	}

	/**
	 * @param aList list of Integer
	 * @return the values as an array, in list order
	 */
	public static int[] convertToIntArray(List aList) {
		int[] values = new int[aList.size()];
		for (int i = 0; i < values.length; i++) {
			// Every element must be a Number. Any other element throws ClassCastException, and a
			// null element throws NullPointerException.
			values[i] = ((Number) aList.get(i)).intValue();
		}
		return values;
	}

	/**
	 * Returns the orders that lie in a range, both ends included. For example {1, 4, 7} with 3 to 7
	 * gives {4, 7}.
	 * 
	 * @param aOrders orders
	 * @param aFrom first order of the range
	 * @param aTo last order of the range
	 * @return the orders inside the range, in the given order
	 */
	public static int[] getClippingNumber(int[] aOrders, int aFrom, int aTo) {
		List clipped = new ArrayList();
		if (aOrders != null) {
			for (int i = 0; i < aOrders.length; i++) {
				// Both ends are included and duplicates are kept. A null array, or aFrom greater
				// than aTo, gives an empty array.
				if (aFrom <= aOrders[i] && aOrders[i] <= aTo) {
					clipped.add(new Integer(aOrders[i]));
				}
			}
		}
		return convertToIntArray(clipped);
	}

	/**
	 * @param aURL URL of a file (file URL or public URL of this server)
	 * @return the local full path of the file, or null when the URL names no local file
	 */
	public static String getFullPath(URL aURL) {
		// aURL must not be null, because toString is called on it.
		File file = URLConverter.URLtoLocalFile(aURL.toString());
		return (file == null) ? null : file.getAbsolutePath();
	}

	// Links and linking resources

	/**
	 * Returns the document run list link: the first link to a RunList whose process usage is
	 * "Document" or empty, the usages that ProcessJobPartsCreator treats as a document run list.
	 * 
	 * @param aLinks resource links
	 * @return the link, or null when there is none
	 */
	public static RecipeResourceLink getDocumentRunListLink(RecipeResourceLink[] aLinks) {
		if (aLinks == null) {
			return null;
		}
		for (int i = 0; i < aLinks.length; i++) {
			// The first qualifying link in array order wins, even if a later link has exactly
			// "Document" as its usage.
			if (isDocumentRunListLink(aLinks[i])) {
				return aLinks[i];
			}
		}
		return null;
	}

	/**
	 * @param aLinks resource links
	 * @param aRefID referred resource ID
	 * @return the links that refer to the resource, in link order
	 */
	public static RecipeResourceLink[] getResourceLinks(RecipeResourceLink[] aLinks, String aRefID) {
		List links = new ArrayList();
		if (aLinks != null) {
			for (int i = 0; i < aLinks.length; i++) {
				// A null aRefID never matches, because links with no RefID are skipped and
				// equals(null) is false.
				if (aLinks[i].getRefID() != null && aLinks[i].getRefID().equals(aRefID)) {
					links.add(aLinks[i]);
				}
			}
		}
		return (RecipeResourceLink[]) links.toArray(new RecipeResourceLink[0]);
	}

	/**
	 * Returns the first linking resource of a type and process usage. As in
	 * LinkingResource.isSame, an empty usage of the linking resource matches any usage.
	 * 
	 * @param aResources linking resources
	 * @param aType resource type
	 * @param aProcessUsage process usage
	 * @return the linking resource, or null when none matches
	 */
	public static LinkingResource getMatchLinkingResource(LinkingResource[] aResources,
			String aType, String aProcessUsage) {
		if (aResources == null) {
			return null;
		}
		for (int i = 0; i < aResources.length; i++) {
			// Array order decides the result. A resource with an empty usage placed before one
			// with the exact usage is the one returned.
			if (isMatchLinkingResource(aResources[i], aType, aProcessUsage)) {
				return aResources[i];
			}
		}
		return null;
	}

	/**
	 * Same as getMatchLinkingResource for unit resources.
	 * 
	 * @param aType resource type
	 * @param aProcessUsage process usage
	 * @param aUnitResources unit resources
	 * @return the unit resource, or null when none matches
	 */
	public static UnitResource getMatchUnitResource(String aType, String aProcessUsage,
			UnitResource[] aUnitResources) {
		// The result is an element of aUnitResources or null, so the cast holds.
		return (UnitResource) getMatchLinkingResource(aUnitResources, aType, aProcessUsage);
	}

	/**
	 * @param aLinks resource links
	 * @param aResources linking resources (or unit resources)
	 * @return the links that match one of the linking resources, in link order
	 */
	public static RecipeResourceLink[] getMatchResourceLinks(RecipeResourceLink[] aLinks,
			LinkingResource[] aResources) {
		List links = new ArrayList();
		if (aLinks != null) {
			for (int i = 0; i < aLinks.length; i++) {
				// A null aResources makes every look-up return null, so the result is empty.
				if (getMatchLinkingResource(aResources, aLinks[i].getTargetType(),
						aLinks[i].getProcessUsage()) != null) {
					links.add(aLinks[i]);
				}
			}
		}
		return (RecipeResourceLink[]) links.toArray(new RecipeResourceLink[0]);
	}

	/**
	 * @param aLinks resource links
	 * @param aUnitResource unit resource
	 * @return the first link that matches the unit resource, or null
	 */
	public static RecipeResourceLink getMatchResourceLink(RecipeResourceLink[] aLinks,
			UnitResource aUnitResource) {
		if (aLinks == null || aUnitResource == null) {
			return null;
		}
		for (int i = 0; i < aLinks.length; i++) {
			if (isMatchLinkingResource(aUnitResource, aLinks[i].getTargetType(),
					aLinks[i].getProcessUsage())) {
				return aLinks[i];
			}
		}
		return null;
	}

	// Resources

	/**
	 * @param aResources resources
	 * @param aID resource ID
	 * @return the first of the resources with the ID, or null
	 */
	public static RecipeResource getMatchResourceTicket(RecipeResource[] aResources, String aID) {
		if (aResources == null) {
			return null;
		}
		for (int i = 0; i < aResources.length; i++) {
			// A null aID never matches.
			if (aResources[i].getID() != null && aResources[i].getID().equals(aID)) {
				return aResources[i];
			}
		}
		return null;
	}

	/**
	 * Searches a resource and its descendants, in document order, for the node with an ID and a
	 * part map. The part map is compared with the node's own part keys (the form getPartIDMap
	 * gives and the recipe classes pass) or with all part keys on its path from the resource root
	 * (the form Resource.getPartMap of the process job gives). A null map is an empty one, which
	 * is the resource root itself.
	 * 
	 * @param aParent resource to search
	 * @param aID resource ID
	 * @param aPartIDMap part keys and values
	 * @return the node, or null when none matches
	 */
	public static RecipeResource getMatchResourceTicket(RecipeResource aParent, String aID, Map aPartIDMap) {
		if (aParent == null) {
			return null;
		}
		// The node is tested before its children: a depth-first preorder search. A matching parent
		// is therefore returned ahead of any matching descendant.
		if (isMatchResource(aParent, aID, aPartIDMap)) {
			return aParent;
		}
		RecipeResource[] children = aParent.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				RecipeResource found = getMatchResourceTicket(children[i], aID, aPartIDMap);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Searches several resources as getMatchResourceTicket(RecipeResource, String, Map) does.
	 * 
	 * @param aResources resources to search
	 * @param aID resource ID
	 * @param aPartIDMap part keys and values
	 * @return the first node found, or null
	 */
	public static RecipeResource getMatchResourceTicket(RecipeResource[] aResources, String aID, Map aPartIDMap) {
		if (aResources == null) {
			return null;
		}
		for (int i = 0; i < aResources.length; i++) {
			RecipeResource found = getMatchResourceTicket(aResources[i], aID, aPartIDMap);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Returns the nodes of the resources that stand for the listed job resources (Resource, found
	 * by ID and part map); any other entry is taken as a resource ID.
	 * 
	 * @param aResources resources to search
	 * @param aResourceList job resources
	 * @return the nodes found, each once, in list order
	 */
	public static RecipeResource[] getMatchResourceTickets(RecipeResource[] aResources, List aResourceList) {
		List found = new ArrayList();
		if (aResourceList != null) {
			for (Iterator it = aResourceList.iterator(); it.hasNext();) {
				Object entry = it.next();
				RecipeResource res;
				if (entry instanceof Resource) {
					res = getMatchResourceTicket(aResources, ((Resource) entry).getID(),
							((Resource) entry).getPartMap());
				} else {
					// Plain IDs are searched only among the top-level resources, not their
					// descendants, and with no part map.
					res = getMatchResourceTicket(aResources, String.valueOf(entry));
				}
				// contains uses equals. Several entries that lead to the same node add it once, at
				// the position of the first entry.
				if (res != null && !found.contains(res)) {
					found.add(res);
				}
			}
		}
		return (RecipeResource[]) found.toArray(new RecipeResource[0]);
	}

	/**
	 * Tells whether a node lies at the level of a unit: its type is the unit type and its own part
	 * keys are the unit part keys, in any order (the test appendChildProcessedDocument of
	 * JDFTicketEditor makes).
	 * 
	 * @param aResource node
	 * @param aUnitType unit type
	 * @param aUnitPartKeys unit part keys
	 * @return true at the unit level
	 */
	public static boolean isMatchUnit(RecipeResource aResource, String aUnitType, String[] aUnitPartKeys) {
		if (aResource == null || aUnitType == null || !aUnitType.equals(aResource.getType())) {
			return false;
		}
		// Map gives no fixed key order, so both key sets are sorted before they are compared.
		String[] partKeys = (String[]) aResource.getPartIDMap().keySet().toArray(new String[0]);
		// The clone keeps the sort from reordering the caller's array. Null unit keys mean the
		// node must have no part keys of its own.
		String[] unitPartKeys = (aUnitPartKeys == null) ? new String[0] : aUnitPartKeys.clone();
		Arrays.sort(partKeys);
		Arrays.sort(unitPartKeys);
		// For example, node keys {SheetName, Separation} match unit keys {Separation, SheetName}.
		// They do not match {SheetName} alone.
		return Arrays.equals(partKeys, unitPartKeys);
	}

	/**
	 * Returns the nodes of a resource tree at the level of a unit (see isMatchUnit). The search
	 * does not go below a node that matches.
	 * 
	 * @param aResource resource tree
	 * @param aUnitType unit type
	 * @param aUnitPartKeys unit part keys
	 * @return the nodes in document order
	 */
	public static RecipeResource[] getMatchUnitResourceTickets(RecipeResource aResource,
			String aUnitType, String[] aUnitPartKeys) {
		List found = new ArrayList();
		collectUnitResources(aResource, aUnitType, aUnitPartKeys, found);
		return (RecipeResource[]) found.toArray(new RecipeResource[0]);
	}

	/**
	 * @param aResources resources
	 * @return the first Layout of the resources, or null
	 */
	public static RecipeResource getLayoutResource(RecipeResource[] aResources) {
		if (aResources == null) {
			return null;
		}
		for (int i = 0; i < aResources.length; i++) {
			if (aResources[i].isLayout()) {
				return aResources[i];
			}
		}
		return null;
	}

	// Document information

	/**
	 * Creates the document information of a run list when one of the links links it as the
	 * document run list.
	 * 
	 * @param aLinks resource links of a process
	 * @param aRunList run list
	 * @return list of DocumentInformation; empty when no link links the run list as document
	 */
	public static List createDocumentInformationList(RecipeResourceLink[] aLinks, RecipeRunList aRunList) {
		// A run list without an ID always gives an empty list.
		if (aLinks != null && aRunList != null && aRunList.getID() != null) {
			for (int i = 0; i < aLinks.length; i++) {
				// One qualifying link is enough. The run list is converted once, however many
				// links refer to it.
				if (isDocumentRunListLink(aLinks[i]) && aRunList.getID().equals(aLinks[i].getRefID())) {
					return createDocInfofromRunList(aRunList);
				}
			}
		}
		return new ArrayList();
	}

	/**
	 * Creates one DocumentInformation for each file of a run list: its URL, the run list ID and
	 * the covered orders of the leaves that show the file, each once.
	 * 
	 * @param aRunList run list
	 * @return list of DocumentInformation in the order the files first appear
	 */
	public static List createDocInfofromRunList(RecipeRunList aRunList) {
		// LinkedHashMap keeps the URLs in the order they first appear, and the documents come out
		// in that order.
		Map ordersOfURL = new LinkedHashMap();
		RecipeRunList[] leaves = aRunList.getLeafRunList();
		for (int i = 0; i < leaves.length; i++) {
			String[] urls = leaves[i].getURLs();
			// Orders may be null. The URL is still recorded, with no orders.
			int[] orders = leaves[i].getCoveredOrders();
			for (int j = 0; j < urls.length; j++) {
				List orderList = (List) ordersOfURL.get(urls[j]);
				if (orderList == null) {
					orderList = new ArrayList();
					ordersOfURL.put(urls[j], orderList);
				}
				for (int k = 0; orders != null && k < orders.length; k++) {
					Integer order = new Integer(orders[k]);
					// Orders keep first-seen order and are not sorted. For example, leaves
					// covering {2, 3} and then {3, 0} for one URL give {2, 3, 0}.
					if (!orderList.contains(order)) {
						orderList.add(order);
					}
				}
			}
		}
		List docInfos = new ArrayList();
		for (Iterator it = ordersOfURL.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Each entry carries the ID of the run list that was passed in, not the ID of the leaf
			// that showed the file.
			docInfos.add(new DocumentInformation((String) entry.getKey(), aRunList.getID(),
					convertToIntArray((List) entry.getValue())));
		}
		return docInfos;
	}

	// Path conversion

	/**
	 * Turns the relative paths of a run list (Directory, file URLs and master files) into full
	 * URLs, resolved against a folder. Tickets refer to their contents relative to the record,
	 * e.g. "../Documents/RL1/" (see DocumentsStorage and tuneOriginalTicket). The new URLs have
	 * the form of the other run list URLs (URLConverter.localPathToURLUNCByAdress).
	 * 
	 * @param aRunList run list, updated in place
	 * @param aBasePath folder the relative paths start from
	 * @return true when a path was changed
	 */
	public static boolean convertToFullURLPath(RecipeRunList aRunList, final String aBasePath) {
		return rewriteRunListPaths(aRunList, new PathRewriter() {
			String rewrite(String aPath) {
				// Null means no change, so empty paths and absolute URLs are left as they are.
				if (!isValidString(aPath) || JdfMapRunList.isAbsoluteURL(aPath)) {
					return null;
				}
				File file = new File(aPath);
				// An absolute local path is not resolved against aBasePath, but it is still turned
				// into a URL.
				if (!file.isAbsolute()) {
					file = new File(aBasePath, aPath);
				}
				return toURL(file);
			}
		});
	}

	/**
	 * Moves the file URLs of a run list (Directory, file URLs and master files) that point into
	 * the Documents folder of a process job, "Documents/&lt;run list ID&gt;/..." as
	 * DocumentsStorage stores the contents, to the same place under another process job folder.
	 * This adjusts a job that was imported from another folder or server.
	 * 
	 * @param aRunList run list, updated in place
	 * @param aProcJobFolder process job folder the paths are to lie under
	 * @return true when a path was changed
	 */
	public static boolean convertToSubordinatePath(RecipeRunList aRunList, final String aProcJobFolder) {
		// The ID is read once, before any rewrite. A run list without an ID keeps all its paths,
		// because toSubordinateURL then returns null.
		final String resourceID = aRunList.getID();
		return rewriteRunListPaths(aRunList, new PathRewriter() {
			String rewrite(String aPath) {
				return toSubordinateURL(aPath, aProcJobFolder, resourceID);
			}
		});
	}

	/**
	 * Moves the Directory of a scr:RipInformation resource, which DocumentsStorage copies to
	 * "Documents/&lt;resource ID&gt;", under another process job folder, as
	 * convertToSubordinatePath does for run lists.
	 * 
	 * @param aRipInformation scr:RipInformation resource, updated in place
	 * @param aProcJobFolder process job folder the directory is to lie under
	 * @return true when the directory was changed
	 */
	public static boolean convertToRipInfoSubordinatePath(RecipeResource aRipInformation, String aProcJobFolder) {
		if (aRipInformation == null) {
			return false;
		}
		String directory = toSubordinateURL(aRipInformation.getAttribute(ATTR_DIRECTORY),
				aProcJobFolder, aRipInformation.getID());
		if (directory == null) {
			return false;
		}
		aRipInformation.setAttribute(ATTR_DIRECTORY, directory);
		return true;
	}

	// private

	/**
	 * Rewrites one path; null means no change.
	 */
	private abstract static class PathRewriter {
		abstract String rewrite(String aPath);
	}

	/**
	 * Applies a rewriter to the Directory attribute, the file URLs and the master files of a run
	 * list. Directory goes first, so the URLs are then read against the new directory.
	 */
	private static boolean rewriteRunListPaths(RecipeRunList aRunList, PathRewriter aRewriter) {
		boolean changed = false;
		String directory = aRewriter.rewrite(aRunList.getAttribute(ATTR_DIRECTORY));
		if (directory != null) {
			aRunList.setAttribute(ATTR_DIRECTORY, directory);
			changed = true;
		}
		// changeURL works on the URLs as getURLs has just given them.
		String[] urls = aRunList.getURLs();
		for (int i = 0; i < urls.length; i++) {
			String url = aRewriter.rewrite(urls[i]);
			if (url != null) {
				aRunList.changeURL(urls[i], url);
				changed = true;
			}
		}
		// Master files lie on the surfaces, so each surface is rewritten on its own.
		RecipeRunList[] surfaces = aRunList.getSurfaces();
		for (int i = 0; i < surfaces.length; i++) {
			String masterFile = aRewriter.rewrite(surfaces[i].getMasterFile());
			if (masterFile != null) {
				surfaces[i].setMasterFile(masterFile);
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Returns the URL of a file URL moved under a process job folder, or null when the URL is no
	 * file URL, does not point into "Documents/&lt;ID&gt;" or already names that file.
	 */
	private static String toSubordinateURL(String aURL, String aProcJobFolder, String aResourceID) {
		if (!isValidString(aURL) || aResourceID == null
				|| !aURL.trim().toLowerCase(Locale.ENGLISH).startsWith("file:")) {
			return null;
		}
		File current = URLConverter.URLUNCtoLocalPath(aURL.trim());
		// Splits on both slash and backslash, with runs collapsed, so Windows and Unix paths split
		// into the same names.
		String[] names = current.getPath().split("[/\\\\]+");
		int start = -1;
		// Searches from the end, so the last "Documents/<ID>" pair wins when a path holds more
		// than one. Starting at length - 2 keeps names[i + 1] in range. Names are compared with
		// case.
		for (int i = names.length - 2; i >= 0; i--) {
			if (names[i].equals(DOCUMENTS_FOLDER) && names[i + 1].equals(aResourceID)) {
				start = i;
				break;
			}
		}
		if (start < 0) {
			return null;
		}
		// Everything from "Documents" on is kept, including folders below the ID. For example,
		// /old/JobA/Documents/RL1/a.pdf with the folder /new/JobB becomes
		// /new/JobB/Documents/RL1/a.pdf.
		File moved = new File(aProcJobFolder);
		for (int i = start; i < names.length; i++) {
			moved = new File(moved, names[i]);
		}
		// Canonical paths are compared, so a URL that already names the target counts as unchanged
		// and the caller gets false for it.
		if (getComparablePath(moved).equals(getComparablePath(current))) {
			return null;
		}
		return toURL(moved);
	}

	/**
	 * File URL of a local file, in the form the run list URLs of a job have.
	 */
	private static String toURL(File aFile) {
		// The canonical path resolves ".." segments, so "../Documents/RL1/" becomes a plain folder
		// before the URL is built.
		return URLConverter.localPathToURLUNCByAdress(getComparablePath(aFile));
	}

	private static String getComparablePath(File aFile) {
		// When getCanonicalPath fails, the absolute path is used without resolving ".." or links.
		try {
			return aFile.getCanonicalPath();
		} catch (IOException e) {
			return aFile.getAbsolutePath();
		}
	}

	private static boolean isDocumentRunListLink(RecipeResourceLink aLink) {
		String usage = aLink.getProcessUsage();
		// An empty or missing usage counts as "Document".
		return aLink.isRunListLink()
				&& (usage == null || usage.length() == 0 || usage.equals(PROC_USAGE_DOCUMENT));
	}

	private static boolean isMatchLinkingResource(LinkingResource aResource, String aType, String aProcessUsage) {
		if (aResource.getType() == null || !aResource.getType().equals(aType)) {
			return false;
		}
		String usage = aResource.getProcessUsage();
		// An empty usage on the resource matches any requested usage, null included. A null
		// requested type never matches.
		return usage == null || usage.length() == 0 || usage.equals(aProcessUsage);
	}

	private static boolean isMatchResource(RecipeResource aResource, String aID, Map aPartIDMap) {
		if (aResource.getID() == null || !aResource.getID().equals(aID)) {
			return false;
		}
		// A null map is treated as an empty map. That matches only a node whose compared keys are
		// empty, such as the resource root.
		Map partIDMap = (aPartIDMap == null) ? new HashMap() : aPartIDMap;
		// For example, in root {} > {SheetName=S1} > {Side=Front}, the last node matches both
		// {Side=Front} and {SheetName=S1, Side=Front}.
		return partIDMap.equals(aResource.getPartIDMap()) || partIDMap.equals(getPathPartIDMap(aResource));
	}

	/**
	 * Part keys and values of a node and of all nodes above it up to the resource root.
	 */
	private static Map getPathPartIDMap(RecipeResource aResource) {
		RecipeResource parent = aResource.getParentResource();
		// Recursion ends at a new HashMap, so putAll never writes into a node's own map. A child's
		// value replaces a parent's value for the same key.
		Map partIDMap = (parent == null) ? new HashMap() : getPathPartIDMap(parent);
		partIDMap.putAll(aResource.getPartIDMap());
		return partIDMap;
	}

	private static void collectUnitResources(RecipeResource aResource, String aUnitType,
			String[] aUnitPartKeys, List aFound) {
		if (aResource == null) {
			return;
		}
		// The search stops at a match, so unit-level nodes nested inside a matching node are not
		// collected.
		if (isMatchUnit(aResource, aUnitType, aUnitPartKeys)) {
			aFound.add(aResource);
			return;
		}
		RecipeResource[] children = aResource.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				collectUnitResources(children[i], aUnitType, aUnitPartKeys, aFound);
			}
		}
	}

	private static void close(java.io.Closeable aCloseable) {
		// Null is accepted for a stream that failed to open.
		if (aCloseable != null) {
			try {
				aCloseable.close();
			} catch (IOException e) {
				// A failed close does not change what was read or written.
			}
		}
	}
}
