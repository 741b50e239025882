package app.chat.hidden;

import android.view.View;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Holds the selection-mode flag read and written by StatusDownloadFragment.
 */
public final class SelectionStartObservable extends ObservableProperty<Boolean> {
    public final StatusDownloadFragment fragment;

    public SelectionStartObservable(Object capturedInitialValue, Object initialValue, StatusDownloadFragment fragment) {
        // Only initialValue seeds the property, and it must be a Boolean.
        super((Boolean) initialValue);
        this.fragment = fragment;
    }

    // Selection mode shows the bottom bar with Delete and Share; leaving it hides the bar
    @Override
    protected void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
        fragment.getDeleteLayout().setVisibility(newValue ? View.VISIBLE : View.GONE);
    }
}
