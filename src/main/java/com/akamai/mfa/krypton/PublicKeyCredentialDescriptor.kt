/*
 * Pairs a credential type with its id as a Credential, with no raw bytes or response, and bases
 * equality on both fields.
 */
package com.akamai.mfa.krypton

import auth.model.ShortHash
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PublicKeyCredentialDescriptor public constructor(
  override val type: CredentialType,
  override val id: ShortHash
) : Credential {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicKeyCredentialDescriptor) return false
    if (type != other.type) return false
    if (id != other.id) return false
    return true
  }

  /**
   * The hash is 31 times the type hash plus the id hash.
   */
  public override fun hashCode(): Int = run {
    var result = type.hashCode()
    result = 31 * result + id.hashCode()
    return@run result
  }

  public override fun toString(): String = "PublicKeyCredentialDescriptor(type=$type, id=$id)"
}
