/*
 * Loads typefaces from a font provider and caches them by font name. loadTypeface checks the cache
 * and fetches the font files. It then folds the fetch status and the per-file codes into one
 * result code, builds the typeface from the files, and caches it on success. The static executor
 * runs at most one thread, and that thread exits after 10 seconds idle.
 */
package font;

import app.core2.CounterHolder;

import result.FontResult;

import graphics.TypefaceSupport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.BoundedCache;
import collection.SparseArray2;

public abstract class TypefaceLoader {
    public static final BoundedCache typefaceCache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SparseArray2 pendingRequests;

    static {
        typefaceCache = new BoundedCache(16);
        FontThreadFactory threadFactory = new FontThreadFactory();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new SparseArray2(0);
    }

    public static FontLoadResult loadTypeface(String fontName, Context context, CounterHolder request, int style) {
        FontResult fontResult;
        FontFileEntry[] fontEntries;
        int statusCode;
        // The key is the font name alone, so a cached typeface is returned whatever style is asked
        // for.
        Typeface typeface = (Typeface)TypefaceLoader.typefaceCache.get(fontName);
        if (typeface != null) {
            return new FontLoadResult(typeface);
        }
        try {
            fontResult = FontProvider.fetchFonts(context, request);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // -1 marks a provider package that cannot be found.
            return new FontLoadResult(-1);
        }
        fontEntries = (FontFileEntry[])fontResult.fonts;
        int resultCode = fontResult.statusCode;
        // Status 0 means success; positive codes come from the first failing entry, negative ones map to -3
        if (resultCode == 0) {
            if (fontEntries != null && fontEntries.length != 0) {
                statusCode = 0;
                // The first entry with a nonzero code decides the result. For example, entry codes
                // {0, 3} give 3 and {0, -5} give -3, so 0 survives only when every entry is 0.
                for (FontFileEntry entry : fontEntries) {
                    int backingServiceCode = entry.resultCode;
                    if (backingServiceCode != 0) {
                        statusCode = backingServiceCode < 0 ? -3 : backingServiceCode;
                        break;
                    }
                }
            } else {
                // A successful fetch that returned no files gives 1.
                statusCode = 1;
            }
        } else {
            // Fetch status 1 maps to -2, and any other nonzero status maps to -3.
            statusCode = resultCode == 1 ? -2 : -3;
        }
        if (statusCode != 0) {
            return new FontLoadResult(statusCode);
        }
        Typeface typeface2 = TypefaceSupport.impl.createFromFonts(context, (FontFileEntry[])fontResult.fonts, style);
        if (typeface2 != null) {
            TypefaceLoader.typefaceCache.put(fontName, typeface2);
            return new FontLoadResult(typeface2);
        }
        // -3 means the files could not be combined into a typeface, and nothing is cached in that
        // case.
        return new FontLoadResult(-3);
    }
}
