/*
 * Reads the target ICC profile path from the ICC settings file, which sits under the folder
 * returned by getEqRootPath. It returns null when the file cannot be loaded or the path is empty.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import java.io.File;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.profile.IccProfileParser;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;

/**
 * Tf共通の、OfaFile解析実装クラス
 *
 */
public class TfaOfaFileParser
    implements TfaOfaFile
{
    /**
     * {@inheritDoc}
     *
     */
    public String getDefaultTargetIccPath()
    {
        // Still null at this point, so it is what a failed load returns.
        String result =
            null;
        // 基準ICCのPathが設定されているファイルを読み込む
        File path =
            TfaSystemInformation.getEqRootPath();
        
        File file =
            new File(path, SystemFolderStructure.getICCPath());
        IccProfileParser parser =
            new IccProfileParser(file);
        try
        {
            parser.load();
        }
        catch (OfaException e)
        {
            // 読み込めない場合はnull
            return result;
        }
        String iccPath =
            parser.getTargetICCPath();
        // A null path is returned as is and an empty one becomes null, so callers need to check
        // only for null.
        if (iccPath != null)
        {
            if (iccPath.equals(""))
            {
                // 設定されていない場合はnull
                return null;
            }
        }
        return iccPath;
    }
}
