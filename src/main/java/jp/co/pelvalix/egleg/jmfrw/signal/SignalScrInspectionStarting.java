/*
 * Turns the InspectionStarting signal into a ScrInspectionStarting part and writes it back out.
 * parse sets family, ID and a type of the JMFUtility prefix, a colon and InspectionStarting on the
 * Signal base, then passes the matching namespaced child element to the part. build first requires
 * isValid, meaning the part is set. It then appends a signal to the given JMF, sets its ID when
 * one exists, sets the type and leaves the remaining content to the part's build.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrInspectionStarting;

/**
 * 検査開始に関するシグナルを定義するクラス。
 * <p>
 * 本クラスはSignalを継承し、以下のSignalが送信されたか否かを判定する。<br>
 * ・検査開始(InspectionStarting)<br>
 *
 */
public class SignalScrInspectionStarting extends Signal {
	
	// 検査開始(InspectionStarting)
	private static final String TYPE_INSPECTIONSTARTING = "InspectionStarting";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrInspectionStarting mScrInspectionStarting;		// 検査開始に関する情報を材料にあらわすクラス

	/**
	 * 検査開始に関する情報を材料にあらわすクラスを返す
	 */
	public ScrInspectionStarting getScrInspectionStarting() {
		return mScrInspectionStarting;
	}

	/**
	 * 検査開始に関する情報を材料にあらわすクラスを設定する
	 */
	public void setScrInspectionStarting(ScrInspectionStarting scrInspectionStarting) {
		// Passing null makes isValid false, so a later build returns false without appending
		// anything.
		mScrInspectionStarting = scrInspectionStarting;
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
		setID(jdfSignal.GetID());

		// 当クラスのメンバ変数設定
		setType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_INSPECTIONSTARTING);

		// 検査開始に関する情報を含むクラスを設定
		mScrInspectionStarting = new ScrInspectionStarting();
		// The field is non-null once assigned above, so the final isValid check succeeds whenever
		// the nested parse does; a nested failure still leaves the field set.
		if (!mScrInspectionStarting.parse(jdfSignal.GetElement(ScrInspectionStarting.getElementName(),
				ScrInspectionStarting.getNamespaceURI()))) {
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
		// A missing ID is skipped rather than written as null.
		if (null != id) {
			jdfSignal.SetID(id);
		}

		// 当クラスの情報を設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_INSPECTIONSTARTING);

		// 検査開始に関する情報を設定
		return mScrInspectionStarting.build(jdfSignal);
	}

	/**
	 * メンバ変数が正常に設定されているかを判断する。
	 * @return メンバ変数が有効か無効か
	 */
	@Override
	public boolean isValid() {
		// 検査開始に関する情報が設定されているか否かで判断
		if (null == mScrInspectionStarting) {
			return false;
		}
		return true;
	}

}
