/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.node;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFComment;
import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.JDFNodeInfo;
import com.heidelberg.JDFLib.core.JDFResourceLink;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.pool.JDFAuditPool;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

/**
 * A JDF node (a JDF element): a job or process with its pools, holding further JDF nodes.
 */
public class JDFNode extends JDFElement {

	public static final EnumNodeStatus NodeStatus_Waiting = new EnumNodeStatus("Waiting");
	public static final EnumNodeStatus NodeStatus_Ready = new EnumNodeStatus("Ready");
	public static final EnumNodeStatus NodeStatus_Setup = new EnumNodeStatus("Setup");
	public static final EnumNodeStatus NodeStatus_InProgress = new EnumNodeStatus("InProgress");
	public static final EnumNodeStatus NodeStatus_Stopped = new EnumNodeStatus("Stopped");
	public static final EnumNodeStatus NodeStatus_Completed = new EnumNodeStatus("Completed");
	public static final EnumNodeStatus NodeStatus_Aborted = new EnumNodeStatus("Aborted");

	public JDFNode(Node node) {
		super(node);
	}


	/** Gives the node a new ID and the Status "Waiting" where it has none. */
	public boolean init() {
		if (!HasAttribute("ID")) {
			SetID(newID("n"));
		}
		if (!HasAttribute("Status")) {
			SetStatus(NodeStatus_Waiting);
		}
		return true;
	}

	public String GetType() {
		return GetAttribute("Type");
	}

	public void SetType(String type) {
		SetAttribute("Type", type);
	}

	public EnumNodeStatus GetStatus() {
		return new EnumNodeStatus(GetAttribute("Status"));
	}

	public void SetStatus(EnumNodeStatus status) {
		SetAttribute("Status", status.getName());
	}

	public String GetDescriptiveName() {
		return GetAttribute("DescriptiveName");
	}

	public void SetDescriptiveName(String name) {
		SetAttribute("DescriptiveName", name);
	}

	/** The JobID; with bInherit, a node without one takes that of the nearest JDF node above. */
	public String GetJobID(boolean bInherit) {
		for (KElement n = this; n != null; n = n.GetParentElement()) {
			if (n instanceof JDFNode && n.HasAttribute("JobID")) {
				return n.GetAttribute("JobID");
			}
			if (!bInherit) {
				break;
			}
		}
		return "";
	}

	public void SetJobID(String jobID) {
		SetAttribute("JobID", jobID);
	}

	public String GetJobPartID() {
		return GetAttribute("JobPartID");
	}

	public void SetJobPartID(String jobPartID) {
		SetAttribute("JobPartID", jobPartID);
	}

	/** The JDF nodes below this one (at any depth), in document order. */
	public vElement GetvJDFNode() {
		return GetElementsByTagNameNew("JDF", null);
	}

	/** Takes this node out of its parent. */
	public void RemoveNode(boolean bLeaves) {
		DeleteNode();
	}

	public JDFResourcePool GetResourcePool() {
		return (JDFResourcePool) GetElement("ResourcePool");
	}

	public JDFResourcePool AppendResourcePool() {
		return (JDFResourcePool) AppendElement("ResourcePool");
	}

	public JDFResourcePool GetCreateResourcePool() {
		JDFResourcePool pool = GetResourcePool();
		return (pool != null) ? pool : AppendResourcePool();
	}

	public JDFResourceLinkPool GetResourceLinkPool() {
		return (JDFResourceLinkPool) GetElement("ResourceLinkPool");
	}

	public JDFResourceLinkPool AppendResourceLinkPool() {
		return (JDFResourceLinkPool) AppendElement("ResourceLinkPool");
	}

	public JDFAuditPool GetAuditPool() {
		return (JDFAuditPool) GetElement("AuditPool");
	}

	public JDFAuditPool AppendAuditPool() {
		return (JDFAuditPool) AppendElement("AuditPool");
	}

	public JDFAuditPool GetCreateAuditPool() {
		JDFAuditPool pool = GetAuditPool();
		return (pool != null) ? pool : AppendAuditPool();
	}

	public JDFNodeInfo GetNodeInfo() {
		return (JDFNodeInfo) GetElement("NodeInfo");
	}

	public JDFNodeInfo AppendNodeInfo() {
		return (JDFNodeInfo) AppendElement("NodeInfo");
	}

	public JDFComment GetComment() {
		return (JDFComment) GetElement("Comment");
	}

	public JDFComment AppendComment() {
		return (JDFComment) AppendElement("Comment");
	}

	public JDFResource AddParameter(String name, boolean bInput) {
		return AddParameter(name, bInput, this);
	}

	/**
	 * Makes a new parameter resource in the ResourcePool of resRoot (a JDF node; this one when
	 * null) and links it to this node as input or output.
	 */
	public JDFResource AddParameter(String name, boolean bInput, KElement resRoot) {
		JDFNode holder = (resRoot == null) ? this : (resRoot instanceof JDFNode) ? (JDFNode) resRoot : new JDFNode(resRoot);
		JDFResourcePool pool = holder.GetResourcePool();
		if (pool == null) {
			pool = holder.AppendResourcePool();
		}
		JDFResource res = pool.AppendResource(name, JDFResource.Class_Parameter, null);
		JDFResourceLinkPool links = GetResourceLinkPool();
		if (links == null) {
			links = AppendResourceLinkPool();
		}
		JDFResourceLink link = (JDFResourceLink) links.AppendElement(name + "Link");
		link.AppendHRef(res.GetID());
		link.SetUsage(bInput ? JDFResourceLink.Usage_Input : JDFResourceLink.Usage_Output);
		return res;
	}
}
