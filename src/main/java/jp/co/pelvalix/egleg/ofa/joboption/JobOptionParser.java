/*
 * Reads the fixed JobOptionList.xml in a given directory through RlxParameterFileList and exposes
 * each parameter file's name and path as parallel string arrays. load parses the file and then
 * copies the entries. Until then, the getters return empty arrays. Read and parse failures become
 * OfaException codes.
 */
package jp.co.pelvalix.egleg.ofa.joboption;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

import org.xml.sax.SAXException;

public class JobOptionParser implements JobOption {
    protected File mFilePath;
    /** ファイル名(固定) */
    public static final String FILE_NAME = "JobOptionList.xml";

    /**
     * ジョブオプションファイル名リスト
     */
    protected List mJobOptionFileNameList = new ArrayList();
    /**
     * ジョブオプションファイルパス(パス情報を含む)リスト
     */
    protected List mJobOptionPathList = new ArrayList();

    protected RlxParameterFileList mRlxParameterFileList;
    /**
     * コンストラクタ
     */
    public JobOptionParser( File file ) {
        // Only builds the path; no file is read until load.
        mFilePath = new File(file, FILE_NAME);
    }
    /**
     * ジョブオプションファイル名を返します.
     * @return ジョブオプションファイル名リスト
     */
    public String[] getJobOptionFileNameList() {
        // Builds a new array on each call, so changing it does not affect the stored list.
        String[] jobFileNameArray = (String[])mJobOptionFileNameList.toArray(new String[0]);
        return jobFileNameArray;
    }

    /**
     * ジョブオプションファイルパスを返します.
     * @return ジョブオプションファイルパスリスト
     */
    public String[] getJobOptionPathList() {
        String[] jobPathArray = (String[])mJobOptionPathList.toArray(new String[0]);
        return jobPathArray;
    }

    /**
     * ジョブオプションリストを読み込みます.
     * @throws OfaException OFA 固有例外
     */
    public void load() throws OfaException {
        try {
            mRlxParameterFileList = new RlxParameterFileList(mFilePath);
            initialize();
        } catch (IOException e) {
            // An IOException becomes code 3 when the file exists and code 1 when it is missing;
            // parse and parser setup errors become code 2.
            if(mFilePath.exists()){
                throw new OfaException( 3 );
            }else{
                throw new OfaException( 1 );
            }

        } catch (SAXException e) {
            throw new OfaException( 2 );
        } catch (ParserConfigurationException e) {
            throw new OfaException( 2 );
        }
    }

    private void initialize(){
        RlxParameterFile[] parameterFiles = mRlxParameterFileList.getParameterFile();
        // Both lists are appended in the same order, so index i refers to the same file in each.
        // The lists are never cleared, so loading a two-entry file twice gives arrays of four.
        for(int i=0; i<parameterFiles.length; i++){
            mJobOptionFileNameList.add(parameterFiles[i].getName());
            mJobOptionPathList.add(parameterFiles[i].getPath());
        }
    }

}
