/*
 * Loads the load-balance XML settings into two arrays of SpareServerEntry: one for spare servers
 * and one for normal servers. Either the lazily created shared instance reads the file under the
 * system directory, or a caller-built instance reads a given file. Both paths go through parse,
 * which runs a SAX parse with LoadBalanceXMLHandler and copies its sorted arrays into the fields.
 * If the file does not exist, nothing is parsed and both arrays stay null.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * 負荷分散設定ファイルクラス
 * @see SpareServerEntry
 */
public class LoadBalanceConfiguration {

	/**
	 * Shared instance, created on the first getInstance call; it stays null while construction
	 * keeps failing.
	 */
	private static LoadBalanceConfiguration mLoadBalanceConfiguration = null;
	private static final String CLASS_NAME = LoadBalanceConfiguration.class.getSimpleName();
	
	/**
	 * LoadBalanceConfigurationオブジェクトを取得する。
	 * @return LoadBalanceConfigurationオブジェクト
	 */
	public static LoadBalanceConfiguration getInstance() {
		// If the constructor throws, the stack trace is printed, the field stays null and null is
		// returned, so the next call tries to read the file again.
		if (mLoadBalanceConfiguration == null){
			try {
				mLoadBalanceConfiguration = new LoadBalanceConfiguration();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mLoadBalanceConfiguration;
	}
	
	/**
	 * Builds the path from the system directory and the load-balance path, so this reads the same
	 * file that LoadBalanceParser reads.
	 */
	private LoadBalanceConfiguration() 
		throws ParserConfigurationException, SAXException, IOException {
		
		String path = FlcConfigMap.getSystemDir()
									 + File.separatorChar
									 + SystemFolderStructure.getLoadBalancePath();
		File file = new File(path);
		
		// A missing file is not an error: the instance is created with both arrays left null.
		if(file.exists()){
			parse(file);
		}
	}
	
	/**
	 * 指定した設定ファイルからLoadBalanceConfigurationオブジェクトを生成する。
	 * @param target 設定ファイル
	 * @throws IOException 
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 */
	public LoadBalanceConfiguration(File target) 
		throws Exception{
		
		// As in the private constructor, a missing target leaves both arrays null.
		if(target.exists()){
			parse(target);
		}
	}
	
	/**
	 * Spare-server entries, sorted by the handler; null until a parse succeeds.
	 */
	private SpareServerEntry[] mSpareServerEntryArray;
	public SpareServerEntry[] getSpareServerEntryArray(){
		return mSpareServerEntryArray;
	}
	
	/**
	 * Normal-server entries, used by isExecutionServer; null until a parse succeeds.
	 */
	private SpareServerEntry[] mServerEntryArray;
	public SpareServerEntry[] getServerEntryArray(){
		return mServerEntryArray;
	}
	
	private void parse(File target) 
		throws ParserConfigurationException, SAXException, IOException {
		
		final String methodName = "read(File)";
		
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 外部エンティティ・外部DTDを読み込まない
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxparser = factory.newSAXParser();

			LoadBalanceXMLHandler handler = new LoadBalanceXMLHandler();
			saxparser.parse(target, handler);
			
			this.mSpareServerEntryArray = handler.getSpareServerEntryArray();
			this.mServerEntryArray = handler.getServerEntryArray();
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("caught ParserConfigurationException", 
					methodName, CLASS_NAME));
			// Each parser failure is logged and then rethrown, so getInstance or the caller of the
			// public constructor still sees it.
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("caught SAXException", 
					methodName, CLASS_NAME));
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(new LogMessage("caught IOException", 
					methodName, CLASS_NAME));
			throw e;
		}
	}
	
	/**
	 * Returns true only when the name exactly equals the Host of a normal-server entry; null
	 * input, a null array or an empty array all give false.
	 */
	public boolean isExecutionServer(String server) {
		boolean result = false;
		
		if (server != null) {
			if((mServerEntryArray != null) && (mServerEntryArray.length > 0)) {
				for (SpareServerEntry e : mServerEntryArray) {
					if (server.equals(e.getHost())) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	
}
