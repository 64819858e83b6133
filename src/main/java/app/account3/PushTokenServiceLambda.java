/*
 * Lazy value factory for UpdatePushTokenWorker, chosen by caseIndex. Case 0 returns the
 * application's preference repository. Every other index builds a TokenUpdater around a new
 * service client, a repository and the settings store. The same Moshi instance is shared by the
 * client, the repository and the updater.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import app.mfa.adapters.AdapterRegistry;
import app.mfa.adapters.AkamaiMfaRepository;

import android.content.Context;
import android.net.Uri;

import com.akamai.mfa.Application;
import com.akamai.mfa.UpdatePushTokenWorker;
import com.akamai.mfa.service.AkamaiMfaService;

import app.network.ServiceProvider;
import app.settings.SettingsStore;

public final class PushTokenServiceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    public final UpdatePushTokenWorker worker;

    public PushTokenServiceLambda(UpdatePushTokenWorker updatePushTokenWorker, int i) {
        super(0);

        this.caseIndex = i;
        this.worker = updatePushTokenWorker;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched explicitly, so any nonzero index, including negative ones, builds a
        // TokenUpdater.
        return switch (this.caseIndex) {
            case 0 ->
                    ((Application) this.worker.getApplicationContext()).getPreferenceRepository();
            default -> {
                com.squareup.moshi.Moshi buildFactory = AdapterRegistry.buildFactory();
                UpdatePushTokenWorker worker = this.worker;
                // The base URL comes from the SettingsStore held in the worker's lazy
                // firebaseToken field.
                Uri baseUrl = ((SettingsStore) worker.firebaseToken.getValue()).baseUrl;
                // The ServiceProvider for that base URL and Moshi produces a factory, which is
                // then asked for the service interface.
                Object created = new ServiceProvider(baseUrl, buildFactory)
                        .create()
                        .create(AkamaiMfaService.class);
                Intrinsics.checkNotNullExpressionValue(created, "provider.create().create\u2026aiMfaService::class.java)");
                AkamaiMfaService service = (AkamaiMfaService) created;
                Context applicationContext1 = worker.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext1, "applicationContext");
                AkamaiMfaRepository repository = new AkamaiMfaRepository(buildFactory, service);
                // The same lazy is read a second time, and it returns the already-created
                // SettingsStore.
                SettingsStore settings = (SettingsStore) worker.firebaseToken.getValue();
                yield new TokenUpdater(applicationContext1, buildFactory, repository, settings);
            }
        };
    }
}
