/*
 * Reports which RAPI keys a folder or a dropped file needs but `RapiAccessorHolder.hasRapi` does
 * not find. Each method returns a raw `List` of key names, and the list is empty when nothing is
 * missing. Folder checks read the folder's `FolderProperty` from `FolderPropertyPool`, while file
 * checks classify the file through `FileTypeUtil`. The list-aware overload also checks the files
 * named inside a list file. `toNotationList` turns such key lists into display notations, and all
 * methods are static and keep no state.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.flc.porter.filetype.FileType;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.rapi.RapiDisplay;
import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;

public class RapiChecker
{

  /**
   * The folder must be non-null and a directory. The result joins a container imposition check
   * with at most one input-type check.
   */
  public static List getIllegalRapiKeyListForTargetFolder(File inFolder)
  {
    if (inFolder == null) { throw new NullPointerException("in file is null."); }
    if (!inFolder.isDirectory()) { throw new IllegalArgumentException("in file is not directory."); }

    List result = new ArrayList();

    // 対象フォルダのプロパティ読み込み(基本的にはキャッシュから)
    FolderProperty property = FolderPropertyPool.get(inFolder);
    // With no property for the folder, the empty list is returned.
    if (property != null) {
      String imposition = null;
      String imp_jdf = null;
      String pjtf = null;
      String dot_tiff = null;
      String rip = null;
      
      // コンテナの場合は面付けのRAPIをチェックする
      if (property.isContainer()) {
        imposition = "IMPOSITION";
        String kImposition = "OP-IMPOSITION_LITE";  //K仕様
        // Either key satisfies the imposition check, and both are added only when both are absent,
        // so the caller sees the two alternatives.
        if (!RapiAccessorHolder.hasRapi(imposition) && !RapiAccessorHolder.hasRapi(kImposition)) { // どちらのRAPIも無い場合
          result.add(imposition);
          result.add(kImposition);
        }
      }
      InputFileType type = property.getInputFileType();
      
      // PDL／チケットタイプ別のチェックを行う
      if(type.isPSPDF()){
    	String PDF = "IN-PS_PDF";
        if (!RapiAccessorHolder.hasRapi(PDF)){
          result.add(PDF);
          // For these RIP variants, `IN-RIPPED_PS` can stand in for the missing `IN-PS_PDF`.
          if (type.isPSPDF_KRip() || type.isContainer_KRip() || type.isPDF_ARip() || type.isContainer_ARip())
          {
        	rip = "IN-RIPPED_PS";
        		// If `IN-RIPPED_PS` exists, the `IN-PS_PDF` just added (always the last element)
        		// is removed again. Example: container with both imposition keys missing, PDF
        		// missing, RIPPED present gives [IMPOSITION, OP-IMPOSITION_LITE].
        		if(!RapiAccessorHolder.hasRapi(rip)){
					result.add(rip);
				}
        		else{
        			// 指定のRapi名が存在する場合はPDL名も含めて消す
					result.remove(result.size()-1);
        		}
          }
        }
      } 
      
      else if (type.isPJTF()) {
        pjtf = "BASE-INPUT-JDF_JOB-LIC";
        if (!RapiAccessorHolder.hasRapi(pjtf)) {
          result.add(pjtf);
        }
      } 
      else if (type.isImpJDF()) {
        imp_jdf = "IN-IMPOSITION_JDF";
        if (!RapiAccessorHolder.hasRapi(imp_jdf)) {
          result.add(imp_jdf);
        }
      } 
      else if (type.isDotTIFF()) {
        dot_tiff = "BASE-INPUT-DOT_TIFF-LIC";
        if (!RapiAccessorHolder.hasRapi(dot_tiff)) {
        	result.add(dot_tiff);
        }
      }
      
    }
    return result;
  }

  public static List getIllegalRapiKeyListForThrownFile(File inThrownFile)
  {
    if (inThrownFile == null) {
      throw new NullPointerException("in file is null.");
    }

    List result = new ArrayList();

    // 投入ファイルのタイプを判断
    FileType type = null;
    // An existing file is classified by `toFileType(File)`, a missing one by its name only.
    if (inThrownFile.exists()) {
      type = FileTypeUtil.toFileType(inThrownFile);
    } else {
      // 存在しない場合はファイル名から判断する
      type = FileTypeUtil.toFileType(inThrownFile.getName());
    }

    // RAPIカードのチェックを行う
    String pdl = null;
    // The existence test here means a missing file always yields an empty list. A RIPed PDL needs
    // `IN-RIPPED_PS`, any other PDL needs `IN-PS_PDF`.
    if (type.isPDL() && inThrownFile.exists()) {
      // 対象ファイルがPDLの場合
      pdl = (type.isRIPedPDL()) ? "IN-RIPPED_PS" : "IN-PS_PDF";
      if (!RapiAccessorHolder.hasRapi(pdl)) {
        // PDLタイプのRAPIカードが無い場合は警告
        result.add(pdl);
      }
    }

    return result;
  }

  /**
   * With `inCheckList` true, a list file is checked through the files it names. Nothing is checked
   * unless the file exists.
   */
  public static List getIllegalRapiKeyListForThrownFile(File inThrownFile, boolean inCheckList){
	   if (inThrownFile == null) {
		      throw new NullPointerException("in file is null.");
		    }
		    // 結果返却用リスト
		    List result = new ArrayList();
		    // 投入ファイルのタイプを判断
		    FileType type = FileTypeUtil.toFileType(inThrownFile);
		    String pdl = null;
		    
		    if (inThrownFile.exists()) {
		      if (type.isPDL()) {
		        // For RIPed content either alternative key is enough.
		        if (FileTypeUtil.isRIPedForRapi(type)) {
		            // IN-RIPPED_PS、IN-PS_PDFのどちらかがあればよい
		            boolean cardHas = false;
		          String[] ALT_RIPED_RAPI_NAME = {"IN-RIPPED_PS","IN-PS_PDF"};
		           // The loop stops at the first key found, so `cardHas` is true if any
		           // alternative exists.
		           for (int p = 0; p < ALT_RIPED_RAPI_NAME.length; p++) {
		        	   String name = ALT_RIPED_RAPI_NAME[p];
		        	   cardHas =RapiAccessorHolder.hasRapi(ALT_RIPED_RAPI_NAME[p]);
		              if(cardHas){
		            	  break;  
		              }
		            }
		          if (!cardHas) {
		        		  // A single joined entry is reported, "IN-RIPPED_PS, IN-PS_PDF", instead
		        		  // of one entry per key.
		        		  StringBuffer buffer = new StringBuffer();
				            for (int p = 0; p < ALT_RIPED_RAPI_NAME.length; p++) {
				              if (p != 0) {
				                buffer.append(", ");  
				              }
				              buffer.append(ALT_RIPED_RAPI_NAME[p]);
				            } 
				            result.add(buffer.toString());
		          }
		        }
		         else {
		          // 対象ファイルがPDLの場合
		          pdl = "IN-PS_PDF";
		          // PDLタイプの入力Rapiカードが無い場合は警告
		          if (!RapiAccessorHolder.hasRapi(pdl)) {
		            result.add(pdl);
		          }
		        }
		      } else if (type.isList() && inCheckList) {
		        // リストファイルの場合、記載されているファイルに対して、再帰的にチェックを行う。
		        try {
		          List fileLineList = ListFileExReader.openTo(inThrownFile).getFileLineList();
		          for (Iterator iter = fileLineList.iterator(); iter.hasNext();) {
		            Object element = iter.next();
		            if (element instanceof FileLine) {
		              FileLine line = (FileLine) element;
		              File lineContents = toFile(line.getFilePath());
		              // Each entry is checked with false, so a list named inside a list is not
		              // expanded and adds nothing.
		              List lineResult = getIllegalRapiKeyListForThrownFile(lineContents, false);
		              // The walk stops at the first entry with a shortage, so the result holds
		              // that one entry's keys at most.
		              if (lineResult.size() > 0) {
		                result.addAll(lineResult);
		                // 不足が見つかったら結果を返して終わる。
		                break;
		              }
		            }
		          }
		        } catch (IOException e) {
		          // The exception is printed and the list gathered so far is returned.
		          e.printStackTrace();
		        }
		      }
		    }
		    return result;
	  }
  
  private static File toFile(String path)
  {
    // List lines hold paths that `URLConverter` turns into local files.
    return URLConverter.URLtoLocalFile(path);
  }

  /**
   * Maps each key name to its notation, keeping order and size. Every element must be a `String`,
   * or the cast throws `ClassCastException`.
   */
  public static List toNotationList(List inRapiKeyNames)
  {
    List result = new ArrayList();
    RapiAccessor acc = RapiAccessorHolder.get();
    RapiDisplay disp = new RapiDisplay(acc);
    for (Iterator i = inRapiKeyNames.iterator(); i.hasNext();) {
      String rapiName = (String) i.next();
      Object notation = disp.getNotation(rapiName, false);
      result.add(notation);
    }
    return result;
  }

/**
 * Checks by file name only, with no existence test, so `file` must be non-null. Any PDL, RIPed or
 * not, accepts either alternative key and reports the joined entry when neither exists.
 */
public static List getIllegalRapiKeyListForRequestedThrownFile(File file) {
   List result = new ArrayList();
   
   FileType type = FileTypeUtil.toFileType(file.getName());
   if (type.isPDL()) {
     // 対象ファイルがPDLの場合
      boolean cardHas = false;
      String[] ALT_RIPED_RAPI_NAME = {"IN-RIPPED_PS","IN-PS_PDF"};
      for (int p = 0; p < ALT_RIPED_RAPI_NAME.length; p++) {
        cardHas =RapiAccessorHolder.hasRapi(ALT_RIPED_RAPI_NAME[p]);
        if(cardHas){
          break;  
        }
      }
      if (!cardHas) {
         StringBuffer buffer = new StringBuffer();
         for (int p = 0; p < ALT_RIPED_RAPI_NAME.length; p++) {
           if (p != 0) {
             buffer.append(", ");  
           }
           buffer.append(ALT_RIPED_RAPI_NAME[p]);
        } 
      result.add(buffer.toString());
    }
   } 
   return result;
  }
}
