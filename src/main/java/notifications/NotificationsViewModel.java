/*
 * Holds one fixed string as LiveData; observers of text receive that initial value, which the
 * notifications screen shows.
 */
package notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text that the notifications screen shows.
 */
public class NotificationsViewModel extends ViewModel {
    public final LiveData<String> text = new MutableLiveData<>("This is notifications Fragment");
}
