/*
 * Two standalone helpers: a one-level child lookup by id, and the initial capacity that keeps a
 * hash map from resizing.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers of the option screens.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The direct child of rootView with the id, or null. */
    public static View findChildViewById(int id, View rootView) {
        // Only direct children are checked, not deeper descendants; the first match wins.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /** The initial capacity of a hash set or map that is to hold expectedSize entries. */
    public static int mapCapacity(int expectedSize) {
        // Below 3 the result is the size plus one. Below 2^30 it is the size divided by the 0.75
        // load factor, plus one, so 12 gives 17. Above that it is the largest int.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
