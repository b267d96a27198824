package jp.co.pelvalix.egleg.coreutil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * IniFile
 *
 */
public class PropertyMng{

    /** Singleton for this class. */
    private static PropertyMng sPropertyMng=null;

    /**
     * Directory prefix for every ini file, joined to the name with no separator added, so it must
     * end in "/". It is static, so it is shared by the single instance.
     */
    private static String sPropPath = null;

    /** Store all read ini file data.*/
    private Hashtable properties;

    /** Suffix of properties file. */
    private static final String PROP_FILE_SUFFIX = ".ini";

    private static final String DEF_PROP_PATH = "C:/EagleClient/";

    // Constructor.
    private PropertyMng(){}

    // Constructor.
    private PropertyMng(String path){
        // Only runs when the singleton is first created; later getInstance(path) calls return the
        // existing instance and their path is ignored.
        sPropPath = path;
    }

    /**
     * Gets instance of this class.
     *
     * @return Instance of this class. If not created yet, it is created with DEF_PROP_PATH.
     */
    public static PropertyMng getInstance() throws FileNotFoundException {
        if (sPropertyMng != null)
            return sPropertyMng;

        // The default path only applies if no instance exists yet; the first caller's path wins.
        return getInstance(DEF_PROP_PATH);
    }

    /**
     * Get instance of this class.
     *
     * @return Instance of this class.
     */
    public static PropertyMng getInstance(String path){
        // Double-checked creation: the outer test skips the lock once set, and the inner test
        // stops two threads from both creating an instance.
        if (sPropertyMng == null){
            synchronized(PropertyMng.class){
                if (sPropertyMng == null)
                    sPropertyMng = new PropertyMng(path);
            }
        }
        return sPropertyMng;
    }

    /***************************************************************************
     * Load ini file.
     *
     * @param iniFileName Name of ini file (excluding extension .ini)
     */
    public synchronized void load(String iniFileName) throws FileNotFoundException, IOException {
        // Created lazily here as well as in get(), so load() can be called directly.
        if (properties == null)
            properties = new Hashtable();

        // Delete data same with iniFileName.
        properties.remove(iniFileName);

        // The old entry is removed before reading, so if the file is missing or unreadable the
        // name ends up with no entry and the next get() tries again.
        Properties prop = new Properties();
        // For example, a path "C:/x/" and a name "app" give "C:/x/app.ini".
        FileInputStream in = new FileInputStream(sPropPath+iniFileName+PROP_FILE_SUFFIX);
        try {
            prop.load(in);
        } finally {
            // Closed in finally so the file handle is released even when parsing throws.
            in.close();
        }
        properties.put(iniFileName, prop);
    }

    /***************************************************************************
     * Get ini data.
     *
     * @param iniFileName Name of ini file(excluding suffix ".ini").
     * @return Ini data. If it is not loaded yet, the ini file is loaded first.
     */
    public Properties get(String iniFileName) throws FileNotFoundException, IOException {
        if (properties == null){
            properties = new Hashtable();
        }

        // A cached entry is never reloaded here; call load() to pick up changes to the file.
        Object tmp = properties.get(iniFileName);
        if (tmp == null) {
            load(iniFileName);
            tmp = properties.get(iniFileName);
        }
        return (Properties)tmp;
    }


    /***************************************************************************
     * Get ini data(key/value).
     *
     * @param iniFileName Name of ini file(excluding suffix ".ini").
     * @param key Key of ini data.
     * @return If data does not exist, null.
     */
    public String get(String iniFileName, String key) throws FileNotFoundException, IOException {
            // Returns null when the key is absent; a missing file throws instead of returning
            // null.
            return get(iniFileName).getProperty(key);
    }
}
