/*
 * Represents a Notification element made of Class and Type attributes, one required Error child,
 * and Comment children told apart by a name-key attribute. parse reads the element through
 * JDFNotification and fills the fields in a fixed order. It returns false at the first missing
 * required child or at the first child whose own parse fails. build appends a Notification to a
 * JMF message and writes the children in the same order. The title comment and the Error are
 * required, the detail, description and report comments are optional single values, and the
 * additional and button comments are lists created on the first add.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.resource.JDFNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Notificationのパーツ
 *
 */
public class Notification extends PartElement {
	
	/**
	 *  Notificationのエレメント名を表す定数
	 */
	private static final String ELEMENT_NAME = "Notification";
	
	/**
	 * 属性：Class
	 */
	private static final String ATTRIBUTE_CLASS = "Class";
	
	/**
	 * 属性：Type
	 */
	private static final String ATTRIBUTE_TYPE = "Type";

	/**
	 *  Classアトリビュートの値
	 */
	private String mClass;
	
	/**
	 *  Typeアトリビュートの値
	 */
	private String mType;
	
	/**
	 *  {@link Error}の値
	 */
	private Error mError;
	
	/**
	 *  タイトル{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 */
	private Comment mTitleComment;
	
	/**
	 *  追加情報{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 */
	private List mAdditionalCommentList;
	
	/**
	 *  詳細情報{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 */
	private Comment mDetailComment;
	
	/**
	 *  概要説明{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 */
	private Comment mDescriptionComment;
	
	/**
	 *  詳細説明URL{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 */
	private Comment mReportComment;
	
	/**
	 *  ボタン情報{@link com.heidelberg.JDFLib.resource.JDFComment JDFComment}の値
	 *  表示ボタンの情報
	 */
	private List mButtonCommentList;
	
	
	/**
	 *  Notificationエレメント名を返す。
	 *
	 * @return Notificationエレメント名
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public String getClassValue() {
		return this.mClass;
	}

	
	public void setClassValue(String toClass) {
		this.mClass = toClass;
	}

	
	public String getType() {
		return this.mType;
	}

	
	public void setType(String type) {
		this.mType = type;
	}

	
	public Error getError() {
		return this.mError;
	}

	
	public void setError(Error error) {
		this.mError = error;
	}

	
	public Comment getTitleComment() {
		return this.mTitleComment;
	}

	
	public void setTitleComment(Comment titleComment) {
		this.mTitleComment = titleComment;
	}

	
	public Comment[] getAdditionalComments() {
		// Returns null, not an empty array, when no comment was ever added.
		// getAdditionalCommentsLength returns 0 in that case.
		return (null == this.mAdditionalCommentList)? null:(Comment[]) this.mAdditionalCommentList.toArray(new Comment[0]);
	}
	
	public int getAdditionalCommentsLength() {
		return (null == this.mAdditionalCommentList)? 0:this.mAdditionalCommentList.size();
	}

	
	public void addAdditionalComment(Comment additionalComment) {
		if (null == this.mAdditionalCommentList) {
			// The list is created on the first add, which is why the readers of this field check
			// it for null.
			this.mAdditionalCommentList = new ArrayList();
		}
		this.mAdditionalCommentList.add(additionalComment);
		
	}

	
	public void setDetailComment(Comment detailComment) {
		this.mDetailComment = detailComment;
	}

	
	public Comment getDetailComment() {
		return this.mDetailComment;
	}

	
	public Comment getDescriptionComment() {
		return this.mDescriptionComment;
	}

	
	public void setDescriptionComment(Comment mDescriptionComment) {
		this.mDescriptionComment = mDescriptionComment;
	}

	
	public Comment getReportComment() {
		return this.mReportComment;
	}

	
	public void setReportComment(Comment reportComment) {
		this.mReportComment = reportComment;
	}

	
	public Comment[] getButtonComments() {
		// As with additional comments, a null result means no button comment was ever added.
		return (null == this.mButtonCommentList)? null:(Comment[]) this.mButtonCommentList.toArray(new Comment[0]);
	}

	public int getButtonCommentsLength() {
		return (null == this.mButtonCommentList)? 0:this.mButtonCommentList.size();
	}

	
	public void addButtonComment(Comment buttonComment) {
		if (null == this.mButtonCommentList) {
			this.mButtonCommentList = new ArrayList();
		}
		this.mButtonCommentList.add(buttonComment);
	}

	
	public boolean parse(KElement element) {

		// Wrapping the element in JDFNotification gives access to GetType for the Type value,
		// while the Class attribute is read by name.
		final JDFNotification notificationElement = new JDFNotification(element);
		
		// Classアトリビュートを取得
		this.mClass = notificationElement.GetAttribute(ATTRIBUTE_CLASS);
		
		// Typeアトリビュートを取得
		this.mType = notificationElement.GetType();
		
		// Errorエレメントを取得
		final KElement errorElement = notificationElement.GetElement(Error.getElementName());
		// A missing Error child fails the parse, with mClass and mType already set at this point.
		if (null == errorElement) {
			return false;
		}
		this.mError = new Error();
		if (!this.mError.parse(errorElement)) {
			return false;
		}
		
		// タイトルを取得
		final KElement titleElement = notificationElement.GetChildWithAttribute(
		                Comment.getElementName(),
						Comment.getNameKey(),
						"",
						Comment.getNameValueTitle()
		                );
		// The title is found as a Comment child whose name-key attribute has the title value.
		// Without it parse fails, which makes the title required, like the Error.
		if (null == titleElement) {
			return false;
		}
		this.mTitleComment = new Comment();
		if (!this.mTitleComment.parse(titleElement)) {
			return false;
		}
		
		// 追加情報を取得
		final vElement additionalCommentElements = notificationElement.GetChildrenWithAttribute(
				Comment.getElementName(),
				Comment.getNameKey(),
				"",
				Comment.getNameValueAdditional()
				);
		// A null result counts as zero matches. Each match is wrapped in a KElement and parsed,
		// and one bad comment aborts the parse after the earlier ones have already been added.
		int additionalCommentCount = (null == additionalCommentElements)? 0:additionalCommentElements.size();
		for (int i = 0; i < additionalCommentCount; i++) {
			final Comment additionalComment = new Comment();
			if (!additionalComment.parse(new KElement(additionalCommentElements.Item(i)))) {
				return false;
			}
			// addAdditionalComment appends to any existing list, so parsing into the same object
			// twice doubles the entries.
			this.addAdditionalComment(additionalComment);
		}
		
		// 詳細情報を取得
		final KElement detailElement = notificationElement.GetChildWithAttribute(
				Comment.getElementName(),
				Comment.getNameKey(),
				"",
				Comment.getNameValueDetail()
		);
		// Detail, description and report are optional, and an absent one leaves its field
		// unchanged. A present one that fails to parse still fails the whole parse.
		if (null != detailElement) {
			this.mDetailComment = new Comment();
			if (!this.mDetailComment.parse(detailElement)) {
				return false;
			}
		}
		
		// 概要説明を取得
		final KElement descriptionElement = notificationElement.GetChildWithAttribute(
				Comment.getElementName(),
				Comment.getNameKey(),
				"",
				Comment.getNameValueDescription()
				);
		if (null != descriptionElement) {
			this.mDescriptionComment = new Comment();
			if (!this.mDescriptionComment.parse(descriptionElement)) {
				return false;
			}
		}
		
		// 詳細説明URLを取得
		final KElement reportElement = notificationElement.GetChildWithAttribute(
				Comment.getElementName(),
				Comment.getNameKey(),
				"",
				Comment.getNameValueReport()
				);
		if (null != reportElement) {
			this.mReportComment = new Comment();
			if (!this.mReportComment.parse(reportElement)) {
				return false;
			}
		}
		
		// 表示ボタン情報を取得
		final vElement buttonCommentElements = notificationElement.GetChildrenWithAttribute(
				Comment.getElementName(),
				Comment.getNameKey(),
				"",
				Comment.getNameValueButton()
				);
		int buttonCommentCount = (null == buttonCommentElements)? 0:buttonCommentElements.size();
		for (int i = 0; i < buttonCommentCount; i++) {
			final Comment buttonComment = new Comment();
			if (!buttonComment.parse(new KElement(buttonCommentElements.Item(i)))) {
				return false;
			}
			this.addButtonComment(buttonComment);
		}

		// Reached only when every present child parsed. The result then depends on Class and Type
		// being non-null.
		return this.isValid();
	}

	
	public boolean build(KElement messageElement) {
		
		// Checking first means build never dereferences a null mError or mTitleComment.
		if (!this.isValid()) {
			return false;
		}
		
		// The given element is wrapped as a JDFMessage, and the new Notification is appended to it
		// as a child.
		final JDFMessage jdfMessage = new JDFMessage(messageElement);
		final KElement notification = jdfMessage.AppendElement(ELEMENT_NAME);
		
		// Classアトリビュート
		notification.AppendAttribute(ATTRIBUTE_CLASS, this.mClass);
		
		// Typeアトリビュート
		notification.AppendAttribute(ATTRIBUTE_TYPE, this.mType);
		
		// Errorエレメント追加
		if (!this.mError.build(notification)) {
			// When any child fails, the method returns false and leaves the Notification element
			// and the children already appended in place.
			return false;
		}
		
		// タイトル追加
		if (!this.mTitleComment.build(notification)) {
			return false;
		}
		
		// 追加情報を追加
		for (int i = 0, length = this.getAdditionalCommentsLength(); i < length; i++) {
			// The loop bound comes from getAdditionalCommentsLength, which is 0 for a null list,
			// so get is never called on a null list.
			if (!((Comment)this.mAdditionalCommentList.get(i)).build(notification)) {
				return false;
			}
		}
		
		// 詳細情報を追加
		if (null != this.mDetailComment) {
			if (!this.mDetailComment.build(notification)) {
				return false;
			}
		}
		
		// 概要説明を追加
		if (null != this.mDescriptionComment) {
			if (!this.mDescriptionComment.build(notification)) {
				return false;
			}
		}
		
		// 詳細説明URLを追加
		if (null != this.mReportComment) {
			if (!this.mReportComment.build(notification)) {
				return false;
			}
		}
		
		// 表示ボタン情報
		for (int i = 0, length = this.getButtonCommentsLength(); i < length; i++) {
			// Button comments are appended last, after the optional single comments, mirroring the
			// order in which parse reads them.
			if (!((Comment)this.mButtonCommentList.get(i)).build(notification)) {
				return false;
			}
		}
		
		return true;
	}

	
	public boolean isValid() {
		// The optional comments and both lists play no part in validity.
		return ((null != this.mClass) 
				&& (null != this.mType)
				&& (null != this.mError) 
				&& (null != this.mTitleComment) 
				);
    }

}
