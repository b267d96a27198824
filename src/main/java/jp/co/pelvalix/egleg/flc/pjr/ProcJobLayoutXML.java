package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.SummaryLayout;
import jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject;
import jp.co.pelvalix.egleg.cfw.chef.SummarySurface;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxPageObject;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxProcJobLayout;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxSurfaceObject;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 按分情報を保管するprocjoblayout.xml(s)を制御するクラス<br>
 */
public class ProcJobLayoutXML extends ProcJobXMLBriefer
{
	private final String CLASS_NAME = "ProcJobLayoutXML";

	/** ファイルの拡張子 : 現在は、".xml"固定 */
	public static final String FILE_EXTENTION = ".xml";
	/** ファイル名の先頭の文字列 : "ProcJobLayout", 現在必ず、要求されている */
	public static final String FILE_NAME = "ProcJobLayout";
	/** ファイル名 : "ProcJobLayout.xml" */
	public static final String FILE_NAME_RUN_LIST = FILE_NAME + FILE_EXTENTION;

	// メンバ定義 ///////////////////////////////////////////////////
	private File mDirPath;					// 対応する ProcJob のディレクトリ・パス
	private File mFromRunList;				// ProcJobLayout.xml のパス
	private String mEntryID;

	private Hashtable mFromLayoutResMap;	// ProcJobLayout.xml 以外の Layout リソース用ファイル群 <Key⇒ResourceID, Value⇒File >
	private ArrayList mFilePathList;		// mFromLayoutResMap.keys().elements() & mFromRunList

	private RlxProcJobLayout mRlxProcJobLayout;			//  translate from Relaxer Object to  ProcJob Object

	/**
	 * コンストラクタ
	 */
	public ProcJobLayoutXML(String inEntryID, File inFileFolderPath, ProcJobXMLReceiver inReceiver)
	{
		super(inReceiver);
		mEntryID = inEntryID;
		mDirPath = inFileFolderPath;
		// The run-list file is always ProcJobLayout.xml in the job folder; it is the first entry
		// of mFilePathList and the write target until another file is chosen.
		mFromRunList = new File(inFileFolderPath, FILE_NAME_RUN_LIST);

		mFilePath = mFromRunList;

		mFromLayoutResMap = new Hashtable();
		mFilePathList = new ArrayList();
		// mFilePathList always starts with the run-list file, so it is never empty and
		// ProcJobLayout.xml is always its first element.
		mFilePathList.add(mFromRunList);
	}

	/**
	 * 新規ファイルを作成するメソッド<br>
	 * PlainFile fo: 新しいファイルに置き換わった場合に、再作成される時に PPが作成する<br>
	 * 			最初は SummaryLayout が 1件<br>
	 * @param inParseResult Ticket の解析結果
	 */
	public void createNewFile(TicketParseResults inParseResult)
		throws PjrFileException, PjrXMLException
	{
		LoggerHolder.getLogger().debug(
			new LogMessage("create New "+FILE_NAME_RUN_LIST+" ProcJobID : "+mEntryID,"createNewFile(TicketParseResults)",CLASS_NAME));
		try
		{
			// mRlxProcJobLayout への、ファイルの参照先 の決定　＆　 作成
			mFilePath = mFromRunList;

			// A fresh object holding only the EntryID is written first, so ProcJobLayout.xml
			// exists even if the layouts below add nothing.
			mRlxProcJobLayout = new RlxProcJobLayout();

			// EntryID のセット : UNIQUE
			mRlxProcJobLayout.setEntryID(mEntryID);

			// updateFile を実行
			updateFile();
			// Each SummaryLayout from the ticket is then written, either into ProcJobLayout.xml or
			// into a numbered file; failures here are logged as warnings and rethrown.
			updateFile(inParseResult);
			LoggerHolder.getLogger().notice(
				new LogMessage("Success. create New "+FILE_NAME_RUN_LIST+" ProcJobID : "+mEntryID,"createNewFile(TicketParseResults)",CLASS_NAME));
		}
		catch(Exception e)
		{
			String msg = "mProcJobLayoutXML.updateFile() throws Exception, "+e.getMessage();
			LoggerHolder.getLogger().warning(
				new LogMessage(msg,"+createNewFile(TicketParseResult)",CLASS_NAME));
			if(e instanceof PjrFileException)
			{
				throw (PjrFileException)e;
			}
			if(e instanceof PjrXMLException)
			{
				throw (PjrXMLException)e;
			}
			throw new PjrFileException(msg);
		}
	}

	/**
	 * mFilePathList 取得
	 * @return mFilePathList : ProcJobLayout*.xml(ProcJobLayout.xml づくし) Files
	 */
	public List getFilePaths()
	{
		// This returns the live list rather than a copy, so callers see files added later by
		// setFilePath or storeFile.
		return mFilePathList;
	}

	/**
	 * ファイルの保管メソッド(メモリへの Relaxer Object)[COLD START時]<br>
	 *
	 * 				・指定したディレクトリに存在する ProcJobLayout.xml を読んで<br>
	 *    mRlxLayout への割りつけ＆対応するResourceID(リソース番号)を Key とした File リストの Hash を作る<br>
	 *
	 */
	public void storeFile()
		throws PjrFileException, PjrXMLException
	{
		LoggerHolder.getLogger().debug(
			new LogMessage("store "+FILE_NAME_RUN_LIST+" to Memory.","storeFile()",CLASS_NAME));
		try
		{
			// ProcJobLayout*.xml ファイル群
			String[] files = mDirPath.list();	// ディレクトリの中身を String[]に取得

			// File.list returns null when mDirPath is not a readable directory, and that ends in a
			// NullPointerException here instead of a PjrFileException.
			for (int i = 0; i < files.length; i++)
			{
				// ファイル名だけで、判別
				String name = files[i];

				// Only files whose name starts with ProcJobLayout are taken; the run-list file
				// itself is skipped because it is always present in mFilePathList.
				if (name.indexOf(FILE_NAME)==0 && !name.equals(FILE_NAME_RUN_LIST))	// 後者の条件 ≠ "ProcJobLayout.xml"にして、
				{
					File file = new File(mDirPath, name);

					RlxProcJobLayout relaxer = new RlxProcJobLayout(file);

					// Resource ID を Keyにした、Hash作成
					String resouceID = relaxer.getResourceID();
					// If two files carry the same ResourceID, the one listed later replaces the
					// earlier one in the map, but both stay in mFilePathList.
					mFromLayoutResMap.put(resouceID, file);

					// All List
					mFilePathList.add(file);
				}
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("Success. store "+FILE_NAME_RUN_LIST+" to Memory.","storeFile()",CLASS_NAME));
		}
		catch(IOException e)
		{
			String msg = "Catch IOException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrFileException(msg);
		}
		catch(SAXException e)
		{
			String msg = "Catch SAXException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrXMLException(msg);
		}
		catch(ParserConfigurationException e)
		{
			String msg = "Catch ParserConfigurationException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrXMLException(msg);
		}

	}

	/**
	 * import時の保管メソッド(メモリへの Relaxer Object)<br>
	 *
	 * 				・指定したディレクトリに存在する ProcJobLayout*.xml をすべて読んで<br>
	 *    mRlxLayout への割りつけし(importのentryID設定のため、ファイルになったやつを読み直す)<br>
	 *
	 */
	public synchronized void storeImportFile(String inEntryID)
		throws PjrXMLException, PjrFileException
	{
		try
		{
			// ProcJobLayout*.xml ファイル群
			String[] files = mDirPath.list();	// ディレクトリの中身を String[]に取得

			for (int i = 0; i < files.length; i++)
			{
				// ファイル名だけで、判別
				String name = files[i];

				// Unlike storeFile, this includes ProcJobLayout.xml itself, so every layout file
				// is rewritten with the new EntryID.
				if (name.indexOf(FILE_NAME)==0)
				{
					// mFilePath must be set before updateFile, which writes to whatever file
					// mFilePath points at.
					mFilePath = new File(mDirPath, name);

					// ファイル読み込み
					mRlxProcJobLayout = new RlxProcJobLayout(mFilePath);
					// EntryID は指定する
					mRlxProcJobLayout.setEntryID(inEntryID);

					// updateFile
					updateFile();					// 書き出し

					// データの収集
					if(!name.equals(FILE_NAME_RUN_LIST))	// 後者の条件 ≠ "ProcJobLayout.xml"にして、
					{
						// Resource ID を Keyにした、Hash作成
						String resouceID = mRlxProcJobLayout.getResourceID();
						mFromLayoutResMap.put(resouceID, mFilePath);

						// All List
						mFilePathList.add(mFilePath);
					}
				}
			}

			LoggerHolder.getLogger().notice(
				new LogMessage("Success. store Imported "+FILE_NAME_RUN_LIST+" to Memory.","storeFile()",CLASS_NAME));
		}
		catch(IOException e)
		{
			String msg = "Catch IOException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrFileException(msg);
		}
		catch(SAXException e)
		{
			String msg = "Catch SAXException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrXMLException(msg);
		}
		catch(ParserConfigurationException e)
		{
			String msg = "Catch ParserConfigurationException Relaxer Object. message : "+e.getMessage();
			LoggerHolder.getLogger().error(new LogMessage(msg,"storeFile()",CLASS_NAME));

			throw new PjrXMLException(msg);
		}
	}

	/**
	 * Ticketから取得した引数の TicketParseResult から、ProcJobLayout.xmlを作るメソッド(メモリへの Relaxer Object)<br>
	 * 引数の summaryLayouts の数だけ、ProcJobLayout*.xml を出力し<br>
	 * mRlxLayout への割りつけ＆対応するリソース番号を Key とした File のハッシュを作る<br>
	 *
	 * @param inParseResult Ticketファイルからの解析結果<br>
	 * @return isChangeFilePath : filePathに変化の有無
	 */
	public synchronized boolean updateFile(TicketParseResults inParseResult)
		throws PjrFileException, PjrXMLException
	{
		boolean isChangeFilePath = false;

		// SummaryLayout(s)取得
		List layouts = inParseResult.getSummaryLayoutList();

		// 各々の SummaryLayout に対し createXMLBrief
		for (int i = 0; i < layouts.size(); i++)
		{
			// SummaryLayout取得
			SummaryLayout layout = (SummaryLayout)layouts.get(i);
			// The SummaryLayout ID is the key that ties a layout to its numbered file across
			// calls.
			String resouceID = layout.getID();

			// mFilePath をセット(2通り)
			if (setFilePath(resouceID, layout.isPlain()))
			{
				// The flag becomes true when at least one layout needed a newly created numbered
				// file.
				isChangeFilePath = true;
			}

			// Relaxer Object を生成
			try
			{
				// If getRlxReplica throws, mRlxProcJobLayout keeps the previous layout's object,
				// and that object is written to the file chosen for this layout.
				mRlxProcJobLayout = layout.getRlxReplica();
				mRlxProcJobLayout.setEntryID(mEntryID);
				mRlxProcJobLayout.setResourceID(resouceID);

				// Status セット
				mRlxProcJobLayout.setStatus(layout.getStatus());
			}
			catch(ParserConfigurationException e)
			{
				String msg = "Catch ParserConfigurationException : "+e.getMessage();
				LoggerHolder.getLogger().warning(new LogMessage(msg,"updateFile(TicketParseResult)",CLASS_NAME));
			}

			// mRlxProcJobLayout を出力
			updateFile(mEntryID);
		}

		return isChangeFilePath;
	}

	// protected //////////////////////////////////////////////////
	/**
	 * mRlxProcJobLayout → 出力用の文字列
	 * @see ProcJobXMLBriefer
	 */
	@Override
	protected String getOutputString()
	{
		return mRlxProcJobLayout.makeTextDocument();
	}

	/**
	 * SummaryPageObject → RlxPageObject のクラス変換のためだけのメソッド<br>
	 *
	 * @param inPageObj ProcJobSummary.xml PageObject の Relaxerオブジェクト
	 * @return RlxPageObject（JoblayoutのRelaxer用オブジェクト）
	 */
	private RlxPageObject createRlxPageObject(SummaryPageObject inPageObj)
	{
		RlxPageObject pageObj = new RlxPageObject();

		pageObj.setOrd(inPageObj.getOrd());
		pageObj.setDirection(inPageObj.getDirection());
		pageObj.setClipBox(doubleToString(inPageObj.getClipBox()));
		pageObj.setOffset(doubleToString(inPageObj.getOffset()));

		return pageObj;
	}

	/**
	 * SummaryLayout*.xml → RlxProcJobLayout・FromFile のクラス変換のためだけのメソッド<br>
	 *
	 * @param inSummaryLayout ProcJobSummary.xml で、ProcJobLayout.xml に該当する部分を Relaxer オブジェクト化
	 * @param resouceID ProcJobLayout*.xml のリソース番号（自動生成されるもの)
	 * @return RlxProcJobLayout（JoblayoutのRelaxer用オブジェクト）
	 */
	private RlxProcJobLayout createRlxProcJobLayout(SummaryLayout inSummaryLayout, String resouceID)
		throws PjrFileException, PjrXMLException
	{
		// create Relaxer
		RlxProcJobLayout procJobLayout = new RlxProcJobLayout();

		// set EntryID
		procJobLayout.setEntryID(mEntryID);

		// Status セット
		procJobLayout.setStatus(inSummaryLayout.getStatus());

		// set ResourceID
		procJobLayout.setResourceID(resouceID);

		// add SurfaceObject
		for (int i = 0; i < inSummaryLayout.getSurfaceObjectNum(); i++)
		{
			SummarySurface surface = inSummaryLayout.getSurfaceObject(i);
			RlxSurfaceObject rlxSurface = createRlxSurfaceObject(surface);

			procJobLayout.addSurfaceObject(rlxSurface);
		}

		return procJobLayout;
	}

	/**
	 * SummarySurface → RlxSurfaceObject のクラス変換のためだけのメソッド<br>
	 *
	 * @param inSummarySurface ProcJobSummary.xml
	 * @return RlxSurfaceObject（JoblayoutのRelaxer用オブジェクト）
	 */
	private RlxSurfaceObject createRlxSurfaceObject(SummarySurface inSummarySurface)
	{
		RlxSurfaceObject surfObj = new RlxSurfaceObject();

		surfObj.setSheetName(inSummarySurface.getSurfName());
		surfObj.setSide(inSummarySurface.getSide());
		surfObj.setSize(doubleToString(inSummarySurface.getSize()));
		// 仕様上 0 ⇒ sheetID 判らないから
		surfObj.setSheetID(0);

		for (int i = 0; i < inSummarySurface.getPageObjectNum(); i++)
		{
			RlxPageObject pageObj = createRlxPageObject(inSummarySurface.getPageObject(i));
			surfObj.addPageObject(pageObj);
		}

		return surfObj;
	}

	/**
	 * double[] → stringへの型変換のためだけのメソッド<br>
	 *
	 * @param dblData double配列
	 * @return String dblDataがstring型に変換
	 */
	private String doubleToString(double dblData[])
	{
        // Each value is followed by a space and the last space is cut off, so {1.0, 2.5} gives
        // "1.0 2.5".
        StringBuffer strBuf = new StringBuffer();
        int i;

        for(i=0; i < dblData.length; i++)
        {
            strBuf.append(dblData[i]);
            strBuf.append(" ");
        }

        // An empty array leaves strBuf empty, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException.
        return strBuf.substring(0, strBuf.length()-1);
	}

	/**
	 * mFilePath のセット&ファイルの作成<br>
	 * Plain ⇒ mRlxRunList = "ProcJobLayout.xml"限定<br>
	 * 非Plain ⇒ mRlxProcJobLayout<n>.xml (n=1~)<br>
	 * @param resouceID Key
	 * @param isPlain isPlain() TRUE/FALSE
	 * @return isChangeFilePath filePathに変化の有無
	 */
	private boolean setFilePath(String resouceID, boolean isPlain)
		throws PjrFileException
	{
		boolean isChangeFilePath = false;

		try
		{
			if(isPlain)
			{
				// "ProcJobLayout.xml" 決め打ち
				mFilePath = mFromRunList;
			}
			else
			{
				// Hash 登録ファイルの存在チェック
				mFilePath = (File)mFromLayoutResMap.get(resouceID);
				// A layout seen before reuses its file; a new ResourceID gets the lowest unused
				// ProcJobLayout<n>.xml with n starting at 1.
				if(mFilePath==null)
				{
					// The loop has no upper bound and ends only when a free name is found or
					// createNewFile throws.
					for(int i=1; ; i++)
					{
						mFilePath = new File(mDirPath, FILE_NAME+i+FILE_EXTENTION);

						if(!mFilePath.exists())
						{
							// ファイル作成
							mFilePath.createNewFile();

							// HashMapに登録
							mFromLayoutResMap.put(resouceID, mFilePath);
							// All List
							mFilePathList.add(mFilePath);

							isChangeFilePath = true;

							break;
						}
					}
				}
			}
		}
		catch(IOException e)
		{
			// mFilePath here is the file that failed to be created, so the message names that
			// exact path.
			String msg = "createNewFile() throw IOException : "+e.getMessage()+", to create following file : "+mFilePath.getAbsolutePath();
			LoggerHolder.getLogger().error(new LogMessage(msg,"-setFilePath()",CLASS_NAME));

			throw new PjrFileException(msg);
		}

		return isChangeFilePath;
	}
}
