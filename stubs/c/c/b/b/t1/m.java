// Stand-in for ExoPlayer's AudioAttributes (c.c.b.b.t1.m).
package c.c.b.b.t1;

public class m {
    public final int contentType;
    public final int flags;
    public final int c_4;
    public final int allowedCapturePolicy;

    public m(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        this.contentType = contentType;
        this.flags = flags;
        this.c_4 = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof m)) {
            return false;
        }
        m other = (m) o;
        return contentType == other.contentType && flags == other.flags && c_4 == other.c_4
                && allowedCapturePolicy == other.allowedCapturePolicy;
    }

    @Override
    public int hashCode() {
        // Seeded with contentType, not ExoPlayer's 17, so hashes differ from the library's.
        return ((contentType * 31 + flags) * 31 + c_4) * 31 + allowedCapturePolicy;
    }
}
