/*
 * Holds one media database in memory: its name and type, a MediaGroupList and a MediaList, and the
 * File of its XML source, which only the same package or subclasses can set. Lookups start from
 * the media list: a group's media IDs are expanded into Media objects, and a name plus option
 * parameters yields a Media derived from a new copy; the same name lookup backs the ParamICC check
 * and the conversion profile query. Most getters return null rather than an empty list when
 * nothing is set.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import jp.co.pelvalix.egleg.ofa.OfaException;

public class MediaDB {

    private String mName;
    private String mType;

    private MediaGroupList mMediaGroupList;
    private MediaList mMediaList;

    private File mMediaDBXMLFile;

    public MediaDB(){}

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Returns null when no MediaList is set; otherwise Arrays.asList wraps the params array, so
     * the list is fixed-size and a set on it writes through to that array.
     */
    public List<String> getParamList() {
        if(getMediaList() == null) return null;
        return Arrays.asList(mMediaList.getParamsArray());
    }

    /**
     * 何も行いません
     */
    public void setDeviceModel(String deviceModel) {
    }

    public MediaGroupList getMediaGroupList() {
        return mMediaGroupList;
    }

    public void setMediaGroupList(MediaGroupList mediaGroupList) {
        mMediaGroupList = mediaGroupList;
    }

    public MediaList getMediaList() {
        return mMediaList;
    }

    public void setMediaList(MediaList mediaList) {
        mMediaList = mediaList;
    }

    /**
     * メディアDB XMLファイル本体のFileオブジェクトを返します
     */
    public File getMediaDBXMLFile() {
        return mMediaDBXMLFile;
    }

    protected void setMediaDBXMLFile(File mediaDBXMLFile) {
        this.mMediaDBXMLFile = mediaDBXMLFile;
    }

    /**
     * False when no group list object is set, when it holds a null list, or when that list is
     * empty.
     */
    public boolean hasMediaGroup() {
        if(getMediaGroupList() == null) return false;
        List<MediaGroup> groupList = getMediaGroupList().getMediaGroupList();
        int size = groupList == null ? 0 : groupList.size();
        return size != 0;
    }

    public List<MediaGroup> getMediaGroups() {
        if(mMediaGroupList == null) return null;
        return mMediaGroupList.getMediaGroupList();
    }

    public List<Media> getMedias() {
        if(mMediaList == null) return null;
        return mMediaList.getMediaList();
    }

    /**
     * Expands the named group in the group's own ID order, appending every Media each ID yields;
     * IDs with no match are skipped, and the result stays null, not empty, when no ID yields
     * anything. For IDs [a, b] where a gives two media and b none, the result holds those two.
     */
    public List<Media> getMedias(String groupName) {
        List<Media> allMediaList = null;
        MediaGroup group = mMediaGroupList.getMediaGroup(groupName);
        List<String> mediaIDList = group.getMediaIDListAsList();
        int mediaCount = mediaIDList == null ? 0 : mediaIDList.size();
        for(int i = 0; i < mediaCount; i++){
            String mediaID = mediaIDList.get(i);
            List<Media> list = mMediaList.getMediaList(mediaID);
            if(list == null) continue;
            if(allMediaList == null) allMediaList = new ArrayList<Media>();
            allMediaList.addAll(list);
        }
        return allMediaList;
    }

    public Media getMedias(String mediaName, Map<String, String> paramMap) throws OfaException {
        if(mediaName == null || paramMap == null) return null;
        if(getMediaList() == null) return null;
        Media media = getMediaList().getMedia(mediaName);
        if(media == null) return null;
        // createMutchParamMedia is called on a new Media built from the stored one, not on the
        // stored object itself.
        Media setMedia = new Media(media);
        return setMedia.createMutchParamMedia(paramMap);
    }

    /**
     * 指定したメディア名、option属性に一致するメディアに
     * ParamICCのファイル指定があるかチェックします。
     *
     * @param mediaName メディア名
     * @param optionParams optionパラメータ
     * @return 一致するメディアにParamICCの指定があればtrue
     * @throws OfaException
     */
    public boolean isExistSameParamMedia(String mediaName, Map<String, String> optionParams) throws OfaException {
        Media existMedia = getMedias(mediaName, optionParams);
        if(existMedia == null) {
            return false;
        }

        List<PrintCondition> printConditionList = existMedia.getPrintConditionList();
        if (printConditionList == null) {
            return false;
        }

        // Conditions are checked in order and the first FileSpecified classified as ParamICC gives
        // true; reaching a condition whose file list is null ends the search with false, even if
        // later conditions were not checked.
        for (int i=0; i< printConditionList.size(); i++) {
            PrintCondition printCondition = printConditionList.get(i);
            List<FileSpecified> fileSpecifiedList = printCondition.getFileSpecified();
            if (fileSpecifiedList == null) {
                return false;
            }
            for (int j=0; j<fileSpecifiedList.size(); j++) {
                FileSpecified fileSpecified = fileSpecifiedList.get(j);
                if (fileSpecified.getClassify().equals(MediaDBConst.FILESPECIFIED_PARAMICC)) {
                    return true;
                }
            }
        }

        return false;
    }

    public ConvertProfileInfo getConvertProfileInfo(String mediaName, Map<String, String> paramMap,
            boolean intent, boolean bpc) throws OfaException {
        MediaList mediaList = getMediaList();
        Media media = mediaList.getMedia(mediaName);
        // An unknown name becomes an OfaException listing the name and every option pair; for name
        // A and options {SpeedMode=High} the body holds the lines [A] under MediaName and
        // [SpeedMode, High] under OptionParam between two dashed rules.
        if(media == null){
            StringBuffer sb = new StringBuffer();
            sb.append("Media Not Find.\n");
            sb.append("-------------------------------------------------------------\n");
            sb.append(String.format("--->MediaName  [%s]\n", mediaName));
            Iterator ite = paramMap.entrySet().iterator();
            while(ite.hasNext()){
                Entry entry = (Entry)ite.next();
                sb.append(String.format("    OptionParam  [%s, %s]\n", entry.getKey(), entry.getValue()));
            }
            sb.append("-------------------------------------------------------------\n");

            throw new OfaException(sb.toString());
        }

        return media.getConvertProfileInfo(paramMap, intent, bpc);
    }

}
