/*
 * Defines three priority levels, lowest to highest, with DEFAULT equal to NORMAL.
 */
package jp.co.pelvalix.egleg.capi.priority;

public interface PriorityLevel {
	public static final int NORMAL = 50;
	public static final int HIGH = 70;
	public static final int TOP = 90;
	public static final int DEFAULT = NORMAL; // Default value
}
