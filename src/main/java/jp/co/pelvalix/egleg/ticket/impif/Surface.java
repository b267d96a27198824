/*
 * Describes one side of a sheet: side, contents and bleed boxes, ID, status, paper and plate
 * frames, paper, plate and finished info, gutter information and the objects placed on it. Sheet
 * holds a front and a back Surface, and getParentSheet leads back to it. Gutter information,
 * placed objects and finished frames each follow the same pattern of array getter, indexed getter,
 * count, replacing setter and single append.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 実装IF サーフェスIF
 * 
 * 
 */
public interface Surface 
{
	/**
	 * Status strings; setStatus takes any String, so nothing here limits it to these three.
	 */
	public static final String STATUS_INCOMPLETE = "Incomplete";
	public static final String STATUS_UNAVAILABLE = "Unavailable";
	public static final String STATUS_AVAILABLE = "Available";
	/**
	 * Side strings for setSide; Sheet reaches each side through getFrontSurface and
	 * getBackSurface.
	 */
	public static final String SIDE_BACK = "Back";
	public static final String SIDE_FRONT = "Front";

	/**
	 * 表裏面
	 * 
	 * 
	 */
	public abstract String getSide() ;

	/**
	 * 表裏面を設定する。
	 * 
	 * 
	 */
	public abstract void setSide(String newSide) ;

	/**
	 * 枠寸法
	 * 
	 * 
	 */
	public abstract double[] getSurfaceContentsBox() ;

	/**
	 * 枠寸法を設定する。
	 * 
	 * 
	 */
	public abstract void setSurfaceContentsBox(double[] boxSize) ;

	/**
	 * 断裁寸法
	 * 
	 * 
	 */
	public abstract double[] getBleedBox() ;

	/**
	 * 断裁寸法を設定する。
	 * 
	 * 
	 */
	public abstract void setBleedBox(double[] cSize) ;

	/**
	 * サーフェスID
	 * @return サーフェスID
	 * 
	 */
	public abstract String getID() ;

	/**
	 * サーフェスIDを設定する。
	 * @param id サーフェスID
	 * 
	 */
	public abstract void setID(String id) ;

	/**
	 * 刷り出し
	 * 
	 * 
	 */
	public abstract PaperFrame getPaperFrame() ;

	/**
	 * 刷り出しを設定する。
	 * 
	 * 
	 */
	public abstract void setPaperFrame(PaperFrame newFrame) ;


	/**
	 * 上印逆順を考慮する色設定を保持する
	 * @return 色設定
	 */
	public abstract GutterInformation[] getGutterInformation() ;

	/**
	 * Declared to throw IndexOutOfBoundsException for an index outside the stored entries;
	 * getGutterInformationNum gives their count.
	 */
	public abstract GutterInformation getGutterInformation(int num) throws IndexOutOfBoundsException;

	public abstract int getGutterInformationNum() ;

	/**
	 * Replaces the whole array and may throw IllegalArgumentException if it is rejected;
	 * addGutterInformation appends one entry instead.
	 */
	public abstract void setGutterInformation(GutterInformation[] gutterInformation) throws IllegalArgumentException ;

	public abstract void addGutterInformation(GutterInformation gutterInformation) ;

	/**
	 * ページ集合定義
	 * @return コンテンツのページ配置
	 * 
	 */
	public abstract PlacedObject[] getPlacedObject() ;

	public abstract int getPlacedObjectNum() ;

	/**
	 * Same contract as the gutter-information indexed getter, over the placed objects.
	 */
	public abstract PlacedObject getPlacedObject(int num) throws IndexOutOfBoundsException;

	public abstract void setPlacedObject(PlacedObject[] placedObject) throws IllegalArgumentException;

	public abstract void addPlacedObject(PlacedObject placedObject) ;

	/**
	 * 上印逆順定義
	 * 
	 * @return  上印逆順定義
	 */
	public abstract FinishedFrame[] getFinishedFrame() ;
	
	public abstract int getFinishedFrameNum() ;
	
	/**
	 * Same indexed contract again, for finished frames.
	 */
	public abstract FinishedFrame getFinishedFrame(int num) throws IndexOutOfBoundsException;
	
	/**
	 * The parameter shares its name with the FinishedFrame type.
	 */
	public abstract void setFinishedFrame(FinishedFrame[] FinishedFrame) throws IllegalArgumentException;
	
	public abstract void addFinishedFrame(FinishedFrame FinishedFrame) ;

	/**
	 * 親となるSheetを返す。Individual Surfaceを取得するために使う
	 * @return 親シート
	 */
	public abstract Sheet getParentSheet() ;

	/**
	 * layoutStatusをセットする。
	 * @param newStatus parameter
	 */
	public abstract void setStatus(String newStatus) ;

	/**
	 * layoutStatusを返す。
	 * @return layoutStatus
	 */
	public abstract String getStatus() ;

	/**
	 * 組版状(外形寸法)
	 * @return 組版状(外形寸法)
	 */
	public abstract PlateFrame getPlateFrame() ;

	/**
	 * 組版状(外形寸法)を設定する。
	 * @param newPlateFrame parameter
	 */
	public abstract void setPlateFrame(PlateFrame newPlateFrame) ;

	/**
	 * 抜き情報
	 * @return 抜き情報
	 */
	public abstract PaperInfo getPaperInfo() ;

	/**
	 * 抜き情報を設定する。
	 * @param paperInfo parameter
	 */
	public abstract void setPaperInfo(PaperInfo paperInfo) ;

	/**
	 * 刷版組版仕様
	 * @return 刷版組版仕様
	 */
	public abstract PlateInfo getPlateInfo() ;

	/**
	 * 刷版組版仕様を設定する。
	 * @param plateInfo parameter
	 */
	public abstract void setPlateInfo(PlateInfo plateInfo) ;

	/**
	 * 仕上寸法仕様
	 * @return 仕上寸法仕様
	 */
	public abstract FinishedInfo getFinishedInfo() ;

	/**
	 * 仕上寸法仕様を設定する。
	 * @param finishedInfo parameter
	 */
	public abstract void setFinishedInfo(FinishedInfo finishedInfo) ;


}
