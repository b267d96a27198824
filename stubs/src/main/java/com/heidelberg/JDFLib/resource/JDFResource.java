/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.resource;

import java.util.Vector;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.core.vString;
import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFPool;

/**
 * A JDF resource. A partitioned resource holds its partitions as child elements of its own name;
 * each partition carries the value of one partition key, and the resource root lists the keys in
 * PartIDKeys.
 */
public class JDFResource extends JDFElement {

	/** The Status values of a resource. */
	public static class EnumResStatus extends com.GJP.util.Enum {
		public EnumResStatus(String name) {
			super(name);
		}
	}

	/** The partition keys, named as the attributes that hold them. */
	public static class EnumPartIDKey extends com.GJP.util.Enum {
		public EnumPartIDKey(String name) {
			super(name);
		}
	}

	/** The Class values of a resource. */
	public static class EnumResourceClass extends com.GJP.util.Enum {
		public EnumResourceClass(String name) {
			super(name);
		}
	}

	public static final EnumResStatus ResStatus_Unknown = new EnumResStatus("Unknown");
	public static final EnumResStatus ResStatus_Incomplete = new EnumResStatus("Incomplete");
	public static final EnumResStatus ResStatus_Unavailable = new EnumResStatus("Unavailable");
	public static final EnumResStatus ResStatus_Draft = new EnumResStatus("Draft");
	public static final EnumResStatus ResStatus_Available = new EnumResStatus("Available");

	public static final EnumPartIDKey PartIDKey_Run = new EnumPartIDKey("Run");
	public static final EnumPartIDKey PartIDKey_RunPage = new EnumPartIDKey("RunPage");
	public static final EnumPartIDKey PartIDKey_SheetName = new EnumPartIDKey("SheetName");
	public static final EnumPartIDKey PartIDKey_Side = new EnumPartIDKey("Side");
	public static final EnumPartIDKey PartIDKey_Separation = new EnumPartIDKey("Separation");

	public static final EnumResourceClass Class_Parameter = new EnumResourceClass("Parameter");

	public JDFResource(Node node) {
		super(node);
	}


	public static String PartIDKeyString(EnumPartIDKey key) {
		return key.getName();
	}

	public EnumPartIDKey GetPartIDKeyEnum(String key) {
		return new EnumPartIDKey(key);
	}

	/** A resource directly in a pool gets a new ID and the Status "Unavailable" where it has none. */
	public boolean init() {
		if (IsResourceRoot() && GetPool() != null) {
			if (!HasAttribute("ID")) {
				SetID(newID("r"));
			}
			if (!HasAttribute("Status")) {
				SetStatus(ResStatus_Unavailable);
			}
		}
		return true;
	}

	public String GetResourceType() {
		return GetNodeName();
	}

	/** The Status of this element, ResStatus_Unknown when it has none. */
	public EnumResStatus GetStatus() {
		String status = GetAttribute("Status");
		return isEmpty(status) ? ResStatus_Unknown : new EnumResStatus(status);
	}

	public void SetStatus(EnumResStatus status) {
		SetAttribute("Status", status.getName());
	}

	public void RemoveStatus() {
		RemoveAttribute("Status");
	}

	public void removeLocked() {
		RemoveAttribute("Locked");
	}

	public String GetRun() {
		return GetAttribute("Run");
	}

	// ---- place in the tree -----------------------------------------------------------------------

	/** Whether an element is a partition: a child of an element of its own name. */
	private static boolean isPartition(KElement e) {
		KElement parent = e.GetParentElement();
		return parent != null && parent.GetNodeName().equals(e.GetNodeName());
	}

	private static JDFResource asResource(KElement e) {
		return (e instanceof JDFResource) ? (JDFResource) e : new JDFResource(e);
	}

	public boolean IsResourceRoot() {
		return !isPartition(this);
	}

	/**
	 * The resource this partition or sub-element belongs to: the topmost resource above it (the one
	 * in the pool); itself when its parent is no resource.
	 */
	public JDFResource GetResourceRoot() {
		KElement e = this;
		for (KElement p = GetParentElement(); p instanceof JDFResource; p = p.GetParentElement()) {
			e = p;
		}
		return asResource(e);
	}

	/** The pool holding this resource, or null. */
	public JDFPool GetPool() {
		for (KElement e = GetParentElement(); e != null; e = e.GetParentElement()) {
			if (e instanceof JDFPool) {
				return (JDFPool) e;
			}
		}
		return null;
	}

	/** The JDF node at the top of the tree that holds this resource, or null. */
	public JDFNode GetJDFRoot() {
		JDFNode top = null;
		for (KElement e = GetParentElement(); e != null; e = e.GetParentElement()) {
			if (e instanceof JDFNode) {
				top = (JDFNode) e;
			}
		}
		return top;
	}

	// ---- partitions ----------------------------------------------------------------------------

	public vString GetPartIDKeys() {
		return new vString(GetResourceRoot().GetAttribute("PartIDKeys"), " ");
	}

	public void RemovePartIDKeys() {
		RemoveAttribute("PartIDKeys");
	}

	public boolean IsLeaf() {
		return GetChildElementVector(GetNodeName(), null).isEmpty();
	}

	/**
	 * Adds a partition below this element with that key value; the key is added to the PartIDKeys
	 * of the resource root when it is not there.
	 */
	public JDFResource AddPartition(EnumPartIDKey key, String value) {
		JDFResource root = GetResourceRoot();
		root.AppendAttribute("PartIDKeys", key.getName(), null, " ", true);
		JDFResource part = asResource(AppendElement(GetNodeName(), namespaceOf(el())));
		part.SetAttribute(key.getName(), value);
		return part;
	}

	/** This element and the partitions below it, in document order. */
	private vResource partitions() {
		vResource all = new vResource();
		all.add(this);
		all.addAll(GetElementsByTagNameNew(GetNodeName(), null));
		return all;
	}

	/** The first partition (or this element) whose key has that value, or null. */
	public JDFResource GetPartition(EnumPartIDKey key, String value) {
		JDFAttributeMap map = new JDFAttributeMap();
		map.put(key.getName(), value);
		return GetPartition(map);
	}

	/** The first partition (or this element) whose partition keys have all the given values. */
	public JDFResource GetPartition(JDFAttributeMap part) {
		vResource all = partitions();
		for (int i = 0; i < all.size(); i++) {
			JDFResource r = all.Resource(i);
			if (r.GetPartMap().entrySet().containsAll(part.entrySet())) {
				return r;
			}
		}
		return null;
	}

	/** The key values that select this partition, gathered up to the resource root. */
	public JDFAttributeMap GetPartMap() {
		JDFAttributeMap map = new JDFAttributeMap();
		vString keys = GetPartIDKeys();
		KElement e = this;
		while (true) {
			for (int i = 0; i < keys.size(); i++) {
				if (!map.containsKey(keys.get(i)) && e.HasAttribute(keys.stringAt(i))) {
					map.put(keys.get(i), e.GetAttribute(keys.stringAt(i)));
				}
			}
			if (!isPartition(e)) {
				return map;
			}
			e = e.GetParentElement();
		}
	}

	/** The different values of a key among the partitions, in document order. */
	public Vector GetPartValues(EnumPartIDKey key) {
		Vector values = new Vector();
		vResource all = partitions();
		for (int i = 0; i < all.size(); i++) {
			JDFResource r = all.Resource(i);
			if (r.HasAttribute(key.getName()) && !values.contains(r.GetAttribute(key.getName()))) {
				values.add(r.GetAttribute(key.getName()));
			}
		}
		return values;
	}

	/** The partitions (or this element) that carry the attribute. */
	public vResource GetAttributePartVector(String attName) {
		vResource found = new vResource();
		vResource all = partitions();
		for (int i = 0; i < all.size(); i++) {
			if (all.Resource(i).HasAttribute(attName)) {
				found.add(all.get(i));
			}
		}
		return found;
	}

	/** The leaf partitions (this element when it has none); with bAll every partition. */
	public vResource GetLeaves(boolean bAll) {
		vResource all = partitions();
		vResource leaves = new vResource();
		for (int i = 0; i < all.size(); i++) {
			if (bAll || all.Resource(i).IsLeaf()) {
				leaves.add(all.get(i));
			}
		}
		return leaves;
	}
}
