/*
 * Converts CheckEnrollCode.Result to and from a five-member JSON object: origin, rp_id,
 * tenant_name, username and public_key. Each member goes through the adapter Moshi supplies for
 * its type, including android.net.Uri for origin. The username string is wrapped in Username on
 * write and unwrapped through value on read. Every member is required: a JSON null raises
 * unexpectedNull as it is read, and a missing member raises missingProperty once the object has
 * been fully consumed.
 */
package com.akamai.mfa.service

import android.net.Uri
import com.akamai.mfa.service.AkamaiMfaService.CheckEnrollCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import auth.model.PushHost
import auth.model.ShortHash
import auth.model.Username

public class AkamaiMfaService_CheckEnrollCode_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckEnrollCode.Result>() {
  /**
   * The index returned by selectName follows this order, so branch 0 handles "origin" and branch 4
   * handles "public_key". Reordering the names without the branches would route values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "rp_id", "tenant_name",
      "username", "public_key")

  /**
   * How origin is converted depends on the adapter Moshi holds for android.net.Uri; this class
   * only checks that it is non-null.
   */
  private val originAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "origin")

  private val rpIdAdapter: JsonAdapter<PushHost> = moshi.adapter(PushHost::class.java, emptySet(),
      "rp_id")

  private val tenantNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "tenant_name")

  private val usernameAdapter: JsonAdapter<Username> = moshi.adapter(Username::class.java,
      emptySet(), "username")

  private val publicKeyAdapter: JsonAdapter<ShortHash> = moshi.adapter(ShortHash::class.java,
      emptySet(), "public_key")

  override fun toJson(writer: JsonWriter, value_: CheckEnrollCode.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    originAdapter.toJson(writer, value_.origin)
    writer.name("rp_id")
    rpIdAdapter.toJson(writer, value_.rpId)
    writer.name("tenant_name")
    tenantNameAdapter.toJson(writer, value_.tenantName)
    writer.name("username")
    // The model keeps username as a plain string, so it is wrapped here to let the Username
    // adapter choose its JSON form; reading reverses this with .value.
    usernameAdapter.toJson(writer, Username(value_.username))
    writer.name("public_key")
    publicKeyAdapter.toJson(writer, value_.publicKey)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CheckEnrollCode.Result {
    var origin_: Uri? = null
    var rpId_: PushHost? = null
    var tenantName_: String? = null
    var username_: String? = null
    var publicKey_: ShortHash? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        0 -> origin_ = originAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("origin", "origin", reader)

        1 -> rpId_ = rpIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rp_id", "rp_id", reader)

        2 -> tenantName_ = tenantNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tenant_name", "tenant_name", reader)

        3 -> username_ = usernameAdapter.fromJson(reader)?.value ?:
            throw Util.unexpectedNull("username", "username", reader)

        4 -> publicKey_ = publicKeyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("public_key", "public_key", reader)

        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only origin, rp_id, tenant_name and username is read in full and
    // closed, and then fails the public_key check with missingProperty.
    return CheckEnrollCode.Result(
        origin = origin_ ?: throw Util.missingProperty("origin", "origin", reader),
        rpId = rpId_ ?: throw Util.missingProperty("rp_id", "rp_id", reader),
        tenantName = tenantName_ ?: throw Util.missingProperty("tenant_name", "tenant_name",
            reader),
        username = username_ ?: throw Util.missingProperty("username", "username", reader),
        publicKey = publicKey_ ?: throw Util.missingProperty("public_key", "public_key", reader)
    )
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.CheckEnrollCode.Result")
      append(')')
    }
}
