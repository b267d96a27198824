package jp.co.pelvalix.egleg.imposition;

import jp.co.pelvalix.egleg.ticket.impif.TplVersion;

/**
 * 面付けJDFのバージョン情報を作成・更新・判定する.
 */
public interface JdfVerManager {

	/** @return version information of a template created now by this application */
	public TplVersion createVersionInfo();

	/** @return the version information updated for a modification made now by this application */
	public TplVersion modify(TplVersion inVerInfo);

	/** @return true when this application can read data of that version */
	public boolean isValid(TplVersion verInfo);
}
