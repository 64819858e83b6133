/*
 * Builds the Moshi instances used to read and write the app's wrapped model types as JSON. At
 * class load a plain Moshi with no custom adapters is built into factory. The String- and
 * byte[]-backed adapters in this package ask that plain instance for Moshi's built-in adapter and
 * wrap or unwrap the model value around it. buildFactory then assembles a separate Moshi that
 * registers a polymorphic adapter for attestation results plus one adapter per model type, so
 * callers needing those types must use its result rather than factory.
 */
package app.mfa.adapters;

import android.net.Uri;

import com.akamai.mfa.service.AkamaiMfaService;

import auth.model.AuthRequestId;
import auth.model.Branding;
import auth.model.BytesHolder;
import auth.model.DeviceId;
import auth.model.HashString;
import auth.model.OtpSecret;
import auth.model.Payload;
import auth.model.PlainValue;
import auth.model.PushHost;
import auth.model.PushSecretKey;
import auth.model.ShortHash;
import auth.model.SignPublicKey;
import auth.model.Signature2;
import auth.model.SessionToken;
import auth.model.Username;
import auth.model.CheckedBytes;

import java.util.Date;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import kotlin.time.Duration;

import okio.ByteString;

public final class AdapterRegistry {
    public static final AdapterRegistry INSTANCE = new AdapterRegistry();
    /**
     * Holds only Moshi's built-in adapters, so anything that delegates to it can ask only for
     * types Moshi already knows, such as String or byte[].
     */
    public static final Moshi factory;

    static {
        Moshi.Builder emptyBuilder = new Moshi.Builder();
        factory = emptyBuilder.build();
    }

    /**
     * Creates a new Moshi on every call rather than caching one. Adapters are consulted in the
     * order they are added, and each model class is registered exactly once here.
     */
    public static Moshi buildFactory() {
        Moshi.Builder builder = new Moshi.Builder();
        // Subtype labels and classes for attestation results; the label key is "type".
        PolymorphicJsonAdapterFactory attestationFactory = PolymorphicJsonAdapterFactory.of(AkamaiMfaService.AttestationResult.class, "type")
                .withSubtype(AkamaiMfaService.AttestationResult.Success.class, "success")
                .withSubtype(AkamaiMfaService.AttestationResult.Error.class, "error")
                .withSubtype(AkamaiMfaService.AttestationResult.NotProvided.class, "not_provided");
        // When reading, the "type" field picks the subtype: "success", "error" or "not_provided".
        // A label outside these three makes reading fail instead of choosing a default.
        builder.add(attestationFactory);
        builder.add(AuthRequestId.class, AuthRequestIdAdapter.instance);
        builder.add(Branding.class, BrandingAdapter.instance);
        // ByteString, BytesHolder, Date, Duration and five model types share MixedValueAdapter;
        // the static instance picked decides the wire form, for example epoch seconds for Date.
        builder.add(ByteString.class, MixedValueAdapter.byteStringAdapter);
        builder.add(BytesHolder.class, MixedValueAdapter.mediaAdapter);
        builder.add(DeviceId.class, DeviceIdAdapter.instance);
        builder.add(Date.class, MixedValueAdapter.dateAdapter);
        builder.add(Duration.class, MixedValueAdapter.durationAdapter);
        builder.add(PlainValue.class, PlainValueAdapter.instance);
        builder.add(ShortHash.class, MixedValueAdapter.linkAdapter);
        builder.add(CheckedBytes.class, MixedValueAdapter.imageAdapter);
        builder.add(OtpSecret.class, MixedValueAdapter.codeAdapter);
        builder.add(Payload.class, MixedValueAdapter.keyAdapter);
        builder.add(PushSecretKey.class, BytesValueAdapter.instance);
        builder.add(HashString.class, TextAdapter.instance);
        builder.add(PushHost.class, NameAdapter.instance);
        builder.add(SignPublicKey.class, BlobAdapter.instance);
        builder.add(Signature2.class, MixedValueAdapter.rawAdapter);
        builder.add(Uri.class, UriAdapter.instance);
        builder.add(Username.class, UsernameAdapter.instance);
        builder.add(SessionToken.class, AndroidPrefixAdapter.instance);
        return builder.build();
    }
}
