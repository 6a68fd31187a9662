// Stand-in for androidx's font provider access: asks the provider that the request names, through
// the ContentResolver, for the fonts that match its query.
package fontproviders;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.provider.FontFamilyResult;
import androidx.core.provider.FontRequest;

import app.dispatch.FontInfo;

import java.util.ArrayList;

public final class FontProviderHelper {

    public static FontFamilyResult getFontFamilyResult(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        // Only checks that some provider answers the authority; androidx also matches the
        // provider's package and signing certificates.
        ContentProviderClient client = resolver.acquireContentProviderClient(request.authority);
        if (client == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
        }
        client.close();
        Uri uri = new Uri.Builder().scheme("content").authority(request.authority).build();
        ArrayList fonts = new ArrayList();
        try (Cursor cursor = resolver.query(uri, new String[] {"_id", "result_code"}, "query = ?", new String[] {request.query}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                fonts.add(new FontInfo(ContentUris.withAppendedId(uri, cursor.getLong(0)), cursor.getInt(1)));
            }
        }
        return new FontFamilyResult(0, fonts.toArray(new FontInfo[0]));
    }
}
