/*
 * Reads a PDF info file and keeps three string values: outline check, system version and input
 * data version. The file read is the one FileUtil.convertExtension gives for the given path with
 * "pdfinfo". Each line is matched by its leading key, and its value is the second element from
 * StringDivider.divideString; later lines override earlier ones. A value whose key never appears
 * stays null.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import jp.co.pelvalix.swc.util.FileUtil;

/** 
 * 工数削減ツールPDFinfoファイル
 **/
public class KOUSUIPdfInfoFile {
    
	private final static String OUTLINE_PDF_CHECK_KEY ="%%OutlineCheck";
	private final static String SYSTEM_VERSION_KEY ="%%SystemVersion";
	private final static String INPUT_DATA_VERSION_KEY ="%%InputDataVersion";
	
	
    /**
     * OutlineCheck情報
     */
	private String mOutlineCheck = null;
	private String mSystemVersion = null;
	private String mInputDataVersion = null;
    

    /**
     * コンストラクタ
     * @param file 工数削減ツール PDFinfoファイル
     */
    public KOUSUIPdfInfoFile(File file) throws IOException {
        
        super();
        
        if(file == null) {
        	throw new IllegalArgumentException("KOUSUI output PdfInfoFile is null.");
        }
        
        if(!file.isFile()) {
        	throw new IllegalArgumentException("KOUSUI output PdfInfoFile is NotFound." + file);
        }
        
        // Only the path passed in is checked; if the mapped pdfinfo file is missing, FileReader
        // throws FileNotFoundException.
        file = getNRPPdfInfoFile(file);
        
        BufferedReader reader = null;
        
        try{

            reader = new BufferedReader(new FileReader(file));
        
            String str = null;
            String []s = null;
            
            // Lines with none of the three keys are skipped. A matching line whose divided result
            // has fewer than two elements throws ArrayIndexOutOfBoundsException.
            while((str = reader.readLine()) != null){
            	if(str.startsWith(OUTLINE_PDF_CHECK_KEY)){
                    s = StringDivider.divideString(str);
                    mOutlineCheck  = s[1];
                } else if(str.startsWith(SYSTEM_VERSION_KEY)){
            		s = StringDivider.divideString(str);
            		mSystemVersion  = s[1];
            	} else if(str.startsWith(INPUT_DATA_VERSION_KEY)){
            		s = StringDivider.divideString(str);
            		mInputDataVersion  = s[1];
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
            file = null;
        }
    }
    

	/**
	 * OutlineCheck情報を取得します。
	 * @return OK/NG OutlineCheck情報
	 */
    public String getOutlineCheck(){
    	return mOutlineCheck;
    }


    /**
	 * OutlineCheck情報を取得します。
     * @return true Outline状態は'OK' false Outline状態は'NG'
     */
    public boolean isOutlineCheck(){
        // Gives false if the file had no outline-check line. Any value other than
        // "OK", ignoring case, gives false.
        if("OK".equalsIgnoreCase(mOutlineCheck)){
            return true;
        }else if("NG".equalsIgnoreCase(mOutlineCheck)){
            return false;
        }else{
            return false;
        }
    }

    /**
     * Returned as the stored text; null when the file had no %%SystemVersion line.
     */
    public String getSystemVersion(){
    	return mSystemVersion;
    }

    public String getInputDataVersion(){
    	return mInputDataVersion;
    }

    
	 /**
	  * InfoFileを取得します。
	  * </p>
	  * 引数のお使いのInfoFileを変更するためにNRP用のInfoFileを取得します。
	  * </p>
	  *
	  * @param pdf
	  * @return NRP用InfoFileを返します。
	  */
	private File getNRPPdfInfoFile(File pdf){
		// Uses "pdfinfo" rather than "info", so this reader and KOUSUIInfoFile read different
		// files from the same input path.
		return FileUtil.convertExtension(pdf,"pdfinfo");
	}

}
