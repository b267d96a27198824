package jp.co.pelvalix.egleg.cfw.chef;

/**
 * ファイルの転送モード<br>
 */
public interface FileTransferMode {
    
    /**
     * 自動転送<br>
     */
    public static final String TRANSFER_MODE_AUTO = "Auto";
    
    /**
     * 直接転送<br>
     */
    public static final String TRANSFER_MODE_DIRECT = "Direct";
    
    /**
     * ファイルコピー<br>
     */
    public static final String TRANSFER_MODE_COPY = "Copy";
    
    /**
     * ファイル移動<br>
     */
    public static final String TRANSFER_MODE_MOVE = "Move";
    
}
