/*
 * Adds nothing to TicketFactoryTemplate; its protected constructor just passes folder and ticket
 * source up.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;

public class DotTiffInputTicketFactory extends TicketFactoryTemplate {


    protected DotTiffInputTicketFactory(File folder, File ticketSource) {
        super(folder, ticketSource);
    }

}
