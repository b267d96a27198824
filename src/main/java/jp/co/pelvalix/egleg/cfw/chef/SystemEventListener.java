/*
 * Callback interface through which listeners receive SystemEvent notifications.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventListener;

public interface SystemEventListener extends EventListener {
    void notifySystemEvent(SystemEvent event);
}
