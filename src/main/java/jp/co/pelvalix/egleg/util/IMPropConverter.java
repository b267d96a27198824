/*
 * Turns an imposition property record, read from a UTF-8 file or given already parsed, into a flat
 * java.util.Properties map whose key names can be configured. A single shared instance is built
 * lazily by getInstance, and its constructor runs _setPropKey, which may replace the output key
 * names from mDefault before any conversion happens. The File overload parses the file into an
 * IMprop and hands it to the IMprop overload. That overload copies the header fields and, for
 * template folders, also the thumbnail path and the values from the first Summary, filling gaps
 * with fixed defaults. Failures come back as null rather than as exceptions.
 */
package jp.co.pelvalix.egleg.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import jp.co.pelvalix.egleg.rlx.improp.IMprop;
import jp.co.pelvalix.egleg.rlx.improp.Summary;

/**
 * The constructor is private, so instances come only from getInstance, and the KEY_ fields are
 * state shared by every caller of that one instance.
 */
public class IMPropConverter {

	/**
	 * Source of key-name overrides read by _setPropKey; while it is null, every KEY_ field and
	 * every type field keeps its DEF_ value.
	 */
	private Properties mDefault = null;

	private Properties mMakeProp = null;

	//文字コード
	private static String DEF_ENC = "UTF-8";

	//戻り値のKey定義
	private static String DEF_KEY_TYPE = "type";
	/**
	 * DEF_KEY_ entries name the output properties, and each paired entry without KEY is the value
	 * written when the record lacks one.
	 */
	private static String DEF_KEY_FOLDERTYPE = "FolderType";
	private static String DEF_KEY_VERSIONNO ="VersionNumber";
	private static String DEF_VERSIONNO = "100";
	private static String DEF_KEY_DISPLAYNAME = "Displayname";
	private static String DEF_KEY_THUMBNAILPATH = "ThumbnailPath";
	private static String DEF_KEY_COMMENT = "Comment";
	private static String DEF_KEY_CREATED = "Created";
	private static String DEF_KEY_LASTMODIFIED = "LastModified";
	private static String DEF_KEY_NUMBERUP = "NumberUp";
	private static String DEF_NUMBERUP = "1 1";
	private static String DEF_KEY_SIDES = "Sides";
	private static String DEF_SIDES = "OneSidedFront";
	private static String DEF_KEY_PATTERNFORMAT = "PatternFormat";
	private static String DEF_PATTERNFORMAT = "Normal";
	private static String DEF_KEY_BINDINGDIRECTION = "BindingDirection";
	private static String DEF_BINDINGDIRECTION = "Top";
	private static String DEF_KEY_PAGEDISTRIBUTIONSCHEME = "PageDistributionScheme";
	private static String DEF_PAGEDISTRIBUTIONSCHEME = "Perfect";
	private static String DEF_KEY_EDITABLEMAKEUP = "EditableMakeup";
	private static String DEF_EDITABLEMAKEUP = "Editable";
	private static String DEF_KEY_EDITABLEPLATE = "EditablePlate";
	private static String DEF_EDITABLEPLATE = "Unknown";
	private static String DEF_KEY_MODIFIEDMAKEUPBASEPOINT = "ModifiedMakeupBasePoint";
	private static String DEF_MODIFIEDMAKEUPBASEPOINT = "false";
	private static String DEF_KEY_ACCESSORYGATHERING = "AccessoryGathering";
	private static String DEF_ACCESSORYGATHERING = "None";


	// 初期値用
	private static String DEF_THUMBNAILPATH = "./defaultThumbnail";
	private static String DEF_COMMENT = "defaultComment";

	// ファイル判別用
	private static String DEF_PROPERTY_FILE = ".improperty";

	//Folder type
	private static String DEF_FOLDERTYPE_COLLECTION = "Collection";
	private static String DEF_FOLDERTYPE_TEMPLATE = "Template";

	//Type
	private static String DEF_TYPE_IMPOSITION = "Imposition";
	private static String DEF_TYPE_SIGNATURE = "Signature";
	private static String DEF_TYPE_RUBBER = "Rubber";

	/**
	 * Output key names actually used by convertToProperties. Keys that _setPropKey does not look
	 * up, namely KEY_VERSIONNO, KEY_EDITABLEMAKEUP, KEY_EDITABLEPLATE, KEY_MODIFIEDMAKEUPBASEPOINT
	 * and KEY_ACCESSORYGATHERING, keep their DEF_KEY_ value.
	 */
	private String KEY_TYPE = DEF_KEY_TYPE;
	private String KEY_FOLDERTYPE = DEF_KEY_FOLDERTYPE;
	private String KEY_DISPLAYNAME = DEF_KEY_DISPLAYNAME;
	private String KEY_VERSIONNO = DEF_KEY_VERSIONNO;
	private String KEY_THUMBNAILPATH = DEF_KEY_THUMBNAILPATH;
	private String KEY_COMMENT = DEF_KEY_COMMENT;
	private String KEY_CREATED = DEF_KEY_CREATED;
	private String KEY_LASTMODIFIED = DEF_KEY_LASTMODIFIED;
	private String KEY_NUMBERUP = DEF_KEY_NUMBERUP;
	private String KEY_SIDES = DEF_KEY_SIDES;
	private String KEY_PATTERNFORMAT = DEF_KEY_PATTERNFORMAT;
	private String KEY_BINDINGDIRECTION = DEF_KEY_BINDINGDIRECTION;
	private String KEY_PAGEDISTRIBUTIONSCHEME = DEF_KEY_PAGEDISTRIBUTIONSCHEME;
	private String KEY_EDITABLEMAKEUP = DEF_KEY_EDITABLEMAKEUP;
	private String KEY_EDITABLEPLATE = DEF_KEY_EDITABLEPLATE;
	private String KEY_MODIFIEDMAKEUPBASEPOINT = DEF_KEY_MODIFIEDMAKEUPBASEPOINT;
	private String KEY_ACCESSORYGATHERING = DEF_KEY_ACCESSORYGATHERING;

	// .improperty
	private String PROPERTY_FILE = DEF_PROPERTY_FILE;

	// Folder type
	private String FOLDERTYPE_COLLECTION = DEF_FOLDERTYPE_COLLECTION;
	/**
	 * FOLDERTYPE_TEMPLATE is also given to records with no folder type, and only records equal to
	 * it get the thumbnail and summary keys.
	 */
	private String FOLDERTYPE_TEMPLATE = DEF_FOLDERTYPE_TEMPLATE;

	// Type
	private String TYPE_IMPOSITION = DEF_TYPE_IMPOSITION;
	private String TYPE_SIGNATURE = DEF_TYPE_SIGNATURE;
	private String TYPE_RUBBER = DEF_TYPE_RUBBER;

	private String THUMBNAILPATH = DEF_THUMBNAILPATH;
	private String COMMENT = DEF_COMMENT;

	private String makePropType = null;

	private static IMPropConverter sIMPropConverter = null;

	/**
	 * Key names are settled once here, when the singleton is built.
	 */
	private IMPropConverter() {
		_setPropKey();
	}

	/**
	 * Gets unique application singleton instance 共有シングルトンインスタンスの取得
	 *
	 * @return Returns class instance オブジェクトを返します
	 */
	public static IMPropConverter getInstance() {
		// The unlocked check lets calls after creation skip the lock; the second check inside the
		// class lock stops a thread that waited there from building another instance.
		if (sIMPropConverter == null) {
			synchronized (IMPropConverter.class) {
				if (sIMPropConverter == null) {
					sIMPropConverter = new IMPropConverter();
				}
			}
		}
		return sIMPropConverter;
	}

	/**
	 * Returns null for a null file and also when opening or parsing fails, because those
	 * exceptions are swallowed and a null IMprop is passed on.
	 */
	public Properties convertToProperties(File fileProperty){

		if(fileProperty == null){
			return null;
		}

		IMprop prop = null;
		InputStreamReader in = null;

		// Decodes the file as UTF-8 (DEF_ENC); if the reader cannot be built, in stays null and
		// nothing is closed below.
		try {
			in = new InputStreamReader(new FileInputStream(fileProperty), DEF_ENC);
			prop = new IMprop(in);
		} catch (Exception e) {

		}finally{
			// The reader is closed whether parsing worked or not, and errors from close are
			// ignored.
			try{
				if(in != null){
					in.close();
				}
			}catch(Exception e){
			}
		}

		// Delegates even when prop is null, relying on the null check in the IMprop overload to
		// yield null.
		return convertToProperties(prop);
	}



	/**
	 * Returns null for null input, or for any exception raised while filling the map, which is
	 * printed and not rethrown. A folder type other than FOLDERTYPE_TEMPLATE gets only the six
	 * header keys.
	 */
	public Properties convertToProperties(IMprop prop) {

		Properties ret = new Properties();

		if (prop == null) {
			return null;
		}

		Summary[] summary = null;

		try {
			//Folder type
			String folderType = prop.getFolderType();
			// A null or empty folder type counts as a template, so such records get the full set
			// of keys.
			if(folderType == null || folderType.equals("")) {
				folderType = FOLDERTYPE_TEMPLATE;
			}

			//Type
			String type = prop.getType();
			// isImp matters only when a summary string is missing: it switches the fallback from
			// the DEF_ value to "None".
			boolean isImp = IMPPropUtil.isImportimposition(type);

			// Properties is a Hashtable, so a null type, display name or comment makes put throw
			// NullPointerException, and the outer catch then turns the whole result into null.
			ret.put(KEY_TYPE, type);
			ret.put(KEY_FOLDERTYPE, folderType);
			ret.put(KEY_DISPLAYNAME, prop.getDisplayname());
			ret.put(KEY_COMMENT, prop.getComment());
			// Created and LastModified are stored as their String.valueOf text.
			ret.put(KEY_CREATED, String.valueOf(prop.getCreated()));
			ret.put(KEY_LASTMODIFIED, String.valueOf(prop.getLastModified()));

			String tmpStr = "";

			if(folderType.equals(FOLDERTYPE_TEMPLATE)) {

				try{
					// Only the path at index 0 is read; a null path or any exception falls back to
					// DEF_THUMBNAILPATH, not to the THUMBNAILPATH field.
					tmpStr = prop.getThumbnailPath(0);
					if(tmpStr == null){
						tmpStr = DEF_THUMBNAILPATH;
					}
				}catch(Exception e){
					tmpStr = DEF_THUMBNAILPATH;
				}
				ret.put(KEY_THUMBNAILPATH, tmpStr);


				// A null summary array makes the length check below throw, and the whole
				// conversion then returns null.
				summary = prop.getSummary();

				Summary s = null;

				// An empty array adds no summary keys, and entries beyond index 0 are ignored.
				if (summary.length != 0) {

					s = summary[0];

					// NumberUp falls back to "1 1" only when it is null; an empty string is kept.
					tmpStr = s.getNumberUp();
					if(tmpStr == null){
						tmpStr = DEF_NUMBERUP;
					}
					ret.put(KEY_NUMBERUP, tmpStr);

					// Sides, PatternFormat and BindingDirection fall back only on null, so an
					// empty string passes through. For example, a null Sides gives "None" when
					// isImp is true and "OneSidedFront" otherwise.
					tmpStr = s.getSides();
					if(tmpStr == null){
						if(isImp){
							tmpStr = "None";
						}else{
							tmpStr = DEF_SIDES;
						}
					}
					ret.put(KEY_SIDES, tmpStr);

					tmpStr = s.getPatternFormat();
					if(tmpStr == null){
						if(isImp){
							tmpStr = "None";
						}else{
							tmpStr = DEF_PATTERNFORMAT;
						}
					}
					ret.put(KEY_PATTERNFORMAT, tmpStr);

					tmpStr = s.getBindingDirection();
					if(tmpStr == null){
						if(isImp){
							tmpStr = "None";
						}else{
							tmpStr = DEF_BINDINGDIRECTION;
						}
					}
					ret.put(KEY_BINDINGDIRECTION, tmpStr);

					// Unlike the three values above, an empty scheme is also replaced, so ""
					// becomes "None" or "Perfect" depending on isImp.
					tmpStr = s.getPageDistributionScheme();
					if(tmpStr == null || tmpStr.equals("")){
						if(isImp){
							tmpStr = "None";
						}else{
							tmpStr = DEF_PAGEDISTRIBUTIONSCHEME;
						}
					}
					ret.put(KEY_PAGEDISTRIBUTIONSCHEME, tmpStr);

					// These three values take a fixed default on null or empty, with no isImp
					// branch.
					tmpStr = s.getEditableMakeup();
					if(tmpStr == null || tmpStr.equals("")){
						tmpStr = DEF_EDITABLEMAKEUP;
					}
					ret.put(KEY_EDITABLEMAKEUP, tmpStr);

					tmpStr = s.getEditablePlate();
					if(tmpStr == null || tmpStr.equals("")){
						tmpStr = DEF_EDITABLEPLATE;
					}
					ret.put(KEY_EDITABLEPLATE, tmpStr);

					tmpStr = s.getModifiedMakeupBasePoint();
					if(tmpStr == null || tmpStr.equals("")){
						tmpStr = DEF_MODIFIEDMAKEUPBASEPOINT;
					}
					ret.put(KEY_MODIFIEDMAKEUPBASEPOINT, tmpStr);

					tmpStr = "";
					// Any exception while reading the version number gives "100" instead of
					// failing the whole conversion.
					try{
						tmpStr = String.valueOf(s.getVersionNumber());
					}catch(Exception e){
						tmpStr = DEF_VERSIONNO;
					}
					ret.put(KEY_VERSIONNO, tmpStr);

					// Replaced only on null; an empty string is stored as is.
					tmpStr = s.getAccessoryGathering();
					if(tmpStr == null){
						tmpStr = DEF_ACCESSORYGATHERING;
					}
					ret.put(KEY_ACCESSORYGATHERING, tmpStr);

				}
			}

			return ret;

		} catch (Exception e) {
			e.printStackTrace();

		}

		// Reached only through the catch above.
		return null;
	}

	/**
	 * Copies each overridable name from mDefault and keeps the DEF_ value for any name it lacks.
	 * Returns at once while mDefault is null, leaving the values from the field initializers.
	 */
	private void _setPropKey(){

		if(mDefault == null){
			return;
		}

		KEY_TYPE = mDefault.getProperty("TYPE");
		if(KEY_TYPE == null){
			KEY_TYPE = DEF_KEY_TYPE;
		}

		KEY_FOLDERTYPE = mDefault.getProperty("PROPERTIES_FOLDERTYPE");
		if(KEY_FOLDERTYPE == null){
			KEY_FOLDERTYPE = DEF_KEY_FOLDERTYPE;
		}

		KEY_DISPLAYNAME = mDefault.getProperty("PROPERTIES_DISPLAYNAME");
		if(KEY_DISPLAYNAME == null){
			KEY_DISPLAYNAME = DEF_KEY_DISPLAYNAME;
		}

		KEY_THUMBNAILPATH = mDefault.getProperty("PROPERTIES_THUMBNAILPATH");
		if(KEY_THUMBNAILPATH == null){
			KEY_THUMBNAILPATH = DEF_KEY_THUMBNAILPATH;
		}



		KEY_COMMENT = mDefault.getProperty("PROPERTIES_COMMENT");
		if(KEY_COMMENT == null){
			KEY_COMMENT = DEF_KEY_COMMENT;
		}


		KEY_CREATED = mDefault.getProperty("PROPERTIES_CREATED");
		if(KEY_CREATED == null){
			KEY_CREATED = DEF_KEY_CREATED;
		}

		KEY_LASTMODIFIED = mDefault.getProperty("PROPERTIES_LASTMODIFIED");
		if(KEY_LASTMODIFIED == null){
			KEY_LASTMODIFIED = DEF_KEY_LASTMODIFIED;
		}

		KEY_NUMBERUP = mDefault.getProperty("PROPERTIES_NUMBERUP");
		if(KEY_NUMBERUP == null){
			KEY_NUMBERUP = DEF_KEY_NUMBERUP;
		}

		KEY_SIDES = mDefault.getProperty("PROPERTIES_SIDES");
		if(KEY_SIDES == null){
			KEY_SIDES = DEF_KEY_SIDES;
		}

		KEY_PATTERNFORMAT = mDefault.getProperty("PROPERTIES_PATTERNFORMAT");
		if(KEY_PATTERNFORMAT == null){
			KEY_PATTERNFORMAT = DEF_KEY_PATTERNFORMAT;
		}

		KEY_BINDINGDIRECTION = mDefault.getProperty("PROPERTIES_BINDINGDIRECTION");
		if(KEY_BINDINGDIRECTION == null){
			KEY_BINDINGDIRECTION = DEF_KEY_BINDINGDIRECTION;
		}

		KEY_PAGEDISTRIBUTIONSCHEME = mDefault.getProperty("PROPERTIES_PAGEDISTRIBUTIONSCHEME");
		if(KEY_PAGEDISTRIBUTIONSCHEME == null){
			KEY_PAGEDISTRIBUTIONSCHEME = DEF_KEY_PAGEDISTRIBUTIONSCHEME;
		}

		PROPERTY_FILE = mDefault.getProperty("IMPPROPERTY_FILE");
		if(PROPERTY_FILE == null){
			PROPERTY_FILE = DEF_PROPERTY_FILE;
		}

		FOLDERTYPE_COLLECTION = mDefault.getProperty("FOLDER_TYPE_COLLECTION");
		if(FOLDERTYPE_COLLECTION == null){
			FOLDERTYPE_COLLECTION = DEF_FOLDERTYPE_COLLECTION;
		}

		// Overriding FOLDER_TYPE_TEMPLATE changes both the fallback folder type and which records
		// are treated as templates.
		FOLDERTYPE_TEMPLATE = mDefault.getProperty("FOLDER_TYPE_TEMPLATE");
		if(FOLDERTYPE_TEMPLATE == null){
			FOLDERTYPE_TEMPLATE = DEF_FOLDERTYPE_TEMPLATE;
		}

		TYPE_IMPOSITION = mDefault.getProperty("TYPE_IMPOSITION");
		if(TYPE_IMPOSITION == null){
			TYPE_IMPOSITION = DEF_TYPE_IMPOSITION;
		}

		TYPE_SIGNATURE = mDefault.getProperty("TYPE_SIGNATURE");
		if(TYPE_SIGNATURE == null){
			TYPE_SIGNATURE = DEF_TYPE_SIGNATURE;
		}

		TYPE_RUBBER = mDefault.getProperty("TYPE_RUBBER");
		if(TYPE_RUBBER == null){
			TYPE_RUBBER = DEF_TYPE_RUBBER;
		}

		THUMBNAILPATH = mDefault.getProperty("DEF_THUMBNAILPATH");
		if(THUMBNAILPATH == null){
			THUMBNAILPATH = DEF_THUMBNAILPATH;
		}

		COMMENT = mDefault.getProperty("DEF_COMMENT");
		if(COMMENT == null){
			COMMENT = DEF_COMMENT;
		}

	}

}
