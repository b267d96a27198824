/*
 * Reads the recorder/SPM XML document once into a RecorderSpmInformation tree held in mSPMInfo,
 * then answers questions about it. The lookups chain: getRecorder finds a recorder by nickname,
 * getSpm searches that recorder's entries by dpi, and getShapeB searches that entry's shapes by
 * key. The list methods reuse this chain and flatten the results into arrays or lists of String
 * pairs. When nothing is loaded, or a step finds no match, the lookups return null and the list
 * methods return empty results rather than throwing.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.rlx.recspminfo.Angle;
import jp.co.pelvalix.egleg.rlx.recspminfo.Lines;
import jp.co.pelvalix.egleg.rlx.recspminfo.Recorder;
import jp.co.pelvalix.egleg.rlx.recspminfo.RecorderSpmInformation;
import jp.co.pelvalix.egleg.rlx.recspminfo.ShapeB;
import jp.co.pelvalix.egleg.rlx.recspminfo.Spm;

/**
 * RecorderSPMInformation.xmlクラス.
 * 
 *
 */
public class RecorderSPMInfo implements IRecorderSPMInfo {

	/** XMLファイル名 */
	public static final String FILE_NAME= "RecorderSPMInformation.xml";
	/** クラス */
	private RecorderSpmInformation mSPMInfo;	

	/**
	 * コンストラクタ
	 * @param filePath ファイルパス
	 */
	public RecorderSPMInfo(String filePath){
		// The boolean from load is ignored here; after a failed load mSPMInfo stays null and every
		// query returns empty or null.
		load(filePath);
	}
	
	/**
	 * XML読み込み
	 * @param filePath ファイルパス
	 * @return true:成功 false:失敗 
	 */
	public boolean load(String filePath){
        // mSPMInfo is assigned only if the constructor returns, so a failed reload keeps any tree
        // loaded earlier.
        try {
        	mSPMInfo = new RecorderSpmInformation(new File(filePath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
		
	}
	
	/**
	 * レコーダ情報取得
	 * @return レコーダ配列
	 */
	public String[] getRecorders(){
		
		// Nicknames are returned in document order; the result is an empty array, not null, when
		// nothing is loaded.
		List list = new ArrayList();
		
		if(mSPMInfo!=null){
			Recorder[] rec = mSPMInfo.getRecorderInformation().getRecorder();
			for(int i = 0; rec!=null && i < rec.length; i++){
				list.add(rec[i].getNickname());
			}
		}
		
		// Passing a correctly sized String array makes toArray return a String[] rather than an
		// Object[].
		String[] recArr = new String[list.size()];
		return (String[]) list.toArray(recArr);
	}
	
	/**
	 * 解像度(SPM)情報取得
	 * @param nickname レコーダ
	 * @return 解像度配列
	 */
	public String[] getResolution(String nickname){
		
		// Collects the dpi of each SPM entry under the recorder; an unknown nickname gives an
		// empty array.
		List list = new ArrayList();
		
		Recorder recorder = getRecorder(nickname);
		if(recorder!=null){
			Spm[] spm = recorder.getSpm();
			for(int i = 0; spm!=null && i < spm.length; i++){
				list.add(spm[i].getDpi());
			}
		}
		
		String[] resolutionArr = new String[list.size()];
		return (String[]) list.toArray(resolutionArr);
	}	
	
	/**
	 * shape情報取得
	 * @param nickname ニックネーム
	 * @param resolution 解像度
	 * @return Shape情報配列
	 */	
	public ArrayList getShapes(String nickname, String resolution){
		
		ArrayList list = new ArrayList();

		Spm spm = getSpm(nickname, resolution);
		if(spm!=null){
			ShapeB[] spmB = spm.getShapeB();
			for(int i = 0;spmB!=null && i < spmB.length; i++){
				// Each list element is a two-element array: index 0 holds the shape key and index
				// 1 its name.
				String shape[] = new String[2];
				shape[0] = spmB[i].getKey();
				shape[1] = spmB[i].getName();
				list.add(shape);
			}
		}			
		
		return list;
	}	
	
	/**
	 * Line情報取得
	 * @param nickname ニックネーム
	 * @param resolution 解像度
	 * @param shapeKey key値
	 * @return Line情報配列
	 */
	public ArrayList getLines(String nickname, String resolution, String shapeKey){
		
		ArrayList list = new ArrayList();
		
		ShapeB shapeB = getShapeB(nickname, resolution, shapeKey);
		if(shapeB!=null){
			Lines lines[] = shapeB.getLines();
			for(int i = 0;lines!=null && i < lines.length; i++){
				// A name such as "fine.sgd" becomes "fine"; names without the lowercase suffix are
				// kept unchanged.
				String sgd = lines[i].getContent();
				// ".sgd"以降は削る
				if ( sgd.endsWith(".sgd") ){
					sgd = sgd.substring(0, sgd.lastIndexOf(".sgd"));
				}
				// Each element holds the lines key at index 0 and the trimmed SGD name at index 1.
				String linesInfo[] = new String[2];
				linesInfo[0] = lines[i].getKey();
				linesInfo[1] = sgd;
				list.add(linesInfo);
			}
		}

		return list;
	}	
	
	/**
	 * レコーダ情報取得
	 * @param nickname レコーダ
	 * @return レコーダ情報
	 */
	public Recorder getRecorder(String nickname){
		
		Recorder recorder = null;
		
		// A null or empty nickname returns null before the tree is touched.
		if(mSPMInfo == null || 
				nickname == null || nickname.length() <= 0){
			return null;
		}
		Recorder[] rec = mSPMInfo.getRecorderInformation().getRecorder();
		
		for(int i = 0; rec!=null && i < rec.length; i++){
			// The comparison is exact and case-sensitive, and the first match wins, so a later
			// duplicate nickname is never returned.
			if(rec[i].getNickname().equals(nickname)){
				recorder = rec[i];
				break;
			}
		}		
		
		return recorder;
	}
	
	/**
	 * Spm情報取得
	 * @param nickname レコーダ
	 * @param resolution 解像度
	 * @return Spm情報
	 */
	public Spm getSpm(String nickname, String resolution){
		
		Spm spmRet = null;
		
		Recorder recorder = getRecorder(nickname);
		if(recorder!=null){
			Spm[] spm = recorder.getSpm();
			for(int i = 0; spm!=null && i < spm.length; i++){
				// Matches resolution against each entry's dpi string; a null resolution never
				// matches, because equals(null) is false.
				if(spm[i].getDpi().equals(resolution)){
					spmRet = spm[i];
					break;
				}
			}
		}
		
		return spmRet;
	}	
	
	/**
	 * ShapeB情報取得
	 * @param nickname レコーダ
	 * @param resolution 解像度
	 * @param shapeKey key値
	 * @return ShapeB情報
	 */
	public ShapeB getShapeB(String nickname, String resolution, String shapeKey){
		
		ShapeB shapeBRet = null;
		
		Spm spm = getSpm(nickname, resolution);
		if(spm!=null){
			ShapeB spmB[] = spm.getShapeB();
			for(int i = 0; spmB!=null && i < spmB.length; i++){
				// Same first-match rule as above, applied to the shape keys.
				if(spmB[i].getKey().equals(shapeKey)){
					shapeBRet = spmB[i];
					break;
				}
			}
		}			
		
		return shapeBRet;
	}		
	
	/**
	 * CMYK情報取得
	 * @return CMYK情報
	 */
	public Properties getCMYK(){
		Properties info = new Properties();			
		if(mSPMInfo!=null){
			Angle[] angle = mSPMInfo.getHalftoneAngle().getAngle();					
			for ( int ang=0; ang<angle.length; ang++){
				// The angle's content becomes the property name and its key the value, so a
				// repeated content keeps only the last key.
				info.setProperty(angle[ang].getContentAsString(),
						angle[ang].getKeyAsString());
			}
		}
		
		return info;

	}
}
