package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * LCP-specific extension of LayoutReader that adds mark type and name and paper gripper settings,
 * all read per surface with the same front flag.
 */
public interface LayoutReaderFromLCP extends LayoutReader {

	/**
	 * 面（表面／裏面）のObjectTypeがMarkRunListの場合のMarkTypeを取得する
	 * <ul>
	 *    <li>DefaultMark</li>
	 *    <li>CustomMark</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return マークタイプを返す
	 */
	public int getMarkType(boolean front);

	/**
	 * 面（表面／裏面）のObjectTypeがMarkRunListの場合のMarkElement@MarkNameの属性値を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return Markエレメントの名前を返す
	 */
	public String getMarkName(boolean front);

	/**
	 * 面（表面／裏面）のGripper幅を取得する
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のGripper幅を返す
	 */
	public double getPaperGripperWidth(boolean front);

	/**
	 * 面（表面／裏面）のGripper方向を取得する
	 * <ul>
	 *    <li>TableJdf.JdfParam.GRIPPER_LEFT</li>
	 *    <li>TableJdf.JdfParam.GRIPPER_TOP</li>
	 *    <li>TableJdf.JdfParam.GRIPPER_RIGHT</li>
	 *    <li>TableJdf.JdfParam.GRIPPER_BOTTOM</li>
	 * </ul>
	 *
	 * @param front 表面を指定した場合は true
	 * @return 面（表面／裏面）のGripper方向を返す
	 */
	public int getPaperGripperDirection(boolean front);

}
