/*
 * Lazy value factory for AuthRequestNotificationWorker, chosen by caseIndex. Index 0 returns the
 * play integrity layer and any other index returns the preference repository. Both are read after
 * casting worker.c_2 to Application.
 */
package app.account3;

import com.akamai.mfa.Application;
import com.akamai.mfa.AuthRequestNotificationWorker;

public final class WorkerAppLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    public final AuthRequestNotificationWorker worker;

    public WorkerAppLambda(AuthRequestNotificationWorker authRequestNotificationWorker, int i) {
        super(0);
        this.caseIndex = i;
        this.worker = authRequestNotificationWorker;
    }

    @Override
    public final Object invoke() {
        return switch (this.caseIndex) {
            case 0 ->
                    ((Application) this.worker.c_2).getPlayIntegrityLayer();
            default ->
                    ((Application) this.worker.c_2).getPreferenceRepository();
        };
    }
}
