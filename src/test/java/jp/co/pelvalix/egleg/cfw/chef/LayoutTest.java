/*
 * Builds a Layout whose child surfaces each hold one document order number, then asks fixedOrders
 * about a list of orders: it returns true when every asked order is on some surface and throws
 * UnfixedException when one is on none. The helper layout makes the test layout, and each test
 * differs only in the orders placed and asked.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Whether the orders of a layout not yet available are fixed: each order must be on a surface.
 */
public class LayoutTest {

    /**
     * Surface i gets the sheet name "S" + i and the order surfaceOrders[i], so {1, 2} gives
     * surfaces S0 and S1 holding orders 1 and 2.
     */
    private static Layout layout(int[] surfaceOrders) {
        Layout layout = new Layout();
        layout.setResourceID("LO1");
        for (int i = 0; i < surfaceOrders.length; i++) {
            Surface surface = new Surface();
            surface.setResourceID("LO1");
            surface.addPartDivideAttribute("SheetName", "S" + i);
            surface.addDocumentOrderNo(surfaceOrders[i]);
            layout.addChildResource(surface);
        }
        return layout;
    }

    @Test
    public void ordersAllOnSurfacesAreFixed() throws Exception {
        assertTrue(layout(new int[] {1, 2}).fixedOrders(new int[] {1, 2}));
    }

    @Test
    public void anOrderOnNoSurfaceIsNotFixed() throws Exception {
        try {
            // Only S0 exists and it holds order 1, so order 2 has no surface; getting to fail
            // means no exception was thrown.
            layout(new int[] {1}).fixedOrders(new int[] {1, 2});
            fail("order 2 is on no surface");
        } catch (UnfixedException e) {
            // expected
        }
    }
}
