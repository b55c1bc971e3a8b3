// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts and binds views through the app's {@code DataBinderMapperImpl}, which turns a
 * layout id into the matching generated binding and a root tag ({@code "layout/<name>_0"}) into a
 * layout id.
 */
public class DataBindingUtil {
    private static DataBinderMapperImpl mapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapperImpl mapper() {
        if (mapper == null) {
            mapper = new DataBinderMapperImpl();
        }
        return mapper;
    }

    /**
     * Inflates {@code layoutId} and returns its binding. With {@code attachToParent} the layout is
     * added to {@code parent} and the binding is made for the view it added.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean attach = parent != null && attachToParent;
        int childrenBefore = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attach) {
            int added = parent.getChildCount() - childrenBefore;
            if (added != 1) {
                throw new IllegalStateException("Layout " + layoutId + " added " + added
                        + " root views; this stand-in binds only layouts with one root");
            }
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    /**
     * Returns the binding of a view inflated from a binding layout: the existing one if
     * {@code root} already has one, otherwise a new one found from the root's layout tag.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout (no layout tag)");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(root, layoutId);
    }

    /** The binding whose root is {@code view}, or null if none was made for it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        return (T) mapper().getDataBinder(null, root, layoutId);
    }
}
