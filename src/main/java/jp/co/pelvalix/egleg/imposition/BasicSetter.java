/*
 * Declares the read and write contract for basic layout values: page width and height with a lock
 * flag, bleed and film margins for each of the four sides, and NumberUp counts for W and H.
 * isSamePageSize is the only member without a setter. Because it extends SigSetter,
 * implementations can be passed wherever a SigSetter is taken.
 */
package jp.co.pelvalix.egleg.imposition;

/**
 * MPBasicInfoを保持するIDML（JavaFw）のAdapterインターフェース。
 */
public interface BasicSetter extends SigSetter {
    
    double getPageSizeW();

    void setPageSizeW(double v);

    double getPageSizeH();

    void setPageSizeH(double v);

    boolean getLockPageSize();

    void setLockPageSize(boolean b);

    double getBleedTop();

    void setBleedTop(double v);

    double getBleedBottom();

    void setBleedBottom(double v);

    double getBleedLeft();

    void setBleedLeft(double v);

    double getBleedRight();

    void setBleedRight(double v);

    double getFilmTop();

    void setFilmTop(double v);

    double getFilmBottom();

    void setFilmBottom(double v);

    double getFilmLeft();

    void setFilmLeft(double v);

    double getFilmRight();

    void setFilmRight(double v);
    
    int getNumberUpW();
    
    void setNumberUpW(int i);
    
    int getNumberUpH();

    void setNumberUpH(int i);
    
    boolean isSamePageSize();
}
