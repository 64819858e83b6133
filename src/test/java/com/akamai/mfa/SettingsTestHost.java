package com.akamai.mfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import app.account3.CheckEnrollCodeFlowKt;
import app.compat.Identity;
import app.device.DeviceRegistrationUseCase;
import app.device.RegistrationResult;
import app.mfa.adapters.AdapterRegistry;
import app.mfa.adapters.AkamaiMfaRepository;
import app.mfa.adapters.AssetUrls;
import app.network.ServiceProvider;
import app.settings.SettingsStore;
import app.signing.MessageSigningContext;
import auth.model.HashString;
import com.akamai.mfa.service.AkamaiMfaService;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.server.MfaServer;

/** The host's part for the settings, token and update jobs: stand-in server, WorkManager, waiting. */
final class SettingsTestHost {
	private SettingsTestHost() {}

	static Application app() {
		return ApplicationProvider.getApplicationContext();
	}

	/** Starts the stand-in and points the app (settings base URL and asset base URL) at it. */
	static MfaServer startServer() throws Exception {
		MfaServer server = new MfaServer().start();
		app().getPreferenceRepository().baseUrl = Uri.parse(server.url());
		AssetUrls.assetBaseUrl = Uri.parse(server.url());
		return server;
	}

	/**
	 * WorkManager keeps its instance in statics that outlive a Robolectric Application: drop the
	 * one of an earlier test and the work queued at start, so work runs for this test's Application,
	 * and give the host a validated network (WorkManager's CONNECTED constraint asks for one).
	 */
	static WorkManager freshWorkManager() throws Exception {
		WorkManager.getInstance(app()).cancelAllWork().getResult().get();
		dropWorkManagerInstance();
		Trackers.setInstance(null);
		ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
		WorkManager workManager = WorkManager.getInstance(app());
		workManager.cancelAllWork().getResult().get();
		return workManager;
	}

	/** Drops the WorkManager instance an earlier test's Application left in WorkManager's statics. */
	static void dropWorkManagerInstance() throws ReflectiveOperationException {
		for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
			Field field = WorkManagerImpl.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds (coroutines and work run on real threads). */
	static void waitUntil(String what, BooleanSupplier condition) {
		Screens.waitFor(what, 15_000, condition);
	}

	static WorkInfo waitForWork(WorkManager workManager, UUID id) throws Exception {
		waitUntil("work " + id, () -> {
			try {
				return workManager.getWorkInfoById(id).get().getState().isFinished();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return workManager.getWorkInfoById(id).get();
	}

	/** Registers a push account with the stand-in through the app's enroll-code flow. */
	static void registerAccount(MfaServer server, String username) throws Exception {
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		SettingsStore settings = app().getPreferenceRepository();
		Moshi moshi = AdapterRegistry.buildFactory();
		AkamaiMfaService service = new ServiceProvider(settings.baseUrl, moshi).create().create(AkamaiMfaService.class);
		Identity identity = new Identity(app(), null);
		DeviceRegistrationUseCase useCase = new DeviceRegistrationUseCase(identity, new MessageSigningContext(identity, moshi),
				moshi, new AkamaiMfaRepository(moshi, service), settings);
		HashString code = new HashString(server.issueEnrollCode("tenant", username));
		Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> CheckEnrollCodeFlowKt.checkEnrollCodeFlow(identity, code, null, settings, useCase, continuation));
		assertEquals(RegistrationResult.Success.INSTANCE, result);
	}
}
