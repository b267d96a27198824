/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.heidelberg.JDFLib.Auto.JDFAutoSheet;
import com.heidelberg.JDFLib.jmf.JDFCommand;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFQuery;
import com.heidelberg.JDFLib.jmf.JDFQueueEntry;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryDef;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPosParams;
import com.heidelberg.JDFLib.jmf.JDFQueueEntryPriParams;
import com.heidelberg.JDFLib.jmf.JDFQueueSubmissionParams;
import com.heidelberg.JDFLib.jmf.JDFResourceCmdParams;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFAuditPool;
import com.heidelberg.JDFLib.pool.JDFJMF;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFBand;
import com.heidelberg.JDFLib.resource.JDFDevice;
import com.heidelberg.JDFLib.resource.JDFError;
import com.heidelberg.JDFLib.resource.JDFMarkObject;
import com.heidelberg.JDFLib.resource.JDFNotification;
import com.heidelberg.JDFLib.resource.JDFPart;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFByteMap;
import com.heidelberg.JDFLib.resource.process.JDFColor;
import com.heidelberg.JDFLib.resource.process.JDFColorPool;
import com.heidelberg.JDFLib.resource.process.JDFColorantControl;
import com.heidelberg.JDFLib.resource.process.JDFContentObject;
import com.heidelberg.JDFLib.resource.process.JDFExposedMedia;
import com.heidelberg.JDFLib.resource.process.JDFFileSpec;
import com.heidelberg.JDFLib.resource.process.JDFLayout;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;
import com.heidelberg.JDFLib.resource.process.JDFMedia;
import com.heidelberg.JDFLib.resource.process.JDFNotificationFilter;
import com.heidelberg.JDFLib.resource.process.JDFPixelColorant;
import com.heidelberg.JDFLib.resource.process.JDFPreview;
import com.heidelberg.JDFLib.resource.process.JDFRunList;
import com.heidelberg.JDFLib.resource.process.JDFSeparationSpec;
import com.heidelberg.JDFLib.resource.process.JDFSurface;
import com.heidelberg.JDFLib.resource.process.prepress.JDFColorSpaceConversionParams;

/**
 * Makes the wrapper object for an element. The class follows the element's local name (and, for
 * audits, links and pooled resources, its parent), so that what a typed getter hands out can be
 * cast to the class its name stands for.
 */
public class NewJDFObject {

	public static JDFJMF createJDFJMF(KElement element) {
		return new JDFJMF(element);
	}

	public static JDFRoot createJDFRoot(KElement element) {
		return new JDFRoot(element);
	}

	static String localName(Node n) {
		return (n.getLocalName() != null) ? n.getLocalName() : KElement.localOf(n.getNodeName());
	}

	/** The wrapper of a DOM element, of the class its name stands for; null for null. */
	public static KElement create(Node node) {
		if (node == null) {
			return null;
		}
		Element e = (Element) KNode.unwrap(node);
		String name = localName(e);
		Node p = e.getParentNode();
		String parent = (p != null && p.getNodeType() == Node.ELEMENT_NODE) ? localName(p) : "";
		if (parent.equals("ResourceLinkPool") || (name.endsWith("Link") && e.hasAttribute("rRef"))) {
			return new JDFResourceLink(e);
		}
		if (name.endsWith("Ref") && e.hasAttribute("rRef")) {
			return new JDFRefElement(e);
		}
		if (parent.equals("AuditPool") && !name.equals("Notification")) {
			return new JDFAudit(e);
		}
		KElement typed = byName(e, name);
		if (typed != null) {
			return typed;
		}
		if (parent.equals("ResourcePool") || (parent.equals(name) && p instanceof Element
				&& create(p) instanceof JDFResource)) {
			return new JDFResource(e);
		}
		String ns = KElement.namespaceOf(e);
		return (ns == null || ns.equals(JDFDoc.JDF_NS)) ? new JDFElement(e) : new KElement(e);
	}

	private static KElement byName(Element e, String name) {
		switch (name) {
		case "JDF": return new JDFNode(e);
		case "JMF": return new JDFJMF(e);
		case "Command": return new JDFCommand(e);
		case "Query": return new JDFQuery(e);
		case "Response": return new JDFResponse(e);
		case "Signal": return new JDFSignal(e);
		case "Acknowledge": return new JDFMessage(e);
		case "Registration": return new JDFMessage(e);
		case "QueueEntry": return new JDFQueueEntry(e);
		case "QueueEntryDef": return new JDFQueueEntryDef(e);
		case "QueueEntryPosParams": return new JDFQueueEntryPosParams(e);
		case "QueueEntryPriParams": return new JDFQueueEntryPriParams(e);
		case "QueueSubmissionParams": return new JDFQueueSubmissionParams(e);
		case "ResourceCmdParams": return new JDFResourceCmdParams(e);
		case "NotificationFilter": return new JDFNotificationFilter(e);
		case "ResourcePool": return new JDFResourcePool(e);
		case "ResourceLinkPool": return new JDFResourceLinkPool(e);
		case "AuditPool": return new JDFAuditPool(e);
		case "Comment": return new JDFComment(e);
		case "NodeInfo": return new JDFNodeInfo(e);
		case "Notification": return new JDFNotification(e);
		case "Error": return new JDFError(e);
		case "Device": return new JDFDevice(e);
		case "Part": return new JDFPart(e);
		case "ColorantOrder": return new JDFSeparationList(e);
		case "ColorantParams": return new JDFSeparationList(e);
		case "DeviceColorantOrder": return new JDFSeparationList(e);
		case "SeparationSpec": return new JDFSeparationSpec(e);
		case "RunList": return new JDFRunList(e);
		case "Layout": return new JDFLayout(e);
		case "LayoutElement": return new JDFLayoutElement(e);
		case "FileSpec": return new JDFFileSpec(e);
		case "ExposedMedia": return new JDFExposedMedia(e);
		case "Media": return new JDFMedia(e);
		case "ColorPool": return new JDFColorPool(e);
		case "Color": return new JDFColor(e);
		case "ColorantControl": return new JDFColorantControl(e);
		case "ColorSpaceConversionParams": return new JDFColorSpaceConversionParams(e);
		case "ContentObject": return new JDFContentObject(e);
		case "MarkObject": return new JDFMarkObject(e);
		case "Sheet": return new JDFAutoSheet(e);
		case "Surface": return new JDFSurface(e);
		case "Preview": return new JDFPreview(e);
		case "ByteMap": return new JDFByteMap(e);
		case "Band": return new JDFBand(e);
		case "PixelColorant": return new JDFPixelColorant(e);
		default: return null;
		}
	}
}
