/*
 * Turns a numeric JMF return code into an exception that carries both the code and a matching
 * English status text. The constructor stores the code and then calls setStatus, which picks the
 * text first by exact match on 0 and -1 and then by range: below 100 protocol errors, 100 to 199
 * device and controller errors, 200 and above job and pipe specific errors. Within each range a
 * switch maps known codes to their constants, and any other code in that range gets the range's
 * generic status. Code and status are set once at construction and read back through getCode and
 * getStatus.
 */
package jp.co.pelvalix.egleg.flc.call;

/**
 * JMF仕様の戻り値に関する情報を保持するクラス
 */
public class JmfExecuteException extends Exception {
    
    /**
     * Code 0 is matched before the range checks in setStatus, so it gets SUCCESS_STATUS rather
     * than falling into the below-100 protocol branch.
     */
    public static final int SUCCESS_CODE = 0;
    public static final String SUCCESS_STATUS = "Success"; 

    /**
     * Fallback text for any code below 100 that is not 0, -1 or one of 1 to 9, including negative
     * codes such as -5.
     */
    public static final String PROTOCOL_UNKNOWN_STATUS = "Protocol errors"; 
        
    /**
     * Codes 1 to 9 below are the protocol group handled by the first switch in setStatus.
     */
    public static final int GENERAL_ERROR_CODE = 1;
    public static final String GENERAL_ERROR_STATUS = "General error"; 

    public static final int INTERNAL_ERROR_CODE = 2;
    public static final String INTERNAL_ERROR_STATUS = "Internal error"; 
             
    public static final int MXL_PARSER_ERROR_CODE = 3;
    public static final String MXL_PARSER_ERROR_STATUS = "XML parser error"; 
              
    public static final int MXL_VALID_ERROR_CODE = 4;
    public static final String MXL_VALID_ERROR_STATUS = "XML validation error"; 
           
    public static final int QUERY_COMMAND_NOT_IMPL_CODE = 5;
    public static final String QUERY_COMMAND_NOT_IMPL_STATUS = "Query/command not implemented"; 
          
    public static final int INVALID_PARAMETERS_CODE = 6;
    public static final String INVALID_PARAMETERS_STATUS = "Invalid parameters"; 
           
    public static final int INSUFFICIENT_PARAMETERS_CODE = 7;
    public static final String INSUFFICIENT_PARAMETERS_STATUS = "Insufficient parameters"; 
    
    public static final int DEVICE_NOT_AVAILABLE_CODE = 8;
    public static final String DEVICE_NOT_AVAILABLE_STATUS = "Device not available"; 
   
    public static final int MESSAGE_INCOMPLETE_CODE = 9;
    public static final String MESSAGE_INCOMPLETE_STATUS = "Message incomplete. Message Service is busy"; 
   
    /**
     * Fallback text for codes 100 to 199 that have no constant of their own, for example 150.
     */
    public static final String DEVICE_AND_CONTROLLER_UNKNOWN_STATUS = "Device and controller errors"; 
    
    /**
     * Codes 100 to 112 below are the device and controller group handled by the second switch in
     * setStatus.
     */
    public static final int DEVICE_NOT_RUNNING_CODE = 100;
    public static final String DEVICE_NOT_RUNNING_STATUS = "Device not running"; 
   
    public static final int DEVICE_DISSATISFIED_REQUEST_CODE = 101;
    public static final String DEVICE_DISSATISFIED_REQUEST_STATUS = "Device incapable of fulfilling request"; 
     
    public static final int NO_EXECUTABLE_NODE_CODE = 102;
    public static final String NO_EXECUTABLE_NODE_STATUS = "No executable node exists in the JDF"; 
    
    public static final int DEVICE_UNKNOWN_JOB_ID_CODE = 103;
    public static final String DEVICE_UNKNOWN_JOB_ID_STATUS = "Job ID not known by controller"; 
   
    public static final int DEVICE_UNKNOWN_JOB_PART_ID_CODE = 104;
    public static final String DEVICE_UNKNOWN_JOB_PART_ID_STATUS = "JobPartID not known by controller"; 
       
    public static final int NOT_QUEUE_ENTRY_IN_QUEUE_CODE = 105;
    public static final String NOT_QUEUE_ENTRY_IN_QUEUE_STATUS = "Queue entry not in queue"; 
   
    public static final int QUEUE_REQUEST_FAILED_CODE = 106;
    public static final String QUEUE_REQUEST_FAILED_STATUS = "Queue request failed because queue entry is already executing"; 
  
    public static final int QUEUE_ENTRY_NOT_ACCEPT_CHANGE_CODE = 107;
    public static final String QUEUE_ENTRY_NOT_ACCEPT_CHANGE_STATUS = "Queue entry is already executing.  Late change is not accepted";
   
    public static final int EMPTY_FILTER_LIST_CODE = 108;
    public static final String EMPTY_FILTER_LIST_STATUS = "Selection or applied filter results in an empty list"; 
    
    public static final int INCOMPLETE_FILTER_LIST_CODE = 109;
    public static final String INCOMPLETE_FILTER_LIST_STATUS = "Selection or applied filter results in an incomplete list.  A buffer cannot provide the complete list queried for."; 
    
    public static final int TIMEOUT_JOB_SUBMISSION_CODE = 110;
    public static final String TIMEOUT_JOB_SUBMISSION_STATUS = "Queue request of a job submission failed because the requested completion time of the job can-not be fulfilled."; 
         
    public static final int SUBSCRIPTION_REQUEST_DENIED_CODE = 111;
    public static final String SUBSCRIPTION_REQUEST_DENIED_STATUS = "Subscription request denied."; 
    
    public static final int QUEUE_REQUEST_FAILD_BY_CLOSED_CODE = 112;
    public static final String QUEUE_REQUEST_FAILD_BY_CLOSED_STATUS = "Queue request failed because the Queue is closed and does not accept new entries."; 
      
    /**
     * Fallback text for every code of 200 or more without its own constant, for example 204 or
     * 999.
     */
    public static final String JOB_AND_PIPE_SPECIFIC_UNKNOWN_STATUS = "Job and pipe specific errors"; 
 
    /**
     * Codes 200 to 203 are the only job and pipe codes with their own text; the third switch in
     * setStatus maps them.
     */
    public static final int INVALID_RESOURCE_PARAMS_CODE = 200;
    public static final String INVALID_RESOURCE_PARAMS_STATUS = "Invalid resource parameters"; 
  
    public static final int INSUFFICIENT_RESOURCE_PARAMS_CODE = 201;
    public static final String INSUFFICIENT_RESOURCE_PARAMS_STATUS = "Insufficient resource parameters"; 
   
    public static final int PIPE_ID_KNKNOWN_CODE = 202;
    public static final String PIPE_ID_KNKNOWN_STATUS = "PipeID unknown"; 
  
    public static final int UNLINKED_RESOURCE_LINK_CODE = 203;
    public static final String UNLINKED_RESOURCE_LINK_STATUS = "Unlinked resource link"; 

    /**
     * Checked by exact match before the range tests; without that check -1 would land in the
     * below-100 branch and get PROTOCOL_UNKNOWN_STATUS instead.
     */
    public static final int UNKNWON_CODE = -1;
    public static final String UNKNWON_STATUS = "Unknown error"; 
 
    /**
     * The code exactly as passed to the constructor, kept unchanged even when it matches no
     * constant.
     */
    private int mCode; 
    /**
     * Derived from the code by setStatus; it is never null after construction because every branch
     * there assigns it.
     */
    private String mStatus;

    /**
     * コンストラクタ
     * 
     * @param aCode
     *            戻り値に対応するコード
     */
    public JmfExecuteException(int aCode) {
        // Both fields are filled here and nothing changes them later, so code and status stay
        // consistent for the life of the exception. No message is passed to the Exception
        // superclass, so getMessage returns null and the readable text is available only through
        // getStatus.
        mCode = aCode;
        setStatus(aCode);
    }

    /**
     * コードを返却する
     * 
     * @return コード
     */
    public int getCode() {
        return mCode;
    }

    /**
     * ステータスを返却する
     * 
     * @return ステータス
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * Chooses the status text in two steps: exact checks for 0 and -1, then a range test that
     * selects one of three switches, each ending in a default for its range. Example: 104 is
     * neither 0 nor -1, is not below 100 but is below 200, so the second switch yields
     * DEVICE_UNKNOWN_JOB_PART_ID_STATUS; 120 in the same switch falls to
     * DEVICE_AND_CONTROLLER_UNKNOWN_STATUS.
     */
    private void setStatus(int aCode) {
       
        if(aCode == SUCCESS_CODE) mStatus = SUCCESS_STATUS;
        else if(aCode == UNKNWON_CODE) mStatus = UNKNWON_STATUS; 
        else if(aCode < 100){
            // Reached for codes below 100 other than 0 and -1, so every negative code except -1
            // ends up here and takes the default.
            switch (aCode) {
            case GENERAL_ERROR_CODE:
                mStatus = GENERAL_ERROR_STATUS;
                break;
            case INTERNAL_ERROR_CODE:
                mStatus = INTERNAL_ERROR_STATUS;
                break;
            case MXL_PARSER_ERROR_CODE:
                 mStatus = MXL_PARSER_ERROR_STATUS;
                break;
            case MXL_VALID_ERROR_CODE:
                 mStatus = MXL_VALID_ERROR_STATUS;
                break;
            case QUERY_COMMAND_NOT_IMPL_CODE:
                 mStatus = QUERY_COMMAND_NOT_IMPL_STATUS;
                break;
            case INVALID_PARAMETERS_CODE:
                 mStatus = INVALID_PARAMETERS_STATUS;
                break;
            case INSUFFICIENT_PARAMETERS_CODE:
                 mStatus = INSUFFICIENT_PARAMETERS_STATUS;
                break;
            case DEVICE_NOT_AVAILABLE_CODE:
                 mStatus = DEVICE_NOT_AVAILABLE_STATUS;
                break;
            case MESSAGE_INCOMPLETE_CODE:
                 mStatus = MESSAGE_INCOMPLETE_STATUS;
                break;
            // Covers 10 to 99 and negative codes other than -1.
            default:
                 mStatus = PROTOCOL_UNKNOWN_STATUS;
            }
            
        }
        else if(aCode < 200){
            // Reached only for 100 to 199; cases 100 to 112 have their own text.
            switch (aCode) {
            case DEVICE_NOT_RUNNING_CODE:
                mStatus = DEVICE_NOT_RUNNING_STATUS;
                break;
            case DEVICE_DISSATISFIED_REQUEST_CODE:
                 mStatus = DEVICE_DISSATISFIED_REQUEST_STATUS;
                break;
            case NO_EXECUTABLE_NODE_CODE:
                 mStatus = NO_EXECUTABLE_NODE_STATUS;
                break;
            case DEVICE_UNKNOWN_JOB_ID_CODE:
                 mStatus = DEVICE_UNKNOWN_JOB_ID_STATUS;
                break;
            case DEVICE_UNKNOWN_JOB_PART_ID_CODE:
                 mStatus = DEVICE_UNKNOWN_JOB_PART_ID_STATUS;
                break;
            case NOT_QUEUE_ENTRY_IN_QUEUE_CODE:
                 mStatus = NOT_QUEUE_ENTRY_IN_QUEUE_STATUS;
                break;
            case QUEUE_REQUEST_FAILED_CODE:
                 mStatus = QUEUE_REQUEST_FAILED_STATUS;
                break;
            case QUEUE_ENTRY_NOT_ACCEPT_CHANGE_CODE:
                 mStatus = QUEUE_ENTRY_NOT_ACCEPT_CHANGE_STATUS;
                break;
            case EMPTY_FILTER_LIST_CODE:
                 mStatus = EMPTY_FILTER_LIST_STATUS;
                break;
            case INCOMPLETE_FILTER_LIST_CODE:
                 mStatus = INCOMPLETE_FILTER_LIST_STATUS;
                break;
            case TIMEOUT_JOB_SUBMISSION_CODE:
                 mStatus = TIMEOUT_JOB_SUBMISSION_STATUS;
                break;
            case SUBSCRIPTION_REQUEST_DENIED_CODE:
                 mStatus = SUBSCRIPTION_REQUEST_DENIED_STATUS;
                break;
            case QUEUE_REQUEST_FAILD_BY_CLOSED_CODE:
                 mStatus = QUEUE_REQUEST_FAILD_BY_CLOSED_STATUS;
                break;
            default:
                 mStatus = DEVICE_AND_CONTROLLER_UNKNOWN_STATUS;
            }  
        }
        else{
            // This branch has no upper bound, so it receives every code from 200 up to
            // Integer.MAX_VALUE.
            switch (aCode) {
            case INVALID_RESOURCE_PARAMS_CODE:
                mStatus = INVALID_RESOURCE_PARAMS_STATUS;
                break;
            case INSUFFICIENT_RESOURCE_PARAMS_CODE:
                 mStatus = INSUFFICIENT_RESOURCE_PARAMS_STATUS;
                break;
            case PIPE_ID_KNKNOWN_CODE:
                 mStatus = PIPE_ID_KNKNOWN_STATUS;
                break;
            case UNLINKED_RESOURCE_LINK_CODE:
                 mStatus = UNLINKED_RESOURCE_LINK_STATUS;
                break;
            // For example 204 or 300 reach this default, since only 200 to 203 have their own
            // text.
            default:
                 mStatus = JOB_AND_PIPE_SPECIFIC_UNKNOWN_STATUS;
                }
        }
    }
}
