package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * .tiffジョブ専用送信インターフェース<br>
 * */
public interface DotTiffJobAccepterIF
{
        /**
         * Ticketファイルの送信を行う
         * @param ticketFile Ticketファイル
         * @return JobID
         */
        String submitDotTiffJDF(File ticketFile);

        /**
         * Ticketファイルを指定フォルダを使って送信を行う
         * @param ticketFile Ticketファイル
         * @param workFolder ワークフォルダ指定
         * @return JobID
         */
        String submitDotTiffJDF(File ticketFile, File workFolder);
}
