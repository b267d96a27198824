/*
 * Splits one sheet's film and plate geometry into tiles. A page index is turned into a column/row
 * tile position. For that position, each axis of the output size and base point is recomputed,
 * with a share of the tile gap added along the cut edges. tiledFilmInfo runs this chain for both
 * film and plate on a new FilmInformation built from the input. tiledStrInfo builds new string
 * information and appends a trim setting to its identity attribute. All methods are static and
 * keep no state.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;

class TilingUtil {
	
	private TilingUtil(){}
	
	/**
	 * Pages fill each column first, with y counting down from tile.getY()-1. For two rows, pages
	 * 0, 1 and 2 map to (0,1), (0,0) and (1,1).
	 */
	static IntXyPair tileIndex(int pageIndex, IntXyPair tile){
		int x = pageIndex / tile.getY();
		int y = tile.getY() - 1 - pageIndex % tile.getY();
		return new IntXyPair(x, y);
	}
	
	static DoubleXyPair tiledMediaSize(DoubleXyPair originalSize, IntXyPair index, IntXyPair tile, double tileGap){
		double x = tiledMediaSize1D(originalSize.getX(), index.getX(), tile.getX(), tileGap);
		double y = tiledMediaSize1D(originalSize.getY(), index.getY(), tile.getY(), tileGap);
		return new DoubleXyPair(x, y);
	}
	
	/**
	 * With size 300 split into 3 tiles and gap 10, the first and last tiles get 105 and the middle
	 * one gets 110. A single tile keeps the full size with no gap added.
	 */
	static double tiledMediaSize1D(double originalSize, int index, int tile, double tileGap){
		if(tile == 1) return originalSize;
		if(index <= 0 || index == (tile - 1)) return originalSize / tile + tileGap / 2;
		else return originalSize / tile + tileGap;
	}
	
	static DoubleXyPair tiledBasePoint(DoubleXyPair originalBasePoint, DoubleXyPair originalSize, IntXyPair index,
			IntXyPair tile, double tileGap){
		double x = tiledBasePoint1D(originalBasePoint.getX(), originalSize.getX(), index.getX(), tile.getX(), tileGap);
		double y = tiledBasePoint1D(originalBasePoint.getY(), originalSize.getY(), index.getY(), tile.getY(), tileGap);
		return new DoubleXyPair(x, y);
	}
	
	/**
	 * Shifts the base point back by the width of the tiles before this one, then adds half a gap.
	 * Base 0, size 300, 3 tiles and gap 10 give -95 at index 1 and -195 at index 2.
	 */
	static double tiledBasePoint1D(double originalBasePoint, double originalSize, int index, int tile, double tileGap){
		if(index <= 0) return originalBasePoint;
		else return originalBasePoint - index * originalSize / tile + tileGap / 2;
	}
	
	static FilmInformation tiledFilmInfo(
			FilmInformation originalFilmInfo, 
			int pageIndex, 
			IntXyPair tileSize, 
			double tileGap){
		// The result is a new object built from the original, and only its four geometry values
		// are replaced below.
		FilmInformation tiledFilmInfo = new FilmInformation(originalFilmInfo);
		IntXyPair index = tileIndex(pageIndex, tileSize);
		DoubleXyPair tiledFilmSize = tiledMediaSize(originalFilmInfo.getFilmOutputSize(), index, tileSize, tileGap);
		DoubleXyPair tiledPlateSize = tiledMediaSize(originalFilmInfo.getPlateOutputSize(), index, tileSize, tileGap);
		// Base points are computed from the original output sizes, not from the tiled ones.
		DoubleXyPair tiledFilmBasePoint = tiledBasePoint(originalFilmInfo.getFilmBasePoint(), originalFilmInfo.getFilmOutputSize(), index, tileSize, tileGap);
		DoubleXyPair tiledPlateBasePoint = tiledBasePoint(originalFilmInfo.getPlateBasePoint(), originalFilmInfo.getPlateOutputSize(), index, tileSize, tileGap);
		tiledFilmInfo.setFilmBasePoint(tiledFilmBasePoint);
		tiledFilmInfo.setFilmOutputSize(tiledFilmSize);
		tiledFilmInfo.setPlateBasePoint(tiledPlateBasePoint);
		tiledFilmInfo.setPlateOutputSize(tiledPlateSize);
		return tiledFilmInfo;
	}
	
	static StringOfInformation tiledStrInfo(StringOfInformation originalStrInfo, String trimConfig){
		StringOfInformation tiledStrInfo = new StringOfInformation(originalStrInfo);
		String identAttr = originalStrInfo.getIdentityAttribute(); 
		// A null or empty trim setting returns the new copy with its identity attribute unchanged.
		if(trimConfig == null || trimConfig.equals("")) return tiledStrInfo; 
		// A null attribute counts as empty, so appending "T1" yields "T1" rather than "nullT1".
		if(identAttr == null) identAttr = "";
		identAttr += trimConfig;
		tiledStrInfo.setIdentityAttribute(identAttr);
		return tiledStrInfo;
	}
}
