/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.image.ref;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.co.pelvalix.ins.common.job.JobDirectoryManager;
import jp.co.pelvalix.ins.rlx.image.ref.Client;
import jp.co.pelvalix.ins.rlx.image.ref.Final;
import jp.co.pelvalix.ins.rlx.image.ref.Page;
import jp.co.pelvalix.ins.rlx.image.ref.RefImage;
import jp.co.pelvalix.ins.rlx.image.ref.RefImageTable;

/**
 * Registers the reference images of a job in its reference image table
 * ({@link RefImageTable}). Each update is written to the table file at once.
 * <br>The image set of a task lies in the folder named by
 * {@link JobDirectoryManager#getTaskDirectoryName(String, String)} beside the table; that
 * name becomes the DirectoryID of the registered image. An image set that no page refers to
 * any more after an update is listed by {@link #getNotRefImageList()}.
 */
public class RefImageTableAccessor {

	private final String mJobID;
	private final File mTableFile;
	/** the table, read at the first update */
	private RefImageTable mTable;
	/** DirectoryIDs that updates took out of the table */
	private final Set mReplacedIDs = new LinkedHashSet();

	/**
	 * @param jobID job of the table
	 * @param tablePath table file; it need not exist yet
	 */
	public RefImageTableAccessor(String jobID, String tablePath) {
		mJobID = jobID;
		mTableFile = new File(tablePath);
	}

	/**
	 * Makes a client proof the reference of its page (the image's RefPageNo).
	 * @param refImage reference image; page number (1 or more), task ID and server IP address
	 *        are required
	 * @throws InvalidRefImageException a required value is missing
	 * @throws IOException the table cannot be read or written
	 */
	public void updateClientProof(RefImage refImage) throws InvalidRefImageException, IOException {
		Page page = preparePage(refImage);
		if (page.getClient() != null) {
			mReplacedIDs.add(page.getClient().getRefImage().getDirectoryID());
		}
		page.setClient(new Client(refImage));
		save();
	}

	/**
	 * Makes a final proof the reference of its page (the image's RefPageNo).
	 * @param refImage reference image; page number (1 or more), task ID and server IP address
	 *        are required
	 * @throws InvalidRefImageException a required value is missing
	 * @throws IOException the table cannot be read or written
	 */
	public void updateFinalProof(RefImage refImage) throws InvalidRefImageException, IOException {
		Page page = preparePage(refImage);
		if (page.getFinal() != null) {
			mReplacedIDs.add(page.getFinal().getRefImage().getDirectoryID());
		}
		page.setFinal(new Final(refImage));
		save();
	}

	/**
	 * @return DirectoryIDs of the image sets that updates of this accessor took out of the table
	 *         and that no page refers to any more
	 */
	public String[] getNotRefImageList() {
		Set ids = new LinkedHashSet(mReplacedIDs);
		ids.remove(null);
		if (mTable != null) {
			List used = Arrays.asList(mTable.getDirectoryIDs(null));
			for (Iterator it = ids.iterator(); it.hasNext();) {
				if (used.contains(it.next())) {
					it.remove();
				}
			}
		}
		return (String[]) ids.toArray(new String[ids.size()]);
	}

	private Page preparePage(RefImage refImage) throws InvalidRefImageException, IOException {
		if (refImage.getRefPageNo() < 1 || isEmpty(refImage.getTaskID()) || isEmpty(refImage.getServerIPAddress())) {
			throw new InvalidRefImageException("RefPageNo, TaskID and ServerIPAddress are required. RefPageNo="
					+ refImage.getRefPageNo() + " TaskID=" + refImage.getTaskID()
					+ " ServerIPAddress=" + refImage.getServerIPAddress());
		}
		refImage.setDirectoryID(JobDirectoryManager.getTaskDirectoryName(refImage.getTaskID(),
				refImage.getServerIPAddress()));
		load();
		Page page = mTable.getPage(refImage.getRefPageNo());
		if (page == null) {
			page = new Page(refImage.getRefPageNo());
			mTable.addPage(page);
		}
		return page;
	}

	private void load() throws IOException {
		if (mTable != null) {
			return;
		}
		if (!mTableFile.exists()) {
			mTable = new RefImageTable();
			return;
		}
		mTable = new RefImageTable(mTableFile);
	}

	private void save() throws IOException {
		mTable.setJobID(mJobID);
		mTable.write(mTableFile);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
