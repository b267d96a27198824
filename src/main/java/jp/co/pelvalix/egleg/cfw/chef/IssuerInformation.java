/*
 * Holds the facts about a submitted job, from its group, name, submission method, comment and job
 * order ID to optional sort, ticket and section settings. The fields given to the constructor have
 * getters only, while the optional ones can be changed later through setters.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class IssuerInformation {
	private String mComment;
	private String mJobGroup;
	private String mJobName;
	private String mSubmissionMethod;
	private long   mSubmissionDateTime;
	private String mSymbolicalFileName;
	private boolean   mForceKeepOrder;
	private String  mPartSortingRule;
	private String mJobOrderID;
	/**
	 * Not set by either constructor, so it stays false until setIsSarchInsImg is called.
	 */
	private boolean mIsSarchInsImg;
	
	private String mTicketReceiver;
	
	private String mTicketPublisher;
	
	private String mTicketName;
	
	private String mSectionName;
	
	
	
	public IssuerInformation(String jobGroup,String jobName,String submissionMethod,String comment,String jobOrderID){
		// Uses the current time in milliseconds since the epoch as the submission time.
		this(jobGroup,jobName,submissionMethod,comment,System.currentTimeMillis(),jobOrderID);	
	}
	public IssuerInformation(String jobGroup,String jobName,String submissionMethod,String comment,long submissionDateTime,String jobOrderID){
		mJobGroup = jobGroup;
		mJobName  = jobName;
		mSubmissionMethod = submissionMethod;
		mComment          = comment;
		mSubmissionDateTime = submissionDateTime;
		mSymbolicalFileName = null;;
		// Force-keep-order starts true, and every optional string starts as null until its setter
		// runs.
		mForceKeepOrder = true;
		mPartSortingRule= null;
		mJobOrderID = jobOrderID;
		mTicketReceiver=null;
		mTicketPublisher=null;
		mTicketName=null;
		mSectionName=null;
		
	}
	public String getComment(){ return mComment;}
	public String getJobGroup(){return mJobGroup;}
	public String getJobName()	{return mJobName;}
	public String getSubmissionMethod(){return mSubmissionMethod;}
	public long getSubmissionDateTime(){return mSubmissionDateTime;}
	public void setSymbolicalFileName(String symbolicalFileName){ mSymbolicalFileName = symbolicalFileName; }
	public String getSymbolicalFileName(){	return mSymbolicalFileName; }
	public void setPartSortingRule(String partSortingRule){mPartSortingRule = partSortingRule;}
	public String getPartSortingRule(){return mPartSortingRule;}
	public void setForceKeepOrder(boolean forceKeepOrder){mForceKeepOrder = forceKeepOrder;}
	public boolean isForceKeepOrder(){return mForceKeepOrder;}
	
	/**
	 * Returns true for every instance, whatever the object's state.
	 */
	public boolean isDotTiffIN(){return true;}
	public String getJobOrderID(){return mJobOrderID;}
	public void setIsSarchInsImg(boolean isSarchInsImg){mIsSarchInsImg = isSarchInsImg;}
	public boolean isSarchInsImg(){return mIsSarchInsImg;}
	
	public void setTicketReceiver(String receiver){mTicketReceiver = receiver;};
	public String getTicketReceiver(){return mTicketReceiver;}
	public void setTicketPublisher(String publisher){mTicketPublisher = publisher;};
	public String getTicketPublisher(){return mTicketPublisher;}
	public void setTicketName(String ticketName){mTicketName=ticketName;}
	public String getTicketName(){return mTicketName;}
	
	public void setSectionName(String sectionName){mSectionName=sectionName;}
	
	public String getSectionName(){return mSectionName;}
}
