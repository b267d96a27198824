/*
 * Resource of type "Parameter" with no connection templates and no document-related resources. An
 * update copies only the resource status.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.List;


public class Parameter extends Resource {

    public static final ConnectTemplate[] CONNECT_TEMPLATE = new ConnectTemplate[] {
    };

    public static final String TYPE = "Parameter";

    public Parameter() {
        super(TYPE);
    }

    /**
     * Passes the given ID to the superclass where the no-argument form passes TYPE.
     */
    public Parameter(String parameterID) {
        super(parameterID);
    }

    protected void update(Resource res) {
    	updateResourceStatus(res.getResourceStatus());
	}
	protected List getDocumentRelationalResourceList(ConnectInfo beforeConnInfo,ConnectInfo afterConnInfo,List docIDList) {
		return new ArrayList();
	}

}
