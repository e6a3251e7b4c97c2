// Stand-in for AdMob's LoadAdError (c.c.b.c.a.l): the type of a load failure, which the stand-ins never report.
package c.c.b.c.a;

public class l {
}
