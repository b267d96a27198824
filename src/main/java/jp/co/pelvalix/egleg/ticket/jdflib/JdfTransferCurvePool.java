/*
 * Builds and queries a JDF TransferCurvePool tree, in which nested TransferCurvePool children are
 * each tagged with one partition attribute and the space-separated PartIDKeys list sits on the
 * topmost pool of the nested chain. The depth of a pool below that top pool selects which key from
 * the list applies at its level. addChildPart walks up to the top pool to read or extend that
 * list. It adds a key when this pool has no child pool yet, and otherwise requires the given key
 * to equal the key at this depth. getPartIDKeys and getChildPartIDKey split the list, while the
 * lookup methods find child pools by attribute value, position or presence. Film and Plate
 * TransferCurveSet children are replaced by name.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.TransferCurvePool;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;

public class JdfTransferCurvePool extends JdfResource implements TransferCurvePool {

    public JdfTransferCurvePool(KElement em){
        super(em);
    }

    public static TransferCurvePool create(){
        JDFDoc doc = new JDFDoc(0);
        KElement elem = doc.CreateElement("TransferCurvePool");
        return new JdfTransferCurvePool(elem);
    }
    
    /**
     * 該当階層のPartIDKeyが一致するノードに、以下の階層のTransferCurvePoolノードを追加する。 引数にnullを渡すとエラー
     */
    public void addChildPart(String key, String value, TransferCurvePool tCPool)
            throws IllegalArgumentException {

        String KEYS = "PartIDKeys";

        JdfTransferCurvePool target = (JdfTransferCurvePool) tCPool;
        KElement master = this.getJdfElement();
        KElement mUnit = this.getJdfElement();
        // A non-null result means this pool carries the key list itself, so it is treated as the
        // top pool at depth 0.
        String[] keys = this.getPartIDKeys();
        int mIndent = 0;
        if (keys == null) {
            // Each step up through a TransferCurvePool parent adds one level. For example, a pool
            // two levels below the top pool ends with mIndent 2 and reads keys[2].
            while (master.GetParentElement() != null
                    && master.GetParentElement().GetNodeName().equalsIgnoreCase(
                            "TransferCurvePool")) {
                master = master.GetParentElement();
                mIndent++;
            }
            // If the top pool has no PartIDKeys either, keys stays null, and a later keys[mIndent]
            // throws inside the try, which is reported as a mismatch.
            keys = new JdfTransferCurvePool(master).getPartIDKeys();
            mUnit = master;
        }
        try {
            // A target with no PartIDKeys of its own is attached directly as a leaf pool tagged
            // with key=value. A null target fails here and is also reported as a mismatch.
            if (target.getPartIDKeys() == null) { // target is endpoint of
                                                    // hierarchy
                KElement tUnit = target.getJdfElement();
                // With no child pool yet, this level has no key, so key is appended to the top
                // pool's list. For example, "Separation" becomes "Separation SheetName".
                if (this.getElem("TransferCurvePool") == null) {
                    StringBuffer sb = new StringBuffer();
                    if (mUnit.GetAttribute(KEYS).equals("")) {
                        sb.append(key);
                    } else {
                        sb.append(mUnit.GetAttribute(KEYS) + " " + key);
                    }
                    mUnit.SetAttribute(KEYS, sb.toString());
                    tUnit.AppendAttribute(key, value);
                } else {
                    // Once children exist, the level's key is fixed. With "Separation SheetName"
                    // at depth 1, only "SheetName" (case-insensitive) is accepted.
                    if (keys[mIndent].equalsIgnoreCase(key)) {
                        tUnit.AppendAttribute(key, value);
                    } else {
                        throw new Exception();
                    }
                }
                this.addTransferCurvePool(new JdfTransferCurvePool(tUnit));
            } else { // target isn't endpoint of hierarchy
                String[] t_keys = target.getPartIDKeys();
                KElement tUnit = target.getJdfElement();
                // For a target that has its own keys, a new intermediate pool tagged key=value is
                // created. The target's keys are appended after key, and the target's child pools,
                // not the target itself, are placed under the new pool.
                if (this.getElem("TransferCurvePool") == null) {
                    StringBuffer sb = new StringBuffer();
                    if (mUnit.GetAttribute(KEYS).equals("")) {
                        sb.append(key);
                    } else {
                        sb.append(mUnit.GetAttribute(KEYS) + " " + key);
                    }
                    mUnit.SetAttribute(KEYS, sb.toString());
                    KElement nUnit = (new JdfTransferCurvePool(new JDFDoc(
                            0).CreateElement("TransferCurvePool")))
                            .getJdfElement();
                    nUnit.AppendAttribute(key, value);
                    this.addTransferCurvePool(new JdfTransferCurvePool(nUnit));
                    sb = new StringBuffer();
                    String oldKeys = mUnit.GetAttribute(KEYS);
                    for (int i = 0; i < t_keys.length; i++) {
                        if (i == t_keys.length - 1) {
                            sb.append(t_keys[i]);
                        } else {
                            sb.append(t_keys[i] + " ");
                        }
                    }
                    // For example, top keys "Separation", key "SheetName" and target keys "Side"
                    // give "Separation SheetName Side".
                    mUnit.SetAttribute(KEYS, oldKeys + " " + sb.toString());
                    // 子TransferCurvePool移動
                    KElement pUnit = this.getElem("TransferCurvePool");
                    // The loop stops at the first index where no TransferCurvePool child is found.
                    for (int i = 0; i < tUnit.NumChildElements()
                            && tUnit.GetElement("TransferCurvePool", "", i) != null; i++) {
                        KElement cPool = tUnit.GetElement(
                                "TransferCurvePool", "", i);
                        pUnit.CopyElement(new JdfTransferCurvePool(cPool)
                                .getJdfElement());
                    }
                } else {
                    String s_key = keys[mIndent];
                    KElement pUnit = this.getElem("TransferCurvePool");
                    tUnit = target.getJdfElement();
                    // The level key matches, so a new pool tagged key=value receives copies of the
                    // target's child pools and is added under this pool.
                    if (s_key.equalsIgnoreCase(key)) {
                        KElement nUnit = (new JdfTransferCurvePool(
                                new JDFDoc(0)
                                        .CreateElement("TransferCurvePool")))
                                .getJdfElement();
                        nUnit.AppendAttribute(key, value);
                        StringBuffer sb = new StringBuffer();
                        String oldKeys = mUnit.GetAttribute(KEYS);
                        for (int i = 0; i < tUnit.NumChildElements()
                                && tUnit.GetElement("TransferCurvePool", "", i) != null; i++) {
                            KElement cPool = tUnit.GetElement(
                                    "TransferCurvePool", "", i);
                            nUnit.CopyElement(new JdfTransferCurvePool(cPool)
                                    .getJdfElement());
                        }
                        this.copyElem(nUnit);
                        // The top list is extended only when the target has at least as many keys.
                        // Keys after the position of the list's last key in the target are
                        // appended, so "Separation SheetName" with target "SheetName Side" becomes
                        // "Separation SheetName Side". If that last key is absent from the target,
                        // the list stays unchanged.
                        if (keys != null
                                && keys.length <= target.getPartIDKeys().length) {
                            String[] tmpKeys = target.getPartIDKeys();
                            for (int i = 0; i < tmpKeys.length; i++) { // keys変更
                                if (keys[keys.length - 1]
                                        .equalsIgnoreCase(tmpKeys[i])) {
                                    for (int h = i + 1; h < tmpKeys.length; h++) {
                                        if (h == tmpKeys.length - 1) {
                                            sb.append(tmpKeys[h]);
                                        } else {
                                            sb.append(tmpKeys[h] + " ");
                                        }
                                    }
                                    mUnit.SetAttribute(KEYS, oldKeys + " "
                                            + sb.toString());
                                    break;
                                }
                            }
                        }
                    } else {
                        throw new Exception();
                    }
                }
            }

        } catch (Exception e) {
            // Every exception raised inside the try, including the explicit mismatch throws and
            // null-related failures, is turned into this one message. A tCPool that is not a
            // JdfTransferCurvePool fails earlier, at the cast outside the try.
            throw new IllegalArgumentException("Not Match PartIDKey");
        }
    }
    
    /**
     * PartIDKeysを取得し、子要素のPartIDKeyを返す
     * @return String 子要素のPartIDKey
     */
    public String getChildPartIDKey() {
        KElement master = this.getJdfElement();
        // Keysの階層の深さを知るためループを行う。
        int mIndent = 0;
        // The number of TransferCurvePool ancestors is the depth, and it indexes the top pool's
        // key list.
        while (master.GetParentElement() != null
                && master.GetParentElement().GetNodeName().equalsIgnoreCase(
                        "TransferCurvePool")) {
            master = master.GetParentElement();
            mIndent++;
        }
        String[] keys;
        String tmpKeys = master.GetAttribute("PartIDKeys");
        List holdList = new ArrayList();

        // Splits on single spaces. k is the next space and i resumes just after it. "Separation
        // SheetName" yields ["Separation", "SheetName"].
        for (int i = 0, j = 0, k = 0; i < tmpKeys.length(); i = j + 1) {
            k = tmpKeys.indexOf(" ", i + 1);
            if (k == -1) {
                holdList.add(tmpKeys.substring(i));
                break;
            } else {
                holdList.add(tmpKeys.substring(i, k));
            }
            j = k;
        }
        keys = new String[holdList.size()];
        for (int i = 0; i < holdList.size(); i++) {
            keys[i] = (String) holdList.get(i);
        }

        // Throws ArrayIndexOutOfBoundsException when the depth is not less than the number of
        // keys.
        return keys[mIndent];
    }

    /**
     * PartIDKeysを配列で取得
     * @return String 抽出済みのキー列
     */
    public String[] getPartIDKeys() {
        String keys = this.getAttr("PartIDKeys");
        // An absent attribute gives null, not an empty array. Callers such as addChildPart use
        // null to tell leaf pools from pools that carry keys.
        if (keys == null) {
            return null;
        }
        String[] res;
        List holdList = new ArrayList();

        // The split matches the one in getChildPartIDKey. An empty string skips the loop and
        // returns an empty array.
        for (int i = 0, j = 0, k = 0; i < keys.length(); i = j + 1) {
            k = keys.indexOf(" ", i + 1);
            if (k == -1) {
                holdList.add(keys.substring(i));
                break;
            } else {
                holdList.add(keys.substring(i, k));
            }
            j = k;
        }
        res = new String[holdList.size()];
        for (int i = 0; i < holdList.size(); i++) {
            res[i] = (String) holdList.get(i);
        }
        return res;
    }

    /**
     * keyとvalueで指定したTransferCurvePoolを取得する
     * @param key 属性名
     * @param value 属性の値
     * @return TransferCurvePool 指定された属性を持つTransferCurvePool
     */
    public TransferCurvePool getChildPartByValue(String key, String value) {
        List<KElement> elist = getChildElemsList("TransferCurvePool");
        for (int i = 0; i < elist.size(); i++) {
            KElement e = elist.get(i);
            // Only the value is compared case-insensitively, and the first matching child is
            // returned.
            if (e.GetAttribute(key) != null
                    && e.GetAttribute(key).equalsIgnoreCase(value)) {
                return new JdfTransferCurvePool(e);
            }
        }
        // Throws instead of returning null when no child pool has the value.
        throw new IllegalArgumentException("KeyType & Value isn't matching");
    }

    /**
     * 子要素にTransferCurvePoolを持たせる
     */
    public void addTransferCurvePool(JdfTransferCurvePool tCPool) {
        this.copyElem(tCPool.getJdfElement());
    }

    /**
     * ord番目のTransferCurvePoolを取得する
     * @param ord 何番目か
     * @return TransferCurvePool 指定した番目のTransferCurvePool
     */
    public TransferCurvePool getChildPartByOrd(int ord) {
        List < KElement > elist = this.getChildElemsList("TransferCurvePool");
        // An ord outside the child list makes List.get throw IndexOutOfBoundsException.
        return new JdfTransferCurvePool(elist.get(ord));
    }

    /**
     * 引数に指定した属性を持つTransferCurvePoolを集める.
     * @param key 属性名
     */
    public List getChildParts(String key) {
        List resList = new ArrayList();
        KElement master = this.getJdfElement();
        // Each child pool of this pool is checked, stopping at the first index with no pool.
        for (int j = 0; j < master.NumChildElements()
                && master.GetElement("TransferCurvePool", "", j) != null; j++) {
            KElement nextPool = master.GetElement("TransferCurvePool", "", j);
            // A pool matches when it carries the attribute with a non-empty value.
            if (!nextPool.GetAttribute(key).equals("")) {
                resList.add(new JdfTransferCurvePool(nextPool));
            }
            // From each child, the search descends one nested pool per level and stops at the
            // first one whose attribute is empty. Deeper pools past that point are not collected.
            while (nextPool.HasChildElement("TransferCurvePool")) {
                nextPool = nextPool.GetElement("TransferCurvePool");
                if (!nextPool.getAttribute(key).equals("")) {
                    resList.add(new JdfTransferCurvePool(nextPool));
                } else {
                    break;
                }
            }
        }
        return resList;
    }
    
    /**
     * 子要素の数を取得
     * @return int 子要素の数
     */
    public int getChildNum() {
        return this.getChildElemsList("TransferCurvePool").size();
    }

    public TransferCurveSet getTransferCurveSet(String name) {
        List elist =  this.getChildElemsList("TransferCurveSet");
        for (int i=0; i < elist.size(); i++) {
            KElement e = (KElement)elist.get(i);
            // The name is compared case-insensitively. null is returned when no set matches.
            if (e.GetAttribute("Name").equalsIgnoreCase(name)) {
                return new JdfTransferCurveSet(e);
            }
        }
        return null;
    }
    public void setFilmTransferCurveSet(TransferCurveSet tCSet) throws IllegalArgumentException {
        setPlateTransferCurveSet(tCSet, "Film");
    }
    public void setPlateTransferCurveSet(TransferCurveSet tCSet) throws IllegalArgumentException {
        setPlateTransferCurveSet(tCSet, "Plate");
    }
    /**
     * Both public setters pass a fixed name. The set's own Name must equal it, ignoring case, so a
     * set named "Plate" is rejected by setFilmTransferCurveSet.
     */
    private void setPlateTransferCurveSet(TransferCurveSet tCSet, String name) throws IllegalArgumentException {
        if (!(tCSet instanceof JdfTransferCurveSet)) {
            throw new IllegalArgumentException();
        }
        if (!tCSet.getName().equalsIgnoreCase(name)) {
            throw new IllegalArgumentException("Don't set "+tCSet.getName());
        }
        // Any existing sets with the same name are removed first, leaving one set per name after
        // the new one is added.
        List elist =  this.getChildElemsList("TransferCurveSet");
        if (elist.size() > 0) {
            JdfTransferCurveSet oldTCSet = null;
            for (int i=0; i < elist.size(); i++) {
                KElement e = (KElement)elist.get(i);
                if (e.GetAttribute("Name").equalsIgnoreCase(name)) {
                    this.removeChild(e);
                }
            }            
        }
        copyElem( ( (JdfTransferCurveSet) tCSet).getJdfElement());

    }

}
