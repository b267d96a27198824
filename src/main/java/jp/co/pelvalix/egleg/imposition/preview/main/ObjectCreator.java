/*
 * Converts the current object of a LayoutReaderFromLCP into an ObjectInfo for the preview, placed
 * in sheet coordinates by adding the reader's output base point. Page objects become
 * PageObjectInfoS. Mark objects go through createMarkObjectInfo, which maps the mark kind to an
 * ObjectInfo type constant and rotates the mark's local origin by quadrant with calcMarkOffset.
 * Mark kind 5 is also clipped to its clip area and may be dropped entirely. Rotation is handled
 * only in 90-degree quadrants.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.preview.ObjectInfo;

/**
 * 
 * LayoutReaderのオブジェクトタイプにより、<br/>
 * ObjectInfoオブジェクトを生成します。<br/>
 * 
 *
 */
class ObjectCreator {

  /**
   * Reads offset, size and angle for the given side, then branches on the object type: 0 builds a
   * page object, 1 builds a mark, and any other type returns null.
   */
  static ObjectInfo createObjectInfo(boolean isFront, LayoutReaderFromLCP lcpreader) {
    ObjectInfo result = null;

    DoubleXyPair sheetBasePoint = lcpreader.getOutputBasePoint(isFront);
    DoubleXyPair objectOffset = lcpreader.getObjectOffset(isFront);
    DoubleXyPair objectSize = lcpreader.getObjectSize(isFront);
    
    double degree = lcpreader.getObjectDegree(isFront);

     //レイアウトのタイプチェック
    switch(lcpreader.getObjectType(isFront)) {
      case 0:
        //ReaderのtypeがページのときはPageObjectInfoSを生成する
    	  
          //object のpage Noを取り出す
          int pageNo = lcpreader.getPageNo(isFront);
          // 0 is the same value as ObjectInfo.TYPE_PAGE.
          int pageType = 0;
          result = new PageObjectInfoS(
    	    pageType,  //分類　ここではページデータ
    	    objectSize, 	//サイズ
	        sheetBasePoint.plus(objectOffset),  //基準点
	        degree, 		//回転
            null,			//ファイルパス、ReaderがLCPだからnull
            pageNo);        //ページ番号
        break;
      case 1:
        //ReaderのtypeがマークのときはObjectInfoSを生成する
    	  
    	int markType = lcpreader.getMarkType(isFront);
        String markName = lcpreader.getMarkName(isFront);
        DoubleXyPair objectClipMax = lcpreader.getObjectClipMax(isFront);
        DoubleXyPair objectClipMin = lcpreader.getObjectClipMin(isFront);

        // An instance is needed because createMarkObjectInfo is not static.
        ObjectCreator oc = new ObjectCreator();
  	      
        result = oc.createMarkObjectInfo(markType, objectSize, objectOffset, objectClipMin, objectClipMax,
  		  	        degree, markName, sheetBasePoint);        	  

        break;
    }
    return result;
  }

  /**
   * マークオブジェクトを生成<br/>
   *
   * 任意画像の場合はクリップエリアとマーク矩形の交差領域を計算し
   * オブジェクトを再生成しています。
   * 
   * @param markType マークの種類
   * @param markSize マークのサイズ
   * @param offset 基準点座標
   * @param clipMin クリップエリア最小座標
   * @param clipMax クリップエリア最大座標
   * @param degree 角度
   * @param name マーク名
   * @param basePoint 基準点
   *
   * @return ObjectInfoSのインスタンス。表示しない場合は null
   */
  private ObjectInfo createMarkObjectInfo(int markType,  DoubleXyPair markSize, 
    DoubleXyPair offset, DoubleXyPair clipMin, DoubleXyPair clipMax, double degree, 
    String name,  DoubleXyPair basePoint) {
    ObjectInfo result = null;
    DoubleXyPair markOffset = null;
    int type = -1;
    DoubleXyPair size = null;
    DoubleRect clipRect = null;
    DoubleRect markRect = null;
    DoubleRect intersectionRect = null;
    // Mark kind 5 is drawn as a fixed 10 by 10 box around its anchor and cut down to the clip
    // area; other kinds use the clip box directly as their extent.
    if (markType == 5) {
	  // 任意画像のクリップエリアの座標調整
	  DoubleXyPair minClip = new DoubleXyPair(clipMin.getX(), clipMin.getY());
	  DoubleXyPair maxClip = new DoubleXyPair(clipMax.getX(), clipMax.getY());
	      	  
	  // クリッピングエリア短形作成
	  minClip = minClip.plus(offset).plus(basePoint);
	  maxClip = maxClip.plus(offset).plus(basePoint);
	  	      	  
	  // The clip area is given relative to the mark's offset, so the offset and base point are
	  // added to both corners.
	  clipRect = new DoubleRect(minClip, maxClip);	     

	  // トンボ座標確定
	  DoubleXyPair min = new DoubleXyPair(-5, -5);
	  // The box spans (-5, -5) to (5, 5) around the anchor, a size of 10 by 10.
	  DoubleXyPair max = new DoubleXyPair(5, 5);

	  // 画像座標系を計算
	  // 全領域の左下の座標を画像の基準点とするため
	  markOffset = calcMarkOffset(degree, offset.plus(basePoint), min);
	  // レジマークの種類を取得
	  type = convertMarkType(markType);
	  // サイズ算出
	  size = max.minus(min);
	  // オブジェクト短形作成
	  markRect = null;
	  // Builds the axis-aligned rectangle covered by the rotated box. From 90 to 180 degrees width
	  // and height swap and the box extends left of the rotated corner; from 180 to 270 it extends
	  // down and left; from 270 it extends down. For example, at 0 degrees with anchor (100, 50)
	  // the corner is (95, 45) and the rectangle runs from (95, 45) to (105, 55).
	  if (degree < 90) {
		markRect = new DoubleRect(markOffset, markOffset.plus(size));
	  } else if (90 <= degree && degree < 180) {
		DoubleXyPair markMin = new DoubleXyPair(markOffset.getX()
			  - size.getY(), 
			  markOffset.getY());		            	  
		markRect = new DoubleRect(markMin,
			  markMin.plus(new DoubleXyPair(
				  size.getY(), size.getX())));	            	  
	  } else if (180 <= degree && degree < 270) {
	    DoubleXyPair min2 = new DoubleXyPair(markOffset.getX()
			  - size.getX(), 
			  markOffset.getY() - size.getY());		            	  
	    markRect = new DoubleRect(min2, min2.plus(size));
	  } else if (270 <= degree) {		            	  
	    DoubleXyPair min2 = new DoubleXyPair(markOffset.getX(), 
	    		markOffset.getY() - size.getX());		            	  
	    markRect = new DoubleRect(min2,
	            min2.plus(new DoubleXyPair(
	                size.getY(), size.getX())));
	  }
	  	     
	  // クリッピングエリアとオブジェクトの領域が交差する領域を算出する
	  intersectionRect = clipRect.andRect(markRect);

	  // クリッピングエリアの領域外であるため表示しない
	  if (intersectionRect == null) {
		  
		// No overlap with the clip area means the mark is not shown.
		return null;
	  }
	    	          
	  // Size and corner are recovered from the overlap by reversing the quadrant rule above, so
	  // the corner is again the rotated origin. At 0 degrees with a clip of (100, 40) to (200,
	  // 60), the overlap is (100, 45) to (105, 55), giving size (5, 10) and corner (100, 45).
	  if (degree < 90) {
		size = new DoubleXyPair(intersectionRect.getMaxX()
			    - intersectionRect.getMinX(), 
			    intersectionRect.getMaxY()
			    - intersectionRect.getMinY());
		markOffset = intersectionRect.getMin();
	  } else if (90 <= degree && degree < 180) {
	    size = new DoubleXyPair(intersectionRect.getMaxY()
		    	  - intersectionRect.getMinY(), 
	    	  intersectionRect.getMaxX() 
	    	  - intersectionRect.getMinX());
	    markOffset = new DoubleXyPair(intersectionRect.getMaxX(),
	          intersectionRect.getMinY());		            	  
	  } else if (180 <= degree && degree < 270) {
	    size = new DoubleXyPair(intersectionRect.getMaxX()
			    - intersectionRect.getMinX(), 
			    intersectionRect.getMaxY()
			    - intersectionRect.getMinY());		            	  
        markOffset = intersectionRect.getMax();
      } else if (270 <= degree) {
    	size = new DoubleXyPair(intersectionRect.getMaxY()
			    - intersectionRect.getMinY(), 
			    intersectionRect.getMaxX()
			    - intersectionRect.getMinX());	            	  
		markOffset = new DoubleXyPair(intersectionRect.getMinX(),
			      intersectionRect.getMaxY());		            	  
      }
    } else {
      // Other marks: the local clip minimum is rotated into place, and the extent is clipMax minus
      // clipMin.
      markOffset = calcMarkOffset(degree, offset.plus(basePoint), clipMin);
      // レジマークの種類を取得
      type = convertMarkType(markType);

      size = clipMax.minus(clipMin);
      // rotationがかかってるとサイズがマイナスになる
      if(size.getX() < 0 || size.getY() < 0) {
        // Both dimensions are zeroed together, not only the negative one.
        size = DoubleXyPair.ZERO;
      }      
    }
    result = new ObjectInfoS(type, size,
    		     markOffset, degree, name);

    return result;
  }
  
  /**
   * オフセット座標（画像の基準点座標）を計算します。<br/>
   * 回転角度に応じて、実際の画像の座標を基準点座標に加算します。<br/>
   *
   * @param degree 回転角度
   * @param basePoint プレート等の基準点座標
   * @param realOffset 実際の画像の座標
   *
   * @return 画像の基準点座標
   */
  private DoubleXyPair calcMarkOffset(double degree, DoubleXyPair basePoint, DoubleXyPair realOffset) {
    // Angles are bucketed: anything below 90, negatives included, counts as 0, and anything from
    // 270 up, 360 and above included, counts as 270. The local point (x, y) becomes (x, y), (-y,
    // x), (-x, -y) or (y, -x). For example, at 90 degrees (-5, -5) becomes (5, -5), so with base
    // (100, 50) the result is (105, 45).
    DoubleXyPair result = null;
    // 回転角度別に、画像位置計算処理を行う
    if (degree < 90) {
      // 0度のとき
      result = basePoint.plus(realOffset);
    } else if (90 <= degree && degree < 180) {
      // 90度のとき
      result = basePoint.plus(new DoubleXyPair(-realOffset.getY(),
              realOffset.getX()));
    } else if (180 <= degree && degree < 270) {
      // 180度のとき
      result = basePoint.minus(realOffset);
    } else if (270 <= degree) {
      // 270度のとき
      result = basePoint.plus(new DoubleXyPair(
              realOffset.getY(), -realOffset.getX()));
    }
    return result;
  }

  /**
   * マーク種をイメポジ用に決定します。<br/>
   * LCPinfoにはイメポジ内で使用されるレジマーク種しか来ないので<br/>
   * 変換はジョブ情報のトンボ処理種類からくるレジマークの種類を<br/>
   * 指定すればよい。<br/>
   * @param type　種類
   * 
   * @return レジマークの種類を表す数値
   */
  private int convertMarkType(int type) {
    // Unknown kinds fall back to 3, which is the value of TYPE_ACS, so they display as the same
    // type as kind 3.
    int result = 3;
    switch (type) {
      case 3:
        result = ObjectInfo.TYPE_ACS;
        break;
      case 2:
        result = ObjectInfo.TYPE_REG;
        break;
      case 4:
          result = ObjectInfo.TYPE_INFO;
          break;
      case 5:
          result = ObjectInfo.TYPE_FOLIO;
          break;
      case 6:
          result = ObjectInfo.TYPE_CLM;
          break;
      case 7:
          result = ObjectInfo.TYPE_COLORBAR;
          break;
      case 8:
    	  result = ObjectInfo.TYPE_SIMPLEACS;
    	  break;
      default:
          break;
    }
    return result;
  }
}
