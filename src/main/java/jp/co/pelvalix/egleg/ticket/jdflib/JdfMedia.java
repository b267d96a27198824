/*
 * Wraps one Media or SubstrateTemplate KElement and maps its attributes onto the Media interface,
 * using the inherited getAttr/setAttr helpers and the JdfLibUtil string converters. Nested Media
 * children form a partition tree. Each nesting level matches one name in the PartIDKeys attribute
 * of the outermost Media of the run. getChildPartIDKey and addChildPart both find that outermost
 * element by climbing the parent chain. The child lookups look only one level down. addChildPart
 * keeps PartIDKeys in step with the children it adds, and it edits the passed child element in
 * place before handing it to addMedia.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.ticket.impif.Media;

/**
 * COATJDFLibライブラリを使ってjdfの媒体（Media,scr:SubstrateTemplate）のデータを取り扱う。
 * メソッドは相対パスが基準。
 */
public class JdfMedia extends JdfResource implements Media {

    /**
     * コンストラクタ。
     * @param jdfElem Media要素、またはSubstrateTemplate要素
     */
    public JdfMedia(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * 空のMediaオブジェクトを作成するためのstaticメソッド。但し、このオブジェクトはJDFファイルとして不完全な状態です。
     * 生成後は必ずJDFファイル内へ組み込んで下さい。
     */
    static public Media create() {
        // Each call builds its own JDFDoc, so two Media made by create() never share a document.
        JDFDoc jdfDoc = new JDFDoc(0);
        KElement jdfElem = jdfDoc.CreateElement("Media");
        return new JdfMedia(jdfElem);
    }

    /**
     *  中心からの距離
     */
    public double[] getCenterOffset() {
        String value = getAttr("scr:CenterOffset");
        return JdfLibUtil.stringToDoubleArray(value, 2);
    }
    /**
     *  中心からの距離。
     */
    public void setCenterOffset(double[] offset) {
        setAttr("scr:CenterOffset", JdfLibUtil.doubleArrayToString(offset, 2));
    }

    /**
     *  用紙の寸法 [µm]
     */
    public double[] getDimension() {
        String value = getAttr("Dimension");
        return JdfLibUtil.stringToDoubleArray(value, 2);
    }
    /**
     *  用紙の寸法。µmのときはIntegerの値を、inchのときは整数部分.小数点下4桁の値を渡す。
     */
    public void setDimension(double[] dimension) {
        // This uses the formatting converter, not the plain doubleArrayToString used by
        // setCenterOffset. The reader still parses two numbers with stringToDoubleArray.
        setAttr("Dimension", JdfLibUtil.doubleArrayToStringWithFmt(dimension, 2));
    }

    /**
     * グリッパー側。JdfDef.EXT_GRIPPER_DIRECTION_LEFT,JdfDef.EXT_GRIPPER_DIRECTION_RIGHTのいずれかを返す。
     */
    @Override
    public String getGripperDirection() {
        // The stored text is returned as is. Nothing here maps it to the JdfDef constants.
        String dir = getAttr("scr:GripperDirection");
        return dir;
    }
    /**
     * グリッパー側を指定する。
     * @param direction JdfDef.EXT_GRIPPER_DIRECTION_LEFT,JdfDef.EXT_GRIPPER_DIRECTION_RIGHT  のいずれかのみ指定できる。
     */
    @Override
    public void setGripperDirection(String direction) {
        setAttr("scr:GripperDirection", direction);
    }

    /**
     * グリッパ幅。
     */
    @Override
    public Double getGripperWidth() {
        return getAttrAsDouble("scr:GripperWidth");
    }
    /**
     * グリッパ幅。
     * @param width  グリッパ幅
     */
    @Override
    public void setGripperWidth(Double width) {
        setAttr("scr:GripperWidth", String.valueOf(width));
    }

    /**
     * 用紙,枚葉など用紙の種類。
     */
    @Override
    public String getMediaType() {
        return getAttr("MediaType");
    }
    /**
     * 用紙,枚葉など用紙の種類をセットする。JdfDef.MEDIA_PAPER ... など。
     */
    @Override
    public void setMediaType(String mediaType) {
        setAttr("MediaType", mediaType);
    }

    /**
     * 親要素がMediaを子要素に持つ場合、その子プロパティのキーを返す。
     * 本クラスにセットされている要素から、同じタグ名の祖先までたどり、その世代のPartIDKeysから該当するものを抽出する。
     */
    @Override
    public String getChildPartIDKey() {
        // The walk starts from this element and climbs only while the parent has the same tag name
        // as this element, counting generations in generation.
        KElement targetElem = getJdfElement();
        //変数の世代を表す数値。
        int generation = 0;
        //PartIDKeysの値を持つ世代までたどる。
        if (!targetElem.HasAttribute("PartIDKeys")) {
            // The climb does not stop at an ancestor that has PartIDKeys. It runs to the top of
            // the unbroken chain of same-tag parents, and only that element's keys are read below.
            while (null != targetElem.GetParentElement()) {
                if (targetElem.GetParentElement().getTagName().equalsIgnoreCase(getJdfElement().getTagName())) {
                    targetElem = targetElem.GetParentElement();
                    ++generation;
                } else {
                    break;
                }
            }
        }
        //PartIDKeysがない場合、nullを返す。
        if (!targetElem.HasAttribute("PartIDKeys")) {
            // Null is also returned for an element that has no keys and no parent with its own
            // tag.
            return null;
        }
        //世代と同じ順番の名称を返す。
        String partIDKeysValue = targetElem.GetAttribute("PartIDKeys");
        // Keys are split on single spaces; with "SignatureName SheetName" and generation 1, this returns
        // "SheetName".
        StringTokenizer toker = new StringTokenizer(partIDKeysValue, " ");
        // The array is sized from countTokens before any token is consumed, so it has exactly one
        // slot per key.
        String[] keys = new String[toker.countTokens()];
        int keyIdx = 0;
        while (toker.hasMoreTokens()) {
            keys[keyIdx] = toker.nextToken();
            ++keyIdx;
        }
        // With generation 0, for example when this element carries PartIDKeys itself, the first
        // key is returned. generation counts how many levels were climbed.
        return keys[generation];
    }

    /**
     * 子要素から,属性名、属性値を指定して、該当するMediaを返す。
     * @param attrName 属性名
     * @param attrValue 属性値
     * @return 該当個所がなければnull
     */
    @Override
    public Media getChildPartByValue(String attrName, String attrValue) {
        //Mediaの子要素をとりだす
        List vectorMedia = super.getChildElemsList("Media");
        // An empty child list gives null, the same result as finding no match.
        if (vectorMedia.size() == 0) {
            return null;
        }
        //for文でchildElemをとりだす
        for (int i = 0; i < vectorMedia.size(); i++) {
            KElement tempKelem = (KElement) vectorMedia.get(i);
            //属性名によって条件1 属性名の有無、条件2 属性値をチェックする。
            if (tempKelem.GetAttribute(attrName) != null && tempKelem.GetAttribute(attrName).equalsIgnoreCase(attrValue)) {
                return new JdfMedia(tempKelem);
            }
        }
        return null;
    }

    /**
     * 子要素から,indexを指定して、Mediaを返す。
     * @param index 子要素のインデックス
     * @return 子要素がなければnull
     */
    @Override
    public Media getChildPartByOrd(int index) {
        //Mediaの子要素をとりだす
        List vectorMedia = super.getChildElemsList("Media");
        if (vectorMedia.size() == 0) {
            return null;
        }
        // With no children, null is returned for any index. Otherwise the index goes unchecked to
        // List.get, so it must lie between 0 and getChildNum() - 1.
        return new JdfMedia((KElement) vectorMedia.get(index));
    }

    /**
     * 指定の属性を持つ子要素をすべて取り出して返す。
     * @param attrName 属性名
     * @return 該当する子要素のリスト。
     */
    @Override
    public List getChildParts(String attrName) {
        List list = new ArrayList();
        List vectorMedia = super.getChildElemsList("Media");
        for (int i = 0; i < vectorMedia.size(); i++) {
            KElement tempKelem = (KElement) vectorMedia.get(i);
            // Only children that actually carry the attribute are included, even if its value is empty.
            if (tempKelem.HasAttribute(attrName)) {
                list.add(new JdfMedia(tempKelem));
            }
        }
        return list;
    }

    /**
     * 子要素を数える。Mediaが入れ子になっている場合も1つとして数える（孫以下は数えない）
     */
    @Override
    public int getChildNum() {
        List vectorMedia = super.getChildElemsList("Media");
        return vectorMedia.size();
    }

    /**
     * 子要素の登録を行なう。PartIdKeysさえ定義されていない場合、以下の２パターンが予想される。
     * 1.IconSetとPageListで同じMediaをもっているが、階層が異なる場合
     * 2.たくさんのMediaをもっているがどこにも用紙の情報を持っていない場合。
     * 使い方
     * (1)Media,ScaledMedia,ImagePlacement等のPartDefinitionsを持たない要素に対して。
     * 注:子要素のPart定義のキーがないことを前提としている。
     * @param attrName 属性名。
     * @param attrValue 属性値。
     * @param child 子要素。
     */
    @Override
    public void addChildPart(String attrName, String attrValue, Media child) throws IllegalArgumentException {
        // A Media that is not a JdfMedia fails this cast with ClassCastException, not with
        // IllegalArgumentException.
        addChildPart(attrName, attrValue, (JdfMedia) child);
    }

    /**
     * 子要素をJdfMediaとして受け取る版。
     */
    public void addChildPart(String attrName, String attrValue, JdfMedia jdfChild) throws IllegalArgumentException {

        //子要素の取得
        JdfMedia jdfChildMedia = jdfChild;
        //PartIDKeysの定義があるMedia要素に対して、更に子要素を登録したい場合に渡されるKElement。
        //主に2の場合。
        KElement addElem = getJdfElement();
        //本オブジェクトにセットされているMediaからpartIDKeysが定義されているMediaの世代を表す。
        int depth = 0;

        //このオブジェクトにPartIDKeysがない場合、祖先のMediaにさかのぼってpartIDKeysの定義をさがす。
        //PartIDKeysさえ定義されていない場合、以下の２パターンが予想される。
        //1.IconSetとPageListで同じMediaをもっているが、階層が異なる場合
        //2.たくさんのMediaをもっているがどこにも用紙の情報を持っていない場合。
        KElement ancestorElem = getJdfElement();
        // Keys are looked for on this element first. Only when it has none does the search move to
        // the outermost Media ancestor, and then both the key owner addElem and depth follow that
        // ancestor.
        String[] ancestorKeys = getPartIDKeys();

        if (ancestorKeys == null) {
            while (ancestorElem.GetParentElement() != null) {
                // Unlike getChildPartIDKey, this walk compares node names with the literal Media,
                // ignoring case, and not with this element's own tag.
                if (ancestorElem.GetParentElement().GetNodeName().equalsIgnoreCase("Media")) {
                    ancestorElem = ancestorElem.GetParentElement();
                    ++depth;
                } else {
                    break;
                }
            }
            // With no Media parent, ancestorElem is still this element, so ancestorKeys stays null
            // and addElem stays this element.
            JdfMedia ancestorMedia = new JdfMedia(ancestorElem);
            ancestorKeys = ancestorMedia.getPartIDKeys();
            addElem = ancestorElem;
        }
        //以下の可能性がありうる。
        //a,前調査の結果、祖先要素にPartIDKeysが定義されている場合（2のパターン）。
        //b,本Mediaにある２以上の子要素のmediaをさらに登録したい場合。
        //c,本Mediaの子メディアがない場合　初登録時のみ
        try {
            //指定の子MediaにPartIDKeysがない場合。
            if (jdfChildMedia.getPartIDKeys() == null) {
                KElement newElem = null;
                //本Mediaに子Mediaがない場合
                if (super.getElem("Media") == null) {
                    //PartIDKeysに指定のキーを追加する
                    StringBuffer sbPartIDKeys = new StringBuffer();
                    // Only the first child added to a Media with no Media children extends
                    // PartIDKeys. The first key gets no leading space, and later keys are joined
                    // with one space: "SignatureName" plus "SheetName" becomes "SignatureName
                    // SheetName".
                    if (addElem.GetAttribute("PartIDKeys").equals("")) {
                        sbPartIDKeys.append(attrName);
                    } else {
                        sbPartIDKeys.append(addElem.GetAttribute("PartIDKeys") + " " + attrName);
                    }
                    addElem.SetAttribute("PartIDKeys", sbPartIDKeys.toString());

                    // The attribute is appended to the caller's own child element, so the JdfMedia
                    // passed in is changed by this call.
                    newElem = jdfChildMedia.getJdfElement();
                    newElem.AppendAttribute(attrName, attrValue);
                } else {
                    //指定のキーがPartIDKeysにすでに定義されているキーと異なる
                    if (!ancestorKeys[depth].equalsIgnoreCase(attrName)) {
                        // Every later child must use the key already registered for this level,
                        // ancestorKeys[depth], compared ignoring case.
                        throw new IllegalArgumentException("Not Match PartIDKey");
                    }
                    newElem = jdfChildMedia.getJdfElement();
                    newElem.AppendAttribute(attrName, attrValue);
                }
                //本Mediaに、newElem(子Media）を登録する。
                addMedia(new JdfMedia(newElem));
            } else {
                //指定の子MediaにPartIDKeysがある場合
                String[] childKeys = jdfChildMedia.getPartIDKeys();
                //本Mediaに子Mediaがない場合
                if (super.getElem("Media") == null) {
                    //PartIDKeysに指定のキーを追加する
                    StringBuffer sbPartIDKeys = new StringBuffer();
                    if (addElem.GetAttribute("PartIDKeys").equals("")) {
                        sbPartIDKeys.append(attrName);
                    } else {
                        sbPartIDKeys.append(addElem.GetAttribute("PartIDKeys") + " " + attrName);
                    }
                    addElem.SetAttribute("PartIDKeys", sbPartIDKeys.toString());

                    // The Media children are captured before RemoveChildren clears the element, so
                    // that they can be put back afterwards.
                    KElement jdfChildChild = jdfChildMedia.getJdfElement();
                    //Copy all the childMedia of JdfChildMedia
                    List list = jdfChildChild.GetChildElementVector("Media");

                    KElement e = (new JdfMedia(jdfChildChild)).getJdfElement();
                    e.RemoveChildren();
                    JdfMedia anotherMedia = new JdfMedia(e);
                    KElement newElem = anotherMedia.getJdfElement();
                    newElem.AppendAttribute(attrName, attrValue);

                    //子要素を元と同じ順番に登録しなおし、PartIDKeysを削除する
                    for (int i = 0; i < list.size(); i++) {
                        // Copying the captured children back keeps their original order, after the
                        // new partition attribute.
                        newElem.CopyElement((KElement) list.get(i));
                    }
                    // The child's own PartIDKeys is dropped because those keys are merged into
                    // addElem's list below, so one key list covers the whole tree.
                    newElem.RemoveAttribute("PartIDKeys");
                    //本Mediaに、newElem(子Media）を登録する。
                    addMedia(new JdfMedia(newElem));
                    //子MediaのPartIDKeysを登録先のPartIDKeysに追加する。
                    StringBuffer keys = new StringBuffer();
                    String ancestorKeysTxt = addElem.GetAttribute("PartIDKeys");

                    for (int i = 0; i < childKeys.length; i++) {
                        // The last key gets no trailing space, so childKeys end up joined by
                        // single spaces.
                        if (i == childKeys.length - 1) {
                            keys.append(childKeys[i]);
                        } else {
                            keys.append(childKeys[i] + " ");
                        }
                    }
                    // With addElem keys "SignatureName", attrName "SheetName" and childKeys
                    // ["Side"], the earlier step writes "SignatureName SheetName" and this line
                    // makes it "SignatureName SheetName Side".
                    addElem.SetAttribute("PartIDKeys", ancestorKeysTxt + " " + keys.toString());
                } else {
                    //本Mediaに子Mediaがすでにある場合
                    KElement newElem = null;
                    //下にある子要素のPartIDKeyと異なるPartIDKeyが来た場合。
                    if (!ancestorKeys[depth].equalsIgnoreCase(attrName)) {
                        throw new IllegalArgumentException("Not Match PartIDKey");
                    }

                    //コピー元のオブジェクト。
                    KElement jdfChildChild = jdfChildMedia.getJdfElement();
                    //Copy all the childMedia of JdfChildMedia
                    List list = jdfChildChild.GetChildElementVector("Media");

                    // The child is reshaped the same way as for the first child, but addElem's
                    // PartIDKeys is left unchanged. Only the key at this depth is checked.
                    KElement e = (new JdfMedia(jdfChildChild)).getJdfElement();
                    e.RemoveChildren();
                    JdfMedia anotherMedia = new JdfMedia(e);
                    newElem = anotherMedia.getJdfElement();
                    newElem.AppendAttribute(attrName, attrValue);

                    //子要素を元と同じ順番に登録しなおし、PartIDKeysを削除する
                    for (int i = 0; i < list.size(); i++) {
                        newElem.CopyElement((KElement) list.get(i));
                    }
                    newElem.RemoveAttribute("PartIDKeys");
                    //本Mediaに、newElem(子Media）を登録する。
                    addMedia(new JdfMedia(newElem));
                }
            }

        } catch (Exception e) {
            // Each failure is printed to standard output and then rethrown. Runtime exceptions,
            // including the key mismatch, pass through unchanged, and checked ones are wrapped.
            // Edits already made, such as an appended PartIDKeys entry, stay in place.
            System.out.println("JdfMedia # addChildPart # " + e.getMessage());
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * 本オブジェクトに、指定のMediaのコピーを子要素として追加する。
     * addChildPartの下請け処理
     * @param addMedia
     */
    public void addMedia(JdfMedia addMedia) {
        // This is the only step that attaches a child to this element. Each branch of addChildPart
        // ends here.
        copyElem(addMedia.getJdfElement());
    }

    /**
     * PartIDKeys属性の値を文字列の配列として取り出す。
     */
    public String[] getPartIDKeys() {
        String partIDKeys = getAttr("PartIDKeys");
        // Null is returned only when getAttr gives null. An empty value gives an empty array
        // because the loop never runs.
        if (partIDKeys == null) {
            return null;
        }

        List list = new ArrayList();

        //次の空白文字を探す
        int befSpacePt = 0;
        while (befSpacePt < partIDKeys.length()) {
            // The search starts one past befSpacePt, so the first character of a key is never
            // taken as its end. For "SignatureName SheetName", the space at 13 yields
            // "SignatureName", befSpacePt becomes 14, no further space is found, and substring(14)
            // yields "SheetName".
            int ptSpace = partIDKeys.indexOf(" ", befSpacePt + 1);
            if (ptSpace == -1) {
                list.add(partIDKeys.substring(befSpacePt));
                break;
            }
            list.add(partIDKeys.substring(befSpacePt, ptSpace));
            befSpacePt = ptSpace + 1;
        }

        String[] keys = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            keys[i] = (String) list.get(i);
        }
        return keys;
    }

    /**
     * メディアの画像左置きの状態（クリッピング状態）で用紙がどちらの方向にあるかを示す。
     * {JdfDef.EXT_GRIPPER_DIRECTION_LEFT, JdfDef.EXT_GRIPPER_DIRECTION_RIGHT}のいずれかを返す。
     */
    @Override
    public String getOriginalGripperDirection() {
        String dir = getAttr("scr:OriginalGripperDirection");
        return dir;
    }
    /**
     * メディアの画像左置きの状態（クリッピング状態）で用紙がどちらの方向にあるかをセットする。
     * @param direction {JdfDef.EXT_GRIPPER_DIRECTION_LEFT, JdfDef.EXT_GRIPPER_DIRECTION_RIGHT}のいずれかをセットする。
     */
    @Override
    public void setOriginalGripperDirection(String direction) {
        setAttr("scr:OriginalGripperDirection", direction);
    }

    /**
     * メディアの画像左置きの状態（クリッピング状態）でのグリッパー幅。
     */
    @Override
    public Double getOriginalGripperWidth() {
        return getAttrAsDouble("scr:OriginalGripperWidth");
    }
    /**
     * メディアの画像左置きの状態（クリッピング状態）でのグリッパー幅をセットする。
     * @param width  グリッパ幅
     */
    @Override
    public void setOriginalGripperWidth(Double width) {
        // The width is stored as its String.valueOf text, and getOriginalGripperWidth reads it
        // back through getAttrAsDouble.
        setAttr("scr:OriginalGripperWidth", String.valueOf(width));
    }
}
