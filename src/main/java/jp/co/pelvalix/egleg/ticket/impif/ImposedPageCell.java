/*
 * Declares the properties of one imposed page cell as paired getters and setters: page index, page
 * location, rotation in degrees, trim size and a dot gain flag.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate class ImposedPageCell.
 */
public interface ImposedPageCell {

	public boolean isDotGain();
	public int getPageIndex();
	public int[] getPageLocation();
	public double getRotateDeg();
	public double[] getTrimSize();
	public void setDotGain( boolean isDotGain );
	public void setPageIndex( int pageIndex );
	public void setPageLocation( int [] pageLocation );
	public void setRotateDeg( double rotateDeg );
	public void setTrimSize( double [] trimSize );
}
