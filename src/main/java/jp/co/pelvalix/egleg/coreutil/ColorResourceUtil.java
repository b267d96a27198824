package jp.co.pelvalix.egleg.coreutil;

import java.util.Properties;

/**
 * 色リソースの情報を得るためのクラスに実装させる必要があるInterface。<br>
 */
public interface ColorResourceUtil {

    /**
     * カラーリソースファイルの情報を保有する
     * propertiesを返す。
     * 
     * @return プロパティ
     */
    public Properties getColorResourceData();

    /**
     * アングルリソースファイルの情報を保有する
     * propertiesを返す
     * 
     * @return プロパティ
     */
    public Properties getAngleResourceData();
}
