// Stand-in for the deprecated KTX extension Firebase.remoteConfig (com.google.firebase.remoteconfig.ktx;
// Firebase is not served here).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
