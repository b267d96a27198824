/*
 * Converts a JDF file of another format into a JMF-Imposition JDFRoot by handing the work to the
 * JDF entity. exec loads the file, converts it, renders the imposition document as an XML string
 * and parses that string back with JDFLib. None of the base class's input or node-rebuilding steps
 * are used, so mRoot, mPool and mLink stay null here. Failures are printed and give a null result
 * instead of an exception.
 */
package jp.co.pelvalix.egleg.imposition.cti.shift;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.JDF;

/**
 * 他形式のJDFからJMFImpositionに変換するクラス
 *
 */
public class AnotherJDFToImpShifter extends AbstToImpShifter {
    /**
     * コンストラクタ
     *
     * @param aFileName Imposition化するJDFファイル名
     */
    public AnotherJDFToImpShifter(String aFileName) {
        // Only the path is stored; nothing is read until exec runs.
        mPath = aFileName;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.cti.shift.AbstToImpShifter#createLayout()
     */
    @Override
    protected void createLayout() {
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.cti.shift.AbstToImpShifter#createRunList()
     */
    @Override
    protected void createRunList() {
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.cti.shift.AbstToImpShifter#exec()
     */
    @Override
    public JDFRoot exec() {
        // Stays null when any step throws, so the caller sees null instead of an exception.
        JDFRoot root = null;

        try {
            System.out.println("=========== AnotherJDFToImpShifter Start ===========");
            System.out.println("1.AnotherJDFToImpShifter load [" + mPath + "]");

            // JDFをロード
            JDF jdf = new JDF();

            // Loading, converting and serialising are all done by the JDF entity; this method only
            // orders the three calls and logs progress to standard output.
            jdf.load(mPath);

            System.out.println("2.AnotherJDFToImpShifter toImpJDF");

            // JDFからJMF-ImpositionのJDFに変換
            jdf.toImpJDF();

            System.out.println("3.AnotherJDFToImpShifter create JDFRoot");

            // JMF-ImpositionのJDFからJDFRootを作成
            JDFDoc doc = new JDFDoc();
            // The converted document comes back as a string and is parsed again so the caller gets
            // a JDFLib tree, not text.
            doc.StringParse(jdf.makeImpJDFDocument(), false);
            root = doc.GetJDFRoot();

            System.out.println("=========== AnotherJDFToImpShifter End ===========");
        } catch (ToImpJDFException e) {
            System.err.println("+++++++++++ AnotherJDFToImpShifter Error +++++++++++");
            System.err.println(e.getErrorDetail());
            System.err.println("++++++++++++++++++++++++++++++++++++++++++++++++++++");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }


    /**
     * 呼び出し元ファイル名の場所に「WhitePage.pdf」を作成する
     */
    @SuppressWarnings("unused")
    private void createWhitePagePDF() {
        String targetFileName = new StringBuilder().append(FileOperation.deleteLastSeparateString(mPath)).append("/").append("WhitePage.pdf").toString();
        System.out.println("Full Path = " + targetFileName);
        StringBuffer contentBuff = new StringBuffer();
        contentBuff.append("%PDF-1.4\n");
        contentBuff.append("%\u7ca4\uff8f\uff93\n");
        contentBuff.append("4 0 obj<</Type/Page/Contents 2 0 R/Parent 3 0 R/Resources<</ProcSet [/PDF /Text /ImageB /ImageC /ImageI]/Font<</F1 1 0 R>>>>/MediaBox[0 0 595 842]>>\n");
        contentBuff.append("endobj\n");
        contentBuff.append("3 0 obj<</Count 1/Type/Pages/Kids[4 0 R]>>\n");
        contentBuff.append("endobj\n");
        contentBuff.append("5 0 obj<</Type/Catalog/Pages 3 0 R>>\n");
        contentBuff.append("endobj\n");
        contentBuff.append("6 0 obj<</CreationDate(D:20050508232301+09'00')/Producer(EXAMPLE PRINTING SYSTEMS VENDOR)/ModDate(D:20050508232301+09'00')>>\n");
        contentBuff.append("endobj\n");
        contentBuff.append("xref\n");
        contentBuff.append("0 7\n");
        contentBuff.append("0000000000 65535 f\n");
        contentBuff.append("0000000287 00000 n\n");
        contentBuff.append("0000000015 00000 n\n");
        contentBuff.append("0000000374 00000 n\n");
        contentBuff.append("0000000131 00000 n\n");
        contentBuff.append("0000000424 00000 n\n");
        contentBuff.append("0000000468 00000 n\n");
        contentBuff.append("trailer\n");
        contentBuff.append("<</ID [<b0cc383c0c39d8c4b3dd553e2cfb46ff><b0cc383c0c39d8c4b3dd553e2cfb46ff>]/Root 5 0 R/Size 7/Info 6 0 R>>\n");
        contentBuff.append("startxref\n");
        contentBuff.append("575\n");
        contentBuff.append("%%EOF\n");

        OutputStreamWriter oStrW = null;

        try {
            File outFile = new File(targetFileName);
            oStrW = new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8");
            oStrW.write(contentBuff.toString());
            oStrW.flush();
        } catch (IOException ex) {
            System.out.println("Error:" + ex.getLocalizedMessage());
        } finally {
            try {
                if (oStrW != null) {
                    oStrW.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * テスト用メインメソッド
     * @param argv コマンドライン引数
     */
    public static void main(String[] argv) {
        // Runs one conversion on a fixed local test file and discards the resulting root.
        new AnotherJDFToImpShifter("C:\\temp\\JDF\\test1.jdf").exec();
    }
}
