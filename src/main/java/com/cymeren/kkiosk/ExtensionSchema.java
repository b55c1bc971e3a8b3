package com.cymeren.kkiosk;

import java.io.IOException;
import java.util.Map;

/**
 * Per-entry operations on extension entries: a returns an int for an entry, b writes an entry.
 */
public abstract class ExtensionSchema<T extends ExtensionContainer<T>> {
    public abstract int a(Map.Entry<?, ?> entry);

    public abstract void b(CodedOutput writer, Map.Entry<?, ?> entry) throws IOException;
}
