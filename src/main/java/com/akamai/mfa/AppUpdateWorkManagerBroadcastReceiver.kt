/*
 * Cancels the update notification posted under id 1 when the broadcast from its dismiss action
 * arrives.
 */
package com.akamai.mfa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

class AppUpdateWorkManagerBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        manager.cancel(1)
    }
}
