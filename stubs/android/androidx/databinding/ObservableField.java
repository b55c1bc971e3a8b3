// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

import java.util.Objects;

/**
 * An observable holder of one value. {@link #set} notifies the callbacks (property id 0) only
 * when the value really changes.
 *
 * @param <T> the held type
 */
public class ObservableField<T> extends BaseObservable {
    /**
     * The current value. The app's generated bindings read this field directly; write it only
     * through {@link #set} so callbacks are told.
     */
    public T g;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.g = value;
    }

    public T get() {
        return g;
    }

    public void set(T value) {
        if (!Objects.equals(value, g)) {
            g = value;
            notifyChange();
        }
    }
}
