/*
 * Hands a broadcast's work to WorkManager: the received intent's extras are copied into input data
 * for a one-time AuthRequestNotificationWorker request, which is then enqueued so the work runs
 * outside the receiver.
 */
package com.akamai.mfa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

class AuthRequestWorkManagerBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // If an extra is missing, the id falls back to 0 and the flag to false, while missing strings
    // go into the data as null.
    val data =
      workDataOf(
        "notificationId" to
          intent.getIntExtra("notificationId", 0),
        "authRequestId" to
          intent.getStringExtra("authRequestId"),
        "deviceId" to
          intent.getStringExtra("deviceId"),
        "allow" to
          intent.getBooleanExtra("allow", false),
        "serviceName" to
          intent.getStringExtra("serviceName"),
        "username" to
          intent.getStringExtra("username"),
      )
    val workRequest =
      OneTimeWorkRequestBuilder<AuthRequestNotificationWorker>().setInputData(data).build()
    WorkManager.getInstance(context).enqueue(workRequest)
  }
}
