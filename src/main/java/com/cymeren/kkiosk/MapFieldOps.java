package com.cymeren.kkiosk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFieldOps implements MapFieldInterface {
    public MapFieldOps() {
    }

    @Override
    public Object newMapInstance(Object defaultEntry) {
        // A non-empty EMPTY_MAP is copied, so the new field never shares its storage.
        LinkedHashMap emptyMap = MapField.EMPTY_MAP;
        return emptyMap.isEmpty() ? new MapField() : new MapField(emptyMap);
    }

    @Override
    public int computeHash(int fieldNumber, Object mapField, Object defaultEntry) {
        MapField map = (MapField)mapField;
        MapDefaults defaults = (MapDefaults)defaultEntry;
        if (map.isEmpty()) {
            return 0;
        } else {
            Iterator iterator = map.entrySet().iterator();
            if (!iterator.hasNext()) {
                return 0;
            } else {
                Map.Entry entry = (Map.Entry)iterator.next();
                entry.getKey();

                entry.getValue();
                throw new NoSuchMethodError();
            }
        }
    }

    @Override
    public Object mergeMaps(Object destMap, Object srcMap) {
        MapField dest = (MapField)destMap;
        MapField src = (MapField)srcMap;
        // An empty source returns dest unchanged, even when dest is immutable, so the caller may
        // get back the same immutable object.
        if (!src.isEmpty()) {
            // An immutable destination is replaced by a mutable copy before merging.
            if (!dest.mutable) {
                if (dest.isEmpty()) {
                    dest = new MapField();
                } else {
                    dest = new MapField(dest);
                }
            }
            dest.ensureMutable();
            if (!src.isEmpty()) {
                dest.putAll(src);
            }
        }

        return dest;
    }

    @Override
    public Map<?, ?> asMap(Object mapField) {
        // asMap and asMapView both return the field itself, so writes through either view reach
        // the field.
        return (MapField)mapField;
    }

    @Override
    public Map<?, ?> asMapView(Object mapField) {
        return (MapField)mapField;
    }

    @Override
    public boolean isImmutable(Object mapField) {
        return !((MapField)mapField).mutable;
    }

    @Override
    public Object makeImmutable(Object mapField) {
        ((MapField)mapField).mutable = false;
        return mapField;
    }

    @Override
    public MapMetadata<?, ?> toMetadata(Object defaultEntry) {
        MapDefaults defaults = (MapDefaults)defaultEntry;
        throw new NoSuchMethodError();
    }
}
