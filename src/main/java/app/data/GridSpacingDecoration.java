/*
 * Adds equal gaps between the cells of a grid RecyclerView; includeEdge chooses whether the outer
 * border gets the same gap, and the dp spacing is converted to pixels once in the constructor.
 */
package app.data;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  public int spanCount;
  public int spacing;
  public boolean includeEdge;
  public Context context;

  public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, Context context) {
    this.context = context;
    this.spanCount = spanCount;
    this.spacing = Math.round(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
            this.context.getResources().getDisplayMetrics()));
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int position = parent.e(view);
    int column = position % spanCount;

    if (includeEdge) {
      // A column's left offset plus the previous column's right offset equals spacing: with
      // spanCount 3 and spacing 30px, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;

      if (position < spanCount) {
        outRect.top = spacing;
      }
      outRect.bottom = spacing;
    } else {
      // The outer sides get 0: the same example gives left 0, 10, 20 and right 20, 10, 0, and only
      // rows after the first get a top gap.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing / spanCount;
      if (position >= spanCount) {
        outRect.top = spacing;
      }
    }
  }

}
