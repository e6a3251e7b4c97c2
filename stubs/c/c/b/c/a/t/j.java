// Stand-in for AdMob's UnifiedNativeAd (c.c.b.c.a.t.j): a loaded placeholder ad; j.a_2 = OnUnifiedNativeAdLoadedListener.
package c.c.b.c.a.t;

public class j {
    public interface a_2 {
        void a(j ad);
    }
}
