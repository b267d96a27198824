/*
 * Holds one document run's placement data as a plain mutable bean: the proc job it belongs to, its
 * file, whether it starts the print, its wrap flag and its page counters. Each field is only
 * stored and returned, with no checks or derived values. Ints therefore read 0 and references null
 * until their setter is called.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;

public class AppendDocument{


  //このドキュメント列のBPPGroupを入れているProc.Jobのバウンダリ
  //ファイルのコピーに必要
  private String mProcJobID;
  
	//ドキュメント列のファイルパス
	//CPPのJobチケットを読みこむために必要
	private File mFilePath;
  //プリントの先頭か
  private boolean mIsTopOrder;
  //ブリントのプリントあつめ印刷しているか
	private boolean mIsWrapPage;
  //Logicalプリントの順番
	private int mLogicalPage;
  //ドキュメントのJobのページ数
	private int mNPage;
  //ドキュメントの先頭のLog.プリントの順番
	private int mStartPage;
  
  /**
   * Starts true, so isDoMove returns true for any instance whose setDoMove was never called.
   */
  private boolean mDoMove = true;
  
	public String getProcJobID() {
    return mProcJobID;
  }

  public void setProcJobID(String mProcJobID) {
    this.mProcJobID = mProcJobID;
  }

  public File getFilePath() {
		return mFilePath;
	}
	public void setFilePath(File inPath) {
		this.mFilePath = inPath;
	}
	public boolean isTopOrder() {
		return mIsTopOrder;
	}
	
	public void setIsTopOrder(boolean inIsTopOrder) {
		this.mIsTopOrder = inIsTopOrder;
	}

	public boolean isWrapPage() {
		return mIsWrapPage;
	}
	
	public void setIsWrapPage(boolean inIsWrapPage) {
		this.mIsWrapPage = inIsWrapPage;
	}

	public int getLogicalPage() {
		return mLogicalPage;
	}
	
	/**
	 * Stores the value that getLogicalPage returns; callers must use this setter name as spelled.
	 */
	public void setLogcalPage(int inLogicalPage) {
		this.mLogicalPage = inLogicalPage;
	}
	

	public int getNPage() {
		return mNPage;
	}
	
	public void setNPage(int inNPage) {
		this.mNPage = inNPage;
	}

	public int getStartPage() {
		return mStartPage;
	}
	
	public void setStartPage(int inStartPage) {
		this.mStartPage = inStartPage;
	}	

  public boolean isDoMove() {
    return mDoMove;
  }
  

  public void setDoMove(boolean inDoMove) {
    this.mDoMove = inDoMove;
  }
}
