/*
 * Callback with a single no-argument method, registered through ServerStartNotifier.
 */
package jp.co.pelvalix.egleg.flc.lb;

public interface ServerStartEventHandler {

	public void processingEvent();
}
