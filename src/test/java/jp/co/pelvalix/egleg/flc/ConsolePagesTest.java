/*
 * Starts one centre with FlcSystemLauncher for the whole class, on a copy of conf/ in a
 * class-level temporary folder, and reads its console pages by HTTP GET on loopback at the port
 * given by FlcConfigMap. One test submits a job by a JMF SubmitQueueEntry and waits until the job
 * pages link to its ID. The other checks the answers for an unknown and for a known device ID. The
 * centre is shut down once, after both tests.
 */
package jp.co.pelvalix.egleg.flc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console pages (GET) of the centre started by FlcSystemLauncher on a copy of conf/.
 */
public class ConsolePagesTest {

	@ClassRule
	public static TemporaryFolder sTmp = new TemporaryFolder();

	private static FlcSystemLauncher sCentre;

	@BeforeClass
	public static void startCentre() throws Exception {
		// The same running centre serves both tests, so one test's submitted job is also there
		// during the other.
		sCentre = new FlcSystemLauncher(FlcTestSettings.copyConfFolder(sTmp.getRoot()), FlcSystemLauncher.ROLE_CENTRE);
		sCentre.launchTheSystem();
	}

	@AfterClass
	public static void stopCentre() {
		sCentre.shutdown();
		// Clearing egl.prop keeps a value left there from reaching other tests run in the same
		// JVM.
		System.clearProperty("egl.prop");
	}

	/** @return the page at the path of the centre, which must answer 200 */
	private static String get(String inPath) throws Exception {
		// The path is the assertion message, so a status other than 200 names the page that
		// failed.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
				+ FlcConfigMap.getEQPortNo() + inPath).openConnection();
		assertEquals(inPath, 200, connection.getResponseCode());
		// The delimiter \A matches only at the start of input, so next() returns the whole body as
		// one token; an empty body makes next() throw.
		Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		String page = scanner.next();
		scanner.close();
		return page;
	}

	@Test
	public void submittedJobIsListedOnThePages() throws Exception {
		File ticket = FlcTestSettings.write(sTmp.newFolder(), "job.jdf", FlcTestSettings.TICKET);
		QueueSubmissionParams params = new QueueSubmissionParams();
		params.setURL("file://" + ticket.getAbsolutePath());
		CommandSubmitQueueEntry command = new CommandSubmitQueueEntry();
		command.setID("S1");
		command.setQueueSubmissionParams(params);
		// The closing quote ties the match to the end of the href value, so one job ID that starts
		// another does not count as a match.
		String link = "?procJobID=" + ((ResponseSubmitQueueEntry) FlcTestSettings.send(command, "http://127.0.0.1:"
				+ FlcConfigMap.getEQPortNo() + "/flc")).getQueueEntry().getQueueEntryID() + "\"";
		// Polls up to 50 times at 100 ms (about 5 s plus request time) until both pages list the
		// job; if that runs out, the assertions below fail.
		for (int i = 0; i < 50 && !(get("/ProcJobSignature").contains(link)
				&& get("/RepositoryInformation").contains(link)); i++) {
			Thread.sleep(100);
		}

		assertTrue(get("/ProcJobSignature").contains("<a href=\"/ProcJobSignature" + link));
		assertTrue(get("/RepositoryInformation").contains("<a href=\"/RepositoryInformation" + link));
		// PdfRip-1 is a device defined in the copied configuration.
		assertTrue(get("/DeviceInformation").contains("?deviceID=PdfRip-1\">PdfRip-1</a>"));
	}

	/** A deviceID that no device has gives the XML declaration alone; a known one its DeviceInfo. */
	@Test
	public void unknownDeviceIDGivesNoDeviceInfo() throws Exception {
		assertEquals("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n", get("/DeviceInformation?deviceID=NoSuchDevice"));
		// A known device gives its DeviceInfo at the /system/console/device path as well.
		assertTrue(get("/system/console/device?deviceID=PdfRip-1").contains("<DeviceInfo><DeviceProxy DeviceID =\"PdfRip-1\""));
	}
}
