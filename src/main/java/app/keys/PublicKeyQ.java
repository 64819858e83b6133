/*
 * Public key with a parameter spec, exposing its value as the point Q.
 */
package app.keys;

import app.math.Point;

import java.security.PublicKey;

public interface PublicKeyQ extends ParameterizedKey, PublicKey {

  Point getQ();
}
