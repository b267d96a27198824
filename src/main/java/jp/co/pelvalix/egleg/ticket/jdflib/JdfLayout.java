/*
 * Wraps a Layout element, the top of a Signature, Sheet and Surface hierarchy, and offers
 * accessors for its Signature children, a TransferCurvePool child and several plain and scr:
 * attributes. renumberSurfaceID and getSurface walk all three levels in document order, so the
 * same surface order drives both the generated IDs and the flat surface index. createChildList
 * builds a cached list of JdfSignature objects, each with its own child list, which
 * getSignatureList returns. That cache is separate from the element and is not updated by
 * addSignature or setSignature.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurvePool;

/**
 * JDFのレイアウトです。
 *
 */
public class JdfLayout extends JdfTplVersionResource implements Layout {
    
    /**
     * This is null until createChildList runs, so getSignatureList returns null before that call.
     */
    private List mSignatureList;
    
	/**
	 * コンストラクタです。
	 * @param layoutElem Layoutエレメント
	 */
	public JdfLayout(KElement layoutElem) {
		super(layoutElem);
	}

    /**
     * LayoutElementを生成します。
     * 
     * @return Layoutのインスタンス
     */
    public static Layout create() {
        JDFDoc doc;
        doc = new JDFDoc(0);
        return new JdfLayout(doc.CreateElement("Layout"));
    }

	/**
	 * 子要素と、ID・Class・Status以外の属性を削除して初期化します。
	 */
	public void initialize(){
		removeChildren();
		// ID, Class and Status are read before removeAttrs runs, because they are restored from
		// these saved values afterwards.
		String id = getID();
		String cls = getAttr("Class");
		String status = getStatus();
		removeAttrs();
		setAttrIfNotNull("ID", id);
		setAttrIfNotNull("Class", cls);
		setAttrIfNotNull("Status", status);
	}
	
	/**
	 * Signature/Sheet/Surface の各SurfaceのIDを付け替えます。
	 * 新しいIDは「LayoutのID-SURFACE-Signature番号-Sheet番号-Surface番号」です。
	 */
	public void renumberSurfaceID(){
		
		String id = this.getID();
				
		//Layout直下のエレメント名
		String layoutItemElementName = "Signature";
		//Signature直下のエレメント名
		String itemElementName = "Sheet";
		//Sheet直下のエレメント名
		String sideElementName = "Surface";
		
		// Indices are zero-based positions among siblings of the same name. For Layout ID "L1",
		// the first surface of the second sheet in the first signature becomes "L1-SURFACE-0-1-0".
		List sig = getChildElemsList(layoutItemElementName);
		for(int iSig=0;iSig<sig.size();iSig++){
			KElement sigElem = (KElement)sig.get(iSig);
			List tplList = sigElem.GetChildElementVector(itemElementName);
			for(int iTpl=0;iTpl<tplList.size();iTpl++){
				KElement tplElem = (KElement)tplList.get(iTpl);
				List sideList = tplElem.GetChildElementVector(sideElementName);
				for(int iSide=0;iSide<sideList.size();iSide++){
					KElement surfaceElem = (KElement)sideList.get(iSide);
					new JdfSurface(surfaceElem).setID(id + "-" + sideElementName.toUpperCase() + "-" + iSig + "-" + iTpl + "-" + iSide);
				}
			}
		}
	}

	/**
	 * このレイアウトに設定されているすべてのシグネチャセットを返します。
	 * @return シグネチャセットの配列
	 */
	public Signature[] getSignature(){
		List list = getChildElemsList("Signature");
		// An empty array is returned when there are no Signature children, never null.
		if(list.size()==0){
			return new Signature[0];
		}
		
		JdfSignature ret[] = new JdfSignature[list.size()];
		for(int i=0;i<list.size();i++){
		    ret[i] = new JdfSignature((KElement)list.get(i));
		}
		
		return ret;
	}
	/**
	 * シグネチャセットを取得します。
	 * @param index インデクス
	 * @return シグネチャセット
	 */
	public Signature getSignature(int index) throws IndexOutOfBoundsException{
        List list = getChildElemsList("Signature");
        // The list is rebuilt on each call. An index outside 0 to getSignatureNum() minus one
        // throws IndexOutOfBoundsException.
        return new JdfSignature((KElement) list.get(index));
	}
	
	/**
	 * シグネチャセットの数を取得します。
	 * @return シグネチャセットの数
	 */
	public int getSignatureNum(){
		return getChildElemsList("Signature").size();
	}
	
	/**
	 * 新しくシグネチャセットの要素を加えます。
	 * 既存の設定値に新しい要素が加えられます。
	 * @param signature 新たに加えるシグネチャセットの要素
	 */
	public void addSignature(Signature signature){

		if (!(signature instanceof JdfSignature)) {
		    throw new IllegalArgumentException();
		}
		copyElem(((JdfSignature) signature).getJdfElement());
	}
    
    /**
     * Signatureの値をsigsに設定します。
     * 既存の値は破棄されます。
     * @param sigs Signatureの値
     */
    public void setSignature(Signature[] sigs) throws IllegalArgumentException {
        // All Signature children are removed first, so null clears them. A wrong-typed entry
        // throws IllegalArgumentException after the earlier entries were already added.
        removeChildren("Signature");
        if (sigs == null) {
            return;
        }

        for (int i = 0; i < sigs.length; i++) {
            if (!(sigs[i] instanceof JdfSignature)) {
                throw new IllegalArgumentException();
            }
            copyElem(((JdfSignature) sigs[i]).getJdfElement());
        }
    }
	
    @Override
    public TransferCurvePool getTransferCurvePool(){
        return hasChildElem("TransferCurvePool")?
                new JdfTransferCurvePool(getElem("TransferCurvePool")):null;
    }
    
    @Override
    public void setTransferCurvePool(TransferCurvePool transferCurvePool){
        // Null removes the pool. For a non-null value the old pool is removed only after the type
        // check, so a rejected argument keeps it.
        if(transferCurvePool==null){
            removeChild("TransferCurvePool");
            return;
        }
        if(!(transferCurvePool instanceof JdfTransferCurvePool)){
            throw new IllegalArgumentException();
        }
        JdfTransferCurvePool jdfTransferCurvePool = (JdfTransferCurvePool) transferCurvePool;
        removeChild("TransferCurvePool");
        copyElem(jdfTransferCurvePool.getJdfElement());
    }

    @Override
    public String getScrBindingDirection(){
        return getAttr("scr:BindingDirection");
    }    
    
    @Override
    public void setScrBindingDirection(String bindingDirection){
        setAttr("scr:BindingDirection", bindingDirection);
    }

    @Override
    public String getName(){
        return getAttr("Name");
    }

    @Override
    public void setName(String name){
        setAttr("Name", name);
    }

    @Override
    public double[] getDefaultPageSize(){
        return JdfLibUtil.stringToDoubleArray(getAttr("scr:DefaultPageSize"), 2);
    }

    @Override
    public void setDefaultPageSize(double[] pageSize){
        setAttr("scr:DefaultPageSize", JdfLibUtil.doubleArrayToStringWithFmt(pageSize, 2));
    }

    @Override
    public void setBookPageNum(Integer bookPageNum){
        setAttr("scr:BookPageNum", String.valueOf(bookPageNum));
    }    
    @Override
    public Integer getBookPageNum(){
        return getAttrAsInteger("scr:BookPageNum");
    }
    
    @Override
    public String getTplUsage(){
        return getAttr("scr:TplUsage");
    }    
    
    @Override
    public void setTplUsage(String tplUsage){
        setAttr("scr:TplUsage", tplUsage);
    }
    
    public JdfSurface getSurface(int indexOfLayout) {
        ArrayList conList = new ArrayList();
        KElement signature;
        KElement sheet;
        KElement surface;
        // Builds a flat list of every surface, signature by signature and sheet by sheet, in the
        // same order renumberSurfaceID numbers them. Each loop is capped by the parent's child
        // count and stops at the first missing lookup. With two signatures each holding one sheet
        // of two surfaces, index 3 is the second surface of the second signature.
        for (int i = 0; i < numChildElems(); i++) {
            signature = getElem("Signature", "", i);
            if (signature == null) {
                break;
            }
            for (int j = 0; j < signature.NumChildElements(); j++) {
                sheet = signature.GetElement("Sheet", "", j);
                if (sheet == null) {
                    break;
                }
                for (int k = 0; k < sheet.NumChildElements(); k++) {
                    surface = sheet.GetElement("Surface", "", k);
                    if(surface == null){
                        break;
                    }
                    conList.add(new JdfSurface(surface));
                }
            }
        }             

        // An index at or beyond the number of surfaces found throws IndexOutOfBoundsException from
        // ArrayList.get.
        return (JdfSurface)conList.get(indexOfLayout);
    }

    /**
     * Signatureエレメントごとに子要素のリストを作成したJdfSignatureを生成し、
     * リストとして保持します。
     * 
     */
    public void createChildList(){
        // Each call replaces the cached list with a fresh one, and every JdfSignature builds its
        // own child list before being stored.
        mSignatureList = new ArrayList();

        for (int i = 0; i < numChildElems(); i++) {
            KElement elem = getElem("Signature", "", i);
            if (elem == null) {
                break;
            }
            JdfSignature signature = new JdfSignature(elem);
            signature.createChildList();
            mSignatureList.add(signature);
        }
    }
    
    
    public List getSignatureList(){
        return mSignatureList;
    }
    
}
