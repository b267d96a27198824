/*
 * Holds the parameters of one imposition definition and builds signature layouts of up to four
 * kinds from them. readFromImpositionInfoReader runs two abstract hooks, readImpositionParams and
 * then readTpl. setImpositionParams is the protected setter through which name, pattern, binding
 * direction, page counts and page size reach the fields. updateAll first updates mTpl with the
 * contents info, then builds one signature list per requested kind code, and getLayoutReader
 * returns those lists by the same codes. mTpl must be set before updateAll, since it is
 * dereferenced there.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 *<P>Imposition管理クラス(パラメータ管理)</P>
 */
public abstract class ImpositionMgrBase implements LayoutAccessorForRead{

	/**面付定義エントリ用管理クラス  */
	protected SignatureGroupBase mTpl;
	/** 面付定義のを綴じ開きの向き */
	protected int mBindingDirection;
	/** 面付定義のImposition Pattern */
	protected int mImpositionPattern;	
	/** 面付定義のImposition名 */
	private String mName = null;
	/** インターフェース層の Imposition Reader */
	protected ImpositionInfoReader mReader;
	/** 製本ページ数 */
	protected int mBookPageNo = 0;
	/** 折丁開始ページ番号 */
	protected int mSignatureStartNo = 0;
	
	/** Baiscのレイアウト作成クラス */
	private SignatureList mBasicSignature = null;
	/** Plateのレイアウト作成クラス */
	private SignatureList mPlateSignature = null;
	/** Separationのレイアウト作成クラス */
	private SignatureList mSeparationSignature = null;
	/** P-Jobのレイアウト作成クラス */
	private SignatureList mPJobSignature = null;
	
	
	/**
	 * Page size handed to every signature list built in updateAll; setImpositionParams stores a 0
	 * by 0 pair here when given null, so the lists never receive null from it.
	 */
	protected DoubleXyPair mDefaultPageSize = null;
	
	/**
	 * Kind codes 0 to 3 chosen by the caller. updateAll casts each element to Integer, so any
	 * other element type throws ClassCastException, and codes outside 0 to 3 are skipped.
	 */
	private List mRequests = null;

	/**
	 * <P>Constructor</P>
	 */
	public ImpositionMgrBase(ImpositionInfoReader reader, List requests){
		
		// Nothing in this class reads mReader; it is protected so subclasses can.
		mReader = reader;
		// The list reference is kept, not copied, so changes the caller makes before updateAll
		// change what gets built.
		mRequests = requests;

	}

	/**
	 * <P>Implementation dependent parameters will be read out from resource.</P>
	 * @throws LayoutCreatorException Signals fatal error occurred.
	 */
	protected abstract void readImpositionParams() throws LayoutCreatorException;
	/**
	* 面付ファイル(各メディア綴じ込み面付ファイル)
	* 各インスタンスで、resourceに設定されているパラメータを読み込む<br>
	 *@throws LayoutCreatorException Signals fatal error occurred.
	 */
	public void readFromImpositionInfoReader() throws LayoutCreatorException {


		// If readImpositionParams throws, readTpl is never reached and the exception goes to the
		// caller.
		LoggerMgr.getInstance().debug("read imposition param.",
				"readFromImpositionInfoReader", "ImpositionMgrBase");

		// ここでInposition paramをresourceから読み込む
		// (resourceは外部から読み込む)
		// ImpositionInfoReader が作られた時点でinitializeされているので
		readImpositionParams();

		LoggerMgr.getInstance().debug("read signature param.",
				"readFromImpositionInfoReader", "ImpositionMgrBase");

		// ここでSignature paramをresourceから読み込む
		// (resourceは外部から読み込む)
		// ImpositionInfoReader が作られた時点でinitializeされているので
		readTpl();
	}

	protected abstract void readTpl() throws LayoutCreatorException;

	/**
	 * <P>面付定義のパラメータを設定する</P>
	 */
	protected void setImpositionParams(String name, int pattern, int bindingDirection, int pageNo, int startNo, DoubleXyPair pageSize){
	
		// Values are stored as given, with no range checks.
		mName = name;
		
		mImpositionPattern = pattern;
		
		mBindingDirection = bindingDirection;

		mBookPageNo = pageNo;
		
		mSignatureStartNo = startNo;
		
		if(pageSize == null){
			// 空ページ用
			mDefaultPageSize = new DoubleXyPair(0.0, 0.0);
		}else{
			mDefaultPageSize = pageSize;
		}
	}
	
	
	/**
	 * <P>Signatureの情報をInputのImpositionInfoReaderを読み込んで処理を行う<BR>
	 * 各instanceに関係なく共通処理</P>
	 */
	public void updateAll(ContentsInfo cc){
		
		// 全てに対して共通処理行う
		mTpl.updateAll(cc);
		
		// 0:Basic, 1:Plate, 2:Separation, 3:P-Job
		for(int i=0; i<mRequests.size(); i++){
			// Each element builds one list from mTpl.makeSignature with the same code and then
			// creates its offset parameters. A repeated code rebuilds that kind and replaces the
			// earlier list. The page count comes from mTpl.getBookPageNo, not from mBookPageNo.
			switch(((Integer)mRequests.get(i)).intValue()){
				case 0 :
					mBasicSignature = new BasicSignatureList(mName, mTpl.getBookPageNo(),
							mBindingDirection,mSignatureStartNo, 
							mDefaultPageSize, mTpl.makeSignature(0));
					mBasicSignature.createOffsetParam();
					break;
				case 1 :
					// Plate and P-Job lists also get setRepeatedSurface, called only after
					// createOffsetParam.
					mPlateSignature = new PlateSignatureList(mName, mTpl.getBookPageNo(),
							mBindingDirection,mSignatureStartNo, 
							mDefaultPageSize, mTpl.makeSignature(1));
					mPlateSignature.createOffsetParam();
					((PlateSignatureList)mPlateSignature).setRepeatedSurface();
					break;
				case 2 :
					mSeparationSignature = new SeparationSignatureList(mName, mTpl.getBookPageNo(),
							mBindingDirection,mSignatureStartNo, 
							mDefaultPageSize, mTpl.makeSignature(2));
					mSeparationSignature.createOffsetParam();
					break;
				case 3 :
					mPJobSignature = new PJobSignatureList(mName, mTpl.getBookPageNo(),
							mBindingDirection,mSignatureStartNo, 
							mDefaultPageSize, mTpl.makeSignature(3));
					mPJobSignature.createOffsetParam();
					((PJobSignatureList)mPJobSignature).setRepeatedSurface();
					break;
				default :
					break;
			}
		}

	}
	
	protected int getPattern(){
		return mImpositionPattern;
	}
		
	/**
	 * Index codes match those in updateAll, and any other index falls back to the Basic list. A
	 * kind not requested in the last updateAll call, or asked for before any call, yields null.
	 */
	public LayoutReader getLayoutReader(int index){
		LayoutReader rdr = null;
		
		switch(index){
			case 0 :
				rdr = mBasicSignature;
				break;
			case 1 :
				rdr = mPlateSignature;
				break;
			case 2 :
				rdr = mSeparationSignature;
				break;
			case 3 :
				rdr = mPJobSignature;
				break;
			default :
				rdr = mBasicSignature;
				break;
		}
		
		return rdr;
	}
	
}
