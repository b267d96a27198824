/*
 * Checked exception for an invalid job ticket, carrying a Reason constant and an optional
 * violating license key that defaults to an empty string.
 */
package jp.co.pelvalix.egleg.flc.pjm;

/**
* Jobticketが不正である場合この例外を発行します.
*/
public class WrongTicketException extends Exception {

    /**
	 * 違反したライセンスキー<br>
     * @see #getViolationLicenseKey()
	 */
    private String mViolationLicenseKey = "";

    /**
     * 例外の理由
     */
    public static class Reason {
    	int mReasonNum;
    	Reason(int reasonNum){
    		mReasonNum = reasonNum;
    	}
    }
    
    /**
     * Each Reason constant takes the current counter value and then increments it, in declaration
     * order, so sNoLicense holds 0; the counter must be declared above the constants.
     */
    private static int sReasonNum = 0;
    
    public final static Reason sNoLicense = new Reason(sReasonNum++);
    
    private Reason mReason ;
    
    public WrongTicketException(String aMessage,Reason aReason){
    	super(aMessage);
    	mReason = aReason;
    }

    /**
     * 違反したライセンスキーを設定します.
     * @param aKey String
     */
    public void setViolationLicenseKey(String aKey){
    	mViolationLicenseKey = aKey;
    }
    
    /**
     * 違反したライセンスキーを取得します.
     * @return String
     */
    public String getViolationLicenseKey(){
    	return mViolationLicenseKey;
    }
    
}
