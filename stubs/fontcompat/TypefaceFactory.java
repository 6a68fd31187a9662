// Stand-in for androidx's TypefaceCompat: makes a Typeface in the given style from the first font
// that a provider returned.
package fontcompat;

import android.content.Context;
import android.graphics.Typeface;

import app.dispatch.FontInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TypefaceFactory {
    public static final TypefaceFactory IMPL = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        File file = new File(context.getCacheDir(), "font-" + Thread.currentThread().getId());
        // Always reads the first font, where androidx picks the one that best fits the style.
        try (InputStream font = context.getContentResolver().openInputStream(fonts[0].uri)) {
            Files.copy(font, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.create(Typeface.createFromFile(file), style);
        } catch (IOException | RuntimeException unreadable) {
            return null;
        } finally {
            file.delete();
        }
    }
}
