package app.device

/** AttestationJob's result. */
typealias AccountsLoadResult = RegistrationResult

/** The result of registering the device for an add-account link. */
typealias RegisterDeviceResult = RegistrationResult
