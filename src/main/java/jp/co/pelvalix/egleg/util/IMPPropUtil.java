/*
 * Holds the fixed vocabulary of a property file: key names, full values and their short
 * abbreviations, plus two lookup structures built once when the class loads. The static
 * initializer fills one flat table from abbreviation to full value, then a map from each property
 * key to that key's own full-value-to-abbreviation map, so stored abbreviations are decoded
 * through the first and encoded through the second. getAbbrValue reads the flat table, getPropsTbl
 * and getPropsMap return the shared static structures themselves, and isImportimposition tests a
 * string against the import type value.
 */
package jp.co.pelvalix.egleg.util;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import jp.co.pelvalix.egleg.coreutil.ColPropUtil;

/**
 * Every member is static, so the lookups work without an instance; the public constructor does
 * nothing.
 */
public class IMPPropUtil extends ColPropUtil {
  // == Static fields

  /** .improperty。 */
  public static final String PROP_FILE_NAME = ".improperty";

  /** parts/templates/importimp。 */
  public static final String ROOT_FOLDER_IMPORTIMPOSITION = "parts/templates/importimp";

  /** parts/templates/plates。 */
  public static final String ROOT_FOLDER_PLATES = "parts/templates/plates";

  // プロパティーファイルで利用。
  /** IMPのキー。 */
  public static final String COL_KEY = "IMP";
  /** プロパティーファイルの部品のキー。 */
  public static final String KEY_FOLDER_TYPE         = "FolderType";
  /**
   * Of these keys, VersionNumber, ThumbnailPath and NumberUp get no entry in sPropsMap, so
   * getPropsMap() returns null for them; the type group has no KEY_ constant and is registered
   * under the literal "type".
   */
  public static final String KEY_VERSIONNO           = "VersionNumber";
  public static final String KEY_THUMBNAILPATH       = "ThumbnailPath";
  public static final String KEY_NUMBERUP            = "NumberUp";
  public static final String KEY_SIDES               = "Sides";
  public static final String KEY_PATTERNFORMAT       = "PatternFormat";
  public static final String KEY_BINDINGDIRECTION    = "BindingDirection";
  public static final String KEY_PAGEDISTRIBUTIONSCHEME    = "PageDistributionScheme";
  public static final String KEY_EDITABLEMAKEUP      = "EditableMakeup";
  public static final String KEY_EDITABLEPLATE       = "EditablePlate";
  public static final String KEY_MODIFIEDMAKEUPBASEPOINT       = "ModifiedMakeupBasePoint";
  public static final String KEY_ACCESSORYGATHERING    = "AccessoryGathering";

  /** プロパティーファイルの部品の値。 */
  public static final String DEF_TYPE_IMPOSITION     = "Imposition";
  /**
   * Abbreviations repeat across groups ("non" for five None values, "e"/"ne" for both editable
   * groups, "t" for Top and true), so the flat abbreviation table can resolve each one to a single
   * value only.
   */
  public static final String DEF_TYPE_ABBR_IMPOSITION= "imp";
  public static final String DEF_TYPE_SIGNATURE      = "Signature";
  public static final String DEF_TYPE_ABBR_SIGNATURE = "sig";
  public static final String DEF_TYPE_IMPORT         = "Importimp";
  public static final String DEF_TYPE_ABBR_IMPORT    = "iim";
  public static final String DEF_FOLDER_TYPE_TEMPLATE       = "Template";
  public static final String DEF_FOLDER_TYPE_ABBR_TEMPLATE  = "tpl";
  /**
   * The version values, string and int, take part in neither lookup structure here.
   */
  public static final String DEF_VERSIONNO_100                   = "100";
  public static final int DEF_VERSIONNO_100_INT                   = 100;
  public static final String DEF_VERSIONNO_ABBR_100              = "100";
  /**
   * Full value and abbreviation are the same string, space included, so encoding or decoding
   * NumberUp leaves "1 1" unchanged.
   */
  public static final String DEF_NUMBERUP_11                     = "1 1";
  public static final String DEF_NUMBERUP_ABBR_11                = "1 1";
  public static final String DEF_SIDES_ONESIDEFRONT              = "OneSidedFront";
  public static final String DEF_SIDES_ABBR_ONESIDEFRONT         = "of";
  public static final String DEF_SIDES_TWOSIDEFLIPX              = "TwoSidedFlipX";
  public static final String DEF_SIDES_ABBR_TWOSIDEFLIPX         = "tx";
  public static final String DEF_SIDES_TWOSIDEFLIPY              = "TwoSidedFlipY";
  public static final String DEF_SIDES_ABBR_TWOSIDEFLIPY         = "ty";
  public static final String DEF_SIDES_TWOSIDED                  = "TwoSided";
  public static final String DEF_SIDES_ABBR_TWOSIDED             = "ts";
  public static final String DEF_SIDES_NONE                      = "None";
  public static final String DEF_SIDES_ABBR_NONE                 = "non";
  public static final String DEF_PATTERNFORMAT_NOMAL             = "Normal";
  public static final String DEF_PATTERNFORMAT_ABBR_NOMAL        = "no";
  public static final String DEF_PATTERNFORMAT_STEPANDREPEAT     = "StepAndRepeat";
  public static final String DEF_PATTERNFORMAT_ABBR_STEPANDREPEAT= "sr";
  public static final String DEF_PATTERNFORMAT_FREE              = "Free";
  public static final String DEF_PATTERNFORMAT_ABBR_FREE         = "f0";
  public static final String DEF_PATTERNFORMAT_FREE1             = "Free1";
  public static final String DEF_PATTERNFORMAT_ABBR_FREE1        = "f1";
  public static final String DEF_PATTERNFORMAT_FREE2             = "Free2";
  public static final String DEF_PATTERNFORMAT_ABBR_FREE2        = "f2";
  public static final String DEF_PATTERNFORMAT_NONE              = "None";
  public static final String DEF_PATTERNFORMAT_ABBR_NONE         = "non";
  public static final String DEF_BINDINGDIRECTION_TOP            = "Top";
  public static final String DEF_BINDINGDIRECTION_ABBR_TOP       = "t";
  public static final String DEF_BINDINGDIRECTION_BOTTOM         = "Bottom";
  public static final String DEF_BINDINGDIRECTION_ABBR_BOTTOM    = "b";
  public static final String DEF_BINDINGDIRECTION_LEFT           = "Left";
  public static final String DEF_BINDINGDIRECTION_ABBR_LEFT      = "l";
  public static final String DEF_BINDINGDIRECTION_RIGHT          = "Right";
  public static final String DEF_BINDINGDIRECTION_ABBR_RIGHT     = "r";
  public static final String DEF_BINDINGDIRECTION_NONE = "None";
  public static final String DEF_BINDINGDIRECTION_ABBR_NONE = "non";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_PERFECT = "Perfect";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_ABBR_PERFECT = "pe";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_SADDLE = "Saddle";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_ABBR_SADDLE = "sa";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_NONE = "None";
  public static final String DEF_PAGEDISTRIBUTIONSCHEME_ABBR_NONE = "non";
  public static final String DEF_EDITABLEMAKEUP_EDITABLE         = "Editable";
  public static final String DEF_EDITABLEMAKEUP_ABBR_EDITABLE    = "e";
  public static final String DEF_EDITABLEMAKEUP_NOTEDITABLE      = "NotEditable";
  public static final String DEF_EDITABLEMAKEUP_ABBR_NOTEDITABLE = "ne";
  public static final String DEF_EDITABLEPLATE_UNKNOWN            = "Unknown";
  public static final String DEF_EDITABLEPLATE_ABBR_UNKNOWN       = "un";
  public static final String DEF_EDITABLEPLATE_UNDEFINE            = "Undefine";
  public static final String DEF_EDITABLEPLATE_ABBR_UNDEFINE       = "ud";
  public static final String DEF_EDITABLEPLATE_EDITABLE           = "Editable";
  public static final String DEF_EDITABLEPLATE_ABBR_EDITABLE      = "e";
  public static final String DEF_EDITABLEPLATE_NOTEDITABLE        = "NotEditable";
  public static final String DEF_EDITABLEPLATE_ABBR_NOTEDITABLE   = "ne";
  /**
   * These two values appear only in the per-key map, not in the abbreviation table, so
   * getAbbrValue("t") yields "Top" and getAbbrValue("f") yields "".
   */
  public static final String DEF_MODIFIEDMAKEUPBASEPOINT_FALSE        = "false";
  public static final String DEF_MODIFIEDMAKEUPBASEPOINT_ABBR_FALSE   = "f";
  public static final String DEF_MODIFIEDMAKEUPBASEPOINT_TRUE         = "true";
  public static final String DEF_MODIFIEDMAKEUPBASEPOINT_ABBR_TRUE    = "t";
  public static final String DEF_ACCESSORYGATHERING_NONE         = "None";
  public static final String DEF_ACCESSORYGATHERING_ABBR_NONE    = "non";
  public static final String DEF_ACCESSORYGATHERING_UNORDER      = "Unordered";
  public static final String DEF_ACCESSORYGATHERING_ABBR_UNORDER = "uno";
  public static final String DEF_ACCESSORYGATHERING_ORDERED      = "Ordered";
  public static final String DEF_ACCESSORYGATHERING_ABBR_ORDERED = "ord";

  /** プロパティーテーブル（略語→値）。 */
  private static Hashtable sIMPropTbl = new Hashtable();

  /** プロパティーMap。 */
  private static Map sPropsMap;

  /** 静的イニシャライザ。 */
  static {
    // プロパティーを設定する。
    // タイプ
    sIMPropTbl.put(DEF_TYPE_ABBR_IMPOSITION,DEF_TYPE_IMPOSITION);
    // The table is a Hashtable, so neither abbreviation nor value may be null; every value put
    // here is a non-null constant or literal.
    sIMPropTbl.put(DEF_TYPE_ABBR_SIGNATURE,DEF_TYPE_SIGNATURE);
    sIMPropTbl.put(DEF_TYPE_ABBR_IMPORT,DEF_TYPE_IMPORT);
    // フォルダタイプ
    sIMPropTbl.put(DEF_FOLDER_TYPE_ABBR_TEMPLATE,DEF_FOLDER_TYPE_TEMPLATE);
    // Uses literals rather than constants; getFolderTypeMap holds the same pair in reverse, and
    // the two must be changed together.
    sIMPropTbl.put("col","Collection");
    // 基準面
    sIMPropTbl.put(DEF_SIDES_ABBR_ONESIDEFRONT,DEF_SIDES_ONESIDEFRONT);
    // The Sides None value is left out of the table; "non" is resolved only through the
    // accessory-gathering entry further down.
    sIMPropTbl.put(DEF_SIDES_ABBR_TWOSIDEFLIPX,DEF_SIDES_TWOSIDEFLIPX);
    sIMPropTbl.put(DEF_SIDES_ABBR_TWOSIDEFLIPY,DEF_SIDES_TWOSIDEFLIPY);
    sIMPropTbl.put(DEF_SIDES_ABBR_TWOSIDED,DEF_SIDES_TWOSIDED);
    // NumberUp
    sIMPropTbl.put(DEF_NUMBERUP_ABBR_11,DEF_NUMBERUP_11);
    // パターン形式
    sIMPropTbl.put(DEF_PATTERNFORMAT_ABBR_NOMAL,DEF_PATTERNFORMAT_NOMAL);
    // Free is stored under "f0", not "f", so the three Free variants stay distinct as f0, f1 and
    // f2.
    sIMPropTbl.put(DEF_PATTERNFORMAT_ABBR_STEPANDREPEAT,DEF_PATTERNFORMAT_STEPANDREPEAT);
    sIMPropTbl.put(DEF_PATTERNFORMAT_ABBR_FREE,DEF_PATTERNFORMAT_FREE);
    sIMPropTbl.put(DEF_PATTERNFORMAT_ABBR_FREE1,DEF_PATTERNFORMAT_FREE1);
    sIMPropTbl.put(DEF_PATTERNFORMAT_ABBR_FREE2,DEF_PATTERNFORMAT_FREE2);
    // 背方向				
    sIMPropTbl.put(DEF_BINDINGDIRECTION_ABBR_TOP,DEF_BINDINGDIRECTION_TOP);
    // "t" maps to Top here; since true/false are never added, this is the only meaning "t" has in
    // the table.
    sIMPropTbl.put(DEF_BINDINGDIRECTION_ABBR_BOTTOM,DEF_BINDINGDIRECTION_BOTTOM);
    sIMPropTbl.put(DEF_BINDINGDIRECTION_ABBR_LEFT,DEF_BINDINGDIRECTION_LEFT);
    sIMPropTbl.put(DEF_BINDINGDIRECTION_ABBR_RIGHT,DEF_BINDINGDIRECTION_RIGHT);				
    // 背方式		
    sIMPropTbl.put(DEF_PAGEDISTRIBUTIONSCHEME_ABBR_PERFECT,DEF_PAGEDISTRIBUTIONSCHEME_PERFECT);
    // As with the other groups, the None value of this scheme is not added to the table.
    sIMPropTbl.put(DEF_PAGEDISTRIBUTIONSCHEME_ABBR_SADDLE,DEF_PAGEDISTRIBUTIONSCHEME_SADDLE);
    // 編集可能フラグ	
    sIMPropTbl.put(DEF_EDITABLEMAKEUP_ABBR_EDITABLE,DEF_EDITABLEMAKEUP_EDITABLE);
    // The plate group reuses these same abbreviations for the same strings, so these two entries
    // decode "e" and "ne" for both groups.
    sIMPropTbl.put(DEF_EDITABLEMAKEUP_ABBR_NOTEDITABLE,DEF_EDITABLEMAKEUP_NOTEDITABLE);
    // プレート編集可能フラグ	
    sIMPropTbl.put(DEF_EDITABLEPLATE_ABBR_UNKNOWN,DEF_EDITABLEPLATE_UNKNOWN);
    // Only the two plate-specific values are added; Editable and NotEditable rely on the entries
    // above.
    sIMPropTbl.put(DEF_EDITABLEPLATE_ABBR_UNDEFINE,DEF_EDITABLEPLATE_UNDEFINE);
    // 結束予定付属物集約処理フラグ	
    sIMPropTbl.put(DEF_ACCESSORYGATHERING_ABBR_NONE,DEF_ACCESSORYGATHERING_NONE);
    sIMPropTbl.put(DEF_ACCESSORYGATHERING_ABBR_UNORDER,DEF_ACCESSORYGATHERING_UNORDER);
    // This is the only "non" entry, so getAbbrValue("non") returns "None", which equals the None
    // value of every other group.
    sIMPropTbl.put(DEF_ACCESSORYGATHERING_ABBR_ORDERED,DEF_ACCESSORYGATHERING_ORDERED);

    // Each getter builds a new HashMap, so this block creates exactly one map per group and the
    // getters run nowhere else.
    sPropsMap = new HashMap();
    // Registered under "type" rather than a KEY_ constant, so callers must use that literal to
    // reach the type group.
    sPropsMap.put("type", getTypeMap());
    sPropsMap.put(KEY_FOLDER_TYPE, getFolderTypeMap());
    sPropsMap.put(KEY_SIDES, getSidesMap());
    sPropsMap.put(KEY_PATTERNFORMAT, getPatternFormatMap());
    sPropsMap.put(KEY_BINDINGDIRECTION, getBindingDirectionMap());
    sPropsMap.put(KEY_PAGEDISTRIBUTIONSCHEME, getPageDistributionSchemeMap());
    sPropsMap.put(KEY_EDITABLEMAKEUP, getEditableMakeupMap());
    sPropsMap.put(KEY_EDITABLEPLATE, getEditablePlateMap());
    sPropsMap.put(KEY_MODIFIEDMAKEUPBASEPOINT, getModifiedMakeupBasePointMap());
    sPropsMap.put(KEY_ACCESSORYGATHERING, getAccessoryGatheringMap());
  }

  /** コンストラクタ。 */
  public IMPPropUtil() {
    // とくになし.
  }

  /**
   * Returns the live shared Hashtable; a change made through it alters what getAbbrValue returns
   * for every caller.
   */
  public static Hashtable getPropsTbl() {
    return sIMPropTbl;
  }

  /**
   * Returns the live map keyed by property key; for example getPropsMap().get("Sides") gives the
   * sides map, whose get("TwoSidedFlipX") gives "tx".
   */
  public static Map getPropsMap() {
    return sPropsMap;
  }

  /**
   * Reverse of the three type entries in the abbreviation table: full value to abbreviation.
   */
  private static Map getTypeMap() {
    Map typeMap = new HashMap();
    typeMap.put(DEF_TYPE_IMPOSITION, DEF_TYPE_ABBR_IMPOSITION);
    typeMap.put(DEF_TYPE_SIGNATURE,  DEF_TYPE_ABBR_SIGNATURE);
    typeMap.put(DEF_TYPE_IMPORT,     DEF_TYPE_ABBR_IMPORT);
    return typeMap;
  }

  /**
   * Pairs Template with "tpl" and Collection with "col", the latter as literals matching the table
   * entry.
   */
  private static Map getFolderTypeMap() {
    Map folderTypeMap = new HashMap();
    folderTypeMap.put(DEF_FOLDER_TYPE_TEMPLATE,DEF_FOLDER_TYPE_ABBR_TEMPLATE);
    folderTypeMap.put("Collection","col");
    return folderTypeMap;
  }

  /**
   * Unlike the table, this map also encodes None as "non", so all five values can be written out.
   */
  private static Map getSidesMap() {
    Map sidesMap = new HashMap();
    sidesMap.put(DEF_SIDES_ONESIDEFRONT,DEF_SIDES_ABBR_ONESIDEFRONT);
    sidesMap.put(DEF_SIDES_TWOSIDEFLIPX,DEF_SIDES_ABBR_TWOSIDEFLIPX);
    sidesMap.put(DEF_SIDES_TWOSIDEFLIPY,DEF_SIDES_ABBR_TWOSIDEFLIPY);
    sidesMap.put(DEF_SIDES_TWOSIDED,DEF_SIDES_ABBR_TWOSIDED);
    sidesMap.put(DEF_SIDES_NONE,DEF_SIDES_ABBR_NONE);
    return sidesMap;
  }

  /**
   * Six entries, including None; Free encodes to "f0".
   */
  private static Map getPatternFormatMap() {
    Map patternFormatMap = new HashMap();
    patternFormatMap.put(DEF_PATTERNFORMAT_NOMAL,DEF_PATTERNFORMAT_ABBR_NOMAL);
    patternFormatMap.put(DEF_PATTERNFORMAT_STEPANDREPEAT,DEF_PATTERNFORMAT_ABBR_STEPANDREPEAT);
    patternFormatMap.put(DEF_PATTERNFORMAT_FREE,DEF_PATTERNFORMAT_ABBR_FREE);
    patternFormatMap.put(DEF_PATTERNFORMAT_FREE1,DEF_PATTERNFORMAT_ABBR_FREE1);
    patternFormatMap.put(DEF_PATTERNFORMAT_FREE2,DEF_PATTERNFORMAT_ABBR_FREE2);
    patternFormatMap.put(DEF_PATTERNFORMAT_NONE,DEF_PATTERNFORMAT_ABBR_NONE);
    return patternFormatMap;
  }

  /**
   * Five entries; None encodes to "non", the same abbreviation used by the other None values.
   */
  private static Map getBindingDirectionMap() {
    Map bindingDirectionMap = new HashMap();
    bindingDirectionMap.put(DEF_BINDINGDIRECTION_TOP,DEF_BINDINGDIRECTION_ABBR_TOP);
    bindingDirectionMap.put(DEF_BINDINGDIRECTION_BOTTOM,DEF_BINDINGDIRECTION_ABBR_BOTTOM);
    bindingDirectionMap.put(DEF_BINDINGDIRECTION_LEFT,DEF_BINDINGDIRECTION_ABBR_LEFT);
    bindingDirectionMap.put(DEF_BINDINGDIRECTION_RIGHT,DEF_BINDINGDIRECTION_ABBR_RIGHT);
    bindingDirectionMap.put(DEF_BINDINGDIRECTION_NONE,DEF_BINDINGDIRECTION_ABBR_NONE);
    return bindingDirectionMap;
  }

  /**
   * Three entries; None is included here although the table has no reverse for it.
   */
  private static Map getPageDistributionSchemeMap() {
    Map pageDistributionSchemeMap = new HashMap();
    pageDistributionSchemeMap.put(DEF_PAGEDISTRIBUTIONSCHEME_PERFECT,DEF_PAGEDISTRIBUTIONSCHEME_ABBR_PERFECT);
    pageDistributionSchemeMap.put(DEF_PAGEDISTRIBUTIONSCHEME_SADDLE,DEF_PAGEDISTRIBUTIONSCHEME_ABBR_SADDLE);
    pageDistributionSchemeMap.put(DEF_PAGEDISTRIBUTIONSCHEME_NONE,DEF_PAGEDISTRIBUTIONSCHEME_ABBR_NONE);
    return pageDistributionSchemeMap;
  }

  /**
   * Two entries, both also decodable through the table.
   */
  private static Map getEditableMakeupMap() {
    Map editableMakeupMap = new HashMap();
    editableMakeupMap.put(DEF_EDITABLEMAKEUP_EDITABLE,DEF_EDITABLEMAKEUP_ABBR_EDITABLE);
    editableMakeupMap.put(DEF_EDITABLEMAKEUP_NOTEDITABLE,DEF_EDITABLEMAKEUP_ABBR_NOTEDITABLE);
    return editableMakeupMap;
  }

  /**
   * Four entries; Editable and NotEditable encode to the same "e" and "ne" as the makeup group.
   */
  private static Map getEditablePlateMap() {
    Map editablePlateMap = new HashMap();
    editablePlateMap.put(DEF_EDITABLEPLATE_UNKNOWN,DEF_EDITABLEPLATE_ABBR_UNKNOWN);
    editablePlateMap.put(DEF_EDITABLEPLATE_UNDEFINE,DEF_EDITABLEPLATE_ABBR_UNDEFINE);
    editablePlateMap.put(DEF_EDITABLEPLATE_EDITABLE,DEF_EDITABLEPLATE_ABBR_EDITABLE);
    editablePlateMap.put(DEF_EDITABLEPLATE_NOTEDITABLE,DEF_EDITABLEPLATE_ABBR_NOTEDITABLE);
    return editablePlateMap;
  }

  /**
   * Keys are the strings "false" and "true", not booleans, so a caller must pass the text form
   * when encoding.
   */
  private static Map getModifiedMakeupBasePointMap() {
    Map modifiedMakeupBasePointMap = new HashMap();
    modifiedMakeupBasePointMap.put(DEF_MODIFIEDMAKEUPBASEPOINT_FALSE,DEF_MODIFIEDMAKEUPBASEPOINT_ABBR_FALSE);
    modifiedMakeupBasePointMap.put(DEF_MODIFIEDMAKEUPBASEPOINT_TRUE,DEF_MODIFIEDMAKEUPBASEPOINT_ABBR_TRUE);
    return modifiedMakeupBasePointMap;
  }

  /**
   * Three entries, all decodable through the table, including "non".
   */
  private static Map getAccessoryGatheringMap() {
    Map accessoryGatheringMap = new HashMap();
    accessoryGatheringMap.put(DEF_ACCESSORYGATHERING_NONE,DEF_ACCESSORYGATHERING_ABBR_NONE);
    accessoryGatheringMap.put(DEF_ACCESSORYGATHERING_UNORDER,DEF_ACCESSORYGATHERING_ABBR_UNORDER);
    accessoryGatheringMap.put(DEF_ACCESSORYGATHERING_ORDERED,DEF_ACCESSORYGATHERING_ABBR_ORDERED);
    return accessoryGatheringMap;
  }

  /**
   * インポート割付かどうかを判断する。
   *
   *@param folderType フォルダタイプ
   *@return trueかfalse
   */
  public static boolean isImportimposition(String folderType) {
    // Case-sensitive match on the full value "Importimp"; the abbreviation "iim" or a null
    // argument gives false.
    return (folderType!=null && folderType.equals(DEF_TYPE_IMPORT));
  }

  /**
   * 略語に対応する値をテーブルから取得。
   *
   *@param key 略語
   *@return 値の文字列（見つからない場合は空文字列）
   */
  public static String getAbbrValue(String key) {
    // Hashtable.get throws NullPointerException on a null key, so a null abbreviation fails here
    // rather than returning "".
    String ret = (String)sIMPropTbl.get(key);
    // Unknown abbreviations become "": getAbbrValue("sr") gives "StepAndRepeat", while
    // getAbbrValue("xx") gives "".
    if (ret == null) {
      ret = "";
    }
    return ret;
  }
}
