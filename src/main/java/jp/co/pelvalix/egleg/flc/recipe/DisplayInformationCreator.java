/*
 * Produces lists of SummaryLayout for display. createDisplayLayoutfromTicket scans every root
 * resource of a ticket and converts two kinds: available Layout resources, and run lists whose
 * first surface holds a ByteMap. createDisplayLayoutfromProcess looks up the process's plugged
 * category and converts the single output run list or layout that the divide ticket reader opens.
 * Conversion failures are printed and skipped, so each result holds only the layouts that
 * converted.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.SummaryLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.flc.jdf.layoutview.CreateProcJobLayoutException;
import jp.co.pelvalix.egleg.flc.jdf.layoutview.ProcJobLayoutCreator;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;

/**
 * Builds summary layouts for display, either from every root resource of a ticket or from
 * one process's output.
 */
public class DisplayInformationCreator
{
	public DisplayInformationCreator()
	{
	}

	public List createDisplayLayoutfromTicket(RecipeRoot rroot)
	{
		List<SummaryLayout> lret = new ArrayList<SummaryLayout>();

		RecipeResource[] tRR = rroot.getAllRootResource();
		for ( int i = 0 ; i < tRR.length ; i++ )
		{
			// Resources whose status is not available are skipped without notice.
			if ( tRR[i].getStatus().equals(RecipeResource.STAT_AVAILABLE) )
			{
				if ( tRR[i].isLayout() )
				{
					try
					{
						SummaryLayout summaryLayout = ProcJobLayoutCreator.createSummaryLayout(tRR[i].toXMLString());
						lret.add(summaryLayout);
					}
					catch (CreateProcJobLayoutException e)
					{
						e.printStackTrace();
					}
				}
				else if ( tRR[i].isRunList() )
				{
					RecipeRunList trrl;
					try
					{
						trrl = tRR[i].toRunList();
						RecipeRunList[] tsurfs = trrl.getSurfaces();
						if ( tsurfs.length > 0 )
						{
							// Only run lists whose first surface has at least one ByteMap
							// descendant are shown; an empty surface array adds nothing.
							if ( tsurfs[0].getDeepChildren("ByteMap").length > 0 )
							{
								lret.add(ProcJobLayoutCreator.createPlainSummaryLayout(trrl.toXMLString()));
							}
						}
					}
					catch (WrongRecipeElementTypeException e)
					{
						e.printStackTrace();
					}
					catch (CreateProcJobLayoutException e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		return lret;
	}

	public List createDisplayLayoutfromProcess(RecipeProcess rproc,
			JDFDivideTicketReader divideTicketReader)
	{
		List<SummaryLayout> lret = new ArrayList<SummaryLayout>();
		PluggedProcessMap tPPMap = null;
		try
		{
			tPPMap = PluggedProcessMap.instance();
		}
		catch (PluggedProcessNotReadyException e)
		{
			// If the plugged-process map is not ready, an empty list is returned.
			return lret;
		}
		// The category name chooses the branch. Interpreting uses the document run list among the
		// output links, and LayoutCreation uses the first layout link. Any other category returns
		// an empty list.
		String scatName = tPPMap.get(rproc.getType()).getCategoryName();
		try
		{
			if (scatName.equals("Interpreting"))
			{
				RecipeResourceLink rrlinkRunlist = JDFTicketUtil
						.getDocumentRunListLink(rproc.getOutputResourceLink());
				if (rrlinkRunlist != null)
				{
					RecipeResource rres = divideTicketReader.openResourceTicket(rrlinkRunlist.getRefID());
					try
					{
						lret.add(ProcJobLayoutCreator.createPlainSummaryLayout(rres
								.toXMLString()));
					}
					catch (CreateProcJobLayoutException e)
					{
						e.printStackTrace();
					}
				}
			}
			else if (scatName.equals("LayoutCreation"))
			{
				RecipeResourceLink rrlinkLayout = getLayoutLink(rproc
						.getOutputResourceLink());
				if (rrlinkLayout != null)
				{
					RecipeResource rres = divideTicketReader.openResourceTicket(rrlinkLayout.getRefID());
					try
					{
						lret.add(ProcJobLayoutCreator.createSummaryLayout(rres
								.toXMLString()));
					}
					catch (CreateProcJobLayoutException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any other exception from either branch replaces the result with an empty list.
			lret = new ArrayList<SummaryLayout>();
		}
		return lret;
	}

	/**
	 * リソースリンクの配列の中から、Layoutタグのものを返す
	 * 
	 * @param tRRLarr
	 * @return
	 */
	private RecipeResourceLink getLayoutLink(RecipeResourceLink[] tRRLarr)
	{
		// Returns the first link that is a layout link, or null when none is, which includes an
		// empty array.
		RecipeResourceLink tret = null;
		for ( int i = 0 ; i < tRRLarr.length ; i++ )
		{
			if ( tRRLarr[i].isLayoutLink() )
			{
				tret = tRRLarr[i];
				break;
			}
		}
		return tret;
	}
}
