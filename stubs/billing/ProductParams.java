// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams (as built into this
// app): the product and offer a purchase flow is for.
package billing;

public final class ProductParams {
    // What a ProductParams is built from (the app's helpers.ValueHolder of kind 11).
    public interface Builder {
        ProductInfo getProductDetails();

        String getOfferToken();
    }

    public final ProductInfo details;
    public final String offerToken;

    /**
     * Null details or a subscription without an offer token pass here, while the library's builder
     * throws for them.
     */
    public ProductParams(Builder builder) {
        this.details = builder.getProductDetails();
        this.offerToken = builder.getOfferToken();
    }
}
