/*
 * Holds one document's URL, resource ID and order array, all set by the constructor with no
 * setters. toString lists each order value preceded by a space.
 */
package jp.co.pelvalix.egleg.cfw.chef;

/**
 * ドキュメント１の情報を保持するクラスです
 * 
 * <br>各 Document Objectは、以下の情報を持っています。
   <table>
   <tr><td>Object</td><td>説明</td></tr>
   <tr><td>URL</td><td>DocuemntのURL</td></tr>
   <tr><td>ResID</td><td>ResID</td></tr>
   <tr><td>Order</td><td>順番の配列</td></tr>
   </table>
 */
public class DocumentInformation {
    
    private String mURL;
    
    private String mResID;
    
    private int[] mOrder;
    
    /**
     * コンストラクタ<br>
     */
    public DocumentInformation(String inURL, String inResID, int[] inOrder) {
        mURL = inURL;
        mResID = inResID;
        mOrder = inOrder;
    }
    
    public String getURL() {
        return mURL;
    }
    
    public String getResID() {
        return mResID;
    }
    
    public int[] getOrder() {
        return mOrder;
    }
    
    public String toString() {
        String order = "";
        // Example: order {1, 2} gives "URL=u | ResID=r | Orders= 1 2"; a null order array makes
        // this loop throw NullPointerException.
        for (int i = 0; i < mOrder.length; i++) {
            order += " " + mOrder[i];
        }
        return "URL=" + mURL + " | ResID=" + mResID + " | Orders=" + order;
    }
}
