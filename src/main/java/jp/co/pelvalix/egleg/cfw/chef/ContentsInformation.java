/*
 * Describes one content file by ID, original URL, content type and an optional replacement URL,
 * and classifies it through the type checks below. isCopy is true for layout marks and layout
 * directories. The force-copy flag is a separate setting that isCopy does not consult.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * コンテンツ(mark等)のファイルの情報を持っているクラス
 * 
 */
public class ContentsInformation {
  
  private final String CLASS_NAME = "ContentsInformation";
  
  public static final String RUNLIST = "RunList";
  
  public static final String LAYOUTMARK = "LayoutMark";
  
  public static final String LCPLAYOUTDIR = "LayoutDir";

  public static final String RUNLIST_ATR_MASTER = "RunList_Atr_master";
  
  public static final String RIP_INFORMATION = "RipInfo";

  private String mID;

  // マークのオリジナルのURL
  private String mOriginalURL;

  // マークの置換用のURL
  private String mReplaceURL;

  //マークのタイプ
  private String mContentsType = RUNLIST;
  
  /**
   * 必ずコピーするか
   */
  private boolean mCopyByForce;

  /**
   * The type given here replaces the RunList default from the field initializer, even when it is
   * null.
   */
  public ContentsInformation(String inID, String inOriginalURL,
                       String inContentsType ) {
    mID = inID;
    mOriginalURL = inOriginalURL;
    mContentsType = inContentsType;
  }

  public String getOriginalURL() {
    return mOriginalURL;
  }

  public String getReplaceURL() {
    return mReplaceURL;
  }

  /**
   * @param inReplaceURL replace用のURL
   */
  public void setReplaceURL( String inReplaceURL ) {
    LoggerHolder.getLogger().debug( new LogMessage( "param ReplaceURL : " + inReplaceURL, 
      "+setReplaceURL(STring)", CLASS_NAME ) );
    this.mReplaceURL = inReplaceURL;
  }

  public String getID() {
    return mID;
  }

  /*
   * 判定用メソッド
   */
  public boolean isMarkObject() {

    // The type checks compare with ==, so they hold only when the stored string is the same
    // instance as the constant, as when the constant itself was passed to the constructor; an
    // equal string built at run time does not match.
    return mContentsType == LAYOUTMARK;
  }
  
  public boolean isLCPLayoutDir() {

    return mContentsType == LCPLAYOUTDIR;
  }
  
  public boolean isRipInformation() {
    
    return mContentsType == RIP_INFORMATION;
  }
  
  
  /**
   * コピーが必要なコンテンツかを判定します
   * @return コピーが必要ならtrue
   */
  public boolean isCopy() {
    
    // Example: a LayoutMark or LayoutDir item needs copying; RunList, RunList_Atr_master and
    // RipInfo items do not.
    return isMarkObject() || isLCPLayoutDir();
  }
  
  /**
   * 属性マッピングマスターかを判定します<br>
   */
  public boolean isRunListAttributeMasterFile() {
    return mContentsType == RUNLIST_ATR_MASTER;
  }
  
  /**
   * 見つからない場合にコピーを転送をエラーにするかどうかの指定へ
   * @return 必ずコピーするか
   */
  public boolean isCopyByForce() {
      return mCopyByForce;
  }
  /**
   * 見つからない場合にコピーを転送をエラーにするかどうかの指定へ
   * @param inCopyByForce 必ずコピーするか
   */
  public void setCopyByForce(boolean inCopyByForce) {
      mCopyByForce = inCopyByForce;
  }

}
