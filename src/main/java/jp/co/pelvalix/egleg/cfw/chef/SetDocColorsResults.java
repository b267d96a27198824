/*
 * Result code that starts at SUCCESS (0). FAILED is -1, the constants 1 to 4 name error kinds, and
 * isSuccessed is true only while the code is 0; setResults accepts any int.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class SetDocColorsResults {
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;
	
	public static final int WRONG_RECIPE_ELEMENTTYPE_ERROR = 1;
	public static final int DATA_FORMAT_ERROR = 2;
	public static final int IO_ERROR = 3;
	public static final int RESOURCE_ERROR = 4;

	
	int mResults = SUCCESS;
	
	public boolean isSuccessed() {
		return mResults == SUCCESS;
	}

	public int getResults() {
		return mResults;
	}

	public void setResults(int results) {
		mResults = results;
	}
}
