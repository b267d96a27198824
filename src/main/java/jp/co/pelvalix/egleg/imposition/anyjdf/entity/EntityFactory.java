/*
 * Maps an XML element name to a new, empty entity object that extends XMLEntity, so a reader can
 * choose the class to fill for each element it meets. The single static method tests the name
 * against a fixed list of literals in order. It returns on the first exact match and makes a new
 * instance on every call.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.FinishedBox;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.GutterInformation;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.ImposedPageCell;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.LCPMargin;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.LCPSheet;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.LCPSurface;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.MarkLocation;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.NormalAccessory;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.PlateDetails;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.PlateStyle;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.PlateSurface;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.PlateToPaper;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.ProofStyle;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.SCRRegisterMark;

/**
 * 要素クラスの生成を行う.<br>
 */
public class EntityFactory {

	/**
	 * 要素クラスの生成を行う.<br>
	 * 
	 * @param nodeName 検索対象の要素名.
	 * @return XMLEntity クラス.
	 *　　　　　　　　　　　　　　クラス名は要素名に一致しない場合は null. <br>
	 *             
	 */
	static public XMLEntity createEntity(String nodeName) {

		// Matching uses String.equals, so it is exact and case-sensitive, and the namespace prefix
		// counts: "FinishedBox" without "scr:" does not match. nodeName must be non-null, because
		// equals is called on it.
		if( nodeName.equals( "scr:FinishedBox" ) ) {
			return new FinishedBox();
		}
		if( nodeName.equals( "scr:GutterInformation" ) ) {
			return new GutterInformation();
		}
		if( nodeName.equals( "scr:ImposedPageCell" ) ) {
			return new ImposedPageCell();
		}
		if( nodeName.equals( "scr:LCPMargin" ) ) {
			return new LCPMargin();
		}
		if( nodeName.equals( "scr:LCPSheet" ) ) {
			return new LCPSheet();
		}
		if( nodeName.equals( "scr:LCPSurface" ) ) {
			return new LCPSurface();
		}
		if( nodeName.equals( "scr:MarkLocation" ) ) {
			return new MarkLocation();
		}
		if( nodeName.equals( "scr:NormalAccessory" ) ) {
			return new NormalAccessory();
		}
		if( nodeName.equals( "scr:PlateDetails" ) ) {
			return new PlateDetails();
		}
		if( nodeName.equals( "scr:PlateStyle" ) ) {
			return new PlateStyle();
		}
		if( nodeName.equals( "scr:PlateSurface" ) ) {
			return new PlateSurface();
		}
		if( nodeName.equals( "scr:PlateToPaper" ) ) {
			return new PlateToPaper();
		}
		if( nodeName.equals( "scr:ProofStyle" ) ) {
			return new ProofStyle();
		}
		if( nodeName.equals( "scr:SCRRegisterMark" ) ) {
			return new SCRRegisterMark();
		}

		// From here on the names carry no prefix, except the scr:BottlingInfo case below. The
		// FileSpec name comes from FileSpec.NODE_FILESPEC, so it stays in step with that class.
		if( nodeName.equals( "ResourcePool" ) ) {
			return new ResourcePool();
		}
		if( nodeName.equals( "Media" ) ) {
			return new Media();
		}
		if( nodeName.equals( FileSpec.NODE_FILESPEC ) ) {
			return new FileSpec();
		}
		if( nodeName.equals( "Created" ) ) {
			return new Created();
		}
		if( nodeName.equals( "ContentObject" ) ) {
			return new ContentObject();
		}
		if( nodeName.equals( "RunList" ) ) {
			return new RunList();
		}
		if( nodeName.equals( "Layout" ) ) {
			return new Layout();
		}
		if( nodeName.equals( "LayoutElement" ) ) {
			return new LayoutElement();
		}
		if( nodeName.equals( "MarkObject" ) ) {
			return new MarkObject();
		}
		if( nodeName.equals( "Sheet" ) ) {
			return new Sheet();
		}
		if( nodeName.equals( "Signature" ) ) {
			return new Signature();
		}
		if( nodeName.equals( "Surface" ) ) {
			return new Surface();
		}
		if( nodeName.equals( "scr:BottlingInfo" ) ) {
			return new BottlingInfo();
		}

		// These are link elements; JDF.getRunList takes RunListLink objects out of the
		// ResourceLinkPool.
		if( nodeName.equals( "ResourceLinkPool" ) ) {
			return new ResourceLinkPool();
		}
		if( nodeName.equals( "LayoutLink" ) ) {
			return new LayoutLink();
		}
		if( nodeName.equals( "RunListLink" ) ) {
			return new RunListLink();
		}

		// Any other name, for example AuditPool or JDF, gives null, so callers must check the
		// result before using it.
		return null;
	}
}
