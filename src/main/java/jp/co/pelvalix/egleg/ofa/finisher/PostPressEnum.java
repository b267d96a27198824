/*
 * Groups three enums that map fixed constants to their string forms: job types, post-press device
 * types and finish direction types. Each constant stores its string, which getValue returns.
 * getEnum maps a string back by scanning values() in declaration order.
 */
package jp.co.pelvalix.egleg.ofa.finisher;

/**
 * 仕上げ指示、仕上げ指示プロパティ、仕上げ指示リスト関連 enum 
 */
public class PostPressEnum {

    /**
     * 仕上げ指示プロパティ用
     */
    public static enum enumJobType {
        /**
         * The string in parentheses is what getValue returns and what getEnum matches against.
         */
        NONE ("None"),
        BOOK_WITH_SOFT_COVER ("BookWithSoftCover"),
        BOOK_WITHOUT_COVER ("BookWithoutCover"),
        SADDLE_STITCH_MAGAZINE ("SaddleStitchMagazine"),
        CARD ("Card"),
        OTHER ("Other");

        private String value;

        enumJobType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact, case-sensitive match: "Card" gives CARD, "card" gives null, and null input also
         * gives null, because equals(null) is false.
         */
        public static enumJobType getEnum(String value) {

            enumJobType result = null;

            for (enumJobType type : values()) {
                if (type.getValue().equals(value)) {
                    result = type;
                    break;
                }
            }

            return result;
        }
    }

    /**
     * 後加工デバイス用
     */
    public static enum enumPostPressType {
        CUTTER ("Cutter"),
        FOLDER ("Folder"),
        GATHERER ("Gatherer"),
        COVER_BINDER ("CoverBinder"),
        SADDLE_STITCHER ("SaddleStitcher"),
        TRIMMER ("Trimmer");

        private String value;

        enumPostPressType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Same lookup as enumJobType.getEnum: "Folder" gives FOLDER, and any unknown string gives
         * null.
         */
        public static enumPostPressType getEnum(String value) {

            enumPostPressType result = null;

            for (enumPostPressType type : values()) {
                if (type.getValue().equals(value)) {
                    result = type;
                    break;
                }
            }

            return result;
        }
    }

    /**
     * 仕上げ指示タイプ用
     */
    public static enum enumFinishDirectionType {
        SOFT_COVER_BINDER ("SoftCoverBinder"),
        SADDLE_STITCH ("SaddleStitch"),
        CUT_AND_FOLD ("CutAndFold");

        private String value;

        enumFinishDirectionType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
        
        /**
         * Returns as soon as a constant matches, which gives the same result as the break-based
         * lookups above; unknown or null input gives null.
         */
        public static enumFinishDirectionType getEnum(String value) {
            for (enumFinishDirectionType type : values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            
            return null;
        }
    }
}
