/*
 * Gives access to a key's KeyParameters through getParameters.
 */
package app.keys;

public interface KeyParamsHolder {

  KeyParameters getParameters();
}
