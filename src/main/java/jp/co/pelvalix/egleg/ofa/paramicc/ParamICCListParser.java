/*
 * Loads one ICC parameter-list XML file from a directory into an RlxParamICCList, keeps it, and
 * returns it as fresh ParamICCEntry copies; the inherited flush() writes the held list back to the
 * same file. The public constructor uses paramicclist.xml. The protected constructor lets
 * subclasses such as ParamDevLinkListParser and ParamICCGrayListParser run the same logic on their
 * own file. load() must succeed before getParamICCEntry() returns a list or flush() can produce
 * output, and load() shares its lock with flush().
 */
package jp.co.pelvalix.egleg.ofa.paramicc;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.paramicclist.RlxParamICCEntry;
import jp.co.pelvalix.egleg.rlx.paramicclist.RlxParamICCList;

import org.xml.sax.SAXException;

/** paramicclist.xmlの解析・保持を行う
 * 結果はParamICCEntryのリストに格納される
 * 
 *
 */
public class ParamICCListParser extends ParamICCXMLBase {

    private static final String CNAME="ParamICCListParser";

    /**
     * ICC情報を保持する、rlx.paramicclist.RlxParamICCList
     */
    private RlxParamICCList mRlxParamICCList;
    
    /** paramicclist.xmlのファイル名 */
    public static final String FILE_NAME = "paramicclist.xml";
    /**
     * Used both for reading in load() and for writing through getFileName(), so a subclass's file
     * name applies in both directions.
     */
    private String mFileName=FILE_NAME;

    /** コンストラクタ
     * @param dir String paramicclist.xmlが格納されたディレクトリ
     */
    public ParamICCListParser(String dir) {
        // 親クラスのコンストラクタをコール
        super(dir);
    }
    /** コンストラクタ
     * @param dir String xmlファイルが格納されたディレクトリ
     * @param fileName String xmlファイルのファイル名
     */
    protected ParamICCListParser(String dir,String fileName) {
        // 親クラスのコンストラクタをコール
        super(dir);
        this.mFileName=fileName;
    }
    
    /**
     * ICC情報を保持するリストを返す<br>
     * 
     * @return  List<ParamICCEntry> ICC情報を保持するリスト
     *                               最初の読み込み時(load実行前)には、nullが返る
     */
    public List<ParamICCEntry> getParamICCEntry() {
        // リストを作成・返却する
        return createParamICCEntry();
    }
    
    /**
     * RlxParamICCList内の情報を解析してリストを作成・返却する<br>
     * 
     * @return  List<ParamICCEntry>     ICC情報を保持するリスト
     */
    private List<ParamICCEntry> createParamICCEntry() {
        // rlxから情報を取得する
        if( this.getRlxParamICCList() == null || 
                this.getRlxParamICCList().getParamICCEntry() == null ) {
            // nullのまま返却する
            return null;
        }
        
        // エントリ毎にループ 
        List<ParamICCEntry> listParamDevLinkEntry = new ArrayList<ParamICCEntry>();
        // 取得元のrlx
        RlxParamICCEntry[] paramEntries = this.getRlxParamICCList().getParamICCEntry();
        // The count defaults to 0, so a null array gives an empty list.
        int paramCnt = 0;
        if( paramEntries != null ) {
            paramCnt = paramEntries.length;
        }
        RlxParamICCEntry rlxParamICCEntry;
        ParamICCEntry newParamICCEntry;
        for( int i = 0; i < paramCnt; ++i ) {
            // エントリの内容を取得
            rlxParamICCEntry = paramEntries[i];
            // Each call builds new entries. Changing them does not alter the held list or what
            // flush() writes.
            newParamICCEntry = new ParamICCEntry();
            // ICC設定の名前を取得
            newParamICCEntry.setName( rlxParamICCEntry.getName() );
            // ファイルパスを取得
            newParamICCEntry.setFilePath( rlxParamICCEntry.getFilePath() );
            newParamICCEntry.setInternalName( rlxParamICCEntry.getInternalName() );
            newParamICCEntry.setCreatedDateTime( rlxParamICCEntry.getCreatedDateTime() );
            newParamICCEntry.setModifiedDateTime( rlxParamICCEntry.getModifiedDateTime() );
            newParamICCEntry.setModifiedUser( rlxParamICCEntry.getModifiedUser() );
            newParamICCEntry.setTotalInk( rlxParamICCEntry.getTotalInk() );
            // An empty chart type is treated like an absent one and leaves the entry's chart type
            // null: "" in the source gives null, while "X" gives "X".
            if( rlxParamICCEntry.getChartType() != null &&
                   !rlxParamICCEntry.getChartType().equals( "" )) {
                newParamICCEntry.setChartType( rlxParamICCEntry.getChartType() );
            }
            // The built-in flag is copied only when present; otherwise the entry keeps null.
            if( rlxParamICCEntry.getBuiltInAsBoolean() != null ) {
                newParamICCEntry.setBuiltIn( rlxParamICCEntry.getBuiltInAsBoolean() );
            }
            // リストに追加
            listParamDevLinkEntry.add( newParamICCEntry );
        }
        
        // リストを返却
        return listParamDevLinkEntry;
    }
    
    /**
     * xmlファイルを読み込み、このクラスの中で保持する<br>
     */
    public synchronized void load() {
        try {
            final File file = new File(this.mDir, this.mFileName);
            // A missing file gives a list from the no-argument constructor, so the parser still
            // holds a non-null list after this branch.
            if (file.exists()) {
                this.setRlxParamICCList(new RlxParamICCList(file));
            } else {
                this.setRlxParamICCList(new RlxParamICCList());
            }
        } catch (IOException e) {
            // Failures are printed and swallowed. The setter is never reached, so the previous
            // list stays in place (null before any successful load), and the caller gets no
            // exception.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getFileName() {
        return this.mFileName;
    }
    
    @Override
    protected String getOutputString() {
        // Throws NullPointerException if no load() has ever succeeded, since the held list is
        // still null.
        return this.mRlxParamICCList.makeTextDocument();   
    }

    /**
     * ICCの情報を保持するオブジェクトを返す<br>
     * 
     * @return  RlxParamICCList ICCの情報を保持するオブジェクト
     */
    private RlxParamICCList getRlxParamICCList() {
        return mRlxParamICCList;
    }

    /**
     * ICCの情報を保持するオブジェクトを設定する<br>
     * 
     * @param tmpList   RlxParamICCList ICCの情報を保持するオブジェクト
     */
    private void setRlxParamICCList( RlxParamICCList tmpList ) {
        mRlxParamICCList = tmpList;
    }

}
