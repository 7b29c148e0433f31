// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here: its
// logger.
package a2;

import android.util.Log;

public final class i {
    public static void f0(String message) {
        Log.d("BranchSDK", message);
    }
}
