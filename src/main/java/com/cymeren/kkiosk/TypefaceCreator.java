/*
 * Base class for creating Typeface objects from several sources. Stream and resource input is
 * copied to a temporary file and loaded with Typeface.createFromFile; the file is deleted
 * afterwards, and null is returned on any failure. findBestFont feeds font files' weight and
 * italic fields through selectBestMatch to pick the closest match to a requested style. Subclasses
 * supply the two family-based creation methods.
 */
package com.cymeren.kkiosk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCreator {
    public ConcurrentHashMap<Long, FontFamilyEntry> fontInfoCache = new ConcurrentHashMap<>();

    // Lower score is closer: weight distance counts double, an italic mismatch adds one.
    public static <T> T selectBestMatch(T[] fonts, int style, TypefaceCreator.FontAttributeAccessor<T> accessor) {
        // Style bit 1 asks for bold (target weight 700, otherwise 400), and bit 2 asks for italic,
        // matching Typeface.BOLD and Typeface.ITALIC.
        int targetWeight = ((style & 1) == 0) ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;

        // Example for style 3: an upright font of weight 700 scores 1, and an italic font of
        // weight 600 scores 200, so the upright 700 font wins.
        for(T font : fonts) {
            int weightDiff = Math.abs(accessor.getWeight(font) - targetWeight);
            int score = weightDiff * 2 + (accessor.isItalic(font) != targetItalic ? 1 : 0);
            // Only a strictly lower score replaces the current best, so ties keep the earlier
            // font; an empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }

        return best;
    }

    public Typeface createFromInputStream(Context context, InputStream in) {
        // Without a temporary file there is nothing to load from, so null is returned.
        File tmpFile = TypefaceUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        } else {
            Typeface typeface;
            try {
                // A failed copy returns null, and the finally block still deletes the temporary
                // file.
                if (!TypefaceUtil.copyToFile(tmpFile, in)) {
                    return null;
                }

                // A RuntimeException from loading the file is turned into a null result.
                typeface = Typeface.createFromFile(tmpFile.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Deleting in finally removes the file on every path through the try, including
                // the early return.
                tmpFile.delete();
            }

            return typeface;
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resId, String path, int style) {
        File tmpFile = TypefaceUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        } else {
            Typeface typeface;
            try {
                // Same flow as createFromInputStream, except the bytes come from resource resId.
                if (!TypefaceUtil.copyToFile(tmpFile, resources, resId)) {
                    return null;
                }

                typeface = Typeface.createFromFile(tmpFile.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                tmpFile.delete();
            }

            return typeface;
        }
    }

    public abstract Typeface createFromFontFamilyFiles(Context context, CancellationSignal cancellationSignal, FontsProvider.FontFile[] fonts, int style);

    public abstract Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style);

    public FontsProvider.FontFile findBestFont(FontsProvider.FontFile[] fonts, int style) {
        // The accessor lets selectBestMatch read a FontFile's weight and italic fields without
        // depending on that type.
        return selectBestMatch(fonts, style, new TypefaceCreator.FontAttributeAccessor<FontsProvider.FontFile>() {
            @Override
            public int getWeight(FontsProvider.FontFile font) {
                return font.weight;
            }

            @Override
            public boolean isItalic(FontsProvider.FontFile font) {
                return font.italic;
            }
        });
    }

    public interface FontAttributeAccessor<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }
}
