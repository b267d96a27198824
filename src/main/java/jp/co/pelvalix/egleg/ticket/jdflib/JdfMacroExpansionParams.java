/*
 * Wraps a scr:MacroExpansionParams element and exposes its optional scr:TextVariable and
 * scr:NombreMacro children as wrapper objects. Getters wrap the current child, or return null when
 * it is absent. Setters remove the existing child and copy in the element held by the given
 * wrapper; a null argument only removes the child.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.NombreMacro;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;

public class JdfMacroExpansionParams extends JdfResource implements MacroExpansionParams{

	public JdfMacroExpansionParams(KElement element) {
		super(element);
	}

	public static MacroExpansionParams create() {
		// The element is created in a new JDFDoc, so a new instance starts with neither child.
		return new JdfMacroExpansionParams(new JDFDoc(0).CreateElement("scr:MacroExpansionParams"));
	}

	public TextVariable getTextVariable() {
		return (mJdfElement.HasChildElement("scr:TextVariable"))
				? new JdfTextVariable(mJdfElement.GetElement("scr:TextVariable")) : null;
	}

	public void setTextVariable(TextVariable textVariable) {
		if(textVariable == null) {
			mJdfElement.RemoveChild("scr:TextVariable");
			return;
		}
		// Only JdfTextVariable is accepted, because its underlying element is needed for the copy;
		// any other implementation throws IllegalArgumentException.
		if(!(textVariable instanceof JdfTextVariable)) throw new IllegalArgumentException();
		JdfTextVariable jTextVariable = (JdfTextVariable) textVariable;
		// Removing before copying makes the new element replace the old child instead of sitting
		// beside it.
		mJdfElement.RemoveChild("scr:TextVariable");
		mJdfElement.CopyElement(jTextVariable.getJdfElement());
	}

	public NombreMacro getNombreMacro() {
		return (mJdfElement.HasChildElement("scr:NombreMacro"))
				? new JdfNombreMacro(mJdfElement.GetElement("scr:NombreMacro")) : null;
	}

	public void setNobmreMacro(NombreMacro nombreMacro) {
		if(nombreMacro == null) {
			mJdfElement.RemoveChild("scr:NombreMacro");
			return;
		}
		if(!(nombreMacro instanceof JdfNombreMacro)) throw new IllegalArgumentException();
		JdfNombreMacro jdfNombreMacro = (JdfNombreMacro) nombreMacro;
		// Same remove-then-copy order as setTextVariable, for the same reason.
		mJdfElement.RemoveChild("scr:NombreMacro");
		mJdfElement.CopyElement(jdfNombreMacro.getJdfElement());
	}

}
