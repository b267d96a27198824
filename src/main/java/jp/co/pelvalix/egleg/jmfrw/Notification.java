/*
 * Holds the contents of a JMF Notification element: its Class, Type, an optional error ID, and
 * named comments. setToJDFSignal writes these as a Notification child of a signal, and
 * setByJDFSignal reads one back. Comments are told apart by their Name attribute. Title,
 * Additional, Description and Report map to their own fields, and any other name goes to the
 * single mName/mComment pair. Additional comments build up in a list, so reading twice into one
 * object adds to it.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.JDFComment;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.resource.JDFError;
import com.heidelberg.JDFLib.resource.JDFNotification;

import java.util.ArrayList;

public class Notification {
	/**
	 * TYPE_ERROR is both the default notification type and the name of the child element that
	 * carries the error ID.
	 */
	private static final String TYPE_ERROR = "Error";
	private static final String NAME_TITLE = "Title";
	private static final String NAME_ADDITIONAL = "Additional";
	private static final String NAME_DESCRIPTION = "Description";
	private static final String NAME_REPORT = "Report";

	private String mClass;
	private String mType;
	private String mErrorID;
	private String mTitleComment;
	/**
	 * Starts empty rather than null, so getAdditionalComment returns a zero-length array when
	 * nothing was added.
	 */
	private ArrayList mAdditionalComment = new ArrayList();
	private String mDescriptionComment;
	private String mReportComment;
	private String mComment;
	private String mName;
	
	public Notification() {
		super();
		// With the type defaulted, only the class has to be set to pass isSetRequiredProperties.
		mType = TYPE_ERROR;
	}

	public String getClassValue() {
		return mClass;
	}

	public void setClassValue(String classValue) {
		this.mClass = classValue;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public String getErrorID() {
		return mErrorID;
	}

	public void setErrorID(String errorID) {
		this.mErrorID = errorID;
	}

	public String getTitleComment() {
		return mTitleComment;
	}

	public void setTitleComment(String titleComment) {
		this.mTitleComment = titleComment;
	}

	public String[] getAdditionalComment() {
		String[] additionalComments = new String[mAdditionalComment.size()];
		mAdditionalComment.toArray(additionalComments);
		return additionalComments;
	}

	public void addAdditionalComment(String additionalComment) {
		mAdditionalComment.add(additionalComment);
	}

	public String getDescriptionComment() {
		return mDescriptionComment;
	}

	public void setDescriptionComment(String descriptionComment) {
		this.mDescriptionComment = descriptionComment;
	}

	public String getReportComment() {
		return mReportComment;
	}

	public void setReportComment(String reportComment) {
		this.mReportComment = reportComment;
	}

	public String getComment() {
		return mComment;
	}

	public void setComment(String comment) {
		this.mComment = comment;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public boolean isSetRequiredProperties() {
		if (null == mClass) {
			return false;
		}
		if (null == mType) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false without touching the signal unless Class and Type are set. It appends an Error
	 * child only for a non-empty error ID. Comments are written in the order Title, each
	 * Additional, Description, Report, then the free comment.
	 */
	public boolean setToJDFSignal(JDFSignal inSignal) {
		if (! isSetRequiredProperties()) {
			return false;
		}
		KElement tElement = inSignal.AppendElement("Notification");
		JDFNotification tNotification = new JDFNotification(tElement);
		tNotification.SetAttribute("Class", mClass);
		tNotification.SetType(mType);
		if ((null != mErrorID) && (! "".equals(mErrorID))) {
			KElement tError = tNotification.AppendElement(TYPE_ERROR);
			JDFError tJDFError = new JDFError(tError);
			tJDFError.SetErrorID(mErrorID);
		}
		setCommentElement(tNotification, NAME_TITLE, mTitleComment);
		for (int i = 0; i < mAdditionalComment.size(); i++) {
			setCommentElement(tNotification, NAME_ADDITIONAL, (String)mAdditionalComment.get(i));
		}
		setCommentElement(tNotification, NAME_DESCRIPTION, mDescriptionComment);
		setCommentElement(tNotification, NAME_REPORT, mReportComment);
		// The free comment is written under mName. If that name is Title, Additional, Description
		// or Report, reading it back puts the text in that field instead of mComment.
		if (null != mComment) {
			setCommentElement(tNotification, mName, mComment);
		}
		return true;
	}

	/**
	 * Reads the first Notification child; if there is none, every field keeps its current value.
	 */
	public void setByJDFSignal(JDFSignal inSignal) {
		KElement tElement = inSignal.GetElement("Notification");
		if (null == tElement) {
			return;
		}
		JDFNotification tNotification = new JDFNotification(tElement);
		mClass = tNotification.GetAttribute("Class");
		mType = tNotification.GetType();
		KElement tError = tNotification.GetElement(TYPE_ERROR);
		if (null != tError) {
			JDFError tJDFError = new JDFError(tError);
			mErrorID = tJDFError.GetErrorID();
		}
		getCommentElement(tNotification);
	}

	/**
	 * A null text writes no Comment at all, and a null name leaves out the Name attribute.
	 */
	private void setCommentElement(JDFNotification inNotification, String inName, String inText) {
		if (null != inText) {
			JDFComment tComment = inNotification.AppendComment();
			if (null != inName) {
				tComment.AppendAttribute("Name", inName);
			}
			tComment.AppendText(inText);
		}
	}

	/**
	 * Goes through the Comment children by index in the JDF 1.1 schema namespace and sorts them by
	 * Name. For example, comments named Title, Additional, Additional and Note set the title, add
	 * two entries to the list, and set mName to Note. A later Title or unrecognised comment
	 * replaces the earlier one.
	 */
	private void getCommentElement(JDFNotification inNotification) {
		int tNumComments = inNotification.NumComments();
		for (int i = 0; i < tNumComments; i++) {
			JDFComment tComment = new JDFComment(inNotification.GetElement("Comment", "http://www.CIP4.org/JDFSchema_1_1", i));
			String tName = tComment.GetAttribute("Name");
			String tText = tComment.GetText();
			if (NAME_TITLE.equals(tName)) {
				mTitleComment = tText;
			} else if (NAME_ADDITIONAL.equals(tName)) {
				mAdditionalComment.add(tText);
			} else if (NAME_DESCRIPTION.equals(tName)) {
				mDescriptionComment = tText;
			} else if (NAME_REPORT.equals(tName)) {
				mReportComment = tText;
			} else {
				mName = tName;
				mComment = tText;
			}
		}
	}
}
