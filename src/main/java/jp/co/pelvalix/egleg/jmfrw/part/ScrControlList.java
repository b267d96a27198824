/*
 * Holds a ControlList element as an ordered list of ScrControl children. parse creates one
 * ScrControl per Control child and appends it through addScrControl. build writes a ControlList
 * element and lets each stored control append itself under it, in list order. The list is created
 * lazily and stays null until the first add.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ControlListエレメント。
 * 
 * 
 * 
 */
public class ScrControlList extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "ControlList";

	/** ScrControlエレメント */
	private List mScrControl;
	
	/**
	 * エレメント名を返します。
	 * 
	 * @return エレメント名
	 */
	public static String getElementName()
	{
		return ELEMENT_NAME;
	}
	
	/**
	 * ネームスペースを返します。
	 * 
	 * @return ネームスペース
	 */
	public static String getNamespaceURI()
	{
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * ScrControlエレメントを返します。
	 *
	 * @return ScrControlエレメント
	 */
	public ScrControl[] getScrControl()
	{
		if(null == mScrControl)
		{
			return null;
		}
		// Returns a new array on each call, so changing it does not alter the list. It returns
		// null, not an empty array, when nothing was added.
		return (ScrControl[])mScrControl.toArray(new ScrControl[0]);
	}

	/**
	 * ScrControlエレメントを追加します。
	 *
	 * @param scrControl ScrControlエレメント
	 */
	public void addScrControl(ScrControl scrControl)
	{
		if(null == mScrControl)
		{
			mScrControl = new ArrayList();
		}
		mScrControl.add(scrControl);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		// Children are matched by name only. With no Control children the list stays null and
		// isValid returns false, so an empty ControlList does not parse.
		vElement controls = element.GetChildElementVector(ScrControl.getElementName());
		int size = (null == controls) ? 0 : controls.size();
		for(int i = 0; i < size; i++)
		{
			ScrControl control = new ScrControl();
			// The first child that fails to parse ends the loop, and the controls added before it
			// remain in the list.
			if(!control.parse(new KElement(controls.Item(i))))
			{
				return false;
			}
			addScrControl(control);
		}
		
		return isValid();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean build(KElement element)
	{
		if(!isValid())
		{
			return false;
		}
		
		KElement controlList = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		int size = (null == mScrControl) ? 0 : mScrControl.size();
		for(int i = 0; i < size; i++)
		{
			// Each control validates itself. The first one that fails stops the loop, and the
			// ControlList element keeps the controls already appended.
			if(!((ScrControl)mScrControl.get(i)).build(controlList))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		if(null == mScrControl)
		{
			return false;
		}
		return true;
	}
}
