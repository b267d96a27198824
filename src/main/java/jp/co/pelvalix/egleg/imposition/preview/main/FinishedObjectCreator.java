/*
 * Builds the frame objects and film sizes for one side of a sheet from a LayoutReaderFromLCP. The
 * work style of a PlateSignatureList selects the mode. For styles 1 and 2, each finished frame
 * gets a bleed box and a margin box, and film sizes come from frame plus margin. For any other
 * style, including every reader that is not a PlateSignatureList, a bleed box for the whole
 * finished area is added before the per-frame bleed boxes, and the film size is read directly from
 * a SignatureList. Both methods examine frame indexes 0 and 1 and skip frames whose size is null.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.PlateSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureList;
import jp.co.pelvalix.egleg.imposition.preview.ObjectInfo;

/**
 * 
 * 仕上がり枠（断ち落とし枠・マージン内枠）の情報を生成します。<br/>
 * 
 *
 */
class FinishedObjectCreator {

  /**
   * 断ち落とし枠・マージン内枠のオブジェクト情報を生成する。
   * 作業形態が1,2の場合は仕上がり枠ごとに断ち落とし枠とマージン内枠を、
   * それ以外の場合は全体と仕上がり枠の断ち落とし枠を生成する。
   * @param isFront 表面の場合 true
   * @param lcpreader
   * @return オブジェクト情報のリスト
   */
  static List createFinishedObjects(boolean isFront, LayoutReaderFromLCP lcpreader) {
	
	List infoList = new ArrayList();	

	// 4 is the default for readers without a work style, and it sends them down the whole-area
	// branch.
	int completetype = 4;
	if (lcpreader instanceof PlateSignatureList) {		
		completetype = ((PlateSignatureList)lcpreader).getWorkStyle();
	}		
	  
    if(completetype != 2 && completetype != 1) {
      DoubleXyPair basePoint 													
          = lcpreader.getOutputBasePoint(isFront);
      DoubleXyPair areaSize = lcpreader.getFinishedSize(isFront);
      double [] areaBleedMargin = lcpreader.getBleedSize(isFront);
      // Margin arrays are read with [2] and [3] summed into the width and [0] and [1] into the
      // height. For example, an area of 100 by 200 with margins {3, 5, 2, 4} gives a bleed box of
      // 106 by 208.
      DoubleXyPair bleedSize = new DoubleXyPair(
        areaBleedMargin[2] + areaBleedMargin[3], 	
        areaBleedMargin[0] + areaBleedMargin[1]);	
  
      DoubleXyPair bleedObjectSize = areaSize.plus(bleedSize);	//断ち落とし枠の大きさ
      // The box is shifted by margin [2] in X and [1] in Y so that the bleed extends below and to
      // the left of the area; with the margins above, the offset is basePoint minus (2, 5).
      DoubleXyPair bleedOffset = basePoint.minus(				//finishedSize位置から
        new DoubleXyPair(areaBleedMargin[2], areaBleedMargin[1])); //下左側配置
      infoList.add(new ObjectInfoS(ObjectInfo.TYPE_BLEED, bleedObjectSize, bleedOffset, 0, null));	//断ち落とし枠生成
     
   	  for(int i = 0; i < 2; i++) {
        DoubleXyPair finishedFrameSize = lcpreader.getFinishedFrameSize(isFront, i);	//仕上がり枠
        DoubleXyPair finishedFrameBasePoint = lcpreader.getFinishedFrameOffset(isFront, i);
        double [] finishedFrameBleedMargin = lcpreader.getFinishedFrameBleedSize(isFront, i);
          if(finishedFrameSize != null) { //finished frame
              bleedSize = new DoubleXyPair(
                finishedFrameBleedMargin[2] + finishedFrameBleedMargin[3], 
                finishedFrameBleedMargin[0] + finishedFrameBleedMargin[1]);

              bleedObjectSize = finishedFrameSize.plus(bleedSize);
              // Frame offsets are relative to the output base point, so the base point is added
              // back before the bleed shift.
              bleedOffset = basePoint.plus(finishedFrameBasePoint.minus(
                new DoubleXyPair(finishedFrameBleedMargin[2], finishedFrameBleedMargin[1])));

              infoList.add(new ObjectInfoS(ObjectInfo.TYPE_BLEED, bleedObjectSize, bleedOffset, 0, null));
          }
      }      
    } else {
      DoubleXyPair basePoint = lcpreader.getOutputBasePoint(isFront);
  	  for(int i = 0; i < 2; i++) {
        DoubleXyPair finishedFrameSize = lcpreader.getFinishedFrameSize(isFront, i);
        DoubleXyPair finishedFrameBasePoint = lcpreader.getFinishedFrameOffset(isFront, i);
        double [] finishedFrameBleedMargin = lcpreader.getFinishedFrameBleedSize(isFront, i);
        // The cast holds because work style 1 or 2 can only have come from a PlateSignatureList.
        double [] finishedFrameMargin = ((PlateSignatureList)lcpreader).getFinishedFrameMarginSize(isFront, i);

        if(finishedFrameSize != null) { //finished frame
          DoubleXyPair bleedSize = new DoubleXyPair(
            finishedFrameBleedMargin[2] + finishedFrameBleedMargin[3], 
            finishedFrameBleedMargin[0] + finishedFrameBleedMargin[1]);

          DoubleXyPair bleedObjectSize = finishedFrameSize.plus(bleedSize);
          DoubleXyPair bleedOffset = basePoint.plus(finishedFrameBasePoint.minus(
            new DoubleXyPair(finishedFrameBleedMargin[2], finishedFrameBleedMargin[1])));

            infoList.add(new ObjectInfoS(ObjectInfo.TYPE_BLEED, bleedObjectSize, bleedOffset, 0, null));

          DoubleXyPair marginSize = new DoubleXyPair(
            finishedFrameMargin[2] + finishedFrameMargin[3], 
            finishedFrameMargin[0] + finishedFrameMargin[1]);

          DoubleXyPair marginObjectSize = finishedFrameSize.plus(marginSize);

          // The margin box is sized and placed with the same index rule as the bleed box, using
          // the frame's margin values instead.
          DoubleXyPair marginOffset = basePoint.plus(finishedFrameBasePoint.minus(
            new DoubleXyPair(finishedFrameMargin[2], finishedFrameMargin[1])));
          
          infoList.add(new ObjectInfoS(ObjectInfo.TYPE_MARGINBOX, marginObjectSize, marginOffset, 0, null));
           
        }
      }
    }	  
	return infoList;
  }
  
  /**
   * フィルムサイズ情報を生成する。
   * 作業形態が1,2の場合は仕上がり枠とマージンから生成する。
   * それ以外でSignatureListの場合はフィルムサイズから生成する。
   * サイズはpointに変換する。
   * @param isFront 表面の場合 true
   * @param lcpreader
   * @return フィルムサイズリスト
   */
  static List filmSizeList(boolean isFront, LayoutReaderFromLCP lcpreader) {
	  List result = new ArrayList();
	  
		int completetype = 4;
		if (lcpreader instanceof PlateSignatureList) {		
			completetype = ((PlateSignatureList)lcpreader).getWorkStyle();
		}		
		
	    // Readers that are neither style 1 or 2 nor a SignatureList give an empty list.
	    if(completetype != 2 && completetype != 1) {
	    	if (lcpreader instanceof SignatureList) {
	    		result.add(UnitChangeUtil.mmToPt(((SignatureList)lcpreader).getFilmSize(isFront)));
	    	}
	    } else {
		  	  for(int i = 0; i < 2; i++) {
		        DoubleXyPair finishedFrameSize = lcpreader.getFinishedFrameSize(isFront, i);
		        double [] finishedFrameMargin = ((PlateSignatureList)lcpreader).getFinishedFrameMarginSize(isFront, i);
		        if(finishedFrameSize != null) { //finished frame
		            DoubleXyPair marginSize = new DoubleXyPair(
		              finishedFrameMargin[2] + finishedFrameMargin[3], 
		              finishedFrameMargin[0] + finishedFrameMargin[1]);
		  
		            DoubleXyPair marginObjectSize = finishedFrameSize.plus(marginSize);
		        	
		        	// Only the film sizes are converted from millimetres to points; the frame
		        	// objects built in createFinishedObjects keep the reader's values.
		        	result.add(UnitChangeUtil.mmToPt(marginObjectSize));
		        }
		      }
	    }
	  return result;
  }
}
