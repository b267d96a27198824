/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

import java.util.List;

/**
 * The users of the account store.
 */
public class UserList {

	private List mUserList;

	UserList(List userList) {
		mUserList = userList;
	}

	/**
	 * @return the users ({@link User}), in the order of their IDs
	 */
	public List getUserList() {
		return mUserList;
	}
}
