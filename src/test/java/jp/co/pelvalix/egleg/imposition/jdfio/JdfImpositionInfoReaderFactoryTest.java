package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.Arrays;

import org.junit.Test;

import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;

/**
 * Building the sheet templates of an imposition template.
 */
public class JdfImpositionInfoReaderFactoryTest {

    @Test(expected = LcpParseException.class)
    public void sheetThatFailsToParseFailsTheParse() throws Exception {
        LCPSheet sheet = JdfLCPSheet.create();
        sheet.setID("S1");
        sheet.setMaxOrd(3);
        // No scr:NumberUp, so the sheet template cannot be read.
        JdfImpositionInfoReaderFactory factory =
                new JdfLCPLayoutReaderFactory(JdfLCPLayout.create(), Arrays.asList(sheet));
        factory.initialize();
        factory.createSheetTpls();
    }
}
