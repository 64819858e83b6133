/*
 * Public key exposing its KeyParameters and its integer component y.
 */
package app.keys;

import java.math.BigInteger;
import java.security.PublicKey;

public interface PublicKeyY extends KeyParamsHolder, PublicKey {

  BigInteger getY();
}
