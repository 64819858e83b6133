/*
 * Fixed SQL text with no arguments: getQuery returns the string and bind adds nothing.
 */
package app.sql;

public final class SqlQuery implements SqlStatementSource {
  public final String query;

  public SqlQuery(String query, int kind) {
    this.query = query;
  }

  @Override
  public String getQuery() {
    return query;
  }

  @Override
  public void bind(SqlStatement statement) {
  }
}
