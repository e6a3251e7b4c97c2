// Stand-in for the default of ExoPlayer's MediaDescriptionAdapter (c.c.b.b.f2.l).
package c.c.b.b.f2;

public final class l {
    private l() {
    }

    public static CharSequence a(k.c_2 adapter) {
        return null;
    }
}
