// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here: the
// properties of a link, its channel in i and its control parameters in h.
package n3;

import java.util.HashMap;

public final class c_2 {
    public final String i;
    public final HashMap<String, String> h = new HashMap<>();

    public c_2(String channel) {
        this.i = channel;
    }
}
