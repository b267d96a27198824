package jp.co.pelvalix.egleg.ofa.pod;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Reader of a POD device definition (PODDeviceDef), a structured property file such as
 * <pre>
 * device.vendor=Vendor
 * device.type=Type
 * device.submit=lpr
 * device.host=printer01
 * print.show=true
 * print.copies.show=true
 * print.copies=1,9,100
 * print.mediasize.item.attrs=id,name,width,height,papernickname
 * print.mediasize.item.1=A4,A4,210,297,A4
 * </pre>
 * The ".show" flags tell which settings the job window shows, "print.copies" gives the smallest and
 * the largest number of copies (first and last value), and each "print.&lt;group&gt;.item" record
 * lists the items of one setting (groups bothside, resolution, halftone, outtray, mediasize,
 * mediatype), in file order.
 */
public class PodDeviceInfoParser {

	private static final String CLASS_NAME = "PodDeviceInfoParser";

	private static final String COMMENT = "#";
	private static final String SHOW = ".show";
	private static final String ITEM = ".item";
	private static final String ATTRS = ".attrs";

	private static final String KEY_COPIES = "print.copies";
	private static final String GROUP_BOTHSIDE = "print.bothside";
	private static final String GROUP_RESOLUTION = "print.resolution";
	private static final String GROUP_HALFTONE = "print.halftone";
	private static final String GROUP_OUTTRAY = "print.outtray";
	private static final String GROUP_MEDIASIZE = "print.mediasize";
	private static final String GROUP_MEDIATYPE = "print.mediatype";

	private File mFile;
	private StructuredPropReader mReader = new StructuredPropReader();
	/**
	 * Nine flags, read by index in the isVisiblePrint methods below; all are false before load.
	 */
	private boolean[] mPrintSettings = new boolean[9];

	/**
	 * @param file PODDeviceDefファイル
	 */
	public PodDeviceInfoParser(File file) {
		mFile = file;
	}

	/**
	 * Reads the file. A file that cannot be read is logged and leaves the device with nothing
	 * shown and no items.
	 */
	public void load() {
		// A fresh reader is filled and only then installed, so the previous one stays in use while
		// reading.
		StructuredPropReader reader = new StructuredPropReader();
		reader.setCommentStr(COMMENT);
		try {
			reader.load(mFile.getPath());
		} catch (IOException e) {
			LoggerHolder.getLogger().error(new LogMessage("failed to read " + mFile, "load()", CLASS_NAME));
			// The partly filled reader is thrown away, and the values of any earlier file are
			// dropped as well.
			reader = new StructuredPropReader();
		}
		mReader = reader;
		// The flags are taken once per load; the isVisiblePrint methods read this array, not the
		// reader.
		mPrintSettings = reader.getPrintSettings();
	}

	public boolean isVisiblePrint() { return mPrintSettings[0]; }
	public boolean isVisiblePrintCopies() { return mPrintSettings[1]; }
	public boolean isVisiblePrintBothSide() { return mPrintSettings[2]; }
	public boolean isVisiblePrintMediaSize() { return mPrintSettings[3]; }
	public boolean isVisiblePrintMediaType() { return mPrintSettings[4]; }
	public boolean isVisiblePrintOutTray() { return mPrintSettings[5]; }
	public boolean isVisiblePrintResolution() { return mPrintSettings[6]; }
	public boolean isVisiblePrintHalfTone() { return mPrintSettings[7]; }
	public boolean isVisiblePrintCollate() { return mPrintSettings[8]; }

	public boolean isVisiblePdf() { return isShown("pdf"); }
	public boolean isVisibleSpread() { return isShown("spread"); }
	public boolean isVisibleColor() { return isShown("color"); }

	/** @return 最小部数, or null when the file gives no number */
	public Integer getPrintCopiesMin() {
		// With "1,9,100" the tokens are 1, 9 and 100: minimum 1, maximum 100; middle values are
		// not used.
		String[] copies = mReader.getToken(mReader.getValue(KEY_COPIES), ",");
		return (copies.length == 0) ? null : toInteger(copies[0]);
	}

	/** @return 最大部数, or null when the file gives no number */
	public Integer getPrintCopiesMax() {
		String[] copies = mReader.getToken(mReader.getValue(KEY_COPIES), ",");
		// With a single value, minimum and maximum are the same number.
		return (copies.length == 0) ? null : toInteger(copies[copies.length - 1]);
	}

	public PrintBothSideItem[] getPrintBothSideItems() {
		return (PrintBothSideItem[]) readItems(GROUP_BOTHSIDE, PrintBothSideItem.class);
	}

	public PrintResolutionItem[] getPrintResolutionItems() {
		return (PrintResolutionItem[]) readItems(GROUP_RESOLUTION, PrintResolutionItem.class);
	}

	public PrintHalfToneItem[] getPrintHalfToneItems() {
		return (PrintHalfToneItem[]) readItems(GROUP_HALFTONE, PrintHalfToneItem.class);
	}

	public PrintOutTrayItem[] getPrintOutTrayItems() {
		return (PrintOutTrayItem[]) readItems(GROUP_OUTTRAY, PrintOutTrayItem.class);
	}

	public PrintMediaSizeItem[] getPrintMediaSizeItems() {
		return (PrintMediaSizeItem[]) readItems(GROUP_MEDIASIZE, PrintMediaSizeItem.class);
	}

	public PrintMediaTypeItem[] getPrintMediaTypeItems() {
		return (PrintMediaTypeItem[]) readItems(GROUP_MEDIATYPE, PrintMediaTypeItem.class);
	}

	public String getVendor() { return getString("device.vendor"); }
	public String getType() { return getString("device.type"); }
	public String getSubmit() { return getString("device.submit"); }
	public String getHost() { return getString("device.host"); }

	private boolean isShown(String name) {
		return mReader.stringToBoolean(getString(name + SHOW));
	}

	/** @return the value, or null when the file does not have the key */
	private String getString(String key) {
		Object value = mReader.getPropMap().get(key);
		// Only String values count; any other kind of entry in the map is treated as missing.
		return (value instanceof String) ? (String) value : null;
	}

	private static Integer toInteger(String value) {
		try {
			// Surrounding spaces are allowed, so " 5" gives 5; anything non-numeric gives null.
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Builds one item per record row of "&lt;group&gt;.item", in file order.
	 * @return null when the file does not define the group's attributes
	 */
	private Object readItems(String group, Class itemClass) {
		String record = group + ITEM;
		// The attrs line is what makes a group present: without it the result is null even if item
		// rows exist; with it and no rows, an empty array.
		if (getString(record + ATTRS) == null) {
			return null;
		}
		String[] keys = mReader.getRecordKeys(record);
		Object items = Array.newInstance(itemClass, keys.length);
		for (int i = 0; i < keys.length; i++) {
			PodItem item;
			try {
				// Item classes need a public no-argument constructor; a failure here is rethrown
				// unchecked with only its message text.
				item = (PodItem) itemClass.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e.toString());
			}
			Map values = mReader.getRecordValue(keys[i]);
			for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// Every key and value of the row's map goes to the item's set method as strings.
				item.set((String) entry.getKey(), (String) entry.getValue());
			}
			Array.set(items, i, item);
		}
		return items;
	}
}
