/*
 * Runs the accounts screen. onCreateView finds each required view, builds the binding and attaches
 * the list adapter. showAccounts and updateAccountCount then switch between the list and the empty
 * state and show the account count. In onResume, two observers on the accounts back stack entry
 * read results that the add and remove dialogs left in its savedStateHandle, and either starts a
 * linking job or a removal job in the view's coroutine scope. binding and accountsAdapter exist
 * only between onCreateView and onDestroyView, so anything that uses binding must run in that
 * window.
 */
package com.akamai.mfa

import app.account3.AccountAdapter
import app.account3.AccountsClickListener
import app.account3.AccountsDependencyProvider
import app.account3.AccountsFlowJob
import app.account3.AccountsLoadJob
import app.account3.ActionClickListener
import app.account3.AuthRequestDirections
import app.account3.FlowCollectJob
import app.account3.ResultCallbackAdapter
import app.account3.ServiceFactory
import app.account3.SettingsDestination
import app.account3.StartupLoadJob

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.transport.TokenFetcher

import com.akamai.mfa.notification.AuthRequestAction
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.moshi.Moshi

import app.device.AccountItem
import app.device.DeviceRegistrationUseCase
import app.device.RemoveDeviceUseCase
import app.device.SourceTransform
import app.mfa.adapters.AkamaiMfaRepository
import app.settings.SettingsStore
import com.akamai.mfa.databinding.AccountsBinding
import com.akamai.mfa.service.AkamaiMfaService

import app.compat.Identity

import kotlinx.coroutines.launch

import auth.model.PushHost
import auth.model.ShortHash

import okio.ByteString.Companion.decodeBase64

import timber.log.Timber

/**
 * The fragment where users can manage their accounts
 */
class AccountsFragment : Fragment() {
    /**
     * Each dependency below is created on first access by calling an AccountsDependencyProvider
     * for this fragment, or a ServiceFactory entry, and casting the result, so a wrong type shows
     * up as a ClassCastException at that first access and not when the fragment is constructed.
     */
    val tokenFetcher: TokenFetcher by lazy { AccountsDependencyProvider(this, 4)() as TokenFetcher }
    val pairingService: SettingsStore by lazy { AccountsDependencyProvider(this, 5)() as SettingsStore }
    val keyStore: Moshi by lazy { ServiceFactory.FACTORY_ONE() as Moshi }
    val cryptoProvider: AkamaiMfaService by lazy { AccountsDependencyProvider(this, 2)() as AkamaiMfaService }
    val networkClient: AkamaiMfaRepository by lazy { AccountsDependencyProvider(this, 1)() as AkamaiMfaRepository }
    /**
     * Unlike the others, sessionStore holds the Lazy itself rather than delegating to it, so
     * callers read its value through value.
     */
    val sessionStore = lazy(ServiceFactory.REPOSITORY)
    /**
     * These three are delegated without a cast; the result listeners cast accountRepository and
     * removeAccountRepository, and onViewCreated casts viewModel, to the types they need where
     * they are used.
     */
    private val accountRepository by lazy(AccountsDependencyProvider(this, 0))
    private val viewModel by lazy(AccountsDependencyProvider(this, 3))
    private val removeAccountRepository by lazy(AccountsDependencyProvider(this, 6))

    /**
     * Set in onCreateView and cleared in onDestroyView; showAccounts reaches it through a safe
     * call, so a null adapter is skipped.
     */
    var accountsAdapter: AccountAdapter? = null

    /**
     * Non-null only while the view exists; updateAccountCount and both result listeners
     * dereference it with !!, so they must run inside that window.
     */
    @JvmField
    var binding: AccountsBinding? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; the permission result goes to ResultCallbackAdapter.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ResultCallbackAdapter(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_accounts, container, false)

        // Look up the required views; the first one that is missing is reported below
        var missingId = R.id.auth_request_count
        // missingId is set just before each lookup, so when a lookup returns null, control falls
        // past all the nested ifs with missingId naming that view; for example, a missing
        // empty_fab leaves missingId at R.id.empty_fab, and the exception reports that resource
        // name.
        val requestCount = ViewBindings.findChildViewById<TextView>(root, R.id.auth_request_count)
        if (requestCount != null) {
            missingId = R.id.empty_description
            val emptyDescription = ViewBindings.findChildViewById<TextView>(root, R.id.empty_description)
            if (emptyDescription != null) {
                missingId = R.id.empty_fab
                val addAccountButton =
                    ViewBindings.findChildViewById<ExtendedFloatingActionButton>(root, R.id.empty_fab)
                if (addAccountButton != null) {
                    missingId = R.id.empty_image
                    val emptyImage = ViewBindings.findChildViewById<ImageView>(root, R.id.empty_image)
                    if (emptyImage != null) {
                        missingId = R.id.fab
                        val fab = ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.fab)
                        if (fab != null) {
                            missingId = R.id.progress_bar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress_bar)
                            if (progressBar != null) {
                                missingId = R.id.recycler_view
                                val recyclerView =
                                    ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                                if (recyclerView != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // element must be one.
                                    val layout = root as ConstraintLayout
                                    binding = AccountsBinding(
                                        layout,
                                        requestCount,
                                        emptyDescription,
                                        addAccountButton,
                                        emptyImage,
                                        fab,
                                        progressBar,
                                        recyclerView
                                    )
                                    // Runs only after binding is assigned, because
                                    // updateAccountCount dereferences it; with an empty list the
                                    // count view starts out hidden.
                                    updateAccountCount(emptyList<Any>())
                                    // create and initialize recyclerview
                                    recyclerView.adapter = AccountAdapter(viewLifecycleOwner) {
                                        // The click callback gets the value for the tapped row and
                                        // opens its detail screen; the adapter is also kept in
                                        // accountsAdapter so showAccounts can submit lists to it.
                                        findNavController().navigate(
                                            AccountsDirections.actionAccountsToLinkedDetail(
                                                it
                                            )
                                        )
                                    }.apply { accountsAdapter = this }
                                    // The empty-state button and the FAB both use
                                    // AccountsClickListener, built with different second
                                    // arguments.
                                    addAccountButton.setOnClickListener(AccountsClickListener(this, 0))
                                    fab.setOnClickListener(AccountsClickListener(this, 1))
                                    // The progress bar starts hidden; the result listeners show it
                                    // when a job starts.
                                    progressBar.visibility = View.GONE
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter before clearing the fields keeps the RecyclerView from holding on
        // to the adapter, which was built with viewLifecycleOwner, after this view is gone.
        binding?.recyclerView?.adapter = null

        // Un-initialize variables of the view
        binding = null
        // After this, showAccounts only calls through a null adapter and returns early.
        accountsAdapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; any other item returns false so default
        // handling goes on.
        return when (item.itemId) {
            R.id.action_settings -> {
                findNavController().navigate(SettingsDestination(null))
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The root screen shows no home-as-up affordance and disables the home button
        (requireActivity() as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setHomeButtonEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Listen for the results of the add and remove account dialogs
        val navController = findNavController()
        // Both listeners look up the accounts back stack entry, so they are registered only when
        // the controller has a current destination; otherwise the navigation state is only logged.
        if (navController.currentDestination != null) {
            initAddAccountResultListener(navController)
            initRemoveAccountResultListener(navController)
        } else {
            val backStackEntry = navController.currentBackStackEntry
            Timber.d(
                "NavController: currentDestination=${navController.currentDestination}" +
                    ", currentBackStackEntry=$backStackEntry" +
                    ", currentBackStackEntry?.destination=${backStackEntry?.destination}"
            )
        }
    }

    /**
     * Reads the result of the add account dialog and links the new account if a public key came back
     */
    private fun initAddAccountResultListener(navController: NavController) {
        // getBackStackEntry throws IllegalArgumentException if the accounts destination is not on
        // the back stack.
        val backStackEntry = navController.getBackStackEntry(R.id.accountsFragment)
        val observer = object : DefaultLifecycleObserver {
            // Fires each time the accounts entry resumes, such as when a dialog opened from it
            // closes. Each value is removed as it is read, so a later resume does not link the
            // same key again.
            override fun onResume(owner: LifecycleOwner) {
                val savedStateHandle = backStackEntry.savedStateHandle
                val publicKey = savedStateHandle.get<String>(
                    AddAccountFragment.publicKeyValueKey
                )?.let { keyStr ->
                    savedStateHandle.remove<String>(
                        AddAccountFragment.publicKeyValueKey
                    )
                    // A string that is not valid Base64 decodes to null, so publicKey stays null
                    // and no linking starts, even though the key has already been removed.
                    keyStr.decodeBase64()?.let { ShortHash(it) }
                }
                val origin = savedStateHandle.get<Uri>(
                    AddAccountFragment.originKey
                )?.also {
                    savedStateHandle.remove<Uri>(
                        AddAccountFragment.originKey
                    )
                }
                // optional relying party id that came with the result
                val rpId = savedStateHandle.get<String>(
                    AddAccountFragment.rpIdValueKey
                )?.let {
                    savedStateHandle.remove<String>(
                        AddAccountFragment.rpIdValueKey
                    )
                    PushHost(it)
                }
                // Only a public key starts linking; origin and rpId are passed along and may
                // be null.
                if (publicKey != null) {
                    // returns after operation starting; operation located in coroutine
                    val progressBar = binding!!.progressBar
                    // The progress bar is made visible here, and nothing in this method hides it
                    // again; the job is given the fragment.
                    progressBar.visibility = View.VISIBLE
                    val identity = Identity(
                        requireContext(),
                        keyStore,
                        null,
                        tokenFetcher
                    )
                    val repository = accountRepository as DeviceRegistrationUseCase
                    val service = pairingService
                    // The job runs in the view's lifecycle scope, so it is cancelled if the view
                    // is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        AccountsLoadJob(
                            this@AccountsFragment,
                            publicKey,
                            identity,
                            repository,
                            origin,
                            service,
                            rpId
                        )()
                    }
                }
            }
        }
        // The back stack entry outlives this view, so the observer is removed when the view
        // lifecycle is destroyed; otherwise it would keep firing for a fragment whose binding is
        // null.
        backStackEntry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    backStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }

    /**
     * Reads the result of the remove account dialog and removes the account if a device id came back
     */
    private fun initRemoveAccountResultListener(navController: NavController) {
        val backStackEntry = navController.getBackStackEntry(R.id.accountsFragment)
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                val savedStateHandle = backStackEntry.savedStateHandle
                // Same read-then-remove pattern as the add listener. Only deviceId decides whether
                // removal starts; serviceName and force may be null.
                val deviceId = savedStateHandle.get<String>(
                    RemoveAccountFragment.deviceIdArgKey
                )?.also {
                    savedStateHandle.remove<String>(
                        RemoveAccountFragment.deviceIdArgKey
                    )
                }
                // remove returns the value it took out, so each let gives the stored value, or
                // null when the key was absent.
                val serviceName = savedStateHandle.get<String>(
                    RemoveAccountFragment.serviceNameArgKey
                )?.let {
                    savedStateHandle.remove<String>(
                        RemoveAccountFragment.serviceNameArgKey
                    )
                }
                val force = savedStateHandle.get<Boolean>(
                    RemoveAccountFragment.forceArgKey
                )?.let {
                    savedStateHandle.remove<Boolean>(
                        RemoveAccountFragment.forceArgKey
                    )
                }
                if (deviceId != null) {
                    // returns after operation starting; operation located in coroutine
                    val progressBar = binding!!.progressBar
                    progressBar.visibility = View.VISIBLE
                    val repository = removeAccountRepository as RemoveDeviceUseCase
                    // As in the add path, the job runs in the view's scope and is cancelled with
                    // the view.
                    viewLifecycleOwner.lifecycleScope.launch {
                        StartupLoadJob(
                            this@AccountsFragment,
                            repository,
                            deviceId,
                            force,
                            serviceName
                        )()
                    }
                }
            }
        }
        // Removed together with the view, for the same reason as in the add listener.
        backStackEntry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    backStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors run in the view's lifecycle scope, so each new view starts a new pair
        // and onDestroyView cancels the old pair.
        viewLifecycleOwner.lifecycleScope.launch {
            AccountsFlowJob(this@AccountsFragment)()
        }

        val accountsViewModel = viewModel as SourceTransform
        viewLifecycleOwner.lifecycleScope.launch {
            FlowCollectJob(accountsViewModel, this@AccountsFragment)()
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Navigate to auth request status page
     */
    fun navigateToAuthRequest(
        title: String,
        authRequestId: String,
        deviceId: String?,
        krypton: Boolean
    ) {
        // The auth request screen is always opened with AuthRequestAction.NONE; deviceId may be
        // null.
        val action =
            AuthRequestDirections(title, authRequestId, deviceId, krypton, AuthRequestAction.NONE)
        findNavController().navigate(action)
    }

    /**
     * Shows the list, or the empty state (image, text and add button instead of the FAB) when it is
     * empty.
     */
    fun showAccounts(accounts: List<AccountItem>) {
        // For example, an empty list shows the image, description and add button and hides the
        // FAB; a list of two hides those three and shows the FAB. The list reaches the adapter
        // even when binding is null.
        accountsAdapter?.submitList(accounts)
        val binding = binding ?: return
        val empty = if (accounts.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyImage.visibility = empty
        binding.emptyDescription.visibility = empty
        binding.emptyFab.visibility = empty
        binding.fab.visibility = if (accounts.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Update the count of registered accounts
     *
     * @param accounts list of accounts
     */
    fun updateAccountCount(accounts: List<*>) {
        val size = accounts.size

        // For example, with three accounts the count view becomes visible, takes the plural string
        // chosen for 3 formatted with 3, and gets a click listener that holds the list; with none
        // it is hidden.
        binding!!.requestCount.apply {
            if (size > 0) {
                visibility = View.VISIBLE
                val quantityString = resources.getQuantityString(R.plurals.accounts_want_transactions, size)
                text = String.format(quantityString, size)
                setOnClickListener(ActionClickListener(accounts, this@AccountsFragment, 0))
            } else {
                visibility = View.GONE
            }
        }
    }
}
