/*
 * Reads a gray or CMYK tone list XML file from a given directory and flattens it into ToneInfo
 * objects. load picks the file name by colour type, parses it into an RlxToneList and maps
 * failures to OfaException codes. getToneList reads the RlxToneList that load stored, so load must
 * succeed before getToneList is called.
 */
package jp.co.pelvalix.egleg.ofa.tonelist;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.tonelist.RlxSubToneList;
import jp.co.pelvalix.egleg.rlx.tonelist.RlxToneEntry;
import jp.co.pelvalix.egleg.rlx.tonelist.RlxToneList;

import org.xml.sax.SAXException;

/**
 * ToneListをgraytonelist.xml / cmyktonelist.xmlから取得するためのクラス
 */
public class ToneListParser implements ToneList {
	
	/**
	 * The colour type decides which of the two file names below load opens.
	 */
	public enum ColorType{GRAY,CMYK}
	public static final String GRAY_FILE_NAME = "graytonelist.xml";
	public static final String CMYK_FILE_NAME = "cmyktonelist.xml";

	protected File mDirPath;
	protected ColorType mColorType;
	protected RlxToneList mRlxToneList;

	/**
	 * コンストラクタ
	 * <p>
	 * @param dir
	 * @param colorption
	 */
	public ToneListParser(File dir, ColorType colorption ){
		this.mDirPath = dir;
		this.mColorType=colorption;
	}


	private void setRlxToneList(RlxToneList rlxToneList){
		this.mRlxToneList=rlxToneList;
	}

	public synchronized void load() throws OfaException {
		try{
			File file = null;
			// xmlファイルを解析し取得
			if(mColorType.equals(ColorType.GRAY))file = new File(mDirPath, GRAY_FILE_NAME);
			else if(mColorType.equals(ColorType.CMYK))file = new File(mDirPath, CMYK_FILE_NAME);

			// Code 1 means the tone file is missing from the directory; parsing is never attempted
			// in that case.
			if(file == null || file.exists() == false) throw new OfaException(1);

			// The parsed list replaces any earlier one, so calling load again rereads the file.
			setRlxToneList(new RlxToneList(file));
		} catch (IOException ex) {
			// I/O failures map to code 3, while SAX and parser-configuration failures both map to
			// code 2.
			throw new OfaException(3);
		} catch (SAXException ex) {
			throw new OfaException(2);
		} catch (ParserConfigurationException ex) {
			throw new OfaException(2);
		}
	}

		@Override
		public List<ToneInfo> getToneList() {
			List<ToneInfo> list = new ArrayList<ToneInfo>();
			RlxSubToneList[] subToneList = mRlxToneList.getSubToneList();
			// An empty or missing sub-list array gives an empty list, not null.
			if(subToneList==null || subToneList.length<=0) return list;


			for(int i=0; i<subToneList.length; i++){
				RlxSubToneList rlxSubToneList = subToneList[i];
				// Null sub-lists, and sub-lists whose entry array is null or empty, are skipped,
				// so they add nothing to the result.
				if(rlxSubToneList==null) continue;
				RlxToneEntry[] entry = rlxSubToneList.getToneEntry();
				if(entry==null || entry.length<=0)continue;

				for(int j=0; j<entry.length; j++){
					RlxToneEntry rlxToneEntry=entry[j];
					// Each entry becomes a new Tone, and the list is rebuilt on every call, so
					// changes a caller makes to it do not reach the parser.
					Tone tone = new Tone();
					tone.setName(rlxToneEntry.getName());
					tone.setFilePath(rlxToneEntry.getFilePath());
					list.add(tone);
				}
			}

			return list;
		}

	}
