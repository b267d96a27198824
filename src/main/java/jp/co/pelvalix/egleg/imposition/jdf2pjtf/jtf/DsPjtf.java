/*
 * Gathers the parts of one PJTF job ticket and writes them in a fixed order to a single stream,
 * followed by an end marker: color table, page layout, film, folder and string information. Offset
 * control entries, the bottling table and the clip path table are not part of that stream, and
 * each has its own export method. The constructor puts empty containers in place of a null list or
 * null tables, so those three are never null afterwards. The five information parts are kept as
 * passed and must be non-null for exportTo, equals, hashCode and toString.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.ExportUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.BottlingTable;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.ClipPathTable;

public class DsPjtf {
    /**
     * Written last, after being joined by ExportUtil.strArrayToString.
     */
    private static final String[] PJTF_FOOTER_ARRAY = {
        "%%EndOfKeyValue",
        ""
    };
    private static final String[] PJTF_HEADER_ARRAY = {};

    private static final int HASH_INIT = 17;
    private static final int HASH_MULTIPLIER = 37;

    private FilmInformation             mFilmInformation            = null;
    private ColorOrder                  mColorOrder                 = null;
    private PageLayoutInformation       mPageLayoutInformation      = null;
    private StringOfInformation         mStringOfInformation        = null;
    private FolderInformation           mFolderInformation          = null;
    /**
     * Holds OffsetCtrlInformation entries, which may include nulls that exportOffsetCtrl skips.
     */
    private List    mOffsetCtrlList;
    private BottlingTable				mBottlingTable;
    private ClipPathTable				mClipPathTable;

    public DsPjtf(
    		StringOfInformation strInfo, 
    		FilmInformation filmInfo, 
    		ColorOrder colorOrder, 
    		FolderInformation folderInfo, 
    		PageLayoutInformation layoutInfo, 
    		List ofsctrlList,
    		BottlingTable btlTable,
    		ClipPathTable clipPathTable){
        mFilmInformation = filmInfo;
        mColorOrder = colorOrder;
        mPageLayoutInformation = layoutInfo;
        mStringOfInformation = strInfo;
        mFolderInformation = folderInfo;
        // The list is copied, so later changes to the caller's list do not reach this object. The
        // two tables are stored as passed.
        mOffsetCtrlList = ofsctrlList == null ? new ArrayList() : new ArrayList(ofsctrlList);
        mBottlingTable = btlTable == null ? new BottlingTable() : btlTable;
		mClipPathTable = clipPathTable == null ? new ClipPathTable() : clipPathTable;
    }

    public DsPjtf(
    		StringOfInformation strInfo, 
    		FilmInformation filmInfo, 
    		ColorOrder colorOrder, 
    		FolderInformation folderInfo, 
    		PageLayoutInformation layoutInfo){
    	// Equivalent to passing no offset controls and fresh empty bottling and clip path tables.
    	this(strInfo, filmInfo, colorOrder, folderInfo, layoutInfo, null, null, null);
    }

    /**
     * The file is created or overwritten. OutputStreamWriter without a charset uses the platform
     * default encoding.
     */
    public void export(File file) throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fos));
		exportTo(out);
		out.close();
		fos.close();
    }

    /**
     * Writes the header array, then the five sections in fixed order, each followed by newLine,
     * and then the footer. The stream is flushed but not closed.
     */
    public void exportTo(BufferedWriter out) throws IOException {
        out.write(ExportUtil.strArrayToString(PJTF_HEADER_ARRAY));
        out.newLine();
        mColorOrder.exportTo(out);
        out.newLine();
        mPageLayoutInformation.exportTo(out);
        out.newLine();
        mFilmInformation.exportTo(out);
        out.newLine();
        mFolderInformation.exportTo(out);
        out.newLine();
        mStringOfInformation.exportTo(out);
        out.newLine();
        out.write(ExportUtil.strArrayToString(PJTF_FOOTER_ARRAY));
        out.flush();
    }

    public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof DsPjtf)) return false;

		DsPjtf pjtf = (DsPjtf)obj;
		// The clip path table is not compared here, and hashCode also leaves it out, so equal
		// objects still get equal hashes.
		return (pjtf.mFilmInformation.equals(this.mFilmInformation)
			    && pjtf.mColorOrder.equals(this.mColorOrder)
			    && pjtf.mPageLayoutInformation.equals(this.mPageLayoutInformation)
			    && pjtf.mStringOfInformation.equals(this.mStringOfInformation)
			    && pjtf.mFolderInformation.equals(this.mFolderInformation)
			    && pjtf.mOffsetCtrlList.equals(this.mOffsetCtrlList)
				&& pjtf.mBottlingTable.equals(this.mBottlingTable));
    }

    public int hashCode() {
		int result = HASH_INIT;
		result = HASH_MULTIPLIER * result + mFilmInformation.hashCode();
		result = HASH_MULTIPLIER * result + mColorOrder.hashCode();
		result = HASH_MULTIPLIER * result + mPageLayoutInformation.hashCode();
		result = HASH_MULTIPLIER * result + mStringOfInformation.hashCode();
		result = HASH_MULTIPLIER * result + mFolderInformation.hashCode();
		result = HASH_MULTIPLIER * result + mOffsetCtrlList.hashCode();
		result = HASH_MULTIPLIER * result + mBottlingTable.hashCode();
		return result;
    }

    public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("****ColorOrder****\n").append(this.mColorOrder.toString());
		buff.append("****FilmInformation****\n").append(this.mFilmInformation.toString());
		buff.append("****FolderInformation****\n").append(this.mFolderInformation.toString());
		buff.append("****PageLayoutInformation****\n").append(this.mPageLayoutInformation.toString());
		buff.append(this.mStringOfInformation.toString());
		// Lists the parts in a different order from exportTo, and also includes the offset
		// controls and the bottling table.
		buff.append("****OffsetCtrlInformation****\n").append(this.mOffsetCtrlList.toString());
		buff.append("****BottlingTable****\n").append(this.mBottlingTable.toString());
		return buff.toString();
    }

	public ColorOrder getMColorOrder() {
		return mColorOrder;
	}
	
	public FilmInformation getMFilmInformation() {
		return mFilmInformation;
	}
	
	public FolderInformation getMFolderInformation() {
		return mFolderInformation;
	}
	
	public PageLayoutInformation getMPageLayoutInformation() {
		return mPageLayoutInformation;
	}
	
	public StringOfInformation getMStringOfInformation() {
		return mStringOfInformation;
	}

	/**
	 * Returns a copy, so changes to the result do not alter this object's list.
	 */
	public List getOffsetCtrlList(){
		return new ArrayList(mOffsetCtrlList);
	}

	public void exportOffsetCtrl() throws IOException{
		for(Iterator ite = getOffsetCtrlList().iterator(); ite.hasNext();){
			// Each entry is cast to OffsetCtrlInformation, so an element of any other type throws
			// ClassCastException.
			OffsetCtrlInformation each = (OffsetCtrlInformation)ite.next();
			if(each == null) continue;
			each.export();
		}
	}
	
	public BottlingTable getBottlingTable(){
		return mBottlingTable;
	}
	
	/**
	 * The table is non-null because the constructor substitutes an empty one for null.
	 */
	public void exportBottling() throws IOException{
		mBottlingTable.export();
	}
	
	public ClipPathTable getClipPathTable(){
		return mClipPathTable;
	}
	
	public void exportClipPath() throws IOException{
		mClipPathTable.export();
	}
}
