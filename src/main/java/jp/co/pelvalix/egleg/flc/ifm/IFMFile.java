/*
 * Tracks one input file, or a master or list file and its child files, as it moves from a hot
 * folder into a private work folder, and saves or restores that state through RlxFileData. Each
 * instance takes a unique numeric item ID. The work folder path is derived from that ID, and the
 * static mFileSet records which IDs are in use so that purgeWorkFolders can remove folders nobody
 * owns. Children sit in the inherited mChildList, and most operations (copying accessory files,
 * tickets, deletion, error handling, transfer mode) optionally walk that tree recursively under
 * the list's lock. A typical flow is: construct, then move or copy the source into the work
 * folder, then copy the accessory files and create the ticket. Cleanup is done with
 * deleteWorkFolder, deleteOriginalFile or moveToErrorFolder.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.HotFolder;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.egleg.rlx.ifmprogress.IRlxFileDataChoice;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxContentsFiles;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxDotTIFFFileInfo;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxFileData;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxListFileInfo;
import jp.co.pelvalix.egleg.rlx.ifmprogress.RlxMasterFileInfo;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * File Information Class for IFM
 *
 */
class IFMFile extends AbstractIFMFile {

    /**
     * Class name passed as the source in every LogMessage written by this class.
     */
    private static final String CLASS = "IFMFile";

    /**
     * Sentinel passed to the private ID constructor; it asks for a freshly allocated ID from
     * getNewItemID instead of reusing a stored one.
     */
    private static final String UNDEFINED_ITEMID = "-1";

    /**
     * Used whenever a constructor receives a negative priority, or no priority at all as in the
     * bound-master and referred-child constructors.
     */
    private static final int DEFAULT_PRIORITY = 1;

    /** File type's token */
    private static final String[] mTypeToken = { "Unknown", "DotTIFF",
            "Master", "List" };

    /**
     * File state
     */
    public static final int STATE_INPUTTING = 1;

    /**
     * State values double as indexes into mStateToken, whose index 0 is null, so the numbering
     * must stay contiguous from 1 for getStateForToken and createRlxFileData to agree.
     */
    public static final int STATE_INPUTTED = 2;

    /**
     * Constructors set this when a source still has to be brought into the work folder;
     * copyToWorkFolder only acts on files in this state or in STATE_COPING.
     */
    public static final int STATE_WAIT_TO_COPY = 3;

    /**
     * Set by copyToWorkFolder just before copying; a file still in this state is copied again on
     * the next call rather than skipped.
     */
    public static final int STATE_COPING = 4;

    /**
     * The bound-master constructor gives this to children whose original no longer exists, and
     * keeps it on the master only when every child is in that situation.
     */
    public static final int STATE_COPIED = 5;

    public static final int STATE_PROCESSING = 6;

    /** File state's token */
    private static final String[] mStateToken = { null, "Inputting",
            "Inputted", "WaitingToCopy", "Coping", "Copied", "Processing" };

    /** File attributes' token */
    private static final String[] mFileAttributeToken = { "Thrown",
            "Registered", "Refered", "InternallyCreated" };

    /** FileTransferMode's token */
    public static final String FILE_TRANSFER_MODE_COPY = "Copy";

    /**
     * deleteOriginalFile removes an original only when a file's transfer mode equals this token;
     * parseListFile and the restore constructor choose it for list children.
     */
    public static final String FILE_TRANSFER_MODE_MOVE = "Move";

    public static final String FILE_TRANSFER_MODE_DIRECT = "Direct";

    /** ListInputMode's token */
    private static final String[] mListInputModeToken = { null, "Copy",
            "Move", "Direct" };

    /** ListEndMode's token */
    private static final String[] mListEndModeToken = { null, "EndDelete",
            "EndKeep", "EndMove", "EndCopy" };

    /** Parameters of IFM */
    private static IFMParameters mIFMParameters = null;

    /** Item IDs of the files in use */
    private static HashSet mFileSet = new HashSet();

    /**
     * Last item ID handed out. -1 means it has not yet been seeded from IFMParameters; it is read
     * and written only inside the class-synchronized getNewItemID.
     */
    private static long mLastID = -1;

    /**
     * Absolute path of this file's work folder: the IFM work folder joined with the item ID. It is
     * fixed at construction but not created there.
     */
    private String mWFPath = null;

    /**
     * Decimal string of the item ID. It stays in mFileSet until finalize runs, which keeps both
     * the ID and its work folder reserved.
     */
    private String mItemID = null;

    private int mState = STATE_INPUTTING;

    /**
     * Public URL of the hot folder. Only its path is persisted by createRlxFileData, which
     * dereferences it, so it must be set before that call.
     */
    private URL mWebDAVHFURL = null;

    /**
     * Local hot folder; copyAccessoryFilesToWorkFolder reads .property and .template from here.
     */
    private File mHotFolder = null;

    private String mFolderName = null;

    private String mFolderCategory = null;

    private int mPriority = DEFAULT_PRIORITY;

    /**
     * Null until assigned. A null or non-Move mode makes deleteOriginalFile leave the original in
     * place.
     */
    private String mFileTransferMode = null;

    /**
     * Start time in the string form produced by convertDateTimeToXMLFormat, or as read back from
     * saved data.
     */
    private String mBeginDateTime = null;

    /** accessory files */
    private static final String[] mAccessoryFiles = { ".property", ".template" };

    /**
     * Parsing string of "FileType" elements in XML file.
     *
     * @param inToken String of "FileType" element in XML file
     *
     * @return int If inToken is invalid, 0 will be returned.
     */
    private static int getTypeForToken(String inToken) {

        // The array index is the file type value, so "Master" maps to 2. An unmatched token gives
        // 0 ("Unknown"), and a null token throws NullPointerException from equals.
        int ret = 0;

        for (int i = 0; i < mTypeToken.length; i++) {
            if (inToken.equals(mTypeToken[i])) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * Parsing string of "State" elements in XML file.
     *
     * @param inToken String of "State" element in XML file
     *
     * @return int If inToken is invalid, STATE_INPUTTING will be returned.
     */
    private static int getStateForToken(String inToken) {

        // The loop starts at STATE_INPUTTING to skip the null entry at index 0. For example,
        // "Copied" gives 5, while an unknown token falls back to STATE_INPUTTING.
        int ret = STATE_INPUTTING;

        for (int i = STATE_INPUTTING; i < mStateToken.length; i++) {
            if (inToken.equals(mStateToken[i])) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * Management data into string to write to XML file.
     *
     * @param inFileAttributes File attributes in the management data
     *
     * @return String[]
     */
    private static String[] getTokensForFileAttributes(int inFileAttributes) {

        // Bit n of the mask maps to mFileAttributeToken[n]. For example, 5 (binary 101) yields
        // {"Thrown", "Refered"}.
        List l = new LinkedList();
        int shift = 0;
        int file = inFileAttributes;

        while (file != 0) {
            if ((file & 1) != 0) {
                l.add(mFileAttributeToken[shift]);
            }
            // The unsigned shift lets a mask with the sign bit set still reach zero, so the loop
            // ends.
            file >>>= 1;
            shift++;
        }

        // A mask of zero produces null rather than an empty array, so the saved data then carries
        // no attribute tokens.
        if (l.size() == 0)
            return null;
        return (String[]) l.toArray(new String[l.size()]);
    }

    /**
     * Parsing string of "FileAttributes" elements in XML file.
     *
     * @param inTokens String of "FileAttributes" elements in XML file
     *
     * @return int Management data.
     */
    private static int getFileAttributeForTokens(String[] inTokens) {

        // Each recognised token ORs in its bit; unknown tokens are ignored and duplicates change
        // nothing. For example, {"Registered", "InternallyCreated"} gives 2 | 8 = 10.
        int ret = 0;

        for (int i = 0; i < inTokens.length; i++) {
            for (int j = 0; j < mFileAttributeToken.length; j++) {
                if (inTokens[i].equals(mFileAttributeToken[j])) {
                    ret |= 1 << j;
                }
            }
        }

        return ret;
    }

    /**
     * Parsing string of "ListInputMode" elements in XML file.
     *
     * @param inToken String of "ListInputMode" elements in XML file
     *
     * @return int If inToken is invalid, FILE_LIST_MODE_COPY will be returned.
     */
    private static int getListInputModeForToken(String inToken) {

        // Unmatched tokens fall back to the copy mode. The token array's index must equal the mode
        // value, because createRlxFileData indexes mListInputModeToken with mListInputMode when
        // saving.
        int ret = IFMParameterFileConstants.FILE_LIST_MODE_COPY;

        for (int i = IFMParameterFileConstants.FILE_LIST_MODE_COPY; i < mListInputModeToken.length; i++) {
            if (inToken.equals(mListInputModeToken[i])) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * Parsing string of "ListEndMode" elements in XML file.
     *
     * @param inToken String of "ListEndMode" elements in XML file
     *
     * @return int If inToken is invalid, FILE_LIST_END_MODE_DELETE will be returned.
     */
    private static int getListEndModeForToken(String inToken) {

        // Unmatched tokens fall back to the delete end mode. As with the input mode, the array
        // index must equal the mode value that createRlxFileData uses to write the token back.
        int ret = IFMParameterFileConstants.FILE_LIST_END_MODE_DELETE;

        for (int i = IFMParameterFileConstants.FILE_LIST_END_MODE_DELETE; i < mListEndModeToken.length; i++) {
            if (inToken.equals(mListEndModeToken[i])) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * A new Item ID is returned from the parameter and the added in the parameter.
     *
     * @return long
     */
    private static synchronized long getNewItemID() {

        // On the first call the counter is seeded from the persisted last ID, or from 0 when no
        // parameters are available. The method is static synchronized, so concurrent constructors
        // never see the same value.
        if (mLastID < 0) {
            mIFMParameters = InputFileManager.getInstance()
                    .getIFMParamenters();
            if (mIFMParameters != null) {
                mLastID = mIFMParameters.getLastItemID();
            } else {
                mLastID = 0;
            }
        }
        synchronized (mFileSet) {
            do {
                // The counter wraps to 1 at Long.MAX_VALUE and skips any ID still registered. For
                // example, with last ID 41 and "42" in use, the result is 43.
                if (mLastID == Long.MAX_VALUE || mLastID < 0) {
                    mLastID = 1;
                } else {
                    mLastID++;
                }
            } while (mFileSet.contains(String.valueOf(mLastID)));
        }
        // The new last ID is written back so that numbering resumes from here once the parameters
        // are saved and reloaded.
        if (mIFMParameters != null) {
            mIFMParameters.setLastItemID(mLastID);
        }
        return mLastID;
    }

    /**
     * Releases the item ID of this file.
     *
     * @throws Throwable Throwable
     */
    @Override
    protected void finalize() throws Throwable {

        // Releasing the ID happens only when the object is garbage collected. Until then
        // purgeWorkFolders keeps the work folder and getNewItemID will not reissue the ID.
        synchronized (mFileSet) {
            mFileSet.remove(mItemID);
        }
    }

    /**
     * Delete the work folders which are not in use.
     *
     */
    static void purgeWorkFolders() {

        // Holding the mFileSet lock for the whole scan blocks constructors from registering an ID
        // midway. Every entry of the work folder whose name is not a registered ID is deleted, and
        // a missing folder (list returns null) means nothing is done.
        synchronized (mFileSet) {
            File ifmWork = InputFileManager.getInstance()
                    .getIFMWorkFolder();
            String[] workFolderList = ifmWork.list();
            if (workFolderList != null) {
                for (int i = 0; i < workFolderList.length; i++) {
                    if (!mFileSet.contains(workFolderList[i])) {
                        FileUtil.deleteFolder(new File(ifmWork,
                                workFolderList[i]));
                    }
                }
            }
        }
    }

    /**
     * Constructor
     *
     * @param inItemID String
     *
     */
    private IFMFile(String inItemID) {

        // A stored ID is reused as is, which lets a restored file find its existing work folder.
        if (inItemID.equals(UNDEFINED_ITEMID)) {
            mItemID = String.valueOf(getNewItemID());
        } else {
            mItemID = inItemID;
        }
        // The ID is registered before the work folder path is formed, so purgeWorkFolders cannot
        // delete the folder once this constructor has run.
        synchronized (mFileSet) {
            mFileSet.add(mItemID);
        }

        mWFPath = new File(InputFileManager.getInstance()
                .getIFMWorkFolder(), mItemID).getAbsolutePath();

    }

    /**
     * Constructor
     *
     * @param inFileName String
     * @param inHotFolder File
     * @param inWebDAVHFURL URL
     * @param inFolderName String
     * @param inFolderCategory String
     * @param inPriority int
     *
     */
    IFMFile(String inFileName, File inHotFolder, URL inWebDAVHFURL, String inFolderName, String inFolderCategory, int inPriority) {

        // Builds a file dropped into a hot folder. The state stays STATE_INPUTTING, no original
        // path is set, and the begin time is taken from the requested time that
        // resetRequestedDateTime has just reset.
        this(UNDEFINED_ITEMID);
        mFileName = inFileName;
        mHotFolder = inHotFolder;
        mWebDAVHFURL = inWebDAVHFURL;
        mFolderName = inFolderName;
        mFolderCategory = inFolderCategory;
        mFileAttributes = FILE_ATTRIBUTE_THROWN;
        // A negative priority keeps DEFAULT_PRIORITY.
        if (inPriority >= 0) {
            mPriority = inPriority;
        }
        resetRequestedDateTime();
        mBeginDateTime = convertDateTimeToXMLFormat(getRequestedDateTime());
    }

    /**
     * Constructor
     *
     * @param inFileName String
     * @param inHotFolder File
     * @param inWebDAVHFURL URL
     * @param inOrigPath String
     * @param inFolderName String
     * @param inFolderCategory String
     *
     */
    private IFMFile(String inFileName, File inHotFolder, URL inWebDAVHFURL, String inOrigPath, String inFolderName, String inFolderCategory) {

        // Builds a file that is referred to by another file. The name comes from the last element
        // of inOrigPath, and the state starts at STATE_WAIT_TO_COPY so copyToWorkFolder will fetch
        // it.
        this(UNDEFINED_ITEMID);
        mState = STATE_WAIT_TO_COPY;
        mFileName = new File(inOrigPath).getName();
        mHotFolder = inHotFolder;
        mWebDAVHFURL = inWebDAVHFURL;
        mFolderName = inFolderName;
        mFolderCategory = inFolderCategory;
        mFileAttributes = FILE_ATTRIBUTE_REFERED;
        mOrigPath = inOrigPath;

    }

    /**
     * Constructor
     *
     * @param inFileName String
     * @param inChildren IFMFile
     *
     * @throws IOException IOException
     *
     */
    private IFMFile(String inFileName, IFMFile[] inChildren) throws IOException {

        // Builds a master file bound from already constructed children and takes a new ID of its
        // own. An empty array is logged as fatal and rejected with IllegalArgumentException.
        this(UNDEFINED_ITEMID);
        if (inChildren.length <= 0) {
            LoggerHolder.getLogger().fatal(
                    new LogMessage("inChildren is empty. ",
                            "IFMFile(String inFileName, String inHFPath, "
                                    + "IFMFile [] inChildren)", CLASS));
            throw new IllegalArgumentException();
        }

        mFileName = inFileName;
        mBeginDateTime = convertDateTimeToXMLFormat(Calendar.getInstance().getTime());
        mFileType = IFMParameterFileConstants.FILE_TYPE_MASTER;
        mState = STATE_COPIED;
        // Hot folder, folder name, category and image geometry are all taken from the first child;
        // the other children are assumed to match.
        mHotFolder = inChildren[0].mHotFolder;
        mWebDAVHFURL = inChildren[0].mWebDAVHFURL;
        mFolderName = inChildren[0].mFolderName;
        mFolderCategory = inChildren[0].mFolderCategory;
        mPixelX = inChildren[0].mPixelX;
        mPixelY = inChildren[0].mPixelY;
        mResoX = inChildren[0].mResoX;
        mResoY = inChildren[0].mResoY;

        // A child whose original still exists must be copied, and so must the master. For example,
        // with three children of which only one original exists, that child and the master become
        // STATE_WAIT_TO_COPY and the other two become STATE_COPIED.
        for (int i = 0; i < inChildren.length; i++) {
            IFMFile file = inChildren[i];
            mChildList.add(file);
            if (new File(file.getOriginalPath()).exists()) {
                file.mState = STATE_WAIT_TO_COPY;
                mState = STATE_WAIT_TO_COPY;
            } else {
                file.mState = STATE_COPIED;
            }
        }
        mFileAttributes = FILE_ATTRIBUTE_INTERNALLYCREATED;

        // createMasterFile writes into this object's work folder. On failure only that folder is
        // removed (not the children's) before the exception is passed on.
        try  {
            createMasterFile();
        } catch (IOException e) {
        	deleteWorkFolder(false);
        	throw e;
        }
    }

    /**
     * Constructor
     *
     * @param inFileData File Information which are get from Manager
     *
     * @throws java.net.URISyntaxException URISyntaxException
     * @throws java.net.MalformedURLException MalformedURLException
     * @throws jp.co.pelvalix.egleg.flc.ifm.IFMPublicURLConversionException IFMPublicURLConversionException
     *
     */
    IFMFile(RlxFileData inFileData) throws URISyntaxException, MalformedURLException, IFMPublicURLConversionException {

        // Restores a file from saved data with its stored ID. Child entries are restored
        // recursively, and each child keeps its own stored ID.
        this(inFileData.getItemID());
        mFileType = getTypeForToken(inFileData.getFileType());
        mState = getStateForToken(inFileData.getState());
        mFileName = inFileData.getFileName();
        String uri = inFileData.getHotFolder();
        if (uri.startsWith("file:") == true) {
            mHotFolder = new File(new URI(inFileData.getHotFolder()));
            mWebDAVHFURL = IFMUtils.convertFileToPublicURL(mHotFolder);
        } else {
            URL root = IFMUtils.getPublicRootURL();
            mWebDAVHFURL = new URL(root.getProtocol(), root.getHost(),
                    root.getPort(), uri);
            mHotFolder = IFMUtils.convertPublicURLToFile(mWebDAVHFURL);
            mHotFolder = IFMUtils.convertUNCToLocalIfCan(mHotFolder);
        }
        mFolderName = inFileData.getFolderName();
        mFolderCategory = inFileData.getFolderCategory();
        mPriority = inFileData.getPriority();
        // Explicit attribute tokens take precedence. Without them, the boolean flags are checked
        // in order (thrown, then internally created), and REFERED is the fallback.
        String[] fileAttributes = inFileData.getFileAttributes();
        if (fileAttributes != null) {
            mFileAttributes = getFileAttributeForTokens(fileAttributes);
        } else if (inFileData.getIsThrownFile()) {
            mFileAttributes = FILE_ATTRIBUTE_THROWN;
        } else if (inFileData.getIsInternallyCreated()) {
            mFileAttributes = FILE_ATTRIBUTE_INTERNALLYCREATED;
        } else {
            mFileAttributes = FILE_ATTRIBUTE_REFERED;
        }
        mFileTransferMode = inFileData.getFileTransferMode();
        mBeginDateTime = inFileData.getBeginDateTime();
        String origFile = inFileData.getOriginalFile();
        if (origFile != null) {
            // The original is saved as a file URI by createRlxFileData and is turned back into a
            // plain path here.
            mOrigPath = new File(new URI(origFile)).getPath();
        }

        IRlxFileDataChoice fileInfo = inFileData.getContent();
        // The content object must match the file type, or IllegalArgumentException is thrown.
        // Types without a case, such as Unknown, keep their default geometry.
        switch (mFileType) {
        case IFMParameterFileConstants.FILE_TYPE_DOT_TIFF:
            if (fileInfo == null || fileInfo instanceof RlxDotTIFFFileInfo == false) {
                throw new IllegalArgumentException();
            }
            RlxDotTIFFFileInfo dtfi = (RlxDotTIFFFileInfo) fileInfo;
            mPixelX = dtfi.getPixelX();
            mPixelY = dtfi.getPixelY();
            mResoX = dtfi.getResolutionX();
            mResoY = dtfi.getResolutionY();
            mColorName = dtfi.getColorName();
            mColorNickName = dtfi.getColorNickName();
            break;
        case IFMParameterFileConstants.FILE_TYPE_MASTER:
            if (fileInfo == null || fileInfo instanceof RlxMasterFileInfo == false) {
                throw new IllegalArgumentException();
            }
            RlxMasterFileInfo mfi = (RlxMasterFileInfo) fileInfo;
            mPixelX = mfi.getPixelX();
            mPixelY = mfi.getPixelY();
            mResoX = mfi.getResolutionX();
            mResoY = mfi.getResolutionY();
            break;
        case IFMParameterFileConstants.FILE_TYPE_LIST:
            if (fileInfo == null || fileInfo instanceof RlxListFileInfo == false) {
                throw new IllegalArgumentException();
            }
            RlxListFileInfo lfi = (RlxListFileInfo) fileInfo;
            mListInputMode = getListInputModeForToken(lfi.getListFileInputControlMode());
            mListEndMode = getListEndModeForToken(lfi.getListFileEndControlMode());
            // Move and copy end modes need a destination folder given as a file URI; if it is
            // absent the data is rejected.
            if (mListEndMode == IFMParameterFileConstants.FILE_LIST_END_MODE_MOVE
                    || mListEndMode == IFMParameterFileConstants.FILE_LIST_END_MODE_COPY) {
                String params = lfi.getListFileEndControlParams();
                if (params != null) {
                    mListEndParams = new File(new URI(params));
                } else {
                    throw new IllegalArgumentException();
                }
            }
            break;
        default:
            break;
        }

        // List and master entries must carry their child list; without it the data is rejected.
        if (mFileType == IFMParameterFileConstants.FILE_TYPE_LIST
                || mFileType == IFMParameterFileConstants.FILE_TYPE_MASTER) {
            RlxContentsFiles cF = inFileData.getContentsFiles();
            if (cF == null) {
                throw new IllegalArgumentException();
            }
            RlxFileData[] children = cF.getFileData();
            for (int i = 0; i < children.length; i++) {
                IFMFile child = new IFMFile(children[i]);
                mChildList.add(child);
            }
        }
        // This uses the same rule as parseListFile: a Move input gives Move, a Direct input with
        // the delete end mode also gives Move, and everything else gives Copy. The result is
        // pushed down to every descendant.
        if (mFileType == IFMParameterFileConstants.FILE_TYPE_LIST) {
            String fileTransferMode = FILE_TRANSFER_MODE_COPY;
            if (getListInputMode() == IFMParameterFileConstants.FILE_LIST_MODE_MOVE) {
                fileTransferMode = FILE_TRANSFER_MODE_MOVE;
            } else if (getListInputMode() == IFMParameterFileConstants.FILE_LIST_MODE_DIRECT
                && getListEndMode() == IFMParameterFileConstants.FILE_LIST_END_MODE_DELETE) {
                fileTransferMode = FILE_TRANSFER_MODE_MOVE;
            }
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile child = (IFMFile) i.next();
                    child.setFileTransferMode(fileTransferMode, true);
                }
            }
        }

    }

    /**
     * Constructor
     *
     * @param inFile IFMRegisteredFile
     * @param inHotFolder File
     * @param inWebDAVHFURL URL
     * @param inFolderName String
     * @param inFolderCategory String
     * @param inPriority int
     * @param inFileTransferMode String
     * @param inBeginDateTime String
     *
     * @throws IOException IOException
     *
     */
    IFMFile(IFMRegisteredFile inFile, File inHotFolder, URL inWebDAVHFURL, String inFolderName, String inFolderCategory, int inPriority, String inFileTransferMode, String inBeginDateTime) throws IOException {

        // Creates a new work item from a registered file and gives it a new ID. Children are
        // cloned recursively with the same hot folder, priority, transfer mode and begin time.
        this(UNDEFINED_ITEMID);
        mFileType = inFile.mFileType;
        mFileName = inFile.mFileName;
        mOrigPath = inFile.mOrigPath;
        mFileAttributes = inFile.mFileAttributes;
        mFileTransferMode = inFileTransferMode;
        // The DotTIFF case falls through on purpose, so a DotTIFF copies its colour names and then
        // the geometry shared with masters.
        switch (mFileType) {
        case IFMParameterFileConstants.FILE_TYPE_DOT_TIFF:
            mColorName = inFile.mColorName;
            mColorNickName = inFile.mColorNickName;
        case IFMParameterFileConstants.FILE_TYPE_MASTER:
            mPixelX = inFile.mPixelX;
            mPixelY = inFile.mPixelY;
            mResoX = inFile.mResoX;
            mResoY = inFile.mResoY;
            break;
        default:
            break;
        }
        mBaseName = inFile.mBaseName;
        mOutputOrder = inFile.mOutputOrder;
        mState = STATE_WAIT_TO_COPY;
        mHotFolder = inHotFolder;
        mWebDAVHFURL = inWebDAVHFURL;
        mFolderName = inFolderName;
        mFolderCategory = inFolderCategory;
        if (inPriority >= 0) {
            mPriority = inPriority;
        }
        mBeginDateTime = inBeginDateTime;

        Iterator i = inFile.mChildList.iterator();
        while (i.hasNext()) {
            IFMRegisteredFile child = (IFMRegisteredFile) i.next();
            IFMFile childIFM = new IFMFile(child, inHotFolder, inWebDAVHFURL,
                    inFolderName, inFolderCategory, inPriority,
                    inFileTransferMode, inBeginDateTime);
            mChildList.add(childIFM);
        }
        // The children are built first because createMasterFile reads their names and colours from
        // mChildList.
        if (mFileType == IFMParameterFileConstants.FILE_TYPE_MASTER) {
            createMasterFile();
        }
    }

    /**
     * The date and time information are converted into XMLFormat.
     *
     * @param inDateTime Date
     *
     * @return String
     */
    public static String convertDateTimeToXMLFormat(Date inDateTime) {

        // Produces text such as "yyyy-MM-ddTHH:mm:ss+0900": the pattern letter Z gives the numeric
        // zone offset, and the single space is replaced by 'T'. A new formatter is made on each
        // call, so no formatter is shared between threads.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        return f.format(inDateTime).replace(' ', 'T');
    }

    /**
     * An instance of "IFMFile" class which is a child of IFM element in XML files is generated.
     *
     * @param inFileName String
     * @param inBaseFile AbstractIFMFile
     * @param inOrigPath String
     *
     * @return AbstractIFMFile
     */
    @Override
    protected AbstractIFMFile createChildIFMFile(String inFileName,
            AbstractIFMFile inBaseFile, String inOrigPath) {

        // Returns null when the base is not an IFMFile; otherwise the child inherits the base's
        // hot folder, URL, folder name and category.
        IFMFile newFile = null;
        if (inBaseFile instanceof IFMFile) {
            IFMFile baseFile = (IFMFile) inBaseFile;
            newFile = new IFMFile(inFileName, baseFile.mHotFolder,
                    baseFile.mWebDAVHFURL, inOrigPath, baseFile.mFolderName,
                    baseFile.mFolderCategory);
        }
        return newFile;
    }

    /**
     * A master file is generated from an element of an child in an array.
     *
     * @param inChildren AbstractIFMFile
     *
     * @return AbstractIFMFile
     */
    @Override
    protected AbstractIFMFile createBoundIFMFile(AbstractIFMFile[] inChildren) {

        // Any of the three caught failures sets error code "10". Then the partial master's work
        // folder is removed, each child is reported and moved to the error folder with its work
        // folder deleted, and null is returned.
        String errorCode = null;
        IFMFile result = null;
        IFMFile[] children = null;
        try {
            children = new IFMFile[inChildren.length];
            for (int i = 0; i < inChildren.length; i++) {
                children[i] = (IFMFile) inChildren[i];
            }
            // The order matters. The master is built first, which writes the master file. Then the
            // accessory files are copied into its folder and every child's folder. Last comes the
            // ticket, which createTicket also copies into each child's work folder.
            result = new IFMFile(children[0].getBoundMasterFileName(), children);
            result.copyAccessoryFilesToWorkFolder(true);
            result.createTicket();

        } catch ( IOException e ) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Failed to create a master file. ",
                            "createBoundIFMFile(AbstractIFMFile [] inChildren)", CLASS));
            errorCode = "10";
        } catch ( IFMMkdirFailedException e ) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Failed to make a work folder. ",
                            "createBoundIFMFile(AbstractIFMFile [] inChildren)", CLASS));
            errorCode = "10";
        } catch ( IFMCopyFailedException e ) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Failed to copy a template file or a property file to the work folder. ",
                            "createBoundIFMFile(AbstractIFMFile [] inChildren)", CLASS));
            errorCode = "10";
        }

        if (errorCode != null) {
            if (result != null) {
                result.deleteWorkFolder(false);
                result = null;
            }
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    // The event names a thrown child by its file name and any other child by its
                    // original path.
                    IFMEvent.registerEvent(errorCode, new String[] {
                            "   " + (children[i].isThrownFile() ? children[i].getFileName() : children[i].getOriginalPath()),
                            "   " + children[i].getFolderName(),
                            "   " + children[i].getFolderCategory(), });
                    children[i].moveToErrorFolder(true);
                    children[i].deleteWorkFolder(true);
                }
            }
        }
        return result;

    }

    /**
     * Converting an Management data into an Object for XML Binding of the parameter data to write into XML file.
     *
     * @return RlxFileData File information Object for XML Binding
     */
    RlxFileData createRlxFileData() {

        RlxFileData result = new RlxFileData();
        result.setItemID(mItemID);
        result.setFileType(mTypeToken[mFileType]);
        result.setState(mStateToken[mState]);
        result.setFileName(mFileName);

        // Only the URL path is stored; the restore constructor rebuilds protocol, host and port
        // from the current public root.
        result.setHotFolder(mWebDAVHFURL.getPath());

        result.setFolderName(mFolderName);
        result.setFolderCategory(mFolderCategory);
        result.setPriority(mPriority);
        // The ticket template folder is recorded as a fixed progress path ending in the item ID.
        result.setTicketTemplateFolder("/progress/ifm/Work/" + mItemID.toString());
        result.setFileAttributes(getTokensForFileAttributes(mFileAttributes));
        if (mFileTransferMode != null) {
            result.setFileTransferMode(mFileTransferMode);
        }
        if (mBeginDateTime != null) {
            result.setBeginDateTime(mBeginDateTime);
        }
        if (mOrigPath != null) {
        	result.setOriginalFile((new File(mOrigPath)).toURI().toString());
        }

        switch (mFileType) {
        case IFMParameterFileConstants.FILE_TYPE_DOT_TIFF:
            RlxDotTIFFFileInfo d = new RlxDotTIFFFileInfo();
            result.setContent(d);
            d.setPixelX(mPixelX);
            d.setPixelY(mPixelY);
            d.setResolutionX(mResoX);
            d.setResolutionY(mResoY);
            d.setColorName(mColorName);
            d.setColorNickName(mColorNickName);
            break;
        case IFMParameterFileConstants.FILE_TYPE_MASTER:
            RlxMasterFileInfo m = new RlxMasterFileInfo();
            result.setContent(m);
            m.setPixelX(mPixelX);
            m.setPixelY(mPixelY);
            m.setResolutionX(mResoX);
            m.setResolutionY(mResoY);
            break;
        // Falls into the default case, which only breaks. The end-mode parameter folder is written
        // only when one was set.
        case IFMParameterFileConstants.FILE_TYPE_LIST:
            RlxListFileInfo l = new RlxListFileInfo();
            result.setContent(l);
            l.setListFileInputControlMode(mListInputModeToken[mListInputMode]);
            l.setListFileEndControlMode(mListEndModeToken[mListEndMode]);
            if (mListEndParams != null) {
                l.setListFileEndControlParams(mListEndParams.toURI().toString());
            }
        default:
            break;
        }

        // Children are serialised recursively under the list lock. An empty list writes no
        // contents element.
        synchronized (mChildList) {
            if (mChildList.isEmpty() == false) {
                RlxContentsFiles cF = new RlxContentsFiles();
                result.setContentsFiles(cF);
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile child = (IFMFile) i.next();
                    RlxFileData dat = child.createRlxFileData();
                    cF.addFileData(dat);
                }
            }
        }
        return result;

    }

    /**
     * Get the itemID.
     *
     * @return String
     */
    public String getItemID() {

        return mItemID;
    }

    /**
     * The children are returned from the array.
     *
     * @return IFMFile[]
     */
    public IFMFile[] getChildren() {

        // Returns a snapshot array, so later additions or removals in mChildList do not change it.
        IFMFile[] ret = null;

        synchronized (mChildList) {
            ret = (IFMFile[]) mChildList.toArray(new IFMFile[mChildList.size()]);
        }

        return ret;
    }

    /**
     * Get the state.
     *
     * @return int
     */
    public int getState() {

        return mState;
    }

    /**
     * Get the work folder path.
     *
     * @return String
     */
    public String getWorkFolderPath() {

        return mWFPath;
    }

    /**
     * Get the folder name.
     *
     * @return String
     */
    public String getFolderName() {

        return mFolderName;
    }

    /**
     * Get the folder category.
     *
     * @return String
     */
    public String getFolderCategory() {

        return mFolderCategory;
    }

    /**
     * Get the URL of Web DAV under the folder.
     *
     * @return URL
     */
    public URL getWebDAVHFURL() {

        return mWebDAVHFURL;
    }

    /**
     * Get the folder.
     *
     * @return File
     */
    public File getHotFolder() {

        return mHotFolder;
    }

    /**
     * Delete the child file with the given item ID from the array.
     *
     * @param inItemID String
     */
    void removeChildFile(String inItemID) {

        // Removes only the first child with a matching ID and searches only direct children, not
        // grandchildren.
        synchronized (mChildList) {
            Iterator i = mChildList.iterator();
            while (i.hasNext()) {
                IFMFile file = (IFMFile) i.next();
                if (inItemID.equals(file.getItemID())) {
                    i.remove();
                    break;
                }
            }
        }
    }

    /**
     * set the state.
     *
     * @param inState int
     */
    void changeState(int inState) {

        // Any value is accepted. createRlxFileData later indexes mStateToken with it, so it must
        // be one of the STATE_ constants.
        mState = inState;
    }

    /**
     * Get all the work folders.
     *
     * @return String[]
     */
    public String[] getAllWorkFolders() {

        // Pre-order collection: this file's folder comes first, followed by each child's folders
        // in list order, recursively.
        ArrayList wfp = new ArrayList();
        wfp.add(mWFPath);
        synchronized (mChildList) {
            Iterator i = mChildList.iterator();
            while (i.hasNext()) {
                IFMFile file = (IFMFile) i.next();
                String[] childFolders = file.getAllWorkFolders();
                if (childFolders != null) {
                    for (int j = 0; j < childFolders.length; j++) {
                        wfp.add(childFolders[j]);
                    }
                }
            }
        }
        return (String[]) wfp.toArray(new String[0]);
    }

    /**
     * Make a move to the work folder.
     *
     * @throws IFMMkdirFailedException IFMMkdirFailedException
     *
     */
    void moveToWorkFolder() throws IFMMkdirFailedException {

        // Requires mOrigPath. On the same drive the source is renamed straight into the work
        // folder. Otherwise it is parked in a Temp folder on the source's own drive, and mOrigPath
        // is repointed there so a later copyToWorkFolder copies from it.
        File srcFile = new File(mOrigPath);
        IFMUtils.makeFolderIfNotExist(new File(mWFPath));
        if (IFMUtils.areOnSameDrive(mWFPath, mOrigPath)) {
            File dstFile = new File(mWFPath, mFileName);
            // renameTo's return value is not used; success is judged by the destination existing,
            // and only then is the folder that held the source deleted.
            srcFile.renameTo(dstFile);
            if (dstFile.exists()) {
                FileUtil.deleteFolder(srcFile.getParentFile());
            }
        } else {
            // The input folder is three levels above the source. For example, R/in/h/d/f.tif gives
            // inputFolder R/in and a parked copy at R/in/ifm/Temp/<ID>/f.tif.
            File inputFolder = new File(mOrigPath).getParentFile()
                    .getParentFile().getParentFile();
            File ifmFolder = new File(inputFolder, "ifm");
            File tempFolder = new File(new File(ifmFolder, "Temp"), mItemID);
            IFMUtils.makeFolderIfNotExist(tempFolder);
            File dstFile = new File(tempFolder, mFileName);
            srcFile.renameTo(dstFile);
            if (dstFile.exists()) {
                FileUtil.deleteFolder(srcFile.getParentFile());
            }
            mOrigPath = dstFile.getAbsolutePath();
        }
    }

    /**
     * Copy the file to the work folder.
     *
     * @throws IFMCopyFailedException IFMCopyFailedException
     * @throws InterruptedException InterruptedException
     */
    void copyToWorkFolder() throws IFMCopyFailedException, InterruptedException {

        // Files without an original path have nothing to copy. The method marks the file as
        // copying and refreshes the pool's progress first, but does not set STATE_COPIED itself.
        if (mOrigPath == null) {
            return;
        }
        File srcFile = new File(mOrigPath);
        if (mState == STATE_WAIT_TO_COPY || mState == STATE_COPING) {
            mState = STATE_COPING;
            InputFileManager.getInstance().getFilePool().updateProgress();
            File dstFile = new File(mWFPath, mFileName);
            if (srcFile.exists()) {
                // Any old copy is removed first so the copy starts from an empty destination.
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                try {
                    IFMUtils.copyFile(srcFile, dstFile);
                } catch (IOException e) {
                    IFMEvent.registerEvent("11",
                            new String[] { "   " + srcFile.getAbsolutePath(),
                                    "   " + dstFile.getAbsolutePath() });
                    throw new IFMCopyFailedException(srcFile, dstFile);
                }
                // For thrown files the source's folder is deleted once the copy is present;
                // referred originals are left for deleteOriginalFile.
                if (isThrownFile() && dstFile.exists()) {
                    FileUtil.deleteFolder(srcFile.getParentFile());
                }
            } else {
                // A missing source is accepted when the work copy already exists, as after an
                // earlier copy. If both are missing, event "12" is raised and the copy fails.
                if (!dstFile.exists()) {
                    IFMEvent.registerEvent("12",
                            new String[] { "   " + srcFile.getAbsolutePath(),
                                    "   " + dstFile.getAbsolutePath() });
                    throw new IFMCopyFailedException(srcFile, dstFile);
                }
            }
        }

    }

    /**
     * Copy the accessory files to the work folder.
     *
     * @param inRecursive boolean
     *
     * @throws IFMMkdirFailedException  IFMMkdirFailedException
     * @throws IFMCopyFailedException  IFMCopyFailedException
     */
    void copyAccessoryFilesToWorkFolder(boolean inRecursive) throws IFMMkdirFailedException, IFMCopyFailedException {
        // Creates the work folder if needed and copies .property and then .template from the hot
        // folder. The first failure throws, so a later accessory file is not attempted.
        File mDstFolder = new File(mWFPath);
        IFMUtils.makeFolderIfNotExist(mDstFolder);
        for (int i = 0; i < mAccessoryFiles.length; i++) {
            if (FileUtil.copyFile(new File(mHotFolder, mAccessoryFiles[i]), mDstFolder) == true) {
            } else {
                File src = new File(mHotFolder, mAccessoryFiles[i]);
                File dst = new File(mDstFolder, mAccessoryFiles[i]);
                throw new IFMCopyFailedException(src, dst);
            }
        }
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile file = (IFMFile) i.next();
                    file.copyAccessoryFilesToWorkFolder(true);
                }
            }
        }
    }

    /**
     * Delete the accessory files in the work folder.
     *
     * @param inRecursive boolean
     */
    void deleteAccessoryFilesInWorkFolder(boolean inRecursive) {
        // Failures to delete are only logged, so this never throws for a file that cannot be
        // deleted.
        File mDstFolder = new File(mWFPath);
        for (int i = 0; i < mAccessoryFiles.length; i++) {
            File f = new File(mDstFolder, mAccessoryFiles[i]);
            f.delete();
            if (f.exists() == true) {
                LoggerHolder.getLogger().warning(
                        new LogMessage("Failed to delete ["
                                + f.getAbsolutePath() + "] ",
                                "deleteAccessoryFilesInWorkFolder(boolean bRecursive)",
                                CLASS));
            }
        }
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile file = (IFMFile) i.next();
                    file.deleteAccessoryFilesInWorkFolder(true);
                }
            }
        }
    }

    /**
     * Rewrite the priority to the file information in the work folder.
     *
     * @throws IFMSetPriorityFailedException IFMSetPriorityFailedException
     *
     */
    void rewritePriority() throws IFMSetPriorityFailedException {

        // Every read or parse failure, and content that is not a HotFolder, ends in the
        // read-property cause code. The stream is closed in every case.
        HFprop fp = null;
        HotFolder hf = null;
        File f = null;
        FileInputStream stream = null;
        try {
            f = new File(mWFPath, ".property");
            stream = new FileInputStream(f);
            fp = new HFprop(stream);
            IHFpropChoice choice = fp.getContent();
            if (choice instanceof HotFolder) {
                hf = (HotFolder) choice;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (SAXException e) {
        } catch (ParserConfigurationException e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (hf == null) {
            throw new IFMSetPriorityFailedException(IFMSetPriorityFailedException.CAUSECODE_FAILED_TO_READ_PROPERTY);
        }
        // No write is done when the property already holds a priority equal to mPriority.
        if (hf.checkPriority() == true && hf.getPriority() == mPriority) {
            return;
        }

        hf.setPriority(mPriority);

        FileOutputStream ostream = null;
        OutputStreamWriter writer = null;
        PrintWriter pw = null;
        boolean error = false;
        // The property is rewritten as UTF-8. PrintWriter hides I/O errors, so checkError in the
        // finally block is what detects a failed write.
        try {
            ostream = new FileOutputStream(f);
            writer = new OutputStreamWriter(ostream, "UTF-8");
            pw = new PrintWriter(writer);
            fp.makeTextElement(pw);
        } catch (FileNotFoundException e) {
            error = true;
        } catch (UnsupportedEncodingException e) {
            error = true;
        } finally {
            try {
                // Closing the outermost wrapper that was opened also closes the streams beneath
                // it, so only one close is needed.
                if (pw != null) {
                    if (pw.checkError()) {
                        error = true;
                    }
                    pw.flush();
                    pw.close();
                    pw = null;
                } else if (writer != null) {
                    writer.close();
                    writer = null;
                } else if (ostream != null) {
                    ostream.close();
                    ostream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (error) {
            throw new IFMSetPriorityFailedException(IFMSetPriorityFailedException.CAUSECODE_FAILED_TO_WRITE_PROPERTY);
        }
    }

    /**
     * Create a new ticket.
     *
     * @return File
     */
    File createTicket() {

        // For a master, its one ticket is copied into every child's work folder as ".ticket", and
        // a failed copy is only logged. Other types have each child build its own ticket
        // recursively. The child list is iterated here without its lock.
        File f = (new IFMTicketCreator(this)).createTicket();
        Iterator i = mChildList.iterator();
        while (i.hasNext()) {
            IFMFile file = (IFMFile) i.next();
            if (mFileType == IFMParameterFileConstants.FILE_TYPE_MASTER) {
                try {
                    IFMUtils.copyFile(f, new File(file.getWorkFolderPath(),
                            ".ticket"));
                } catch (IOException e) {
                    LoggerHolder.getLogger().warning(
                            new LogMessage(
                                    "Failed to copy the ticket file of the master file to that of the child file.",
                                    "createTicket()", CLASS));
                }
            } else {
                file.createTicket();
            }
        }
        return f;
    }

    /**
     * Create the master file from the children and write it to the work folder.
     *
     * @throws IOException IOException
     *
     */
    private void createMasterFile() throws IOException {

        // Geometry is passed as strings, and one colour entry is added per child in list order.
        // The result is written to the work folder under this file's own name.
        MasterFile2 m = new MasterFile2();
        m.setPixelX(String.valueOf(mPixelX));
        m.setPixelY(String.valueOf(mPixelY));
        m.setResoX(String.valueOf(mResoX));
        m.setResoY(String.valueOf(mResoY));
        Iterator i = mChildList.iterator();
        while (i.hasNext()) {
            IFMFile child = (IFMFile) i.next();
            m.setColor(child.getFileName(), child.getColorName(),
                    child.getColorNickName());
        }
        try {
            m.flush(new File(mWFPath, mFileName));
        } catch (IOException e) {
            LoggerHolder.getLogger().error(
                    new LogMessage("Failed to create the master file ["
                            + new File(mWFPath, mFileName).getAbsolutePath() + "] ",
                            "createMasterFile()", CLASS));
            throw e;
        }
    }

    /**
     * Delete the work folder.
     *
     * @param inRecursive boolean
     *
     */
    void deleteWorkFolder(boolean inRecursive) {

        // Failure is logged as a warning and not thrown, so callers go on even if the folder
        // remains.
        File f = new File(mWFPath);
        FileUtil.deleteFolder(f);
        if (f.exists()) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed to delete the work folder ["
                            + mWFPath + "] "));
        }
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile file = (IFMFile) i.next();
                    file.deleteWorkFolder(true);
                }
            }
        }
    }

    /**
     * Delete the original file.
     *
     * @param inRecursive boolean
     *
     */
    void deleteOriginalFile(boolean inRecursive) {

        // Only originals whose transfer mode is Move are deleted. If the file still exists
        // afterwards, event "19" is raised.
        if (mOrigPath != null && mFileTransferMode != null
                && mFileTransferMode.equals(FILE_TRANSFER_MODE_MOVE)) {
            File f = new File(mOrigPath);
            f.delete();
            if (f.exists()) {
                IFMEvent.registerEvent("19",
                        new String[] { "   " + mOrigPath });
            }
        }
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile file = (IFMFile) i.next();
                    file.deleteOriginalFile(true);
                }
            }
        }
    }

    /**
     * The thrown file is moved to the error folder.
     *
     * @param inRecursive boolean
     *
     */
    void moveToErrorFolder(boolean inRecursive) {

        // Only thrown files are moved. The work-folder copy is preferred over the original, and if
        // neither exists nothing is moved.
        if (isThrownFile()) {
            File itemFolderInError = new File(InputFileManager.getInstance().getIFMErrorFolder(), mItemID);
            File sourceFile = new File(mWFPath, mFileName);
            if (sourceFile.exists() == false) {
                sourceFile = new File(mOrigPath);
                if (sourceFile.exists()) {
                    // When the original lies on a different drive from the error folder, an Error
                    // folder under the enclosing .HFControl is used instead, if one is found, so
                    // that the rename can stay on the same drive.
                    if (IFMUtils.areOnSameDrive(itemFolderInError.getAbsolutePath(), mOrigPath) == false) {
                        File hfControl = getHFControlIfInHFControlOfHFRoots(sourceFile);
                        if (hfControl != null) {
                            itemFolderInError = new File(new File(new File(hfControl, "ifm"), "Error"), mItemID);
                        }
                    }
                } else {
                    itemFolderInError = null;
                }
            }
            if (itemFolderInError != null) {
                if (itemFolderInError.exists() == false
                        && itemFolderInError.mkdirs() == false) {
                    LoggerHolder.getLogger().warning(
                            new LogMessage("Failed to mkdir ["
                                    + itemFolderInError.getAbsolutePath() + "] ",
                                    "moveToWorkFolder()", CLASS));
                } else {
                    File errorFile = new File(itemFolderInError, mFileName);
                    // Success is judged by the error file existing. Only then is the source's
                    // folder deleted and event "20" raised.
                    sourceFile.renameTo(errorFile);
                    if (errorFile.exists()) {
                        FileUtil.deleteFolder(sourceFile.getParentFile());
                        IFMEvent.registerEvent("20",
                                new String[] { "   " + mFileName,
                                        "   " + itemFolderInError.getAbsolutePath(),
                                        "   " + mFolderName,
                                        "   " + mFolderCategory });
                    }
                }
            }
        }
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile child = (IFMFile) i.next();
                    child.moveToErrorFolder(true);
                }
            }
        }
    }

    /** ".HFControl" folder is returned when there is HF Root as .HFControl's parent folder */
    private static File getHFControlIfInHFControlOfHFRoots(File inFile) {

        // Walks up from the file's parent and returns the first ".HFControl" folder (matched
        // case-insensitively) whose parent is a configured hot folder root or reports itself as
        // one. If none matches, it returns null.
        File hfControl = null;
        File[] roots = InputFileManager.getInstance().getHFRootFolders();
        File parent = inFile.getParentFile();
        while (parent != null) {
            if (parent.getName().equalsIgnoreCase(".HFControl")) {
                File hfRoot = parent.getParentFile();
                if (hfRoot != null) {
                    for (int i = 0; i < roots.length; i++) {
                        if (roots[i].getAbsolutePath().equalsIgnoreCase(hfRoot.getAbsolutePath())) {
                            hfControl = parent;
                            break;
                        }
                    }
                    if (hfControl == null) {
                        HotFolderProperty hfProp = new HotFolderProperty(hfRoot);
                        if (hfProp.isHFRoot()) {
                            hfControl = parent;
                        }
                    }
                }
                if (hfControl != null) {
                    break;
                }
            }
            parent = parent.getParentFile();
        }
        return hfControl;
    }

    /** parse List File */
    @Override
    protected void parseListFile() throws IFMParsingFailedException {
        // After the base class has read the list, this applies the same input/end-mode rule as the
        // restore constructor to all children and their descendants.
        super.parseListFile();
        String fileTransferMode = FILE_TRANSFER_MODE_COPY;
        if (getListInputMode() == IFMParameterFileConstants.FILE_LIST_MODE_MOVE) {
            fileTransferMode = FILE_TRANSFER_MODE_MOVE;
        } else if (getListInputMode() == IFMParameterFileConstants.FILE_LIST_MODE_DIRECT
                && getListEndMode() == IFMParameterFileConstants.FILE_LIST_END_MODE_DELETE) {
            fileTransferMode = FILE_TRANSFER_MODE_MOVE;
        }
        synchronized (mChildList) {
            Iterator i = mChildList.iterator();
            while (i.hasNext()) {
                IFMFile child = (IFMFile) i.next();
                child.setFileTransferMode(fileTransferMode, true);
            }
        }
    }

    /**
     *
     * @param inFileTransferMode String
     * @param inRecursive boolean
     */
    private void setFileTransferMode(String inFileTransferMode, boolean inRecursive) {
        // Sets this file's mode and, when recursive, every descendant's, with each child list
        // locked in turn.
        mFileTransferMode = inFileTransferMode;
        if (inRecursive == true) {
            synchronized (mChildList) {
                Iterator i = mChildList.iterator();
                while (i.hasNext()) {
                    IFMFile child = (IFMFile) i.next();
                    child.setFileTransferMode(inFileTransferMode, true);
                }
            }
        }
    }

}
