// Stand-in of the link service's server, which can't be had here: handed to the link SDK as its
// remote interface, it answers a session's install or open in place of the network. A link keeps
// its own data as query parameters, so the session's data are the parameters of the link that it
// was opened with; other requests get an empty answer.
package linkserver;

import android.net.Uri;

import io.branch.referral.BranchError;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkServer extends BranchRemoteInterface {
    private int sessions;

    @Override
    public BranchResponse doRestfulGet(String url) {
        // Every GET gets an empty object, whatever the URL.
        return new BranchResponse("{}", 200);
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
        if (!url.endsWith("v1/install") && !url.endsWith("v1/open")) {
            return new BranchResponse("{}", 200);
        }
        String link = payload.optString("android_app_link_url", payload.optString("external_intent_uri"));
        try {
            JSONObject data = new JSONObject();
            Uri uri = Uri.parse(link);
            boolean clicked = uri.isHierarchical() && uri.getHost() != null;
            if (clicked) {
                for (String name : uri.getQueryParameterNames()) {
                    data.put(name, uri.getQueryParameter(name));
                }
                data.put("~referring_link", link);
            }
            data.put("+clicked_branch_link", clicked);
            data.put("+is_first_session", url.endsWith("v1/install"));
            sessions++;
            JSONObject response = new JSONObject();
            response.put("session_id", "session" + sessions);
            // Fixed tokens here, where the real service issues random ones.
            response.put("randomized_bundle_token", "bundle");
            response.put("randomized_device_token", "device");
            response.put("link", link);
            response.put("data", data.toString());
            return new BranchResponse(response.toString(), 200);
        } catch (JSONException e) {
            throw new BranchRemoteException(BranchError.ERR_BRANCH_INVALID_REQUEST);
        }
    }
}
