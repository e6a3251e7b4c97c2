// Stand-in for AndroidX's DefaultItemAnimator under its short name (b.s.d.g): animates nothing.
package b.s.d;

import androidx.recyclerview.widget.RecyclerView;

public class g extends RecyclerView.ItemAnimator {
}
