/*
 * Mirrors the reader accessor for writing. It keeps Layout resources in a TreeMap keyed by
 * process-usage string, and getImpositionLayoutWriter maps a numeric process code to that key and
 * wraps the matching Layout in a JdfLayoutWriter.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 *
 * LayoutAccessorForWriteのJDFでの実装クラス。
 *
 */
public class JdfLayoutInfoWriter implements LayoutAccessorForWrite {

    /**
     * ソートされたレイアウトのマップ
     */
    private SortedMap mLayouts = new TreeMap();

    /**
     * コンストラクタ
     * @param inLayouts Layoutのマップ
     */
    public JdfLayoutInfoWriter(Map inLayouts) {
        // Entries are copied into the TreeMap, so keys must be mutually comparable.
        mLayouts.putAll(inLayouts);
    }

    /**
     * コンストラクタ
     * @param inTicket TicketProcess
     */
    public JdfLayoutInfoWriter(TicketProcess inTicket) {

        mLayouts.putAll(
                LayoutUtil.layoutFromTicket(inTicket, false));
    }

    /**
     * {@inheritDoc}
     */
    public void convert() {

    }
    /**
     * LayoutWriterを生成する。
     * 不適切な処理コードの場合はnullを返す。
     * @param inCode 処理コード
     * @return LayoutWriter
     */
    public LayoutWriter getImpositionLayoutWriter(int inCode) {
        // The code is converted to its process-usage key. When no layout has that key, null is
        // returned, so callers must check before writing.
        String id = LayoutUtil.intCodeToProcessUsage(inCode);
        if (!mLayouts.containsKey(id)) {
            return null;
        }
        Layout layout = (Layout) mLayouts.get(id);
        return new JdfLayoutWriter(layout, inCode);
    }
}
