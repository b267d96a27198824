/*
 * Reads and writes a ConnectAsRemoteProcessor command carrying one
 * ScrRemoteProcessorConnectionParams part in the scr namespace. parse fills family, ID and type
 * from a JDFMessage and stores the part only when the child exists and parses. Validity then rests
 * solely on whether a part is held. build appends a command to a JDFJMF and returns whatever the
 * part's own build returns, and makeResponse answers with this command's ID as refID.
 */
package jp.co.pelvalix.egleg.jmfrw.command;

import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrConnectAsRemoteProcessor;

/**
 * Class for ConnectAsRemoteProcessor.
 */
public class CommandScrConnectAsRemoteProcessor extends Command{
	/** ConnectAsRemoteProcessor command strings. */
	private static final String TYPE_SCR_CONNECT_AS_REMOTE_PROCESSOR = "ConnectAsRemoteProcessor";
	
	/** @category SCR_EXTENSION_PROTOCOL
	 * Connection parameters for the Command. */
	private ScrRemoteProcessorConnectionParams mScrRemoteProcessorConnectionParams = null;
	
	/**
	 * Constructor.
	 */
	public CommandScrConnectAsRemoteProcessor(){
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
		// Appending the char ':' to a String gives the same text as the ":" string used in the
		// other commands.
		setType(JMFUtility.getScrNamespacePrefix()+':'+TYPE_SCR_CONNECT_AS_REMOTE_PROCESSOR);
		
		
		// A missing child or a part that fails to parse leaves the field as it was instead of
		// failing here, and the outcome shows up only through isValid; a value set earlier through
		// the setter would survive and make parse return true.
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
		
		cmd.SetType(JMFUtility.getScrNamespacePrefix()+':'+TYPE_SCR_CONNECT_AS_REMOTE_PROCESSOR);
		// The part writes its content into the appended command, and its result becomes the build
		// result; the command stays in jdf even when that result is false.
		return mScrRemoteProcessorConnectionParams.build(cmd);
	}
	
	/**
	 * Is valid.
	 * @return true if valid.
	 */
	@Override
	public boolean isValid(){
		// Uses the getter rather than the field, so a subclass that overrides the getter changes
		// what counts as valid.
		return null != getScrRemoteProcessorConnectionParams();
	}
	
	@Override
	public Response makeResponse(){
		ResponseScrConnectAsRemoteProcessor ret = new ResponseScrConnectAsRemoteProcessor();
		ret.setRefID(getID());
		return ret;
	}

}
