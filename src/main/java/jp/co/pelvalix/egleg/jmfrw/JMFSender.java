/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package jp.co.pelvalix.egleg.jmfrw;

public interface JMFSender {
}
