package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

/**
 * Result callback for starting tethering. A caller gets exactly one of the two methods, depending
 * on the outcome.
 */
public abstract class  MyOnStartTetheringCallback {
    /**
     * Called when tethering has been successfully started.
     */
    public abstract void onTetheringStarted();

    /**
     * onTetheringFailed() Called when starting tethering failed.
     */
    public abstract void onTetheringFailed();

}
