/*
 * Base checked exception of the input file manager; each constructor hands its arguments unchanged
 * to Exception.
 */
package jp.co.pelvalix.egleg.flc.ifm;

/**
 * IFMモジュールで発生する基底の例外。
 */
class IFMException extends Exception
{
	IFMException()
	{
		super();
	}

	IFMException(String inMessage)
	{
		super(inMessage);
	}

	IFMException(Throwable inCause)
	{
		super(inCause);
	}

	IFMException(String inMessage, Throwable inCause)
	{
		super(inMessage, inCause);
	}
}
