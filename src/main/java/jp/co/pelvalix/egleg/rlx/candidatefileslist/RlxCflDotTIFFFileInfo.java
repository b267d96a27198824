/*
 * Holds one DotTIFFFileInfo element as two integer pixel counts, two double resolutions and two
 * color strings, each kept as an object that is null while the attribute is unset. Every XML
 * source is passed down to init, which reads each attribute separately and carries on past a read
 * that throws IllegalArgumentException. Writing through makeElement or the makeTextElement
 * overloads emits only the non-null attributes, so an unset value is still absent after a round
 * trip. The primitive getters turn unset into -1 or NaN, the def overloads into the caller's value
 * and the AsInteger/AsDouble getters into null, while the check methods tell unset apart from any
 * stored value. The static isMatch family lets a parent parser recognize this element on an
 * RStack, and isMatchHungry also consumes it.
 */
package jp.co.pelvalix.egleg.rlx.candidatefileslist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 「DotTIFFFileInfo」要素を処理するクラスです。
 * <br><br>
 * 「DotTIFFFileInfo」はPixelX、PixelY、ResolutionX、ResolutionY、
 * ColorName、ColorNickNameの各属性を持ちます。
 * <br><br>
 * この要素には子要素はありません。
 *
 * @see IRlxCflFileDataChoice
 */

public class RlxCflDotTIFFFileInfo implements Serializable,Cloneable,IRlxCflFileDataChoice{
    /**
     * ColorName属性
     */
    private String colorName_;
    /**
     * ColorNickName属性
     */
    private String colorNickName_;

    /**
     * Null means PixelX is unset; both writers skip it, and getPixelX reports -1.
     */
    private Integer pixelX_;

    private Integer pixelY_;

    /**
     * Null means ResolutionX is unset; getResolutionX then reports NaN.
     */
    private Double resolutionX_;

    private Double resolutionY_;

    /**
     * デフォルトの属性でオブジェクトを作成します。
     * ColorNameとColorNickNameは空文字列で初期化されます。
     */
     public RlxCflDotTIFFFileInfo(){
    	// Only this constructor starts the color strings as empty strings; every other constructor
    	// leaves them null unless the source supplies them, so a default object writes both color
    	// attributes but no numeric ones.
    	super();
    	colorName_="";
    	colorNickName_="";
    }

    /**
     * Copy constructor; setup copies all six values, so unset numbers stay unset on the copy.
     */
    public RlxCflDotTIFFFileInfo(RlxCflDotTIFFFileInfo clone){
        super();
        setup(clone);
    }

    /**
     * Takes one element off the caller's stack, so the caller's RStack has moved past it
     * afterwards.
     */
    public RlxCflDotTIFFFileInfo(RStack rstack){
        super();
        setup(rstack);
    }

    public RlxCflDotTIFFFileInfo(Document document){
    	super();
        setup(document.getDocumentElement());
    }
    public RlxCflDotTIFFFileInfo(Element element){
    	super();
        setup(element);
    }
    public RlxCflDotTIFFFileInfo(File file) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(file);
    }
    public RlxCflDotTIFFFileInfo(String xmlfile) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(xmlfile);
    }
    public RlxCflDotTIFFFileInfo(URL url) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(url);
    }
    public RlxCflDotTIFFFileInfo(InputStream is) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(is);
    }
    public RlxCflDotTIFFFileInfo(InputSource is) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(is);
    }
    public RlxCflDotTIFFFileInfo(Reader reader) throws IOException, SAXException, ParserConfigurationException{
        super();
        setup(reader);
    }

    /**
     * 指定したオブジェクトと同じ内容を作成します。
     */
    public void setup(RlxCflDotTIFFFileInfo clone){
        // This copy goes through the object getters. An unset PixelX, PixelY or resolution
        // arrives as null, so it stays unset on the copy. For example, a source
        // with no PixelX gives a copy with checkPixelX false.
        setPixelX(clone.getPixelXAsInteger());
        setPixelY(clone.getPixelYAsInteger());
        setResolutionX(clone.getResolutionXAsDouble());
        setResolutionY(clone.getResolutionYAsDouble());
        // Strings are immutable, so sharing the same String objects means a later setColorName on
        // either object cannot change the other.
        setColorName(clone.getColorName());
        setColorNickName(clone.getColorNickName());
    }

    /**
     * 指定したDocument配下のこの要素を元にオブジェクトを作成します。
     */
    public void setup(Document target){
    	setup(target.getDocumentElement());
    }

    /**
     * 指定したElement以下のこの要素を元にオブジェクトを作成します。
     */
    public void setup(Element target){
        init( target );
    }

    /**
     * RStackから要素を1つ取り出して作成します。
     */
    public void setup(RStack rstack){
        init(rstack.popElement());
    }

    private void init(Element target){
        RStack rstack=new RStack(target);

    	// Each attribute is read in its own try, so a read that throws IllegalArgumentException
    	// (NumberFormatException is one) skips only that assignment. On a fresh object the field
    	// then stays null, but when setup reuses an object the old value is kept; if the PixelX
    	// read throws, the earlier PixelX remains while PixelY and the rest are still read.
    	try{
        pixelX_=URelaxer.getAttributePropertyAsIntObject(target,"PixelX");
        }catch(IllegalArgumentException e){
        }
    	try{
        pixelY_=URelaxer.getAttributePropertyAsIntObject(target,"PixelY");
        }catch(IllegalArgumentException e){
        }
    	try{
        resolutionX_=URelaxer.getAttributePropertyAsDoubleObject(target,"ResolutionX");
        }catch(IllegalArgumentException e){
        }
    	try{
        resolutionY_=URelaxer.getAttributePropertyAsDoubleObject(target,"ResolutionY");
        }catch(IllegalArgumentException e){
        }
    	// The color reads follow the same rule: if one throws, the field keeps whatever it held
    	// before, null on a fresh object from a non-default constructor.
    	try{
        colorName_=URelaxer.getAttributePropertyAsString(target,"ColorName");
        }catch(IllegalArgumentException e){
        }
    	try{
        colorNickName_=URelaxer.getAttributePropertyAsString(target,"ColorNickName");
        }catch(IllegalArgumentException e){
        }
    }
    /**
     * このオブジェクトをクローンした新しいオブジェクトを返します。
     */
    public Object clone(){
        // Built through the copy constructor rather than Object.clone.
        return new RlxCflDotTIFFFileInfo(this);
    }

    /**
     * このオブジェクトを元にElementを作成します。
     */
    public void makeElement(Node parentNode){
        Document document;
        // A Document has no owner document of its own, so one passed in by makeDocument serves
        // directly as the node factory.
        if(parentNode instanceof Document ) {
            document=(Document)parentNode;
        } else {
            document=parentNode.getOwnerDocument();
        }
        Element target=document.createElement("DotTIFFFileInfo");

        // Only non-null fields become attributes, so an unset value stays absent rather than being
        // written as -1 or NaN.
        if(pixelX_!=null){
        URelaxer.setAttributePropertyByInt(target,"PixelX",pixelX_.intValue());
        }
        if(pixelY_!=null){
        URelaxer.setAttributePropertyByInt(target,"PixelY",pixelY_.intValue());
        }
        if(resolutionX_!=null){
        URelaxer.setAttributePropertyByDouble(target,"ResolutionX",resolutionX_.doubleValue());
        }
        if(resolutionY_!=null){
        URelaxer.setAttributePropertyByDouble(target,"ResolutionY",resolutionY_.doubleValue());
        }
        if(colorName_!=null){
        URelaxer.setAttributePropertyByString(target,"ColorName",colorName_);
        }
        if(colorNickName_!=null){
        URelaxer.setAttributePropertyByString(target,"ColorNickName",colorNickName_);
        }
        // The element is attached only after all its attributes are set.
        parentNode.appendChild(target);
    }

    /**
     * XMLドキュメントをファイルから読み込み、プロパティを構築します。
     */
    public void setup(File xmlFile) throws IOException, SAXException, ParserConfigurationException{
        // A File is turned into a URL and then follows the same parse path as setup(URL).
        setup(xmlFile.toURL());
    }
    /**
     * XMLドキュメントを読み込み、プロパティを構築します。
     */
    public void setup(String xmlFile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(xmlFile,0));
    }
    /**
     * XMLドキュメントをURLから読み込み、プロパティを構築します。
     */
    public void setup(URL xmlFile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(xmlFile,0));
    }
    /**
     * XMLドキュメントをストリームから読み込み、プロパティを構築します。
     */
    public void setup(InputStream inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }
    /**
     * XMLドキュメントをInputSourceから読み込み、プロパティを構築します。
     */
    public void setup(InputSource inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }
    /**
     * XMLドキュメントをReaderから読み込み、プロパティを構築します。
     */
    public void setup(Reader inXmlfile) throws IOException, SAXException, ParserConfigurationException{
        setup(UJAXP.getDocument(inXmlfile,0));
    }

    /**
     * このオブジェクトのプロパティから新規ドキュメントを構築します。
     */
    public Document makeDocument() throws ParserConfigurationException{
        Document target=UJAXP.makeDocument();
        makeElement(target);
        return target;
    }

    /**
     * PixelX属性にアクセスします。
     * 指定されていない場合は-1を返します。
     */
    public int getPixelX(){
        // -1 is also a storable value, so a result of -1 cannot tell unset from set to -1;
        // checkPixelX or getPixelXAsInteger can.
        if(pixelX_==null){
            return -1;
        }
        return pixelX_.intValue();
    }
    /**
     * PixelX属性にアクセスします。
     * 指定されていない場合はdefを返します。
     */
    public int getPixelX(int def){
        // Example: while unset, getPixelX(0) returns 0; after setPixelX(640) it returns 640
        // whatever def is.
        if(pixelX_==null){
            return def;
        }
        return pixelX_.intValue();
    }
    /**
     * PixelX属性にアクセスします。
     * 指定されていない場合はnullを返します。
     */
    public Integer getPixelXAsInteger(){
        // Returns null while unset; setup(RlxCflDotTIFFFileInfo) relies on this so that unset
        // copies as unset.
        return pixelX_;
    }
    /**
     * PixelX属性が指定されているかチェックします。
     * @return 指定されている場合はtrue、されていない場合はfalseを返します。
     */
    public boolean checkPixelX(){
        if(pixelX_==null){
            return false;
        }
        return true;
    }
    /**
     * Boxes the value, so any int, -1 included, marks PixelX as set.
     */
    public void setPixelX(int pixelX){
        pixelX_=new Integer(pixelX);
    }
    /**
     * Passing null clears PixelX: checkPixelX turns false and the attribute is dropped from
     * output.
     */
    public void setPixelX(Integer pixelX){
        pixelX_=pixelX;
    }
    /**
     * PixelY属性にアクセスします。
     * 指定されていない場合は-1を返します。
     */
    public int getPixelY(){
        // Same sentinel rule as getPixelX: -1 when unset, and a stored -1 looks the same.
        if(pixelY_==null){
            return -1;
        }
        return pixelY_.intValue();
    }
    /**
     * PixelY属性にアクセスします。
     * 指定されていない場合はdefを返します。
     */
    public int getPixelY(int def){
        if(pixelY_==null){
            return def;
        }
        return pixelY_.intValue();
    }
    /**
     * PixelY属性にアクセスします。
     * 指定されていない場合はnullを返します。
     */
    public Integer getPixelYAsInteger(){
        return pixelY_;
    }
    /**
     * PixelY属性が指定されているかチェックします。
     * @return 指定されている場合はtrue、されていない場合はfalseを返します。
     */
    public boolean checkPixelY(){
        if(pixelY_==null){
            return false;
        }
        return true;
    }
    public void setPixelY(int pixelY){
        pixelY_=new Integer(pixelY);
    }
    public void setPixelY(Integer pixelY){
        pixelY_=pixelY;
    }
    /**
     * ResolutionX属性にアクセスします。
     * 指定されていない場合はDouble.NaNを返します。
     */
    public double getResolutionX(){
        // NaN never equals itself, so test the result with Double.isNaN or checkResolutionX; a
        // stored NaN is indistinguishable from unset here.
        if(resolutionX_==null){
            return Double.NaN;
        }
        return resolutionX_.doubleValue();
    }
    /**
     * ResolutionX属性にアクセスします。
     * 指定されていない場合はdefを返します。
     */
    public double getResolutionX(double def){
        // Example: while unset, getResolutionX(72.0) returns 72.0.
        if(resolutionX_==null){
            return def;
        }
        return resolutionX_.doubleValue();
    }
    /**
     * ResolutionX属性にアクセスします。
     * 指定されていない場合はnullを返します。
     */
    public Double getResolutionXAsDouble(){
        return resolutionX_;
    }
    /**
     * ResolutionX属性が指定されているかチェックします。
     * @return 指定されている場合はtrue、されていない場合はfalseを返します。
     */
    public boolean checkResolutionX(){
        if(resolutionX_==null){
            return false;
        }
        return true;
    }
    /**
     * Boxes the value, so even NaN marks ResolutionX as set and gets written.
     */
    public void setResolutionX(double resolutionX){
        resolutionX_=new Double(resolutionX);
    }
    /**
     * Passing null clears ResolutionX, dropping it from output.
     */
    public void setResolutionX(Double resolutionX){
        resolutionX_=resolutionX;
    }
    /**
     * ResolutionY属性にアクセスします。
     * 指定されていない場合はDouble.NaNを返します。
     */
    public double getResolutionY(){
        // Same rule as getResolutionX: NaN when unset, and a stored NaN looks the same.
        if(resolutionY_==null){
            return Double.NaN;
        }
        return resolutionY_.doubleValue();
    }
    /**
     * ResolutionY属性にアクセスします。
     * 指定されていない場合はdefを返します。
     */
    public double getResolutionY(double def){
        if(resolutionY_==null){
            return def;
        }
        return resolutionY_.doubleValue();
    }
    /**
     * ResolutionY属性にアクセスします。
     * 指定されていない場合はnullを返します。
     */
    public Double getResolutionYAsDouble(){
        return resolutionY_;
    }
    /**
     * ResolutionY属性が指定されているかチェックします。
     * @return 指定されている場合はtrue、されていない場合はfalseを返します。
     */
    public boolean checkResolutionY(){
        if(resolutionY_==null){
            return false;
        }
        return true;
    }
    public void setResolutionY(double resolutionY){
        resolutionY_=new Double(resolutionY);
    }
    public void setResolutionY(Double resolutionY){
        resolutionY_=resolutionY;
    }
    /**
     * ColorName属性にアクセスします。
     * 指定されていない場合はnullを返します。
     * @return ColorName属性の値
     */
    public final String getColorName(){
        // Besides null, this can return an empty string on an object built by the default
        // constructor.
        return colorName_;
    }
    /**
     * ColorName属性を指定します。
     * @param colorName ColorName属性に指定したい値
     */
    public final void setColorName(String colorName){
        // Null drops ColorName from output, while an empty string is still written as an
        // attribute.
        colorName_=colorName;
    }
    /**
     * ColorNickName属性にアクセスします。
     * 指定されていない場合はnullを返します。
     * @return ColorNickName属性の値
     */
    public final String getColorNickName(){
        return colorNickName_;
    }
    /**
     * ColorNickName属性を指定します。
     * @param colorNickName ColorNickName属性に指定したい値
     */
    public final void setColorNickName(String colorNickName){
        colorNickName_=colorNickName;
    }
    public String makeTextDocument(){
        StringBuffer target=new StringBuffer();
        makeTextElement(target);
        return new String(target);
    }
    /**
     * Attributes go out in fixed order (PixelX, PixelY, ResolutionX, ResolutionY, ColorName,
     * ColorNickName), each only when non-null. The element always gets an explicit closing tag,
     * since it has no children.
     */
    public void makeTextElement(StringBuffer target){
        target.append("<DotTIFFFileInfo");
        if(pixelX_!=null){
        target.append(" PixelX=\"");
        // getPixelX is reached only after the null check, so the -1 sentinel never appears in
        // output.
        target.append(URelaxer.getString(getPixelX()));
        target.append("\"");
        }
        if(pixelY_!=null){
        target.append(" PixelY=\"");
        target.append(URelaxer.getString(getPixelY()));
        target.append("\"");
        }
        if(resolutionX_!=null){
        target.append(" ResolutionX=\"");
        target.append(URelaxer.getString(getResolutionX()));
        target.append("\"");
        }
        if(resolutionY_!=null){
        target.append(" ResolutionY=\"");
        target.append(URelaxer.getString(getResolutionY()));
        target.append("\"");
        }
        if(colorName_!=null){
        target.append(" ColorName=\"");
        // Only the two string attributes pass through escapeAttrQuot; the numeric ones are written
        // as URelaxer.getString returns them.
        target.append(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
        target.append("\"");
        }
        if(colorNickName_!=null){
        target.append(" ColorNickName=\"");
        target.append(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
        target.append("\"");
        }
        target.append(">");
        target.append("</DotTIFFFileInfo>");
    }
    /**
     * Emits the same text as the StringBuffer overload; a change to the layout has to be made in
     * all three overloads to keep them identical.
     */
    public void makeTextElement(Writer target) throws IOException {
        target.write("<DotTIFFFileInfo");
        if(pixelX_!=null){
        target.write(" PixelX=\"");
        target.write(URelaxer.getString(getPixelX()));
        target.write("\"");
        }
        if(pixelY_!=null){
        target.write(" PixelY=\"");
        target.write(URelaxer.getString(getPixelY()));
        target.write("\"");
        }
        if(resolutionX_!=null){
        target.write(" ResolutionX=\"");
        target.write(URelaxer.getString(getResolutionX()));
        target.write("\"");
        }
        if(resolutionY_!=null){
        target.write(" ResolutionY=\"");
        target.write(URelaxer.getString(getResolutionY()));
        target.write("\"");
        }
        if(colorName_!=null){
        target.write(" ColorName=\"");
        target.write(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
        target.write("\"");
        }
        if(colorNickName_!=null){
        target.write(" ColorNickName=\"");
        target.write(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
        target.write("\"");
        }
        target.write(">");
        target.write("</DotTIFFFileInfo>");
    }
    public void makeTextElement(PrintWriter target) {
        target.print("<DotTIFFFileInfo");
        if(pixelX_!=null){
        target.print(" PixelX=\"");
        target.print(URelaxer.getString(getPixelX()));
        target.print("\"");
        }
        if(pixelY_!=null){
        target.print(" PixelY=\"");
        target.print(URelaxer.getString(getPixelY()));
        target.print("\"");
        }
        if(resolutionX_!=null){
        target.print(" ResolutionX=\"");
        target.print(URelaxer.getString(getResolutionX()));
        target.print("\"");
        }
        if(resolutionY_!=null){
        target.print(" ResolutionY=\"");
        target.print(URelaxer.getString(getResolutionY()));
        target.print("\"");
        }
        if(colorName_!=null){
        target.print(" ColorName=\"");
        target.print(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
        target.print("\"");
        }
        if(colorNickName_!=null){
        target.print(" ColorNickName=\"");
        target.print(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
        target.print("\"");
        }
        target.print(">");
        target.print("</DotTIFFFileInfo>");
    }
    /**
     * Attributes are written inside makeTextElement, so these three overloads add nothing.
     */
    public void makeTextAttribute(StringBuffer buffer){

    }
    public void makeTextAttribute(Writer target) throws IOException {

    }
    public void makeTextAttribute(PrintWriter target){

    }
    /**
     * Goes through getPixelX, so an unset PixelX yields the text for -1, not a null.
     */
    public String getPixelXAsString(){
        return URelaxer.getString(getPixelX());
    }
    public String getPixelYAsString(){
        return URelaxer.getString(getPixelY());
    }
    /**
     * Goes through getResolutionX, so an unset value yields URelaxer's text for NaN.
     */
    public String getResolutionXAsString(){
        return URelaxer.getString(getResolutionX());
    }
    public String getResolutionYAsString(){
        return URelaxer.getString(getResolutionY());
    }
    public String getColorNameAsString(){
        return URelaxer.getString(getColorName());
    }
    public String getColorNickNameAsString(){
        return URelaxer.getString(getColorNickName());
    }
    /**
     * Integer.parseInt throws NumberFormatException on null or non-integer text, leaving PixelX
     * unchanged; "12" sets 12, while "1.5" throws.
     */
    public void setPixelXByString(String in){
        setPixelX(Integer.parseInt(in));
    }
    public void setPixelYByString(String in){
        setPixelY(Integer.parseInt(in));
    }
    /**
     * Double.parseDouble accepts forms such as "1e2" (100.0) and "NaN", the latter then counting
     * as set; null throws NullPointerException.
     */
    public void setResolutionXByString(String in){
        setResolutionX(Double.parseDouble(in));
    }
    public void setResolutionYByString(String in){
        setResolutionY(Double.parseDouble(in));
    }
    public void setColorNameByString(String in){
        setColorName(in);
    }
    public void setColorNickNameByString(String in){
        setColorNickName(in);
    }
    /**
     * If building the text throws, this returns Object's identity string instead of passing the
     * exception on.
     */
    public String toString(){
        try{
        	return makeTextDocument();
        }catch(Exception e){
            return super.toString();
        }
    }
    /**
     * After the name check, the six hungry attribute checks run in fixed order and the first false
     * rejects; rstack.isEmptyElement() must then hold. This is stricter than init, which carries
     * on past failed reads.
     */
    public static boolean isMatch(Element elem){
    	if(!URelaxer.isTargetElement(elem,"DotTIFFFileInfo")){
    		return false;
    	}
    	RStack rstack=new RStack(elem);
        if(!(URelaxer.hasAttributeHungry(rstack,"PixelX"))){
            return false;
        }
        if(!(URelaxer.hasAttributeHungry(rstack,"PixelY"))){
            return false;
        }
        if(!(URelaxer.hasAttributeHungry(rstack,"ResolutionX"))){
            return false;
        }
        if(!(URelaxer.hasAttributeHungry(rstack,"ResolutionY"))){
            return false;
        }
        if(!(URelaxer.hasAttributeHungry(rstack,"ColorName"))){
            return false;
        }
        if(!(URelaxer.hasAttributeHungry(rstack,"ColorNickName"))){
            return false;
        }
    	if(!( rstack.isEmptyElement() )){
    		return false;
    	}
    	return true;
    }
    /**
     * Only peeks, so the stack is unchanged whatever the result; an empty peek gives false.
     */
    public static boolean isMatch(RStack rstack){
    	Element elem;
    			elem=rstack.peekElement();
        if(elem==null){
        	return false;
        }
    	return isMatch(elem);
    }
    /**
     * Pops only on a match, so a failed test leaves the stack in place for the next candidate.
     */
    public static boolean isMatchHungry(RStack rstack){
    	Element elem;
    			elem=rstack.peekElement();
        if(elem==null){
        	return false;
        }
    	if(isMatch(elem)){
    		rstack.popElement();
    		return true;
    	}else{
    		return false;
    	}
    }
}
