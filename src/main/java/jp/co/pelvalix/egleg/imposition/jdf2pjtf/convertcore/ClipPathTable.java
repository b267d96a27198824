/*
 * Decides, for each placed object, which clip path applies and how it is named and written, by
 * turning the object into one of three ClipPath variants that the table's hooks then delegate to.
 * A non-empty source clip path wins and is flattened into a ClipPath_<id>.txt file in the table
 * directory. Otherwise a ContentObject with a clip-path URL is named by that URL's local path and
 * writes nothing. Every other case maps to the shared VOID instance, named "VOID". CSVPath and
 * SourceClipPath define equality by their contents, so equal clip paths compare and hash alike.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.imposition.common.pdfpath.PdfPath;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.swc.util.PathConverterHolder;

/**
 * クリップパスをあらわすクラス
 */
public class ClipPathTable extends ExtFileTable {
    public interface ClipPath {
        /**
         * A single shared instance; VOIDPath does not override equals, so equality between VOID
         * values is identity.
         */
        public static final ClipPath VOID = new VOIDPath();
        public void export(File outClipPath) throws IOException;
        public String generateFileName(int id);
    }

    public static class VOIDPath implements ClipPath {
        public void export(File outClipPath) { }
        public String generateFileName(int id) {
            return "VOID";
        }
    }

    public static class CSVPath implements ClipPath {
        private String mClipPathURL = "VOID";
        public CSVPath(String clipPathURL) {
            mClipPathURL = clipPathURL;
        }

        public void export(File outClipPath) { }

        public String generateFileName(int id) {
            // The URL is turned into a local file path through the globally held path converter;
            // export writes nothing, so the name refers to a file that must already exist.
            return PathConverterHolder.getPathConverter().UrlUncToLocalPath(mClipPathURL).getPath();
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof CSVPath)) {
                return false;
            }
            return mClipPathURL.equals(((CSVPath)obj).mClipPathURL);
        }

        public int hashCode() {
            return mClipPathURL.hashCode();
        }
    }

    public static class SourceClipPath implements ClipPath {
        private PdfPath mPdfPath;
        private File mDir;
        public SourceClipPath(String sourceClipPath, File dir) {
            mDir = dir;
            mPdfPath = new PdfPath(sourceClipPath);
        }
        public void export(File outClipPath) throws IOException {
            mPdfPath.exportFlatteningCSV(outClipPath);
        }

        public String generateFileName(int id) {
            String strPath = "ClipPath_" + id + ".txt";
            File pathTxt = new File(mDir, strPath);
            return pathTxt.getAbsolutePath();
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof SourceClipPath)) {
                return false;
            }
            SourceClipPath s = (SourceClipPath)obj;
            return (mPdfPath.equals(s.mPdfPath) && mDir.equals(s.mDir));
        }

        public int hashCode() {
            // Combines both fields that equals compares, so objects that are equal hash alike; the
            // directory hash is weighted by 37.
            return mPdfPath.hashCode() + 37 * mDir.hashCode();
        }
    }

    /**
     * コンストラクタ
     * @param placedSurface 面
     * @param dir 出力ディレクトリ
     */
	public ClipPathTable(Surface placedSurface, File dir) {
		super(placedSurface, dir);
	}
	
	public ClipPathTable() {
	}

    /**
     * The source clip path is checked before the object type, so even an object that is not a
     * ContentObject gets a SourceClipPath when it carries a source clip path.
     */
    protected Object createExtInfo(PlacedObject po) {
        String sourceClipPath = po.getSourceClipPath();
        if (sourceClipPath != null && sourceClipPath.length() > 0) {
            return new SourceClipPath(sourceClipPath, mDir);
        }

        if (!(po instanceof ContentObject)) {
            return ClipPath.VOID;
        }

        String clipPathURL = ((ContentObject)po).getClipPathURL();
        if (clipPathURL == null || clipPathURL.length() <= 0) {
	        return ClipPath.VOID;
        }

        return new CSVPath(clipPathURL);
	}

    protected void exportExtFile(Object extInfo, File outTxt)
            throws IOException {
        ClipPath clipPath = (ClipPath)extInfo;
		clipPath.export(outTxt);
	}

    protected String generateFileName(int id, Object extInfo) {
        ClipPath clipPath = (ClipPath)extInfo;
        return clipPath.generateFileName(id);
	}
	
}
