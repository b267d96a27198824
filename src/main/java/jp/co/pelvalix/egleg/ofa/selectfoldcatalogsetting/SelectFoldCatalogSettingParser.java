/*
 * Reads SelectFoldCatalogSetting.xml from a given directory and turns it into a
 * SelectFoldCatalogSetting. load parses the file into an RlxSelectFoldCatalogSetting kept in a
 * field. It then copies the file version and each fold catalog's name, page direction and
 * number-up text into new FoldCatalog objects. getOutputString later turns that same kept object
 * back into text for the base class.
 */
package jp.co.pelvalix.egleg.ofa.selectfoldcatalogsetting;

import java.io.File;

import jp.co.pelvalix.egleg.rlx.selectfoldcatalogsetting.RlxFoldCatalog;
import jp.co.pelvalix.egleg.rlx.selectfoldcatalogsetting.RlxSelectFoldCatalogSetting;

/**
 * SelectFoldCatalogSetting.xmlのデータを保持するクラス
 * 
 */
public class SelectFoldCatalogSettingParser extends SelectFoldCatalogSettingXMLBase{
	
    /** ファイル名 */
    private static final String FILE_NAME = "SelectFoldCatalogSetting.xml";
    
    /** RlxSelectFoldCatalogSettingをラップするオブジェクト */
    private RlxSelectFoldCatalogSetting mRlxSelectFoldCatalogSetting;
    
	/**
	 * コンストラクタ
	 * @param dir SelectFoldCatalogSetting.xmlファイルが保存されたディレクトリ
	 */
	public SelectFoldCatalogSettingParser (String dir) {
		super(dir);

    }
	
	/**
	 * ファイルをロードする
	 * @return SelectFoldCatalogSetting ファイルそのものが存在しなかった場合nullが返される
	 * @exception Exception ファイルのロード失敗
	 */
	public synchronized SelectFoldCatalogSetting load () throws Exception {
	    SelectFoldCatalogSetting selectFoldCatalogSetting = null;	
		try {
			File file = new File(mDir,SelectFoldCatalogSettingParser.FILE_NAME);
			// A missing file returns null and keeps any object parsed earlier.
			if(file.exists()){
				mRlxSelectFoldCatalogSetting = new RlxSelectFoldCatalogSetting(file);
				selectFoldCatalogSetting = createSelectFoldCatalogSetting();
			}		
		} catch (Exception exc) {
			throw exc;
		}
		return selectFoldCatalogSetting;
	}

    /**
     * XMLファイルの内容に基づいてSelectFoldCatalogSettingを生成する
     * 
     * @return 保持するべきXMLの内容が無い場合nullを返す
     */
    private SelectFoldCatalogSetting createSelectFoldCatalogSetting(){
		if(mRlxSelectFoldCatalogSetting == null){
			return null;
		}
			
		SelectFoldCatalogSetting selectFoldCatalogSetting = new SelectFoldCatalogSetting();
		selectFoldCatalogSetting.setFileVersion(mRlxSelectFoldCatalogSetting.getFileVersion());
	
        RlxFoldCatalog rlxFoldCatalog;
		FoldCatalog foldCatalog;
		for(int i=0;i<mRlxSelectFoldCatalogSetting.sizeFoldCatalog();i++){	
		    rlxFoldCatalog = mRlxSelectFoldCatalogSetting.getFoldCatalog(i);	
			foldCatalog = new FoldCatalog();
			
			foldCatalog.setFoldCatalogName(rlxFoldCatalog.getFoldCatalogName());
			foldCatalog.setPageDirection(rlxFoldCatalog.getPageDirection());
			// The number-up value arrives as text; FoldCatalog.setNumberUp(String) builds the
			// XYPair from it.
			foldCatalog.setNumberUp(rlxFoldCatalog.getNumberUpAsString());
			
			// addFoldCatalog is package-private, so only code in this package, such as this
			// parser, can fill the list.
			selectFoldCatalogSetting.addFoldCatalog(foldCatalog);
		}

		return selectFoldCatalogSetting;
    }

	/** {@Inherited} */
	protected String getFileName() {
		return FILE_NAME;
	}

	/** {@Inherited} */
	protected String getOutputString() {
		// Serializes the object from the last successful load; nothing else in this class replaces
		// it.
		return mRlxSelectFoldCatalogSetting.makeTextDocument();
	}
}
