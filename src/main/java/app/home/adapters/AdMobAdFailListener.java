/*
 * Registered by AdMobNativeAdapter as its failure listener; the callback body is empty.
 */
package app.home.adapters;

public class AdMobAdFailListener extends c.c.b.c.a.c_2 {
        public AdMobAdFailListener(AdMobNativeAdapter adapter) {
        }

        @Override
        public void a(c.c.b.c.a.l error) {
        }
}
