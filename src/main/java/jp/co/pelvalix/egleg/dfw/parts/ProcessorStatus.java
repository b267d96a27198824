package jp.co.pelvalix.egleg.dfw.parts;

/**
 * Processorの状態を公開するインタフェース
 *
 */
public interface ProcessorStatus {
    /**
     * ヒップ状態か否かを返す。
     * <br> ヒップ状態とは、インスタンスがこれ以上、処理を開始できない事を示す
     * <br> 例えばバッチプロセッサとかなら並行処理数が処理数を示す場合、
     * <br> 並行処理数＞＝処理中件数の時はヒップ状態となる。
     * <br> ProcessorQueue.startPrcess()ができる＝ヒップ状態ではない
     * <br> 一方、キュー/ディレクトリプロセッサは上限があるわけではないため、
     * <br> このメソッドはfalseを返す
     * @return
     */
    public boolean isFull();
}
