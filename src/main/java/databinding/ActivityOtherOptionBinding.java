/*
 * Holds the option screen's root and its bottom navigation. Unlike the inflate bindings, it does
 * no lookup, so the caller must pass in the views it found.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of activity_other_option: the root and the bottom navigation.
 */
public final class ActivityOtherOptionBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView navView;

    public ActivityOtherOptionBinding(ConstraintLayout root, BottomNavigationView navView) {
        this.root = root;
        this.navView = navView;
    }
}
