/*
 * Builds an in-memory imposition layout from a LayoutReader, applies page assignment results to
 * it, and writes it out through a LayoutWriter. createLayout must run first: it reads layout-wide
 * values from the reader, then walks each signature, its front and back surfaces, and each object
 * on a surface, turning them into SignatureLayout, SurfaceLayout and page or mark object layouts.
 * Page objects are also kept in a flat list, so setAssignResult can match them to AssignRecords by
 * page number. writeLayout then emits the layout parameters and every loaded signature in load
 * order, ends the parameter section and converts.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.IJDFVersionMgr;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromJDF;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutReaderFromLCP;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriterForJob;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SpreadMargin;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.LayoutCreatorUtility;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignRecord;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable;

public class Layout {
	/**
	 * Set by createLayout from the reader; also the default end page of the range in
	 * setAssignResult.
	 */
	private int mMaxPageNo = 0;
	/**
	 * Flat list of every PageObjectLayout made by loadObjectLayout across all signatures and
	 * surfaces, in reading order; mark objects are not added. setAssignResult iterates over it.
	 */
	private ArrayList mAllPageLayoutList; 
	/**
	 * One SignatureLayout per signature read, in reader order; writeLayout writes them in this
	 * order.
	 */
	private ArrayList mSheetLayoutList;
	
	//任意の文字列
	private String mName = null;

	//レイアウトステータス
	private int mStatus = 0;	//初期
	
	//綴じる方向：
	private int mBindingDirection;
	
	//面付けの編集していないID
	private MarkAssignTable mMarkAssignTable = null;
	
	/**
	 * Holds the read cursor for signatures and objects, which loadSignature and loadSurfaceLayout
	 * advance, so reader calls must happen in the order createLayout makes them.
	 */
	private LayoutReader mReader;

	//定型サイズ情報
	private DoubleXyPair mDefaultPageSize = null;

	private int mSignatureStartNo = 0;
		
	/**
	 * Only an LCP reader gets a MarkAssignTable; with any other reader it stays null, and
	 * loadObjectLayout registers marks only on the LCP path.
	 */
	public Layout(LayoutReader reader){
		mReader = reader;
		mAllPageLayoutList = new ArrayList();
		mSheetLayoutList = new ArrayList();
		
		if(reader instanceof LayoutReaderFromLCP){
			mMarkAssignTable = new MarkAssignTable();
		}
	}
	
	/**
	 * Status is forced to 1 before writing, so the written parameters always carry that status.
	 * templateType reaches the writer only when it is a LayoutWriterForJob; other writers never
	 * receive it.
	 */
	public void writeLayout(LayoutWriter writer, int templateType){
		if (writer instanceof LayoutWriterForJob) {
		    ((LayoutWriterForJob)writer).setTemplateType(templateType);
		}
		mStatus = 1;
		writer.setLayoutParam(
				mStatus, mMaxPageNo, mBindingDirection, mName, mDefaultPageSize, new IJDFVersionMgr().getIJDFVersion());
		
		for(int i = 0; i < mSheetLayoutList.size(); i++){
			SignatureLayout sLayout = (SignatureLayout)mSheetLayoutList.get(i);
			sLayout.writeSigLayout(writer);
		}	
		// The parameter section is closed after all signatures and before convert produces the
		// output.
		writer.endLayoutParam();
		
		writer.convert();
	}
	
	/**
	 * Uses pages 1 to getMaxPageNo with overwrite true, so every page object is updated whatever
	 * its current status; with overwrite true the range and countOption have no effect.
	 */
	protected void setAssignResult(AssignTable assignTable){
		setAssignResult(assignTable, null, null, getMaxPageNo(), 1, true);
	}

	/**
	 * A null startPageNo means page 1 and a null endPageNo means maxPageNo. A null assignTable
	 * changes nothing.
	 */
	protected void setAssignResult(AssignTable assignTable, Integer startPageNo, Integer endPageNo, int maxPageNo, int countOption, boolean overwrite){
		int start=1;
		int end=maxPageNo;
		if(startPageNo!= null){
			start=startPageNo.intValue();
		}
		if(endPageNo !=null){
			end=endPageNo.intValue();
		}
		
		if(assignTable != null){
			Iterator it = assignTable.iterator();
			//編集指示がないIDを検出するためにorder情報をMapに突っ込んでおく
			HashMap assignMap = new HashMap();
			// Records are keyed by page number; if two records share a number, the one the
			// iterator returns later replaces the earlier one.
			while(it.hasNext()){
				AssignRecord rec = (AssignRecord)it.next();
				int no = rec.getPageNo();
				assignMap.put(new Integer(no), rec);
			}
			
			AssignRecord record = null;
			PageObjectLayout pageObjLayout = null;
			int pageNo = 0;

			for(int i= 0; i<mAllPageLayoutList.size(); i++){
				pageObjLayout = (PageObjectLayout)mAllPageLayoutList.get(i);
				pageNo = pageObjLayout.getPageNo();

				// Reads as overwrite || (start <= pageNo && (pageNo <= end || last-page case)).
				// Example without overwrite: start 1, end 8, maxPageNo 10, countOption 1 processes
				// pages 1 to 8 and 10, while page 9 fails both tests and is skipped.
				if(overwrite || start <= pageNo && (pageNo <= end || start==1 && pageNo==maxPageNo && countOption==1)){
					//AssignTableから編集情報を読む
					//案の中に編集指示があるかチェック
					record = (AssignRecord)assignMap.get(new Integer(pageNo));

					if(record != null){
						int status = record.getStatus();
						// Record status 1 assigns content, status 2 blanks the page, and any other
						// status leaves the page as it is.
						switch (status) {
						case 1:
							// The new offset combines the page object's own offset and rotation
							// degree with the record's file offset, so content offsets follow the
							// page's rotation.
							DoubleXyPair newOffset = LayoutCreatorUtility.offsetCalculation(pageObjLayout.getOffsetX(), pageObjLayout.getOffsetY(), pageObjLayout.getDegree(),
									record.getFileOffsetX(), record.getFileOffsetY());
							if(overwrite){
								pageObjLayout.setPageAssignResult(1, record.getFileID().intValue(), record.getSpreadPosition(),
										newOffset.getX(), newOffset.getY());
								LoggerMgr.getInstance().verbose("assign page. layout no."+pageNo+" assign ord:"+record.getFileID()+" assign position:"+record.getSpreadPosition(), "setAssignResult", "Layout");
							}else{
								// Without overwrite the page's current status decides: status 1 is
								// updated only when the file ID matches, status 0 is assigned, and
								// status 2 (blank) is kept.
								switch (pageObjLayout.getStatus()) {
								case 1:
									if(record.getFileID().intValue() == pageObjLayout.getContentsID()){
										pageObjLayout.setPageAssignResult(1, record.getFileID().intValue(), record.getSpreadPosition(),
												newOffset.getX(), newOffset.getY());
										LoggerMgr.getInstance().verbose("The record is overwrited. layout no."+pageNo+" assign ord:"+record.getFileID()+" assign position:"+record.getSpreadPosition(), "setAssignResult", "Layout");
									}else{
										LoggerMgr.getInstance().verbose("Not Overwrite. Because there is already different Ord on this page. oldOrd["+pageObjLayout.getContentsID()+"] newOrd["+record.getFileID().intValue()+"]." +
												" layout no."+pageNo+" assign ord:"+record.getFileID()+" assign position:"+record.getSpreadPosition(), "setAssignResult", "Layout");
									}
									break;
								case 0:
									pageObjLayout.setPageAssignResult(1, record.getFileID().intValue(), record.getSpreadPosition(),
											newOffset.getX(), newOffset.getY());
									LoggerMgr.getInstance().verbose("assign page. layout no."+pageNo+" assign ord:"+record.getFileID()+" assign position:"+record.getSpreadPosition(), "setAssignResult", "Layout");
									break;
								case 2:
									LoggerMgr.getInstance().verbose("Not Overwrite. Because there is already BLANK page. layout no."+pageNo+" assign ord:"+record.getFileID()+" assign position:"+record.getSpreadPosition(), "setAssignResult", "Layout");
									break;

								default:
									break;
								}
							}
							break;
						case 2:
							// Blanks the page only when overwriting or when the page still has
							// status 0.
							if(overwrite || pageObjLayout.getStatus()==0){
								pageObjLayout.setPageAssignResult(2,0,0,0.0,0.0);
							}
							break;
						default:
							break;
						}
					} else {
						// A page with no record is treated as blank, under the same overwrite or
						// status-0 rule as record status 2.
						LoggerMgr.getInstance().verbose("not assigned page. no."+pageNo, "setAssignResult", "Layout");
						if(overwrite || pageObjLayout.getStatus()==0){
							pageObjLayout.setPageAssignResult(2,0,0,0.0,0.0);
							LoggerMgr.getInstance().verbose("assign BLANK page. layout no."+pageNo, "setAssignResult", "Layout");
						}else{
							LoggerMgr.getInstance().verbose("Not Overwrite. Because there is already different status on this page. Old Status: "+pageObjLayout.getStatus()+" New Status: null. layout no."+pageNo, "setAssignResult", "Layout");
						}
					}

				}
			}	
		}
	}

	/**
	 * Must run before writeLayout or setAssignResult, since it fills both lists. initializeIndex
	 * resets the reader cursor first; the lists are not cleared, so each call appends more
	 * signatures and pages.
	 */
	public void createLayout(){
		//リーダーからimpositionName等を取り出す
		mReader.initializeIndex();
		mName = mReader.getImpositionName();
		mMaxPageNo = mReader.getMaxPageNo();
		mBindingDirection = mReader.getBindingDirection();
		mSignatureStartNo = mReader.getSignatureStartNo();
		mDefaultPageSize = mReader.getDefaultPageSize();
		//サイズnullがはいっていたら、0,0
		if(mDefaultPageSize == null){
			// Keeps the default size non-null so writeLayout and getDefaultPageSizeX/Y always
			// receive a pair.
			mDefaultPageSize = new DoubleXyPair(0.0,0.0);
		}

		//signatureごとの内容
		loadSignature();
	}

	/**
	 * Each iteration advances the reader to the next signature and builds one SignatureLayout with
	 * its front and back surfaces.
	 */
	protected void loadSignature(){
		int sigSetNo;
		int sigNo;
		IntXyPair separationID;
		while(mReader.hasNextSigature()){
			mReader.nextSignature();
			sigSetNo = mReader.getSignatureSetNo();
			sigNo = mReader.getSignatureNo();
			int workStyle = mReader.getWorkStyle();
			int sigID = mReader.getSignatureID();
			// The separation ID is read only for work style 3; every other work style gets (0,0).
			if(workStyle == 3){
				separationID = mReader.getSeparationID();
			}else{
				separationID = new IntXyPair(0,0);
			}
			IntXyPair signatureNumberUp = mReader.getSignatureNumberUp();
			SignatureLayout signatureLayout = 
				new SignatureLayout(sigID,sigSetNo,sigNo,workStyle,separationID, signatureNumberUp);
			//ここでFront/Back情報を読み込む
			if(mReader.hasFrontSurface()){
				// The front is loaded before the back; the reader's surface-scoped calls take
				// isFront to choose the side.
				SurfaceLayout surfaceLayout = loadSurfaceLayout(true);
				signatureLayout.addSurfaceLayout(surfaceLayout,true);
			}
			if(mReader.hasBackSurface()){
				SurfaceLayout surfaceLayout = loadSurfaceLayout(false);
				signatureLayout.addSurfaceLayout(surfaceLayout,false);
			}
			mSheetLayoutList.add(signatureLayout);
		}
	}

	/**
	 * Reads one side of the current signature: output, paper, finished frames, plate and gripper
	 * settings, then each object on that side.
	 */
	private SurfaceLayout loadSurfaceLayout(boolean isFront){
		DoubleXyPair frameSize =  null;
		DoubleXyPair framePosition = null;
		double[] frameBleedSize = null;

		DoubleXyPair outputSize = mReader.getOutputSize(isFront);
		DoubleXyPair outputBasePoint = mReader.getOutputBasePoint(isFront);
		int outputType = mReader.getOutputType(isFront);
		DoubleXyPair finishedSize = mReader.getFinishedSize(isFront);
		double[] bleedSizeParam = mReader.getBleedSize(isFront);
		SurfaceLayout result = new SurfaceLayout(isFront, outputSize, outputBasePoint, outputType,finishedSize,bleedSizeParam);

		int fmNum;
		//spreadMarginの設定（縦横2種類）
		for(int i=0; i<2; i++){
			// Pass 0 reads margins for direction true and pass 1 for direction false.
			boolean direction = true;
			if(i==1){
				direction = false;
			}
			fmNum = mReader.getSpreadMarginNum(isFront, direction);
			// With a count of zero or less, setSpreadMargin is not called for that direction.
			if(fmNum > 0){
				SpreadMargin[] check = new SpreadMargin[fmNum];
				for(int j=0; j<fmNum; j++){
					// Each SpreadMargin pairs the spread margin and the white margin at the same
					// index j.
					double start = mReader.getSpreadMargin(isFront, direction, j);
					double end = mReader.getWhiteMargin(isFront, direction, j);
					check[j] = new SpreadMargin(start,end);
				}
				result.setSpreadMargin(direction,check);
			}
		}
		
		// 用紙サイズ設定
		DoubleXyPair paperSize = mReader.getPaperSize(isFront);
		DoubleXyPair paperBasePoint = mReader.getPaperBasePoint(isFront);
		result.setPaperInfo(paperSize, paperBasePoint);

		// フィニッシュ設定
		boolean existFlag = true;
		int ffCount = 0;
		// Frames are read by index from 0 until the reader returns a null frame size. Example: two
		// frames means indexes 0 and 1 are stored and index 2 ends the loop, its offset and bleed
		// being discarded.
		while(existFlag == true){
			frameSize = mReader.getFinishedFrameSize(isFront, ffCount);
			framePosition = mReader.getFinishedFrameOffset(isFront, ffCount);
			frameBleedSize = mReader.getFinishedFrameBleedSize(isFront, ffCount);
			if(frameSize != null){
				result.setFinishedFrame(frameSize, framePosition, frameBleedSize);
			} else {
				existFlag = false;
			}
			ffCount++;
		}

		// 版面設定
		DoubleXyPair plateSize = mReader.getPlateSize(isFront);
		DoubleXyPair plateBasePoint = mReader.getPlateBasePoint(isFront);
		result.setPlateInfo(plateSize, plateBasePoint);
		// 給紙方向と版胴抜きの設定
		result.setPlateGripperInfo(mReader.getPlateGripperWidth(isFront), mReader.getPlateGripperDirection(isFront));
		// 給紙方向とオリジナル版胴抜きの設定
		result.setOriginalPlateGripperInfo(mReader.getOriginalPlateGripperWidth(isFront), mReader.getOriginalPlateGripperDirection(isFront));
		
		// Copies the reader's Pjob plate, finished and paper settings for this side onto the
		// surface.
		setPjobEditInfo(isFront, result);

		ObjectLayout obj;
		// The object index is reset for this side before its objects are walked.
		mReader.initializeObjectLayoutIndex(isFront);
		while(mReader.hasNextObjectLayout(isFront)){
			mReader.nextObjectLayout(isFront);
			//各PageLayoutを設定
			obj = loadObjectLayout(isFront);
			result.addObjectLayout(obj);
		}
		
		return result;
	}
    
    private void setPjobEditInfo(boolean isFront, SurfaceLayout surfaceLayout) {
        
        surfaceLayout.setPjobPlateInfo(
                mReader.getPjobPlateGripperDirection(isFront),
                mReader.getPjobPlateGripperWidth(isFront),
                mReader.getPjobPlateCenterOffset(isFront)); 
        surfaceLayout.setPjobFinishedInfo(
                mReader.getPjobFinishedLocationTarget(isFront),
                mReader.getPjobFinishedOffset(isFront),
                mReader.getPjobFinishedPosition(isFront));
        surfaceLayout.setPjobPaperInfo(
                mReader.getPjobPaperGripperDirection(isFront),
                mReader.getPjobPaperGripperWidth(isFront),
                mReader.getPjobPaperOffset(isFront),
                mReader.getPjobPaperPosition(isFront));

    }

	/**
	 * Builds a layout for the reader's current object: type 0 gives a page object, type 1 a mark
	 * object, and any other type returns null, which is still handed to addObjectLayout.
	 */
	private ObjectLayout loadObjectLayout(boolean isFront) {
		ObjectLayout result = null;
		
		DoubleXyPair objSize =  mReader.getObjectSize(isFront);
		DoubleXyPair objClipMin = mReader.getObjectClipMin(isFront);
		DoubleXyPair objClipMax = mReader.getObjectClipMax(isFront);
		DoubleXyPair objOffset = mReader.getObjectOffset(isFront);
		double objDegree = mReader.getObjectDegree(isFront);
		int objType = mReader.getObjectType(isFront);
		HashMap offsetControl = mReader.getOffsetControl(isFront);
		HashMap bottling = mReader.getBottlingInfo(isFront);
		boolean isUseDotGain = mReader.isUseDotGain(isFront); 
		HashMap contentsDotGainInfo = null;
		int fileID = -1;

		String filePath = null;
		
		int pageNo = mReader.getPageNo(isFront); 
		switch (objType)
		{
			case 0:
				IntXyPair pagePosition = mReader.getPagePosition(isFront); 
				// Only a JDF reader supplies page status, contents ID, spread position, contents
				// offset, clip path, gain control and overprint; other readers use the shorter
				// constructor.
				if(mReader instanceof LayoutReaderFromJDF){
					LayoutReaderFromJDF readerJDF = (LayoutReaderFromJDF)mReader;

					int pageStatus = readerJDF.getPageStatus(isFront);
					contentsDotGainInfo = readerJDF.getGainControl(isFront);
					DoubleXyPair contentsOffset;
					int spreadPosition;
					// With page status 1 the assigned contents are read; any other status stores
					// file ID -1, a zero contents offset and spread position 0.
					if(pageStatus == 1){
						fileID = readerJDF.getContentsID(isFront);
						contentsOffset = readerJDF.getContentsOffset(isFront);
						spreadPosition = readerJDF.getPageSpreadPosition(isFront);
					} else {
						fileID = -1;
						contentsOffset = new DoubleXyPair(0,0);
						spreadPosition = 0;
					}
					filePath = readerJDF.getClipPath(isFront);
					boolean isOverPrint = readerJDF.isOverPrint(isFront);
	
					result = new PageObjectLayout(objSize.getX(), objSize.getY(),
							objOffset.getX(),objOffset.getY(),
							objClipMin.getX(),objClipMin.getY(),objClipMax.getX(),objClipMax.getY(),
							objDegree,isUseDotGain,offsetControl,bottling,pageNo,
							pagePosition.getX(),pagePosition.getY(), filePath,
							pageStatus, fileID, spreadPosition, contentsOffset.getX(), contentsOffset.getY(),
							contentsDotGainInfo, isOverPrint);
				} else {
					result = new PageObjectLayout(objSize.getX(), objSize.getY(),
							objOffset.getX(),objOffset.getY(),
							objClipMin.getX(),objClipMin.getY(),objClipMax.getX(),objClipMax.getY(),
							objDegree,isUseDotGain,offsetControl,bottling,pageNo,
							pagePosition.getX(),pagePosition.getY());
				}
				// Creep bounds are set on every page object, whichever constructor built it.
				DoubleXyPair creepMinPair= mReader.getObjectCreepMin(isFront);
				DoubleXyPair creepMaxPair = mReader.getObjectCreepMax(isFront);
				((PageObjectLayout)result).setCreepMinMax(creepMinPair, creepMaxPair);

				// Only page objects join the flat list used by setAssignResult.
				mAllPageLayoutList.add(result);
				break;
			case 1:
				// For marks the file ID is the reader's contents ID, on both reader paths.
				fileID = mReader.getContentsID(isFront);
				if(mReader instanceof LayoutReaderFromJDF){
					LayoutReaderFromJDF readerJDF = (LayoutReaderFromJDF)mReader;

					DoubleXyPair contentsOffset = readerJDF.getContentsOffset(isFront);

					boolean isOverPrint = readerJDF.isOverPrint(isFront);

					result = new MarkObjectLayout(
							fileID,objSize.getX(), objSize.getY(),
							objOffset.getX(),objOffset.getY(),
							objClipMin.getX(),objClipMin.getY(),objClipMax.getX(),objClipMax.getY(),
							objDegree,isUseDotGain,offsetControl,bottling,pageNo,
							contentsOffset.getX(),contentsOffset.getY(),
							isOverPrint);
				}else if(mReader instanceof LayoutReaderFromLCP) {
					// For LCP readers the mark is registered in the table created in the
					// constructor, and the object offset doubles as the contents offset.
					LayoutReaderFromLCP readerLCP = (LayoutReaderFromLCP)mReader;
					int markType = readerLCP.getMarkType(isFront);
					String markName = readerLCP.getMarkName(isFront);
					// レイアウト編集インターフェース用にマークIDを登録する
					mMarkAssignTable.registerMark(fileID, markType, markName);
					DoubleXyPair offset = objOffset;
					result = new MarkObjectLayout(
							fileID,objSize.getX(), objSize.getY(),
							objOffset.getX(),objOffset.getY(),
							objClipMin.getX(),objClipMin.getY(),objClipMax.getX(),objClipMax.getY(),
							objDegree,isUseDotGain,offsetControl,bottling,pageNo,
							offset.getX(),offset.getY());
					
				}
				
				// The mark origin info is attached after either constructor path.
				SigMarkInfoReader markInfo = mReader.getMarkOrgInfo(isFront);
				MarkObjectLayout areaInfoLayout = (MarkObjectLayout)result;
				areaInfoLayout.setMarkOrgInfo(markInfo);
				
				break;
			default:
				break;
		}
				
		return result;
	}
	
	/**
	 * Null unless the layout was built from an LCP reader.
	 */
	protected MarkAssignTable getMarkAssignTable() {
		return mMarkAssignTable;
	}

	/**
	 * Returns the internal list itself, so changes made through it affect what setAssignResult
	 * processes.
	 */
	protected List getAllPageList(){
		return mAllPageLayoutList;
	}


	public int getMaxPageNo(){
		return mMaxPageNo;
	}

	public int getBindingDirection(){
		return mBindingDirection;
	}

	/**
	 * Depends on createLayout having run; before that the default page size is still null.
	 */
	public double getDefaultPageSizeX(){
		return mDefaultPageSize.getX();
	}

	public double getDefaultPageSizeY(){
		return mDefaultPageSize.getY();
	}
}
