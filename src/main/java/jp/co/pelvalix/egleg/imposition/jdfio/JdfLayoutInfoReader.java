/*
 * Keeps a ticket's or a caller's Layout resources in a TreeMap keyed by process-usage string.
 * getLayoutReader maps a numeric process code to that key and wraps the matching Layout in a
 * JdfLayoutReader.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReader;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 *
 * LayoutAccessorForReadのJDFでの実装クラス。
 *
 */
public class JdfLayoutInfoReader implements LayoutAccessorForRead {

    /**
     * ソートされたレイアウトのマップ
     */
    private SortedMap mLayouts = new TreeMap();

    /**
     * コンストラクタ
     * @param inLayouts Layoutのマップ
     */
    public JdfLayoutInfoReader(Map inLayouts) {
        // Entries are copied into the TreeMap, so keys must be mutually comparable.
        mLayouts.putAll(inLayouts);
    }

    /**
     * コンストラクタ
     * @param inTicket TicketProcess
     */
    public JdfLayoutInfoReader(TicketProcess inTicket) {

        mLayouts.putAll(
                LayoutUtil.layoutFromTicket(inTicket, false));
    }

    /**
     * LayoutReaderを生成する。
     * 不適切な処理コードの場合はnullを返す。
     * @param intCode 処理コード
     * @return LayoutReader
     * @throws Exception 例外
     */
    public LayoutReader getLayoutReader(int intCode) throws Exception {
        // The code is converted to its process-usage key. An unknown or absent key gives null
        // rather than an exception.
        String id = LayoutUtil.intCodeToProcessUsage(intCode);
        if (!mLayouts.containsKey(id)) {
            return null;
        }
        Layout layout = (Layout) mLayouts.get(id);
        return new JdfLayoutReader(layout, intCode);
    }
}
