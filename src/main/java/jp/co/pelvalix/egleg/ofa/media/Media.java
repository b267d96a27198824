/*
 * Holds one media record: descriptive and physical attributes, optional ream weight, extra
 * attributes and invalid area, plus a list of PrintCondition entries that pair ParamSpecified
 * parameters with FileSpecified profiles. The copy constructor deep-copies ReamWeight and
 * ExtraAttribute but gives the copy the same PrintCondition and InvalidArea objects.
 * createMutchParamMedia prunes this instance's own list in place, keeping conditions that match
 * every requested parameter. getConvertProfileInfo chooses a colour conversion by looking up a
 * DeviceLink and a ParamICC profile through getFileSpecfileld. That method retries once with
 * default parameter values, and searchPrintCondition_FileSpecified returns the first fitting
 * profile in list order.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.XYPair;

/**
 * メディア情報を保持するクラス（XMLのMediaデータに相当）<br>
 *
 */
public class Media implements MediaInfo {

	/** FileSpecifiedの分類 */
	private static final String CLASSIFY_DEVICELINK = "DeviceLink";
	/**
	 * Classify values of the FileSpecified entries looked up by getConvertProfileInfo, where
	 * DeviceLink is tried first and ParamICC second.
	 */
	private static final String CLASSIFY_PARAMICC = "ParamICC";

	/** 印刷条件のパラメータ名と値 */
	private static final String PARAM_TARGET_SIDES = "TargetSides";
	/**
	 * A ParamSpecified TargetSides of "Both" matches any requested side, but only in
	 * searchPrintCondition_FileSpecified.
	 */
	private static final String VALUE_TARGET_SIDS_BOTH = "Both";

	private static final String PARAM_SPM = "SPM";
	/**
	 * Substituted for SPM in getFileSpecfileld's fallback map. Every other key except TargetSides
	 * gets "DEFAULT".
	 */
	private static final String VALUE_SPM_DEFAULT = "DEFAULT/DEFAULT/DEFAULT";

	private static final String VALUE_DEFAULT = "DEFAULT";

	/** プロファイルの種類 */
	private static final String KIND_CMYK = "CMYK";

	/**
	 * Kind required when a gray profile is wanted. Otherwise CMYK is required, and an empty or
	 * null kind counts as CMYK.
	 */
	private static final String KIND_GRAY = "GRAY";
	
	/** 説明文 */
	private String mDescriptiveName;
	/** メディア種類 */
	private String mMediaKind;
	/** 単位 */
	private String mMediaUnit;
	/** ID */
	private String mID;
	/** 作成日時 */
	private long mCreatedDateTime;
	/** 変更日時 */
	private long mModifiedDateTime;
	/** 本紙サイズ */
	private XYPair mDimension;
	/** 本紙送りの単位 */
	private String mPageFeedUnit;
	/** 厚さ */
	private Double mThickness;
	/** 重量 */
	private double mWeight;
	/** Builtin Media */
	private Boolean mBuiltIn;
	/** 連量 */
	private ReamWeight mReamWeight;
	/** RollLength等(extension attribute) */
	private ExtraAttribute mExtraAttribute;
	/** 印刷条件リスト */
	private List<PrintCondition> mPrintConditionList;
	/** 商品ID */
	private String mProductID;
	/** 用紙の商品コード */
	private String mPaperCode;
	/** 用紙の紙方向 */
	private String mGrainDirection;
	
	/** 空送り領域 */
	private InvalidArea mInvalidArea;

	public Media() {

	}

	public Media(Media other) {
		this.setDescriptiveName(other.getDescriptiveName());
		// An empty or null media kind is not copied, which leaves the copy's field null.
		if (other.getMediaKind() != null && !other.getMediaKind().equals("")) {
			this.setMediaKind(other.getMediaKind());
		}
		this.setMediaUnit(other.getMediaUnit());
		this.setID(other.getID());
		this.setCreatedDateTime(other.getCreatedDateTime());
		this.setModifiedDateTime(other.getModifiedDateTime());
		// Copied through the string form so the copy gets its own XYPair. This requires the
		// source's dimension to be set, since getDimensionAsString reads it directly.
		this.setDimension(other.getDimensionAsString());
		this.setPageFeedUnit(other.getPageFeedUnit());
		if (other.getThickness() != null) {
			this.setThickness(other.getThickness());
		}
		this.setWeight(other.getWeight());
		if (other.isBuiltIn() != null) {
			this.setBuiltIn(other.isBuiltIn());
		}
		// ReamWeight and ExtraAttribute are duplicated through their copy constructors, so edits
		// to them on the copy leave the source unchanged.
		ReamWeight tmpReamWeight = other.getReamWeight();
		if (tmpReamWeight != null) {
			this.setReamWeight(new ReamWeight(tmpReamWeight));
		}
		ExtraAttribute tmpExtraAttribute = other.getExtraAttribute();
		if (tmpExtraAttribute != null) {
			this.setExtraAttribute(new ExtraAttribute(tmpExtraAttribute));
		}
		this.setProductID(other.getProductID());
		this.setPaperCode(other.getPaperCode());
		this.setGrainDirection(other.getGrainDirection());
		// The InvalidArea object itself is shared, so changing its margins through one Media also
		// changes them for the other.
		this.setInvalidArea(other.getInvalidArea());
		
		// The copy gets a new list, created by addPrintCondition, holding the same PrintCondition
		// objects. A null or empty source list leaves the copy's list null.
		List<PrintCondition> tmpPrintConditionList = other.getPrintConditionList();
		int listSize = (tmpPrintConditionList == null ? 0 : tmpPrintConditionList.size());
		for (int i = 0; i < listSize; i++) {
			this.addPrintCondition(tmpPrintConditionList.get(i));
		}
	}

	/** 説明文を返す */
	public String getDescriptiveName() {
		return mDescriptiveName;
	}

	/** 説明文の値をフィールドにセットする */
	public void setDescriptiveName(String descriptiveName) {
		this.mDescriptiveName = descriptiveName;
	}

	/** メディア種類を返す */
	public String getMediaKind() {
		return mMediaKind;
	}

	/** メディア種類をセットする */
	public void setMediaKind(String mediaKind) {
		mMediaKind = mediaKind;
	}

	/** MediaUnitのフィールドのゲッター取得メソッド */
	public String getMediaUnit() {
		return mMediaUnit;
	}

	/** MediaUnit情報のセットメソッド */
	public void setMediaUnit(String mediaUnit) {
		mMediaUnit = mediaUnit;
	}

	/** IDの情報を返す */
	public String getID() {
		return mID;
	}

	/** IDの情報を文字列としてセットする */
	public void setID(String id) {
		mID = id;
	}

	/** 作成日付情報を返す */
	public long getCreatedDateTime() {
		return mCreatedDateTime;
	}

	/** 作成日付情報をセットする */
	public void setCreatedDateTime(long createdDateTime) {
		this.mCreatedDateTime = createdDateTime;
	}

	/** 変更日付情報を返す */
	public long getModifiedDateTime() {
		return mModifiedDateTime;
	}

	/** 変更日付情報をセットする */
	public void setModifiedDateTime(long modifiedDateTime) {
		this.mModifiedDateTime = modifiedDateTime;
	}

	/** 厚さを返す */
	public Double getThickness() {
		return mThickness;
	}

	/** 厚さをセットする */
	public void setThickness(Double thickness) {
		this.mThickness = thickness;
	}

	/** 重量を返す */
	public double getWeight() {
		return mWeight;
	}

	/** 重量をセットする */
	public void setWeight(double weight) {
		this.mWeight = weight;
	}

	/** 内蔵紙フラグを返す */
	public Boolean isBuiltIn() {
		return mBuiltIn;
	}

	/** 内蔵紙フラグをセットする */
	public void setBuiltIn(Boolean isInnerPaper) {
		this.mBuiltIn = isInnerPaper;
	}

	/** 本紙サイズを返す */
	public XYPair getDimension() {
		return mDimension;
	}

	/** 本紙サイズを文字列で返す */
    public String getDimensionAsString() {
    	// Dereferences mDimension, so the dimension must be set before this is called.
    	return mDimension.getXYPair();
    }

	/**
	 * 本紙サイズを文字列からセットする<br>
	 *
	 * @param unParsedDimension 本紙サイズの文字列
	 */
	public void setDimension(String unParsedDimension) {
		// A string that XYPair cannot parse is only printed, and mDimension keeps its previous
		// value.
		try {
			this.mDimension = new XYPair(unParsedDimension);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    
	public ReamWeight getReamWeight() {
		return this.mReamWeight;
	}

	public void setReamWeight(ReamWeight reamWeight) {
		this.mReamWeight = reamWeight;
	}

	public ExtraAttribute getExtraAttribute() {
		return mExtraAttribute;
	}

	public void setExtraAttribute(ExtraAttribute extraAttribute) {
		this.mExtraAttribute = extraAttribute;
	}

	public List<PrintCondition> getPrintConditionList() {
		return mPrintConditionList;
	}

	public void setPrintConditionList(List<PrintCondition> printConditionList) {
		this.mPrintConditionList = printConditionList;
	}

	/**
	 * PrintConditionを追加する<br>
	 *
	 * @param printCondition 追加するPrintCondition（nullの場合は何もしない）
	 */
	public void addPrintCondition(PrintCondition printCondition) {
		// Null entries are dropped and the list is created on first use, so getPrintConditionList
		// returns null until something is added.
		if (printCondition == null) {
			return;
		}
		if (mPrintConditionList == null) {
			this.mPrintConditionList = new ArrayList<PrintCondition>();
		}
		mPrintConditionList.add(printCondition);
	}

	/**
	 * PrintConditionを除去する<br>
	 *
	 * @param conditionIndex 除去するPrintConditionのインデックス
	 */
	public void removePrintCondition(int conditionIndex) {
		if (mPrintConditionList == null) {
			return;
		}
		// An out-of-range index is caught and printed, leaving the list unchanged.
		try {
			mPrintConditionList.remove(conditionIndex);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Behaves like removePrintCondition: it removes the whole PrintCondition at the index.
	 */
	public void removeParamSpecified(int conditionIndex) {
		if (mPrintConditionList == null) {
			return;
		}
		try {
			mPrintConditionList.remove(conditionIndex);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/** 本紙送りの単位の値を文字列で返す */
	public String getPageFeedUnit() {
		return this.mPageFeedUnit;
	}

	/** 本紙送りの単位をセットする */
	public void setPageFeedUnit(String mPageFeedUnit) {
		this.mPageFeedUnit = mPageFeedUnit;
	}

	/**
	 * 指定された印刷条件に合致しないPrintConditionを除去し、自身を返す<br>
	 * <br>
	 * 仕様<br>
	 * ・指定された各条件はAND条件で結ばれ、いずれかの条件に合致する<br>
	 *   ParamSpecifiedを持たないPrintConditionは除去される<br>
	 *
	 * @param printCondition 印刷条件（分類と値の組）
	 * @return 自身のメディア
	 * @throws OfaException
	 */
	public Media createMutchParamMedia(Map<String, String> printCondition)
		throws OfaException {

		// 除去するPrintConditionのインデックスのリスト
		List removeIndexList = new ArrayList();

		String bindValue;
		ParamSpecified paramSpecified;

		int printConditionSize = (mPrintConditionList == null ? 0 : mPrintConditionList.size());

		// A condition is kept only if, for every requested key, it has a ParamSpecified with
		// exactly that classify and value. The first unmet key marks it for removal. For example,
		// {TargetSides=Front} keeps a condition holding TargetSides=Front but drops one holding
		// only TargetSides=Both, because Both gets no special treatment here. An empty request map
		// removes nothing, while any non-empty request removes a condition that has no
		// ParamSpecified.
		for (int i = 0; i < printConditionSize; i++) {

			PrintCondition printCond = mPrintConditionList.get(i);
			boolean removeMemoFlag = true;

			for (String bindAttribute : printCondition.keySet()) {

				bindValue = printCondition.get(bindAttribute);

				List pp = printCond.getParamSpecified();
				int paramSize = (pp == null ? 0 : pp.size());

				for (int k = 0; k < paramSize; k++) {

					// Reset for each entry so the flag reflects only whether the current key has
					// found a match.
					removeMemoFlag = true;

					paramSpecified = (ParamSpecified) pp.get(k);

					// 分類と値が一致するParamSpecifiedがあれば条件を満たす
					if (paramSpecified.getClassify().equals(bindAttribute) &&
						paramSpecified.getValue().equals(bindValue)) {
						removeMemoFlag = false;
						break;
					}
				}

				if (removeMemoFlag == true) {
					// 条件に合致しなかったPrintConditionは除去対象とする
					removeIndexList.add(new Integer(i));
					break;
				}
			}
		}

		// インデックスがずれないように後ろから除去する
		Integer index = null;
		// Removing from the highest index down keeps the remaining indices valid. With indices [1,
		// 3], removing 3 first leaves element 1 in place.
		for (int i = (removeIndexList == null ? 0 : removeIndexList.size()) - 1 ; i >= 0; i--) {
			index = (Integer) removeIndexList.get(i);
			this.removePrintCondition(index.intValue());
		}
		// This instance's list is pruned in place and the same object is returned, so a caller
		// that needs the full list must copy the Media first.
		return this;
	}

	public void setProductID(String productID) {
		this.mProductID = productID;
	}

	public String getProductID() {
		return mProductID;
	}

	public void setPaperCode(String paperCode) {
		this.mPaperCode = paperCode;
	}

	public String getPaperCode() {
		return mPaperCode;
	}

	public void setGrainDirection(String grainDirection) {
		mGrainDirection = grainDirection;
	}

	public String getGrainDirection() {
		return mGrainDirection;
	}

	// 空送り領域の設定・参照用.
	public void setInvalidArea(InvalidArea other) {
		mInvalidArea = other;
	}

	public InvalidArea getInvalidArea() {
		return mInvalidArea;
	}

	/**
	 * None means no usable profile path was found.
	 */
	public enum ConvertOperation {
		None,
		ParamICC,
		DeviceLink,
	}

	protected ConvertProfileInfo getConvertProfileInfo(Map<String, String> paramMap, boolean grayOnly, boolean forceParamICC) throws OfaException {

		ConvertOperation operation;
		String profileName;
		String profilePath;
		String profileName_ParamICC;
		String profilePath_ParamICC;
		
		operation = ConvertOperation.None;
		profileName = "";		profilePath = "";
		profileName_ParamICC = "";		profilePath_ParamICC = "";

		// forceParamICC skips the DeviceLink lookup entirely. A DeviceLink entry found with an
		// empty path is treated as absent.
		if (forceParamICC == false) {
			FileSpecified dlFs = getFileSpecfileld(paramMap, CLASSIFY_DEVICELINK, grayOnly);
			if (dlFs != null) {
				profilePath = dlFs.getFilePath();
				if ((profilePath != null) && (profilePath.length() > 0)) {
					operation = ConvertOperation.DeviceLink;
					profileName = dlFs.getDescriptiveName();
				}
			}
		}
		// The ParamICC lookup always runs, even after a DeviceLink was chosen, because its path is
		// carried along as the second pair.
		FileSpecified icFs = getFileSpecfileld(paramMap, CLASSIFY_PARAMICC, grayOnly);
		// With no ParamICC entry at all, a DeviceLink result is returned alone. If there is no
		// DeviceLink either, an OfaException naming this media is thrown.
		if (icFs == null) {
			if (operation == ConvertOperation.DeviceLink) {
				return new ConvertProfileInfo(operation, profileName, profilePath);
			} else {
				StringBuffer errStk = new StringBuffer();
				errStk.append("MediaDB Format Error." + "\n");
				errStk.append(String.format("--->MediaName  [%s]" + "\n", mDescriptiveName));
				throw new OfaException(errStk.toString());
			}
		} else {
			profilePath_ParamICC = icFs.getFilePath();
			// ParamICC becomes the operation only when no DeviceLink was chosen. With a DeviceLink
			// both pairs are returned; otherwise the ParamICC pair becomes the primary one.
			if ((profilePath_ParamICC != null) && (profilePath_ParamICC.length() > 0)) {
				if (operation == ConvertOperation.None) {
					operation = ConvertOperation.ParamICC;
				}
				profileName_ParamICC = icFs.getDescriptiveName();
				if (operation == ConvertOperation.DeviceLink) {
					return new ConvertProfileInfo(operation, profileName, profilePath, profileName_ParamICC, profilePath_ParamICC);
				} else {
					return new ConvertProfileInfo(operation, profileName_ParamICC, profilePath_ParamICC);
				}
			} else {
				// A ParamICC entry with an empty path is ignored, giving DeviceLink alone or None
				// without an error.
				if (operation == ConvertOperation.DeviceLink) {
					return new ConvertProfileInfo(operation, profileName, profilePath);
				} else {
					operation = ConvertOperation.None;
					return new ConvertProfileInfo(operation);
				}
			}
		}
	}

	private FileSpecified getFileSpecfileld(Map<String, String> paramMap, String classify, boolean isGray) throws OfaException {
		// 通常マッチング.
		FileSpecified rv = searchPrintCondition_FileSpecified(paramMap, classify, isGray);
		// Only when the exact parameters find nothing is a fallback map with the same keys tried,
		// and only once. In it TargetSides keeps its value, SPM becomes DEFAULT/DEFAULT/DEFAULT
		// and any other key becomes DEFAULT. For example, {TargetSides=Front, SPM=A/B/C, Mode=X}
		// becomes {TargetSides=Front, SPM=DEFAULT/DEFAULT/DEFAULT, Mode=DEFAULT}.
		if (rv == null) {
			// 条件がそろっていない場合、1回だけ省略値を試す
			Map<String, String> defaultParamMap = new HashMap<String, String>();

			for (String key : paramMap.keySet()) {
				if (key.equals(PARAM_TARGET_SIDES)) {
					defaultParamMap.put(key, paramMap.get(key));
				} else if (key.equals(PARAM_SPM)) {
					defaultParamMap.put(key, VALUE_SPM_DEFAULT);
				} else  {
					defaultParamMap.put(key, VALUE_DEFAULT);
				}
			}
			FileSpecified rv2 = searchPrintCondition_FileSpecified(defaultParamMap, classify, isGray);
			if (rv2 == null) {
				return null;
			} else {
				return rv2;
			}
		} else {
			return rv;
		}
	}

	/**
	 * 印刷条件の一括検索 FileSpecified
	 * @param gParamSpecified 印刷条件（分類と値の組）
	 * @param fSClassiry 検索するFileSpecifiedの分類
	 * @param isGray GRAYのプロファイルを検索する場合true
	 * @return 条件に合致したFileSpecified（見つからない場合null）
	 */
	private FileSpecified searchPrintCondition_FileSpecified(Map<String, String> gParamSpecified, String fSClassiry, boolean isGray) {
		List<PrintCondition> spMedia = getPrintConditionList();
		int inAny = 0;
		if (spMedia == null) {
			return null;
		}
		// Conditions are tried in list order, and the first one yielding a suitable FileSpecified
		// wins.
		for (PrintCondition printCond : spMedia) {
			// Each condition starts as a match and only a contradicting parameter clears it, so a
			// condition without ParamSpecified matches any request.
			inAny = 1;
			for (ParamSpecified attr : printCond.getParamSpecified()) {
				// ParamSpecifiedの分類と値
				String key = attr.getClassify();
				String bbattr = attr.getValue();
				String gp = gParamSpecified.get(key);

				// Parameters the caller did not request are ignored. Unlike in
				// createMutchParamMedia, requested keys that the condition lacks are not required.
				if (gp == null) {
					continue;
				}
				// TargetSidesはBothなら常に合致する
				if (PARAM_TARGET_SIDES.equals(key)) {
					if (bbattr.equals(gp) || (bbattr.equals(VALUE_TARGET_SIDS_BOTH))) {
					} else {
						inAny = 0;
						break;
					}
				} else if (!bbattr.equals(gp)) {
					inAny = 0;
					break;
				}
			}
			if (inAny == 1) {
				String isKind = isGray ? KIND_GRAY : KIND_CMYK;
				// If a matching condition has no FileSpecified of this classify and kind, the
				// search moves on to the next condition.
				for (FileSpecified sp2: printCond.getFileSpecified()) {
					if (fSClassiry.equals(sp2.getClassify())) {
						
						// Both DeviceLink and ParamICC profiles must match the wanted kind, so
						// when isGray is set a CMYK or unlabeled profile is skipped.
						if (CLASSIFY_PARAMICC.equals(fSClassiry) || CLASSIFY_DEVICELINK.equals(fSClassiry)) {
							String kind = sp2.getKind();
							if ((kind == null) || (kind.length() == 0)) {
								kind = KIND_CMYK;
							}
							if (!kind.equals(isKind)) {
								continue;
							}
						}
						return sp2;
					}
				}
			}
		}
		return null;
	}

}
