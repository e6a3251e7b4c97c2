// Stand-in for the autoimageslider library's SliderView: shows one page at a time (its holder made
// and bound on each change) with indicator dots, and after l() moves to the next page every
// scrollTime seconds, wrapping to the first. Indicator animation, transform and direction are used
// nowhere.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SliderView extends FrameLayout {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable next = this::showNext;
    final LinearLayout dots;
    SliderViewAdapter<?> adapter;
    View page;
    int currentPage;
    int scrollTimeInSec = 2;
    int selectedColor = Color.WHITE;
    int unselectedColor = Color.GRAY;
    boolean cycling;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.sliderView = null;
        }
        adapter = sliderAdapter;
        if (adapter != null) {
            adapter.sliderView = this;
        }
        showPage(0);
    }

    /**
     * Does nothing, unlike the library, which applies the chosen indicator animation; the
     * transform and auto-cycle direction setters below are empty too.
     */
    public void setIndicatorAnimation(c.e.a.a_2 animation) {
    }

    public void setSliderTransformAnimation(c.e.a.g animation) {
    }

    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        colorDots();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        colorDots();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /** Starts auto cycling. */
    public void l() {
        cycling = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, scrollTimeInSec * 1000L);
    }

    public int getCurrentPagePosition() {
        return currentPage;
    }

    /**
     * Pages change only by this timer, setSliderAdapter or notifyDataSetChanged, with no swiping,
     * unlike the library's pager-based SliderView.
     */
    void showNext() {
        int count = adapter != null ? adapter.getCount() : 0;
        if (count > 0) {
            showPage((currentPage + 1) % count);
        }
        handler.postDelayed(next, scrollTimeInSec * 1000L);
    }

    void showPage(int position) {
        if (page != null) {
            removeView(page);
            page = null;
        }
        dots.removeAllViews();
        int count = adapter != null ? adapter.getCount() : 0;
        currentPage = position >= 0 && position < count ? position : 0;
        if (count == 0) {
            return;
        }
        page = bind(adapter, currentPage);
        addView(page, 0);
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dotView, lp);
        }
        colorDots();
    }

    void colorDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) dots.getChildAt(i).getBackground();
            dot.setColor(i == currentPage ? selectedColor : unselectedColor);
        }
    }

    private <VH extends SliderViewAdapter.ViewHolder> View bind(SliderViewAdapter<VH> pages, int position) {
        VH holder = pages.onCreateViewHolder(this);
        pages.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            l();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
