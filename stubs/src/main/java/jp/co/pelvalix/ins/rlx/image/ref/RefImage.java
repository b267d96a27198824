/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One reference image of a page: the folder (DirectoryID) that holds the image set, and the
 * task, server and page that produced it.
 * <br>XML form: {@code <RefImage DirectoryID="" RefPageNo="" EntryID="" TaskID=""
 * ServerIPAddress="" RefImageBaseName="" ContentLastUpdate=""/>}
 */
public class RefImage implements Cloneable {

	/** Element name */
	static final String NAME = "RefImage";

	private String mDirectoryID;
	private int mRefPageNo;
	private String mEntryID;
	private String mTaskID;
	private String mServerIPAddress;
	private String mRefImageBaseName;
	private Long mContentLastUpdate;

	public RefImage() {
	}

	RefImage(Element elm) {
		mDirectoryID = XMLFileUtil.getAttribute(elm, "DirectoryID");
		String pageNo = XMLFileUtil.getAttribute(elm, "RefPageNo");
		mRefPageNo = (pageNo == null) ? 0 : Integer.parseInt(pageNo.trim());
		mEntryID = XMLFileUtil.getAttribute(elm, "EntryID");
		mTaskID = XMLFileUtil.getAttribute(elm, "TaskID");
		mServerIPAddress = XMLFileUtil.getAttribute(elm, "ServerIPAddress");
		mRefImageBaseName = XMLFileUtil.getAttribute(elm, "RefImageBaseName");
		String update = XMLFileUtil.getAttribute(elm, "ContentLastUpdate");
		mContentLastUpdate = (update == null) ? null : Long.valueOf(update.trim());
	}

	Element makeElement(Document doc) {
		Element elm = doc.createElement(NAME);
		XMLFileUtil.setAttribute(elm, "DirectoryID", mDirectoryID);
		elm.setAttribute("RefPageNo", String.valueOf(mRefPageNo));
		XMLFileUtil.setAttribute(elm, "EntryID", mEntryID);
		XMLFileUtil.setAttribute(elm, "TaskID", mTaskID);
		XMLFileUtil.setAttribute(elm, "ServerIPAddress", mServerIPAddress);
		XMLFileUtil.setAttribute(elm, "RefImageBaseName", mRefImageBaseName);
		if (mContentLastUpdate != null) {
			elm.setAttribute("ContentLastUpdate", mContentLastUpdate.toString());
		}
		return elm;
	}

	public String getDirectoryID() {
		return mDirectoryID;
	}

	public void setDirectoryID(String directoryID) {
		mDirectoryID = directoryID;
	}

	public int getRefPageNo() {
		return mRefPageNo;
	}

	public void setRefPageNo(int refPageNo) {
		mRefPageNo = refPageNo;
	}

	public void setEntryID(String entryID) {
		mEntryID = entryID;
	}

	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	public String getServerIPAddress() {
		return mServerIPAddress;
	}

	public void setServerIPAddress(String serverIPAddress) {
		mServerIPAddress = serverIPAddress;
	}

	public void setRefImageBaseName(String refImageBaseName) {
		mRefImageBaseName = refImageBaseName;
	}

	public void setContentLastUpdate(Long contentLastUpdate) {
		mContentLastUpdate = contentLastUpdate;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
