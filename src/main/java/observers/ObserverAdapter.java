/*
 * Passes every value it receives, unchanged and at once, to the observer given at construction, so
 * wrapping an observer does not change what that observer sees.
 */
package observers;

import androidx.lifecycle.Observer;

/**
 * Hands each value of a fragment's LiveData on to its observer.
 */
public final class ObserverAdapter implements Observer<String> {
    private final Observer<String> target;

    /** fragment tells the fragments apart (1 dashboard, 2 home, 3 notifications). */
    public ObserverAdapter(int fragment, Observer<String> target) {
        this.target = target;
    }

    @Override
    public void onChanged(String value) {
        target.onChanged(value);
    }
}
