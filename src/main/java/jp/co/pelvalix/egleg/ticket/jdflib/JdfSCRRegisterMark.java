package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;
import jp.co.pelvalix.egleg.ticket.impif.SCRRegisterMark;

/**
 * JDFAccessory のうち、レジマークを表す要素 <code>scr:SCRRegisterMark</code>、の JDFLIBによる実装です。 <br>
 */
public class JdfSCRRegisterMark extends JdfAccessory
	implements SCRRegisterMark {
	public JdfSCRRegisterMark(KElement o) {
		super(o);
	}

	/**
	 * <code>SCRRegisterMark</code> を作成します。
	 * @return <code>SCRRegisterMark</code>.
	 */
	public static SCRRegisterMark create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfSCRRegisterMark(doc.CreateElement("scr:SCRRegisterMark"));
	}
	
	// /////////////////////////////////////////////////////////////
	// / 以下 get & set メソッド
	// ///////////////////////////////////////////////////////////// 
	
  /**
   * Fileの参照を取得します。
   * @return FileSpec 一つの FileSpec、または、null。
   */
    public FileSpec getFileSpec() {
    	// When several FileSpec children exist, only the first is returned.
    	return (hasChildElem("FileSpec") ?
    			(FileSpec) new JdfFileSpec(getElem("FileSpec")) : null);  
    }

  /**
   * Fileの参照を設定します。
   * @param fileSpec FileSpec
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   */
    public void setFileSpec(FileSpec fileSpec) {
    	// A null argument fails this instanceof test too, so it also throws.
    	if ( !(fileSpec instanceof JdfFileSpec))
    		throw new IllegalArgumentException();
    	// Replaces the first FileSpec child, if any, so repeated calls do not pile up copies.
    	removeChild("FileSpec");
    	copyElem(((JdfFileSpec)fileSpec).getJdfElement());
    }
  
  /**
   * マークに関するオリジナルのファイルへの参照を取得します。
   * @return FileSpec ResourceUsage="Original" である FileSpec。ない場合は null。
   */
    public FileSpec getOriginalFileSpec() {
    	return getFileSpecByKey("Original");
    }

  /**
   * マークに関するオリジナルのファイルへの参照を設定します。
   * @param fileSpec ResourceUsage="Original" を持つ FileSpec。
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   * @exception java.lang.IllegalArgumentException Original を持たない fileSpec を渡した場合。
   */
    public void setOriginalFileSpec(FileSpec fileSpec) {
    	setFileSpecByKey("Original", fileSpec);
    }

  /**
   * レジマークに関する複製のファイルへの参照を取得します。
   * @return FileSpec ResourceUsage="Replica" である FileSpec。ない場合は null。
   */
   public FileSpec getReplicaFileSpec() {
   	return getFileSpecByKey("Replica");
   }

  /**
   * マークに関する複製のファイルへの参照を設定します。
   * @param fileSpec ResourceUsage="Replica" を持つ FileSpec。
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   * @exception java.lang.IllegalArgumentException Replica を持たない fileSpec を渡した場合。
   */
   public void setReplicaFileSpec(FileSpec fileSpec) {
   	setFileSpecByKey("Replica", fileSpec);
   }
   
   /**
    * Returns the first FileSpec whose ResourceUsage equals key ignoring case; null if there is
    * none.
    */
   private FileSpec getFileSpecByKey(String key) {
   	FileSpec fs = null;
   	if (!hasChildElem("FileSpec"))
   		return fs;
   	List fsVector = getChildElemsList("FileSpec");
   	for (int i = 0; i < fsVector.size(); i++) {
   		KElement fileSpec = (KElement) fsVector.get(i);
   		fs = new JdfFileSpec(fileSpec);
   		if (fileSpec.GetAttribute("ResourceUsage").equalsIgnoreCase(key))
   			return fs;
   	}
   	return null;
   }

   /**
    * The FileSpec's ResourceUsage must equal key, so an Original spec cannot be stored as Replica.
    */
   private void setFileSpecByKey(String key, FileSpec fileSpec) {
   	if ( !(fileSpec instanceof JdfFileSpec))
   			throw new IllegalArgumentException();
   	if (! fileSpec.getResourceUsage().equalsIgnoreCase(key))
   			throw new IllegalArgumentException("Don't set " + fileSpec.getResourceUsage());
   	List vec = getChildElemsList("FileSpec");
   	KElement tmp = null;
   	// Every existing FileSpec with the same usage is removed before the copy, leaving one per key.
   	for (int i = 0; i < vec.size(); i++) {
   		tmp = (KElement) vec.get(i);
   		JdfFileSpec fs = new JdfFileSpec(tmp);
   		if (fs.getAttr("ResourceUsage").equalsIgnoreCase(key))
  				removeChild(tmp);
   	}
   	// The element is copied, so later changes to the passed fileSpec do not reach this mark.
   	copyElem(((JdfFileSpec)fileSpec).getJdfElement());
   }

   /**
   * マークの位置、色、大きさを決める MarkLocation を取得します。
   * @return MarkLocation  or 存在しない場合 null
   */
   public MarkLocation getMarkLocation() {
 		return (hasChildElem("scr:MarkLocation") ?
 			new JdfMarkLocation(getElem("scr:MarkLocation")) : null);  
   }

   /**
   * マークの位置、色、大きさを決める MarkLocation を設定します。
   * @param loc  MarkLocation
   * @exception java.lang.IllegalArgumentException 処理できない型のオブジェクトが渡された場合
   */
   public void setMarkLocation(MarkLocation loc) {
   	// A null location removes the existing MarkLocation instead of throwing.
   	if (loc == null) {
   		removeChild("scr:MarkLocation");
   		return;
   	}
   	if ( ! (loc instanceof JdfMarkLocation))
   		throw new IllegalArgumentException();
   	removeChild("scr:MarkLocation");
   	copyElem(((JdfMarkLocation) loc).getJdfElement());
   }


  /**
   * マークを切り取る範囲を取得します。
   * @return 範囲[x_min, y_min, x_max, y_max];
  */
  public double[] getClipBox() {
  	// Four values: x_min, y_min, x_max, y_max.
  	return JdfLibUtil.stringToDoubleArray(getAttr("scr:ClipBox"), 4);
  }


  /**
   * マークを切り取る範囲を設定します。
   * 必須
   * @param pos 範囲[x_min, y_min, x_max, y_max];
   */
   public void setClipBox(double[] pos) {
   	setAttr("scr:ClipBox", JdfLibUtil.doubleArrayToString(pos, 4));
   }


   /**
   * マークが存在するページの origin からのオフセットを取得します。
   * @return ページ座標系, point[x , y]
   */
   public int[] getPageLocation() {
   	// Two integers, x then y.
   	return JdfLibUtil.stringToIntArray(getAttr("scr:PageLocation"), 2);
   }

   /**
   * マークが存在するページの origin からのオフセットを設定します。
   * @param point ページ座標系, point[x , y]
   */
   public void setPageLocation(int[] point) {
   	setAttr("scr:PageLocation", JdfLibUtil.IntArrayToString(point, 2));
   }

   /**
   * ページ上の水平位置を取得します。
   * @return 水平位置
   */
   public String getPositionX() {
   	return getAttr("scr:PositionX");
   }

   /**
   * ページ上の水平位置を設定します。
   * @param x 水平位置
   */
   public void setPositionX(String x) {
   	setAttr("scr:PositionX", x);
   }

   /**
   * ページ上の垂直位置を取得します。
   * @return 垂直位置
   */
   public String getPositionY() {
   	return getAttr("scr:PositionY");
   }
   
   /**
   * ページ上の垂直位置を設定します。
   * @param x 垂直位置
   */
   public void setPositionY(String x) {
   	setAttr("scr:PositionY", x);
   }

}
