/*
 * Single-method contract for starting a poll, implemented by PaymentQuery.
 */
package unnamed;

public interface Poller {

    void poll();

}
