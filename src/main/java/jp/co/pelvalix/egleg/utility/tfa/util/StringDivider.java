package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Divides one line of a tfa or info file into its tokens.
 */
public class StringDivider {

    /**
     * Only the static divideString is offered; no instance is ever made.
     */
    private StringDivider() {
    }

    /**
     * Tokens are separated by white space. A token in double quotes may hold white space and is
     * returned without its quotes, e.g. <code>%%Font true "Ryumin Light"</code> gives
     * {"%%Font", "true", "Ryumin Light"}; <code>""</code> gives an empty token.
     */
    public static String[] divideString(String inLine) {
        List list = new ArrayList();
        int length = inLine.length();
        int i = 0;
        while (i < length) {
            char c = inLine.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"') {
                int end = inLine.indexOf('"', i + 1);
                // An unclosed quote runs to the end of the line.
                if (end < 0) {
                    end = length;
                }
                list.add(inLine.substring(i + 1, end));
                // Skips the closing quote, and text right after it starts a new token, so "a"b
                // gives "a" and "b". For an unclosed quote this passes the length and ends the
                // loop.
                i = end + 1;
            } else {
                int start = i;
                // A quote inside an unquoted token stays part of it, because only white space ends
                // the token.
                while (i < length && !Character.isWhitespace(inLine.charAt(i))) {
                    i++;
                }
                list.add(inLine.substring(start, i));
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
