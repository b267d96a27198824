/*
 * Handles the SendResult signal, whose ScrSendResultParams payload is optional on input but
 * required on output. parse records family, ID and the prefixed type, then parses the child
 * element only if it exists in the namespace from JMFUtility, and stores it only when that parse
 * succeeds. isValid then decides the parse result. build applies the same test before appending a
 * signal and letting the params write themselves.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSendResultParams;

public class SignalScrSendResult extends Signal {

	private static final String TYPE_SCR_SEND_RESULT = "SendResult"; 

	//---------------------------------------------------------------------
	// member variable
	//---------------------------------------------------------------------
	private ScrSendResultParams mScrSendResultParams = null;

	public ScrSendResultParams getScrSendResultParams() {
		return mScrSendResultParams;
	}

	/**
	 * The setter's name differs from the getter's, but both use the same field.
	 */
	public void setSendResultParams(ScrSendResultParams scrSendResultParams) {
		this.mScrSendResultParams = scrSendResultParams;
	}

	//---------------------------------------------------------------------
	// abstract method implementation
	//---------------------------------------------------------------------
	/*
	 *	JMFメッセージからの読み取り。
	 *	@param JDFMessage jdfMessage 解析するメッセージ
	 *	@return boolean parse成功or失敗
	 */
	@Override
	public boolean parse(JDFMessage jdfMessage) {
		JDFSignal jdfSignal = new JDFSignal(jdfMessage);

		/* 親クラスのメンバ変数設定 */
		// Family設定
		setFamily( JMFUtility.getFamilySignal() );
		// ID設定
		setID( jdfSignal.GetID() );

		/* 当クラスのメンバ変数設定 */		
		// Type設定
		setType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_SCR_SEND_RESULT);
		
		// ScrSendResultParamsが含まれていた場合は
		if( jdfSignal.HasChildElement( ScrSendResultParams.getElementName(), 
				JMFUtility.getScrNamespaceURI() ) )
		{
			ScrSendResultParams params = new ScrSendResultParams();
			// When the child is absent or its parse fails, the field is left unchanged. On a fresh
			// object parse then returns false through isValid, while a reused object keeps its
			// earlier params and returns true.
			if( params.parse( jdfSignal.GetChildByTagName(
					ScrSendResultParams.getElementName(), JMFUtility.getScrNamespaceURI() ) ) )
			{
				setSendResultParams(params);
			}
		}

		// メンバ変数の有効性を判断して返す。
		return isValid();
	}

	/*
	 *	JMFメッセージへの書き込み
	 */
	@Override
	public boolean build(JDFJMF jdfJmf) {
		// メンバ変数の有効性を判断
		if(!isValid())
			return false;

		/* 親クラスの情報 */
		JDFSignal jdfSignal = jdfJmf.AppendSignal();
		// Signalに設定
		jdfSignal.init();
		// id設定
		String id = getID();
		if(null != id)
			jdfSignal.SetID(id);

		/* 当クラスの情報 */
		// Type設定
		jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ':' + TYPE_SCR_SEND_RESULT);
		// ScrSendResult設定
		return mScrSendResultParams.build(jdfSignal);
	}

	/*
	 *	メンバ変数が、正常に設定されているかを判断
	 */
	@Override
	public boolean isValid() {
		if( null == getScrSendResultParams() )
			return false;
		return true;
	}

}
