/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.common.job;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;

/**
 * Makes the confirm menu of a task: the XML file that tells the inspection which imposition
 * template, layout, surface and JDFs the task has. The file is
 * "confirm/&lt;task name&gt;.xml" in the inspection root (task name as in
 * {@link JobDirectoryManager#getTaskDirectoryName(String, String)}):
 * <br>{@code <ConfirmMenu TaskID="" Host="" ProcessID="" ImpositionTemplate="" LayoutID=""
 * SurfaceID="" OriginalJDFPath="" TaskJDFPath=""/>}
 */
public class ConfirmMenuMaker {

	private final InspectionDirectory mDirectory;

	/**
	 * @param rootDir inspection root folder
	 */
	public ConfirmMenuMaker(String rootDir) {
		mDirectory = new InspectionDirectory(rootDir);
	}

	/**
	 * Writes the confirm menu of a task, replacing an earlier one.
	 * @param param values; the task ID and the host are required
	 * @return the written file
	 * @throws InvalidConfirmMenuParamException the task ID or the host is missing
	 * @throws IOException the file cannot be written
	 */
	public File makeConfirmMenu(ConfirmMenuParam param) throws InvalidConfirmMenuParamException, IOException {
		if (isEmpty(param.getTaskID()) || isEmpty(param.getHost())) {
			throw new InvalidConfirmMenuParamException("TaskID and Host are required. TaskID="
					+ param.getTaskID() + " Host=" + param.getHost());
		}
		Document doc = XMLFileUtil.newDocument();
		doc.appendChild(param.makeElement(doc));
		File file = new File(mDirectory.getConfirmMenuDirPath(),
				JobDirectoryManager.getTaskDirectoryName(param.getTaskID(), param.getHost()) + ".xml");
		XMLFileUtil.write(doc, file);
		return file;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
