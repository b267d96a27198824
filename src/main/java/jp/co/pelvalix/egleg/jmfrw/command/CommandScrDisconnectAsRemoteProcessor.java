/*
 * Reads and writes a DisconnectAsRemoteProcessor command in the scr namespace whose payload is one
 * ScrRemoteProcessorConnectionParams part. parse copies family, ID and type from a JDFMessage,
 * then keeps the part only if the child element is present and parses successfully. build first
 * checks isValid, appends a command to a JDFJMF, writes ID and type, and delegates the rest to the
 * part. makeResponse returns a response that refers back to this command's ID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrDisconnectAsRemoteProcessor;

/**
 * Class for DisconnectAsRemoteProcessor.
 */
public class CommandScrDisconnectAsRemoteProcessor extends Command{
	/** DisconnectAsRemoteProcessor command strings. */
	private static final String TYPE_DISCONNECT_AS_REMOTE_PROCESSOR = "DisconnectAsRemoteProcessor";
	
	/** @category SCR_EXTENSION_PROTOCOL
	 * Connection parameters for the Command. */
	private ScrRemoteProcessorConnectionParams mScrRemoteProcessorConnectionParams = null;
	
	/**
	 * Constructor.
	 */
	public CommandScrDisconnectAsRemoteProcessor(){
	}
	
	/**
	 * Get connection parameters.
	 * @category SCR_EXTENSION_PROTOCOL
	 * @return connection parameters
	 */
	public ScrRemoteProcessorConnectionParams getScrRemoteProcessorConnectionParams(){
		return mScrRemoteProcessorConnectionParams;
	}
	
	/**
	 * Set connection parameters.
	 * @category SCR_EXTENSION_PROTOCOL
	 * @param ScrRemoteProcessorConnectionParams connection parameters
	 */
	public void setScrRemoteProcessorConnectionParams(ScrRemoteProcessorConnectionParams ScrRemoteProcessorConnectionParams){
		this.mScrRemoteProcessorConnectionParams = ScrRemoteProcessorConnectionParams;
	}
	
	/** 
	 * Parse
	 * @param msg
	 * @return true if parse succeeded.
	 */
	@Override
	public boolean parse(JDFMessage msg){
		JDFCommand cmd = new JDFCommand(msg);
		setFamily(JMFUtility.getFamilyCommand());
		setID(cmd.GetID());
		// The char ':' joined to a String gives the same prefixed type text as the ":" string
		// form.
		setType(JMFUtility.getScrNamespacePrefix()+':'+TYPE_DISCONNECT_AS_REMOTE_PROCESSOR);
		
		
		// An absent child or a failed part parse does not end parse early; the field simply is not
		// replaced, so parse returns false only if no params object was held before, for example
		// one given through the setter.
		if(cmd.HasChildElement(ScrRemoteProcessorConnectionParams.getElementName(),JMFUtility.getScrNamespaceURI())){
			ScrRemoteProcessorConnectionParams params = new ScrRemoteProcessorConnectionParams();
			if(params.parse(cmd.GetChildByTagName(ScrRemoteProcessorConnectionParams.getElementName(),JMFUtility.getScrNamespaceURI())))
				setScrRemoteProcessorConnectionParams(params);
		}
		
		return isValid();
	}
	
	/**
	 * Build
	 * @param jdf
	 * @return true if build succeeded.
	 */
	@Override
	public boolean build(JDFJMF jdf){
		if(!isValid())
			return false;
		
		JDFCommand cmd = jdf.AppendCommand();
		cmd.init();
		String id = getID();
		if(null != id){
			cmd.SetID(id);
		}
		
		cmd.SetType(JMFUtility.getScrNamespacePrefix()+':'+TYPE_DISCONNECT_AS_REMOTE_PROCESSOR);
		// The result of the part's build is returned directly; if it is false, the command
		// appended above remains in jdf.
		return mScrRemoteProcessorConnectionParams.build(cmd);
	}
	
	/**
	 * Is valid.
	 * @return true if valid.
	 */
	@Override
	public boolean isValid(){
		// Reads through the getter, so an override of getScrRemoteProcessorConnectionParams
		// decides validity.
		return null != getScrRemoteProcessorConnectionParams();
	}
	
	@Override
	public Response makeResponse(){
		ResponseScrDisconnectAsRemoteProcessor ret = new ResponseScrDisconnectAsRemoteProcessor();
		ret.setRefID(getID());
		return ret;
	}

}
