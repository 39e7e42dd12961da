/*
 * Handles callbacks from the device search screen, with id choosing the action. Id 0 replaces the
 * fragment's device list with a new list of devices. Any other id treats the input as a tapped
 * device: it logs an analytics event, then checks the Bluetooth client service's bonded devices,
 * connecting if already paired and otherwise starting pairing.
 */
package app.filechooser

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.util.Log
import analytics.Analytics
import crash.CrashReporter
import logging.Logger2
import logging.AppLogger
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment

class ConnectDeviceHandler(
    val fragment: SearchDeviceFragment,
    val id: Int
) : (Any?) -> Unit {

    /**
     * The type of input depends on id: a list of devices for 0 and a single BluetoothDevice
     * otherwise; any other type throws ClassCastException at the cast.
     */
    override fun invoke(input: Any?) {
        when (id) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as ArrayList<BluetoothDevice>?
                val adapter = fragment.deviceAdapter
                // With no adapter to show it, the list is dropped.
                if (adapter == null) return
                adapter.items.clear()
                // Clearing first makes the adapter hold exactly the latest list; a null list with
                // an adapter present throws at the non-null assertion.
                adapter.items.addAll(list!!)
                Logger2.log()
                adapter.notifyDataSetChanged()
            }
            else -> {
                val device = input as BluetoothDevice
                val bundle = Bundle()
                bundle.putString("v", "2.2.4")
                bundle.putString("device", Build.MANUFACTURER ?: "")
                bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
                Analytics.getInstance().logEvent("connect device click", bundle)

                // The cast requires the fragment to be hosted by MainActivity.
                val service = (fragment.activity as MainActivity).bluetoothClientService
                val bondedDevices = service
                    ?.bluetoothAdapter
                    ?.bondedDevices
                // Null when no Bluetooth client service is running
                val isBonded = if (service != null) {
                    // A device counts as bonded when its address equals that of any bonded device;
                    // a null bonded set yields false.
                    bondedDevices?.any { it.address == device.address } ?: false
                } else {
                    null
                }

                AppLogger.instance.tag("SearchDeviceFragment")
                Logger2.log(isBonded)
                if (isBonded == true) {
                    (fragment.activity as MainActivity)
                        .bluetoothClientService
                        ?.connect(device)
                } else {
                    // Both false and null reach this branch, but pairing is only requested while
                    // the client service exists; connect is not called on this path.
                    if ((fragment.activity as MainActivity).bluetoothClientService != null) {
                        try {
                            Log.i("Log", "service method is called ")
                            // createBond is looked up and called by reflection; any exception is
                            // reported to the crash reporter and swallowed, so a failed request
                            // leaves the screen unchanged.
                            val method = Class.forName("android.bluetooth.BluetoothDevice")
                                .getMethod("createBond")
                            val success = method.invoke(device) as Boolean
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            Log.i("Log", "Inside catch of serviceFromDevice Method")
                            e.printStackTrace()
                        }
                    }
                    AppLogger.instance.tag("SearchDeviceFragment")
                    Logger2.log()
                }
            }
        }
    }
}
