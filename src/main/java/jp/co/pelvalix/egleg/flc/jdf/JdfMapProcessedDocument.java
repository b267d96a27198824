/*
 * Wraps a processed-document JDF resource that records, as scr:RunListReference children, which
 * run list covers which orders and which partition. addRunListReference writes such a child with a
 * space-separated scr:Order and a Part element copying the run list's part IDs. getCoveredOrders
 * and getRunListReference read these children back, but only when the resource is a leaf.
 * getAllCoveredOrders gathers orders across all leaves.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcessedDocument;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;

public class JdfMapProcessedDocument extends JdfMapResource implements RecipeProcessedDocument {
	public JdfMapProcessedDocument(JDFResource res) {
		super(res);
	}

	public int[] getCoveredOrders() {
		List listReturn = new ArrayList();
		RecipeResource[] listRef = getChildRunListReference();
		for (int i=0; i<listRef.length; i++) {
			// Orders are split on whitespace and each is kept once, in first-seen order:
			// references "1 2" and "2 3" give 1, 2, 3. A non-numeric token throws
			// NumberFormatException.
			StringTokenizer st = new StringTokenizer(listRef[i].getAttribute("scr:Order"));
			int iCount = st.countTokens();
			for (int j=0; j<iCount; j++) {
				String orderStr = st.nextToken();
				Integer order = new Integer(orderStr);
				if (!listReturn.contains(order)) {
					listReturn.add(order);
				}
			}
		}
		int ret[] = new int[listReturn.size()];
		for (int i=0; i<listReturn.size(); i++) {
			ret[i] = ((Integer)listReturn.get(i)).intValue();
		}
		return ret;

	}

	public Map getRunListReference() {
		Map map = new HashMap();
		RecipeResource[] refs = this.getChildRunListReference();
		for (int i=0; i<refs.length; i++) {
			RecipeResource[] children = refs[i].getChildren();
			// The first Part child's attribute map, without Status, becomes the key. A reference
			// with no Part maps from null, and when references have equal part maps the later one
			// overwrites the earlier.
			Map partMap = null;
			for (int j=0; j<children.length; j++) {
				if (children[j].getType().equals("Part")) {
					partMap = children[j].getAttributeMap();
					partMap.remove("Status");
					break;
				}
			}
			map.put(partMap, refs[i].getAttribute("scr:RunListID"));
		}
		return map;
	}

	private RecipeResource[] getChildRunListReference() {
		List list = new ArrayList();
		// Only a leaf resource is searched; a partitioned parent yields an empty array.
		if (this.isLeaf()) {
			RecipeResource[] children = this.getChildren();
			for (int i=0; i<children.length; i++) {
				if (children[i].getType().equals("scr:RunListReference")) {
					list.add(children[i]);
				}
			}
		}
		return (RecipeResource[])list.toArray(new RecipeResource[0]);
	}


	private List getAllCoveredOrders() {
		List list = new ArrayList();
		vResource vRes = this.getResource().GetLeaves(false);
		// Orders are collected leaf by leaf as strings, and duplicates across leaves are kept.
		for (int i=0; i<vRes.size(); i++) {
			JdfMapProcessedDocument docProcess = new JdfMapProcessedDocument(vRes.Resource(i));
			int[] orders = docProcess.getCoveredOrders();
			for (int k=0; k<orders.length; k++) {
				list.add(Integer.toString(orders[k]));
			}
		}
		return list;
	}

	public void setOrgID(String orgID) {
		this.setAttribute("scr:OrgID", orgID);
	}

	public String getOrgID() {
		return this.getAttribute("scr:OrgID");
	}

	/**
	 * @param runList
	 * @param orders
	 */
	public void addRunListReference(RecipeResource runList, int[] orders) {
		StringBuffer buff = new StringBuffer();
		// Orders {1, 2} become "1 2"; an empty array gives an empty scr:Order.
		for (int i=0; i<orders.length; i++) {
			buff.append(orders[i]);
			buff.append(" ");
		}
		JDFResource jdfReference = new JDFResource(this.getResource().AppendElement("scr:RunListReference"));
		jdfReference.AppendAttribute("scr:RunListID", runList.getID());
		jdfReference.AppendAttribute("scr:Order", buff.toString().trim());

		this.getResource().appendChild(jdfReference);

		JDFResource jdfPart = new JDFResource(jdfReference.AppendElement("Part"));
		jdfReference.appendChild(jdfPart);
		Set set = runList.getPartIDMap().entrySet();
		for (Iterator itr = set.iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			jdfPart.AppendAttribute(entry.getKey().toString(), entry.getValue().toString());
		}
	}

	public void setForceApproval(boolean forceApproval) {
        this.setAttribute("scr:ForceApproval", forceApproval);
    }

    public boolean getForceApproval() {
    	// Any value other than case-insensitive "true", including an absent attribute, reads as
    	// false.
    	return (new Boolean(this.getAttribute("scr:ForceApproval"))).booleanValue();
    }


}
