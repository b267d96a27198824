/*
 * Wraps ImpositionInfo behind the ImpInfoCreator interface. initialize reads the file at the
 * constructor path through ImpositionCreator.ImpInfoReader, and every other method except
 * createColorPool delegates to that object, so initialize must run first. createLayout writes
 * surfaces 0 to 3 in order and then the mark list, which reads the mark records those layout
 * passes queued.
 */
package jp.co.pelvalix.egleg.imposition.cti.pjob;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.cti.ImpInfoCreator;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorPoolInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;

public class ImpositionInfoCreator implements ImpInfoCreator {

    private String m_ImpInfoPath = null;

    private ImpositionInfo m_ImpInfo = null;

    public ImpositionInfoCreator(String path) {
        this.m_ImpInfoPath = path;
    }

    public void initialize() {
        File file = new File(m_ImpInfoPath);
        try {
            // An IOException is rethrown unchecked so the caller does not go on without m_ImpInfo.
            m_ImpInfo = ImpositionCreator.ImpInfoReader(file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read imposition info: " + m_ImpInfoPath, e);
        }
    }

    @Override
    public String getJobName() {
        String name = m_ImpInfo.getJobName();

        // An empty job name is turned into null, so callers see one value for a missing name.
        if (name != null && name.length() == 0) {
            name = null;
        }

        return name;
    }

    @Override
    public void createLayout(LayoutAccessorForWrite accessor,
            MarkInfoWriter markInfoWriter) {
        // Imposition LayoutBlockの作成
        createImpLayout(accessor, 0);
        createImpLayout(accessor, 1);
        createImpLayout(accessor, 2);
        createImpLayout(accessor, 3);

        // MarkInfo作成
        createMarkList(markInfoWriter);
    }

    public void createImpLayout(LayoutAccessorForWrite accessor, int surface) {
        LayoutWriter layoutWriter = accessor
                .getImpositionLayoutWriter(surface);
        // With no writer for this surface nothing is written for it and the remaining surfaces
        // still run.
        if (layoutWriter == null) {
            return;
        }

        m_ImpInfo.setImpositionInfo(layoutWriter, surface);
    }

    public void createMarkList(MarkInfoWriter markInfoWriter) {
        // The mark list is built during the layout passes, so this must follow createImpLayout.
        m_ImpInfo.setMarkList(markInfoWriter);
    }

    @Override
    public void createContentsList(IContentsRunListInfo contentsRunListInfo) {
        m_ImpInfo.setContentsList(contentsRunListInfo);
    }

    /**
     * No color pool data is written.
     */
    @Override
    public void createColorPool(IColorPoolInfo colorPoolInfo) {
    }

    @Override
    public void createTextVariableInfo(TextVariableInfo textVariableInfo) {
        m_ImpInfo.setTextVariableInfo(textVariableInfo);
    }

    @Override
    public void createNombreMacroInfo(NombreInfo nombreMacroInfo) {
        m_ImpInfo.setNombreMacroInfo(nombreMacroInfo);
    }

    @Override
    public void createColorantControl(IColorantControlInfo colorantControlInfo) {
        m_ImpInfo.setColorantControl(colorantControlInfo);
    }

}
