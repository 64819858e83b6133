/*
 * Maps an input value to a follow-on Task and may throw JSONException.
 */
package app.tasks;

import org.json.JSONException;

public interface ContinuationResultFunction {

  Task then(Object input) throws JSONException;
}
