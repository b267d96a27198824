package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.ticket.TicketProcess;

/**
 * Jdf2DsPjtf変換Api用Facedeクラス
 */
public class Jdf2DsPjtf_Api {
	
	/**
	 * Only static entry points; no instances.
	 */
	private Jdf2DsPjtf_Api() {}

	/**
	 * Jdfを変換し、Ichiファイルを作成する。
	 * @param jdf 処理対象のTicketProcess 
	 * @param ichiFile 出力Ichiファイル
	 * @throws Jdf2DsPjtfConvertException 
	 * @throws IOException 
	 * @throws NullPointerException
	 * @throws IllegalArgumentException 
	 */
	public static ConvertedSurfaceInfo convertToDsPjtf(TicketProcess jdf, File ichiFile) throws Jdf2DsPjtfConvertException, IllegalArgumentException, IOException, NullPointerException {
		// Delegates straight to ConvertController; all exceptions come from there unchanged.
		return ConvertController.convertToDsPjtf(jdf, ichiFile);
	}

	/**
	 * 引数で渡されたTicketProcessを分解し、変換する。
	 * 
	 * @param jdf TicketProcess
	 * @return ConvertedSurfaceInfo 変換済み,Surface情報 
	 * @throws Jdf2DsPjtfConvertException
	 * @throws IOException
	 */
	public static ConvertedSurfaceInfo[] convertToDsPjtf(TicketProcess jdf, String tilingString, double overlap_pt, File[] outFiles) throws Jdf2DsPjtfConvertException, IOException  {
		// Returns one result per converted surface; overlap_pt and outFiles are passed through
		// untouched.
		return ConvertController.convertToDsPjtf(jdf, tilingString, overlap_pt, outFiles);
	}
	

	/**
	 * 引数で渡されたTicketProcessを分解し、変換する。
	 * pjtf inからの呼び出し時のみ使用されるメソッド。
	 * @param jdf TicketProcess
	 * @return ConvertedSurfaceInfo  変換済み,Surface情報
	 * @throws Jdf2DsPjtfConvertException
	 * @throws IOException
	 */
	public static ConvertedSurfaceInfo[] convertToDsPjtfOfPjtfIn(TicketProcess jdf, String tilingString, double overlap_pt, File[] outFiles) throws Jdf2DsPjtfConvertException, IOException {
		// Used only for conversion from pjtf input, which takes its color order from the color
		// pool.
		return ConvertController.convertToDsPjtfOfPjtfIn(jdf, tilingString, overlap_pt, outFiles);
	}

}
