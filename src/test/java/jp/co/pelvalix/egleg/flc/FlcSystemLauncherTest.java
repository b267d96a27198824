package jp.co.pelvalix.egleg.flc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.rapi.RapiFlagFileAccessor;
import jp.co.pelvalix.swc.net.rac.ConnectException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the control server through {@link FlcSystemLauncher} on a copy of conf/, reads the
 * licence information file it publishes, asks it for its queue status by JMF over loopback and
 * stops it.
 */
public class FlcSystemLauncherTest {

	@Rule
	public TemporaryFolder mTemp = new TemporaryFolder();

	@Test
	public void centreAnswersQueueStatusAndStops() throws Exception {
		// The launch runs on a copy, so the run's log and davroot are never made in conf/ itself.
		File system = FlcTestSettings.copyConfFolder(mTemp.getRoot());
		FlcSystemLauncher launcher = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
		launcher.launchTheSystem();
		// the licence information file, published in the WebDAV root: the placeholder is there, no licence
		RapiFlagFileAccessor info = new RapiFlagFileAccessor(new File(system, "davroot/sysinfo/LicenseInfo.property"));
		// The three values are joined into one string, so a failure shows all of them at once.
		assertEquals("true false /license/flc.lic", info.hasFile() + " " + info.isConsistent() + " " + info.getRapiPath());
		String url = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/flc";
		QueryQueueStatus query = new QueryQueueStatus();
		query.setID("Q1");
		try {
			ResponseQueueStatus response = (ResponseQueueStatus) FlcTestSettings.send(query, url);
			assertEquals("Q1", response.getRefID());
			assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
		} finally {
			// Shutdown runs even when an assertion fails, so no server is left holding the port.
			launcher.shutdown();
		}
		assertTrue(new File(system, "log/_flc.txt").length() > 0);
		try {
			// post is used rather than send, so the ConnectException surfaces before any parsing.
			FlcTestSettings.post(query, url);
			fail("The server still answers after shutdown.");
		} catch (ConnectException e) {
			// stopped
		}
	}
}
