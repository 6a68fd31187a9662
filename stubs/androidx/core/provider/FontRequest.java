// Stand-in for androidx's FontRequest: the authority of the font provider and the query for it.
package androidx.core.provider;

/**
 * No provider package or certificates, unlike androidx's FontRequest.
 */
public final class FontRequest {
    public final String authority;
    public final String query;

    public FontRequest(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }
}
