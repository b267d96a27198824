/*
 * Classifies export strings: a value that parses as a Java int is an order number, and any other
 * value, null included, counts as a URL, so the two tests always disagree.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

/**
 * JDF 出力用に文字列の種類を判定するユーティリティです。
 */
public class JdfStringUtil {

    static boolean isValidURL(final String value) {
        return !isValidOrd(value);
    }

    static boolean isValidOrd(final String value) {
        try {
            Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
