/*
 * Supplies SQL text and binds its own arguments onto a SqlStatement.
 */
package app.sql;

public interface SqlStatementSource {

  String getQuery();

  void bind(SqlStatement statement);
}
