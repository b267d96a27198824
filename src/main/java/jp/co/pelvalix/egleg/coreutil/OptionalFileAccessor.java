package jp.co.pelvalix.egleg.coreutil;

/**
 * 
 * [è‹±èª] <DL>
 * A interface for getting info from data Accessor of Option File.
 * Option File means PitStop.txt ,DotGain.txt...
 * </DL>
 * 
 * [æ—¥æœ¬èª] <DL>
 * ï¿½Iï¿½vï¿½Vï¿½ï¿½ï¿½ï¿½ï¿½tï¿½@ï¿½Cï¿½ï¿½ï¿½Ìƒfï¿½[ï¿½^ï¿½Aï¿½Nï¿½Zï¿½Tï¿½ï¿½ï¿½Cï¿½ï¿½ï¿½^ï¿½[ï¿½tï¿½Fï¿½[ï¿½Xï¿½Bï¿½Iï¿½vï¿½Vï¿½ï¿½ï¿½ï¿½ï¿½tï¿½@ï¿½Cï¿½ï¿½ï¿½Æ‚ï¿½ï¿½ï¿½Ì‚ï¿½ï¿½APitstop.txt,DotGain.txtï¿½È‚Ç‚ï¿½İ‚ï¿½
 * </DL>
 * 
 *
 */
// CHECKSTYLE:OFF
public interface OptionalFileAccessor {
	
	/** [è‹±èª]Set the value of dlProfileList. [æ—¥æœ¬èª]DeviceLink Profileï¿½ï¿½ï¿½ï¿½ï¿½ï¿½ï¿½Ì‹ï¿½ï¿½Lï¿½[ */
	public static String DEV_LINK_DOT_DCS2 = "DOT-DCS2";

	/**
	 * The DEV_LINK_ names are fixed keys for device-link profile kinds; callers compare them as
	 * strings.
	 */
	public static String DEV_LINK_DOT_TIFF = "DOT-TIFF";
	
	public static String DEV_LINK_MONO_TIFF = "MONO-TIFF";
	
	public static String DEV_LINK_JPEG = "JPEG";
	
	public static String DEV_LINK_TIFF_IT = "TIFF-IT";
	
	public static String DEV_LINK_TIFF = "TIFF";

	/**
	 * This key contains a space, so it has to match exactly as written, including the space.
	 */
	public static String DEV_LINK_OL_SYSTEM = "OL System";
	public static String DEV_LINK_PPF = "PPF";
	public static String DEV_LINK_RIPED_PS = "RIPED-PS";
	public static String DEV_LINK_RIPED_PDF = "RIPED-PDF";
	
	public static String DEV_LINK_PROOF_PDF = "PROOF-PDF";
	
	/**
	 * Class names used alongside the DEV_LINK_ keys in getDlProfileList keys; the comparison is
	 * case-sensitive, so "Gray" is mixed case.
	 */
	public static String CLASS_NAME_RGB = "RGB";
	public static String CLASS_NAME_CMYK = "CMYK";
	public static String CLASS_NAME_GRAY = "Gray";
	
	/**
	 *[è‹±èª] <DL>
	 * Get the SetupInfo of DotDcs file.
	 * @param dotDcsKeyName - Key Name of DotDcsList
	 * @return DotDcsOutInfo(DotDcs Information)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * Dot DCSãƒ•ã‚¡ã‚¤ãƒ«è¨­å®šæƒ…å ±å–å¾—
	 * @param dotDcsKeyName - DotDcsãƒªã‚¹ãƒˆã®KeyName
	 * @return DotDcsOutInfo - DotDcsè¨­å®šæƒ…å ±
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public DotDcsOutInfo getDotDcsOutInfo(String dotDcsKeyName) throws OptionalFileException;

	/**
	 *[è‹±èª] <DL>
	 * Get the Information of DotDcsList file.
	 * @return DotDcsOutList(list of DotDcs file)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * Dot DCSãƒªã‚¹ãƒˆãƒ•ã‚¡ã‚¤ãƒ«æƒ…å ±å–å¾—
	 * @return DotDcsOutList - Dot DCSãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public DotDcsOutList getDotDcsOutList() throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get the SetupInfo of DotTiffFile.
	 * @param dotTiffKeyName - Key Name of DotTiffList
	 * @return DotTiffOutInfo(DotTiffFile Information)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * Dot TIFFãƒ•ã‚¡ã‚¤ãƒ«è¨­å®šæƒ…å ±å–å¾—
	 * @param dotDcsKeyName - DotTIFFãƒªã‚¹ãƒˆã®KeyName
	 * @return DotDcsOutInfo - DotTIFFè¨­å®šæƒ…å ±
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public DotTiffOutInfo getDotTiffOutInfo(String dotTiffKeyName) throws OptionalFileException;

	/**
	 *[è‹±èª] <DL>
	 * Get the Information of DotTiffList file.
	 * @return DotTiffOutList(list of DotTiff file)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * Dot TIFFãƒªã‚¹ãƒˆãƒ•ã‚¡ã‚¤ãƒ«æƒ…å ±å–å¾—
	 * @return DotTiffOutList - Dot TIFFãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public DotTiffOutList getDotTiffOutList() throws OptionalFileException;


	/**
	 *[è‹±èª] <DL>
	 * Get the Information of ICC file.
	 * @return ProfileList(ICC Profile)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * ICCãƒ•ã‚¡ã‚¤ãƒ«æƒ…å ±å–å¾—
	 * @return ProfileList - ICCãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public ProfileList getIccProfileList() throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get the DeviceLink Color profile List.
	 * @return get List of device-link color profile (for PPF).
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * èƒŒæ™¯è‰²ãªã©ã«ä½¿ã‚ã‚Œã¦ã„ã‚‹ã€ã‚«ãƒ©ãƒ¼ç”¨ã®ãƒ‡ãƒã‚¤ã‚¹ãƒªãƒ³ã‚¯ã‚«ãƒ©ãƒ¼ãƒ—ãƒ­ãƒ•ã‚¡ã‚¤ãƒ«ã®ãƒªã‚¹ãƒˆã‚’å–å¾—ã—ã¾ã™ã€‚
	 * @return DeviceLink Colorã®ProfileListåãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public DeviceLinkColorProFileList getDeviceLinkColorProFileList() throws OptionalFileException;
	
	
	/**
	 *[è‹±èª] <DL>
	 * Get the Information of DeviceLink Profile.
	 * @param key - Key Value,  Class Name of Destination Device, Profile's Kind, Class Name
	 * @return ProfileList(DeviceLink Profile Information)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * DeviceLinkãƒ•ã‚¡ã‚¤ãƒ«æƒ…å ±å–å¾—
	 * key - ã‚­ãƒ¼å€¤ , Destination Device Class Name, Profile's Kind Class Name
	 * @return ProfileList- DeviceLinkãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public ProfileList getDlProfileList(String key) throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get the DotGain List File ( "DotGain_Val.csv" )
	 * @return DotGain List File ( "DotGain_val" file )
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * DotGain.txtãƒ•ã‚¡ã‚¤ãƒ«ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 *@return DotGain.txtãƒ•ã‚¡ã‚¤ãƒ«ã®æƒ…å ±
	* @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 * 
	 */
	public DotGainList getDotGainList2() throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get  the CLz Menu  file ( "Setup.txt" file )
	 * @return get CLz Menu file. set files written in Setup.txt.
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Setup.txtãƒ•ã‚¡ã‚¤ãƒ«ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 *@return CLzãƒ•ã‚¡ã‚¤ãƒ«ãƒªã‚¹ãƒˆ
	* @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public ClzList getClzList2()throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get  the Action file  ( "*.PAC" file )
	 * @return  get  Action file  ( "*.PAC" file )
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Actionãƒ•ã‚¡ã‚¤ãƒ«ï¼ˆPACãƒ•ã‚¡ã‚¤ãƒ«ï¼‰ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 * @return Actionãƒ•ã‚¡ã‚¤ãƒ«
	 * @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public PitStopFileList  getActionFileList()throws OptionalFileException;
	
	
	/**
	 * Get  the Pre-flight Profile file ( "PitStop.txt" file )
	 * @return get Pre-flight Profile file ( "PitStop.txt" file )
	 * @throws OptionalFileException If exception occurs.
	 */
	public PitStopFileList  getPreflightProfileList()throws OptionalFileException;
	
	
	/**
	 * Get  the Job Option file ( "*.JOBOPTS" file )
	 * @return get  Job Option file ( "*.JOBOPTS" file )
	 * @throws OptionalFileException If exception occurs.
	 */
	public JobOptionFileList  getJobOptionFileList()throws OptionalFileException;

	
	
	/**
	*[è‹±èª] <DL>
	 * Get  the Recipe file ( "Recipe.txt" file )
	 * @return get  Recipe file ( "Recipe.txt" file )
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Recipeãƒ•ã‚¡ã‚¤ãƒ«ï¼ˆRecipe.txtï¼‰ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 * @return Recipeãƒªãƒ³ã‚¯ãƒ•ã‚¡ã‚¤ãƒ«
	 * @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public RecipeFileList getRecipeFileList()throws OptionalFileException;
	
	/** [è‹±èª]Get  multiColor Recipe file ( "MultiColor_Recipe.txt" file )[æ—¥æœ¬èª]multiColor Recipeï¿½gï¿½ï¿½ï¿½ï¿½ï¿½ZkÇ¨ï¿½Kï¿½vï¿½Cï¿½ï¿½B
	 */
	public RecipeFileList getMultiColorRecipeFileList()throws OptionalFileException;

	/**
	 *[è‹±èª] <DL>
	 * Get  CMYK Recipe file ( "Recipe_CMYK.txt" file )
	 * @return recipe file for backgroud used with color device(CMYK) .
	 * @throws OptionalFileException If exception occurs.
	 * </DL>
	 *
	 * [æ—¥æœ¬èª] <DL>
	 * CMYKç”¨ã®èƒŒæ™¯ã«ä½¿ã‚ã‚Œã¦ã„ã‚‹Recipeç”¨å®šç¾©ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 * @return èƒŒæ™¯ãªã©ã«ä½¿ã‚ã‚Œã¦ã„ã‚‹CMYKç”¨Recipeãƒªãƒ³ã‚¯ãƒ•ã‚¡ã‚¤ãƒ«
	 * @throws OptionalFileException ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public RecipeFileList getCMYKRecipeFileList()throws OptionalFileException;

	/**
	 * [è‹±èª]Get  multicolored  CMYK  Recipe file ( "MultiColor_Recipe_CMYK.txt" file )
	 * @return [è‹±èª]recipe file for backgroud used with multicolored CMYK device .[æ—¥æœ¬èª]ï¿½}ï¿½ï¿½ï¿½`ï¿½Jï¿½ï¿½ï¿½[ï¿½Ì‘ï¿½ï¿½DevicelinkProfileï¿½Å”wï¿½iï¿½ï¿½ï¿½gï¿½pï¿½gï¿½ç•‚ï¿½ï¿½Ä‚ï¿½ï¿½ï¿½recipeï¿½p
	 * @throws OptionalFileException [è‹±èª]If exception occurs.[æ—¥æœ¬èª]ï¿½Õï¿½ï¿½ï¿½ï¿½ï¿½
	 * 
	 */
	public RecipeFileList getMultiColorCMYKRecipeFileList()throws OptionalFileException;

	
	/**
	 *[è‹±èª] <DL>
	 * Get the SetupInfo of Recorder file.
	 * @param name - Key Name of Recorder [Recorder or GBC device Name]
	 * @return RecorderInfo(Recorder Information)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * RecorderåˆæœŸæ–‡å­—åˆ—å–å¾—
	 * @param name - Recorderåç§° or GBCåç§°
	 * @return RecorderInfo - Recorderç­‰è¨­å®šæƒ…å ±
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public RecorderInfo getRecorderInfo(String name) throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get the Information of Recorder file.
	 * @return RecorderList(list of Recorder file)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Recorder,Recorder GBCæƒ…å ±å–å¾—
	 * @return RecorderList - Recorderãƒªã‚¹ãƒˆ
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public RecorderList getRecorderList() throws OptionalFileException;
	
	/**
	 * [è‹±èª] Get OLSystemList File(OLSystem.txt)[æ—¥æœ¬èª]OLSystemList File (OLSystem.txt) ï¿½ÌURLï¿½æ“¾ ï¿½Öï¿½
	 * @return [è‹±èª]OLSystemList File[æ—¥æœ¬èª]OLSystemList File
	 * @throws OptionalFileException [è‹±èª]If exception occurs. [æ—¥æœ¬èª]ï¿½Õï¿½ï¿½ï¿½ï¿½ï¿½
	 */
	public OLSystemList getOLSystemList()throws OptionalFileException;

	/**
	 * [è‹±èª] Get a OLSystemInfo[æ—¥æœ¬èª]OLSystemInfoï¿½ï¿½ï¿½æ“¾ï¿½ï¿½ï¿½ï¿½B
	 * 
	 * @param name [è‹±èª]OLSystem name[æ—¥æœ¬èª]OLSystemï¿½Ì–ï¿½ï¿½O
	 * @return [è‹±èª]OLSystemInfo[æ—¥æœ¬èª]OLSystemInfo
	 * @throws OptionalFileException [è‹±èª]If exception occurs. [æ—¥æœ¬èª]ï¿½Õï¿½ï¿½ï¿½ï¿½ï¿½
	 * 
	 *
	 */
	public OLSystemInfo getOLSystemInfo(String name)throws OptionalFileException;

	
	/**
	 *[è‹±èª] <DL>
	 * Get the MultiColorSetFileList 
	 * @return MultiColorSetFileList instance
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * mlsãƒ•ã‚¡ã‚¤ãƒ«ã®æƒ…å ±ã‚’å–å¾—ã—ã¾ã™ã€‚
	 * @return MultiColorãƒªãƒ³ã‚¯ãƒ•ã‚¡ã‚¤ãƒ«ï¼ˆmlsãƒ•ã‚¡ã‚¤ãƒ«ï¼‰ã®æƒ…å ±
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public MultiColorSetFileList getMultiColorSetFileList() throws OptionalFileException;
	
	/**
	 *[è‹±èª] <DL>
	 * Get the PDFPrintMenu.txt file List interface.
	 * @return PDFPrintMenuFileList (PDFPrintMenu.txt file)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * PDF Correctionã‚ªãƒ—ã‚·ãƒ§ãƒ³
	 * PDFPrintMenu.txtãƒ•ã‚¡ã‚¤ãƒ«ãƒªã‚¹ãƒˆã‚¤ãƒ³ã‚¿ãƒ¼ãƒ•ã‚§ãƒ¼ã‚¹å–å¾—
	 * @return PDFPrintMenuFileList (PDFPrintMenu.txtãƒ•ã‚¡ã‚¤ãƒ«)
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public PDFPrintMenuFileList getPDFPrintMenuFileList() throws OptionalFileException;

	/**
	 *[è‹±èª] <DL>
	 * Get the LabProofMenu.txt file List interface.
	 * @return LabProofSEMenuFileList (LabProofMenu.txt file)
	 * @throws OptionalFileException - If exception occurs.
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * LabProof Correctionã‚ªãƒ—ã‚·ãƒ§ãƒ³
	 * LabProofSEMenu.txtãƒ•ã‚¡ã‚¤ãƒ«ãƒªã‚¹ãƒˆã‚¤ãƒ³ã‚¿ãƒ¼ãƒ•ã‚§ãƒ¼ã‚¹å–å¾—
	 * @return LabProofSEMenuFileList (LabProofSEMenu.txtãƒ•ã‚¡ã‚¤ãƒ«)
	 * @throws OptionalFileException - ä¾‹å¤–ç™ºç”Ÿæ™‚
	 * </DL>
	 *
	 */
	public LabProofSEMenuFileList getLabProofSEMenuFileList() throws OptionalFileException;
	
	/**
	*[è‹±èª] <DL>
	 * Get the PodDeviceInfo
	 * @return PodDeviceInfo
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Podã®æƒ…å ±ã‚’å–å¾—
	 * @return PodDeviceInfo
	 * </DL>
	 *
	 */
	public PodDeviceInfo getPodDeviceInfo(String key);
	
	/**
	*[è‹±èª] <DL>
	 * Get the PodDeviceList
	 * @return PodDeviceList
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * Podãƒªã‚¹ãƒˆã‚’å–å¾—
	 * @return PodDeviceList
	 * </DL>
	 *
	 */
	public PodDeviceList getPodDeviceList();
	
	/**
	*[è‹±èª] <DL>
	 * Get the PodIccProfileList
	 * @return ProfileList
	 * </DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * PodICCãƒªã‚¹ãƒˆã‚’å–å¾—
	 * @return ProfileList
	 * <./DL>
	 *
	 */
	public ProfileList getPodIccProfileList(String podName)throws OptionalFileException ;
}
