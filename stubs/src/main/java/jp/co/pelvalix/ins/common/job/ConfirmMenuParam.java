/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.job;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Values from which {@link ConfirmMenuMaker} makes the confirm menu of a task.
 */
public class ConfirmMenuParam {

	private String mImpositionTemplate;
	private String mLayoutID;
	private String mSurfaceID;
	private String mProcessID;
	private String mHost;
	private String mTaskID;
	private String mOriginalJDFPath;
	private String mTaskJDFPath;

	public void setImpositionTemplate(String impositionTemplate) {
		mImpositionTemplate = impositionTemplate;
	}

	public void setLayoutID(String layoutID) {
		mLayoutID = layoutID;
	}

	public void setSurfaceID(String surfaceID) {
		mSurfaceID = surfaceID;
	}

	public void setProcessID(String processID) {
		mProcessID = processID;
	}

	public void setHost(String host) {
		mHost = host;
	}

	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	public void setOriginalJDFPath(String originalJDFPath) {
		mOriginalJDFPath = originalJDFPath;
	}

	public void setTaskJDFPath(String taskJDFPath) {
		mTaskJDFPath = taskJDFPath;
	}

	String getHost() {
		return mHost;
	}

	String getTaskID() {
		return mTaskID;
	}

	/**
	 * @param doc owner document
	 * @return ConfirmMenu element with the values that are set
	 */
	Element makeElement(Document doc) {
		Element elm = doc.createElement("ConfirmMenu");
		XMLFileUtil.setAttribute(elm, "TaskID", mTaskID);
		XMLFileUtil.setAttribute(elm, "Host", mHost);
		XMLFileUtil.setAttribute(elm, "ProcessID", mProcessID);
		XMLFileUtil.setAttribute(elm, "ImpositionTemplate", mImpositionTemplate);
		XMLFileUtil.setAttribute(elm, "LayoutID", mLayoutID);
		XMLFileUtil.setAttribute(elm, "SurfaceID", mSurfaceID);
		XMLFileUtil.setAttribute(elm, "OriginalJDFPath", mOriginalJDFPath);
		XMLFileUtil.setAttribute(elm, "TaskJDFPath", mTaskJDFPath);
		return elm;
	}
}
