package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate class Creep.
 */
public interface Creep {

    /**
     * Get Initial creep value.
     * @return Initial Creep value
     */
    public Double getInitialCreep();

    /**
     * Set Initial creep value.
     * @param initialCreep Initial Creep value
     */
    public void setInitialCreep(Double initialCreep);

    /**
     * Get total creep value.
     * @return Total Creep value
     */
    public Double getTotalCreep();

    /**
     * Set total creep value.
     * @param totalCreep Total Creep value
     */
    public void setTotalCreep(Double totalCreep);

}
