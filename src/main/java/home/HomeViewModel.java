/*
 * Holds the home text as read-only LiveData that starts with a fixed value.
 */
package home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text that the home screen shows.
 */
public class HomeViewModel extends ViewModel {
    public final LiveData<String> text = new MutableLiveData<>("This is home Fragment");
}
