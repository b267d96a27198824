/*
 * Immutable result of Media.getConvertProfileInfo: the chosen conversion operation, a primary
 * profile name and path, and, for DeviceLink, a second ParamICC name and path. Constructors fill
 * any string they are not given with "".
 */
package jp.co.pelvalix.egleg.ofa.media;

public class ConvertProfileInfo {

	private final Media.ConvertOperation mOperation;
	private final String mProfileName;
	private final String mProfilePath;
	private final String mProfileName_ParamICC;
	private final String mProfilePath_ParamICC;

	public ConvertProfileInfo(Media.ConvertOperation operation) {
		mOperation = operation;
		
		mProfileName = "";
		mProfilePath = "";
		mProfileName_ParamICC = "";
		mProfilePath_ParamICC = "";
	}
	/**
	 * Used for a DeviceLink profile alone, or for a ParamICC profile, which is then passed as the
	 * primary pair.
	 */
	public ConvertProfileInfo(Media.ConvertOperation operation, String profileName, String profilePath) {
		mOperation = operation;
		mProfileName = profileName;
		mProfilePath = profilePath;
		
		mProfileName_ParamICC = "";
		mProfilePath_ParamICC = "";
	}

	/**
	 * Used only when a DeviceLink and a ParamICC profile with a non-empty path were both found.
	 */
	public ConvertProfileInfo(Media.ConvertOperation operation
			, String profileName, String profilePath
			, String profileName_ParamICC, String profilePath_ParamICC
			) {
		mOperation = operation;
		
		mProfileName = profileName;
		mProfilePath = profilePath;

		mProfileName_ParamICC = profileName_ParamICC;
		mProfilePath_ParamICC = profilePath_ParamICC;
	}

	public Media.ConvertOperation getConvertOperaton() { return mOperation; }
	
	public String getProfileName() { return mProfileName; }
	public String getProfilePath() { return mProfilePath; }

	public String getProfileName_ParamICC() { return mProfileName_ParamICC; }
	public String getProfilePath_ParamICC() { return mProfilePath_ParamICC; }

	/**
	 * True only for DeviceLink with a non-empty ParamICC path, that is, when the four-argument
	 * constructor received both profiles. A None or ParamICC result always gives false.
	 */
	public boolean isDeviceLinkAndParamICC() {
		if (mOperation == Media.ConvertOperation.DeviceLink) {
			if((mProfilePath_ParamICC != null) && (mProfilePath_ParamICC.length() > 0)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// Starts with Object's class-and-hash text, then lists the operation and the primary name
		// and path.
		StringBuffer rv = new StringBuffer();

		rv.append(super.toString());		// クラスを表す文字列

		rv.append("\n" + "  Operation:" + mOperation);
		rv.append("\n" + "  ProfileName:" + mProfileName);
		rv.append("\n" + "  ProfilePath:" + mProfilePath);

		
		return rv.toString();
	}

}
