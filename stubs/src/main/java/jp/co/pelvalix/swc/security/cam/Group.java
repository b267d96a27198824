/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

/**
 * The group of a user.
 */
public class Group {

	private ControlList mControlList;

	Group(ControlList controlList) {
		mControlList = controlList;
	}

	/**
	 * @return the controls that the group grants
	 */
	public ControlList getControlList() {
		return mControlList;
	}
}
