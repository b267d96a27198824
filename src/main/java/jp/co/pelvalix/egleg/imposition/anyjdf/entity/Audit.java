package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.Calendar;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
* Class for Audit
*/
public class Audit extends XMLEntity
{
	public static final String NODE_AUDIT = "Audit";

	/** Attribute "AgentName" */
	public final static String ATT_AGENTNAME = "AgentName";
	/** Attribute "AgentVersion" */
	public final static String ATT_AGENTVERSION = "AgentVersion";
	/** Attribute "Author" */
	public final static String ATT_AUTHOR = "Author";
	/** Attribute "ID" */
	public final static String ATT_ID = "ID";
	/** Attribute "TimeStamp" */
	public final static String ATT_TIMESTAMP = "TimeStamp";


	private String mAgentName = null;
	/**
	 * Field keeps its spelling; it backs the "AgentVersion" attribute in the getter, setter and
	 * output.
	 */
	private String mAgenVersion = null;
	private String mAuthor = null;
	private String mID = null;
	private Calendar mTimeStamp = null;

	public Audit()
	{
		super( NODE_AUDIT, "" );
	}

	public Audit(String value)
	{
		super( value, "" );
	}

	public void clear()
	{
		mAgentName = null;
		mAgenVersion = null;
		mAuthor = null;
		mID = null;
		mTimeStamp = null;
	}

	/** Attribute "AgentName" */
	public String getAttAgentName()
	{
		return mAgentName;
	}

	/** Attribute "AgentVersion" */
	public String getAttAgentVersion()
	{
		return mAgenVersion;
	}

	/** Attribute "Author" */
	public String getAttAuthor()
	{
		return mAuthor;
	}

	/** Attribute "ID" */
	public String getAttID()
	{
		return mID;
	}

	/** Attribute "TimeStamp" */
	public Calendar getAttTimeStamp()
	{
		return mTimeStamp;
	}

	/** Attribute "AgentName" */
	public void setAttAgentName(String value)
	{
		mAgentName = value;
	}

	/** Attribute "AgentVersion" */
	public void setAttAgentVersion(String value)
	{
		mAgenVersion = value;
	}

	/** Attribute "Author" */
	public void setAttAuthor(String value)
	{
		mAuthor = value;
	}

	/** Attribute "ID" */
	public void setAttID(String value)
	{
		mID = value;
	}
	/** Attribute "TimeStamp" */
	public void setAttTimeStamp(Calendar value)
	{
		mTimeStamp = value;
	}
	/** Attribute "TimeStamp" */
	public void setAttTimeStamp(String value)
	{
		// Whatever StrTo.StrToDate returns is stored as is, so an unparsable string can leave the
		// timestamp null and then omit it from the output.
		Calendar cal = StrTo.StrToDate(value);
		mTimeStamp = cal;
	}

	/**
	 * Keys are compared exactly and case-sensitively; unknown keys are ignored. A null key throws
	 * NullPointerException.
	 */
	public void setAttribute(String key, String value)
	{
		if ( key.equals(ATT_AGENTNAME) )
		{
			setAttAgentName(value);
		}
		else if ( key.equals(ATT_AGENTVERSION) )
		{
			setAttAgentVersion(value);
		}
		else if ( key.equals(ATT_AUTHOR) )
		{
			setAttAuthor(value);
		}
		else if ( key.equals(ATT_ID) )
		{
			setAttID(value);
		}
		else if ( key.equals(ATT_TIMESTAMP) )
		{
			setAttTimeStamp(value);
		}
	}

	/**
	 * Audit has no child elements, so every child is reported as not handled.
	 */
	public boolean setChildNode(Element element) throws ToImpJDFException
	{
		return false;
	}

	/**
	* Return the xml document text in the Node
	*/
	public String makeTextDocument() throws ToImpJDFException
	{
		// Builds only the attribute part, each with a leading space; null fields are left out.
		// Values are written with quotes, ampersands and angle brackets escaped.
		StringBuffer buff = new StringBuffer();

		if ( mAgentName != null )
		{
			buff.append( " " + ATT_AGENTNAME + "=\"" + toXMLString(mAgentName) + "\"" );
		}
		if ( mAgenVersion != null )
		{
			buff.append( " " + ATT_AGENTVERSION + "=\"" + toXMLString(mAgenVersion) + "\"" );
		}
		if ( mAuthor != null )
		{
			buff.append( " " + ATT_AUTHOR + "=\"" + toXMLString(mAuthor) + "\"" );
		}
		if ( mID != null )
		{
			buff.append( " " + ATT_ID + "=\"" + toXMLString(mID) + "\"" );
		}
		if ( mTimeStamp != null )
		{
			String strTime = StrTo.DateToStr(mTimeStamp);
			buff.append( " " + ATT_TIMESTAMP + "=\"" + strTime + "\"" );
		}

		return buff.toString();
	}
}
