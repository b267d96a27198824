/*
 * Copies colour settings from the ColorantControl element of a JDF resource pool into a
 * TicketProcess and returns that same process. Whenever ColorantControl exists, the colorant order
 * and screen angles go to setDeviceColorant. The no-output and pseudo colour lists are passed to
 * their setters only when the matching scr: child element is present.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

/**
 * OutputColor class.
 *
 */
public class OutputColor {
    /** colorant control. */
    private static final String COLORANTCONTROL = "ColorantControl";
    /** device colorant order. */
    private static final String DEVICECOLORANTORDER = "DeviceColorantOrder";
    /** separation spec. */
    private static final String SEPARATIONSPEC = "SeparationSpec";
    /** name. */
    private static final String NAME = "Name";
    /** scr screen angle. */
    private static final String SCRSCREENANGLE = "scr:ScreenAngle";
    /** scr pseudo color. */
    private static final String SCRPSEUDOCOLOR = "scr:PseudoColor";
    /** scr no output color. */
    private static final String SCRNOOUTPUTCOLOR = "scr:NoOutputColor";

    /**
     *  constructor.
     */
    private OutputColor() {
        // not referenced
    }

    /**
     * ReadOutputColor.<br>
     *
     * @param resourcePool resource pool
     * @param process      process
     *
     * @return process
     */
    public static final TicketProcess readOutputColor(JDFResourcePool resourcePool, TicketProcess process) {
        // With no ColorantControl child the process is returned untouched and none of its setters
        // are called.
        if (!resourcePool.HasChildElement(COLORANTCONTROL)) {
            return process;
        }
        // Slot 0 holds SeparationSpec names in DeviceColorantOrder order, and slot 1 holds their
        // scr:ScreenAngle values.
        ArrayList[] array = new ArrayList[2];
        array[0] = new ArrayList();   // deveice colorant order
        array[1] = new ArrayList();   // screen angle
        // The loop below needs a DeviceColorantOrder child under ColorantControl and reads each
        // SeparationSpec under it by index.
        KElement colorantControl = resourcePool.GetElement(COLORANTCONTROL).GetElement(DEVICECOLORANTORDER);
        // Global Output Color Order
        for (int i = 0; i < colorantControl.NumChildElements(); i++) {
            (array[0]).add(colorantControl.GetElement(SEPARATIONSPEC, "", i).GetAttribute(NAME));
            // screen angle
            if (colorantControl.GetElement(SEPARATIONSPEC, "", i).GetAttribute(SCRSCREENANGLE) != null) {
                (array[1]).add(colorantControl.GetElement(SEPARATIONSPEC, "", i).GetAttribute(SCRSCREENANGLE));
            }
        }
        // A spec whose angle is null adds a name but no angle, so the two lists can differ in
        // length and stop pairing by index. For example, three specs with angles only on the first
        // and third give three names and two angles.
        process.setDeviceColorant(array);

        // When the scr:NoOutputColor element is absent, setNoOutputColor is never called and the
        // process keeps its current value.
        List noOutputColor = new ArrayList();
        // Global Output Color No Output Color
        if (resourcePool.GetElement(COLORANTCONTROL).HasChildElement(SCRNOOUTPUTCOLOR)) {
            KElement noout = resourcePool.GetElement(COLORANTCONTROL).GetElement(SCRNOOUTPUTCOLOR);
            for (int i = 0; i < noout.NumChildElements(); i++) {
                noOutputColor.add(noout.GetElement(SEPARATIONSPEC, "", i).GetAttribute(NAME));
            }
            process.setNoOutputColor(noOutputColor);
        }
        // The same rule holds for scr:PseudoColor: without that element, setPseudoColor is not
        // called.
        List pseudo = new ArrayList();
        // Global Output Color Pseudo Color
        if (resourcePool.GetElement(COLORANTCONTROL).HasChildElement(SCRPSEUDOCOLOR)) {
            KElement pse = resourcePool.GetElement(COLORANTCONTROL).GetElement(SCRPSEUDOCOLOR);
            for (int i = 0; i < pse.NumChildElements(); i++) {
                pseudo.add(pse.GetElement(SEPARATIONSPEC, "", i).GetAttribute(NAME));
            }
            process.setPseudoColor(pseudo);
        }
        // The returned object is the same process that was passed in, now updated in place.
        return process;
    }
}
