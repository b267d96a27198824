/*
 * Wraps a Surface KElement and reads and writes its parts. It exposes the ContentObject and
 * MarkObject children together as PlacedObject, the repeatable scr:GutterInformation and
 * scr:FinishedFrame children, the single scr:PaperFrame, scr:PlateFrame, scr:PaperInfo,
 * scr:PlateInfo and scr:FinishedInfo children, and the Side, SurfaceContentsBox and scr:BleedBox
 * attributes. Getters build new wrapper objects over the live child elements on each call, and
 * only the list built by createChildList is kept. Setters accept only the Jdf implementations of
 * each interface, because they need the underlying element to hand to copyElem. Array setters
 * clear every child of their tag first, while single-child setters replace that child or remove it
 * on null.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.FinishedFrame;
import jp.co.pelvalix.egleg.ticket.impif.FinishedInfo;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.egleg.ticket.impif.PaperFrame;
import jp.co.pelvalix.egleg.ticket.impif.PaperInfo;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.PlateFrame;
import jp.co.pelvalix.egleg.ticket.impif.PlateInfo;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/**
 * jdf:Surfaceクラスのラッパー。
 */
public class JdfSurface extends JdfResource implements Surface {
	/**
	 * Snapshot filled only by createChildList. It stays null until that method runs and is not
	 * refreshed by later set or add calls, so callers must rebuild it after changing children.
	 */
	private List mContentObjectList;

    /**
     * Elementからのコンストラクタ。
     *
     * @param el JDFLibのKElement
     */
    public JdfSurface(final KElement el) {
        super(el);
    }

    /**
     * 新たにSurfaceを生成する。
     *
     * @return 生成したインスタンス
     */
    public static Surface create() {
        // Builds the element in a new JDFDoc of its own, with no attributes set.
        JDFDoc jdf = new JDFDoc(0);
        KElement el = jdf.CreateElement("Surface");
        return new JdfSurface(el);
    }

    /**
     * 新たにSurfaceを生成する。
     *
     * @param side ページの面に関する記述
     * @param surfaceContentsBox ページの面の寸法
     * @return 生成したインスタンス
     */
    public static Surface create(String side, double[] surfaceContentsBox) {
        // Side goes through setAttrIfNotNull, so a null side sets no Side attribute, whereas the
        // box is always passed on to setAttr.
        JDFDoc jdf = new JDFDoc(0);
        KElement el = jdf.CreateElement("Surface");
        JdfSurface surface = new JdfSurface(el);
        surface.setSide(side);
        surface.setSurfaceContentsBox(surfaceContentsBox);
        return surface;
    }

    /**
     * 新たにSurfaceを生成する。
     *
     * @param ID ID属性
     * @param side ページの面に関する記述
     * @param surfaceContentsBox ページの面の寸法
     * @return 生成したインスタンス
     */
    public static Surface create(String ID, String side, double[] surfaceContentsBox) {
        // Same as the two-argument form, with the ID attribute set last through setID.
        JDFDoc jdf = new JDFDoc(0);
        KElement el = jdf.CreateElement("Surface");
        JdfSurface surface = new JdfSurface(el);
        surface.setSide(side);
        surface.setSurfaceContentsBox(surfaceContentsBox);
        surface.setID(ID);
        return surface;
    }

    /**
     * ページの面に配置されたjdf:ContentObjectとjdf:MarkObjectをPlacedObject型の配列として取得する。
     *
     * @return ページの面に配置されたjdf:ContentObjectとjdf:MarkObjectの配列.
     */
    public PlacedObject[] getPlacedObject() {
        // Short path: when neither tag is present, an empty array is returned without walking the
        // children.
        if (!hasChildElem("ContentObject")
                && !hasChildElem("MarkObject")) {
            return new PlacedObject[0];
        }
        List el = getChildElemsList();
        List<PlacedObject> poList = new ArrayList<PlacedObject>();
        // Walks every child element and keeps only ContentObject and MarkObject tags, matched
        // case-insensitively. The result therefore follows document order with both kinds
        // interleaved, and other children such as scr:GutterInformation are skipped.
        for (int i = 0; i < numChildElems(); i++) {
        	if( ((KElement)el.get(i)).getTagName().equalsIgnoreCase("ContentObject")) {
        		poList.add(new JdfContentObject((KElement) el.get(i)));
        	}else if(((KElement)el.get(i)).getTagName().equalsIgnoreCase("MarkObject")) {
        		poList.add(new JdfMarkObject((KElement) el.get(i)));
        	}
        }
        // Copies the list into an array sized to the matched count. For a Surface holding two
        // ContentObjects and one MarkObject, the result has length 3.
        PlacedObject[] po = new PlacedObject[poList.size()];
        for(int i = 0; i < poList.size(); i++) {
        	po[i] = poList.get(i);
        }
        return po;
    }

    /**
     * このSurfaceに配置されたjdf:ContentObjectとjdf:MarkObjectの数を取得する。
     *
     * @return このSurfaceに配置されたjdf:ContentObjectとjdf:MarkObjectの数
     */
    public int getPlacedObjectNum() {
        // Counts by building the full wrapper array, so each call walks all the children.
        return this.getPlacedObject().length;
    }

    /**
     * 指定したインデックスのContentObjectとMarkObjectをPlacedObject型として取得する。
     *
     * @param index このSurfaceに配置されたjdf:ContentObjectとjdf:MarkObjectのInteger型index.
     * @return このSurfaceに配置されたjdf:ContentObjectとjdf:MarkObjectをPlacedObject型。
     * @throws IndexOutOfBoundsException indexの値が、0〜このSurfaceに配置されたjdf:ContentObjectとjdf:MarkObjectの数の間でない場合.
     */
    public PlacedObject getPlacedObject(int index) throws IndexOutOfBoundsException {
    	// Builds the whole array for a single lookup. An index below 0, or at least the count,
    	// throws ArrayIndexOutOfBoundsException from the array access.
    	PlacedObject[] pos = this.getPlacedObject();
        return pos[index];
    }

    /**
     * ページの面に配置されたContentObjectとMarkObjectの配列を設定する。
     *
     * @param po ページの面に配置されたjdf:ContentObjectとjdf:MarkObjectの配列.
     * @throws IllegalArgumentException ObjectがJdfContentObjectとJdfMarkObject以外の場合.
     */
    public void setPlacedObject(PlacedObject[] po)
            throws IllegalArgumentException {
        // Both tags are removed before any validation. A null array therefore clears all placed
        // objects, and an invalid entry leaves the Surface with the old objects gone and only the
        // earlier entries added.
        this.removeChildren("ContentObject");
        this.removeChildren("MarkObject");
        if (po == null) {
            return;
        }
        for (int i = 0; i < po.length; i++) {
            // A null entry fails both instanceof checks and also raises IllegalArgumentException.
            if (!(po[i] instanceof JdfContentObject)
            		&& !(po[i] instanceof JdfMarkObject)) {
                throw new IllegalArgumentException();
            } else if (po[i] instanceof JdfContentObject) {
                this.copyElem(((JdfContentObject) po[i]).getJdfElement());
            } else if (po[i] instanceof JdfMarkObject) {
                this.copyElem(((JdfMarkObject) po[i]).getJdfElement());
            }
        }
    }

    /**
     * ContentObjectまたはMarkObjectを追加する。
     *
     * @param po ページの面に配置するjdf:ContentObjectまたはjdf:MarkObject.
     * @throws IllegalArgumentException JdfContentObject、JdfMarkObject以外の場合.
     */
    public void addPlacedObject(PlacedObject po)
            throws IllegalArgumentException {
        // The element is handed to copyElem after the existing children, so repeated calls add
        // objects in call order. Null is rejected by the instanceof check.
        if (!(po instanceof JdfContentObject) && !(po instanceof JdfMarkObject)) {
            throw new IllegalArgumentException();
        }else if(po instanceof JdfContentObject) {
        	this.copyElem(((JdfContentObject) po).getJdfElement());
        }else if(po instanceof JdfMarkObject) {
        	this.copyElem(((JdfMarkObject) po).getJdfElement());
        }
    }

    /**
     * このSurfaceが持つscr:GutterInformationの配列を取得する。
     * @return scr:GutterInformationの配列。
     */
    public GutterInformation[] getGutterInformation() {
        List el = this.getChildElemsList("scr:GutterInformation");
        if (el.size() == 0) {
            return new GutterInformation[0];
        }
        // The array's runtime type is JdfGutterInformation[], so storing a different
        // GutterInformation implementation into the returned array throws ArrayStoreException.
        GutterInformation[] g = new JdfGutterInformation[el.size()];
        for (int i = 0; i < el.size(); i++) {
            g[i] = new JdfGutterInformation((KElement) el.get(i));
        }
        return g;
    }

    /**
     * scr:GutterInformationの数を取得する。
     *
     * @return scr:GutterInformationの数
     */
    public int getGutterInformationNum() {
        // Counts the matching child elements directly without creating wrappers.
        return this.getChildElemsList("scr:GutterInformation").size();
    }

    /**
     * scr:GutterInformationのインスタンスを取得する。
     *
     * @param index この台割が持つscr:GutterInformationのインデックス
     * @return scr:GutterInformationオブジェクト
     * @throws IndexOutOfBoundsException indexが0未満、scr:GutterInformationの数
     *             以上のときthrow
     */
    public GutterInformation getGutterInformation(int index)
            throws IndexOutOfBoundsException {
        // List.get throws IndexOutOfBoundsException for an index below 0 or at least the child
        // count.
        List el = this.getChildElemsList("scr:GutterInformation");
        GutterInformation g = new JdfGutterInformation((KElement) el.get(index));
        return g;
    }

    /**
     * この台割が持つscr:GutterInformationをセットする。
     *
     * @param g scr:GutterInformationの配列
     * @throws IllegalArgumentException JdfGutterInformation以外のオブジェクトを渡したときthrow
     */
    public void setGutterInformation(GutterInformation[] g)
            throws IndexOutOfBoundsException {
        // Existing scr:GutterInformation children are removed first, and a null array leaves none.
        // A non-JdfGutterInformation entry throws IllegalArgumentException after the earlier
        // entries were already added.
        this.removeChildren("scr:GutterInformation");
        if (g == null) {
            return;
        }
        for (int i = 0; i < g.length; i++) {
            if (!(g[i] instanceof JdfGutterInformation)) {
                throw new IllegalArgumentException();
            }
            this.copyElem(((JdfGutterInformation) g[i]).getJdfElement());
        }
    }

    /**
     * このSurfaceにscr:GutterInformationを追加する。
     *
     * @param g scr:GutterInformation
     */
    public void addGutterInformation(GutterInformation g) {
        // Rejects null and other implementations, since only the Jdf wrapper exposes the element
        // passed to copyElem.
        if (!(g instanceof JdfGutterInformation)) {
            throw new IllegalArgumentException();
        }
        this.copyElem(((JdfGutterInformation) g).getJdfElement());
    }

    /**
     * このSurfaceが持つscr:FinishedFrameを配列として取得する。
     * @return このSurfaceが持つscr:FinishedFrameの配列。
     */
    public FinishedFrame[] getFinishedFrame() {
        List el = this.getChildElemsList("scr:FinishedFrame");
        if (el.size() == 0) {
            return new FinishedFrame[0];
        }
        // As with gutter information, the returned array's runtime type accepts only
        // JdfFinishedFrame elements.
        FinishedFrame[] ff = new JdfFinishedFrame[el.size()];
        for (int i = 0; i < el.size(); i++) {
            ff[i] = new JdfFinishedFrame((KElement) el.get(i));
        }
        return ff;
    }

    /**
     * このSurfaceが持つscr:FinishedFrameの数を取得する。
     *
     * @return scr:FinishedFrameの数
     */
    public int getFinishedFrameNum() {
        return this.getChildElemsList("scr:FinishedFrame").size();
    }

    /**
     * 指定したindexのscr:FinishedFrameインスタンスを取得する。
     *
     * @param index このSurfaceが持つscr:FinishedFrameのインデックス
     * @return scr:FinishedFrameインスタンス
     * @throws IndexOutOfBoundsException indexがこのSurfaceが持つscr:FinishedFrameの数以上の場合throw
     */
    public FinishedFrame getFinishedFrame(int index)
            throws IndexOutOfBoundsException {
        // List.get throws IndexOutOfBoundsException when index is negative or at least the number
        // of scr:FinishedFrame children.
        List el = this.getChildElemsList("scr:FinishedFrame");
        return new JdfFinishedFrame((KElement) el.get(index));
    }

    /**
     * このSurfaceが持つscr:FinishedFrameをセットする。
     *
     * @param ff このSurfaceが持つscr:FinishedFrameの配列
     * @throws IllegalArgumentException JdfFinishedFrame以外のオブジェクトを渡したときthrow
     */
    public void setFinishedFrame(FinishedFrame[] ff)
            throws IllegalArgumentException {
        // Same replace-all rule as setGutterInformation: clear the children, return on null, and
        // otherwise validate and add each entry in array order.
        this.removeChildren("scr:FinishedFrame");
        if (ff == null) {
            return;
        }
        for (int i = 0; i < ff.length; i++) {
            if (!(ff[i] instanceof JdfFinishedFrame)) {
                throw new IllegalArgumentException();
            }
            this.copyElem(((JdfFinishedFrame) ff[i]).getJdfElement());
        }
    }

    /**
     * このSurfaceにscr:FinishedFrameを追加する。
     *
     * @param ff 追加するscr:FinishedFrame
     */
    public void addFinishedFrame(FinishedFrame ff) {
        // Appends after the existing scr:FinishedFrame children; null or a foreign implementation
        // throws IllegalArgumentException.
        if (!(ff instanceof JdfFinishedFrame)) {
            throw new IllegalArgumentException();
        }
        this.copyElem(((JdfFinishedFrame) ff).getJdfElement());
    }

    /**
     * この台割の親要素であるjdf:Sheetを取得する。
     *
     * @return 親要素のjdf:Sheet
     */
    public Sheet getParentSheet() {
        // Wraps the parent element as a JdfSheet without checking its tag.
        return new JdfSheet(this.getParentElement());
    }

    /**
     * この台割が持つscr:PaperFrameを取得する。
     *
     * @return この台割が持つscr:PaperFrame
     */
    public PaperFrame getPaperFrame() {
        // Returns null rather than an empty wrapper when no scr:PaperFrame child exists, the same
        // pattern used by the other single-child getters below.
        return this.hasChildElem("scr:PaperFrame") ? new JdfPaperFrame(this
                .getElem("scr:PaperFrame")) : null;
    }

    /**
     * このSurfaceにscr:PaperFrameを設定する。
     *
     * @param pf 設定するscr:PaperFrame
     * @throws IllegalArgumentException JdfPaperFrame以外のオブジェクトを渡したときthrow
     */
    public void setPaperFrame(PaperFrame pf) {
        if (pf == null) {
            this.removeChild("scr:PaperFrame");
            return;
        }
        // The type check runs before removeChild, so a wrong implementation throws and leaves the
        // current scr:PaperFrame in place.
        if (!(pf instanceof JdfPaperFrame)) {
            throw new IllegalArgumentException();
        }
        JdfPaperFrame jdfPaperFrame = (JdfPaperFrame) pf;
        // The old child is removed before the new one is added, so repeated calls replace the
        // frame rather than stack several.
        this.removeChild("scr:PaperFrame");
        this.copyElem(jdfPaperFrame.getJdfElement());
    }

    /**
     * この台割が持つscr:PlateFrameを取得する。
     *
     * @return この台割が持つscr:PlateFrame
     */
    public PlateFrame getPlateFrame() {
        return this.hasChildElem("scr:PlateFrame") ? new JdfPlateFrame(this
                .getElem("scr:PlateFrame")) : null;
    }

    /**
     * このSurfaceにscr:PlateFrameを設定する。
     *
     * @param pf 設定するscr:PlateFrame
     * @throws IllegalArgumentException JdfPlateFrame以外のオブジェクトを渡したときthrow
     */
    public void setPlateFrame(PlateFrame pf) {
        // Null removes the scr:PlateFrame child. A non-JdfPlateFrame throws before anything is
        // removed, and a valid frame replaces the current one.
        if (pf == null) {
            this.removeChild("scr:PlateFrame");
            return;
        }
        if (!(pf instanceof JdfPlateFrame)) {
            throw new IllegalArgumentException();
        }
        JdfPlateFrame jdfPlateFrame = (JdfPlateFrame) pf;
        this.removeChild("scr:PlateFrame");
        this.copyElem(jdfPlateFrame.getJdfElement());
    }

    /**
     * Surface@Sideを取得する。ページの面に関する記述。
     *
     * @return ページの面に関する記述 'Front','Back'
     */
    public String getSide() {
        return getAttr("Side");
    }

    /**
     * Surface@Sideを設定する。
     *
     * @param side ページの面に関する記述 'Front','Back'
     */
    public void setSide(String side) {
        // setAttrIfNotNull leaves any existing Side untouched when side is null, unlike the box
        // setters, which always call setAttr.
        setAttrIfNotNull("Side", side);
    }

    /**
     * Surface@SurfaceContentsBoxを取得する。 SurfaceContentsBoxはこの面の寸法を表す。
     *
     * @return double[4] [0]left [1]bottom [2]right [3]top
     */
    public double[] getSurfaceContentsBox() {
        // Parses the attribute text through JdfLibUtil into four values ordered left, bottom,
        // right, top.
        return JdfLibUtil.stringToDoubleArray(getAttr("SurfaceContentsBox"), 4);
    }

    /**
     * Surface@SurfaceContentsBoxを設定する。
     *
     * @param surfaceContentsBox ページの面の寸法
     */
    public void setSurfaceContentsBox(double[] surfaceContentsBox) {
        // Formats the array back into attribute text with the same four-value count the getter
        // expects.
        setAttr("SurfaceContentsBox", JdfLibUtil.doubleArrayToStringWithFmt(surfaceContentsBox, 4));
    }

    /**
     * Surface@scr:BleedBoxを取得する。このSurfaceのトンボを表す。
     *
     * @return double[4] [0]left [1]bottom [2]right [3]top
     */
    public double[] getBleedBox() {
        // Uses the same four-value parse as SurfaceContentsBox, applied to the prefixed
        // scr:BleedBox attribute.
        return JdfLibUtil.stringToDoubleArray(getAttr("scr:BleedBox"), 4);
    }

    /**
     * Surface@scr:BleedBoxを設定する。
     *
     * @param bleedBox このSurfaceのトンボ
     */
    public void setBleedBox(double[] bleedBox) {
        setAttr("scr:BleedBox", JdfLibUtil.doubleArrayToStringWithFmt(bleedBox, 4));
    }

    /**
     * この台割が持つscr:PaperInfoを取得する。
     *
     * @return この台割が持つscr:PaperInfo
     */
    public PaperInfo getPaperInfo() {
        // Returns the single scr:PaperInfo child wrapped, or null when it is absent.
        return this.hasChildElem("scr:PaperInfo") ? new JdfPaperInfo(this
                .getElem("scr:PaperInfo")) : null;
    }

    /**
     * scr:PaperInfoを設定する。
     *
     * @param pi scr:PaperInfo
     * @throws IllegalArgumentException JdfPaperInfo以外のオブジェクトをセットした場合throw
     */
    public void setPaperInfo(PaperInfo pi) {
        // Null removes the child. Other implementations throw before removeChild runs, so the
        // current scr:PaperInfo survives a rejected call.
        if (pi == null) {
            this.removeChild("scr:PaperInfo");
            return;
        }
        if (!(pi instanceof JdfPaperInfo)) {
            throw new IllegalArgumentException();
        }
        JdfPaperInfo jdfPaperInfo = (JdfPaperInfo) pi;
        this.removeChild("scr:PaperInfo");
        this.copyElem(jdfPaperInfo.getJdfElement());
    }

    /**
     * この台割が持つscr:PlateInfoを取得する。
     *
     * @return この台割が持つscr:PlateInfo
     */
    public PlateInfo getPlateInfo() {
        return this.hasChildElem("scr:PlateInfo") ? new JdfPlateInfo(this
                .getElem("scr:PlateInfo")) : null;
    }

    /**
     * このSurfaceにscr:PlateInfoを設定する。
     *
     * @param pi 設定するscr:PlateInfo
     * @throws IllegalArgumentException JdfPlateInfo以外のオブジェクトを渡したときthrow
     */
    public void setPlateInfo(PlateInfo pi) {
        // Same order as setPaperInfo: null removes, the type check precedes removal, and then the
        // new scr:PlateInfo replaces the old one.
        if (pi == null) {
            this.removeChild("scr:PlateInfo");
            return;
        }
        if (!(pi instanceof JdfPlateInfo)) {
            throw new IllegalArgumentException();
        }
        JdfPlateInfo jdfPlateInfo = (JdfPlateInfo) pi;
        this.removeChild("scr:PlateInfo");
        this.copyElem(jdfPlateInfo.getJdfElement());
    }

    /**
     * Surface/@scr:FinishedInfoを取得する。
     *
     * @return scr:FinishedInfo
     */
    public FinishedInfo getFinishedInfo() {

        // Although the Javadoc calls it an attribute, scr:FinishedInfo is read as a child element
        // and yields null when absent.
        return hasChildElem("scr:FinishedInfo") ? new JdfFinishedInfo(this.getElem("scr:FinishedInfo")) : null;
    }

    /**
     * scr:FinishedInfoを設定する。
     *
     * @param fi scr:FinishedInfo
     * @throws IllegalArgumentException JdfFinishedInfo以外のオブジェクトをセットした場合throw
     */
    public void setFinishedInfo(FinishedInfo fi) {
        if(fi == null) {
            this.removeChild("scr:FinishedInfo");
            return;
        }
        // The type check precedes removeChild, so a rejected argument leaves the existing
        // scr:FinishedInfo in place.
        if(!(fi instanceof JdfFinishedInfo)) {
            throw new IllegalArgumentException();
        }
        this.removeChild("scr:FinishedInfo");
        this.copyElem(((JdfFinishedInfo) fi).getJdfElement());
    }

    /**
     * 子要素をリストに格納する。
     * ContentObject、MarkObjectの順に、見つからなくなるまで追加する。
     *
     */
    public void createChildList() {
        // Resets the snapshot on each call, so a second call discards the previous list instead of
        // adding to it.
        mContentObjectList = new ArrayList();
        for (int i = 0; i < this.numChildElems(); i++) {
            // Asks getElem for ContentObject at index i and stops at the first null. The loop is
            // capped by numChildElems(), the total child count.
            KElement child = this.getElem("ContentObject", "", i);
            if (child == null) {
                break;
            }
            JdfContentObject co = new JdfContentObject(child);
            mContentObjectList.add(co);
        }
        // MarkObjects are added after all ContentObjects, so this list groups by tag, unlike
        // getPlacedObject, which keeps document order.
        for (int i = 0; i < this.numChildElems(); i++) {
            KElement child = this.getElem("MarkObject", "", i);
            if (child == null) {
                break;
            }
            JdfMarkObject mo = new JdfMarkObject(child);
            mContentObjectList.add(mo);
        }
    }
    
    /**
     * 子要素のリストを渡す。
     * ContentObject,MarkObjectがまとめられて出力。
     * @return 子要素のリスト
     */
    public List getContentObjectList(){
        // Returns the field itself, so the result is null before createChildList runs, and changes
        // a caller makes to the list alter the stored snapshot.
        return mContentObjectList;
    }

}
