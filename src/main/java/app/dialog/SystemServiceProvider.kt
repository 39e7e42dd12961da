/*
 * Returns a system service for a ClientConnectDialog, picked by serviceId: 0 gives a
 * ConnectivityManager, 1 a WifiManager, and any other value a Vibrator.
 */
package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Vibrator

class SystemServiceProvider(val fragment: ClientConnectDialog, val serviceId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (serviceId) {
            0 -> {
                fragment.S().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            1 -> {
                fragment.S().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
            else -> {
                // Unlike the first two branches, this one goes through n() with null checks, so it
                // can return null.
                val context = fragment.n()
                (context?.applicationContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)
            }
        }
    }
}
