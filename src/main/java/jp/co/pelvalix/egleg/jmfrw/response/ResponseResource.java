/*
 * Reads and writes the JMF Response to a Resource command. parse copies the ID, refID and return
 * code out of a JDFMessage, fixes the type to Resource, and turns each ResourceInfo child element
 * into a ResourceInfo held in a list. build writes those fields and every held ResourceInfo into a
 * new Response appended to a JDFJMF. Both paths end in isValid, which asks only for a refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceInfo;

/**
 * ResourceコマンドのResponse
 */
public class ResponseResource extends Response {
	/** Typeの固定値 */
	private static final String TYPE_RESOURCE = "Resource";
	
	/**
	 * Created lazily by addResourceInfo, so it stays null until the first add; parse appends to it
	 * without clearing it first.
	 */
	private List mResourceInfoList;

	public ResourceInfo[] getResourceInfos() {
		// Returns null, not an empty array, when nothing was ever added; otherwise a new array in
		// insertion order.
		return (null == mResourceInfoList) ? null: (ResourceInfo[])mResourceInfoList.toArray(new ResourceInfo[0]);
	}

	public void addResourceInfo(ResourceInfo resourceInfo) {
		if (null == mResourceInfoList) {
			mResourceInfoList = new ArrayList();
		}
		mResourceInfoList.add(resourceInfo);
	}
	/**
	 * JDFMessageから Responseを解析する。
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(TYPE_RESOURCE);
		vElement vElem = jdfResponse.GetChildElementVector(ResourceInfo.getElementName());
		// A missing child vector counts as zero children, so a response without ResourceInfo
		// elements still parses.
		int childN = (null == vElem)? 0 : vElem.size();
		for (int i = 0; i < childN; i++) {
			ResourceInfo info = new ResourceInfo();
			KElement elem = new KElement(vElem.Item(i));
			// Parsing stops at the first child that fails; infos added before it remain in the
			// list.
			if (!info.parse(elem)) {
				return false;
			}
			addResourceInfo(info);
		}
		
		return isValid();
	}

	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}
		JDFResponse jdfResponse = jdfJMF.AppendResponse();
		jdfResponse.init();
		
		String id = getID();
		if (null != id) {
			jdfResponse.SetID(id);
		}
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		String type = getType();
		// A null type falls back to Resource, so an object whose type was never set still writes a
		// usable Type.
		jdfResponse.SetType((null == type)? TYPE_RESOURCE: type);
		
		int childN = (null == mResourceInfoList)? 0 : mResourceInfoList.size();
		for (int i = 0; i < childN; i++) {
			// The Response is already appended to jdfJMF when a child fails here, so the caller
			// gets false with a partly filled element in the message.
			if (!((ResourceInfo)mResourceInfoList.get(i)).build(jdfResponse)) {
				return false;
			}
		}
		return true;
	}

	public boolean isValid() {
		if (null == getRefID()) {
			return false;
		}
		
		return true;
	}
}
