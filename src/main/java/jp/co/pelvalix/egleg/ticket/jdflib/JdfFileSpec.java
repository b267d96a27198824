/*
 * Wraps a JDF FileSpec element and maps each property to an attribute: MimeType, Application,
 * AppOS, URL and ResourceUsage can be read and written, while scr:LastUpdate can only be written
 * here. Reads go through the inherited getAttr and writes through setAttrIfNotNull, so the class
 * holds no state besides the element.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.FileSpec;

/**
 * JdfFileSpecクラス。
 * 
 * 
 */
public class JdfFileSpec extends JdfResource implements FileSpec {

    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfFileSpec(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したFileSpec
     */
    public static FileSpec create() {
        // The element name has no scr: prefix, unlike the other wrappers' elements and unlike the
        // LastUpdate attribute below.
        return new JdfFileSpec((new JDFDoc(0)).CreateElement("FileSpec"));
    }

    /**
     * @see FileSpec#getMimeType()
     */
    public String getMimeType() {
        return getAttr("MimeType");
    }

    /**
     * @see FileSpec#setMimeType(String)
     */
    public void setMimeType(String mimeType) {
        setAttrIfNotNull("MimeType", mimeType);
    }

    /**
     * @see FileSpec#getApplication()
     */
    public String getApplication() {
        return getAttr("Application");
    }

    /**
     * @see FileSpec#setApplication(String)
     */
    public void setApplication(String application) {
        setAttrIfNotNull("Application", application);
    }

    /**
     * @see FileSpec#getAppOS()
     */
    public String getAppOS() {
        return getAttr("AppOS");
    }

    /**
     * @see FileSpec#setAppOS(String)
     */
    public void setAppOS(String appOS) {
        setAttrIfNotNull("AppOS", appOS);
    }

    /**
     * @see FileSpec#getURL()
     */
    public String getURL() {
        return getAttr("URL");
    }

    /**
     * @see FileSpec#setURL(String)
     */
    public void setURL(String url) {
        // The URL is stored as the given text; nothing here parses or checks it.
        setAttrIfNotNull("URL", url);
    }

    /**
     * @see FileSpec#getResourceUsage()
     */
    public String getResourceUsage() {
        return getAttr("ResourceUsage");
    }

    /**
     * @see FileSpec#setResourceUsage(String)
     */
    public void setResourceUsage(String resourceUsage) {
        setAttrIfNotNull("ResourceUsage", resourceUsage);
    }

    /**
     * @see FileSpec#setLastUpdate(String)
     */
    public void setLastUpdate(String lastUpdate) {
        // No getter exists for this attribute in this class, and the text is written without any
        // date-format check.
        setAttrIfNotNull("scr:LastUpdate", lastUpdate);
    }
}
