/*
 * Models the root JDF element and drives the conversion of a whole job. setAttribute and
 * setChildNode fill its attributes and its AuditPool, ResourcePool and ResourceLinkPool children.
 * getRunList joins the two resource pools by following a link's reference into the ResourcePool.
 * toImpJDF or toJDFTemplate checks that the job is an imposition job with both pools, asks each
 * pool to convert, and sets a flag. makeTextDocument then writes either the element as read or the
 * ImpJDF form, which has a fixed ID, a job name and set namespaces. Each pool's part of the output
 * always comes from that pool's own makeTextDocument.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.Path;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * JDF 要素を読み書きするクラス.<br>
 * 
 */
public class JDF extends XMLEntity {
	// ---------- 定義情報　----------
	/** 検索対象の要素名. */
	public static final String NODE_JDF = "JDF";
	/** 属性の属性名. */
	public static final String ATT_ID = "ID";
	/** 属性の属性名. */
	public static final String ATT_STATUS = "Status";
	/** 属性の属性名. */
	public static final String ATT_TYPE = "Type";
	/** 属性の属性名. */
	public static final String ATT_VERSION = "Version";
	/** 属性の属性名. */
	public static final String ATT_XMLNS = "xmlns";
	/** 属性の属性名. */
	public static final String ATT_XMLNSSCR = "xmlns:scr";
	/** 属性の属性名. */
	public static final String ATT_XMLNSSSI = "xmlns:SSi";
	/** 属性の属性名. */
	public static final String ATT_JOBNAME = "scr:JobName";
	/** 属性の属性名. */
	public static final String ATT_SCR_TYPE = "scr:Type";
	/** 検索対象の要素名. */
	public static final String NODE_AUDITPOOL = "AuditPool";
	/** 検索対象の要素名. */
	public static final String NODE_RESOURCEPOOL = "ResourcePool";
	/** 検索対象の要素名. */
	public static final String NODE_RESOURCELINKPOOL = "ResourceLinkPool";

	// ---------- JDF要素　---------
	/** ID属性. */
	private String mID = "";
	/** Status属性. */
	private String mStatus = "";
	/** Type属性. */
	private String mType = "";
	/** Version属性. */
	private double mVersion = 1.0;
	/** xmlns属性. */
	private String mXmlns = "";
	/** xmlns:scr属性. */
	private String mXmlnsScr = "";
	/** xmlns:SSi属性. */
	private String mXmlnsSSI = null;
	/** scr:JobName属性. */
	private String mJobName = null;
	/** ResourcePool要素. */
	private ResourcePool mResourcePool = null;
	/** ResourceLinkPool要素. */
	private ResourceLinkPool mResourceLinkPool = null;
	/** AuditPool要素. */
	private AuditPool mAuditPool = null;
	
	/** ImpJDFに変換する場合 (出力操作時). */
	private boolean mToImpJDF = false;
	/** ImpJDFに変換するためのTemplateを作成する場合. */
	private boolean mToImpJDFTemplate = false;
	

	/** ノードID（ツリーのID配列の添え字）. */
	private int mTreeNodeID = 0;
	/**
	 * JDF 要素の読み書きクラスを構築する.<br>
	 */
	public JDF() {
		super( NODE_JDF, "" );
	}

	/**
	 * JDF 要素を保持するインスタンス変数の解放を行う.<br>
	 */
	public void clear() {

		// Nulls the string attributes so makeTextDocument leaves them out. mVersion, mXmlnsSSI,
		// mAuditPool and the output flags are not changed, and both resource pools are cleared
		// before they are dropped.
		mID = null;
		mStatus = null;
		mType = null;
		mXmlns = null;
		mXmlnsScr = null;
		mJobName = null;
		if ( mResourcePool != null ) {
			mResourcePool.clear();
			mResourcePool = null;
		}
		if ( mResourceLinkPool != null) {
			mResourceLinkPool.clear();
			mResourceLinkPool = null;
		}
	}
	
	//
	// 属性値の取得
	//
	/**
	 * ID属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttID() {
		return mID;
	}
	/**
	 * Status属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttStatus() {
		return mStatus;
	}
	/**
	 * Type属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttType() {
		return mType;
	}
	/**
	 * Version属性の値を取得する.<br>
	 * @return　属性値
	 */
	public double getAttVersion() {
		return mVersion;
	}
	/**
	 * xmlns属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttxmlns() {
		return mXmlns;
	}
	/**
	 * xmlns:scr属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttxmlnsScr() {
		return mXmlnsScr;
	}
	/**
	 * scr:JobName属性の値を取得する.<br>
	 * @return　属性値
	 */
	public String getAttJobName() {
		return mJobName;
	}

	/**
	 * AuditPool要素(子ノード)の値を取得する.<br>
	 * @return　AuditPool要素
	 */
	public AuditPool getNodeAuditPool() {
		return mAuditPool;
	}

	/**
	 * ResourcePool要素(子ノード)の値を取得する.<br>
	 * @return　ResourcePool要素
	 */
	public ResourcePool getNodeResourcePool() {
		return mResourcePool;
	}
	
	/**
	 * ResourceLinkPool要素(子ノード)の値を取得する.<br>
	 * @return　ResourceLinkPool要素
	 */
	public ResourceLinkPool getNodeResourceLinkPool() {
		return mResourceLinkPool;
	}
	
	/**
	 * 全てのマークファイルの名前を取得する.<br>
	 * @return 全てのマークファイルの名前
	 */
	public String [] getAllMarkFiles(){
		// Needs a ResourcePool to have been read or set; that pool does the work.
		return mResourcePool.getAllMarkFiles();
	}

	/**
	 * ツリーのノードIDを取得する.<br>
	 * @return　ノードID .<br>
	 */
	public int getTreeNodeID() {
		return mTreeNodeID;
	}

	/**
	 * 指定したRunListを取得する<br>
	 * @param kind ドキュメントまたは、マークファイル
	 */
	public RunList getRunList(int kind){
		// Only DOCUMENT_RUNLIST and MARK_RUNLIST choose a link; any other kind, or a missing link,
		// returns null. Both pools must be present. The link's reference attribute is the key used
		// to find the RunList in the ResourcePool.
		RunListLink runListLink = null;
		if ( kind == JDFConst.DOCUMENT_RUNLIST ){
			runListLink = mResourceLinkPool.getRunListLink(JDFConst.DOCUMENT_RUNLIST);
		}else if ( kind == JDFConst.MARK_RUNLIST ){
			runListLink = mResourceLinkPool.getRunListLink(JDFConst.MARK_RUNLIST);
		}
		if ( runListLink == null ) return null;
		String key = runListLink.getAttrRef();
		return mResourcePool.getRunList(key);
	}
	
	//
	// 属性値の設定
	//
	/**
	 * ID属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttID(String value) {
		mID = value;
	}
	/**
	 * Status属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttStatus(String value) {
		mStatus = value;
	}
	/**
	 * Type属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttType(String value) {
		mType = value;
	}
	/**
	 * Version属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttVersion(double value) {
		mVersion = value;
	}
	/**
	 * Version属性の値を設定する.<br>
	 * @param value 属性値. (文字列)
	 */
	public void setAttVersion(String value) {
		// A null or empty value keeps the current version, which is 1.0 by default. Other text is
		// parsed by Double, so "1.3" gives 1.3 and non-numeric text throws NumberFormatException.
		if (value == null || value.length() == 0)
			return;
		mVersion = (new Double(value)).doubleValue();
		return;
	}
	/**
	 * xmlns属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttxmlns(String value) {
		mXmlns = value;
	}
	/**
	 * xmlns:scr属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttxmlnsScr(String value) {
		mXmlnsScr = value;
	}
	/**
	 * xmlns:SSi属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttxmlnsSSI(String value) {
		mXmlnsSSI = value;
	}
	/**
	 * scr:JobName属性の値を設定する.<br>
	 * @param value 属性値.
	 */
	public void setAttJobName(String value) {
		mJobName = value;
	}

	/**
	 * AuditPool要素(子ノード)の値を設定する.<br>
	 * @param audit AuditPool要素
	 */
	public void setNodeAuditPool(AuditPool audit) {
	    mAuditPool = audit ;
	}

	/**
	 * ResourcePool要素(子ノード)の値を設定する.<br>
	 * @param　resPool ResourcePool要素
	 */
	public void setNodeResourcePool(ResourcePool resPool) {
		mResourcePool = resPool;
	}
	
	/**
	 * ResourceLinkPool要素(子ノード)の値を設定する.<br>
	 * @param　resLPool ResourceLinkPool要素
	 */
	public void setNodeResourceLinkPool(ResourceLinkPool resLPool) {
		mResourceLinkPool = resLPool;
	}

	/**
	 * ツリーの要素ID設定する.<br>
	 * @param startID 開始要素ID.
	 * @return　終了要素ID.<br>
	 */
	public int setTreeNodeID(int startID) {
		// Gives this element startID and numbers the ResourcePool's subtree after it, then returns
		// the next free ID. From 5, this element gets 5 and the pool starts at 6; with no pool the
		// result is 6. The AuditPool and the ResourceLinkPool get no IDs here.
		int nodeID = startID;
		mTreeNodeID = nodeID++;
		if (mResourcePool != null)
			nodeID = mResourcePool.setTreeNodeID(nodeID);
		return nodeID;
	}

	// ---------- 要素読み書きメソッド　---------
	/**
	 * 属性を読み込む.
	 */
	public void setAttribute(String attName, String value) {
		/** ID属性. */
		if (attName.equals( ATT_ID )) setAttID( value );
		/** Status属性. */
		else if (attName.equals(ATT_STATUS)) setAttStatus( value );
		/** Type属性. */
		else if (attName.equals(ATT_TYPE)) setAttType( value );
		/** Version属性. */
		else if (attName.equals(ATT_VERSION)) setAttVersion( value );
		/** xmlns属性. */
		else if (attName.equals(ATT_XMLNS)) setAttxmlns( value );
		/** xmlns:scr属性. */
		else if (attName.equals(ATT_XMLNSSCR)) setAttxmlnsScr( value );
		/** xmlns:SSi属性. */
		else if (attName.equals(ATT_XMLNSSSI)) setAttxmlnsSSI( value );
		/** scr:JobName属性. */
		else if (attName.equals(ATT_JOBNAME)) setAttJobName( value );
		/** scr:Type属性. */
		else if (attName.equals(ATT_SCR_TYPE)) setAttType( value );
	}

	/**
	 * 子ノードを読み込む.<br>
	 * @param child 要素
	 * @return 子ノードが存在する場合は true.<br>
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public boolean setChildNode(Element child) throws ToImpJDFException {
		// Only the three pool names are handled, and a repeated element replaces the earlier
		// object. Each resource pool gets a Path built from this element's path before init, and
		// this JDF as its parent after init; the AuditPool gets neither.
		String nodeName = child.getNodeName();

		/** AuditPool要素. */
		if (nodeName.equals( NODE_AUDITPOOL )) {
			mAuditPool = new AuditPool();
			mAuditPool.init(child);
			return true;

		/** ResourcePool要素. */
		} else if (nodeName.equals( NODE_RESOURCEPOOL )) {
			mResourcePool = new ResourcePool();
			mResourcePool.setPath( new Path(getPath()));
			mResourcePool.init(child);
			mResourcePool.setParent(this);
			return true;

		/** ResourceLinkPool要素. */
		} else if (nodeName.equals( NODE_RESOURCELINKPOOL )) {
			mResourceLinkPool = new ResourceLinkPool();
			mResourceLinkPool.setPath( new Path(getPath()));
			mResourceLinkPool.init(child);
			mResourceLinkPool.setParent(this);
			return true;
		}
		return false;
	}

	/**
	 * 要素を出力する.<br>
	 * @return 要素を表す文字列.
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public String makeTextDocument() throws ToImpJDFException {

		// Plain output writes each non-null attribute as stored, always writes Version (1.0 prints
		// as "1.0") and never writes scr:JobName. Children follow in the order AuditPool,
		// ResourcePool, ResourceLinkPool.
		if ( mToImpJDF || mToImpJDFTemplate ) { return makeImpJDFDocument(); }

		// <xxx ...>
		StringBuffer sb = new StringBuffer();
		sb.append( "<" + NODE_JDF );

		/** ID属性. */
		if ( mID != null ) sb.append( " " + ATT_ID + "=\"" + mID + "\"");
		/** Status属性. */
		if ( mStatus != null ) sb.append( " " + ATT_STATUS + "=\"" + mStatus + "\"");
		/** Type属性. */
		if ( mType != null ) sb.append( " " + ATT_TYPE + "=\"" + mType + "\"");
		/** Version属性. */
		sb.append( " " + ATT_VERSION + "=\"" + mVersion + "\"");
		/** xmlns属性. */
		if ( mXmlns != null ) sb.append( " " + ATT_XMLNS + "=\"" + mXmlns + "\"");
		/** xmlns:scr属性. */
		if ( mXmlnsScr != null ) sb.append( " " + ATT_XMLNSSCR + "=\"" + mXmlnsScr + "\"");
		/** xmlns:SSi属性. */
		if ( mXmlnsSSI != null ) sb.append( " " + ATT_XMLNSSSI + "=\"" + mXmlnsSSI + "\"");
		// <xxx ...>
		
		sb.append( ">\n" );
		
		// AuditPool要素
		if ( mAuditPool != null ) {
			sb.append( mAuditPool.makeTextDocument() );
		}

		// ResourcePool要素
		if ( mResourcePool != null ) {
			sb.append( mResourcePool.makeTextDocument() );
		}

		// ResourceLinkPool要素
		if ( mResourceLinkPool != null ) {
			sb.append( mResourceLinkPool.makeTextDocument() );
		}

		// </xxx>
		sb.append( "</" + NODE_JDF + ">\n" );

		return sb.toString();
	}
	
	/**
	 * ImpJDF でのファイル構造を構築し、ImpJDF文字列に変換して返す.<br>
	 * @return 要素を表す文字列.
	 * @throws ToImpJDFException ImpMakerがサポートしていない場合.
	 */
	public String makeImpJDFDocument() throws ToImpJDFException {
		// <xxx ...>
		StringBuffer sb = new StringBuffer();
		sb.append( "<" + NODE_JDF );

		/** ID属性. */
		sb.append( " " + ATT_ID + "=\"Root\"");
		
		/** scr:JobName属性. */
		if( mJobName == null ) {
			// If no scr:JobName was read, the name is made from this file's path and stored, so
			// later calls reuse it. For example ".../jobs/book.v2.jdf" gives "book.v2.jdf", and
			// cutting at the last period leaves "book.v2"; a name without a period is kept whole.
			String url = this.getPath().getAbsoluteUNCPath();
			// 最後の区切り文字列を取り込む
			mJobName = FileOperation.getLastSeparateString(url);
			// ピリオドで始まる拡張子部分を削除
			int idx = mJobName.lastIndexOf( "." );
			if ( idx >= 0 ) {
				mJobName = mJobName.substring( 0,idx );
			}
		}
		
		// Both namespace fields are overwritten and replace what was read. In this form the ID is
		// always "Root" and xmlns:SSi is not written.
		mXmlns = "http://www.cip4.org/JDFSchema_1_1";
		mXmlnsScr = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

		/** Status属性. */
		if ( mStatus != null ) sb.append( " " + ATT_STATUS + "=\"" + mStatus + "\"");
		/** Type属性. */
		if ( mType != null ) sb.append( " " + ATT_TYPE + "=\"" + mType + "\"");

		// The job name goes through toXMLString, unlike the other attributes written here.
		sb.append( " " + ATT_JOBNAME + "=\"" + toXMLString( mJobName ) + "\"");
		
		/** Version属性. */
		sb.append( " " + ATT_VERSION + "=\"" + mVersion + "\"");
		
		/** xmlns属性. */
		sb.append( " " + ATT_XMLNS + "=\"" + mXmlns + "\"");
		
		/** xmlns:scr属性. */
		sb.append( " " + ATT_XMLNSSCR + "=\"" + mXmlnsScr + "\"");

		// <xxx ...>
		sb.append( ">\n" );
		
		// AuditPool要素
		if ( mAuditPool != null ) {
			sb.append( mAuditPool.makeTextDocument() );
		}

		// ResourcePool要素
		if ( mResourcePool != null ) {
			sb.append( mResourcePool.makeTextDocument() );
		}

		// ResourceLinkPool要素
		if ( mResourceLinkPool != null ) {
			sb.append( mResourceLinkPool.makeTextDocument() );
		}

		// </xxx>
		sb.append( "</" + NODE_JDF + ">\n" );

		return sb.toString();
	}
	
	/**
	 * 表示用のStringオブジェクトを生成する.<br>
	 * @return 要素を表す文字列.
	 */
	public String toString() {
		// Shows only the Type value, for example "JDF [Type=Imposition]".
		return "JDF [Type=" + mType + "]";
	}

	/**
	 * ImpJDF変換の準備をする.<br>
	 */
	public void toImpJDF() throws ToImpJDFException {
		// The flags are set before the checks, so they stay set even when a check throws.
		mToImpJDFTemplate = false;
		mToImpJDF = true;

		LayoutElement layoutElem = null;
		// mType holds whichever of Type or scr:Type was read last, and it must equal "Imposition"
		// exactly. The codes 10000, 10001 and 10050 tell the three failures apart.
		if( mType == null || !mType.equals("Imposition") ) {
			throw new ToImpJDFException(10000,"No Imposition JDF exists in the JDF.");
		}
		if( mResourcePool == null ) {
			throw new ToImpJDFException(10001,"No ResourcePool exists in the JDF.");
		}
		// Once all checks pass, the ResourcePool is converted before the ResourceLinkPool.
		if( mResourceLinkPool == null ) {
			throw new ToImpJDFException(10050,"No ResourceLinkPool exists in the JDF.");
		}
		
		// ResourcePool要素のリソースをImpJDF用に変換する
		mResourcePool.toImpJDF();

		// ResourceLinkPool要素
		mResourceLinkPool.toImpJDF();
	}

	/**
	 * ImpJDF用のTemplateに変換する.<br>
	 */
	public void toJDFTemplate() throws ToImpJDFException {
		// Uses the same checks and codes as toImpJDF, but asks the pools for the template form.
		mToImpJDFTemplate = true;
		mToImpJDF = false;

		LayoutElement layoutElem = null;
		if( mType == null || !mType.equals("Imposition") ) {
			throw new ToImpJDFException(10000,"No Imposition JDF exists in the JDF.");
		}
		if( mResourcePool == null ) {
			throw new ToImpJDFException(10001,"No ResourcePool exists in the JDF.");
		}
		if( mResourceLinkPool == null ) {
			throw new ToImpJDFException(10050,"No ResourceLinkPool exists in the JDF.");
		}
		
		// ResourcePool要素のリソースをImpJDF用のTemplateに変換する
		mResourcePool.toJDFTemplate();

		// ResourceLinkPool要素
		mResourceLinkPool.toJDFTemplate();
	}
}
