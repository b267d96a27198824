/*
 * Normal-mode imposition manager. readImpositionParams pulls the name, pattern, binding direction,
 * total and book page counts and signature start number from the reader, validates them, and
 * passes them to setImpositionParams. readTpl builds a SignatureGroup from the base-class fields
 * for pattern, direction and book page count, not from the reader, and then fills it from the
 * reader's signature group.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.ImpositionInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * 折丁単位のモデルを保持・操作するクラス。
 *
 */
public class ImpositionMgr extends ImpositionMgrBase {

	/**
	 * コンストラクタ。
	 *
	 * @param inReader
	 * @param inInputFiles
	 */
	public ImpositionMgr(ImpositionInfoReader inReader, List inInputFiles){
		super(inReader, inInputFiles);
	}

	/**
	 *　通常モードの折丁情報を取り込む。
	 *
	 * @throws LayoutCreatorException
	 */
	@Override
	protected void readImpositionParams()
			throws LayoutCreatorException {

		//折丁名称
		String impositionName = mReader.getImpositionName();

		//折丁割付パターン
		int impositionPattern = mReader.getImpositionPattern();
		// The pattern must be 0 to 2 and the direction 0 to 3; out-of-range values throw code 100
		// before anything is stored.
		if(impositionPattern < 0 || impositionPattern > 2){
			throw new LayoutCreatorException("ImpositionPattern format is Illegal. value: " +
					impositionPattern, 100);
		}

		//総ページ数
		int impositionMaxPageNo = mReader.getImpositionMaxPageNo();
		if(impositionMaxPageNo < 0){
			throw new LayoutCreatorException("Total Pages No. is Illegal. value: " + impositionMaxPageNo,
					100);
		}

		//綴じ方向
		int impositionBindingDirection = mReader.getImpositionBindingDirection();
		if(impositionBindingDirection < 0 || impositionBindingDirection > 3){
			throw new LayoutCreatorException("BindingDirection is Illegal. value: " + impositionBindingDirection,
					100);
		}

		//本の構成ページ数
		int bookPageNo = mReader.getImpositionBookPageNum();
		// The total page count may not exceed the book's page count; for example, 32 total pages
		// against a 24-page book throws. Together with the non-negative check above, this also
		// keeps the book count at zero or more.
		if(impositionMaxPageNo > bookPageNo){
			//総ページ数が本の構成ページ数を超えるのは不正と判断
			throw new LayoutCreatorException("BookPageNo. is Illegal. value: " + bookPageNo,
					100);
		}

		//折丁開始番号
		int sigStartNo = mReader.getSignatureStartNo();

		//パラメータを保持
		setImpositionParams(impositionName, impositionPattern, impositionBindingDirection,
				bookPageNo, sigStartNo, mReader.getDefaultPageSize());

		LoggerMgr.getInstance().notice(
				"Name:" + impositionName +
				", Pattern:" + impositionPattern +
				", BindingDirection:" + impositionBindingDirection +
				", BookPageNo:" + bookPageNo +
				", SigStartNo.:" + sigStartNo,
				"readImpositionParams", "ImpositionMgr");
	}

	/**
	 *　１折丁内の折丁テンプレート、折丁セット、表紙折丁を作成・保持する。
	 *
	 * @throws LayoutCreatorException
	 */
	@Override
	protected void readTpl() throws LayoutCreatorException {
		// Each call replaces any earlier template group.
		mTpl = new SignatureGroup(
				mImpositionPattern, mBindingDirection, mBookPageNo);

		SigGroupInfoReader sigGroup = mReader.getSigGroup();
		mTpl.read(sigGroup);
	}
}
