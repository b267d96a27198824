/*
 * Keeps an ordered list of OPIImage records and synchronizes on the list itself. add either puts
 * the new record in the slot of an equal one or appends it, and returns whatever it displaced. The
 * query methods first copy the list into an array through getImages, then work on that copy
 * without holding the lock.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Opiイメージリストを管理する。
 */
public class OPIImageList {

    /**
     * Shared state; every direct access happens inside a synchronized block on this same object.
     */
    private List mImageList = new ArrayList();

    /**
     * イメージ情報を設定する。すでに同じイメージ情報が存在する場合、新しい情報に置き換える。
     * @param imageName イメージ名
     * @param isExists イメージ存在判定
     * @param path イメージパス
     * @return 置換した場合、古いイメージオブジェクトを返す。置換しなかった場合、nullを返す。
     */
    public OPIImage add(String imageName, boolean isExists, String path) {
        return add(new OPIImage(imageName, isExists, path));
    }

    /**
     * OPIImageオブジェクトを設定する。すでに同じイメージ情報が存在する場合、新しい情報に置き換える。
     * @param opiImageList OPIImageリスト
     */
    public void appendList(OPIImageList opiImageList) {
        // Takes a snapshot of the other list, so each of its records goes through add and either
        // replaces an equal entry here or is appended.
        OPIImage[] opis = opiImageList.getImages();
        for (int i = 0; i < opis.length; i++) {
            add(opis[i]);
        }
    }

    /**
     * OPIImageオブジェクトを設定する。すでに同じイメージ情報が存在する場合、新しい情報に置き換える。
     * @param opiImage OPIImageオブジェクト
     * @return 置換した場合、古いイメージオブジェクトを返す。置換しなかった場合、nullを返す。
     */
    public OPIImage add(OPIImage opiImage) {
        // Stays null unless an equal record is found, and null also means the new record must be
        // appended.
        OPIImage oldOpi = null;

        synchronized (mImageList) {

            for (int i = 0; i < mImageList.size(); i++) {
                OPIImage opi = (OPIImage) mImageList.get(i);
                // OPIImage.equals compares name, flag and path, so only an identical record is
                // replaced; name a with path p1 and then name a with path p2 leaves two entries.
                if (opiImage.equals(opi)) {
                    // Removing and then inserting at index i keeps the replaced record's position
                    // in the order.
                    oldOpi = (OPIImage) mImageList.remove(i);
                    mImageList.add(i, opiImage);
                    break;
                }
            }
            if (oldOpi == null) {
                mImageList.add(opiImage);
            }
        }

        return oldOpi;
    }

    /**
     * イメージ名のみの配列を取得する。
     * @return イメージ名配列
     */
    public String[] getImageNames() {
        List imageNameList = new ArrayList();
        OPIImage[] images = getImages();
        for (int i = 0; i < images.length; i++) {
            imageNameList.add(images[i].getImageName());
        }

        return (String[]) imageNameList.toArray(new String[0]);
    }

    /**
     * OPIイメージ情報の配列を取得する。
     * @return OPIイメージ情報の配列
     */
    public OPIImage[] getImages() {
        synchronized (mImageList) {
            return (OPIImage[]) mImageList.toArray(new OPIImage[0]);
        }
    }

    /**
     * すべての画像が存在するかどうかを示す値を取得する。
     * @return すべての画像が存在する場合は <b>true</b>、しない場合は <b>false</b>。
     */
    public boolean isAllImageExist() {
        String[] notExistImages = getNotExistImages();
        // An empty list has no missing images and therefore gives true.
        if (notExistImages.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * 存在しないイメージの配列を取得する。
     * @return 存在しないイメージ名配列
     */
    public String[] getNotExistImages() {
        List noPathImageList = new ArrayList();
        OPIImage[] images = getImages();
        for (int i = 0; i < images.length; i++) {
            if (images[i].isExists() == false) {
                noPathImageList.add(images[i].getImageName());
            }
        }

        return (String[]) noPathImageList.toArray(new String[0]);
    }
}
