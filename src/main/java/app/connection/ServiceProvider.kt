package app.connection

import android.content.Context.WIFI_SERVICE
import android.net.wifi.WifiManager

import com.google.android.gms.internal.measurement.c4_2
import com.telrilio.filetransfer.ui.acitivity.MainActivity

import functions.Computation

    // caseIndex 0 provides the WifiManager, any other value the c4_2 result for the activity
    class ServiceProvider(
        val activity: MainActivity,
        val caseIndex: Int
    ) : Computation {
        override fun invoke(): Any {
            return when (caseIndex) {
                // Looked up on the application context, since a WifiManager taken from an Activity
                // context can leak that activity.
                0 -> activity.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                else -> c4_2.h(activity)
            }
        }
    }
