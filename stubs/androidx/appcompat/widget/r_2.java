// Stand-in for androidx's FontRequest: the authority of the font provider and the query for it.
package androidx.appcompat.widget;

public final class r_2 {
    public final String authority;
    public final String query;

    public r_2(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }
}
