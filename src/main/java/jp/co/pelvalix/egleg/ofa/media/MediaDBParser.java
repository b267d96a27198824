/*
 * Converts the media database between the mediadb.xml element tree (the Rlx classes) and the Media
 * model. load reads the file in the directory into mRlxMediaDB, then copies it level by level into
 * a MediaDB: groups, media, ream weight, extra attributes, print conditions with their file and
 * parameter entries, and the invalid area. flush(MediaDB) runs the same mapping in reverse,
 * replaces mRlxMediaDB with the new tree, and calls the inherited flush, which writes that tree
 * through getOutputString. Both directions read or write the shared field, so conversion must
 * finish before anything is written.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.ofa.XYPair;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxExtraAttribute;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxFileSpecified;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxInvalidArea;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxMedia;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxMediaDB;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxMediaGroup;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxMediaGroupList;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxMediaList;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxParamSpecified;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxPrintCondition;
import jp.co.pelvalix.egleg.rlx.mediadb.RlxReamWeight;

import org.xml.sax.SAXException;

public class MediaDBParser extends MediaXMLBase {

	/**
	 * XML-side tree shared by both directions. load sets it to the parsed file or an empty tree,
	 * and each flush(MediaDB) replaces it. The read helpers and getOutputString use this field
	 * rather than a parameter.
	 */
	private RlxMediaDB mRlxMediaDB;

	/**
	 * File name resolved against the directory, both when load reads and when the base flush
	 * writes through getFileName.
	 */
	public static final String FILE_NAME = "mediadb.xml";

	public MediaDBParser(String dir) {
		super(dir);
	}

	/**
	 * Loads the media database from the directory; returns null when the
	 * file does not exist or cannot be parsed.
	 */
	public synchronized MediaDB load() {
		// Stays null unless the file exists and both parsing and conversion succeed, so a missing
		// file and a failed parse look the same to the caller.
		MediaDB mediaDB = null;
		try {
			File mediaDbFile = new File(mDir, FILE_NAME);
			if (mediaDbFile.exists()) {
				// The field must be assigned before createMediaDB runs, because that method and
				// its helpers read mRlxMediaDB instead of taking the tree as an argument.
				mRlxMediaDB = new RlxMediaDB(mediaDbFile);
				mediaDB = createMediaDB(mediaDbFile);
			} else {
				// With no file on disk the field still gets an empty tree, but load returns null.
				mRlxMediaDB = new RlxMediaDB();
			}
		} catch (SAXException se) {
			// Parse and I/O errors are printed and swallowed; the caller only sees the null
			// result.
			se.printStackTrace();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (IOException ie) {
			ie.printStackTrace();
		}
		return mediaDB;
	}

	/**
	 * Builds the model from the current mRlxMediaDB and records the source file on it; groups are
	 * converted before media.
	 */
	private MediaDB createMediaDB(File file) {
		if (mRlxMediaDB == null)
			return null;

		MediaDB mediaDB = new MediaDB();

		mediaDB.setMediaDBXMLFile(file);

		mediaDB.setName(mRlxMediaDB.getName());
		mediaDB.setType(mRlxMediaDB.getType());
		mediaDB.setMediaGroupList(this.createMediaGroupList());
		mediaDB.setMediaList(this.createMediaList());

		return mediaDB;
	}

	/**
	 * Copies each group's descriptive name and raw comma-separated ID string. With no groups,
	 * addMediaGroup is never called, so the returned MediaGroupList still holds a null inner list.
	 */
	private MediaGroupList createMediaGroupList() {
		RlxMediaGroupList mediaGroupList =
			mRlxMediaDB.getMediaGroupList();
		MediaGroupList ret = new MediaGroupList();
		RlxMediaGroup[] rlxMGs = mediaGroupList.getMediaGroup();
		int rlxMGsCnt = (rlxMGs == null) ? 0 : rlxMGs.length;
		for (int i = 0; i < rlxMGsCnt; i++) {
			RlxMediaGroup rlxMG = rlxMGs[i];
			MediaGroup mediaGroup = new MediaGroup();
			mediaGroup.setDescriptiveName(rlxMG.getDescriptiveName());
			mediaGroup.setMediaIDList(rlxMG.getMediaIDList());
			ret.addMediaGroup(mediaGroup);
		}
		return ret;
	}

	/**
	 * Converts every media element in array order. If the XML has no media list at all, the result
	 * is an empty MediaList with a null inner list and no latest ID or params.
	 */
	private MediaList createMediaList() {
		RlxMediaList rlxMediaList = mRlxMediaDB.getMediaList();
		MediaList mediaList = new MediaList();
		if (rlxMediaList != null) {
			mediaList.setLatestID(rlxMediaList.getLatestID());
			mediaList.setParams(rlxMediaList.getParams());
			RlxMedia[] medias = rlxMediaList.getMedia();
			int mediasCnt = (medias == null) ? 0 : medias.length;
			for (int i = 0; i < mediasCnt; i++) {
				RlxMedia rlxMedia = medias[i];
				Media media = new Media();
				media.setDescriptiveName(rlxMedia.getDescriptiveName());
				// A null or empty kind is skipped, so the Media keeps whatever it holds by
				// default. Product ID, paper code and grain direction below follow the same rule,
				// and createRlxMedia applies it again on write.
				if (rlxMedia.getMediaKind() != null
					&& !rlxMedia.getMediaKind().equals("")) {
					media.setMediaKind(rlxMedia.getMediaKind());
				}
				media.setMediaUnit(rlxMedia.getMediaUnit());
				media.setID(rlxMedia.getID());
				media.setCreatedDateTime(rlxMedia.getCreatedDateTime());
				media.setModifiedDateTime(rlxMedia.getModifiedDateTime());
				media.setDimension(rlxMedia.getDimension());
				media.setPageFeedUnit(rlxMedia.getPageFeedUnit());
				// Thickness and the built-in flag are copied only when the XML value is present,
				// that is, when the typed getter returns non-null.
				if (rlxMedia.getThicknessAsDouble() != null)
					media.setThickness(rlxMedia.getThicknessAsDouble());
				media.setWeight(rlxMedia.getWeight());
				if (rlxMedia.getBuiltInAsBoolean() != null)
					media.setBuiltIn(rlxMedia.getBuiltInAsBoolean());
				if (rlxMedia.getReamWeight() != null)
					media.setReamWeight(this.createReamWeight(rlxMedia.getReamWeight()));
				if (rlxMedia.getExtraAttribute() != null)
					media
						.setExtraAttribute(
							this.createExtraAttribute(
								rlxMedia.getExtraAttribute()));
				// The whole print-condition array is converted first, then each result is appended
				// to the media in the original order.
				if (rlxMedia.getPrintCondition() != null) {
					List printConditions =
						this.createPrintConditionList(
							rlxMedia.getPrintCondition());
					int printConditionsCnt =
						(printConditions == null) ? 0 : printConditions.size();
					for (int pCC = 0; pCC < printConditionsCnt; pCC++) {
						PrintCondition pc =
							(PrintCondition) printConditions.get(pCC);
						media.addPrintCondition(pc);
					}
				}
				String productID = rlxMedia.getProductID();
				if (productID != null && !productID.equals("")) {
					media.setProductID(productID);
				}
				String paperCode = rlxMedia.getPaperCode();
				if (paperCode != null && !paperCode.equals("")) {
					media.setPaperCode(paperCode);
				}
				String grainDirection = rlxMedia.getGrainDirection();
				if (grainDirection != null && !grainDirection.equals("")) {
					media.setGrainDirection(grainDirection);
				}
				// createInvalidArea returns null when the element is absent, and in that case the
				// media's area is left untouched.
				InvalidArea invalidArea = this.createInvalidArea(rlxMedia.getInvalidArea());
				if (invalidArea != null) {
					media.setInvalidArea(invalidArea);
				}
				mediaList.addMedia(media);
			}
		}
		return mediaList;
	}

	/**
	 * Field-for-field copy of value, unit, sheet count and paper size name, width and height.
	 */
	private ReamWeight createReamWeight(RlxReamWeight rlxReamWeight) {
		ReamWeight reamWeight = new ReamWeight();
		reamWeight.setValue(rlxReamWeight.getValue());
		reamWeight.setUnit(rlxReamWeight.getUnit());
		reamWeight.setNuberOfSheets(rlxReamWeight.getNumberOfSheets());
		reamWeight.setPaperSizeName(rlxReamWeight.getPaperSizeName());
		reamWeight.setPaperSizeWidth(rlxReamWeight.getPaperSizeWidth());
		reamWeight.setPaperSizeHeight(rlxReamWeight.getPaperSizeHeight());
		return reamWeight;
	}

	/**
	 * Each extra attribute is copied only when present in the XML; the mark offset is passed
	 * through as read.
	 */
	private ExtraAttribute createExtraAttribute(RlxExtraAttribute rlxEXA) {
		ExtraAttribute extraAttribute = new ExtraAttribute();
		if (rlxEXA.getRollLengthAsDouble() != null)
			extraAttribute.setRollLength(rlxEXA.getRollLengthAsDouble());
		if (rlxEXA.getPerforatedAsBoolean() != null)
			extraAttribute.setPerforated(rlxEXA.getPerforatedAsBoolean());
		if (rlxEXA.getPunchedAsBoolean() != null)
			extraAttribute.setPunched(rlxEXA.getPunchedAsBoolean());
		if (rlxEXA.getMarkedAsBoolean() != null)
			extraAttribute.setMarked(rlxEXA.getMarkedAsBoolean());
		if (rlxEXA.getPrePrintedAsBoolean() != null)
			extraAttribute.setPrePrinted(rlxEXA.getPrePrintedAsBoolean());
		if (rlxEXA.getMarkOffset() != null)
			extraAttribute.setMarkOffset(rlxEXA.getMarkOffset());
		return extraAttribute;
	}

	/**
	 * Each PrintCondition is constructed with this parser's directory, the same one the XML file
	 * lives in. File entries are added first, then parameter entries, each in array order. A null
	 * array gives an empty list.
	 */
	private List<PrintCondition> createPrintConditionList(RlxPrintCondition[] printConditions) {
		List<PrintCondition> ret = new ArrayList<PrintCondition>();
		int printConditionsCnt = (printConditions == null) ? 0 : printConditions.length;
		for (int i = 0; i < printConditionsCnt; i++) {
			RlxPrintCondition rlxPrintCondition = printConditions[i];
			PrintCondition printCondition = new PrintCondition(new File(getDir()));
			RlxFileSpecified[] rlxFileSpecified =
				rlxPrintCondition.getFileSpecified();
			if (rlxFileSpecified != null) {
				List fileSpecifieds = this.creategetFileSpecifiedList(rlxFileSpecified);
				int fileSpecifiedsCnt =
					(fileSpecifieds == null) ? 0 : fileSpecifieds.size();
				for (int j = 0; j < fileSpecifiedsCnt; j++) {
					FileSpecified fs = (FileSpecified) fileSpecifieds.get(j);
					printCondition.addFileSpecified(fs);
				}
			}
			RlxParamSpecified[] rlxParamSpecified =
				rlxPrintCondition.getParamSpecified();
			if (rlxParamSpecified != null) {
				List paramSpecifieds = this.createParamSpecifiedList(rlxParamSpecified);
				int paramSpecifiedsCnt =
					(paramSpecifieds == null) ? 0 : paramSpecifieds.size();
				for (int j = 0; j < paramSpecifiedsCnt; j++) {
					ParamSpecified ps =
						(ParamSpecified) paramSpecifieds.get(j);
					printCondition.addParamSpecified(ps);
				}
			}
			ret.add(printCondition);
		}
		return ret;
	}

	/**
	 * Copies classify, file path, descriptive name and kind for each entry. A null array gives an
	 * empty list.
	 */
	private List<FileSpecified> creategetFileSpecifiedList(RlxFileSpecified[] rlxFileSpecifieds) {
		List<FileSpecified> ret = new ArrayList<FileSpecified>();
		int rlxFileSpecifiedsCnt =
			(rlxFileSpecifieds == null) ? 0 : rlxFileSpecifieds.length;
		for (int i = 0; i < rlxFileSpecifiedsCnt; i++) {
			RlxFileSpecified rlxFileSpecified = rlxFileSpecifieds[i];
			FileSpecified fileSpecified = new FileSpecified();
			fileSpecified.setClassify(rlxFileSpecified.getClassify());
			fileSpecified.setFilePath(rlxFileSpecified.getFilePath());
			fileSpecified.setDescriptiveName(rlxFileSpecified.getDescriptiveName());
			fileSpecified.setKind(rlxFileSpecified.getKind());
			ret.add(fileSpecified);
		}
		return ret;
	}

	/**
	 * Copies classify and value for each entry. A null array gives an empty list.
	 */
	private List<ParamSpecified> createParamSpecifiedList(RlxParamSpecified[] rlxParamSpecifieds) {
		List<ParamSpecified> ret = new ArrayList<ParamSpecified>();
		int rlxParamSpecifiedsCnt =
			(rlxParamSpecifieds == null) ? 0 : rlxParamSpecifieds.length;
		for (int i = 0; i < rlxParamSpecifiedsCnt; i++) {
			RlxParamSpecified rlxParamSpecified = rlxParamSpecifieds[i];
			ParamSpecified paramSpecified = new ParamSpecified();
			paramSpecified.setClassify(rlxParamSpecified.getClassify());
			paramSpecified.setValue(rlxParamSpecified.getValue());
			ret.add(paramSpecified);
		}
		return ret;
	}

	/**
	 * Converts the given media database and writes it to the XML file.
	 */
	public synchronized void flush(MediaDB mediaDB) throws IOException {
		// Order matters: the new tree must be in mRlxMediaDB before the inherited flush asks
		// getOutputString for the text.
		createRlxMediaDB(mediaDB);
		flush();
	}

	/**
	 * Builds a fresh tree and assigns the field only at the end, so the previous tree stays in
	 * place if conversion throws partway.
	 */
	private void createRlxMediaDB(MediaDB mediaDB) {
		RlxMediaDB rlxMediaDB = new RlxMediaDB();
		rlxMediaDB.setName(mediaDB.getName());
		rlxMediaDB.setType(mediaDB.getType());
		rlxMediaDB.setMediaGroupList(
			createRlxMediaGroupList(mediaDB.getMediaGroupList()));
		rlxMediaDB.setMediaList(
			createRlxMediaList(mediaDB.getMediaList()));
		mRlxMediaDB = rlxMediaDB;
	}

	/**
	 * A null MediaGroupList produces an empty group list element rather than none.
	 */
	private RlxMediaGroupList createRlxMediaGroupList(MediaGroupList mediaGroupList) {
		RlxMediaGroupList rlxMediaGroupList = new RlxMediaGroupList();
		if (mediaGroupList != null) {
			List mgs = mediaGroupList.getMediaGroupList();
			int mgsCnt = (mgs == null) ? 0 : mgs.size();
			for (int i = 0; i < mgsCnt; i++) {
				MediaGroup mg = (MediaGroup) mgs.get(i);
				rlxMediaGroupList.addMediaGroup(
					createRlxMediaGroup(mg));
			}
		}
		return rlxMediaGroupList;
	}

	private RlxMediaGroup createRlxMediaGroup(MediaGroup mediaGroup) {
		RlxMediaGroup rlxMediaGroup = new RlxMediaGroup();
		rlxMediaGroup.setDescriptiveName(mediaGroup.getDescriptiveName());
		rlxMediaGroup.setMediaIDList(mediaGroup.getMediaIDList());
		return rlxMediaGroup;
	}

	/**
	 * Copies params and the latest ID, then converts each media in list order.
	 */
	private RlxMediaList createRlxMediaList(MediaList mediaList) {
		RlxMediaList rlxMediaList = new RlxMediaList();
		rlxMediaList.setParams(mediaList.getParams());
		rlxMediaList.setLatestID(mediaList.getLatestID());
		List mediaAry = mediaList.getMediaList();
		int mediaAryCnt = (mediaAry == null) ? 0 : mediaAry.size();
		for (int i = 0; i < mediaAryCnt; i++) {
			Media media = (Media) mediaAry.get(i);
			rlxMediaList.addMedia(createRlxMedia(media));
		}
		return rlxMediaList;
	}

	/**
	 * Mirrors the read path. Blank strings for kind, product ID, paper code and grain direction
	 * are left out, and optional objects and values are written only when non-null.
	 */
	private RlxMedia createRlxMedia(Media media) {
		RlxMedia rlxMedia = new RlxMedia();
		rlxMedia.setDescriptiveName(media.getDescriptiveName());
		String mediaKind = media.getMediaKind();
		if (mediaKind != null && !mediaKind.equals("")) {
			rlxMedia.setMediaKind(mediaKind);
		}
		rlxMedia.setMediaUnit(media.getMediaUnit());
		rlxMedia.setID(media.getID());
		rlxMedia.setCreatedDateTime(media.getCreatedDateTime());
		rlxMedia.setModifiedDateTime(media.getModifiedDateTime());
		// On write, the dimension comes from the string form getDimensionAsString, while the read
		// path passes getDimension straight into setDimension.
		rlxMedia.setDimension(media.getDimensionAsString());
		rlxMedia.setPageFeedUnit(media.getPageFeedUnit());
		Double thickness = media.getThickness();
		if (thickness != null)
			rlxMedia.setThickness(thickness);
		rlxMedia.setWeight(media.getWeight());
		rlxMedia.setWeight(media.getWeight());
		Boolean builtIn = media.isBuiltIn();
		if (builtIn != null)
			rlxMedia.setBuiltIn(builtIn);
		ReamWeight rw = media.getReamWeight();
		if (rw != null)
			rlxMedia.setReamWeight(createRlxReamWeight(rw));
		ExtraAttribute ea = media.getExtraAttribute();
		if (ea != null)
			rlxMedia.setExtraAttribute(createRlxExtraAttribute(ea));
		List pcs = media.getPrintConditionList();
		int pcsCnt = (pcs == null) ? 0 : pcs.size();
		for (int i = 0; i < pcsCnt; i++) {
			PrintCondition pc = (PrintCondition) pcs.get(i);
			rlxMedia.addPrintCondition(createRlxPrintCondition(pc));
		}
		String productID = media.getProductID();
		if (productID != null && !productID.equals("")) {
			rlxMedia.setProductID(productID);
		}
		String paperCode = media.getPaperCode();
		if (paperCode != null && !paperCode.equals("")) {
			rlxMedia.setPaperCode(paperCode);
		}
		String grainDir = media.getGrainDirection();
		if (grainDir != null && !grainDir.equals("")) {
			rlxMedia.setGrainDirection(grainDir);
		}
		// A null invalid area on the media yields null here, so no element is set.
		RlxInvalidArea invalidArea = this.createRlxInvalidArea(media.getInvalidArea());
		if (invalidArea != null) {
			rlxMedia.setInvalidArea(invalidArea);
		}
		return rlxMedia;
	}

	private RlxReamWeight createRlxReamWeight(ReamWeight reamWeight) {
		RlxReamWeight rlxReamWeight = new RlxReamWeight();
		rlxReamWeight.setValue(reamWeight.getValue());
		rlxReamWeight.setUnit(reamWeight.getUnit());
		rlxReamWeight.setNumberOfSheets(reamWeight.getNumberOfSheets());
		rlxReamWeight.setPaperSizeName(reamWeight.getPaperSizeName());
		rlxReamWeight.setPaperSizeWidth(reamWeight.getPaperSizeWidth());
		rlxReamWeight.setPaperSizeHeight(reamWeight.getPaperSizeHeight());
		return rlxReamWeight;
	}

	/**
	 * Roll length and the four flags are written only when non-null. The mark offset is stored as
	 * the value returned by the XYPair's getXYPair.
	 */
	private RlxExtraAttribute createRlxExtraAttribute(ExtraAttribute extraAttribute) {
		RlxExtraAttribute rlxEXA = new RlxExtraAttribute();
		Double rollLength = extraAttribute.getRollLength();
		if (rollLength != null)
			rlxEXA.setRollLength(rollLength);
		Boolean perforated = extraAttribute.getPerforated();
		if (perforated != null)
			rlxEXA.setPerforated(perforated);
		Boolean punched = extraAttribute.getPunched();
		if (punched != null)
			rlxEXA.setPunched(punched);
		Boolean prePrinted = extraAttribute.getPrePrinted();
		if (prePrinted != null)
			rlxEXA.setPrePrinted(prePrinted);
		Boolean marked = extraAttribute.getMarked();
		if (marked != null)
			rlxEXA.setMarked(marked);
		XYPair markOffsetXY = extraAttribute.getMarkOffset();
		if (markOffsetXY != null)
			rlxEXA.setMarkOffset(markOffsetXY.getXYPair());
		return rlxEXA;
	}

	/**
	 * Writes file entries first, then parameter entries, keeping each list's order; a null list
	 * contributes nothing.
	 */
	private RlxPrintCondition createRlxPrintCondition(PrintCondition pc) {
		RlxPrintCondition printCondition = new RlxPrintCondition();
		List fileSpecifieds = pc.getFileSpecified();
		int fileSpecifiedsCnt = (fileSpecifieds == null) ? 0 : fileSpecifieds.size();
		for (int i = 0; i < fileSpecifiedsCnt; i++) {
			FileSpecified fs = (FileSpecified) fileSpecifieds.get(i);
			printCondition.addFileSpecified(this.createRlxFileSpecified(fs));
		}
		List paramSpecifieds = pc.getParamSpecified();
		int paramSpecifiedsCnt = (paramSpecifieds == null) ? 0 : paramSpecifieds.size();
		for (int i = 0; i < paramSpecifiedsCnt; i++) {
			ParamSpecified ps = (ParamSpecified) paramSpecifieds.get(i);
			printCondition.addParamSpecified(createRlxParamSpecified(ps));
		}
		return printCondition;
	}

	/**
	 * Classify and file path are always copied. Descriptive name and kind are copied only when
	 * non-empty.
	 */
	private RlxFileSpecified createRlxFileSpecified(FileSpecified fileSpecified) {
		RlxFileSpecified rlxFileSpecified = new RlxFileSpecified();
		rlxFileSpecified.setClassify(fileSpecified.getClassify());
		rlxFileSpecified.setFilePath(fileSpecified.getFilePath());
		String descriptiveName = fileSpecified.getDescriptiveName();
		if (descriptiveName != null && !descriptiveName.equals("")) {
			rlxFileSpecified.setDescriptiveName(fileSpecified.getDescriptiveName());
		}
		String kind = fileSpecified.getKind();
		if (kind != null && kind.length() > 0) {
			rlxFileSpecified.setKind(kind);
		}
		return rlxFileSpecified;
	}

	private RlxParamSpecified createRlxParamSpecified(ParamSpecified paramSpecified) {
		RlxParamSpecified rlxParamSpecified = new RlxParamSpecified();
		rlxParamSpecified.setClassify(paramSpecified.getClassify());
		rlxParamSpecified.setValue(paramSpecified.getValue());
		return rlxParamSpecified;
	}

	/**
	 * Hook the base flush uses to choose the target file in the directory.
	 */
	protected String getFileName() {
		return FILE_NAME;
	}

	/**
	 * Requires mRlxMediaDB to have been set by load or flush(MediaDB); its text is written after
	 * the XML header.
	 */
	protected String getOutputString() {
		return mRlxMediaDB.makeTextDocument();
	}
	/**
	 * Null in gives null out; otherwise all four sides are copied.
	 */
	private RlxInvalidArea createRlxInvalidArea(InvalidArea invalidArea){
		RlxInvalidArea rlxInvalidArea = null;
		if (invalidArea != null){
			rlxInvalidArea = new RlxInvalidArea();
			rlxInvalidArea.setUp(invalidArea.getUp());
			rlxInvalidArea.setDown(invalidArea.getDown());
			rlxInvalidArea.setRight(invalidArea.getRight());
			rlxInvalidArea.setLeft(invalidArea.getLeft());
		}
		return rlxInvalidArea;
	}
	/**
	 * Inverse of createRlxInvalidArea: null in gives null out, otherwise up, down, right and left
	 * are copied.
	 */
	private InvalidArea createInvalidArea(RlxInvalidArea rlxInvalidArea){
		InvalidArea invalidArea = null;
		if (rlxInvalidArea != null){
			invalidArea = new InvalidArea();
			invalidArea.setUp(rlxInvalidArea.getUp());
			invalidArea.setDown(rlxInvalidArea.getDown());
			invalidArea.setRight(rlxInvalidArea.getRight());
			invalidArea.setLeft(rlxInvalidArea.getLeft());
		}
		return invalidArea;
	}
}
