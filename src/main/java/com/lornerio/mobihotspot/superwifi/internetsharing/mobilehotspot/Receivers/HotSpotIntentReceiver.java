/*
 * Routes custom broadcasts to MagicActivity. The incoming action is matched against the turn-on
 * and turn-off action strings taken from resources, and a match calls the corresponding static
 * MagicActivity helper with the receiving context. Any other action, a null action or a null
 * intent does nothing.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.MagicActivity;
import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.R;

public class HotSpotIntentReceiver extends BroadcastReceiver {

     private static final String TAG=HotSpotIntentReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both strings are looked up again on each broadcast, so changing the resource values
        // changes which actions are acted on.
        String turnOnString = context.getString(R.string.intent_action_turnon);
        String turnOffString = context.getString(R.string.intent_action_turnoff);

        Log.i(TAG, "Received intent");
        if(intent != null) {
            String action = intent.getAction();
            if (turnOnString.equals(action)) {
                MagicActivity.useMagicActivityToTurnOn(context);
            }else if(turnOffString.equals(action)){
                MagicActivity.useMagicActivityToTurnOff(context);
            }
        }
    }



}
