package androidx.databinding;

/**
 * The component that the data-binding build generates for each app from its binding adapters; this
 * app's bindings call no component-provided adapters, so it is empty.
 */
public interface DataBindingComponent {
}
