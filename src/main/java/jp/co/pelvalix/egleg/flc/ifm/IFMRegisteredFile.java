/*
 * Represents one input file and its bound children, restored from a registered-files list entry or
 * a candidate-files list entry. createRlxCflFileData writes it back out in candidate form. File
 * type and attribute bits are held as integers and translated to and from the list's tokens
 * through two index tables. Both constructors rebuild the local original path from the folder URI
 * and raise the error flag when that fails. parse keeps its exception instead of throwing, and
 * getParseExceptions gathers these children first. The overrides give the base class child and
 * bound master files of this same class.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jp.co.pelvalix.egleg.rlx.candidatefileslist.IRlxCflFileDataChoice;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflContentsFiles;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflDotTIFFFileInfo;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflFileData;
import jp.co.pelvalix.egleg.rlx.candidatefileslist.RlxCflMasterFileInfo;
import jp.co.pelvalix.egleg.rlx.registeredfileslist.RlxRflFileData;

/**
 * 登録ファイルリスト、取り込み候補ファイルリストから復元されるファイル。
 */
class IFMRegisteredFile extends AbstractIFMFile
{
	/** ファイルタイプのトークン表現（インデックスがファイルタイプ） */
	private final static String[] mTypeToken = new String[]
	{
		"Unknown", /* 0 */
		"DotTIFF", /* 1 */
		"Master",  /* 2 */
	};

	/** ファイル属性のトークン表現（インデックスiが属性ビット 1<<i に対応） */
	private final static String[] mFileAttributeToken = new String[]
	{
		null,             /* 0 使用しない */
		"Registered",     /* 1 */
		"Refered",        /* 2 */
		"InternallyCreated",     /* 3 仮想ファイル */
	};

	/** ファイルID（メインファイルをグループ化した単位につく） */
	private int mFileID;
	/** 親フォルダのURI */
	private String mFolderURI;
	/** エラーがあるファイルかどうか。 */
	private boolean mHasError = false;
	/** 自身の解析で発生したパースエラー */
	private IFMParsingFailedException mParseException = null;


	/**
	 * トークンに対応するファイルタイプを取得する。該当しなければ0。
	 */
	private static int getTypeForToken(String inToken)
	{
		// Unknown tokens fall back to 0, the index of "Unknown", so the result is always a valid
		// index into mTypeToken.
		int ret = 0;
		for (int i = 0; i < mTypeToken.length; i++)
		{
			if (inToken.equals(mTypeToken[i]))
			{
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * ファイル属性ビットに対応するトークンを取得する。
	 * 該当するトークンがない場合はnullを返す。
	 */
	private static String[] getTokensForFileAttributes(int inFileAttributes)
	{
		String[] ret = null;
		List list = new LinkedList();
		// Walks the bits from the lowest up, with i tracking the bit position; e.g. 12 (8|4) gives
		// {"Refered", "InternallyCreated"}. The unsigned shift ends the loop once no set bits
		// remain.
		for (int i = 0, ix = inFileAttributes; ix != 0; i++)
		{
			// Bit 0 has no token and is skipped even when set.
			if ((ix & 0x0001) != 0 && mFileAttributeToken[i] != null)
			{
				list.add(mFileAttributeToken[i]);
			}
			ix = ix >>> 1;
		}
		// Returns null rather than an empty array when no named bit is set, e.g. for 0 or 1.
		if (list.size()==0) return null;
		ret = (String[])list.toArray(new String[list.size()]);
		return ret;
	}

	/** トークンからファイル属性ビットを取得する */
	private static int getFileAttributeForTokens(String[] inTokens)
	{
		int ret = 0;

		for (int i = 0; i < inTokens.length; i++)
		{
			for (int j = 0; j < mFileAttributeToken.length; j++)
			{
				if (mFileAttributeToken[j] != null && inTokens[i].equals(mFileAttributeToken[j]))
				{
					// Each matching token sets bit 1<<j; unknown tokens add nothing and repeats
					// are harmless, e.g. {"Registered", "Refered"} gives 2|4 = 6.
					ret = ret | (1 << j);
				}
			}
		}

		return ret;
	}


    //----------------------------------------------------------------------

	/**
	 *	"RegisteredFilesList渡しの場合"
	 *  RlxRflFileDataから、登録済みファイルとしての初期化を行う。
	 */
	IFMRegisteredFile(RlxRflFileData inFileData)
	{
		mFileID   = inFileData.getFileID();
		// The registered list carries no type, so the file starts as Unknown (0); the attribute
		// set below, 2, is the Registered bit (1<<1).
		mFileType = 0;

		mFileName = inFileData.getFileName();

		mFolderURI = inFileData.getFolderURI();

		// ファイル種別の設定（Registered）。
		mFileAttributes = 2;

		// 元ファイルパスを復元。
		if(mFolderURI != null)
		{
			try
			{
				// The folder URI becomes a File, a UNC path is turned into a local one where
				// possible, and the file name is appended to form the absolute original path.
				File fFolderURI = IFMUtils.convertURLPathPartToFile(mFolderURI);
				File fInputFileFolder = IFMUtils.convertUNCToLocalIfCan(fFolderURI);
				mOrigPath = (new File(fInputFileFolder, mFileName)).getAbsolutePath();
			}
			catch(IFMPublicURLConversionException exc)
			{
				// On conversion failure this constructor leaves the original path unset and only
				// the error flag records the problem.
				mHasError = true;
			}
		}
		else
		{
			// 復元できない。
			mFolderURI = "";
			// A missing folder URI becomes an empty string, so later writes of the folder URI see
			// a non-null value.
			mHasError = true;
		}
	}

	/**
	 *	"CandidateFilesList渡しの場合"
	 *  RlxCflFileDataから、初期化を行う。
	 */
	IFMRegisteredFile(RlxCflFileData inFileData)
	{
		mFileID   = inFileData.getFileID();
		// The type token becomes its table index, with unknown tokens giving 0.
		mFileType = getTypeForToken(inFileData.getFileType());

		mFileName = inFileData.getFileName();

		mFolderURI = inFileData.getFolderURI();

		// ファイル種別の設定。
		mFileAttributes = getFileAttributeForTokens(inFileData.getFileAttributes());

		// エラー情報の設定。
		mHasError = inFileData.getHasError(false);

		// 元ファイルパスを復元。
		if(mFolderURI != null)
		{
			try
			{
				// Same path rebuild as the registered-list constructor.
				File fFolderURI = IFMUtils.convertURLPathPartToFile(mFolderURI);
				File fInputFileFolder = IFMUtils.convertUNCToLocalIfCan(fFolderURI);
				mOrigPath = (new File(fInputFileFolder, mFileName)).getAbsolutePath();
			}
			catch(IFMPublicURLConversionException exc)
			{
				mHasError = true;
			}
		}
		else
		{
			// 内部生成（InternallyCreated）でないファイルはエラーとする。
			if ((mFileAttributes & 8) == 0)
			{
				// Only files with the InternallyCreated bit (8) may lack a folder URI, since bound
				// masters from createBoundIFMFile get none; they keep a null URI and no error.
				mFolderURI = "";
				mHasError = true;
			}
		}

		// コンテント情報の復元。
		IRlxCflFileDataChoice content = inFileData.getContent();
		if (content != null)
		{
			// DotTIFF content restores size, resolution and both color names; master content has
			// only size and resolution.
			if (content instanceof RlxCflDotTIFFFileInfo)
			{
				RlxCflDotTIFFFileInfo dotTIFFContent = (RlxCflDotTIFFFileInfo)content;
				mPixelX = dotTIFFContent.getPixelX();
				mPixelY = dotTIFFContent.getPixelY();
				mResoX  = dotTIFFContent.getResolutionX();
				mResoY  = dotTIFFContent.getResolutionY();
				mColorName = dotTIFFContent.getColorName();
				mColorNickName = dotTIFFContent.getColorNickName();
			}
			else if (content instanceof RlxCflMasterFileInfo)
			{
				RlxCflMasterFileInfo masterContent = (RlxCflMasterFileInfo)content;
				mPixelX = masterContent.getPixelX();
				mPixelY = masterContent.getPixelY();
				mResoX  = masterContent.getResolutionX();
				mResoY  = masterContent.getResolutionY();
			}
		}

		// 子要素の復元
		RlxCflContentsFiles files = inFileData.getContentsFiles();
		if (files != null)
		{
			RlxCflFileData[] fileToken = files.getFileData();
			IFMRegisteredFile mfile;

			for (int i = 0; i < fileToken.length; i++)
			{
				// Children are restored recursively through this same constructor, so a nested
				// entry rebuilds a whole tree.
				mfile = new IFMRegisteredFile(fileToken[i]);
				mChildList.add(mfile);
				// An error anywhere below marks this file too, and since every level does the same
				// the flag reaches the root.
				if (mfile.hasError() && !mHasError)
				{
					mHasError = true;
				}
			}
		}
	}

	/**
	 * 取り込み候補ファイルリストのファイルデータ情報を作成し、そのオブジェクトを返します。
	 * 子も含んだ構成になっている。
	 */
	RlxCflFileData createRlxCflFileData()
	{
		RlxCflFileData rlxData = new RlxCflFileData();

		rlxData.setFileID(mFileID);
		// Types without a token are written as "Unknown".
		if (mFileType < mTypeToken.length)
		{
			rlxData.setFileType(mTypeToken[mFileType]);
		}
		else
		{
			rlxData.setFileType(mTypeToken[0]);
		}

		rlxData.setFileName(mFileName);

		// フォルダ属性に登録されているURIを設定
		rlxData.setFolderURI(mFolderURI);

		// ファイル種別の設定。
		rlxData.setFileAttributes(getTokensForFileAttributes(mFileAttributes));

		// The flag is written only when true; the reading constructor treats a missing flag as
		// false, so the value survives a round trip.
		if (mHasError)
		{
			rlxData.setHasError(mHasError);
		}

		// コンテント情報に加えるファイルの種別は以下に制限。
		switch (mFileType)
		{
		// Only DotTIFF (1) and Master (2) get a content element; files of type 0 are written
		// without one.
		case 1: // DotTIFF
			RlxCflDotTIFFFileInfo dotTIFFContent = new RlxCflDotTIFFFileInfo();
			dotTIFFContent.setPixelX(mPixelX);
			dotTIFFContent.setPixelY(mPixelY);
			dotTIFFContent.setResolutionX(mResoX);
			dotTIFFContent.setResolutionY(mResoY);
			dotTIFFContent.setColorName(mColorName);
			dotTIFFContent.setColorNickName(mColorNickName);
			rlxData.setContent(dotTIFFContent);
			break;
		case 2: // Master
			RlxCflMasterFileInfo masterContent = new RlxCflMasterFileInfo();
			masterContent.setPixelX(mPixelX);
			masterContent.setPixelY(mPixelY);
			masterContent.setResolutionX(mResoX);
			masterContent.setResolutionY(mResoY);
			rlxData.setContent(masterContent);
			break;
		}

		// 子要素のコンテントを追加する。
		if (mChildList.size() > 0)
		{
			RlxCflContentsFiles files = new RlxCflContentsFiles();
			rlxData.setContentsFiles(files);

			// 子ファイル情報を追加
			for (Iterator iter = mChildList.iterator(); iter.hasNext(); )
			{
				// Each child writes itself together with its own children, mirroring the recursive
				// reading constructor.
				IFMRegisteredFile fmdata = (IFMRegisteredFile)iter.next();
				RlxCflFileData mfile = fmdata.createRlxCflFileData();
				files.addFileData(mfile);
			}
		}

		return rlxData;
	}


	//------------------------------------------------------------------- 共通処理

	/** コンストラクタ。ファイル作成実行メソッド用。名称だけをもつ。 */
	private IFMRegisteredFile(String inFileNameWithoutExt)
	{
		mFileName = inFileNameWithoutExt;
	}

	/** 入力ファイルの子ファイルを作成する。 */
	@Override
	protected AbstractIFMFile createChildIFMFile(String inFileNameWithoutExt, AbstractIFMFile inParentIFMFile, String inOrigPath)
	{
		IFMRegisteredFile ifmFile = null;

		// Returns null unless the parent is an IFMRegisteredFile.
		if (inParentIFMFile instanceof IFMRegisteredFile)
		{
			IFMRegisteredFile parentIFMFile = (IFMRegisteredFile)inParentIFMFile;

			ifmFile = new IFMRegisteredFile(inFileNameWithoutExt);
			// The child shares the parent's folder URI and is marked Refered (4) rather than
			// Registered.
			ifmFile.mFolderURI = parentIFMFile.mFolderURI;
			ifmFile.mOrigPath = inOrigPath;
			// Refered
			ifmFile.mFileAttributes = 4;
		}

		return ifmFile;
	}

	/** バインドファイルを作成する。 */
	@Override
	protected AbstractIFMFile createBoundIFMFile(AbstractIFMFile[] infiles)
	{
		IFMRegisteredFile retFile = null;

		// The array must hold at least one element, all of this class; the first supplies the
		// master file name and the size and resolution copied below.
		IFMRegisteredFile mIFMRegisteredFile = (IFMRegisteredFile)infiles[0];
		retFile = new IFMRegisteredFile(mIFMRegisteredFile.getBoundMasterFileName());
		// Master、InternallyCreated
		retFile.mFileType = 2;
		// Type 2 (Master) with attribute 8 (InternallyCreated); no folder URI or file ID is set
		// here, and the candidate constructor accepts a missing URI for this attribute.
		retFile.mFileAttributes = 8;

		// 先頭ファイルのサイズを複写。
		retFile.mPixelX = mIFMRegisteredFile.mPixelX;
		retFile.mPixelY = mIFMRegisteredFile.mPixelY;
		retFile.mResoX  = mIFMRegisteredFile.mResoX;
		retFile.mResoY  = mIFMRegisteredFile.mResoY;

		// 制作ファイルを格納する。
		for (int j = 0; j < infiles.length; j++)
		{
			IFMRegisteredFile mfile = (IFMRegisteredFile)infiles[j];
			retFile.mChildList.add(mfile);
		}

		return retFile;
	}


	/**
	 * 子ファイルのリストを返す。
	 * 実装クラスでは、同期化はこのメソッドで行う。
	 */
	public IFMRegisteredFile[] getChildren()
	{
		IFMRegisteredFile[] retFiles = null;

		synchronized (mChildList)
		{
			// Copying under the lock gives callers a snapshot they can iterate while the list
			// changes.
			retFiles = (IFMRegisteredFile[])mChildList.toArray(new IFMRegisteredFile[mChildList.size()]);
		}

		return retFiles;
	}

	/** エラーがあるかどうかをフラグで返す。復元、もしくは処理に失敗した場合 */
	boolean hasError()
	{
		return mHasError;
	}

	/** エラーフラグを設定する。 */
	void setHasError(boolean inFlag)
	{
		mHasError = inFlag;
	}

	/** 所属先フォルダのURIを取得する */
	String getFolderURI()
	{
		return mFolderURI;
	}

	/** ファイルIDを取得する。内部的に使用するのみで外部公開はしない */
	int getFileID()
	{
		return mFileID;
	}

	/** ファイルIDを再設定する。内部的に使用するのみで外部公開はしない */
	void setFileID(int inFileID)
	{
		mFileID = inFileID;

		// The whole subtree gets the same ID, since the ID marks the grouped unit rather than a
		// single file.
		synchronized (mChildList)
		{
			// 再帰的に子のファイルIDも変えていく。
			for (Iterator iter = mChildList.iterator(); iter.hasNext(); )
			{
				((IFMRegisteredFile)iter.next()).setFileID(inFileID);
			}
		}
	}

	/**
	 * ファイルの解析を行う。既に一度解析済みでも何度でも呼ぶことができる。
	 * 解析に失敗した場合は例外を投げずにエラーフラグを立て、その例外を保持する。
	 */
	@Override
	void parse() throws IFMParsingFailedException
    {
		// 前回の解析結果を初期化。
		mParseException = null;

		try
		{
			super.parse();
		}
		catch(IFMParsingFailedException exc)
		{
			// エラーフラグを立て、発生した例外を保持する。
			mHasError = true;
			// Only the stored exception is reset at the start of a parse; mHasError stays set
			// after a later successful parse.
			mParseException = exc;
		}
	}

	/** 生じた全パースエラーを返す。子から、そして自分 */
	List getParseExceptions()
	{
		LinkedList exceptions = new LinkedList();

		synchronized (mChildList)
		{
			// 子のエラーを先に、自分のエラーを後に追加する。子のエラーには自分のパスを付加する。
			for (Iterator iter = mChildList.iterator(); iter.hasNext(); )
			{
				List chExceptions = ((IFMRegisteredFile)iter.next()).getParseExceptions();
				for (Iterator iter2 = chExceptions.iterator(); iter2.hasNext(); )
				{
					IFMParsingFailedException elem = (IFMParsingFailedException)iter2.next();
					// Each level prepends its own original path to every exception from below, so
					// a failure two levels down reads outermost path first; files without an
					// original path add nothing.
					if(getOriginalPath() != null)
					{
						// The exception objects are changed in place, so calling this again
						// prepends the paths a second time.
						elem.addFileInfo(getOriginalPath());
					}
					exceptions.add(elem);
				}
			}
		}

		if (mParseException != null)
		{
			// This file's own exception goes last and gets no path from this file.
			exceptions.add(mParseException);
		}

		return exceptions;
	}
}
