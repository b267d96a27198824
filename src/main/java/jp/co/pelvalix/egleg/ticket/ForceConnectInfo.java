package jp.co.pelvalix.egleg.ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules for forcing documents to be joined. It starts as a post-process (mIsBeforeProcess false)
 * that joins neighbouring documents (mIsNeighbor true), with empty category, exclude and resource
 * lists.
 */
public class ForceConnectInfo {

	/** カテゴリリスト */
	private List mCategoryList;

	/** カテゴリ除外リスト */
	private List mExcludeCategoryList;

	/** リソースリスト */
	private List mResourceConditionList;

	/** 前処理か後処理か */
	private boolean mIsBeforeProcess;

	/** 周囲のドキュメントを連結するか */
	private boolean mIsNeighbor;

	/**
	 * コンストラクタ
	 */
	public ForceConnectInfo(){
		// ---------- 開始処理
		mIsBeforeProcess = false;

		mIsNeighbor = true;

		// The lists are created here so that the getters return empty arrays, never null, before
		// anything is added.
		mCategoryList = new ArrayList();

		mExcludeCategoryList = new ArrayList();

		mResourceConditionList = new ArrayList();

	}

    /**
     * コンストラクタ
     * @param categoryName カテゴリ名
     */
	public ForceConnectInfo(String categoryName){
		// ---------- 開始処理
		mIsBeforeProcess = false;

		mIsNeighbor = true;

		mCategoryList = new ArrayList();

		mExcludeCategoryList = new ArrayList();

		mResourceConditionList = new ArrayList();

       // ---------- カテゴリ名
		mCategoryList.add(categoryName);

	}
	/**
	 * カテゴリ追加
	 * @param categoryName カテゴリ名
	 */
	public void addCategoryName(String categoryName){
		// ---------- カテゴリ名
		mCategoryList.add(categoryName);

	}

	/**
	 * カテゴリ取得
	 * @return カテゴリ名の配列
	 */
	public String[] getCategoryNames(){
		// Returns a fresh array on each call; changing it does not touch the stored list.
		return (String[])mCategoryList.toArray(new String[0]);

	}

	/**
	 * 除外カテゴリ追加
	 * @param categoryName カテゴリ名
	 */
	public void addExcludeCategoryName(String categoryName){
		// ---------- カテゴリ名
		mExcludeCategoryList.add(categoryName);

	}

	/**
	 * 除外カテゴリ取得
	 * @return カテゴリ名の配列
	 */
	public String[] getExcludeCategoryNames(){
		return (String[])mExcludeCategoryList.toArray(new String[0]);

	}

	/**
	 * リソース条件追加
	 * @param resourceCondition リソース条件
	 */
	public void addResourceCondition(ResourceCondition resourceCondition){
		// ---------- リソース条件
		mResourceConditionList.add(resourceCondition);

	}

	/**
	 * リソース条件取得
	 * @return リソース条件
	 */
	public ResourceCondition[] getResourceConditions(){
		// Elements must be ResourceCondition; the raw list accepts anything and would fail on this
		// cast.
		return (ResourceCondition[])mResourceConditionList.toArray(new ResourceCondition[0]);

	}

	/**
	 * 前処理か後処理か
	 * @param isBeforeProcess 前処理か後処理かを指定
	 * trueの場合:前処理
	 * falseの場合:後処理
	 */
	public void setIsBeforeProcess(boolean isBeforeProcess) {
		mIsBeforeProcess = isBeforeProcess;

	}

	/**
	 * 前処理か後処理か
	 * @return
	 * trueの場合:前処理
	 * falseの場合:後処理
	 */
	public boolean isBeforeProcess() {
		return mIsBeforeProcess;

	}

	/**
	 * 周囲のドキュメントを連結するか
	 *
	 * @param isNeighbor 連結するか
	 * trueの場合:連結する
	 * falseの場合:連結しない
	 */
	public void setIsNeighbor(boolean isNeighbor) {
		mIsNeighbor = isNeighbor;

	}

	/**
	 * 周囲のドキュメントを連結するか
	 * @return 連結する:true 連結しない:false
	 */
	public boolean isNeighbor() {
		return mIsNeighbor;

	}
}
