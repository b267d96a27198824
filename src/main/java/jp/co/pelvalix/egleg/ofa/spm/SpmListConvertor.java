/*
 * Rebuilds SpmList.xml from the folder tree in its directory. createSpmFolderMap walks three
 * folder levels: first-level names are dropped, second-level names become resolutions, third-level
 * names become shapes, and the SGD files in each shape folder are listed. convertSpmList turns
 * that map into nested RlxClassifier entries of a fresh RlxParameterFileList. updateFile writes
 * its text only when it differs from what the existing file parses to. convert runs these steps in
 * that order and turns every failure into an OfaException.
 */
package jp.co.pelvalix.egleg.ofa.spm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParamFileListUtil;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * ドットサイズファイルリスト(SpmList.xml)をコンバートするクラス。<br>
 *
 * ＜処理＞
 * フォルダ構成から [解像度]-[形状]-[SGDファイルリスト] の木を作成。<br>
 * ドットサイズファイルリストオブジェクトの木構成に当てはめ、内容が異なる場合にファイルを更新する。<br>
 *
 */
public class SpmListConvertor {

	/** ファイル名 */
	public static final String FILE_NAME = "SpmList.xml";

	/** SGDファイル拡張子 */
	public static final String LINE_FILE_EXTENTION = ".SGD";


	/** ファイルリストのタイプ */
	public  static final String SPM_FILE_TYPE = "SPM";

	/** 解像度を表すClassifierのタイプ */
	public  static final String CLASS_TYPE_RESOLUTION = "SpmDpi";

	/** 形状を表すClassifierのタイプ */
	public  static final String CLASS_TYPE_SHAPE = "Shape";


	/** ドットサイズファイルリストのXMLファイル */
	private File mFilePath;

	/** ドットサイズファイルリストを扱うRlxParameterFileListのオブジェクト */
	private RlxParameterFileList mRlxParameterFileList;


//////////以下TEST用///////////////////////////////////////////////////////////////////////////////////
	/**
	 * テスト用メイン
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		// Runs one conversion against a fixed directory; no other method here calls it.
		new SpmListConvertor(new File("D:/TrueflowV301/sys/system/recorder/8800")).convert();
	}


//////////以下public///////////////////////////////////////////////////////////////////////////////

	/**
	 * コンストラクタ
	 * ドットサイズ共通パスを渡す
	 *
	 * @param dir ドットサイズ共通パス
	 */
	public SpmListConvertor(File dir) {
		// Only the parent of this path is scanned; updateFile reads and writes the file itself.
		mFilePath = new File(dir, FILE_NAME);
	}

	/**
	 * ドットサイズファイルリスト(SpmList.xml)をコンバートする。
	 * @exception OfaException エラーが発生した場合
	 */
	public void convert() throws OfaException{
		// Each call makes a new RlxParameterFileList, so repeated conversions do not add to one
		// another's output.
		try{
			//ファイルリスト生成
			mRlxParameterFileList = new RlxParameterFileList();
			mRlxParameterFileList.setFileType(SPM_FILE_TYPE);

			//ドットサイズファイルリストデータ取得
			convertSpmList(createSpmFolderMap());

			//ファイルへデータ書き込み
			updateFile();

		}catch(IOException ioe){
			// An IOException gets code 3 if the scanned directory exists and code 1 if it does
			// not.
			throw new OfaException(mFilePath.getParentFile().exists()? 3 : 1);
		}catch(Exception e){
			// Anything else gets code 3, for example a NumberFormatException from a second-level
			// folder name that is not a number.
			throw new OfaException(3);
		}
	}


//////////以下private///////////////////////////////////////////////////////////////////////////////

	/**
	 * ドットサイズファイルリストに対応したドットサイズ構成のファイルリストマップ作成する。
	 *
	 * [解像度]-[形状]-[SGDリスト]
	 *
	 * @return 解像度名をキーとするマップ
	 */
	private Map createSpmFolderMap(){

		// This stays null when the directory has no subfolders, and the return below then gives an
		// empty map.
		Map ret = null;

		//---------------------------------------
		//ドットサイズフォルダ配下の解像度フォルダ取得
		//---------------------------------------
		File[] resolutionFolders =  mFilePath.getParentFile().listFiles(ParamFileListUtil.createFolderFilter());

		// listFiles returns null when the directory is missing or cannot be read, and the loop
		// treats that as zero folders.
		for(int r=0; r<(resolutionFolders!=null? resolutionFolders.length : 0); r++){
			//---------------------------------------
			//解像度名でドットサイズマップ作成
			//---------------------------------------
			ret = createResolutionMap(resolutionFolders[r], ret);
		}
		return (ret!=null? ret : new HashMap());
	}

	/**
	 * 指定したドットサイズフォルダにあるドットサイズ構成のファイルリストを
	 * 形状データマップに展開する。
	 * @param resolutionFolder ドットサイズフォルダ
	 * @param resolutionMap 形状データマップ
	 * @return 展開したドットサイズ構成のファイルリストマップ[対象ドットサイズ]
	 */
	private Map createResolutionMap(File resolutionFolder, Map resolutionMap){


		//---------------------------------------
		//引数の確認
		//---------------------------------------
		if(resolutionMap == null){
			// The map built here is passed back in for every later first-level folder, so all of
			// them add into one map.
			resolutionMap = new HashMap();
		}


		//---------------------------------------
		//解像度フォルダの構成
		// 形状フォルダ　 の一覧取得 .../[形状]
		//---------------------------------------
		File[] shapeFolders = resolutionFolder.listFiles(ParamFileListUtil.createFolderFilter());

		//---------------------------------------
		//形状毎にシェイプデータ生成
		//---------------------------------------
		for(int r=0; r<(shapeFolders != null? shapeFolders.length : 0); r++){
			//---------------------------------------
			//フォルダ下からドットサイズフォルダ名取得
			//---------------------------------------
			String key = shapeFolders[r].getName();

			//---------------------------------------
			//フォルダ下のシェイプ一覧取得 .../[SGDファイルリスト]
			//---------------------------------------
			// A folder with the same name under another first-level folder merges into the
			// entry already made for that name.
			resolutionMap.put(key, createShapeMap(shapeFolders[r], (Map)resolutionMap.get(key)));
		}

		return resolutionMap;
	}



	/**
	 * 指定した形状フォルダにある線幅構成のファイルリストを
	 * シェイプデータに展開する。
	 * @param shapeFolder 線幅フォルダ
	 * @param shapeMap 線幅データ
	 * @return 展開した線幅構成のファイルリスト[対象形状]
	 */
	private Map createShapeMap(File shapeFolder, Map shapeMap){

		//---------------------------------------
		//引数の確認
		//---------------------------------------
		if(shapeMap == null){
			// A non-null map means this second-level name was already met under another
			// first-level folder, so its shape entries are extended, not replaced.
			shapeMap = new HashMap();
		}

		//---------------------------------------
		//形状フォルダ配下の親ドットサイズフォルダ取得
		//---------------------------------------
		File[] parentFolders = shapeFolder.listFiles(ParamFileListUtil.createFolderFilter());

		//---------------------------------------
		//ドットサイズおよび形状毎にSGDファイルリスト生成
		//---------------------------------------
		for(int l=0; l<(parentFolders != null? parentFolders.length : 0); l++){
			//---------------------------------------
			//フォルダ下からドットサイズフォルダ名取得
			//---------------------------------------
			String key = parentFolders[l].getName();

			//---------------------------------------
			//フォルダ下のSGDファイルリスト取得 .../[SGDファイルリスト]
			//---------------------------------------
			shapeMap.put(key, createSGDFileList(parentFolders[l], (List)shapeMap.get(key)));
		}

		return shapeMap;
	}

	/**
	 * 指定したシェイプフォルダにある[SGDファイルリスト]を列挙
	 * リストに追加する。
	 * @param shapeFolder シェイプフォルダ
	 * @param sgdList SGDファイルリスト
	 * @return 列挙したSGDファイルリスト[対象線幅]
	 */
	private List createSGDFileList(File shapeFolder, List sgdList){

		//---------------------------------------
		//引数の確認
		//---------------------------------------
		if(sgdList == null){
			// A list carried over from an earlier first-level folder keeps its files, and this
			// folder's files are added to it.
			sgdList = new ArrayList();
		}

		//---------------------------------------
		//シェイプフォルダ名
		// クラス情報からSGDファイル抽出 .../[クラス]/[SGDファイルリスト]
		//---------------------------------------
		File[]  sgdFiles = shapeFolder.listFiles(ParamFileListUtil.createFileFilter(LINE_FILE_EXTENTION));

		// contains compares Files by full path, so it skips only a file met again. Same-named
		// files from different first-level folders are both kept.
		for(int l=0; l<(sgdFiles != null? sgdFiles.length : 0); l++){
			//---------------------------------------
			//SGDファイルをSGDファイルリストにに追加
			//---------------------------------------
			if(! sgdList.contains(sgdFiles[l]) ){
				sgdList.add(sgdFiles[l]);
			}
		}

	    //---------------------------------------
	    //ファイル情報をSGDファイルリストにソートしながら追加する
	    //---------------------------------------
		List sortedList = new ArrayList();

	    //ファイル抽出
		File[] array = (File[])sgdList.toArray(new File[0]);
		//ソート
		Arrays.sort(array);

		// Arrays.sort orders Files by path name, so files are grouped by first-level folder first.
		// For example, .../A/1200/SQ/070.SGD sorts before .../B/1200/SQ/060.SGD.
		for(int f=0; f<array.length; f++){
			sortedList.add(array[f]);
		}

		return sortedList;
	}



	/**
	 * 解像度、形状、SGDのツリー構造をParameterFileListに展開する。
	 */
	private void convertSpmList(Map resolutionMap){

		//---------------------------------------
		//解像度のフォルダ数分のキー[解像度種類]をSortする。
		// 文字列のまま並べると数値の順にならないため、floatに変換してソートする。
		// floatから文字列に戻すために元の文字列を覚えておく。
		//---------------------------------------
		//解像度キー配列の生成
		Float[] keys = new Float[resolutionMap.size()];

		//解像度キー配列にキーを格納
		int index = 0;
		// Names are parsed as Float so that resolutions sort by value. As text, "600", "1200" and
		// "2400" sort as "1200", "2400", "600"; as numbers they sort as 600, 1200, 2400.
		Iterator iterator = resolutionMap.keySet().iterator();
		// tmpKeys maps each parsed value back to its folder name, which is both the map key and
		// the classifier name.
		Map tmpKeys = new HashMap();
		while(iterator.hasNext()){
			String tmp = (String)iterator.next();
			// A folder name that Float.valueOf cannot parse throws here and ends the conversion.
			keys[index] = Float.valueOf(tmp);

			tmpKeys.put(keys[index],tmp);
			index++;
		}
		//キーのソート
		Arrays.sort(keys);


		//---------------------------------------
		//ソートした解像度のキー配列で順次ParameterFileListにClassifierを追加して行く
		//---------------------------------------
		for(int i=0; i<keys.length; i++){
			//---------------------------------------
			//順次ClassifierをParameterFileListに追加
			//---------------------------------------
			String key = (String)tmpKeys.get(keys[i]);
			// The resolution's shape map is passed with a null parent path, because parent paths
			// are used only at the shape level.
			mRlxParameterFileList.addClassifier(convertRlxClassifier(CLASS_TYPE_RESOLUTION, key, (Map)resolutionMap.get(key), null));
		}
	}

	/**
	 * RlxClassifierを生成し、
	 *        Classifier、ParameterFile情報ともに当てはめる。<br>
	 * @param classType Classifierのタイプ
	 * @param className Classifierの名前
	 * @param map 下位の構成を保持するマップ
	 * @param parentPath 親パス
	 * @return Classifier RlxClassifier
	 */
	private RlxClassifier convertRlxClassifier(String classType, String className, Map map, String parentPath){
		RlxClassifier classifier = new RlxClassifier();
		//---------------------------------------
		//------Classifier追加
		//---------------------------------------
		//Classifier属性セット
		classifier.setClassType(classType);
		classifier.setClassName(className);

		// Resolution classifiers hold shape classifiers. Any other type is handled as a shape and
		// holds parameter files, so the tree has exactly these two levels.
		if(classType.equals(CLASS_TYPE_RESOLUTION)){
			//---------------------------------------
			//------Classifier再帰処理(解像度→形状)
			//---------------------------------------
			//---------------------------------------
			//形状のキーをSortする。
			//---------------------------------------
			String[] keys = new String[map.size()];

			//形状キー配列にキーを格納
			int index = 0;
			// Shape names are sorted as plain text, unlike the numeric order used for resolutions.
			Iterator iterator = map.keySet().iterator();
			while(iterator.hasNext()){
				keys[index++] = (String)iterator.next();
			}

			//キーのソート
			Arrays.sort(keys);

			RlxClassifier _classifier;
			// The same map is passed down and each shape call looks itself up in it by name; the
			// resolution name becomes that call's parent path.
			for(int i=0; i<keys.length; i++){
				//---------------------------------------
				//解像度に属する形状の列挙
				//---------------------------------------
				_classifier = convertRlxClassifier(CLASS_TYPE_SHAPE, keys[i].toString(), map, className);

				//---------------------------------------
				// classifier保持管理に追加
				//---------------------------------------
				classifier.addClassifier(_classifier);
			}

		}else{

			//---------------------------------------
			//------ParameterFile追加
			//---------------------------------------
			List parameterFiles = (List)map.get(className);
			// map.get(className) here is the shape's file list, so the files keep the order
			// createSGDFileList gave them.
			for(int i=0; i<parameterFiles.size(); i++){
				// Every file under a shape gets the parent path "resolution/shape", for example
				// "1200/SQ".
				classifier.addParameterFile(convertRlxParameterFile( (File)parameterFiles.get(i), createParamFilePath(parentPath, className)));
			}

		}

		return classifier;
	}

	/**
	 * RlxParameterFileインスタンスを生成し、ParameterFile情報をセットする。
	 * @param parameterFile ParameterFile情報
	 * @param parentPath 親のパス名
	 * @return RlxParameterFile
	 */
	private RlxParameterFile convertRlxParameterFile(File parameterFile, String parentPath){
		RlxParameterFile ret = new RlxParameterFile();

		String fileName = parameterFile.getName();
		//---------------------------------------
		//拡張子なしファイル名
		//---------------------------------------
		ret.setName(deleteFileExtention(fileName));

		//---------------------------------------
		//パラメータファイルパス
		//---------------------------------------
		try{
			// The stored path is relative to the list's directory, for example "1200/SQ/060.SGD";
			// the file's absolute path is used only if building it throws.
			ret.setPath(createParamFilePath(parentPath, fileName));

		}catch(Exception e){
			ret.setPath(parameterFile.getAbsolutePath());
		}

		return ret;
	}

	/**
	 * XMLファイルを更新する。<br>
	 * @exception IOException ファイル書き出し失敗
	 */
	private void updateFile() throws IOException{

		//---------------------------------------
		//ファイルの内容が合致しているか確認、更新の有無を判定
		//---------------------------------------
		//ファイル書き込むデータ
		String newContents = mRlxParameterFileList.makeTextDocument();

		// Writing is skipped only when an existing file parses and serializes to exactly the new
		// text. Because both sides pass through makeTextDocument, only differences that survive
		// parsing count.
		boolean isUpdate = false;
		// Any failure while reading or creating the old file leads to a write instead of stopping
		// the conversion.
		try{
			//---------------------------------------
			//旧ファイル存在チェック
			//---------------------------------------
			if(mFilePath.exists()){
				//---------------------------------------
				//ファイルの内容確認
				//---------------------------------------
				//ファイルからデータ生成
				// ファイルと生成したオブジェクトから文字列にして、比較する
				RlxParameterFileList parameterFileList = new RlxParameterFileList(mFilePath);
				String oldContents = parameterFileList.makeTextDocument();

				if(!newContents.equals(oldContents)){
					isUpdate = true;
				}

			}else{
				//---------------------------------------
				//旧ファイル無しの場合、ファイル新規作成
				//---------------------------------------
				createFile();
				// When there is no file yet, it is created first and then written below.
				isUpdate = true;
			}

		}catch(Exception e){
			//念のため例外処理
			isUpdate = true;
		}

		//---------------------------------------
		//ファイル更新、ファイル内容と新しいデータが異なる場合に行う。
		//---------------------------------------
		if(isUpdate){
			// A failure of this write is thrown as an IOException, which convert turns into an
			// OfaException.
			ParamFileListUtil.updateFile(mFilePath, newContents);
		}


	}

	/**
	 * ファイル新規作成
	 * @throws Exception ファイルが作成できなかった場合
	 */
	private void createFile() throws Exception{
		ParamFileListUtil.createFile(mFilePath);
	}

	/**
	 * ファイルパスを文字列連結して生成
	 * @param parent ファイルの親ディレクトリパス
	 * @param fileName ファイルネーム
	 * @return 連結したパス
	 */
	private String createParamFilePath(String parent, String fileName) {
		// Always joins with "/", whatever the platform; a null parent makes the StringBuffer
		// constructor throw.
		return new StringBuffer(parent).append("/").append(fileName).toString();
	}

	/**
	 * 拡張子を除いたファイル名を返す。
	 * @param fileName
	 * @return String 拡張子を除いたファイル名
	 */
	private String deleteFileExtention(String fileName){
		return ParamFileListUtil.deleteFileExtention(fileName);
	}

}
