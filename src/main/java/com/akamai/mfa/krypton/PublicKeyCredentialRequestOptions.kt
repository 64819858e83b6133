/*
 * Holds a challenge, an optional timeout as a Kotlin Duration, an rpId, the allowed credential
 * descriptors and an optional extensions map, with value equality over all five fields.
 */
package com.akamai.mfa.krypton

import auth.model.PushHost
import com.squareup.moshi.JsonClass
import okio.ByteString
import kotlin.time.Duration

@JsonClass(generateAdapter = true)
public class PublicKeyCredentialRequestOptions public constructor(
  public val challenge: ByteString,
  public val timeout: Duration?,
  public val rpId: PushHost,
  public val allowCredentials: List<PublicKeyCredentialDescriptor>,
  public val extensions: Map<String, Any>?
) {
  /**
   * Nullable timeout and extensions contribute 0 when null. allowCredentials hashes by list
   * content, so the order of descriptors changes the hash.
   */
  public override fun hashCode(): Int = run {
    var result = challenge.hashCode()
    result = 31 * result + (timeout?.hashCode() ?: 0)
    result = 31 * result + rpId.hashCode()
    result = 31 * result + allowCredentials.hashCode()
    result = 31 * result + (extensions?.hashCode() ?: 0)
    return@run result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicKeyCredentialRequestOptions) return false
    if (challenge != other.challenge) return false
    if (timeout != other.timeout) return false
    if (rpId != other.rpId) return false
    if (allowCredentials != other.allowCredentials) return false
    // Map equality ignores entry order but compares each value with its own equals.
    if (extensions != other.extensions) return false
    return true
  }

  public override fun toString(): String = "PublicKeyCredentialRequestOptions(challenge=$challenge, timeout=$timeout, rpId=$rpId, allowCredentials=$allowCredentials, extensions=$extensions)"
}
