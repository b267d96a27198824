/* Plain stand-in for the account service (swc.security.cam), written from this project's calls. */
package jp.co.pelvalix.swc.security.cam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The user accounts of this server, kept in the plain properties file (UTF-8)
 * <code>config/users.properties</code> under the system folder:
 * <pre>
 * UseCertification=true
 * User.&lt;id&gt;.Password=&lt;password&gt;
 * User.&lt;id&gt;.Group=&lt;group&gt;
 * Group.&lt;group&gt;.Controls=&lt;control&gt;,&lt;control&gt;
 * </pre>
 * The file is read once and kept until {@link #resetServerInstance()}.
 */
public class CommonAccountManager {

	/** The user file, relative to the system folder. */
	public static final String USER_FILE = "config/users.properties";

	private static final String KEY_USE_CERTIFICATION = "UseCertification";
	private static final String USER_PREFIX = "User.";
	private static final String PASSWORD_SUFFIX = ".Password";
	private static final String GROUP_SUFFIX = ".Group";
	private static final String GROUP_PREFIX = "Group.";
	private static final String CONTROLS_SUFFIX = ".Controls";

	private static CommonAccountManager sServerInstance;

	/** The system folder that the kept instance was read from. */
	private static File sSystemDir;

	private boolean mUseCertification;

	/** The users, in the order of their IDs. */
	private List mUserList = new ArrayList();

	private CommonAccountManager(Properties users) {
		mUseCertification = Boolean.valueOf(users.getProperty(KEY_USE_CERTIFICATION, "false").trim()).booleanValue();
		List ids = new ArrayList();
		for (Enumeration keys = users.propertyNames(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			if (key.startsWith(USER_PREFIX) && key.endsWith(PASSWORD_SUFFIX)
					&& key.length() > USER_PREFIX.length() + PASSWORD_SUFFIX.length()) {
				ids.add(key.substring(USER_PREFIX.length(), key.length() - PASSWORD_SUFFIX.length()));
			}
		}
		Collections.sort(ids);
		for (int i = 0; i < ids.size(); i++) {
			String id = (String) ids.get(i);
			String group = users.getProperty(USER_PREFIX + id + GROUP_SUFFIX, "").trim();
			List controls = new ArrayList();
			StringTokenizer tokens = new StringTokenizer(
					users.getProperty(GROUP_PREFIX + group + CONTROLS_SUFFIX, ""), ",");
			while (tokens.hasMoreTokens()) {
				String control = tokens.nextToken().trim();
				if (control.length() > 0) {
					controls.add(control);
				}
			}
			mUserList.add(new User(id, users.getProperty(USER_PREFIX + id + PASSWORD_SUFFIX),
					new Group(new ControlList(controls))));
		}
	}

	/**
	 * @param inSystemDir the system folder
	 * @return the accounts of the system folder's user file
	 * @throws CamException when the user file cannot be read
	 */
	public static synchronized CommonAccountManager getServerInstance(File inSystemDir) throws CamException {
		File systemDir = inSystemDir.getAbsoluteFile();
		if (sServerInstance == null || !systemDir.equals(sSystemDir)) {
			sServerInstance = new CommonAccountManager(readUserFile(new File(systemDir, USER_FILE)));
			sSystemDir = systemDir;
		}
		return sServerInstance;
	}

	/**
	 * Forgets the kept accounts: the next {@link #getServerInstance(File)} reads the user file
	 * again.
	 */
	public static synchronized void resetServerInstance() throws CamException {
		sServerInstance = null;
		sSystemDir = null;
	}

	/**
	 * @return all users
	 */
	public UserList getUserList() {
		return new UserList(Collections.unmodifiableList(mUserList));
	}

	/**
	 * @return whether users must sign in
	 */
	public boolean getUseCertification() {
		return mUseCertification;
	}

	/**
	 * Signs a user in.
	 *
	 * @param inID the user's ID
	 * @param inPassword the user's password
	 * @return the user
	 * @throws CamException {@link CamException#ERR_ID} when no user has the ID,
	 *         {@link CamException#ERR_PASSWORD} when the password is wrong
	 */
	public User getUser(String inID, String inPassword) throws CamException {
		for (int i = 0; i < mUserList.size(); i++) {
			User user = (User) mUserList.get(i);
			if (user.getID().equals(inID)) {
				if (!user.hasPassword(inPassword)) {
					throw new CamException("wrong password: " + inID, CamException.ERR_PASSWORD);
				}
				return user;
			}
		}
		throw new CamException("unknown user: " + inID, CamException.ERR_ID);
	}

	private static Properties readUserFile(File file) throws CamException {
		Properties users = new Properties();
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			users.load(reader);
		} catch (IOException e) {
			throw new CamException("cannot read user file: " + file + ": " + e.getMessage(),
					CamException.ERR_USER_FILE);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return users;
	}
}
