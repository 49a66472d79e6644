// Stand-in for Google Play Billing's check of each product of a purchase flow (as built into this
// app).
package billing;

import java.util.function.Consumer;

public final class ParamsValidator implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
    }
}
