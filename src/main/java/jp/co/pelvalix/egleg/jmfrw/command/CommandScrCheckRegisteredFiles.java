package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrCheckRegisteredFilesEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRegisteredFilesResult;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCheckRegisteredFiles;

/**
 * Class which provides User InterFace
 * for CheckRegisteredFiles Command.
 * 
 */
public class CommandScrCheckRegisteredFiles extends Command {
	/**
	 * This is the type of CheckRegisteredFiles 
	 */
	private static final String TYPE_CHECKREGISTEREDFILES =
		"CheckRegisteredFiles";

	/** This is CheckRegisterdFilesEntry includes information of CheckRegisteredFiles*/
	private ScrCheckRegisteredFilesEntry mScrCheckRegisteredFilesEntry;

	/**
	 * Constructor
	 */
	public CommandScrCheckRegisteredFiles() {
	}

	/**
	 * Get mScrCheckRegisteredFilesEntry
	 * 
	 * @return mScrCheckRegisteredFilesEntry
	 */
	public ScrCheckRegisteredFilesEntry getScrCheckRegisteredFilesEntry() {
		return mScrCheckRegisteredFilesEntry;
	}

	/**
	 * set mScrCheckRegisteredFilesEntry
	 * 
	 * @param scrCheckRegisteredFilesEntry
	 */
	public void setScrCheckRegisteredFilesEntry(
			ScrCheckRegisteredFilesEntry scrCheckRegisteredFilesEntry) {
		this.mScrCheckRegisteredFilesEntry = scrCheckRegisteredFilesEntry;
	}

	/**
	 * Parse XML Element CheckRegisteredFiles included in JDFMessage
	 * @param msg JDFMessage
	 * @return Result of Parse
	 */
	@Override
	public boolean parse(JDFMessage msg) {
		// Family, ID and type are set before the entry is parsed, so they stay set on this object
		// even when parsing fails.
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":"+ TYPE_CHECKREGISTEREDFILES);

		mScrCheckRegisteredFilesEntry = new ScrCheckRegisteredFilesEntry();
		if (!mScrCheckRegisteredFilesEntry.parse(cmd.GetElement(
				ScrCheckRegisteredFilesEntry.getElementName(),
				ScrCheckRegisteredFilesEntry.getNamespaceURI())
				)) {
			return false;
		}
		
		// The command is valid once the entry was created and parsed, so an absent or failing
		// entry is reported by the false return above.
		return isValid();
	}

	/**
	 * Build XML Element CheckRegisteredFiles to JDFMessage
	 * @param jdf JDFJMF
	 * @return true if build succeeded
	 */
	@Override
	public boolean build(JDFJMF jdf) {
		if (!isValid()) {
			return false;
		}

		// The command element is appended to the JMF before the entry builds, so a failing entry
		// leaves a partly built command in the document.
		JDFCommand cmd = jdf.AppendCommand();
		cmd.init();
		String id = getID();
		if (null != id) {
			cmd.SetID(id);
		}
		cmd.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_CHECKREGISTEREDFILES);
		if(!mScrCheckRegisteredFilesEntry.build(cmd)){
			return false;
		}
	
		return true;
	}

	/**
	 * @return true if this command is valid
	 */
	@Override
	public boolean isValid() {
		return null != mScrCheckRegisteredFilesEntry;
	}

	/**
	 * Make ResponseCheckRegisteredFiles to this Session
	 * @return ResponseCheckRegisteredFiles
	 */
	@Override
	public Response makeResponse() {
		// Reads the entry without a null check, so this must only be called after parse or
		// setScrCheckRegisteredFilesEntry has set an entry.
		ScrRegisteredFilesResult scrRegisteredFilesResult = new ScrRegisteredFilesResult();
		scrRegisteredFilesResult.setHotFolder(mScrCheckRegisteredFilesEntry.getHotFolder());
		ResponseScrCheckRegisteredFiles res =
			new ResponseScrCheckRegisteredFiles();
		// The response refers back to this command through its ID, which may be null if the
		// incoming command had none.
		res.setRefID(getID());
		res.setScrRegisteredFilesResult(scrRegisteredFilesResult);

		return res;
	}

}
