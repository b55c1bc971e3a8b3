package com.cymeren.kkiosk;

public class ImmutableGroupedMap<K, V> extends BaseImmutableMap<K, V> implements MapInterface<K, V> {
    public ImmutableGroupedMap(MapBuilder builder, int size) {
        // The builder and size are passed unchanged to the base class.
        super(builder, size);
        // Touches the shared empty instance; the value itself is not used.
        ImmutableItems<Object> empty = ImmutableItems.EMPTY;
    }
}
