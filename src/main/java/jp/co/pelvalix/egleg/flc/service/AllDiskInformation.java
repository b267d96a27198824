/*
 * Reports disk capacity in whole megabytes. It covers the system and work directories named in
 * FlcConfigMap, and every file-system root except A: and B:, using DiskInformation for the free
 * and total byte counts. A lookup that fails gives null for a single directory, and the failing
 * drive is left out of the all-drives list. getLocalDiskInfo finds one drive by scanning that
 * list.
 */
package jp.co.pelvalix.egleg.flc.service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDiskInfo;
import jp.co.pelvalix.swc.plaf.wapi.DiskInformation;

/**
 * 搭載する全てのドライブ情報を取得する
 */
public class AllDiskInformation {

  /**
   * Each call returns a new instance, and the class keeps no state between calls.
   */
  public static AllDiskInformation getInstance(){
    return new AllDiskInformation();
  }

  private AllDiskInformation(){
  }

  /**
   * 全ドライブ一覧を取得する
   * @return 全ドライブ一覧
   */
  public File[] getAllDisks(){

    File[] _disks = File.listRoots();

    List _dList = new ArrayList();
    for(int i = 0 ; i < _disks.length ; i++){
      String _disk = _disks[i].getPath().toUpperCase();
      // Paths are uppercased first, so a lowercase "a:\" is skipped as well.
      if(_disk.startsWith("A:\\") || _disk.startsWith("B:\\")){
        continue;
      }else{
        //フロッピーを除外
        _dList.add(_disks[i]);
      }
    }

    try{
      return (File[])_dList.toArray(new File[_dList.size()]);
    }catch(Exception ex){
      //取得に失敗した場合はそのまま返す
      return _disks;
    }
  }

  /**
   * システム領域情報を取得する
   * @return システム情報
   */
  public ScrDiskInfo getSystemDiskInfo(){
    try{
      String _sysDir = FlcConfigMap.getSystemDir();
      File _file = new File(_sysDir);
      
      // Diskの容量を現在の有効値、総容量値の順に取得.
      long _free = DiskInformation.getTotalFreeBytes(_file);
      long _total = DiskInformation.getTotalBytes(_file);
      
      ScrDiskInfo _info = new ScrDiskInfo();
      _info.setDriveName(_sysDir);
      // Two integer divisions truncate bytes to whole megabytes, so 5,368,709,120 free bytes
      // become 5120. Used space is subtracted in bytes before converting, so a total of
      // 10,737,418,240 and free of 3,221,225,472 give a used value of 7168.
      _info.setFree(new Long(_free/1024/1024).intValue());
      _info.setTotal(new Long(_total/1024/1024).intValue());
      _info.setUsed(new Long((_total-_free)/1024/1024).intValue());
      _info.setType("System");
      return _info;

    }catch(java.io.IOException ex){
      //取得に失敗した場合null
      return null;
    }catch(Exception ex){
      // Any exception gives null rather than a partly filled record.
      return null;
    }
  }

  /**
   * ワーク領域情報を取得する
   * @return ワーク情報
   */
  public ScrDiskInfo getWorkDiskInfo() {
    try{
      String _workDir = FlcConfigMap.getWorkDir();
      File _file = new File(_workDir);
      
      // Diskの容量を現在の有効値、総容量値の順に取得.
      long _free = DiskInformation.getTotalFreeBytes(_file);
      long _total = DiskInformation.getTotalBytes(_file);
      
      ScrDiskInfo _info = new ScrDiskInfo();
      _info.setDriveName(_workDir);
      _info.setFree(new Long(_free/1024/1024).intValue());
      _info.setTotal(new Long(_total/1024/1024).intValue());
      _info.setUsed(new Long((_total-_free)/1024/1024).intValue());
      _info.setType("Work");
      return _info;
    }catch(java.io.IOException ex){
      return null;
    }catch(Exception ex){
      return null;
    }
  }

  /**
   * 全ドライブ情報を取得する
   * @return 全ドライブ情報の一覧
   */
  public ScrDiskInfo[] getAllLocalDiskInfo(){

    // A root whose capacity cannot be read is skipped. The result can therefore be shorter than
    // getAllDisks, and every entry in it is typed "Local".
    File[] _disks = getAllDisks();
    List _dList = new ArrayList();
    for(int i = 0 ; i < _disks.length ; i++){
      try{
        ScrDiskInfo _info = new ScrDiskInfo();
        _info.setDriveName(_disks[i].getPath());

        // Diskの容量を現在の有効値、総容量値の順に取得.
        long _free = DiskInformation.getTotalFreeBytes(_disks[i]);
        long _total = DiskInformation.getTotalBytes(_disks[i]);

        _info.setFree(new Long(_free/1024/1024).intValue());
        _info.setTotal(new Long(_total/1024/1024).intValue());
        _info.setUsed(new Long((_total-_free)/1024/1024).intValue());
        _info.setType("Local");

        _dList.add(_info);
      }catch(java.io.IOException ex){
        //無視
      }catch(Exception ex){
      }
    }

    ScrDiskInfo[] result = new ScrDiskInfo[_dList.size()];
    for(int i = 0 ; i < result.length ; i++){
      result[i] = (ScrDiskInfo)_dList.get(i);
    }

    return result;

  }

  /**
   * ドライブ情報を取得する
   * @return ドライブ情報
   */
  public ScrDiskInfo getLocalDiskInfo(File inDrive){
    return getLocalDiskInfo(inDrive.getPath());
  }

  /**
   * ドライブ情報を取得する
   * @return ドライブ情報
   */
  public ScrDiskInfo getLocalDiskInfo(String inDrive){

    // Each call reads every drive again. Names compare ignoring case but must otherwise match the
    // root path, so "c:\" finds "C:\" while "C:" does not. Returns null when no drive matches.
    ScrDiskInfo[] all = getAllLocalDiskInfo();
    if(all == null){
      return null;
    }
    
    for(int i = 0 ; i < all.length ; i++){
      if(all[i].getDriveName().equalsIgnoreCase(inDrive)){
        return all[i];
      }
    }

    return null;
  }

}
