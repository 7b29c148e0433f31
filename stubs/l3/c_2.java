// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here. There is
// no server: a link carries its own data as query parameters, which a session hands on to its
// listener. Each intent's link is handed on once, so a later start with it gets no link.
package l3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import s.d_2;

public final class c_2 {

    public interface a_2 {
        void a(JSONObject data, d_2 error);
    }

    public interface b_2 {
        void a(k3.a_2 content, n3.c_2 properties, d_2 error);
    }

    /**
     * A session: a is told the result, c is the link (else the activity's intent data), d starts
     * it anew even for a link already handed on.
     */
    public static final class c_3 {
        private static final String HANDED_ON = "l3.link_handed_on";
        private final Activity activity;
        public a_2 a;
        public Uri c;
        public boolean d;

        public c_3(Activity activity) {
            this.activity = activity;
        }

        public void a() {
            Intent intent = activity.getIntent();
            Uri link = c != null ? c : intent.getData();
            if (link == null || (intent.getBooleanExtra(HANDED_ON, false) && !d)) {
                a.a(null, null);
                return;
            }
            intent.putExtra(HANDED_ON, true);
            JSONObject data = new JSONObject();
            try {
                for (String name : link.getQueryParameterNames()) {
                    data.put(name, link.getQueryParameter(name));
                }
                data.put("~referring_link", link.toString());
            } catch (JSONException e) {
                a.a(null, new d_2(e.getMessage()));
                return;
            }
            a.a(data, null);
        }
    }
}
