// Stand-in of the link SDK, a service that needs its own server and is not rebuilt here: an error
// of a link session, with its message in b.
package s;

public final class d_2 {
    public final String b;

    public d_2(String message) {
        this.b = message;
    }
}
