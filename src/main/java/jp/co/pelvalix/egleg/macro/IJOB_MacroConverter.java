/*
 * Declares the JNI entry points of the native IJOB_MacroConverter library and loads that library
 * when the class initializes. One group of calls creates, deletes and fills a parameter handle.
 * For each of JIN, SMD and MRK there is a per-file handle lifecycle: create it from a parameter
 * handle and a file, check the macro, get the converted file name, set the target folder, convert
 * and delete.
 */
package jp.co.pelvalix.egleg.macro;

public class IJOB_MacroConverter {
    static{
        try {
            // The name is mapped to the platform file, for example IJOB_MacroConverter.dll on
            // Windows, and searched for on java.library.path. Failures are only printed, so class
            // initialization still completes and each later native call throws
            // UnsatisfiedLinkError.
            System.loadLibrary("IJOB_MacroConverter");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no handle, so the flag is set on the native side apart from any parameter handle.
     */
    native public static void PJMC_API_NotOverWriteFlag(boolean notOverWrite);
    native public static int PJMC_API_CreateParamHndl();
    native public static void PJMC_API_DeleteParamHndl(int paramHndl);
    native public static void PJMC_API_SetParam_JobName(int paramHndl, String productNo);
    native public static void PJMC_API_SetParam_FoldNum(int paramHndl, int foldNum);
    native public static void PJMC_API_SetParam_FoldFace(int paramHndl, int foldFace);
    native public static void PJMC_API_SetParam_MrkMacro(int paramHndl, int partsPosition,String markPath);
    native public static void PJMC_API_SetParam_SmdMacro(int paramHndl, String smdPath);
    native public static void PJMC_API_SetParam_OrderID(int paramHndl, String ordID);

    //JIN
    native public static int PJMC_API_CreateHndl_JIN(int paramHndl, String jinFile);
    native public static boolean PJMC_API_CheckMacro_JIN(int jinHndl);
    native public static void PJMC_API_SetTargetFolder_JIN(int jinHndl, String targetFolder);
    native public static String PJMC_API_GetConvertedFileName_JIN(int jinHndl);
    native public static boolean PJMC_API_ConvertMacro_JIN(int jinHndl);
    native public static void PJMC_API_DeleteHndl_JIN(int jinHndl);
    //SMD
    native public static int PJMC_API_CreateHndl_SMD(int paramHndl, String smdFile);
    native public static boolean PJMC_API_CheckMacro_SMD(int smdHndl);
    native public static void PJMC_API_SetTargetFolder_SMD(int smdHndl, String targetFolder);
    native public static String PJMC_API_GetConvertedFileName_SMD(int smdHndl);
    native public static boolean PJMC_API_ConvertMacro_SMD(int smdHndl);
    native public static void PJMC_API_DeleteHndl_SMD(int smdHndl);
    //MRK
    native public static int PJMC_API_CreateHndl_MRK(int paramHndl, String macroPath);
    native public static boolean PJMC_API_CheckMacro_MRK(int markHndl);
    native public static void PJMC_API_SetTargetFolder_MRK(int markHndl, String targetFolder);
    native public static String PJMC_API_GetConvertedFileName_MRK(int markHndl);
    native public static boolean PJMC_API_ConvertMacro_MRK(int markHndl);
    native public static void PJMC_API_DeleteHndl_MRK(int markHndl);

}
