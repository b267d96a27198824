/*
 * Reads and writes fanout.xml through a ScrFanoutParams entity and translates between that entity
 * and the DS_ model classes. load builds the entity from the file in mDir, or a default one;
 * convertToDSFanoutParams then copies it out into a new DS_ScrFanoutParams, and convert copies a
 * model tree back into the entity, creating one if needed. getOutputString turns the current
 * entity into XML text after declaring two namespace prefixes. Edge values travel as a
 * comma-separated string in the entity and as a Double array in the model.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import java.io.File;
import java.util.ArrayList;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.fanout.AdjustmentStyle;
import jp.co.pelvalix.egleg.rlx.fanout.Edge;
import jp.co.pelvalix.egleg.rlx.fanout.FileInfo;
import jp.co.pelvalix.egleg.rlx.fanout.Offset;
import jp.co.pelvalix.egleg.rlx.fanout.Parameter;
import jp.co.pelvalix.egleg.rlx.fanout.Plate;
import jp.co.pelvalix.egleg.rlx.fanout.RNSContext;
import jp.co.pelvalix.egleg.rlx.fanout.ScrFanoutParams;
import jp.co.pelvalix.egleg.rlx.fanout.SettingOption;

/**
 * fanout.xmlを読み込み、編集する.
 *
 */
public class FanoutParser extends FanoutXmlBase {

	/**
	 * fanout.xmlのファイル名.
	 */
	public static final String FILE_NAME = "fanout.xml";

	// namespace宣言
	private static final String NAMESPACE_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String NAMESPACE_SCR = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

	/**
	 * ScrFanoutParamsオブジェクト
	 */
	private ScrFanoutParams mScrFunout = null;

	/**
	 * コンストラクタ
	 *
	 * @param dir
	 */
	public FanoutParser(String dir) {
		super(dir);
	}

	/**
	 * ScrFanoutParamを生成
	 * ファイルが読み込めない場合、デフォルト値をもった値を作った上でOfaExceptionを投げる。
	 */
	public void load() throws OfaException {
		// With no directory, load leaves the entity as it was, possibly null;
		// convertToDSFanoutParams needs an entity already set.
		if (mDir == null)
			return;
		final File xml = new File(mDir, getFileName());

		if (xml.exists()) {
			try {
				mScrFunout = new ScrFanoutParams(xml);
			} catch (Exception e) {
				e.printStackTrace();
				// A default entity is set before the exception is thrown, so the parser still
				// holds usable data after a failed read.
				mScrFunout = new ScrFanoutParams();
				throw new OfaException(2);

			}
		} else {
			// XMLが存在しないのでつくる
			mScrFunout = new ScrFanoutParams();
		}

	}

	@Override
	protected String getFileName() {
		return FILE_NAME;
	}

	@Override
	protected String getOutputString() {
		String doc = null;
		// Returns null while no entity has been loaded or converted, so no text is produced.
		if (mScrFunout != null) {
			// add namespace for output
			RNSContext ctx = mScrFunout.rGetRNSContext();
			ctx.declareNamespace("xsi", NAMESPACE_XSI);
			ctx.declareNamespace("scr", NAMESPACE_SCR);

			doc = mScrFunout.makeTextDocument();
		}
		return doc;
	}

	/**
	 * データをOFAで扱いやすい形に変換する
	 * @return DS_ScrFanoutParams
	 */
	public DS_ScrFanoutParams convertToDSFanoutParams() {
		// Each model object is built anew from the entity's getters, so edits to the result leave
		// mScrFunout unchanged until convert is called.
		final DS_ScrFanoutParams result = new DS_ScrFanoutParams();

		DS_FileInfo file = new DS_FileInfo();
		file.setName(mScrFunout.getFileInfo().getName());
		file.setComment(mScrFunout.getFileInfo().getComment());
		result.setDS_FileInfo(file);

		DS_Offset offset = new DS_Offset();
		offset.setTrailingGripperEdge(mScrFunout.getOffset().getTrailingGripperEdge());
		offset.setLeft(mScrFunout.getOffset().getLeft());
		offset.setRight(mScrFunout.getOffset().getRight());
		offset.setGripper(mScrFunout.getOffset().getGripper());
		result.setDS_Offset(offset);

		DS_AdjustmentStyle adjustment = new DS_AdjustmentStyle();
		adjustment.setFixedHorizontalCenter(mScrFunout.getAdjustmentStyle().getFixedHorizontalCenter());
		adjustment.setFixedVerticalCenter(mScrFunout.getAdjustmentStyle().getFixedVerticalCenter());
		adjustment.setInterpolation(mScrFunout.getAdjustmentStyle().getInterpolation());
		result.setDS_AdjustmentStyle(adjustment);

		DS_SettingOption option = new DS_SettingOption();
		option.setLREqual(mScrFunout.getSettingOption().getLREqual());
		option.setSetBackSide(mScrFunout.getSettingOption().getSetBackSide());
		result.setDS_SettingOption(option);


		// Parameters and plates keep the entity's array order, so index i here matches
		// getParameter(i) there.
		for (int i = 0; i < mScrFunout.getParameter().length; i++) {
			DS_Parameter parameter = new DS_Parameter();
			Parameter entityParameter = mScrFunout.getParameter(i);

			parameter.setSide(entityParameter.getSide());

			ArrayList<DS_Plate> plateList = new ArrayList<DS_Plate>();
			for (int j = 0; j < entityParameter.getPlate().length; j++) {
				//Plate 1つを表すModelに変換
				DS_Plate plate = toDS_Plate(entityParameter.getPlate(j));

				plateList.add(plate);
			}
			parameter.setDS_PlateList(plateList);
			result.addDS_Parameter(parameter);
		}

		return result;
	}

	/**
	 * XMLから取得したデータをOFA用のデータ形式に変換<br>
	 * @param plate XMLからパースしたデータ
	 * @return DS_Plate
	 */
	private DS_Plate toDS_Plate(Plate plate) {
		final DS_Plate result = new DS_Plate();
		result.setNumber(plate.getNumber());
		result.setMemo(plate.getMemo());
		result.setPlateName(plate.getPlateName());

		// Edges keep the entity's order; DS_Plate.setValuesForEdge later reads indexes 2 and 3 of
		// this list.
		ArrayList<DS_Edge> edgelist = new ArrayList<DS_Edge>();
		for (int i = 0; i < plate.getEdge().length; i++) {
			//Edge 1つを表すModelに変換
			DS_Edge edge = toDs_Edge(plate.getEdge(i));

			edgelist.add(edge);
		}
		result.setDS_EdgeList(edgelist);

		return result;
	}

	/**
	 * XMLから取得したデータをOFA用のデータ形式に変換
	 * @param edge XMLからパースしたデータ
	 * @return DS_Edge
	 */
	private DS_Edge toDs_Edge(Edge edge) {
		final DS_Edge result = new DS_Edge();

		result.setNumAdjustmentPoint(edge.getNumAdjustmentPoint());
		result.setPosition(edge.getPosition());
		// This replaces the constructor's five-slot default; the array may be null, and its length
		// follows the number of comma-separated fields, not the point count.
		result.setValues(separateDoublePluralValue(edge.getValues()));

		return result;
	}

	/**
	 * 文字列をDouble型の配列に変換する
	 * @param values valuesの値
	 * @return Double型の配列
	 */
	public Double[] separateDoublePluralValue(String values) {
		try {
			if (values == null || values.equals(""))
				return null;
			// String.split drops trailing empty fields, so "0,,,,1.5" gives [0.0, null, null,
			// null, 1.5] while "1.5,,," gives a one-element array.
			final String[] tmp = values.split(",");

			final Double[] resValue = new Double[tmp.length];
			for (int i = 0; i < tmp.length; i++) {
				if (tmp[i] == null || tmp[i].equals("")) {
					resValue[i] = null;
				} else {
					// One unparsable field sends control to the catch below, so the whole result
					// becomes null, not just that slot.
					resValue[i] = Double.parseDouble(tmp[i]);
				}
			}

			return resValue;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * OFAで扱うデータからXMLパーサで読める形式に変換する
	 * @param dsParams DS_ScrFanoutParams
	 */
	public void convert(DS_ScrFanoutParams dsParams){
		// The existing entity is reused, and each of the five parts set below is replaced by a new
		// object.
		if ( this.mScrFunout == null ){
			this.mScrFunout = new ScrFanoutParams();
		}

		FileInfo file = new FileInfo();
		file.setName(dsParams.getDS_FileInfo().getName());
		file.setComment(dsParams.getDS_FileInfo().getComment());
		this.mScrFunout.setFileInfo(file);

		Offset offset = new Offset();
		offset.setTrailingGripperEdge(dsParams.getDS_Offset().getTrailingGripperEdge());
		offset.setLeft(dsParams.getDS_Offset().getLeft());
		offset.setRight(dsParams.getDS_Offset().getRight());
		offset.setGripper(dsParams.getDS_Offset().getGripper());
		this.mScrFunout.setOffset(offset);

		AdjustmentStyle style = new AdjustmentStyle();
		style.setFixedHorizontalCenter(dsParams.getDS_AdjustmentStyle().isFixedHorizontalCenter());
		style.setFixedVerticalCenter(dsParams.getDS_AdjustmentStyle().isFixedVerticalCenter());
		style.setInterpolation(dsParams.getDS_AdjustmentStyle().getInterpolation());
		this.mScrFunout.setAdjustmentStyle(style);

		SettingOption option = new SettingOption();
		option.setSetBackSide(dsParams.getDS_SettingOption().isSetBackSide());
		option.setLREqual(dsParams.getDS_SettingOption().isLREqual());
		this.mScrFunout.setSettingOption(option);

		ArrayList<Parameter> parameterList = new ArrayList<Parameter>();
		// Lists become arrays in the same order, mirroring convertToDSFanoutParams, so a round
		// trip keeps parameter, plate and edge order.
		for (int i = 0; i < dsParams.sizeOfDS_Parameter(); i++){
			DS_Parameter ds_parameter = dsParams.getDS_Parameter(i);
			Parameter parameter = new Parameter();

			parameter.setSide(ds_parameter.getSide());

			ArrayList<Plate> plateList = new ArrayList<Plate>();
			for (int k = 0; k < ds_parameter.getDS_PlateList().size(); k++){
				plateList.add( createPlate(ds_parameter.getDS_PlateList().get(k)));
			}
			parameter.setPlate(plateList.toArray( new Plate[0] ));

			parameterList.add(parameter);
		}

		this.mScrFunout.setParameter(parameterList.toArray( new Parameter[0]));
	}
	/**
	 * OFAで扱うデータからXMLパーサで読める形式に変換
	 * @param dsPlate PlateのModel
	 * @return Plate
	 */
	private Plate createPlate(DS_Plate dsPlate){
		Plate plate = new Plate();

		plate.setNumber(dsPlate.getNumber());
		plate.setMemo(dsPlate.getMemo());
		plate.setPlateName(dsPlate.getPlateName());

		ArrayList<Edge> edgeList = new ArrayList<Edge>();
		for ( int j = 0; j < dsPlate.getDS_EdgeList().size(); j++ ){
			edgeList.add(createEdge( dsPlate.getDS_EdgeList().get(j)));
		}
		plate.setEdge(edgeList.toArray( new Edge[0]));

		return plate;
	}
	/**
	 * OFAで扱うデータからXMLパーサで読める形式に変換
	 * @param dsEdge EdgeのModel
	 * @return Edge
	 */
	private Edge createEdge(DS_Edge dsEdge){
		Edge edge = new Edge();

		edge.setPosition(dsEdge.getPosition());
		edge.setNumAdjustmentPoint(dsEdge.getNumAdjustmentPoint());
		// A null value array becomes an empty string, and null slots become empty fields between
		// commas.
		edge.setValues(doubleArrayToString(dsEdge.getValues()));

		return edge;
	}

	/**
	 * Double型の配列をXMLで記載可能な文字列に変換する
	 * @param value
	 * @return valuesの文字列
	 */
	public String doubleArrayToString( Double[] value){
		if (value == null){
			return "";
		}
		final StringBuffer ret = new StringBuffer();


		// Commas go only between elements, so [0.0, null, null, null, 1.5] becomes "0.0,,,,1.5",
		// while [0.0, null] becomes "0.0,", which separateDoublePluralValue reads back as a
		// one-element array.
		for ( int i = 0 ; i < value.length; i++){
			if ( value[i] == null ){
				ret.append("");
			} else {
				// Appending a Double uses its toString form, so 0 is written as "0.0" and very
				// large values in E notation such as "1.0E7".
				ret.append(value[i]);
			}
			if ( i != value.length -1 ){
				ret.append(",");
			}
		}

		return ret.toString();
	}
}
