// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here: the
// content a link points at. Its metadata, h, holds the link's own data.
package k3;

import org.json.JSONObject;

public final class a_2 {
    public final String e;
    public final String c;
    public final Metadata h;

    public a_2(String title, String canonicalIdentifier, JSONObject metadata) {
        this.e = title;
        this.c = canonicalIdentifier;
        this.h = new Metadata(metadata);
    }

    public static final class Metadata {
        private final JSONObject json;

        Metadata(JSONObject json) {
            this.json = json;
        }

        public JSONObject d() {
            return json;
        }
    }
}
