package jp.co.pelvalix.egleg.coreutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * 
 *[è‹±èª] <DL>
 * <b>MultiColor_Setup.txt file Information</b>
 * <br><br>
 * <b>Sample the content of MultiColor_Setup.txt file.</b>
 * <br>
 * <pre>
 *   MCLR_C  MultiColor_Cyan
 *   MCLR_M  MultiColor_Magenta
 *   etc...
 * </pre>
 *
 *[æ—¥æœ¬èª] <DL>
 * <b>MultiColor_Setup.txtï¿½tï¿½@ï¿½Cï¿½ï¿½ ï¿½ï¿½ï¿½</b>
 *
 * <b>MultiColor_Setup.txtï¿½ÌÚï¿½ï¿½ï¿½ï¿½Tï¿½ï¿½ï¿½vï¿½ï¿½ï¿½ï¿½ï¿½ï¿½ï¿½B</b>
 * <br>
 * <pre>
 *   MCLR_C  MultiColor_ï¿½Vï¿½Aï¿½ï¿½
 *   MCLR_M  MultiColor_ï¿½}ï¿½[ï¿½^
 *   etc...
 * </pre>
 * 
 *
 */
// CHECKSTYLE:OFF
public class MultiColorSetupInfo extends AbSetupInfo {
	/** [è‹±èª]The name of setup file[æ—¥æœ¬èª]ï¿½Zï¿½bï¿½gï¿½Aï¿½bï¿½vï¿½tï¿½@ï¿½Cï¿½ï¿½ï¿½Ì–ï¿½ï¿½O */
	public static final String FILE_NAME ="MultiColor_Setup.txt";
	/** [è‹±èª]KEY_MultiColor_C[æ—¥æœ¬èª]KEY_MultiColor_C */
	public static final String KEY_MCLR_C = "MCLR_C";
	/** [è‹±èª]KEY_MultiColor_M[æ—¥æœ¬èª]KEY_MultiColor_M */
	public static final String KEY_MCLR_M = "MCLR_M";
	/** [è‹±èª]KEY_MultiColor_Y[æ—¥æœ¬èª]KEY_MultiColor_Y */
	public static final String KEY_MCLR_Y = "MCLR_Y";
	/** [è‹±èª]KEY_MultiColor_K[æ—¥æœ¬èª]KEY_MultiColor_K */
	public static final String KEY_MCLR_K = "MCLR_K";
	/** [è‹±èª]KEY_MultiColor_O[æ—¥æœ¬èª]KEY_MultiColor_O */
	public static final String KEY_MCLR_O = "MCLR_O";
	/** [è‹±èª]KEY_MultiColor_G[æ—¥æœ¬èª]KEY_MultiColor_G */
	public static final String KEY_MCLR_G = "MCLR_G";
	/** [è‹±èª]KEY_MultiColor_R[æ—¥æœ¬èª]KEY_MultiColor_R */
	public static final String KEY_MCLR_R = "MCLR_R";
	/** [è‹±èª]KEY_MultiColor_B[æ—¥æœ¬èª]KEY_MultiColor_B */
	public static final String KEY_MCLR_B = "MCLR_B";
	/** [è‹±èª]DEFAULT_MULTI_PROCESS_COLORS[æ—¥æœ¬èª]DEFAULT_MULTI_PROCESS_COLORS */
	public static final String[] DEFAULT_MULTI_PROCESS_COLORS = {
		"MultiColor_Cyan", "MultiColor_Magenta", "MultiColor_Yellow", "MultiColor_Black",
		"MultiColor_Orange", "MultiColor_Green", "MultiColor_Red", "MultiColor_Blue"
	};

	/**
	 * The line holding this key carries comma-separated swath values rather than a color name.
	 */
	public static final String KEY_MCLR_SWATH_BANDING = "MCLR_SWATH_BANDING";

	/**
	 * Filled only by loadEx; repeated calls keep appending.
	 */
	private List mColorList = new ArrayList();
	/**
	 * Stays null until loadEx reads a MCLR_SWATH_BANDING line.
	 */
	private String[] mSwath = null; 

	/* (ï¿½ï¿½ï¿½ï¿½Javadoc)
	 * @see jp.co.pelvalix.egleg.coreutil.AbSetupInfo#get(java.lang.String)
	 */
	@Override
	public String get(String key) {
		// Keys rejected by checkKey return null without reading the properties.
		if (!checkKey(key)){
			return null;
		}
		if (mSetupProp == null) {
			return null;
		}
		return mSetupProp.getProperty(key);
	}
	/**
	 * 
	 *[è‹±èª] <DL>
	 * <b>multicolor setup file load</b>
	 *</DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * <b>multicolorï¿½Zï¿½bï¿½gï¿½Aï¿½bï¿½vï¿½tï¿½@ï¿½Cï¿½ï¿½ï¿½Ìƒï¿½ï¿½[ï¿½h</b>
	 * 
	 *</DL>
	 * 
	 * @param f [è‹±èª]Read the file.[æ—¥æœ¬èª]ï¿½Ç‚İï¿½ï¿½ï¿½tï¿½@ï¿½Cï¿½ï¿½
	 * 
	 *
	 */
	@Override
	public void load(final File f){
		// A fresh Properties object is set before the null check, so load(null) clears any earlier
		// values.
		mSetupProp = new Properties();
		if (f == null) {
			return;
		}
		Properties _prop = new Properties();
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			_prop.load(in);

			// Strip surrounding double quotation marks from the values.
			String key = null;
			String value = null;
			for (Enumeration ens = _prop.keys(); ens.hasMoreElements();) {
				key = (String) ens.nextElement();
				value = _prop.getProperty(key);
    
		        try {
		            // An empty value throws here; that entry is skipped by the empty catch below.
		            if(value.substring(0 ,1).equals("\"")) {
		                value = value.substring(1);
		            }
		            
		            int valueSize = value.length();
		            // This checks the value after the opening quote is removed, so a bare "\""
		            // leaves an empty string that throws and is skipped.
		            if(value.substring(valueSize-1).equals("\"")) {
		                value = value.substring(0 , valueSize-1);
		            }
		            
		            // The first two characters of the key are dropped, so the setup file's
		            // "**MCLR_C" is stored as "MCLR_C"; keys shorter than two characters throw and
		            // are skipped.
		            key = key.substring(2);
		            
		            mSetupProp.put(key, value);
		        } catch (Exception ee) {
		        }
			}
		} catch (Exception e) {
			// On a read failure, the entries stored so far are kept.
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}


	/**
	 * 
	 *[è‹±èª] <DL>
	 * <b>Get the multicolor names</b>
	 *</DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * <b>multicolorï¿½ï¿½ï¿½Eï¿½Hï¿½ï¿½ï¿½Eï¿½Vï¿½Aï¿½[ï¿½Å”zï¿½ï¿½ï¿½Ìï¿½ï¿½ï¿½ï¿½æ“¾</b>
	 * 
	 *</DL>
	 * 
	 * @return	[è‹±èª]multicolor value[æ—¥æœ¬èª]multicolorï¿½l
	 * 
	 *
	 */
	public String[] getMultiColorNames(){
		// This is unreachable after load, which always sets mSetupProp; only a never-loaded
		// instance gets the defaults.
		if (mSetupProp == null) {
			return DEFAULT_MULTI_PROCESS_COLORS;
		}
		List valList = new ArrayList();
		Set keys = mSetupProp.keySet();
		String value = null;
		Iterator itr = keys.iterator();
		// The order follows the hash set, not the file order.
		while(itr.hasNext()) {
			value = mSetupProp.getProperty((String)itr.next());
			valList.add(value);
		}
		return (String[]) valList.toArray(new String[0]);
	}
	/**
	 * 
	 *[è‹±èª] <DL>
	 * <b>multicolor names</b>
	 *</DL>
	 *
	 *[æ—¥æœ¬èª] <DL>
	 * <b>ï¿½}ï¿½ï¿½Eï¿½~ï¿½[ï¿½Nï¿½ï¿½ï¿½ï¿½ï¿½Eï¿½Vï¿½ï¿½</b>
	 *</DL>
	 * 
	 */
	public String getMultiColorName(String key){
		if (mSetupProp == null) {
			return key;
		}
		// Null and unmatched keys are returned as given.
		if(key == null){
			return key;
		}
		
		Object[] keys = mSetupProp.keySet().toArray();
		String temp_key = "";
		
		for(int i=0; i < keys.length; i++){
			temp_key = mSetupProp.getProperty((String)keys[i]);
			// Matches against values, not keys, ignoring case, and returns the stored spelling.
			if(temp_key.equalsIgnoreCase(key)){
				return temp_key;
			}		
		}
		
		return key;
	}

	// Reads the quoted values of the MCLR_ lines: MCLR_SWATH_BANDING goes to the swath, the rest to the color list.
	public void loadEx(final File f){
		if (f == null) {
			return;
		}

		FileReader reader = null;
		BufferedReader bufReader = null;

		try {
			reader = new FileReader(f);
			bufReader = new BufferedReader(reader);

			String inText = bufReader.readLine();
			
			int firstValue = 0 , endValue = 0;
			
			while (inText != null) {

				// Any line that contains "MCLR_" anywhere is taken, including MCLR_SWATH_BANDING.
				if(inText.indexOf("MCLR_") != -1 ){

					// With no quote, indexOf gives -1 and firstValue becomes 0, so the whole line
					// is used.
					firstValue = inText.indexOf("\"") + 1;
					String value = inText.substring(firstValue);

					endValue =  value.lastIndexOf("\"");
					// With no closing quote, lastIndexOf gives -1 and substring throws, which ends
					// the whole read; lines already read are kept.
					value = value.substring(0 ,endValue);

					if(inText.indexOf("MCLR_SWATH_BANDING") != -1){
						// A later banding line replaces an earlier one.
						mSwath = value.split(",");
					}else {
						mColorList.add(value);
					}
					
				}
				inText = bufReader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 *[è‹±èª] <DL>
	 * Get the color list.
	 * </DL>
	 * 
	 *[æ—¥æœ¬èª] <DL>
	 * ï¿½Jï¿½ï¿½ï¿½[ï¿½ï¿½ï¿½Xï¿½gï¿½ï¿½æ“¾ï¿½ï¿½ï¿½ï¿½B
	 * </DL>
	 * 
	 * @return [è‹±èª]color list[æ—¥æœ¬èª]ï¿½Jï¿½ï¿½ï¿½[ï¿½ï¿½ï¿½Xï¿½g
	 * 
	 *
	 */
	public String[] getColorList() {
		// Returns an empty array before loadEx or when no color lines were found.
		return (String[]) mColorList.toArray(new String[0]);
	}
	
	/**
	 *[è‹±èª] <DL>
	 * Get the swath information.
	 * </DL>
	 * 
	 *[æ—¥æœ¬èª] <DL>
	 * ï¿½Xï¿½Vï¿½ï¿½æ“¾ï¿½ï¿½ï¿½ï¿½B
	 * </DL>
	 * 
	 * @return [è‹±èª]swath information[æ—¥æœ¬èª]ï¿½Xï¿½Vï¿½ï¿½
	 * 
	 *
	 */
	public String[] getSwath() {
		// May be null; this is the array itself, not a copy.
		return mSwath;
	}
	
}
