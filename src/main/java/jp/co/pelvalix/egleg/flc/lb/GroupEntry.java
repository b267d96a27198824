/*
 * Holds a group's ID, descriptive name and member list.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.List;

/**
 * ロードバランシング情報のGroupElementに対応するクラスです。<br>
 */
public class GroupEntry {

	/** ID属性 */
	private String mID;
	/** DescriptiveName属性 */
	private String mDescriptiveName;

	private List<Member> mLstMember;

	public void setID(String id) {
		mID = id;
	}

	public String getID() {
		return mID;
	}

	public void setDescriptiveName(String name) {
		mDescriptiveName = name;
	}

	public String getDescriptiveName() {
		return mDescriptiveName;
	}

	public void setListMember(List<Member> list) {
		mLstMember = list;
	}

	/**
	 * Creates the list on the first add, so getListMember returns null until a member is added or
	 * a list is set; setListMember replaces the list outright.
	 */
	public void addMember(Member member) {
		if (mLstMember == null) {
			mLstMember = new ArrayList<Member>();
		}
		mLstMember.add(member);
	}

	public List<Member> getListMember() {
		return mLstMember;
	}

}
