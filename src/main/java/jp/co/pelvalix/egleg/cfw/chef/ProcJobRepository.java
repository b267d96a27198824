/*
 * Declares the store of process job storages. It creates a storage from a posted ticket and a
 * ProcJobRegisterInfo, imports one from a file, and looks storages up by ID. It also persists the
 * order of job IDs and reports the in-progress and kept lists and the workspace space.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.util.List;

public interface ProcJobRepository {

	/**
	 * Values for the checkType argument of isEnoughWorkSpace.
	 */
	public static final int DISK_CHECK_TYPE_WARNING = 1;
	public static final int DISK_CHECK_TYPE_ERROR = 2;
	public static final int DISK_CHECK_TYPE_TASK = 3;


	public void cancelEdit();

	public boolean restoreRepository() throws PjrException;


	public ProcJobStorage createNewStorage(String procJobID,File postTicket,ProcJobRegisterInfo procJobRegisterInfo) throws PjrException;

	public ProcJobStorage importStorage(String procJobID,File storage) throws PjrException;


	public void updateProcJobOrder(List procJobIDList) throws PjrException;


	ProcJobStorage getProcJobStorage(String procJobID);


	public List getInProgressList();

	public List getKeepingList();

	public ProcJobInfo getProcJobInfo(String procJobID);


	public String getWorkSpaceName();

	public String getIPAddress();

	public boolean isEnoughWorkSpace(int checkType );


	public boolean trashShute(String procJobID);

}
