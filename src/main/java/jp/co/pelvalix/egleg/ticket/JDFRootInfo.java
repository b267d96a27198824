package jp.co.pelvalix.egleg.ticket;

/**
 * JDFRootInfo Class.<br>
 *
 */
public class JDFRootInfo {

    /** ServerRootURL*/
    private String mServerRootURL = null;

    /** AgentName */
    private String mAgentName = null;

    /** AgentVersion ... */
    private String mAgentVersion = null;

    /** Author */
    private String mAuthor = null;

    /**
     * setServerRootURL.<br>
     *
     * @param url URL
     */
    public void setServerRootURL(String url) {
        mServerRootURL = url;
    }

    /**
     * setAgentName.<br>
     *
     * @param name name
     */
    public void setAgentName(String name) {
        mAgentName = name;
    }

    /**
     * setAgentVersion.<br>
     *
     * @param version version
     */
    public void setAgentVersion(String version) {
        mAgentVersion = version;
    }

    /**
     * setAuthor.<br>
     *
     * @param name name
     */
    public void setAuthor(String name) {
        mAuthor = name;
    }

    /**
     * getServerRootURL.<br>
     *
     * @return ServerRootURL
     */
    public String getServerRootURL() {
        // Getters store and return a default instead of null; here the default is the empty
        // string.
        if (mServerRootURL == null) {
            setServerRootURL("");
        }
        return mServerRootURL;
    }

    /**
     * getAgentName.<br>
     *
     * @return AgentName
     */
    public String getAgentName() {
        if (mAgentName == null) {
            // When no agent name has been set, a fixed default name is stored and returned.
            setAgentName("Trueflow 3");
        }
        return mAgentName;
    }

    /**
     * getAgentVersion.<br>
     *
     * @return AgentVersion
     */
    public String getAgentVersion() {
        if (mAgentVersion == null) {
            setAgentVersion("");
        }
        return mAgentVersion;
    }

    /**
     * getAuthor.<br>
     *
     * @return Author
     */
    public String getAuthor() {
        if (mAuthor == null) {
            setAuthor("");
        }
        return mAuthor;
    }
}
