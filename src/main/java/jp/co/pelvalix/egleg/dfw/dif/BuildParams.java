/*
 * Mutable holder of the settings passed to DeviceBuilder.buildDevice: device ID, configuration
 * folder, recipe opener, maximum process count and queue capacity. Each field is written only by
 * its setter and starts as null or zero, so a value a caller never sets comes back as null or 0.
 * No setter checks its argument.
 */
package jp.co.pelvalix.egleg.dfw.dif;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;

public class BuildParams {

	private String mDeviceID;
	
	private File mDeviceConfigFolder ;
	
	private RecipeOpener mRecipeOpener; 
	
	private int mMaxProcessCount;
	
	private int mQueueCapacity;
	
	public void setDeviceID(String inDeviceID){
		mDeviceID = inDeviceID;
	}
	
	public String getDeviceID(){
		return mDeviceID;
	}
	
	public void setDeviceConfigFolder(File inDeviceConfigFolder){
		mDeviceConfigFolder = inDeviceConfigFolder;
	}
	
	public File getDeviceConfigFolder(){
		return mDeviceConfigFolder;
	}
	
	public void setRecipeOpener(RecipeOpener inRecipeOpener){
		mRecipeOpener = inRecipeOpener;
	}
	
	public RecipeOpener getRecipeOpener(){
		return mRecipeOpener;
	}
	
	public void setMaxProcessCount(int inMaxProcessCount){
		mMaxProcessCount = inMaxProcessCount;
	}
	
	public int getMaxProcessCount(){
		return mMaxProcessCount;
	}
	
	public void setQueueCapacity(int inQueueCapacity){
		mQueueCapacity = inQueueCapacity;
	}
	
	public int getQueueCapacity(){
		return mQueueCapacity;
	}
}
