/*
 * Private key exposing its KeyParameters and its integer component x.
 */
package app.keys;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface PrivateKeyX extends KeyParamsHolder, PrivateKey {

  BigInteger getX();
}
