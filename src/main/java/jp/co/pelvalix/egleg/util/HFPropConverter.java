/*
 * Flattens hotfolder property data (HFprop), read from a UTF-8 file or passed directly, into
 * java.util.Properties. The content's runtime class picks the branch: hot folder, container,
 * collection, ticket submission folder or root. Each branch writes its own keys, then the common
 * display name, icon, comment and timestamps are added. A single lazily created instance holds the
 * key names, which _setPropKey sets from the constructor. An unrecognised content type or any
 * exception during conversion gives null.
 */
package jp.co.pelvalix.egleg.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import jp.co.pelvalix.egleg.coreutil.HFPropUtil;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.egleg.rlx.hfprop.LayoutElement;

public class HFPropConverter {

	/**
	 * Key names are instance fields set in _setPropKey. KEY_ICONNAME and KEY_CLOR_LBL both hold
	 * "Iconname".
	 */
	private String TYPE = null;
	private String KEY_DISPLAYNAME = null;
	private String KEY_ICONNAME = null;
	private String KEY_HOTFOLDER = null;
	private String KEY_RUNLIST = null;
	private String KEY_NPAGE = null;
	private String KEY_ASSIGNPAGES = null;
	private String KEY_COVERSPREADING = null;
	private String KEY_FILETYPE = null;
	private String KEY_ASSIGNCONTENTS = null;
	private String KEY_ACTIVATION = null;
	private String KEY_STATUS = null;
	private String KEY_PROCESSJOBID = null;
	private String KEY_CONTENT = null;
	private String KEY_COMMENT = null;
	private String KEY_CREATED = null;
	private String KEY_LASTMODIFIED = null;
	private String KEY_HOST = null;
	private String KEY_DIRECTORY = null;
	private String KEY_CLOR_LBL = null;
	private String TYPE_ROOT = null;
	private String TYPE_HF = null;
	private String TYPE_HC = null;
	private String TYPE_FOLDER = null;

	/**	デフォルトエンコーディング */
	private static final String DEF_ENC = "UTF-8";

	private static HFPropConverter sHFPropConverter = null;

	private HFPropConverter(){
		// キーセット
		_setPropKey();
	}

	/**
	 * インスタンスの取得。
	 * @return
	 */
	public static HFPropConverter getInstance(){
		// The outer check avoids locking once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if( sHFPropConverter == null ){
			synchronized (HFPropConverter.class) {
				if( sHFPropConverter == null ){
					sHFPropConverter = new HFPropConverter();
				}
			}
		}
		// return
		return sHFPropConverter;
	}

	/**
	 * A null file returns null. A file that cannot be read or parsed leaves hfp null, and the
	 * stream is still closed in finally.
	 */
	public Properties convertToProperties( File f ){
		
		if( f == null ){
			return null;
		}
		
		HFprop hfp = null;
		InputStreamReader is = null;
		try {
			is = new InputStreamReader( new FileInputStream(f), DEF_ENC );
			hfp = new HFprop( is );
		}
		catch(Exception e){
			hfp = null;
		}
		finally{
			try{ if(is != null) is.close(); } catch(Exception e){}
		}
		
		// For an unreadable file this returns an empty Properties, not null.
		return convertToProperties( hfp );
	}
	
	public Properties convertToProperties( HFprop hfp ){

		Properties prop = new Properties();

		// A null HFprop gives an empty Properties. This differs from the null returned for
		// unrecognised content or a failed conversion.
		if(hfp == null){
			return prop;
		}
		IHFpropChoice choice = null;

		try {
			// ここでcontentを取得し、そこから型を判定する。
			choice = hfp.getContent();
			String type = null;
			if(choice instanceof jp.co.pelvalix.egleg.rlx.hfprop.HotFolder){
				// HotFolderの場合
				final jp.co.pelvalix.egleg.rlx.hfprop.HotFolder hot = (jp.co.pelvalix.egleg.rlx.hfprop.HotFolder)choice;

				type = TYPE_HF;
				prop.put(KEY_ACTIVATION,hot.getActivation());
				prop.put("Processor", getProcessor(hot.getProcessor()) );
				// If the page order or run list is absent, the call chain throws, which is caught
				// below and gives null.
				boolean coverSpreading = hot.getPageOrder().getRunList().getCoverSpreading();
				prop.put(KEY_COVERSPREADING, String.valueOf(coverSpreading) );
				String fileType = hot.getPageOrder().getRunList().getFileType();
				if( fileType == null ){
					fileType = HFPropUtil.DEF_FILE_TYPE_NORMAL;
				}
				prop.put(KEY_FILETYPE, fileType );
			}else if( choice instanceof jp.co.pelvalix.egleg.rlx.hfprop.Container ){
				final jp.co.pelvalix.egleg.rlx.hfprop.Container container = (jp.co.pelvalix.egleg.rlx.hfprop.Container)choice;
				type = TYPE_HC;
				prop.put(KEY_ACTIVATION,container.getActivation());
				prop.put(KEY_STATUS,container.getStatus());
				String processJobID = container.getProcessJobID();
				if( processJobID == null ){
					// Properties rejects null values, so a null job ID is stored as "". Values put
					// unchecked, such as activation, make the whole conversion return null when
					// they are null.
					processJobID = "";
				}
				prop.put(KEY_PROCESSJOBID,processJobID);
				prop.put("Processor", getProcessor(container.getProcessor()) );
				boolean coverSpreading = container.getPageOrder().getRunList().getCoverSpreading();
				prop.put(KEY_COVERSPREADING, String.valueOf(coverSpreading) );
				String fileType = container.getPageOrder().getRunList().getFileType();
				if( fileType == null ){
					fileType = HFPropUtil.DEF_FILE_TYPE_NORMAL;
				}
				prop.put(KEY_FILETYPE, fileType );
				prop.put(KEY_NPAGE, String.valueOf(container.getPageOrder().getRunList().getNPage()));
				LayoutElement[] layoutElems = container.getPageOrder().getRunList().getLayoutElement();
				if(layoutElems != null){
					int size = layoutElems.length;
					// Keys are numbered from 0; two layout elements give AssignPages0,
					// AssignContents0, AssignPages1 and AssignContents1.
					for(int sn = 0 ; sn < size ; sn++){
						// キーを連番にするため、文字列連結
						StringBuffer key = null;
						key = new StringBuffer(KEY_ASSIGNPAGES);
						key.append(sn);
						final String keyA = key.toString();
						key = null;
						key = new StringBuffer(KEY_ASSIGNCONTENTS);
						key.append(sn);
						final String keyB = key.toString();
						key = null;
						prop.put(keyA, layoutElems[sn].getAssignPages());
						prop.put(keyB, layoutElems[sn].getContent());
					}
				}
			}else if(choice instanceof jp.co.pelvalix.egleg.rlx.hfprop.Collection){
				final jp.co.pelvalix.egleg.rlx.hfprop.Collection collection = (jp.co.pelvalix.egleg.rlx.hfprop.Collection)choice;
				type = TYPE_FOLDER;
				prop.put(KEY_ACTIVATION,collection.getActivation());
			}else if(choice instanceof jp.co.pelvalix.egleg.rlx.hfprop.TicketSubmissionFolder){
				final jp.co.pelvalix.egleg.rlx.hfprop.TicketSubmissionFolder submission = (jp.co.pelvalix.egleg.rlx.hfprop.TicketSubmissionFolder)choice;
				// This branch uses a literal type string rather than an HFPropUtil constant.
				type = "TicketSubmissionFolder";
				prop.put(KEY_ACTIVATION,submission.getActivation());
			}else if(choice instanceof jp.co.pelvalix.egleg.rlx.hfprop.HFRoot){
				// HFrootの場合
				final jp.co.pelvalix.egleg.rlx.hfprop.HFRoot root = (jp.co.pelvalix.egleg.rlx.hfprop.HFRoot)choice;

				type = TYPE_ROOT;
				prop.put(KEY_ACTIVATION,root.getActivation());
				prop.put("Processor", getProcessor(root.getProcessor()) );
				String host = root.getHost();
				if( host == null ){
					host = "";
				}
				prop.put(KEY_HOST,host);
				String directory = root.getDirectory();
				if( directory == null ){
					directory = "";
				}
				prop.put(KEY_DIRECTORY,directory);
			}else{
				// Unrecognised content returns null before any key, including type, is written.
				return null;
			}
			prop.put(TYPE,type);

			{
				//共通
				String displayname = hfp.getDisplayname();
				if( displayname == null ){
					// Display name and comment default to "" and the icon name to "None", so none
					// of the common keys is null.
					displayname = "";// ※Null出力となるのでチェックする
				}
				prop.put(KEY_DISPLAYNAME,displayname);
				String iconname = hfp.getIconname();
				if( iconname == null ){
					iconname = "None";
				}
				prop.put(KEY_ICONNAME,iconname);
				String comment = hfp.getComment();
				if( comment == null ){
					comment = "";
				}
				prop.put(KEY_COMMENT,comment);
				// The timestamps are stored as String.valueOf of what the getters return.
				prop.put(KEY_CREATED,String.valueOf(hfp.getCreated()));
				prop.put(KEY_LASTMODIFIED,String.valueOf(hfp.getLastModified()));
			}

		}
		catch (Exception e) {
			// Any failure discards the keys written so far and returns null.
			return null;
		}

		return prop;
	}

	private String getProcessor( String processor ){
		// Matching is case-insensitive: "A-RIP" becomes "a-rip", while null or any other value,
		// such as "x", becomes "k-rip".
		if(processor == null
				|| ! processor.equalsIgnoreCase("a-rip")){
			return "k-rip";
		}
		return "a-rip";
	}

	/**
	 * Called only from the constructor. The TYPE_ values and KEY_HOTFOLDER come from HFPropUtil
	 * constants, and the rest are literals.
	 */
	private void _setPropKey(){
		TYPE = "type";
		KEY_DISPLAYNAME = "Displayname";
		KEY_ICONNAME = "Iconname";
		KEY_CLOR_LBL = "Iconname";
		KEY_HOTFOLDER = HFPropUtil.DEF_TYPE_HOTFOLDER;
		KEY_RUNLIST = "RunList";
		KEY_NPAGE = "NPage";
		KEY_ACTIVATION = "Activation";
		KEY_STATUS = "Status";
		KEY_PROCESSJOBID = "ProcessJobID";
		KEY_CONTENT = "Contents";
		KEY_COMMENT = "Comment";
		KEY_CREATED = "Created";
		KEY_LASTMODIFIED = "LastModified";

		KEY_ASSIGNPAGES = "AssignPages";
		KEY_ASSIGNCONTENTS = "AssignContents";

		KEY_COVERSPREADING = "CoverSpreading";
		KEY_FILETYPE = "FileType";

		KEY_HOST = "Host";
		KEY_DIRECTORY = "Directory";

		TYPE_ROOT = HFPropUtil.DEF_TYPE_HFROOT;
		TYPE_HF = HFPropUtil.DEF_TYPE_HOTFOLDER;
		TYPE_HC = HFPropUtil.DEF_TYPE_CONTAINER;
		TYPE_FOLDER = HFPropUtil.DEF_TYPE_COLLECTION;
	}

}
