package jp.co.pelvalix.egleg.coreutil;

/**
 * 
 * [è‹±èª] <DL>
 * Information for list of OL System
 * </DL>
 * 
 * [æ—¥æœ¬èª] <DL>
 * OLSystemï¿½Ìƒï¿½ï¿½Xï¿½gï¿½æ“¾
 * </DL>
 * 
 *
 */
// CHECKSTYLE:OFF
public interface OLSystemList {

	/**
	 *[è‹±èª] <DL>
	 * The list of OL System.
	 * </DL>
	 * 
	 *[æ—¥æœ¬èª] <DL>
	 * Ol Systemï¿½ÌƒXï¿½gï¿½æ“¾
	 * </DL>
	 * 
	 * @return list of OL System names
	 * 
	 *
	 */
	public String[] getOLSystemList();
	
	/**
	 * 
	 *[è‹±èª] <DL>
	 * Get the SetupInfo of OL System.
	 * </DL>
	 * 
	 *[æ—¥æœ¬èª] <DL>
	 * OLSystem.txtï¿½ï¿½ï¿½ï¿½èï¿½{ï¿½ï¿½æ“¾(ï¿½æ”§ï¿½pï¿½ï¿½ï¿½j
	 * </DL>
	 * 
	 * @param olKeyName [è‹±èª]Key Name of OL System list[æ—¥æœ¬èª]OL Systemï¿½Ìƒï¿½ï¿½Xï¿½gï¿½ÌƒLï¿½[
	 * @return [è‹±èª]Information of OL System [æ—¥æœ¬èª]OL Systemï¿½Ìî•ï¿½
	 * @throws OptionalFileException [è‹±èª]If exception occurs. [æ—¥æœ¬èª]ï¿½Õï¿½ï¿½ï¿½ï¿½ï¿½
	 * 
	 *
	 */
	public OLSystemInfo getOLSystemInfo(String olKeyName) throws OptionalFileException;


}
