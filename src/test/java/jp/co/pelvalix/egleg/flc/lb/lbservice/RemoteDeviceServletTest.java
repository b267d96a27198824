/*
 * Builds RemoteDeviceServlet through its no-argument constructor, made accessible by reflection,
 * and passes doAction an empty body and a body that is not JMF. Each must throw RequestException
 * with status 400; a normal return fails the test and names the body.
 */
package jp.co.pelvalix.egleg.flc.lb.lbservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;

import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.servlet.PostServlet;

import org.junit.Test;

/**
 * A request that the load-balancing servlet cannot read is answered with an error status.
 */
public class RemoteDeviceServletTest {

    @Test
    public void emptyOrUnreadableJmfIsABadRequest() throws Exception {
        Constructor c = RemoteDeviceServlet.class.getDeclaredConstructor();
        c.setAccessible(true);
        PostServlet servlet = (PostServlet) c.newInstance();
        String[] bodies = {"", "not a JMF"};
        for (int i = 0; i < bodies.length; i++) {
            try {
                servlet.doAction(new HttpRequest("/loadbalancing", null, bodies[i].getBytes("UTF-8")), new HttpResponse());
                fail("answered as success: " + bodies[i]);
            } catch (RequestException e) {
                assertEquals(400, e.getStatusCode());
            }
        }
    }
}
