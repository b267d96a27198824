/*
 * Turns a jobmngconfig XML file into a Properties map from parameter type to URL and answers
 * lookups from it. Instances come only from the newInstance factories: the URL one reads the
 * resource through ResourceReader and calls newInstance again on the result, and the File one
 * loads into a fresh instance. A null argument, or a path that exists but is not a regular file,
 * throws IllegalArgumentException; an unreadable resource, a missing file or a parse failure
 * instead yields an empty config.
 */
package jp.co.pelvalix.egleg.cdr;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.JobMngConfigAccessor;
import jp.co.pelvalix.egleg.rlx.jobmngconfig.RlxJobMngConfig;
import jp.co.pelvalix.egleg.rlx.jobmngconfig.RlxParameter;
import jp.co.pelvalix.swc.net.rac.ResourceReader;

/**
 * jobmgnconfigのgetter。<br>
 * RitePlatformのjobmgnconfig.xmlに対応する情報を提供する。<br>
 * 
 * 
 */

public class JobMngConfig implements JobMngConfigAccessor {

	// 定数文字列
	public static String TICKET_POST_URL = "TicketPostURL";
	public static String JOB_MNG_URL = "JobMngURL";

	private Properties mProp = new Properties();
	/**
	 * Set to true once the file exists and is a regular file, even if parsing it then fails.
	 */
	private boolean mIsRitecontrol = false;

	/**
	 * ResourceReader経由でRitePlatformのjobmgnconfig.xmlを読み込み、<br>
	 * JobMngConfigインスタンスを作成する。<br>
	 * 
	 * @param inURL
	 *            解析対象のjobmgnconfigのURL。
	 * @return inURLより構築したJobMngConfigインスタンス。
	 */
	public static JobMngConfig newInstance(URL inURL) {
		if (null == inURL) {
			throw new IllegalArgumentException("inURL is null");
		}
		ResourceReader resReader = new ResourceReader(inURL);
		try {
			resReader.readResource();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			// ファイル未存在時
			return new JobMngConfig();
		}
		return newInstance(resReader.getResource());
	}

	/**
	 * RitePlatformのjobmgnconfig.xmlを読み込み、JobMngConfigインスタンスを作成する。<br>
	 * 
	 * @param inFile
	 *            解析対象のjobmgnconfig.xmlのFileインスタンス。
	 * @return inFileより構築したJobMngConfigインスタンス。
	 */
	public static JobMngConfig newInstance(File inFile) {
		if (null == inFile) {
			throw new IllegalArgumentException("inFile is null");
		}
		JobMngConfig jobMngConfig = new JobMngConfig();
		jobMngConfig.load(inFile);
		return jobMngConfig;
	}

	private JobMngConfig() {
		// For instantiation from newInstance.
	}

	public String getParameter(String inType) {
		return mProp.getProperty(inType);
	}

	public boolean isRitecontrol() {
		return mIsRitecontrol;
	}

	/**
	 * True only when TicketPostURL is present and is not just whitespace.
	 */
	public boolean isGetTicketPostURL() {
		return (getParameter(TICKET_POST_URL) != null && 0 != getParameter(
				TICKET_POST_URL).trim().length()) ? true : false;
	}

	private void load(File inFile) {
		if (!inFile.exists()) {
			// ファイル未存在時は単に何もしない
			return;
		} else if (!inFile.isFile()) {
			throw new IllegalArgumentException("inFile is not File");
		} else {
			mIsRitecontrol = true;
		}
		RlxJobMngConfig rlxJobMngConfig = null;

		try {
			rlxJobMngConfig = new RlxJobMngConfig(inFile);
		} catch (Exception e) {
			e.printStackTrace();
			// 解析失敗時は単に何もしない
			return;
		}

		// Later parameters with the same type overwrite earlier ones in the map.
		for (int i = 0; i < rlxJobMngConfig.sizeParameter(); i++) {
			RlxParameter param = rlxJobMngConfig.getParameter(i);
			mProp.setProperty(param.getType(), param.getURL());
		}
	}
}
