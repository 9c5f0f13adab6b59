/*
 * Holds the dashboard text as LiveData with an initial value, exposed as read-only so observers
 * receive it once they are active.
 */
package dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text that the dashboard screen shows.
 */
public class DashboardViewModel extends ViewModel {
    public final LiveData<String> text = new MutableLiveData<>("This is dashboard Fragment");
}
