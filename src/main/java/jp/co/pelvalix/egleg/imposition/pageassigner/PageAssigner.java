/*
 * Assigns a sequence of input images to page numbers and collects the placement records in a
 * PageAssignTable. Each image goes on one page or, when allowed and the scaling test passes,
 * across a two-page spread. setAssignCondition and setPageLayoutList must both be called before
 * executePageAssign, which reads image data by file index from the condition and page sizes by
 * page number from the layout list. Position calculation and the spread scaling test are delegated
 * to the PageAssignOffer held in a field. The loop advances a file index and a page cursor
 * together, and consumes a file only when that file produced a record.
 */
package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * 実取り処理本体(PageAssignerとします。)を実装します。
 *
 */
public class PageAssigner {

  /** 処理条件オブジェクト */
  private AssignCondition mAssignCondition = null;
  /** ページ設定情報のコレクション */
  private LayoutList mLayoutList = null;
  /** PageAssigner が課題を解決するためのオブジェクト */
  private PageAssignOffer mPageAssignOffer = new PageAssignOffer();

  /**
   * 処理条件オブジェクトをセットします。
   *
   * @param assignCondition 処理条件オブジェクト
   */
  public void setAssignCondition(AssignCondition assignCondition) {
    this.mAssignCondition = assignCondition;
  }

  /**
   * ページ設定情報を保持するオブジェクトをセットします。
   *
   * @param pageLayoutList ページ設定情報を保持するオブジェクト
   */
  public void setPageLayoutList(LayoutList pageLayoutList) {
    this.mLayoutList = pageLayoutList;
  }

  /**
   * 実取り処理本体です。
   *
   * @return 実取り処理結果保持オブジェクト
   * @throws PageAssignException 実取り時に例外が発生した場合。
   */
  public AssignTable executePageAssign() throws PageAssignException {

    //<パラメータ取得>********************************
    //実取り処理中に値が変更されないパラメータ

    // 実取り結果テーブル
    PageAssignTable assignTable = new PageAssignTable();

    // 割り付け開始ページ
    int startPageNo = mAssignCondition.getStartPageNo().intValue();

    // 割り付け終了ページ
    if (mAssignCondition.getEndPageNo() == null) {
      // When no end page is given it defaults to the layout's highest page number, and this
      // default is written back into the condition object, so a later call sees it as already set.
      mAssignCondition.setEndPageNo(new Integer(mLayoutList.getMaxPageNo()));
    }
    int endOfAssignedPageNo = mAssignCondition.getEndPageNo().intValue();

    // 見開き1方向基準伸縮
    double scalingBase = mAssignCondition.getSpreadThreshold();

    // 見開き時の基準
    int spreadBase = mAssignCondition.getSpreadBaseEdge();

    // 綴じ方向
    int bindingDirection = mLayoutList.getBindingDirection();

    // Current page cursor; it starts at the configured start page and moves by 1 or 2 per
    // iteration, depending on whether a spread was placed.
    int assignedPageNo = startPageNo;
    // 最終ページ番号
    int lastPageNo =  mLayoutList.getMaxPageNo();
    // パラメータ取得 End
    //End of <パラメータ取得>****************************

    //<実取り処理主要変数パラメータ>*****************************************
    int  fileNo       = 0;        //処理中のファイル順序
	AssignRecord assignRecord = null;          //見開き記録格納用
    
	double originImageWidth  = 0;       //素画像の幅
    double originImageHeight = 0;       //素画像の高さ
    int    imageNo           = 0;       //画像ID

    //画像の基準点座標
    int basePoint  = 0;
    
    //配置画像のオフセット座標
    double offsetX = 0;
    double offsetY = 0;
    
    //画像を配置する見開きのページ番号
    int spreadPageNo = 0;
    
    boolean spreadFlag = false;      //見開き確認用フラグ
    boolean isTwoPages = false;      //見開き伸縮判定結果
    // Set once page 1 has been placed as a cover spread with the last page, so that the last page
    // is not filled again when the cursor reaches it.
    boolean isPlacedAllFlag = false; //表紙を最終ページと見開きで配置済みか
    //End of <実取り処理主要変数パラメータ>*****************************************


    //<実取り処理>********************************
    while (fileNo < mAssignCondition.getFileCount() && assignedPageNo <= endOfAssignedPageNo) {
      // 最終ページ処理 ↓
      // 表紙を最終ページと見開きで配置済みの場合、最終ページは飛ばす
      if (assignedPageNo == lastPageNo && (assignedPageNo != lastPageNo || isPlacedAllFlag)) {
        // The condition reduces to assignedPageNo == lastPageNo && isPlacedAllFlag. The last page
        // is skipped, without consuming a file, only after the cover spread has already used it.
        assignedPageNo ++;
        continue;
      }
      // 最終ページ処理 ↑

      assignRecord = null;
      // Per-iteration state is reset so that a record or partner page left from the previous image
      // cannot leak into this one.
      spreadPageNo  = 0;

      // 画像情報の得る
      originImageWidth  =  mAssignCondition.getFileSizeX(fileNo);
      originImageHeight =  mAssignCondition.getFileSizeY(fileNo);
      imageNo            = mAssignCondition.getFileID(fileNo);
      basePoint          = mAssignCondition.getBasePoint(fileNo);
      offsetX            = mAssignCondition.getOffsetX(fileNo);
      offsetY            = mAssignCondition.getOffsetY(fileNo);

      // ページサイズの得る
      Double pageSizeX = mLayoutList.getPageSizeX(assignedPageNo);
      Double pageSizeY = mLayoutList.getPageSizeY(assignedPageNo);

      // A page with both sizes present and nonzero gets a single-page record. A page missing from
      // the layout list aborts the whole assignment. A zero-sized page yields no record.
      if(pageSizeX != null && pageSizeY != null && pageSizeX.doubleValue() != 0 && pageSizeY.doubleValue() != 0) {
        // 基準点検査、座標設置
          assignRecord = mPageAssignOffer.basePointCalculation(basePoint, offsetX, offsetY,
              originImageWidth, originImageHeight, imageNo, pageSizeX, pageSizeY, assignedPageNo);
      } else if (pageSizeX == null || pageSizeY == null) {
        // ページアトリビュート未設定
        throw new PageAssignException("This page was not found in LayoutList. pageNo. is " + assignedPageNo);
      // 実取り情報の得る End
      } else {
        // Zero width or height gives no record, so further down the page is advanced but the same
        // file is retried on the next page.
        assignRecord = null;
      }

      // 見開き検査
      spreadFlag = false;
      isTwoPages = false;
      
      Double spreadWidth2 = null;
      Double spreadHeight2 = null;

      // 見開き位置のページ番号検査
      if (basePoint != 2 && assignRecord != null) {
        // Spread pairing is considered only when the base point is not 2, the page produced a
        // record, and the spread permission flag is 1.
        int spreadPermission = mAssignCondition.getSpreadPermission();               // フラグ
        // 見開き判定開始
        if (spreadPermission == 1) {
          // Cover spread: page 1 pairs with the last page, which must be even. For example, with
          // lastPageNo 16 the partner is 16; with 15 an exception is thrown.
          if (assignedPageNo == 1 && mAssignCondition.getSpreadIncludingCover() == 1) {
            // 表紙の見開きは可にした場合
            spreadPageNo  = lastPageNo;
            spreadFlag = true;
            if(spreadPageNo % 2 != 0) {
              throw new PageAssignException("LastPageNo isn't even. lastpageNo. is" + spreadPageNo);
            }
          } else if (assignedPageNo == 1 || assignedPageNo == lastPageNo) {
            // Page 1 without the cover option, and an even last page, stay single pages; an odd
            // last page pairs with the page before it.
            if (assignedPageNo == lastPageNo && assignedPageNo % 2 != 0) {
              // 奇数の最終ページは前ページと見開きにする
              spreadFlag = true;
              spreadPageNo = assignedPageNo - 1;
            }
          } else {
            spreadFlag = true;
            // Inner pages pair even with the next page and odd with the previous one: page 4 pairs
            // with 5, and page 7 with 6.
            if (assignedPageNo % 2 == 0) {
              // 偶数ページの見開きページ
              spreadPageNo = assignedPageNo + 1;
            } else {
              // 奇数ページの見開きページ
              spreadPageNo = assignedPageNo - 1;
            }
          }
        // End of 見開き判定 End
        }
      }
      // End of //見開き位置のページ番号検査 End

      // 見開き伸縮検査
      if (spreadFlag) {
        // 見開きページのオブジェクトの得る
        spreadWidth2 = mLayoutList.getPageSizeX(spreadPageNo);
        spreadHeight2 = mLayoutList.getPageSizeY(spreadPageNo);
        // The partner page must exist in the layout list even if it will not receive a record.
        if (spreadWidth2 == null || spreadHeight2 == null) {
          throw new PageAssignException("another page was not found in LayoutList. current pageNo. is " + assignedPageNo);
        }
        // 見開き伸縮検査
        switch (bindingDirection) {
          // 左右綴じ
          case 0:
          // Binding directions 0 and 1 decide the spread on widths, and 2 and 3 on heights. Any
          // other value leaves isTwoPages false, so the image is placed on one page.
          case 1:
            isTwoPages =
                mPageAssignOffer.isTwoPagesJudge(originImageWidth, pageSizeX, spreadWidth2, scalingBase);
            break;
          // 上下綴じ
          case 2:
          case 3:
            isTwoPages =
                mPageAssignOffer.isTwoPagesJudge(originImageHeight, pageSizeY, spreadHeight2, scalingBase);
            break;
        }
      }
      // End of 見開き伸縮検査 End

      // 見開きオブジェクト生成
      if (isTwoPages && spreadFlag)   {
        // 見開き対にする場合、見開きオブジェクトを新規

        AssignRecord [] assignRecords = null;
        // 現ページは偶数の場合
        if (assignedPageNo % 2 == 0) {
          // The even-numbered page's sizes and number are always passed first. For page 4 the
          // current page goes first; for page 7 (partner 6) the partner goes first.
          assignRecords = mPageAssignOffer.spreadBasePointCalculation(basePoint, offsetX, offsetY,
              spreadBase, bindingDirection, pageSizeX, pageSizeY, assignedPageNo,
              spreadWidth2, spreadHeight2, spreadPageNo, originImageWidth, originImageHeight, imageNo);
        // 現ページは奇数場合
        } else {
          assignRecords = mPageAssignOffer.spreadBasePointCalculation(basePoint, offsetX, offsetY,
              spreadBase, bindingDirection, spreadWidth2, spreadHeight2, spreadPageNo,
              pageSizeX, pageSizeY, assignedPageNo, originImageWidth, originImageHeight, imageNo);
        }

        // 実取りオブジェクトテーブルに追加
        for (int i = 0; i < assignRecords.length; i++) {
          // 抜き、裏ページではない場合
          if (assignRecords[i].getPageNo() != assignedPageNo) {
            // Records for the partner page are kept only if the partner has nonzero size; records
            // for the current page are always kept.
            if (spreadWidth2.doubleValue() != 0 && spreadHeight2.doubleValue() != 0)
            assignTable.addAssignRecord(assignRecords[i]);
	      } else {
	        assignTable.addAssignRecord(assignRecords[i]);
	      }
        }
        // 見開きチェック end

        // ページ番号設定
        if (assignedPageNo % 2 != 0) {
        	// An odd current page was paired with the page before it (or, for page 1, with the
        	// last page), so the cursor moves by one, and page 1 also marks the last page as used.
        	// An even current page was paired with the next page, so the cursor skips both.
        	if(assignedPageNo == 1){
    			isPlacedAllFlag = true;}
          assignedPageNo += 1;
        } else {
        // 記録用ページ番号 + 2
          assignedPageNo += 2;
        }
        // One file fills the whole spread.
        fileNo++;
      // 単体画像に設定
      } else {
        // Single-page case: the page is always consumed, but the file only when a record was made,
        // so a blank page does not use up an image.
        assignedPageNo++;
        // データがある場合，記録追加
        if (assignRecord != null) {
          fileNo++;
          assignTable.addAssignRecord(assignRecord);
        }
      }
      // オブジェクト生成 End
      // テーブルに登録
      assignTable.setEndOfAssignedPageNo(assignedPageNo - 1 );
    }
    // The loop stops when the files run out or the cursor passes the end page. The table's end
    // page number is updated each iteration to the last page the cursor covered.
    return assignTable;
  }
}
