/*
 * Helpers for walking a Layout's Signature → Sheet → Surface tree and for picking out resources
 * tied to a surface. sheetIndex, surface, surfaceIndex and surfaceNum all number surfaces the same
 * way: signatures in array order, then sheets in array order, front before back, skipping absent
 * sides. An index from one of them is therefore valid for the others. surfacePartMap turns a
 * surface's parents into SignatureIndex/SheetName/Side strings, and transferCurveSet uses them to
 * descend the TransferCurvePool. layoutFromTicket and intCodeToProcessUsage share the four usage
 * strings defined here as map keys and process usages.
 */
package jp.co.pelvalix.egleg.imposition.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurvePool;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;

/**
 * Layoutオブジェクトのためのユーティリティクラス。.
 * @stereotype utility
 */
public class LayoutUtil {
  /**
   * Signatureリソースのパーツキー名 (値:SignatureIndex属性値).
   */
  public static final String KEY_SIGNATURE_INDEX = "SignatureIndex";
  /**
   * Sheetリソースのパーツキー名 (値:Sheet名属性値).
   */
  public static final String KEY_SHEET_NAME = "SheetName";
  /**
   * Surfaceリソースのパーツキー名 (値:Surfaceサイド属性値).
   */
  public static final String KEY_SIDE = "Side";
  
  /** メディアタイプ: <I>Plate</I>. */
  public static final String MEDIA_TYPE_PLATE = "Plate";
  /** メディアタイプ: <I>Paper</I>. */
  public static final String MEDIA_TYPE_PAPER = "Paper";
  /** メディアタイプ: <I>Film</I>. */
  public static final String MEDIA_TYPE_FILM = "Film";
  
  /** "PJobOutput". */
  public static final String PJOB_OUTPUT = "PJobOutput";
  /** "DividedOutput". */
  public static final String DIVIDED_OUTPUT = "DividedOutput";
  /** "PlateOutput". */
  public static final String PLATE_OUTPUT = "PlateOutput";
  /** "BasicOutput". */
  public static final String BASIC_OUTPUT = "BasicOutput";
  /**
   * ブランク文字列 {"" == <i>BLANK</i>}が真.
   */
  public static final String BLANK = "";
  
  private LayoutUtil() {
    // 生成はできない.
  }
  
  /**
   * 指定位置のSurfaceが属するSheetのLayout全体でのインデックスを取得する.
   * 
   * @param inLayout Layoutインスタンス
   * @param inSurfaceIndex Layout内のSurfaceの位置を表す値
   * @return Sheetのインデックス
   * @exception IndexOutOfBoundsException inSurfaceIndexが値超過 
   */
  public static int sheetIndex(Layout inLayout,
                            int inSurfaceIndex)
      throws IndexOutOfBoundsException {
    // surfaceLoopCount counts the surfaces passed so far, and sheetIndex is raised only when a
    // sheet ends before the target, so it stays on the sheet that holds the target. The index runs
    // across all signatures, not within one. Example: two sheets, each with a front and a back,
    // and inSurfaceIndex 2. Sheet 0 brings the count to 2 and sheetIndex to 1. Sheet 1's front
    // brings the count to 3, its back is not counted, and sheetIndex stays 1, which is returned.
    Iterator signatureIte = Arrays.asList(inLayout.getSignature()).iterator();
    int surfaceLoopCount = 0;
    int sheetIndex = 0;
    
    // カウント
    while (signatureIte.hasNext() && surfaceLoopCount <= inSurfaceIndex) {
      Signature signature = (Signature) signatureIte.next();
      Iterator sheetIte = Arrays.asList(signature.getSheet()).iterator();
      while (sheetIte.hasNext() && surfaceLoopCount <= inSurfaceIndex) {
        Sheet sheet = (Sheet) sheetIte.next();
        if (sheet.getFrontSurface() != null) {
          surfaceLoopCount++;
        }
        if (sheet.getBackSurface() != null && surfaceLoopCount <= inSurfaceIndex) {
          surfaceLoopCount++;
        }
        // A sheet with neither surface still advances sheetIndex, since it leaves the count
        // unchanged and at or below the target.
        if (surfaceLoopCount <= inSurfaceIndex) {
          sheetIndex++;
        }
      }
    }
    
    // Reaching here with the count at or below the target means the layout ran out of surfaces. A
    // negative inSurfaceIndex never enters the loops, leaves the count 0 above it, and returns 0.
    if (surfaceLoopCount <= inSurfaceIndex) {
      throw new IndexOutOfBoundsException("inSurfaceIndex is bigger than inLayout's surface number.");
    } else {
      return sheetIndex;
    }
  }
  
  /**
   * Surfaceリソースを取得する.
   * 
   * @param inLayout Layoutインスタンス
   * @param inSurfaceIndex Layout内のSurfaceの位置を表す値.
   * @return Surfaceインスタンス、inSurfaceIndexが値超過の場合はnull
   * @exception IndexOutOfBoundsException 宣言のみ
   */
  public static Surface surface(Layout inLayout,
                                int inSurfaceIndex)
      throws IndexOutOfBoundsException {
    // Uses the same numbering as sheetIndex: each present side raises the count, and the side that
    // lifts it past inSurfaceIndex is the one at that 0-based position. Unlike sheetIndex, an
    // index past the end, or a negative one, yields null here instead of an exception.
    Iterator signatureIte = Arrays.asList(inLayout.getSignature()).iterator();
    int surfaceLoopCount = 0;
    
    // カウント
    while (signatureIte.hasNext() && surfaceLoopCount <= inSurfaceIndex) {
      Signature signature = (Signature) signatureIte.next();
      Iterator sheetIte = Arrays.asList(signature.getSheet()).iterator();
      while (sheetIte.hasNext() && surfaceLoopCount <= inSurfaceIndex) {
        Sheet sheet = (Sheet) sheetIte.next();
        if (sheet.getFrontSurface() != null) {
          surfaceLoopCount++;
          if (surfaceLoopCount > inSurfaceIndex) {
            return sheet.getFrontSurface();
          }
        }
        if (sheet.getBackSurface() != null) {
          surfaceLoopCount++;
          if (surfaceLoopCount > inSurfaceIndex) {
            return sheet.getBackSurface();
          }
        }
      }
    }
    
    return null;
  }

  /**
   * Surfaceリソースの位置番号(インデックス)を取得する.
   * 
   * @param inLayout Layoutインスタンス
   * @param inSurface 検索するSurface
   * @return インデックス
   * @exception IllegalArgumentException 引数不正、inSurfaceがinLayoutに無い場合
   */
  public static int surfaceIndex(Layout inLayout, Surface inSurface)
      throws IllegalArgumentException {
    
    // The matching below compares ID strings, not object identity, and a surface whose ID is the
    // empty string is rejected up front.
    if (inSurface.getID().equals(BLANK)) {
      throw new IllegalArgumentException("inSurface has no ID.");
    }
    
    Iterator signatureIte = Arrays.asList(inLayout.getSignature()).iterator();
    int surfaceIndex = 0; 
    
    while (signatureIte.hasNext()) {
      Signature signature = (Signature) signatureIte.next();
      Iterator sheetIte = Arrays.asList(signature.getSheet()).iterator();
      while (sheetIte.hasNext()) {
        Sheet sheet = (Sheet) sheetIte.next();
        Surface front = sheet.getFrontSurface();
        Surface back = sheet.getBackSurface();
        // Only present sides advance the index, front before back, so surface() given this result
        // resolves to the first surface carrying this ID.
        if (front != null) {
          if (front.getID().equals(inSurface.getID())) {
            return surfaceIndex;
          } else {
            surfaceIndex++;
          }
        }
        if (back != null) {
          if (back.getID().equals(inSurface.getID())) {
            return surfaceIndex;
          } else {
            surfaceIndex++;
          }
        }
      }
    }
    
    throw new IllegalArgumentException("inSurface did not found in inLayout.");
  }

  /**
   * surfaceが所属する各親階層のキー属性値をマップとして取得する.
   * 
   * @param inSurface Surface
   * @return キー属性値マップ。戻り値のキーはLayoutUtilからpublic定数で提供している.
   * @exception IllegalArgumentException 引数不正、inSurfaceに必要なルートが無い場合
   */
  public static Map surfacePartMap(Surface inSurface)
      throws IllegalArgumentException {
    Map map = new HashMap();
    String side;
    Integer signatureIndex;
    Sheet sheetRss;
    String sheetName;
    Signature signatureRss;
    
    // Walks up Surface → Sheet → Signature, and each missing parent or attribute throws, so
    // callers get either all three keys or an exception. Side is not checked and may be stored as
    // null.
    sheetRss = inSurface.getParentSheet();
    if (sheetRss == null) {
      throw new IllegalArgumentException("inSurface has no parent Sheet.");
    }
    sheetName = sheetRss.getName();
    if (sheetName == null) {
      throw new IllegalArgumentException("Sheet has no Name attribute.");
    }
    signatureRss = sheetRss.getParentSignature();
    if (signatureRss == null) {
      throw new IllegalArgumentException("inSurface has no parent Signature.");
    }
    signatureIndex = signatureRss.getSignatureIndex();
    if (signatureIndex == null) {
      throw new IllegalArgumentException("Signature has no SignatureIndex attribute.");
    }
      
    // SignatureIndex is stored in string form, e.g. Integer 3 becomes "3", so every value in the
    // map is a String, as transferCurveSet casts it.
    map.put(KEY_SIGNATURE_INDEX, String.valueOf(signatureIndex));
    map.put(KEY_SHEET_NAME, sheetName);
    side = inSurface.getSide();
    map.put(KEY_SIDE, side);
    
    return map;
  }
  
  /**
   * TicketProcessからLayoutオブジェクトを取得する.
   * 
   * @param inProcess TicketProcess
   * @param isInput true=inputのリソースから取得 false=outputのリソースから取得
   * @return LayoutRootを示すHashMap,  key=Usage文字列. マッチするものが無い場合は要素数0のMapが返る. 
   */
  public static Map layoutFromTicket(TicketProcess inProcess, boolean isInput) {
    String direction;
    if (isInput == true) {
      direction = "Input";
    } else {
      direction = "Output";
    }
    
    Map layoutMap = new HashMap();
    List layoutList;
    // Each of the four usages is queried separately, and only the first Layout of each list is
    // kept. A usage with no Layout gets no key, so callers cannot assume all four entries exist.
    layoutList = inProcess.getResources("Layout", direction, BASIC_OUTPUT);
    if (layoutList.size() != 0) {
      layoutMap.put(BASIC_OUTPUT, (Layout) layoutList.get(0));
    }
    layoutList = inProcess.getResources("Layout", direction, PLATE_OUTPUT);
    if (layoutList.size() != 0) {
      layoutMap.put(PLATE_OUTPUT, (Layout) layoutList.get(0));
    }
    layoutList = inProcess.getResources("Layout", direction, DIVIDED_OUTPUT);
    if (layoutList.size() != 0) {
      layoutMap.put(DIVIDED_OUTPUT, (Layout) layoutList.get(0));
    }
    layoutList = inProcess.getResources("Layout", direction, PJOB_OUTPUT);
    if (layoutList.size() != 0) {
      layoutMap.put(PJOB_OUTPUT, (Layout) layoutList.get(0));
    }
    
    return layoutMap;
  }

  /**
   * LayoutからSurfaceに対応するTransferCurveSetを取得する.
   * 
   * @param inLayout Layout
   * @param inSurface Surface
   * @param inTransferCurveSetID TransferCurveSetの識別子
   * @return TransferCurveSet , 見つからなかった場合はnull.
   */
  public static TransferCurveSet transferCurveSet(Layout inLayout, Surface inSurface, String inTransferCurveSetID) {
    Map map = null;
    TransferCurveSet transferCurveSet;
    
    // A surface missing a parent or attribute has no part keys, and that is reported the same way
    // as no matching curve.
    try {
      map = surfacePartMap(inSurface);
    } catch (IllegalArgumentException ex) {
      return null;
    }
    
    // The key order fixes how the pool is nested: the SignatureIndex level first, then SheetName,
    // then Side. Each step replaces curvePool with the matching child, so the loop ends at the
    // pool for this surface.
    String[] keyArray = new String[] {KEY_SIGNATURE_INDEX, KEY_SHEET_NAME, KEY_SIDE};
    
    TransferCurvePool curvePool = inLayout.getTransferCurvePool();
    for (int i = 0; i < keyArray.length; i++) {
      String value = (String) map.get(keyArray[i]);

      curvePool = curvePool.getChildPartByValue(keyArray[i], value);
      if (curvePool == null) {
        // マッチするものが無い => 対応曲線無し
        return null;
      }
    }

    transferCurveSet = curvePool.getTransferCurveSet(inTransferCurveSetID);
    
    return transferCurveSet;
  }
  
  /**
   * surfaceオブジェクトのMediaインスタンスを取得する.
   * @param inSurface Surface
   * @return Mediaインスタンス(Side単位で存在するMediaの場合はPartで絞りこまれる) 見つからなければnull.
   */
  public static Media media(Surface inSurface) {
    if (inSurface == null) {
      return null;
    }
    Sheet sheet = inSurface.getParentSheet();
    Media media = null;
    if (sheet == null) {
      return null;
    }
    media = sheet.getMedia();
    if (media == null) {
      return null;
    }
    
    // When the media is partitioned by Side, the child part for this surface's side replaces the
    // sheet-level media. Any other partition key leaves the sheet-level media as it is.
    String partsKeyName = media.getChildPartIDKey();
    if (partsKeyName != null && partsKeyName.equals(KEY_SIDE)) {
      // Parts情報に従って対応する媒体を選択
      media = media.getChildPartByValue(KEY_SIDE, inSurface.getSide());
    }
        
    return media;
  }
  
  /**
   * Surface直下のすべてのContentObjectを取得する.
   * @param inSurface Surface
   * @return ContentObjectのリスト
   */
  public static List contentObjects(Surface inSurface) {
    // Keeps only the ContentObject entries, in array order, and drops other PlacedObject kinds. An
    // empty list is returned when none match.
    List objList = new ArrayList();
    PlacedObject[] placedObjs = inSurface.getPlacedObject();
    for (int i = 0; i < placedObjs.length; i++) {
      if (placedObjs[i] instanceof ContentObject) {
        objList.add((ContentObject) placedObjs[i]);
      }
    }
    
    return objList;
  }
  
  /**
   * LayoutのSurface数を取得する.
   * @param inLayout Layout
   * @return Surface数
   */
  public static int surfaceNum(Layout inLayout) {
    // Counts present sides by the same rule as surface(), so valid indices there run from 0 to
    // this value minus one.
    int pageNum = 0;
    Iterator signatureIte = Arrays.asList(inLayout.getSignature()).iterator();
    while (signatureIte.hasNext()) {
      Signature signature = (Signature) signatureIte.next();
      Iterator sheetIte = Arrays.asList(signature.getSheet()).iterator();
      while (sheetIte.hasNext()) {
        Sheet sheet = (Sheet) sheetIte.next();
        if (sheet.getFrontSurface() != null) {
          pageNum++;
        }
        if (sheet.getBackSurface() != null) {
          pageNum++;
        }
      }
    }
    return pageNum;
  }

  /**
   * int型の定数値をプロセス上で使用するUSAGE文字列に変換する.
   * @param inLayoutType int型の内部定数値
   * @return USAGE文字列
   */
  public static String intCodeToProcessUsage(int inLayoutType) {
    String usage = "";
    // Maps the LayoutCreatorStatics output type to the usage key used by layoutFromTicket, e.g.
    // LAYOUT_TYPE_SEPARATION (2) gives "DividedOutput". Any other code throws, so the empty
    // initial value is never returned.
    switch (inLayoutType) {
    case LayoutCreatorStatics.LAYOUT_TYPE_BASIC:
      usage = BASIC_OUTPUT;
      break;
    case LayoutCreatorStatics.LAYOUT_TYPE_PLATE:
      usage = PLATE_OUTPUT;
      break;
    case LayoutCreatorStatics.LAYOUT_TYPE_SEPARATION:
      usage = DIVIDED_OUTPUT;
      break;
    case LayoutCreatorStatics.LAYOUT_TYPE_PJOB:
      usage = PJOB_OUTPUT;
      break;
    default:
      throw new IllegalArgumentException("inLayoutType:" + Integer.toString(inLayoutType) + " is not Supported.");
    }
    
    return usage;
  }
}
