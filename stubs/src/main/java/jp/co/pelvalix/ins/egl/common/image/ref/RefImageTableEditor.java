/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.egl.common.image.ref;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.ins.rlx.image.ref.Page;
import jp.co.pelvalix.ins.rlx.image.ref.RefImageTable;

/**
 * Edits a reference image table ({@link RefImageTable}, RefImageTable.xml) in memory and
 * writes it out: the whole table, or a new table with the pages picked by
 * {@link #setPageNoList(int[])}.
 */
public class RefImageTableEditor implements Cloneable {

	/** the table */
	private RefImageTable mTable;
	/** pages picked for output; null picks all pages of the table */
	private int[] mPageNoList;

	/**
	 * Reads a table file.
	 * @param path table file
	 * @throws FileNotFoundException the file does not exist
	 * @throws ParserConfigurationException the file cannot be read or is no reference image table
	 */
	public RefImageTableEditor(String path) throws FileNotFoundException, ParserConfigurationException {
		try {
			mTable = new RefImageTable(new File(path));
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new ParserConfigurationException(e.getMessage());
		}
	}

	/**
	 * Reads a table file; a missing file gives an empty table, into which pages can be merged.
	 * @param file table file
	 * @throws IOException the file cannot be read or is no reference image table
	 */
	public RefImageTableEditor(File file) throws IOException {
		mTable = file.exists() ? new RefImageTable(file) : new RefImageTable();
	}

	/**
	 * @return DirectoryIDs of the reference images of the picked pages, each once
	 */
	public String[] getDirectoryIDList() {
		return mTable.getDirectoryIDs(mPageNoList);
	}

	/**
	 * @return the picked page numbers (all page numbers of the table when none were picked)
	 */
	public int[] getPageNoList() {
		return (mPageNoList == null) ? mTable.getPageIDs() : mPageNoList.clone();
	}

	/**
	 * Picks the pages for output.
	 * @param pageNoList page numbers; null picks all pages
	 */
	public void setPageNoList(int[] pageNoList) {
		mPageNoList = (pageNoList == null) ? null : pageNoList.clone();
	}

	/**
	 * Adds a page, replacing the page of the same number.
	 * @param page page
	 */
	public void addPage(Page page) {
		mTable.addPage(page);
	}

	/**
	 * @param pageNo page number
	 * @return the page, or null when the table has no such page
	 */
	public Page getPage(int pageNo) {
		return mTable.getPage(pageNo);
	}

	/**
	 * Merges the pages of this table into a table file: pages of the file keep their place
	 * unless this table has a page of the same number. A missing file is made from this table.
	 * @param file table file
	 * @throws IOException the file cannot be read or written
	 */
	public void mergeRefImage(File file) throws IOException {
		RefImageTable target = file.exists() ? new RefImageTable(file) : (RefImageTable) mTable.clone();
		int[] ids = mTable.getPageIDs();
		for (int i = 0; i < ids.length; i++) {
			target.addPage((Page) mTable.getPage(ids[i]).clone());
		}
		target.write(file);
	}

	/**
	 * Path of the JDF from which the reference images were made: the JDF in the folder of the
	 * first DirectoryID of the picked pages, named as the table says, or else the one ".jdf"
	 * file in that folder.
	 * @param refImagePath folder of the table (where the DirectoryID folders lie)
	 * @return the JDF path, or null when there is none
	 */
	public String getJDFFilePath(String refImagePath) {
		String[] ids = getDirectoryIDList();
		if (ids.length == 0) {
			return null;
		}
		File dir = new File(refImagePath, ids[0]);
		String name = mTable.getJDFFileName();
		if (name == null) {
			File[] files = dir.listFiles();
			if (files == null) {
				return null;
			}
			Arrays.sort(files);
			for (int i = 0; i < files.length && name == null; i++) {
				if (files[i].isFile() && files[i].getName().toLowerCase().endsWith(".jdf")) {
					name = files[i].getName();
				}
			}
			if (name == null) {
				return null;
			}
		}
		return new File(dir, name).getPath();
	}

	/**
	 * Writes a new table with the picked pages.
	 * @param path output file
	 * @param ticketType process type and sub type of the ticket ({"", ""} or null entries
	 *        write none)
	 * @param jdfFileName name of the JDF that lies in each DirectoryID folder of the new table,
	 *        or null
	 * @return false when a picked page is not in the table (nothing is written then) or the file
	 *         cannot be written
	 */
	public boolean outputRefImageTable(String path, String[] ticketType, String jdfFileName) {
		if (path == null) {
			return false;
		}
		RefImageTable picked = new RefImageTable();
		int[] pageNos = getPageNoList();
		for (int i = 0; i < pageNos.length; i++) {
			Page page = mTable.getPage(pageNos[i]);
			if (page == null) {
				return false;
			}
			picked.addPage((Page) page.clone());
		}
		picked.setJobID(mTable.getJobID());
		picked.setProcessType(getTicketType(ticketType, 0));
		picked.setProcessSubType(getTicketType(ticketType, 1));
		picked.setJDFFileName(jdfFileName);
		try {
			picked.write(new File(path));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Deep copy: pages and picks of the copy change apart from this editor.
	 */
	public Object clone() {
		try {
			RefImageTableEditor copy = (RefImageTableEditor) super.clone();
			copy.mTable = (RefImageTable) mTable.clone();
			copy.mPageNoList = (mPageNoList == null) ? null : mPageNoList.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	private static String getTicketType(String[] ticketType, int index) {
		if (ticketType == null || ticketType.length <= index || ticketType[index] == null
				|| ticketType[index].length() == 0) {
			return null;
		}
		return ticketType[index];
	}
}
