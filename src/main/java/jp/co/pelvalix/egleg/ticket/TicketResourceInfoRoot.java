package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * TicketResourceInfo Root
 *
 * */
public class TicketResourceInfoRoot {
	/**
	 * Entries stay in insertion order. getTicketResourceInfoList, get and iterator all expose this
	 * same list, so changes made through them also change the root.
	 */
	private List mTicketResourceInfoList = new ArrayList();

	/**
	 * Holds the last ID given for each resource type, so the next resource of that type can
	 * continue the numbering.
	 */
	private Map mIdMap = new HashMap();	// resource type -> last used ID


	/*******************************
	 * Add Resource Information
	 *
	 * @param ResourceInfo    Ticket resource information
	 ******************************/
	public void addTicketResourceInfo( TicketResourceInfo ResourceInfo ) {
		// The ID is set before the resource is added, so a resource is in the list only once it
		// has its ID. A resource with no condition is still added, but its ID is left unchanged.
		setID( ResourceInfo );
		mTicketResourceInfoList.add( ResourceInfo );
	}
	/********************************
	 * Resource Set unique ID
	 * instead Add
	 *
	 * @param	resourceInfo	Ticket resource information
	 *******************************/
	private void setID( TicketResourceInfo resourceInfo ) {
		// A null resource is skipped here, but addTicketResourceInfo still adds it to the list.
		if ( resourceInfo == null ) {
			return;
		}
		ResourceCondition info = resourceInfo.getResourceCondition();
		if ( info != null ){
			int id = 0;

			String resourceType = info.getResourceType();
			boolean equalIO = info.getEqualIORefID();

			//	IO The resource must be the same ID -> Result dependant
			if ( mIdMap.containsKey( resourceType ) && !equalIO ){
				// The first resource of a type gets 0, and each later one gets the last ID plus 1
				// (0, 1, 2). When equalIO is true the ID is always 0 and the map is reset to 0, so
				// the next resource of that type gets 1.
				id = ((Integer)mIdMap.get( resourceType)).intValue() + 1;
			}
			resourceInfo.setId( id );
			mIdMap.put( resourceType, new Integer ( id ) );
		}
	}

	/********************************
	 * Get all resource information
	 *
	 * @return List(ticketResourceInfo)	All resource information of the Ticket List
	 *******************************/
	public List getTicketResourceInfoList() {
		return mTicketResourceInfoList;
	}

	public void clear() {
		mTicketResourceInfoList.clear();
		// Both collections are cleared together, so IDs start again from 0 after clearing.
		mIdMap.clear();
	}

	public int size() {
		return mTicketResourceInfoList.size();
	}

	public TicketResourceInfo get( int inIndex ) {
		return (TicketResourceInfo)mTicketResourceInfoList.get(inIndex);
	}

	public Iterator iterator() {
		return mTicketResourceInfoList.iterator();
	}
	/*******************************
	 * Obtaining an object Input IO and process
	 *
	 * @param inProcess Is defined as Ticket in
	 ******************************/
	public TicketProcess [] getOutputProcess( TicketProcess inProcess ) {

		List outputProcess = new ArrayList();

		for (Iterator indResourceInfo = getTicketResourceInfoList().iterator();
	     	indResourceInfo.hasNext();) {
			TicketResourceInfo info = (TicketResourceInfo)indResourceInfo.next();
			// Matching compares object identity, not equals(), so an equal but distinct process
			// does not match.
			if ( info.getInputProcess() == inProcess ){
				outputProcess.addAll( info.getOutputProcess() );
			}
		}

		// Returns an empty array, never null, when nothing matches. Duplicates from different
		// resources are kept.
		return (TicketProcess [] )outputProcess.toArray(new TicketProcess [0]);
	}
}
