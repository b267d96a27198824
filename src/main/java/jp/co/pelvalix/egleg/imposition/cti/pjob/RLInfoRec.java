package jp.co.pelvalix.egleg.imposition.cti.pjob;

/**
 * RunList情報レコードクラス
 *
 */
public class RLInfoRec {
    /** 紙名 */
    private String mName = null;
    /** サイド数 */
    private int mType = 0;
    /** 紙ID */
    private Integer mID = null;

    /**
     * コンストラクタ
     * @param aID 紙ID
     * @param aType サイド数
     * @param aName 紙名
     */
    public RLInfoRec(Integer aID, int aType, String aName) {
        // The ID is boxed, so it may be null; callers must check before unboxing.
        mType = aType;
        mName = aName;
        mID = aID;
    }

    /**
     * 紙名を返す
     * @return 紙名
     */
    protected String getName() {
        return mName;
    }

    /**
     * サイド数を返す
     * @return サイド数
     */
    protected int getType() {
        return mType;
    }

    /**
     * 紙IDを返す
     * @return 紙ID
     */
    protected Integer getID() {
        return mID;
    }
}
