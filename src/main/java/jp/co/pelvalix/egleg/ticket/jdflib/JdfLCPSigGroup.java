/*
 * Wraps a scr:LCPSigGroup element and manages its scr:Creep child, its scr:LCPSignature children
 * and its scr:HasCover and scr:PageDistributionScheme attributes. Child objects must be the
 * JDF-backed implementations, whose wrapped elements are passed to CopyElement on this group's
 * element. Any other implementation is rejected with IllegalArgumentException. Getters build new
 * wrapper objects over the current children on each call, so they reflect the element's state at
 * that moment.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Creep;
import jp.co.pelvalix.egleg.ticket.impif.LCPSigGroup;
import jp.co.pelvalix.egleg.ticket.impif.LCPSignature;

/**
 * LCPSigGroupのJDFlib実装クラスです。
 * 
 */
public class JdfLCPSigGroup extends JdfLCPLayoutPart implements LCPSigGroup {

    public JdfLCPSigGroup(KElement element) {
        super(element);
    }
    
    static public LCPSigGroup create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLCPSigGroup(doc.CreateElement("scr:LCPSigGroup"));
    }
    
	@Override
	public void setCreep(Creep creep) {
        // Null removes any existing Creep child and returns. For a non-null value, the old child
        // is removed only after the type check passes, so a rejected argument leaves the current
        // Creep in place.
        if(creep==null){
            mJdfElement.RemoveChild("scr:Creep");
            return;
        }
        if(!(creep instanceof JdfCreep)){
            throw new IllegalArgumentException();
        }
        JdfCreep jdfCreep = (JdfCreep) creep;
        mJdfElement.RemoveChild("scr:Creep");
        mJdfElement.CopyElement(jdfCreep.getJdfElement());
	}

    @Override
    public Creep getCreep() {
        Creep ret = null;
        if(mJdfElement.HasChildElement("scr:Creep")){
            ret = new JdfCreep(mJdfElement.GetElement("scr:Creep"));
        }
        return ret;
    }

    @Override
    public void addCreep(Creep creep) {
        // Unlike setCreep, no existing scr:Creep child is removed before the new one is added.
        if(!(creep instanceof JdfCreep)){
            throw new IllegalArgumentException();
        }
        JdfCreep jdfCreep = (JdfCreep) creep;
        mJdfElement.CopyElement(jdfCreep.getJdfElement());

    }
    
    @Override
    public void addLCPSignature(LCPSignature signature) {
        if(!(signature instanceof JdfLCPSignature)){
            throw new IllegalArgumentException();
        }
        JdfLCPSignature jdfSignature = (JdfLCPSignature) signature;
        mJdfElement.CopyElement(jdfSignature.getJdfElement());
        
    }

    @Override
    public LCPSignature[] getLCPSignature() {
        List list;
        list = mJdfElement.GetChildElementVector("scr:LCPSignature");
        // With no scr:LCPSignature children, an empty array is returned, never null.
        if(list.size()==0){
            return new LCPSignature[0];
        }
        JdfLCPSignature ret[] = new JdfLCPSignature[list.size()];
        for(int i=0;i<ret.length;i++){
            KElement elem = (KElement) list.get(i);
            ret[i] = new JdfLCPSignature(elem);
        }
        
        return ret;
    }

    @Override
    public void setLCPSignature(LCPSignature[] signature) {
        // Existing signatures are removed before the null check, so null clears the list. If an
        // entry fails the type check, the entries before it stay added and the old ones are
        // already gone.
        mJdfElement.RemoveChildren("scr:LCPSignature");
        if(signature==null){
            return;
        }
        for(int i=0;i<signature.length;i++){
            if(!(signature[i] instanceof JdfLCPSignature)){
                throw new IllegalArgumentException();
            }
            JdfLCPSignature jdfSignature = (JdfLCPSignature) signature[i];
            mJdfElement.CopyElement(jdfSignature.getJdfElement());
        }
    }

    @Override
	public Boolean getHasCover() {
        Boolean ret = null;
        if(mJdfElement.HasAttribute("scr:HasCover")){
            // Boolean.valueOf yields true only for the text "true" in any letter case, so "yes" or
            // "1" read as false rather than null.
            ret = Boolean.valueOf(mJdfElement.GetAttribute("scr:HasCover"));
        }
        return ret;
	}


    @Override
	public void setHasCover(Boolean hasCover) {
        if(hasCover==null){
            mJdfElement.RemoveAttribute("scr:HasCover");
        }else{
            if(!mJdfElement.HasAttribute("scr:HasCover")){
                mJdfElement.AppendAttribute("scr:HasCover", String.valueOf(hasCover));
            }else{
                mJdfElement.SetAttribute("scr:HasCover", String.valueOf(hasCover));
            }
        }
	}

	@Override
	public String getPageDistributionScheme() {
        String ret = null;
        if(mJdfElement.HasAttribute("scr:PageDistributionScheme")){
            ret = mJdfElement.GetAttribute("scr:PageDistributionScheme");
        }
        return ret;
	}    
    
	@Override
	public void setPageDistributionScheme(String pageDistributionScheme) {
        // Null returns without touching the element, so unlike setHasCover this setter cannot
        // clear an existing scheme.
        if(pageDistributionScheme==null){
            return;
        }
        if(!mJdfElement.HasAttribute("scr:PageDistributionScheme")){
            mJdfElement.AppendAttribute("scr:PageDistributionScheme", pageDistributionScheme);
        }else{
            mJdfElement.SetAttribute("scr:PageDistributionScheme", pageDistributionScheme);
        }
	}
}
