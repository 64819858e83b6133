/*
 * Maps an AuthRequest to and from a flat JSON object of eight members. Writing emits every member
 * in a fixed order and wraps the id and user strings in AuthRequestId and Username so their own
 * adapters format them. Reading collects each member into a nullable local, unwraps those wrappers
 * back to strings, and builds the AuthRequest only after the object closes. expires, id, resource,
 * unix_time and user are required, while ip_address, location and policy may be null or absent.
 */
package com.akamai.mfa.service

import com.akamai.mfa.service.AkamaiMfaService.AuthRequests.AuthRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import auth.model.AuthRequestId
import auth.model.Username

public class AkamaiMfaService_AuthRequests_AuthRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthRequest>() {
  /**
   * selectName returns the index of the matched name, so the when branches below depend on this
   * order: 0 for "expires" through 7 for "user".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expires", "id", "ip_address",
      "location", "policy", "resource", "unix_time", "user")

  /**
   * Shared by expires and unix_time, so both dates use one format.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "expires")

  private val idAdapter: JsonAdapter<AuthRequestId> = moshi.adapter(AuthRequestId::class.java,
      emptySet(), "id")

  /**
   * Shared by ip_address and location, and declared nullable so a JSON null passes through instead
   * of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ip_address")

  private val policyAdapter: JsonAdapter<PosturePolicy?> = moshi.adapter(PosturePolicy::class.java,
      emptySet(), "policy")

  private val resourceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resource")

  private val userAdapter: JsonAdapter<Username> = moshi.adapter(Username::class.java, emptySet(),
      "user")

  override fun toJson(writer: JsonWriter, value_: AuthRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expires")
    dateAdapter.toJson(writer, value_.expires)
    writer.name("id")
    // The model stores id as a plain string; wrapping it lets the AuthRequestId adapter decide its
    // JSON form.
    idAdapter.toJson(writer, AuthRequestId(value_.id))
    writer.name("ip_address")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("policy")
    policyAdapter.toJson(writer, value_.policy)
    writer.name("resource")
    resourceAdapter.toJson(writer, value_.resource)
    writer.name("unix_time")
    dateAdapter.toJson(writer, value_.unixTime)
    writer.name("user")
    userAdapter.toJson(writer, Username(value_.user))
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AuthRequest {
    var expires_: Date? = null
    var id_: String? = null
    var ipAddress_: String? = null
    var location_: String? = null
    var policy_: PosturePolicy? = null
    var resource_: String? = null
    var unixTime_: Date? = null
    var user_: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
       when (reader.selectName(options)) {
        0 -> expires_ = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expires", "expires", reader)

        // Read as an AuthRequestId and reduced to its value string; a null result raises
        // unexpectedNull.
        1 -> id_ = idAdapter.fromJson(reader)?.value ?:
            throw Util.unexpectedNull("id", "id", reader)

        2 -> ipAddress_ = nullableStringAdapter.fromJson(reader)
        3 -> location_ = nullableStringAdapter.fromJson(reader)
        // There is no null check here, so a JSON null or an absent policy leaves the AuthRequest
        // with a null policy.
        4 -> policy_ = policyAdapter.fromJson(reader)
        5 -> resource_ = resourceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resource", "resource", reader)

        6 -> unixTime_ = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unix_time", "unix_time", reader)

        7 -> user_ = userAdapter.fromJson(reader)?.value ?:
            throw Util.unexpectedNull("user", "user", reader)

        else -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing member is reported once the
    // whole object has been consumed. A duplicate key overwrites the earlier value.
    return AuthRequest(
        expires = expires_ ?: throw Util.missingProperty("expires", "expires", reader),
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        ipAddress = ipAddress_,
        location = location_,
        policy = policy_,
        resource = resource_ ?: throw Util.missingProperty("resource", "resource", reader),
        unixTime = unixTime_ ?: throw Util.missingProperty("unix_time", "unix_time", reader),
        user = user_ ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(")
      append("AkamaiMfaService.AuthRequests.AuthRequest")
      append(')')
    }
}
