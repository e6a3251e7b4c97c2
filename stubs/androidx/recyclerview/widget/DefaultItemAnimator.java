// Stand-in for AndroidX's DefaultItemAnimator: kept by the RecyclerView, animates nothing.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
