/*
 * Builds a SqlDatabase from a DatabaseConfiguration.
 */
package app.sql;

import app.dbconfig.DatabaseConfiguration;

public interface SqlOpenHelperFactory {

  SqlDatabase create(DatabaseConfiguration configuration);
}
