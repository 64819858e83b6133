package app.account2;

/**
 * Maps a cursor row to the value of column 0 only. Any other columns are ignored.
 */
public final class LongMapper extends J4.k_2 implements I4.c {
    public static final LongMapper INSTANCE = new LongMapper(1);

    @Override // I4.c
    public final Object w(Object obj) {
        p4.a_2 cursor = (p4.a_2) obj;
        // first column as a Long
        Long value = cursor.b(0);
        return value;
    }

    public LongMapper(int arity) {
        super(arity);
    }
}
