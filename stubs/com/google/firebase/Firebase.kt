// Stand-in for com.google.firebase.Firebase (the Kotlin entry point of the Firebase extensions;
// Firebase is not served here). Firebase.analytics / Firebase.remoteConfig are in their packages.
package com.google.firebase

object Firebase
