package jp.co.pelvalix.egleg.flc.event.digest;

/**
 * <p>
 * ジョブの情報を保持するクラスです。
 * </p>
 *
 *
 */
public class TaskDigest {

	private String mSymbolicalFileName	= null;
	private String mTicketName			= null;
	private String mSheetName			= null;
	private String mSheetSide			= null;
	private int[]  mPageNumList			= null;
	private String mProcJobID			= null;
	private String mTaskID				= null;
	private String mStatus				= null;
	private String mProcessType			= null;
	private String mProcessSubType		= null;

	/**
	 * 各情報をセットします。
	 *
	 * @param procJobID
	 * @param taskID
	 * @param status
	 * @param processType
	 * @param processSubType
	 * @param symbolicalFileName
	 * @param ticketName
	 * @param sheetName
	 * @param sheetSide
	 * @param pageNumList
	 */
	public TaskDigest(String procJobID, String taskID, String status,
			String processType, String processSubType,
			String symbolicalFileName, String ticketName, String sheetName,
			String sheetSide, int[] pageNumList)
	{
		this.mProcJobID = procJobID;
		this.mTaskID = taskID;
		this.mStatus = status;
		this.mProcessType = processType;
		this.mProcessSubType = processSubType;
		this.mSymbolicalFileName = symbolicalFileName;
		this.mTicketName = ticketName;
		this.mSheetName = sheetName;
		this.mSheetSide = sheetSide;
		this.mPageNumList = pageNumList;
	}

	/**
	 * symbolicalFileNameを返します。
	 * @return symbolicalFileName
	 */
	public String getSymbolicalFileName() {
		return mSymbolicalFileName;
	}

	/**
	 * ticketNameを返します。
	 * @return ticketName
	 */
	public String getTicketName() {
		return mTicketName;
	}

	/**
	 * sheetNameを返します。
	 * @return sheetName
	 */
	public String getSheetName() {
		return mSheetName;
	}

	/**
	 * sheetSideを返します。
	 * @return sheetSide
	 */
	public String getSheetSide() {
		return mSheetSide;
	}

	/**
	 * pageNumListを返します。
	 * @return pageNumList
	 */
	public int[] getPageNumList() {
		return mPageNumList;
	}

	/**
	 * procJobIDを返します。
	 * @return procJobID
	 */
	public String getProcJobID() {
		return mProcJobID;
	}

	/**
	 * taskIDを返します。
	 * @return taskID
	 */
	public String getTaskID() {
		return mTaskID;
	}

	/**
	 * statusを返します。
	 * @return status
	 */
	public String getStatus() {
		return mStatus;
	}

	/**
	 * processTypeを返します。
	 * @return processType
	 */
	public String getProcessType() {
		return mProcessType;
	}

	/**
	 * processSubTypeを返します。
	 * @return processSubType
	 */
	public String getProcessSubType() {
		return mProcessSubType;
	}
}
