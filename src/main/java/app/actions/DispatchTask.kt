/*
 * Runs one of several actions on a single untyped payload, chosen by an integer kind, and returns
 * its result, or Unit for side-effect actions. Callers must pair each kind with the payload type
 * its branch casts to.
 */
package app.actions

import android.bluetooth.BluetoothDevice
import android.os.PowerManager
import android.os.Vibrator
import app.dialog.TaskRunner
import app.filechooser.MusicFragment
import channels.ChannelHolder
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.SettingsFragment
import core.Dependency
import database.DatabaseOpener
import descriptors.DescriptorImpl
import helpers.FragmentHelper
import listeners.Listener
import prefs.AppPreferences
import requests.RequestBuilder
import util.ArrayUtils
import java.util.UUID

/**
 * Zero-argument task whose work is chosen by [kind] and applied to [payload].
 */
class DispatchTask(private val kind: Int, private val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // A mismatched payload throws ClassCastException only when invoked.
        return when (kind) {
            0 -> {
                (payload as TaskRunner).run()
                // Unit keeps every branch yielding a value.
                Unit
            }
            2 -> AppPreferences.getInstance(payload as BluetoothServerService)
            3 -> ArrayUtils.toList(payload as Array<Any?>)
            4 -> FragmentHelper.of(payload as ConnectedDataFragment)
            5 -> {
                val fragment = payload as MusicFragment
                // Yields null instead of throwing when the fragment has no context.
                fragment.context?.applicationContext?.getSystemService("vibrator") as Vibrator?
            }
            6 -> {
                val fragment = payload as SettingsFragment
                // requireContext throws IllegalStateException when the fragment is detached.
                fragment.requireContext().getSystemService("power") as PowerManager
            }
            7 -> (payload as DatabaseOpener).open(":memory:")
            // Returns the payload itself, only type-checked.
            8 -> payload as Dependency
            9 -> {
                (payload as ChannelHolder).listener?.cancel(null)
                Unit
            }

            else -> {
                // Any unlisted kind, including 1 or negatives, needs a DescriptorImpl payload
                // here.
                val descriptorImpl = payload as DescriptorImpl
                RequestBuilder.build(descriptorImpl, descriptorImpl.arguments)
            }
        }
    }
}
