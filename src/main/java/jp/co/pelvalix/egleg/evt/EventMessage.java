package jp.co.pelvalix.egleg.evt;

import java.util.Map;

/**
 * 真にイベント通知(ActiveX変換済み)の最小単位を定義するインターフェイス<br>
 * イベントメッセージとは 、特定のスキーマの要素、とくに条件を示す項目に対して、<br>
 * それらの要素を保持するだけでなく、<br>
 * 各要素に対してアクセスするだけのメソッドを保有する。<br>
 * 捨て値の取り扱いなど、様々な問題を内部で解決し、利用者側に純粋な値を返却する。
 *
 */
public interface EventMessage {

    /** 有効イベント */
    public static final String EVENT_STATUS_VALID = "Valid";

    /** 過去から流れるイベント */
    public static final String EVENT_STATUS_PAST = "Past";

    //////////// JobID //////////////////////////////

    /**
     * このイベントを示すジョブIDを取得する。 示すジョブがない場合はnull
     * @return JobID
     */
    public String getJobID();
    /**
     * このイベントを示すジョブパートIDを取得する。 示すジョブパートがない場合はnull
     * @return JobPartID
     */
    public String getJobPartID();
    /**
     * 発生しているエラーについてのActiveX上でのUniqueIDを取得する。
     * @return UniqueID
     */
    public String getErrorID();


    /////////////////// Where ///////////////////////////

    /**
     * このイベントがクエリであるかを示す値を取得する。 デフォルトイベントか否かではない。
     * @return
     */
    public boolean isQuery();
    /**
     * このイベントがエラーであるかを示す値を取得する。 デフォルトイベントか否かではない。
     * @return
     */
    public boolean isError();
    /**
     * このイベントがリクエストであるかを示す値を取得する。 デフォルトイベントか否かではない。
     * @return デフォルトイベントか否かではない
     */
    public boolean isRequest();
    /**
     * このイベントがレポートであるかを示す値を取得する。 　デフォルトイベントか否かではない。
     * @return デフォルトイベントか否かではない
     */
    public boolean isReport();

    /**
     * 発生しているイベントのレベルであるクラス値を取得する
     * 値はEventActorManagerhub.xsdに、休憩されている
     * 9:HI 10:Medium 11:Low
     * 貰えない場合は、-1がDefaultイベントが返す値
     * @return
     */
    public String getLevel();

    /////////////////// WhatToDo ///////////////////////////

    /**
     * 発生している問題の概要を取得する。
     * @return 題名
     */
    public String getCommentTitle();
    /**
     * 発生している問題の補足的説明を取得する。 例；入力ファイル名の表示など
     * @return
     */
    public String[] getCommentAdditionals();
    /**
     * 発生している問題の報告を取得する。 例；～～エラーを発生しました。/～～処理完了
     * @return
     */
    public String getCommentReport();
    /**
     * 発生している問題の具体的な文章を取得する。 例；～～エラーが発生したので、～～し（さ）せてください。
     * @return 具体文
     */
    public String getCommentDescription();
    /**
     * 発生しているイベントの詳細情報を文字列として取得する
     * @return イベント詳細情報
     */
    public String getCommentDetail();

    /**
     * イベントとそれへの対応
     * key=イベントID
     * value=対応
     * @return Map
     */
    public Map getReactionMap();

    /////////////// DefaultActionTrueflow //////////////////
    /**
     * 本クラスに含まれるイベントにおいて、デフォルトが何かがあるかを取得する。 例；mailAdr/0 mailAdr/1
     * InputFolder/0（ﾎﾞﾘｭｰﾑコントローラの番号）
     *
     * @return
     */
    public String getDefaultNumber();

    /**
     * イベントの発生もとを示す。
     * <br> Default動作で使う
     * @return
     */
    public String getHost();

    /**
     * イベント発生時の時刻を取得する 基準は１９７０年から何ミリ経過したかの時間
     * @return イベント発生時刻
     */
    public long getEventTime();

    /**
     * タイプを取得する
     * @return タイプ
     */
    public String getType();

    /**
     * オプションスキーマの存在判定を行う。
     * <br>これはスプールがない場合にデフォルト処理が実行されてはいけない場合に存在する。
     * @return boolean
     */
    public boolean hasOption();

    /**
     * ステータスを取得する
     * @return ステータス
     */
    public String getStatus();

}
