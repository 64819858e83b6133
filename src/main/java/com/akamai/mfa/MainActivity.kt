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
import auth.LocalSecurityKeyAuthRequest
import com.akamai.mfa.databinding.ActivityMainBinding
import com.akamai.mfa.krypton.ClientData
import com.akamai.mfa.krypton.CredentialType
import com.akamai.mfa.service.PosturePolicy
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import common.OriginCheck
import data.DatabaseHolder
import java.io.IOException
import job.SyncJob
import kotlinx.coroutines.launch
import app.account3.AddAccountDirections
import main.InvalidOrigin
import main.ValidOrigin
import main.authenticateWithSecurityKey
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import settings.PreferenceRepository
import sync.PolicyParser
import sync.SyncManager
import sync.SyncTarget
import timber.log.Timber
import webauthn.RpId

class MainActivity : AppCompatActivity() {
  private val moshi by lazy { Moshi.Builder().build() }
  private val environment by lazy { application as Application }
  private val baseConfig by lazy { (application as Application).preferenceRepository }

  override fun onBackPressed() {
    // True only when the current destination is the graph's start destination.
    val destinationId =
      getNavController().currentBackStackEntry?.destination?.id ==
        getNavController().graph.startDestinationId
    // On Android 10 only, when this is the task root at the start destination, back finishes the
    // activity with its transition instead of the default back handling.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot && destinationId) {
      finishAfterTransition()
    } else {
      @Suppress("DEPRECATION")
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val baseConfig = (application as Application).preferenceRepository
    val themeResId = baseConfig.theme
    // Applied before inflating so the first layout uses the stored theme; the collector launched
    // next follows later theme changes.
    delegate.localNightMode = themeResId.nightMode
    lifecycleScope.launch { loadColorPreferences(baseConfig, delegate) }
    val binding = ActivityMainBinding.inflate(layoutInflater)
    setSupportActionBar(binding.toolbar)
    // If the action bar cannot find a resource, the activity finishes before any content is set or
    // any link is handled.
    try {
      supportActionBar?.r()
    } catch (e: Resources.NotFoundException) {
      Timber.c(e, "Failed to launch app due to missing APK slices")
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
    val appBarConfiguration = AppBarConfiguration(navController.graph)
    setupActionBarWithNavController(navController, appBarConfiguration)
    val intent = intent
    // Links are not handled again when the activity is relaunched from recents.
    if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
      return
    }
    if (intent != null) {
      val uri = intent.data
      if (uri != null) {
        val fragment =
          uri.fragment?.decodeBase64()?.utf8()?.let { json ->
            try {
              moshi.adapter(AppLinkFragment::class.java).fromJson(json)
            } catch (e: JsonDataException) {
              Timber.i(e)
              null
            }
          }
        if (fragment != null) {
          when (fragment.toTypeId()) {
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
              Timber.e("Unknown QR type: ${fragment.type}")
            }
            else -> {}
          }
        } else {
          // If the fragment does not decode as an AppLinkFragment, both handlers are tried; each
          // parses the link itself and does nothing if it does not match.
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
    val manager = SyncManager.getInstance()
    // Closes the shared connection under the manager's monitor, and only if it is still open.
    synchronized(manager) {
      if (manager.connection?.isOpen() == true) {
        try {
          manager.connection!!.close()
        } catch (e: IOException) {
          Timber.b(e)
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    val manager = SyncManager.getInstance()
    Timber.e("stopping")
    // Jobs are stopped through their cancelled flag and dropped; onResume builds new ones.
    synchronized(manager.lock) {
      for (job in manager.jobs.values) {
        job.cancelled.set(true)
      }
      manager.jobs.clear()
    }
  }

  override fun onResume() {
    super.onResume()
    val manager = SyncManager.getInstance()
    synchronized(manager.lock) {
      val targets = HashSet<SyncTarget>()
      for (device in DatabaseHolder.database.deviceQueries.selectAll().executeAsList()) {
        targets.add(SyncTarget(device))
      }
      for (target in targets) {
        Timber.e("starting %s", target.device.id.asString())
        // Any job already registered for this target is flagged cancelled before it is replaced,
        // so each target keeps at most one job.
        manager.jobs.remove(target)?.cancelled?.set(true)
        manager.jobs[target] = SyncJob(manager.client, target)
      }
    }
  }

  fun getNavController(): NavController = findNavController(R.id.appbar_fragment_container)

  fun handleAddAccountLink(fullLink: Uri) {
    val fragment = AddAccountLinkFragment.from(fullLink, moshi)
    if (fragment != null) {
      val baseUrl = fragment.baseUrl ?: "${fullLink.scheme}://${fullLink.authority}".toUri()
      val navController = getNavController()
      val publicKeyValue = fragment.payload.publicKey.asString()
      val rpId =
        if (AddAccountLinkFragment.hostIsRpId(baseUrl)) RpId(baseUrl.host!!) else null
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
    val fragment =
      if (fullLink.scheme == "https" &&
        fullLink.host == "deeplinks.example" &&
        fullLink.path == SecurityKeyLinkFragment.PATH
      ) {
        fullLink.fragment?.decodeBase64()?.utf8()?.let { json ->
          try {
            moshi.adapter(SecurityKeyLinkFragment::class.java).fromJson(json)
          } catch (e: JsonDataException) {
            Timber.i(e)
            null
          }
        }
      } else {
        null
      }
    if (fragment == null) return
    val baseUrl = baseConfig.baseUrl
    val options = fragment.options.publicKey
    val link = fragment.link
    val origin = Uri.Builder().scheme(link.scheme).authority(link.authority)
    // Only an HTTPS link served from the relying party's own host gives a usable origin.
    val originCheck: OriginCheck =
      if (link.scheme == "https" && link.host == options.rpId.value) {
        ValidOrigin(origin.build(), link)
      } else {
        InvalidOrigin
      }
    val result =
      if (originCheck is ValidOrigin) {
        val credentialIds =
          options.allowCredentials.mapNotNull {
            // Only public-key credential descriptors are kept.
            if (it.type == CredentialType.public_key) it.id else null
          }
        val clientDataJson =
          moshi
            .adapter(ClientData::class.java)
            .toJson(ClientData(options.challenge, "SHA-256", originCheck.origin, "webauthn.get"))
            .encodeUtf8()
        val posturePolicy: PosturePolicy? = options.extensions?.let { PolicyParser.parse(it) }
        LocalSecurityKeyAuthRequest(
          originCheck.link,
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
      DatabaseHolder.database
        .accountQueries
        .run {
          // With no allowed credentials, the first account for the RP ID is used; otherwise only
          // the first listed credential is looked up.
          if (result.allowCredentials.isEmpty()) {
            selectByRpId(result.rpId.matchingIds()).executeAsList().firstOrNull()
          } else {
            selectByCreds(result.allowCredentials.first()).executeAsOneOrNull()
          }
        }
    val credentialId = account?.credentialId
    val userHandle = account?.userHandle
    // Without a matching account, the link is ignored.
    if (credentialId != null) {
      lifecycleScope.launch {
        authenticateWithSecurityKey(this@MainActivity, credentialId, userHandle, result)
      }
    }
  }

  private suspend fun loadColorPreferences(
    baseConfig: PreferenceRepository,
    delegate: AppCompatDelegate,
  ) {
    // Collects until lifecycleScope is cancelled when the activity is destroyed.
    baseConfig.themes.collect { theme ->
      delegate.localNightMode = theme.nightMode
    }
  }

  companion object {
    const val defaultZero = 0
  }
}
