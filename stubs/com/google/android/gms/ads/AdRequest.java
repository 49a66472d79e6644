// Stand-in for Google's ads SDK (com.google.android.gms.ads.AdRequest): one request for an ad. The
// request types the app names under shortened names (H1.f_2, ads.AdRequest, ...) extend it.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored here, while the SDK's request keeps the builder's settings.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
