/*
 * Keeps the processing order of in-progress process jobs as a list of IDs beside a map from ID to
 * the loaded job. Priorities are read from the manager's job storage at each placement. The
 * placement helpers assume the list runs from the highest priority value at the head to the lowest
 * at the tail, with equal values adjacent. Suspending drops only the map entry, so a job keeps its
 * slot and can be rebuilt on lookup. The public mutators synchronize on the instance.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcJobList {

	private ProcJobManager mProcJobManager;

	private List mProcessOrderList = new ArrayList();

	/**
	 * An ID can stay in the order list without an entry here after suspendProcJob.
	 */
	private Map mActiveProcJobMap = new HashMap();

	protected ProcJobList(ProcJobManager procJobManager) {
		super();
		mProcJobManager = procJobManager;
	}

	public synchronized ProcJob getProgressProcJob(String procJobID) throws PjrException {
		return getProgressProcJob(procJobID,true);
	}

	/**
	 * Returns -1 for a null or unlisted ID; it locks the order list itself rather than this
	 * object.
	 */
	protected int getProcessOrder(String procJobID) {
		if(procJobID == null) return -1;
		synchronized(mProcessOrderList) {
			for(int i=0;i<mProcessOrderList.size(); i++) {
				if( ((String)mProcessOrderList.get(i)).equals(procJobID) ) {
					return i;
				}
			}
			return -1;
		}
	}

	protected int getProcJobPriority(String procJobID) {
		return mProcJobManager.getProcJobStorage(procJobID).getPriority();
	}

	/**
	 * An order outside the list throws IndexOutOfBoundsException, which upPriority and
	 * downPriority use to stop at either end.
	 */
	protected int getProcJobPriority(int order) throws IndexOutOfBoundsException {
		return getProcJobPriority( (String)mProcessOrderList.get(order));
	}

	/**
	 * Moves a job toward a target position but only within its run of equal priorities. Example on
	 * pt1,pt2 at 70 and pt3,pt4 at 50: moving pt1 to 2 calls downOrder(2,70), which finds 70 at
	 * index 1 and returns 2; add then remove(0) gives pt2,pt1,pt3,pt4.
	 */
	public synchronized void updateProcessOrder(String procJobID, int order) {
		if(procJobID == null) return;
		if(order < 0) order = 0;
		if(order >= this.getProgressProcJobSize()) order = this.getProgressProcJobSize() - 1;
		int orderIndex = this.getProcessOrder(procJobID);
		int priority   = this.getProcJobPriority(procJobID);

		// Moving up, the copy goes in at or before the old slot, which pushes the old entry to
		// orderIndex + 1 before it is removed; moving down, it goes after, so the old entry is
		// still at orderIndex.
		if (order < orderIndex) {
			int upOrder = this.upOrder(order,priority);
			mProcessOrderList.add(upOrder,procJobID);
			mProcessOrderList.remove(orderIndex + 1);
		} else if (order > orderIndex) {
			int downOrder = this.downOrder(order,priority);
			mProcessOrderList.add(downOrder,procJobID);
			mProcessOrderList.remove(orderIndex);
		}
	}

	/**
	 * Synchronized like updateProcessOrder; the storage priority is read as the old value,
	 * so it must still hold the previous priority when this runs.
	 */
	public synchronized void updateProcJobPriority(String procJobID, int priority) {
		int orderIndex = this.getProcessOrder(procJobID);
		int preProcPrio   = this.getProcJobPriority(procJobID);

		// A raise lands after every job of at least the new priority, and a lowering lands before
		// the first job of at most it. Example on 70,70,50,50,30,30 (pt1 to pt6): lowering pt2 to
		// 30 gets index 4, and add then remove(1) gives pt1,pt3,pt4,pt2,pt5,pt6.
		if (priority > preProcPrio) {
			int upOrder = this.upPriority(priority,orderIndex);
			mProcessOrderList.add(upOrder,procJobID);
			mProcessOrderList.remove(orderIndex + 1);
		} else if (priority < preProcPrio) {
			int downOrder = this.downPriority(priority,orderIndex);
			mProcessOrderList.add(downOrder,procJobID);
			mProcessOrderList.remove(orderIndex);
		}
	}

	// Moves toward the end until a job with the same priority is found.
	private int upOrder(int order, int priority) {
		// The moving job's own slot lies at or after order and has this priority, so the recursion
		// stops there at the latest.
		int orderPriority = this.getProcJobPriority(order);

		if (priority == orderPriority) {
			return order;
		}

		return this.upOrder(order + 1,priority);
	}

	// Moves toward the head until a job with the same priority is found.
	private int downOrder(int order, int priority) {
		// Stops at the moving job's own slot at the latest; the job goes just after the
		// same-priority job found.
		int orderPriority = this.getProcJobPriority(order);

		if (priority == orderPriority) {
			return order + 1;
		}

		return this.downOrder(order - 1,priority);
	}

	// Walks toward the head and returns the slot after the first job whose priority is not lower.
	private int upPriority(int priority, int order) {
		try{
			int orderPriority = this.getProcJobPriority(order);
	
			if (priority <= orderPriority) {
				return order + 1;
			} else {
				return this.upPriority(priority,order - 1);
			}
		} catch ( IndexOutOfBoundsException e ) {
			return order + 1 ;
		}
	}

	// Walks toward the end and returns the slot of the first job whose priority is not higher.
	private int downPriority(int priority, int order) {
		try {
			int orderPriority = this.getProcJobPriority(order);
	
			if (priority >= orderPriority) {
				return order;
			}
	
			return this.downPriority(priority,order + 1);
		} catch ( IndexOutOfBoundsException e ) {
			return order ;
		}
	}

	/**
	 * A new ID is scanned upward from the tail, so it lands after the last job of equal or higher
	 * priority: a 50 added to 70,70,50,50,30,30 goes to index 4. A listed ID only has its map
	 * entry replaced and keeps its place; false comes only for a null job.
	 */
	protected synchronized boolean addInProgressProcJob(ProcJob procJob) {
		if(procJob == null) return false;
		String procJobID = procJob.getProcJobID();
		if(!containsProgressProcJob(procJobID)) {
			int startIndex = this.getProcJobPriority(procJobID);
			int endIndex   = this.getProgressProcJobSize() - 1;
			int index = this.upPriority(startIndex,endIndex);

			mProcessOrderList.add(index,procJobID);
			mActiveProcJobMap.put(procJobID, procJob);
		} else {
			mActiveProcJobMap.put(procJobID, procJob);
		}
		return true;
	}

	public synchronized boolean removeProgressProcJob(String procJobID) {
		if(procJobID == null) return false;
		if(containsProgressProcJob(procJobID)) {
			int preProcInd  = this.getProcessOrder(procJobID);
			mProcessOrderList.remove(preProcInd);
			mActiveProcJobMap.remove(procJobID);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The ID keeps its slot, so containsProgressProcJob stays true and getProgressProcJob can
	 * rebuild the job from storage.
	 */
	public synchronized boolean suspendProcJob(String procJobID) {
		if(procJobID == null) return false;
		if(containsProgressProcJob(procJobID)) {
			this.getProcessOrder(procJobID);
			mActiveProcJobMap.remove(procJobID);
			return true;
		} 
		return false;
	}

	public boolean containsProgressProcJob(String procJobID) {
		return mProcessOrderList.contains(procJobID);
	}

	public int getProgressProcJobSize() {
		return mProcessOrderList.size();
	}

	/**
	 * Null for a null or unlisted ID. With recovery on, a listed ID missing from the map is
	 * rebuilt by the manager from its storage; with recovery off, or without a storage, a listed
	 * ID can still give null.
	 */
	public synchronized ProcJob getProgressProcJob(String procJobID , boolean recoveryIfMemoryEmpty ) throws PjrException {
		if(procJobID == null) {
			return null;
		}
		if(!containsProgressProcJob(procJobID)) {
			return null;
		}
		ProcJob procJob;
		if(recoveryIfMemoryEmpty) {
			procJob = (ProcJob) mActiveProcJobMap.get(procJobID);
			if( procJob == null ) {
			ProcJobStorage stor = mProcJobManager.getProcJobStorage(procJobID);
				if(stor != null) {
					procJob = mProcJobManager.recovery(stor);
				}
			}
		} else {
			procJob = (ProcJob) mActiveProcJobMap.get(procJobID);
		}
		return procJob;
	}

	/**
	 * Jobs not in memory, such as suspended ones, are skipped, so this list can be shorter than
	 * the order.
	 */
	protected synchronized List getProgressProcJobList() {
		List procJobList = new ArrayList();
		for(int i=0;i<mProcessOrderList.size();i++) {
			String procJobID = (String)mProcessOrderList.get(i);
			ProcJob procJob = (ProcJob) mActiveProcJobMap.get(procJobID);
			if(procJob != null) procJobList.add(procJob);
		}
		return procJobList;
	}

	/**
	 * A fixed-size snapshot: later reordering does not show in it, and add or remove on it throw.
	 */
	protected List getProgressProcJobIDList() {
		return Arrays.asList(mProcessOrderList.toArray(new String[0]));
	}

	/**
	 * Replaces the order wholesale without checking priorities or touching the map, so the IDs
	 * must already be sorted by priority for later placements to be correct.
	 */
	public synchronized void setProgressProcJobIDList(List procJobIDList) {
		mProcessOrderList.clear();
		mProcessOrderList.addAll(procJobIDList);
	}

	/**
	 * Drives the reorder methods with a subclass that reads priorities from a fixed table, so no
	 * manager is needed. The table is updated only after each priority change, as
	 * updateProcJobPriority requires.
	 */
	public static void main(String[] args){

		String [][] data = {
				{"pt00001","70"},
				{"pt00002","70"},
				{"pt00003","50"},
				{"pt00004","50"},
				{"pt00005","30"},
				{"pt00006","30"}
			};

		ProcJobList procJobList = new ProcJobList(null){
			public int getProcJobPriority(String procJobID){
				for(int i = 0;i < data.length;i++){
					if(data[i][0].equals(procJobID)){
						return Integer.parseInt(data[i][1]);
					}
				}
				return -1;
			}
		};
		List procJobIDList =new ArrayList();
		procJobIDList.add(data[0][0]);
		procJobIDList.add(data[1][0]);
		procJobIDList.add(data[2][0]);
		procJobIDList.add(data[3][0]);
		procJobIDList.add(data[4][0]);
		procJobIDList.add(data[5][0]);

		procJobList.setProgressProcJobIDList(procJobIDList);
		System.out.println(procJobList.getProgressProcJobIDList());
		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcessOrder(data[0][0],2);
		System.out.println(procJobList.getProgressProcJobIDList());
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcessOrder(data[2][0],4);
		System.out.println(procJobList.getProgressProcJobIDList());
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcessOrder(data[5][0],0);
		System.out.println(procJobList.getProgressProcJobIDList());
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcessOrder(data[4][0],4);
		System.out.println(procJobList.getProgressProcJobIDList());
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[1][0],30);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[1][1] = "30";
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[0][0],50);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[0][1] = "50";
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[0][0],20);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[0][1] = "20";
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[5][0],70);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[5][1] = "70";
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[0][0],70);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[0][1] = "70";
		System.out.println("");
		System.out.println(procJobList.getProgressProcJobIDList());

		System.out.println("----------------------------------------------------------------");
		procJobList.updateProcJobPriority(data[4][0],90);
		System.out.println(procJobList.getProgressProcJobIDList());
		data[0][1] = "90";
		System.out.println("");

	}
}
