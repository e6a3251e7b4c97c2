// Stand-in for androidx's BackStackRecord (b.m.a.a_2).
package b.m.a;

public class a_2 extends q {
    public a_2(j manager) {
        super(manager.manager.beginTransaction());
    }
}
