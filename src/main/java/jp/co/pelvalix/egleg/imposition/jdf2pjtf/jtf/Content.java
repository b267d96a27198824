/*
 * Holds a content name and replaces a missing or blank name with VOID. Null, empty and
 * whitespace-only names therefore all compare equal.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

public class Content {
    public static final String VOID = "VOID";
    private String mContentName;

    public Content(){
        mContentName = VOID;
    }

    public Content(String name){
        // The pattern must match the whole string, so "" and "  " become VOID while " a" is kept.
        if(null==name || name.matches("\\s*")){
            mContentName = VOID;
        }else{
            mContentName = name;
        }
    }

    public String getContentName(){
        return mContentName;
    }

    public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof Content)) return false;

		Content content = (Content)o;
		return content.getContentName().equals(mContentName);
    }

    public int hashCode() {
		return (mContentName == null)? 0: mContentName.hashCode();
    }

    public String toString() {
		return "Content: " + mContentName;
    }
}
