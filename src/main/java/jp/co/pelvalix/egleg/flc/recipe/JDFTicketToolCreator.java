/*
 * Builds the tools that read and edit JDF tickets: a parser for a submitted ticket, a parser for
 * the work record ticket, and an editor for the work record ticket. The constructor makes one
 * JdfMapOpener, and every parser and editor this creator makes uses it. Each parser opens its
 * ticket before it is returned, so callers get a parser that is ready to read.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.cfw.chef.TicketEditor;
import jp.co.pelvalix.egleg.cfw.chef.TicketParser;
import jp.co.pelvalix.egleg.cfw.chef.TicketToolCreator;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;

/**
 * JDFチケット用のTicketToolCreatorです。<br>
 * 処理ジョブのリポジトリがチケットを開く、解析する、編集するためのツールを
 * JDFTicketParser、JDFWorkTicketParser、JDFWorkTicketEditorで作成します。
 * チケットはJdfMapOpenerで開きます。
 */
public class JDFTicketToolCreator implements TicketToolCreator {

    /** チケットを開くオープナー */
    private RecipeOpener mTicketOpener;

    /**
     * コンストラクタ
     */
    public JDFTicketToolCreator() {
        // Made once here and handed to every tool below, so replacing it changes how all tickets
        // are opened.
        mTicketOpener = new JdfMapOpener();
    }

    /**
     * 投入されたチケットを解析するパーサーを作成します。
     *
     * @param inTicketFile チケットファイル
     * @return チケットを開いたJDFTicketParser
     * @throws IOException チケットを読み込めない場合
     */
    public TicketParser createTicketParser(File inTicketFile) throws IOException {
        JDFTicketParser parser = new JDFTicketParser();
        // An IOException from openTicket reaches the caller, so no parser is returned for an
        // unreadable ticket.
        parser.openTicket(inTicketFile, mTicketOpener);
        return parser;
    }

    /**
     * 作業情報記録チケットを読み出すパーサーを作成します。
     *
     * @param inTicketFile 作業情報記録チケットの場所（処理ジョブのRecordフォルダ）
     * @return チケットを開いたJDFWorkTicketParser
     * @throws IOException チケットを読み込めない場合
     */
    public TicketParser createWorkTicketParser(File inTicketFile) throws IOException {
        JDFWorkTicketParser parser = new JDFWorkTicketParser();
        // This works like createTicketParser: the work ticket in the Record folder is opened
        // before the parser is handed out.
        parser.openTicket(inTicketFile, mTicketOpener);
        return parser;
    }

    /**
     * 作業情報記録チケットを編集するエディターを作成します。
     *
     * @param inSourceFile 作業情報記録チケットの場所（処理ジョブのRecordフォルダ）
     * @param inWorkFile オリジナルチケット
     * @return JDFWorkTicketEditor
     * @throws IOException チケットを読み込めない場合
     */
    public TicketEditor createWorkTicketEditor(File inSourceFile, File inWorkFile) throws IOException {
        // The editor gets the opener and both files, and any IOException its constructor throws
        // reaches the caller.
        return new JDFWorkTicketEditor(inSourceFile, mTicketOpener, inWorkFile);
    }
}
