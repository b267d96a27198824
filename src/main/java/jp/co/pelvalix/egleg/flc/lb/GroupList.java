/*
 * Holds the entries of a GroupList element, starting as null.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.List;

/**
 * ロードバランシング情報のGroupListエレメントに対応するクラスです。<br>
 */
public class GroupList {

	private final static String CLASS_NAME = "GroupList";

	private List<GroupEntry> mLstEntry = null;

}
