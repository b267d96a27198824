/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

/**
 * A user account.
 */
public class User {

	private String mID;
	private String mPassword;
	private Group mGroup;

	User(String id, String password, Group group) {
		mID = id;
		mPassword = password;
		mGroup = group;
	}

	/**
	 * @return the user's ID
	 */
	public String getID() {
		return mID;
	}

	/**
	 * @return the user's group
	 */
	public Group getGroup() {
		return mGroup;
	}

	boolean hasPassword(String password) {
		return mPassword.equals(password == null ? "" : password);
	}
}
