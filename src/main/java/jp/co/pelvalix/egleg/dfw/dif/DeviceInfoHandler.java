package jp.co.pelvalix.egleg.dfw.dif;

import java.util.List;

/**
 * Gives the configured device information as a list or as text.
 */
public interface DeviceInfoHandler{
  
  /**
   * 設定された Device の情報をすべて String としてまとめて返します。
   * @param inDelemiter
   * @return
   */
  public String getDeviceInfoListAsString(String inDelemiter);
  
  /**
   * 設定された Device の情報の List を返します。
   * @return
   */
  public List getDeviceInfoList();
  
  /**
   * 設定された Device の情報をすべて String の List として返します。
   * @return
   */
  public List getDeviceInfoAsStringList();
}
