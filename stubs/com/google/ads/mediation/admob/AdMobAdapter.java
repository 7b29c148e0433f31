// Stand-in of the rewarded-ad SDK, which is an ad service and is not rebuilt here: the adapter
// class that a request's extras are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
