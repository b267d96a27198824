/*
 * Prepares the working folder and info file for one multi-page PDF merge run from a list of parts,
 * then moves the merge output into the target folder. The constructor sorts the parts and takes
 * the template, merged file name and output folder from the first part flagged first, and it
 * collects every part file in sorted order. The working directory and the InfoFileProperties are
 * built lazily and cached, so the first call to createMPPOInfoFileTxt or
 * moveMppoOutputFilesToSpecifyOutputFolder fixes them. The abort flag getters return null until
 * one of these calls has built the properties.
 */
package jp.co.pelvalix.egleg.tfa.mppo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;
import jp.co.pelvalix.swc.util.FileUtil;

public class MPPOEnvironment
{
	/**
	 * Template info file from the first part; the folder three getParentFile steps above it
	 * anchors the working directory.
	 */
	private File mInfoFileTxtTpl = null;

	private String mMergedFileName = null;

	private File mMergedFileOutputFolder = null;

	/**
	 * Part files in comparator order, later written to PathList.txt as the merge input.
	 */
	private List<File> mPartFileList = new ArrayList<File>();

	/**
	 * Cached working directory; it stays null when there is no template or mkdirs fails, and is
	 * then recomputed on the next call.
	 */
	private File mMPPOCurrentDirectory;

	private InfoFileProperties mInfoFileProperties;

	private File mAbortFlagFile = null;

	private File mAbortFlagTempFile = null;

	public MPPOEnvironment(List<MPPOPart> inMPPOPartList) {
		super();
		// Sorts the caller's list in place, so the part order in PathList.txt follows
		// MPPOPart.COMPARATOR.
		Collections.sort(inMPPOPartList, MPPOPart.COMPARATOR);

		for (MPPOPart mppoPart : inMPPOPartList) {
			// Only parts flagged first supply settings, and the null checks keep the values of the
			// earliest such part if several are flagged.
			if(mppoPart.isFirst()) {
				if(mInfoFileTxtTpl == null) {
					mInfoFileTxtTpl = mppoPart.getInfoFileTxtTpl();
				}

				if(mMergedFileName == null) {
					mMergedFileName = mppoPart.getMergedFileName();
				}

				if(mMergedFileOutputFolder == null) {
					mMergedFileOutputFolder = mppoPart.getMergedFileOutputFolder();
				}
			}

			File partFile = mppoPart.getPartFile();
			mPartFileList.add(partFile);
		}
	}

	/**
	 * Writes the filled properties to a file named like the template inside the working directory;
	 * returns null if writing throws.
	 */
	public File createMPPOInfoFileTxt(){
		File mppoCurrentDirectory = this.getMPPOCurrentDirectory();
		InfoFileProperties infoFileProperties = this.getMPPOInfoFileProperties();
		File file = null;

		if((mppoCurrentDirectory != null) && (mInfoFileTxtTpl != null)) {
			mppoCurrentDirectory.mkdirs();
			file = new File(mppoCurrentDirectory, mInfoFileTxtTpl.getName());
		}

		try{
			infoFileProperties.flush(file);
		}catch(Exception e){
			e.printStackTrace();
			file = null;
		}

		return file;
	}

	/**
	 * Returns 0 when at least one file moved and no step failed, else 98, including for an empty
	 * output folder. Each destination is added to inOutputFiles before its move, so with two files
	 * where the second rename fails, both are listed and 98 is returned.
	 */
	public int moveMppoOutputFilesToSpecifyOutputFolder(List inOutputFiles) {
		int returnValue = 98;

		InfoFileProperties infoProp = this.getMPPOInfoFileProperties();
		String outputDir01Path = infoProp.getOutputDir1();

		File outputDir = new File(outputDir01Path);
		File[] files = outputDir.listFiles();
		List<File> tempOutputFiles = new ArrayList<File>();
		for(int i=0; i<files.length; i++){
			File curFile = files[i];
			if(curFile.isFile()){
				returnValue = 0;
				File dest = new File(mMergedFileOutputFolder,curFile.getName());
			 	inOutputFiles.add(dest);
			  if(false==mMergedFileOutputFolder.exists()
				  && (false==mMergedFileOutputFolder.mkdirs())){
				  returnValue = 98;
			  }
			  // An existing destination is deleted first so renameTo can succeed; a failed delete
			  // stops the loop with 98.
			  if(dest.exists()){
			  	if(dest.delete()==false){
			  		returnValue = 98;
			  		break;
			  	}
			  	tempOutputFiles.add(dest);
			  }
			  if(curFile.renameTo(dest)==false){
			  	returnValue = 98;
			  	break;
			  }
			}
		}


		// The output folder is removed unless debug mode is on and it still holds files; a failed
		// delete is ignored.
		if((DfwConfig.isDebugMode() == false) || (FileUtil.isEmptyFolder(outputDir) == true)){
			if(FileUtil.deleteFolderTimeOutRetry(outputDir)==false) {
			}
		}

		return returnValue;
	}

	/**
	 * For a template at X/.merge/JPP/0/<name>, three parents up is X/.merge, so the directory is
	 * X/.merge/MultiPagePDFOutput.
	 */
	private File getMPPOCurrentDirectory(){
		if(mMPPOCurrentDirectory == null) {
			if(mInfoFileTxtTpl != null) {
				File partInfoFileTxtTpl = mInfoFileTxtTpl.getParentFile().getParentFile().getParentFile();
				mMPPOCurrentDirectory = new File(partInfoFileTxtTpl, "MultiPagePDFOutput");
				if(!mMPPOCurrentDirectory.exists()) {
					if(mMPPOCurrentDirectory.mkdirs() == false) {
						mMPPOCurrentDirectory = null;
					}
				}
			}
		}

		return mMPPOCurrentDirectory;
	}

	/**
	 * Builds the properties once: creates AbortFlag.temp, writes PathList.txt, creates
	 * output/.temp, copies PDFMerge_Setup.txt from the setup dir, and sets each info key to a
	 * quoted path. Without template or working dir it returns null and retries on the next call.
	 */
	private InfoFileProperties getMPPOInfoFileProperties() {
		if(mInfoFileProperties == null) {
			InfoFileProperties infoFileProperties = null;
			File mppoCurrentDirectory = this.getMPPOCurrentDirectory();

			if((mInfoFileTxtTpl != null) && (mppoCurrentDirectory != null)) {
				infoFileProperties = new InfoFileProperties(mInfoFileTxtTpl);
				// cancelMerge in MPPOMngrBody renames this temp file onto the AbortFlag path to
				// signal the running merge.
				mAbortFlagTempFile = new File(mppoCurrentDirectory, "AbortFlag.temp");
				try {
					mAbortFlagTempFile.createNewFile();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Only the path is recorded here; the AbortFlag file itself is not created.
				mAbortFlagFile = new File(mppoCurrentDirectory, "AbortFlag");
				infoFileProperties.setProperty("**ABORT_FLAG_PATH: ", "\"" +
						mAbortFlagFile.getAbsolutePath() + "\"");
				File pathListTxt = new File(mppoCurrentDirectory, "PathList.txt");
				MPPOPartPathListTxt partPathListTxt = new MPPOPartPathListTxt(mPartFileList);
				partPathListTxt.flushTo(pathListTxt);
				infoFileProperties.setProperty("**INPUT_PATH: ", "\"" +
						pathListTxt.getAbsolutePath() + "\"");
				File mppoOutputDirectory = new File(mppoCurrentDirectory , "output");
				File mppoTempOutputDirectory = new File(mppoOutputDirectory, ".temp");
				mppoTempOutputDirectory.mkdirs();
				infoFileProperties.setProperty("**OUTPUT_DIR_1: ", "\"" +
						mppoOutputDirectory.getAbsolutePath() + "\"");
				infoFileProperties.setProperty("**OUTPUT_TEMPDIR_1: ", "\"" +
						mppoTempOutputDirectory.getAbsolutePath() + "\"");
				File workDir = TfaSystemInformation.getSetupDir();
				FileUtil.copyFile(new File(workDir, "PDFMerge_Setup.txt"), mppoCurrentDirectory);
				infoFileProperties.setProperty("**SETUPFILE_DIR: ",
						"\"" + mppoCurrentDirectory.getAbsolutePath() + "\"");

				infoFileProperties.setProperty("**OUTPUT_FILE_NAME: ",
						"\"" + mMergedFileName + "\"");
			}
			mInfoFileProperties = infoFileProperties;
		}
		return mInfoFileProperties;
	}

	public File getAbortFlagFile() {
		return mAbortFlagFile;
	}

	public File getAbortFlagTempFile() {
		return mAbortFlagTempFile;
	}
}
