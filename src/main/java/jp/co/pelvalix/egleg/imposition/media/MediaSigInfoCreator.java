/*
 * Turns one LCPSheet into a MediaSigInfo. It reads the sheet into a SignatureTpl, adjusts page
 * clips with zero creep and builds the signature list for the requested mode. It then creates the
 * list's offset parameters, marks the repeated surface in plate mode, and copies each surface's
 * sizes into a MediaSigInfoFromLCP.
 */
package jp.co.pelvalix.egleg.imposition.media;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.BasicSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.PlateSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SeparationSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.Signature;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureTpl;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;

/**
 * 各 LCPの用紙・仕上りサイズ・出力タイプを表すMediaSigInfoを生成します。<br>
 */
public class MediaSigInfoCreator {
        
    /**
     * 指定modeにおける、MediaSigInfoを生成します。<br>
     * @param info         LCPシート情報
     * @param mode         モード
     * @return             MediaSigInfo
     */
    public MediaSigInfo create(LCPSheet info, int mode) {

		try {

			// LCP → SignatureTpl
			JdfSignatureInfoReader reader = new JdfSignatureInfoReader(info, null);
			SignatureTpl tpl = new SignatureTpl();

			// The template must be loaded before the creep adjustment and signature creation
			// below, which both work on it.
			tpl.read(reader);
			
			// クリープ値加味
			tpl.adjustAllPageClipByCreep(0);

			// SignatureTpl → SignatureList
			SignatureList sigIf = null;
			List sigList = null;
			// Only modes 0, 1 and 2 build a signature list; mode 0 wraps a single basic signature.
			switch (mode) {
				case 0 :
					Signature basic = tpl.createBasicSignature();
					sigList = new ArrayList();
					sigList.add(basic);
					sigIf = new BasicSignatureList(sigList);
					break;
				case 1 :
					sigList = tpl.createPlateSignatures();
					sigIf = new PlateSignatureList(sigList);
					break;
				case 2 :
					sigList = tpl.createSeparationSignatures();
					sigIf = new SeparationSignatureList(sigList);
					break;
			}


			// オフセット情報の作成
			sigIf.createOffsetParam();

			// 裏刷
			if (mode == 1) {
				((PlateSignatureList)sigIf).setRepeatedSurface();			
			}

			MediaSigInfoFromLCP sigInfo = new MediaSigInfoFromLCP();
			sigInfo.read(sigIf);
			return sigInfo;

		} catch (LcpParseException e) {
			// Parse or layout errors are printed and the method returns null, so callers receive
			// null rather than an exception.
			e.printStackTrace();
		} catch (LayoutCreatorException e) {
			e.printStackTrace();
		}
		return null;
    }
}
