/*
 * Holds one page placed in a plate area: its page numbers, rotation, size, clipping box, offset,
 * creep box and three keyed maps for offset control, gain control and binding data. Coordinate
 * getters build a new DoubleXyPair on each call, while the map getters hand out the live maps.
 * movePage and getOffsetTo both treat the rotation in four quarter-turn bands. movePage rotates a
 * shift into the in-area offset, and getOffsetTo rotates a chosen point of the page around the
 * page offset. clone gives the copy its own maps, so changing them on one page leaves the other
 * unchanged.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * 版面領域の1ページの情報を保持するクラス<BR>
 *
 */
public class PageArea implements Cloneable, PageLayoutCreator
{
	/** 版面領域の1ページの情報(PageNo) */
	private int mPageNo = 0;
	/** 版面における、対象ページの回転角度 */
	private double mPageDegree = 0;
	/** クリープ調整前のPageのX軸サイズ */
	private double mPageSizeX;
	/** クリープ調整前のPageのY軸サイズ */
	private double mPageSizeY;
	/**(クリープ調整前)クリッピングMin座標X(UpperLeft) */
	private double mClipMinX = 0;
	/**(クリープ調整前)クリッピングMin座標Y(UpperLeft)	 */
	private double mClipMinY = 0;
	/**(クリープ調整前)クリッピングMax座標X(UpperLeft)	 */
	private double mClipMaxX = 0;
	/**(クリープ調整前)クリッピングMax座標Y(UpperLeft)	 */
	private double mClipMaxY = 0;
	/**(クリープ調整前)オフセット座標X	 */
	private double mPageOffsetX = 0;
	/**(クリープ調整前)オフセット座標Y	 */
	private double mPageOffsetY = 0;
	/** 元のページ番号	 */
	private int mOriginalPageNo = 0;
	/** ドットゲインを使用するか	 */
	private boolean mIsUseDotGain = false;
	/** 版面領域のX軸サイズ	 */
	private double mAreaSizeX = 0;
	/** 版面領域のY軸サイズ	 */
	private double mAreaSizeY = 0;
	/** クリープ用のページ番号	 */
	private int mCreepPageNo = 0;
	/** 版面領域中でのオフセットX座標	 */
	private double mOffsetXinArea = 0;
	/** 版面領域中でのオフセットY座標	 */
	private double mOffsetYinArea = 0;
	/** Offsetコントロール情報	 */
	private HashMap mOffsetControl = null;
	/** Gainコントロール情報	 */
	private HashMap mGainControl = null;
	/** 製本方法に基づくオフセット量、回転量	 */
	private HashMap mBottlingInfo = null;
	/**(クリープ調整後)クリープMin座標X(UpperLeft) */
	private double mCreepMinX = 0;
	/**(クリープ調整後)クリープMin座標Y(UpperLeft)	 */
	private double mCreepMinY = 0;
	/**(クリープ調整後)クリープMax座標X(UpperLeft)	 */
	private double mCreepMaxX = 0;
	/**(クリープ調整後)クリープMax座標Y(UpperLeft)	 */
	private double mCreepMaxY = 0;

	/**
	 * コンストラクタ<BR>
	 * 共通情報を用いて、PageAreaクラスを生成する。<BR>
	 * @param pageNo PageNo
	 */
	public PageArea(int pageNo, double pageDegree, double pageSizeX, double pageSizeY, boolean useDot)
	{
		// The working, original and creep page numbers all start from pageNo. Later only setPageNo
		// and setCreepPageNo change the first and last, so getOriginalPageNo keeps returning the
		// constructor value.
		mPageNo = pageNo;
		mOriginalPageNo = mPageNo;
		mPageDegree = pageDegree;		// 版面の回転角度をセットする
		mPageSizeX = pageSizeX;
        mPageSizeY = pageSizeY;

        mCreepPageNo = mPageNo;

        mIsUseDotGain = useDot;
	}

	/** 内容のコピー(完全に別インスタンスにする) */
	protected Object clone()
	{
		// super.clone copies all primitive fields but would share the three map objects, so each
		// non-null map is rebuilt below with new keys and values. A null map stays null in the
		// copy.
		Object rval = null;	// 戻り値
		try
		{
			// コピーを実施
			rval = (PageArea)super.clone();
			// Offset設定があるか？
			if(mOffsetControl != null)
			{
				// Offsetコントロール情報をコピーする
				HashMap cOffsetControl = new HashMap();
				Set offsetKeys = mOffsetControl.keySet();
				Iterator tIte = offsetKeys.iterator();
				while(tIte.hasNext())
				{
					// Keys must be Strings and values DoubleXyPair, or the casts throw
					// ClassCastException. A null value throws NullPointerException at
					// offset.getX().
					String key = new String((String)tIte.next());
					DoubleXyPair offset = (DoubleXyPair)mOffsetControl.get(key);
					cOffsetControl.put(key, new DoubleXyPair(offset.getX(), offset.getY()));
				}
				// Offsetコントロール情報をセットする
				((PageArea)rval).setOffsetControl(cOffsetControl);
			}
			// Gain設定があるか？
			if(mGainControl != null)
			{
				// Gainコントロール情報をコピーする
				HashMap cGainControl = new HashMap();
				Set gainKeys = mGainControl.keySet();
				Iterator tIte = gainKeys.iterator();
				while(tIte.hasNext())
				{
					String key = new String((String)tIte.next());
					// Gain values must be Strings. A null value makes new String(gain) throw
					// NullPointerException.
					String gain = (String)mGainControl.get(key);
					cGainControl.put(key, new String(gain));
				}
				// Gainコントロール情報をセットする
				((PageArea)rval).setGainControl(cGainControl);
			}
			// 製本情報があるか？
			if(mBottlingInfo != null)
			{
				// 製本情報をコピーする
				HashMap cBottlingInfo = new HashMap();
				Set keys = mBottlingInfo.keySet();
				Iterator tIte = keys.iterator();
				while(tIte.hasNext())
				{
					String key = new String((String)tIte.next());
					// Only the "Offset" key (a DoubleXyPair) and the "Rotate" key (a Double) are
					// copied. Entries under any other key do not appear in the cloned map.
					if(key.equals("Offset"))
					{
						DoubleXyPair offset = (DoubleXyPair)mBottlingInfo.get(key);
						cBottlingInfo.put(key, new DoubleXyPair(offset.getX(), offset.getY()));
					}
					else if(key.equals("Rotate"))
					{
						Double rotate = (Double)mBottlingInfo.get(key);
						cBottlingInfo.put(key, new Double(rotate.doubleValue()));
					}
				}
				// 製本情報をセットする
				((PageArea)rval).setBottlingInfo(cBottlingInfo);
			}
		}
		catch(CloneNotSupportedException eCloneNotSupportedException)
		{
			// The class implements Cloneable, so super.clone does not throw here. The checked
			// exception is turned into an InternalError only to satisfy the compiler.
			throw(new InternalError("CloneNotSupportedException. (" + eCloneNotSupportedException.getMessage() + ")"));
        }

        return rval;
    }

	/** ページサイズをセットする */
	protected void setPageSize(double pageSizeX, double pageSizeY)
	{
		// The new size feeds getObjectSize and the position math in getOffsetTo. Clip and creep
		// values are not adjusted with it.
		mPageSizeX = pageSizeX;
		mPageSizeY = pageSizeY;
	}

	/** PageNoをGETする */
	public int getPageNo()
	{
		return mPageNo;
	}

    /** クリープ用PageNoをGETする */
    public int getCreepPageNo()
    {
        return this.mCreepPageNo;
    }

	/** PageNoをSETする */
	protected void setPageNo(int pageNo)
	{
		mPageNo = pageNo;
	}

	/** クリープ用PageNoをSETする */
	protected void setCreepPageNo(int pageNo)
	{
		mCreepPageNo = pageNo;
	}

	/** ページのクリッピング座標をセットする(Min) */
	protected void setPageClipMin(double offsetX, double offsetY)
	{
		mClipMinX = offsetX;
		mClipMinY = offsetY;
	}

	/** ページのクリッピング座標をセットする(Max) */
	protected void setPageClipMax(double offsetX, double offsetY)
	{
		mClipMaxX = offsetX;
		mClipMaxY = offsetY;
	}

	/** ページのオフセット座標をセットする */
	protected void setPageOffset(double offsetX, double offsetY)
	{
		mPageOffsetX = offsetX;
		mPageOffsetY = offsetY;
	}

	/** ページのX軸サイズを取得 */
	protected double getPageSizeX()
	{
		return mPageSizeX;
	}

	/** ページのY軸サイズを取得 */
	protected double getPageSizeY()
	{
		return mPageSizeY;
	}

	/** 元のPageNoを取得 */
	protected int getOriginalPageNo()
	{
		return mOriginalPageNo;
	}

	/** ページを移動させる */
	protected void movePage(double movePageOffsetX, double movePageOffsetY)
	{
		// 実際にオフセット量を変化させる
		double trueOffsetX = 0;
		// movePage changes only the in-area offset (mOffsetXinArea/mOffsetYinArea).
		// getObjectOffset and getOffsetTo read mPageOffsetX/Y, so they do not see the move.
		double trueOffsetY = 0;
		// 回転角度から移動先座標を算出する(座標系は版面における方向を基準として計算)
        if(mPageDegree < 90)    // Offset量移動方向
		{
			// Offset量変化に伴う座標変換
			trueOffsetX = movePageOffsetX;
			// Below 90 degrees, including negative angles, the shift is applied as given.
			trueOffsetY = movePageOffsetY;
		}
        else if(mPageDegree >= 90 && mPageDegree < 180)
		{
			// Offset量変化に伴う座標変換
			trueOffsetX = -movePageOffsetY;
			// From 90 up to 180 degrees, (x, y) becomes (-y, x). A shift of (10, 0) on a page at
			// 90 degrees moves the area offset by (0, 10).
			trueOffsetY = movePageOffsetX;
		}
        else if(mPageDegree >= 180 && mPageDegree < 270)
		{
			// Offset量変化に伴う座標変換
			trueOffsetX = -movePageOffsetX;
			// From 180 up to 270 degrees, both components are negated.
			trueOffsetY = -movePageOffsetY;
		}
        else if(mPageDegree >= 270)
		{
			// Offset量変化に伴う座標変換
			trueOffsetX = movePageOffsetY;
			// At 270 degrees or more, including 360 and beyond, (x, y) becomes (y, -x). For
			// example, (10, 0) becomes (0, -10).
			trueOffsetY = -movePageOffsetX;
		}
		// Offsetを計算し直してセットする
		setOffsetinArea(mOffsetXinArea + trueOffsetX, mOffsetYinArea + trueOffsetY);
	}

	/**  ページの情報文字列を取得する */
	public String toString()
	{
		// The text includes the offset-control and gain-control maps only when they are set.
		// Binding data, creep values and in-area values are never printed.
		String rval = null;	// 戻り値
		// 基本情報
        rval = "PageNo:" + mPageNo + ", OriginalNo:" + mOriginalPageNo + ", PageDegree:" + mPageDegree;
        rval += (", PageSize:(" +  mPageSizeX + "," + mPageSizeY + ")");
        rval += (", PageOffset:(" + mPageOffsetX + "," + mPageOffsetY + ")");
        rval += (", ClipMin:(" + mClipMinX + "," + mClipMinY + ")");
        rval += (", ClipMax:(" + mClipMaxX + "," + mClipMaxY + ")");
        rval += ", UseDotGain:" + mIsUseDotGain;
		// Offset設定があるか？
		if(mOffsetControl != null)
		{
            rval += ", OffsetControl:" + mOffsetControl.toString();
		}
		// Gain設定があるか？
		if(mGainControl != null)
		{
            rval += ", GainControl:" + mGainControl.toString();
		}
		// 戻り値を戻す
		return rval;
	}

	/** ページのオフセット座標Xを取得 */
	protected double getPageOffsetX()
	{
		return mPageOffsetX;
	}

	/** ページのオフセット座標Yを取得 */
	protected double getPageOffsetY()
	{
		return mPageOffsetY;
	}

	/** ページのクリッピング座標を取得(Min) */
	protected double getPageClipMinX()
	{
		return mClipMinX;
	}

	/** ページのクリッピング座標を取得(Min) */
	protected double getPageClipMinY()
	{
		return mClipMinY;
	}

	/** ページのクリッピング座標を取得(Max) */
	protected double getPageClipMaxX()
	{
		return mClipMaxX;
	}

	/** ページのクリッピング座標を取得(Max) */
	protected double getPageClipMaxY()
	{
		return mClipMaxY;
	}

	/** ページの大きさを取得 */
	public DoubleXyPair getObjectSize()
	{
		// Each call returns a fresh pair, so changing the result does not alter the page.
		return new DoubleXyPair(mPageSizeX, mPageSizeY);
	}

	/** ページのクリッピング座標を取得(Max) */
	public DoubleXyPair getClipMax()
	{
		return new DoubleXyPair(mClipMaxX, mClipMaxY);
	}

	/** ページのクリッピング座標を取得(Min) */
	public DoubleXyPair getClipMin()
	{
		return new DoubleXyPair(mClipMinX, mClipMinY);
	}

	/** ページの回転角度を取得 */
	public double getObjectDegree()
	{
		return mPageDegree;
	}

	/** ページの回転角度を設定する */
	public void setObjectDegree(double objectDegree)
	{
		mPageDegree = objectDegree;
	}

	/** ページのオフセット座標を取得 */
	public DoubleXyPair getObjectOffset()
	{
		return new DoubleXyPair(mPageOffsetX, mPageOffsetY);
	}

	/** ObjectTypeを取得する */
	public int getObjectType()
	{
		// Pages always report object type 0.
		return 0;
	}

	/** ページの座標から、指定した場所への距離を取得 */
	protected DoubleXyPair getOffsetTo(int position)
	{
		// Picks a point on the unrotated page measured from its origin, as a fraction of the page
		// size. Code 0 is the centre (X/2, Y/2), 1 is (X/2, Y), 2 is (X/2, 0), 3 is (0, Y/2), 4 is
		// (X, Y/2), 5 is (0, Y), 7 is (X, Y) and 8 is (X, 0). Any other code leaves both distances
		// at 0, so the result is the page offset itself.
		double dx = 0;
		double dy = 0;
		// 位置番号に応じたページ原点からの距離
        switch(position)
		{
            case 0:
			{
				dx = mPageSizeX/2.0;
				dy = mPageSizeY/2.0;
				break;
			}
            case 1:
			{
				dx = mPageSizeX/2.0;
				dy = mPageSizeY;
				break;
			}
            case 2:
			{
				dx = mPageSizeX/2.0;
				break;
			}
            case 3:
			{
				dy = mPageSizeY/2.0;
				break;
			}
            case 4:
			{
				dx = mPageSizeX;
				dy = mPageSizeY/2.0;
				break;
			}
            case 5:
			{
				dy = mPageSizeY;
				break;
			}
            case 7:
			{
				dx = mPageSizeX;
				dy = mPageSizeY;
				break;
			}
            case 8:
			{
				dx = mPageSizeX;
				break;
			}
			default:
			{
				break;
			}
		}
		// 角度に応じた実際の座標位置を計算する
		double rdx = 0.0; // 戻り値
		double rdy = 0.0; // 戻り値
        // The distance is rotated by the same quarter-turn bands that movePage uses and then added
        // to the page offset.
        if(mPageDegree < 90)    // Offset量移動方向
		{
            rdx = mPageOffsetX + dx;
            rdy = mPageOffsetY + dy;
		}
        else if(mPageDegree >= 90 && mPageDegree < 180)
		{
            // Example: a 200 by 300 page with offset (50, 40) at 90 degrees and position 7 gives
            // dx 200 and dy 300, so the result is (50 - 300, 40 + 200) = (-250, 240).
            rdx = mPageOffsetX - dy;
            rdy = mPageOffsetY + dx;
		}
        else if(mPageDegree >= 180 && mPageDegree < 270)
		{
            rdx = mPageOffsetX - dx;
            rdy = mPageOffsetY - dy;
		}
        else if(mPageDegree >= 270)
		{
            rdx = mPageOffsetX + dy;
            rdy = mPageOffsetY - dx;
		}
        return new DoubleXyPair(rdx, rdy);
	}

	/** ページの版面領域の大きさを設定する */
	public void setAreaSize(double areaSizeX, double areaSizeY)
	{
		// The area size is only stored here. It is read back through getAreaSizeX/Y and is not
		// used by this class's own calculations.
		mAreaSizeX = areaSizeX;
		mAreaSizeY = areaSizeY;
	}

	/** ページの版面領域でのオフセット座標Xを取得 */
	protected double getOffsetXinArea()
	{
		return mOffsetXinArea;
	}

	/** ページの版面領域でのオフセット座標Yを取得 */
	protected double getOffsetYinArea()
	{
		return mOffsetYinArea;
	}

	/** 領域サイズXを取得 */
	protected double getAreaSizeX()
	{
		return mAreaSizeX;
	}

	/** 領域サイズYを取得 */
	protected double getAreaSizeY()
	{
		return mAreaSizeY;
	}

	/** 版面領域でのオフセット座標をセットする */
	protected void setOffsetinArea(double offsetX, double offsetY)
	{
		mOffsetXinArea = offsetX;
		mOffsetYinArea = offsetY;
	}

	/** ドットゲインを使用するかを取得する */
	public boolean isUseDotGain()
	{
		return mIsUseDotGain;
	}

	/** オフセットコントロール情報を取得する */
	public HashMap getOffsetControl()
	{
		// This and the other map getters return the stored map itself, or null if none was set, so
		// changes made by a caller show up on this page.
		return mOffsetControl;
	}

	/** Gainコントロール情報を取得する */
	public HashMap getGainControl()
	{
		return mGainControl;
	}

	/** 製本情報を取得する */
	public HashMap getBottlingInfo()
	{
		return mBottlingInfo;
	}

	/** Gainコントロール情報をセットする */
	public void setGainControl(HashMap gain)
	{
		// The map is stored by reference, with no copy taken.
		mGainControl = gain;
	}

	/** Offsetコントロール情報をセットする */
	public void setOffsetControl(HashMap offset)
	{
		mOffsetControl = offset;
	}

	/** 製本情報をセットする */
	public void setBottlingInfo(HashMap bottling)
	{
		mBottlingInfo = bottling;
	}

	/** ページのクリープ調整最小値(Left Top)座標を取得 */
	public DoubleXyPair getCreepMin()
	{
		// The creep box is separate from the clipping box. It stays (0, 0) until setPageCreepMin
		// and setPageCreepMax are called.
		return new DoubleXyPair(mCreepMinX, mCreepMinY);
	}

	/** ページのクリープ調整最大値(Right Bottom)座標を取得 */
	public DoubleXyPair getCreepMax()
	{
		return new DoubleXyPair(mCreepMaxX, mCreepMaxY);
	}

	/** クリープ調整後のobjectのクリープ調整最小値(Left Top)を設定する */
	protected void setPageCreepMin(double offsetX, double offsetY)
	{
		mCreepMinX = offsetX;
		mCreepMinY = offsetY;
	}

	/** クリープ調整後のobjectのクリープ調整最大値(Right Bottom)を設定する */
	protected void setPageCreepMax(double offsetX, double offsetY)
	{
		mCreepMaxX = offsetX;
		mCreepMaxY = offsetY;
	}

}
