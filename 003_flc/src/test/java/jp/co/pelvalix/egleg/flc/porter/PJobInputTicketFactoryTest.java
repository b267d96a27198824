package jp.co.pelvalix.egleg.flc.porter;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.jdf.JdfRetoucher;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A job-ticket file (JTF) uploaded into a PJTF hot folder of a copy of conf/, taken as the
 * ContentsPorter takes it after the licence check: the saved file is suitable, and the folder's
 * ticket factory imports its imposition information (bin/fwif/PJTF2ImpInfo.exe of the system
 * folder), converts that to imposition JDF and merges it into the folder's ticket template.
 */
public class PJobInputTicketFactoryTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A job ticket of two pages on a film. */
    private static final String JTF = String.join("\n", "%%ColorTable", "**ColorObject \"Cyan\" Cyan 100 0 0 0", "",
        "%%PageLayoutInformation",
        "1,1,210.0,297.0,0.0,0.0,0,0.0,0.0,210.0,297.0,page1.pdf,10.0,20.0,0,VOID,VOID,VOID,0,VOID,0,VOID,0,0,1",
        "1,2,210.0,297.0,0.0,0.0,0,0.0,0.0,210.0,297.0,page2.pdf,230.0,20.0,0,VOID,VOID,VOID,0,VOID,0,VOID,1,0,2",
        "%%EndOfNonKeyValue", "", "%%FilmInformation", "**FilmBasePointX: 0.0", "**FilmBasePointY: 0.0",
        "**PlateBasePointX: 0.0", "**PlateBasePointY: 0.0", "**FilmOutputSizeX: \"460.0\"",
        "**FilmOutputSizeY: \"340.0\"", "**PlateOutputSizeX: 0.0", "**PlateOutputSizeY: 0.0", "",
        "%%StringOfInformation", "**JobName: \"Booklet\"", "**FolderNo: \"1\"", "**Face: \"0\"", "**PageNo: \"\"",
        "%%EndOfKeyValue", "");

    @Test
    public void jobTicketFileBecomesImpositionJdfAndTicket() throws Exception {
        File system = FlcTestSettings.copyConfFolder(mTmp.getRoot());
        System.setProperty(WiFC_Utilitiesj.SYSTEM_DIR_PROPERTY, system.getAbsolutePath());
        // the retoucher that adds the hot folder's information to the ticket (the start sets none)
        TicketFinisher.setTicketRetoucher(new JdfRetoucher());
        File hotFolder = new File(mTmp.getRoot(), "work/hotfolder/pjtf");
        write(hotFolder, ".property", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HFprop><Displayname>pjtf"
            + "</Displayname><Iconname>Blue</Iconname><HotFolder Activation=\"true\" Processor=\"k-rip\"><PageOrder>"
            + "<RunList FileType=\"PJTF\"/></PageOrder></HotFolder><Comment/><Created>0</Created>"
            + "<LastModified>0</LastModified></HFprop>\n");
        write(hotFolder, ".template", "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\" Status=\"Waiting\""
            + " Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\""
            + " xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool><RunList ID=\"RL1\""
            + " Class=\"Parameter\" Status=\"Unavailable\"/></ResourcePool><JDF ID=\"P2\" Type=\"Imposition\""
            + " Status=\"Waiting\"><ResourceLinkPool><RunListLink rRef=\"RL1\" ProcessUsage=\"Document\""
            + " Usage=\"Input\"/></ResourceLinkPool></JDF></JDF>");
        // the saved upload, given the extension of its type as the porter gives it
        File temp = new File(mTmp.getRoot(), "work/temp");
        File saved = FileTypeUtil.adjustExtention(write(temp, "job.pjtf", JTF));
        assertTrue(new ContentsSuitablenessChecker().isSuitable(hotFolder, saved, false));

        File[] tickets = TicketFactoryCreator.createTicketFactory2(new File(hotFolder, "job.pjtf"), saved)
            .createTickets();

        assertEquals(JTF, new String(Files.readAllBytes(new File(temp, "job.pjtf.imp").toPath()), "UTF-8"));
        String jdf = new String(Files.readAllBytes(new File(temp, "job.pjtf.imp.jdf").toPath()), "UTF-8");
        assertTrue(jdf, jdf.contains("Type=\"Imposition\"") && jdf.contains("scr:BookPageNum=\"2\""));
        assertEquals(new File(temp, "job.pjtf.imp.jdf.ticket"), tickets[0]);
        String ticket = new String(Files.readAllBytes(tickets[0].toPath()), "UTF-8");
        assertTrue(ticket, ticket.contains("scr:JobName=\"Booklet\"") && ticket.contains("URL=\"page2.pdf\""));
    }
}
