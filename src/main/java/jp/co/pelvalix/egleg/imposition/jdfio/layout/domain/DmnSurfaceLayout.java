/*
 * Holds the print data for one surface of a layout: a front flag, status, output size and base
 * point, output type, finished size, four bleed values, paper and plate references, gripper
 * settings, and three lists of object layouts, spread margins and finished frames. Values arrive
 * through the constructors and setters. The lists only ever grow by appending, and readers see
 * them through iterators that refuse removal or through a read-only list view. The copy
 * constructor builds new lists and a new bleed array but shares every list element and referenced
 * object with the source. The three info fields start at their NULL objects and fall back to them
 * instead of holding null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * 【レイアウト】面に関する印刷情報を保持するクラスです。
 */
public class DmnSurfaceLayout {

    /**
     * Starts as true, so a layout built with the no-argument constructor reports itself as front
     * through isFront.
     */
    private boolean mIsFrontFlat = true;

    /**
     * Starts at 0. Of the values the full constructor takes, this is the only one that a setter
     * can change afterwards.
     */
    private int mStatus = 0;

    /**
     * ZERO until the full or copy constructor supplies a pair.
     */
    private DoubleXyPair mOutputSize;

    /**
     * ZERO until the full or copy constructor supplies a pair.
     */
    private DoubleXyPair mOutputBasePoint;

    /**
     * Set only by the full or copy constructor; it stays 0 after the no-argument constructor.
     */
    private int mOutputType;

    /**
     * ZERO after the no-argument constructor; otherwise it holds the given pair as is.
     */
    private DoubleXyPair mFinishedSize;

    /**
     * The no-argument constructor makes four zeros. Every other constructor stores a clone, so
     * later edits to the caller's array do not reach this layout.
     */
    private double[] mBleed;

    /**
     * Stays null until setPJobPlate or the copy constructor assigns it; toString prints NULL for
     * null.
     */
    private DmnPJobPlate mPJobPlate = null;

    /**
     * Stays null until setPaperParam or the copy constructor assigns it; toString prints NULL for
     * null.
     */
    private DmnPaper mPaper = null;

    /**
     * A raw list that is filled only through typed adders, which is what the casts in the copy
     * constructor and toString rely on.
     */
    private List mObjectLayouts;

    /**
     * Filled only with DmnSpreadMargin through addSpreadMargin, setSpreadMargins or the copy
     * constructor.
     */
    private List mSpreadMargins;

    /**
     * Filled only with DmnFinishedFrame; getFinishedFramesAsList exposes it as a live read-only
     * view.
     */
    private List mFinishedFrames;

    /**
     * A direction of -1 means not set, as the getter's Javadoc says, while the width starts at 0.0
     * with no such marker.
     */
    private double mOriginalPlateGripperWidth = 0.0d;
    private int mOriginalPlateGripperDirection = -1;
    /**
     * The current gripper values have no initializer, so both start at 0 and have no -1 marker for
     * the unset state.
     */
    private double mPlateGripperWidth;
    private int mPlateGripperDirection;

    /**
     * Only these initializers, the copy constructor and the null-mapping setters assign these
     * fields, so the getters never return null.
     */
    private DmnPjobPlateInfo mPjobPlateInfo = DmnPjobPlateInfo.NULL;
    private DmnPjobFinishedInfo mPjobFinishedInfo = DmnPjobFinishedInfo.NULL;
    private DmnPjobPaperInfo mPjobPaperInfo = DmnPjobPaperInfo.NULL;

    /**
     * コンストラクタ
     */
    public DmnSurfaceLayout() {
        // Paper and plate stay null and the output type stays 0; new Java double arrays are
        // zero-filled, which gives a bleed of four zeros.
        mOutputSize = DoubleXyPair.ZERO;
        mOutputBasePoint = DoubleXyPair.ZERO;
        mObjectLayouts = new ArrayList();
        mSpreadMargins = new ArrayList();
        mFinishedFrames = new ArrayList();
        mFinishedSize = DoubleXyPair.ZERO;
        mBleed = new double[4];
    }

    /**
     * @param isFrontFlat
     * @param status
     * @param outputSize
     * @param outputBasePoint
     * @param outputType
     * @param finishedSize
     * @param bleed
     */
    public DmnSurfaceLayout(boolean isFrontFlat, int status,
                            DoubleXyPair outputSize, DoubleXyPair outputBasePoint,
                            int outputType, DoubleXyPair finishedSize, double[] bleed) {

        // Paper, plate and the info fields keep their defaults, and the lists start empty. The
        // size pairs are stored as given without copying.
        mObjectLayouts = new ArrayList();
        mSpreadMargins = new ArrayList();
        mFinishedFrames = new ArrayList();

        mIsFrontFlat = isFrontFlat;
        mStatus = status;
        mOutputSize = outputSize;
        mOutputBasePoint = outputBasePoint;
        mOutputType = outputType;
        mFinishedSize = finishedSize;
        // bleed must be non-null, because clone is called on it.
        mBleed = bleed.clone();
    }

    /**
     * 浅いコピーを作成するコンストラクタ
     * @param layout
     */
    public DmnSurfaceLayout(DmnSurfaceLayout layout) {

        // Scalars, size pairs, paper, plate and info objects are shared by reference with the
        // source.
        mIsFrontFlat = layout.mIsFrontFlat;
        mStatus = layout.mStatus;
        mOutputSize = layout.mOutputSize;
        mOutputBasePoint = layout.mOutputBasePoint;
        mOutputType = layout.mOutputType;
        mFinishedSize = layout.mFinishedSize;
        // Cloned, so writing into the array returned by getBleed on one layout leaves the other
        // unchanged.
        mBleed = layout.mBleed.clone();

        mPaper = layout.mPaper;
        mPJobPlate = layout.mPJobPlate;

        mOriginalPlateGripperWidth = layout.mOriginalPlateGripperWidth;
        mOriginalPlateGripperDirection = layout.mOriginalPlateGripperDirection;
        mPlateGripperWidth = layout.mPlateGripperWidth;
        mPlateGripperDirection = layout.mPlateGripperDirection;

        mPjobFinishedInfo = layout.mPjobFinishedInfo;
        mPjobPaperInfo = layout.mPjobPaperInfo;
        mPjobPlateInfo = layout.mPjobPlateInfo;

        // Fresh lists mean a later add on either layout does not show in the other, although the
        // elements already copied are the same objects.
        mObjectLayouts = new ArrayList();
        mSpreadMargins = new ArrayList();
        mFinishedFrames = new ArrayList();

        // Copies through the source's read-only iterators, which keeps the source order in each
        // list.
        Iterator it = layout.getObjectLayouts();
        while (it.hasNext()) {
            mObjectLayouts.add((DmnObjectLayout) it.next());
        }
        it = layout.getSpreadMargins();
        while (it.hasNext()) {
            mSpreadMargins.add((DmnSpreadMargin) it.next());
        }
        it = layout.getFinishedFrames();
        while (it.hasNext()) {
            mFinishedFrames.add((DmnFinishedFrame) it.next());
        }
    }

    /**
     * @param objectLayout 付け加える objectLayout
     */
    public void addObjectLayout(DmnObjectLayout objectLayout) {
        // Appends with no null or duplicate check, so the same object can appear more than once.
        mObjectLayouts.add(objectLayout);
    }

    /**
     * @param spreadMargin 付け加える spreadMargin
     */
    public void addSpreadMargin(DmnSpreadMargin spreadMargin) {
        mSpreadMargins.add(spreadMargin);
    }

    /**
     * @param finishedFrame 付け加える finishedFrame
     */
    public void addFinishedFrame(DmnFinishedFrame finishedFrame) {
        mFinishedFrames.add(finishedFrame);
    }

    /**
     * 複数の objectLayout のコレクションを list に付け加えます
     * @param objectLayouts 付け加える objectLayouts
     */
    public void setObjectLayouts(DmnObjectLayout[] objectLayouts) {
        // Despite the name, each element is appended after any existing entries, and calling this
        // twice with the same array duplicates them. A null array throws NullPointerException at
        // length.
        for (int i = 0; i < objectLayouts.length; i++) {
            mObjectLayouts.add(objectLayouts[i]);
        }
    }

    /**
     * 複数の spreadMargin オブジェクトのコレクションを list に付け加えます
     * @param spreadMargins 付け加える spreadMargins
     */
    public void setSpreadMargins(DmnSpreadMargin[] spreadMargins) {
        // Appends in the same way as setObjectLayouts and replaces nothing.
        for (int i = 0; i < spreadMargins.length; i++) {
            mSpreadMargins.add(spreadMargins[i]);
        }
    }

    /**
     * 複数の finishedFrame オブジェクトのコレクションを list に付け加えます
     * @param finishedFrames 付け加える finishedFrames
     */
    public void setFinishedFrames(DmnFinishedFrame[] finishedFrames) {
        // Appends in the same way as setObjectLayouts and replaces nothing.
        for (int i = 0; i < finishedFrames.length; i++) {
            mFinishedFrames.add(finishedFrames[i]);
        }
    }

    /**
     * 用紙を設定します
     * @param paper 用紙
     */
    public void setPaperParam(DmnPaper paper) {
        // Replaces any earlier paper reference. Null is accepted and shows as NULL in toString.
        mPaper = paper;
    }

    /**
     * @param pJobPlate 設定する PJobPlate
     */
    public void setPJobPlate(DmnPJobPlate pJobPlate) {
        mPJobPlate = pJobPlate;
    }

    /**
     * front か否かの boolean 値を取得します
     * @return isFront
     */
    public boolean isFront() {
        return mIsFrontFlat;
    }

    /**
     * @return mFinishedSize
     */
    public DoubleXyPair getFinishedSize() {
        return mFinishedSize;
    }

    /**
     * @return status
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * @return mPaper
     */
    public DmnPaper getPaper() {
        return mPaper;
    }

    /**
     * @return mPJobPlate
     */
    public DmnPJobPlate getPJobPlate() {
        return mPJobPlate;
    }

    /**
     * @return iterator for mObjectLayouts
     */
    public Iterator getObjectLayouts() {
        // hasNext and next pass straight to the list iterator, while remove throws
        // UnsupportedOperationException. Adding to the list during iteration makes the next call
        // fail fast with ConcurrentModificationException.
        return new Iterator() {
            Iterator mIterator = mObjectLayouts.iterator();
            public boolean hasNext() {
                return mIterator.hasNext();
            }
            public Object next() {
                return mIterator.next();
            }
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * @return iterator for mSpreadMargins
     */
    public Iterator getSpreadMargins() {
        // Behaves like getObjectLayouts: read-only, in insertion order, and fail-fast on
        // concurrent adds.
        return new Iterator() {
            Iterator mIterator = mSpreadMargins.iterator();
            public boolean hasNext() {
                return mIterator.hasNext();
            }
            public Object next() {
                return mIterator.next();
            }
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * @return iterator for mFinishedFrames
     */
    public Iterator getFinishedFrames() {
        // Behaves like getObjectLayouts: read-only, in insertion order, and fail-fast on
        // concurrent adds.
        return new Iterator() {
            Iterator mIterator = mFinishedFrames.iterator();
            public boolean hasNext() {
                return mIterator.hasNext();
            }
            public Object next() {
                return mIterator.next();
            }
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * 取得した List 内容の追加・削除はできません.
     * @return mFinishedFrames
     */
    public List getFinishedFramesAsList() {
        // Frames added later through the adders appear in this view, and any change made through
        // it throws UnsupportedOperationException.
        return Collections.unmodifiableList(mFinishedFrames);
    }


    /**
     * Each value is followed by ", ", the last one included, so {1.5, 2.0} gives "{ 1.5, 2.0, }"
     * and an empty array gives "{ }".
     */
    private String doubleArrayToString(double[] ds) {
        String result =  "{ ";
        for (int i = 0; i < ds.length; i++) {
            result = result + Double.toString(ds[i]) + ", ";
        }
        return result + "}";
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Writes a header with the class name and one "Name:value" line per field. It then appends
        // each list element's own toString with no separator, object layouts first, then margins,
        // then frames. The current gripper width and direction are not printed.
        StringBuffer buffer = new StringBuffer();

        buffer.append("\n")
        .append("***").append(this.getClass().toString()).append("***")
        .append("\n");

        buffer.append("IsFrontFlat").append(":")
        .append(String.valueOf(mIsFrontFlat)).append("\n");

        buffer.append("Status").append(":")
        .append(String.valueOf(mStatus)).append("\n");

        buffer.append("OutputSize").append(":")
        .append(mOutputSize.toString()).append("\n");

        buffer.append("OutputBasePoint").append(":")
        .append(mOutputBasePoint.toString()).append("\n");

        buffer.append("OutputType").append(":")
        .append(mOutputType).append("\n");

        buffer.append("FinishedSize").append(":")
        .append(mFinishedSize.toString()).append("\n");

        buffer.append("Bleed").append(":")
        .append(doubleArrayToString(mBleed)).append("\n");

        buffer.append("Paper").append(":")
        .append(mPaper == null ? "NULL" : mPaper.toString()).append("\n");

        buffer.append("PJobPlate").append(":")
        .append(mPJobPlate == null ? "NULL" : mPJobPlate.toString()).append("\n");

        buffer.append("OriginalPlateGripperWidth").append(":")
        .append(mOriginalPlateGripperWidth).append("\n");

        buffer.append("OriginalPlateGripperDirection").append(":")
        .append(mOriginalPlateGripperDirection).append("\n");

        buffer.append("PjobPlateInfo").append(":")
        .append(mPjobPlateInfo == null? "NULL" : mPjobPlateInfo.toString()).append("\n");

        buffer.append("PjobPaperInfo").append(":")
        .append(mPjobPaperInfo == null? "NULL" : mPjobPaperInfo.toString()).append("\n");

        buffer.append("PjobFinishedInfo").append(":")
        .append(mPjobFinishedInfo == null? "NULL" : mPjobFinishedInfo.toString()).append("\n");

        // The raw lists are cast to generic types so the enhanced for loop can be used. This works
        // because the adders accept only these element types.
        for (DmnObjectLayout objLayout : (List<DmnObjectLayout>) mObjectLayouts) {
            buffer.append(objLayout.toString());
        }
        for (DmnSpreadMargin spreadMargin : (List<DmnSpreadMargin>) mSpreadMargins) {
            buffer.append(spreadMargin.toString());
        }
        for (DmnFinishedFrame finishedFrame : (List<DmnFinishedFrame>) mFinishedFrames) {
            buffer.append(finishedFrame.toString());
        }
        return buffer.toString();
    }

    /**
     * @return mBleed
     */
    public double[] getBleed() {
        // Returns the internal array itself, so a caller writing into it changes this layout's
        // bleed.
        return mBleed;
    }

    /**
     * @return mOutputBasePoint
     */
    public DoubleXyPair getOutputBasePoint() {
        return mOutputBasePoint;
    }

    /**
     * @return mOutputSize
     */
    public DoubleXyPair getOutputSize() {
        return mOutputSize;
    }

    /**
     * @return mOutputType
     */
    public int getOutputType() {
        return mOutputType;
    }

    /**
     * @param status 設定する status
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * @return the originalPlateGripperWidth
     */
    public double getOriginalPlateGripperWidth() {
        return mOriginalPlateGripperWidth;
    }

    /**
     * @return the originalPlateGripperDirection. -1 でセットされていないことを表す
     */
    public int getOriginalPlateGripperDirection() {
        return mOriginalPlateGripperDirection;
    }

    /**
     * @param originalPlateGripperDirection the originalPlateGripperDirection to set
     */
    public void setOriginalPlateGripperDirection(int originalPlateGripperDirection) {
        mOriginalPlateGripperDirection = originalPlateGripperDirection;
    }

    /**
     *  @see DmnSurfaceLayout#getOriginalPlateGripperWidth()
     */
    public void setOriginalPlateGripperWidth(double originalPlateGripperWidth) {
        mOriginalPlateGripperWidth = originalPlateGripperWidth;
    }

    /**
     *  @see DmnSurfaceLayout#getOriginalPlateGripperWidth()
     */
    public double getPlateGripperWidth() {
        // Returns the current width, not the original one; it is 0.0 until setPlateGripperWidth is
        // called.
        return mPlateGripperWidth;
    }

    /**
     * @return the plateGripperDirection
     */
    public int getPlateGripperDirection() {
        return mPlateGripperDirection;
    }

    /**
     * @param plateGripperDirection the plateGripperDirection to set
     */
    public void setPlateGripperDirection(int plateGripperDirection) {
        mPlateGripperDirection = plateGripperDirection;
    }

    /**
     * @param plateGripperWidth the plateGripperWidth to set
     */
    public void setPlateGripperWidth(double plateGripperWidth) {
        mPlateGripperWidth = plateGripperWidth;
    }

    /**
     * @return the pjobFinishedInfo
     */
    public DmnPjobFinishedInfo getPjobFinishedInfo() {
        return mPjobFinishedInfo;
    }

    /**
     * @param pjobFinishedInfo the pjobFinishedInfo to set
     */
    public void setPjobFinishedInfo(DmnPjobFinishedInfo pjobFinishedInfo) {
        // Null is mapped to the NULL object, which keeps getPjobFinishedInfo non-null.
        mPjobFinishedInfo = pjobFinishedInfo == null ? DmnPjobFinishedInfo.NULL : pjobFinishedInfo;
    }

    /**
     * @return the pjobPaperInfo
     */
    public DmnPjobPaperInfo getPjobPaperInfo() {
        return mPjobPaperInfo;
    }

    /**
     * @param pjobPaperInfo the pjobPaperInfo to set
     */
    public void setPjobPaperInfo(DmnPjobPaperInfo pjobPaperInfo) {
        // Null is mapped to the NULL object, which keeps getPjobPaperInfo non-null.
        mPjobPaperInfo = pjobPaperInfo == null ? DmnPjobPaperInfo.NULL : pjobPaperInfo;
    }

    /**
     * @return the pjobPlateInfo
     */
    public DmnPjobPlateInfo getPjobPlateInfo() {
        return mPjobPlateInfo;
    }

    /**
     * @param pjobPlateInfo the pjobPlateInfo to set
     */
    public void setPjobPlateInfo(DmnPjobPlateInfo pjobPlateInfo) {
        // Null is mapped to the NULL object, which keeps getPjobPlateInfo non-null.
        mPjobPlateInfo = pjobPlateInfo == null ? DmnPjobPlateInfo.NULL : pjobPlateInfo;
    }


}
