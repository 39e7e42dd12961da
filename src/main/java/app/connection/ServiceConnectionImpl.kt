/*
 * Receives Android service-bind callbacks and routes each bound service into a MainActivity field
 * chosen by caseIndex. On connect, the binder is cast to the binder type matching that index, and
 * its service property is stored on the target. The activity therefore sees a service only after
 * the system has delivered this callback. On disconnect, the same index check only casts the
 * target.
 */
package app.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import app.filetransfer.net.BluetoothClientBinder
import app.filetransfer.net.BluetoothServerBinder
import app.filetransfer.net.ClientBinder
import app.filetransfer.net.ServerServiceBinder

import com.telrilio.filetransfer.ui.acitivity.MainActivity


    // caseIndex 0..3 bind a service of MainActivity, any other value forwards to a ServiceHolder
    class ServiceConnectionImpl(
        val caseIndex: Int,
        val target: Any
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A target that is not MainActivity, a binder of another type, or a null binder makes
            // the cast throw, and no field is set.
            when (caseIndex) {
                // For example, caseIndex 0 fills bluetoothClientService from a
                // BluetoothClientBinder.
                0 -> {
                    (target as MainActivity).bluetoothClientService =
                        (binder as BluetoothClientBinder).service
                }
                1 -> {
                    (target as MainActivity).bluetoothServerService =
                        (binder as BluetoothServerBinder).service
                }
                2 -> {
                    (target as MainActivity).clientService =
                        (binder as ClientBinder).service
                }
                3 -> {
                    (target as MainActivity).serverService =
                        (binder as ServerServiceBinder).service
                }
                // Any other caseIndex was Play Core's service holder, merged in here: see
                // ServiceConnectionLeftovers.kt.
            }
        }

        /**
         * For indices 0 to 3 this only casts target, which throws if it is not MainActivity; no
         * field is changed here.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            if (caseIndex != 0) {
                if (caseIndex != 1) {
                    if (caseIndex != 2) {
                        // Values outside 0 to 3 reach this branch and do nothing.
                        if (caseIndex != 3) {
                            // Play Core's service holder (ServiceConnectionLeftovers.kt).
                        } else {
                            target as MainActivity
                        }
                    } else {
                        target as MainActivity
                    }
                } else {
                    target as MainActivity
                }
            } else {
                target as MainActivity
            }
        }
    }
