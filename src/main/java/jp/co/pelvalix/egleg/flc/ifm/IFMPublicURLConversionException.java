/*
 * Signals a failed conversion between a public URL and a file path part; carries no message.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * URL→ファイル綴り部分に変換する、もしくはファイル綴り部分をURLに変換出来なかった例外。
 */
class IFMPublicURLConversionException extends IFMException
{
	/** URL→ファイル綴り部分に変換する、もしくはファイル綴り部分をURLに変換出来なかった例外。 */
	IFMPublicURLConversionException()
	{
		super();
	}
}
