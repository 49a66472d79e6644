// Stand-in for Google Play Billing's ProductDetails (as built into this app). The stand-in store
// has no catalogue, so a product carries the id and type it was asked for, and no price.
package billing;

import java.util.Collections;
import java.util.List;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    // Offers of a subscription ("subs"); null for a one-time product.
    public final List<OfferDetails> subscriptionOffers;
    private final OfferDetails oneTimeOffer;
    private final String packageName;

    public ProductInfo(String productId, String productType, String packageName) {
        this.productId = productId;
        this.productType = productType;
        this.packageName = packageName;
        // The offer token is built as type and id, as in "subs:premium", while Play issues its own
        // tokens for each offer.
        OfferDetails offer = new OfferDetails(productType + ":" + productId);
        boolean subscription = "subs".equals(productType);
        this.subscriptionOffers = subscription ? Collections.singletonList(offer) : null;
        this.oneTimeOffer = subscription ? null : offer;
    }

    // The one-time purchase offer; null for a subscription.
    public OfferDetails getOfferDetails() {
        return oneTimeOffer;
    }

    public String getPackageName() {
        return packageName;
    }

    public static final class OfferDetails {
        public final String offerToken;
        // No price is known to the stand-in store.
        public final String formattedPrice = "";

        OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
