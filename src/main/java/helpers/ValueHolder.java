/*
 * Carries a product and its offer token as untyped fields and returns them through
 * ProductParams.Builder's getters. first must hold a ProductInfo and second a String, or the casts
 * throw; an unset field comes back null.
 */
package helpers;

import billing.ProductInfo;
import billing.ProductParams;

/** Kind 11: a product and its offer token, gathered for the purchase parameters. */
public final class ValueHolder implements ProductParams.Builder {
    public final int kind;
    public Object first;
    public Object second;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public ProductInfo getProductDetails() {
        return (ProductInfo) first;
    }

    @Override
    public String getOfferToken() {
        return (String) second;
    }
}
