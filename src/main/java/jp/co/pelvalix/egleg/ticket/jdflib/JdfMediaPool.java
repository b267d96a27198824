/*
 * Groups Media elements by MediaType under an scr:MediaPool element, with one Film, Plate and
 * Paper slot each. Each typed setter and getter goes through the private setMedia and getMedia.
 * The setter removes the current Media of the same type before copying the new one in, and the
 * getter returns the first child whose MediaType matches, ignoring case.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * COATJDFLibライブラリを使ってjdfのメディアプール（scr:MediaPool）のデータを取り扱う。
 */
public class JdfMediaPool extends JdfResource {

    /**
     * コンストラクタ。
     */
    public JdfMediaPool(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * MediaPoolオブジェクトを作成するためのstaticメソッド。
     */
    public static JdfMediaPool createMediaPool() {
        JDFDoc jdfDoc = new JDFDoc(0);
        KElement pmElem = jdfDoc.CreateElement("scr:MediaPool");
        return new JdfMediaPool(pmElem);
    }

    /**
     * フィルムメディアをセットする。
     * @param filmMedia  フィルムメディア
     */
    public void setFilmMedia(JdfMedia filmMedia) {
        setMedia("Film", filmMedia);
    }
    /**
     * 刷版メディアをセットする。
     * @param plateMedia  刷版メディア
     */
    public void setPlateMedia(JdfMedia plateMedia) {
        setMedia("Plate", plateMedia);
    }
    /**
     * 用紙メディアをセットする。
     * @param paperMedia  用紙メディア
     */
    public void setPaperMedia(JdfMedia paperMedia) {
        setMedia("Paper", paperMedia);
    }
    /*
     * 各メデイアをセットする下請け関数
     */
    private void setMedia(String mediaType, JdfMedia filmMedia) {
        // The argument's MediaType must equal the slot name, ignoring case. A Media from
        // JdfMedia.create therefore needs setMediaType before it can be stored, or
        // IllegalArgumentException is thrown.
        if (filmMedia.getMediaType().equalsIgnoreCase(mediaType) == false) {
            // MediaTypeが一致しない場合
            throw new IllegalArgumentException();
        } else {
        	// An existing Media of the same type is removed first, so the new one replaces it.
        	JdfMedia oldMedia = getMedia(mediaType);
        	if (oldMedia != null) {
        		// The old Media is found with the same case-insensitive match, so "paper" replaces
        		// "Paper".
        		removeChild(oldMedia.getJdfElement());
        	}
        	copyElem(filmMedia.getJdfElement());
        }
    }

    /**
     * フィルムメディアを取り出す。
     */
    public JdfMedia getFilmMedia() {
        return getMedia("Film");
    }
    /**
     * 刷版メディアを取り出す。
     */
    public JdfMedia getPlateMedia() {
        return getMedia("Plate");
    }
    /**
     * 用紙メディアを取り出す。
     */
    public JdfMedia getPaperMedia() {
        return getMedia("Paper");
    }
    /*
     * 各メデイアを取り出す。
     */
    private JdfMedia getMedia(String mediaType) {
    	int chNum = numChildElems();
        for (int i = 0; i < chNum; i++) {
            KElement child = getElem("Media", "", i);
            if (child == null) {
                // ありえないはず
                return null;
            }
            JdfMedia media = new JdfMedia(child);
            // Children are scanned in order and the first match is returned. No match gives null.
            if (media.getAttr("MediaType").equalsIgnoreCase(mediaType)) {
                return media;
            }
        }
        return null;
    }

    /**
     * デバッグなどの用途のために、文字列表現を返す。
     */
    public String toString(){
    	// Returns the toXML serialisation of the pool element.
    	return toXML();
    }
}
