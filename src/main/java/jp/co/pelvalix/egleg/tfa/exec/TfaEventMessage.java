/*
 * An event message that carries report text read from files. The constructor first reads
 * outputFile itself when the processor marks a report. In bypass mode with a named file, it reads
 * that file from outputFile's folder and appends the text after a line separator. It then makes
 * the processor drop its bypass tag. getCommentReport returns the combined text.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage;
import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;
import jp.co.pelvalix.swc.util.XMLCharChecker;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Reportファイルのメッセージを持つイベントメッセージ
 *
 */
public class TfaEventMessage extends DfwEventMessage {

  /** クラス名 */
  private static final String CNAME = "TfaEventMessage";

  /**
   * レポートコメント
   */
  private String mReportMessage = null;

  /**
   * Construct
   * @param errInfoProcessor 
   * @param outputFile 
   */
  public TfaEventMessage(TfErrorInfoProcessor errInfoProcessor, File outputFile) {

    super(errInfoProcessor);

    // ReportファイルからmReportMessageを設定する。
    if (errInfoProcessor.isReport()) {
      // The output file itself is treated as the report.
      mReportMessage = getReportMessage(outputFile);
      // Null means the file was missing, not a regular file, or failed to read.
      if (mReportMessage == null) {
        LoggerHolder.getLogger().warning(new LogMessage("Can't read Report Message. File=" 
                                                        + outputFile
                                                        , CNAME, CNAME));
      } else {
        LoggerHolder.getLogger().debug(new LogMessage("Report Message = " 
                                                      + mReportMessage
                                                      , CNAME, CNAME));
      }
    }
    
    // バイパスモードの場合
    if( errInfoProcessor.isBypassReport()==true ){

      // Bypassのタグが記述されていた場合の動作
      String bypassReportFileName = errInfoProcessor.getBypassReportFileName();
      // Bypass text is read only when a file name is given; it comes from a file beside
      // outputFile.
      if( bypassReportFileName != null ){
        LoggerHolder.getLogger().notice( new LogMessage( "Read bypass report message.", CNAME, CNAME ) );

        // 指定された時の対応
        String tempReportMsg = getReportMessage( new File(outputFile.getParentFile(), bypassReportFileName) );
        // When no regular report was read, the bypass text replaces it; otherwise the two are
        // joined with the platform line separator.
        if( mReportMessage == null ){
          mReportMessage = tempReportMsg;
        }
        else {
          mReportMessage += System.getProperty("line.separator") + tempReportMsg;
        }

        // 引数ErrInfo を書き換え
        // BypassReport タグを除いたメッセージにする。
        errInfoProcessor.setMessageRemovedBypassReportTag();

      }
    }
  }

  /**
   * Report MessageファイルからReport Message を取得する。
   * @param inReportFile Report Messageファイル
   * @return Report Message
   */
  private String getReportMessage(File inReportFile) {

    LoggerHolder.getLogger().verbose(new LogMessage("ReportFile = " 
                                                        + inReportFile
                                                        , "getReportMessage", CNAME));
    
    String repMessage = null;
    
    // A null or non-regular file gives null without logging here.
    if ((inReportFile == null) || (!inReportFile.isFile())) {
      return repMessage;
    }
    
    BufferedReader br = null;

    try {
      // FileReader decodes with the platform default charset.
      br = new BufferedReader(new FileReader(inReportFile));
      StringBuffer repMessageBuffer = new StringBuffer();
      String tmpRepMessage = null;
      while ((tmpRepMessage = br.readLine()) != null) {

        // 個別に読み込んで、RepMessageの連結
        repMessageBuffer.append(tmpRepMessage);
        // Each line is re-terminated with the platform separator, so a non-empty result always
        // ends with one.
        repMessageBuffer.append(System.getProperty("line.separator"));
      }
      br.close();
      br = null;

      repMessage = repMessageBuffer.toString();
      // Text that is only whitespace is logged as a warning but still returned.
      if (repMessage.trim().length()==0) {
        LoggerHolder.getLogger().warning(new LogMessage("ReportFile is No Messge. File=" 
                                          + inReportFile, "getReportMessage", CNAME));
      }
      
    } catch (IOException e) {
      // Read errors are only printed, so repMessage stays null when reading fails before the
      // buffer is converted.
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
      
    } finally {
      if (br != null) {
        try {
          br.close();
          br = null;
        } catch (IOException e) {
          // 何もしない。
        }
      }
    }
    
    // 不正文字を置換する。
    repMessage = XMLCharChecker.replaceInvalidChar(repMessage);
    return repMessage;
  }

  /**
   * @see jp.co.pelvalix.egleg.dfw.parts.DfwEventMessage#getCommentReport()
   */
  @Override
  public String getCommentReport() {
    // Returns the combined report and bypass text, which may be null.
    return mReportMessage;
  }
  
  /** 
   * Report Message を設定する
   * 
   * @param inReportMessage Report Message
   */
  public void setRportMessage(String inReportMessage) {
    this.mReportMessage = inReportMessage;
  }
}
