/*
 * Represents a processed document resource that references other resources by ID, each ID carrying
 * part properties such as sheet name and side, together with an array of order numbers. Its
 * priority comes from getPriorityIDByMode, which first decides from the parts whether the document
 * is a sheet/side unit or a page unit and then reads the job's processing order mode through the
 * ProcessAccessor. The references are turned into resources through a ResourcePoolConnecter,
 * either as a plain list or wrapped in one ProductionResource. Pool updates copy status and order
 * numbers from another instance.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ProcessedDocument.java
 * 機能概要：
 * 参照先リソースIDの一覧と優先順位情報を持つ処理済みドキュメントリソース
 */
public class ProcessedDocument extends Resource{
    public static final String CLASS_NAME = "ProcessedDocument";

    public static final String TYPE = "scr:ProcessedDocument";

    private static final String PART_KEY_SHEETNAME = "SheetName";
    private static final String PART_KEY_SIDE = "Side";

    private static final String PART_ID_FRONT = "Front";

    //connectionInfoを使用しないので、空の配列とする
    public static final ConnectTemplate[] CONNECT_TEMPLATE = new ConnectTemplate[0];

    /**
     * Order numbers; the page-order paths read the first or last element and hasOrder scans them
     * all, so they need the array set and non-empty.
     */
    private int[] mOrderNo;
    /**
     * SimpleResourceID entries in the order addRefResourceID added them, duplicates included.
     */
    private List mRefResIDList = new ArrayList();
    private String mOrgID;

    /**
     * コンストラクタ
     */
    public ProcessedDocument(){
        super(TYPE);
    }


	/**
	 * このインスタンスの持つ優先順位情報を設定する
	 * @param orderNo                   優先順位配列
	 */
	public void setOrderNo(int[] orderNo) {
		this.mOrderNo = orderNo;
	}


	/**
	 * このインスタンスの持つ優先順位情報を取得する
	 * @return                     優先順位配列
	 */
	protected int[] getOrderNo() {
		return this.mOrderNo;
	}


    /**
     * 下流に存在する関連ドキュメントリソース一覧を取得する。
     * このクラスでは常に null を返す。
     *
     * @param prevPatternID               直前パターンID
     * @param currentPatternID            処理中パターンID
     * @return                     null
     */
    protected List getDocumentRelationalResourceList(ConnectInfo prevPatternID, ConnectInfo currentPatternID,List list) {
    	return null;
    }


	/**
	 * 下流に存在する関連ドキュメントリソース一覧を取得する。
	 * このインスタンスが保持する参照先リソースIDをリソースに変換して返す。
	 *
	 * @param rpConnecter                 ResourcePoolへの接続クライアント
	 * @param prevPatternID               直前パターンID
	 * @param currentPatternID            処理中パターンID
	 * @return                     ドキュメントリソースリスト
	 */
	protected List getDocumentRelationalResourceList(ResourcePoolConnecter rpConnecter,
	        ConnectInfo prevPatternID, ConnectInfo currentPatternID,List resourceList) {

		List resList = new ArrayList();

		for (int i = 0; i < this.mRefResIDList.size(); i++){

			// Each stored ID is resolved through the connecter one by one, keeping insertion
			// order.
			resList.add(rpConnecter.toResource((SimpleResourceID)this.mRefResIDList.get(i)));
		}

		return resList;
	}


    /**
     * ResourcePoolがリソース値を更新する時呼ぶメソッド
     *
     * @param res                      更新されるリソース
     */
    protected void update(Resource res) {
    	try{
    		// Status is updated before the cast, so a resource of another class still passes on
    		// its status; the cast failure is then printed and the order numbers stay as they
    		// were.
    		updateResourceStatus(res.getResourceStatus());
    		ProcessedDocument processedDocument = (ProcessedDocument)res;
    		// Takes the other instance's array reference as is; setOrderNo makes no copy.
    		setOrderNo(processedDocument.mOrderNo);
    	}catch(ClassCastException e){
    		e.printStackTrace();
    	}
    }


    /**
     * 参照先ResourceIDを加える。
     * 引数のプロパティの各エントリはパート情報として設定される
     * (例: key = SheetName, key = Side (Front | Back))。
     *
     * @param id                       参照先リソースID
     * @param properties               パート情報
     */
    public void addRefResourceID(String id, Map properties) {
        SimpleResourceID rid = new SimpleResourceID(id);
        Iterator iterator  = properties.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Keys and values are stored in their toString form, so a map with non-string values
            // still works; an empty map adds an ID with no part entries.
            rid.addPart(entry.getKey().toString(), entry.getValue().toString());
        }
        this.mRefResIDList.add(rid);
    }

    /**
     * オーダーの存在をチェックする
     *
     * @param orderNo                  総合優先順位
     * @return                         総合優先順位に存在する場合true
     */
    protected boolean hasOrder(int orderNo) {
        // setOrderNo must have been called first, as a null array fails here.
        for(int i = 0; i < mOrderNo.length; i++){
            if(mOrderNo[i] == orderNo){
                return true;
            }
        }
        return false;
    }

    public String getOrgID() {
        return mOrgID;
    }

    public void setOrgID(String id) {
		this.mOrgID = id;
	}

    /**
     * 優先順位を取得する
     *
     * @return　優先順位
     */
    public int getPriorityID() {
    	// Always throws, so callers must ask for the priority through getPriorityIDByMode with a
    	// ProcessAccessor.
    	throw new IllegalArgumentException("getPriorityID() -> Surface#getPriorityIDByMode(ProcessAccessor)");
    }

    /**
     * 部・面単位用優先順位取得
     *
     * @return                         優先順位
     */
    private String getSheetSidePriority(SimpleResourceID res ){
        String sheetName = null;
		String resId = null;
		String side = null;

    	try{
    		resId = res.getID();
			sheetName = res.getPart().getProperty(this.PART_KEY_SHEETNAME);
			side = res.getPart().getProperty(this.PART_KEY_SIDE);

			// Both parts must be present and non-empty. The priority is sheet number times ten
			// plus 0 for Front or 1 for any other side: SheetName Sheet12 with Side Back gives 12
			// * 10 + 1 = 121, and sheet 3 Front gives 30. Any exception is swallowed and yields
			// null, the same as an incomplete pair.
			if ((sheetName != null) && (side != null) && !(sheetName.equals("")) && !(side.equals(""))){
				String num = sheetName;
				int priority = side.equals(this.PART_ID_FRONT) ? 0 : 1;

				priority += getSheetNo(num) * 10;

				return String.valueOf(priority);
			}
    	}catch(Exception e){
    	}

		return null;
    }

    /**
     * 部ナンバー取得用
     *
     * @return                         優先順位
     */
    private int getSheetNo(String sp) {
        // Non-digit characters are dropped first, so Sheet-0012 becomes 12; digits too long for an
        // int fall back to the string's hash code instead of failing.
        String str = toDigitOnly(sp);
        int ret = -1;

        try {
            ret = Integer.valueOf(str);
        } catch(NumberFormatException e) {
            // intで表現できない場合はハッシュを順序番号とみなす
            ret = str.hashCode();
        }

        return ret;
    }

    /**
     * 引数の文字列から数字のみを取り出す
     *
     * @return 数字のみの文字列
     */
    private static String toDigitOnly(String text) {
        StringBuffer sb = new StringBuffer();
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (Character.isDigit(c[i])) sb.append(c[i]);
        }

        return sb.toString();
    }

    /**
     * 部単位かどうかの判定を行う
     *
     * @return 部単位ならばtrue
     */
    public boolean isSurfaceUnit(){
		SimpleResourceID res = null;
        String sheetName;

		if(this.mRefResIDList!=null){
			for (int i=0 ; i<this.mRefResIDList.size() ; i++){
				res = (SimpleResourceID)this.mRefResIDList.get(i);
				// A single reference with any SheetName value, even an empty one, makes the whole
				// document a sheet/side unit.
				sheetName = res.getPart().getProperty(this.PART_KEY_SHEETNAME);
				if(null!=sheetName){
				    return true;
				}
			}
		}

        return false;
    }

    /**
     * 優先順位を取得する
     *
     * @return　優先順位
     */
    public int getPriorityIDByMode(ProcessAccessor procAcce) {
        int ret = Integer.MAX_VALUE;

        // Any exception from either path, such as an empty order array, collapses to
        // Integer.MAX_VALUE, the same value used when no priority can be found.
        try{
	        if(isSurfaceUnit()){
	        	//部・面単位
        		ret = getPriorityIDByModeForSurfacePart(procAcce);
	        }else{
	        	//頁ドキュメント
        		ret = getPriorityIDByModeForPagePart(procAcce);
	        }
	        return ret;
        }catch(Exception e){
	        return Integer.MAX_VALUE;
	    }
    }

    /**
     * 部・面単位モードでの優先順位を返す
     *
     * @return 優先順位
     */
    private int getPriorityIDByModeForSurfacePart(ProcessAccessor procAcce){
        String tmpStr;
    	//部・面複合ドキュメント(部・面単位)
		ProcessingOrderMode procOrder =  procAcce.getProcJobAccessor().getProcessingOrderMode();

		// In surface or page-and-surface mode each reference's sheet/side value is raised by 10000
		// and the smallest wins; references without both parts count as Integer.MAX_VALUE. For
		// example, references sheet 3 Front and sheet 2 Back give 10030 and 10021, so the result
		// is 10021.
		if(procOrder.isTrue(ProcessingOrderMode.SurfaceOrder ) || procOrder.isTrue(ProcessingOrderMode.PageAndSurface)){

			int intSize = mRefResIDList.size() ;
			int ret = Integer.MAX_VALUE;
			int priorityID = Integer.MAX_VALUE;

			//部・面から優先順位を作る
			for(int i=0; i<intSize; i++){
				priorityID = Integer.MAX_VALUE;
				tmpStr = getSheetSidePriority((SimpleResourceID)mRefResIDList.get(i));
				if( null!=tmpStr){
					int offset = 10000;

					priorityID = Integer.valueOf(tmpStr).intValue() + offset;
				}

				//最小の優先順位を採用する
				if(ret > priorityID){
					ret = priorityID;
				}
			}
			return ret;
		}else if(procOrder.isTrue(ProcessingOrderMode.PageOrder)){
			// 頁優先の場合は最後のオーダーを優先順位とする
			int[] orderNo = getOrderNo();
			// Page order uses the last order number, and a negative value is turned into
			// Integer.MAX_VALUE.
			int priorityID = orderNo[orderNo.length-1];

			if(priorityID < 0){
				priorityID = Integer.MAX_VALUE;
			}

			return priorityID;
		}

		return Integer.MAX_VALUE;

    }


    /**
     * 頁モードでの優先順位を返す
     *
     * @return 優先順位
     */
    private int getPriorityIDByModeForPagePart(ProcessAccessor procAcce){
        ProcessingOrderMode procOrder =  procAcce.getProcJobAccessor().getProcessingOrderMode();
        // A page-unit document in surface order asks the job's layout reader; without one it falls
        // through to Integer.MAX_VALUE.
        if(procOrder.isTrue(ProcessingOrderMode.SurfaceOrder)){
            //部・面優先の場合はレイアウトから優先順位を取得する
            LayoutReader lytReader = procAcce.getProcJobAccessor().getLayoutReader();
            if(lytReader!=null){
                return lytReader.getPriorityIDByMode(getOrderNo(), procAcce);
            }
        }else
        if(procOrder.isTrue(ProcessingOrderMode.PageAndSurface)){
            // Page-and-surface and page order both use the first order number here, while the
            // sheet/side path uses the last one in page order.
            return getOrderNo()[0];
        }else
        if(procOrder.isTrue(ProcessingOrderMode.PageOrder)){
            return getOrderNo()[0];
        }

        return Integer.MAX_VALUE;

    }

	/**
	 * レイアウトに対してオーダーが確定しているかを返す
	 * @return                     確定しているならtrue
	 */
    public boolean fixedLayout(LayoutReader layoutReader, ProcessAccessor procAcce) throws UnfixedException{
		boolean bool = true;

		//部・面優先の頁単位ドキュメント以外、またはレイアウトが無い場合は確認不要
		if(!procAcce.getProcJobAccessor().getProcessingOrderMode().isTrue(ProcessingOrderMode.SurfaceOrder) || isSurfaceUnit()
				|| layoutReader == null){
			return bool;
		}

		return layoutReader.fixedOrder(getOrderNo());
	}


	/**
	 * 参照先リソースから ProductionResource を作成する
	 *
	 * @return              ProductionResource の配列
	 */

	public ProductionResource[] selectProductionResource(
			ProductionResource[] pResource,
			ResourcePoolConnecter resourcePoolConnecter
			) throws UnAvailableException {


		ArrayList resRet = new ArrayList();
    	ProductionResource resProduct = null;

        if(null != this.mRefResIDList){
        	// At most one ProductionResource is built. Its null ConnectInfo makes isDocument true
        	// and getResourceAll empty, and each resolved resource is stored with an empty link
        	// array; with no references the result is an empty array.
        	SimpleResourceID[] resList = (SimpleResourceID[])this.mRefResIDList.toArray(new SimpleResourceID[0]);
        	if(null != resList && resList.length > 0){
        		SimpleResourceID id = resList[0];
    	    	resProduct = new ProductionResource(null);
    	    	Resource[] resource = (Resource[])resourcePoolConnecter.toResourceList(resList).toArray(new Resource[0]);
				for(int i = 0; i < resource.length; i++) {
					resProduct.putResource(resource[i],new ProductionResource[0]);
				}

    	    	resRet.add(resProduct);
        	}
        }

        return (ProductionResource[])resRet.toArray(new ProductionResource[0]);
	}

}
