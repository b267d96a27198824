/*
 * Wraps a scr:PlateDetails element holding accessories, a plate Media child and a paper Media
 * child (told apart only by their MediaType attribute), an optional scr:PlateToPaper child, and
 * optional scr:Name and scr:TemplateURL attributes. Accessory calls are passed to inherited
 * JdfImpResource helpers. Media lookups scan the Media children in order and compare MediaType
 * without regard to case. Each media setter removes only children of its own type, so setting the
 * plate leaves the paper in place and vice versa. create() starts from a detached element in a new
 * document.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.PlateDetails;
import jp.co.pelvalix.egleg.ticket.impif.PlateToPaper;

/**
 * {@link PlateDetails}のJDF実装クラス
 *
 */
public class JdfPlateDetails extends JdfImpResource implements PlateDetails {

	public JdfPlateDetails(KElement jdfElem) {
		super(jdfElem);
	}

	public static PlateDetails create() {
		return new JdfPlateDetails(new JDFDoc(0).CreateElement("scr:PlateDetails"));
	}

	@Override
	public Accessory[] getAccessory() {
		return this.getAccsrys();
	}

	@Override
	public int getAccessoryNum() {
		// Builds the whole accessory array just to take its length.
		return this.getAccessory().length;
	}

	@Override
	public Accessory getAccessory(int i) throws IndexOutOfBoundsException {
		// Builds the full array and indexes it, so a bad i throws ArrayIndexOutOfBoundsException,
		// a subclass of the declared IndexOutOfBoundsException.
		return this.getAccessory()[i];
	}

	@Override
	public void setAccessory(Accessory[] accessorys) throws IllegalArgumentException {
		this.setAccsrys(accessorys);
	}

	@Override
	public void addAccessory(Accessory accessory) {
		this.addAccsry(accessory);
	}

	@Override
	public Media getPaperMedia() {
		List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
		for (int i = 0; i < mediaList.size(); i++) {
			KElement media = mediaList.get(i);
			// The first match wins: with Media children typed "Plate" then "PAPER", the second is
			// returned, and with no match the result is null.
			if (media.GetAttribute("MediaType").equalsIgnoreCase("Paper")) {
				return new JdfMedia(media);
			}
		}
		return null;
	}

	@Override
	public Media getPlateMedia() {
		List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
		for (int i = 0; i < mediaList.size(); i++) {
			KElement media = mediaList.get(i);
			if (media.GetAttribute("MediaType").equalsIgnoreCase("Plate")) {
				return new JdfMedia(media);
			}
		}
		return null;
	}

	@Override
	public void setPlateMedia(Media plateMedia) throws IllegalArgumentException {
		// Null removes every Plate-typed Media child and leaves Paper media untouched.
		if (plateMedia == null) {
			// 既存の子要素を削除
			List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
			if (mediaList.size() > 0) {
				for (int i = 0; i < mediaList.size(); i++) {
					KElement media = mediaList.get(i);
					if (media.GetAttribute("MediaType").equalsIgnoreCase("Plate")) {
						mJdfElement.removeChild(media);
					}
				}
			}
			return;
		}
		
		// MediaTypeを確認し、Plateではない場合はIAE
		if (!plateMedia.getMediaType().equalsIgnoreCase("Plate")) {
			throw new IllegalArgumentException("Don't set " + plateMedia.getMediaType());
		}
	
		// 既存の子要素を削除
		List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
		if (mediaList.size() > 0) {
			for (int i = 0; i < mediaList.size(); i++) {
				KElement media = mediaList.get(i);
				if (media.GetAttribute("MediaType").equalsIgnoreCase("Plate")) {
					mJdfElement.removeChild(media);
				}
			}
		}
		// The cast comes after the old plate media were removed. A Plate-typed Media that is not a
		// JdfMedia therefore throws ClassCastException with the old plate already gone.
		JdfMedia jdfMedia = (JdfMedia)plateMedia;
		mJdfElement.CopyElement(jdfMedia.getJdfElement());
	}

	@Override
	public void setPaperMedia(Media paperMedia) throws IllegalArgumentException {
		if (paperMedia == null) {
			// 既存の子要素を削除
			List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
			if (mediaList.size() > 0) {
				for (int i = 0; i < mediaList.size(); i++) {
					KElement media = mediaList.get(i);
					if (media.GetAttribute("MediaType").equalsIgnoreCase("Paper")) {
						mJdfElement.removeChild(media);
					}
				}
			}
			return;
		}
		
		// MediaTypeを確認し、Paperではない場合はIAE
		if (!paperMedia.getMediaType().equalsIgnoreCase("Paper")) {
			throw new IllegalArgumentException("Don't set " + paperMedia.getMediaType());
		}
	
		// 既存の子要素を削除
		List<KElement> mediaList = mJdfElement.GetChildElementVector("Media");
		if (mediaList.size() > 0) {
			for (int i = 0; i < mediaList.size(); i++) {
				KElement media = mediaList.get(i);
				if (media.GetAttribute("MediaType").equalsIgnoreCase("Paper")) {
					mJdfElement.removeChild(media);
				}
			}
		}
		// The order is the same as in setPlateMedia: the MediaType check, then removal of old
		// Paper media, then a cast that can still fail after the removal.
		JdfMedia jdfMedia = (JdfMedia)paperMedia;
		mJdfElement.CopyElement(jdfMedia.getJdfElement());

	}

	@Override
	public PlateToPaper getPlateToPaper() {
		return this.mJdfElement.HasChildElement("scr:PlateToPaper") ? new JdfPlateToPaper(this.mJdfElement.GetElement("scr:PlateToPaper")) : null;
	}

	@Override
	public void setPlateToPaper(PlateToPaper plateToPaper) {

		if (plateToPaper == null) {
			this.mJdfElement.RemoveChild("scr:PlateToPaper");
			return;
		}
		// Checked before RemoveChild, so a foreign implementation throws IllegalArgumentException
		// and leaves the current scr:PlateToPaper in place.
		if (!(plateToPaper instanceof JdfPlateToPaper)) {
			throw new IllegalArgumentException();
		}
		
		JdfPlateToPaper jdfPlateToPaper = (JdfPlateToPaper)plateToPaper;
		this.mJdfElement.RemoveChild("scr:PlateToPaper");
		this.mJdfElement.CopyElement(jdfPlateToPaper.getJdfElement());

	}

	@Override
	public String getName() {
		return this.mJdfElement.HasAttribute("scr:Name") ? this.mJdfElement.GetAttribute("scr:Name") : null;
	}

	@Override
	public void setName(String name) {
		// Null removes the attribute; otherwise it is appended when absent and overwritten when
		// present, and getName() reports absence as null.
		if (name == null) {
			this.mJdfElement.RemoveAttribute("scr:Name");
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:Name")) {
			this.mJdfElement.AppendAttribute("scr:Name", name);
			return;
		}
		this.mJdfElement.SetAttribute("scr:Name", name);
	}

	@Override
	public String getTemplateURL() {
		return this.mJdfElement.HasAttribute("scr:TemplateURL") ? this.mJdfElement.GetAttribute("scr:TemplateURL") : null;
	}

	@Override
	public void setTemplateURL(String templateURL) {
		// Follows the same null-removes, append-or-set rule as setName.
		if (templateURL == null) {
			this.mJdfElement.RemoveAttribute("scr:TemplateURL");
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:TemplateURL")) {
			this.mJdfElement.AppendAttribute("scr:TemplateURL", templateURL);
			return;
		}
		this.mJdfElement.SetAttribute("scr:TemplateURL", templateURL);
	}
}
