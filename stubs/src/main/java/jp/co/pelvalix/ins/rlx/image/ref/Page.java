/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One page of a reference image table: its page number (ID) and its client and final
 * reference images, each of which may be absent.
 * <br>XML form: {@code <Page ID="1"><Client>...</Client><Final>...</Final></Page>}
 */
public class Page implements Cloneable {

	/** Element name */
	static final String NAME = "Page";

	private int mID;
	private Client mClient;
	private Final mFinal;

	public Page(int id) {
		mID = id;
	}

	Page(Element elm) {
		mID = Integer.parseInt(elm.getAttribute("ID").trim());
		Element client = XMLFileUtil.getChild(elm, Client.NAME);
		mClient = (client == null) ? null : new Client(client);
		Element fin = XMLFileUtil.getChild(elm, Final.NAME);
		mFinal = (fin == null) ? null : new Final(fin);
	}

	Element makeElement(Document doc) {
		Element elm = doc.createElement(NAME);
		elm.setAttribute("ID", String.valueOf(mID));
		if (mClient != null) {
			elm.appendChild(mClient.makeElement(doc));
		}
		if (mFinal != null) {
			elm.appendChild(mFinal.makeElement(doc));
		}
		return elm;
	}

	public int getID() {
		return mID;
	}

	public void setID(int id) {
		mID = id;
	}

	public Client getClient() {
		return mClient;
	}

	public void setClient(Client client) {
		mClient = client;
	}

	public Final getFinal() {
		return mFinal;
	}

	public void setFinal(Final fin) {
		mFinal = fin;
	}

	/**
	 * Deep copy: changing the copy's page number or reference images leaves this page as it is.
	 */
	public Object clone() {
		try {
			Page copy = (Page) super.clone();
			copy.mClient = (mClient == null) ? null : (Client) mClient.clone();
			copy.mFinal = (mFinal == null) ? null : (Final) mFinal.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
