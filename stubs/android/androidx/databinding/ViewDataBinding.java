// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the app's generated bindings.
 *
 * <p>Rebinding: {@link #requestRebind()} posts one pass to the main looper; the pass (or an
 * explicit {@link #executePendingBindings()}) runs {@link #executeBindings()} when
 * {@link #hasPendingBindings()} says so. With a lifecycle owner set, passes wait until the owner
 * is at least STARTED.
 *
 * <p>Observed fields: {@link #updateRegistration(int, Observable)} subscribes local field N to an
 * {@link Observable}; a change there calls {@link #onFieldChange(int, Object, int)}, and a
 * {@code true} answer requests a rebind.
 *
 * <p>Some of the app's bindings use short names for the same members; each short name below
 * forwards to (or is the default of) its long twin: {@code c} = executeBindings,
 * {@code g} = hasPendingBindings, {@code l} = onFieldChange, {@code o} = requestRebind,
 * {@code t} = updateRegistration, static {@code k} = mapBindings, {@code q}/{@code p} =
 * safeUnbox of Boolean/Integer. A subclass overrides either name of a pair.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /** Root view of every live binding, so {@link #getBinding(View)} can find it. */
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private static Handler mainHandler;

    /** The root view of the bound layout. */
    public final View root;

    private final FieldListener[] fieldListeners;
    private LifecycleOwner lifecycleOwner;
    private StartObserver startObserver;
    private boolean rebindPosted;
    private boolean executing;

    /**
     * {@code bindingComponent} is accepted in whatever type the generated class has and is not used:
     * this app's bindings call no component-provided adapters.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
        if (root != null) {
            synchronized (BINDINGS_BY_ROOT) {
                BINDINGS_BY_ROOT.put(root, new WeakReference<>(this));
            }
        }
    }

    public View getRoot() {
        return root;
    }

    // ---- bindings pass ------------------------------------------------------------------------

    /** Writes the bound values into the views. Defaults to the short-named {@link #c()}. */
    protected void executeBindings() {
        c();
    }

    /** Short name of {@link #executeBindings()}; does nothing unless a subclass overrides it. */
    protected void c() {
    }

    /** Whether some bound value changed since the last pass. Defaults to {@link #g()}. */
    public boolean hasPendingBindings() {
        return g();
    }

    /** Short name of {@link #hasPendingBindings()}; false unless a subclass overrides it. */
    protected boolean g() {
        return false;
    }

    /** Runs the pending pass now, on the calling thread. */
    public void executePendingBindings() {
        if (executing) {
            // Asked again from inside a pass: run once more after this one.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Schedules one pass on the main looper; repeated calls before it runs share that pass. */
    protected void requestRebind() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // The start observer runs the pass once the owner starts.
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        Handler handler = mainHandler();
        if (handler == null) {
            // No main looper (plain JVM): bind at once.
            runPostedRebind();
        } else {
            handler.post(this::runPostedRebind);
        }
    }

    /** Short name of {@link #requestRebind()}. */
    protected void o() {
        requestRebind();
    }

    private void runPostedRebind() {
        synchronized (this) {
            rebindPosted = false;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        executePendingBindings();
    }

    private static synchronized Handler mainHandler() {
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            return null;
        }
        if (mainHandler == null || mainHandler.getLooper() != looper) {
            mainHandler = new Handler(looper);
        }
        return mainHandler;
    }

    // ---- lifecycle ----------------------------------------------------------------------------

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Ties passes to {@code owner}: while it is below STARTED, passes wait, and the pending pass runs
     * when it starts. Null removes the tie.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        startObserver = null;
        if (owner != null) {
            startObserver = new StartObserver(this);
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    private static final class StartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                source.getLifecycle().removeObserver(this);
            } else if (event == Lifecycle.Event.ON_START) {
                b.executePendingBindings();
            }
        }
    }

    // ---- observed local fields ----------------------------------------------------------------

    /**
     * Called when observed local field {@code localFieldId} reports property {@code fieldId} of
     * {@code object} changed; returns whether a rebind is needed. Defaults to {@link #l}.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return l(localFieldId, object, fieldId);
    }

    /** Short name of {@link #onFieldChange}; false unless a subclass overrides it. */
    protected boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Makes local field {@code localFieldId} observe {@code observable} (null stops observing).
     * Returns whether the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = fieldListeners[localFieldId];
        if (observable == null) {
            if (current == null) {
                return false;
            }
            current.detach();
            fieldListeners[localFieldId] = null;
            return true;
        }
        if (current != null) {
            if (current.target == observable) {
                return false;
            }
            current.detach();
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        fieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /** Short name of {@link #updateRegistration(int, Observable)}. */
    protected boolean t(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Callback on one observed object; holds its binding weakly and drops itself once it is gone. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void detach() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                detach();
                return;
            }
            if (sender == target) {
                b.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }

    // ---- view mapping -------------------------------------------------------------------------

    /**
     * Walks the tree under {@code root} and returns an array of {@code numBindings} slots: a view
     * tagged {@code "binding_N"} goes to slot N, the root tagged {@code "layout/<name>_N"} to slot
     * N, and an untagged view whose id is a key of {@code viewsWithIds} to the slot it maps to.
     * Included layouts are not expanded ({@code includes} is ignored; the app passes null).
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, bindings, viewsWithIds, true);
        return bindings;
    }

    /** Short name of {@link #mapBindings}. */
    public static Object[] k(Object bindingComponent, View root, int numBindings, Object includes,
            SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        boolean placed = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            int index = -1;
            if (isRoot && s.startsWith(LAYOUT_TAG_PREFIX)) {
                int underscore = s.lastIndexOf('_');
                if (underscore >= 0) {
                    index = parseIndex(s, underscore + 1);
                }
            } else if (s.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(s, BINDING_TAG_PREFIX.length());
            }
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                placed = true;
            }
        }
        if (!placed && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String s, int start) {
        if (start >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The binding whose root is {@code view}, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (BINDINGS_BY_ROOT) {
            WeakReference<ViewDataBinding> ref = BINDINGS_BY_ROOT.get(view);
            return ref == null ? null : ref.get();
        }
    }

    // ---- unboxing -----------------------------------------------------------------------------

    /** {@code null} becomes false. */
    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    /** {@code null} becomes 0. */
    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    /** Short name of {@link #safeUnbox(Boolean)}. */
    public static boolean q(Boolean value) {
        return safeUnbox(value);
    }

    /** Short name of {@link #safeUnbox(Integer)}. */
    public static int p(Integer value) {
        return safeUnbox(value);
    }
}
