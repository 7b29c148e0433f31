// Stand-in of the rewarded-ad SDK, which is an ad service and is not rebuilt here: the request the
// game builds before it loads an ad. There is no ad network to send its extras to.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public static final class Builder {
        /**
         * Extras are dropped here; the SDK keeps them.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
