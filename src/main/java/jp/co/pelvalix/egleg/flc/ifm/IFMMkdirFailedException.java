/*
 * Thrown when creating a folder fails; holds that folder, without message or cause, for callers to
 * report.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * フォルダ生成に失敗した場合の例外。
 */
class IFMMkdirFailedException extends IFMException
{
	private File mFolder;

	/** フォルダ生成に失敗した */
	IFMMkdirFailedException(File inFolder)
	{
		mFolder = inFolder;
	}

	/** 生成しようとしたフォルダを取得する */
	public File getFolder()
	{
		return mFolder;
	}
}
