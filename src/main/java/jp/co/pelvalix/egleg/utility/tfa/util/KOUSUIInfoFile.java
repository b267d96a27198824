/*
 * Reads an info text file line by line into lists (pages, colors, fonts, images, layers) and
 * single values (host name, boxes, rotation, offsets, file-type arrays), then writes them back out
 * in one of two layouts. The constructor first maps the given path through
 * FileUtil.convertExtension with "info", then sends each line to a branch chosen by its leading
 * key; lines that match no branch are dropped. Other instances can be folded in through
 * mergeInfoFile and the text-data merge methods. flush writes full page records plus fonts,
 * images, colors and layers. flushMergeInfoFile writes one %%PageSize line per page and adds
 * boxes, rotation, PDFSelectBox, offsets and the file-type state. Both writers read the same
 * fields, so any merge must happen before the write call to reach the output.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.pelvalix.swc.util.FileUtil;

/** 
 * 工数削減ツールInfoファイル
 **/
public class KOUSUIInfoFile
{
	//------------------------------------------------------
	// 一般情報出力
	
		// ページInformation
		protected List mPageInfoList = new ArrayList();
		
		// 色コード情報
		protected ColorObjectList mColorList = new ColorObjectList();
		
		// ホスト名
		private String mChkHostName = null;
		
		// OPIイメージ情報
		private OPIImageList mOPIImageList = new OPIImageList();
		
		// フォント情報
		private FontList mFontList = new FontList();
		
		// PDFSelectBox
		protected PDFSelectBox mPDFSelectBox = null;
		
		// PSI Offset
		private double mPSIOffsetX = 0;
		/**
		 * Both offsets stay 0 when the file has no matching line, and toWriteOffset writes them
		 * anyway.
		 */
		private double mPSIOffsetY = 0;
		
		//レイヤーバージョン管理
		private boolean mLayerVersioning = false;
		/**
		 * Set from the %%LayerVersioning and %%LayerCount lines, but neither writer reads these
		 * two fields; both derive the flag and the count from mLayerVersioningList instead.
		 */
		private int     mLayerCount     = 0;
		/**
		 * Layers are matched by hex name, so adding or merging a layer whose hex name is already
		 * present replaces the entry in place rather than adding a second one.
		 */
		private LayerVersioningList mLayerVersioningList = new LayerVersioningList();
		
		// Box
		protected Map mBoxMap = new HashMap();
		/**
		 * Both writers emit these three keys, but the constructor has a branch only for HOST_NAME,
		 * so the two OK/NG flags are recomputed from the font and image lists rather than read
		 * back.
		 */
		protected static final String HOST_NAME             = "%%ChkHostName";
		protected static final String ALL_FONT_EXIST        = "%%AllFontExist";
		protected static final String ALL_IMAGE_EXIST       = "%%OPIImage";
		
		// PSI Offset Key
		private static final String PSI_OFFSET_X = "%%PSI_OffsetX";
		private static final String PSI_OFFSET_Y = "%%PSI_OffsetY";
		
		//レイヤーバージョン管理　KEY
		protected static final String LAYER_VERSIONIG = "%%LayerVersioning";
		protected static final String LAYER_COUNT     = "%%LayerCount";
		
		/**
		 * 回転角
		 */
		protected Rotate mRotate;


		/**
		 * ファイルタイプの状態のキーです。
		 */
		protected static final String FILE_TYPE_STATE_KEY = "%%FileTypeState";

		/**
		 * ファイルタイプの状態です。
		 */
		protected String[] mFileTypeState = null;

		/**
		 * 入稿ファイルタイプのキーです。
		 * <p>
		 * 本パラメータは読み込みのみを行います。
		 * </p>
		 */
		protected static final String INPUT_FILE_TYPE_KEY = "%%InputFileType";
		
		/**
		 * 入稿ファイルタイプです。
		 * <p>
		 * 本パラメータは読み込みのみを行います。
		 * </p>
		 */
		protected String[] mInputFileType = null;
	// ------------------------------------------------------
	
	/**
	 * コンストラクタ
	 * @throws IOException 
	 */
	public KOUSUIInfoFile(File file) throws IOException{
		
		super();
		
		// Only the path passed in is checked here; the file actually read is the mapped one, and
		// if that file is missing FileReader throws FileNotFoundException.
		if(file == null) throw new IllegalArgumentException("KOUSUI output InfoFile is null.");
		if(!file.isFile()) throw new IllegalArgumentException("KOUSUI output InfoFile is NotFound." + file);
		
		file = getNRPInfoFile(file);
		
		BufferedReader reader = null;
		try{
			reader = new BufferedReader(new FileReader(file));
			
			// head keeps only the last PageSize line seen, because each later one overwrites it.
			PageSize head = null;
			PageInfo pageInfo = null;
			String str = null;
			// Each line goes to the first branch whose test matches, so the order of the branches
			// decides which branch takes keys that share a prefix.
			while((str = reader.readLine()) != null){
				
				if(PageSize.isPageSize(str)){
					head = new PageSize(str);
				}else if(str.startsWith("%%ColorObject")){
					ColorObject obj  = new ColorObject(str);
					mColorList.addColorObject(obj);
				}else if(str.startsWith(HOST_NAME)){
					String[] tmp  = StringDivider.divideString(str);
					// Uses the second element from StringDivider.divideString; if that call
					// returns fewer than two elements, this throws ArrayIndexOutOfBoundsException.
					mChkHostName  = tmp[1];
				}else if(str.startsWith("%%Font")){
					Font buff = new Font(str);
					mFontList.add(buff);
				}else if(str.startsWith("%%Image")){
					OPIImage buff = new OPIImage(str);
					mOPIImageList.add(buff);
				}else if(str.startsWith("%%PageNInfo")){
					pageInfo = new PageInfo(str);
					mPageInfoList.add(pageInfo);
				}else if(Box.isBOX(str)){
					Box box = new Box(str);
					String key = box.getKey();
					// Boxes without a key are dropped, and a later box with the same key replaces
					// the earlier one.
					if(key != null){
						mBoxMap.put(key, box);
					}
				}else if(Rotate.isRotate(str)){
					mRotate = new Rotate(str);
				}else if(PDFSelectBox.isPDFSelectBox(str)){
					mPDFSelectBox = new PDFSelectBox(str);
				}else if(str.startsWith(PSI_OFFSET_X)){
					String tmp[] = StringDivider.divideString(str);
					// A value that is not a number throws NumberFormatException, which ends the
					// constructor with no object built.
					mPSIOffsetX  = Double.parseDouble(tmp[1]);
				}else if(str.startsWith(PSI_OFFSET_Y)){
					String tmp[] = StringDivider.divideString(str);
					mPSIOffsetY  = Double.parseDouble(tmp[1]);
				}else if(str.startsWith(LAYER_VERSIONIG)){
					String tmp[]    = StringDivider.divideString(str);
					// Boolean's String constructor gives true only for "true" in any case; every
					// other value gives false.
					mLayerVersioning = new Boolean(tmp[1]).booleanValue();
				}else if(str.startsWith(LAYER_COUNT)){
					String tmp[] = StringDivider.divideString(str);
					mLayerCount  = Integer.parseInt(tmp[1]);
				}else if(str.startsWith(LayerVersioning.LAYER_KEY)){
					LayerVersioning layer = new LayerVersioning(str);
					mLayerVersioningList.add(layer);
				}else if(str.startsWith(FILE_TYPE_STATE_KEY)) {
					// Stores the whole divided array, first element included, and the last such
					// line wins; toWriteFileTypeState later needs at least three elements.
					mFileTypeState = StringDivider.divideString(str);
					
				}else if(str.startsWith(INPUT_FILE_TYPE_KEY)) {
					// Kept only for getInputFileType; neither writer outputs it.
					mInputFileType = StringDivider.divideString(str);
					
				}
			}
			// Built after the loop so the OK/NG flags count every %%Font and %%Image line,
			// wherever they appear in the file. This page goes after any %%PageNInfo pages, so
			// getHeadPageInfo returns it only when the file had no such pages.
			if(head != null){
				pageInfo = new PageInfo(head);
				pageInfo.setAllExistsFont(mFontList.isAllFontExist()? "OK": "NG");
				pageInfo.setAllExistsImage(mOPIImageList.isAllImageExist()? "OK": "NG");
				pageInfo.setColorObjectList(mColorList);
				mPageInfoList.add(pageInfo);
			}
		}finally{
			if(reader != null){
				try{
					reader.close();
					reader = null;
				}catch(IOException ex1){
					reader = null;
				}
			}
			file = null;
		}
	}
	
	
	/**
	 * InfoFileを取得します。
	 * </p>
	 * 引数のお使いのInfoFileを変更するためにNRP用の<br>
	 * InfoFileを取得します。
	 * </p>
	 *
	 * @param info 
	 * @return NRP用InfoFileを返します。
	 */
	private File getNRPInfoFile(File info){
		// Same mapping as toPageInfoFile, so callers that compute the path with that method get
		// the file read here.
		return FileUtil.convertExtension(info,"info");
	}

	
	/**
	 * InfoFileに、別のInfoFileの情報を統合します。
	 * <p>
	 * 引数で渡されたInfoファイルの情報を、自ファイルの
	 * 情報にマージします。
	 * </p>
	 *
	 * @param info 追加情報を含むInfoFile
	 * @throws IOException ファイル操作に失敗
	 */
	public void mergeInfoFile(File info) throws IOException {
		// The other file is parsed by the full constructor, so its path gets the same checks and
		// the same extension mapping.
		mergeInfoFile(new KOUSUIInfoFile(info));
	}


	/**
	 * InfoFileに、別のInfoFileの情報を統合します。
	 * <p>
	 * 引数で渡されたInfoファイルの情報を、自ファイルの
	 * 情報にマージします。
	 * </p>
	 *
	 * @param info 追加情報を含むInfoFile
	 */
	public void mergeInfoFile(KOUSUIInfoFile info){
		// Only fonts, images, colors, pages and layers are merged; host name, boxes, rotation,
		// PDFSelectBox, offsets and the file-type arrays keep this instance's values.
		mFontList.appendList(info.mFontList);
		mOPIImageList.appendList(info.mOPIImageList);

		ColorObject []cos = info.mColorList.getColorObjects();
		
		for(int ii = 0; ii < cos.length; ii++){
			mColorList.addColorObject(cos[ii]);
		}
		// Pages are appended after this file's own pages. For example, merging a 2-page file into
		// a 1-page one gives three pages, which flush numbers 1 to 3.
		mPageInfoList.addAll(info.mPageInfoList);
		mLayerVersioningList.appendList(info.mLayerVersioningList);
	}

	
	/**
	 * Mapに、別のMapの情報を統合します。
	 * <p>
	 * 引数で渡されたMapの情報を、統合先マップの
	 * 情報にマージします。同じキーが既にある場合は、既存の値を残します。
	 * </p>
	 *
	 * @param dest 統合先のMap
	 * @param data 追加情報を含むMap
	 */
	private void mergeMap(Map dest, Map data){
		Iterator items = data.entrySet().iterator();
		while (items.hasNext()){
			Entry entry = (Entry)items.next();
			// Keys are cast to String, so a map with keys of any other type throws
			// ClassCastException here.
			String key = (String)entry.getKey();
			if(!dest.containsKey(key)){
				dest.put(entry.getKey(), entry.getValue());
			}
		}
	}
	
	
	/**
	 * InfoFileを作成します。
	 *
	 * @param info 出力先ファイル
	 * @throws IOException ファイル操作に失敗
	 */
	public void flush(File info) throws IOException {
		PageInfo pageInfo;
		BufferedWriter writer = null;
		try{
			FileUtil.createFile(info);
			// FileWriter truncates any existing content, so the file holds only what this call
			// writes.
			writer   = new BufferedWriter(new FileWriter(info));
			for(int ii = 0; ii < mPageInfoList.size(); ii++){
				pageInfo = (PageInfo)mPageInfoList.get(ii);
				// Overwrites each PageInfo's number in place with its 1-based list position, so
				// page numbers read from the source files are not kept.
				pageInfo.setPageNumber(String.valueOf(ii+1));
				writer.write(pageInfo.toString());
				writer.newLine();
			}
			
			// ChkHost
			if(mChkHostName != null){
				writer.write(HOST_NAME + " " + mChkHostName);
				writer.newLine();
			}
			
			// Font
			Font []fonts = mFontList.getFonts();
			
			for(int ii = 0; ii < fonts.length; ii++){
				writer.write(fonts[ii].toString());
				writer.newLine();
			}
			
			// AllFontExists
			if(mFontList.isAllFontExist()){
				writer.write(ALL_FONT_EXIST + " " + "OK");
				writer.newLine();
			}else{
				writer.write(ALL_FONT_EXIST + " " + "NG");
				writer.newLine();
			}
			
			// AllImageExists
			if(mOPIImageList.isAllImageExist()){
				writer.write(ALL_IMAGE_EXIST + " " + "OK");
				writer.newLine();
			}else{
				writer.write(ALL_IMAGE_EXIST + " " + "NG");
				writer.newLine();
			}
			
			// Image
			OPIImage []images = mOPIImageList.getImages();
			for(int ii = 0; ii < images.length; ii++){
				writer.write(images[ii].toString());
				writer.newLine();
			}
			
			// Color
			ColorObject []color = mColorList.getSortedColorObjects();
			for(int ii = 0; ii < color.length; ii++){
				writer.write(color[ii].toString());
				writer.newLine();
			}

			//レイヤーバージョン管理情報を出力
			LayerVersioning []versioning = getLayerVersioningList().getLayers();
			// The flag and the count are written only when at least one layer exists. The count
			// always equals the number of %%Layer lines that follow.
			if((versioning != null)&&(versioning.length != 0)){
				writer.write(LAYER_VERSIONIG +" "+ "true"); 
				writer.newLine();
				
				writer.write(LAYER_COUNT +" "+ String.valueOf(versioning.length));
				writer.newLine();
				
				for(int ii = 0; ii < versioning.length; ii++){
					writer.write(versioning[ii].toString());
					writer.newLine();
				}
			}
			
			// Closing here lets a failure while flushing buffered data reach the caller; the
			// finally block then sees null and skips a second close.
			writer.close();
			writer = null;
		}finally{
			pageInfo = null;
			if(writer != null){
				try{
					// Runs only when an earlier step threw; a close failure is swallowed so that
					// the first exception is the one that propagates.
					writer.close();
					writer = null;
				}catch(IOException ex1){
					writer = null;
				}
			}
		}
	}


	/**
	 * ホスト名を返します。
	 *
	 * @return ホスト名
	 */
	public String getHostName(){
		return mChkHostName;
	}

	
	/**
	 * ページ情報リストを配列にして返します。
	 *
	 * @return ページ情報配列
	 */
	public PageInfo []getPageInfos(){
		// Builds a new array on each call, but its elements are the same PageInfo objects held in
		// the list.
		return (PageInfo[])mPageInfoList.toArray(new PageInfo[0]);
	}
	
	
	/**
	 * ページ情報 一個目を返します。
	 *
	 * @return ページ情報
	 */
	public PageInfo getHeadPageInfo(){
		PageInfo []info = getPageInfos();
		// toArray never returns null, so only the length matters: an empty list gives null.
		if ((info != null) && (info.length > 0))
			return info[0];
		return null;
	}
	

	/**
	 * 色情報リストを返します。
	 *
	 * @return 色情報リスト
	 */
	public ColorObjectList getColorObjectList(){
		// Returns the list held by this instance, so callers that add to it change what a later
		// flush writes.
		return mColorList;
	}
	
	
	/**
	 * 色情報リストを配列にして返します。
	 *
	 * @return 色情報配列
	 */
	public ColorObject []getColorObjects(){
		return mColorList.getColorObjects();
	}
	
	
	/**
	 * フォント情報リストを返します。
	 *
	 * @return フォントリスト
	 */
	public FontList getFontList(){
		return mFontList;
	}
	
	
	/**
	 * OPIイメージリストを返します。
	 *
	 * @return OPIイメージリスト
	 */
	public OPIImageList getOPIImageList(){
		return mOPIImageList;
	}
	
	public LayerVersioningList getLayerVersioningList(){
		return mLayerVersioningList;
	}
	
	
	/**
	 * テキストデータのフォント情報をマージします。
	 *
	 * @param info 追加対象InfoFile
	 */
	public void mergeFontOfTextDataInfoFile(KOUSUIInfoFile info){
		// Takes only the other instance's fonts; its pages, colors and layers are ignored.
		getFontList().appendList(info.getFontList());
	}
	
	
	/**
	 * テキストデータの色情報をマージします。
	 *
	 * @param colorObjects 追加情報リスト
	 */
	public boolean mergeColorOfTextDataInfoFile(ColorObject []colorObjects){

		boolean result = true;

		// Stops at the first rejected object without undoing earlier additions. For example, with
		// three objects where the second is rejected, the first stays added, the third is never
		// tried, and false is returned. An empty array returns true.
		for(int ii=0; ii<colorObjects.length; ii++){
			if( !mColorList.addTextDataColorObject(colorObjects[ii]) ){
				result = false;
				break;
			}
		}
		return result;
	}
	
	/*
	 * テキストデータの色情報をマージします。
	 * 
	 * @param ig  色情報の追加に失敗した場合に無視して処理を続けるか否か。
	 *            true:無視する。
	 *            false:無視しない。false を返します。
	 */
	public boolean mergeColorOfTextDataInfoFile( ColorObject []colorObjects, boolean ig ){

		boolean result = true;

		// With ig true every object is tried and true is always returned; with ig false this
		// behaves like the one-argument overload.
		for(int ii=0; ii<colorObjects.length; ii++){
			if( !mColorList.addTextDataColorObject(colorObjects[ii]) ){
				if( !ig ){
					result = false;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Merged InfoFileを作成します。
	 *
	 * @param info 結果を保存するInfoFile
	 * @throws IOException ファイル操作に失敗
	 */
	public void flushMergeInfoFile(File info) throws IOException {
		
		PageSize pageSize;
		BufferedWriter writer = null;
		try{
			// Unlike flush, this method deletes the target before creating it again.
			FileUtil.deleteFile(info);
			FileUtil.createFile(info);
			writer   = new BufferedWriter(new FileWriter(info));
			// Writes only each page's size, prefixed with %%PageSize, instead of the full PageInfo
			// record that flush writes.
			for(int ii = 0; ii < getPageInfos().length; ii++){
				pageSize = getPageInfos()[ii].getPageSize();
				writer.write("%%PageSize" + " " + pageSize.toString());
				writer.newLine();
			}
			
			// The order of these calls fixes the output layout: page sizes, boxes, rotation,
			// PDFSelectBox, offsets, host, fonts, flags, images, colors, file-type state, then
			// layers.
			toWriteBoxs(writer);
			toWriteRotate(writer);
			toWritePDFSelectBox(writer);
			
			// OFFSET
			toWriteOffset(writer);
			
			// ChkHost
			if(getHostName() != null){
				writer.write(HOST_NAME + " " + getHostName());
				writer.newLine();
			}
			
			// Font
			Font []fonts = getFontList().getFonts();
			
			for(int ii = 0; ii < fonts.length; ii++){
				writer.write(fonts[ii].toString());
				writer.newLine();
			}
			
			// AllFontExists
			if(getFontList().isAllFontExist()){
				writer.write(ALL_FONT_EXIST + " " + "OK");
				writer.newLine();
			}else{
				writer.write(ALL_FONT_EXIST + " " + "NG");
				writer.newLine();
			}
			
			// AllImageExists
			if(getOPIImageList().isAllImageExist()){
				writer.write(ALL_IMAGE_EXIST + " " + "OK");
				writer.newLine();
			}else{
				writer.write(ALL_IMAGE_EXIST + " " + "NG");
				writer.newLine();
			}
			
			// Image
			OPIImage []images = getOPIImageList().getImages();
			for(int ii = 0; ii < images.length; ii++){
				writer.write(images[ii].toString());
				writer.newLine();
			}
			
			// Color
			ColorObject []color = getColorObjectList().getSortedColorObjects();
			for(int ii = 0; ii < color.length; ii++){
				writer.write(color[ii].toString());
				writer.newLine();
			}

			// Only this writer outputs the file-type state; flush leaves it out.
			toWriteFileTypeState(writer);
			
			// LayerVersion
			LayerVersioning []versioning = getLayerVersioningList().getLayers();
			if((versioning != null)&&(versioning.length != 0)){
				writer.write(LAYER_VERSIONIG +" "+ "true"); 
				writer.newLine();
				
				writer.write(LAYER_COUNT +" "+ String.valueOf(versioning.length));
				writer.newLine();
				
				for(int ii = 0; ii < versioning.length; ii++){
					writer.write(versioning[ii].toString());
					writer.newLine();
				}
			}
			
			writer.close();
			writer = null;
			
		}finally{
			pageSize = null;
			
			if(writer != null){
				try{
					writer.close();
					writer = null;
				}catch(IOException ex1){
					writer = null;
				}
			}
		}
	}
	
	
	/**
	 * 指定したキーのボックスを取得します。
	 *
	 * @param key ボックスのキー
	 * @return ボックス。存在しない場合は null
	 */
	private Box getBox(String key){
		Box box = null;
		Object obj = mBoxMap.get(key);
		// mBoxMap.get returns null for a missing key, and instanceof is false for null, so a
		// missing box gives null.
		if(obj instanceof Box){
			box = (Box)obj;
		}
		return box;
	}
	
	
	public Box getMediaBox(){
		// These literal keys must equal what Box.getKey returned for the boxes the constructor
		// stored, or the lookup finds nothing.
		return getBox("%%MediaBox");
	}
	
	
	public Box getCropBox(){
		return getBox("%%CropBox");
	}


	public Box getBleedBox(){
		return getBox("%%BleedBox");
	}
	
	
	public Box getTrimBox(){
		return getBox("%%TrimBox");
	}

	
	public Box getArtBox(){
		return getBox("%%ArtBox");
	}
	
	
	/**
	 * Rotateを文字列で取得します。
	 *
	 * @return 回転角
	 */
	public String getRotate(){
		String rotate = null;
		if(mRotate != null){
			// Null when the file had no rotation line.
			rotate = mRotate.getRotate();
		}
		return rotate;
	}


	/**
	 * PDFSelectBoxを返します。
	 *
	 * @return PDFSelectBox
	 */
	public PDFSelectBox getPDFSelectBox(){
		return mPDFSelectBox;
	}
	
	
	public double getPSIOffseX(){
		return mPSIOffsetX;
	}
	
	
	public double getPSIOffseY(){
		return mPSIOffsetY;
	}
	
	
	/**
	 * 引数の情報をStringにしてWriterを用いて書き込みます。
	 *
	 * @param writer 書き込みを行うバッファー
	 * @param box    書き込み対象Box
	 * @throws IOException ファイル操作エラー
	 */
	private void toWriteBox(BufferedWriter writer, Box box) throws IOException {
		
		if(box == null){
			return;
		}

		String value  = box.getBoxValue();
		String key    = box.getKey();
		String exists = Boolean.toString(box.exists());
		
		// Writes one line: the key, the box value, then true or false from exists, separated by
		// single spaces.
		writer.write(key + " " + value + " " + exists);
		writer.newLine();
		value  = null;
		key    = null;
		exists = null;
	}
	
	
	private void toWriteMediaBox(BufferedWriter writer) throws IOException {
		toWriteBox(writer, getMediaBox());
	}
	
	
	private void toWriteCropBox(BufferedWriter writer) throws IOException {
		toWriteBox(writer, getCropBox());
	}
	
	
	private void toWriteBleedBox(BufferedWriter writer) throws IOException {
		toWriteBox(writer, getBleedBox());
	}
	
	
	private void toWriteTrimBox(BufferedWriter writer) throws IOException {
		toWriteBox(writer, getTrimBox());
	}
	
	
	private void toWriteArtBox(BufferedWriter writer) throws IOException {
		toWriteBox(writer, getArtBox());
	}
	
	
	/**
	 * 各BoxをStringにしてWriterを用いて書き込みます。
	 *
	 * @param writer 書き込みを行うバッファー
	 * @throws IOException ファイル操作エラー
	 */
	protected void toWriteBoxs(BufferedWriter writer) throws IOException {
		
		// Only these five keys are written, in this order; any other key in mBoxMap is never
		// output.
		if(getMediaBox() != null){
			toWriteMediaBox(writer);
		}

		if(getCropBox() != null){
			toWriteCropBox(writer);
		}

		if(getBleedBox() != null){
			toWriteBleedBox(writer);
		}
		
		if(getTrimBox() != null){
			toWriteTrimBox(writer);
		}

		if(getArtBox() != null){
			toWriteArtBox(writer);
		}
	}

	
	/**
	 * rotateを書き込みます。
	 *
	 * @param writer 書き込みを行うバッファー
	 * @throws IOException ファイル操作エラー
	 */
	protected void toWriteRotate(BufferedWriter writer) throws IOException {
		if(mRotate != null){
			writer.write(mRotate.toString());
			writer.newLine();
		}
	}


	/**
	 * PDFSelectBoxを書き込みます。
	 *
	 * @param writer 書き込みを行うバッファー
	 * @throws IOException ファイル操作エラー
	 */
	protected void toWritePDFSelectBox(BufferedWriter writer) throws IOException {
		if(mPDFSelectBox != null){
			writer.write(mPDFSelectBox.toString());
			writer.newLine();
		}
	}
	

	protected void toWriteOffset(BufferedWriter writer) throws IOException {
		
		// A double joined to a String becomes text, so with no offset line read the output is
		// "%%PSI_OffsetX 0.0".
		writer.write(PSI_OFFSET_X + " " + mPSIOffsetX);
		writer.newLine();
		
		writer.write(PSI_OFFSET_Y + " " + mPSIOffsetY);
		writer.newLine();
	}
	

	/**
	 * ファイルタイプの状態をPSIに書き込みます。
	 *
	 * @param writer 書き込みを行うバッファー
	 * @throws IOException ファイル操作エラー
	 */
	protected void toWriteFileTypeState(BufferedWriter writer) throws IOException {
		if(mFileTypeState != null) {
			// Element 0 is written without quotes, and elements 1 and 2 are wrapped in double
			// quotes; an array with fewer than three elements throws here.
			writer.write( mFileTypeState[0] +" \"" +mFileTypeState[1] +"\" \"" +mFileTypeState[2] +"\"");
			writer.newLine();
		}
	}

	/**
	 * InfoFileを取得します。
	 * </p>
	 * 引数のお使いのInfoFileを変更するためにNRP用の<br>
	 * InfoFileを取得します。
	 * </p>
	 *
	 * @param info 
	 * @return NRP用InfoFileを返します。
	 */
	public static File toPageInfoFile(File info){
		// Static form of getNRPInfoFile, so callers can find the file the constructor will
		// actually read.
		return FileUtil.convertExtension(info,"info");
	}


	/**
	 * 入稿ファイルタイプを取得します。
	 *
	 * @return 入稿ファイルタイプです。
	 */
	public String[] getInputFileType() {
		// The full divided array from the last %%InputFileType line, or null if the file had none.
		return mInputFileType;
	}

}
