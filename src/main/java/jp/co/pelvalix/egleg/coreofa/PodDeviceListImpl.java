/*
 * Exposes a POD device list by delegating to a PodDeviceListParser, created either from a given
 * list file or with the parser's no-argument constructor. The nickname list, the nickname-to-path
 * lookup and load() pass straight through.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.PodDeviceList;
import jp.co.pelvalix.egleg.ofa.pod.PodDeviceListParser;

/**
 * DeviceList用クラス実装
 * 
 */
public class PodDeviceListImpl implements PodDeviceList {

    private PodDeviceListParser mPodDeviceListParser;

    /**
     * コンストラクタ
     * 
     */
    public PodDeviceListImpl() {
        // Which list is read in this form is left entirely to the parser's own no-argument
        // constructor.
        mPodDeviceListParser = new PodDeviceListParser();
    }

    /**
     * コンストラクタ
     * 
     * @param podDeviceListFile Podデバイスリスト。
     */
    public PodDeviceListImpl(File podDeviceListFile) {
        mPodDeviceListParser = new PodDeviceListParser(podDeviceListFile);
    }

    /**
     * Podデバイスニックネームリストを返します。
     * 
     * @return Podデバイスニックネームリスト
     */
    public String[] getPodDeviceNicknames() {
        return mPodDeviceListParser.getPodDeviceNicknames();
    }

    /**
     * ニックネームからPodデバイス情報ファイルパスを取得します。
     * 
     * @param nickname ニックネーム。
     * @return Podデバイス情報ファイルのパス。
     */
    public String getPath(String nickname) {
        // The answer for a nickname that is not in the list is whatever the parser returns;
        // nothing is checked here.
        return mPodDeviceListParser.getPath(nickname);
    }

    /**
     * DeviceList ロード
     */
    public void load() {
        mPodDeviceListParser.load();
    }

}
