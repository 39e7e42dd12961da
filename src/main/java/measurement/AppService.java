/*
 * Declares the binder interface of the remote measurement service: each call carries an AppRequest
 * or a package name and may throw RemoteException. Most calls return their result directly, as a
 * list, an id, bytes or a BundleParcelable, while trigger URIs and upload batches come back later
 * through a callback object.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AppService extends IInterface {
    
    void initialize(AppRequest request) throws RemoteException;
    void logEventInternal(EventParams params, AppRequest request) throws RemoteException;
    void logTimedEvent(long timeMs, String eventId, String valueStr, String packageName) throws RemoteException;
    void setUserProperty(SetPropertyParams params, AppRequest request) throws RemoteException;
    List getUserProperties(String appId, String key, String scope, boolean internal) throws RemoteException;
    /**
     * UserPropertiesFetcher treats a null result as no properties and turns each SetPropertyParams
     * into one bundle entry.
     */
    List fetchUserProperties(String packageName, String source, boolean includeInternal, AppRequest info) throws RemoteException;
    void logEventBatch(UploadParams params, AppRequest request) throws RemoteException;
    void setDefaultEventParameters(Bundle properties, AppRequest request) throws RemoteException;
    void clearStorage(AppRequest request) throws RemoteException;
    void resetData(AppRequest request) throws RemoteException;
    void startUpload(AppRequest request) throws RemoteException;
    void beginSession(AppRequest request) throws RemoteException;
    void endSession(AppRequest request) throws RemoteException;
    String getAppInstanceId(AppRequest info) throws RemoteException;
    byte[] computeBatchBytes(EventParams params, String packageName) throws RemoteException;
    
    List getConditionalUserProperties(String packageName, String id, String tag) throws RemoteException;
    List queryConditionalUserProperties(String packageName, String type, AppRequest info) throws RemoteException;
    
    void registerListener(AppRequest info, ListenerCallback callback) throws RemoteException;
    void resetAnalyticsData(AppRequest info) throws RemoteException;
    
    BundleParcelable getSessionParams(AppRequest request) throws RemoteException;
    
    /**
     * The URI list arrives through onTriggerUris on the callback; TriggerUrisCallbackStub stores
     * it in an AtomicReference and wakes threads waiting on that reference.
     */
    void fetchTriggerUris(AppRequest request, Bundle params, TriggerUrisCallback callback) throws RemoteException;
    
    /**
     * The batches arrive as a BatchListParcelable through the callback; UploadBatchesCallbackStub
     * logs their count and publishes them the same way.
     */
    void uploadBatches(AppRequest request, IntListParcelable params, UploadBatchesCallback callback) throws RemoteException;
    
}
