/*
 * Static one-line wrappers that each forward a single call to an Android platform builder,
 * covering precomputed-text parameters, notification actions, job scheduling and keystore key
 * specs. The helpers hold no state, so callers create and finish the builders themselves; only
 * createParamsBuilder and buildParams return anything.
 */
package app.compat;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class BuilderCompat
{
	public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint)
	{
		return new PrecomputedText.Params.Builder(paint);
	}

	public static void clearSemanticAction(Notification.Action.Builder builder)
	{
		builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
	}

	public static void applyImportantWhileForeground(JobInfo.Builder builder)
	{
		builder.setImportantWhileForeground(true);
	}

	public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest)
	{
		builder.setRequiredNetwork(networkRequest);
	}

	public static void applyStrongBoxBacked(KeyGenParameterSpec.Builder other)
	{
		other.setIsStrongBoxBacked(true);
	}

	public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder other)
	{
		return other.build();
	}

}
