/*
 * Checks scr:CheckRegisteredFiles end to end on a centre started from a copy of conf/. tiff builds
 * minimal TIFF files byte by byte, with a known pixel size, resolution and unit. The test writes
 * two of them into a dot-TIFF hot folder, along with a registered-files list that names them. It
 * sends the command over HTTP and reads the candidate list that the response points to. describe
 * then turns each entry into one string to compare.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrCheckRegisteredFiles;
import jp.co.pelvalix.egleg.jmfrw.part.ScrCheckRegisteredFilesEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrCheckRegisteredFiles;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflCandidateFilesList;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflDotTIFFFileInfo;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflFileData;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The registered-file check of InputFileManager (scr:CheckRegisteredFiles) in the centre started
 * by FlcSystemLauncher on a copy of conf/: each dot-TIFF is read by the analyser of the system
 * folder (bin/ifmTiffAnalyze.exe, which the build puts into conf/bin).
 */
public class InputFileManagerTest {

    /**
     * Gives each test its own folder for the copied system, so runs never share config or work
     * files.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * @return an uncompressed bilevel TIFF of the size, with the resolution (whole numbers) and
     *         its unit (2 inch, 3 centimetre)
     */
    private static byte[] tiff(ByteOrder inOrder, int inWidth, int inLength, int inResX, int inResY, int inUnit) {
        // Offset of the two resolution rationals: 8-byte header, 2-byte entry count, 10 entries of
        // 12 bytes, 4-byte next-IFD offset, so 8 + 2 + 120 + 4 = 134.
        int rationals = 8 + 2 + 10 * 12 + 4;
        // The two rationals take 8 bytes each, so the pixel data starts at 134 + 16 = 150.
        int data = rationals + 16;
        // Each row is padded to whole bytes at one bit per pixel, e.g. 640 wide gives 80 bytes ×
        // 480 rows = 38400, and 200 wide gives 25 × 300 = 7500. ByteBuffer.allocate leaves these
        // bytes zero.
        int bytes = (inWidth + 7) / 8 * inLength;
        ByteBuffer b = ByteBuffer.allocate(data + bytes).order(inOrder);
        // TIFF header: the byte-order mark matching inOrder, the number 42, then the offset 8 of
        // the only IFD, which follows immediately.
        b.putShort(inOrder == ByteOrder.LITTLE_ENDIAN ? (short) 0x4949 : (short) 0x4D4D).putShort((short) 42).putInt(8);
        b.putShort((short) 10);
        // The TIFF standard requires the entries in ascending tag order. Type 3 is SHORT, type 4
        // LONG and type 5 RATIONAL. RATIONAL entries hold an offset into the buffer, not the value
        // itself.
        int[][] entries = {{256, 4, inWidth}, {257, 4, inLength}, {259, 3, 1}, {262, 3, 0}, {273, 4, data},
            {278, 4, inLength}, {279, 4, bytes}, {282, 5, rationals}, {283, 5, rationals + 8}, {296, 3, inUnit}};
        for (int i = 0; i < entries.length; i++) {
            b.putShort((short) entries[i][0]).putShort((short) entries[i][1]).putInt(1);
            if (entries[i][1] == 3) {
                // A SHORT value sits left-justified in the 4-byte value field, so it is followed
                // by a zero short. This matters in big-endian files, where writing an int would
                // shift the value.
                b.putShort((short) entries[i][2]).putShort((short) 0);
            } else {
                b.putInt(entries[i][2]);
            }
        }
        // A next-IFD offset of 0 ends the IFD chain. The position is now 134, so the X and Y
        // resolutions are written there as resX/1 and resY/1.
        b.putInt(0).putInt(inResX).putInt(1).putInt(inResY).putInt(1);
        return b.array();
    }

    /**
     * The WebDAV upload of a TIFF into a dot-TIFF hot folder is refused without licence
     * (ContentsPorter's licence check); the TIFFs are put into the hot folder behind that check.
     * The work folder lies in the WebDAV root, so that the IFM share in it (where the candidate
     * list is written) has a public URL.
     */
    @Test
    public void candidateListGivesPixelSizeAndResolutionOfEachTiff() throws Exception {
        File system = FlcTestSettings.copyConfFolder(mTmp.getRoot());
        File prop = new File(system, "config/flc.properties");
        Properties settings = new Properties();
        InputStream in = new FileInputStream(prop);
        settings.load(in);
        in.close();
        settings.setProperty("TRUEFLOW_WORK_DIR", new File(system, "davroot").getAbsolutePath());
        OutputStream out = new FileOutputStream(prop);
        settings.store(out, null);
        out.close();
        FlcSystemLauncher centre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        centre.launchTheSystem();
        try {
            String root = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/";
            // Maps the hot folder's public URL to its local folder, so files can be placed in it
            // directly.
            File hotFolder = URLSolverHolder.getURLPathSolver().toLocalFile(new URL(root + "hotfolder/tiff"));
            // The .property file with RunList FileType="DotTIFF" marks the folder as a dot-TIFF
            // hot folder, which the dot-TIFF analysis depends on.
            FlcTestSettings.write(hotFolder, ".property", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HFprop>"
                + "<Displayname>tiff</Displayname><Iconname>Blue</Iconname><HotFolder Activation=\"true\">"
                + "<PageOrder><RunList FileType=\"DotTIFF\"/></PageOrder></HotFolder><Comment/><Created>0</Created>"
                + "<LastModified>0</LastModified></HFprop>\n");
            Files.write(new File(hotFolder, "a.tif").toPath(), tiff(ByteOrder.LITTLE_ENDIAN, 640, 480, 1200, 600, 2));
            // This second file is big-endian and per centimetre, to cover the other byte order and
            // the unit conversion: 100 × 2.54 = 254 and 50 × 2.54 = 127.
            Files.write(new File(hotFolder, "b.tif").toPath(), tiff(ByteOrder.BIG_ENDIAN, 200, 300, 100, 50, 3));
            // The list goes into a "check" folder beside the IFM candidate folder, inside the IFM
            // share, so it has a public URL.
            File list = FlcTestSettings.write(new File(InputFileManager.getInstance().getIFMCandidateFolder()
                .getParentFile(), "check"), "RegisteredFilesList.xml", "<RegisteredFilesList><FilePool>"
                + "<FileData FileID=\"1\" FileName=\"a.tif\" FolderURI=\"/hotfolder/tiff\"/>"
                + "<FileData FileID=\"2\" FileName=\"b.tif\" FolderURI=\"/hotfolder/tiff\"/></FilePool>"
                + "</RegisteredFilesList>");
            ScrCheckRegisteredFilesEntry entry = new ScrCheckRegisteredFilesEntry();
            entry.setHotFolder("hotfolder/tiff");
            // The list is given as its public URL path without the leading slash, relative to the
            // server root like the hot folder name.
            entry.setRegisteredFilesList(URLSolverHolder.getURLPathSolver().toPublicURL(list).getPath().substring(1));
            CommandScrCheckRegisteredFiles command = new CommandScrCheckRegisteredFiles();
            command.setID("C1");
            command.setScrCheckRegisteredFilesEntry(entry);

            ResponseScrCheckRegisteredFiles response = (ResponseScrCheckRegisteredFiles) FlcTestSettings.send(
                command, root + WebDAVFolderStructure.getFlcPath());

            assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
            // The returned list path is appended to the server address without its trailing slash,
            // so it is read as a path from the server root.
            RlxCflFileData[] files = new RlxCflCandidateFilesList(new URL(root.substring(0, root.length() - 1)
                + response.getScrRegisteredFilesResult().getCandidateFilesList())).getFilePool().getFileData();
            // Unit 2 is inches, so 1200 and 600 come back unchanged, as floats.
            assertEquals("a.tif 640x480 1200.0x600.0", describe(files[0]));
            // 100 and 50 per centimetre
            assertEquals("b.tif 200x300 254.0x127.0", describe(files[1]));
        } finally {
            // Shuts the centre down even when an assertion fails, so later tests can start a
            // centre of their own.
            centre.shutdown();
        }
    }

    /**
     * Casts the entry's content to dot-TIFF info, so an entry of any other kind fails with
     * ClassCastException. Output form: "name WxH RXxRY".
     */
    private static String describe(RlxCflFileData inFile) {
        RlxCflDotTIFFFileInfo info = (RlxCflDotTIFFFileInfo) inFile.getContent();
        return inFile.getFileName() + " " + info.getPixelX() + "x" + info.getPixelY() + " " + info.getResolutionX()
            + "x" + info.getResolutionY();
    }
}
