package app.filechooser

import android.net.wifi.WifiManager
import android.util.Log
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment

/**
 * Receives the local-only hotspot HotSpotFragment starts: the reservation and its configuration are
 * kept in the fragment's companion (the Bluetooth hand-over reads them too) and the QR code is drawn.
 */
@Suppress("DEPRECATION")
class HotspotCallback(private val fragment: HotSpotFragment) : WifiManager.LocalOnlyHotspotCallback() {

    override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
        super.onStarted(reservation)
        HotSpotFragment.reservation = reservation
        HotSpotFragment.wifiConfiguration = reservation.wifiConfiguration
        fragment.showHotspotQrCode(reservation)
    }

    override fun onStopped() {
        super.onStopped()
        Log.d("HotSpotFragment", "hotspot stopped")
    }

    override fun onFailed(reason: Int) {
        super.onFailed(reason)
        Log.e("HotSpotFragment", "hotspot failed: $reason")
    }
}
