// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

/**
 * Marker for the object that generated bindings hand to their binding adapters. This app's
 * bindings declare no adapter-providing methods, so the interface is empty.
 */
public interface DataBindingComponent {
}
