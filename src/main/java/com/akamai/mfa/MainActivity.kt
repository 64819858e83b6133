/*
 * Hosts the navigation UI and routes incoming links to the add-account and local security-key
 * flows. It applies the stored night mode before inflating the layout, then keeps following theme
 * changes. Link handling runs only on a fresh launch: a base64 JSON fragment in the URI picks the
 * handler, and when that fragment is absent or unreadable both handlers try the link. Pairing
 * pollers follow the activity lifecycle. onResume starts one Poller per stored pairing under the
 * shared pairingLock, and onPause stops and clears them all, so polling happens only while the
 * activity is in the foreground.
 */
package com.akamai.mfa

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.akamai.mfa.databinding.ActivityMainBinding
import com.akamai.mfa.krypton.ClientData
import com.akamai.mfa.krypton.CredentialType
import com.akamai.mfa.service.PosturePolicy
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import app.account.Dependencies
import app.account3.CallbackSuccess
import app.account3.EmptyPayload
import util.Payload
import app.account3.enrollFlow
import app.mfa.adapters.AdapterRegistry
import app.pairing.PairingHelper
import app.pairing.PairingRequestHandler
import app.pairing.PostureConfig
import app.settings.SettingsStore
import app.transport.Poller
import auth.model.PushHost
import java.io.IOException
import kotlinx.coroutines.launch
import app.account3.AddAccountDirections
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import timber.log.Timber

class MainActivity : AppCompatActivity() {
  /**
   * The Lazy objects are public and the delegated properties are private, so code outside the
   * class reaches the same lazily built instances.
   */
  val moshiLazy = lazy { AdapterRegistry.buildFactory() }
  private val moshi by moshiLazy
  val lazyEnvironment = lazy { application as Application }
  private val environment by lazyEnvironment
  private val baseConfig by lazy { (application as Application).preferenceRepository }

  override fun onBackPressed() {
    // The result is false when the back stack is empty, because the null id is compared with the
    // start destination.
    val atStartDestination =
      getNavController().currentBackStackEntry?.destination?.id ==
        getNavController().graph.startDestination
    // This applies only on API 29 at the task root on the start destination. Otherwise the default
    // back handling runs.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot && atStartDestination) {
      finishAfterTransition()
    } else {
      @Suppress("DEPRECATION")
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val baseConfig = (application as Application).preferenceRepository
    val themeMode = baseConfig.theme
    // The stored mode is set before the layout is inflated. The coroutine below then applies later
    // theme emissions while lifecycleScope is active.
    delegate.localNightMode = themeMode.nightMode
    lifecycleScope.launch { loadColorPreferences(baseConfig, delegate) }
    val binding = ActivityMainBinding.inflate(layoutInflater)
    setSupportActionBar(binding.toolbar)
    // Reading themedContext throws Resources.NotFoundException when resources are missing. The
    // activity then reports the problem and finishes before any content is set.
    try {
      supportActionBar?.themedContext
    } catch (e: Resources.NotFoundException) {
      Timber.e(e, "Failed to launch app due to missing APK slices")
      Toast.makeText(
        applicationContext,
        "Failed to launch app due to missing APK slices",
        Toast.LENGTH_SHORT,
      ).show()
      finish()
      return
    }
    setContentView(binding.root)
    val navController = getNavController()
    // Building the configuration from the graph makes the start destination top-level, so no Up
    // arrow is shown there.
    val appBarConfiguration = AppBarConfiguration(navController.graph)
    setupActionBarWithNavController(navController, appBarConfiguration)
    // Links are not handled again when the activity is relaunched from recents.
    if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
      return
    }
    if (intent != null) {
      val uri = intent.data
      if (uri != null) {
        // The URI fragment is read as base64-encoded JSON. A bad base64 string gives null, and a
        // JSON failure is logged and also gives null.
        val fragment =
          uri.fragment?.decodeBase64()?.utf8()?.let { json ->
            try {
              moshi.adapter(AppLinkFragment::class.java).fromJson(json)
            } catch (e: JsonDataException) {
              Timber.i(e)
              null
            } catch (e: IOException) {
              Timber.i(e)
              null
            }
          }
        if (fragment != null) {
          // The fragment's type id is mapped to a link type. Only ADD_ACCOUNT and
          // LOCAL_SECURITY_KEY lead to navigation, and an unknown id maps to null and is logged.
          when (AppLinkType.from(fragment.toTypeId())) {
            AppLinkType.ADD_ACCOUNT -> {
              handleAddAccountLink(uri)
            }
            AppLinkType.AUTHENTICATION -> {
              Timber.e("Pairing deeplink not supported")
            }
            AppLinkType.LOCAL_SECURITY_KEY -> {
              handleSecurityKeyLink(uri)
            }
            null -> {
              Timber.e("Unknown QR type: ${fragment.t}")
            }
            else -> {}
          }
        } else {
          // With no typed fragment, both handlers run. Each one returns without acting when the
          // link does not match its own format.
          handleAddAccountLink(uri)
          handleSecurityKeyLink(uri)
        }
      }
    }
    FirebaseDynamicLinks.getInstance()
      .getDynamicLink(intent)
      .addOnSuccessListener(this) {}
      .addOnFailureListener(this) {}
  }

  override fun onDestroy() {
    super.onDestroy()
    val manager = PairingRequestHandler.getInstance()
    // The shared disk cache is closed under the handler's own monitor and only while it is open. A
    // close failure is logged, not thrown.
    synchronized(manager) {
      if (manager.diskCache?.isClosed == false) {
        try {
          manager.diskCache!!.close()
        } catch (e: IOException) {
          Timber.e(e)
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    val manager = PairingRequestHandler.getInstance()
    Timber.e("stopping")
    // Every poller is flagged stopped and the map is emptied under the same lock onResume uses, so
    // the two never interleave.
    synchronized(manager.pairingLock) {
      for (poller in manager.activeSessions.values) {
        poller.stopped.set(true)
      }
      manager.activeSessions.clear()
    }
  }

  override fun onResume() {
    super.onResume()
    val manager = PairingRequestHandler.getInstance()
    synchronized(manager.pairingLock) {
      // Helpers that compare equal collapse in the set, so duplicate stored pairings yield one
      // poller.
      val targets = HashSet<PairingHelper>()
      for (device in Dependencies.database.pairingQueries.selectAll().executeAsList()) {
        targets.add(PairingHelper(device))
      }
      for (target in targets) {
        Timber.e("starting %s", PairingHelper.normalizedId(target))
        // Any poller already mapped to this target is stopped before being replaced, which leaves
        // at most one live poller per target.
        manager.activeSessions.remove(target)?.stopped?.set(true)
        manager.activeSessions[target] = Poller(manager.pairingListeners, target)
      }
    }
  }

  fun getNavController(): NavController = findNavController(R.id.appbar_fragment_container)

  fun handleAddAccountLink(fullLink: Uri) {
    // A null result means the link is not an add-account link, and nothing happens.
    val fragment = AddAccountLinkFragment.from(fullLink, moshi)
    if (fragment != null) {
      val baseUrl = fragment.origin ?: "${fullLink.scheme}://${fullLink.authority}".toUri()
      val navController = getNavController()
      val publicKeyValue = fragment.pk.value.base64()
      // A relying-party id is passed only when hostIsRpId accepts the base URL. Otherwise
      // navigation receives null.
      val rpId =
        if (AddAccountLinkFragment.hostIsRpId(baseUrl)) PushHost(baseUrl.host!!) else null
      navController.navigate(
        AddAccountDirections(
          publicKeyValue,
          baseUrl,
          rpId?.value,
        ),
      )
    }
  }

  fun handleSecurityKeyLink(fullLink: Uri) {
    // Only an https link with the expected host and WebAuthn path is parsed. Any other link, or an
    // unreadable fragment, makes the method return early.
    val fragment =
      if (fullLink.scheme == "https" &&
        fullLink.host == "deeplinks.example" &&
        fullLink.path == SecurityKeyLinkFragment.webAuthnPath
      ) {
        fullLink.fragment?.decodeBase64()?.utf8()?.let { json ->
          try {
            moshi.adapter(SecurityKeyLinkFragment::class.java).fromJson(json)
          } catch (e: JsonDataException) {
            Timber.i(e)
            null
          } catch (e: IOException) {
            Timber.i(e)
            null
          }
        }
      } else {
        null
      }
    if (fragment == null) return
    val options = fragment.requestChallenge.publicKey
    val link = fragment.callbackUrl
    // The origin keeps only the callback URL's scheme and authority, dropping its path and query.
    val origin = Uri.Builder().scheme(link.scheme).authority(link.authority)
    // Only an HTTPS link served from the relying party's own host gives a usable origin.
    val originCheck: Payload =
      if (link.scheme == "https" && link.host == options.rpId.value) {
        CallbackSuccess(origin.build(), link)
      } else {
        EmptyPayload.INSTANCE
      }
    val result =
      if (originCheck is CallbackSuccess) {
        val credentialIds =
          options.allowCredentials.mapNotNull {
            if (it.type == CredentialType.public_key) it.id else null
          }
        // The client data JSON carries the challenge, the checked origin and type "webauthn.get".
        // It is serialized and encoded as UTF-8 bytes.
        val clientDataJson =
          moshi
            .adapter(ClientData::class.java)
            .toJson(ClientData(options.challenge, "SHA-256", originCheck.origin, "webauthn.get"))
            .encodeUtf8()
        // A posture policy is parsed only when the request has extensions.
        val posturePolicy: PosturePolicy? = options.extensions?.let { PostureConfig.parsePosturePolicy(it) }
        LocalSecurityKeyAuthRequest(
          originCheck.callbackUrl,
          options.rpId,
          credentialIds,
          clientDataJson,
          posturePolicy,
          moshi,
        )
      } else {
        Timber.d(originCheck.toString())
        null
      } ?: run {
        Timber.d("Could not create LocalSecurityKeyAuthRequest: $fragment")
        return
      }
    val account =
      Dependencies.database
        .accountQueries
        .run {
          // With no allowed credentials, the first account matching the relying party's resolved
          // hosts is used. Otherwise the lookup uses only the first allowed credential id.
          if (result.allowCredentials.isEmpty()) {
            selectByRpId(result.rpId.resolveHosts() as List<PushHost>).executeAsList().firstOrNull()
          } else {
            selectByCreds(result.allowCredentials.first()).executeAsOneOrNull()
          }
        }
    val credentialId = account?.webAuthnCredentialId
    val userHandle = account?.userId
    // Enrollment starts only when a matching account with a WebAuthn credential id exists. The
    // user handle may still be null.
    if (credentialId != null) {
      lifecycleScope.launch {
        enrollFlow(this@MainActivity, credentialId, userHandle, result)
      }
    }
  }

  private suspend fun loadColorPreferences(
    baseConfig: SettingsStore,
    delegate: AppCompatDelegate,
  ) {
    // collect suspends for the life of the calling scope and applies each emitted theme's night
    // mode.
    baseConfig.themes.collect { theme ->
      delegate.localNightMode = theme.nightMode
    }
  }
}
