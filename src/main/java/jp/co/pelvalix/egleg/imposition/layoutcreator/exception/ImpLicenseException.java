/*
 * Reports an unlicensed feature with message "License [name] is not licensed." and error code 13.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.exception;

/**
 * ライセンスに関する例外
 *
 */
public class ImpLicenseException extends LayoutCreatorException {

    public ImpLicenseException(String message) {
        super("License [" + message + "] is not licensed.", 13);
    }

}
