/*
 * Shared setup for the push tests. It starts MfaServer and points the app's settings at it,
 * registers push accounts through the app's own enroll-code flow, and plays background state and a
 * passed biometric prompt. startServer must run before registerAccount, because the registration
 * builds its service client from settings().baseUrl. registerAccount reads the new account back
 * from the database by the server's newest device id. If none is found, it fails with the flow's
 * result and the server's request log.
 */
package com.akamai.mfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import app.account.Account;
import app.account.Dependencies;
import app.account3.CheckEnrollCodeFlowKt;
import app.compat.Identity;
import app.device.DeviceRegistrationUseCase;
import app.mfa.adapters.AdapterRegistry;
import app.mfa.adapters.AkamaiMfaRepository;
import app.network.ServiceProvider;
import app.settings.SettingsStore;
import app.signing.MessageSigningContext;
import auth.model.HashString;
import com.akamai.mfa.service.AkamaiMfaService;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.server.MfaServer;

/** Test host for the push jobs: points the app at the stand-in server and registers accounts through the app. */
final class PushTestHost {
	private PushTestHost() {
	}

	static MfaServer startServer() throws Exception {
		MfaServer server = new MfaServer().start();
		Context context = ApplicationProvider.getApplicationContext();
		// A fixed ANDROID_ID keeps anything derived from the device id the same in every run.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// Anything built from the settings' base URL after this point talks to this server.
		settings().baseUrl = Uri.parse(server.url());
		// WorkManager keeps its instance in statics that outlive an earlier test's Application.
		SettingsTestHost.dropWorkManagerInstance();
		return server;
	}

	static SettingsStore settings() {
		// The store is taken from the running Application, so values written here are the ones the
		// app reads.
		return ((Application) ApplicationProvider.getApplicationContext()).getPreferenceRepository();
	}

	/** Registers a push account with an enroll code, the way the manual add-account step does. */
	static Account registerAccount(MfaServer server, String tenant) throws Exception {
		Context context = ApplicationProvider.getApplicationContext();
		String code = server.issueEnrollCode(tenant);
		// Builds the objects the registration needs: Moshi with the app's adapters, an Identity
		// with no account, a repository over a service client for the base URL, and the
		// registration use case.
		Moshi moshi = AdapterRegistry.buildFactory();
		Identity identity = new Identity(context, (Account) null);
		AkamaiMfaRepository repository = new AkamaiMfaRepository(moshi,
				new ServiceProvider(settings().baseUrl, moshi).create().create(AkamaiMfaService.class));
		DeviceRegistrationUseCase useCase = new DeviceRegistrationUseCase(identity,
				new MessageSigningContext(identity, moshi), moshi, repository, settings());
		// runBlocking runs the suspend flow to completion on this thread, and the lambda passes
		// runBlocking's continuation into checkEnrollCodeFlow. The returned value is used only in
		// the failure message.
		Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
				CheckEnrollCodeFlowKt.checkEnrollCodeFlow(identity, new HashString(code), null, settings(), useCase, continuation));
		// The newest server device is taken as the one this call registered. If the server has no
		// devices, or the database holds no account with that id, account stays null.
		Account account = server.devices().isEmpty() ? null : Dependencies.database.accountQueries
				.selectByDeviceId(server.devices().get(server.devices().size() - 1).deviceId()).executeAsOneOrNull();
		if (account == null) {
			throw new AssertionError("registration failed: " + result + " " + server.requestLog());
		}
		return account;
	}

	/** Puts this process in the background (Robolectric reports it in the foreground). */
	static void background() {
		// The process's own pid with IMPORTANCE_CACHED makes any importance check read this
		// process as not in the foreground.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.pid = Process.myPid();
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		Context context = ApplicationProvider.getApplicationContext();
		// setProcesses replaces the whole list, so this is the only process reported.
		shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(info));
	}

	/** Plays the user on the biometric prompt: the AuthenticationCallback the app registered reports success. */
	static void passBiometricPrompt(FragmentActivity activity) throws Exception {
		// Reached through the activity's ViewModelProvider, so this is the activity-scoped model.
		// getClientCallback is not public, hence the reflection.
		BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
		Method callback = BiometricViewModel.class.getDeclaredMethod("getClientCallback");
		callback.setAccessible(true);
		// AuthenticationResult has no public constructor. It is built with a null CryptoObject and
		// the device-credential result type.
		Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
				.getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
		result.setAccessible(true);
		((BiometricPrompt.AuthenticationCallback) callback.invoke(model)).onAuthenticationSucceeded(
				result.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL));
	}

	/** Runs the main looper and waits (at most 10 s) until the condition holds. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// Same polling as AccountsHost.await; its boolean reports whether the condition held in
		// time.
		return AccountsHost.await(condition);
	}
}
