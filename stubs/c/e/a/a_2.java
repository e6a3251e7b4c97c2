// Stand-in for the autoimageslider library's indicator animation type (c.e.a.a_2); kept only.
package c.e.a;

public enum a_2 {
    WORM
}
