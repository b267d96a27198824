package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * Job-specific writer that adds the template type and the plate gripper, next to the original
 * plate gripper in LayoutWriter.
 */
public interface LayoutWriterForJob extends LayoutWriter {
    
    
    public void setTemplateType( int templateType );
    
    /**
     * プレートグリッパーパラメータ設定
     * 
     * @param gripperWidth グリッパー幅
     * @param gripperDirection グリッパー方向
     */
    public void setPlateGripperParam(double gripperWidth, int gripperDirection);
}
