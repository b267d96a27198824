/*
 * Serves a device status console over HTTP GET. With no deviceID query it builds an HTML page
 * listing every device proxy, sorted by device name, plus a table of device groups, and each row
 * links back to the same path with a deviceID. With deviceID=DeviceAll, or with one specific ID,
 * it returns an XML document instead, built from each proxy's static info, its task XML and its
 * global queue handler XML. All data comes from the DeviceManager passed to the constructor and is
 * read afresh on every request, so each reply shows the manager's current proxies and counts.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.servlet.GetServlet;

public class DeviceInformation extends GetServlet {

	/**
	 * Prepended to every XML reply, including a lookup that matches no device, where it is the
	 * whole body.
	 */
	private static final String DECLARATION_STATEMENT = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>";
	//--------------------------------------------------
	// メンバー変数
	//--------------------------------------------------
	/*
	 * DeviceManager
	 */
	private DeviceManager mDeviceManager;
	
	//--------------------------------------------------
	// 構築
	//--------------------------------------------------
	public DeviceInformation(DeviceManager deviceManager) {

		// Every output path reads proxies or groups from this manager at request time.
		mDeviceManager = deviceManager;	
	}

	//--------------------------------------------------
	// オーバーライド
	//--------------------------------------------------
	/*
	 * [GetServlet] 重要メソッド
	 */
	public void doAction(HttpRequest request, HttpResponse response)
			throws RequestException {

		//----------------------------------------
		// DeviceIDの取得
		//----------------------------------------
		
		String deviceID = request.getQuery().getProperty("deviceID");

		// A missing or empty deviceID selects the HTML console page; any other value selects an
		// XML reply.
		if(deviceID == null || deviceID.length() == 0){
			
			String html = createMainHtml();
			response.setAttachedDocument(html, true);
		}else{
		
			StringBuffer buf = new StringBuffer();
			buf.append(DECLARATION_STATEMENT).append("\n");

			// DeviceAll is checked before any lookup, so a device whose own ID is DeviceAll can't
			// be fetched singly; its info still appears in the DeviceAll output.
			if (deviceID.equals("DeviceAll")) {
				
				buf.append("<Device>");

				// デバイス単体の情報(この部分は一つのデバイスだけでも使うのでメソッド化)
				DeviceProxy[] deviceProxy = 
					mDeviceManager.getAllDeviceProxy();
					
				// Proxies here keep the manager's order; only the HTML list is sorted by name.
				for(int i = 0; i < deviceProxy.length; i++){
					
					buf.append(createDeviceInfo(deviceProxy[i]));
				}
				
				buf.append("</Device>");
			}else{

				DeviceProxy devProxy = getDeviceProxy(deviceID);
				// An unknown ID leaves the buffer holding just the XML declaration, which is still
				// sent as the body.
				if (devProxy != null) {
					buf.append(createDeviceInfo(devProxy));
				}
			}
			response.setAttachedDocument(buf.toString(), true);
		}
	}
	
	/*
	 * [GetServlet] 検証は行わない
	 */
	protected void validate(HttpRequest request, HttpResponse response)
			throws RequestException {
		
		// Every request is accepted as is; doAction handles a missing deviceID itself.
		return;		
	}

	//--------------------------------------------------
	// メソッド
	//--------------------------------------------------
	
	/*
	 * 情報を生成
	 */
	private String createDeviceInfo(DeviceProxy devProxy){
	
	    	// Wraps the proxy's own XML and then its global queue handler's XML in one DeviceInfo
	    	// element; both the single-device and DeviceAll replies use this.
	    	StringBuffer buf = new StringBuffer();
	
	    	buf.append("<DeviceInfo>");
	
	    	buf.append(getDeviceProxyXML(devProxy));
	    	buf.append(devProxy.getGlobalQueueHandler().toXML());
	
	    	buf.append("</DeviceInfo>");
	    	return buf.toString();
	}
		
	/*
	 * DeviceProxyXMLの生成
	 */
	private String getDeviceProxyXML(DeviceProxy devProxy) {

		StringBuffer buf = new StringBuffer();

		StaticDeviceInfo staticDevInfo = devProxy.getStaticDeviceInfo();

		buf.append("<DeviceProxy ");

		buf.append("DeviceID =\"").append(staticDevInfo.getDeviceID()).append("\" ");

		buf.append("DeviceName =\"").append(staticDevInfo.getDeviceName()).append("\" ");

		buf.append("MaxCount =\"");
		// A negative max task count means no limit, so -1 is written as MaxCount="Unlimited" while
		// 5 is written as MaxCount="5".
		if (staticDevInfo.getMaxTaskCount() < 0) {
			buf.append("Unlimited");
		} else {
			buf.append(staticDevInfo.getMaxTaskCount());
		}
		buf.append("\" ");

		buf.append("ExecCount =\"");
		buf.append(devProxy.getExecutingTaskCount()).append("\" ");

		buf.append(">");

		// デバイスに所有されているすべてのProxyTaskをXMLで取得する
		ProxyTask[] proxyTaskList = devProxy.getAllProxyTask();
		// Each task's XML goes on its own line inside the DeviceProxy element; a device with no
		// tasks gives an empty element body.
		for (int i = 0; i < proxyTaskList.length; i++) {
			buf.append(proxyTaskList[i].toXML());
			buf.append("\n");
		}

		buf.append("</DeviceProxy>");
		return buf.toString();
	}
		
	/*
	 * DeviceProxyを取得(XMLから使っている)
	 */
	private DeviceProxy getDeviceProxy(String deviceID){
		
		DeviceProxy devProxy = null;
		
		// Linear scan in manager order that returns the first proxy whose ID equals deviceID
		// exactly; proxies with a null ID are skipped, and null is returned when none match.
		DeviceProxy[] proxy = mDeviceManager.getAllDeviceProxy();
		
		for(int i = 0; i < proxy.length; i++){
			
			StaticDeviceInfo staticDevInfo = proxy[i].getStaticDeviceInfo();
			
			String curDevID = staticDevInfo.getDeviceID();
			
			if(	curDevID != null &&
				curDevID.equals(deviceID))
			{
				devProxy = proxy[i];
				break;
			}
		}
		
		return devProxy;
	}
	
	/*
	 * 全体的なHTMLをHttpResponse用に生成
	 */
	private String createMainHtml(){

		StringBuffer buf = new StringBuffer();

		buf.append("<!DOCTYPE HTML ").append("PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");

		buf.append("<html>");

		//----------------------------------------
		// タイトルの追加
		//----------------------------------------
		
		String title = "Device Information";
		
		buf.append("<head>");
	
		// The page declares EUC-JP as its charset.
		buf.append("<meta http-equiv=\"Content-Type\" content=\"")
			.append("text/html; charset=EUC-JP\">");

		buf.append("<title>").append(title).append("</title>");
		
		buf.append("</head>");

		buf.append("<body>");
		
		//----------------------------------------
		// Deviceのリスト
		//----------------------------------------
		
		buf.append(createDeviceList());
		
		//----------------------------------------
		// Device Group
		//----------------------------------------
		
		DeviceGroup[] deviceGroup = mDeviceManager.getAllDeviceGroup();

		// The group heading and table are written only when at least one group exists, so with no
		// groups the page holds just the device list.
		if (deviceGroup.length > 0) {

			buf.append("<B>Device Group</B>");
			buf.append("<table border=\"1\">");

			buf.append("<tr bgcolor=#404040 Font Color=#FFFFFF>");
			buf.append("<td><B><Font Color=#FFFFFF>").append("DeviceID List") .append("</Font></B></td>");
			buf.append("<td><B><Font Color=#FFFFFF>").append("MaxCount").append("</Font></B></td>");
			buf.append("<td><B><Font Color=#FFFFFF>").append("ExecCount").append("</Font></B></td>");
			buf.append("</tr>");

			for (int i = 0; i < deviceGroup.length; i++) {
				buf.append(createDeviceGroup(deviceGroup[i]));
			}
			buf.append("</table>");
		}

		//----------------------------------------
		// 最後に閉じる
		//----------------------------------------

		buf.append("</body>");
		buf.append("</html>");

		return buf.toString();
	}
	
	/*	
	 * DeviceのリストのHTMLのクリエイト
	 */
	private String createDeviceList(){

		StringBuffer buf = new StringBuffer();

		// ----------------------------------------
		// DeviceIDへのリンク
		// ----------------------------------------

		buf.append("<a href=\"");
		buf.append("/system/console/device?deviceID=");
		// The heading links to this servlet with deviceID=DeviceAll, which returns the XML for all
		// devices.
		buf.append("DeviceAll").append("\">");

		buf.append("<B>Device List</B>").append("</a>");

		buf.append("<table border=\"1\">");

		buf.append("<tr bgcolor=#404040 Font Color=#FFFFFF>");
		buf.append("<td><B><Font Color=#FFFFFF>").append("DeviceID").append("</Font></B></td>");
		buf.append("<td><B><Font Color=#FFFFFF>").append("Device Name").append("</Font></B></td>");
		buf.append("<td><B><Font Color=#FFFFFF>").append("ProcessType").append("</Font></B></td>");
		buf.append("<td><B><Font Color=#FFFFFF>").append("MaxCount").append("</Font></B></td>");
		buf.append("<td><B><Font Color=#FFFFFF>").append("ExecCount").append("</Font></B></td>");
		buf.append("</tr>");

		// Sorted by device name through DeviceComparator, unlike the DeviceAll XML, which keeps
		// manager order.
		DeviceProxy[] deviceProxy = sort(mDeviceManager
				.getAllDeviceProxy());
		for (int i = 0; i < deviceProxy.length; i++) {
			buf.append(createDeviceProxy(deviceProxy[i]));
		}
		buf.append("</table><br>");

		return buf.toString();
	}
		
	/*
	 * DeviceProxyのHTMLの作成(テーブル用)
	 */
	private String createDeviceProxy(DeviceProxy deviceProxy) {

		StringBuffer buf = new StringBuffer();

		StaticDeviceInfo deviceInfo = deviceProxy.getStaticDeviceInfo();

		buf.append("<tr>");

		buf.append("<td ALIGN=\"left\">");
		buf.append(createDeviceProxyARef(deviceInfo.getDeviceID()));
		buf.append("</td>");

		buf.append("<td ALIGN=\"left\">");
		buf.append(deviceInfo.getDeviceName());
		buf.append("</td>");

		// 処理種別 プロセス種別を出力する
		buf.append("<td ALIGN=\"left\">");

		List<ProcessExecRecord> list = deviceInfo.getProcessInfoList();
		// Each process type is followed by a line break, so a device with several types shows one
		// per line in a single cell.
		for (ProcessExecRecord record : list) {
			buf.append(record.getProcessType() + "<BR>");
		}

		buf.append("</td>");

		buf.append(" <td ALIGN=\"right\">");
		// Same rule as the XML view: a negative count is shown as Unlimited.
		if (deviceInfo.getMaxTaskCount() < 0) {
			buf.append("Unlimited");
		} else {
			buf.append(deviceInfo.getMaxTaskCount());
		}
		buf.append(" </td>");

		buf.append(" <td ALIGN=\"right\">");
		buf.append(deviceProxy.getExecutingTaskCount());
		buf.append(" </td>");

		buf.append("</tr>");

		return buf.toString();
	}

	/*
	 * DeviceProxyのリンクを作成(URLヘッダ付き)
	 */
	private String createDeviceProxyARef(String deviceID) {

		StringBuffer buf = new StringBuffer();

		buf.append("<a href=\"");
		buf.append("/system/console/device?deviceID=");
		// The ID serves as both the deviceID query value and the link text, giving a link to that
		// device's XML.
		buf.append(deviceID).append("\">");
		buf.append(deviceID).append("</a>");

		return buf.toString();
	}
	
	/*
	 * DeviceGroupの表示(テーブル用)
	 */
	private String createDeviceGroup(DeviceGroup devGroup) {

		StringBuffer buf = new StringBuffer();

		buf.append("<tr>");

		buf.append("<td>");
		List<String> deviceList = devGroup.getDeviceIDList();
		for (String deviceID : deviceList) {

			// Each ID gets a leading space, so a list of A and B renders as " A B".
			buf.append(" " + deviceID);
		}
		buf.append(" </td>");

		buf.append(" <td>");
		// Groups use their own unlimited flag rather than a negative count.
		if (devGroup.isUnlimitedExecute()) {
			buf.append("Unlimited");
		} else {
			buf.append(devGroup.getMaxTaskCount());
		}
		buf.append(" </td>");

		buf.append(" <td>");
		buf.append(devGroup.getExecutingTaskCount());
		buf.append(" </td>");

		buf.append("</tr>");

		return buf.toString();
	}
		
	//===============================================
	// Sort Method
	//=============================================== 
	public DeviceProxy[] sort(DeviceProxy[] deviceProxy) {
		// A null or empty input yields a fresh empty array, so callers can loop over the result
		// without a null check.
		if ((deviceProxy == null) || deviceProxy.length == 0) {
			deviceProxy = new DeviceProxy[0];
		} else {
			// Device名順にソート
			try {
				// Arrays.sort reorders the given array in place, and that same array is returned.
				Arrays.sort(deviceProxy, new DeviceComparator());
			} catch (Exception e) {
				// If sorting throws, the stack trace is printed and the array is returned in
				// whatever order it was left.
				e.printStackTrace();
			}
		}

		return deviceProxy;
	}

	//===============================================
	// Comparator
	//===============================================

	class DeviceComparator implements Comparator {

		/**
		 * Orders proxies by device name using String.compareTo; if either argument is not a
		 * DeviceProxy, the result is -1.
		 */
		public int compare(Object o1, Object o2) {

			int result = -1;
			if ((o1 instanceof DeviceProxy) && (o2 instanceof DeviceProxy)) {
				DeviceProxy deviceProxy1 = (DeviceProxy) o1;
				StaticDeviceInfo deviceInfo1 = deviceProxy1
						.getStaticDeviceInfo();
				DeviceProxy deviceProxy2 = (DeviceProxy) o2;
				StaticDeviceInfo deviceInfo2 = deviceProxy2.getStaticDeviceInfo();

				result = deviceInfo1.getDeviceName().compareTo(
						deviceInfo2.getDeviceName());
			}
			return result;
		}
	}
}
