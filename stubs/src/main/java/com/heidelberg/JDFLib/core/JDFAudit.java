/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.core;

import org.w3c.dom.Node;

/**
 * An audit of an AuditPool (Created, Modified, PhaseTime, ...); its element name is its type.
 */
public class JDFAudit extends JDFElement {

	/** The audit types, named as the audit elements. */
	public static class EnumAuditType extends com.GJP.util.Enum {
		public EnumAuditType(String name) {
			super(name);
		}
	}

	public static final EnumAuditType AuditType_Created = new EnumAuditType("Created");
	public static final EnumAuditType AuditType_Modified = new EnumAuditType("Modified");

	public JDFAudit(Node node) {
		super(node);
	}


	public String GetTimeStamp() {
		return GetAttribute("TimeStamp");
	}
}
