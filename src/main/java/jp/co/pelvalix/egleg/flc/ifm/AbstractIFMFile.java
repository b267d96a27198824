package jp.co.pelvalix.egleg.flc.ifm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * An abstract class providing common feature about below classes.
 */

abstract class AbstractIFMFile {
	// public members
	public static final String CLASS = "AbstractIFMFile";

	/**
	 * File type codes. decideFileType() only replaces TYPE_UNKNOWN, so a type the parent set on a
	 * child before parse() is kept.
	 */
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_DOTTIFF = 1;
	public static final int TYPE_MASTER = 2;
	public static final int TYPE_LIST = 3;

	/**
	 * Bit flags combined in mFileAttributes and tested with a mask, so one file can carry several
	 * of them at once.
	 */
	public static final int FILE_ATTRIBUTE_THROWN          = 0x01;
	public static final int FILE_ATTRIBUTE_REGISTERED      = 0x02;
	public static final int FILE_ATTRIBUTE_REFERED         = 0x04;
	public static final int FILE_ATTRIBUTE_INTERNALLYCREATED = 0x08;

	/** Default color name. */
	public static final String DEFAULT_COLOR_NAME     = "-";
	/** Default color nick name. */
	public static final String DEFAULT_COLOR_NICKNAME = "-";

	/** File input mode is copy. (in case of list files) */
	public static final int LIST_INPUT_MODE_COPY   = 1;
	/** File input mode is move. (in case of list files) */
	public static final int LIST_INPUT_MODE_MOVE   = 2;
	/** File input mode is direct. (in case of list files) */
	public static final int LIST_INPUT_MODE_DIRECT = 3;

	/** After the one job ends, the actually-imported dotTIFF files will be removed. */
	public static final int LIST_END_MODE_DELETE = 1;
	/** After the one job ends, the actually-imported dotTIFF files will be kept. */
	public static final int LIST_END_MODE_KEEP   = 2;
	/** After the one job ends, the actually-imported dotTIFF files will be moved to the file path 'File'. */
	public static final int LIST_END_MODE_MOVE   = 3;
	/** After the one job ends, the actually-imported dotTIFF files will copied to the file path 'File'. */
	public static final int LIST_END_MODE_COPY   = 4;

	/** File name of template file */
	public static final String FILENAME_OF_TEMPLATE = ".template";
	/** File name of property file */
	public static final String FILENAME_OF_PROPERTY = ".property";
	/** File name of ticket file */
	public static final String FILENAME_OF_TICKET   = ".ticket";

	// protected members (these value can access by this package's class)
	/** File type */
	protected int mFileType  = TYPE_UNKNOWN;
	/** Original file path of this instance. */
	protected String mOrigPath = null;

	/** File name of this instance.*/
	protected String mFileName = null;
	/** Base name of this instance */
	protected String mBaseName = null;
	/** Compare character part */
	protected String mCompareCharPart = null;
	/* File Attributes */
	protected int mFileAttributes = 0x00;
	/** Pixel size. (X) */
	protected int mPixelX = 0;
	/** Pixel size. (Y) */
	protected int mPixelY = 0;
	/** Resolution. (X) */
	protected double mResoX = 0.0d;
	/** Resolution. (Y) */
	protected double mResoY = 0.0d;
	/** Color name of this page. */
	protected String mColorName = DEFAULT_COLOR_NAME;
	/** Color nickname of this page. */
	protected String mColorNickName = DEFAULT_COLOR_NICKNAME;
	/** CMYK order. */
	protected int mOutputOrder = -1;

	/** In case of list files, this value is described the input mode.
	 *  This mode concerns about other Descandants' file-(copy/move).
	 *  (LIST_INPUT_MODE_COPY,LIST_INPUT_MODE_MOVE,LIST_INPUT_MODE_DIRECT) */
	protected int  mListInputMode  = LIST_INPUT_MODE_COPY;
	/** In case of list files, this value is described the end mode.
	 *  This mode concerns about only Child's file-(copy/move)
	 *  delete/keep/move/copy.
	 *  (LIST_END_MODE_DELETE,LIST_END_MODE_KEEP,LIST_END_MODE_MOVE,LIST_END_MODE_COPY)*/
	protected int  mListEndMode    = LIST_END_MODE_DELETE;
	/** In case of list files, this value pointing the resolved move/copy path.
	 *  (mListEndMode == LIST_END_MODE_MOVE || mListEndMode == LIST_END_MODE_COPY) */
	protected File mListEndParams  = null;

	/** Child list (value type is 'AbstractIFMFile') */
	protected List mChildList = new LinkedList();

	/** Requested date time */
	protected Date mRequestedDateTime = null;
	/** Completed date time */
	protected Date mCompletedDateTime = null;

	// private members
	private final String tiffAnalyze = "bin/ifmTiffAnalyze.exe";

	// Injection Methods
	/** Creates an IFMFile object of child. */
	protected abstract AbstractIFMFile createChildIFMFile(String name, AbstractIFMFile parent, String path);
	/** Creates an IFMFile object of bound. */
	protected abstract AbstractIFMFile createBoundIFMFile(AbstractIFMFile[] descandants);

	// Public accessors
	/** Retrieves the file type.*/
	public int getFileType() {
		return mFileType;
	}
	/** Retrieves the original path.*/
	public String getOriginalPath() {
		return mOrigPath;
	}
	/** Retrieves the file name.*/
	public String getFileName() {
		return mFileName;
	}
	/** Retrieves the page-name part which contains the master's prefix name.*/
	public String getBaseName() {
		return mBaseName;
	}
	/** Retrieves the x-pixel size. */
	public int getPixelX() {
		return mPixelX;
	}
	/** Retrieves the y-pixel size. */
	public int getPixelY() {
		return mPixelY;
	}
	/** Retrieves the x-resolution. */
	public double getResolutionX() {
		return mResoX;
	}
	/** Retrieves the y-resolution. */
	public double getResolutionY() {
		return mResoY;
	}
	/** Retrieves the color name. */
	public String getColorName() {
		return mColorName;
	}
	/** Retrieves the color nick name. */
	public String getColorNickName() {
		return mColorNickName;
	}
	/** Retrieves the CMYK order. */
	public int getOutputOrder() {
		return mOutputOrder;
	}
	/** Retrieves the list input mode. */
	public int getListInputMode() {
		return mListInputMode;
	}
	/** Retrieves the list end mode.*/
	public int getListEndMode() {
		return mListEndMode;
	}
	/** Retrieves the true/false as a dotTIFF that is thrown from a list file. */
	public boolean isThrownFile() {
		return ((mFileAttributes & FILE_ATTRIBUTE_THROWN) != 0x00);
	}
	/** Retrieves the true/false as like created contents by a user interface. */
	public boolean isInternallyCreated() {
		return ((mFileAttributes & FILE_ATTRIBUTE_INTERNALLYCREATED) != 0x00);
	}
	/** Sets the original path. */
	public void setOriginalPath(String path) {
		mOrigPath = path;
	}
	/** Get all descandant list.
	 *  In other words, this method will retrieve the all childs and childs-childs and ...
	 *  @param notIncludeThisInstance
	 *         If TRUE, retrieved list will NOT include this instance.
	 */
	public List getDescandantList(boolean notIncludeThisInstance) {
		AbstractIFMFile ifmFile;

		List retList = new LinkedList();
		if(notIncludeThisInstance == false) {
			retList.add(this);
		}
		// Locks the child list while walking it. Each child then locks its own list, so the result
		// is this file followed by its children depth-first.
		synchronized(mChildList) {
			for(Iterator it = mChildList.iterator(); it.hasNext();) {
				ifmFile = (AbstractIFMFile)it.next();
				retList.addAll(ifmFile.getDescandantList(false));
			}
		}
		return retList;
	}

	/** Gets the requested date time of this job. */
	public Date getRequestedDateTime() {
		return mRequestedDateTime;
	}
	/** Gets the completed date time of this job. */
	public Date getCompletedDateTime() {
		return mCompletedDateTime;
	}

	/**
	 * Stamps the current time. Both stamps stay null until their reset method is called.
	 */
	void resetRequestedDateTime() {
		mRequestedDateTime = Calendar.getInstance().getTime();
	}
	void resetCompletedDateTime() {
		mCompletedDateTime = Calendar.getInstance().getTime();
	}

	// Protected (package) methods
	/** Get the bound master file name. */
	String getBoundMasterFileName() {
		// A divide char at index 0, or decomposition not yet run, leaves mBaseName null, which
		// gives "NoTitle.master".
		final String MASTER_SUFFIX = ".master";
		// If the base name is null,
		// bound file name will be "NoTitle.master"
		if(mBaseName == null) {
			return "NoTitle" + MASTER_SUFFIX;
		} else {
			return mBaseName + MASTER_SUFFIX;
		}
	}

	/** This method subdivides the file name into
	 *  'BaseName' and 'Compare Character' part.
	 *  @param setting - contains some recoginse parameters.
	 */
	void decomposeFileName(HotFolderSetting setting) {

		mBaseName = null;
		mCompareCharPart = null;

		String fileName = null;
		final String strTiff = ".tiff";
		final String strTif  = ".tif";

		// The extension match ignores case. A name that is only the extension, such as ".tif",
		// leaves fileName null.
		String fileNameLower = mFileName.toLowerCase();
		if(fileNameLower.endsWith(strTif)) {
			if(mFileName.length() > (strTif.length())) {
				fileName = mFileName.substring(0, mFileName.length() - strTif.length());
			}
		} else if(fileNameLower.endsWith(strTiff)) {
			if(mFileName.length() > (strTiff.length())) {
				fileName = mFileName.substring(0, mFileName.length() - strTiff.length());
			}
		} else {
			fileName = mFileName;
		}

		// With plate recognition off, the whole stem is the base name and the compare part is "",
		// not null.
		if(setting.getPlateRecogniseStatus() == false) {

			mBaseName = fileName;
			mCompareCharPart = "";

		} else {

			int primaryCursor  = -1;
			int boundEndCursor = fileName.length();
			int boundTopCursor = boundEndCursor;

			if(fileName != null && fileName.length() > 0) {
				// Acquire paramteres from hotFolderSetting.
				char   cDivide        = setting.getDivideChar();
				char   cDivideUpper   = Character.toUpperCase(cDivide);
				char   cDivideLower   = Character.toLowerCase(cDivide);
				char   cTerminate     = setting.getTerminateChar();
				char   cTerminUpper   = Character.toUpperCase(cTerminate);
				char   cTerminLower   = Character.toLowerCase(cTerminate);

				// Scans right to left and stops at the last divide char; divide and terminate
				// chars match ignoring case. A terminate char moves both cursors onto itself, so
				// only text before it counts. Any other non-space char pulls the top cursor left,
				// so spaces between the divide char and the text are dropped. With divide '_' and
				// terminate '#', "page_Cy#1" gives base "page" and compare "Cy".
				for(primaryCursor = fileName.length() - 1; primaryCursor >= 0; primaryCursor--) {

					char cSwap         = fileName.charAt(primaryCursor);
					char cSwapUpper    = Character.toUpperCase(cSwap);
					char cSwapLower    = Character.toLowerCase(cSwap);

					if(cDivide == cSwap || cDivideUpper == cSwapUpper || cDivideLower == cSwapLower) {
						break;
					}
					else if(cTerminate == cSwap || cTerminUpper == cSwapUpper || cTerminLower == cSwapLower) {

						boundTopCursor = boundEndCursor = primaryCursor;

					} else if(cSwap != ' ') {

						boundTopCursor = primaryCursor;

					}
				}
			}

			// primaryCursor is -1 when no divide char was found or the name is empty.
			if(primaryCursor >= 0) {	// i.e. strategy contains the divide char

				// A divide char at index 0 leaves the base name null.
				if(primaryCursor > 0) {
					mBaseName = fileName.substring(0, primaryCursor);
				}
				// An empty span, as in "page_" or "page_#x", leaves the compare part null.
				if(boundEndCursor - boundTopCursor > 0) {
					mCompareCharPart = fileName.substring(boundTopCursor, boundEndCursor);
				}

			} else {	// If there is no divide character, then all file name is the base name.

				mBaseName = fileName;

			}
		}
	}

	/** Decides the color name, nick name and order from the compare character part. */
	void decideColorName(HotFolderSetting setting) throws IFMDecisionOfColorNameFailedException {

		decomposeFileName(setting);

		if(setting.getPlateRecogniseStatus() == true) {

			// Mode 3 rejects unknown or missing colors. Mode 2 registers a new color and takes its
			// order. Any other mode uses the compare part with a new code and leaves mOutputOrder
			// unchanged.
			int noDetective = setting.getNoDetectiveCondition();

			if(mCompareCharPart != null) {

				HotFolderSetting.ColorSetting colorSetting = setting.getColorSetting(mCompareCharPart);

				if(colorSetting != null) {

					mColorName     = colorSetting.getColorName();
					mColorNickName = colorSetting.getColorCode();
					mOutputOrder  = colorSetting.getOrder();

				} else if(noDetective == HotFolderSetting.NO_DETECTIVE_CONDITION_ERROR) {

					throw new IFMDecisionOfColorNameFailedException(IFMDecisionOfColorNameFailedException.CAUSECODE_NOT_FOUND_COLOR_SETTING);

				} else {

					String colorCode = setting.getNewColorCode();
					// A null from getNewColorCode() fails the decision in every mode.
					if(colorCode == null) {
						throw new IFMDecisionOfColorNameFailedException(IFMDecisionOfColorNameFailedException.CAUSECODE_USE_ALL_COLOR_CODES);
					}
					mColorName     = mCompareCharPart;
					mColorNickName = colorCode;

					if(noDetective == HotFolderSetting.NO_DETECTIVE_CONDITION_OUTPUTWADD) {
						HotFolderSetting.ColorSetting newSetting = 
							setting.addColorSetting(mCompareCharPart, mCompareCharPart, colorCode);
						mOutputOrder = newSetting.getOrder();
					}

				}

			} else if(noDetective == HotFolderSetting.NO_DETECTIVE_CONDITION_ERROR) {

				throw new IFMDecisionOfColorNameFailedException(IFMDecisionOfColorNameFailedException.CAUSECODE_FAILED_TO_EXTRACT_COLOR_NAME_IDENTIFIER);

			} else {

				// A missing compare part falls back to the "-" defaults outside mode 3.
				// mOutputOrder is not touched here.
				mColorName     = DEFAULT_COLOR_NAME;
				mColorNickName = DEFAULT_COLOR_NICKNAME;

			}

		} else {

			mColorName     = DEFAULT_COLOR_NAME;
			mColorNickName = DEFAULT_COLOR_NICKNAME;

		}
	}

	/** Judge if the specified file is a dotTIFF, master or list.
	 *  In case of dotTIFF and master, only check the extension....
	 *  and the file existence is owned by a parse() method.
	 */
	void decideFileType() {

		// Matching ignores case. Any name that is not ".list" or ".master" is treated as a
		// dotTIFF.
		String fName = mFileName.toLowerCase();

		if(mFileType == TYPE_UNKNOWN) {
			if( fName.endsWith(".list"  )) {
				mFileType = TYPE_LIST;
			} else if( fName.endsWith(".master")) {
				mFileType = TYPE_MASTER;
			} else {
				mFileType = TYPE_DOTTIFF;
			}
		}
	}

	/** Default parsing method.
	 *  Decides the file type and calls the detailed parser for it.
	 *  The detailed parsers can be overridden.
	 */
	void parse() throws IFMParsingFailedException {

		try {
			decideFileType();

			// The existence check runs after the type is decided. A missing file always fails with
			// code 1, whatever its type.
			File 	file         = new File(getOriginalPath());
			if( !file.exists() ) {
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_FILE_NOT_FOUND);
			}

			switch(mFileType) {
			case TYPE_DOTTIFF :
				parseDotTiffFile();
				break;

			case TYPE_MASTER :
				parseMasterFile();
				break;

			case TYPE_LIST :
				parseListFile();
				break;

			default :
				break;
			}


		} catch(IFMParsingFailedException ex) {

			String name = null;
			// Files thrown from a list file are reported by file name, others by full path. A
			// child's failure passes through its parent's parse(), so each level it crosses adds
			// its own name.
			if(isThrownFile() == true) {
				name = mFileName;
			} else {
				name = getOriginalPath();
			}
			if(name != null) {
				ex.addFileInfo(name);
			}
			throw ex;
		}
	}

	/** Parsing list file.
	 * @exception  IFMParsingFailedException Parsing list fails.
	 */
	protected void parseListFile() throws IFMParsingFailedException {

		try{
			ListFile flcFile = new ListFile( getOriginalPath() );
			// If none of the modes is set, the input mode keeps its COPY default.
			if( flcFile.isCopyMode() == true ) {
				mListInputMode = LIST_INPUT_MODE_COPY;
			} else if( flcFile.isMoveMode() == true ) {
				mListInputMode = LIST_INPUT_MODE_MOVE;
			} else if( flcFile.isDirectMode() == true ) {
				mListInputMode = LIST_INPUT_MODE_DIRECT;
			}

			if( flcFile.isEndDeleteMode() == true ){
				mListEndMode = LIST_END_MODE_DELETE;
			} else if( flcFile.isEndKeepMode() == true ) {
				// A copy path wins over a move path. If neither is given, the end mode stays at
				// the DELETE default and mListEndParams ends null.
				mListEndMode = LIST_END_MODE_KEEP;
			} else {
			// A copy command is prior to a move command...
			// The initialize value of 'mListEndParams' is 'null'.
				mListEndParams = flcFile.getEndCopyPath();
				if(mListEndParams != null) {
					mListEndMode = LIST_END_MODE_COPY;
				} else {
					mListEndParams = flcFile.getEndMovePath();
					if( mListEndParams != null) {
						mListEndMode = LIST_END_MODE_MOVE;
					}
				}
			}

			List childNames = flcFile.getFileList();
			AbstractIFMFile childFile;
			if( childNames.size() <= 0 ) {
				// no child file.
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_FILE_NO_CONTENTS);
			}

			boolean hasIgnoredFiles = false;
			for( Iterator it = childNames.iterator(); it.hasNext();) {

				File child = (File)it.next();
				// Paths containing '\u001a' are skipped.
				if(child.getPath().indexOf('\u001a') >= 0) {
					continue;
				}

				// Relative child paths fail the whole list with code 7. Children added before this
				// point stay in mChildList.
				if( child.isAbsolute() == false ) {
					hasIgnoredFiles = true;
					throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_LIST_FORMAT_ERROR);
				}

				childFile = this.createChildIFMFile(child.getName(), this, child.getAbsolutePath() );
				// Every list entry is parsed as a master, whatever its extension.
				childFile.mFileType = TYPE_MASTER;

				// A child that fails to parse throws out of this loop, so later entries are not
				// read.
				childFile.parse();
				synchronized(mChildList) {
					mChildList.add(childFile);
				}
			}
			if(hasIgnoredFiles == true)
			{
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_LIST_FORMAT_ERROR);
			}
		} catch( IOException ioe) {

			throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_IOERROR);

		}
	}

	/** Parsing master file.
	 * @exception  IFMParsingFailedException Parsing master fails.
	 */
	protected void parseMasterFile() throws IFMParsingFailedException {

		try{
			// Child names in a master are resolved against the master's own directory.
			File basePath   = new File(getOriginalPath()).getParentFile();
			MasterFile2	masterFile = 
				new MasterFile2(new File(getOriginalPath()));
			// A non-numeric size or resolution throws NumberFormatException, which is unchecked
			// and is not mapped to IFMParsingFailedException here.
			mPixelX = Integer.parseInt(masterFile.getPixelX());
			mPixelY = Integer.parseInt(masterFile.getPixelY());
			mResoX = Double.parseDouble(masterFile.getResoX());
			mResoY = Double.parseDouble(masterFile.getResoY());
			String[] childNames = masterFile.getFileNames();
			if( childNames.length <= 0 ) {
				// no child file.
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_FILE_NO_CONTENTS);
			}

			for(int inc = 0;inc < childNames.length; inc++) {
				String tiffPath = new File(basePath, childNames[inc]).getAbsolutePath();
				AbstractIFMFile childFile = this.createChildIFMFile(
					childNames[inc],
					this,
					tiffPath
				);
				// Master children are forced to dotTIFF, so they go through the analyzer.
				childFile.mFileType = TYPE_DOTTIFF;
				childFile.parse();

				// A null color name keeps the child's current one. The nick name is always
				// overwritten, even with null.
				String colorName = masterFile.getColorName(childNames[inc]);
				if(colorName != null) {
					childFile.mColorName = colorName;
				}
				childFile.mColorNickName = masterFile.getColorNickName(childNames[inc]);
				synchronized(mChildList) {
					mChildList.add(childFile);
				}
			}

			// Every child must have the same pixel size and resolution as the master.
			synchronized(mChildList) {
				for(Iterator it = mChildList.iterator(); it.hasNext();) {

					AbstractIFMFile child = (AbstractIFMFile)it.next();
					// Children with any size or resolution not above zero skip the comparison.
					if(child.mPixelX > 0 && child.mPixelY > 0 && child.mResoX > 0.0 && child.mResoY > 0.0) {
						double defX = Math.abs(mResoX - child.mResoX);
						double defY = Math.abs(mResoY - child.mResoY);

						// allowable resolution difference
						double allowableX = Math.max(0.0005, Math.max(mResoX, child.mResoX) / (0x200000));	// 2^21
						double allowableY = Math.max(0.0005, Math.max(mResoY, child.mResoY) / (0x200000));

						if(mPixelX != child.mPixelX || mPixelY != child.mPixelY || defX > allowableX || defY > allowableY) {
							throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_IMAGESIZE_INCONSIST);
						}
					}
				}
			}
		} catch( IOException ioe) {
			String msg = ioe.getMessage();
			// An IOException whose message starts with "Format Error" maps to code 4; any other
			// maps to code 2.
			if(msg != null && msg.startsWith("Format Error")) {
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_MASTER_FORMAT_ERROR);
			} else {
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_IOERROR);
			}
		}
	}

	private final String stdStreamEncoding = "UTF-8";
	private final String strImageWidth      = "ImageWidth: ";
	private final String strImageLength     = "ImageLength: ";
	private final String strXResolution     = "XResolution: ";
	private final String strYResolution     = "YResolution: ";
	private final String strResolutionUnit  = "ResolutionUnit: ";

	/** Parsing dotTIFF file.
	 * @exception  IFMParsingFailedException Parsing dotTIFF fails.
	 */
	protected void parseDotTiffFile() throws IFMParsingFailedException {

		Runtime runtime = Runtime.getRuntime();

		Process process = null;
		OutputStream procOut = null;
		InputStream procIn   = null;
		InputStream procErr  = null;

		BufferedWriter 	bwOut   = null;
		BufferedReader 	brIn    = null;
		Thread errDrainer = null;

		try{

			File exeFile = new File(FlcConfigMap.getSystemDir(), tiffAnalyze);
			if(!exeFile.exists()) {
				LoggerHolder.getLogger().verbose(new LogMessage(
					exeFile.getAbsolutePath() + " does not exist.",
					"parseDotTiffFile()",
					CLASS));
				throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_ILLEGAL_DOTTIFF);
			}

			// The "-" argument goes with sending the path on standard input. The path is ended by
			// a NUL char and flushed through every layer before any output is read.
			process = runtime.exec( new String[]  { exeFile.getAbsolutePath(), "-" });

			final InputStream errStream = process.getErrorStream();
			errDrainer = new Thread() {
				public void run() {
					try {
						BufferedReader brErrIn = new BufferedReader(new InputStreamReader(errStream, stdStreamEncoding));
						String errLine = null;
						while( (errLine=brErrIn.readLine()) != null) {
							LoggerHolder.getLogger().verbose(new LogMessage(
								errLine,
								"parseDotTiffFile()",
								CLASS));
						}
					} catch(IOException ioe) {
						ioe.printStackTrace();
					}
				}
			};
			errDrainer.setDaemon(true);
			errDrainer.start();

			procOut = process.getOutputStream();
			OutputStreamWriter sw = new OutputStreamWriter(procOut, stdStreamEncoding);
			bwOut  = new BufferedWriter(sw);
			bwOut.write(getOriginalPath());
			bwOut.write(0);
			bwOut.flush();
			sw.flush();
			procOut.flush();

			procIn  = process.getInputStream();
			InputStreamReader isR = new InputStreamReader(procIn, stdStreamEncoding);
			brIn    = new BufferedReader(isR);

			// The unit defaults to 2 when the analyzer prints no ResolutionUnit line.
			int resoUnit = 2;

			String line = null;
			// Standard output is read to its end while standard error is drained on its own thread.
			while( (line=brIn.readLine()) != null ) {
				if(line.startsWith(strImageWidth) == true) {
					mPixelX = Integer.parseInt( line.substring(strImageWidth.length()) );
				} else if(line.startsWith(strImageLength) == true) {
					mPixelY = Integer.parseInt( line.substring(strImageLength.length()) );
				} else if(line.startsWith(strXResolution) == true) {
					mResoX = Double.parseDouble( line.substring(strXResolution.length()) );
				} else if(line.startsWith(strYResolution) == true) {
					mResoY = Double.parseDouble( line.substring(strYResolution.length()) );
				} else if( line.startsWith(strResolutionUnit) == true) {
					// Number format errors here are RuntimeExceptions and map to code 6.
					resoUnit = Integer.parseInt( line.substring(strResolutionUnit.length()) );
				} else {
				// for debug log
				LoggerHolder.getLogger().verbose(new LogMessage(
					"Unknown Line: " + line + ", ",
					"parseDotTiffFile()",
					CLASS));
				}
			}

			// Resolution unit 3 is per centimeter; convert it to per inch.
			if(resoUnit == 3) {
				// Example: 100 per centimeter becomes 254 per inch.
				mResoX = mResoX * 2.54d;
				mResoY = mResoY * 2.54d;
			}

		} catch(IOException ioe) {

			ioe.printStackTrace();
			throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_IOERROR);

		} catch(RuntimeException re) {

			re.printStackTrace();
			throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_ILLEGAL_DOTTIFF);

		} finally {

			try{
				if( procOut != null ) {
					procOut.close();
					procOut = null;
				}
			} catch( IOException ioe) {
				ioe.printStackTrace();
			}
			try {
				if( procIn != null ) {
					procIn.close();
					procIn = null;
				}
			} catch( IOException ioe) {
				ioe.printStackTrace();
			}
		}
		// Wait until the drainer thread has logged what the analyzer wrote to standard error.
		try{
			// Standard error is drained on its own thread while the other streams are handled, and
			// is waited for here before the stream is closed. Errors while reading it are only
			// printed.
			if(process != null) {
				if(errDrainer != null) {
					errDrainer.join();
				}
				procErr  = process.getErrorStream();
			}
		} catch(Exception ioe) {
			ioe.printStackTrace();
		} finally {
			if(procErr != null) {
				try { procErr.close(); } catch(IOException ioe) { ioe.printStackTrace(); }
				procErr = null;
			}
		}

		// The fields start at zero, so an analyzer that printed no size or resolution lines fails
		// here with code 6.
		if( mPixelX <= 0 || mPixelY <= 0 || mResoX <= 0 || mResoY <= 0) {
			throw new IFMParsingFailedException(IFMParsingFailedException.CAUSECODE_ILLEGAL_DOTTIFF);
		}
	}

}
