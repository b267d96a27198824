/*
 * Static helpers that fill a fresh TplVersion from JdfTplVersion.create(). One stamps a new record
 * with the same creator and modifier and identical times. The other copies the creator and
 * creation date from an existing record and sets the modifier, modification time and schema anew.
 * Each call returns a new object and does not write to its input.
 */
package jp.co.pelvalix.egleg.imposition;

import java.util.Date;

import jp.co.pelvalix.egleg.ticket.impif.TplVersion;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTplVersion;

public class ImpJDFVerUtil {
	/**
	 * コンストラクタを抑制
	 */
	private ImpJDFVerUtil () {
		super();
	}

	public static void main(String[] args) {
	}

	static TplVersion createVersionInfo(Date date, String aplName, Integer dataSchema) {
		
		TplVersion version = JdfTplVersion.create();
		version.setCreator(aplName);
		version.setModifier(aplName);
		// A null date gives null for both timestamps; otherwise both hold the same millisecond
		// value.
		Long lo = (date == null)? null: new Long(date.getTime());
		version.setCreatedDate(lo);
		version.setModifiedDate(lo);
		version.setDataSchema(dataSchema);
		
		return version;
	}

	static TplVersion modify(TplVersion inVerInfo,Date date, String aplName, Integer dataSchema) {

		if (inVerInfo == null) {
			inVerInfo = JdfTplVersion.create();
		}
		
		TplVersion version = JdfTplVersion.create();
		version.setCreator(inVerInfo.getCreator());
		version.setModifier(aplName);
		version.setCreatedDate(inVerInfo.getCreatedDate());
		// Unlike createVersionInfo, date must be non-null here, because getTime is called on it
		// directly.
		version.setModifiedDate(new Long(date.getTime()));
		version.setDataSchema(dataSchema);
	
		return version;
	}

}
