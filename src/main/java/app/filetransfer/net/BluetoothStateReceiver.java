/*
 * Receives Bluetooth broadcasts for a BluetoothClientService, and one class serves two roles
 * chosen by mode. Mode 0 handles bond-state changes and asks the service to connect once a device
 * is bonded. Any other mode collects discovered phones into the service's discoveredDevices map,
 * publishes them through statusLiveData, and restarts the service's discovery job when a scan
 * ends. Each path that reads device details first requires BLUETOOTH_CONNECT on Android S and
 * later, and otherwise ignores the device.
 */
package app.filetransfer.net;

import app.paging.BackgroundTaskContinuation;
import app.util.AppUtils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import text.StringMatcher;

import com.telrilio.filetransfer.service.BluetoothClientService;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.Job;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Picks the role: 0 for bond-state broadcasts, any other value for discovery broadcasts; it is
     * fixed for the receiver's lifetime.
     */
    public final int mode;
    public final BluetoothClientService service;
    public BluetoothStateReceiver(BluetoothClientService serv,int mode){
        super();
        this.mode=mode;
        service=serv;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                String action = (intent != null ? intent.getAction() : null);
                if (StringMatcher.matches(action, "android.bluetooth.device.action.BOND_STATE_CHANGED", false)) {
                    BluetoothDevice device = intent != null ? intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE") : null;
                    // A result of 0 means granted; below Android S the check is skipped because
                    // that permission does not exist there.
                    if (!AppUtils.isAtLeastAndroidS() || ContextCompat.checkSelfPermission(service, "android.permission.BLUETOOTH_CONNECT") == 0) {
                        // Only a bonded device (state 12, logged as BOND_BONDED) triggers a
                        // connect; bonding and unbonded states are only logged.
                        if (device != null && device.getBondState() == 12) {
                            Log.d("BluetoothClientService", "Bluetooth device BOND_BONDED: " + device.getName());
                            service.connect(device);
                        }
                        if (device != null && device.getBondState() == 11) {
                            Log.d("BluetoothClientService", "Bluetooth device BOND_BONDING: " + device.getName());
                        }
                        if (device != null && device.getBondState() == 10) {
                            Log.d("BluetoothClientService", "Bluetooth device BOND_NONE: " + device.getName());
                        }
                    }
                }
                break;

            default:
                // The service's own map is changed in place, so entries found here persist across
                // broadcasts.
                HashMap<String, BluetoothDevice> discoveredDevices = service.discoveredDevices;
                action = intent != null ? intent.getAction() : null;
                Log.d("BluetoothClientService", "Bt action: " + action);
                if ("android.bluetooth.device.action.FOUND".equals(action)) {
                    BluetoothDevice device = intent != null ? (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE") : null;
                    if (!AppUtils.isAtLeastAndroidS() || ContextCompat.checkSelfPermission(service, "android.permission.BLUETOOTH_CONNECT") == 0) {
                        // only named devices of major class 512 (phone) are listed
                        if (device != null && device.getName() != null
                                && (!AppUtils.isAtLeastAndroidS() || ContextCompat.checkSelfPermission(service, "android.permission.BLUETOOTH_CONNECT") == 0)
                                && device.getBluetoothClass().getMajorDeviceClass() == 512) {
                            // The map is keyed by address, so a device reported again replaces its
                            // old entry; e.g. finding phones A, B, then A again still posts a
                            // two-entry list. postValue lets this run off the main thread.
                            discoveredDevices.put(device.getAddress(), device);
                            ArrayList<BluetoothDevice> devices = new ArrayList<>();
                            Set<Map.Entry<String, BluetoothDevice>> entries = discoveredDevices.entrySet();
                            for(Map.Entry<String, BluetoothDevice> value : entries){
                                devices.add(value.getValue());
                            }
                            service.statusLiveData.postValue(devices);
                        } else {
                            // Unnamed or non-phone devices are not listed; the adapter is asked
                            // for the device by address only so its name can be logged.
                            BluetoothDevice btDevice = service.bluetoothAdapter != null ? service.bluetoothAdapter.getRemoteDevice(device != null ? device.getAddress() : null) : null;

                            Log.d("BluetoothClientService", "null device name: " + (btDevice != null ? btDevice.getName() : null));
                        }
                        // Logged for every found device that passed the permission check, whether
                        // or not it was listed.
                        Log.d("BluetoothClientService", "New Device Found: " + (device != null ? device.getName() : null) + ", address:" + (device != null ? device.getAddress() : null));
                    }
                } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                    Log.d("BluetoothClientService", "Action Discovery Finished");
                    // When a scan ends, any previous discovery job is cancelled before a new
                    // background task is launched, so discoveryJob holds only the latest one.
                    Job job =service.discoveryJob;
                    if(job!=null)
                        job.cancel(null);
                    service.discoveryJob= CoroutineBuilders.launch(service, null, null,
                            new BackgroundTaskContinuation(1, service, null), 3);
                }
                break;
        }
    }
}
