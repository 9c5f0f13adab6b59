/*
 * Holds a text fragment's root and text view exactly as passed in. It does no lookup itself, so
 * the caller supplies both views.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the three text fragments (fragment_home, fragment_dashboard,
 * fragment_notifications): the root and its one text.
 */
public final class TextFragmentBinding {
    public final ConstraintLayout root;
    public final TextView text;

    /** layout tells the fragments apart (0 dashboard, 1 home, 2 notifications); the views are the same. */
    public TextFragmentBinding(ConstraintLayout root, TextView text, int layout) {
        this.root = root;
        this.text = text;
    }
}
