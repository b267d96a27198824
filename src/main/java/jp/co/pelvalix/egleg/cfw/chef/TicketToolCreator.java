package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;

/**
 * ティケットを作成するクラス . <br/>
 * <br/>
 */
public interface TicketToolCreator {
    /**
     * ティケットから切り出すクラスを作成する . <br/>
     * <br/>
     *
     * @param inTicketFile
     * @return TicketParser
     */
    public TicketParser createTicketParser(File inTicketFile)
        throws java.io.IOException;

    /**
     * チケット読み出しのみを行う. <br/>
     * <br/>
     *
     * @param inTicketFile
     * @return TicketParser
     */
    public TicketParser createWorkTicketParser(File inTicketFile)
        throws java.io.IOException;

    /**
     * チケット編集を行う. <br/>
     * <br/>
     *
     * @param inSourceFile
     * @param inWorkFile
     * @return TicketEditor
     */
    public TicketEditor createWorkTicketEditor(File inSourceFile, File inWorkFile)
        throws java.io.IOException;
}
