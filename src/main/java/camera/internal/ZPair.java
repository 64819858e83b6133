/*
 * Mutable pair of two references, both null until assigned.
 */
package camera.internal;

import x.Z_2;

public final class ZPair {

    public Z_2 first;
    public Z_2 second;
}
