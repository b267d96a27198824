package jp.co.pelvalix.egleg.ticket.piece;

/**
 * 工程:Deviceで扱う業務用語を表すクラスです.
 */
public interface PieceDeviceKey {

    /** friendlyName */
    public static final String FRIENDLYNAME = "FriendlyName";

    /** deviceID */
    public static final String DEVICEID = "DeviceID";

    /** deviceFamily */
    public static final String DEVICE_FAMILY = "DeviceFamily";

}
