package com.akamai.mfa.service

import androidx.annotation.Keep

@Keep
public enum class PushNotificationMessageType {
  push,
  krypton_push,
}
