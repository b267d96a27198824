package jp.co.pelvalix.egleg.imposition.jdfinterface;

import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;

/**
 * Imposition情報取得インターフェース
 */
public interface ImpositionInfoReaderFactory {

	/**
	 * JDFTicketを解析する
	 *
	 * @return ImpositionInfoReaderインターフェース
	 * @throws LcpParseException 解析時のエラーがスローされる
	 */
	ImpositionInfoReader parseJdfTicket() throws LcpParseException;

}
