/*
 * Declares paired getters and setters for int SeparationLine and NumberUp values along X and Y. It
 * extends SigSetter, so implementations fit wherever a SigSetter is taken.
 */
package jp.co.pelvalix.egleg.imposition;

/**
 * MPSurfaceInfoを保持するIDML（JavaFw）のAdapterインターフェース。
 */
public interface DivideSetter extends SigSetter {

    public int getSeparationLineX();

    public void setSeparationLineX(int v);

    public int getSeparationLineY();

    public void setSeparationLineY(int v);

    public int getNumberUpX();

    public void setNumberUpX(int v);

    public int getNumberUpY();

    public void setNumberUpY(int v);
}
