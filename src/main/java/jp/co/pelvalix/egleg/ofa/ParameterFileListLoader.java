package jp.co.pelvalix.egleg.ofa;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

/**
 * Reads a ParameterFileList XML file for the option file parsers, turning the failures into the
 * OfaException codes that the other list parsers use: 1 when the file is missing, 3 when it cannot
 * be read, 2 when it is not a ParameterFileList.
 */
public class ParameterFileListLoader {

	private ParameterFileListLoader() {
	}

	public static RlxParameterFileList load(File file) throws OfaException {
		try {
			return new RlxParameterFileList(file);
		} catch (IOException e) {
			// Existence is checked only after reading fails, so a file that exists but cannot be
			// read gives 3 and a missing one gives 1.
			throw new OfaException(file.exists() ? 3 : 1);
		} catch (SAXException e) {
			throw new OfaException(2);
		} catch (ParserConfigurationException e) {
			throw new OfaException(2);
		}
	}
}
