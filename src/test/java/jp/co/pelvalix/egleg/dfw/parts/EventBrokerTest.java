/*
 * Checks that EventBroker.sendEventMessage returns the button number of a query's reaction even
 * when notifyEventReaction comes before the observer has returned the event ID. ErrorInfo and
 * ProcessObserver are dynamic proxies, so no class implements them; the observer's
 * notifyErrorInformation sends the reaction on a second thread and waits for it before returning
 * "E1".
 */
package jp.co.pelvalix.egleg.dfw.parts;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.utility.evt.util.ErrorInfo;

import org.junit.Test;

/**
 * A query event of a device waits for the reaction to it (the button number chosen).
 */
public class EventBrokerTest {

    /** Answers isQuery true, and false, 0 or null to everything else. */
    private static ErrorInfo query() {
        return (ErrorInfo) Proxy.newProxyInstance(ErrorInfo.class.getClassLoader(),
            new Class[] {ErrorInfo.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Class type = method.getReturnType();
                    if (type == boolean.class) {
                        return Boolean.valueOf(method.getName().equals("isQuery"));
                    }
                    return type == int.class ? Integer.valueOf(0) : null;
                }
            });
    }

    /** The reaction comes on another thread before the notify has returned the event ID. */
    @Test(timeout = 10000)
    public void queryGetsAReactionThatComesBeforeTheNotifyReturns() throws Exception {
        // One-element array so the handler can reach the broker, which can only be made after the
        // observer exists.
        final EventBroker[] broker = new EventBroker[1];
        ProcessObserver observer = (ProcessObserver) Proxy.newProxyInstance(
            ProcessObserver.class.getClassLoader(), new Class[] {ProcessObserver.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    // Every other observer call answers null.
                    if (!method.getName().equals("notifyErrorInformation")) {
                        return null;
                    }
                    // join makes sure the reaction for E1 has been handed to the broker before
                    // "E1" is returned, so the broker has to keep a reaction for an ID it does not
                    // yet know is its own.
                    Thread reaction = new Thread() {
                        public void run() {
                            broker[0].notifyEventReaction(new EventReactionMessage("E1", "2"));
                        }
                    };
                    reaction.start();
                    reaction.join();
                    return "E1";
                }
            });
        broker[0] = new EventBroker(observer);

        // "2" is the button number from the reaction; if the early reaction were lost the call
        // would keep waiting and the 10 s timeout would fail the test.
        assertEquals("2", broker[0].sendEventMessage("Q1", new DfwEventMessage(query())));
    }
}
