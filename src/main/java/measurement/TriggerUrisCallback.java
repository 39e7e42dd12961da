/*
 * Callback through which a remote service hands over a list of trigger URIs in one call.
 */
package measurement;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface TriggerUrisCallback extends IInterface {
    void onTriggerUris(List list) throws RemoteException;
}
