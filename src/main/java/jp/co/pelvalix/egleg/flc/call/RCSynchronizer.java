/*
 * Keeps job-management configuration files on this host in step with a distribution source. A GET
 * servlet registered by setMessageReceiver runs the synchronization when its Command query
 * parameter is CheckRCConfig, and executeSync runs it directly. The synchronization reads the job
 * management config and compares this host's IP with the config's server IP to decide whether this
 * host is the distributor. For each parameter it then copies or downloads the LocationMap, and on
 * hosts that are not the distributor it downloads the user file. Downloads go through _httpGet,
 * which writes the body with __writeBinary or __writeUTF8 depending on the file kind.
 */
package jp.co.pelvalix.egleg.flc.call;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.rlx.jobmngconfig.RlxJobMngConfig;
import jp.co.pelvalix.egleg.rlx.jobmngconfig.RlxParameter;
import jp.co.pelvalix.egleg.stuff.config.SystemMainConfig;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.BadRequestException;
import jp.co.pelvalix.swc.net.http.err.InternalServerErrorException;
import jp.co.pelvalix.swc.net.http.err.NotFoundException;
import jp.co.pelvalix.swc.net.http.servlet.PostServlet;
import jp.co.pelvalix.swc.security.cam.CamException;
import jp.co.pelvalix.swc.security.cam.CommonAccountManager;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 *  設定ファイル同期サーバ
 */
public final class RCSynchronizer extends PostServlet {
	/**
	 * Registers a new instance, not a shared one, as the GET handler at the given path; a
	 * NullPointerException is printed and rethrown to the caller.
	 */
	public static void setMessageReceiver(String strWebDAVPath){
		try{
			HttpServletFacade.addUserServlet(
					CLASS_NAME,
					"get",
					strWebDAVPath,
					FlcConfigMap.getEQPortNo(),
					new RCSynchronizer());
			
		}catch(java.lang.NullPointerException e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
     * 設定ファイルの同期
     *
     */
	public static void executeSync(){
		synchronizeXMLFiles();
	}
	
	

	//***************************************************************
	// コンストラクタ.
	//
	//***************************************************************
	private RCSynchronizer() {

	}

	/**
	 * コマンドの分岐処理
	 */
	/* (非 Javadoc)
	 *
	 * @see jp.co.pelvalix.swc.net.http.servlet.PostServlet#doAction(jp.co.pelvalix.swc.net.http.HttpRequest, jp.co.pelvalix.swc.net.http.HttpResponse)
	 */
	public void doAction(HttpRequest inJmfReq, HttpResponse res)
			throws RequestException {

		try {
			// The command comes from the URL query, not from a request body.
			String command = inJmfReq.getQuery().getProperty("Command");
			if (command == null) {
				String strMessage = "Command is null.";
				LoggerHolder.getLogger().warning(
						new LogMessage(strMessage, "+doAction()", CLASS_NAME));
				// A request without Command is rejected before any synchronization runs.
				throw new NotFoundException(strMessage);
			}
			// Any other command value is accepted without action and still gets the empty reply
			// below.
			if (command.equals(CMD_CHECK_RCCONFIG)) {
				RCSynchronizer.synchronizeXMLFiles();
			}

		} catch (java.lang.NullPointerException e) {
			// A null request is reported as a bad request; any other NullPointerException is
			// printed and rethrown as it is.
			if (inJmfReq == null) {
				String strMessage = "inJmfReq is null.";
				LoggerHolder.getLogger().error(
							new LogMessage(strMessage, "+doAction()", CLASS_NAME));
				throw new BadRequestException(strMessage);
			}
			e.printStackTrace();
			throw e;
		} catch (RequestException e) {
			throw e;
		} catch (Exception e) {
			String strMessage = "Failed: " + e.toString();
			LoggerHolder.getLogger().error(
					new LogMessage(strMessage, "+doAction()", CLASS_NAME));
			// All remaining failures are logged with their text and reported as an internal server
			// error with no detail.
			throw new InternalServerErrorException();
		}

		// On success the reply closes the connection and carries no document.
		res.setKeepAlive(false);
		res.setAttachedDocument((String)null, false);
	}

	/**
	 * 設定ファイルの同期処理
	 */
	private synchronized static void synchronizeXMLFiles(){
		// Because the method is static and synchronized, runs from the servlet and from
		// executeSync cannot overlap.
		LoggerHolder.getLogger().notice(
				new LogMessage("START", "+synchronizeXMLFiles()", CLASS_NAME));

		//jobMngConfigを取得
		File fConfig = new File(SystemMainConfig.getJobMngConfigPath());
		// With no job management config file there is nothing to sync, so the method ends after a
		// notice.
		if (!fConfig.isFile()) {
			LoggerHolder.getLogger().notice(
					new LogMessage("END (JobMngConfig doesn't exist.)", "+synchronizeXMLFiles()", CLASS_NAME));
			return ;
		}
		RlxJobMngConfig cfgInfo = null;
		try {
			cfgInfo = new RlxJobMngConfig(fConfig);
		} catch (Exception e) {
			StringBuffer logStr = new StringBuffer();
			logStr.append("The error occurred in reading of JobMngConfig File.:");
			logStr.append(e.toString());
			LoggerHolder.getLogger().error(
					new LogMessage(logStr.toString(), "+synchronizeXMLFiles()", CLASS_NAME));
			return ;
		}
		
		//同期要ファイルの有無をチェック
		boolean bIsDistributionServer = FlcConfigMap.getIPAdress().equals(cfgInfo.getServerIP());
		RlxParameter param = null;
		String type = null;
		RlxParameter[] paramList = cfgInfo.getParameter();
		for(int cnt=0; cnt<paramList.length; cnt++){
			param = paramList[cnt];
			type = param.getType();
			if(LOCATION_MAP.equals(type)){
				// LocationMapの同期対象の同期ファイル数分ループ
				File[] fLocation = new File[2];
				fLocation[0] = new File( FlcConfigMap.getDAVroot(), LOCATION_MAP_FORJOB );
				fLocation[1] = new File( FlcConfigMap.getSysInfoRoot(), LOCATION_MAP_SYSINFO );
				for(int nCount = 0; nCount < fLocation.length; ++nCount) {
					//配布対象が自分の場合
					if(bIsDistributionServer){
						File fLocationCopyTo = new File(FlcConfigMap.getSystemDir(), LOCATION_MAP_ORIGINAL);
						// The copy source is the original under the system directory, and the
						// destination passed is the target's parent folder; a failed copy is
						// logged and the next target is tried.
						if(!FileUtil.copyFile(fLocationCopyTo, fLocation[nCount].getParentFile())){
							StringBuffer logStr = new StringBuffer();
							logStr.append("File copy Error:[");
							logStr.append(fLocationCopyTo.getAbsolutePath());
							logStr.append("] >> [");
							logStr.append(fLocation[nCount].getAbsolutePath());
							logStr.append("]");
							LoggerHolder.getLogger().error(
									new LogMessage(logStr.toString(), "+synchronizeXMLFiles()", CLASS_NAME));
							continue;
						}
					//配布先が外部の場合
					}else{
						// A host that is not the distributor fetches the parameter's URL once per
						// target, so the same URL is downloaded twice.
						_httpGet(param.getURL(), fLocation[nCount], FILE_UTF_8);
					}
				}
			}else if(USER_INFO_LIST.equals(type) && !bIsDistributionServer){
				//user情報は配布元が自分でない場合のみ同期する
				File fUsersInfo = new File(FlcConfigMap.getSystemDir(), USER_ENC);
				// The user file is fetched only on hosts that are not the distributor, and it is
				// written as raw bytes.
				_httpGet(param.getURL(), fUsersInfo, FILE_BINARY);
				
				//CAMLDAPServerのキャッシュ情報をクリアする。
				try {
					// After the user file is replaced, the account manager's server instance is
					// reset to clear its cached data; a failure here is logged and the loop
					// carries on.
					CommonAccountManager.resetServerInstance();
				} catch (CamException e) {
					StringBuffer logStr = new StringBuffer();
					logStr.append("The error occurred in [CommonAccountManager.resetServerInstance()]:");
					logStr.append(e.toString());
					LoggerHolder.getLogger().error(
							new LogMessage(logStr.toString(), "+synchronizeXMLFiles()", CLASS_NAME));
				}
			}
		}
			
		LoggerHolder.getLogger().notice(
				new LogMessage("END", "+synchronizeXMLFiles()", CLASS_NAME));
		return ;
	}

	/**
	 * ローカルで使用するHttpGet処理
	 * @param strURL  :同期を行うURL
	 * @param fSyncFile :同期を行うファイル
	 * @param iType :ファイル種別(FILE_BINARY / FILE_UTF_8)
	 * @return 成功/失敗
	 */
	private static boolean _httpGet(String strURL, File fSyncFile, byte iType){
		try {
			URL url = new URL(strURL);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();

			conn.setRequestMethod("GET");
			boolean ret = true;
			// getResponseCode sends the request and waits for the status line.
			int h = conn.getResponseCode();

			// Integer division keeps the first digit: 200 and 204 give 2 and pass, while 304 gives
			// 3 and 404 gives 4, both rejected with nothing written.
			if( (h/100) != 2 ){
				String strMessage = "HTTP GET Error.RecponseCode:"+h;
				LoggerHolder.getLogger().error(
						new LogMessage(strMessage, "+_httpGet()", CLASS_NAME));
				return false;
			}

			switch(iType){
			case FILE_BINARY:
				// BufferedInputStreamを作成.
				final int buf = 4096;
				BufferedInputStream is = new BufferedInputStream(conn.getInputStream(), buf);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				BufferedOutputStream bs = new BufferedOutputStream(bos, buf);

				//読み込み処理
				byte[] byBufer = new byte[buf];
				int iByteLen = 0;
				while( (iByteLen = is.read(byBufer)) != -1 ){
					bs.write(byBufer,0, iByteLen);
					// Flushing after each chunk ensures bos holds every byte by the time
					// toByteArray is called.
					bs.flush();
				}
				ret = __writeBinary(fSyncFile, bos.toByteArray());
				is.close();

				break;
			case FILE_UTF_8:
				// UTF-8で読み込み
				final String strEnc = "UTF-8";
				String strLine = null;
				BufferedReader isd=new BufferedReader(new InputStreamReader(conn.getInputStream(), strEnc));
				StringBuffer sb = new StringBuffer();

				// readLine drops line terminators, so the lines are appended back to back with no
				// separators.
				while((strLine=isd.readLine())!=null){
					sb.append(strLine);
				}
				// As in the binary branch, the whole content is read before the file is opened for
				// writing.
				ret = __writeUTF8(fSyncFile, sb.toString());
				isd.close();

				break;
			default:
				break;
			}

			conn.disconnect();
			return ret;
		} catch (MalformedURLException e) {
			// Both failure kinds are logged together with the URL and reported as false.
			String strMessage = "HTTP GET Error:"+strURL+":"+e.toString();
			LoggerHolder.getLogger().error(
					new LogMessage(strMessage, "+_httpGet()", CLASS_NAME));
			return false;
		}catch (IOException e) {
			String strMessage = "HTTP GET Error:"+strURL+":"+e.toString();
			LoggerHolder.getLogger().error(
					new LogMessage(strMessage, "+_httpGet()", CLASS_NAME));
			return false;
		}
	}

	/**
	 * ローカルで使用する書き込み処理（UTF8）
	 * @param fUtf8
	 * @param strContent
	 * @return  true : 成功 false : 失敗
	 *
	 */
	private static boolean __writeUTF8(File fUtf8, String strContent){
		OutputStreamWriter fw= null;
		boolean ret = true;
		try {
			// FileOutputStream replaces any existing content, and the writer encodes as UTF-8 to
			// match the decoding in _httpGet.
			fw = new OutputStreamWriter(new FileOutputStream(fUtf8), "UTF-8");
			fw.write(strContent);
		} catch (IOException e) {
			String strMessage = "File write Error:"+fUtf8.getAbsolutePath()+":"+e.toString();
			LoggerHolder.getLogger().error(
					new LogMessage(strMessage, "+__writeUTF8()", CLASS_NAME));
			ret = false;
		} finally{
			if(fw!=null){
				try {
					// Closing also flushes the characters buffered in the writer; an error while
					// closing is ignored.
					fw.close();
				} catch (IOException e) {
				}
			}
		}
		return ret;
	}

	/**
	 * ローカルで使用するファイル書き込み処理（バイナリ）
	 * @param fFile
	 * @param byContent
	 * @return  true : 成功 false : 失敗
	 *
	 */
	private static boolean __writeBinary(File fFile, byte[] byContent){
		BufferedOutputStream os = null;
		boolean ret =  true;
		try {
			// Writing replaces the previous file content, and flush pushes the buffered bytes out
			// before close.
			os = new BufferedOutputStream(new FileOutputStream(fFile));
			os.write(byContent, 0, byContent.length);
			os.flush();
		} catch (IOException e) {
			String strMessage = "File write Error:"+fFile.getAbsolutePath()+":"+e.toString();
			LoggerHolder.getLogger().error(
					new LogMessage(strMessage, "+__writeBinary()", CLASS_NAME));
			ret =  false;
		} finally{
		  if (os != null) {
		      try {
		        os.close();
		      } catch (Exception e) {
		      }
		  }
		}
		return ret;
	}

	//***************************************************************
	// クラス変数定義.
	//
	//***************************************************************
	/** ロギング用のクラス名 */
	private static final String CLASS_NAME = "RCSynchronizer";

	/** コマンド名 設定配布 */
	private static final String CMD_CHECK_RCCONFIG = "CheckRCConfig";

	/**
	 * Selector values for _httpGet: the binary branch copies bytes as they are, and the UTF-8
	 * branch decodes and re-encodes text.
	 */
	private static final byte		FILE_BINARY = 0;
	private static final byte		FILE_UTF_8 = 1;
	/**
	 * Parameter type that marks the LocationMap entries in the job management config.
	 */
	private static final String		LOCATION_MAP = "LocationMap";
	/**
	 * Path relative to the system directory of the source copied when this host is the
	 * distributor.
	 */
	private static final String		LOCATION_MAP_ORIGINAL = "config/mngconfig/LocationMap.xml";
	private static final String		LOCATION_MAP_FORJOB = "job/data/LocationMap.xml";
	private static final String		LOCATION_MAP_SYSINFO = "/LocationMap.xml";
	/**
	 * Parameter type for the user list, synced only on hosts that are not the distributor.
	 */
	private static final String		USER_INFO_LIST = "NewUserInfoList";
	private static final String		USER_ENC = "config/users.enc";
	
}
