package jp.co.pelvalix.egleg.coreofa;

import java.io.File;

import jp.co.pelvalix.egleg.coreutil.OptionalFileException;
import jp.co.pelvalix.egleg.coreutil.ProfileList;
import jp.co.pelvalix.egleg.coreutil.RecorderInfo;
import jp.co.pelvalix.egleg.coreutil.SPM;
import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.recinfo.RecInfoParserEx;
import jp.co.pelvalix.egleg.ofa.spm.SpmListParser;

/**
 * 出力機の機種情報を管理するクラス<br>
 *
 */
public class RecorderInformation implements RecorderInfo {
	protected RecInfoParserEx mRecInfoParser;
	private DeviceLinkProfile mDeviceLinkProfile = null;
	private SpmListParser mSpmListParser = null;
	private File mDeviceLinkDir;
	private String RECORDE_MODE_SINGLE = "0";
	private boolean mIsLoaded = false;
	private File mRecDir = null;

    /**
     * Manual check that loads every recorder found under a fixed local directory and prints its
     * magazine sizes and first SPM entry. Exceptions from each section are swallowed so that one
     * bad recorder does not stop the loop.
     */
    public static void main(String[] args) throws OptionalFileException{
    	Characterization aCharc = new Characterization(new File("D:/TRUEFLOW_SYSTEM/system/clz"));
    	aCharc.load();
       	String[] aStdClz = aCharc.getStdClzList();
       	RecorderAllList mRecorderAll = new RecorderAllList(
    			new File("D:\\TrueflowV300\\_client\\MainWindow\\work\\cache\\203.0.113.10\\parts\\system\\recorder"),
    			new File("D:/TRUEFLOW_SYSTEM/system/dlcolor"));
    	mRecorderAll.load();
    	String[] aRecList = mRecorderAll.getRecorderList();
    	for(int i=0;i<aRecList.length;i++){
    		System.out.println("RecName = " + aRecList[i]);
        	RecorderInformation aRecInfo = new RecorderInformation(aRecList[i],
        			new File("D:/TRUEFLOW_SYSTEM/system/recorder"), new File("D:/TRUEFLOW_SYSTEM/system/dlcolor"));
        	aRecInfo.load();

        	if(aRecInfo.getFineScreenMode().equals("0")){
        		String aStr = aRecInfo.getFineScreenMode();
        	}
        	else{
        		String aStr = aRecInfo.getFineScreenMode();
        	}
        	String aRec1 = aRecInfo.getDisplayType(2,1);
        	String aRec5 = aRecInfo.getDisplayType(1,5);

        	String aIcc = aRecInfo.getIccProfileType();
        	boolean aDLMode = aRecInfo.getRecordModeSwitch();
        	File aFile = aRecInfo.getMagazineFilePath();

        	try{
        		ProfileList aRecCMYKIcc = aRecInfo.getDeviceLinkProfile();
        		String[] aCMYKIccArray = aRecCMYKIcc.getCMYKList();
        		String[] aGrayIccArray = aRecCMYKIcc.getGrayList();
        	}
        	catch(Exception e){

        	}
        	try{
        		String[] aMag = aRecInfo.getMagazineNameList();
        		for(int j=0;j<aMag.length;j++){
        			System.out.println("MagName = " + aMag[j]);
        			System.out.println("  Hight = " + aRecInfo.getMagazineHeight(aMag[j]));
        			System.out.println("  InchH = " + aRecInfo.getMagazineInchHeight(aMag[j]));
        			System.out.println("  Width = " + aRecInfo.getMagazineWidth(aMag[j]));
        			System.out.println("  InchW = " + aRecInfo.getMagazineInchWidth(aMag[j]));
        		}
        	}
        	catch(Exception e){

        	}
        	try{
        		String[] aRes = aRecInfo.getSPMResolutionList();
        		// Each level is queried only when the previous list is non-empty, so an empty
        		// resolution or shape list prints nothing instead of indexing past the end.
        		if(aRes.length>0){
            		String[] aSha = aRecInfo.getSPMShapeList(aRes[0]);
            		if(aSha.length>0){
                		String[] aSGD = aRecInfo.getSPMSgdList(aRes[0], aSha[0]);
                		if(aSGD.length>0){
                			System.out.println(aRes[0] + "/" + aSha[0] + "/" + aSGD[0]);
                		}
            		}
        		}
        	}
        	catch(Exception e){

        	}
    	}
    }
	/*
	 * コンストラクタ<br>
	 *
	 * @param pRecName 機種名<br>
	 *
	 * @param pRecBaseDir 出力機ベースディレクトリ<br>
	 *
	 * @param pDLBaseDir デバイスリンクベースディレクトリ<br>
	 *
	 * @return なし<br>
	 */
	public RecorderInformation(String pRecName, File pRecBaseDir, File pDLBaseDir){
		// Each recorder's files live in a subdirectory named after the recorder under the base
		// directory. Both the info parser and the SPM list parser read from this directory.
		mRecDir = new File(pRecBaseDir, pRecName);
		mRecInfoParser = new RecInfoParserEx(mRecDir);
		// The device-link directory is only stored here. It is read when getDeviceLinkProfile() is
		// first called.
		mDeviceLinkDir = pDLBaseDir;
	}
	/**
	 * デバイスリンクプロファイルリストオブジェクト生成<br>
	 *
	 * @param pRecorderType 機種種別<br>
	 *
	 * @return デバイスリンクプロファイルリストデータオブジェクト<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	protected ProfileList createDeviceLinkProfile(String pRecorderType) throws OptionalFileException {
		// The profile list is built and loaded on the first call and kept only once it has loaded;
		// later calls on the same instance return the cached list.
		if(mDeviceLinkProfile == null){
			DeviceLinkProfile aProfile = new DeviceLinkProfile(mDeviceLinkDir, pRecorderType);
			aProfile.load();
			mDeviceLinkProfile = aProfile;
		}
		return mDeviceLinkProfile;
	}
	/*
	 * 番号情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 番号情報<br>
	 */
	public String getCardNumber(){
		return mRecInfoParser.getCardNumber();
	}
	/*
	 * コメント情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return コメント情報<br>
	 */
	public String getComment(){
		return mRecInfoParser.getComment();
	}
	/*
	 * 濃度テーブル情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 濃度テーブル情報<br>
	 */
	public String getDensityTable() {
		return mRecInfoParser.getDensity();
	}
	/*
	 * 濃度テーブルリスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 濃度テーブルリスト<br>
	 */
	public String[] getDensityTableList() {
		return mRecInfoParser.getDensityList();
	}
	/*
	 * デバイスID情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return デバイスID情報<br>
	 */
	public String getDeviceIDString(){
		return mRecInfoParser.getDeviceIdString();
	}
	/**
	 * デバイスリンクプロファイルリストオブジェクト作成<br>
	 *
	 * @param なし<br>
	 *
	 * @return デバイスリンクプロファイルリストデータオブジェクト<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public ProfileList getDeviceLinkProfile() throws OptionalFileException {
		// The device-link profile list is selected by the recorder type from the loaded recorder
		// information. Like createDeviceLinkProfile, it loads the list once per instance.
		return createDeviceLinkProfile(mRecInfoParser.getRecorderType());
	}
	/*
	 * 無効アイコンのパスを取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 無効アイコンのパス<br>
	 */
	public File getDisenableIconPath(){
		return mRecInfoParser.getDisenableIconPath();
	}

	/**
	 * 各表示種別における表示タイプを取得<br>
	 *
	 * @param pSettingType 表示設定種別<br>
	 * @param pOrientation 回転角度<br>
	 *
	 * @return 表示種別<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getDisplayType(int pSettingType, int pOrientation) throws OptionalFileException{
		try{
			// Parser errors are rewrapped with code 6, the same code every wrapping method in this
			// class uses.
			return mRecInfoParser.getDisPlayType(pSettingType, pOrientation);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * 分割設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 分割設定情報<br>
	 */
	public String getDivisionMode() {
		return mRecInfoParser.getDivisionMode();
	}
	/*
	 * 分割設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 分割設定リスト<br>
	 */
	public String[] getDivisionModeList() {
		return mRecInfoParser.getDivisionModeList();
	}
	/*
	 * 有効アイコンのパスを取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 有効アイコンのパス<br>
	 */
	public File getEnableIconPath(){
		return mRecInfoParser.getEnableIconPath();
	}
	/*
	 * フィルム出力設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return フィルム出力設定情報<br>
	 */
	public String getFilmOutType() {
		return mRecInfoParser.getFilmOutType();
	}
	/*
	 * フィルム出力設定リスト<br>
	 *
	 * @return フィルム出力設定リスト<br>
	 */
	public String[] getFilmOutTypeList() {
		return mRecInfoParser.getFilmOutTypeList();
	}
	/*
	 * ファインスクリーンモード取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ファインスクリーンモード<br>
	 */
	public String getFineScreenMode() {
		return mRecInfoParser.getFineScreenMode();
	}
	/*
	 * ファインスクリーンモードリスト取得<br>
	 *
	 * @return ファインスクリーンモードリスト<br>
	 */
	public String[] getFineScreenModeList() {
		return mRecInfoParser.getFineScreenModeList();
	}
	/*
	 * フライングSW取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return フライングSW<br>
	 */
	public String getFlyingSW() {
		return mRecInfoParser.getFlyingSW();
	}
	/*
	 * フレーム出力モード取得<br>
	 *
	 * @return フレーム出力モード<br>
	 */
	public String getFrameOutputMode(){
		return mRecInfoParser.getFrameOutputMode();
	}
	/*
	 * 機能テーブル情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 機能テーブル情報<br>
	 */
	public String getFunctionTable() {
		return mRecInfoParser.getFTBL();
	}
	/*
	 * 機能テーブルリスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 機能テーブルリスト<br>
	 */
	public String[] getFunctionTableList() {
		return mRecInfoParser.getFTBLList();
	}
	/*
	 * ICCプロファイル有効範囲情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCプロファイル有効範囲情報<br>
	 */
	public String getIccArea() {
		return mRecInfoParser.getIccArea();
	}
	/*
	 * ICCプロファイル有効範囲リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCプロファイル有効範囲リスト<br>
	 */
	public String[] getIccAreaList() {
		return mRecInfoParser.getIccAreaList();
	}
	/*
	 * ICC黒コントロール情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICC黒コントロール情報<br>
	 */
	public String getIccBlack() {
		return mRecInfoParser.getIccBlack();
	}
	/*
	 * ICC使用可否情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICC使用可否情報<br>
	 */
	public String getIccFlag() {
		return mRecInfoParser.getIccFlag();
	}
	/*
	 * ICCモード情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCモード情報<br>
	 */
	public String getIccMode() {
		return mRecInfoParser.getIccMode();
	}
	/*
	 * ICCモードリスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCモードリスト<br>
	 */
	public String[] getIccModeList() {
		return mRecInfoParser.getIccModeList();
	}
	/*
	 * ICCプロファイル紙色コントロール情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCプロファイル紙色コントロール情報<br>
	 */
	public String getIccPaperColor() {
		return mRecInfoParser.getIccPaperColor();
	}
	/*
	 * ICCプロファイル種別情報取得<br>
	 *
	 * @return ICCプロファイル種別情報<br>
	 */
	public String getIccProfileType(){
		return mRecInfoParser.getIccProfileType();
	}
	/*
	 * マガジンファイル情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return マガジンファイル情報<br>
	 */
	public File getMagazineFilePath(){
		return mRecInfoParser.getMagazineFilePath();
	}
	/**
	 * マガジンの高さ情報（内部長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 *
	 * @return 高さ情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineHeight(String pMagName) throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineHeight(pMagName);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * マガジンの高さ情報（内部長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 * @param pRecordMode 記録モード(RecorderInfo.RECORD_MODE_*)<br>
	 * @param pUnit 単位(RecorderInfo.MAGAZINE_UNIT_*)<br>
	 *
	 * @return 高さ情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineHeight(String pMagName, int pRecordMode, int pUnit) throws OptionalFileException{
		try{
			// The record mode selects the magazine pattern and the unit the unit of the answer.
			// Their valid range is decided by the parser.
			return mRecInfoParser.getMagazineHeight(pMagName, pRecordMode, pUnit);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * マガジンの高さ情報（インチ長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 *
	 * @return 高さ情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineInchHeight(String pMagName) throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineInchHeight(pMagName);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * マガジンの幅情報（インチ長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 *
	 * @return 幅情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineInchWidth(String pMagName) throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineInchWidth(pMagName);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/*
	 * マガジン一覧リストを取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return マガジン一覧リスト<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String[] getMagazineNameList() throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineNameList();
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/**
	 * マガジンの幅情報（内部長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 *
	 * @return 幅情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineWidth(String pMagName) throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineWidth(pMagName);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * マガジンの幅情報（内部長さ）を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 * @param pRecordMode 記録モード(RecorderInfo.RECORD_MODE_*)<br>
	 * @param pUnit 単位(RecorderInfo.MAGAZINE_UNIT_*)<br>
	 *
	 * @return 幅情報<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMagazineWidth(String pMagName, int pRecordMode, int pUnit) throws OptionalFileException{
		try{
			return mRecInfoParser.getMagazineWidth(pMagName, pRecordMode, pUnit);
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * 媒体種別を取得<br>
	 *
	 * @param pMagName マガジン名<br>
	 *
	 * @return 媒体種別<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getMediaType(String pMagName) throws OptionalFileException{
		try{
			return mRecInfoParser.getMediaType(pMagName);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * 最大色数表示/非表示設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 最大色数表示/非表示設定情報<br>
	 */
	public String getMaxColorNum(){
		return mRecInfoParser.getMaxColorNum();
	}
	/*
	 * 鏡像設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 鏡像設定情報<br>
	 */
	public String getMirrorFlag() {
		return mRecInfoParser.getMirrorFlag();
	}
	/*
	 * マルチレコードモード設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return マルチレコードモード設定情報<br>
	 */
	public String getMultipleMode(){
		return mRecInfoParser.getMultipleMode();
	}
	/*
	 * マルチレコードモードリスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return マルチレコードモードリスト<br>
	 */
	public String[] getMultipleModeList(){
		return mRecInfoParser.getMultipleModeList();
	}
	/*
	 * ネガポジ情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ネガポジ情報<br>
	 */
	public String getNegaPosi() {
		return mRecInfoParser.getNegaPosi();
	}
	/*
	 * ネガポジ設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ネガポジ設定リスト<br>
	 */
	public String[] getNegaPosiList() {
		return mRecInfoParser.getNegaPosiList();
	}
	/*
	 * 機種ニックネーム情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 機種ニックネーム情報<br>
	 */
	public String getNickName(){
		return mRecInfoParser.getNickName();
	}
	/**
	 * 本体の縦横切換設定を取得<br>
	 *
	 * @return 縦横切換設定<br>
	 */
	public String getOrientation() {
		return mRecInfoParser.getOrientation();
	}
	/*
	 * 出力スケールX設定情報取得（連動チェック状態でない場合の表示用）<br>
	 *
	 * @param なし<br>
	 *
	 * @return 出力スケールX設定情報<br>
	 */
	public String getOutputScaleX() {
		return mRecInfoParser.getOutputScaleX();
	}
	/*
	 * 出力スケールY設定情報取得（連動チェック状態でない場合の表示用）<br>
	 *
	 * @param なし<br>
	 *
	 * @return 出力スケールY設定情報<br>
	 */
	public String getOutputScaleY() {
		return mRecInfoParser.getOutputScaleY();
	}
	/*
	 * 出力種別設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 出力種別設定情報<br>
	 */
	public String getOutputType() {
		return mRecInfoParser.getOutputType();
	}
	/*
	 * 出力種別設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 出力種別設定リスト<br>
	 */
	public String[] getOutputTypeList() {
		return mRecInfoParser.getOutputTypeList();
	}
	/*
	 * ポート番号の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return ポート番号<br>
	 */
	public String getPortNumber() {
		return mRecInfoParser.getPortNumber();
	}
	/*
	 * PPF ON/OFF設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF ON/OFF設定情報<br>
	 */
	public String getPpfOnOff() {
		return mRecInfoParser.getPpfFlag();
	}
	/*
	 * PPFオプション設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPFオプション設定情報<br>
	 */
	public String getPpfOption(){
		return mRecInfoParser.getPpfOption();
	}
	/*
	 * PPF出力ファイル名の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF出力ファイル名<br>
	 */
	public String getPpfOutputFileName(){
		return mRecInfoParser.getPpfOutputFileName();
	}
	/*
	 * 出力PPFの保存先フォルダの取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 出力PPFの保存先フォルダ<br>
	 */
	public String getPpfOutputPath(){
		return mRecInfoParser.getPpfOutputPath();
	}
	/*
	 * PPFを自動出力するかどうかを取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:PPFを自動出力する/ FALSE: PPFを自動出力しない<br>
	 */
	public String getPpfOutputPathAuto(){
		return mRecInfoParser.getPpfOutputPathAuto();
	}
	/*
	 * PPF品質設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF品質設定情報<br>
	 */
	public String getPpfQuality(){
		return mRecInfoParser.getPpfQuality();
	}
	/*
	 * PPF品質設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF品質設定リスト<br>
	 */
	public String[] getPpfQualityList(){
		return mRecInfoParser.getPpfQualityList();
	}
	/*
	 * PPF回転設定情報の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF回転設定情報<br>
	 */
	public String getPpfRotation(){
		return mRecInfoParser.getPpfRotation();
	}
	/*
	 * preload指示情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return preload指示情報<br>
	 */
	public String getPreload() {
		return mRecInfoParser.getPreload();
	}
	/*
	 * preloadリスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return preloadリスト<br>
	 */
	public String[] getPreLoadList() {
		return mRecInfoParser.getPreloadList();
	}
	/*
	 * プロセスカラー出力可否情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return プロセスカラー出力可否情報<br>
	 */
	public String getProcColorAlwaysOut() {
		// Always returns a new string "0". It does not read the parser, whatever the recorder file
		// contains.
		return new String("0");
	}
	/*
	 * プロセスカラー出力順情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return プロセスカラー出力順情報<br>
	 */
	public String[] getProcessColorOrder() {
		return mRecInfoParser.getProcessColorOrder();
	}
	/*
	 * パンチタイプ情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return パンチタイプ情報<br>
	 */
	public String getPunchType(){
		return mRecInfoParser.getPunchType();
	}
	/*
	 * 機種名の取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 機種名<br>
	 */
	public String getRecorderName(){
		return mRecInfoParser.getRecorderName();
	}
	/*
	 * 記録タイプ設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 記録タイプ設定情報<br>
	 */
	public String getRecorderType() {
		return mRecInfoParser.getRecorderType();
	}
	/*
	 * 記録種別設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 記録種別設定情報<br>
	 */
	public String getRecordMode(){
		return mRecInfoParser.getRecordMode();
	}
	/*
	 * 記録種別リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 記録種別リスト<br>
	 */
	public String[] getRecordModeList(){
		return mRecInfoParser.getRecordModeList();
	}
	/*
	 * 記録モードスイッチ機種判定<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 記録モードスイッチ機種 / FALSE: 記録モードスイッチ非機種<br>
	 */
	public boolean getRecordModeSwitch(){
		return mRecInfoParser.getRecordModeSwitch();
	}
	/*
	 * 登録可否情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 登録可否情報<br>
	 */
	public String getRegistFlag() {
		return mRecInfoParser.getRegistFlag();
	}
	/*
	 * 回転設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 回転設定情報<br>
	 */
	public String getRotationType() {
		return mRecInfoParser.getRotationType();
	}
	/*
	 * 回転設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return 回転設定リスト<br>
	 */
	public String[] getRotationTypeList() {
		return mRecInfoParser.getRotationTypeList();
	}
	/*
	 * SC_GRA設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return SC_GRA設定情報<br>
	 */
	public String getSCGRAFlag() {
		return mRecInfoParser.getSCGRAFlag();
	}
	/*
	 * SC_GRA設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return SC_GRA設定リスト<br>
	 */
	public String[] getSCGRAFlagList() {
		return mRecInfoParser.getSCGRAFlagList();
	}
	/*
	 * タイリング設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return タイリング設定情報<br>
	 */
	public String getTiling(){
		return mRecInfoParser.getTiling();
	}
	/*
	 * タイリング設定リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return タイリング設定リスト<br>
	 */
	public String[] getTilingList(){
		return mRecInfoParser.getTilingList();
	}


	/*
	 * スクリーンパターンファイル情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return スクリーンパターンファイル情報<br>
	 */
	public File getSPMFilePath(){
		return mRecInfoParser.getSPMFilePath();
	}
	/**
	 * スクリーンパターンファイルパスを取得<br>
	 *
	 * @param pReso 解像度<br>
	 *
	 * @param pShape スクリーン角度タイプ<br>
	 *
	 * @param pSgd SGD<br>
	 *
	 * @return スクリーンパターンファイルパス<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public String getSPMFilePath(String pReso, String pShape, String pSgd) throws OptionalFileException{
		try{
			// Looks up the pattern file by resolution, shape and SGD. The first call may trigger
			// both the recorder load and the SPM list load.
			return getSpmListParser().getFilePath(pReso, pShape, pSgd);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/**
	 * スクリーンパターンリスト情報取得オブジェクト<br>
	 *
	 * @return スクリーンパターンリスト情報取得オブジェクト<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	private SpmListParser getSpmListParser() throws OfaException, OptionalFileException{
		// The recorder information is loaded before the SPM list is read, so SPM queries work even
		// if load() was never called. If that load fails, the OptionalFileException passes
		// straight to the caller and is not wrapped again.
		if(mIsLoaded == false){
			this.load();
		}
		// The SPM list is parsed once and cached. The parser is stored only after load()
		// succeeds, so a failed load is tried again on the next call.
		if(mSpmListParser == null){
			SpmListParser aParser = new SpmListParser(mRecDir);
			try{
				aParser.load();
			}
			catch(OfaException e){
				// 読み込みエラーのコードをスクリーンパターンリスト用のエラーコードに置き換える
				if(e.getErrCode() == 2){
					throw new OfaException(27);
				}
				else if(e.getErrCode() == 3){
					throw new OfaException(26);
				}
				else if(e.getErrCode() == 1){
					throw new OfaException(25);
				}
				else{
					throw e;
				}
			}
			mSpmListParser = aParser;
		}
		return mSpmListParser;
	}
	/*
	 * スクリーンパターン解像度取得<br>
	 *
	 * @param pPath "解像度/角度タイプ/SGD"のように"/"で区切ったパス<br>
	 *
	 * @return スクリーンパターン解像度<br>
	 */
	public String getSPMResolution(String pPath) throws OptionalFileException{
		try{
			// The first call to any SPM query may read files from disk. Later calls use the cached
			// list.
			return getSpmListParser().getResolution(pPath);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * スクリーンパターン解像度リスト取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return スクリーンパターン解像度リスト<br>
	 */
	public String[] getSPMResolutionList() throws OptionalFileException{
		try{
			return getSpmListParser().getResolutionArray();
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * スクリーンパターンSGD取得<br>
	 *
	 * @param pPath "解像度/角度タイプ/SGD"のように"/"で区切ったパス<br>
	 *
	 * @return スクリーンパターンSGD<br>
	 */
	public String getSPMSgd(String pPath) throws OptionalFileException{
		try{
			return getSpmListParser().getSgd(pPath);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/**
	 * スクリーンパターンのSGDリスト取得<br>
	 *
	 * @param pReso 解像度<br>
	 *
	 * @param pShape スクリーン角度タイプ<br>
	 *
	 * @return スクリーンパターンのSGDリスト<br>
	 */
	public String[] getSPMSgdList(String pReso, String pShape) throws OptionalFileException{
		try{
			return getSpmListParser().getSgdArray(pReso, pShape);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * スクリーンパターン角度タイプ取得<br>
	 *
	 * @param pPath "解像度/角度タイプ/SGD"のように"/"で区切ったパス<br>
	 *
	 * @return スクリーンパターン角度タイプ<br>
	 */
	public String getSPMShape(String pPath) throws OptionalFileException{
		try{
			return getSpmListParser().getShape(pPath);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/**
	 * スクリーンパターンの角度タイプリスト取得<br>
	 *
	 * @param pReso 解像度<br>
	 *
	 * @return スクリーンパターンの角度タイプリスト<br>
	 */
	public String[] getSPMShapeList(String pReso) throws OptionalFileException{
		try{
			return getSpmListParser().getShapeArray(pReso);
		}
		catch(OfaException e){
			throw new OptionalFileException(e, 6);
		}
	}
	/*
	 * clzメニュー表示設定情報取得<br>
	 *
	 * @param なし<br>
	 *
	 * @return clzメニュー表示設定情報<br>
	 */
	public boolean isDisplayCLzMenu(){
		// The clz menu is shown only when the SPM vendor type is exactly "2". A null or any other
		// value hides it.
		if("2".equals(mRecInfoParser.getSPMVendorType())){
			return true;
		}
		else{
			return false;
		}
	}
	/*
	 * フレーム出力モード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: フレーム出力モード変更可能/FALSE: フレーム出力モード変更不可能<br>
	 */
	public boolean isModifiedFrameOutputMode(){
		return mRecInfoParser.isModifiedFrameOutputMode();
	}
	/*
	 * ICCプロファイル有効範囲変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICCプロファイル有効範囲変更可否<br>
	 */
	public boolean isModifiedIccArea() {
		return mRecInfoParser.isModifiedIccArea();
	}
	/*
	 * ICC黒コントロール変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICC黒コントロール変更可能/FALSE: ICC黒コントロール変更不可能<br>
	 */
	public boolean isModifiedIccBlack() {
		return mRecInfoParser.isModifiedIccBlack();
	}
	/*
	 * ICC使用可否変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:ICC使用可否変更可能/FALSE: ICC使用可否変更不可能<br>
	 */
	public boolean isModifiedIccFlag() {
		return mRecInfoParser.isModifiedIccFlag();
	}
	/*
	 * ICCモード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICCモード変更可能/FALSE: ICCモード変更不可能<br>
	 */
	public boolean isModifiedIccMode() {
		return mRecInfoParser.isModifiedIccMode();
	}
	/*
	 * ICC紙色コントロール変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICC紙色コントロール変更可能/FALSE: ICC紙色コントロール変更不可能<br>
	 */
	public boolean isModifiedIccPaperColor() {
		return mRecInfoParser.isModifiedIccPaperColor();
	}
	/*
	 * 鏡像変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 鏡像変更可能/FALSE: 鏡像変更不可能<br>
	 */
	public boolean isModifiedMirrorFlag() {
		return mRecInfoParser.isModifiedMirrorFlag();
	}
	/*
	 * マルチレコードモード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: マルチレコードモード変更可能/FALSE: マルチレコードモード変更不可能<br>
	 */
	public boolean isModifiedMultipleMode(){
		return mRecInfoParser.isModifiedMultipleMode();
	}
	/*
	 * ネガポジ変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ネガポジ変更可能/FALSE: ネガポジ変更不可能<br>
	 */
	public boolean isModifiedNegaPosi() {
		return mRecInfoParser.isModifiedNegaPosi();
	}
	/*
	 * 出力スケールX変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 出力スケールX変更可能/FALSE: 出力スケールX変更不可能<br>
	 */
	public boolean isModifiedOutputScaleX() {
		return mRecInfoParser.isModifiedOutputScaleX();
	}
	/*
	 * 出力スケールY変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:出力スケールY変更可能/FALSE: 出力スケールY変更不可能<br>
	 */
	public boolean isModifiedOutputScaleY() {
		return mRecInfoParser.isModifiedOutputScaleY();
	}
	/*
	 * 出力種別変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 出力種別変更可能/FALSE: 出力種別変更不可能<br>
	 */
	public boolean isModifiedOutputType() {
		return mRecInfoParser.isModifiedOutputType();
	}
	/*
	 * PPFオプション変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:PPFオプション変更可能/FALSE: PPFオプション変更不可能<br>
	 */
	public boolean isModifiedPpfFlag(){
		return mRecInfoParser.isModifiedPpfFlag();
	}
	/*
	 * PPF品質変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:PPF品質変更可能/FALSE: PPF品質変更不可能<br>
	 */
	public boolean isModifiedPpfQuality(){
		return mRecInfoParser.isModifiedPpfQuality();
	}
	/*
	 * preload変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: preload変更可能/FALSE: preload変更不可能<br>
	 */
	public boolean isModifiedPreload(){
		return mRecInfoParser.isModifiedPreload();
	}
	/*
	 * 記録種別変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 記録種別変更可能/FALSE: 記録種別変更不可能<br>
	 */
	public boolean isModifiedRecordMode() {
		return mRecInfoParser.isModifiedRecordMode();
	}
	/*
	 * 登録可否変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 登録可否変更可能/FALSE: 登録可否変更不可能<br>
	 */
	public boolean isModifiedRegistFlag() {
		return mRecInfoParser.isModifiedRegistFlag();
	}
	/*
	 * 回転変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 回転変更可能/FALSE: 回転変更不可能<br>
	 */
	public boolean isModifiedRotationType() {
		return mRecInfoParser.isModifiedRotationType();
	}
	/*
	 * SC_GRA変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: SC_GRA変更可能/FALSE: SC_GRA変更不可能<br>
	 */
	public boolean isModifiedSCGRAFlag() {
		return mRecInfoParser.isModifiedSCGRAFlag();
	}
	/*
	 * 分割変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 分割変更可能/FALSE: 分割変更不可能<br>
	 */
	public boolean isModifiedSplitControl() {
		return mRecInfoParser.isModifiedSplitControl();
	}
	/**
	 * 記録ライブラリの、プロセスカラー全出力要の有無情報を取得<br>
	 *
	 * @return 刷版要：TRUE / 刷版不要：FALSE<br>
	 */
	public boolean isNeedAllProcColorOut(){
		return mRecInfoParser.isNeedAllProcColorOut();
	}
	/**
	 * 記録ライブラリの、プロセスカラー出力有無情報を取得<br>
	 *
	 * @return プロセスカラー出力無し：TRUE / プロセスカラー出力有り：FALSE<br>
	 */
	public boolean isOutProcColorOnly(){
		return mRecInfoParser.isOutProcColorOnly();
	}
	/**
	 * プルーファー判定<br>
	 *
	 * @return TRUE: プルーファー/ FALSE: 非プルーファー<br>
	 */
	public boolean isPloofer(){
		// A missing value counts as "not a proofer". Otherwise only the string "1" (case ignored)
		// counts as a proofer.
		if(mRecInfoParser.getIsPloofer() == null){
			return false;
		}
		else{
			return mRecInfoParser.getIsPloofer().equalsIgnoreCase("1");
		}
	}
	/**
	 * タイリング種別可否情報取得<br>
	 *
	 * @return TRUE: タイリング種別可能/ FALSE: タイリング種別不可能<br>
	 */
	public boolean isPermitTilingOutput(){
		return mRecInfoParser.isPermitTilingOutput();
	}
	/*
	 * 複写枚数変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 複写枚数変更可能/FALSE: 複写枚数変更不可能<br>
	 */
	public boolean isUnEditableCopyNum(){
		return mRecInfoParser.isUnEditableCopyNum();
	}
	/*
	 * 濃度変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 濃度変更可能/FALSE: 濃度変更不可能<br>
	 */
	public boolean isUnEditableDensity() {
		return mRecInfoParser.isUnEditableDensity();
	}
	/*
	 * フィルム出力設定情報変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: フィルム出力設定情報変更可能/FALSE: フィルム出力設定情報変更不可能<br>
	 */
	public boolean isUnEditableFilmOutType() {
		return mRecInfoParser.isUnEditableFilmOutType();
	}
	/*
	 * ファインスクリーンモード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ファインスクリーンモード変更可能/FALSE: ファインスクリーンモード変更不可能<br>
	 */
	public boolean isUnEditableFineScreenMode() {
		return mRecInfoParser.isUnEditableFineScreenMode();
	}
	/**
	 * フレーム出力モード変更不可検知<br>
	 *
	 * @return TRUE： 記録ファイル・フレームオフセット情報の出力可能/ FALSE： 記録ファイル・フレームオフセット情報の出力不可能<br>
	 */
	public boolean isUnEditableFrameOutputMode() {
		return mRecInfoParser.isUnEditableFrameOutputMode();
	}
	/*
	 * 機能テーブル変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 機能テーブル変更可能/FALSE: 機能テーブル変更不可能<br>
	 */
	public boolean isUnEditableFTBL() {
		return mRecInfoParser.isUnEditableFTBL();
	}
	/*
	 * ICCプロファイル有効範囲変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICCプロファイル有効範囲変更不可/FALSE: ICCプロファイル有効範囲変更可能<br>
	 */
	public boolean isUnEditableIccArea() {
		return mRecInfoParser.isUnEditableIccArea();
	}
	/*
	 * ICC黒コントロール変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICC黒コントロール変更可能/FALSE: ICC黒コントロール変更不可能<br>
	 */
	public boolean isUnEditableIccBlack() {
		return mRecInfoParser.isUnEditableIccBlack();
	}
	/*
	 * ICC使用可否変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:ICC使用可否変更可能/FALSE: ICC使用可否変更不可能<br>
	 */
	public boolean isUnEditableIccFlag() {
		return mRecInfoParser.isUnEditableIccFlag();
	}
	/*
	 * ICCモード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ICCモード変更可能/FALSE: ICCモード変更不可能<br>
	 */
	public boolean isUnEditableIccMode() {
		return mRecInfoParser.isUnEditableIccMode();
	}
	/*
	 * ICC紙色コントロール変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return ICC紙色コントロール変更不可検知結果<br>
	 */
	public boolean isUnEditableIccPaperColor() {
		return mRecInfoParser.isUnEditableIccPaperColor();
	}
	/*
	 * 鏡像変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 鏡像変更可能/FALSE: 鏡像変更不可能<br>
	 */
	public boolean isUnEditableMirrorFlag() {
		return mRecInfoParser.isUnEditableMirrorFlag();
	}
	/*
	 * マルチレコードモード変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: マルチレコードモード変更可能/FALSE: マルチレコードモード変更不可能<br>
	 */
	public boolean isUnEditableMultipleMode(){
		return mRecInfoParser.isUnEditableMultipleMode();
	}
	/*
	 * ネガポジ変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: ネガポジ変更可能/FALSE: ネガポジ変更不可能<br>
	 */
	public boolean isUnEditableNegaPosi() {
		return mRecInfoParser.isUnEditableNegaPosi();
	}
	/*
	 * 出力スケール変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE:出力スケール変更可能/FALSE: 出力スケール変更不可能<br>
	 */
	public boolean isUnEditableOutputScale() {
		return mRecInfoParser.isUnEditableOutputScale();
	}
	/*
	 * 出力種別変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 出力種別変更可能/FALSE: 出力種別変更不可能<br>
	 */
	public boolean isUnEditableOutputType() {
		return mRecInfoParser.isUnEditableOutputType();
	}
	/**
	 * PPFオプション変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPFオプション変更不可検知結果<br>
	 */
	public boolean isUnEditablePpfFlag(){
		return mRecInfoParser.isUnEditablePpfFlag();
	}
	/**
	 * PPF品質変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return PPF品質変更不可検知結果<br>
	 */
	public boolean isUnEditablePpfQuality(){
		return mRecInfoParser.isUnEditablePpfQuality();
	}
	/*
	 * preload変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: preload変更可能/FALSE: preload変更不可能<br>
	 */
	public boolean isUnEditablePreload() {
		return mRecInfoParser.isUnEditablePreload();
	}
	/*
	 * パンチタイプ変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: パンチタイプ変更可能/FALSE: パンチタイプ変更不可能<br>
	 */
	public boolean isUnEditablePunchType() {
		return mRecInfoParser.isUnEditablePunchType();
	}
	/*
	 * 記録種別変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 記録種別変更可能/FALSE: 記録種別変更不可能<br>
	 */
	public boolean isUnEditableRecordMode() {
		return mRecInfoParser.isUnEditableRecordMode();
	}
	/*
	 * 登録可否変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 登録可否変更可能/FALSE: 登録可否変更不可能<br>
	 */
	public boolean isUnEditableRegistFlag() {
		return mRecInfoParser.isUnEditableRegistFlag();
	}
	/*
	 * 回転変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 回転変更可能/FALSE: 回転変更不可能<br>
	 */
	public boolean isUnEditableRotationType() {
		return mRecInfoParser.isUnEditableRotationType();
	}
	/*
	 * SC_GRA変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: SC_GRA変更可能/FALSE: SC_GRA変更不可能<br>
	 */
	public boolean isUnEditableSCGRAFlag() {
		return mRecInfoParser.isUnEditableSCGRAFlag();
	}
	/*
	 * 分割変更不可検知<br>
	 *
	 * @param なし<br>
	 *
	 * @return TRUE: 分割変更可能/FALSE: 分割変更不可能<br>
	 */
	public boolean isUnEditableSplitControl() {
		return mRecInfoParser.isUnEditableSplitControl();
	}
	/**
	 * 本体情報読込み<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @throws OptionalFileException<br>
	 */
	public void load() throws OptionalFileException{
		try{
			// mIsLoaded is set only after the parser loads without error, so a failed load makes
			// the next SPM query try loading again.
			mRecInfoParser.load();
			mIsLoaded = true;
		}
		catch(OfaException e){
			throw new OptionalFileException(e,6);
		}
	}
	/**
	 * リスト上で選択されているSPMを取得する。
	 *
	 * @param pFilePath Factory上で選択されているSPM名<br>
	 *
	 * @return リスト上で選択されているSPM<br>
	 */
	public SPM getSelectedSPM(String pFilePath){
		// Splits a path of the form resolution/shape/sgd.ext into an SPM. For example
		// "2400/A/round.spm" gives sgd "round", shape "A" and resolution "2400". A null path
		// returns an SPM with no fields set.
		SPM aSelect = new SPM();
		if(pFilePath != null){
			//pFilePathから sgd/shape/resolution を設定
			File aFile = new File(pFilePath);
			String aName = aFile.getName();
			int aPos = aName.lastIndexOf("."); //拡張子を除いた名前を sgd とする
			// aPos > 0 rather than >= 0, so a name whose only dot is the first character, such as
			// ".spm", is kept whole as the sgd instead of becoming an empty string.
			if(aPos > 0){
				aSelect.setSgd(aName.substring(0, aPos));
			}
			else{
				aSelect.setSgd(aName);
			}
			File aParent = aFile.getParentFile();
			// A bare file name has no parent, so only the sgd is set. A one-level path such as
			// "A/x.spm" sets the shape but leaves the resolution unset.
			if(aParent != null){
				aSelect.setShape(aParent.getName());
				// The resolution is taken from the grandparent directory, two levels above the
				// file.
				aParent = aParent.getParentFile();
				if(aParent != null){
					aSelect.setResolution(aParent.getName());
				}
			}
		}
		return aSelect;
	}
}
