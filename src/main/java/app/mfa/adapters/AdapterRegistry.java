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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okio.ByteString;

public final class AdapterRegistry {
    /**
     * Built from an empty builder, so it holds none of the registrations in buildFactory. The
     * per-type adapters take their String and byte[] adapters from it.
     */
    public static final l4.D_2 factory;

    static {
        l4.A_2 emptyBuilder = new l4.A_2();
        factory = new l4.D_2(emptyBuilder);
    }

    /**
     * Returns a new factory on each call, with the attestation subtypes and every per-type adapter
     * registered.
     */
    public static l4.D_2 buildFactory() {
        l4.A_2 builder = new l4.A_2();
        // Subtype labels and classes for attestation results
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        // Each label may appear only once. The check runs before every append, and each list is
        // copied so that earlier lists stay unchanged.
        if (labels.contains("success")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList successLabels = new ArrayList<>(labels);
        successLabels.add("success");
        // Labels and subtypes stay index-aligned: success, error and not_provided pair with the
        // classes added at the same step.
        ArrayList successSubtypes = new ArrayList<>(subtypes);
        successSubtypes.add(AkamaiMfaService.AttestationResult.Success.class);
        if (successLabels.contains("error")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList errorLabels = new ArrayList<>(successLabels);
        errorLabels.add("error");
        ArrayList errorSubtypes = new ArrayList<>(successSubtypes);
        errorSubtypes.add(AkamaiMfaService.AttestationResult.Error.class);
        l4.z_2 errorFactory = new l4.z_2(errorLabels, 1, errorSubtypes);
        List factoryLabels = (List) errorFactory.b;
        if (factoryLabels.contains("not_provided")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Continues from the lists held in errorFactory's fields and appends the third pair.
        ArrayList allLabels = new ArrayList<>(factoryLabels);
        allLabels.add("not_provided");
        ArrayList allSubtypes = new ArrayList<>((List) errorFactory.c);
        allSubtypes.add(AkamaiMfaService.AttestationResult.NotProvided.class);
        l4.z_2 attestationFactory = new l4.z_2(allLabels, 1, allSubtypes);
        builder.b.add(builder.a++, attestationFactory);
        builder.a(AuthRequestId.class, AuthValueAdapter.instance);
        builder.a(Branding.class, ChannelValueAdapter.instance);
        // Each MixedValueAdapter here must be the one whose tag handles this class in its switch.
        builder.a(ByteString.class, MixedValueAdapter.byteStringAdapter);
        builder.a(BytesHolder.class, MixedValueAdapter.mediaAdapter);
        builder.a(DeviceId.class, EnrollCodeAdapter.instance);
        builder.a(Date.class, MixedValueAdapter.dateAdapter);
        builder.a(Z5.a_2.class, MixedValueAdapter.durationAdapter);
        builder.a(PlainValue.class, TextValueAdapter.instance);
        builder.a(ShortHash.class, MixedValueAdapter.linkAdapter);
        builder.a(CheckedBytes.class, MixedValueAdapter.imageAdapter);
        builder.a(OtpSecret.class, MixedValueAdapter.codeAdapter);
        builder.a(Payload.class, MixedValueAdapter.keyAdapter);
        builder.a(PushSecretKey.class, BytesValueAdapter.instance);
        builder.a(HashString.class, TextAdapter.instance);
        builder.a(PushHost.class, NameAdapter.instance);
        builder.a(SignPublicKey.class, BlobAdapter.instance);
        builder.a(Signature2.class, MixedValueAdapter.rawAdapter);
        builder.a(Uri.class, UriAdapter.instance);
        builder.a(Username.class, IdentifierAdapter.instance);
        builder.a(SessionToken.class, AndroidPrefixAdapter.instance);
        return new l4.D_2(builder);
    }
}
