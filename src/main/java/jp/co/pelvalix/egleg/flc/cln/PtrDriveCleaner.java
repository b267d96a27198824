/*
 * Prunes the PtrDrive list. Each entry's nickname is compared, ignoring case, with the union of
 * the four lists read through RecListDirector, and entries with no match are removed and written
 * back. Two helpers gather the names on each side, and an error anywhere is logged and ends the
 * pass.
 */
package jp.co.pelvalix.egleg.flc.cln;

import java.io.File;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDrive;
import jp.co.pelvalix.egleg.ofa.ptrdrivelist.PtrDriveListParser;
import jp.co.pelvalix.egleg.ofa.reclist.RecListDirector;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class PtrDriveCleaner {
	
	public static void cleanRecorderOnPtr(){
		try {
			// Both the parser and RecListDirector are given this recorder path.
			String pathPtrDrive = FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getRecorderPath();
			PtrDriveListParser parser = PtrDriveListParser.getInstance(pathPtrDrive);
			String[] recorderAllPtr = getAllRecOnPtr(parser);
			
			File fSetting =  new File(FlcConfigMap.getSystemDir() + "/" + SystemFolderStructure.getfFctorysettingPath());
			File fRecorder = new File(pathPtrDrive);
			RecListDirector listDirector = new RecListDirector(fSetting, fRecorder);
			listDirector.load();
			String[] recorderAll = getAllRecOnRecorderAllList(listDirector);
			// RecorderAllListに存在しないレコーダをPtrDriveListから削除する
			for(String ptr : recorderAllPtr){
				boolean found = false;
				for(String all : recorderAll){
					// Example: nickname Rec01 matches Rec01 or REC01 in the union. If nothing
					// matches, the entry is removed.
					if(0 == all.compareToIgnoreCase(ptr)){
						found = true;
						break;
					}
				}
				if(!found){
					parser.removePtrDrive(ptr);
					// Flushes after every removal, so entries removed so far are already written
					// if a later step fails.
					parser.flush();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogMessage lmsg = new LogMessage("error when remove garbage recorder all PtrDriveList.xml", "cleanRecorderOnPtr",
			"PtrDriveCleaner");
			LoggerHolder.getLogger().error(lmsg);
		}
	}
	
	private static String[] getAllRecOnPtr(PtrDriveListParser parser){
		String[] retValue = null;
		try {
			List list = parser.getPtrDriveList();
			if(null != list){
				// One slot per list entry, in list order. A null list returns null.
				retValue = new String[list.size()];
				for(int i = 0; i < list.size(); i++){
					PtrDrive ptr = (PtrDrive) list.get(i);
					retValue[i] = ptr.getNickName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogMessage lmsg = new LogMessage("error when get all list recorder on PtrDriveList.xml", "getAllRecOnPtr",
			"PtrDriveCleaner");
			LoggerHolder.getLogger().error(lmsg);
		}
		return retValue;
	}

	private static String[] getAllRecOnRecorderAllList(RecListDirector listDirector){
		String[] all = null, dotTiff = null, dotDcs = null, system = null;
		try {
			all = listDirector.getRecorderList();
			dotTiff = listDirector.getDotTiffList();
			dotDcs = listDirector.getDotDcsList();
			system = listDirector.getOLSystemList();
			
			String[] retValue = null;
			int index = 0;
			// Example: lengths 2, 1, 0 and 3 give 6 slots. The first list fills slots 0-1, the
			// second slot 2 and the fourth slots 3-5, and the empty third part is skipped.
			int length = all.length + dotTiff.length + dotDcs.length + system.length;
			if(0 == length){
				// If all four lists are empty the result is an empty array, so no PtrDrive entry
				// can match and every one is removed.
				return new String[0];
			}
			
			retValue = new String[length];
			if(0 < all.length){
				System.arraycopy(all, 0, retValue, index, all.length);
				index += all.length;
			}
			if(0 < dotTiff.length){
				System.arraycopy(dotTiff, 0, retValue, index, dotTiff.length);
				index += dotTiff.length;
			}
			if(0 < dotDcs.length){
				System.arraycopy(dotDcs, 0, retValue, index, dotDcs.length);
				index += dotDcs.length;
			}
			if(0 < system.length){
				System.arraycopy(system, 0, retValue, index, system.length);
				index += system.length;
			}
			return retValue;
		} catch (Exception e) {
			e.printStackTrace();
			LogMessage lmsg = new LogMessage("error when get all list recorder on RecorderAllList.xml", 
					"getAllRecOnRecorderAllList", "PtrDriveCleaner");
			LoggerHolder.getLogger().error(lmsg);
			// Null here, for example when any of the four lists is null, makes the caller's loop
			// fail and end the pass.
			return null;
		}
	}
}
