package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/**
 * JDFResource クラスのうち、 <code>Sheet</code> 型を表現する JDFLIBの実装です。 <br>
 */
public class JdfSheet extends JdfResource
	implements Sheet {
	private List mSurfaceList;

	public JdfSheet(KElement elem) {
		super(elem);
	}

	/**
	 * <code>Sheet</code> を作成します。 <br>
	 * <code>mJdfElement</code> に Sheet要素 が生成されます。
	 */
	public static Sheet create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfSheet(doc.CreateElement("Sheet"));
	}

	/**
	 * <code>Sheet</code> オブジェクト
	 * を作成します。 <br>
	 * @param name 作成する <code>Sheet</code> 要素 の Nameを指定する。
	 */
	public static Sheet create(String name) {
		JdfSheet sheet = new JdfSheet(new JDFDoc(0).CreateElement("Sheet"));
		sheet.setName(name);
		return sheet;
	}

	/**
	 * <code>Sheet</code> オブジェクト
	 * を作成します。 <br>
	 * @param name 作成する <code>Sheet</code> 要素 の Nameを指定する。
	 * @param box トリミングするBox。
	 */
	public static Sheet create(String name, double[] box) {
		JdfSheet sheet = new JdfSheet(new JDFDoc(0).CreateElement("Sheet"));
		sheet.setName(name);
		sheet.setSurfaceContentsBox(box);
		return sheet;
	}

  /**
   * Sheetを構成する小要素である、表面の <code>Surface</code> 要素 を取得し
   * JdfSurfaceオブジェクトにキャストして返します。
   * @return JdfSurface <code>Sheet</code> 要素を構成する <code>Surface</code> オブジェクト。
   */
   public Surface getFrontSurface() {
   	Surface front = getSurface("Front");
   	return front;
   }

  /**
   * Sheetを構成する小要素である、裏面の <code>Surface</code> オブジェクト を取得し
   * JdfSurfaceオブジェクトにキャストして返します。
   * @return JdfSurface <code>Sheet</code> 要素を構成する <code>Surface</code> オブジェクト。
   */
   public Surface getBackSurface() {
   	Surface back = getSurface("Back");
   	return back;
   }
   
   /**
    * Returns the first Surface whose Side equals side ignoring case; null if there is none.
    */
   private Surface getSurface(String side) {
   	List surfaceVector = getChildElemsList("Surface");
   	for (int i = 0; i < surfaceVector.size(); i++) {
   		KElement elem = (KElement) surfaceVector.get(i);
   		JdfSurface surface = new JdfSurface(elem);
   		if (surface.getAttr("Side").equalsIgnoreCase(side))
   			return surface;
   	}
   	return null;
   }
   
  /**
   * 表面の <code>Surface</code> オブジェクト を設定します。<br>
   * @param surface <code>Sheet</code> に追加する表面の <code>Surface</code> オブジェクト
   * @exception IllegalArgumentException "Front" という side を持たない surface を渡した場合
   */
	public void setFrontSurface(Surface surface) 
		throws IllegalArgumentException {
		setSurface("Front", surface);
	}
	
  /**
   * 裏面の <code>Surface</code> オブジェクト を設定します。<br>
   * @param surface <code>Sheet</code> に追加する裏面の <code>Surface</code> オブジェクト
   * @exception IllegalArgumentException "Back" という side を持たない surface を渡した場合
   */
	public void setBackSurface(Surface surface)
		throws IllegalArgumentException {
		setSurface("Back", surface);
	}
		
	/**
	 * A null surface only removes the existing surface on that side; a non-null one must be a
	 * JdfSurface whose Side matches, or it throws.
	 */
	public void setSurface(String side, Surface surface)
		throws IllegalArgumentException {
		if (surface != null) {
	   		if ( !(surface instanceof JdfSurface))
	   			throw new IllegalArgumentException();
	   		if (! surface.getSide().equalsIgnoreCase(side))
	   			throw new IllegalArgumentException("Don't set " + surface.getSide());
		}
   		// All surfaces on this side are removed first, so at most one per side remains.
   		List surfaceVector = getChildElemsList("Surface");
   		if ( surfaceVector.size() > 0) {
   			KElement tmp = null;
   			for (int i = 0; i < surfaceVector.size(); i++) {
   				tmp = (KElement) surfaceVector.get(i);
   				JdfSurface s = new JdfSurface(tmp);
   				if (s.getAttr("Side").equalsIgnoreCase(side)) {
   					removeChild(tmp);
   				}
   			}
   		}
   		if (surface == null)
   			return;
		JdfSurface surf = (JdfSurface)surface;

		copyElem(surf.getJdfElement());
		// 渡された surface をコピー後の要素に結び付ける
		surfaceVector = getChildElemsList("Surface");
		KElement tmp = null;
		for (int i = 0; i < surfaceVector.size(); i++) {
			tmp = (KElement) surfaceVector.get(i);
			JdfSurface s = new JdfSurface(tmp);
			if (s.getAttr("Side").equalsIgnoreCase(side)) {
				surf.mJdfElement = tmp;
				break;
			}
		}
	}

	
  /**
   * この <code>Sheet</code> オブジェクト を含んでいる親の
   * <code>Signature</code> オブジェクト を返します。
   * @return SignatureImple
   */
    public Signature getParentSignature() {
    	// A new wrapper is made even when the parent is not a Signature.
    	return new JdfSignature(this.getParentElement());
    }
    
  /**
   * <code>Sheet</code> オブジェクト の Mediaを取得します。
   * @return Media Mediaか、null。
   */    
    public Media getMedia() {
    	return (hasChildElem("Media") ?
    			(Media) new JdfMedia(getElem("Media")) : null);  
    }
    
  /**
   * <code>Sheet</code> オブジェクト の Media を設定します。
   * @param media 設定するMedia
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   */
    public void setMedia(Media media) {
    	if (media == null) {
    		removeChild("Media");
			return;
    	}
    	if ( !(media instanceof JdfMedia))
    		throw new IllegalArgumentException();
  		// The old Media is removed before the copy so only one stays.
  		JdfMedia m = (JdfMedia) media;
    	removeChild("Media");
    	copyElem(m.getJdfElement());
    }

  /**
   * シートを識別するための名前をを取得します。
   * @return Name
   */    
  public String getName() {
  	return getAttr("Name");
  }
  
  /**
   * シートを識別するための名前をを設定します。
   * @param name シートを識別するための名前
   */    
  public void setName(String name) {
  	setAttr("Name", name);
  }
  
  /**
   * Sheetが含むSeparetionIDを取得します。
   * @return int[2] SeparationIDの保持している値。
   */
   public int[] getSeparationID() {
    	return JdfLibUtil.stringToIntArray(getAttr("scr:SeparationID"), 2);
    }

   /**
   * Sheetが含むSeparetionIDを設定します。
   * @param sepID int[2] SeparationIDの保持している値。
   */
    public void setSeparationID(int[] sepID) {
     	setAttr("scr:SeparationID",  JdfLibUtil.IntArrayToString(sepID, 2));
    }

 /**
   * Sheetの sheetIndexを取得します。
   * @return Integer SheetIndex
   */
  public Integer getSheetIndex() {
  	return getAttrAsInteger("scr:SheetIndex");
  }

 /**
   * Sheetの sheetIndexを設定します。
   * @param sheetIndex セットする sheetIndex
   */
  public void setSheetIndex(Integer sheetIndex) {
  	// A null sheetIndex throws NullPointerException here.
  	setAttr("scr:SheetIndex", String.valueOf(sheetIndex.intValue()));
  }

 /**
   * Sheetの有効なエリアを指定する四角を取得します。
   * Boxは必須です。
   * @return double[4]  SurfaceContentsBoxを示す四角
   */
   public double[] getSurfaceContentsBox() {
    	return JdfLibUtil.stringToDoubleArray(getAttr("SurfaceContentsBox"), 4);
    }

 /**
   * sheetの有効なエリアを指定する四角をセットします。
   * Boxは必須です。
   * @param box double[4] SurfaceContentsBoxを示す四角
   */
   public void setSurfaceContentsBox(double[] box) {
    	// Uses the formatting variant, unlike the other box setters, which pass a precision.
    	setAttr("SurfaceContentsBox",  JdfLibUtil.doubleArrayToStringWithFmt(box, 4));
   }
     

  /**
   * SignaturePi/Sheet/scr:WorkStyle　をよみこみます。
   * @return WorkStyle String
   */
   public String getWorkStyle() {
  	return getAttr("scr:WorkStyle");
  }

  /**
   * SignaturePi/Sheet/scr:WorkStyle　を書き込みます。
   * @param workstyle String
   */
   public void setWorkStyle(String workstyle) {
  	setAttrIfNotNull("scr:WorkStyle", workstyle);
  }
   
  /**
   * SignaturePi/Sheet/scr:SheetCombinedIndex　をセットします。
   * @param combinedIndex Integer
   */
   public void setSheetCombinedIndex(Integer combinedIndex) {
	  // A null combinedIndex is written as the text "null".
	  setAttr("scr:SheetCombinedIndex", String.valueOf(combinedIndex));
   }

	/**
	 * SignaturePi/Sheet/scr:SheetCombinedIndex　をよみこみます。
	 * @return SheetCombinedIndex Integer
	 */
   public Integer getSheetCombinedIndex() {
	   return getAttrAsInteger("scr:SheetCombinedIndex");
   }   
  
	/**
	 * SignaturePi/Sheet/scr:NumberUp　をニーズに基づいて、配置個数をセットします。
	 * */
   public void setNumberUp(int[] number) {
	   setAttrIfNotNull("scr:NumberUp", JdfLibUtil.IntArrayToString(number, 2));
   }
   
	/**
	 * SignaturePi/Sheet/scr:NumberUp　をニーズに基づいて、配置個数をよみこみます。
	 * */
   public int[] getNumberUp() {
	   return JdfLibUtil.stringToIntArray(getAttr("scr:NumberUp"), 2);   
   }

   
    /**
   * Sheet内のSurfaceElementにアクセスするリストを作成します。
   */
    public void createChildList() {
    	mSurfaceList = new ArrayList();
		int size = numChildElems();
		for (int i = 0; i < size ; i++) {
			KElement e = getElem("Surface", "", i);
			if (e == null)
				return;
			JdfSurface surface = new JdfSurface(e);
			surface.createChildList();
    		mSurfaceList.add(surface);
    	}
    }

    /**
   * Surfaceのリストを取得します。
   */
   public List getSurfaceList() {
   	// Null until createChildList has run.
   	return mSurfaceList;
   }

}
