/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

import java.util.List;

/**
 * The controls (rights) that a group grants.
 */
public class ControlList {

	private List mControlNameList;

	ControlList(List controlNameList) {
		mControlNameList = controlNameList;
	}

	/**
	 * @return the names of the controls (String)
	 */
	public List getControlNameList() {
		return mControlNameList;
	}
}
