/*
 * Loads a properties-format setup file into the inherited mSetupProp table and answers key lookups
 * from it. load rebuilds the table on every call. It trims one double quote from each end of every
 * value and the first two characters from every key, so get must be given the trimmed key. Entries
 * whose cleaning throws are skipped one at a time rather than ending the load.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * GUI_SetUp 情報
 */
public class GuiSetupInfo extends AbSetupInfo {

    /** GUI Setup ファイル名 */
    public final static String FILE_NAME = "GUI_SetUp.txt";
    
    /** Key-Language Setting */
    public final static String KEY_LANGUAGE = "Language";

    /** Key-Measures Unit */
    public final static String KEY_UNIT = "Unit";

    /** Key-Point Value */
    public final static String KEY_POINTPERINCH = "PointPerInch";

    /** Key-SQL Max Memory */
    public final static String KEY_SQLMAXMEMORY = "SQLMaxMemory";

    /** Key-NewPJTFIN */
    public final static String KEY_NEWPJTFIN = "NewPJTFIN";

    /** Key-HttpPort */
    public final static String KEY_HTTPPORT = "HttpPort";
    
    /** Key-JOBArchiveFlag */
    public final static String KEY_JOBARCHIVEFLAG = "JOBArchiveFlag";
    
    /** Key-PSIHalftonePolicy */
    public final static String KEY_PSI_HLFTONEPOLICY = "PSI_HalftonePolicy";

 	/** Key-PlateOutMode */
    public final static String KEY_PLATEOUTMODE = "PlateOutMode";
    
    /** Key-TIFFFileTypeMode */
    public final static String KEY_TIFF_FILETYPEMODE = "TIFF_FileTypeMode";
    
    /** Key-IDCMode */
    public final static String KEY_IDCMODE = "IDCMode";
    
    /** Key-IDCPageMode */
    public final static String KEY_IDCPAGEMODE = "IDCPageMode";
    
    /** Key-IDCRefMode */
    public final static String KEY_IDCREFMODE = "IDCRefMode";
    
    /** KEY-SC CheckEnable */
    public final static String KEY_SUPPORTSITE_CHECK_ENABLE = "SupportSiteCheckEnable";
  
    /** KEY-SC Check Interval */
    public final static String KEY_SUPPORTSITE_CHECK_INTERVAL = "SupportSiteCheckInterval";
    
    /** KEY-SC URL */
    public final static String KEY_SUPPORTSITE_URL = "SupportSiteURL";
    
    /** KEY-SC SupportSiteServerAccount */
    public final static String KEY_SUPPORTSITE_SERVERACCOUNT = "SupportSiteServerAccount";
     
    /** KEY-SC SupportSiteServerPasswd */
    public final static String KEY_SUPPORTSITE_SERVERPASSWD = "SupportSiteServerPasswd";
    
    /** KEY-SC SupportSiteUserAccount */
    public final static String KEY_SUPPORTSITE_USERACCOUNT = "SupportSiteUserAccount";
      
    /** KEY-SC SupportSite UserPasswd */
    public final static String KEY_SUPPORTSITE_USERPASSWD = "SupportSiteUserPasswd";
    
     /** KEY-HTTPSProxy HTTPS_ProxyHost */
    public final static String KEY_HTTPS_PROXYHOST = "HttpsProxyHost";
    
     /** KEY-HTTPSProxy HTTPS_ProxyPort */
    public final static String KEY_HTTPS_PROXYPORT = "HttpsProxyPort";
    
    /** KEY-LpsShow */
    public final static String KEY_LPS_SHOW = "LpsShow";
    
    /** KEY-PDFPrintShow */
     public final static String KEY_PDFPRINT_SHOW = "PDFPrintShow";
         
    /**
     * GUI SetUp 情報
     *
     * @param key		KEY
     * @return 設定値
     */
    public String get(String key) {

        // checkKey is inherited. A key it rejects gives null, as does any key while mSetupProp is
        // still null.
        if (checkKey(key) == false) {
            return null;
        }

        if (mSetupProp == null) {
            return null;
        }

        return mSetupProp.getProperty(key);
    }

    /**
     * Setup ファイルを読み込む
    */
    public void load(File file) {

        // The table is replaced before the null check, so load(null) or a failed read also drops
        // values from any earlier load.
        mSetupProp = new Properties();

        if (file == null) {
            return;
        }

        Properties prop = new Properties();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            // Properties.load reads the stream as ISO 8859-1 key=value lines. An exception here is
            // printed below and leaves the table empty.
            prop.load(fin);

            //エントリー名の先頭2文字を削除して保持する
            Enumeration prpkeys = prop.keys();
            Object entryKey = null;
            String val = null;
            while (prpkeys.hasMoreElements()) {
                entryKey = prpkeys.nextElement();
                val = prop.getProperty((String) entryKey);
                try {
                    //値の先頭または末尾が"の場合削除
                    if (val.substring(0, 1).equals("\"")) {
                        val = val.substring(1);
                    }
                    int len = val.length();
                    // A value that is a single quote mark is emptied above, then substring(-1)
                    // throws and the entry is skipped.
                    if (val.substring(len - 1).equals("\"")) {
                        val = val.substring(0, len - 1);
                    }

                    // Keys shorter than two characters throw here and are skipped. Two keys that
                    // differ only in their first two characters collapse into one, and the one
                    // enumerated last wins.
                    String putKey = ((String) entryKey).substring(2);
                    mSetupProp.put(putKey, val);

                }catch (Exception ignore) {
            	}
            }           

    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		try {
    			// The stream is closed whether or not reading succeeded, and a failure to close is
    			// ignored.
    			if (fin != null) fin.close();
    		} catch (Exception e) {
    		}
    	}
    }
}
