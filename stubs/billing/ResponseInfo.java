// Stand-in for Google Play Billing's BillingResult (as built into this app): the response code a
// store call answers with (0 OK).
package billing;

public class ResponseInfo {
    /**
     * The library's BillingResult also carries a debug message, while this stub keeps only the
     * code.
     */
    public final int responseCode;

    public ResponseInfo(int responseCode) {
        this.responseCode = responseCode;
    }
}
