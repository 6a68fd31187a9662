/*
 * Loads a Typeface for a FontRequest through a font provider and wraps either the typeface or an
 * integer failure code in a TypefaceResult. Successful typefaces are cached by key in a 16-entry
 * SizedCache, and a cache hit returns at once. Otherwise the provider's status and per-font result
 * codes decide the code, and only a code of 0 leads to building and caching the typeface. The
 * executor and cache are set up once in the static block.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontFamilyResult;
import androidx.core.provider.FontRequest;

import collection.SizedCache;
import collection.SmallArrayMap;
import fontcompat.TypefaceFactory;
import fontproviders.FontProviderHelper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final SizedCache typefaceCache;
    /**
     * There are no core threads and at most one worker, fed by an unbounded queue, so queued font
     * tasks run one at a time. The idle thread ends after 10 seconds.
     */
    public static final ThreadPoolExecutor fontExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());
    public static final Object lock = new Object();
    public static final SmallArrayMap pendingLoads = new SmallArrayMap();

    static {
        SizedCache cache = new SizedCache(16);
        typefaceCache = cache;
        fontExecutor.allowCoreThreadTimeOut(true);
    }

    public static TypefaceResult loadFontTypeface(String key, Context context, FontRequest request, int style) {
        int resultCode = 1;
        SizedCache cache = typefaceCache;
        // Only the key decides a cache hit, so callers must give different keys to requests that
        // should produce different typefaces.
        Typeface typeface = (Typeface) cache.get(key);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            FontFamilyResult familyResult = FontProviderHelper.getFontFamilyResult(context, request);
            int status = familyResult.statusCode;
            Object fontsObject = familyResult.fonts;
            // Status 0 takes the first non-zero font result (negative ones become -3),
            // status 1 gives -2 and any other status -3.
            if (status == 0) {
                FontInfo[] fonts = (FontInfo[]) fontsObject;
                if (fonts == null || fonts.length == 0) {
                    // A missing or empty font list yields code 1 rather than a typeface.
                    resultCode = 1;
                } else {
                    int length = fonts.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            // Every font reported 0, so the typeface is built below. For
                            // comparison, font codes {0, 2} give 2 and {0, -5} give -3.
                            resultCode = 0;
                            break;
                        }
                        resultCode = fonts[index].resultCode;
                        if (resultCode != 0) {
                            if (resultCode < 0) {
                                resultCode = -3;
                            }
                            break;
                        }
                        index++;
                    }
                }
            } else if (status != 1) {
                resultCode = -3;
            } else {
                resultCode = -2;
            }
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface created = TypefaceFactory.IMPL.createFromFontInfo(context, (FontInfo[]) fontsObject, style);
            if (created != null) {
                cache.put(key, created);
                return new TypefaceResult(created);
            }
            // A null typeface from the factory is reported as -3 and nothing is cached.
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException ignored) {
            // A provider package that cannot be found gives -1.
            return new TypefaceResult(-1);
        }
    }
}
