// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

/**
 * An observable boolean. {@link #set} notifies the callbacks (property id 0) only when the value
 * really changes.
 */
public class ObservableBoolean extends BaseObservable {
    /**
     * The current value. The app's generated bindings read this field directly; write it only
     * through {@link #set} so callbacks are told.
     */
    public boolean g;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.g = value;
    }

    public boolean get() {
        return g;
    }

    public void set(boolean value) {
        if (value != g) {
            g = value;
            notifyChange();
        }
    }
}
