/*
 * Resource of type "Layout" that finds the Surface resources under it and matches them to order
 * numbers. It reports which surfaces hold given orders, builds a rollback map for them and checks
 * whether every order is present.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class Layout extends Resource {

    /**
     * Empty, so this type declares no connection templates.
     */
    public static final ConnectTemplate[] CONNECT_TEMPLATE = new ConnectTemplate[] {
    };

    public static final String TYPE = "Layout";

    public Layout() {
        super(TYPE);
    }


	protected void update(Resource res) {
		updateResourceStatus(res.getResourceStatus());
	}

	protected List getDocumentRelationalResourceList(ConnectInfo beforeConnInfo,ConnectInfo afterConnInfo,List docIDList) {
		return new ArrayList();

	}

	public List getOrderRelationalResourceList(int[] orderNos){
 		List resultList = new ArrayList();

 		List allSurfaceList = getSurfaceResourceList(this.getChildResourceList());

 		for (int i = 0;i < allSurfaceList.size();i++) {
 			// Any exception from one surface's check is swallowed and that surface is left out, so
 			// the result can be shorter than the number of surfaces.
 			try {
 				Surface surface = (Surface)allSurfaceList.get(i);
 				if (surface.hasOrderNo(orderNos, "Document")) {
 					resultList.add(surface);

 				}

 			}
 			catch (Exception ex) {
 			}

 		}
 	   return resultList;
    }

 	/**
 	 * Searches depth first and does not descend into a Surface. Other resources are searched
 	 * through their children, so surfaces keep tree order.
 	 */
 	private List getSurfaceResourceList(List resList) {

 		List surfaceList = new ArrayList();
 		for (int i = 0;i < resList.size();i++) {
 			Resource res = (Resource)resList.get(i);
 			if (res instanceof Surface) {
 				surfaceList.add(res);

 			} else {
			surfaceList.addAll(getSurfaceResourceList(res.getChildResourceList()));

 			}

 		}

 	   return surfaceList;

    }

    /**
     * Every matching resource gets the same marker value "UNAVAILABLE_ONLYME".
     */
    public Map getNeedRollBackResource(int[] orderNos,String msg) {

 		List resList = getOrderRelationalResourceList(orderNos);
 		Map rollBackMap = new HashMap();
 		for (int i = 0;i < resList.size();i++) {
 			rollBackMap.put((Resource)resList.get(i), "UNAVAILABLE_ONLYME");
 		}

 	   return rollBackMap;

    }

	/**
	 * Returns false for a null or empty order array. When the layout is available it returns true
	 * without checking surfaces. Otherwise it throws UnfixedException if there are no surfaces, or
	 * if any single order is on no surface.
	 */
	public boolean fixedOrders(int[] orderNos) throws UnfixedException{

		if (orderNos != null && orderNos.length > 0) {

			if (!isAvailable()) {
				List allSurfaceList = getSurfaceResourceList(this.getChildResourceList());

				if (allSurfaceList == null || allSurfaceList.size() == 0) {
					throw new UnfixedException();

				}

				for (int i= 0;i < orderNos.length;i++) {
					int orderNo = orderNos[i];
					boolean orderFixed = false;

					for (Iterator itSurface = allSurfaceList.iterator();itSurface.hasNext();) {
						Surface surface = (Surface)itSurface.next();
						// The check uses only the current orderNo, so each order is tested
						// on its own.
						if (surface.hasOrderNo(new int[] { orderNo }, "Document")) {

							orderFixed = true;
							break;

						}

					}

					if (!orderFixed) {
						throw new UnfixedException();

					}

				}

			}

			return true;
		}

		return false;

    }
 	/**
 	 * A NullPointerException anywhere in the tree walk is caught and reported as false.
 	 */
 	public boolean isAllProcAffected() {
		try {
			return (getSurfaceResourceList(getChildResourceList()).size() > 0);

		}
		catch (NullPointerException ex) {
			return false;

		}

	}
}
