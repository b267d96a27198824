package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * Write-side counterpart of LayoutAccessorForRead; hands out a LayoutWriter for each layout code.
 */
public interface LayoutAccessorForWrite {
	
	public void convert();
	
	public LayoutWriter getImpositionLayoutWriter(int intCode);
	
}
