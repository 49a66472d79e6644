// Stand-in for a Google Play Billing internal config (as built into this app): holds the client
// object ProxyHolder's billing role reads.
package billing;

public final class BillingConfig {
    public Object client;
}
