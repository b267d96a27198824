/*
 * Builds and reads JMF Query messages, with the method fixed to Query. For the
 * scr:DeviceResourceStatus type, it also carries a QueryResources value kept as a queue-entry
 * option of the inherited accessor. The value goes out in a scr:DeviceResourceFilter child element
 * and comes back from it.
 */
package jp.co.pelvalix.egleg.jmfrw;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.pool.JDFJMF;

public class Query extends CommandAccessor {

    public Query() {
        super();
        messageMethod_ = "Query";
    }

    @Override
    public boolean setToJDFJMF(JDFJMF inJDFJMF) {
        if (null == messageType_) {
            System.err.println("[error]Query#setToJDFJMF : not set MessageType");
            return false;
        }
        // The Query is appended before the QueryResources check, so a false result can leave a
        // typed Query in the JMF.
        JDFQuery tJDFQuery = inJDFJMF.AppendQuery();
        tJDFQuery.init();
        tJDFQuery.SetType(messageType_);

        if ("scr:DeviceResourceStatus".equals(messageType_)) {
            if (null == getQueueEntryOption("QueryResources")) {
                System.err.println("[error]Query#setToJDFJMF : not set QueryResources");
                return false;
            }
            KElement tElement = tJDFQuery.AppendElement("scr:DeviceResourceFilter",
                    "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
            // Concatenating with "" turns the stored option into its string form for the
            // attribute.
            tElement.AppendAttribute("QueryResources", ""
                    + getQueueEntryOption("QueryResources"));
        }
        return true;
    }

    @Override
    public void setByJDFMessage(JDFMessage inJDFMessage) {
        messageID_ = inJDFMessage.GetID();
        messageType_ = inJDFMessage.GetType();

        // The filter's QueryResources attribute is stored under the same option name, so a later
        // setToJDFJMF can write it back.
        if ("scr:DeviceResourceStatus".equals(messageType_)) {
            addQueueEntryOption(
                    "QueryResources",
                    inJDFMessage.GetElement("DeviceResourceFilter").GetAttribute(
                            "QueryResources"));
        }

    }

}
