// Stand-in for the ad SDK com.facebook.ads (an ad service, not rebuilt): only what the app calls.
package com.facebook.ads;

public interface Ad {
}
