/*
 * Holds a credential's type, id, raw id bytes and assertion response. It implements Credential
 * through type and id, with equality and hashing over all four fields.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
public class PublicKeyCredential public constructor(
  override val type: CredentialType,
  override val id: ShortHash,
  public val rawId: ByteString,
  public val response: AuthenticatorAssertionResponse
) : Credential {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicKeyCredential) return false
    if (type != other.type) return false
    if (id != other.id) return false
    if (rawId != other.rawId) return false
    if (response != other.response) return false
    return true
  }

  /**
   * Folds the fields with multiplier 31 in the same order as equals, so equal credentials get
   * equal hashes.
   */
  public override fun hashCode(): Int = run {
    var result = type.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + rawId.hashCode()
    result = 31 * result + response.hashCode()
    return@run result
  }

  /**
   * Prints every field, with rawId shown by ByteString's own toString.
   */
  public override fun toString(): String = "PublicKeyCredential(type=$type, id=$id, rawId=$rawId, response=$response)"
}
