/*
 * Checked exception with an optional detail message; it adds no fields of its own.
 */
package jp.co.pelvalix.egleg.dfw.parts;

/**
 * Connection Ticket不正例外
 */
public class IllegalTicketFormException extends Exception {
    public IllegalTicketFormException() {
    }

    public IllegalTicketFormException(String message) {
        super(message);
    }
}
