/*
 * Status strings that ResourcePool passes to a resource's updateResourceStatus.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public interface ResourceStatus {
	public String AVAILABLE = "Available";

	public String UNAVAILABLE = "UnAvailable";
	
}
