/*
 * Converts between RipServerGroup.xml in a given directory and plain Printer objects. load parses
 * the file into an RlxPrinterList kept in mRlxRipServerGroup, then copies each entry's group ID,
 * ID and nickname into a new PrinterList. flush goes the other way: it replaces that kept list
 * with one built from a PrinterList, then calls the inherited no-argument flush. The kept list is
 * the shared state. getPrinterList and getOutputString read whatever load or flush last put there,
 * and it stays null until one of them sets it.
 */
package jp.co.pelvalix.egleg.ofa.ripservergroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.rlx.ripservergroup.RlxPrinter;
import jp.co.pelvalix.egleg.rlx.ripservergroup.RlxPrinterList;

public class RipServerGroupParser extends RipServerGroupXMLBase{
	
	/** ファイル名 */
	public static final String FILE_NAME		= "RipServerGroup.xml";
	
	
	/** W-RIPSGroupList要素を持つアプリケーションレイヤをラップするオブジェクト */
	private RlxPrinterList mRlxRipServerGroup;

	
	/**
	 * コンストラクタ
	 * @param dir サーバグループ情報が保存されたディレクトリ
	 */
	public RipServerGroupParser (String dir) {
		super(dir);

    }
	
	/**
	 * ファイルをロードする
	 * @return PrinterList ファイルが存在しなかった場合nullが返される
	 * @exception Exception ファイルのロード失敗
	 */
	public synchronized PrinterList load () throws Exception {
		PrinterList ripServerGroupList = null;	
		try {
			File file = new File(mDir,RipServerGroupParser.FILE_NAME);
			// When the file is missing, the method returns null and leaves mRlxRipServerGroup as
			// it was, so getPrinterList still sees earlier loaded or flushed data.
			if(file.exists()){
				mRlxRipServerGroup = new RlxPrinterList(file);
				ripServerGroupList = createRipServerGroup();
			}		
		} catch (Exception exc) {
			throw exc;
		}
		return ripServerGroupList;
	}

	
    /**
     * XMLファイルの内容に基づいてPrinterListを生成する
     * 
     * @return 保持するべきXMLの内容が無い場合nullを返す
     */
    public PrinterList createRipServerGroup(){
		// This is null before any load of an existing file, and after flush was given a null list.
		if(mRlxRipServerGroup == null){
			return null;
		}

		PrinterList ripServerGroupList = new PrinterList();
		RlxPrinter rlxRipServerGroup;
		Printer ripServerGroup;
		
		// Each call builds fresh Printer objects, so changing them does not touch the kept XML
		// data until they are passed to flush.
		for(int i=0;i<mRlxRipServerGroup.sizePrinter();i++){	
			rlxRipServerGroup = mRlxRipServerGroup.getPrinter(i);
			ripServerGroup = new Printer();
			
			ripServerGroup.setGroupID(rlxRipServerGroup.getGroupID());
			ripServerGroup.setID(rlxRipServerGroup.getID());
			ripServerGroup.setNickName(rlxRipServerGroup.getNickName());
			
			ripServerGroupList.addPrinter(ripServerGroup);
		}

		return ripServerGroupList;
    }
    
	/**
	 * 渡された内容を保持し、ファイルへ書き出す
	 * @param ripServerGroupList 修正内容
	 * @exception IOException ファイル書き出し失敗
	 */
	public synchronized void flush (PrinterList ripServerGroupList) throws IOException {	
		
		//保持するXMLデータの修正内容を生成
		createRlxRipServerGroup(ripServerGroupList);
		
		//書き込み
		flush();
		
	}
    
    
    /**
     * 渡されたPrinterListからRipServerGroup.xmlへ出力するための
     * RlxPrinterListを作成する。
     * @param ripServerGroupList プリンタ情報のリスト
     */
    private void createRlxRipServerGroup(PrinterList ripServerGroupList){
        
		RlxPrinterList rlxRipServerGroupList = null;
		// A null argument leaves rlxRipServerGroupList null, so the kept list becomes null and
		// later calls to getPrinterList and createRipServerGroup return null.
		if(ripServerGroupList != null){
			rlxRipServerGroupList = new RlxPrinterList();
			
			RlxPrinter rlxRipServerGroup;
			Printer ripServerGroup;
			
			for(int i=0;i<ripServerGroupList.getSizePriter();i++){	
				ripServerGroup = ripServerGroupList.getPrinter(i);
				rlxRipServerGroup = new RlxPrinter();
				
				rlxRipServerGroup.setGroupID(ripServerGroup.getGroupID());
				rlxRipServerGroup.setID(ripServerGroup.getID());
				rlxRipServerGroup.setNickName(ripServerGroup.getNickName());
				
				rlxRipServerGroupList.addPrinter(rlxRipServerGroup);
			}
		}
		
        //修正したRlxPrinterListにリプレース
		mRlxRipServerGroup = rlxRipServerGroupList;
    }
	
	

	/** {@Inherited} */
	protected String getFileName() {
		// These two overrides give the base class the file name and the text of the kept list.
		return FILE_NAME;
	}

	/** {@Inherited} */
	protected String getOutputString() {
		return mRlxRipServerGroup.makeTextDocument();
	}


	/**
	 * Makes the same copy as createRipServerGroup but returns it as a plain List; unlike load and
	 * flush, this method is not synchronized.
	 */
	public List<Printer> getPrinterList() {
		if(mRlxRipServerGroup == null){
			return null;
		}

		List<Printer> printerList = new ArrayList<Printer>();
		RlxPrinter rlxRipServerGroup;
		Printer ripServerGroup;

		for(int i=0;i<mRlxRipServerGroup.sizePrinter();i++){	
			rlxRipServerGroup = mRlxRipServerGroup.getPrinter(i);
			
			ripServerGroup = new Printer();
			ripServerGroup.setGroupID(rlxRipServerGroup.getGroupID());
			ripServerGroup.setID(rlxRipServerGroup.getID());
			ripServerGroup.setNickName(rlxRipServerGroup.getNickName());
			
			printerList.add(ripServerGroup);
		}

		return printerList;
	}
	
}
