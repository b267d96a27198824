/*
 * Writes a converted DsPjtf out as one or more tile files. The setters supply the tiling name,
 * overlap, output files and an optional Surface. export resolves the TilingMethod and builds one
 * DsPjtf per tile, with film information cut by TilingUtil and an ID carrying the tile label. It
 * writes each tile with its offset-control, bottling and clip-path data and returns one
 * ConvertedSurfaceInfo per tile. With None there is one tile with empty suffixes.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtf;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/**
 * 変換後DsPjtfをファイルにexportするクラス.<br/>
 * Tilingアトリビュートありの場合は，2分割もしくは4分割したDsPjtfをそれぞれ出力する.<br/>
 *
 */
public class TilingExporter {
	
	/** 出力先ファイル */
	private File[] mExportFiles;
	/** 元にするDsPjtf */
	private DsPjtf mOrigin;
	/** 分割後DsPjtfを保持：指定順で分割後のDsPjtfが格納される */
	private DsPjtf[] mTiledPjtfs;
	/** Tilingのタイプ */
	private String mTilingStr;
	/** 組み合わせの重複量 */
	private double mOverlap;
	/** 変換対象のSurface */
	private Surface mSurface;
	
	/**
	 * コンストラクタ.<br/>
	 * 
	 * @param inOrigin もとになるDsPjtf<br/>
	 */
	public TilingExporter(DsPjtf inOrigin){
		mOrigin = inOrigin;
	}
	
	/**
	 * 個々のtiledPjtfを作成する<br/>
	 * 
	 * @param inIdx タイル位置（0オリジン）
	 * @param inNumberUp 分割数（nullもしくはZEROの場合は1x1とする）
	 * @param inOverlap_mm オーバーラップ量
	 * @param inIdExt ID属性の拡張文字列
	 * @return 分割後のDsPjtf
	 */
	private DsPjtf createTiledPjtf(int inIdx, IntXyPair inNumberUp, double inOverlap_mm, String inIdExt){
		
		// A null or zero grid is treated as a single 1x1 tile.
		IntXyPair numberUp = inNumberUp;
		if(numberUp==null || numberUp.equals(IntXyPair.ZERO)){
			numberUp = new IntXyPair(1, 1);
		}
		
		// Only the film and string information differ per tile; every other part is taken from the
		// origin's getters as it is.
		FilmInformation tiledFilmInfo = TilingUtil.tiledFilmInfo(mOrigin.getMFilmInformation(), inIdx, numberUp, inOverlap_mm);
		StringOfInformation tiledStrInfo = TilingUtil.tiledStrInfo(mOrigin.getMStringOfInformation(), inIdExt);
		
		return new DsPjtf(tiledStrInfo, tiledFilmInfo, mOrigin.getMColorOrder(), mOrigin.getMFolderInformation(), mOrigin.getMPageLayoutInformation(),
		                    mOrigin.getOffsetCtrlList(), mOrigin.getBottlingTable(), mOrigin.getClipPathTable());		
	}
	
	/**
	 * TilingのStrを設定する.<br/>
	 * 
	 * @param inTilingStr Tiling文字列<br/>
	 */
	public void setTilingString(String inTilingStr){
		mTilingStr = inTilingStr;		
	}
	
	/**
	 * 複数ページを重ねる場合のオーバーラップの長さを与える.<br/>
	 * 
	 * @param inOverlap_mm オーバーラップ量<br/>
	 */
	public void setOverlap_mm(double inOverlap_mm){
		mOverlap = inOverlap_mm;
	}
	
	/**
	 * 出力先ファイルを設定する.<br/>
	 * 
	 * @param inOutFiles 出力先ファイル配列
	 */
	public void setOutFiles(File[] inOutFiles){
		mExportFiles = inOutFiles;
	}
	
	/**
	 * 実際のexport処理を行い，変換後のファイルNoが格納された配列を返す.<br/>
	 * 
	 * @return ファイルNoをキーにした変換済みSurface情報を格納した配列<br/>
	 * @throws IOException 出力に失敗した場合に発生<br/>
	 * @throws Jdf2DsPjtfConvertException Tiling文字列が未サポートの場合，出力先ファイル数がタイル数より少ない場合などに発生<br/>
	 */
	public ConvertedSurfaceInfo[] export() throws IOException, Jdf2DsPjtfConvertException {
		
		// setTilingString and setOutFiles must be called first, since both fields are read here.
		// More files than tiles is allowed, and the extra files are ignored.
		final TilingMethod method = TilingMethod.getInstance(mTilingStr);
		if(mExportFiles.length<method.tileNum()){
			throw new Jdf2DsPjtfConvertException("outFiles.length must be larger than TileNum.");
		}
	
		// Refilled on every export, so getTiledDsPjtf reflects the last run.
		mTiledPjtfs = new DsPjtf[method.tileNum()];
		final IntXyPair numberUp = method.numberUp();
		
		final ConvertedSurfaceInfo[] convertedInfoArray = new ConvertedSurfaceInfo[method.tileNum()];
		
		DsPjtf tiledPjtf = null;
		for(int i = 0; i < method.tileNum(); i++){
			
			final String strInfoIdAttrPostfix = method.idAttrExt(i);
			final String sheetNoPostfix = method.sheetExt(i);
			
			tiledPjtf = createTiledPjtf(i, numberUp, mOverlap, strInfoIdAttrPostfix);
			
			mTiledPjtfs[i] = tiledPjtf;
			
			// With a Surface set, the info is built from it; otherwise from the tile's own folder
			// number. Both get the sheet suffix, for example _[01] for the second 2UD tile.
			if(mSurface!=null){
				convertedInfoArray[i] = ConvertedSurfaceInfo.valueOf(mSurface, sheetNoPostfix);
			}else{
				convertedInfoArray[i] = ConvertedSurfaceInfo.valueOf(tiledPjtf.getMStringOfInformation().getFolderNo(), sheetNoPostfix);
			}
			
			// Tile i goes to the i-th file. An IOException ends the loop, so later tiles are not
			// written.
			tiledPjtf.export(mExportFiles[i]);
			
			tiledPjtf.exportOffsetCtrl();
			
			tiledPjtf.exportBottling();
			
			tiledPjtf.exportClipPath();			
		}	
		
		return convertedInfoArray;		
	}
	
	public void setSurface(Surface inSurface){
		mSurface = inSurface;
	}
	
	/**
	 * TiledPjtf配列へのアクセサ
	 * @return 分割後DsPjtfの配列
	 */
	DsPjtf[] getTiledDsPjtf(){
		// Null until export has run.
		return mTiledPjtfs;
	}
	
	
	
}
