/*
 * Exposes a POD device info file through the PodDeviceInfo interface by delegating to one
 * PodDeviceInfoParser built from that file. Visibility flags, vendor, type, submit and host
 * strings are handed back from the parser unchanged, and the copies bounds are joined into an
 * IntegerRange. Each item-list getter takes the parser's item array and wraps every element in a
 * private PodUiItemImpl subclass that turns it into an id plus display text or a resource key. The
 * parser is the only state the class keeps, and load() forwards straight to the parser's load.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.IntegerRange;
import jp.co.pelvalix.egleg.coreutil.PodDeviceInfo;
import jp.co.pelvalix.egleg.coreutil.PodUiItem;
import jp.co.pelvalix.egleg.ofa.pod.PodDeviceInfoParser;
import jp.co.pelvalix.egleg.ofa.pod.PrintBothSideItem;
import jp.co.pelvalix.egleg.ofa.pod.PrintHalfToneItem;
import jp.co.pelvalix.egleg.ofa.pod.PrintMediaSizeItem;
import jp.co.pelvalix.egleg.ofa.pod.PrintMediaTypeItem;
import jp.co.pelvalix.egleg.ofa.pod.PrintOutTrayItem;
import jp.co.pelvalix.egleg.ofa.pod.PrintResolutionItem;

/**
 * DeviceInfo用クラス実装
 */
public class PodDeviceInfoImpl implements PodDeviceInfo {

    // DeviceInfoFileParser
    private PodDeviceInfoParser mPodDeviceInfoParser;

    /**
     * コンストラクタ
     * 
     * @param podDeviceInfoFile DeviceInfoファイル。
     */
    public PodDeviceInfoImpl(File podDeviceInfoFile) {
        // Only the parser object is built here; nothing is read in the constructor, and reading is
        // what load() forwards to the parser.
        mPodDeviceInfoParser = new PodDeviceInfoParser(podDeviceInfoFile);
    }

    // //////////////////////////////////////////////////////////
    // API
    // //////////////////////////////////////////////////////////

    /*
     * (非 Javadoc)
     * @see jp.co.pelvalix.egleg.coreutil.PodDeviceInfo#isVisiblePrint()
     */
    public boolean isVisiblePrint() {
        // Each isVisible* method returns the parser's flag as is, with no default or combination
        // added at this level.
        return mPodDeviceInfoParser.isVisiblePrint();
    }

    public boolean isVisiblePrintCopies() {
        return mPodDeviceInfoParser.isVisiblePrintCopies();
    }

    public boolean isVisiblePrintBothSide() {
        return mPodDeviceInfoParser.isVisiblePrintBothSide();
    }

    public boolean isVisiblePrintMediaSize() {
        return mPodDeviceInfoParser.isVisiblePrintMediaSize();
    }

    public boolean isVisiblePrintMediaType() {
        return mPodDeviceInfoParser.isVisiblePrintMediaType();
    }

    public boolean isVisiblePrintOutTray() {
        return mPodDeviceInfoParser.isVisiblePrintOutTray();
    }

    public boolean isVisiblePrintResolution() {
        return mPodDeviceInfoParser.isVisiblePrintResolution();
    }

    public boolean isVisiblePrintHalfTone() {
        return mPodDeviceInfoParser.isVisiblePrintHalfTone();
    }

    public boolean isVisiblePrintCollate() {
        return mPodDeviceInfoParser.isVisiblePrintCollate();
    }

    public boolean isVisiblePdf() {
        return mPodDeviceInfoParser.isVisiblePdf();
    }

    public boolean isVisibleSpread() {
        return mPodDeviceInfoParser.isVisibleSpread();
    }

    public boolean isVisibleColor() {
        return mPodDeviceInfoParser.isVisibleColor();
    }

    public IntegerRange getPrintCopiesRange() {
        Integer min = mPodDeviceInfoParser.getPrintCopiesMin();
        Integer max = mPodDeviceInfoParser.getPrintCopiesMax();
        // Both bounds come from the parser and go into the range unchanged, with no check here
        // that min is not above max.
        return new IntegerRange(min, max);
    }

    public PodUiItem[] getPrintBothSideItems() {
        PrintBothSideItem[] result = mPodDeviceInfoParser.getPrintBothSideItems();
        // A null list from the parser is passed on as null rather than turned into an empty array;
        // an empty parser array gives an empty result array.
        if (null == result) {
            return null;
        }
        int size = result.length;
        // The array is typed as the concrete wrapper but returned as PodUiItem[], keeping the
        // parser's order one to one.
        PrintBothSideUiItem[] items = new PrintBothSideUiItem[size];
        for (int i = 0; i < size; i++) {
            // The wrapper keeps a reference to the parser item itself, so its text is read from
            // that item each time it is asked for.
            items[i] = new PrintBothSideUiItem(result[i]);
        }
        return items;
    }

    public PodUiItem[] getPrintResolutionItems() {
        PrintResolutionItem[] result = mPodDeviceInfoParser.getPrintResolutionItems();
        if (null == result) {
            return null;
        }
        int size = result.length;
        PrintResolutionUiItem[] items = new PrintResolutionUiItem[size];
        for (int i = 0; i < size; i++) {
            items[i] = new PrintResolutionUiItem(result[i]);
        }
        return items;
    }

    public PodUiItem[] getPrintHalfToneItems() {
        PrintHalfToneItem[] result = mPodDeviceInfoParser.getPrintHalfToneItems();
        if (null == result) {
            return null;
        }
        int size = result.length;
        PrintHalfToneUiItem[] items = new PrintHalfToneUiItem[size];
        for (int i = 0; i < size; i++) {
            items[i] = new PrintHalfToneUiItem(result[i]);
        }
        return items;
    }

    public PodUiItem[] getPrintOutTrayItems() {
        PrintOutTrayItem[] result = mPodDeviceInfoParser.getPrintOutTrayItems();
        if (null == result) {
            return null;
        }
        int size = result.length;
        PrintOutTrayUiItem[] items = new PrintOutTrayUiItem[size];
        for (int i = 0; i < size; i++) {
            items[i] = new PrintOutTrayUiItem(result[i]);
        }
        return items;
    }

    /**
     * The unit is not checked here; it is stored in every wrapper and only used when getResource
     * formats the sizes.
     */
    public PodUiItem[] getPrintMediaSizeItems(int unit) {
        PrintMediaSizeItem[] result = mPodDeviceInfoParser.getPrintMediaSizeItems();
        if (null == result) {
            return null;
        }
        int size = result.length;
        PrintMediaSizeUiItem[] items = new PrintMediaSizeUiItem[size];
        for (int i = 0; i < size; i++) {
            items[i] = new PrintMediaSizeUiItem(result[i]);
            // Every item in one call gets the same unit, so a list always shows a single unit.
            items[i].setUnit(unit);
        }
        return items;
    }

    public PodUiItem[] getPrintMediaTypeItems() {
        PrintMediaTypeItem[] result = mPodDeviceInfoParser.getPrintMediaTypeItems();
        if (null == result) {
            return null;
        }
        int size = result.length;
        PrintMediaTypeUiItem[] items = new PrintMediaTypeUiItem[size];
        for (int i = 0; i < size; i++) {
            items[i] = new PrintMediaTypeUiItem(result[i]);
        }
        return items;
    }

    public String getVendor() {
        return mPodDeviceInfoParser.getVendor();
    }

    public String getType() {
        return mPodDeviceInfoParser.getType();
    }

    public String getSubmit() {
        return mPodDeviceInfoParser.getSubmit();
    }

    public String getHost() {
        return mPodDeviceInfoParser.getHost();
    }

    public void load() {
        mPodDeviceInfoParser.load();
    }

    // //////////////////////////////////////////////////////////
    // PrintBothSideUiItem
    // //////////////////////////////////////////////////////////
    private class PrintBothSideUiItem extends PodUiItemImpl {
        private PrintBothSideItem mPrintBothSideItem;

        private PrintBothSideUiItem(PrintBothSideItem item) {
            mPrintBothSideItem = item;
        }

        public String getId() {
            return mPrintBothSideItem.getId();
        }

        public String getResourceKey() {
            // This wrapper supplies a resource key from the item name instead of display text, so
            // its getResource falls through to the base class and throws IllegalAccessError.
            return mPrintBothSideItem.getName();
        }
    }

    // //////////////////////////////////////////////////////////
    // PrintResolutionUiItem
    // //////////////////////////////////////////////////////////
    private class PrintResolutionUiItem extends PodUiItemImpl {

        // DPI
        private static final String DPI = "dpi";

        private PrintResolutionItem mPrintResolutionItem;

        private PrintResolutionUiItem(PrintResolutionItem item) {
            mPrintResolutionItem = item;
        }

        public String getId() {
            return mPrintResolutionItem.getId();
        }

        public String getResource() {
            String name = mPrintResolutionItem.getName();
            String result = null;
            if (null != name) {
                // A name of "300" becomes "300dpi"; with no name the id is shown instead.
                result = name.concat(DPI);
            } else {
                result = getId();
            }
            return result;
        }
    }

    // //////////////////////////////////////////////////////////
    // PrintHalfToneUiItem
    // //////////////////////////////////////////////////////////
    private class PrintHalfToneUiItem extends PodUiItemImpl {
        private PrintHalfToneItem mPrintHaflToneItem;

        private PrintHalfToneUiItem(PrintHalfToneItem item) {
            mPrintHaflToneItem = item;
        }

        public String getId() {
            return mPrintHaflToneItem.getId();
        }

        public String getResource() {
            // Half-tone items show the parser's name as is, with no fallback to the id when it is
            // null.
            return mPrintHaflToneItem.getName();
        }
    }

    // //////////////////////////////////////////////////////////
    // PrintOutTrayUiItem
    // //////////////////////////////////////////////////////////
    private class PrintOutTrayUiItem extends PodUiItemImpl {

        private PrintOutTrayItem mPrintOutTrayItem;

        private PrintOutTrayUiItem(PrintOutTrayItem item) {
            mPrintOutTrayItem = item;
        }

        public String getId() {
            return mPrintOutTrayItem.getId();
        }

        public String getResource() {
            // Out-tray items show the parser's name as is, with no fallback to the id when it is
            // null.
            return mPrintOutTrayItem.getName();
        }
    }

    // //////////////////////////////////////////////////////////
    // PrintMediaSizeUiItem
    // //////////////////////////////////////////////////////////

    private class PrintMediaSizeUiItem extends PodUiItemImpl {

        private static final String STR_UNIT_MM = "mm";
        private static final String STR_UNIT_INCH = "inch";
        private static final String STR_UNIT_POINT = "point";

        private static final double POINT_PER_INCH = 72D;
        private static final double MM_PER_INCH = 25.4D;

        private PrintMediaSizeItem mPrintMediaSizeItem;

        // 0: mm, 1: inch, 2: point
        private int mUnit = 0;

        private PrintMediaSizeUiItem(PrintMediaSizeItem item) {
            mPrintMediaSizeItem = item;
        }

        public String getId() {
            return mPrintMediaSizeItem.getId();
        }

        public void setUnit(int unit) {
            mUnit = unit;
        }

        /**
         * Width and height are parsed as millimetre values; a text that is not a number makes
         * Double.parseDouble throw NumberFormatException.
         */
        public String getResource() {
            String result = null;
            String name = mPrintMediaSizeItem.getName();
            String width = mPrintMediaSizeItem.getWidth();
            String height = mPrintMediaSizeItem.getHeight();
            // All three of name, width and height must be present; if any is null only the id is
            // shown.
            if (null != name && null != width && null != height) {
                String unitStr = STR_UNIT_MM;
                // A unit other than 0, 1 or 2 matches no case, so the label keeps "mm" and shows
                // the width and height strings exactly as stored, unrounded.
                switch (mUnit) {
                    case 0:
                        unitStr = STR_UNIT_MM;
                        // The millimetre case still goes through rounding, so "210" is shown as
                        // "210.0".
                        width = roundValue(Double.parseDouble(width), 3);
                        height = roundValue(Double.parseDouble(height), 3);
                        break;
                    case 1:
                        unitStr = STR_UNIT_INCH;
                        // For example 210 mm / 25.4 = 8.267716... which rounds to 4 places as
                        // "8.2677".
                        width = mmToInch(width);
                        height = mmToInch(height);
                        break;
                    case 2:
                        unitStr = STR_UNIT_POINT;
                        // Millimetres go to points through inches: 210 * 72 / 25.4 = 595.2755...
                        // which rounds to 3 places as "595.276".
                        width = mmToPoint(width);
                        height = mmToPoint(height);
                        break;
                }
                // The result reads like "A4 (210.0x297.0 mm)", name first and then width by height
                // and the unit.
                StringBuffer sb = new StringBuffer();
                sb.append(name);
                sb.append(" (");
                sb.append(width);
                sb.append("x");
                sb.append(height);
                sb.append(" ");
                sb.append(unitStr);
                sb.append(")");
                result = sb.toString();
            } else {
                result = mPrintMediaSizeItem.getId();
            }
            return result;
        }

        private String mmToInch(String mm) {
            return roundValue(Double.parseDouble(mm) / MM_PER_INCH, 4);
        }

        private String mmToPoint(String mm) {
            return roundValue(Double.parseDouble(mm) * POINT_PER_INCH / MM_PER_INCH, 3);
        }

        private String roundValue(double doubleValue, int digit) {
            // The value is scaled by 10^digit, rounded to a long and divided back, so 8.267716
            // with 4 digits goes 82677.16 -> 82677 -> 8.2677; String.valueOf on the double then
            // drops trailing zeros past the first decimal and uses E notation below 0.001 or from
            // 10^7 up.
            String result = String.valueOf(Math.round(doubleValue
                    * Math.pow(10, digit))
                    / Math.pow(10, digit));
            return result;
        }
    }

    // //////////////////////////////////////////////////////////
    // PrintMediaTypeUiItem
    // //////////////////////////////////////////////////////////
    private class PrintMediaTypeUiItem extends PodUiItemImpl {

        // GSM
        private static final String GSM = "gsm";

        private PrintMediaTypeItem mPrintMediaTypeItem;

        private PrintMediaTypeUiItem(PrintMediaTypeItem item) {
            mPrintMediaTypeItem = item;
        }

        public String getId() {
            return mPrintMediaTypeItem.getId();
        }

        public String getResource() {
            String result = null;
            String name = mPrintMediaTypeItem.getName();
            String gsm = mPrintMediaTypeItem.getGsm();
            if (null != name && null != gsm) {
                StringBuffer sb = new StringBuffer();
                sb.append(name);
                sb.append(":");
                sb.append(gsm);
                // A name "Plain" with gsm "80" is shown as "Plain:80gsm"; if either is null only
                // the id is shown.
                sb.append(GSM);
                result = sb.toString();
            } else {
                result = mPrintMediaTypeItem.getId();
            }
            return result;
        }

        public String getAttributeValue(String name) {
            String result = null;
            // Only the "trans-profile" attribute is answered here; any other name, including null,
            // goes to the base class, which throws IllegalAccessError.
            if (null != name && name.equals("trans-profile")) {
                result = mPrintMediaTypeItem.getTransProfile();
            } else {
                result = super.getAttributeValue(name);
            }
            return result;
        }

    }

}
