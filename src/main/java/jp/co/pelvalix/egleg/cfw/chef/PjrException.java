/*
 * Checked exception that can carry the name of a class alongside its message. The name is set
 * through the constructor or setClassName.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class PjrException extends Exception {

    public static final int GENERAL_ERROR_CODE = 1;

    private String mClassName;

    public PjrException() {
    }

    public PjrException(String message) {
        super(message);
    }

    public PjrException(String message, String className) {
        super(message);
        mClassName = className;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    public String getClassName() {
        return mClassName;
    }


}
