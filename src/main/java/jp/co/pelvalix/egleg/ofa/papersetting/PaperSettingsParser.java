/*
 * Keeps the list of paper settings held in PaperSetting.xml under the directory given to the base
 * class, converting between PaperSetting objects and the RlxPaperSetting entries that model the
 * file. load() must run first: it fills mRlxPaperSettings from the file, or with an empty model.
 * Every later add, update, remove and lookup then works on that in-memory model and matches
 * entries by exact, case-sensitive name. getOutputString renders the current model as text for the
 * base class.
 */
package jp.co.pelvalix.egleg.ofa.papersetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.papersetting.RlxPaperSetting;
import jp.co.pelvalix.egleg.rlx.papersetting.RlxPaperSettings;

/**
 * PaperSettingsParserクラスです。
 *
 * 用紙設定の一覧を対するクラスで入力・管理を行います。
 *
 */
public class PaperSettingsParser extends PaperSettingsXMLBase {

	// 用紙設定ファイル
	public static final String FILE_NAME = "PaperSetting.xml";
	
	// 用紙設定ファイル操作
	private RlxPaperSettings mRlxPaperSettings = null;

	/**
	 * コンストラクタ。<br>
	 * インスタンスの初期化を行います。<br>
	 * 
	 * @param Path パス
	 */
	public PaperSettingsParser(String Path) {
		super(Path);
		
	}
	
	/**
	 * 用紙設定のリストを取得します。
	 * 
	 * @throws OfaException
	 */
	public void load() throws OfaException {

		// With no directory the model stays null: lookups, the list and clear then report nothing,
		// while add and remove reach isExistsPaperSetting, which reads the model directly, so
		// those need a load() that ran with a directory.
		if (mDir == null) {
			return;
		}

		File autofile = new File(mDir, getFileName());

		if (autofile.exists()) {
			try {
				mRlxPaperSettings = new RlxPaperSettings(autofile);
			} catch (Exception ex) {
				ex.printStackTrace();
				mRlxPaperSettings = new RlxPaperSettings();
				throw new OfaException(2);
			}
		} else {
			mRlxPaperSettings = new RlxPaperSettings();
		}
	}


	/**
	 * 用紙設定一覧に対して用紙設定を追加します。
	 *
	 * @param paperSetting 追加する用紙設定
	 * @return true:追加に成功  false:追加に失敗 既に同じ用紙名称の物が登録済
	 */
	public boolean addPaperSetting(PaperSetting paperSetting) {
		// Returns false for a null setting or when a setting with an equal name is already stored;
		// adding "A4" twice keeps only the first.
		boolean ret = false;
		if (paperSetting != null) {
			if (!isExistsPaperSetting(paperSetting.getName())) {
				RlxPaperSetting rlxPaperSetting = convertToRlxPaperSetting(paperSetting);
				mRlxPaperSettings.addPaperSetting(rlxPaperSetting);
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * 用紙設定一覧に対して用紙設定を追加します。
	 *
	 * @param paperSettings 追加する用紙設定のリスト
	 */
	public void addPaperSetting(List<PaperSetting> paperSettings) {
		// Each element goes through the single-item add, so null elements and duplicate names are
		// skipped and the per-item results are dropped.
		if (paperSettings != null) {
			for(PaperSetting paperSetting : paperSettings){
				addPaperSetting(paperSetting);
			}
		}
	}
	
	/**
	 * 用紙設定一覧に対して指定された用紙名に設定を返します。
	 *
	 * @param name 用紙名称
	 * @return 用紙設定 
	 */
	public PaperSetting getPaperSetting(String name) {
		PaperSetting ret = null;
		if (name != null) {
			RlxPaperSetting rlxPaperSetting = getRlxPaperSetting(name);
			if (rlxPaperSetting != null) {
				ret = convertToPaperSetting(rlxPaperSetting);
			}
		}
		return ret;
	}

	
	/**
	 * 用紙設定一覧に対して指定された用紙名の設定を引数の内容に更新します。
	 *
	 * @param name 用紙名称
	 * @param paperSetting 更新内容の用紙設定
	 * @return true:更新に成功  false:指定された用紙名の設定が無い
	 */
	public boolean updatePaperSetting(String name, PaperSetting paperSetting) {
		// The entry is found by the old name and all six fields are overwritten in place. The new
		// name is not checked against other entries, so a rename can leave two settings sharing
		// one name.
		boolean ret = false;
		RlxPaperSetting rlxPaperSetting = getRlxPaperSetting(name);
		if (rlxPaperSetting != null) {
			rlxPaperSetting.setName(paperSetting.getName());
			rlxPaperSetting.setProductID(paperSetting.getProductID());
			rlxPaperSetting.setDimension(paperSetting.getDimension());
			rlxPaperSetting.setMediaUnit(paperSetting.getMediaUnit());
			rlxPaperSetting.setWeight(paperSetting.getWeight());
			rlxPaperSetting.setPaperCode(paperSetting.getPaperCode());
			ret = true;
		}
		return ret;
	}

	/**
	 * 用紙設定一覧に対して用紙名指定された設定を削除します。
	 *
	 * @param name 削除する用紙名称
	 */
	public void removePaperSetting(String name) {
		if (name != null) {
			if (isExistsPaperSetting(name)) {

				// The name is scanned twice, once to check and once to fetch, and only the first
				// entry with that name is removed.
				mRlxPaperSettings.removePaperSetting(getRlxPaperSetting(name));
			}
		}
	}

	/**
	 * 用紙設定一覧に対して登録されている全ての設定を削除します。
	 * 
	 * @return true:クリア成功  false:クリア失敗
	 */
	public boolean clearPaperSettings() {
		// Returns false only when no model has been loaded.
		boolean ret = false;
		if (mRlxPaperSettings != null) {
			mRlxPaperSettings.clearPaperSetting();
			ret = true;
		}
		return ret;
	}
		
	/**
	 * 用紙設定一覧に対して用紙設定一覧を返します。
	 * 
	 * @return 登録されている全ての設定を返します。 
	 */
	public List<PaperSetting> getPaperSettingList() {
		// Each entry is converted to a fresh PaperSetting, so changing a returned object leaves
		// the model unchanged until updatePaperSetting is called.
		List<PaperSetting> ret = new ArrayList<PaperSetting>();
		if (mRlxPaperSettings != null) {
			RlxPaperSetting[] rlxPaperSettings = mRlxPaperSettings.getPaperSetting();
			for(RlxPaperSetting rlxPaperSetting: rlxPaperSettings){
				ret.add(convertToPaperSetting(rlxPaperSetting));
			}
		}
		return ret;
	}
	
	/**
	 * ファイル名<br>
	 * 
	 * @return 用紙設定ファイル名
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSettingsXMLBase#getFileName()
	 */
	@Override
	protected String getFileName() {
		return FILE_NAME;
	}

	/**
	 * 出力文字列<br>
	 * 
	 * @return 用紙設定一覧のテキスト文書
	 * @see jp.co.pelvalix.egleg.ofa.papersetting.PaperSettingsXMLBase#getOutputString()
	 */
	@Override
	protected String getOutputString() {
		return mRlxPaperSettings.makeTextDocument();
	}
	
	/**
	 * 用紙設定一覧から指定された用紙名の RLX用紙設定を取得します。
	 * 
	 * @param name 用紙名称
	 * @return 指定された用紙名の設定がある場合はその設定、無い場合にnullを返します。
	 */
	private RlxPaperSetting getRlxPaperSetting(String name) {
		RlxPaperSetting ret = null;
		if(mRlxPaperSettings != null){
			RlxPaperSetting[] rlxPaperSettings = mRlxPaperSettings.getPaperSetting();
			// A null array and an empty array both give a count of zero, so the loop body never
			// runs for them.
			int rlxPaperSettingCount = (rlxPaperSettings == null || rlxPaperSettings.length == 0) ? 0 : rlxPaperSettings.length;
			for(int index = 0; index < rlxPaperSettingCount; index++ ){
				RlxPaperSetting rps = rlxPaperSettings[index];
				// A null argument never equals a stored name, so it yields no match; the first
				// matching entry wins.
				if(rps.getName().equals(name)){
					ret = rps;
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * 用紙設定一覧に対して
	 * 
	 * @param name 用紙名称
	 * @return 指定された用紙名の設定がある場合にtrue、無い場合にfalseを返します。
	 */
	private boolean isExistsPaperSetting(String name) {
		boolean ret = false;
		RlxPaperSetting[] rlxPaperSettings = null;
		rlxPaperSettings = mRlxPaperSettings.getPaperSetting();
		int rlxPaperSettingCount = (rlxPaperSettings == null || rlxPaperSettings.length == 0) ? 0 : rlxPaperSettings.length;
		for(int index = 0; index < rlxPaperSettingCount; index++ ){
			RlxPaperSetting rps = rlxPaperSettings[index];
			if(rps.getName().equals(name)){
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * 用紙設定を指定して RLX用紙設定を取得します。
	 * 
	 * @param paperSetting 
	 * @return RLX用紙設定を取得します。
	 */
	private RlxPaperSetting convertToRlxPaperSetting(PaperSetting paperSetting) {
		// A null argument yields an entry with all fields unset rather than null.
		RlxPaperSetting rps = new RlxPaperSetting();
		if(paperSetting != null){
			rps.setName(paperSetting.getName());
			rps.setProductID(paperSetting.getProductID());
			rps.setDimension(paperSetting.getDimension());
			rps.setMediaUnit(paperSetting.getMediaUnit());
			rps.setWeight(paperSetting.getWeight());
			rps.setPaperCode(paperSetting.getPaperCode());
		}
		return rps;
	}

	/**
	 * RLX用紙設定を指定して 用紙設定を取得します。
	 * 
	 * @param rlxPaperSetting 
	 * @return 用紙設定を取得します。
	 */
	private PaperSetting convertToPaperSetting(RlxPaperSetting rlxPaperSetting) {
		PaperSetting ps = new PaperSetting();
		if(rlxPaperSetting != null){
			ps.setName(rlxPaperSetting.getName());
			ps.setProductID(rlxPaperSetting.getProductID());
			ps.setDimension(rlxPaperSetting.getDimension());
			ps.setMediaUnit(rlxPaperSetting.getMediaUnit());
			ps.setWeight(rlxPaperSetting.getWeight());
			ps.setPaperCode(rlxPaperSetting.getPaperCode());
		}
		return ps;
	}
	
}
