// Stand-in for the Firebase Analytics Kotlin extension Firebase.analytics (com.google.firebase.analytics;
// Firebase is not served here).
package com.google.firebase.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
