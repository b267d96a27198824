/*
 * Gives order-based queries on a Layout. The layout is re-fetched from the resource pool, when one
 * is set, before each query.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class LayoutReader {
	private SimpleResourceID mLayoutID;
	private ResourcePoolConnecter mResourcePool;
	private Layout mLayout;
	
	public LayoutReader(Layout lay) {
		mLayout = lay;
	
	}
	
	/**
	 * Takes the smallest value over the matching surfaces. For example, surfaces giving 5 and 3
	 * yield 3, while no surfaces or a null array yield Integer.MAX_VALUE.
	 */
	public int getPriorityIDByMode(int[] orderNos,ProcessAccessor procAcc) {
		int runnableTopPriorityID = Integer.MAX_VALUE;
		Surface[] surfaces = hasOrderSurface(orderNos);

		if (surfaces != null) {

			for (int i = 0;i < surfaces.length;i++) {
				runnableTopPriorityID = Math.min(surfaces[i].getPriorityIDByMode(procAcc),runnableTopPriorityID);
			
			}
		
		}

		return runnableTopPriorityID;
	
	}
    
	/**
	 * Returns null, not an empty array, when any exception occurs during lookup.
	 */
	public Surface[] hasOrderSurface(int[] orderNos) {

        try {
        	return (Surface[])getLayout().getOrderRelationalResourceList(orderNos).toArray(new Surface[0]);
        	
        }catch (Exception ex) {
            ex.printStackTrace();
            return null;
        
         }

    }
    
	public boolean fixedOrder(int[] orderNos) throws UnfixedException {

		try {
			return getLayout().fixedOrders(orderNos);
			
		}
		catch(NullPointerException ex) {
			ex.printStackTrace();
			return false;
	
		}

    }
    
    protected void setResourcePool(ResourcePoolConnecter rp) {
    	if ( rp != null) {
    		mLayoutID = rp.toSimpleResourceID(mLayout);
    		mResourcePool = rp;
    	
    	}
    
    }

	/**
	 * Looks the layout up again by its ID on each call. If the pool is unset, the
	 * NullPointerException is caught and the layout held until then is returned.
	 */
	protected Layout getLayout() {
	   try {
			if (mLayoutID == null) {
				mLayoutID = mResourcePool.toSimpleResourceID(mLayout);
			
			}
			
			mLayout = (Layout)mResourcePool.getResource(mLayoutID.getID(),mLayoutID.getPart());
	   	
		}
	   	catch (NullPointerException ex) {
	   		ex.printStackTrace();
	
		}
		
		return mLayout;
	
	}

}
