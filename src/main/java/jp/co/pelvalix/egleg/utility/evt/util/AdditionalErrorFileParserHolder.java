/*
 * Caches one AdditionalErrorFileParser per canonical file path in a static map, so each file is
 * parsed only on its first request and later edits to it are not reread. A null file, or a path
 * that cannot be resolved, gives null.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdditionalErrorFileParserHolder {

	private static Map mAdditionalErrorFileParserMap = new HashMap();

	public static AdditionalErrorFileParser getAdditionalErrorFileParser(File file) {

		AdditionalErrorFileParser parser = null;
		if (null == file) {
			return parser;
		}


		try {
			String path = file.getCanonicalPath();
			if (mAdditionalErrorFileParserMap.containsKey(path)) {
				parser = (AdditionalErrorFileParser) mAdditionalErrorFileParserMap.get(path);

			} else {
				parser = new AdditionalErrorFileParser(file);
				mAdditionalErrorFileParserMap.put(path, parser);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return parser;
	}

}
