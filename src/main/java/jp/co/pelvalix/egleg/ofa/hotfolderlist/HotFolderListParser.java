package jp.co.pelvalix.egleg.ofa.hotfolderlist;

import java.io.IOException;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * Facade over one Device rooted at the given directory.
 */
public class HotFolderListParser {

    private Device mDevice;

    /** ファイル名(固定) */
    public static final String FILE_NAME = "hotfolderlist.xml";

    /**
     * コンストラクタ
     *
     * @param dir ディレクトリ名
     */
    public HotFolderListParser( String dir ) {
        setDevice( new Device( dir ) );
    }

    /**
     * HotFolderList デバイスのロードを行います.
     *
     * @throws OfaException OFA 固有例外
     */
    public void load() throws OfaException {
        // The device is set in the constructor and nothing here clears it, so this check guards
        // only against subclass or reflective misuse.
        if( null == getDevice() ){
            throw new OfaException( 6 );
        }
        { getDevice().load(); }
    }

    /**
     * HotFolderList 用ファイルへ管理する HotFolderList デバイスの情報を出力します.
     *
     * @throws OfaException OFA 固有例外
     */
    public void flush() throws OfaException {
        try {
            getDevice().flush();
        } catch (IOException e) {

            e.printStackTrace();
            // Any write failure in the device is reported as this single code.
            throw new OfaException( 13 );
        }
    }

    /**
     * Device オブジェクトを設定します.
     * @param device Device オブジェクト
     */
    private void setDevice(Device device){
        mDevice = device;
    }
    /**
     * Device オブジェクトを返します.
     * @return Device オブジェクト
     */
    public Device getDevice(){
        return mDevice;
    }
    /**
     * Failures are printed and swallowed, so clear never throws.
     */
    public void clear(){

        if(getDevice() == null)
            return;
        try {
            getDevice().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
