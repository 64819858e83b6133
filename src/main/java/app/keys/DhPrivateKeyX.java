/*
 * Diffie-Hellman private key with its parameters; getX returns the private value x.
 */
package app.keys;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPrivateKey;

public interface DhPrivateKeyX extends DhParameterizedKey, DHPrivateKey {

  @Override
  BigInteger getX();
}
