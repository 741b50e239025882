package app.chat.hidden;

import kotlin.properties.ObservableProperty;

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
}
