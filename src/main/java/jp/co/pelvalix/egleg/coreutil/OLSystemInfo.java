package jp.co.pelvalix.egleg.coreutil;

/**
 * 
 * [è‹±èª] <DL>
 * <b>OLSystem.txt File Information</b>
 * The file name is OLSystem.txt.
 * <br><br>
 * The content is below example.
 * <pre>
 * [Devce Link Profile]
 * -----------------------------------------------
 * Source_Device    Destination_Device    Profile
 * SH-2020CS/6/PM/ 1       SIS/ 1       DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 *  :
 *
 *
 * [Information]
 * -----------------------------------------------
 * OL System 
 * NickName         Plate Recorder        SpcPrt   Work Plate Display Type   CLz Menu
 * SH-2020                PST3335;6            1             SH-2020CS                 2            On
 *  :
 * 
 * 
 * <b>Empty Line</b>
 * </pre>
 * <br>
 * <b>Sample the content of OLSystem.txt file.</b>
 * <br>
 * <pre>
 * [Devce Link Profile]
 * -----------------------------------------------
 * Source_Device	Destination_Device	Profile
 * SH-2020CS/6/PM/	1/	SIS/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * SH-2020CS/6/PM/	2/5	HS-N/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * Color_Design     	1/5	SIS/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * 
 * 
 * [Information]
 * -----------------------------------------------
 * OL System	
 * NickName	Plate Recorder	SpcPrt	Work Plate	Display Type	CLz Menu
 * SH-2020CS	PST2333	1	SH-2020CS	2	0
 * SH-2020CS	PST3335	6	SH-2020CS	1	1
 * 
 * 
 *</pre>
 *</DL>
 * [æ—¥æœ¬èª] <DL>
 * <b>OLSystem.txtï¿½tï¿½@ï¿½Cï¿½ï¿½ ï¿½ï¿½ï¿½</b>
 * The file name is OLSystem.txt.
 * <br><br>
 * ï¿½ï¿½ï¿½eï¿½Íï¿½Lï¿½ï¿½Ø‚ï¿½ï¿½B
 * <pre>
 * [Devce Link Profile]
 * -----------------------------------------------
 * Source_Device    Destination_Device    Profile
 * SH-2020CS/6/PM/ 1       SIS/ 1       DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 *  :
 *
 *
 * [Information]
 * -----------------------------------------------
 * OL System 
 * NickName         Plate Recorder        SpcPrt   Work Plate Display Type   CLz Menu
 * SH-2020                PST3335;6            1             SH-2020CS                 2            On
 *  :
 * 
 * 
 * <b>ï¿½ó”’ï¿½sï¿½ï¿½ï¿½ï¿½ï¿½ï¿½</b>
 * </pre>
 * <br>
 * <b>OLSystem.txtï¿½Ì“ï¿½ï¿½eï¿½ï¿½</b>
 * <br>
 * <pre>
 * [Devce Link Profile]
 * -----------------------------------------------
 * Source_Device	Destination_Device	Profile
 * SH-2020CS/6/PM/	1/	SIS/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * SH-2020CS/6/PM/	2/5	HS-N/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * Color_Design     	1/5	SIS/	DLP\SH-2020\SH-2020_PM-S_200LPI.DLP
 * 
 * 
 * [Information]
 * -----------------------------------------------
 * OL System	
 * NickName	Plate Recorder	SpcPrt	Work Plate	Display Type	CLz Menu
 * SH-2020CS	PST2333	1	SH-2020CS	2	0
 * SH-2020CS	PST3335	6	SH-2020CS	1	1
 *</pre>
 * </br>
 * </DL>
 *
 */
// CHECKSTYLE:OFF
public interface OLSystemInfo extends SpmInfo {
	/** [è‹±èª]Output File Name[æ—¥æœ¬èª]Output File Name */
	public static final String DEFAULT_OL_SYSTSEM_OUT_NAME = "OLSystem";


	/**
	 *[è‹±èª] <DL>
	 * The menu name to show the Device Link Profile
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Device Link Profileï¿½ï¿½\ï¿½ï¿½ï¿½ï¿½ï¿½ï¿½jï¿½ï¿½ï¿½[ï¿½ï¿½
	 * </DL>
	 *
	 * @return [è‹±èª]Device Link Profile List [æ—¥æœ¬èª]Device Link Profileï¿½Ì•\
	 * @throws OptionalFileException [è‹±èª]If exception occurs. [æ—¥æœ¬èª]ï¿½Õï¿½ï¿½ï¿½ï¿½ï¿½
	 *
	 *
	 */
	public ProfileList getDeviceLinkProfile() throws OptionalFileException;
	
	
	/**
	 *[è‹±èª] <DL>
	 * Nickname of OL System
	 * </DL>
	 * 
	 *[æ—¥æœ¬èª] <DL>
	 * OL Systemï¿½ÅÌ–ï¿½
	 * </DL>
	 * 
	 * @return [è‹±èª]Nickname of OL System [æ—¥æœ¬èª]OL SystemÅÌ–ï¿½
	 * 
	 *
	 */
	public String getNickName();
	

	/**
	 * [è‹±èª] <DL>
	 * Plate Recorder linkd with the OL system
	 * @return Name of Plate Recorder
	 * </DL>
	 * 
	 * [æ—¥æœ¬èª] <DL>
	 * ï¿½Ú‘ï¿½ï¿½ôŠˆgï¿½ï¿½ï¿½Ä‚ï¿½ï¿½ï¿½Ædï¿½ï¿½ï¿½ï¿½ï¿½Ô‚ğ•œ‹ï¿½ï¿½ï¿½ï¿½B
	 *@return ï¿½dï¿½ï¿½ï¿½ï¿½ï¿½Ì–ï¿½ï¿½O
	 *</DL>
	 * 
	 */
	public String getRecorderName();
	
	/**
	 *[è‹±èª] <DL>
	 * Display type.
	 * @param index - MAKE_PLATE_SIMPLEX or MAKE_PLATE_DUPLEX
	 * @return Display type.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Display typeï¿½ï¿½Ô‚ğ•œ‹ï¿½ï¿½ï¿½ï¿½ï¿½B 
	 *@param index- MAKE_PLATE_SIMPLEX or MAKE_PLATE_DUPLEX
	 *@return Display type.
	 *</DL>
	 *
	 */
	public String getDisplayType(int index) throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Display CLz Menu
	 * @return whether display CLz Menu.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * CLzï¿½ï¿½ï¿½jï¿½ï¿½ï¿½[ï¿½ï¿½Ö‚ï¿½ï¿½Ì‘ï¿½ï¿½İ‚ï¿½Ô‚ğ•œ‹ï¿½
	 *@return CLzï¿½ï¿½ï¿½jï¿½ï¿½ï¿½[ï¿½ï¿½Ö‚ï¿½ï¿½Ì‘ï¿½ï¿½İ‚ï¿½Ô‚ï¿½
	 *</DL>
	 *
	 */
	public boolean isDisplayCLzMenu();
	

}
