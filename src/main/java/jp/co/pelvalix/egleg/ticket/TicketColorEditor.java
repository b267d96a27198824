package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFSeparationList;
import com.heidelberg.JDFLib.datatypes.JDFCMYKColor;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFColor;
import com.heidelberg.JDFLib.resource.process.JDFColorPool;
import com.heidelberg.JDFLib.resource.process.JDFColorantControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;

/**
 * The edit class for TrapColor.
 */
public class TicketColorEditor {

	private TicketRoot mTicketRoot = null;

	private JDFRoot mJDFRoot = null;

	/**
	 * Constructor.
	 * 
	 * @param ticketRoot
	 *            - データ構造Class
	 */
	public TicketColorEditor(TicketRoot ticketRoot) {

		// The root is read once here, so a later change to the ticket's root is not seen by this
		// editor.
		this.mJDFRoot = ticketRoot.getJDFRoot();

		this.mTicketRoot = ticketRoot;
	}

	/**
	 * Set TrapColor. Method to set, update or delete trap color information.
	 * 
	 * @param colorInfos
	 *            TrapColor information.
	 * @throws Exception
	 */
	public void setColor(ColorInfo[] colorInfos) throws Exception {

		// The pool is rebuilt first because the colorant control then points at it; reversing the
		// order would reference stale colors.
		JDFResourcePool resourcePool = mJDFRoot.GetResourcePool();

		JDFColorPool colorPool = makeColorPool(resourcePool, colorInfos);

		makeColorantControl(mJDFRoot, colorPool, colorInfos);
	}

	/**
	 * Method to generate a color pool.
	 * 
	 * @param resourcePool
	 *            ResourcePool node object
	 * @param colorInfos
	 *            TrapColor information
	 * @return Color pool
	 */
	private JDFColorPool makeColorPool(JDFResourcePool resourcePool, ColorInfo[] colorInfos) {

		if (resourcePool == null) {
			throw new IllegalArgumentException("ResoucePool is null.");
		}

		JDFColorPool colorPool = null;
		JDFColor color = null;
		JDFResource colorPoolResouce = resourcePool.GetResource("ColorPool");

		if (colorPoolResouce != null) {
			colorPool = new JDFColorPool(colorPoolResouce);
		} else {
			throw new IllegalArgumentException("NotFound ColorPool.");
		}

		// Existing colors are all dropped, so the passed array fully replaces the pool; an empty
		// array leaves it empty.
		colorPool.RemoveChildren();

		for (int idx = 0; idx < colorInfos.length; idx++) {
			try {
				color = colorPool.AppendColor();

				String name = colorInfos[idx].getColorName();

				String cmyk = colorInfos[idx].getCMYK();

				// A CMYK string that fails to parse stops the update with an exception.
				color.SetCMYK(new JDFCMYKColor(cmyk));

				color.SetName(name);
			} catch (DataFormatException e) {
				throw new IllegalArgumentException("Invalid CMYK value.", e);
			}
		}

		return colorPool;
	}

	/**
	 * Method to generate ColorantControl.
	 * 
	 * @param jdfRoot
	 *            JDFRoot node object
	 * @param colorPool
	 *            ColorPool node object
	 * @param colorInfos
	 *            TrapColor informaiton
	 */
	private void makeColorantControl(JDFRoot jdfRoot, JDFColorPool colorPool, ColorInfo[] colorInfos) {

		JDFColorantControl cc;
		JDFResourcePool resourcePool = jdfRoot.GetResourcePool();
		JDFSeparationList colorantOrder;

		// Without an existing ColorantControl nothing is written, so the colorant order is left
		// untouched rather than created.
		if (resourcePool.HasChildElement("ColorantControl")) {
			cc = new JDFColorantControl(resourcePool
					.GetElement("ColorantControl"));

			// Clearing children also drops any previous colorant order, so the order always
			// matches the array given now.
			cc.RemoveChildren();

			cc.RefColorPool(colorPool);

			colorantOrder = cc.AppendColorantOrder();

			for (int idx = 0; idx < colorInfos.length; idx++) {
				colorantOrder.AppendSeparationSpec().SetName(colorInfos[idx].getColorName());
			}
		}
	}

	/**
	 * Method to flush the setting information.
	 * 
	 * @throws IOException
	 *             the ticket file could not be written
	 */
	public void flush() throws IOException {

		OutputStreamWriter outStreamWriter = null;

		try {
			// The ticket file is overwritten in place; a failure partway can leave it truncated,
			// and errors are printed and thrown to the caller.
			outStreamWriter = new OutputStreamWriter(new FileOutputStream(new File(mTicketRoot
					.getTicketFilePath())), "UTF-8");

			// The string is encoded and decoded with the same charset, so the text written is the
			// same as the XML string.
			outStreamWriter.write(new String(mJDFRoot.toXML().getBytes("UTF-8"), "UTF-8"));

			// Closed here so that a failure writing out the buffered text is thrown as well.
			outStreamWriter.close();
			outStreamWriter = null;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;

		} catch (IOException e) {
			e.printStackTrace();
			throw e;

		} finally {
			try {
				if (outStreamWriter != null) {
					outStreamWriter.close();
					outStreamWriter = null;
				}
			} catch (Exception e) {
				
			}
		}
	}
}
