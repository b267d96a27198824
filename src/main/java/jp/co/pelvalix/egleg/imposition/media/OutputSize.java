/*
 * Interface for output-device size limits: a fixed limit pair {580, 516}, an accessor for it, and
 * two methods returning error output-size lists for a layout.
 */
package jp.co.pelvalix.egleg.imposition.media;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 * 出力機の最大サイズ情報を含むアクセッサです。
 *
 *
 */
public interface OutputSize {
	/** 出力機の限界出力サイズ */
	public static final double LIMITED_OUTPUT_SIZE[] = { 580, 516 };

	public double[] getLimitedOutputSize();

	public List getErrOutputSizeList(List outputSizes,LCPLayout layout);

	public List getErrOutputSizeList(Layout layout);
}
