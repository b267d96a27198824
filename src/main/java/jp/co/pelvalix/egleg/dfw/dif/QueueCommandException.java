/*
 * Checked exception for failed queue commands, carrying one of the integer codes below, which
 * callers read through getErrorCode.
 */
package jp.co.pelvalix.egleg.dfw.dif;

public class QueueCommandException extends Exception {

    /**
     * Codes run from -1 to 6; the constructors store whatever code they receive and check none of
     * them.
     */
    public static final int UNKNWON_ERROR = -1;
    
	public static final int NOT_FOUND_QUEUE_ENTRY = 1;
	
	public static final int ILLEGAL_PARAMS = 2;
    
    public static final int FAILED_COMMAND_BY_QUEUE_STATE = 3;
    
    public static final int FAILED_COMMAND_BY_QUEUE_ENTRY_STATE = 4;
    
    public static final int FAILED_COMMAND_EXECUTION = 5;

	public static final int FAILED_SERVER_CONNECTION_ERROR = 6;
    
    /**
     * Both constructors overwrite this value, so it is 0 only when 0 is passed.
     */
    private int mCode = 0;
    
    private String mStatus = null;
	
	/**
	 * コンストラクタ
	 */
	public QueueCommandException(int inCode){
		super();
        mCode = inCode;
	}
	
	public QueueCommandException(String inMessage, int inCode){
		super(inMessage);
        mCode = inCode;
	}
    
    public int getErrorCode(){
        return mCode;
    }
}
