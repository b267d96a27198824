/*
 * Holds one chosen child for a surface, either a ContentObject or a MarkObject, under the common
 * type ISurfaceChoiceChoice. It has no element of its own: makeElement, makeTextElement and
 * makeTextAttribute all pass straight through to the chosen object, which writes directly into the
 * caller's parent. When reading from an RStack, ContentObject is tried before MarkObject. isMatch
 * tests on a clone of the stack so the caller's position is kept, while isMatchHungry consumes the
 * match.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <eleDesc>
 * Surfacechoice
 * </eleDesc>
 **/
public class SurfaceChoice 
	implements Serializable,
	           Cloneable,
	           IRNSContainer,
	           IRNode
{
	
	//////////////////////////////////////////////////////////
	// fields
	
	private RNSContext rNSContext_ = 
		new RNSContext(this,"http://www.CIP4.org/JDFSchema_1_1");

	/**
	 * <chilDesc index="1">
	 * surface: Surface[0..1] 
	 * </chilDesc>
	 */
	private ISurfaceChoiceChoice surface_;

	/**
	 * Set from outside through rSetParentRNode; no constructor here assigns it.
	 */
	private IRNode parentRNode_;


	//////////////////////////////////////////////////////////
	// constructors

	public SurfaceChoice(){
	}

	public SurfaceChoice( SurfaceChoice srcSurfaceChoice ){
		// The chosen surface is cloned; if the source has none, this object's surface also stays
		// null.
		setup( srcSurfaceChoice );
	}

	public SurfaceChoice( RStack rStack ){
		setup( rStack );
	}


	//////////////////////////////////////////////////////////
	// properties: method setup

	public void setup( SurfaceChoice srcSurfaceChoice ){

		if ( srcSurfaceChoice.surface_ != null ){
			setSurface( (ISurfaceChoiceChoice)srcSurfaceChoice.getSurface().clone() );
		}

	}


	public void setup( RStack rStack ){

		org.w3c.dom.Element context =	rStack.getContextElement() ;

		// Because ContentObject is tested first, an element accepted by both types becomes a
		// ContentObject.
		if ( ContentObject.isMatch( rStack ) ){
			setSurface( new ContentObject( rStack ) );
		}else if ( MarkObject.isMatch( rStack ) ){
			setSurface( new MarkObject( rStack ) );
		}else{
			// Thrown, with no message, when the next element matches neither choice.
			throw new java.lang.IllegalArgumentException();
		}

	}

	public Object clone(){
		return new SurfaceChoice(this);
	}
	

	//////////////////////////////////////////////////////////
	// properties: method make elements...

	public void makeElement( org.w3c.dom.Node node ){

		org.w3c.dom.Document document = node.getOwnerDocument();
		
		// The node must be an Element; a Document fails this cast with a ClassCastException.
		org.w3c.dom.Element element = (org.w3c.dom.Element) node ;

		// Requires a surface to be set, otherwise this throws a NullPointerException. The chosen
		// object's element is appended directly under node.
		surface_.makeElement( element );

	}

	
	//////////////////////////////////////////////////////////
	// properties: method accessors

	public final RNSContext rGetRNSContext(){
		return rNSContext_;
	}
	public final void rSetRNSContext( RNSContext rNSContext ){
		rNSContext_ = rNSContext;
	}

	public final ISurfaceChoiceChoice getSurface(){
		return surface_;
	}

	public final void setSurface( ISurfaceChoiceChoice	surface ){
		// Only a non-null surface is given this object as its parent.
		surface_ = surface;
		if ( surface_ != null ){
			surface_.rSetParentRNode( this );
		}
	}

	//////////////////////////////////////////////////////////
	// properties: method maketext...

	public String makeTextDocument(){
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement( stringBuffer );
		return new String(stringBuffer);
	}

	public void makeTextElement( StringBuffer out ){
		
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		// Writes only the chosen object's own element, with no wrapper of its own.
		surface_.makeTextElement( out );

	}

	public void makeTextElement( java.io.Writer out ) throws java.io.IOException {
		
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		surface_.makeTextElement( out );

	}

	public void makeTextElement( java.io.PrintWriter out ){
		
		String prefix = rNSContext_.getPrefixByUri( "http://www.CIP4.org/JDFSchema_1_1" );
		
		surface_.makeTextElement( out );

	}

	public void makeTextAttribute( StringBuffer out ){

	// Any attributes come entirely from the chosen object.
	surface_.makeTextAttribute(out);
	}

	public void makeTextAttribute( java.io.Writer out ) throws java.io.IOException {
	surface_.makeTextAttribute(out);
		
	}

	public void makeTextAttribute( java.io.PrintWriter out ){
	surface_.makeTextAttribute(out);
	
	}

	public String toString(){
		try {
			return this.makeTextDocument();
		} catch ( Exception exception ){
			return super.toString();
		}
	}


	//////////////////////////////////////////////////////////
	// properties: method accessors...

	public final IRNode rGetParentRNode(){
		return parentRNode_;
	}
	public final void rSetParentRNode( IRNode parentNode ){
		parentRNode_ = parentNode;
	}

	public IRNode[] rGetRNodes(){
		List nodes = new ArrayList();

		// Holds zero or one child node.
		if ( surface_ != null ){
			nodes.add( surface_ );
		}


		return (IRNode[])nodes.toArray( new IRNode[nodes.size()] );
	}


	//////////////////////////////////////////////////////////
	// properties: method isMatch...
	
	public static boolean isMatch( RStack rStack ){
		// Matching on a clone leaves the caller's stack where it was.
		RStack rStack_ = rStack.makeClone();
		return isMatchHungry( rStack_ );
	}

	public static boolean isMatchHungry( RStack rStack ){

		org.w3c.dom.Element context =	rStack.peekElement() ;
		
		// The branches are empty because the hungry call has already consumed the matched element.
		if ( ContentObject.isMatchHungry( rStack ) ){
		}else if ( MarkObject.isMatchHungry( rStack ) ){
		}else{
			return false ;
		}

		return true;
	}

}
