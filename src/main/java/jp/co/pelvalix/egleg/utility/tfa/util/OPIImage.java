/*
 * Holds one image record: a name, a flag telling whether the image was found, and a path that is
 * read only when the flag is true. A record is built from the three values or parsed from a line
 * starting with %%Image, and toString writes it back as the key, the quoted name, the flag and the
 * quoted path. equals compares all three fields, and OPIImageList uses it to decide whether an
 * added record replaces an existing one.
 */
package jp.co.pelvalix.egleg.utility.tfa.util;

/**
 * Opiイメージ情報を管理する。
 */
public class OPIImage {

    /** イメージキー */
    static final String IMAGE_KEY = "%%Image";

    /** イメージ名 */
    private String mImageName = null;
    /** イメージ存在判定 */
    private boolean mIsExists = false;
    /** イメージパス */
    private String mPath = null;

    /**
     * Opiイメージ情報を生成する。
     * @param imageName イメージ名
     * @param isExists イメージ存在判定
     * @param path イメージパス
     */
    public OPIImage(String imageName, boolean isExists, String path) {
        mImageName = imageName;
        mIsExists = isExists;
        mPath = path;
    }

    /**
     * Opiイメージ情報を生成する。
     * @param imageStr イメージ情報文字列
     */
    public OPIImage(String imageStr) {
        if (imageStr == null) {
            throw new IllegalArgumentException("Image string is null.");
        }
        // The key is checked on the trimmed string, so leading blanks are accepted, but any other
        // first token is rejected.
        if (imageStr.trim().startsWith(IMAGE_KEY) == false) {
            throw new IllegalArgumentException("Unknown Paramerte. str="
                    + imageStr);
        }
        // Tokens are read by position: 0 is the key, 1 the name, 2 the flag and 3 the path.
        String[] array = StringDivider.divideString(imageStr);
        mImageName = array[1];
        // The flag is true only for the text true in any letter case; False, yes or 1 all give
        // false and leave the path null.
        mIsExists = new Boolean(array[2]).booleanValue();
        if (mIsExists) {
            mPath = array[3];
        }
    }

    /**
     * イメージ名
     * @return イメージ名
     */
    public String getImageName() {
        return mImageName;
    }

    /**
     * イメージ存在判定を返す。
     * @return イメージ存在判定。<b>true</b>はイメージ名が存在する。
     */
    public boolean isExists() {
        return mIsExists;
    }

    /**
     * イメージパスを返す。
     * @return イメージパス
     */
    public String getPath() {
        return mPath;
    }

    /**
     * イメージ情報を文字列に変換する。
     * @return イメージ情報文字列
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(IMAGE_KEY).append(" ");
        sb.append("\"").append(getImageName()).append(
                "\"").append(" ");
        sb.append(isExists()).append(" ");
        // The path is written only for an existing image, matching the parsing constructor, which
        // reads index 3 only when the flag is true.
        if (isExists()) {
            sb.append(" ").append("\"").append(
                    getPath()).append("\"");
        }
        return sb.toString();
    }

    /**
     * OPIイメージ情報の同値判定を行う。
     * @param opiInfoImage OPIイメージ
     * @return true 同じ場合、false 異なる場合
     */
    public boolean equals(Object opiInfoImage) {
        OPIImage opi = null;

        if (this == opiInfoImage) {
            return true;
        } else if (!(opiInfoImage instanceof OPIImage)) {
            return false;
        } else {
            opi = (OPIImage) opiInfoImage;
        }

        String imageName = opi.getImageName();
        boolean isExists = opi.isExists();
        String path = opi.getPath();

        // Records match only when name, flag and path all agree, so the same name with another
        // path counts as a different record.
        if (this.mImageName.equals(imageName) && this.mIsExists == isExists) {
            // mPathがnullなら、nullのときのみtrueを返す
            if (this.mPath == null) {
                return (path == null);
            } else {
                return this.mPath.equals(path);
            }
        } else {
            return false;
        }
    }
}
