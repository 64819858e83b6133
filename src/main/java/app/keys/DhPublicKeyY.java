/*
 * Diffie-Hellman public key with its parameters; getY returns the public value y.
 */
package app.keys;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPublicKey;

public interface DhPublicKeyY extends DhParameterizedKey, DHPublicKey {

  @Override
  BigInteger getY();
}
