/*
 * Reads and writes the HfUploadRequested signal and carries its payload in a ScrHfUploadParams
 * part. parse fills the Signal base with family, ID and a type made of the JMFUtility prefix, a
 * colon and the name, then hands the namespaced child element to the part. build checks isValid,
 * appends a fresh signal to the JMF, copies ID and type onto it and asks the part to write its
 * content. isValid only tests that the part reference exists, so build writes whatever part parse
 * or the setter stored.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrHfUploadParams;

/**
 * HFアップロード要求に関するシグナルを定義するクラス。
 * <p>
 * 本クラスはSignalを継承し、以下のSignalが送信されたか否かを判定する。<br>
 * ・HFアップロード要求(HfUploadRequested)<br>
 *
 */
public class SignalScrHfUploadRequested extends Signal {
	
	// HFアップロード要求(HfUploadRequested)
	private static final String TYPE_HFUPLOADREQUESTED = "HfUploadRequested";

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrHfUploadParams	mScrHfUploadParams;		// HFアップロードに関する情報を材料にあらわすクラス

	/**
	 * HFアップロードに関する情報を材料にあらわすクラスを返す。
	 */
	public ScrHfUploadParams getScrHfUploadParams() {
		return mScrHfUploadParams;
	}

	/**
	 * HFアップロードに関する情報を材料にあらわすクラスを設定する。
	 */
	public void setScrHfUploadParams(ScrHfUploadParams scrHfUploadParams) {
		mScrHfUploadParams = scrHfUploadParams;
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
				TYPE_HFUPLOADREQUESTED);

		// HFアップロード要求に関する情報を含むクラスを設定
		mScrHfUploadParams = new ScrHfUploadParams();
		// Whatever GetElement returns for the part's name and namespace goes straight to the
		// part's parse, which decides how an absent element is treated.
		if (!mScrHfUploadParams.parse(jdfSignal.GetElement(ScrHfUploadParams.getElementName(),
				ScrHfUploadParams.getNamespaceURI()))) {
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
		// The signal is appended before the part writes into it, so if the part's build returns
		// false the new signal remains in jdfJmf.
		jdfSignal.init();
		String id = getID();
		if (null != id) {
			jdfSignal.SetID(id);
		}

		// 当クラスの情報を設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" +
				TYPE_HFUPLOADREQUESTED);

		// HFアップロードをさせるための情報を設定
		return mScrHfUploadParams.build(jdfSignal);
	}

	/**
	 * メンバ変数が正常に設定されているかを判断する。
	 * @return メンバ変数が有効か無効か
	 */
	@Override
	public boolean isValid() {
		// HFアップロードをさせるための情報が設定されているか否かで判断
		if (null == mScrHfUploadParams) {
			return false;
		}
		return true;
	}
}
