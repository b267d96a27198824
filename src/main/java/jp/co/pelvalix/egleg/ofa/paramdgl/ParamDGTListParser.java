/*
 * Loads dotgainlist.xml from the directory given to the constructor into an RlxParamDGTList, keeps
 * it, and returns it as a list of ParamDGTEntry copies; the inherited flush() writes the held list
 * back to the same file. Call load() before getParamDGTEntry() or flush(): until then the held
 * list is null, so the getter returns null and flush fails when it asks for the output text.
 * load() and flush() synchronize on the same instance, so a reload and a save on one parser never
 * overlap.
 */
package jp.co.pelvalix.egleg.ofa.paramdgl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTEntry;
import jp.co.pelvalix.egleg.rlx.dotgainlist.RlxParamDGTList;

import org.xml.sax.SAXException;

/** dotgainlist.xmlの解析・保持を行う
 * 結果はParamDGTEntryのリストに格納される
 * 
 *
 */
public class ParamDGTListParser extends ParamDGTXMLBase {

    private static final String CNAME="ParamDGTListParser";
    
    /**
     * DotGain情報を保持する、rlx.dotgainlist.RlxParamDGTList
     */
    private RlxParamDGTList mRlxParamDGTList;

    /**
     * dotgainlist.xmlのファイル名
     */
    public static final String FILE_NAME = "dotgainlist.xml";

    /** コンストラクタ
     * @param dir String dotgainlist.xmlが格納されたディレクトリ
     */
    public ParamDGTListParser(String dir) {
        // 親クラスのコンストラクタをコール
        super(dir);
    }
    
    /**
     * DotGain情報を保持するリストを返す<br>
     * 
     * @return  List<ParamDGTEntry> DotGain情報を保持するリスト
     *                               最初の読み込み時(load実行前)には、nullが返る
     */
    public List<ParamDGTEntry> getParamDGTEntry() {
        // リストを作成・返却する
        return createParamDGTEntry();
    }
    
    /**
     * RlxParamDGTList内の情報を解析してリストを作成・返却する<br>
     * 
     * @return  List<ParamDGTEntry>     DotGain情報を保持するリスト
     */
    private List<ParamDGTEntry> createParamDGTEntry() {
        // rlxから情報を取得する
        if( this.getRlxParamDGTList() == null || 
                this.getRlxParamDGTList().getParamDGTEntry() == null ) {
            // nullのまま返却する
            return null;
        }
        
        // エントリ毎にループ
        List<ParamDGTEntry> listParamDGTEntry = new ArrayList<ParamDGTEntry>();
        // 取得元のrlx
        RlxParamDGTEntry[] paramEntries = this.getRlxParamDGTList().getParamDGTEntry();
        // The array is read again after the guard, and the count defaults to 0, so a null array
        // gives an empty list instead of an exception.
        int paramCnt = 0;
        if( paramEntries != null ) {
            paramCnt = paramEntries.length;
        }
        RlxParamDGTEntry rlxParamDGTEntry;
        ParamDGTEntry newParamDGTEntry;
        for( int i = 0; i < paramCnt; ++i ) {
            rlxParamDGTEntry = paramEntries[i];
            // New entries are built on every call. Edits to the returned objects never reach the
            // held RlxParamDGTList and are not written by flush().
            newParamDGTEntry = new ParamDGTEntry();
            // 名前を取得
            newParamDGTEntry.setName( rlxParamDGTEntry.getName() );
            // ファイルのパスを取得
            newParamDGTEntry.setFilePath( rlxParamDGTEntry.getFilePath() );
            newParamDGTEntry.setInternalName( rlxParamDGTEntry.getInternalName() );
            newParamDGTEntry.setCreatedDateTime( rlxParamDGTEntry.getCreatedDateTime() );
            newParamDGTEntry.setModifiedDateTime( rlxParamDGTEntry.getModifiedDateTime() );
            newParamDGTEntry.setModifiedUser( rlxParamDGTEntry.getModifiedUser() );
            if( rlxParamDGTEntry.getBuiltInAsBoolean() != null ) {
                newParamDGTEntry.setBuiltIn( rlxParamDGTEntry.getBuiltInAsBoolean() );
            }
            // リストに追加
            listParamDGTEntry.add( newParamDGTEntry );
        }
        
        // リストを返却
        return listParamDGTEntry;
    }
    
    /**
     * dotgainlist.xmlを読み込み、このクラスの中で保持する<br>
     */
    public synchronized void load() {
        try {
            final File file = new File(this.mDir, FILE_NAME);
            // A missing file is not an error: the parser then holds an RlxParamDGTList from its
            // no-argument constructor, so the field is non-null after this branch.
            if (file.exists()) {
                this.setRlxParamDGTList(new RlxParamDGTList(file));
            } else {
                this.setRlxParamDGTList(new RlxParamDGTList());
            }
        } catch (IOException e) {
            // Read errors are passed to the caller unchecked; the previous list (or null before the
            // first load) is kept.
            throw new IllegalStateException(e);
        } catch (SAXException e) {
            // Parse and parser-setup failures are wrapped the same way as read errors, so every
            // failure path of load() reaches the caller as IllegalStateException with the original
            // as its cause.
            throw new IllegalStateException(e);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getFileName() {
        // flush() in the base class joins this name to mDir, so saves go to the same file that
        // load() reads.
        return FILE_NAME;
    }
    
    @Override
    protected String getOutputString() {
        // Serialization is delegated to the held list. This throws NullPointerException if load()
        // has never succeeded, because the field is still null.
        return this.mRlxParamDGTList.makeTextDocument();   
    }

    /**
     * DotGainの情報を保持するオブジェクトを返す<br>
     * 
     * @return  RlxParamDGTList DotGainの情報を保持するオブジェクト
     */
    private RlxParamDGTList getRlxParamDGTList() {
        return mRlxParamDGTList;
    }

    /**
     * DotGainの情報を保持するオブジェクトを設定する<br>
     * 
     * @param tmpList   RlxParamDGTList DotGainの情報を保持するオブジェクト
     */
    private void setRlxParamDGTList( RlxParamDGTList tmpList ) {
        mRlxParamDGTList = tmpList;
    }
}
