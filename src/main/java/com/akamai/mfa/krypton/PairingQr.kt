/*
 * Holds pk, n and d with value equality, where pk is required and the other two are nullable. A
 * companion fixes lists of allowed hosts and paths from Route.DEFAULT.provider.
 */
package com.akamai.mfa.krypton

import auth.model.Route
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
public class PairingQr public constructor(
  public val pk: ByteString,
  public val n: String?,
  public val d: ByteString?
) {
  /**
   * Compares all three fields, nulls included, using ByteString and String equality.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PairingQr) return false
    if (pk != other.pk) return false
    if (n != other.n) return false
    if (d != other.d) return false
    return true
  }

  /**
   * A null n or d contributes 0 to the hash, which agrees with equals treating two nulls as equal.
   */
  public override fun hashCode(): Int = run {
    var result = pk.hashCode()
    result = 31 * result + (n?.hashCode() ?: 0)
    result = 31 * result + (d?.hashCode() ?: 0)
    return@run result
  }

  public override fun toString(): String = "PairingQr(pk=$pk, n=$n, d=$d)"

  /**
   * Both lists are built once, when the companion is first loaded. Provider 1 or 2 picks a list.
   * Any other provider throws, so the class fails to initialize.
   */
  public companion object {
      // Chosen by the default route's setting
      public val allowedHosts: List<String> = when (Route.DEFAULT.provider) {
          // Provider 1 lists five hosts; provider 2 lists four.
          1 -> listOf(
              "static.provider.example",
              "login.provider.example",
              "notify.provider.example",
              "staging.provider.example",
              "sandbox.provider.example"
          )
          2 -> listOf(
              "static.provider.example",
              "login.partner.example",
              "staging.provider.example",
              "sandbox.provider.example"
          )
          else -> throw NoWhenBranchMatchedException()
      }

      /**
       * Both providers yield the same single path "/app".
       */
      public val allowedPaths: List<String> = when (Route.DEFAULT.provider) {
          1 -> listOf(
              "/app"
          )
          2 -> listOf(
              "/app"
          )
          else -> throw NoWhenBranchMatchedException()
      }
  }
}
