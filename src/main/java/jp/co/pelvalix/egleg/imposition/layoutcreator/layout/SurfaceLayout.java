/*
 * Collects one printed side's output, paper, finished-frame, spread-margin, plate and gripper
 * settings, plus its page and mark object layouts. All of these are written through a LayoutWriter
 * in a fixed order between setSurfaceLayout and endSurfaceLayout. The setters only store
 * references, and writeSurfaceLayout is what reads them, so every setter must run before writing.
 * Optional blocks are written only when their values are set: a non-null pair, a non-zero width,
 * or a direction other than -1. The status passed to the writer is computed from the page statuses
 * when writing happens.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriterForJob;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SpreadMargin;

/**
 * Signature面上のSurface情報
 * ImpositionLayout.jdf化するための情報を格納する。
 * SurfaceLayoutレベルの情報。
 * ImpositionLayoutレベルの情報はJdfCreatorを介して取得する
 */
public class SurfaceLayout {


    //------------------メンバー変数------------------//

    /**
     * Front面かBack面の識別
     */
    private boolean mIsFront = true;

    /**
     * 出力サイズ
     */
    private DoubleXyPair mOutputSize = null;

    /**
     * 出力ベースポイント
     */
    private DoubleXyPair mOutputBasePoint = null;

    /**
     * 出力用紙タイプ
     */
    private int mOutputType = 3;

    /**
     * 用紙サイズ
     */
    private DoubleXyPair mPaperSize = null;

    /**
     * 用紙ベースポイント
     */
    private DoubleXyPair mPaperBasePoint = null;

    /**
     * 仕上がり枠サイズ（左右だけ指定する場合用、プリンターマークなどの回転された仕上がり枠指定には利用しない）
     */
    private DoubleXyPair mFinishedSize = null;

    /**
     * ブリード
     */
    private double[] mBleed = null;

    /**
     * 配下にある、JDFレイアウトに記述するべき全ObjectLayoutのリスト
     * <ObjectLayout>
     */
    private ArrayList mObjectLayoutList = null;

    /**
     * 仕上がり枠指定リスト（回転枠指定用）
     * <FinishedFrame>
     */
    private ArrayList mFrameInfo = null;

    /**
     * SpreadMargin情報（X方向）
     */
    private SpreadMargin[] mSpreadListX = null;

    /**
     * SpreadMargin情報（Y方向）
     */
    private SpreadMargin[] mSpreadListY = null;

	/**
	 * 刷版挟み幅
	 */
	private double mPlateGripperWidth = 0.0;
	
	/**
	 * 刷版挟み方向
	 */
	private int mPlateGripperDirection = -1;

	/**
	 * 元の刷版挟み幅
	 */
	private double mOriginalPlateGripperWidth = 0.0;

	/**
	 * 元の刷版挟み方向
	 */
	private int mOriginalPlateGripperDirection = -1;
	
	
    /** 刷版サイズ */
    private DoubleXyPair mPjobPlateSize = null;
    /** 刷版ベースポイント */
    private DoubleXyPair mPjobPlateBasePoint = null;
    /** 刷版刷版挟み方向 */
    int mPjobPlateGripperDirection = -1;
    /** 刷版挟み幅 */
    double mPjobPlateGripperWidth = 0.0;
    /** 刷版中央に対する仕上がり枠の中心位置の相対位置 */
    DoubleXyPair mPjobPlateCenterOffset = null;
	/** 刷版上基準オブジェクトタイプ */
	int mPjobFinishedObjectBaseType = -1;
    /** 刷版上基準オブジェクトオフセット量 */
    DoubleXyPair mPjobFinishedOffset = null;
    /** 刷版上基準オブジェクトポイント */
    int mPjobFinishedObjectPoint = -1;
    /** 紙挟み方向 */
    int mPjobPaperGripperDirection = -1;
    /** 紙挟み幅 */
    double mPjobPaperGripperWidth = 0.0;
    /** 紙挟み中央に対する仕上がり枠の中心位置の相対位置 */
    DoubleXyPair mPjobPaperOffset = null;
    /** 刷版/紙上基準オブジェクトポイント */
    int mPjobPlatePaperObjectPoint = -1;
    //------------------コンストラクタ------------------//

    /**
     * コンストラクタ
     * @param side 表印面の場合、true
     * @param outputSize 出力用紙サイズ
     * @param outputBasePoint 出力用紙ベースポイント
     * @param outputType JDFに記述する場合の用紙タイプ
     * @param finishedSize 仕上がりサイズ
     * @param bleed ブリード
     */
    public SurfaceLayout(boolean side,
            DoubleXyPair outputSize,
            DoubleXyPair outputBasePoint,
            int outputType,
            DoubleXyPair finishedSize,
            double[] bleed){
        // The pairs and the bleed array are stored as the passed references. Later changes to them
        // by the caller show up when writing.
        mIsFront = side;
        mOutputSize = outputSize;
        mOutputBasePoint = outputBasePoint;
        mOutputType = outputType;
        mFinishedSize = finishedSize;
        mBleed = bleed;
        // The object list is created here, so addObjectLayout and the write and status loops never
        // meet null. The finished-frame list is instead created on first use.
        mObjectLayoutList = new ArrayList();
    }

    //----------------メソッド----------------//

    /**
     * 用紙の情報を取り込む
     * @param paperSize 用紙サイズ
     * @param paperBasePoint 用紙ベースポイント
     */
    public void setPaperInfo(DoubleXyPair paperSize, DoubleXyPair paperBasePoint){
        // The base point is written only when the paper size is non-null, because
        // writeSurfaceLayout checks the size alone.
        mPaperSize = paperSize;
        mPaperBasePoint = paperBasePoint;
    }


    /**
     * 仕上がり枠の情報を取り込む
     * @param size 仕上がり枠サイズ
     * @param offset 仕上がり枠オフセット
     * @param bleed ブリード
     */
    public void setFinishedFrame(DoubleXyPair size, 
            DoubleXyPair offset, double[] bleed){
        FinishedFrame frame = new FinishedFrame(size, offset, bleed);
        // Each call appends a new frame rather than replacing one. Frames are later written in the
        // order they were added.
        if(mFrameInfo == null){
            mFrameInfo = new ArrayList();
        }
        mFrameInfo.add(frame);
    }

    /**
     * SpreadMargin情報を設定する
     * @param isX  X方向か
     * @param spread SpreadMargin情報
     */
    public void setSpreadMargin(boolean isX, SpreadMargin[] spread){
        // Replaces any earlier array for that axis. Passing null means no margins are written for
        // it.
        if(isX) mSpreadListX = spread;
        else mSpreadListY = spread;
    }

    /**
     * ObjectLayoutを自身に追加する
     * @param objData ObjectLayout
     */
    public void addObjectLayout(ObjectLayout objData){
        // No duplicate check is done. Objects are written in insertion order, and the list must
        // hold only PageObjectLayout or MarkObjectLayout instances.
        mObjectLayoutList.add(objData);
    }


    /**
     * 自身のSurfaceLayout情報と配下のObjectLayout情報を書き込む
     * @param writer LayoutWriter
     */
    public void writeSurfaceLayout(LayoutWriter writer){
        // Status is computed at write time, so it reflects page assignments made up to this call.
        int status = checkSurfaceStatus();
        writer.setSurfaceLayout(mIsFront, status, 
                mOutputSize, mOutputBasePoint, mOutputType, 
                mFinishedSize, mBleed);
        writeSpreadMargin(writer);
        if(mPaperSize != null)
            writer.setPaperParam(mPaperSize, mPaperBasePoint);
        if(mFrameInfo != null){
            for(int i=0; i<mFrameInfo.size(); i++){
                FinishedFrame frame = (FinishedFrame)mFrameInfo.get(i);
                writer.setFinishedFrameParam(frame.getSize(), frame.getOffset(), frame.getBleed());
            }
        }
		// The current plate gripper is written only for a job writer and only when the width is
		// non-zero. A width of 0 suppresses it even when a direction was set.
		if(writer instanceof LayoutWriterForJob){
			if(mPlateGripperWidth != 0.0){
				LayoutWriterForJob jobWriter = (LayoutWriterForJob)writer;
				jobWriter.setPlateGripperParam(mPlateGripperWidth, mPlateGripperDirection);
			}
		}
		
		// The original gripper values go to any writer type, with the same rule that a zero width
		// means nothing is written.
		if(mOriginalPlateGripperWidth != 0.0){
			writer.setOriginalPlateGripperParam(mOriginalPlateGripperWidth, mOriginalPlateGripperDirection);
		}
		
        // Plate size and base point are written only as a pair; either one being null skips both.
        if (mPjobPlateSize != null && mPjobPlateBasePoint != null){
			writer.setPlateParam(mPjobPlateSize, mPjobPlateBasePoint);
		}

        // Finished info has no check of its own. It is written only inside this block, so it
        // depends on the plate direction and center offset being set, and it may carry its -1/null
        // defaults.
        if (mPjobPlateGripperDirection != -1
                && mPjobPlateCenterOffset != null){
			writer.setPlateInfo(mPjobPlateGripperDirection, mPjobPlateGripperWidth, mPjobPlateCenterOffset);
			writer.setFinishedInfo(mPjobFinishedObjectBaseType, mPjobFinishedOffset, mPjobFinishedObjectPoint);

            // Paper gripper info is nested, so it is written only if the plate block above was
            // written as well.
            if (mPjobPaperGripperDirection != -1
                    && mPjobPaperOffset != null){
                writer.setPaperInfo(mPjobPaperGripperDirection, mPjobPaperGripperWidth, mPjobPaperOffset, mPjobPlatePaperObjectPoint);
            }
		}

        // Objects come last, after all surface-level parameters, and endSurfaceLayout closes the
        // block.
        writeObjectLayout(writer);
        writer.endSurfaceLayout();
    }

    
    /**
     * Spread情報を書き込む
     * @param writer LayoutWriter
     */
    private void writeSpreadMargin(LayoutWriter writer){
        // X margins are written before Y, each with its array index as position. Every element
        // must be non-null, because its getters are called directly.
        if(mSpreadListX != null){
            for(int i=0; i<mSpreadListX.length; i++){
                SpreadMargin spread = mSpreadListX[i];
                writer.setSpreadMarginParam(true, i, spread.getSpreadMargin(), spread.getBindingAllowance());
            }
        }
        if(mSpreadListY != null){
            for(int i=0; i<mSpreadListY.length; i++){
                SpreadMargin spread = mSpreadListY[i];
                writer.setSpreadMarginParam(false, i, spread.getSpreadMargin(), spread.getBindingAllowance());
            }
        }
    }


    /**
     * 自身のObjectLayout配下のObjectLayout情報をJDFファイルに書き込む
     * @param writer LayoutWriter
     */
    private void writeObjectLayout(LayoutWriter writer){
        ObjectLayout objData;
        Integer layoutID;
        double degree;
        DoubleXyPair sizeXY;
        DoubleXyPair offsetXY;
        DoubleXyPair clipMin;
        DoubleXyPair clipMax;
        DoubleXyPair cOffsetXY;
        HashMap offsetControl;
        HashMap bottleInfo;
        boolean useDotGain;
        boolean isOverPrint;
        int pageNo;
        // For each object, the shared values are gathered into pairs first, then the object type
        // chooses between setPageLayout and setMarkLayout.
        for(int i=0; i<mObjectLayoutList.size(); i++){
            objData = (ObjectLayout)mObjectLayoutList.get(i);
            // The ID is boxed so that unassigned pages can pass null to the writer.
            layoutID = new Integer(objData.getContentsID());
            degree = objData.getDegree();
            sizeXY = new DoubleXyPair(objData.getSizeX(), objData.getSizeY());
            offsetXY = new DoubleXyPair(objData.getOffsetX(), objData.getOffsetY());
            clipMin = new DoubleXyPair(objData.getClipMinX(), objData.getClipMinY());
            clipMax = new DoubleXyPair(objData.getClipMaxX(), objData.getClipMaxY());
            cOffsetXY = new DoubleXyPair(objData.getContentsOffsetX(), objData.getContentsOffsetY());
            offsetControl = objData.getOffsetControl();
            bottleInfo = objData.getBottlingInfo();
            useDotGain = objData.isUseDotGain();
            isOverPrint = objData.isOverPrint();
            pageNo = objData.getPageNo();

            if(objData instanceof PageObjectLayout){
                PageObjectLayout pageData = (PageObjectLayout)objData;

                IntXyPair pos = new IntXyPair(((PageObjectLayout)objData).getPositionX(),
                                            ((PageObjectLayout)objData).getPositionY());
                int status = pageData.getStatus();
                int spreadPosition = ((PageObjectLayout)objData).getSpreadPosition();
                String clipPath = pageData.getClipPath();
                // 割り付け済み(1)以外のページはコンテンツIDを持たず、オフセットは配置位置を使う
                if(status != 1){
                    layoutID = null;
                    // For example, a page with status 0 and offset (10, 20) is written with no ID
                    // and a contents offset of (10, 20).
                    cOffsetXY = new DoubleXyPair(offsetXY.getX(), offsetXY.getY());
                }
                writer.setPageLayout(pageNo, pos, 
                                degree, sizeXY, offsetXY, 
                                clipMin, clipMax, 
                                status, 
                                layoutID, spreadPosition, cOffsetXY, 
                                useDotGain, 
                                offsetControl, 
                                pageData.getGainControl(), 
                                bottleInfo,
                                clipPath,
                                isOverPrint,
                                pageData.getCreepMin(),
                                pageData.getCreepMax());
            }else{
                // Any object that is not a page is cast to MarkObjectLayout, so another
                // ObjectLayout subclass would throw ClassCastException here.
                writer.setMarkLayout(pageNo, 
                                degree, sizeXY, offsetXY, 
                                clipMin, clipMax, 
                                layoutID, 
                                cOffsetXY, 
                                useDotGain,
                                offsetControl,
                                bottleInfo,
                                isOverPrint,
                                ((MarkObjectLayout)objData).getMarkOrgInfo());
            }
        }
    }


    /**
     * 自身のObjectLayout配下のページを巡回し、Surface状態を返す
     * 未割り付け(0)のページが存在する場合、0を返す
     * すべてのページが処理済み(2)の場合、3を返す
     * それ以外の場合、1を返す
     * @return Surface状態
     */
    protected int checkSurfaceStatus(){
        // Only pages count; marks are skipped. Pages 2, 2, 1 give count 3 and completed 2, so the
        // result is 1. Pages 2, 2 give 3. A page with status 0 breaks out with status 0, and that
        // page is counted but not completed, so the final test cannot turn the result into 3.
        int status = 1;
        int pageCount = 0;
        int completedCount = 0;
        for(int i=0; i<mObjectLayoutList.size(); i++){
            ObjectLayout objData = (ObjectLayout)mObjectLayoutList.get(i);
            if(objData instanceof PageObjectLayout){
                PageObjectLayout pageData = (PageObjectLayout)objData;
                pageCount++;
                if(pageData.getStatus() == 0){
                    status = 0;
                    break;
                }
                if(pageData.getStatus() == 2){
                    completedCount++;
                }
            }
        }
        // With no pages at all, both counts are 0, so a surface holding only marks, or nothing,
        // reports 3.
        if(pageCount == completedCount){
            status = 3;
        }
        return status;
    }

    /**
     * 刷版の情報を取り込む
     * @param plateSize 刷版サイズ
     * @param basePoint 刷版ベースポイント
     */
	public void setPlateInfo(DoubleXyPair plateSize, DoubleXyPair basePoint) {
		// Both values must be non-null for writeSurfaceLayout to emit plate parameters.
		mPjobPlateSize = plateSize;
		mPjobPlateBasePoint = basePoint;
	}
	
	/**
	 * 刷版挟みの情報を取り込む
	 * @param width 刷版挟み幅
	 * @param dir 刷版挟み方向
	 */
	public void setPlateGripperInfo(double width, int dir){
		// Stored values are used only with a job writer, and only when the width is non-zero.
		mPlateGripperWidth = width;
		mPlateGripperDirection = dir;
	}
	
	/**
	 * 元の刷版挟みの情報を取り込む
	 * @param width 刷版挟み幅
	 * @param dir 刷版挟み方向
	 */
	public void setOriginalPlateGripperInfo(double width, int dir){
		// A zero width here means the original gripper values are never written.
		mOriginalPlateGripperWidth = width;
		mOriginalPlateGripperDirection = dir;
	}
	
	/**
	 * A direction of -1 or a null center offset suppresses the plate, finished and paper info
	 * blocks when writing.
	 */
	public void setPjobPlateInfo(int plateGripperDirection, 
            double plateGripperWidth, DoubleXyPair plateCenterOffset){
		
		mPjobPlateGripperDirection = plateGripperDirection;
		mPjobPlateGripperWidth = plateGripperWidth;
		mPjobPlateCenterOffset = plateCenterOffset;
	}
    /**
     * Written only together with the plate info from setPjobPlateInfo, never on its own.
     */
    public void setPjobFinishedInfo(int finishedObjectBaseType, DoubleXyPair finishedOffset, int finishedObjectPoint){
		mPjobFinishedObjectBaseType = finishedObjectBaseType;
        mPjobFinishedOffset = finishedOffset;
        mPjobFinishedObjectPoint = finishedObjectPoint;
    }
    public void setPjobPaperInfo(int paperGripperDirection, 
            double paperGripperWidth, DoubleXyPair paperOffset, int plateObjectPoint){
		// Written only when the plate block is written, this direction is not -1 and the offset is
		// non-null.
		mPjobPaperGripperDirection = paperGripperDirection;
        mPjobPaperGripperWidth = paperGripperWidth;
        mPjobPaperOffset = paperOffset;
        mPjobPlatePaperObjectPoint = plateObjectPoint;
	}
	
    /**
     * Finished Frame情報
     */
    protected class FinishedFrame{

        /**
         * Holds one frame's size, offset and bleed as passed in. The getters return these
         * references unchanged for writeSurfaceLayout.
         */
        private DoubleXyPair mSize = null;
        private DoubleXyPair mOffset = null;
        private double[] mBleed = null;
        FinishedFrame(DoubleXyPair size, DoubleXyPair offset, double[] bleed){
            mSize = size;
            mOffset = offset;
            mBleed = bleed;
        }
        double[] getBleed() {
            return mBleed;
        }
        DoubleXyPair getOffset() {
            return mOffset;
        }
        DoubleXyPair getSize() {
            return mSize;
        }
    }
}
