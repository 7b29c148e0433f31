// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here: hands a
// session's link data on to a listener as the linked content and the link's properties.
package l3;

import android.net.Uri;

import org.json.JSONObject;

import s.d_2;

public final class i implements c_2.a_2 {
    private final c_2.b_2 listener;

    public i(c_2.b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(JSONObject data, d_2 error) {
        if (data == null) {
            listener.a(null, null, error);
            return;
        }
        Uri link = Uri.parse(data.optString("~referring_link"));
        k3.a_2 content = new k3.a_2(link.getLastPathSegment(), link.toString(), data);
        n3.c_2 properties = new n3.c_2(link.getHost());
        properties.h.put("$canonical_url", link.getEncodedQuery());
        listener.a(content, properties, error);
    }
}
