/*
 * Holds the Name attribute and the text of a Comment element. parse reads both from an element,
 * and build treats the target as a notification and appends a Comment child with that name and
 * text. The static getters give callers the attribute key and the name values Title, Additional,
 * Description, Detail, Report and Button, but isValid only checks that a name is set.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.JDFComment;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.resource.JDFNotification;

public class Comment extends PartElement {
	private static final String ELEMENT_NAME = "Comment";
	private static final String ATTRIBUTE_NAME = "Name";
	private static final String NAME_TITLE = "Title";
	private static final String NAME_ADDITIONAL = "Additional";
	private static final String NAME_DESCRIPTION = "Description";
	private static final String NAME_DETAIL = "Detail";
	private static final String NAME_REPORT = "Report";
	private static final String NAME_BUTTON = "Button";

	private String mName;
	private String mText;

	public static String getElementName() {
		return ELEMENT_NAME;
	}

	public static String getNameKey() {
		return ATTRIBUTE_NAME;
	}

	public static String getNameValueTitle() {
		return NAME_TITLE;
	}

	public static String getNameValueAdditional() {
		return NAME_ADDITIONAL;
	}

	public static String getNameValueDetail() {
		return NAME_DETAIL;
	}

	public static String getNameValueDescription() {
		return NAME_DESCRIPTION;
	}

	public static String getNameValueReport() {
		return NAME_REPORT;
	}

	public static String getNameValueButton() {
		return NAME_BUTTON;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getText() {
		return mText;
	}

	public void setText(String text) {
		mText = text;
	}

	@Override
	public boolean parse(KElement src) {
		JDFComment comment = new JDFComment(src);

		//Name属性
		mName = comment.GetAttribute(ATTRIBUTE_NAME);

		//Commentノードのテキストを取得
		mText = comment.GetText();

		// Text is not required, so a comment with no text still parses as valid when Name is
		// present.
		return isValid();
	}

	@Override
	public boolean build(KElement target) {
		if (!isValid())
			return false;

		//NotificationのKElementを取得
		JDFNotification notification = new JDFNotification(target);

		//CommentノードをNotificationの子ノードとする
		KElement comment = notification.AppendElement(ELEMENT_NAME);
		JDFComment jdfComment = new JDFComment(comment);
		jdfComment.init();

		//Name属性の設定
		jdfComment.AppendAttribute(ATTRIBUTE_NAME, mName);

		//Commentノードのテキスト設定
		jdfComment.AppendText(mText);
		return true;
	}

	@Override
	public boolean isValid() {
		// Name属性が設定されていること
		if (null == mName)
			return false;
		// Any non-null name passes, including one outside the listed values.
		return true;
	}
}
