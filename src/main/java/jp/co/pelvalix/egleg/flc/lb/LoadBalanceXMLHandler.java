/*
 * Collects the ServerEntry elements of the load-balance XML into two lists during a SAX parse.
 * Each entry goes into the spare list or the normal list according to the Spare attribute of the
 * most recent ServerList start tag. After the parse, the two getters sort each list and return it
 * as an array.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 設定ファイル読込みクラス。
 * <P>
 * {@link SpareServerEntry}を構成。
 * </P>
 * @see SpareServerEntry
 *
 */
public class LoadBalanceXMLHandler extends DefaultHandler {
	
	private static final String ELEMENT_NAME_SERVER_LIST	= "ServerList";
	private static final String ELEMENT_NAME_SERVER_ENTRY	= "ServerEntry";
	private static final String ATTRIBUTE_NAME_SPARE				= "Spare";
	private static final String ATTRIBUTE_NAME_HOST				= "Host";
	private static final String ATTRIBUTE_NAME_DESCRIPTIVE_NAME	= "DescriptiveName";
	private static final String ATTRIBUTE_NAME_PRIORITY			= "Priority";
	private static final String ATTRIBUTE_NAME_LICENSEID		= "LicenseID";
	
	/**
	 * Holds the Spare flag of the ServerList being read. It applies to every following ServerEntry
	 * until the next ServerList starts.
	 */
	private boolean mIsSpare = false;
	private List<SpareServerEntry> mSpareServerEntryList = new ArrayList<SpareServerEntry>();
	private List<SpareServerEntry> mServerEntryList = new ArrayList<SpareServerEntry>();
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		
		// Elements are matched by qName, so a namespace-prefixed tag would not be recognised.
		if (ELEMENT_NAME_SERVER_LIST.equals(qName)) {
			// エレメント<ServerList>処理
			String buff = attributes.getValue(ATTRIBUTE_NAME_SPARE);
			// Boolean parsing is true only for "true" in any case; a missing attribute gives
			// false.
			mIsSpare = new Boolean(buff);
		} else if (ELEMENT_NAME_SERVER_ENTRY.equals(qName)) {
			// エレメント<ServerEntry>処理			
			String host = attributes.getValue(ATTRIBUTE_NAME_HOST);
			String descriptiveName = attributes
					.getValue(ATTRIBUTE_NAME_DESCRIPTIVE_NAME);
			// A missing or non-numeric Priority attribute throws NumberFormatException, which
			// propagates out of the SAX parse.
			int priority = Integer.parseInt(attributes
					.getValue(ATTRIBUTE_NAME_PRIORITY));
			
			if(mIsSpare){
				SpareServerEntry sse = new SpareServerEntry(
						host,
						descriptiveName,
						priority);
				mSpareServerEntryList.add(sse);
			} else {
				String licenseID = attributes
						.getValue(ATTRIBUTE_NAME_LICENSEID);
				SpareServerEntry sse = new SpareServerEntry(
						host,
						descriptiveName,
						priority,
						licenseID);
				mServerEntryList.add(sse);
			}
		}
		return;
	}
	
	/**
	 * 予備サーバの{@link SpareServerEntry}リスト
	 * を配列化して取得する。
	 * ここで優先順位でソートを行う。
	 * @return {@link SpareServerEntry}配列
	 */
	public SpareServerEntry[] getSpareServerEntryArray() {

		// Sorts the list in place on each call and then copies it into a new array.
		Collections.sort(mSpareServerEntryList);
		return mSpareServerEntryList.toArray(new SpareServerEntry[0]);
	}
	
	/**
	 * 通常サーバの{@link SpareServerEntry}リスト
	 * を配列化して取得する。
	 * ここで優先順位でソートを行う。
	 * @return {@link SpareServerEntry}配列
	 */
	public SpareServerEntry[] getServerEntryArray() {

		// Same as the spare getter: sorts in place, then copies into a new array.
		Collections.sort(mServerEntryList);
		return mServerEntryList.toArray(new SpareServerEntry[0]);
	}
}
