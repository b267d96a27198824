/*
 * Recognises the four process colours by their one-letter short name or their full name, and
 * converts a name between the two forms. Each public check hands off to one shared singleton
 * subclass of ProcessColor, whose equals tests the input against both of its names with
 * case-sensitive String.equals. toProcessColor runs those checks in C, M, Y, K order to find the
 * matching singleton. getShortName and getFullName return the input unchanged when no process
 * colour matches.
 */
package jp.co.pelvalix.egleg.dfw.util;

public class ColorName {

    /** Cyan */
    private static Cyan        mCyan = new Cyan();
    /** Magenta */
    private static Magenta    mMagenta = new Magenta();
    /** Yellow */
    private static Yellow    mYellow = new Yellow();
    /** Black */
    private static Black    mBlack = new Black();


    /**
     * 引数の色がプロセスカラーかを返す。
     * @param inName 色
     * @return プロセスカラーの場合ture
     */
    public static boolean isProcess(String inName) {
        // A name matches only when it equals one of the eight short or full names exactly, so "c"
        // or "cyan" in lower case returns false.
        return isCyan(inName) || isMagenta(inName)
            || isYellow(inName) || isBlack(inName);
    }
    /**
     * 引数がシアンかを返す。
     * @param inName 色
     * @return シアンの場合true
     */
    public static boolean isCyan(String inName) {
        // This calls ProcessColor.equals(String), an overload rather than Object.equals; a null
        // argument returns false because "C".equals(null) and "Cyan".equals(null) are both false.
        return mCyan.equals(inName);
    }
    /**
     * 引数がマゼンタかを返す。
     * @param inName 色
     * @return マゼンタの場合true
     */
    public static boolean isMagenta(String inName) {
        return mMagenta.equals(inName);
    }
    /**
     * 引数がイエローかを返す。
     * @param inName 色
     * @return イエローの場合true
     */
    public static boolean isYellow(String inName) {
        return mYellow.equals(inName);
    }
    /**
     * 引数が黒かを返す。
     * @param inName 色
     * @return 黒の場合true
     */
    public static boolean isBlack(String inName) {
        return mBlack.equals(inName);
    }


    /**
     * 引数の色同士が同じかを返す。
     * @param inSrc 色
     * @param inTarget 色
     * @return 引数の２つの色が同じ場合true
     */
    public static boolean equals(String inSrc, String inTarget) {
        // Unlike the isX checks, which return false for null, this method throws when either
        // argument is null.
        if (inSrc == null || inTarget == null) {
            throw new NullPointerException();
        }
        boolean isValid = false;
        // Process colours compare by meaning, so equals("C", "Cyan") and equals("Cyan", "C") are
        // both true, while equals("C", "M") is false.
        if (isCyan(inSrc)) {
            isValid = isCyan(inTarget);
        } else if (isMagenta(inSrc)) {
            isValid = isMagenta(inTarget);
        } else if (isYellow(inSrc)) {
            isValid = isYellow(inTarget);
        } else if (isBlack(inSrc)) {
            isValid = isBlack(inTarget);
        } else {
            // Names that are not process colours fall back to exact string equality, e.g.
            // equals("Spot1", "Spot1") is true but equals("Spot1", "spot1") is false.
            isValid = inSrc.equals(inTarget);
        }
        return isValid;
    }

    /**
     * 引数の色の略語を返す。
     * @param inName 色
     * @return 略語
     */
    public static String getShortName(String inName) {
        // e.g. "Magenta" becomes "M", "M" stays "M", and a spot name such as "Orange" is returned
        // as given; null is returned as null because no check matches null.
        String shortName = inName;
        ProcessColor processColor = toProcessColor(inName);
        if (processColor != null) {
            shortName = processColor.getShortName();
        }
        return shortName;
    }
    /**
     * 引数の色の正式名を返す。
     * @param inName 色
     * @return 正式名
     */
    public static String getFullName(String inName) {
        // e.g. "K" becomes "Black", "Black" stays "Black", and an unknown name passes through
        // unchanged.
        String fullName = inName;
        ProcessColor obj = toProcessColor(inName);
        if (obj != null) {
            fullName = obj.getFullName();
        }
        return fullName;
    }


    /**
     * Returns the shared singleton for a process-colour name, or null for any other name,
     * including null.
     */
    private static ProcessColor toProcessColor(String inName) {
        ProcessColor processColor = null;
        if (isCyan(inName)) {
            processColor = mCyan;
        } else if (isMagenta(inName)) {
            processColor = mMagenta;
        } else if (isYellow(inName)) {
            processColor = mYellow;
        } else if (isBlack(inName)) {
            processColor = mBlack;
        }
        return processColor;
    }

    /**
     * プロセスカラーの処理結果を保持する抽象クラス
     * <br> 他クラスより参照しない
     *
     */
    private abstract static class ProcessColor {
        /**
         * 略語を返す
         * @return 略語
         */
        protected abstract String getShortName();
        /**
         * 正式名を返す
         * @return 正式名
         */
        protected abstract String getFullName();

        /**
         * 渡された色名と等しいかを返す。
         * <br> ex. "C"はcyanを表す
         * @param inName 色名
         * @return 正解の場合true
         */
        protected boolean equals(String inName) {
            // For Black, both "K" and "Black" match, but "B", "k" and "black" do not.
            return getShortName().equals(inName)
                || getFullName().equals(inName);
        }
    }

    /**
     * Cyanのプロセスインスタンス
     *
     */
    private static class Cyan  extends ProcessColor {
        private Cyan() { super(); }
        protected String getShortName() { return "C"; }
        protected String getFullName() { return "Cyan"; }
    }
    /**
     * Magentaのプロセスインスタンス
     *
     */
    private static class Magenta extends ProcessColor {
        private Magenta() { super(); }
        protected String getShortName() { return "M"; }
        protected String getFullName() { return "Magenta"; }
    }
    /**
     * Yellowのプロセスインスタンス
     *
     */
    private static class Yellow extends ProcessColor {
        private Yellow() { super(); }
        protected String getShortName() { return "Y"; }
        protected String getFullName() { return "Yellow"; }
    }
    /**
     * Blackのプロセスインスタンス
     *
     */
    private static class Black extends ProcessColor {
        private Black() { super(); }
        protected String getShortName() { return "K"; }
        protected String getFullName() { return "Black"; }
    }
}
