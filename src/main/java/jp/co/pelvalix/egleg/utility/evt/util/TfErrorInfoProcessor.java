package jp.co.pelvalix.egleg.utility.evt.util;

import java.io.File;
import java.util.Arrays;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class TfErrorInfoProcessor implements ErrorInfo {

	/** Class name */
	private static final String CNAME = "TfErrorInfoProcessor";

	/** Fixed value of error file type */
	public static final String TF_ERR_FILE_TYPE = "TF_TYPE";

	// for Server-Side

	/** Member for Server-Side Batch Processing */
	private String mErrorFileName = null;

	private String mModuleName = null;

	/** An instance of ErrorFileParser */
	private ErrorFileParser mErrorFileParser = null;

	/** Member for Client-Side */
	private int mLocalErrorCode = 0;

	private String[] mAdditionalStr = new String[0];

	/** Member for both */
	private String mMessage = null;
	private String mOther = null;

	/** Place errorFile exists */
	private File mDirPath = null;
	/** Tags of Bypass report */
	private static final String BYPASS_START_TAG   = "[(REPORT)]";
	private static final String BYPASS_END_TAG     = "[/(REPORT)]";

	private static final String PERCENT_F = "%f";
	private static final String PERCENT_S = "%s";

	/**
	 * Return an instance of TfErrorInfoProcessor
	 *
	 * @param errorFile
	 *            A file should be parsed
	 * @param localErrorCodeStr
	 *            Error number string
	 * @param moduleName
	 *            Module name
	 * @param additionalStr
	 *            Additional message string(s)
	 * @throws Exception
	 */
	public static TfErrorInfoProcessor getServerErrorInfo(File errorFile,
			String localErrorCodeStr,
			String moduleName,
			String[] additionalStr)
	throws Exception
	{
		return new TfErrorInfoProcessor(errorFile, localErrorCodeStr, moduleName, additionalStr);
	}

	/**
	 * Return an instance of TfErrorInfoProcessor
	 *
	 * @param errorFile
	 *            A file should be parsed
	 * @param localErrorCodeStr
	 *            Error number string
	 * @param moduleName
	 *            Module name
	 * @throws Exception
	 */
    public static TfErrorInfoProcessor getServerErrorInfo(
            File errorFile, String localErrorCodeStr, String moduleName)
            throws Exception {
        return new TfErrorInfoProcessor(
                errorFile, localErrorCodeStr, moduleName,
                null);
    }

	/**
	 * Constructor for Server Side
	 *
	 * @param errorFile
	 *            A file should be parsed
	 * @param localErrorCodeStr
	 *            Error number string
	 * @param moduleName
	 *            Module name
	 * @param additionalStr
	 *            Additional message string(s)
	 * @throws Exception
	 */
    protected TfErrorInfoProcessor(
			File errorFile,
			String localErrorCodeStr,
			String moduleName,
			String[] additionalStr)
	throws Exception
	{
		// This line is outside the try, so a null errorFile fails before any logging or wrapping.
		mDirPath = errorFile.getParentFile();
		try {
			mErrorFileName = errorFile.getName();
			mLocalErrorCode = Integer.parseInt(localErrorCodeStr);
			mModuleName = moduleName;
			mErrorFileParser = ErrorFileParser.getServerErrorFileInfo(errorFile, mLocalErrorCode);

			// Set AdditionalMessage
			if (additionalStr == null) {
				mAdditionalStr = new String[0];
			} else {
				mAdditionalStr = additionalStr;
			}

			// Set Message and Other
			parseMessageAndOther(
					Arrays.asList(mAdditionalStr)
						.toArray(new String[0]));

		} catch (NumberFormatException nfe) {
			LoggerHolder.getLogger().error(new LogMessage(
					"ErrorFile=" + errorFile + " Code=" + localErrorCodeStr
					+ " ModuleName=" + moduleName + " AdditionalStr=" + additionalStr
					, CNAME
					, "TfErrorInfoProcessor"));
			// from server
			throw new Exception("[LocalErrorCode is not Number.]:" + nfe.getMessage());
		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage(
					"ErrorFile=" + errorFile + " Code=" + localErrorCodeStr
					+ " ModuleName=" + moduleName + " AdditionalStr=" + additionalStr
					, CNAME
					, "TfErrorInfoProcessor"));
			// from server
			throw new Exception("[ErrorFileName=" + mErrorFileName
					 + ", LocalErrorCode="+ String.valueOf(mLocalErrorCode)
					 + ", ModuleName=" + mModuleName
					 + ", Message=" + mMessage
					 + ", Other=" + mOther + "]"
					 + e.getMessage());
		}
	}

	/**
	 * Constructor for Client-Side
	 *
	 * @param dirPath
	 *            Directory path where ErrofFile exists
	 * @param localErrorCode
	 *            Error number
	 * @param additionalStr
	 *            Additional message string(s)
	 * @throws Exception
	 */
	protected TfErrorInfoProcessor(
			File dirPath,
			int localErrorCode,
			String[] additionalStr)
	throws Exception
	{
		mDirPath = dirPath;
		setClientData(localErrorCode, additionalStr);
	}

    /**
     * Set a member for Client-side from parse result
     *
     * @param localErrorCode Error number
     * @param additionalStr Additional message
     * @throws Exception Wrong parse result of error file
     */
    private void setClientData(int localErrorCode, String[] additionalStr)
            throws Exception {
        try {

            // The client side has no module name, so this fixed value is used.
            mModuleName = "Unknown";

            // Create an instance of ErrorFileParser
            mErrorFileParser = ErrorFileParser.getClientErrorFileInfo(mDirPath, localErrorCode);
            // The stored code comes from the parser, not from the argument.
            mLocalErrorCode = mErrorFileParser.getLocalErrorCode();

            // Set AdditionalMessage
            if (additionalStr == null) {
                mAdditionalStr = new String[0];
            } else {
                mAdditionalStr = additionalStr;
            }

            parseMessageAndOther(
                    Arrays.asList(mAdditionalStr)
                            .toArray(new String[0]));

        } catch (Exception e) {
            LoggerHolder.getLogger().warning(new LogMessage(
                    "ErrorCode=" + localErrorCode
                    + " AdditionalStr=" + additionalStr
                    , "setClientData"
                    , CNAME));
            throw new Exception("[Message=" + mMessage + ", Other=" + mOther + "]"
                + e.getMessage());
        }

    }

  /**
   * Merge only %s in str and return it
   *
   * @param str Original string
   * @param additionalMessages Additional message
   * @param isMakeUp true to append unused additional messages at the end
   * @return merged message
   */
	public String mergePerStr(String	str
							, String[]	additionalMessages
							, boolean	isMakeUp )
	{
		if (str == null) {
			return str;
		}
		StringBuffer merged = new StringBuffer(str);

		// Merge %s
		int index = -1;

    for (int i = 0; i < additionalMessages.length; i++)
    {
		    index = merged.indexOf(PERCENT_S);
      if (index == -1)
      {
				break;
      }

      // A null entry is skipped without using up the %s, so the next non-null entry fills that
      // same placeholder.
      if (additionalMessages[i] != null) {
        merged.delete(index, index + PERCENT_S.length());
        merged.insert(index, additionalMessages[i]);
        // This changes the caller's array, so a later call with the same array sees only the
        // unused entries.
        additionalMessages[i] = null;
      }
		}

		// Make Up Additional String if necessary.
		if (isMakeUp) {
			for (int j = 0; j < additionalMessages.length; j++) {
				if (additionalMessages[j] != null) {
					merged.append(" ").append(additionalMessages[j]);
					additionalMessages[j] = null;
				}
			}
		}
		// Placeholders with no matching entry become a single space, and trim removes any that end
		// up at the ends.
		return erasePercentS(AdditionalAttribute.toOriginalCRLF(merged.toString())).trim();
	}

  /**
   * Replace each remaining %s with a space
   *
   * @param str target string
   * @return string deleted %s
   */
	private String erasePercentS(String str)
  {
    String returnStr = str;

     if (returnStr == null)
     {
       return null;
     }
     StringBuffer strbuf = new StringBuffer(str);

     // Each %s is replaced by one space, so the text keeps its word spacing rather than joining
     // words together.
     while (strbuf.indexOf(PERCENT_S) != -1)
     {
       int i = strbuf.indexOf(PERCENT_S);
       strbuf = strbuf.delete(i, i + PERCENT_S.length());
       strbuf.insert(i, " ");
     }
     return strbuf.toString();
  }

  /**
   * Return ErrorInfo Class
   *
   * @return  Error Class
   */
	public String getErrorClass() {

		int level = mErrorFileParser.getLevel();
		int control = mErrorFileParser.getControl();
		int uniqueCode = mErrorFileParser.getUniqueCode();

		// Unique codes 700000-799999 are reports
    if (uniqueCode >= LOWER_REPORT_CODE_VALUE && uniqueCode < UPPER_REPORT_CODE_VALUE) {
      return "Report";

    } else if ( level == 1 ) {

      return "Information";

    } else if ( level == 2 ) {

      return "Request";

    } else if ((level == 3) && (control != 2)) {

      return "Warning";

    } else if ( level == 4 ) {

      return "Error";

    } else if ( (level == 3 ) && (control == 2)) {

      return "Query";

    } else if ( level == 5 ) {

      return "Fatal";

    }

    return "Warning";

	}

	/**
	 * Return ErrorFileType
	 *
	 * @return  Error File Type
	 */
	public String getErrorFileType() {
		return TF_ERR_FILE_TYPE;
	}

	/**
	 * Return true if request is specified in Level
	 */
	public boolean isRequest() {
		boolean result = false;
		// This reads the level directly rather than getErrorClass, so a Report with level 2 still
		// counts as a request.
		if (mErrorFileParser.getLevel() == 2) {
			result = true;
		}
		return result;
	}

	/**
	 * Return true if query is specified in Level
	 */
	public boolean isQuery() {
		boolean result = false;
		if (getErrorClass().equals("Query")) {
			result = true;
		}
		return result;
	}

	/**
	 * Return true if error is specified in Level
	 */
	public boolean isError() {
		boolean result = false;
		if (getErrorClass().equals("Error")) {
			result = true;
		}
		return result;
	}

  /**
   * Return true if Report is specified in Level
   */
  public boolean isReport() {
    boolean result = false;
    if (getErrorClass().equals("Report")) {
      result = true;
    }
    return result;
  }

	/**
	 * Return value according to LocalErrorCode
	 */
	public int getLocalErrorCode() {
		return mLocalErrorCode;
	}

	/**
	 * Return ModuleName
	 */
	public String getModuleName() {
		return mModuleName;
	}

	/**
	 * Return Additional Message
	 */
	public String[] getAdditionalMessages() {
		return mAdditionalStr;
	}


  /**
   * Return value according to Unique Code
   */
  public int getUniqueCode() {
    return mErrorFileParser.getUniqueCode();
  }
  /**
   * Return value according to Level
   */
  public int getLevel() {
    return mErrorFileParser.getLevel();
  }
  /**
   * Return value according to Control
   */
  public int getControl() {
    return mErrorFileParser.getControl();
  }
  /**
   * Return amount of Button
   */
  public int getButtonCount() {
    String[] buttons = mErrorFileParser.getButton();

    // A parser with no buttons reports 0 rather than failing.
    if(buttons==null){
      return 0;
    }

    return buttons.length;
  }
  /**
   * Return text of indicated Button
   *
   * @param button target (1-based)
   * @return  text in Button
   */
  public String getBottunString(int button) throws IndexOutOfBoundsException {

    String buttonString = new String("");

    // The index is 1-based. A value of 0 or one past getButtonCount throws
    // IndexOutOfBoundsException.
    buttonString = mErrorFileParser.getButton()[button - 1];

    return buttonString;
  }
  /**
   * Return string of information which displayed at bottom of dialog
   *
   * @return string of information
   */
  public String getInfo() {
    return mErrorFileParser.getInfo();
  }

	public String getMessage() {
		return mMessage;
	}

	public String getOther() {
		return mOther;
	}

  /**
   * Return string of correspondence method
   */
  public String getSolution() {
    return mErrorFileParser.getSolution();
  }

  /**
   * Set the message
   *
   * @param message message
   */
  public void setMessage(String message) {
    this.mMessage = message;
  }

	public boolean isBypassReport() {
		return (getBypassStringIndex() != -1);
	}

	/**
	 * return the index of the additional string containing both bypass tags
	 * @return the index : included, -1 : not included
	 */
	private int getBypassStringIndex() {

		if (mAdditionalStr == null)
		{
			return -1;
		}

		int result = -1;

		// Only the first entry that holds both tags counts. The order of the tags is not checked
		// here.
		for (int i = 0; i < mAdditionalStr.length; i++)
		{
			int startTag = mAdditionalStr[i].indexOf(BYPASS_START_TAG);
			int endTag   = mAdditionalStr[i].indexOf(BYPASS_END_TAG);

			if (startTag != -1 && endTag != -1)
			{
				result = i;
				break;
			}

		}
		return result;

	}

	public String getBypassReportFileName() {
		if (!isBypassReport()) {
			return null;
		}

		String result = null;
		String orgField = mAdditionalStr[getBypassStringIndex()];
		try {
			// If the end tag comes before the start tag, substring throws; the failure is logged
			// and null is returned.
			result = orgField.substring(
					 orgField.indexOf(BYPASS_START_TAG) + BYPASS_START_TAG.length()
				   , orgField.indexOf(BYPASS_END_TAG)
					).trim();

		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Can't parse BypassReport filename. Message=" + orgField + " err msg=" + e.getMessage()
					, "getBypassReportFileName"
					, CNAME));
		}
		return result;
	}

	public void setMessageRemovedBypassReportTag() {
		if (!isBypassReport()) {
			return;
		}

		try {

			int pos = getBypassStringIndex();

			StringBuffer newField = new StringBuffer(mAdditionalStr[pos]);

			int startId = newField.indexOf(BYPASS_START_TAG);
			// The start tag is removed first, and the end tag is searched for again afterwards
			// because the deletion moved its position.
			newField = newField.delete(startId, startId + BYPASS_START_TAG.length());

			int endId = newField.indexOf(BYPASS_END_TAG);
			newField = newField.delete(endId, endId + BYPASS_END_TAG.length());

			// This updates the shared additional array in place. mMessage and mOther, built at
			// construction, keep the tags.
			mAdditionalStr[pos] = newField.toString();

		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage(
					"Can't parse message removedBypassReportTag. Message=" + mErrorFileParser.getMessage() + " [ErrMsg=" + e.getMessage() + "]"
					, "getMessageRemovedBypassReportTag"
					, CNAME));
			return;
		}
	}

	private void parseMessageAndOther(String[] additionalStr) {
		String message = mErrorFileParser.getMessage();
		String other = mErrorFileParser.getOther();

        // The %f route is taken only when Other contains %f. Otherwise both texts use the plain %s
        // merge below.
        if ((other != null) && (other.indexOf(PERCENT_F) != -1)) {
            File searchDir = mErrorFileParser.getDir();
            Replacer msgReplacer = null;
            if (message != null) {
                msgReplacer = new Replacer(message);
            }
            Replacer otherReplacer = new Replacer(other);

            String finded = null;
            String[] keys = new String[] { PERCENT_S, PERCENT_F };

            String addMsg = null;
            String str = null;
            for (int i = 0; i < additionalStr.length; i++) {
                addMsg = null;
                str = additionalStr[i];

                // The message's %s placeholders are always filled before any entry goes to Other.
                if ((msgReplacer != null) && (msgReplacer.indexOf(PERCENT_S) != -1)) {
                    addMsg = str;
                    msgReplacer.replaceFirst(PERCENT_S, addMsg);
                    continue;
                }

                // Subsitute first found key string
                finded = otherReplacer.getFirstFindString(keys);
                if (PERCENT_S.equals(finded)) {
                    addMsg = str;
                    otherReplacer.replaceFirst(PERCENT_S, addMsg);
                    // mergePerStr sets each used entry to null, so it gets a copy of
                    // mAdditionalStr; the stored array stays intact. The message merge runs first
                    // and uses up entries, and the Other merge gets only what is left.
                    continue;
                }
                if (PERCENT_F.equals(finded)) {
                    addMsg = toAdditionalErrorMessage(searchDir, str);
                    otherReplacer.replaceFirst(PERCENT_F, addMsg);

                    // count %s in the inserted message
                    final String key = PERCENT_S;
                    // esp is the number of entries still to come. For example, with 3 entries and
                    // %f hit at i=0, esp is 2. If the inserted text has only 1 %s, then 1 < 2 and
                    // %f is appended again so a later entry can expand it.
                    int esp = additionalStr.length - i - 1;
                    int amountOfPerc = 0;
                    int foundIndex = -1;
                    int pointer = 0;
                    String targetStr = addMsg;
                    String remaining = null;
                    do {
                        foundIndex = targetStr.indexOf(key);
                        if (foundIndex >= 0) {
                            pointer = targetStr.indexOf(key) + key.length();
                            remaining = targetStr.substring(pointer);

                            amountOfPerc++;
                            targetStr = remaining;
                        }
                    } while (foundIndex != -1);

                    // restore %f when more additional strings remain than %s found
                    if (amountOfPerc < esp) {
                        otherReplacer.append(PERCENT_F);
                    }
                    continue;
                }

                // append to message of tail
                otherReplacer.append(" ");
                otherReplacer.append(str);
            }

            if (msgReplacer != null) {
                mMessage = msgReplacer.toString();
                mMessage = erasePercentS(AdditionalAttribute.toOriginalCRLF(mMessage)).trim();
            }
            if (otherReplacer != null) {
                mOther = otherReplacer.toString();
                mOther = erasePercentS(AdditionalAttribute.toOriginalCRLF(mOther)).trim();
            }

        } else {
            mMessage = mergePerStr(message, additionalStr, false);
            // Only entries not used by the message reach here, and isMakeUp appends any leftovers
            // to Other. For example, message "A %s" and other "B" with {"x","y"} give message "A
            // x" and other "B y".
            mOther = mergePerStr(other, additionalStr, true);
        }
    }

    public static String toAdditionalErrorMessage(File searchDir, String spec) {
        String result = spec;
        if (spec != null) {
            // The spec has the form "dir/offset". For example, "sub/12" reads offset 12 from
            // searchDir/sub. Without a '/', or with no parser for that directory, the spec is
            // returned unchanged.
            int pos = spec.lastIndexOf('/');
            if (pos != -1) {
                String dirName = spec.substring(0, pos);
                File addDir = new File(searchDir, dirName);
                // A non-numeric part after the last '/' throws NumberFormatException.
                int offset = Integer.parseInt(spec.substring(pos + 1));
                AdditionalErrorFileParser parser = AdditionalErrorFileParserHolder.getAdditionalErrorFileParser(addDir);
                if (parser != null) {
                    result = parser.getMessage(offset);
                }
            }
        }
        return result;
    }

}
