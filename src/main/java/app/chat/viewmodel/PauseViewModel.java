package app.chat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PauseViewModel extends ViewModel {
    /**
     * Holds no value until something sets it.
     */
    public final MutableLiveData<Boolean> paused = new MutableLiveData<>();
}
