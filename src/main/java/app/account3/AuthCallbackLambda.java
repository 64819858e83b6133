/*
 * Coroutine body that turns an authenticator's response into a public-key credential assertion and
 * returns it to the requesting site. The assertion is serialized to JSON with the request's Moshi
 * instance and placed in the fragment of the request's callback URL. invoke makes a fresh copy
 * through create and runs invokeSuspend once with Unit; nothing in the body suspends. If authData
 * or signature is missing, no intent is sent and the activity is left open.
 */
package app.account3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;

import com.akamai.mfa.LocalSecurityKeyAuthRequest;

import com.akamai.mfa.MainActivity;
import com.akamai.mfa.krypton.AuthenticateResponse;
import com.akamai.mfa.krypton.AuthenticatorAssertionResponse;
import com.akamai.mfa.krypton.CredentialType;
import com.akamai.mfa.krypton.PublicKeyCredential;

import auth.model.ShortHash;

import okio.ByteString;

public final class AuthCallbackLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AuthenticateResponse response;

    public final LocalSecurityKeyAuthRequest request;

    public final ShortHash credentialId;

    public final ShortHash userHandle;

    public final MainActivity activity;

    /**
     * The value argument is ignored. The copy takes all five captured fields and binds them to the
     * given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ShortHash userHandle = this.userHandle;
        MainActivity activity = this.activity;
        return new AuthCallbackLambda(response, request, credentialId, userHandle, activity, continuation);
    }

    public AuthCallbackLambda(AuthenticateResponse authenticateResponse, LocalSecurityKeyAuthRequest authRequestContext, ShortHash credentialId, ShortHash userHandle, MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.response = authenticateResponse;
        this.request = authRequestContext;
        this.credentialId = credentialId;
        this.userHandle = userHandle;
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the resumed value is a failure Result, its exception is rethrown here before any work
        // is done.
        kotlin.ResultKt.throwOnFailure(value);
        AuthenticateResponse authenticateResponse = this.response;

        ByteString authData;
        ByteString signature;
        // Both getters are called inside the condition, so signature is read only when authData is
        // non-null.
        if ((authData = authenticateResponse.getAuthData()) != null
                && (signature = authenticateResponse.getSignature()) != null) {
            LocalSecurityKeyAuthRequest authRequestContext = this.request;
            ShortHash shortHash = this.credentialId;
            // The client data JSON of the request; its hash is what the assertion signed.
            ByteString clientDataJson = authRequestContext.clientDataJson;
            ShortHash userHandle = this.userHandle;
            // The constructor arguments go in this order: authData, signature, userHandle,
            // clientDataJson.
            AuthenticatorAssertionResponse assertionResponse = new AuthenticatorAssertionResponse(authData, signature, userHandle, clientDataJson);
            CredentialType publicKey = CredentialType.public_key;
            // The raw id is the credential id's bytes, and the user handle goes into the assertion.
            ByteString credentialId = shortHash.value;
            // The ShortHash itself is the credential id, and its bytes are the raw id.
            PublicKeyCredential publicKeyCredential = new PublicKeyCredential(publicKey, shortHash, credentialId, assertionResponse);
            // The JSON string is converted to UTF-8 bytes so that ByteString can base64url-encode
            // them on the next step.
            ByteString json = ByteString.encodeUtf8(((com.squareup.moshi.Moshi) authRequestContext.moshi).adapter(PublicKeyCredential.class).toJson(publicKeyCredential));
            // The JSON bytes are encoded as base64url. They are set through
            // encodedFragment, so Uri.Builder does not escape them a second time.
            String encode = json.base64Url();
            Uri build = ((Uri) authRequestContext.callbackUrl).buildUpon().encodedFragment(encode).build();
            // Checks that Uri.Builder returned a non-null Uri. The message text is the source
            // expression that produced it.
            Intrinsics.checkNotNullExpressionValue(build, "callbackUrl.buildUpon().\u2026dedFragment(data).build()");
            timber.log.Timber.Forest tree = timber.log.Timber.Forest;
            // Log only the callback address; the fragment carries the signed credential.
            String uriString = ((Uri) authRequestContext.callbackUrl).toString();
            tree.d(uriString, new Object[0]);
            // An ACTION_VIEW intent carrying the callback URI lets the system choose the app that
            // handles that scheme or host.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(build);
            MainActivity activity = this.activity;
            activity.startActivity(intent);
            // The back press runs after startActivity and closes the authentication screen.
            activity.onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        AuthCallbackLambda lambda = (AuthCallbackLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
