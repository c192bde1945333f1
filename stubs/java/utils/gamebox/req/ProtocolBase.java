/*
 * Stand-in for the game box's utils.gamebox.req.ProtocolBase, called by the Unity entry activity in
 * onStart. It sends nothing and only logs the call.
 */
package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

public class ProtocolBase {

    private ProtocolBase() {
    }

    /** Logs the call; the stand-in makes no request. */
    public static void postRequest(Activity activity) {
        Log.i("ProtocolBase", "postRequest(" + (activity == null ? "null" : activity.getClass().getSimpleName()) + ")");
    }
}
