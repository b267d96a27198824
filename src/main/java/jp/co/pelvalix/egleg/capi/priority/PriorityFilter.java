/*
 * Maps a priority to a level: up to 50 gives 50, 51 to 70 gives 70, higher gives 90.
 */
package jp.co.pelvalix.egleg.capi.priority;

public class PriorityFilter {

	public static int getRegularizedPriority(int priority) {

		if (priority <= PriorityLevel.NORMAL) {
			priority = PriorityLevel.NORMAL;
		} else if (priority <= PriorityLevel.HIGH) {
			priority = PriorityLevel.HIGH;
		} else {
			priority = PriorityLevel.TOP;
		}

		return priority;
	}

}
