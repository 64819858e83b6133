/*
 * Closeable statement that binds arguments by index; bindBlob takes the value before the index,
 * unlike the other binders.
 */
package app.sql;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

  void bindLong(int index, long value);

  void bindBlob(byte[] value, int index);

  void bindString(int index, String value);

  void bindNull(int index);

  void bindDouble(int index, double value);
}
