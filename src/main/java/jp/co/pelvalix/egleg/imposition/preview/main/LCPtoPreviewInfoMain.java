/*
 * Turns imposition layout data into PreviewInfoMgr objects keyed by layout index. Both public
 * create methods build a JdfLCPLayoutReaderFactory, either from an LCPLayout with its sheets or
 * from a JDF file path. They parse it into an ImpositionInfoReader and pass it to
 * createPreviewInfo. That method builds the imposition manager for the requested keys, asks it for
 * one layout reader per key, and fills a PreviewInfoMgrS from each. Failures are printed and
 * reported as null rather than thrown.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReaderFactory;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.jdfio.JdfLCPLayoutReaderFactory;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ImpositionCreator;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.ImpositionMgrBase;
import jp.co.pelvalix.egleg.imposition.preview.PreviewInfoMgr;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;

/**
 * LCPkit(イメポジ)のLCPinfo及びLCPsheetの集合情報から
 * PreviewInfoMgrを生成するブローカークラスです。<br/>
 * 
 *
 */
public class LCPtoPreviewInfoMain {

  /**
   * 指定した版番号の情報のPreviewInfoMgrオブジェクトを作成します。<br/>
   * LCPinfo及びLCPsheetの集合からJDFもどきを生成し、生成されたJDF.Node
   * からLCP情報を読み込みPreviewInfoMgrオブジェクトを作成します。<br/>
   * 基本的にはこのメソッドを使ってください。<br/>
   * 
   * 指定した版が存在しない場合は null を返します。
   * 引数の形式が正当でない場合は null を返します。
   * 
   * @param lcpinfo イメポジから渡されたLCPinfo
   * @param lcpsheetArray LCPinfoに対応するLCPsheetの配列
   * @param index リストの取り出し位置 1オリジン
   * @return リストの取り出し位置の情報のPreviewInfo
   */
  public PreviewInfoMgr create(
		  LCPLayout lcpinfo, LCPSheet[] lcpsheetArray, int index) {
 
	PreviewInfoMgr result = null;
	try {

	    // A null layout, or a null or empty sheet array, returns null before any parsing.
	    if (lcpsheetArray == null || lcpsheetArray.length <= 0 || lcpinfo == null) {
	      return result;
	    }
		//JDF.Nodeの生成・________________________________
	    JdfLCPLayoutReaderFactory jdfreader = null;
	    LCPSheet currentsheet; 
	    List lcpsheetList = null;
	    
	    // The index is boxed so that it serves both as the single requested key and as the lookup
	    // key into the returned map.
	    Integer key = new Integer(index);

	    List keys = new ArrayList();

	    //index分布の生成
	    keys.add(key);

    
	    if (lcpinfo != null) {
	    	
	    	//sheetlistへ変換
	    	lcpsheetList = new ArrayList();
	    	// The sheets are copied into a List in array order, the form the reader factory takes.
	    	for(int i = 0; i < lcpsheetArray.length; i++) {
	    		currentsheet = lcpsheetArray[i];
	    		lcpsheetList.add(currentsheet);
	    	}
	    	jdfreader = new JdfLCPLayoutReaderFactory(lcpinfo, lcpsheetList); 
	      
	    }

	    //JdfもどきからLCPへのもどき・________________________________
	    Map map = createPreviewInfo(
	    	jdfreader.parseJdfTicket(), keys);

	    //指定した要素を返却____________________________
	    if (map == null || !map.containsKey(key)) {
	      // A null map means parsing or building failed inside createPreviewInfo; a missing key
	      // means there is no layout for that index.
	      return result;
	    }
	    result = (PreviewInfoMgr)map.get(key);
	    
	} catch (LcpParseException ex) {
		// Parse errors are printed and the method falls through to return null.
		ex.printStackTrace();
	}

    return result;
  }
  
  /**
   * ファイルパスとキーセットを指定してPreviewInfoMgrのMapを取得します。<br/>
   * JDFファイルを読み込みPreviewInfoMgrオブジェクトを作成します。
   * JDFファイルが存在しない場合は null を返します。
   * 引数の形式が正当でない場合は null を返します。
   * @param jdfPath JDFファイルパス
   * @param keys マップのキー
   * @return マップのキーに対応したPreviewInfoMgr
   */
  public Map create(String jdfPath,  List keys) {
	    
	    //JdfもどきからLCPへのもどき・________________________________
	    ImpositionInfoReaderFactory reader = 
	    	new JdfLCPLayoutReaderFactory(jdfPath);
	    
	    try {
		    // A parse failure yields null here; failures while building the previews also yield
		    // null, from createPreviewInfo.
		    return createPreviewInfo(reader.parseJdfTicket(), keys);
	    } catch (LcpParseException e) {
			e.printStackTrace();
	    }
	    return null;
  }

  /**
   * 
   * ImpositionMgrを生成し<br/>
   * PreviewInfoMgrにオブジェクトを流し込みます。<br/>
   * 
   * PreviewInfoMgrは引数のキーに割り当てられて<br/>
   * Mapに格納されます。<br/>
   * 
   * @param jdfTicket　jdfTicket
   * @param keys 登録するキーのリスト
   * @return キーとPreviewInfoMgrのMap
   */
  private Map createPreviewInfo(ImpositionInfoReader jdfTicket, List keys) {
      Map result = new HashMap();
      LayoutAccessorForRead layoutReadAccessor = null;
      ImpositionMgrBase layoutcreate = null;
    	  // jdfticketを取り込む
    	try {
		    if (jdfTicket != null) {
		      // The manager is created for exactly the requested keys, then filled from the ticket
		      // and recalculated; the layout readers are fetched only after these two steps.
		      layoutcreate = (new ImpositionCreator()).createImpositionMgr(jdfTicket, keys);
		      layoutcreate.readFromImpositionInfoReader();
		      layoutcreate.updateAll(null);
		    }
		    // With a null ticket the manager stays null, the first getLayoutReader call throws,
		    // and the general catch returns null.
		    layoutReadAccessor = layoutcreate;
	    
	    	LayoutReaderFromLCP lcpreader;
	    	PreviewInfoMgrS previewInfo;
		    // キーごとにレイアウトリーダーからプレビュー情報を生成する
		    for (int i = 0; i < keys.size(); i++) {
		      // Each key must be an Integer, and the reader it yields is cast to
		      // LayoutReaderFromLCP.
		      lcpreader = (LayoutReaderFromLCP)layoutReadAccessor.getLayoutReader(
		          (Integer)keys.get(i));
		      //lcpreaderを取り込む
		      previewInfo = new PreviewInfoMgrS();
		      previewInfo.read(lcpreader);
		      result.put(keys.get(i),previewInfo);
		    }
		    
	    } catch (LayoutCreatorException e) {
	    	e.printStackTrace();
	    	// Any failure discards the whole map, so callers never see a partial result.
	    	return null;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return null;
	    }
	    
	    return result;
  }
}
