/*
 * Reads a page-count file once, at construction, and keeps four string values: page count,
 * separation flag, and the font and image OK/NG flags. Each line is matched by its leading key,
 * and its value is the second element from StringDivider.divideString; a repeated key keeps the
 * last value. Unlike the other readers here, it reads the given file directly, with no extension
 * mapping. The boolean accessors interpret the stored strings.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class KOUSUIPagecntFile {
	
	//------------------------------------------------------
	// 一般情報出力
		
		// ページカウント
		private static final String PAGE_COUNT   = "%%PageCount";
		/**
		 * Stays "0" when no %%PageCount line is read; the other three values stay null.
		 */
		private String mPageCount = "0";
		
		// 分版フラグ
		private static final String SEPARATION   = "%%Separation";
		private String mSeparation;
		
		// フォント存在判別
		private static final String ALL_FONT_EXIST   = "%%AllFontExist";
		private String mAllFontExist;
		
		// イメージ存在判別		
		private static final String ALL_IMAGE_EXIST  = "%%OPIImage";
		private String mAllImageExist;
		
	// ------------------------------------------------------
	
		
	 /**
     * インスタンスを生成します。
     * 
     * @param f 工数削減ツール pagecntファイル
     */
    public KOUSUIPagecntFile(File f) throws IOException {
    	super();
    	
    	if(f == null) throw new IllegalArgumentException("KOUSUI output InfoFile is null.");
		if(!f.isFile()) throw new IllegalArgumentException("KOUSUI output InfoFile is NotFound." + f);
    	
    	BufferedReader reader = null;
		try{
			reader = new BufferedReader(new FileReader(f));
			
			String str = null;
			
			while((str = reader.readLine()) != null){
				if(str.startsWith(PAGE_COUNT)){
					String []s = StringDivider.divideString(str);
					mPageCount = s[1];
				}else if(str.startsWith(SEPARATION)){
					String []s = StringDivider.divideString(str);
					mSeparation = s[1];
				}else if(str.startsWith(ALL_FONT_EXIST)){
					String []s = StringDivider.divideString(str);
					mAllFontExist = s[1];
				}else if(str.startsWith(ALL_IMAGE_EXIST)){
					String []s = StringDivider.divideString(str);
					mAllImageExist = s[1];
				}
			}
		}finally{
			if(reader != null){
				try{
					reader.close();
					reader = null;
				}catch(IOException ex1){
					reader = null;
				}
			}
		}
    }//end KOUSUIPagecntFile()
    
    public String getPageCount(){
		return mPageCount;
	}
    
    public String getSeparation(){
		return mSeparation;
	}
    
    public boolean isSeparation(){
		// Boolean's String constructor treats null, and any text other than "true" in any case, as
		// false.
		return new Boolean(mSeparation).booleanValue();
	}
    
    public String getAllFontExist(){
		return mAllFontExist;
	}
    
    public boolean isAllFontExist(){
		// The match on "OK" is exact and case-sensitive, so null and "ok" both give false.
		if((mAllFontExist != null) && (mAllFontExist.equals("OK"))){
			return true;
		}else{
			return false;
		}
	}
    
    public String getAllImageExist(){
		return mAllImageExist;
	}
    
    public boolean isAllImageExist(){
		if((mAllImageExist != null) && (mAllImageExist.equals("OK"))){
			return true;
		}else{
			return false;
		}
	}
}
