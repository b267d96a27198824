/*
 * Builds mark objects from a SigMarkInfoReader and rewrites them for one segment of a sheet's page
 * grid. createMark reads type, name, ID and dot gain, then picks a loader by type code; each
 * loader reads the fields its mark needs and constructs the mark, and unknown codes yield null.
 * ajustMark takes a built mark, the surface, a base point and an inclusive segment from sigStart
 * to sigEnd in page grid indices. It returns a clone whose positions are relative to sigStart, or
 * null when the mark is left out of that segment. Unsnapped marks become an offset from basePoint
 * with base point code 6.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

public class MarkCreator{
	
	public static MarkBase createMark(SigMarkInfoReader reader){
		
		MarkBase mark = null;
		
		int markType = reader.getMarkType();
		String name = reader.getMarkName();
		int markID = reader.getMarkID();
		boolean isUseDotGain = reader.isUseDotGain();

		// The loaders are instance methods, so a fresh MarkCreator is made per call; it holds no
		// fields.
		MarkCreator mc = new MarkCreator();
		
		switch(markType){
			case 6:
				// Collation and color bar loaders take no type argument, so codes 6 and 7 are not
				// passed to their constructors.
				mark = mc.loadCollationMark(reader, name, markID, isUseDotGain);
				break;
			case 7:
				mark = mc.loadColorBarMark(reader, name, markID, isUseDotGain);
				break;
			case 5:
				mark = mc.loadFolioMark(reader, markType, name, markID, isUseDotGain);
				break;
			case 3:
			case 4:
			case 8:
				mark = mc.loadPrintMark(reader, markType, name, markID, isUseDotGain);
				break;
			case 2:
				mark = mc.loadRegisterMark(reader, markType, name, markID, isUseDotGain);
				break;
			
			default:
				break;
		}
		

		return mark;
	}
	
	/**
	 * When snapped, base type, base point and offset keep their defaults of 0 and (0,0); when not,
	 * page position stays (0,0) and the snapped point 0. The clip pairs are dereferenced
	 * unconditionally, so the reader must supply both.
	 */
	private MarkBase loadRegisterMark(
		final SigMarkInfoReader reader,
		final int type,
		final String name,
		final int markID,
		final boolean isUseDotGain){
		
		DoubleXyPair clipMin = null;
		DoubleXyPair clipMax = null;
		boolean isSnapped = false;
		IntXyPair markPagePosition = new IntXyPair(0, 0);
		int markSnappedPoint = 0;
		int markBaseType = 0;
		int markBasePoint = 0;
		DoubleXyPair soffset = new DoubleXyPair(0d, 0d);
		
		clipMin = reader.getMarkClipMin();
		clipMax =reader.getMarkClipMax();
		isSnapped = reader.isMarkSnapped();
		
		if(isSnapped){
			markPagePosition = reader.getMarkPagePosition();
			markSnappedPoint = reader.getMarkSnappedPoint();
		}else{
			markBaseType = reader.getMarkBaseType();
			markBasePoint = reader.getMarkBasePoint();
			soffset = reader.getMarkOffset();
		}
		
		RegisterMark mark = new RegisterMark(type, name, markID, isUseDotGain,
								clipMin.getX(), clipMin.getY(),
								clipMax.getX(), clipMax.getY(),
								isSnapped, markPagePosition.getX(), markPagePosition.getY(),
		 						markSnappedPoint,
								markBaseType, markBasePoint,
								soffset.getX(), soffset.getY());

		return mark;
	}

	private MarkBase loadFolioMark(
		final SigMarkInfoReader reader,
		final int type,
		final String name,
		final int markID,
		final boolean isUseDotGain){
		
		// Folio marks carry size and page position instead of clip bounds, and the reader itself
		// is passed on to the constructor. Every pair read here must be non-null.
		final DoubleXyPair markSize = reader.getMarkSize();
		final IntXyPair markPagePosition = reader.getMarkPagePosition();
		final int markBasePoint = reader.getMarkBasePoint();
		final DoubleXyPair markOffset = reader.getMarkOffset();
		final double markDegree = reader.getMarkDegree();
		
		FolioMark mark = new FolioMark(type, name, markID, isUseDotGain,
									markSize.getX(), markSize.getY(),
									markPagePosition.getX(), markPagePosition.getY(),
									markBasePoint, markOffset.getX(), markOffset.getY(),
									markDegree, reader);

		return mark;
	}

	private MarkBase loadPrintMark(
		final SigMarkInfoReader reader,
		final int type,
		final String name,
		final int markID,
		final boolean isUseDotGain){
		
		// Print marks are placed by clip bounds, base type and point, offset and rotation degree,
		// with no snap data.
		final DoubleXyPair clipMin = reader.getMarkClipMin();
		final DoubleXyPair clipMax = reader.getMarkClipMax();
		final int markBaseType = reader.getMarkBaseType();
		final int markBasePoint = reader.getMarkBasePoint();
		final DoubleXyPair markOffset = reader.getMarkOffset();
		final double markDegree = reader.getMarkDegree();
		
		PrintMark mark = new PrintMark(type, name, markID, isUseDotGain,
						clipMin.getX(), clipMin.getY(),
						clipMax.getX(), clipMax.getY(),
						markBaseType, markBasePoint, 
						markOffset.getX(), markOffset.getY(),
						markDegree);

		return mark;
	}



	private MarkBase loadColorBarMark(
		final SigMarkInfoReader reader,
		final String name,
		final int markID,
		final boolean isUseDotGain){
		
		final DoubleXyPair clipMin = reader.getMarkClipMin();
		final DoubleXyPair clipMax = reader.getMarkClipMax();
		final int markBaseType = reader.getMarkBaseType();
		final int markBasePoint = reader.getMarkBasePoint();
		final DoubleXyPair markOffset = reader.getMarkOffset();
		final double markDegree = reader.getMarkDegree();
			
		ColorBarMark mark = new ColorBarMark(name, markID, isUseDotGain,
								clipMin.getX(), clipMin.getY(),
								clipMax.getX(), clipMax.getY(),
								markBaseType, markBasePoint,
								markOffset.getX(), markOffset.getY(),
								markDegree);

		return mark;
	}

	private MarkBase loadCollationMark(
		final SigMarkInfoReader reader,
		final String name,
		final int markID,
		final boolean isUseDotGain){
		
		final DoubleXyPair clipMin = reader.getMarkClipMin();
		final DoubleXyPair clipMax = reader.getMarkClipMax();
		final int markBaseType = reader.getMarkBaseType();
		final int markBasePoint = reader.getMarkBasePoint();
		final DoubleXyPair markOffset = reader.getMarkOffset();
		final double markDegree = reader.getMarkDegree();
			
		CollationMark mark = new CollationMark(name, markID, isUseDotGain,
								clipMin.getX(), clipMin.getY(),
								clipMax.getX(), clipMax.getY(),
								markBaseType, markBasePoint,
								markOffset.getX(), markOffset.getY(),
								markDegree);
		// Snap data is read only for snapped marks; otherwise the mark keeps the placement given
		// to the constructor.
		if(reader.isMarkSnapped()){
			mark.setSnapped(
				reader.getMarkPagePosition(),
				reader.getMarkSnappedPoint(),
				reader.getMarkSnappedOffset());
		}

		return mark;
	}


	/**
	 * １枚のシートの場合のマークパラメータ調整
	 */
	public static MarkBase ajustMark(
		final MarkBase markBase, final Surface surface, final DoubleXyPair basePoint,
		final IntXyPair sigStart, final IntXyPair sigEnd){

		// Marks of any other class, and folio marks outside the segment, leave this null.
		MarkBase mark = null;
	
		if(markBase instanceof CollationMark){
			mark = ajustCollationMark(
				(CollationMark)markBase,
				surface,
				basePoint,
				sigStart, sigEnd);
		}else if(markBase instanceof PrintMark){
			DoubleXyPair pointRev = null;

			// The mark's offset on this surface minus basePoint: an offset of (120, 80) with
			// basePoint (100, 50) gives (20, 30). The change goes to a clone, so markBase is
			// untouched.
			pointRev = ((markBase.getObjectOffset(surface)).minus(basePoint));
			PrintMark pm = (PrintMark)markBase.clone();
			pm.setObjectBasePoint(6);
			pm.setOffset(pointRev);
			
			mark = pm;

		}else if(markBase instanceof FolioMark){
			FolioMark fm = (FolioMark)markBase;
			IntXyPair pos = fm.getPosition();
			int posX = pos.getX();
			int posY = pos.getY();
			// The folio is kept only if its page lies in the inclusive segment. With sigStart
			// (2,0) and sigEnd (3,1), a page at (3,1) becomes (1,1), and one at (4,0) gives null.
			if((sigStart.getX() <= posX) && (posX <= sigEnd.getX())
				&& (sigStart.getY() <= posY) && (posY <= sigEnd.getY())){
				FolioMark newFolio = (FolioMark)fm.clone();
				newFolio.setPagePosition(
					(posX - sigStart.getX()),
					(posY - sigStart.getY()));
				mark = newFolio;
			}
		}else if(markBase instanceof RegisterMark){

			mark = ajustRegMark(
				(RegisterMark)markBase,
				surface,
				basePoint,
				sigStart, sigEnd);

		}
		
		return mark;
	}
		
	/** 
	 マーク位置がスナップしている場合
	 位置がセグメントの外の場合は隣接マークとして処理する
	 @return MarkBase
	 */
	private static MarkBase ajustCollationMark(
		CollationMark mark,
		final Surface surface, final DoubleXyPair basePoint,
		final IntXyPair sigStart, final IntXyPair sigEnd){

		CollationMark cmark =  null;
	
		// Inside the segment the clone keeps its snapped point and has its page position shifted
		// by sigStart. With sigStart (1,0) and sigEnd (2,1), a mark at (2,1) becomes (1,1).
		// Outside the segment, the neighbour rules decide.
		if(mark.isSnapped()){
			final int markPagePositionX = mark.getSnappedPagePositionX();
			final int markPagePositionY = mark.getSnappedPagePositionY();
			final int markSnappedPoint = mark.getSnappedPoint();

			final IntXyPair pageCnt = surface.getPageCount();
			final int pageCntX = pageCnt.getX();
			final int pageCntY = pageCnt.getY();
			
			if((markPagePositionX < sigStart.getX())
				|| (markPagePositionX > sigEnd.getX())
				|| (markPagePositionY < sigStart.getY())
				|| (markPagePositionY > sigEnd.getY())){
				//マーク位置の解析
				cmark = adjacentSnappedCollationMark(
					mark,
					(pageCntX - 1),
					(pageCntY - 1),
					sigStart, sigEnd);
			}else{
				cmark = (CollationMark)mark.clone();
				cmark.setSnappedPoint(markSnappedPoint);
				cmark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
				cmark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());
			}
			
		}else{
			//size Pointチェック
			DoubleXyPair pointRev = null;

			// Unsnapped marks are turned into an offset from basePoint the same way as print
			// marks.
			pointRev = ((mark.getObjectOffset(surface)).minus(basePoint));
			cmark = (CollationMark)mark.clone();
			cmark.setObjectBasePoint(6);
			cmark.setOffset(pointRev);
		}

		return cmark;
	}
	
	/**
	 隣接しているマークの処理（取得するか否か）を行う
	 スナップしているが座標がセグメント外になったときに反映する
	 @return MarkBase
	 */
	private static CollationMark adjacentSnappedCollationMark(
		CollationMark mark,
		final int pageCntX, final int pageCntY,
		final IntXyPair sigStart, final IntXyPair sigEnd){
		
		final int markPagePositionX = mark.getSnappedPagePositionX();
		final int markPagePositionY = mark.getSnappedPagePositionY();
		final int markSnappedPoint = mark.getSnappedPoint();

		//セグメント一つ周りの外側のマークは無視する
		if((markPagePositionX < (sigStart.getX() - 1))
			|| (markPagePositionX > (sigEnd.getX() + 1))
			|| (markPagePositionY < (sigStart.getY() - 1))
			|| (markPagePositionY > (sigEnd.getY() + 1))){
			// Marks more than one page beyond the segment on either axis are dropped.
			return null;
		}
			

		// The four diagonal neighbours at the segment's corners are dropped too, so a surviving
		// mark sits directly beside one side of the segment.
		if((markPagePositionX == (sigStart.getX() - 1))
			&& (markPagePositionY == (sigStart.getY() - 1))){
				return null;
		}else if((markPagePositionX == (sigStart.getX() - 1))
			&& (markPagePositionY == (sigEnd.getY() + 1))){
				return null;
		}else if((markPagePositionX == (sigEnd.getX() + 1))
			&& (markPagePositionY == (sigStart.getY() - 1))){
				return null;
		}else if((markPagePositionX == (sigEnd.getX() + 1))
			&& (markPagePositionY == (sigEnd.getY() + 1))){
				return null;
		}


		CollationMark newMark = null;
		
		// A mark in the column just left of the segment is kept only with snapped point 4 or 5,
		// remapped to 1 or 0, and moved to column 0. With sigStart (2,0), a mark at (1,1) on point
		// 4 becomes point 1 at (0,1). Other points give null.
		if(markPagePositionX == (sigStart.getX() - 1)){
			//位置が外側左かそれより上|| 外側左かそれより下の場合
			
			if((markSnappedPoint == 4)
				|| (markSnappedPoint == 5)){
					newMark = (CollationMark)mark.clone();
					if(markSnappedPoint == 4){
						newMark.setSnappedPoint(1);
					}else{
						newMark.setSnappedPoint(0);
					}
					newMark.setSnappedPagePositionX(markPagePositionX + 1 - sigStart.getX());
					newMark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());

			}else{
				//範囲外はマークはないものとして処理
				newMark = null;
			}
		}else if(markPagePositionX == (sigEnd.getX() + 1)){
			//位置が外側右かそれより上 || 外側右かそれより下の場合
			
			if((markSnappedPoint == 0)
				|| (markSnappedPoint == 1)){
					// From the column just right, points 0 and 1 become 5 and 4, and the mark
					// moves to the segment's last column.
					newMark = (CollationMark)mark.clone();
					if(markSnappedPoint == 0){
						newMark.setSnappedPoint(5);
					}else{
						newMark.setSnappedPoint(4);
					}
					newMark.setSnappedPagePositionX(markPagePositionX - 1 - sigStart.getX());
					newMark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());

			}else{
				//範囲外はマークはないものとして処理
				newMark = null;
			}
		
		}else if(markPagePositionY == (sigStart.getY() - 1)){
			//位置が外側上の横  || 外側上の横の右側 の場合
				
			if((markSnappedPoint == 6)
				|| (markSnappedPoint == 7)){
					// From the row just above, points 6 and 7 become 3 and 2, placed on row 0.
					newMark = (CollationMark)mark.clone();
					if(markSnappedPoint == 6){
						newMark.setSnappedPoint(3);
					}else{
						newMark.setSnappedPoint(2);
					}
					newMark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
					newMark.setSnappedPagePositionY(markPagePositionY + 1 - sigStart.getY());

			}else{
				//範囲外はマークはないものとして処理
				newMark = null;
			}
				
		}else if(markPagePositionY == (sigEnd.getY() + 1)){
			//位置が外側下の下側の横  || 外側下の上側の横 の場合
				
			if((markSnappedPoint == 2)
				|| (markSnappedPoint == 3)){
					// From the row just below, points 2 and 3 become 7 and 6, placed on the
					// segment's last row.
					newMark = (CollationMark)mark.clone();
					if(markSnappedPoint == 2){
						newMark.setSnappedPoint(7);
					}else{
						newMark.setSnappedPoint(6);
					}
					newMark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
					newMark.setSnappedPagePositionY(markPagePositionY - 1 - sigStart.getY());

			}else{
				//範囲外はマークはないものとして処理
				newMark = null;
			}
		}
		
		return newMark;
	}
	
	/**
	 マーク位置がスナップしている場合
	 @return MarkBase
	 */
	private static MarkBase ajustRegMark(
		RegisterMark mark,
		final Surface surface, final DoubleXyPair basePoint,
		final IntXyPair sigStart, final IntXyPair sigEnd){

		// The snapped case runs four checks in turn: the left edge of the whole surface, the right
		// edge, the top or bottom row within the segment's columns, and then any page inside the
		// segment. The last two run only while no clone has been made. A result of null leaves the
		// mark out.
		RegisterMark rmark =  null;

		if(mark.isSnapped()){
			final int markPagePositionX = mark.getSnappedPagePositionX();
			final int markPagePositionY = mark.getSnappedPagePositionY();
			final int markSnappedPoint = mark.getSnappedPoint();
	
			final IntXyPair pageCnt = surface.getPageCount();
			final int pageCntX = pageCnt.getX();
			final int pageCntY = pageCnt.getY();
			
			// On column 0 of the surface, a mark at (0,0) with point 6 is cloned with its position
			// unchanged, and one in the bottom row with point 5 moves to the segment's last row.
			// Otherwise, for a row inside the segment, points 5, 3 and 6 are kept with the row
			// made relative, except point 6 on the first row and point 5 on the last. The column
			// stays 0 in all three cases.
			if(markPagePositionX == 0){
				//左端のEdgeにくっついている時
	
				if((markPagePositionY == 0) && (markSnappedPoint == 6)){
					//Keep  補正はしない
					rmark = (RegisterMark)mark.clone();
				}else if((markPagePositionY == pageCntY -1) && (markSnappedPoint == 5)){
					//Keep 処理不要　ただし、セグメント上、線はかかっていない
					rmark = (RegisterMark)mark.clone();
					rmark.setSnappedPagePositionY(sigEnd.getY() - sigStart.getY());
				}else if((sigStart.getY() <= markPagePositionY) && (markPagePositionY <= sigEnd.getY())){
					//セグメント内の縦側にくっついている場合
					if((markSnappedPoint == 5)
						|| (markSnappedPoint == 3)
						|| (markSnappedPoint == 6)){
							//スナップポイントの対面にセグメントはあるので
							if(!((markPagePositionY == sigStart.getY() && (markSnappedPoint == 6))
								|| (markPagePositionY == sigEnd.getY() && (markSnappedPoint == 5)))){
									rmark = (RegisterMark)mark.clone();
									rmark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());
							}
					}
					
				}
				
			}
			
			// This check runs whether or not the left-edge step made a clone, so with a single
			// column its clone replaces that one. Here the column becomes the segment's last.
			// Point 8 in row 0 keeps row 0, point 7 in the bottom row takes the last row, and
			// points 7, 4 and 8 on rows inside the segment keep a relative row, except 8 on the
			// first row and 7 on the last.
			if(markPagePositionX == (pageCntX - 1)){
				//右端のEdgeにくっついている時
				
				if((markPagePositionY == 0) && (markSnappedPoint == 8)){
					rmark = (RegisterMark)mark.clone();
					rmark.setSnappedPagePositionX(sigEnd.getX() - sigStart.getX());
					
				}else if((markPagePositionY == (pageCntY - 1)) && (markSnappedPoint == 7)){
					rmark = (RegisterMark)mark.clone();
					rmark.setSnappedPagePositionX(sigEnd.getX() - sigStart.getX());
					rmark.setSnappedPagePositionY(sigEnd.getY() - sigStart.getY());
					
				}else if((sigStart.getY() <= markPagePositionY) && (markPagePositionY <= sigEnd.getY())){
					//セグメント内の縦側にくっついている場合
					if((markSnappedPoint == 7)
						|| (markSnappedPoint == 4)
						|| (markSnappedPoint == 8)){
							//スナップポイントの対面にセグメントはあるので
							if(!((markPagePositionY == sigStart.getY() && (markSnappedPoint == 8))
								|| (markPagePositionY == sigEnd.getY() && (markSnappedPoint == 7)))){
									rmark = (RegisterMark)mark.clone();
									rmark.setSnappedPagePositionX(sigEnd.getX() - sigStart.getX());
									rmark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());
						}
					}
				}
				
			}
			
			// In the top row of the surface, points 6, 2 and 8 keep row 0 with a relative column,
			// except 6 on the segment's first column and 8 on its last. In the bottom row, points
			// 5, 1 and 7 move to the segment's last row, except 5 on the first column and 7 on the
			// last.
			if((rmark == null)
				&& ((sigStart.getX() <= markPagePositionX) && (markPagePositionX <= sigEnd.getX()))){
				//横側の判定
			
				if(markPagePositionY == 0){
					if((markSnappedPoint == 6)
						|| (markSnappedPoint == 2)
						|| (markSnappedPoint == 8)){
							if(!((markPagePositionX == sigStart.getX() && (markSnappedPoint == 6))
									|| (markPagePositionX == sigEnd.getX() && (markSnappedPoint == 8)))){
										rmark = (RegisterMark)mark.clone();
										rmark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
							}			
					}
				}
				if(markPagePositionY == (pageCntY - 1)){
					
					if((markSnappedPoint == 5)
						|| (markSnappedPoint == 1)
						|| (markSnappedPoint == 7)){
							if(!((markPagePositionX == sigStart.getX() && (markSnappedPoint == 5))
									|| (markPagePositionX == sigEnd.getX() && (markSnappedPoint == 7)))){
								
								rmark = (RegisterMark)mark.clone();
								rmark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
								rmark.setSnappedPagePositionY(sigEnd.getY() - sigStart.getY());
						}
					}
				}
			}
			
			// A page inside the segment is rebased by sigStart unless the snapped point faces the
			// segment edge the page lies on; that case stays null. With sigStart (1,0), sigEnd
			// (2,1) and a 4 by 3 page grid, a mark at (2,1) on point 4 is dropped, while one on
			// point 2 becomes (1,1).
			if((rmark == null)
				&& (((sigStart.getX() <= markPagePositionX) && (markPagePositionX <= sigEnd.getX()))
					&& ((sigStart.getY() <= markPagePositionY) && (markPagePositionY <= sigEnd.getY())))){
									
				//マークがセグメント内にある場合で、セグメントにくっついている場合は移動しない

				boolean isMoveOK = true;
				if(markPagePositionX == sigStart.getX()){
					if(markSnappedPoint == 6
						|| markSnappedPoint == 3
						|| markSnappedPoint == 5){
						isMoveOK = false;
					}
				}
				if(markPagePositionX == sigEnd.getX()){
					if(markSnappedPoint == 8
						|| markSnappedPoint == 4
						|| markSnappedPoint == 7){
						isMoveOK = false;
					}
				}		
				if(markPagePositionY == sigStart.getY()){
					if(markSnappedPoint == 6
						|| markSnappedPoint == 2
						|| markSnappedPoint == 8){
						isMoveOK = false;
					}
				}
				if(markPagePositionY == sigEnd.getY()){
					if(markSnappedPoint == 5
						|| markSnappedPoint == 1
						|| markSnappedPoint == 7){
						isMoveOK = false;
					}
				}	
				
				if(isMoveOK){
					rmark = (RegisterMark)mark.clone();
					rmark.setSnappedPagePositionX(markPagePositionX - sigStart.getX());
					rmark.setSnappedPagePositionY(markPagePositionY - sigStart.getY());
				}			
			}
			
		}else{
			//size Pointチェック
			DoubleXyPair pointRev = null;
	
			// Unsnapped register marks get the same offset conversion as print marks.
			pointRev = ((mark.getObjectOffset(surface)).minus(basePoint));
			rmark = (RegisterMark)mark.clone();
			rmark.setObjectBasePoint(6);
			rmark.setOffset(pointRev);
		}

		
		return rmark;
	}

	
}
