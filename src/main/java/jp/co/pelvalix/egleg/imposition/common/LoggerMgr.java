package jp.co.pelvalix.egleg.imposition.common;

import java.util.HashMap;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.Logger;
import jp.co.pelvalix.swc.util.log.SystemOutLogger;

/**
 * インポジ固有のログ機能を提供するクラス.
 * スレッド名ごとにLoggerを管理する。
 * @uses Logger
 *
 */
public class LoggerMgr {

  /**
   * The keys are thread names, so two threads with the same name share one logger entry. The map
   * is read and changed only in synchronized methods.
   */
  private HashMap mMap = null;
  private static LoggerMgr mMgr = null;

  /** コンストラクタ. */
  public LoggerMgr() {
    mMap = new HashMap();
  }

  /** シングルトンオブジェクト取得関数 */
  public static synchronized LoggerMgr getInstance() {
    // Because the constructor is public, other instances with their own maps can still be
    // created.
    if (mMgr == null) {
      mMgr = new LoggerMgr();
    }
    return mMgr;
  }

  /**
   * 現在のスレッドにロガーの登録を行う
   * @param inLogger 登録するLoggerオブジェクト
   * @aggregates Logger
   */
  public synchronized void regist(Logger inLogger) {
    // A second registration from the same thread is ignored, and the first logger is kept.
    if (mMap.containsKey(Thread.currentThread().getName())) {
      warning("This thread has already registered.", "regist", "LoggerMgr");
    } else {
      mMap.put(Thread.currentThread().getName(), inLogger);
    }
  }

  /**
   * 現在のスレッドに登録されているロガーを削除する
   */
  public synchronized void delete() {
    // This must be called when a thread's work ends, or the logger stays in the map under that
    // thread name.
    mMap.remove(Thread.currentThread().getName());
  }

  private synchronized Logger getLogger(String inThreadName) {
    // The argument is not used here; the lookup is always done with the current thread's name.
    Logger log = (Logger) mMap.get(Thread.currentThread().getName());
    if (log == null) {
      // 未登録の場合は標準出力へ
      log = new SystemOutLogger(0);
    }

    return log;
  }

  /**
   * デバッグログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void debug(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).debug(new LogMessage(inMessage, inMethodName, inClassName));
  }

  /**
   * 詳細ログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void verbose(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).verbose(new LogMessage(inMessage, inMethodName, inClassName));
  }

  /**
   * 通知ログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void notice(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).notice(new LogMessage(inMessage, inMethodName, inClassName));
  }

  /**
   * 警告ログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void warning(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).warning(new LogMessage(inMessage, inMethodName, inClassName));
  }

  /**
   * エラーログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void error(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).error(new LogMessage(inMessage, inMethodName, inClassName));
  }

  /**
   * 致命的エラーログ出力
   * @param inMessage メッセージ
   * @param inMethodName メソッド名
   * @param inClassName クラス名
   */
  public void fatal(String inMessage, String inMethodName, String inClassName) {
    getLogger(Thread.currentThread().getName()).fatal(new LogMessage(inMessage, inMethodName, inClassName));
  }

}
