/*
 * Registers and unregisters ServerStartEventHandler callbacks and offers a method that fires the
 * processing event.
 */
package jp.co.pelvalix.egleg.flc.lb;

public interface ServerStartNotifier {
	public void addServerStartEventHandler(ServerStartEventHandler inHandler);
	public void removeServerStartEventHandler(ServerStartEventHandler inHandler);
	public void notifyProcessingEvent();

}
