/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.pool;

import org.w3c.dom.Node;

import com.heidelberg.JDFLib.core.JDFAudit;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.util.MyDate;

/**
 * The AuditPool of a JDF node: its children are audits, named by their type.
 */
public class JDFAuditPool extends JDFPool {

	public JDFAuditPool(Node node) {
		super(node);
	}


	/** The index-th audit of that type, or null. */
	public JDFAudit GetAudit(int index, JDFAudit.EnumAuditType type) {
		return (JDFAudit) GetElement(type.getName(), null, index);
	}

	public JDFAudit AddCreated(String author) {
		return addAudit(JDFAudit.AuditType_Created, author);
	}

	public JDFAudit AddModified(String author) {
		return addAudit(JDFAudit.AuditType_Modified, author);
	}

	/** The last PhaseTime audit, or null. */
	public JDFAudit GetLastPhase() {
		vElement phases = GetChildElementVector("PhaseTime");
		return phases.isEmpty() ? null : (JDFAudit) phases.lastElement();
	}

	private JDFAudit addAudit(JDFAudit.EnumAuditType type, String author) {
		JDFAudit audit = (JDFAudit) AppendElement(type.getName());
		audit.SetAttribute("TimeStamp", new MyDate().DateTimeISO());
		audit.SetAttribute("Author", author);
		return audit;
	}
}
