/*
 * Specialises PageObjectCreator for the JDF I/O importers. Its only change is that exposure
 * control information comes back as null for every placed object.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.Jdf2DsPjtfConvertException;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.PageObjectCreator;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;

final class PageObjectCreator_forJdfIO extends PageObjectCreator {

    @Override
    protected String exposureCtrlInfo(PlacedObject pPageObject) throws Jdf2DsPjtfConvertException {
        // 露出制御情報：JDFに受け皿なし
        return null;
    }


}
