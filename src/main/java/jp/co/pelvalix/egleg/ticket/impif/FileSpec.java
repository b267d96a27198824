package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate FileSpec class.
 */
public interface FileSpec {

	/**
	 * Gets the MimeType.
	 * @return MimeType of the resource
	 */
	public String getMimeType ();

	/**
	 * Sets the MimeType
	 * @param mimeType MimeType of the resource
	 */
	public void setMimeType ( String mimeType );

	/**
	 * Resource files associated with the identified Application
	 * @return Application
	 */
	public String getApplication ();

	/**
	 * Resource files associated with the identified application.
	 * @param application the Name of the application of the used
	 */
	public void setApplication ( String application );

	/**
	 *
	 * @return OS
	 */
	public String getAppOS ();

	/**
	 * Sets the name of the OS.
	 * @param appOS the Name of the application of the used OS
	 */
	public void setAppOS ( String appOS );

	/**
	 * Gets the URL of the file.
	 * This should be htmlentity : c:\this\that\here -> file:///c:/this/that/here
	 * @return URL of the file
	 */
	public String getURL ();

	/**
	 * Sets the URL of the file.
	 * This should be htmlentity : c:\this\that\here -> file:///c:/this/that/here
	 * @param uRL URL of the file
	 */
	public void setURL ( String uRL );

	/**
	 * To which the file is used
	 * @return ResourceUsage
	 */
	public String getResourceUsage ();

	/**
	 * To which the file is used
	 * @param resourceUsage Use
	 */
	public void setResourceUsage ( String resourceUsage );
}
