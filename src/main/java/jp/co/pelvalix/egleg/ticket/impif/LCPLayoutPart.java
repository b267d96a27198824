package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate LCPLayoutPart class.
 */
public interface LCPLayoutPart {
}
