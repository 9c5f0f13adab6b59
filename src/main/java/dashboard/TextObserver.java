/*
 * Observes a LiveData string and shows each value in one TextView. LiveData calls onChanged on the
 * main thread, where views may be changed.
 */
package dashboard;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each value in the text view.
 */
public final class TextObserver implements Observer<String> {
    private final TextView textView;

    /** fragment tells the fragments apart (0 dashboard, 1 home, 2 notifications). */
    public TextObserver(TextView textView, int fragment) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String value) {
        textView.setText(value);
    }
}
