/*
 * Serves four list interfaces from one RecListParser over a recorder list file. Each list getter
 * returns the parser's ids for one kind of entry, and each info getter builds a new info object
 * from an id, the parser's rec root and the device link directory given to the constructor, loads
 * it and returns it. The info objects read the rec root from the parser, so they depend on its
 * state. load() turns the parser's OfaException into an OptionalFileException with code 5.
 */
package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.DotDcsOutInfo;
import jp.co.pelvalix.egleg.coreutil.DotDcsOutList;
import jp.co.pelvalix.egleg.coreutil.DotTiffOutInfo;
import jp.co.pelvalix.egleg.coreutil.DotTiffOutList;
import jp.co.pelvalix.egleg.coreutil.OLSystemInfo;
import jp.co.pelvalix.egleg.coreutil.OLSystemList;
import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.RecorderInfo;
import jp.co.pelvalix.egleg.coreutil.RecorderList;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.reclist.RecListParser;

/**
 * OFAパーサー RecListファイルの操作用Wrapperクラス<br>
 * <p>
 * RecordListにあるレコーダーごとのID名のリストを取得し以下の操作が行えること <br>
 * ・マルチプロファイルOLの内容解析<br>
 * ・DotDCSOutModelの内容解析
 */
public class RecorderAllList implements RecorderList, DotDcsOutList, DotTiffOutList,
        OLSystemList {

    // RecListParser
    private RecListParser mRecListParser;

    // カス印ファイルパス
    private File mDeviceLinkDir;

    /**
     * コンストラクタ
     * 
     * @param recordListFile
     */
    public RecorderAllList(File recordListFile, File deviceLinkDir) {
        // インスタンス生成
        mRecListParser = new RecListParser(recordListFile);

        // カス印ファイルパス設定
        mDeviceLinkDir = deviceLinkDir;

    }

    public void load() throws OptionalFileException {
        try {
            mRecListParser.load();
        } catch (OfaException e) {
            // Code 5 marks a failure reading the recorder list itself; a failure while loading an
            // info object reaches the caller through that object's load.
            throw new OptionalFileException(e, 5);
        }
    }

    public String[] getOLSystemList() {
        return mRecListParser.getOLSystemList();
    }

    public OLSystemInfo getOLSystemInfo(String id) throws OptionalFileException {
        // A new object is built and loaded on each call; nothing is cached, so asking twice for
        // one id reads its data twice.
        OLSystemInformation oi = new OLSystemInformation(id, mRecListParser.getRecRoot(),
                mDeviceLinkDir);
        oi.load();
        return oi;
    }

    public String[] getDotDcsOutList() {
        // The DotDCS-OUT ids come from the parser's getDotDcsList, and the DotTIFF-OUT ids below
        // from getDotTiffList.
        return mRecListParser.getDotDcsList();
    }

    public DotDcsOutInfo getDotDcsOutInfo(String id) throws OptionalFileException {
        // DotDCS-OUTモデル
        DotDcsOutInformation dd = new DotDcsOutInformation(id, mRecListParser.getRecRoot(),
                mDeviceLinkDir);
        dd.load();
        return dd;
    }

    public String[] getDotTiffOutList() {
        return mRecListParser.getDotTiffList();
    }

    public DotTiffOutInfo getDotTiffOutInfo(String id) throws OptionalFileException {
        // DotTIFF-OUTモデル
        DotTiffOutInformation dt = new DotTiffOutInformation(id, mRecListParser.getRecRoot(),
                mDeviceLinkDir);
        dt.load();
        return dt;
    }

    public String[] getRecorderList() {
        // Recorder ids from this list are the ids getRecorderInfo expects.
        return mRecListParser.getRecorderList();
    }

    public RecorderInfo getRecorderInfo(String id) throws OptionalFileException {
        // レコーダーコンフィグファイル
        RecorderInformation ri = new RecorderInformation(id, mRecListParser.getRecRoot(),
                mDeviceLinkDir);
        // The info object is loaded before it is returned, so what its load throws reaches the
        // caller of getRecorderInfo.
        ri.load();
        return ri;
    }

}
