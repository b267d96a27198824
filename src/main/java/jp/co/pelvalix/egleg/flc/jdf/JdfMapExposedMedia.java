/*
 * Wraps a JDF ExposedMedia resource so recipe code can add, read, clear and trim partitions keyed
 * by sheet name and side, with separations and attached Media elements. Lookups first take the
 * SheetName partition, then the Side partition under it, and compare the part values read back
 * with the requested names. Returned wrappers point into the same element tree as mJDFExposeMedia,
 * so edits through one are visible through the others. The six-argument add sets the root
 * PartIDKeys to "SheetName Side Separation", while the three-argument add removes them.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFExposedMedia;
import com.heidelberg.JDFLib.resource.process.JDFMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.cfw.scope.RecipeExposedMedia;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;

/**
 * Recipe structure mapped to the structure based on JDF.<br>
 * ExposedMedia
 */
public class JdfMapExposedMedia extends JdfMapResourceBase implements RecipeExposedMedia {
	/*
	 * recipe resource for the file.
	 */
	JDFExposedMedia					mJDFExposeMedia			= null;

	/**
	 * Constructor
	 * 
	 * @param res resource this object encapsulates
	 */
	public JdfMapExposedMedia(JDFResource res) {
		// Wraps the generic resource as a JDFExposedMedia and delegates, so only the other
		// constructor stores the field.
		this(new JDFExposedMedia(res));
		return;
	}

	/**
	 * Constructor
	 * 
	 * @param jdfMedia resource this object encapsulates
	 */
	public JdfMapExposedMedia(JDFExposedMedia jdfMedia) {
		super();
		mJDFExposeMedia = jdfMedia;
	}

	/**
	 * Produces JdfExposedMedia.
	 * 
	 * @return JdfExposedMedia resource
	 */
	protected JDFExposedMedia getExposedMedia() {
		return mJDFExposeMedia;
	}

	/**
	 * Get the resource as JDFResource. Method for inheritance. It is needed to
	 * be implemented in the subclass.
	 * 
	 * @return resource
	 */
	@Override
	protected JDFResource getResource() {
		return mJDFExposeMedia;
	}

	/**
	 * Appends a Media element without attributes.
	 */
	public void addMedia() {
		// The appended Media child is stripped of any attributes the library placed on it.
		mJDFExposeMedia.AppendMedia().RemoveAttributes();
	}

	/**
	 * @see RecipeExposedMedia#addExposedMedia(String, String, String[])
	 */
	public RecipeExposedMedia addExposedMedia(String sSheetName, String sSide,
			String[] vSeps) {
		// Side is written as a plain attribute of the SheetName partition, not as a partition, and
		// one Separation partition is added per vSeps entry; an empty array adds none, and a null
		// array throws NullPointerException.
		JDFExposedMedia jdfSheet = new JDFExposedMedia(mJDFExposeMedia
				.AddPartition(JDFResource.PartIDKey_SheetName, sSheetName));

		jdfSheet.SetAttribute("Side", sSide);

		for (int idx = 0; idx < vSeps.length; idx++) {
			jdfSheet.AddPartition(JDFResource.PartIDKey_Separation, vSeps[idx]);
		}

		// Runs after the partitions are built and clears the PartIDKeys attribute on the root.
		mJDFExposeMedia.RemovePartIDKeys();

		return new JdfMapExposedMedia(jdfSheet);
	}

	/**
	 * Adds a SheetName/Side partition with separations, amount and media.
	 * Returns null if the SheetName/Side partition already exists.
	 */
	public RecipeExposedMedia addExposedMedia(String sSheetName, String sSide, String[] vSeps,
			String sAmount, double[] dblDim, String sPlate) {
		
		// Duplicate check: only the first SheetName and the first Side part value are compared.
		// For sheet "S1" and side "Front", if both first values read back as "S1" and "Front", the
		// method returns null and adds nothing.
		JDFExposedMedia jdfSamePlate = new JDFExposedMedia(mJDFExposeMedia.GetPartition(
				JDFResource.PartIDKey_SheetName, sSheetName));		
		Vector vSheetNmVals = jdfSamePlate.GetPartValues(JDFResource.PartIDKey_SheetName);
		JDFExposedMedia jdfSideSearch = new JDFExposedMedia(jdfSamePlate
				.GetPartition(JDFResource.PartIDKey_Side, sSide));
		Vector vtsle = jdfSideSearch.GetPartValues(JDFResource.PartIDKey_Side);
		
		if (vSheetNmVals != null && vtsle != null && vSheetNmVals.size() > 0
				&& vtsle.size() > 0)// 既にあるか
		{			
			String sSheetName1 = (String) vSheetNmVals.elementAt(0);
			String sSide1 = (String) vtsle.elementAt(0);

			if (sSheetName1.equals(sSheetName) && sSide1.equals(sSide)) {				
				return null;
			}
		}
		
		// Builds the nested SheetName then Side partition; status Available and Amount go on the
		// Side level, and separations go under it.
		JDFExposedMedia jdfSheet = new JDFExposedMedia(mJDFExposeMedia.AddPartition(
				JDFResource.PartIDKey_SheetName, sSheetName));

		JDFExposedMedia jdfSide = new JDFExposedMedia(jdfSheet.AddPartition(JDFResource.PartIDKey_Side, sSide));
		jdfSide.SetStatus(JDFResource.ResStatus_Available);
		jdfSide.SetAttribute("Amount", sAmount);
		
		for (int idx = 0; idx < vSeps.length; idx++) {
			jdfSide.AddPartition(JDFResource.PartIDKey_Separation, vSeps[idx]);
		}

		JDFMedia jdfMed = null;
		// A Media is appended only when dblDim holds exactly two values, x then y; for example,
		// {1030.0, 800.0} gives a Dimension of x=1030 and y=800. With any other length, no Media
		// is created and sPlate is ignored.
		if (dblDim != null && dblDim.length == 2) {
			jdfMed = jdfSide.AppendMedia();
			JDFXYPair jdfXY = new JDFXYPair();
			jdfXY.setX(dblDim[0]);
			jdfXY.setY(dblDim[1]);
			jdfMed.SetDimension(jdfXY);
		}
		if (sPlate != null && jdfMed != null) {
			jdfMed.SetAttribute("AlternateBrand", sPlate);
		}
		mJDFExposeMedia.SetAttribute("PartIDKeys", "SheetName Side Separation");
		// The wrapper returned covers the SheetName partition, not the Side partition that holds
		// Amount.
		return new JdfMapExposedMedia(jdfSheet);
	}

	/**
	 * @see RecipeExposedMedia#getAmount(String, String)
	 */
	public String getAmount(String sSheetName, String sSide) {
		String sAmount = null;
		// Same two-step lookup as the add method. The nested loops only ever read the same
		// jdfSideSearch element, so the result is its Amount, or null when the read-back values
		// lack either name.
		JDFExposedMedia jdfSheet = new JDFExposedMedia(mJDFExposeMedia.GetPartition(
				JDFResource.PartIDKey_SheetName, sSheetName));
		Vector vtt = null;
		vtt = jdfSheet.GetPartValues(JDFResource.PartIDKey_SheetName);
		JDFExposedMedia jdfSideSearch = new JDFExposedMedia(jdfSheet
				.GetPartition(JDFResource.PartIDKey_Side, sSide));
		Vector vtsle = jdfSideSearch.GetPartValues(JDFResource.PartIDKey_Side);
		if (vtt != null
				&& vtsle != null
				&& vtt.contains(sSheetName) && vtsle.contains(sSide))// 既にあるか
		{
			for (int j = 0; j < vtt.size(); j++) {
				String sheetName = (String) vtt.elementAt(j);
				if (!sheetName.equals(sSheetName)) {
					continue;
				}
				{
					for (int i = 0; i < vtsle.size(); i++) {
						String sSiderrr = (String) vtsle.elementAt(i);
						if (!sSiderrr.equals(sSide)) {
							continue;
						}
						{
							sAmount = jdfSideSearch.GetAttribute("Amount");
							if (sAmount != null) {// 既にある
								break;
							}
						}
					}
				}
			}
		}
		return sAmount;
	}

	/**
	 * @see RecipeExposedMedia#setAmount(String)
	 */
	public void setAmount(String sAm) {
		// Writes Amount on whichever element this wrapper holds, without any partition lookup.
		mJDFExposeMedia.SetAttribute("Amount", sAm);
	}

	/**
	 * @see RecipeExposedMedia#deleteExposedMedia(List)
	 */
	public RecipeExposedMedia deleteExposedMedia(List lstPID) {
		// Each list entry must be a String[] with at least two items; the key is the trimmed sheet
		// name followed directly by the trimmed side.
		List<String> lIDs = new ArrayList<String>();
		for (Iterator it = lstPID.iterator(); it.hasNext();) {
			String[] saPIDs = (String[]) it.next();
			String sSheetName = saPIDs[0].trim();
			String sSide = saPIDs[1].trim();
			lIDs.add(sSheetName + sSide);
		}
		RecipeResource[] sheets = getChildren();
		for (int i = 0; i < sheets.length; i++) {
			String sSheetName = sheets[i].getAttribute("SheetName");
			RecipeResource[] sides = sheets[i].getChildren();
			int reciveIdx = 0;
			// Sides whose key is not listed are removed, and the listed ones are kept. With
			// [{"S1","Front"}], S1/Back is removed and S1/Front stays.
			for (int j = 0; j < sides.length; j++) {
				String sSide = sides[j].getAttribute("Side");
				if (!lIDs.contains(sSheetName.trim() + sSide.trim())) {
					reciveIdx++;
					sides[j].remove();
				}
			}
			// A sheet is removed when every side was removed. This includes a sheet with no
			// children, because 0 equals 0.
			if (sides.length == reciveIdx) {
				sheets[i].remove();
			}
		}
		// The returned wrapper is on the same root element, so the deletions are already
		// reflected.
		return new JdfMapExposedMedia(mJDFExposeMedia);
	}

	/**
	 * Removes the amount and the media of the given SheetName/Side partition.
	 */
	public RecipeExposedMedia updateExposedMedia(String sSheetName,
			String sSide) {

		// When the lookup confirms both names, Amount and every Media child are removed from the
		// Side partition; otherwise nothing changes.
		JDFExposedMedia jdfSheet = new JDFExposedMedia(mJDFExposeMedia.GetPartition(
				JDFResource.PartIDKey_SheetName, sSheetName));
		Vector vtt = jdfSheet
				.GetPartValues(JDFResource.PartIDKey_SheetName);

		JDFExposedMedia jdfSideSearch = new JDFExposedMedia(jdfSheet.GetPartition(
						JDFResource.PartIDKey_Side, sSide));
		Vector vtsle = jdfSideSearch
				.GetPartValues(JDFResource.PartIDKey_Side);
		if (vtt != null && vtsle != null
				&& vtt.contains(sSheetName)
				&& vtsle.contains(sSide))// 既にあるか
		{
			for (int j = 0; j < vtt.size(); j++) {
				String sheetName = (String) vtt.elementAt(j);
				if (!sheetName.equals(sSheetName)) {
					continue;
				}
				{
					for (int i = 0; i < vtsle.size(); i++) {
						String sSiderrr = (String) vtsle.elementAt(i);
						if (!sSiderrr.equals(sSide)) {
							continue;
						}
						{
								jdfSideSearch.RemoveAttribute("Amount");
								jdfSideSearch.RemoveMediaChildren();
						}
					}
				}
			}
		}
		return new JdfMapExposedMedia(mJDFExposeMedia);
	}

	/**
	 * @see RecipeExposedMedia#getMedia(String, String)
	 */
	public JDFMedia getMedia(String sSheetName, String sSide) {
		// Returns the Media of the Side partition found by the two-step lookup, or null when
		// either name is not confirmed.
		JDFMedia jdf = null;
		JDFExposedMedia jdfSheet = new JDFExposedMedia(mJDFExposeMedia.GetPartition(
				JDFResource.PartIDKey_SheetName, sSheetName));
		Vector vSheet = jdfSheet
				.GetPartValues(JDFResource.PartIDKey_SheetName);
		Vector vSide = null;

		JDFExposedMedia jdfSideSearch = new JDFExposedMedia(jdfSheet.GetPartition(
				JDFResource.PartIDKey_Side, sSide));
		vSide = jdfSideSearch.GetPartValues(JDFResource.PartIDKey_Side);
		if (vSheet != null && vSide != null
				&& vSheet.contains(sSheetName) && vSide.contains(sSide))// 既にあるか
		{
			for (int j = 0; j < vSheet.size(); j++) {
				String sheetName = (String) vSheet.elementAt(j);
				if (!sheetName.equals(sSheetName)) {
					continue;
				}
				{
					for (int i = 0; i < vSide.size(); i++) {
						String sSiderrr = (String) vSide.elementAt(i);
						if (!sSiderrr.equals(sSide)) {
							continue;
						}
						{
							jdf = jdfSideSearch.GetMedia();
							if (jdf != null) {// 既にある
								break;
							}
						}
					}
				}
			}
		}
		return jdf;
	}

	/**
	 * Appends a Media directly to the wrapped element; each null argument leaves that attribute
	 * unset, so all three null gives a bare Media.
	 */
	public void addMedia(JDFXYPair jdfXY, String sMediaType,
			String sAlternateBrand) {
		JDFMedia jdfMedia = mJDFExposeMedia.AppendMedia();
		if (jdfXY != null) {
			jdfMedia.SetDimension(jdfXY);
		}
		if (sMediaType != null) {
			jdfMedia.SetAttribute("MediaType", sMediaType);
		}
		if (sAlternateBrand != null) {
			jdfMedia.SetAttribute("AlternateBrand", sAlternateBrand);
		}
	}

}
