/*
 * Diffie-Hellman key that also exposes its parameters as a DhParameterSpec.
 */
package app.keys;

import app.keyparams.DhParameterSpec;

import javax.crypto.interfaces.DHKey;

public interface DhParameterizedKey extends DHKey {

  DhParameterSpec getParameters();
}
