/*
 * Converts between a printerprops.xml file in the printer root directory and a Printer object,
 * using an RlxPrinterProps model as the go-between. load parses the file into mRlxPrinterProps and
 * copies its common attributes and each typed content element into the Printer's maps and lists.
 * flush(Printer) builds a fresh model from a Printer and writes it out. update(Printer) reuses the
 * model kept by the last successful load or flush, refuses a Printer whose identity attributes
 * differ, then rebuilds the content. Output goes through the inherited no-argument flush, for
 * which getFileName and getOutputString here supply the file name and document text.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.rlx.printerprops.IRlxPrinterPropsChoice;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxArrayEntry;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxArrayParam;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxBooleanParam;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxEnumEntry;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxEnumParam;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxFixedParam;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxNumericParam;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxOptionalFunction;
import jp.co.pelvalix.egleg.rlx.printerprops.RlxPrinterProps;

public class PrinterPropParser extends PrinterXMLBase {

	/**
	 * Used by load to find the file inside mDir and returned by getFileName for output, so reading
	 * and writing use the same file name.
	 */
	public static final String FILE_NAME = "printerprops.xml";

	/**
	 * State shared by every method: assigned by load and flush(Printer), then read by update,
	 * preCheckUpdate and getOutputString. It stays null until one of those assignments succeeds,
	 * so update returns false before then.
	 */
	private RlxPrinterProps mRlxPrinterProps;

	/**
	 * コンストラクタ
	 *
	 * @param printerRoot ルートディレクトリ
	 */
	public PrinterPropParser(String printerRoot) {
		// mDir, used by load, flush and update, is inherited from the base class.
		super(printerRoot);
	}

	/**
	 * ロード処理
	 *
	 * @return
	 */
	public Printer load() {

		Printer printer = null;
		// The file is always resolved inside mDir under FILE_NAME.
		File file = new File(mDir,FILE_NAME);
		try {

			// The field is assigned only if parsing returns normally. If the constructor throws,
			// the field keeps whatever model it held before and the catch below makes load return
			// null.
			mRlxPrinterProps = new RlxPrinterProps(file);
			if(null != mRlxPrinterProps) {
				printer = new Printer();

				//プロパティ共通項目設定
				printer.setPrinterName(mRlxPrinterProps.getPrinterName());
				printer.setPrinterModel(mRlxPrinterProps.getPrinterModel());
				printer.setPrinterType(mRlxPrinterProps.getPrinterType());
				printer.setMediaDB(mRlxPrinterProps.getMediaDB());
				printer.setHost(mRlxPrinterProps.getHost());
				printer.setPort(mRlxPrinterProps.getPort());
				printer.setAlias(mRlxPrinterProps.getAlias());
				printer.setFeedType(mRlxPrinterProps.getFeedType());
				printer.setTemplate(mRlxPrinterProps.getTemplate());
				printer.setConfiguration(mRlxPrinterProps.getConfiguration());
				printer.setControllerVersion(mRlxPrinterProps.getControllerVersion());
				printer.setID(mRlxPrinterProps.getID());
				printer.setPlugType(mRlxPrinterProps.getPlugType());
				printer.setShortName(mRlxPrinterProps.getShortName());
				printer.setNoImpOutputArea(mRlxPrinterProps.getNoImpOutputArea());
				printer.setStyleDecisionPhase(mRlxPrinterProps.getStyleDecisionPhase());
				printer.setFileTransferFormat(mRlxPrinterProps.getFileTransferFormat());

				/*
				 * プロパティ固有項目設定
				 */
				int index = 0;
				Map fixedParamMap = new HashMap();
				List numericParamList = new ArrayList();
				Map arrayParamMap = new HashMap();
				Map enumParamMap = new HashMap();
				List booleanParamList = new ArrayList();

				// A null content array is treated as empty, so the Printer still receives empty
				// maps and lists rather than nulls.
				IRlxPrinterPropsChoice[] list = mRlxPrinterProps.getContent();
				int listSize;
				if(null == list) {
					listSize = 0;
				}
				else {
					listSize = list.length;
				}
				for (index = 0; index < listSize; index++) {
					// Each element is routed by its runtime type. An element that matches none of
					// the six branches is skipped without error.
					if (list[index] instanceof RlxFixedParam) {
						RlxFixedParam param = (RlxFixedParam)list[index];
						// Fixed params are keyed by name, so a later element with the same name
						// replaces the earlier value.
						fixedParamMap.put(param.getName(), param.getValue());
					}
					else if (list[index] instanceof RlxNumericParam) {
						RlxNumericParam param = (RlxNumericParam)list[index];
						NumericParam nParam = new NumericParam();
						nParam.setName(param.getName());
						nParam.setMax(param.getMaxValue());
						nParam.setMin(param.getMinValue());
						nParam.setDefaultValue(param.getDefaultValue());
						// Numeric and boolean params keep file order in lists, unlike fixed, array
						// and enum params, which go into maps.
						numericParamList.add(nParam);
					}
					else if (list[index] instanceof RlxArrayParam) {
						RlxArrayParam param = (RlxArrayParam)list[index];
						String paramName = param.getName();
						int paramSize = 0;

						RlxArrayEntry[] entries = param.getArrayEntry();
						List w = new ArrayList();
						// A param with no entries still gets a key mapped to an empty list.
						paramSize = null == entries ? 0 : entries.length;
						for (int i = 0; i < paramSize; i++) {
							ArrayEntry entry = new ArrayEntry(
							entries[i].getName(), entries[i].getDefaultValue());

							entry.setAllowedValueList(entries[i].getAllowedValueList());
							entry.setEditable(entries[i].getEditableAsBoolean());
							entry.setTargetSides(entries[i].getTargetSides());
							w.add(entry);
						}
						// If two array params share a name, the later list replaces the earlier
						// one.
						arrayParamMap.put(paramName, w);
					}
					else if (list[index] instanceof RlxEnumParam) {
						RlxEnumParam param = (RlxEnumParam)list[index];
						String paramName = param.getName();
						RlxEnumEntry[] entries = param.getEnumEntry();
						int paramSize = 0;

						List w_enum = new ArrayList();
						paramSize = null == entries ? 0 : entries.length;
						for (int i = 0; i < paramSize; i++) {
							EnumEntry enumEntry =
							new EnumEntry(entries[i].getName(),
									   entries[i].getValue(),
									   entries[i].getLinkingEnumParam());

							String linkFixedParam = entries[i].getLinkingFixedParam();
							// Linking fields are copied only when non-empty, so an empty attribute
							// leaves the EnumEntry's own default in place.
							if(null != linkFixedParam && !linkFixedParam.equals("")) {
								enumEntry.setLinkingFixedParam(linkFixedParam);
							}
							String linkArrayParam = entries[i].getLinkingArrayParam();
							if(null != linkArrayParam && !linkArrayParam.equals("")) {
								enumEntry.setLinkingArrayParam(linkArrayParam);
							}

							enumEntry.setIsDafault(entries[i].getIsDefaultAsBoolean());
							w_enum.add(enumEntry);
						}
						enumParamMap.put(paramName, w_enum);
					}
					else if (list[index] instanceof RlxOptionalFunction) {
						RlxOptionalFunction param = (RlxOptionalFunction)list[index];
						// Optional functions are added to the Printer as they are met, not
						// collected and set after the loop like the other kinds.
						OptionalFunction func = new OptionalFunction(param.getName());

						String pAvailability = param.getAvailability();
						if(null != pAvailability && !pAvailability.equals("")) {
							func.setAvailability(pAvailability);
						}

						printer.addOptionalFunction(func);
					}
					else if (list[index] instanceof RlxBooleanParam) {
						RlxBooleanParam param = (RlxBooleanParam)list[index];
						BooleanParam boolParam = new BooleanParam();
						boolParam.setName(param.getName());
						boolParam.setDefaultValue(param.getDefaultValue());
						booleanParamList.add(boolParam);
					}
				}

				// The collected maps and lists are installed only after every element has been
				// read.
				printer.setFixedParamMap(fixedParamMap);
				printer.setNumericParamList(numericParamList);
				printer.setEnumParamMap(enumParamMap);
				printer.setArrayParamMap(arrayParamMap);
				printer.setBooleanParamList(booleanParamList);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, including one midway through the content loop, discards the partly
			// built Printer, so callers see either a complete Printer or null.
			printer = null;
		}

		return printer;
	}

	/**
	 * フラッシュ出力処理
	 *
	 * @param printer
	 * @return boolean
	 */
	public boolean flush(Printer printer) {
		boolean ret = false;
		try {

			// A fresh model replaces any loaded one, so a later update compares against the values
			// written here.
			mRlxPrinterProps = new RlxPrinterProps();
			mRlxPrinterProps.setPrinterName(printer.getPrinterName());
			mRlxPrinterProps.setPrinterModel(printer.getPrinterModel());
			mRlxPrinterProps.setPrinterType(printer.getPrinterType());
			mRlxPrinterProps.setMediaDB(printer.getMediaDB());
			mRlxPrinterProps.setHost(printer.getHost());
			mRlxPrinterProps.setPort(printer.getPort());
			mRlxPrinterProps.setAlias(printer.getAlias());
			mRlxPrinterProps.setFeedType(printer.getFeedType());
			mRlxPrinterProps.setTemplate(printer.getTemplate());
			
			String conf = printer.getConfiguration();
			// Configuration is set only when non-empty. preCheckUpdate compares configuration only
			// when the stored value is non-empty, so omitting it here turns that comparison off.
			if(null != conf && !"".equals(conf)) {
				mRlxPrinterProps.setConfiguration(conf);
			}

			//optionalな設定
			String cVersion = printer.getControllerVersion();
			// Optional attributes are always written, with null turned into "": a Printer with no
			// controller version yields an empty string rather than a missing value.
			if(null == cVersion) {
				cVersion = "";
			}
			mRlxPrinterProps.setControllerVersion(cVersion);
			
			String id = printer.getID();
			if(null == id) {
				id = "";
			}
			mRlxPrinterProps.setID(id);
			
			String plugType = printer.getPlugType();
			if(null == plugType) {
				plugType = "";
			}
			mRlxPrinterProps.setPlugType(plugType);
			
			String shortName = printer.getShortName();
			if(null == shortName) {
				shortName = "";
			}
			mRlxPrinterProps.setShortName(shortName);
			
			String noImp = printer.getNoImpOutputArea();
			if(null == noImp) {
				noImp = "";
			}
			mRlxPrinterProps.setNoImpOutputArea(noImp);
			
			String sdp = printer.getStyleDecisionPhase();
			if(null == sdp) {
				sdp = "";
			}
			mRlxPrinterProps.setStyleDecisionPhase(sdp);
			
			String fileTransferFormat = printer.getFileTransferFormat();
			if(null == fileTransferFormat) {
				fileTransferFormat = "";
			}
			mRlxPrinterProps.setFileTransferFormat(fileTransferFormat);

			int i = 0;
			int j = 0;
			// Content is cleared before it is rebuilt, so elements from an earlier model are not
			// duplicated.
			mRlxPrinterProps.clearContent();

			//fixedParam設定
			Map fixedParamMap = printer.getFixedParamMap();
			if(null != fixedParamMap) {
				Set keySet = fixedParamMap.keySet();
				// Fixed params are written in HashMap key order, not their original file order.
				Object keys[] = keySet.toArray(new Object[keySet.size()]);
				for (i = 0; i < keys.length; i++) {
					String key = (String)keys[i];
					String value = (String)fixedParamMap.get(keys[i]);
					RlxFixedParam param = new RlxFixedParam();
					param.setName(key);
					param.setValue(value);
					mRlxPrinterProps.addContent(param);
				}
			}

			/**
			 * bool型設定
			 */
			List booleanParamList = printer.getBooleanParamList();
			// The boolean, numeric and enum collections are not checked for null. A null one
			// throws inside the try, and flush returns false without writing.
			for (i = 0; i < booleanParamList.size(); i++) {
				BooleanParam boolParam = (BooleanParam)booleanParamList.get(i);
				RlxBooleanParam param = new RlxBooleanParam();
				param.setName(boolParam.getName());
				param.setDefaultValue(boolParam.getDefaultValue());
				mRlxPrinterProps.addContent(param);
			}

			//numericParam設定
			List numericParamList = printer.getNumericParamList();
			// Elements come out grouped by kind: fixed, boolean, numeric, enum, array, then
			// optional functions. This grouping can differ from the interleaving of the file that
			// load read.
			for (i = 0; i < numericParamList.size(); i++) {
				NumericParam numberParam = (NumericParam)numericParamList.get(i);
				RlxNumericParam param = new RlxNumericParam();
				param.setName(numberParam.getName());
				param.setMaxValue(numberParam.getMax());
				param.setMinValue(numberParam.getMin());
				param.setDefaultValue(numberParam.getDefaultValue());
				mRlxPrinterProps.addContent(param);
			}

			/**
			 * enumParam設定
			 */
			//まず'enumParam'項目を設定し、子要素の'enumEntry'項目を設定
			Map enumParamMap = printer.getEnumParamMap();
			Set keySet = enumParamMap.keySet();
			Object keys[] = keySet.toArray(new Object[keySet.size()]);

			for (i = 0; i < keys.length; i++){//enumParam分ループ
				String key = (String)keys[i];
				RlxEnumParam param = new RlxEnumParam();
				param.setName(key);
				List w_enum = (List)enumParamMap.get(key);
				// Each EnumEntry becomes one RlxEnumEntry child of its RlxEnumParam, in list
				// order.
				for(j = 0; j < w_enum.size(); j++) {//enumEntry数分ループ
					String name  = ((EnumEntry)w_enum.get(j)).getName();
					String value = ((EnumEntry)w_enum.get(j)).getValue();
					String linked = ((EnumEntry)w_enum.get(j)).getLinkingEnumParam();
					Boolean isDefault = ((EnumEntry)w_enum.get(j)).getIsDafaultAsBoolean();
					String LFP = ((EnumEntry)w_enum.get(j)).getLinkingFixedParam();

					//enumEntryの各項目設定
					RlxEnumEntry enumEntry = new RlxEnumEntry();
					enumEntry.setName(name);
					enumEntry.setValue(value);
					// Empty linking values are left unset rather than written as empty strings,
					// mirroring how load treats them.
					if(null != linked && !linked.equals("")) {
						enumEntry.setLinkingEnumParam(linked);
					}
					enumEntry.setIsDefault(isDefault);

					String LAP = ((EnumEntry)w_enum.get(j)).getLinkingArrayParam();
					if(null != LAP && !LAP.equals("")) {
						enumEntry.setLinkingArrayParam(LAP);
					}

					if(null != LFP && !LFP.equals("")) {
						enumEntry.setLinkingFixedParam(LFP);
					}

					//設定したenumEntryをenumParamの子に追加
					param.addEnumEntry(enumEntry);
				}

				//設定したenumParamをprinterPropsの子要素に追加
				mRlxPrinterProps.addContent(param);
			}

			//arrayParam
			Map arrayParamMap = printer.getArrayParamMap();
			Set keySetA = arrayParamMap.keySet();
			Object keysA[] = keySetA.toArray(new Object[keySetA.size()]);
			int keysLenA = null == keysA ? 0 : keysA.length;

			for (i = 0; i < keysLenA; i++){//arrayParam分ループ
				String key = (String)keysA[i];
				RlxArrayParam param = new RlxArrayParam();
				param.setName(key);
				List w_enum = (List)arrayParamMap.get(key);
				// A null entry list for an array param yields a param element with no entries.
				int wenumSize = null == w_enum ? 0 : w_enum.size();
				for(j = 0; j < wenumSize; j++) {//arrayEntry数分ループ
					String name  = ((ArrayEntry)w_enum.get(j)).getName();
					String defValue = ((ArrayEntry)w_enum.get(j)).getDefaultValue();
					String allVal = ((ArrayEntry)w_enum.get(j)).getAllowedValueList();
					Boolean editable = ((ArrayEntry)w_enum.get(j)).getEditableAsBoolean();
					String tSides = ((ArrayEntry)w_enum.get(j)).getTargetSides();

					//arrayEntryの各項目設定
					RlxArrayEntry enumEntry = new RlxArrayEntry();
					enumEntry.setName(name);
					enumEntry.setDefaultValue(defValue);
					enumEntry.setAllowedValueList(allVal);
					enumEntry.setEditable(editable);
					enumEntry.setTargetSides(tSides);

					//設定したenumEntryをarrayParamの子に追加
					param.addArrayEntry(enumEntry);
				}
				//設定したarrayParamをprinterPropsの子要素に追加
				mRlxPrinterProps.addContent(param);
			}

			//optionalFunction
			List optionalFunctionList = printer.getOptionalFunctionList();
			// A null optional-function list writes no optional function elements.
			int optionalFuncNum = null == optionalFunctionList ? 0 : optionalFunctionList.size();
			for (i = 0; i < optionalFuncNum; i++) {
				OptionalFunction ofunc = (OptionalFunction)optionalFunctionList.get(i);
				RlxOptionalFunction param = new RlxOptionalFunction();
				param.setName(ofunc.getName());
				param.setAvailability(ofunc.getAvailability());
				mRlxPrinterProps.addContent(param);
			}

			File dir = new File(mDir);
			// mkdir creates only the last directory level, and its result is not checked. A
			// missing parent surfaces as a failure in the write that follows.
			if (!dir.exists()){
				dir.mkdir();
			}

			//printerProps出力
			flush();

			// Reached only if no step threw, so true means the whole document was built and
			// written.
			ret = true;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Checks that the Printer matches the held model on printer model, host and feed type, plus
	 * configuration when the model has one. A null value in any of the model's three fields
	 * throws, and the throw is swallowed as false. A null in the Printer makes equals return
	 * false.
	 */
	private boolean preCheckUpdate(Printer printer) {

		boolean ret = false;
		try {
			ret = mRlxPrinterProps.getPrinterModel().equals(printer.getPrinterModel()) &&
					mRlxPrinterProps.getHost().equals(printer.getHost()) &&
					mRlxPrinterProps.getFeedType().equals(printer.getFeedType());
			if(ret) {
				//もしあれば、比較。無ければそれまで。
				if(null != mRlxPrinterProps.getConfiguration() && !mRlxPrinterProps.getConfiguration().equals("")) {
					ret = mRlxPrinterProps.getConfiguration().equals(printer.getConfiguration());
				}
			}
		} catch (Exception e) {
			//arg error
		}

		return ret;
	}

	private String getEmptyIfNull(String src) {
		// Lets optional attributes always be written as strings, so null becomes "".
		return (null == src) ? "" : src;
	}

	/**
	 * 更新処理
	 *
	 * @param printer
	 * @return boolean
	 */
	public boolean update(Printer printer) {

		boolean ret = false;

		if(null != mRlxPrinterProps) {
			if (preCheckUpdate(printer)) {
				try {
					String cVersion = getEmptyIfNull(printer.getControllerVersion());
					String pType = getEmptyIfNull(printer.getPrinterType());
					String PlugType = getEmptyIfNull(printer.getPlugType());
					String shortName = getEmptyIfNull(printer.getShortName());
					String noImpOutputArea = getEmptyIfNull(printer.getNoImpOutputArea());
					String styleDecisionPhase = getEmptyIfNull(printer.getStyleDecisionPhase());

					mRlxPrinterProps.setPlugType(PlugType);
					mRlxPrinterProps.setShortName(shortName);
					mRlxPrinterProps.setNoImpOutputArea(noImpOutputArea);
					mRlxPrinterProps.setStyleDecisionPhase(styleDecisionPhase);
					mRlxPrinterProps.setControllerVersion(cVersion);
					mRlxPrinterProps.setPrinterType(pType);
					
					String fileTransferFormat = getEmptyIfNull(printer.getFileTransferFormat());
					mRlxPrinterProps.setFileTransferFormat(fileTransferFormat);

					int i = 0;
					int j = 0;

					mRlxPrinterProps.clearContent();

					//fixedParam設定
					mRlxPrinterProps.clearContent();
					// From here on the content is rebuilt exactly as flush(Printer) does, so
					// changes to the element mapping must be made in both places.
					Map fixedParamMap = printer.getFixedParamMap();
					if(null != fixedParamMap) {
						Set keySet = fixedParamMap.keySet();
						Object keys[] = keySet.toArray(new Object[keySet.size()]);
						for (i = 0; i < keys.length; i++) {
							String key = (String)keys[i];
							String value = (String)fixedParamMap.get(keys[i]);
							RlxFixedParam param = new RlxFixedParam();
							param.setName(key);
							param.setValue(value);
							mRlxPrinterProps.addContent(param);
						}
					}

					/**
					 * bool設定
					 */
					List booleanParamList = printer.getBooleanParamList();
					// As in flush(Printer), null boolean, numeric or enum collections throw, and
					// the catch turns that into a false return.
					for (i = 0; i < booleanParamList.size(); i++) {
						BooleanParam boolPrm = (BooleanParam)booleanParamList.get(i);
						RlxBooleanParam param = new RlxBooleanParam();
						param.setName(boolPrm.getName());
						param.setDefaultValue(boolPrm.getDefaultValue());
						mRlxPrinterProps.addContent(param);
					}

					//numericParam設定
					List numericParamList = printer.getNumericParamList();
					for (i = 0; i < numericParamList.size(); i++) {
						NumericParam numberParam = (NumericParam)numericParamList.get(i);
						RlxNumericParam param = new RlxNumericParam();
						param.setName(numberParam.getName());
						param.setMaxValue(numberParam.getMax());
						param.setMinValue(numberParam.getMin());
						param.setDefaultValue(numberParam.getDefaultValue());
						mRlxPrinterProps.addContent(param);
					}

					/**
					 * enumParam設定
					 */
					//まず'enumParam'項目を設定し、子要素の'enumEntry'項目を設定
					Map enumParamMap = printer.getEnumParamMap();
					Set keySet = enumParamMap.keySet();
					Object keys[] = keySet.toArray(new Object[keySet.size()]);

					for (i = 0; i < keys.length; i++){//enumParam分ループ
						String key = (String)keys[i];
						RlxEnumParam param = new RlxEnumParam();
						param.setName(key);
						List w_enum = (List)enumParamMap.get(key);
						for(j = 0; j < w_enum.size(); j++) {//enumEntry数分ループ
							String name  = ((EnumEntry)w_enum.get(j)).getName();
							String value = ((EnumEntry)w_enum.get(j)).getValue();
							String linked = ((EnumEntry)w_enum.get(j)).getLinkingEnumParam();
							Boolean isDefault = ((EnumEntry)w_enum.get(j)).getIsDafaultAsBoolean();
							String LFP = ((EnumEntry)w_enum.get(j)).getLinkingFixedParam();

							//enumEntryの各項目設定
							RlxEnumEntry enumEntry = new RlxEnumEntry();
							enumEntry.setName(name);
							enumEntry.setValue(value);
							if(null != linked && !linked.equals("")) {
								enumEntry.setLinkingEnumParam(linked);
							}
							enumEntry.setIsDefault(isDefault);

							// Linking fields are set only when non-empty, matching flush(Printer)
							// so both paths produce the same entries.
							if(null != LFP && !LFP.equals("")) {
								enumEntry.setLinkingFixedParam(LFP);
							}

							String LAP = ((EnumEntry)w_enum.get(j)).getLinkingArrayParam();
							if(null != LAP && !LAP.equals("")) {
								enumEntry.setLinkingArrayParam(LAP);
							}

							//設定したenumEntryをenumParamの子に追加
							param.addEnumEntry(enumEntry);
						}

						//設定したenumParamをprinterPropsの子要素に追加
						mRlxPrinterProps.addContent(param);
					}

					//arrayParam
					Map arrayParamMap = printer.getArrayParamMap();
					Set keySetA = arrayParamMap.keySet();
					Object keysA[] = keySetA.toArray(new Object[keySetA.size()]);
					int keysLenA = null == keysA ? 0 : keysA.length;

					for (i = 0; i < keysLenA; i++){//arrayParam分ループ
						String key = (String)keysA[i];
						RlxArrayParam param = new RlxArrayParam();
						param.setName(key);
						List w_enum = (List)arrayParamMap.get(key);
						int wenumSize = null == w_enum ? 0 : w_enum.size();
						for(j = 0; j < wenumSize; j++) {//arrayEntry数分ループ
							String name  = ((ArrayEntry)w_enum.get(j)).getName();
							String defValue = ((ArrayEntry)w_enum.get(j)).getDefaultValue();
							String allVal = ((ArrayEntry)w_enum.get(j)).getAllowedValueList();
							Boolean editable = ((ArrayEntry)w_enum.get(j)).getEditableAsBoolean();
							String tSides = ((ArrayEntry)w_enum.get(j)).getTargetSides();

							//arrayEntryの各項目設定
							RlxArrayEntry enumEntry = new RlxArrayEntry();
							enumEntry.setName(name);
							enumEntry.setDefaultValue(defValue);
							enumEntry.setAllowedValueList(allVal);
							enumEntry.setEditable(editable);
							enumEntry.setTargetSides(tSides);

							//設定したenumEntryをarrayParamの子に追加
							param.addArrayEntry(enumEntry);
						}
						//設定したarrayParamをprinterPropsの子要素に追加
						mRlxPrinterProps.addContent(param);
					}

					//optionalFunction
					List optionalFunctionList = printer.getOptionalFunctionList();
					// A null optional-function list contributes no elements.
					int optionalFuncNum = null == optionalFunctionList ? 0 : optionalFunctionList.size();
					for (i = 0; i < optionalFuncNum; i++) {
						OptionalFunction ofunc = (OptionalFunction)optionalFunctionList.get(i);
						RlxOptionalFunction param = new RlxOptionalFunction();
						param.setName(ofunc.getName());
						param.setAvailability(ofunc.getAvailability());
						mRlxPrinterProps.addContent(param);
					}

					//ディレクトリ作成
					File dir = new File(mDir);
					// Only the last directory level is created.
					if (!dir.exists()){
						dir.mkdir();
					}

					//printerProps出力
					flush();

					// true only when the precheck passed and every step ran without throwing.
					ret = true;
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}

		return ret;
	}


	/**
	 * Supplies the output file name, the same one load reads.
	 */
	@Override
	protected String getFileName() {
		return FILE_NAME;
	}

	/**
	 * Serializes whatever model is currently held. It needs mRlxPrinterProps to have been assigned
	 * by load or flush first, or the call throws.
	 */
	@Override
	protected String getOutputString() {
		return mRlxPrinterProps.makeTextDocument();
	}
}
