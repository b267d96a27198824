/*
 * Keeps the parsed children of an AuditPool element in one list and writes them back as XML.
 * setChildNode asks EntityFactory for an entity named after each child element, initialises it
 * from that element and appends it to the list; makeTextDocument wraps each entry's output in
 * AuditPool tags.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
* Class for AuditPool
*/
public class AuditPool extends XMLEntity
{
	public static final String NODE_AUDITPOOL = "AuditPool";
	public static final String NODE_ = "";


	private List mNodeList = new ArrayList();

	public AuditPool()
	{
		super( NODE_AUDITPOOL, "" );
	}

	/**
	 * Clears each listed Audit before emptying the list, then drops the list, leaving the pool
	 * with none.
	 */
	public void clear()
	{
		if ( mNodeList != null)
		{
			Audit node = null;
			for ( int i = 0; i < mNodeList.size(); i++ )
			{
				// Casting!
				node = (Audit)mNodeList.get( i );
				node.clear();
			}
			mNodeList.clear();
		}
		mNodeList = null;
	}

	public List getNode()
	{
		return mNodeList;
	}

	public void setNode(List node)
	{
		mNodeList = node;
	}

	public void setAttribute(String key, String value)
	{
	}

	public boolean setChildNode(Element element) throws ToImpJDFException
	{
		boolean result = false;
		String key = element.getNodeName();

		// A null result means the factory does not know the element name; nothing is added and
		// false is returned.
		XMLEntity entity = EntityFactory.createEntity( key );
		if ( entity == null )
		{
			// Unknown child elements are skipped.
		}
		else
		{
			entity.init( element );
			mNodeList.add( entity );
			result = true;
		}
		return result;
	}

	/**
	* Return the xml document text in the Node
	*/
	public String makeTextDocument() throws ToImpJDFException
	{
		StringBuffer buff = new StringBuffer();

		buff.append( "<" + NODE_AUDITPOOL );
		buff.append( ">\n" );
		if ( mNodeList != null )
		{
			Audit node = null;
			// Every entry must be an Audit or the cast throws ClassCastException; a null list
			// leaves just the opening and closing tags.
			for ( int i = 0; i < mNodeList.size(); i++ )
			{
				// Casting!
				node = (Audit)mNodeList.get( i );
				node.makeTextDocument( buff );
			}
		}
		buff.append( "</" + NODE_AUDITPOOL + ">\n" );

		return buff.toString();
	}
}
