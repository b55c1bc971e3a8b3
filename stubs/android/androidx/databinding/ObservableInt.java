// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

/**
 * An observable int. {@link #set} notifies the callbacks (property id 0) only when the value
 * really changes.
 */
public class ObservableInt extends BaseObservable {
    /** The current value, in the same field name the sibling Observable* stand-ins use. */
    public int g;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.g = value;
    }

    public int get() {
        return g;
    }

    public void set(int value) {
        if (value != g) {
            g = value;
            notifyChange();
        }
    }
}
