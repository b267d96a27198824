/*
 * Describes a spare server by host, descriptive name and priority, with an optional license ID and
 * ID, and gives it a sort order. Every constructor rejects a null host or name, which compareTo
 * relies on. The license ID and ID stay null unless a longer constructor or setID supplies them.
 * Sorting puts lower priority numbers first.
 */
package jp.co.pelvalix.egleg.flc.lb;

public class SpareServerEntry implements Comparable<SpareServerEntry> {

    private String mHost;

    private String mDesctiptiveName;

    private int mPriority;

    private String mLicenseID;
    
    private String mID;

    public SpareServerEntry(String inHost, String inDescriptiveName, int inPriority) {

        // Host and descriptive name must be non-null because compareTo compares them.
        if (null == inHost) {
            throw new IllegalArgumentException("inHost is null");
        }

        if (null == inDescriptiveName) {
            throw new IllegalArgumentException("inDescriptiveName is null");
        }
        this.mHost = inHost;
        this.mDesctiptiveName = inDescriptiveName;
        this.mPriority = inPriority;

    }

    /**
     * Same null checks as the three-argument form; the license ID may be null, and the ID stays
     * null until setID is called.
     */
    public SpareServerEntry(String inHost, String inDescriptiveName, int inPriority,
            String inLicenseID) {

        if (null == inHost) {
            throw new IllegalArgumentException("inHost is null");
        }

        if (null == inDescriptiveName) {
            throw new IllegalArgumentException("inDescriptiveName is null");
        }
        this.mHost = inHost;
        this.mDesctiptiveName = inDescriptiveName;
        this.mPriority = inPriority;
        this.mLicenseID = inLicenseID;
    }
    
    /**
     * Only host and descriptive name are checked here, so the license ID and ID may both be null.
     */
    public SpareServerEntry(String inHost, String inDescriptiveName, int inPriority,
            String inLicenseID, String inID) {

        if (null == inHost) {
            throw new IllegalArgumentException("inHost is null");
        }

        if (null == inDescriptiveName) {
            throw new IllegalArgumentException("inDescriptiveName is null");
        }
        this.mHost = inHost;
        this.mDesctiptiveName = inDescriptiveName;
        this.mPriority = inPriority;
        this.mLicenseID = inLicenseID;
        this.mID = inID;
    }

    public String getHost() {
        return this.mHost;
    }

    public String getDescriptiveName() {
        return this.mDesctiptiveName;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public String getLicenseID() {
        return this.mLicenseID;
    }

    public int compareTo(SpareServerEntry inSpareServerEntry) {
        // The priority difference decides first: priorities 1 and 3 give 1 - 3 = -2, so the
        // priority 1 entry sorts before the priority 3 entry.
        int returnValue = this.mPriority
                - inSpareServerEntry.getPriority();

        // With equal priority, entries are ordered by host and then by descriptive name, so
        // only an identical host and name gives 0.
        if (0 == returnValue) {
            returnValue = this.mHost.compareTo(inSpareServerEntry.getHost());
            if (0 == returnValue) {
                returnValue = this.mDesctiptiveName.compareTo(inSpareServerEntry
                        .getDescriptiveName());
            }
        }

        return returnValue;
    }
    
    /**
     * The ID is not part of compareTo, so changing it never alters the sort order.
     */
    public void setID(String inID) {
    	this.mID = inID;
    }
    
    public String getID() {
    	return this.mID;
    }
}
