/*
 * Declares the resource conditions for one ticket process type and writes the matching resources
 * into a JDF document. The constructor fills a list with eleven ResourceCondition entries, and
 * getResourceCondtion returns that list. saveJdf appends a resource pool to the given root and
 * fills it with the inherited DefaultResource helpers, creating colour, layout, macro and RunList
 * resources in a fixed order. ProcessChain and MISDetails are added only when the inherited checks
 * on the output list allow it.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;

public class PrepsDefaultResourceInfo extends DefaultResource {

	/**
	 * Built once in the constructor and returned as is by getResourceCondtion, so every caller
	 * sees and shares this same list.
	 */
	private List mResourceCondition = null;

	public PrepsDefaultResourceInfo() {

		mResourceCondition = new ArrayList();

		ResourceCondition rc = null;

		//ColorPool
		rc = new ResourceCondition();
		rc.setResourceType("ColorPool");
		rc.setProcessUsage("");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(false);
		mResourceCondition.add(rc);

		//ColorantControl
		rc = new ResourceCondition();
		rc.setResourceType("ColorantControl");
		rc.setProcessUsage("");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(false);
		mResourceCondition.add(rc);

		//RunList Document
		rc = new ResourceCondition();
		// The two RunList conditions differ only in process usage (Document and Marks). Both are
		// split by the Run key and accept ps and pdf.
		rc.setResourceType("RunList");
		rc.setProcessUsage("Document");
		rc.addPartDivideKey("Run");
		rc.addMimeType("ps");
		rc.addMimeType("pdf");
		rc.setOptional(false);
		mResourceCondition.add(rc);

		//RunList Marks
		rc = new ResourceCondition();
		rc.setResourceType("RunList");
		rc.setProcessUsage("Marks");
		rc.addPartDivideKey("Run");
		rc.addMimeType("ps");
		rc.addMimeType("pdf");
		rc.setOptional(false);
		mResourceCondition.add(rc);

		//Layout
		rc = new ResourceCondition();
		// The four Layout conditions, one per output usage, are optional. They are the only
		// entries here that call setReference(false).
		rc.setResourceType("Layout");
		rc.setProcessUsage("BasicOutput");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		rc.setReference(false);
		mResourceCondition.add(rc);

		//Layout
		rc = new ResourceCondition();
		rc.setResourceType("Layout");
		rc.setProcessUsage("PlateOutput");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		rc.setReference(false);
		mResourceCondition.add(rc);

		//Layout
		rc = new ResourceCondition();
		rc.setResourceType("Layout");
		rc.setProcessUsage("DividedOutput");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		rc.setReference(false);
		mResourceCondition.add(rc);

		//Layout
		rc = new ResourceCondition();
		rc.setResourceType("Layout");
		rc.setProcessUsage("PJobOutput");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		rc.setReference(false);
		mResourceCondition.add(rc);

		//scr:MacroExpansionParams
		rc = new ResourceCondition();
		// Process usage is not set here, unlike the other entries, so it keeps whatever default
		// ResourceCondition gives it.
		rc.setResourceType("scr:MacroExpansionParams");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		mResourceCondition.add(rc);

		//scr:ProcessChain
		rc = new ResourceCondition();
		rc.setResourceType("scr:ProcessChain");
		rc.setProcessUsage("");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		mResourceCondition.add(rc);

		//MISDetails
		rc = new ResourceCondition();
		rc.setResourceType("MISDetails");
		rc.setProcessUsage("");
		rc.addPartDivideKey("");
		rc.addMimeType("");
		rc.setOptional(true);
		mResourceCondition.add(rc);

	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.tec.DefaultResource#getResourceCondtion()
	 */
	public List getResourceCondtion() {
		// Returns the internal list itself, not a copy.
		return mResourceCondition;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.ticket.tec.DefaultResource#saveJdf(com.heidelberg.JDFLib.node.JDFRoot, jp.co.pelvalix.egleg.ticket.TicketProcess, java.util.List)
	 */
	public JDFRoot saveJdf(JDFRoot jdf, TicketProcess tp, List outputlist) {

		// Every resource below goes into this single new pool on the root.
		JDFResourcePool jdfRP = jdf.AppendResourcePool();

		//ColorPool
		//COLOR定義
		makeColorantControl(jdfRP, makeColorPool(jdfRP, tp), tp);

		//Layout
		//Layout定義
		createLayoutResource(jdfRP, outputlist, "BasicOutput");
		// One Layout resource is created per usage, the same four usages declared as Layout
		// conditions in the constructor.
		createLayoutResource(jdfRP, outputlist, "PlateOutput");
		createLayoutResource(jdfRP, outputlist, "DividedOutput");
		createLayoutResource(jdfRP, outputlist, "PJobOutput");

		//scr:MacroExpansionParams
		appendResource(jdfRP, "scr:MacroExpansionParams", 0, JDFResource.ResStatus_Available);

		//RunList
		appendResource(jdfRP, "RunList", 0);
		// Two RunList resources are appended with indexes 0 and 1, matching the two RunList
		// conditions.
		appendResource(jdfRP, "RunList", 1);
		//scr:ProcessChain
		if (useProcessChain(outputlist))
			appendResource(jdfRP, "scr:ProcessChain", 0);
		//MISDetails
		if (useMISDetails(outputlist))
			appendResource(jdfRP, "MISDetails", 0);

		// The root passed in is changed in place and then returned.
		return jdf;
	}

}
