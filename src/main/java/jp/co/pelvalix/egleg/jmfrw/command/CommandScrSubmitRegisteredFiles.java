/*
 * Converts between a JMF command element and this object, which holds one registered-files entry
 * part. parse wraps the incoming message, records the command family, ID and prefixed type, then
 * parses the namespaced entry child into a fresh entry object. build first checks isValid, then
 * appends a command to the given JMF, writes the ID if one is set, writes the same prefixed type,
 * and lets the entry write itself as a child. The entry field is the shared state: parse replaces
 * it and build requires it to be non-null. makeResponse yields a response whose RefID echoes this
 * command's ID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrSubmitRegisteredFilesEntry;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSubmitRegisteredFiles;

/** SubmitRegisteredFiles command class.
 */
public class CommandScrSubmitRegisteredFiles extends Command {
	/** Command type ScrSubmitRegisteredFiles */
	private final static String TYPE_SUBMITREGISTEREDFILES = "SubmitRegisteredFiles";
	/** ScrSubmitRegisteredFilesEntry ResourceElement. */
	private ScrSubmitRegisteredFilesEntry mScrSubmitRegisteredFilesEntry;
	
	/**
	 * ScrSubmitRegisteredFilesEntryメンバを取得するgetter。
	 * @return mScrSubmitRegisteredFilesEntry SubmitRegisteredFilesで使われるEntryリソース。
	 */
	public ScrSubmitRegisteredFilesEntry getScrSubmitRegisteredFilesEntry() {
		return mScrSubmitRegisteredFilesEntry;
	}
	
	/**
	 * ScrSubmitRegisteredFilesEntryメンバをセットするsetter。
	 * @param mScrSubmitRegisteredFilesEntry SubmitRegisteredFilesで使われるEntryリソース。
	 */
	public void setScrSubmitRegisteredFilesEntry(
			ScrSubmitRegisteredFilesEntry mScrSubmitRegisteredFilesEntry) {
		this.mScrSubmitRegisteredFilesEntry = mScrSubmitRegisteredFilesEntry;
	}

	/**
	 * JDFMessageをCommandScrSubmitRegisteredFilesクラスにパースする。
	 * CommandScrSubmitRegisteredFilesにCommand、ScrSubmitRegisteredFilesEntryの情報が保持される。
	 *
	 * @param m 変換元のJDFMessageクラス
	 * @return 変換に成功したらtrueが返る。
	 */
	@Override
	public boolean parse(JDFMessage m) {
		JDFCommand c = new JDFCommand(m);

		setFamily(JMFUtility.getFamilyCommand());
		setID(c.GetID());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMITREGISTEREDFILES);
			
		// load child element
		mScrSubmitRegisteredFilesEntry = new ScrSubmitRegisteredFilesEntry();
		// The child is looked up by element name and namespace URI together, not by name alone.
		if (!mScrSubmitRegisteredFilesEntry.parse(c.GetElement(ScrSubmitRegisteredFilesEntry.getElementName(), ScrSubmitRegisteredFilesEntry.getNamespaceURI()))) {
			return false;
		} else {
			// The field was assigned just above, so this isValid check passes whenever the child
			// parse succeeded.
			return isValid();
		}
	}
	
	/**
	 * コマンドを持つJDFJMFクラスを指定する
	 * @param m コマンドを追加するJDFJMF
	 * @return 変換に成功したらtrue、失敗したらfalseを返す。
	 * 
	 */
	@Override
	public boolean build(JDFJMF m) {
		// Checking before AppendCommand means an invalid command adds nothing to the JMF.
		if (!isValid()) {
			return false;
		}

		// set base template
		JDFCommand c = m.AppendCommand();
		c.init();
		String id = getID();
		// With a null ID the ID attribute is left unset.
		if (null != id) {
			c.SetID(id);
		}
		c.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SUBMITREGISTEREDFILES);
		
		// append child element
		if (!mScrSubmitRegisteredFilesEntry.build(c)) {
			// On this path the command element has already been appended to the JMF when false is
			// returned.
			return false;
		}
		return true;
	}
	
	/**
	 * コマンドの必須項目の設定チェック。
	 * @return 正常に設定されていればtrue、そうでない場合はfalseを返す。
	 */
	@Override
	public boolean isValid() {
		return null != mScrSubmitRegisteredFilesEntry;
	}
	
	/**
	 * コマンドに対するレスポンスを生成する。
	 * @return ResponseのサブクラスResponseScrSubmitRegisteredFilesを返す。
	 */
	@Override
	public Response makeResponse() {
		ResponseScrSubmitRegisteredFiles response = new ResponseScrSubmitRegisteredFiles();
		// RefID is null if no ID was set or parsed.
		response.setRefID(getID());
		return response;
		
	}
}
