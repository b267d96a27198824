/*
 * Answers ConvSetting queries for the imposition layer from the folder's InputFileType and the
 * FcSetup properties. The property set is fetched once in the constructor and used by every
 * method. The accept queries return a fixed 2 when the folder's processor matches; otherwise they
 * parse a configured value through toInt. Knockout is turned on either by a marker file under the
 * TF system folder or by a property equal to 1.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.imposition.ConvSetting;

public class ConvSettingTemplate implements ConvSetting {
    private static final String KEY_KRIP_IN_ACTION_ARIP  = "**KRIP_IN_ACTION_ARIP";
    private static final String KEY_KRIP_IN_ACTION_MIXED = "**KRIP_IN_ACTION_MIXED";
    private static final String KEY_ARIP_IN_ACTION_MIXED = "**ARIP_IN_ACTION_MIXED";
    /**
     * Fetched once at construction; each query reads from this reference instead of asking FcSetup
     * again.
     */
    private Properties mFcSetupProp = null;
    private InputFileType mInputFileType = null;
    
    public ConvSettingTemplate(InputFileType inFileType) {
        mInputFileType = inFileType;
        mFcSetupProp = FcSetup.getInstance().getFcSetupProp();
    }

    public int canAcceptARIP() {
        if (mInputFileType.isProcessorARIP()) {
            // A folder whose processor is ARIP accepts ARIP content with the fixed value 2,
            // without reading configuration.
            return 2;
        } else {
            String canAcceptARIP = mFcSetupProp.getProperty(KEY_KRIP_IN_ACTION_ARIP);
            return toInt(canAcceptARIP);
        }
    }

    public int canAcceptKRIP() {
        if (mInputFileType.isProcessorKRIP()) {
            return 2;
        } else {
            // Otherwise the value comes from the setup properties, and a missing or unparsable
            // entry yields 0.
            String canAcceptKRIP = mFcSetupProp.getProperty(KEY_ARIP_IN_ACTION_MIXED);
            return toInt(canAcceptKRIP);
        }
    }

    public int canAcceptMixed() {
        String canAcceptMixed = null;
        // The folder's processor picks the mixed-content key: ARIP processors read the ARIP key,
        // all others the KRIP key.
        if (mInputFileType.isProcessorARIP()) {
            canAcceptMixed = mFcSetupProp.getProperty(KEY_ARIP_IN_ACTION_MIXED);
        } else {
            canAcceptMixed = mFcSetupProp.getProperty(KEY_KRIP_IN_ACTION_MIXED);
        }
        return toInt(canAcceptMixed);
    }

    public File getPJTFPoolRoot() {
        String pjtfPoolRoot = FcSetup.getInstance().getPjtfPoolRoot();
        // A new File is built on each call; a null configured root would make the File constructor
        // throw NullPointerException.
        return new File(pjtfPoolRoot);
    }

    public boolean canReplacePlate() {
        // Plates may be replaced only for KRIP-processor folders.
        return mInputFileType.isProcessorKRIP();
    }

    private int toInt(String value) {
        // Null input and unparsable text both give 0; for example, a stored value "3" with its
        // quotes trims and unquotes to 3.
        int ret = 0;
        if (null != value) {
            String tmpValue = value.trim(); // 前後のスペース削除
            if (tmpValue.startsWith("\"")) {
                // 「"」始まりでる場合は除去
                tmpValue = tmpValue.substring(1, tmpValue.length());
            }
            if (tmpValue.endsWith("\"")) {
                // 「"」末尾に有る場合は除去
                tmpValue = tmpValue.substring(0, tmpValue.length() - 1);
            }
            // 数値に変換
            try {
                ret = Integer.parseInt(tmpValue);
            } catch (NumberFormatException e) {
                // 正しく変換できない場合は0
                ret = 0;
            }
        }
        return ret;
    }

    private static final String JTF_KNOCKOUT_TXT = "JTF-Knockout.txt";
    /**
     * Slash-separated path relative to the TF system folder.
     */
    private static final String JTF_KNOCKOUT_PATH = "system/setup/" + JTF_KNOCKOUT_TXT;
    private static final String PJTF_PAGEOBJ_KNOCKOUT = "**PJTF_PAGEOBJ_KNOCKOUT";

    public boolean enableKnockout() {
        boolean ret = false;
        // Without a TF system path, knockout stays off and the property is not consulted either.
        File workFolder = FlcConfigMap.getTFSystemPath();
        if (null != workFolder) {
            File knockoutFile = new File(workFolder, JTF_KNOCKOUT_PATH);
            // The marker file alone turns knockout on, whatever the property says.
            if (knockoutFile.isFile()) {
                ret = true;
            } else {
                String value = mFcSetupProp.getProperty(PJTF_PAGEOBJ_KNOCKOUT);
                if (null != value) {
                    // 前後のスペースを削除
                    String tmpValue = value.trim();

                    if (tmpValue.startsWith("\"")) {
                        // 「"」始まりでる場合は除去
                        tmpValue = tmpValue.substring(1, tmpValue.length());
                    }
                    if (tmpValue.endsWith("\"")) {
                        // 「"」末尾に有る場合は除去
                        tmpValue = tmpValue.substring(0, tmpValue.length() - 1);
                    }
                    // Only the exact text 1, after trimming and unquoting, enables knockout;
                    // values such as 01 or true do not.
                    if (tmpValue.equals("1")) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }
}
