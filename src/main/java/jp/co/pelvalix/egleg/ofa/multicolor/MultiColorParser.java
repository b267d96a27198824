/*
 * Reads MultiColorSetList.xml from a given directory and answers the MultiColor lookups from what
 * it found. load() parses the file and calls initialize(), which walks every info file entry and
 * fills two ordered lists, two Properties and a map, all keyed by the set name in each header. The
 * getters only read this state, so load() must run first; before it, the lists and Properties are
 * empty and the map has no entries.
 */
package jp.co.pelvalix.egleg.ofa.multicolor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxCMYKValue;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxHeaderInfo;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxICCProfileInfo;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxMultiColorInfoFile;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxMultiColorSetListFile;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxPrint;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxPrintInfo;
import jp.co.pelvalix.egleg.rlx.multicolorsetlist.RlxRGBValue;

import org.xml.sax.SAXException;

public class MultiColorParser implements MultiColor {

	public static final String MULTI_COLOR_SET_LIST_FILE_NAME = "MultiColorSetList.xml";

	private RlxMultiColorSetListFile mRlxMultiColorSetListFile;

	private File mFilePath;

	/**
	 * Raw lists in entry order; unlike the Properties, they keep duplicate set names and are never
	 * cleared, so calling load() twice appends every name again.
	 */
	private List mMultiColorSetNameList = new ArrayList();

	private List mMultiColorSetFileNameList = new ArrayList();

	private Properties mMultiColorSetFileNameProp;

	private Properties mICCProfileNameProp;

	private Properties mICCProfileNamePathProp;

	/**
	 * Maps a set name to the List of PrintInfo built for it, in the order the print entries appear
	 * in the file.
	 */
	private Map mProcessInfoMap;

	public MultiColorParser(File path) {
		path.getPath();
		mFilePath = new File(path,MULTI_COLOR_SET_LIST_FILE_NAME);
		mMultiColorSetFileNameProp = new Properties();
		mICCProfileNameProp = new Properties();
		mICCProfileNamePathProp = new Properties();
		mProcessInfoMap = new HashMap();
	}

	public String[] getMultiColorSetNameList() {
		return (String[])mMultiColorSetNameList.toArray(new String[0]);
	}

	public String[] getMultiColorSetFileNameList() {
		return (String[])mMultiColorSetFileNameList.toArray(new String[0]);
	}

	public String getMultiColorSetFileName(String name) {
		return mMultiColorSetFileNameProp.getProperty(name);
	}

	public Properties getMultiColorSetFileNameProp() {
		return mMultiColorSetFileNameProp;
	}

	public String getICCProfileName(String name){
		return mICCProfileNameProp.getProperty(name);
	}

	public String getICCProfilePath(String name){
		return mICCProfileNamePathProp.getProperty(name);

	}

	/**
	 * The name must be one registered by load(), because the loop runs over the stored list
	 * without a null check on it. Null entries are skipped, and the result lists each print label
	 * in file order.
	 */
	public String[] getPrintList(String name) {
		List lst = new ArrayList();
		List infoList = (List)mProcessInfoMap.get(name);
		for (Iterator i = infoList.iterator(); i.hasNext(); ) {
			PrintInfo info = (PrintInfo)i.next();
			if(info != null){
				lst.add(info.getPrint());
			}
		}
		return (String[])lst.toArray(new String[0]);
	}

	/**
	 * Returns the stored three-element array of the first entry whose print label matches list
	 * ignoring case, so "A" matches "a". The caller gets the array itself, not a copy, and null
	 * means no entry matched.
	 */
	public String[] getRGBValues(String name,String list) {
		List infoList = (List)mProcessInfoMap.get(name);
		for (Iterator i = infoList.iterator(); i.hasNext(); ) {
			PrintInfo info = (PrintInfo)i.next();
			if(info != null){
				if(info.getPrint().equalsIgnoreCase(list)){
					return info.getRGBValues();
				}
			}
		}
		return null;
	}

	public String[] getCMYKValues(String name,String list) {
		List infoList = (List)mProcessInfoMap.get(name);
		for (Iterator i = infoList.iterator(); i.hasNext(); ) {
			PrintInfo info = (PrintInfo)i.next();
			if(info != null){
				if(info.getPrint().equalsIgnoreCase(list)){
					return info.getCMYKValues();
				}
			}
		}
		return null;
	}

	/**
	 * Failures become OfaException codes: an IOException gives 1 when the file does not exist and
	 * 3 when it does, and a SAX or parser configuration error gives 2.
	 */
	public void load()throws OfaException {
		try{
			mRlxMultiColorSetListFile = new RlxMultiColorSetListFile(mFilePath);
			initialize();
		}catch(IOException e){
			if(! mFilePath.exists()){
				throw new OfaException(1);
			}else{
				throw new OfaException(3);
			}
		}catch(SAXException e){
			throw new OfaException(2);
		}catch(ParserConfigurationException e){
			throw new OfaException(2);
		}
	}

	private void initialize() {
		RlxMultiColorInfoFile[] rlxMcsFiles = mRlxMultiColorSetListFile.getMultiColorInfoFile();

		for(int n=0; n<rlxMcsFiles.length; n++){
			RlxHeaderInfo headerInfo = rlxMcsFiles[n].getHeaderInfo();
			String multiColorSetName = headerInfo.getMultiColorSetName();//マルチカラーセット名称
			String multiColorSetFileName = headerInfo.getMultiColorSetFileName();//マルチカラーセット情報ファイル名
			// マルチカラーセット名称リスト作成
			mMultiColorSetNameList.add(multiColorSetName);
			// マルチカラーセット情報ファイル名リスト作成
			mMultiColorSetFileNameList.add(multiColorSetFileName);
			// マルチカラーセット名称:マルチカラーセット情報ファイル名
			mMultiColorSetFileNameProp.put(multiColorSetName,multiColorSetFileName);

			RlxICCProfileInfo iccProfileInfo = headerInfo.getICCProfileInfo();
			String iccProfileName = iccProfileInfo.getICCProfileName();//カラーマネジメントプロファイル名称
			String iccProfilePath = iccProfileInfo.getICCProfilePath();//カラーマネジメントプロファイルパス
			// Properties extends Hashtable, so a null profile name or path here throws
			// NullPointerException; a repeated set name replaces the earlier values.
			mICCProfileNameProp.put(multiColorSetName,iccProfileName);
			mICCProfileNamePathProp.put(multiColorSetName,iccProfilePath);

			RlxPrintInfo[] printInfos = headerInfo.getProcessInfo().getPrintInfo();//工程情報
			List infoList = new ArrayList();
			for(int i=0; i<printInfos.length; i++){
				PrintInfo sinfo = new PrintInfo();
				RlxPrint pr = printInfos[i].getPrint();//印刷
				RlxRGBValue rgb = printInfos[i].getRGBValue();//RGB値
				RlxCMYKValue cmyk = printInfos[i].getCMYKValue();//CMYK値

				String print = pr.getContent();
				sinfo.setPrint(print);
				String r = rgb.getRValue();
				String g = rgb.getGValue();
				String b = rgb.getBValue();
				sinfo.setRGBValue(r, g, b);
				String c = cmyk.getCValue();
				String m = cmyk.getMValue();
				String y = cmyk.getYValue();
				String k = cmyk.getKValue();
				sinfo.setCMYKValue(c, m, y, k);
				infoList.add(sinfo);
			}
			// A set name seen twice replaces its earlier print list here, while both occurrences
			// remain in mMultiColorSetNameList.
			mProcessInfoMap.put(multiColorSetName,infoList);
		}
	}

	/**
	 * Holds one print entry as the strings read from the file: its label, RGB values at indexes 0
	 * to 2 in r, g, b order, and CMYK values at indexes 0 to 3 in c, m, y, k order.
	 */
	private class PrintInfo {

		private String mPrint = null;
		private String[] mRGBValues = new String[3];
		private String[] mCMYKValues = new String[4];

		private void setPrint(String num) {
			this.mPrint = num;
		}

		private void setRGBValue(String r, String g, String b) {
			this.mRGBValues[0] = r;
			this.mRGBValues[1] = g;
			this.mRGBValues[2] = b;
		}

		private void setCMYKValue(String c, String m, String y, String k) {
			this.mCMYKValues[0] = c;
			this.mCMYKValues[1] = m;
			this.mCMYKValues[2] = y;
			this.mCMYKValues[3] = k;
		}

		private String getPrint() {
			return mPrint;
		}

		private String[] getRGBValues() {
			return mRGBValues;
		}

		private String[] getCMYKValues() { 
			return mCMYKValues;
		}
	}

}
