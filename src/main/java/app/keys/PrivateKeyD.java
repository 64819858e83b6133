/*
 * Private key with a parameter spec, exposing its integer component d.
 */
package app.keys;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface PrivateKeyD extends ParameterizedKey, PrivateKey {

  BigInteger getD();
}
