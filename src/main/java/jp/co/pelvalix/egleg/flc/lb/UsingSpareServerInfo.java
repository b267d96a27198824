package jp.co.pelvalix.egleg.flc.lb;

/**
 * Immutable record of which host and IP address serve as the spare for a main server device.
 */
public class UsingSpareServerInfo {

    /**
     * MainServerDeviceID
     */
    private String mMainServerDeviceID;

    /**
     * Host
     */
    private String mHost;

    /**
     * IPAddress
     */
    private String mIPAddress;

    /**
     * Constructor
     * 
     * @param inMainServerDeviceID MainServerDeviceID
     * @param inHost Host
     * @param inIPAddress IPAddress
     */
    public UsingSpareServerInfo(String inMainServerDeviceID, String inHost,
            String inIPAddress) {

        this.mMainServerDeviceID = inMainServerDeviceID;
        this.mHost = inHost;
        this.mIPAddress = inIPAddress;
    }

    /**
     * Get MainServerDeviceID
     * 
     * @return MainServerDeviceID
     */
    public String getMainServerDeviceID() {
        return this.mMainServerDeviceID;
    }

    /**
     * Get Host
     * 
     * @return Host
     */
    public String getHost() {
        return this.mHost;
    }

    /**
     * Get IPAddress
     * 
     * @return IPAddress
     */
    public String getIPAddress() {
        return this.mIPAddress;
    }

}
