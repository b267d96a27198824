/*
 * Signature set for free mode. read builds one template per signature entry from the reader, adds
 * it, and tracks the largest page number among them. checkSignature validates the set against the
 * imposition's binding direction and pattern. assignPageNo hands the same start page to every
 * signature and returns where the next set starts. Both checkSignature and assignPageNo iterate
 * the signatures that read added.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * フリーモードの折丁セットクラス。
 *
 */
public class FreeSignatureSet extends SignatureSet {

	/**
	 * コンストラクタ。
	 *
	 * @param inSetNo	組順
	 * @param inIsCover	表紙セットフラグ
	 */
	public FreeSignatureSet(int inSetNo, boolean inIsCover) {
		super(inSetNo, inIsCover);
	}

	/**
	 * 折丁情報リーダーから情報を読み込む。
	 *
	 * @param inReader	折丁セット情報リーダー
	 * @throws LayoutCreatorException
	 */
	@Override
	protected void read(SigSetInfoReader inReader) throws LayoutCreatorException{

		//折丁セットに含まれる折丁の数だけループ
		Iterator it = inReader.getIerator();

		while(it.hasNext()){
			SignatureInfoReader oneSigInfo = (SignatureInfoReader)it.next();
			//折丁情報
			SignatureTpl signature = createSignature();
			// Each template reads its own entry before it is added, so its max page number is
			// known for the comparison below.
			signature.read(oneSigInfo);

			//折丁の追加
			addSignature(signature);

			//折丁セットの最大ページ数を取得
			if(signature.getMaxPageNo() > getMaxPageNo()){
				// The set's max becomes the largest signature max; for example, signatures with 8
				// and 16 pages leave 16.
				setMaxPageNo(signature.getMaxPageNo());
			}
		}
	}

	/**
	 * 折丁が正しい条件を満たしているか確認する。
	 *
	 * @param inBindingDirection	綴じ方向
	 * @param inImpositionPattern	面付けパターン
	 * @return　エラーの有無（エラー無しの場合true）
	 * @throws LayoutCreatorException
	 */
	@Override
	protected boolean checkSignature(int inBindingDirection, int inImpositionPattern)
	throws LayoutCreatorException {

		// The result stays false only when the list is empty, because any signature that fails a
		// check throws instead; an empty set therefore returns false without an error.
		boolean result = false;
		int signatureNo = 0;

		//表紙折丁は受け付けない
		if(isCover()){
			// Cover sets are rejected before any signature is examined.
			LoggerMgr.getInstance().error("Cover Signature is illegal.",
					"checkSignature", "FreeSignatureSet");
			throw new LayoutCreatorException(
					"There are two or more signatures in this cover signature set.",
					101);
		}
		//フリーモードの面付けパターンのみ有効
		if(inImpositionPattern != 0){
			// Only imposition pattern 0 is accepted for the whole imposition here.
			LoggerMgr.getInstance().error("Imposition Pattern is illegal. Imposition: " + inImpositionPattern,
					"checkSignature", "FreeSignatureSet");
			throw new LayoutCreatorException("Imposition Pattern is illegal. Imposition: " + inImpositionPattern,
					101);
		}

		//折丁ごとに個別設定をチェックする。
		for(int counter = 0; counter < mSignatureList.size(); counter++){
			SignatureTpl signature = (SignatureTpl)mSignatureList.get(counter);
			//綴じ方向は面付け全体のものと同じでないといけない
			if(signature.getBindingDirection() != inBindingDirection ){
				LoggerMgr.getInstance().error("Binding Direction is illegal. Imposition: " +
						inBindingDirection + ", this: " + signature.getBindingDirection(),
						"checkSignature", "SignatureSet");
				throw new LayoutCreatorException("BindingDirection of signature is illegal." +
						" no.: " + counter + ", Imposition: " + inBindingDirection +
						", this: " + signature.getBindingDirection(),
						101);
			}
			//フリーモードの折丁セットには許可されたパターンの折丁のみ許容
			int signaturePattern = signature.getPattern();
			// Each signature's own pattern must be 0, 2 or 3; the first failure stops the check
			// with code 101.
			if(!(signaturePattern == 0 ||
					signaturePattern == 3 ||
					signaturePattern == 2)){
				LoggerMgr.getInstance().error("Pattern is illegal. Imposition: " + inImpositionPattern + ", this: " + signaturePattern,
						"checkSignature", "SignatureSet");
				throw new LayoutCreatorException("Pattern of signature is illegal. no.: "+ counter +
						",Imposition: " + inImpositionPattern + ", this: " + signaturePattern,
						101);
			}else{
				result = true;
			}
		}

		return result;
	}

	/**
	 * 折丁セットに含まれる見開きにページ割り付けを行う。
     * @param 	inPageNo			折丁セットに割り付け可能な最初のページ
     * @param 	inOffset		ページ番号のオフセット
     * @param 	inTotalNum		トータルページ数
     * @return					折丁セットの次のページ番号
	 */
	@Override
	public int assignPageNo(int inPageNo, int inOffset,
			int inTotalNum){
		SignatureTpl signature = null;
		int nextPageNo = 0;
		int signatureCount = mSignatureList.size();

		//見開きに対して個別のページ割り付けを順に実行する。
		for(int counter = 0; counter < signatureCount; counter++){
			signature = (SignatureTpl)mSignatureList.get(counter);
			// Every signature gets the same start page and offset, plus the set's binding type and
			// max page number.
			signature.assignPageNo(inPageNo, inOffset, inTotalNum, getBindingType(), getMaxPageNo());
		}

		//次に割付を開始するページ番号を計算する
		switch (getBindingType()){
		// Example with a set max of 16 starting at page 1: type 0 returns 17, and type 1 adds half
		// the max (integer division), returning 9.
		case 0:
			nextPageNo = inPageNo + getMaxPageNo();
			break;
		case 1:
			nextPageNo = inPageNo + (getMaxPageNo() / 2);
			break;
		}

		// Any other binding type leaves nextPageNo at 0.
		return nextPageNo;
	}
}
