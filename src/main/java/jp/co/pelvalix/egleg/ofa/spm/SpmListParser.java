/*
 * Answers lookups against the resolution, shape and SGD tree stored in SpmList.xml. load parses
 * the file into an RlxParameterFileList held in a field. Each lookup walks that tree through
 * getResolutionClassifier, getShapeClassifier and getParameterFile, each of which ignores case and
 * takes the first match. Path-style lookups split strings such as "1200/SQ/060.SGD" at "/" and
 * check each level in turn. Calls made before a successful load, or with names that do not match,
 * give null or an empty array instead of failing.
 */
package jp.co.pelvalix.egleg.ofa.spm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 解像度/形状/SGDの一覧を提供するクラス<br>
 *
 * 実際にアクセスするファイルは以下のファイルとなる。<br>
 * SpmList.xml<br>
 *
 */
public class SpmListParser implements SpmList {
    //クラス名
    public static final String CLASS_NAME = "SpmListParser";

    // ファイルリストのファイル名
    public static final String FILE_NAME                 = "SpmList.xml";
    // ファイルパスの区切り文字
    public static final String FILE_PATH_PAUSE           = "/";

    /** ファイルパス */
    private File mFilePath;

    /** ファイルリストを保持管理するオブジェクト */
    private RlxParameterFileList mRlxParameterFileList;

    /**
     * コンストラクタ<br>
     * SpmListファイルのパスを設定する。<br>
     *
     * @param dir
     */
    public SpmListParser(File dir) {
    	mFilePath = new File(dir, FILE_NAME);
    }

    /**
     * ファイルの内容を読み込む<br>
     * @exception OfaException エラーが発生した場合
     */
    public void load() throws OfaException{

    	try{
        		// Each load replaces the held tree with a fresh parse of the file.
        		mRlxParameterFileList = new RlxParameterFileList(mFilePath);

		}catch(IOException ioe){
	   			// An IOException gives code 3 when the file exists and code 1 when it does not;
	   			// the parser errors below give code 2.
	   			throw new OfaException(mFilePath.exists() ? 3 : 1);

		} catch (SAXException e) {
				throw new OfaException(2);
		} catch (ParserConfigurationException e) {
				throw new OfaException(2);
		}
    }


	/*
	 * 1(解像度)のnamePath（"1/2/3"のような"/"区切りの文字列）を受け取り、
	 * 解像度のパスに問題がなければ解像度を返す。
	 */
	public String getResolution(String path){
		try{
			if(path != null){

				//分解前文字列を分解する。
				String[] namePaths = divideStr(path, FILE_PATH_PAUSE);

				//パスの確認
				if( namePaths.length > 0
					&& namePaths[0] != null
					&& getResolutionClassifier(namePaths[0]) != null
				){
					// Only the first part is checked; any further parts are ignored here.
					return namePaths[0];	//パスに問題がなかったときは解像度を返す。
				}
			}
		}catch(NullPointerException e){
		}

		//パスに問題があった場合はnullを返す。
		return null;
	}

	/*
	 * 解像度の一覧を返す。
	 */
	public String[] getResolutionArray(){
		List resolutionArray = new ArrayList();
		try{
			String name = null;

			//解像度の情報を取得する。
			for(int i=0; i<mRlxParameterFileList.sizeClassifier(); i++){
				// Top-level classifiers are the resolutions, listed in file order, which
				// SpmListConvertor writes in numeric order.
				name = mRlxParameterFileList.getClassifier(i).getClassName();
				resolutionArray.add(name);
			}
		}catch(NullPointerException e){}
		// Before load the field is null, so the NullPointerException is caught and an empty array
		// is returned.
		return (String[])resolutionArray.toArray(new String[0]);
	}

	/*
	 * 1(解像度)/2(形状)のnamePath（"1/2/3"のような"/"区切りの文字列）を受け取り、
	 * 解像度、形状のパスに問題がなければ形状を返す。
	 */
	public String getShape(String path){
		try{
			if(path != null){
				//分解前文字列を分解する。
				String[] namePaths = divideStr(path, FILE_PATH_PAUSE);

				//パスの確認
				if( namePaths.length > 1
						&& namePaths[0] != null
						&& namePaths[1] != null
						&& getShapeClassifier(getResolutionClassifier(namePaths[0]), namePaths[1]) != null){

						// The shape is returned as the caller spelled it, for example "sq" for a
						// stored "SQ", because matching ignores case.
						return namePaths[1];	//パスに問題がなかったときは形状を返す。
				}
			}
		}catch(NullPointerException e){}
		//パスに問題があった場合はnullを返す。
		return null;
	}

	/*
	 * 形状の一覧を返す。
	 */
	public  String[] getShapeArray(String resolution){
		List shapeArray = new ArrayList();
		try{
			//解像度の情報を取得する。
			RlxClassifier resolutionClassifier = getResolutionClassifier(resolution);

			// An unknown resolution leaves resolutionClassifier null, and the loop's
			// NullPointerException then gives an empty array.
			String name = null;
			//形状の情報を取得する。
			for(int i=0; i<resolutionClassifier.sizeClassifier(); i++){
				name = resolutionClassifier.getClassifier(i).getClassName();
				shapeArray.add(name);
			}
		}catch(NullPointerException e){}
		return (String[])shapeArray.toArray(new String[0]);
	}


	/*
	 * 1(解像度)/2(形状)/3(SGD)のnamePath（"1/2/3"のような"/"区切りの文字列）を受け取り、
	 * 解像度、形状、SGDのパスに問題がなければ拡張子を除いたSGD名を返す。
	 */
	public String getSgd(String path){
		try{
			if(path != null){
				//分解前文字列を分解する。
				String[] namePaths = divideStr(path, FILE_PATH_PAUSE);

				//パスの確認
				if( namePaths.length > 2
						&& namePaths[0] != null
						&& namePaths[1] != null
						&& namePaths[2] != null
						&& getParameterFile(getShapeClassifier(getResolutionClassifier(namePaths[0]), namePaths[1]), namePaths[2]) != null){

					//拡張子は不要なためカットする
					int lastIndex = namePaths[2].lastIndexOf(".");
					// "060.SGD" comes back as "060". The lookup cut the name at its first dot, but
					// this cut is at the last dot, so "a.b.SGD" matches a stored "a" yet returns
					// "a.b".
					if(lastIndex != -1){
						namePaths[2] = namePaths[2].substring(0, lastIndex);
					}

					return namePaths[2];	//パスに問題がなかったときはSGD名を返す。
				}
			}
		}catch(NullPointerException e){}
		//パスに問題があった場合はnullを返す。
		return null;
	}

	/*
	 * SGDの一覧を返す。
	 */
	public String[] getSgdArray(String resolution, String shape){
		List sgdArray = new ArrayList();
		try{
			//解像度の情報を取得する。
			RlxClassifier resolutionClassifier = getResolutionClassifier(resolution);
			//形状の情報を取得する。
			RlxClassifier shapeClassifier = getShapeClassifier(resolutionClassifier, shape);

			String name = null;
			// Unlike getShapeArray, a missing shape is checked here directly instead of being left
			// to the caught exception.
			if(shapeClassifier != null){
				//形状に属するSGDの情報を取得する。
				for(int i=0; i<shapeClassifier.sizeParameterFile(); i++){
					// Returns the stored name fields, not the file names that getParameterFile
					// compares against.
					name = shapeClassifier.getParameterFile(i).getName();
					sgdArray.add(name);
				}
			}
		}catch(NullPointerException e){}
		return (String[])sgdArray.toArray(new String[0]);
	}


	/*
	 * 解像度、形状、SGDを受け取り、
	 * ファイルリスト上のデータパスを返す。
	 * ファイルリスト上に存在しない場合は、"/"で連結したパスを返す。
	 * パスに問題があった場合はnullを返す。
	 */
	public String getFilePath(String resolution, String shape, String sgd){
		try{

			// Calling before load makes the lookup throw, and a null resolution makes the
			// StringBuffer below throw; either way the result is null.
			RlxParameterFile parameterFile = null;

			//解像度が、ParamFileList上に存在するかを確認する。
			RlxClassifier resolutionClassifier = getResolutionClassifier(resolution);

			//形状が、ParamFileList上に存在するかを確認する。
			RlxClassifier shapeClassifier = getShapeClassifier(resolutionClassifier, shape);

			//SGDが、ParamFileList上に存在するかを確認する。
			parameterFile = getParameterFile(shapeClassifier, sgd);

			//すべて存在した
			if(parameterFile != null){
				//実ファイルへのパスを返す。
				return parameterFile.getPath();
			}else{
				// A resolution, shape or SGD that is not found is not an error; the three parts
				// are joined instead, for example "1200/SQ/060".
				return new StringBuffer(resolution).append(FILE_PATH_PAUSE).append(shape).append(FILE_PATH_PAUSE).append(sgd).toString();
			}

		}catch(NullPointerException e){}
		//パスに問題があった場合はnullを返す。
		return null;
	}

	/*
	 * 解像度のclassifierを取得する。
	 */
	private RlxClassifier getResolutionClassifier(String resolution){

		RlxClassifier resolutionClassifier = null;

		//ParameterFileList上に解像度のclassifierが存在するか確認する。
		for(int i=0; i<mRlxParameterFileList.sizeClassifier(); i++){
			// equalsIgnoreCase(null) is false, so a null resolution finds nothing rather than
			// throwing.
			if(mRlxParameterFileList.getClassifier(i).getClassName().equalsIgnoreCase(resolution)){
				//最初に名前が一致したclassifierを取得
				resolutionClassifier = mRlxParameterFileList.getClassifier(i);
				break;
			}
		}

		return resolutionClassifier;
	}

	/*
	 * 解像度の中に存在する形状のclassifierを取得する。
	 */
	private RlxClassifier getShapeClassifier(RlxClassifier resolutionClassifier, String shape){

		RlxClassifier shapeClassifier = null;

		// A null resolution classifier just gives null, so callers can chain these lookups without
		// checks.
		if(resolutionClassifier != null){

			//解像度配下に形状のclassifierが存在するか確認する。
			for(int i=0; i<resolutionClassifier.sizeClassifier(); i++){
				if(resolutionClassifier.getClassifier(i).getClassName().equalsIgnoreCase(shape)){
					//形状のclassifierが見つかったら取得、なければnull
					shapeClassifier = resolutionClassifier.getClassifier(i);
					break;
				}
			}
		}

		return shapeClassifier;
	}

	/*
	 * 形状の中に存在するSGDのparameterFileを取得する。
	 */
	private RlxParameterFile getParameterFile(RlxClassifier shapeClassifier, String sgd){

		RlxParameterFile parameterFile = null;

		if(shapeClassifier != null){
			//形状配下にSGDのparameterFileが存在するか確認する。

			//拡張子が異なっても問題ないようにfile名から拡張子を取り除いて比較する。
			sgd = removeExtention(sgd);

			for(int i=0; i<shapeClassifier.sizeParameterFile(); i++){
				// Entries are matched by the file name at the end of their stored path, not by
				// their name field, with both sides cut at the first dot. For example, stored path
				// "1200/SQ/060.SGD" and argument "060.sgd" both become "060" and match.
				if((removeExtention(new File(shapeClassifier.getParameterFile(i).getPath()).getName())).equalsIgnoreCase(sgd)){
					//最初に名前が一致したparameterFileを取得
					parameterFile = shapeClassifier.getParameterFile(i);
					break;
				}
			}
		}

		return parameterFile;
	}

	/*
	 * sgdName から "." 以下の拡張子を除く
	 */
	private String removeExtention(String sgd){
		String removeExtentionSgd = sgd;
		try{
			if(sgd != null){
				// The cut is at the first dot, so "a.b.SGD" becomes "a".
				if(sgd.indexOf(".") != -1){
					removeExtentionSgd = sgd.substring(0,sgd.indexOf("."));
				}
			}
		}catch(Exception e){
			// The failure is only logged, and the input is then returned unchanged.
			LoggerHolder.getLogger().warning(new LogMessage(
					"Catch "
					+ e.getClass()
		            + " : "
		            + e.getMessage(),
		            "removeExtention(String)",
		        	SpmListParser.CLASS_NAME ));
		}
		return removeExtentionSgd;
	}


    /**
     * Loads a fixed directory and prints one path lookup; no other method here calls it.
     */
    public static void main(String[] args) throws Exception{
    		SpmListParser test = new SpmListParser(new File("D:/TrueflowV301/sys/system/recorder/PT-R8800"));
    		test.load();
    		System.out.println(test.getFilePath("1200", "TF1-012SQ01L", "060"));
    }


    /**
     * 与えられた文字列を指定したデリミタで分解し、結果を配列で返す。<br>
     * @param str 分解する文字列
     * @param delim デリミタ文字列
     * @return String[] 分解した文字列の配列
     */
    protected String[] divideStr(String str, String delim){
    	List list = new ArrayList();
    	// StringTokenizer treats each character of delim as a separator and drops empty tokens. So
    	// "/1200//SQ/" splits into "1200" and "SQ", and an empty string gives an empty array.
    	StringTokenizer st = new StringTokenizer(str, delim);
    	while(st.hasMoreTokens()){
    		list.add(st.nextToken());
    	}
    	return (String[])list.toArray(new String[0]);
    }


}
