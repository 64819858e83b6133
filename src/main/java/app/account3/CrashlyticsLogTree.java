package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A log tree that sends error messages and exceptions to Firebase Crashlytics.
 */
public final class CrashlyticsLogTree extends y8.b_2 {

    public final w4.i_2 crashlytics = z2.h6_2.b(ServiceFactory.crashlyticsFactory);

    @Override
    public final void f(final int priority, final String tag, final String message, final Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Only ERROR and ASSERT priorities reach Crashlytics. Lower levels are dropped.
        if (priority >= Log.ERROR) {
            String realMessage;

            w4.i_2 crashlytics = this.crashlytics;
            // With a usable tag, tag "Sync" and message "failed" become "Sync: failed". Otherwise
            // the message is sent unchanged.
            if (tag != null && !Y5.m_2.l(tag)) {
                realMessage = tag + ": " + message;
            } else {
                realMessage = message;
            }

            ((FirebaseCrashlytics) crashlytics.getValue()).log(realMessage);
            // An exception is recorded in addition to the log line, never instead of it.
            if (t != null) {
                ((FirebaseCrashlytics) crashlytics.getValue()).recordException(t);
            }
        }
    }
}
