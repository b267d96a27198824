/*
 * Builds a Device from BuildParams and gives the name of the device it builds.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public interface DeviceBuilder{
  
  public Device buildDevice(BuildParams inBP);
  
  public String getDeviceName();
}
