/*
 * Converts imposition join rules in both directions: a flat list of SheetRefInfo entries becomes
 * an ordered list of JdfLCPSignature and JdfLCPSigGroup parts, and such a part list is read back
 * into a flat SheetRefInfo list. The conversion is driven by the merge number, which ties
 * consecutive entries into one signature, and the group number, which ties signatures into one
 * SigGroup. All methods share the static fields below as working state, so the helpers only work
 * inside a changeRefToPart or changePartToRef pass that has set sheetRef, signa, group and
 * partList first. A sheet count (sigNum) goes either on the signature's Amount or on each sheet
 * ref's Amount, and reading back reverses that choice.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.LCPSignature;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfCreep;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheetRef;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSigGroup;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSignature;

/**
 * 結合ルールを読み込み結合方式のコンバート等を行うクラス
 */
public class JdfConverter{
    /** * パージング後の結合ルールを取得します。 */
    static List sheetRefList = null;
    /** 結合ルール */
    static SheetRefInfo sheetRef = null;
    /** LCPSigGroup */
    static JdfLCPSigGroup group = null;
    /** LCPSignatureの配列 */
    static LCPSignature[] signa = null;
    /** MIPのジョブオーダーリスト */
    static List partList = null;
    /** 該当項目の結合ルールを取得します。 */
    static SheetRefInfo[] sheetRefs = null;

    /**
     * JdfLCPSheetRefの結合ルールをMIPの仕様に合わせたLCPLayoutPartに合うようにコンバートします。
     * @param list 結合ルールからSheetRefInfoに詰め込まれたリスト
     * @return ジョブオーダーリスト
     */
    static List changeRefToPart( List list ){
        // Stored in the static field because every helper reads the list from there rather than
        // from a parameter.
        sheetRefList = list;
        //ジョブオーダーリストを作成する
        partList = new ArrayList();
        // Helpers that consume a run of entries return the index of the last entry they used, so
        // the i++ here resumes at the first unconsumed entry.
        for( int i = 0 ; i < sheetRefList.size() ; i++ ){
            //結合ルールを取得
            sheetRef = (SheetRefInfo)sheetRefList.get( i );
            // An entry with no neighbour in the same group and a sheet count of 1 is demoted to
            // group 0 and emitted as a plain signature. Example: groups [3, 5, 5] with sigNum 1 at
            // index 0 give index 0 group 0.
            if( !isGroupOK( sheetRefList , i ) ){
                sheetRef.setGroupNum( 0 );
            }
            //グループ番号がない場合はSignatureを作成
            if( sheetRef.getGroupNum() == 0 ){
                int mergeNum = sheetRef.getMergeNum();
                //SignatureLCPLayoutを作る
                if( sheetRefList.size() == i + 1 ){
                    // The last entry has no successor to merge with, so it is finished on its own
                    // and the loop ends.
                    makeLastNoGroup();
                    break;
                }else{
                    // Equal merge numbers on adjacent entries mean they share one signature, which
                    // makeMiddleNoGroup builds while consuming the run.
                    if( mergeNum == ( (SheetRefInfo)sheetRefList.get( i + 1 ) ).getMergeNum() ){
                        //次も結合時
                        i = makeMiddleNoGroup( i , mergeNum );
                    }else{
                        //次は結合じゃない
                        makeMergeNoGroup();
                    }
                }
                //グループ番号がある場合はSigGroupを作成
            }else{
                // Always 0, so makelast writes its new signature into slot 0.
                int signaIdx = 0;
                int gNum = sheetRef.getGroupNum();
                int mergeNum = sheetRef.getMergeNum();
                String pageScheme = sheetRef.getPageScheme();
                String initial = sheetRef.getInitial();
                String total = sheetRef.getTotal();
                boolean creep = sheetRef.getCreep();
                group = (JdfLCPSigGroup)JdfLCPSigGroup.create();
                // Sized to the whole list as an upper bound on signatures per group; unused slots
                // stay null, and makeGroup and makelast stop copying at the first null.
                signa = new JdfLCPSignature[sheetRefList.size()];
                signa[ 0 ] = (JdfLCPSignature)JdfLCPSignature.create();
                // Merged entries may carry the amount on the sheet ref; otherwise the count goes
                // on the signature and the ref's own amount is cleared.
                if( sheetRef.isMerge() || sheetRef.isSingleMerge() ){
                    makeMerge( i , mergeNum );
                }else{
                    signa[ 0 ].setAmount( sheetRef.getSigNum() );
                    sheetRef.setAmount( null );
                }
                signa[ 0 ].addLCPSheetRef( sheetRef );
                if( sheetRefList.size() == i + 1 ){
                    makelast( signaIdx , i , pageScheme , creep , initial , total );
                    break;
                }else{
                    // Returns the index of the last entry in the same group, so the outer loop
                    // skips the entries already placed in this group.
                    i = makeMiddle( gNum , mergeNum , i , signaIdx );
                    //SigGroupに格納して、addする
                    makeGroup( pageScheme , creep , initial , total );
                    partList.add( group );
                }
            }
        }
        //ジョブオーダーリストを返す
        return partList;
    }

    /**
     * ジョブオーダーリストの結合ルールを読み込みSheetRefInfoのリストにして返します。
     * @param list ジョブオーダーリスト
     * @return 結合ルールを格納したリスト
     */
    public static List changePartToRef( List list ){
        // Reset here because readNoGroup and readGroup append to this static list.
        sheetRefList = new ArrayList();
        //結合数
        int mergeNum = 1;
        //グループ番号
        int gCount = 1;
        //ジョブオーダーリストの中を検索
        for( int i = 0 ; i < list.size() ; i++ ){
            JdfLCPLayoutPart part = (JdfLCPLayoutPart)list.get( i );
            //LCPSignatureの場合
            if( part instanceof JdfLCPSignature ){
                LCPSignature signa = (JdfLCPSignature)part;
                // May be null; readNoGroup then takes the count from each ref's Amount or defaults
                // it to 1.
                Integer sigNum = signa.getAmount();
                Boolean automate = signa.getAutomated();
                JdfLCPSheetRef[] refs;
                try{
                  // When the refs cannot be cast, the method returns a new empty list and discards
                  // any entries already collected from earlier parts.
                  refs = (JdfLCPSheetRef[])signa.getLCPSheetRef();
                }catch( ClassCastException cce ){
                   //結合ルールが取得できない場合は空のリストを返す
                   return new ArrayList();
                }
                sheetRefs = cast( (JdfLCPSheetRef[])signa.getLCPSheetRef() );
                for( int s = 0 ; s < sheetRefs.length ; s++ ){
                    readNoGroup( s , mergeNum , sigNum , automate );
                }
                // Each ungrouped signature consumes one merge number, so refs from different
                // signatures never share one. Merge numbers start at 1.
                mergeNum++;
            }
            //LCPSigGroupの場合
            if( part instanceof JdfLCPSigGroup ){
                group = (JdfLCPSigGroup)part;
                // Assigned to the static signa field because readGroup reads signatures by index
                // from it.
                signa = (JdfLCPSignature[])group.getLCPSignature();
                String scheme = group.getPageDistributionScheme();
                // These defaults are kept when the group has no creep, and readGroup stores them
                // as the strings "0.0".
                Double init = new Double( 0 );
                Double total = new Double( 0 );
                boolean creep = false;
                if( group.getCreep() != null ){
                    creep = true;
                    init = ( group.getCreep() ).getInitialCreep();
                    total = ( group.getCreep() ).getTotalCreep();
                }
                for( int j = 0 ; j < signa.length ; j++ ){
                    // readGroup returns the merge number plus one, so each signature in the group
                    // gets its own merge number and the counter continues across later parts.
                    mergeNum = readGroup( j , mergeNum , gCount , scheme , creep , init , total );
                }
                //グループ番号カウントアップ
                gCount++;
            }
        }//for end
        return sheetRefList;
    }

    /**
     *JdfLCPSignatureに結合用のRefを作成します。（結合データがある場合）
     * @param i refList内のインデックス
     * @param mergeNum 結合データの番号
     */
    static void makeMerge( int i , int mergeNum ){
        //板を作る
        //次のデータも結合かSigNumが２以上の時は  次も結合データと判断
        if( ( ( i + 1 < sheetRefList.size() ) && ( mergeNum == ( (SheetRefInfo)sheetRefList.get( i + 1 ) ).getMergeNum() ) ) || ( sheetRef.getSigNum().intValue() > 1 ) ){
            // The count goes on the sheet ref when the next entry continues the same merge or
            // sigNum is above 1, and the signature only gets the Automated flag. Example: sigNum 3
            // with a different next merge number still sets Amount 3 on the ref. This needs a
            // non-null sigNum.
            sheetRef.setAmount( sheetRef.getSigNum() );
            //JDF的に自動化は１枚仕様の時のみ
            //結合データであるがJDF的に手動が許される！
            ( signa[ 0 ] ).setAutomated( new Boolean( sheetRef.isAutomate() ) );
        }
        // 次のデータが結合じゃない時は１を板数にセットしAmontを共有化
        else{
            ( signa[ 0 ] ).setAmount( sheetRef.getSigNum() );
            sheetRef.setAmount( null );
        }
    }

    /**
     * 次のデータがない場合SigGroupにアドして終了する
     *@param gCount シグネチャのインデックス
     *@param i リスト内のインデックス
     *@param pageScheme ページ配列方式
     *@param creep クリープ
     *@param init クリープ１
     *@param total クリープ２
     */
    static void makelast( int gCount , int i , String pageScheme , boolean creep , String init , String total ){
        // Index comes from the caller, which passes 0.
        signa[ gCount ] = (JdfLCPSignature)JdfLCPSignature.create();
        // A single non-merged entry, or a merged one with a count of 1, puts its count on signa[0]
        // instead of on the ref.
        if( ( sheetRef.isMerge() && sheetRef.getSigNum().intValue() > 1 ) || sheetRef.isSingleMerge() ){
            sheetRef.setAmount( sheetRef.getSigNum() );
            //JDF的には手動を許す
            ( signa[ gCount ] ).setAutomated( new Boolean( sheetRef.isAutomate() ) );
        }else{
            //結合データじゃない場合
            ( signa[ 0 ] ).setAmount( sheetRef.getSigNum() );
            sheetRef.setAmount( null );
        }
        //シグネチャにAddする
        signa[ gCount ].addLCPSheetRef( sheetRef );
        //SigGroupにアドする
        for( int k = 0 ; ( k < signa.length ) && ( signa[ k ] != null ) ; k++ ){
            // Copies signatures in order up to the first empty slot, so slots must be filled
            // without gaps.
            group.addLCPSignature( signa[ k ] );
        }
        //SigGroup番目のシグネチャのgetLCPSheetRef()
        JdfLCPSheetRef[] refList = (JdfLCPSheetRef[])( group.getLCPSignature()[ 0 ] ).getLCPSheetRef();
        //SheetRefのリストを１件づつ取り出す
        cast( refList );
        group.setPageDistributionScheme( pageScheme );
        // Matched case-insensitively; any other scheme sets HasCover false. A null scheme throws
        // NullPointerException.
        if( pageScheme.equalsIgnoreCase( "Perfect" ) ){
            group.setHasCover( new Boolean( true ) );
        }else{
            group.setHasCover( new Boolean( false ) );
        }
        //クリープを作る
        if( creep ){
            JdfCreep cr = (JdfCreep)JdfCreep.create();
            // The creep values are strings parsed with new Double, so a non-numeric string throws
            // NumberFormatException.
            cr.setInitialCreep( new Double( init ) );
            cr.setTotalCreep( new Double( total ) );
            group.addCreep( cr );
        }
        partList.add( group );
    }

    /**
     * 同じグループ内の後続の結合ルールをシグネチャに振り分けます。
     *@param gCount グループ番号
     *@param mergeNum 結合番号
     *@param i リスト内の番号
     *@param sigCount シグネチャの配列のカウンタ
     *@return インデックス
     */
    static int makeMiddle( int gCount , int mergeNum , int i , int sigCount ){
        // idx ends on the last entry of the same group. Example: groups [1,1,2] with i=0 give idx
        // 1 at j=1; at j=2 idx becomes 2, then the group differs and it steps back to 1. If the
        // list ends inside the group, idx is size-1.
        int idx = i;
        for( int j = i + 1 ; j < sheetRefList.size() ; j++ ){
            idx++;
            sheetRef = (SheetRefInfo)sheetRefList.get( j );
            //グループが違う時はbreak
            if( gCount != sheetRef.getGroupNum() ){
                idx--;
                break;
            }else{
                // An entry with the current merge number joins the current signature with its
                // count on the ref. The Automated flag is overwritten by each such entry, so the
                // last entry in the run sets it.
                if( mergeNum == sheetRef.getMergeNum() ){
                    sheetRef.setAmount( sheetRef.getSigNum() );
                    ( signa[ sigCount ] ).setAutomated( new Boolean( sheetRef.isAutomate() ) );
                    //連続データは同じシグネチャに追加
                    signa[ sigCount ].addLCPSheetRef( sheetRef );
                }else{
                    //結合が違う時
                    sigCount++;
                    // A new merge number opens the next slot. The slot count can't exceed the
                    // array, which was sized to the whole list.
                    signa[ sigCount ] = (JdfLCPSignature)JdfLCPSignature.create();
                    if( ( sheetRef.isMerge() ) || ( sheetRef.isSingleMerge() ) ){
                        //次のデータも結合データの時
                        if( ( j + 1 < sheetRefList.size() ) && ( sheetRef.getMergeNum() == ( (SheetRefInfo)sheetRefList.get( j + 1 ) ).getMergeNum() ) || ( sheetRef.getSigNum().intValue() > 1 ) ){
                            sheetRef.setAmount( sheetRef.getSigNum() );
                            ( signa[ sigCount ] ).setAutomated( new Boolean( sheetRef.isAutomate() ) );
                        }else{
                            //結合データじゃない場合
                            ( signa[ sigCount ] ).setAmount( sheetRef.getSigNum() );
                            sheetRef.setAmount( null );
                        }
                    }else{
                        //結合データがない場合
                        ( signa[ sigCount ] ).setAmount( sheetRef.getSigNum() );
                        sheetRef.setAmount( null );
                    }
                    signa[ sigCount ].addLCPSheetRef( sheetRef );
                    // Later entries are compared with the merge number of this new signature.
                    mergeNum = sheetRef.getMergeNum();
                }
            }
        }
        return idx;
    }

    /**
     * SigGroupを作る
     *@param pageScheme ページ配列方式
     *@param creep クリープ
     *@param init クリープ１
     *@param total クリープ２
     */
    static void makeGroup( String pageScheme , boolean creep , String init , String total ){
        //SigGroupにアドする
        for( int k = 0 ; ( k < signa.length ) && ( signa[ k ] != null ) ; k++ ){
            // Copies filled slots until the first null.
            group.addLCPSignature( signa[ k ] );
        }
        group.setPageDistributionScheme( pageScheme );
        if( pageScheme.equalsIgnoreCase( "Perfect" ) ){
            group.setHasCover( new Boolean( true ) );
        }else{
            group.setHasCover( new Boolean( false ) );
        }
        //クリープを作る
        if( creep ){
            JdfCreep cr = (JdfCreep)JdfCreep.create();
            cr.setInitialCreep( new Double( init ) );
            cr.setTotalCreep( new Double( total ) );
            group.addCreep( cr );
        }
    }

    /**
     * SigGroupが無く、リストの最後のデータからJdfLCPSignatureを作る
     */
    static void makeLastNoGroup(){
        // Used for the final ungrouped entry. Unlike makeMiddleNoGroup, a merged entry with a
        // count of 1 puts its count on the signature, because no later entry shares it.
        JdfLCPSignature sig = (JdfLCPSignature)JdfLCPSignature.create();
        //結合して２枚以上の時
        if( ( sheetRef.isMerge() && sheetRef.getSigNum().intValue() > 1 ) || sheetRef.isSingleMerge() ){
            sheetRef.setAmount( sheetRef.getSigNum() );
            //JDF的には手動を許す
            sig.setAutomated( new Boolean( sheetRef.isAutomate() ) );
        }else{
            //結合して１枚のとき、結合データじゃない時
            sig.setAmount( sheetRef.getSigNum() );
            sheetRef.setAmount( null );
        }
        sig.addLCPSheetRef( sheetRef );
        //シグネチャを追加
        partList.add( sig );
    }

    /**
     * SigGroupが無く、結合ルールがまだ終わっていない時JdfLCPSignatureを作成します。
     * @param i リスト内のインデックス
     * @param mergeNum 結合番号
     * @return 処理した最後のインデックス
     */
    static int makeMiddleNoGroup( int i , int mergeNum ){
        // Starts one signature for a run of adjacent entries with the same merge number; the
        // caller guarantees that the next entry matches.
        JdfLCPSignature sig = (JdfLCPSignature)JdfLCPSignature.create();
        //該当データが結合データの時
        if( sheetRef.isMerge() || sheetRef.isSingleMerge() ){
            sheetRef.setAmount( sheetRef.getSigNum() );
            //JDF的には手動を許す
            sig.setAutomated( new Boolean( sheetRef.isAutomate() ) );
        }else{
            //結合データじゃない場合
            sig.setAmount( sheetRef.getSigNum() );
            sheetRef.setAmount( null );
        }
        sig.addLCPSheetRef( sheetRef );
        for( int j = i + 1 ; j < sheetRefList.size() ; j++ ){
            SheetRefInfo ref =(SheetRefInfo)sheetRefList.get( j );
            // The Automated flag is taken from the first entry (sheetRef), not from ref.
            if( ref.isMerge() || ref.isSingleMerge() ){
                ref.setAmount( ref.getSigNum() );
                //JDF的には手動を許す
                sig.setAutomated( new Boolean( sheetRef.isAutomate() ) );
            }else{
                if( mergeNum == ref.getMergeNum() ){
                    sig.setAmount( ref.getSigNum() );
                    ref.setAmount( null );
                }
            }
            // The run stops at the first different merge number. i counts each added entry, so the
            // returned value is the index of the last entry in the signature.
            if( mergeNum == ref.getMergeNum() ){
                //連続しているデータはRefにアド
                sig.addLCPSheetRef( ref );
                i++;
            }else{
                break;
            }
        }
        //シグネチャを追加
        partList.add( sig );
        return i;
    }

    /**
     * SigGroupなく結合データの時も含めJdfLCPSignatureを作成します。
     */
    static void makeMergeNoGroup(){
        JdfLCPSignature sig = (JdfLCPSignature)JdfLCPSignature.create();
        // Same count rule as makeLastNoGroup, for an entry whose neighbour has a different merge
        // number.
        if( ( sheetRef.isMerge() && sheetRef.getSigNum().intValue() > 1 ) || sheetRef.isSingleMerge() ){
            sheetRef.setAmount( sheetRef.getSigNum() );
            //JDF的には手動を許す
            sig.setAutomated( new Boolean( sheetRef.isAutomate() ) );
        }else{
            sig.setAmount( sheetRef.getSigNum() );
            sheetRef.setAmount( null );
        }
        sig.addLCPSheetRef( sheetRef );
        partList.add( sig );
    }

    /**
     * SigGroupが無い場合のJdfLCPSheetRefからリストに格納します。
     * @param s 出力データの配列
     * @param mergeNum 結合の番号
     * @param sigNum 枚数
     * @param automate 手動か自動か
     */
    static void readNoGroup( int s , int mergeNum , Integer sigNum , Boolean automate ){
        // sigNum is the signature's Amount. The branches below apply the reverse of the write-side
        // rule and never leave the count null.
        sheetRefs[ s ].setMergeNum( mergeNum );
        sheetRefs[ s ].setSigNum( sigNum );
        //Amount値（セットするname値）がある場合はAmount値を最優先
        if( ( null != sheetRefs[ s ].getAmount() ) && ( sigNum == null ) ){
            sheetRefs[ s ].setSigNum( sheetRefs[ s ].getAmount() );
            sheetRefs[ s ].setMerge( true );
            sheetRefs[ s ].setAutomate( automate );
            if( sheetRefs.length == 1 ){
                sheetRefs[ s ].setSingleMerge( true );
            }
        }else if( sigNum != null ){
            sheetRefs[ s ].setSigNum( sigNum );
        }else{
            // With no Amount anywhere the count defaults to 1, and two or more refs in the
            // signature are flagged as a merge. Example: 2 refs with no Amount give sigNum 1 and
            // merge true for each ref.
            sheetRefs[ s ].setSigNum( new Integer( 1 ) );
            if( sheetRefs.length > 1 ){
                sheetRefs[ s ].setMerge( true );
                sheetRefs[ s ].setAutomate( automate );
            }
        }
        sheetRefList.add( sheetRefs[ s ] );
    }

    /**
     * SigGroupがある場合のJdfLCPSheetRefからリストに格納します。
     * @param j
     * @param mergeNum
     * @param gCount
     * @param scheme
     * @param creep
     * @param init
     * @param total
     * @return
     */
    static int readGroup( int j , int mergeNum , int gCount , String scheme , boolean creep , Double init , Double total ){
        //出力指示データの枚数
        Integer sigAmount = signa[ j ].getAmount();
        //自動化指定は１枚のときだけ
        Boolean automate = signa[ j ].getAutomated();
        //signa[j] の中の sheetref を取り出す
        sheetRefs = cast( (JdfLCPSheetRef[])signa[ j ].getLCPSheetRef() );
        for( int s = 0 ; s < sheetRefs.length ; s++ ){
            // Same count rules as readNoGroup, plus the group-level data copied onto each ref.
            sheetRefs[ s ].setMergeNum( mergeNum );
            sheetRefs[ s ].setSigNum( sigAmount );
            //Amount値（セットするname値）がある場合はAmount値を最優先
            if( ( null != sheetRefs[ s ].getAmount() ) && ( sigAmount == null ) ){
                sheetRefs[ s ].setSigNum( sheetRefs[ s ].getAmount() );
                sheetRefs[ s ].setMerge( true );
                sheetRefs[ s ].setAutomate( automate );
                if( sheetRefs.length == 1 ){
                    sheetRefs[ s ].setSingleMerge( true );
                }
            }else if( sigAmount != null ){
                sheetRefs[ s ].setSigNum( sigAmount );
            }else{
                sheetRefs[ s ].setSigNum( new Integer( 1 ) );
                if( sheetRefs.length > 1 ){
                    sheetRefs[ s ].setMerge( true );
                    sheetRefs[ s ].setAutomate( automate );
                }
            }
            //SigGroup単位のデータをリストに格納
            sheetRefs[ s ].setGroupNum( gCount );
            sheetRefs[ s ].setPageScheme( scheme );
            sheetRefs[ s ].setCreep( creep );
            // Stored as text, e.g. Double 2.5 becomes "2.5"; makelast and makeGroup parse it back.
            sheetRefs[ s ].setInitial( String.valueOf( init ) );
            sheetRefs[ s ].setTotal( String.valueOf( total ) );
            sheetRefList.add( sheetRefs[ s ] );
        }
        //ひとつの結合ルールがおわったので結合カウンタをアップ
        mergeNum++;
        return mergeNum;
    }

    /**
     * 結合ルールをJdfLCPSheetRef[]からSheetRefInfo[]に変換します。
     * @param org コンバート対象の配列
     * @return 変換された配列
     */
    static SheetRefInfo[] cast( JdfLCPSheetRef[] org ){
        SheetRefInfo[] dest = new SheetRefInfo[ org.length ];
        for( int i = 0 ; i < org.length ; i++ ){
            // Wraps each ref's underlying JDF element in a new SheetRefInfo, keeping order and
            // length.
            SheetRefInfo refInfo = new SheetRefInfo( org[i].getJdfElement() );
            dest[i] = refInfo;
        }
        return dest;
    }
    /**
     * SigGroupがあるかない結合かを判別
     * @param list 現在の結合ルールの段階のリスト
     * @param count 判別するリストのインデックス
     * @return SigGroupがある場合はtrue  ない場合はfalse
     */
    static boolean isGroupOK( List list , int count ){
        // Returns true when the next or previous entry has the same group number; failing that,
        // the entry's sheet count decides. A missing neighbour at either end is caught and the
        // other side is checked.
        SheetRefInfo infoA = (SheetRefInfo)list.get( count );
        try{
            SheetRefInfo infoB = (SheetRefInfo)list.get( count + 1 );
            if( infoA.getGroupNum() == infoB.getGroupNum() ){
                return true;
            }else{
                try{
                    SheetRefInfo infoC = (SheetRefInfo)list.get( count - 1 );
                    if( infoA.getGroupNum() == infoC.getGroupNum() ){
                        return true;
                    }else{
                        return isGroupOK2( infoA );
                    }
                }catch( IndexOutOfBoundsException e ){
                    return isGroupOK2( infoA );
                }
            }
        }catch( Exception e ){
            // Reached when there is no next entry, i.e. count is the last index.
            try{
                SheetRefInfo infoC = (SheetRefInfo)list.get( count - 1 );
                if( infoA.getGroupNum() == infoC.getGroupNum() ){
                    return true;
                }else{
                    return isGroupOK2( infoA );
                }
            }catch( IndexOutOfBoundsException e2 ){
                return isGroupOK2( infoA );
            }
        }
    }

    /**
     * isGroupOKのサブメソッド
     */
    static boolean isGroupOK2( SheetRefInfo info ){
        // A group entry with more than one sheet keeps its group even without neighbours. The
        // sheet count must not be null.
        if( info.getSigNum().intValue() > 1 ){
            return true;
        }
        return false;
    }
}
