package app.auth

/** The views of the auth request screen the launcher binds. */
typealias AuthRequestModel = com.akamai.mfa.databinding.AuthRequestBinding
