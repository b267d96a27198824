/*
 * Holds version handling as static state shared by all callers. It lazily creates one
 * JdfVerManager, which is used to create, modify and validate TplVersion objects. It also keeps a
 * pending version and a flag that together decide what modify() does: setOldTplVersion or
 * setNewTplVersion must be called first to choose between modifying the stored version and
 * creating a new one. initManager re-initialises the manager class and drops the cached instance.
 * Several JDF-writing methods have empty bodies.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.imposition.ImpJDFVerMan;
import jp.co.pelvalix.egleg.imposition.JdfVerManager;
import jp.co.pelvalix.egleg.imposition.VersionInfo;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.TplVersion;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;

/**
 * バージョン情報⇔JDFを管理するクラスです。
 */
public class VersionWorker {
    // バージョンマネージャー
    private static JdfVerManager sManager = null;
    
    // 一時のﾊﾞｻﾞｯﾛﾝ情報
    private static TplVersion sVersion = null;

    /**
     * True makes modify() create a fresh version; false, the default, makes it modify sVersion.
     */
    private static boolean sVerNewFg;
    
    /**
     * システム内へのバージョン情報を出力します
     * 
     * @return システム内へのバージョン情報
     */
    public static TplVersion getTplVerInSystem() {
        // The same lazy creation appears in every method that needs the manager, so any of them
        // may be called first.
        if (null == sManager) {
            sManager = new ImpJDFVerMan();
        }

        return sManager.createVersionInfo();
    }
    
    /**
     * ＤＴＤファイルを設定します
     * 
     * @param fileName ＤＴＤファイルのパス
     */
    public static void initManager(String fileName) {
        ImpJDFVerMan.initialize(fileName);
        // Dropping the cached manager makes the next use build a new one after initialize.
        sManager = null;
    }
    
    /**
     * 折グループのバージョン情報をＪＤＦに設定します。
     * 現在は何もしません。
     * @param layoutPart 折グループ
     */
    public static void setVersionInJdf(JdfResource layoutPart)
    {   
    	// Has an empty body and leaves the layout part unchanged.
    	return;
    }
    
    /**
     * JDFオブジェクトへのバージョン情報を設定します
     * 現在は何もしません。
     * 
     * @param jdfObject JDFオブジェクト
     */
    public static void setVersionInJdf(KElement jdfObject) {
    	return;
    }
    
    /**
     * システム内ＴＰ：データスカマを出力します。
     * 
     * @return TP:Data Schema
     */
    public static Integer getDataSchemaInSystem() {
        // Builds a new system version object just to read its data schema.
        return getTplVerInSystem().getDataSchema();
    }
    
    /**
     * システム内ＴＰ：クリエイターを出力します。
     * 
     * @return TP:クリエイター
     */
    public static String getCreatorInSystem() {
        return getTplVerInSystem().getCreator();
    }
    
    /**
     * ＴＰバージョン情報オブジェクトを設定します
     * 
     * @param tplver ＴＰバージョン情報
     */
    public static void setOldTplVersion(TplVersion tplver) {
        sVersion = tplver;
        // Clearing the flag makes the next modify() update this version rather than create one.
        sVerNewFg = false;
    }
    
    /**
     * 新規のＴＰバージョン情報をします
     */
    public static void setNewTplVersion()
    {
        sVerNewFg = true;
    }
    
    /**
     * 修正情報をＴＰバージョン情報オブジェクトに設定します
     * JDF用。
     */
    public static void modify() {
        if (null == sManager) {
            sManager = new ImpJDFVerMan();
        }

        if(sVerNewFg)
        {
            // The pending version is replaced by the manager's result in either branch.
            sVersion = sManager.createVersionInfo();
        }
        else
        {
            sVersion = sManager.modify(sVersion);
        }
    }
    
    /**
     * ＪＤＦにＴＰバージョン情報オブジェクトを設定します
     * 現在は何もしません。
     * @param layoutPart ＪＤＦ
     */
    public static void renewVersionInJdf(JdfResource layoutPart)
    {
    }
    
    /**
     * ＪＤＦにＴＰバージョン情報オブジェクトを設定します
     * 現在は何もしません。
     * @param layoutPart ＪＤＦ
     */
    public static void renewVersionInJdf(KElement layoutPart) {
    }

    /**
     * 基本折パターン情報⇒バージョン枠付き基本折パターン情報
     * JDF用。
     * @param jdf バージョン情報
     * @return バージョン枠付き基本折パターン情報
     */
    public static VersionInfo makeVersionInfo(TplVersion jdf) {
        // Returns a new wrapper on each call; a null argument gives a wrapper whose getters all
        // return null.
        return new Version(jdf);
    }
    
    /**
     * ＪＤＦにＴＰバージョン情報オブジェクトを設定します。
     * 
     * @param sheet 折シート構成情報
     */
    public static void setSigVersion(LCPSheet sheet) {
        if (null == sManager) {
            sManager = new ImpJDFVerMan();
        }

        // The sheet's version is replaced by the manager's modified copy.
        sheet.setTplVersion(sManager.modify(sheet.getTplVersion()));
    }
    
    /**
     * 有効かどうかを判断します
     * 
     * @param jdf 判断されるＴＰバージョン情報
     * @return 有効の場合はtrueを返します 
     */
    public static boolean isVaidVersion(TplVersion jdf) {
        if (sManager == null) {
            sManager = new ImpJDFVerMan();
        }

        return sManager.isValid(jdf);
    }
}
