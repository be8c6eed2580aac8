package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The application: loads the typefaces that the screens share once, from assets/fonts.
 */
public class App extends Application {

    /**
     * Set in onCreate, which runs before any screen is created; they stay null until then.
     */
    public static Typeface RobotoBold;
    public static Typeface RobotoRegular;

    @Override
    public void onCreate() {
        super.onCreate();
        RobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        RobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    }
}
