// Stand-in for com.google.firebase.ktx.Firebase (the deprecated KTX entry point; Firebase is not
// served here). Firebase.analytics / Firebase.remoteConfig are in the matching ktx packages.
package com.google.firebase.ktx

object Firebase
