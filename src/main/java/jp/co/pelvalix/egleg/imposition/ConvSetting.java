/*
 * Declares three int levels, ERROR, WARNING and OK (0, 1, 2), next to three int-returning
 * canAccept queries, plus a pool root directory and two boolean switches.
 */
package jp.co.pelvalix.egleg.imposition;

import java.io.File;

public interface ConvSetting {

	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int OK = 2;

	public int canAcceptARIP();
	public int canAcceptKRIP();
	public int canAcceptMixed();
	public File getPJTFPoolRoot();
	public boolean canReplacePlate();
	public boolean enableKnockout();

}
