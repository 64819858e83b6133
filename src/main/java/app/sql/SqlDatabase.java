/*
 * Closeable database handle exposing the underlying SqliteDatabase and a write-ahead logging
 * switch.
 */
package app.sql;

import app.sqlite.SqliteDatabase;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {

  SqliteDatabase getDatabase();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
