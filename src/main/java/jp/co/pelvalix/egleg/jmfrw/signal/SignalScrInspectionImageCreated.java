/*
 * Maps the InspectionImageCreated signal onto a ScrInspectionImageCreated part and back. parse
 * handles incoming messages: it records family, ID and the prefixed type in the Signal base, then
 * lets the part read its own namespaced child element. build handles outgoing messages: it writes
 * nothing unless isValid sees a part, then appends a signal, sets ID and type, and returns the
 * part's own build result. A part must be set, by parse or by the setter, before build can
 * succeed.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrInspectionImageCreated;

/**
 * 検査画像作成完了に関するシグナルを定義するクラス。
 * <p>
 * 本クラスはSignalを継承し、以下のSignalが送信されたか否かを判定する。<br>
 * ・検査画像作成完了(InspectionImageCreated)<br>
 *
 */
public class SignalScrInspectionImageCreated extends Signal {
	
	// 検査画像作成完了(InspectionImageCreated)
	private static final String TYPE_INSPECTIONIMAGECREATED = "InspectionImageCreated";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrInspectionImageCreated mScrInspectionImageCreated;		// 検査画像作成完了に関する情報を材料にあらわすクラス

	/**
	 * 検査画像作成完了に関する情報を材料にあらわすクラスを返す
	 */
	public ScrInspectionImageCreated getScrInspectionImageCreated() {
		return mScrInspectionImageCreated;
	}

	/**
	 * 検査画像作成完了に関する情報を材料にあらわすクラスを設定する
	 */
	public void setScrInspectionImageCreated(
			ScrInspectionImageCreated scrInspectionImageCreated) {
		mScrInspectionImageCreated = scrInspectionImageCreated;
	}


	//---------------------------------------------------------------------
	// abstract method implementation
	//---------------------------------------------------------------------
	/**
	 * JMFメッセージからの読み取りを行う。
	 * <p>
	 * jdfJMFから情報を取得し、メンバ変数の設定を行う。
	 * @param jdfMessage　解析するメッセージ
	 * @return parseに成功したか失敗したか
	 * @see JDFMessage
	 */
	@Override
	public boolean parse(JDFMessage jdfMessage) {
		JDFSignal jdfSignal = new JDFSignal(jdfMessage);

		// 親クラスのメンバ変数設定
		setFamily(JMFUtility.getFamilySignal());
		// The ID is stored exactly as read; build writes it back only when it is non-null.
		setID(jdfSignal.GetID());

		// 当クラスのメンバ変数設定
		setType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_INSPECTIONIMAGECREATED);

		// 検査画像作成完了に関する情報を含むクラスを設定
		mScrInspectionImageCreated = new ScrInspectionImageCreated();
		// A failed nested parse returns false, yet the field already points at the new part, so
		// isValid afterwards is true; callers must rely on this return value.
		if (!mScrInspectionImageCreated.parse(jdfSignal.GetElement(ScrInspectionImageCreated.getElementName(),
				ScrInspectionImageCreated.getNamespaceURI()))) {
			return false;
		}

		// メンバ変数の有効性を判断して返す。
		return isValid();
	}

	/**
	 * JMFメッセージへの書き込みを行う。
	 * <p>
	 * jdfJMFにメンバ変数の設定を行う。
	 * @param jdfJmf　情報を組み込むJMFメッセージ
	 * @return buildに成功したか失敗したか
	 * @see JDFJMF
	 */
	@Override
	public boolean build(JDFJMF jdfJmf) {
		// メンバ変数の有効性を判断
		if (!isValid()) {
			return false;
		}

		// 親クラスの情報を設定
		JDFSignal jdfSignal = jdfJmf.AppendSignal();
		jdfSignal.init();
		String id = getID();
		if (null != id) {
			jdfSignal.SetID(id);
		}

		// 当クラスの情報を設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_INSPECTIONIMAGECREATED);

		// 検査画像作成完了に関する情報を設定
		return mScrInspectionImageCreated.build(jdfSignal);
	}

	/**
	 * メンバ変数が正常に設定されているかを判断する。
	 * @return メンバ変数が有効か無効か
	 */
	@Override
	public boolean isValid() {
		// 検査画像作成完了に関する情報が設定されているか否かで判断
		if (null == mScrInspectionImageCreated) {
			// Only the reference is tested, not the part's content.
			return false;
		}
		return true;
	}

}
