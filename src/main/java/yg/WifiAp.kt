package yg

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

/**
 * The hidden WifiManager hotspot calls HotSpotFragment uses below Android O, reached by
 * reflection. A platform without them throws, which the callers catch.
 */
fun WifiManager.isWifiApEnabled(): Boolean {
    val method = javaClass.getMethod("isWifiApEnabled")
    method.isAccessible = true
    return method.invoke(this) as Boolean
}

fun WifiManager.getWifiApConfiguration(): WifiConfiguration? {
    val method = javaClass.getMethod("getWifiApConfiguration")
    method.isAccessible = true
    return method.invoke(this) as WifiConfiguration?
}
