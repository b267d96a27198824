package jp.co.pelvalix.egleg.jmfrw;

/**
 * Holds only a resource name; it is null until set.
 */
public class ResourceInfo {
	protected String mResourceName;

	/**
	 * @param resourceName The resourceName to set.
	 */
	public void setResourceName(String resourceName) {
		mResourceName = resourceName;
	}

	/**
	 * @return Returns the resourceName.
	 */
	public String getResourceName() {
		return mResourceName;
	}
}
