package auth.model;

public final class Branding {
    public final String value;

    public Branding(String str) {
        this.value = str;
    }

    public static String describe(String str) {
        return A2.h_2.i("Branding(value=", str, ")");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // A null argument fails this check and yields false.
        if (!(obj instanceof Branding)) {
            return false;
        }
        return J4.j_2.a(this.value, ((Branding) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Throws NullPointerException if built with a null value.
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return describe(this.value);
    }
}
