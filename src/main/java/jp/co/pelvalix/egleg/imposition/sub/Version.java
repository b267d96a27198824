/*
 * Adapts a TplVersion to the VersionInfo interface, delegating each getter to the wrapped object.
 * A null TplVersion is accepted, and every getter then returns null instead of throwing.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import jp.co.pelvalix.egleg.imposition.VersionInfo;
import jp.co.pelvalix.egleg.ticket.impif.TplVersion;

/**
 * JDF用のバージョン情報クラスです。
 */
class Version implements VersionInfo {
	
	// ﾊﾞｰｼﾞｮﾝｵﾌﾞｼﾞｪｸﾄ
    private TplVersion mVersion;

    /**
     * コンストラクタです。
     * 
     * @param info JDF用のバージョン情報クラス
     */
    public Version(TplVersion info) {
        // May be null; each getter checks this before delegating.
        mVersion = info;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.VersionInfo#getCreator()
     */
    public String getCreator() {
        if (null == mVersion) {
            return null;
        }

        return mVersion.getCreator();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.VersionInfo#getCreatedDate()
     */
    public Long getCreatedDate() {
        if (null == mVersion) {
            return null;
        }

        return mVersion.getCreatedDate();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.VersionInfo#getModifier()
     */
    public String getModifier() {
        if (null == mVersion) {
            return null;
        }

        return mVersion.getModifier();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.VersionInfo#getModifiedDate()
     */
    public Long getModifiedDate() {
        // Callers that unbox this Long must handle the null returned when no version is wrapped.
        if (null == mVersion) {
            return null;
        }

        return mVersion.getModifiedDate();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.VersionInfo#getDataSchema()
     */
    public Integer getDataSchema() {
        if (null == mVersion) {
            return null;
        }

        return mVersion.getDataSchema();
    }

}
