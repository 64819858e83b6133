/*
 * Converts RegisterDeviceBody.PushDevice to and from a JSON object with eleven keys, using one
 * Moshi adapter per property type, each fetched once in the constructor. fromJson keeps one local
 * per key and fills it as keys arrive in any order. It skips unknown keys and checks required
 * fields only after endObject. toJson writes all eleven keys in declaration order, including the
 * nullable ones, so a null name or messaging_tokens goes out as JSON null unless the writer drops
 * nulls.
 */
package com.akamai.mfa.service

import auth.model.HashString
import auth.model.PushSecretKey
import auth.model.SignPublicKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegisterDeviceBody_PushDeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceBody.PushDevice>() {
  /**
   * This order sets the indexes that selectName returns: name is 0 and existing_account_ids is 10,
   * matching the when branches below. Reordering this list without changing the branches would
   * send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "registration_code",
      "platform", "messaging_tokens", "sign_public_key", "sign_public_key_type",
      "push_secret_key", "device_attest", "webauthn_credential", "app_install_id",
      "existing_account_ids")

  /**
   * Shared by name and app_install_id, both of which may be null in JSON.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val registrationCodeAdapter: JsonAdapter<HashString> =
      moshi.adapter(HashString::class.java, emptySet(), "registration_code")

  /**
   * Shared by platform and sign_public_key_type; both reject null when read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val messagingTokensAdapter: JsonAdapter<MessagingTokens?> =
      moshi.adapter(MessagingTokens::class.java, emptySet(), "messaging_tokens")

  private val signPublicKeyAdapter: JsonAdapter<SignPublicKey?> =
      moshi.adapter(SignPublicKey::class.java, emptySet(), "sign_public_key")

  private val pushSecretKeyAdapter: JsonAdapter<PushSecretKey?> =
      moshi.adapter(PushSecretKey::class.java, emptySet(), "push_secret_key")

  private val deviceAttestAdapter: JsonAdapter<Attestation?> =
      moshi.adapter(Attestation::class.java, emptySet(), "device_attest")

  private val webAuthnCredentialAdapter:
      JsonAdapter<RegisterDeviceBody.WebAuthnCredential?> = moshi.adapter(RegisterDeviceBody.WebAuthnCredential::class.java, emptySet(),
      "webauthn_credential")

  /**
   * Built from a parameterized List<String> type so that Moshi resolves a list adapter with String
   * elements, not a raw List.
   */
  private val existingAccountIdsAdapter:
      JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "existing_account_ids")

  override fun fromJson(reader: JsonReader): RegisterDeviceBody.PushDevice {
    var name: String? = null
    var registrationCode: HashString? = null
    var platform: String? = null
    var messagingTokens: MessagingTokens? = null
    var signPublicKey: SignPublicKey? = null
    var signPublicKeyType: String? = null
    var pushSecretKey: PushSecretKey? = null
    var deviceAttest: Attestation? = null
    var webAuthnCredential: RegisterDeviceBody.WebAuthnCredential? = null
    var appInstallId: String? = null
    var existingAccountIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name, messaging_tokens, device_attest, webauthn_credential and app_install_id accept
          // an explicit null, which just leaves their local null.
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // For a required key, an explicit null fails here with a JsonDataException that names
          // the key. A key that is simply absent is caught later, when the object is built.
          registrationCode = registrationCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registration_code", "registration_code", reader)
        }
        2 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
        }
        3 -> {
          messagingTokens = messagingTokensAdapter.fromJson(reader)
        }
        4 -> {
          signPublicKey = signPublicKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign_public_key","sign_public_key", reader)
        }
        5 -> {
          signPublicKeyType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign_public_key_type", "sign_public_key_type", reader)
        }
        6 -> {
          pushSecretKey = pushSecretKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push_secret_key", "push_secret_key", reader)
        }
        7 -> {
          deviceAttest = deviceAttestAdapter.fromJson(reader)
        }
        8 -> {
          webAuthnCredential = webAuthnCredentialAdapter.fromJson(reader)
        }
        9 -> {
          appInstallId = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          // An empty array is accepted and gives an empty list; only null or a missing key fails.
          existingAccountIds = existingAccountIdsAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("existing_account_ids", "existing_account_ids", reader)
        }
        else -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // extra keys do not stop reading.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked in argument order. Example: an object holding only
    // registration_code and platform fails at sign_public_key, the first missing one.
    return RegisterDeviceBody.PushDevice(
        name = name,
        registration_code = registrationCode ?: throw Util.missingProperty("registration_code", "registration_code", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        messaging_tokens = messagingTokens,
        sign_public_key = signPublicKey ?: throw Util.missingProperty("sign_public_key", "sign_public_key", reader),
        sign_public_key_type = signPublicKeyType ?: throw Util.missingProperty("sign_public_key_type", "sign_public_key_type", reader),
        push_secret_key = pushSecretKey ?: throw Util.missingProperty("push_secret_key", "push_secret_key", reader),
        device_attest = deviceAttest,
        webauthn_credential = webAuthnCredential,
        app_install_id = appInstallId,
        existing_account_ids = existingAccountIds ?: throw Util.missingProperty("existing_account_ids", "existing_account_ids", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceBody.PushDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and each property's adapter decides
    // how its value is encoded.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("registration_code")
    registrationCodeAdapter.toJson(writer, value_.registration_code)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("messaging_tokens")
    messagingTokensAdapter.toJson(writer, value_.messaging_tokens)
    writer.name("sign_public_key")
    signPublicKeyAdapter.toJson(writer, value_.sign_public_key)
    writer.name("sign_public_key_type")
    stringAdapter.toJson(writer, value_.sign_public_key_type)
    writer.name("push_secret_key")
    pushSecretKeyAdapter.toJson(writer, value_.push_secret_key)
    writer.name("device_attest")
    deviceAttestAdapter.toJson(writer, value_.device_attest)
    writer.name("webauthn_credential")
    webAuthnCredentialAdapter.toJson(writer, value_.webauthn_credential)
    writer.name("app_install_id")
    nullableStringAdapter.toJson(writer, value_.app_install_id)
    writer.name("existing_account_ids")
    existingAccountIdsAdapter.toJson(writer, value_.existing_account_ids)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceBody.PushDevice").append(')') }
}
