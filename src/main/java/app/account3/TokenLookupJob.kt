/*
 * Delegates a device removal for `key` to the repository and returns its possibly null result.
 */
package app.account3

import app.device.DeviceRegistrationUseCase
import app.device.RemoveDeviceUseCase

class TokenLookupJob(
    private val repository: RemoveDeviceUseCase,
    private val key: String,
    private val enabled: Boolean?
) {

    suspend operator fun invoke(): app.device.RemoveDeviceResult? {
        return repository.removeDevice(key, enabled)
    }
}
