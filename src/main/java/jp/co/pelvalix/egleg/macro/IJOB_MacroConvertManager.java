/*
 * Drives the native macro converter for three macro file kinds (JIN, SMD, MRK). The constructor
 * creates one parameter handle and keeps it in mParamHandle, and the setters fill it with job
 * settings. Each convert method then opens a per-file handle bound to that parameter handle. It
 * checks the macro, reads the output file name, sets the target folder, runs the conversion and
 * deletes the per-file handle in finally. A convert call returns the converted name on success,
 * null when a native step refuses, and throws MacroException when a native call throws.
 */
package jp.co.pelvalix.egleg.macro;

import jp.co.pelvalix.egleg.macro.exception.MacroException;

public class IJOB_MacroConvertManager {

    /**
     * -1 means no parameter handle is held; the constructor replaces it and clear sets it back.
     */
    private int mParamHandle = -1;

    public IJOB_MacroConvertManager() {
        // If the library load in IJOB_MacroConverter's static block failed, this native call
        // throws UnsatisfiedLinkError out of the constructor.
        mParamHandle = IJOB_MacroConverter.PJMC_API_CreateParamHndl();
    }

    public void clear() {
        // Setters and convert methods called after this pass -1 to the native side, because
        // nothing here creates a new parameter handle.
        IJOB_MacroConverter.PJMC_API_DeleteParamHndl(mParamHandle);
        mParamHandle = -1;
    }

    public void setParam_OverWrite(boolean isOvwerWrite) throws MacroException {
        try {
            // The native flag is the inverse: passing true here sends notOverWrite = false. The
            // call takes no handle, so the setting is not tied to mParamHandle.
            IJOB_MacroConverter.PJMC_API_NotOverWriteFlag(!isOvwerWrite);
        } catch (Throwable e) {
            // failures of the native call are ignored
        }
    }

    /**
     * Each setter only forwards its value to the native side on mParamHandle, the handle every
     * convert method passes when it creates its per-file handle.
     */
    public void setParam_JobName(String productNo) {
        IJOB_MacroConverter.PJMC_API_SetParam_JobName(mParamHandle, productNo);
    }

    public void setParam_FoldNo(int foldNum) {
        IJOB_MacroConverter.PJMC_API_SetParam_FoldNum(mParamHandle, foldNum);
    }

    public void setParam_FoldFace(int foldFace) {
        IJOB_MacroConverter.PJMC_API_SetParam_FoldFace(mParamHandle, foldFace);
    }

    public void setParam_OrdID(String ordID) {
        IJOB_MacroConverter.PJMC_API_SetParam_OrderID(mParamHandle, ordID);
    }

    public void setParam_SmdMacro(String smdPath) {
        IJOB_MacroConverter.PJMC_API_SetParam_SmdMacro(mParamHandle, smdPath);
    }

    public void setParam_MrkMacro(int partsPosition,String markPath) {
        IJOB_MacroConverter.PJMC_API_SetParam_MrkMacro(mParamHandle, partsPosition, markPath);
    }

    /**
     * Any refused step returns null without saying which one: a handle of 0 or below, a failed
     * macro check, a null file name or a false conversion result.
     */
    public String convertJIN(String jinFile, String targetFolder) throws MacroException{
        int jinHandle = 0;
        String jobName = null;
        try {
            jinHandle = IJOB_MacroConverter.PJMC_API_CreateHndl_JIN(mParamHandle, jinFile);
            // Returning here leaves jinHandle at 0 or below, so the finally block skips deletion.
            if(jinHandle <= 0) {
                return null;
            }
            boolean isExcute = IJOB_MacroConverter.PJMC_API_CheckMacro_JIN(jinHandle);
            if(!isExcute) {
                return null;
            }

            // The name is fetched before conversion, and the method returns it once
            // ConvertMacro_JIN reports true.
            jobName = IJOB_MacroConverter.PJMC_API_GetConvertedFileName_JIN(jinHandle);
            if(jobName == null) {
                return null;
            }

            IJOB_MacroConverter.PJMC_API_SetTargetFolder_JIN(jinHandle, targetFolder);
            isExcute = IJOB_MacroConverter.PJMC_API_ConvertMacro_JIN(jinHandle);
            if(isExcute) {
                return jobName;
            }
        } catch (Exception e) {
            // Exception and Throwable map to the same code. The Throwable branch also turns Errors
            // such as UnsatisfiedLinkError into a MacroException, whose message keeps only the
            // file name.
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_JIN,
                    "failed to convert " + jinFile);
        } catch (Throwable e) {
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_JIN,
                    "failed to convert " + jinFile);
        } finally {
            // Runs on every exit, including the early null returns and the thrown MacroException,
            // so a handle that was created is released each time.
            if(jinHandle > 0) {
                IJOB_MacroConverter.PJMC_API_DeleteHndl_JIN(jinHandle);
            }
        }
        return null;
    }

    /**
     * Same step order as convertJIN, using the SMD native calls and ERR_CONVERT_MACRO_SMD.
     */
    public String convertSMD(String smdFile, String targetFolder) throws MacroException {
        int smdHandle = 0;
        String jobName = null;
        try {
            smdHandle = IJOB_MacroConverter.PJMC_API_CreateHndl_SMD(mParamHandle, smdFile);
            if(smdHandle <= 0) {
                return null;
            }
            boolean isExcute = IJOB_MacroConverter.PJMC_API_CheckMacro_SMD(smdHandle);
            if(!isExcute) {
                return null;
            }

            jobName = IJOB_MacroConverter.PJMC_API_GetConvertedFileName_SMD(smdHandle);
            if(jobName == null) {
                return null;
            }

            IJOB_MacroConverter.PJMC_API_SetTargetFolder_SMD(smdHandle, targetFolder);
            isExcute = IJOB_MacroConverter.PJMC_API_ConvertMacro_SMD(smdHandle);
            if(isExcute) {
                return jobName;
            }
        } catch (Exception e) {
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_SMD,
                    "failed to convert " + smdFile);
        } catch (Throwable e) {
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_SMD,
                    "failed to convert " + smdFile);
        } finally {
            // Releases the handle on every exit path whenever its value is 0 or more.
            if(smdHandle >= 0) {
                IJOB_MacroConverter.PJMC_API_DeleteHndl_SMD(smdHandle);
            }
        }
        return null;
    }

    /**
     * Same step order as convertJIN, using the MRK native calls and ERR_CONVERT_MACRO_MRK.
     */
    public String convertMRK(String markFile, String targetFolder) throws MacroException {
        int markHandle = 0;
        String jobName = null;
        try {
            markHandle = IJOB_MacroConverter.PJMC_API_CreateHndl_MRK(mParamHandle, markFile);
            if(markHandle <= 0) {
                return null;
            }
            boolean isExcute = IJOB_MacroConverter.PJMC_API_CheckMacro_MRK(markHandle);
            if(!isExcute) {
                return null;
            }

            jobName = IJOB_MacroConverter.PJMC_API_GetConvertedFileName_MRK(markHandle);
            if(jobName == null) {
                return null;
            }

            IJOB_MacroConverter.PJMC_API_SetTargetFolder_MRK(markHandle, targetFolder);
            isExcute = IJOB_MacroConverter.PJMC_API_ConvertMacro_MRK(markHandle);
            if(isExcute) {
                return jobName;
            }
        } catch (Exception e) {
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_MRK,
                    "failed to convert " + markFile);
        } catch (Throwable e) {
            throw new MacroException(MacroException.ERR_CONVERT_MACRO_MRK,
                    "failed to convert " + markFile);
        } finally {
            if(markHandle >= 0) {
                IJOB_MacroConverter.PJMC_API_DeleteHndl_MRK(markHandle);
            }
        }
        return null;
    }

    /**
     * for test
     */
    public static void main(String[] args) {
        // Runs the SMD sequence directly on the native API with a fixed file, printing a message
        // and exiting with status 0 at the first failing step.
        int mParamHandle = IJOB_MacroConverter.PJMC_API_CreateParamHndl();

        int convertHandle = 0;
        //背標変換
        convertHandle = IJOB_MacroConverter.PJMC_API_CreateHndl_SMD(mParamHandle, "E:\\EQUIOS\\TrueFlow\\Work\\SMD\\背標ジョブ名マクロ.smd");
        if(convertHandle <= 0) {
            System.out.println("背標変換ハンドル作成　失敗");
            System.exit(0);
        }
        boolean isExcute = IJOB_MacroConverter.PJMC_API_CheckMacro_SMD(convertHandle);
        if(!isExcute) {
            System.out.println("背標変換不可能");
            System.exit(0);
        }

        String jobName = IJOB_MacroConverter.PJMC_API_GetConvertedFileName_SMD(convertHandle);
        if(jobName == null) {
            System.out.println("変換後のファイル名取得失敗");
            System.exit(0);
        }

        isExcute = IJOB_MacroConverter.PJMC_API_ConvertMacro_SMD(convertHandle);
        if(!isExcute) {
            System.out.println("変換実行失敗");
            System.exit(0);
        }


    }

}
