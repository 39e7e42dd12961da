// Stand-in for the Remote Config Kotlin extension Firebase.remoteConfig (com.google.firebase.remoteconfig;
// Firebase is not served here).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
