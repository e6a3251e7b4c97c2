// Stand-in for Glide's RequestManager (c.b.a.k): a(url) makes a load request.
package c.b.a;

public class k {
    /** load(url). */
    public j a(String url) {
        return new j(url);
    }
}
