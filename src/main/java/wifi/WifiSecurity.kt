package wifi

import android.net.wifi.WifiConfiguration

/**
 * The key management of a hotspot configuration as the QR code and the Bluetooth hand-over carry
 * it: the first WifiConfiguration.KeyMgmt bit set (0 NONE, 1 WPA_PSK, 4 WPA2_PSK ...), 0 without a
 * configuration.
 */
fun keyManagementOf(config: WifiConfiguration?): Int {
    val bit = config?.allowedKeyManagement?.nextSetBit(0) ?: -1
    return if (bit >= 0) bit else 0
}

fun WifiConfiguration.getSecurityType(): Int = keyManagementOf(this)
