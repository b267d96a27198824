package jp.co.pelvalix.egleg.cfw.scope;

import com.heidelberg.JDFLib.datatypes.JDFRectangle;

import java.util.Map;
import java.util.zip.DataFormatException;

/**
 * A RunList resource: URLs, runs, page ranges, separations and page boxes.
 */
public interface RecipeRunList extends RecipeResource {

    /**
     * RunListが持つURLを配列に詰めて返す。
     * @return URLの配列
     */
    String[] getURLs();

    /**
     *　インスタンス内の保持しているURL用の配列のオブジェクトの初期のURLを引数の
          変更後のＵＲＬに変更する
     * @param before	 変更前のRunListのイメージURL
     * @param after	　変更後のRunListのイメージURL 
     * @return url		　変更後のRunListのイメージURL	
     */
    String changeURL(String before, String after);

    /**
     * Runタグを追加する
     * @param url　追加するURL
     * @return 本インスタンス (このクラスの子ども)
     */
    RecipeRunList addRun(String url);

    /**
    Runタグを追加する
     @param  url　追加するURL
     @param  runIntent
     @return 本インスタンス (このクラスの子ども)
     */
    RecipeRunList addRun(String url, String runIntent);

    /**
     範囲を指定してRunタグを追加する。
     @param  url　追加するURLの配列
     @param  pageRange
     @return 本インスタンス (このクラスの子ども)
     */
    RecipeRunList[] addRunsWithRange(String[] url, RecipePageRange pageRange);

    /**
    Runタグを追加する
     @param  startRunList	 RunListが開始するURL	
     @param  runID  RunListの付帯情報
     @return 本インスタンス (このクラスの子ども)
     */
    RecipeRunList[] addRunPages(String[] startRunList, RecipeRunList runID);

    /**
             * Run自身とLogicalPageをaddRunする
     * ※ Separationも検証する
             * @param startRunList Run自身とLogicalPageをaddRunするURL
             * @return 本インスタンス (このクラスの子ども)
             */
    RecipeRunList[] addRunPages(String[] startRunList, RecipeRunList runID,
        boolean bAppend);

    /**
     * qualityControl is passed through to control how entries are added.
     */
    RecipeRunList[] addRunPages(String[] pages, RecipeRunList firstRunPage,
        boolean bAppend, boolean qualityControl);
    /**
     * Adds a single page; the overload with qualityControl works the same way.
     */
    RecipeRunList addRunPage(String pages, RecipeRunList firstRunPage);
    RecipeRunList addRunPage(String pages, RecipeRunList firstRunPage,
        boolean qualityControl);

    /**
    RunSurfaceコンポーネントを追加する
     *（JDF Runlist-Run-Run_Surfaceの３重要素
     @param  sheetName  0 originalA
     @param  side       Front or Back
     @param  bSeparate          
     @return 本インスタンス (このクラスの子ども)
     */
    RecipeRunList addSurface(String sheetName, String side, boolean bSeparate);

    /**
             * RunIDを返す。
             * @return RunID
             */
    String getRunID();    
    
    /**
             * LogicalPageを返す。
             * @return LogicalPage（属性）
             */
    int getLogicalPage();

    /**
     * setLogicalPageSelf sets the value from the element itself rather than from an argument.
     */
    void setLogicalPage(int LogicalPage);     
    void setLogicalPageSelf(); 
    
    /**
             * Directoryを返す。
             * @return Directory（属性）
             */
    String getDirectory();

    /**
             * LCPs用
             * @return String
             */
    public String setDirectory(String url);

    /**
             * RunListから、TrimSizeを取得
             * @return JDFRectangle 
             */
    public JDFRectangle getTrimBox()
        throws DataFormatException, WrongRecipeElementTypeException;
    /**
     * Takes the trim box as a string; a bad format raises DataFormatException.
     */
    public void setTrimBox(String trimBox)
        throws DataFormatException, WrongRecipeElementTypeException;

    /**
     * The three-argument form takes a CT value and does not throw DataFormatException.
     */
    public void addSeparationSpec(String colorName, String separation)
    		throws DataFormatException, WrongRecipeElementTypeException;
    public void addSeparationSpec(String CTValue, String colorName, String separation)
    		throws WrongRecipeElementTypeException;
    /**
     * Clears all separation specs before they are added again.
     */
    public void removeSeparationSpecChildren() 
			throws WrongRecipeElementTypeException;
    /**
             * 1枚のシートの中のRunListのそれぞれのリーフを配列に入れて返す
             * @return RunList[]オブジェクトの配列
             */
    public RecipeRunList[] getLeafRunList();

    /**
             * この要素が示す範囲の各々の要素の配列を返す。
             * @return カバーする論理ページ
             */
    public int[] getCoveredOrders();
    /**
     * Another form of getCoveredOrders.
     */
    public int[] getCoverdOrdersBetter();

    /**
             * これが包含する範囲の各オーダーについて返す。
             * @return 包含の論理ページ
             */
    public int[] getIncludingOrders();

    /**
             * 内包する各ソース PDFについて、含む範囲の配列。本体なら1つだけの範囲を返す。 結果はCoveredOrdersと同じ数の要素を持つ。
             * 各オブジェクトはRecipePageRange。
             */
    public RecipePageRange[] getPageRanges();

    /**
             * getURLsで返されるファイルの内容に応じて、MimeTypeを補完する。
             */
    void solveRelativeURLs();

	/**
	 * Overloads of the add methods without URL or intent arguments.
	 */
	RecipeRunList addRun();
	RecipeRunList addRunPage(RecipeRunList  runlist);
	RecipeRunList addSurface(String sheetname, boolean separate);	
			
	/**
	 * maxInk and maxMedia are given as ints; a bad format raises DataFormatException.
	 */
	void addSeparation(String name, String type, String pdl, String targetPDL, int maxInk, int maxMedia) throws DataFormatException;
		
	/**
	 * When true the orders are fixed and should not be recomputed.
	 */
	boolean isCoveredOrderFixed();
	/**
	 * addPage, removePages, addPages and setNPage edit the page list directly.
	 */
	void addPage(int i);
	void removePages();
	/**
	 * Like the other setters here, throws when the element is not the right type.
	 */
	void setPageArrangeManner(String manner) throws WrongRecipeElementTypeException;
	void setURL(String url) throws WrongRecipeElementTypeException;
	void setNPage(int total);
	void addPages(int start, int page);	
	/**
	 * Width and height are doubles in the unit used by the page.
	 */
	void setTrimBasePoint(double pageWidth,
			double pageHeight) throws WrongRecipeElementTypeException;

	/**
	 * Jamのソフトウェアで利用されるRecipeRunListのサーフィス番号を含むかどうか判定する
	 * @return boolean
	 */
	boolean isSurfacePart();
	/**
	 * Sheet and side numbers, used with isSurfacePart.
	 */
	int getSheetNo();
	int getSideNo();
	
	/**
	 * Marks a wrap page.
	 */
	void setIsWrapPage(boolean b);
	boolean isWrapPage();

	/**
	 * The assumed number of pages, kept apart from the actual page count.
	 */
	int getAssumedNPage();
	void setAssumedNPage(int i);
	
	/**
	 * Order references as an int array, set and read as a whole.
	 */
	int[] getOrdRefs();
	void setOrdRefs(int[] ordRefs);
	/**
	 * The master file singular and plural forms are separate accessors.
	 */
	String getMasterFile();
	void setMasterFile(String filename);
	RecipeRunList[] getSurfaces();
	String[] getMasterFiles();
	/**
	 * Sheet index, which is separate from the sheet number.
	 */
	void setSheetIndex(int index);
	int getSheetIndex();

	/**
	 * Whether runs with the same URL are kept separate.
	 */
	boolean doSeparateSameURL();
    void setSeparateSameURL(boolean separate);
    
    /**
     * Names from the separation specs.
     */
    String[] getSeparationNames();
    
    /** Processのパートリソースをrunlistに変換する */ 
	void convetToDivideByRunPart();
	
	/**
	 * is3D is passed with every page box setter.
	 */
	void setPageMediaBox(String size, boolean is3D) throws WrongRecipeElementTypeException, DataFormatException;
	void setPageCropBox(String size, boolean is3D) throws WrongRecipeElementTypeException, DataFormatException;
	void setPageBleedBox(String size, boolean is3D) throws WrongRecipeElementTypeException, DataFormatException;
	void setPageTrimBox(String size, boolean is3D) throws WrongRecipeElementTypeException, DataFormatException;
	void setPageArtBox(String size, boolean is3D) throws WrongRecipeElementTypeException, DataFormatException;
	/**
	 * Rotation is given as a string.
	 */
	void setPageRotate(String num) throws WrongRecipeElementTypeException;
	/**
	 * Origin and offset are plain strings.
	 */
	void setScrOrigin(String arg);
	void setScrOffset(String arg);
	
	/**
	 * Logical pages that belong to one URL.
	 */
	int[] getLogicalPages(String url);
	
	/**
	 * Jamのソフトウェアで利用されるDocumentRunList配下のLayoutElementを追加する 
	 */	
	RecipeRunList addLayoutElement();

	/**
	 * The map's key and value types are not given.
	 */
	Map getLastUpdateMap(); 
	/**
	 * Page box helpers; hasPageBox takes the attribute name.
	 */
	void removePageBox() throws WrongRecipeElementTypeException;
	boolean hasPageBox(String attr) throws WrongRecipeElementTypeException;
	String getPageRotate() throws WrongRecipeElementTypeException;
	
	/**
	 * Scr attributes as plain strings or booleans.
	 */
	String getScrOrigin();
	String getScrOffset();
	/**
	 * hasScrAPPEQualityControl tells whether the flag was set.
	 */
	void seScrAPPEQualityControl(boolean b);
	boolean getScrAPPEQualityControl();
	void setScrFileType(String type);
	String getScrFileType();
	boolean hasScrAPPEQualityControl();
	/**
	 * Removes the named attribute.
	 */
	void removeAttr(String string);
	
}
