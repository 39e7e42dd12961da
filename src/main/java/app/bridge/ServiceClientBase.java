/*
 * Abstract base that adds no behaviour: its constructor passes type, context, looper and both
 * connection listeners unchanged to RemoteServiceClient.
 */
package app.bridge;

import android.content.Context;
import android.os.Looper;

import remote.ConnectionFailureListener;
import remote.ConnectionStateCallbacks;
import remote.RemoteServiceClient;

public abstract class ServiceClientBase extends RemoteServiceClient {
    public ServiceClientBase(int type, Context context, Looper looper, ConnectionStateCallbacks connectionCallbacks,
            ConnectionFailureListener failureListener) {
        super(type, context, looper, connectionCallbacks, failureListener);
    }
}
