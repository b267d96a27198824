/*
 * Bounded counter whose up call waits, for a limited time, while the count is at its maximum, and
 * whose down call frees a slot and wakes one waiter. Both methods synchronize on the instance, so
 * mCount and the wait/notify pairing share one monitor.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * スレッドをカウンタの値によってブロックするクラス。
 * プラスとマイナスの処理は同じオブジェクトのupメソッドとdownメソッドをそれぞれ呼び出すことによりおこなう。<br>
 * upメソッドが呼び出されたときに、カウンタの値がコンストラクタで指定した最大値以上だとスレッドをブロック<br>
 * カウンタマイナス１はdownメソッドを呼び出すことによりおこなう<br>
 * 
 * この処理でワーニングが出るときは、おそらくソースか設計が間違っている。
 *
 */
public class ThreadBlockCounter{

    //************************************************************************
    //* 定数
    //************************************************************************
    private static final String CLASS = "ThreadBlockCounter";


    //************************************************************************
    //* データメンバ
    //************************************************************************


    private int mCount;
    /**
     * The count stays between 0 and mMaxCount, because up raises it only below the maximum and
     * down clamps it at zero.
     */
    private int mMaxCount;



    //************************************************************************
    //* コンストラクタ
    //************************************************************************


    /**
     * コンストラクタ
     * @param inCount 最大Count値 upメソッドのカウントプラス１まで
     */
    public ThreadBlockCounter(int inCount){
        LoggerHolder.getLogger().notice(
            new LogMessage(
                    "inMaxCount = " + inCount,
                    "ThreadBlockCounter(int inMaxCount)",
                    CLASS)
        );
        mCount = 0;
        mMaxCount = inCount;
    }



    //************************************************************************
    //* 同期メソッド
    //************************************************************************

    /**
     * カウンタを１増加する。
     * 最大カウント値に達していたらスレッドをwaitする
     * 他のスレッドでカウンタがマイナスになりwaitが解除された場合にカウントプラス１を行い、trueを返す。
     * 最大カウント値に達している以上はプラスする処理を行わずfalseを返す。<br>
     * ここの部分でwaitとなったスレッドはdownメソッドを呼び出すことによりnotifyされる。
     * @param inTimeOut タイムアウト(ミリ秒で設定)
     * @return カウントアップの実行の成否
     * @throws InterruptedException
     */
    public synchronized boolean up(long inTimeOut)throws InterruptedException{
        LoggerHolder.getLogger().debug(
            new LogMessage(
                    "inTimeOut = " + inTimeOut,
                    "up(long inTimeOut)",
                    CLASS)
        );
        
        
        // The wait happens at most once and releases the monitor so down can run; a timeout of 0
        // waits without limit, as Object.wait defines.
        if(mCount>=mMaxCount){
            wait(inTimeOut);
        }
        // The count is re-checked after waking, since the wait may have timed out or a slot may be
        // gone. With a maximum of 256, a down to 255 lets the woken thread raise the count back to
        // 256 and return true; a timeout with the count still at 256 returns false.
        if(mCount<mMaxCount){
            mCount++;
            return true;
        }else{
            return false;
        }

    }

    /**
     * カウンタを1減算する。マイナスになった場合は０に戻す。
     */
    public synchronized void down(){
        LoggerHolder.getLogger().debug(
            new LogMessage(
                    "",
                    "down()",
                    CLASS)
        );
        // Calls beyond the number of successful ups drive the count negative; the warning logs
        // this and the count is reset to zero.
        mCount--;
        if(mCount<0){
            LoggerHolder.getLogger().warning(
                new LogMessage(
                        "mCount < 0",
                        "down()",
                        CLASS)
            );
            mCount=0;
        }
        // Wakes only one waiting thread, and does so even when the count was already zero.
        notify();
    }

}
