/*
 * Builds a DsPjtf data set from a PJTF job ticket file by reading it with PjtfReader and
 * converting each section in turn. Color objects and page layout entries come as per-item objects
 * and are converted one by one, then appended in the reader's list order to a ColorOrder and a
 * PageLayoutInformation. The film, folder and string sections come as lists of PjtfEntry key/value
 * items; each is scanned into local strings, matching keys case-insensitively. Every value goes
 * through removeFix to strip surrounding quotes before it is parsed, and comma-separated numbers
 * are split by getDouble. The helpers are static, share no state, and only createDsPjtf calls
 * them.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfColorObject;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfEntry;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfPageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfReader;

/**
 * 物理ジョブチケットからデータセットを作成する
 */
public class DsPjtfCreator {
    /**
     * インスタンス作成
     *
     * @param pjtfFile PJTF
     * @return ジョブチケット
     * @throws IOException 入出力例外
     */
    public static DsPjtf createDsPjtf(final File pjtfFile) throws IOException {
        // Each getter below returns a raw List, so the casts in the for loops are unchecked; an
        // element of another type fails with ClassCastException only when the loop reaches it.
        final PjtfReader pjtfReader = new PjtfReader(pjtfFile);

        // カラーオーダー情報
        final ColorOrder colorOrder = new ColorOrder();
        // Colors are appended in the order the reader returns them, so the ColorOrder keeps that
        // sequence.
        for (PjtfColorObject pjtfColorObj : (List<PjtfColorObject>) pjtfReader.getColorObjectList()) {
            final ColorObject colorObj = createColorObj(pjtfColorObj);
            colorOrder.addColorObject(colorObj);
        }

        // ページレイアウト情報
        final PageLayoutInformation pageLayoutInformation = new PageLayoutInformation();
        // One PageObject per layout entry, appended in list order as with the colors.
        for (PjtfPageLayoutInformation pjtfPageLayoutInfo
                : (List<PjtfPageLayoutInformation>) pjtfReader.getPageLayoutInfoList()) {
            final PageObject pageObj = creatPageObject(pjtfPageLayoutInfo);
            pageLayoutInformation.addPageObject(pageObj);
        }

        //フィルム情報
        final FilmInformation filmInformation = createFilmInformation(pjtfReader.getFilmInformation());
        // フォルダ
        final FolderInformation folderInformation =
                createFolderInformation(pjtfReader.getFolderInformation());
        // 文字列情報
        final StringOfInformation stringOfInformation =
                createStringOfInformation(pjtfReader.getStringOfInformation());


        // The argument order here (strings, film, colors, folder, pages) differs from the order
        // the sections are built in, so match it against the DsPjtf constructor when adding a
        // section.
        return new DsPjtf(stringOfInformation, filmInformation,
                          colorOrder, folderInformation, pageLayoutInformation);
    }

    /**
     * フォルダー情報
     *
     * @param folderInformation List<PjtfEntry>
     * @return FolderInformation
     */
    private static FolderInformation createFolderInformation(final List folderInformation) {

        // Keys absent from the list leave these at null, and getDouble then throws
        // NullPointerException from its tokenizer, so all five folder keys are required.
        String folderBleed = null;
        String spreadMarginX = null;
        String spreadMarginY = null;
        String foldMarginX = null;
        String foldMarginY = null;

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        for (Object pjtfEntry1 : folderInformation) {
            PjtfEntry pjtfEntry = (PjtfEntry)pjtfEntry1;
            if (pjtfEntry.getKey().equalsIgnoreCase("FolderBleed")) {
                folderBleed = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("SpreadMarginX")) {
                spreadMarginX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("SpreadMarginY")) {
                spreadMarginY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FoldMarginX")) {
                foldMarginX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FoldMarginY")) {
                foldMarginY = removeFix(pjtfEntry.getValue());
            }

        }
        // FolderBleed needs at least four comma-separated numbers, taken in order as the rect's
        // four arguments: "1,2,3,4" gives 1.0, 2.0, 3.0, 4.0, and fewer values throw
        // ArrayIndexOutOfBoundsException.
        final double [] doubleData = getDouble(folderBleed);
        final DoubleRect dRect = new DoubleRect(doubleData[0], doubleData[1], doubleData[2], doubleData[3]);
        // The margins are passed as whole arrays, so a value such as "5,6" reaches
        // FolderInformation as {5.0, 6.0} rather than one number.
        return new FolderInformation(dRect,
                                     getDouble(spreadMarginX), getDouble(spreadMarginY), getDouble(foldMarginX),
                                     getDouble(foldMarginY));

    }

    /**
     * 一つの項目に入っている複数のdouble型を取得
     *
     * @param buf カンマ区切りのdouble型
     * @return double型配列
     */
    private static double[] getDouble(final String buf) {

        // StringTokenizer skips empty tokens, so "1,,2" yields {1.0, 2.0}; Double.parseDouble
        // ignores spaces around each token, and a non-numeric token throws NumberFormatException.
        final List elementList = new ArrayList();
        final StringTokenizer tokenizer = new StringTokenizer(buf, ",");
        while (tokenizer.hasMoreTokens()) {
            elementList.add(tokenizer.nextToken());
        }
        // An empty string gives an empty array, which the callers that index elements 0 to 3
        // cannot use.
        final double[] doubles = new double[elementList.size()];
        for (int i = 0; i < elementList.size(); i++) {
            doubles[i] = Double.parseDouble((String)elementList.get(i));
        }
        return doubles;
    }

    /**
     * 文字列情報
     *
     * @param strOfInformation List<PjtfEntry>
     * @return StringOfInformation
     */
    private static StringOfInformation createStringOfInformation(final List strOfInformation) {


        String jobName = null;
        String folderNo = null;
        String face = null;
        String pageNo = null;
        String identityAttribute = null;
        String collationMarkTitle = null;

        // Ten slots for SimpleAccessory entries, indexed by the number in the key minus one; slots
        // with no entry stay null.
        final String[] simpleAcsTable = new String[10];

        for (Object pjtfEntry1 : strOfInformation) {
            PjtfEntry pjtfEntry = (PjtfEntry)pjtfEntry1;
            if (pjtfEntry.getKey().equalsIgnoreCase("JobName")) {
                jobName = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FolderNo")) {
                folderNo = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("Face")) {
                face = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PageNo")) {
                pageNo = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("IdentityAttribute")) {
                identityAttribute = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("CollationMarkTitle")) {
                collationMarkTitle = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().regionMatches(true, 0, "SimpleAccessory", 0, 15)) {
                // The characters at positions 16 and 17 hold the entry number, after the
                // 15-character prefix and one separator character: a key like "SimpleAccessory_03"
                // fills slot 2. Numbers outside 1 to 10 throw ArrayIndexOutOfBoundsException, keys
                // shorter than 18 characters throw StringIndexOutOfBoundsException, and non-digits
                // throw NumberFormatException.
                simpleAcsTable[Integer.valueOf(pjtfEntry.getKey().substring(16, 18)).intValue() - 1] =
                        removeFix(pjtfEntry.getValue());
            }

        }

        final List elementList = new ArrayList();
        // PageNo is split on commas into ints, so "3,4" gives {3, 4}; a missing PageNo throws
        // NullPointerException here, before the try below.
        final StringTokenizer tokenizer = new StringTokenizer(pageNo, ",");
        while (tokenizer.hasMoreTokens()) {
            elementList.add(tokenizer.nextToken());
        }
        final int[] intPageNo = new int[elementList.size()];
        for (int i = 0; i < elementList.size(); i++) {
            intPageNo[i] = Integer.parseInt((String)elementList.get(i));
        }

        try {
            // The boolean is true only when Face is exactly "0" after quote removal, and FolderNo
            // must parse as an int.
            return new StringOfInformation(jobName, Integer.parseInt(folderNo), face.equals("0"), intPageNo,
                                           collationMarkTitle,
                                           new StringOfInformation.SimpleAcsTable(simpleAcsTable), identityAttribute);
        } catch (NullPointerException e) {
            // Reached when the first construction throws NullPointerException; the object is built
            // again with no accessory table and the other arguments unchanged.
            return new StringOfInformation(jobName, Integer.parseInt(folderNo), face.equals("0"), intPageNo,
                                           collationMarkTitle, null, identityAttribute);
        }

    }


    /**
     * フィルム情報の生成
     *
     * @param filmInformation List<PjtfEntry>
     * @return FilmInformation
     */
    private static FilmInformation createFilmInformation(final List filmInformation) {

        // Unset keys stay null. The base points and the film, plate and finished output sizes are
        // parsed unconditionally below, so each of their X and Y keys is required, while the three
        // Area keys are optional.
        String filmBasePointX = null;
        String filmBasePointY = null;
        String plateBasePointX = null;
        String plateBasePointY = null;
        String filmOutputSizeX = null;
        String filmOutputSizeY = null;
        String plateOutputSizeX = null;
        String plateOutputSizeY = null;
        String paperOutputSizeX = null;
        String paperOutputSizeY = null;
        String finishedOutputSizeX = null;
        String finishedOutputSizeY = null;
        String filmArea = null;
        String plateArea = null;
        String paperArea = null;
        // ページ
        final List pageFinishedAreaList = new ArrayList();
        // 面付け
        final List finishedAreaList = new ArrayList();

        // PageFinishedArea and FinishedArea may repeat and are collected in order; every other key
        // keeps its last occurrence.
        for (Object aFilmInformation : filmInformation) {
            PjtfEntry pjtfEntry = (PjtfEntry)aFilmInformation;
            if (pjtfEntry.getKey().equalsIgnoreCase("FilmBasePointX")) {
                filmBasePointX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FilmBasePointY")) {
                filmBasePointY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PlateBasePointX")) {
                plateBasePointX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PlateBasePointY")) {
                plateBasePointY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FilmOutputSizeX")) {
                filmOutputSizeX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FilmOutputSizeY")) {
                filmOutputSizeY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PlateOutputSizeX")) {
                plateOutputSizeX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PlateOutputSizeY")) {
                plateOutputSizeY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FinishedOutputSizeX")) {
                finishedOutputSizeX = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FinishedOutputSizeY")) {
                finishedOutputSizeY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FinishedOutputSizeY")) {
                finishedOutputSizeY = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FilmArea")) {
                filmArea = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PlateArea")) {
                plateArea = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PaperArea")) {
                paperArea = removeFix(pjtfEntry.getValue());
            } else if (pjtfEntry.getKey().equalsIgnoreCase("PageFinishedArea")) {
                pageFinishedAreaList.add(removeFix(pjtfEntry.getValue()));
            } else if (pjtfEntry.getKey().equalsIgnoreCase("FinishedArea")) {
                finishedAreaList.add(removeFix(pjtfEntry.getValue()));
            }
        }

        // Double.parseDouble throws NullPointerException for a missing key and
        // NumberFormatException for a non-numeric value, and either one ends the whole conversion.
        final DoubleXyPair filmBasePoint = new DoubleXyPair(Double.parseDouble(filmBasePointX),
                                                            Double.parseDouble(filmBasePointY));
        final DoubleXyPair plateBasePoint = new DoubleXyPair(Double.parseDouble(plateBasePointX),
                                                             Double.parseDouble(plateBasePointY));
        final DoubleXyPair filmOutputSize = new DoubleXyPair(Double.parseDouble(filmOutputSizeX),
                                                             Double.parseDouble(filmOutputSizeY));
        final DoubleXyPair plateOutputSize = new DoubleXyPair(Double.parseDouble(plateOutputSizeX),
                                                              Double.parseDouble(plateOutputSizeY));
        final DoubleXyPair paperOutputSize = null;
        final DoubleXyPair finishedOutputSize = new DoubleXyPair(Double.parseDouble(finishedOutputSizeX),
                                                                 Double.parseDouble(finishedOutputSizeY));


        DoubleRect filmAreaDRect = null;
        DoubleRect plateAreaDRect = null;
        DoubleRect paperAreaDRect = null;


        // Each area that is present needs at least four comma-separated numbers for the rect; an
        // absent one stays null in the FrameInformation.
        if (null != filmArea) {
            final double[] filmAreaData = getDouble(filmArea);
            filmAreaDRect = new DoubleRect(filmAreaData[0], filmAreaData[1], filmAreaData[2], filmAreaData[3]);
        }
        if (null != plateArea) {
            final double[] plateAreaData = getDouble(plateArea);
            plateAreaDRect = new DoubleRect(plateAreaData[0], plateAreaData[1], plateAreaData[2], plateAreaData[3]);
        }
        if (null != paperArea) {
            final double[] paperAreaData = getDouble(paperArea);
            paperAreaDRect = new DoubleRect(paperAreaData[0], paperAreaData[1], paperAreaData[2], paperAreaData[3]);
        }
        // The arrays keep entry order, so the i-th PageFinishedArea entry becomes
        // pageFinishedArea[i]; with no entries the arrays are empty, not null.
        final DoubleRect [] pageFinishedArea = new DoubleRect[pageFinishedAreaList.size()];
        for (int i = 0; i < pageFinishedAreaList.size(); i++) {
            final double[] pageFinishedAreaData = getDouble((String)pageFinishedAreaList.get(i));
            pageFinishedArea[i] = new DoubleRect(pageFinishedAreaData[0], pageFinishedAreaData[1],
                                                 pageFinishedAreaData[2], pageFinishedAreaData[3]);
        }

        final DoubleRect [] finishedArea = new DoubleRect[finishedAreaList.size()];
        for (int i = 0; i < finishedAreaList.size(); i++) {
            final double[] finishedAreaData = getDouble((String)finishedAreaList.get(i));
            finishedArea[i] = new DoubleRect(finishedAreaData[0], finishedAreaData[1],
                                             finishedAreaData[2], finishedAreaData[3]);
        }

        // FrameInformation takes finishedArea before pageFinishedArea, the reverse of the order
        // they are built in.
        final FrameInformation frameInformation = new FrameInformation(filmAreaDRect, plateAreaDRect, paperAreaDRect,
                                                                       finishedArea, pageFinishedArea);

        return new FilmInformation(filmBasePoint, plateBasePoint, filmOutputSize, plateOutputSize, paperOutputSize,
                                   finishedOutputSize, frameInformation);
    }


    /**
     * 先頭、末尾の"を削除
     *
     * @param targetBuf 対象文字列
     * @return 削除後の文字列
     */
    private static String removeFix(final String targetBuf) {
        // Null passes through unchanged.
        if (targetBuf == null) {
            return null;
        }
        // Whitespace is trimmed before the quote checks, and at most one quote is removed from
        // each end: a value of "A4" in quotes with spaces around becomes A4, and a lone quote
        // becomes an empty string.
        String result = targetBuf.trim();
        if (result.startsWith("\"")) {
            result = result.substring(1);
        }
        if (result.endsWith("\"")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * ページオブジェクトを作成
     *
     * @param pjtfPageLayoutInformation PageLayoutInformation
     * @return ページオブジェクト
     */
    private static PageObject creatPageObject(final PjtfPageLayoutInformation pjtfPageLayoutInformation) {

        // The page file name and base point are wrapped into a Content and PageItem, which
        // PageObject receives as its item.
        final Content content = new Content(pjtfPageLayoutInformation.getPageFileName());
        final DoubleXyPair basePoint = pjtfPageLayoutInformation.getBasePoint();
        final PageItem pageItem = new PageItem(basePoint, content);


        // PageType, Rotation, DTGflag, OverPrint and SignaturePageOrder arrive as strings and must
        // parse as ints; otherwise NumberFormatException ends the whole conversion.
        final int pageType =  Integer.parseInt(pjtfPageLayoutInformation.getPageType());
        final DoubleXyPair pageSize = pjtfPageLayoutInformation.getPageSize();
        final DoubleXyPair pageOffset = pjtfPageLayoutInformation.getPageOffset();
        final int rotation =  Integer.parseInt(pjtfPageLayoutInformation.getRotation());
        final DoubleRect widthHeight = pjtfPageLayoutInformation.getClip();
        final IntXyPair location = pjtfPageLayoutInformation.getLocation();
        final int dtgFlag = Integer.parseInt(pjtfPageLayoutInformation.getDTGflag());
        final int overPrint = Integer.parseInt(pjtfPageLayoutInformation.getOverPrint());
        final int signaturePageOrder = Integer.parseInt(pjtfPageLayoutInformation.getSignaturePageOrder());


        // overPrint comes before dtgFlag in this call, the opposite of the order they are read
        // above.
        return new PageObject(pageType, pageSize, pageOffset, rotation,
                              widthHeight, location, overPrint, dtgFlag, signaturePageOrder, pageItem,
                              pjtfPageLayoutInformation.getIchiKagen(),
                              pjtfPageLayoutInformation.getCyoshiKagen(),
                              null);
    }

    /**
     * カラーオブジェクトの生成
     *
     * @param pjtfColorObj PjtfColorObject
     * @return カラーオブジェクト
     */
    private static ColorObject createColorObj(final PjtfColorObject pjtfColorObj) {
        // Only the color name has quotes removed; each component must be a bare integer from
        // -32768 to 32767 for Short.parseShort.
        final ColorType colorType = createColorTyep(pjtfColorObj);
        return new ColorObject(removeFix(pjtfColorObj.getColorName()), colorType,
                               Short.parseShort(pjtfColorObj.getCyan()),
                               Short.parseShort(pjtfColorObj.getMagenta()),
                               Short.parseShort(pjtfColorObj.getYellow()),
                               Short.parseShort(pjtfColorObj.getBlack()));
    }

    /**
     * カラータイプの設定
     *
     * @param pjtfColorObj PjtfColorObject
     * @return ColorType
     */
    private static ColorType createColorTyep(final PjtfColorObject pjtfColorObj) {

        // Stays null when the plate name matches none of the cases, and that null is passed on
        // into ColorObject.
        ColorType colorType = null;
        String plateName = pjtfColorObj.getPlateName();

        // Process color names are compared with each enum constant's toString, ignoring case.
        if (plateName.equalsIgnoreCase(ColorType.CYAN.toString())) {
            colorType = ColorType.CYAN;
        } else if (plateName.equalsIgnoreCase(ColorType.MAGENTA.toString())) {
            colorType = ColorType.MAGENTA;
        } else if (plateName.equalsIgnoreCase(ColorType.YELLOW.toString())) {
            colorType = ColorType.YELLOW;
        } else if (plateName.equalsIgnoreCase(ColorType.BLACK.toString())) {
            colorType = ColorType.BLACK;
        } else if (plateName.equalsIgnoreCase(ColorType.SPOT.toString())) {
            colorType = ColorType.SPOT;
        } else if (plateName.startsWith(ColorType.SPOT.toString())) {
            // This prefix test, unlike the branches above, is case-sensitive; a plate name that
            // starts with SPOT's string and has more characters after it is also SPOT.
            colorType = ColorType.SPOT;
        }

        return colorType;
    }
}
