/*
 * Supplies page inspection status strings and picks the most significant one from a
 * space-separated list; null stands for unconfirmed.
 */
package jp.co.pelvalix.egleg.capi.procjob;

import java.util.StringTokenizer;

public class PageInspectionStatus {

	// Task uses PageInspection Value
	public static final String getFirstProofStatus() {
		return "FirstProof";
	}

	public static final String getSameStatus() {
		return "Same";
	}

	public static final String getDifferentStatus() {
		return "Different";
	}

	public static final String getUnconfirmedStatus() {
		return null;
	}

	/**
	 * Lower means more significant: Different 1, FirstProof 2, Same 3, and null or unknown text 4.
	 */
	public static final int getStatusPriority(String inStatus) {
		if (inStatus == null) {
			return 4;
		}
		if (inStatus.equals(getDifferentStatus())) {
			return 1;
		} else if (inStatus.equals(getFirstProofStatus())) {
			return 2;
		} else if (inStatus.equals(getSameStatus())) {
			return 3;
		} else {
			return 4;
		}
	}

	public static final String getStatusHighPriority(String inStatusSet) {
		String highStatus = null;
		if (inStatusSet == null) {
			return null;
		}
		StringTokenizer tokenizer = new StringTokenizer(inStatusSet.trim(), " ");
		while (tokenizer.hasMoreTokens()) {
			String temp = tokenizer.nextToken();
			// Only a strictly lower rank replaces the pick, so unknown tokens are never chosen;
			// "Same Different" gives Different, and a blank string gives null.
			if (getStatusPriority(temp) < getStatusPriority(highStatus)) {
				highStatus = temp;
			}
		}
		return highStatus;
	}
}
