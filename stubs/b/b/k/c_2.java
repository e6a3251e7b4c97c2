// Stand-in for appcompat's ActionBarDrawerToggle (b.b.k.c_2): the toolbar's navigation button
// opens or closes the drawer while the indicator is enabled and the drawer is not locked, else it
// calls i.
package b.b.k;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    public final DrawerLayout b_4;
    public final Toolbar toolbar;
    public boolean f = true;
    public Drawable c;
    public final Drawable upIndicator;
    public final int g;
    public final int h;
    public View.OnClickListener i;
    public float position;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        b_4 = drawerLayout;
        this.toolbar = toolbar;
        g = openRes;
        h = closeRes;
        // A fixed framework icon stands in for AndroidX's animated DrawerArrowDrawable.
        c = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size);
        TypedArray theme = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        upIndicator = theme.getDrawable(0);
        theme.recycle();
        toolbar.setNavigationOnClickListener(view -> {
            if (f) {
                if (b_4.e(GravityCompat.START)) {
                    b_4.a(GravityCompat.START);
                } else if (b_4.lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    b_4.openDrawer(GravityCompat.START);
                }
            } else if (i != null) {
                i.onClick(view);
            }
        });
    }

    /** setDrawerIndicatorEnabled */
    public void a(boolean enabled) {
        f = enabled;
        if (enabled) {
            a(c, b_4.e(GravityCompat.START) ? h : g);
        } else {
            a(upIndicator, 0);
        }
    }

    /** setPosition */
    public void a(float position) {
        // The value is only stored, where AndroidX also moves the arrow drawable's progress to it.
        this.position = position;
    }

    /** Sets the navigation button's icon and description. */
    public void a(Drawable indicator, int descriptionRes) {
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationContentDescription(descriptionRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1.0F);
        if (f) {
            toolbar.setNavigationContentDescription(h);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(0.0F);
        if (f) {
            toolbar.setNavigationContentDescription(g);
        }
    }
}
