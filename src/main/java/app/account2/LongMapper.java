/*
 * Reads the first column of the current cursor row as a Long. The one shared INSTANCE is built
 * with arity 1, matching Function1's one-argument invoke.
 */
package app.account2;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongMapper extends Lambda implements Function1 {
    public static final LongMapper INSTANCE = new LongMapper(1);

    @Override
    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        // first column as a Long
        Long value = cursor.getLong(0);
        return value;
    }

    public LongMapper(int arity) {
        super(arity);
    }
}
