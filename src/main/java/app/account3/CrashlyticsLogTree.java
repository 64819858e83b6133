/*
 * Timber tree that forwards only entries at Log.ERROR or higher to Crashlytics. A non-blank tag is
 * prefixed to the message, and a throwable, when present, is also recorded as an exception.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A log tree that sends error messages and exceptions to Firebase Crashlytics.
 */
public final class CrashlyticsLogTree extends timber.log.Timber.Tree {

    /**
     * The Crashlytics instance is created through ServiceFactory.CRASHLYTICS on the first
     * error-level log and reused after that.
     */
    public final kotlin.Lazy crashlytics = kotlin.LazyKt.lazy(ServiceFactory.CRASHLYTICS);

    @Override
    protected final void log(final int priority, final String tag, final String message, final Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // ERROR and ASSERT pass this test. VERBOSE through WARN are dropped without touching
        // Crashlytics.
        if (priority >= Log.ERROR) {
            String realMessage;

            kotlin.Lazy crashlytics = this.crashlytics;
            // A null, empty or whitespace-only tag is left out. For example, tag "net" with
            // message "boom" is logged as "net: boom".
            if (tag != null && !kotlin.text.StringsKt.isBlank(tag)) {
                realMessage = tag + ": " + message;
            } else {
                realMessage = message;
            }

            ((FirebaseCrashlytics) crashlytics.getValue()).log(realMessage);
            if (t != null) {
                ((FirebaseCrashlytics) crashlytics.getValue()).recordException(t);
            }
        }
    }
}
