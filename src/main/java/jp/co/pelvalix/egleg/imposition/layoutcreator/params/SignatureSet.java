/*
 * Holds an ordered list of signature templates that share one binding type and one cover flag.
 * read builds the templates from a reader and sums their page counts into mMaxPageNo.
 * checkSignature, assignPageNo and the creep methods all rely on that total and on the template
 * count. assignSignatureNo sets this set's number and the templates' numbers and IDs.
 * makeSignature then turns each template into output signatures stamped with that set number,
 * which stays 0 until assignSignatureNo has run.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;

/**
 * 折り構成要素（折パターン）クラス
 */
public class SignatureSet implements SigGroupElement {

	/* 折パターン番号 */
	private int mNo = 0;
	/* ノンブル */
	private int mMaxPageNo;
	/* 綴方式タイプ */
	private int mBindingType = 0;
	/* 表紙フラグ */
	private boolean mIsCover = false;
	/* 折情報リスト（SignatureTplクラスのリスト） */
	protected ArrayList mSignatureList;

	/**
	 * コンストラクタ
	 * 
	 * @param bindingType
	 *            綴方式タイプ
	 * @param isCover
	 *            表紙フラグ
	 */
	public SignatureSet(int bindingType, boolean isCover) {
		// The list starts empty and the page total starts at 0; only read and setMaxPageNo change
		// the total.
		mBindingType = bindingType;
		mIsCover = isCover;
		mSignatureList = new ArrayList();
	}

	/**
	 * 折テンプレートを複製した折パターンを作成する
	 * 
	 * @param newOX
	 * @param newOY
	 * @return 複製した折パターン
	 */
	protected SignatureSet copy(double newOX, double newOY) {
		// Each template is copied with the given coordinates and added in the same order. The new
		// set keeps the binding type and cover flag, but its page total is left at 0. The shown
		// addSignature only appends, yet it declares a checked exception, so the call must sit in
		// a try block.
		SignatureSet set = new SignatureSet(mBindingType, mIsCover);
		SignatureTpl tpl = null;
		for (int i = 0; i < mSignatureList.size(); i++) {
			tpl = (SignatureTpl) mSignatureList.get(i);
			tpl = tpl.copy(newOX, newOY);
			try {
				set.addSignature(tpl);
			} catch (LayoutCreatorException ex) {
			}
		}
		return set;
	}

	/**
	 * 折パターン情報の読み込み
	 * 
	 * @param reader
	 *            Sig set情報インタフェースインスタンス
	 * @throws LayoutCreatorException
	 */
	protected void read(SigSetInfoReader reader) throws LayoutCreatorException {
		SignatureInfoReader sigReader = null;
		SignatureTpl signature = null;
		// Each element of the reader becomes a template from createSignature, so a cover set gets
		// CoverSignatureTpl instances. That template reads its own data before its page count is
		// added to the running total.
		Iterator it = reader.getIerator();
		while (it.hasNext()) {
			sigReader = (SignatureInfoReader) it.next();
			signature = createSignature();
			signature.read(sigReader);
			addSignature(signature);
			/* 折の最大仕上面数の積算 */
			mMaxPageNo += signature.getMaxPageNo();
		}
	}

	/**
	 * 計算時入力フォーマットチェック 綴方式と折りパターン
	 * 
	 * @param bindingDirection
	 * @param imposedPattern
	 * @return
	 * @throws LayoutCreatorException
	 */
	protected boolean checkSignature(int bindingDirection, int imposedPattern)
			throws LayoutCreatorException {
		SignatureTpl sig;
		boolean result = false;
		int pattern = 0;
		int firstPageNo = 0;
		/* 表紙の折数チェック */
		if (mIsCover) {
			if (mSignatureList.size() > 1) {
				String msg;
				msg = "There are two or more signatures in this cover signature set."
						+ " num:" + mSignatureList.size();
				LoggerMgr.getInstance().error(msg, "checkSignature",
						"SignatureSet");
				throw new LayoutCreatorException(
						"There are two or more signatures in this cover signature set.",
						104);
			}
			/* 表紙の仕上面数が4の倍数であるかチェック */
			if (mMaxPageNo % 4 != 0) {
				String msg;
				msg = "MaxPageNo. of  cover signature set is no%4."
						+ " but this set has no: " + mMaxPageNo;
				LoggerMgr.getInstance().error(msg, "checkSignature",
						"SignatureSet");
				throw new LayoutCreatorException(
						"MaxPageNo. of cover signature set is illegal.", 103);
			}

		}
		// The reference count is taken from the first template only when there are two or more.
		// With a single template the i != 0 guard skips the comparison, so the unset 0 is never
		// used.
		if (mSignatureList.size() > 1) {
			firstPageNo = ((SignatureTpl) mSignatureList.get(0))
					.getMaxPageNo();
		}
		for (int i = 0; i < mSignatureList.size(); i++) {
			sig = (SignatureTpl) mSignatureList.get(i);
			/* ページ数の等価チェック */
			if (i != 0) {
				if (sig.getMaxPageNo() != firstPageNo) {
					String msg;
					msg = "PageNo. of signature in SigSet is not equal."
							+ " 1st sig: " + firstPageNo + ", this: "
							+ sig.getMaxPageNo();
					LoggerMgr.getInstance().error(msg, "checkSignature",
							"SignatureSet");
					throw new LayoutCreatorException(
							"PageNo of signature in SigSet is not equal.", 102);
				}
			}
			/* 綴方式の整合性チェック */
			if (sig.getBindingDirection() != bindingDirection) {
				String msg;
				msg = "Binding Direction is illegal. Imposition: "
						+ bindingDirection + ", this: "
						+ sig.getBindingDirection();
				LoggerMgr.getInstance().error(msg, "checkSignature",
						"SignatureSet");
				msg = "BindingDirection of signature is illegal. no.: " + i
						+ ", Imposition: " + bindingDirection + ", this: "
						+ sig.getBindingDirection();
				throw new LayoutCreatorException(msg, 101);
			}
			/* 折りパターンの整合性チェック */
			pattern = sig.getPattern();
			result = false;
			// Imposed pattern 0 accepts template patterns 0 or 3, 1 accepts only 1, and 2 accepts
			// 2 or 3. Any other imposed value leaves result false and throws.
			switch (imposedPattern) {
			case 0: /* 単面 */
				if ((pattern == 0) || (pattern == 3)) {
					result = true;
				}
				break;
			case 1: /* 奥表 */
				if (pattern == 1) {
					result = true;
				}
				break;
			case 2: /* 両面 */
				if ((pattern == 2) || (pattern == 3)) {
					result = true;
				}
				break;
			}
			if (result == false) {
				String msg;
				msg = "Pattern is illegal. Imposition: " + imposedPattern
						+ ", this: " + pattern;
				LoggerMgr.getInstance().error(msg, "checkSignature",
						"SignatureSet");
				msg = "Pattern of signature is illegal. no.: " + i
						+ ",Imposition: " + imposedPattern + ", this: "
						+ pattern;
				throw new LayoutCreatorException(msg, 101);
			}

		}
		// The method either throws or returns true. The only exception is an empty list, where the
		// loop never runs and false is returned.
		return result;
	}

	/**
	 * 折パターンのページ番号割付
	 * 
	 * @param pageNo
	 *            開始ページ
	 * @param offset
	 *            オフセット
	 * @param totalNum
	 *            トータルページ数
	 * @return 次割付枚数の開始ページ番号
	 */
	public int assignPageNo(int pageNo, int offset, int totalNum) {
		SignatureTpl sig = null;
		int nextPageNo = 0;
		// With several templates, each one receives its 1-based position, the template count and
		// the set's page total. The next start page is computed here: type 0 advances by the full
		// total and type 1 by half. For example, pageNo 1 with total 32 and type 1 gives 17. Any
		// other binding type returns 0.
		if (mSignatureList.size() > 1) {
			for (int i = 0; i < mSignatureList.size(); i++) {
				sig = (SignatureTpl) mSignatureList.get(i);
				sig.assignPageNo(pageNo, offset, totalNum, mBindingType,
						i + 1, mSignatureList.size(), mMaxPageNo);
			}
			// 綴じ方式別開始ページを新規作成
			switch (mBindingType) {
			case 0:
				nextPageNo = pageNo + mMaxPageNo;
				break;
			case 1:
				nextPageNo = pageNo + mMaxPageNo / 2;
				break;
			}
		} else {
			// A single template computes the next start page itself. An empty list would fail at
			// get(0).
			sig = (SignatureTpl) mSignatureList.get(0);
			nextPageNo = sig.assignPageNo(pageNo, offset, totalNum,
					mBindingType);
		}
		return nextPageNo;
	}

	/**
	 * 仕上面数（ノンブル）の取得
	 * 
	 * @return 仕上面数
	 */
	public int getMaxPageNo() {
		return mMaxPageNo;
	}

	/* 表紙フラグに応じた折テンプレートの生成 */
	public SignatureTpl createSignature() {
		SignatureTpl tpl = null;
		// The cover flag fixed in the constructor decides the template class for every template
		// that read creates.
		if (mIsCover) {
			tpl = new CoverSignatureTpl();
		} else {
			tpl = new SignatureTpl();
		}
		return tpl;
	}

	protected void addSignature(SignatureTpl tpl) throws LayoutCreatorException {
		mSignatureList.add(tpl);
	}

	protected void adjustAllPageClipByCreep(double amountOfThickness) {
		double creep = 0;
		// Binding type 1 passes the full thickness to every template. Type 0 and any other type
		// pass 0, so each template is still called.
		switch (mBindingType) {
		case 0:
			creep = 0;
			break;
		case 1:
			creep = amountOfThickness;
			break;
		}
		for (int i = 0; i < mSignatureList.size(); i++) {
			((SignatureTpl) mSignatureList.get(i))
					.adjustAllPageClipByCreep(creep);
		}
	}

	public void movePositionByCreep(double creepAmount, double amountOfThickness,
			int totalPageCount) {

		// Only binding type 1 moves templates; every other type leaves positions unchanged.
		if (mBindingType == 1) {
			for (int i = 0; i < mSignatureList.size(); i++) {
				((SignatureTpl) mSignatureList.get(i)).movePositionByCreep(
						creepAmount, amountOfThickness, totalPageCount);
			}
		}
	}

	/**
	 * 折番号・折スクリプトIDを割り付ける。
	 * 
	 * @param idx
	 * @param sigNo
	 * @param id
	 * @return
	 */
	public int assignSignatureNo(int idx, int sigNo, int id) {
		// The set number becomes 1-based, and every template gets the same signature number, sigNo
		// + 1. IDs run consecutively from id + 1. For example, id 10 with 3 templates gives 11, 12
		// and 13, and the method returns 13 so the next set can continue from there. An empty set
		// returns id unchanged.
		mNo = idx + 1;
		SignatureTpl tpl = null;
		int tplNum = 0;
		if (mSignatureList.size() > 0) {
			tplNum = mSignatureList.size();
			for (int i = 0; i < tplNum; i++) {
				tpl = (SignatureTpl) mSignatureList.get(i);
				tpl.setSignatureNo(sigNo + 1);
				tpl.setSignatureID(id + (i + 1));
			}
		}
		return (id + tplNum);
	}

	public Collection makeSignature(int modelId) {
		Collection col = new ArrayList();
		SignatureTpl signatureTpl = null;
		for (int i = 0; i < mSignatureList.size(); i++) {
			signatureTpl = (SignatureTpl) mSignatureList.get(i);
			List signatureCol = null;
			// Model 0 yields one basic signature per template, 1 and 2 add every entry of the
			// template's plate or separation list, and 3 yields one signature. Any other value
			// adds nothing, so the result is empty.
			switch (modelId) {
			case 0:
				Signature sig = signatureTpl.createBasicSignature();
				sig.setSignatureSetNo(mNo);
				col.add(sig);
				break;
			case 1:
				signatureCol = signatureTpl.createPlateSignatures();
				for (int j = 0; j < signatureCol.size(); j++) {
					sig = (Signature) signatureCol.get(j);
					sig.setSignatureSetNo(mNo);
					col.add(sig);
				}
				break;
			case 2:
				signatureCol = signatureTpl.createSeparationSignatures();
				for (int j = 0; j < signatureCol.size(); j++) {
					sig = (Signature) signatureCol.get(j);
					sig.setSignatureSetNo(mNo);
					col.add(sig);
				}
				break;
			case 3:
				sig = signatureTpl.createPjobSignature();
				sig.setSignatureSetNo(mNo);
				col.add(sig);
				break;
			}
		}
		return col;
	}

	/**
	 * This overwrites the total that read accumulated, and it is the only way to give a copied set
	 * a nonzero total.
	 */
	protected void setMaxPageNo(int pageNo) {
		mMaxPageNo = pageNo;
	}

	public boolean isCover() {
		return mIsCover;
	}

	protected int getBindingType() {
		return mBindingType;
	}
}
