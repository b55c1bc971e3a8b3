/*
 * Holds the shared DEFAULT marker and two empty type interfaces.
 */
package com.cymeren.kkiosk;

public class ComponentDefaults {
    public static final MarkerType DEFAULT = new DefaultMarker();

    public interface MarkerType {
    }

    public interface Factory<R extends ComponentBase, T> {
    }
}
