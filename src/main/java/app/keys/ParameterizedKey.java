/*
 * Gives access to a key's parameters as a KeyParameterSpec.
 */
package app.keys;

import app.keyparams.KeyParameterSpec;

public interface ParameterizedKey {

  KeyParameterSpec getParameters();
}
