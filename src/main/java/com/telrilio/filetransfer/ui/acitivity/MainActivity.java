/*
 * Runs the main screen, whose lifecycle callbacks share state through fields. onCreate must run
 * first: it sets appUpdateManager, which onStart and onStop lock on to add and remove
 * appUpdateListener. It also records wasBluetoothEnabled, which onDestroy reads to decide whether
 * to switch Bluetooth off. Both receivers and the in-app message listener registered in onCreate
 * are removed in onDestroy, along with the four service bindings. Picture-in-picture state lives
 * in one flow object that several fields alias, so every reader sees each update.
 */
package com.telrilio.filetransfer.ui.acitivity;

import android.app.PictureInPictureParams;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.w_2;

import activity.ActivityContext;

import appupdate.Analytics;
import appupdate.AppUpdateManager;
import appupdate.UpdateComponent;
import appupdate.UpdateInfoRequest;
import appupdate.UpdateSession;

import binder.ServiceHolder;

import com.google.android.gms.internal.measurement.c4_2;
import com.google.firebase.perf.metrics.Trace;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.service.BluetoothClientService;
import com.telrilio.filetransfer.service.BluetoothServerService;
import com.telrilio.filetransfer.service.ClientService;
import com.telrilio.filetransfer.service.ServerService;

import config.RemoteConfigListener;

import connection.ActivityReceiver;
import connection.AppUpdateListener;
import connection.LazyInitializer;
import app.connection.ServiceConnectionImpl;
import app.connection.ServiceProvider;

import core.AdsConfig;
import core.ServiceLocator;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import crashcore.CrashCore;
import crashcore.LogMessageTask;

import crash.CrashReporter;

import kotlinx.coroutines.CoroutineDispatcher;
import scheduling.IoDispatcher;

import activity.DarkModeCheck;
import activity.EdgeToEdgeStyler;
import edgetoedge.EdgeToEdgeStylerApi26;
import edgetoedge.EdgeToEdgeStylerApi28;
import edgetoedge.EdgeToEdgeStylerApi29;
import edgetoedge.EdgeToEdgeStylerApi30;
import edgetoedge.LifecycleState;
import activity.SystemBarStyle;

import events.InAppMessageListener;
import logging.Logger2;
import events.UpdateResultListener;

import androidx.lifecycle.MutableLiveData;

import inappmessaging.InAppMessagingComponent;

import insets.Handler2;

import install.UpdateException;

import runtime.Intrinsics;

import java.util.HashMap;

import kotlin.Lazy;
import ej.l_2;
import kotlin.LazyThreadSafetyMode;

import androidx.navigation.NavController;

import app.filetransfer.net.NotificationHelper;

import observers.ObserverCallback;

import app.paging.BackgroundTaskContinuation;

import playlog.PlayLogger;

import prefs.AppPreferences;

import ej.x_2;
import uj.j_2;
import support.ContextModule;

import com.google.android.gms.tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

import tracing.PerfTracer;

import app.util.AppUtils;

/**
 * Main screen. Sets up edge-to-edge system bars, the Bluetooth adapter, remote config, in-app
 * message listening, the in-app update check and the system dialog and USB receivers, and keeps
 * the picture-in-picture state.
 */
public final class MainActivity extends ActivityContext {

    /**
     * The locale is applied only once ShareInApp.instance exists; before that, base is attached as
     * given. A null base is replaced by this activity before the locale manager sees it.
     */
    @Override
    public final void attachBaseContext(Context base) {
        ShareInApp app = ShareInApp.instance;
        super.attachBaseContext(app != null ? app.getLocaleManager().applyLocale(base != null ? base : this) : base);
    }

    public static final int DEFAULT_CODE = 0;

    /**
     * Built with LazyThreadSafetyMode.NONE, so its first initialization takes no lock and it is
     * meant for access from one thread.
     */
    public final Object appStateLazy = AppUtils.createStrategy(LazyThreadSafetyMode.NONE, new LazyInitializer(this, 1));
    /**
     * Synchronized lazy whose value updatePipMode casts to AppPreferences to read the PiP
     * preference.
     */
    public final Object prefsLazy = AppUtils.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 0));


    public final l_2 backgroundLazy = new l_2(new ServiceProvider(this, 0));
    /**
     * Its value is cast to NavController in navigateUp.
     */
    public final l_2 pipSupportLazy = new l_2(new ServiceProvider(this, 1));

    /**
     * PiP state. It starts false, onPictureInPictureModeChanged updates it, and onStart resets it
     * to false each time the activity starts.
     */
    public final k0_2 pipStateFlow = new k0_2(Boolean.FALSE);
    /**
     * Same object as pipStateFlow, not a copy; transferCompleted and newFiles refer to it too, so
     * all of them see every update.
     */
    public final k0_2 pipStateFlowReadOnly = pipStateFlow;
    /**
     * Holds the result of updatePipMode and has no value until that method first runs.
     */
    public final MutableLiveData pipEnabledFlow = new MutableLiveData();

    /**
     * The server service.
     */
    public ServerService serverService;
    /**
     * The client service.
     */
    public ClientService clientService;
    /**
     * The Bluetooth client service.
     */
    public BluetoothClientService bluetoothClientService;
    /**
     * The Bluetooth server service.
     */
    public BluetoothServerService bluetoothServerService;
    /**
     * The Bluetooth adapter.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Captured in onCreate. onDestroy turns Bluetooth off only when this is false, so an adapter
     * the user had already enabled stays on.
     */
    public boolean wasBluetoothEnabled;

    /**
     * The picture-in-picture state under the name the transfer screen observes.
     */
    public final k0_2 transferCompleted = pipStateFlowReadOnly;
    /**
     * The picture-in-picture state under the other name the transfer screen observes
     * (ConnectedDataObserver's default case).
     */
    public final k0_2 newFiles = pipStateFlowReadOnly;

    /**
     * The Server connection.
     */
    public final ServiceConnectionImpl serverConnection = new ServiceConnectionImpl(3, this);


    /**
     * The Client connection.
     */
    public final ServiceConnectionImpl clientConnection = new ServiceConnectionImpl(2, this);

    /**
     * The Bluetooth client connection.
     */
    public final ServiceConnectionImpl bluetoothClientConnection = new ServiceConnectionImpl(0, this);


    /**
     * The Bluetooth server connection.
     */
    public final ServiceConnectionImpl bluetoothServerConnection = new ServiceConnectionImpl(1, this);


    /**
     * Assigned in onCreate. onStart and onStop synchronize on it, so they depend on onCreate
     * having set it.
     */
    public AppUpdateManager appUpdateManager;

    /**
     * Added to appUpdateManager's registry in onStart and removed in onStop, so it is registered
     * only while the activity is started.
     */
    public final AppUpdateListener appUpdateListener = new AppUpdateListener(this);

    /**
     * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in onCreate and unregistered near the end of
     * onDestroy.
     */
    public final ActivityReceiver closeDialogReceiver = new ActivityReceiver(this, 0);
    /**
     * Registered for ACTION_USB_DEVICE_DETACHED at the end of onCreate and unregistered first in
     * onDestroy.
     */
    public final ActivityReceiver usbDetachReceiver = new ActivityReceiver(this, 1);

    /**
     * Sends a usb_receiver analytics event with the given source, the app version string, the
     * manufacturer and the SDK level. A null manufacturer is sent as an empty string.
     */
    public static void logUsbEvent(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("v", "2.2.4");
        bundle.putString("device",
                Build.MANUFACTURER != null ? Build.MANUFACTURER : "");
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        Analytics.getInstance().logEvent("usb_receiver", bundle);
    }


    /**
     * Instantiates a new Main activity.
     */
    @SuppressWarnings("WeakerAccess")
    public MainActivity() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Performance trace spanning all of onCreate, including each nested trace below; it is
        // stopped only on the final line.
        final Trace trace = PerfTracer.start("main_onCreate");
        super.onCreate(savedInstanceState);

        // Inflated without a parent. The null check turns a missing root into a
        // NullPointerException that names rootView.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) root);

        // Draw behind transparent status bar and scrimmed navigation bar
        DarkModeCheck darkModeCheck = DarkModeCheck.DEFAULT;
        // Status and navigation styles share one DarkModeCheck; only the navigation style is given
        // the default light and dark scrims.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, darkModeCheck);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(LifecycleState.defaultLightScrim,
                LifecycleState.defaultDarkScrim, darkModeCheck);
        View rootView = getWindow().getDecorView();
        Resources resources = rootView.getResources();
        // Darkness is evaluated separately for each bar, though both calls use the same check on
        // the decor view's resources.
        boolean statusBarIsDark = (Boolean) darkModeCheck.detect(resources);
        Resources navigationResources = rootView.getResources();
        boolean navigationBarIsDark = (Boolean) darkModeCheck.detect(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        // Picks the styler for the highest API level the device reaches. For example, SDK 29 gets
        // the Api29 styler, and anything below 26 falls back to the base EdgeToEdgeStyler.
        Handler2 styler = sdk >= 30 ? new EdgeToEdgeStylerApi30()
                : sdk >= 29 ? new EdgeToEdgeStylerApi29()
                : sdk >= 28 ? new EdgeToEdgeStylerApi28()
                : sdk >= 26 ? new EdgeToEdgeStylerApi26()
                : new EdgeToEdgeStyler();
        Window window = getWindow();
        styler.setUp(statusBarStyle, navigationBarStyle, window, rootView, statusBarIsDark, navigationBarIsDark);
        // Cutout handling runs after setUp, on the same window.
        styler.adjustCutoutMode(getWindow());

        // initialize Bluetooth adapter
        Trace btInitTrace = PerfTracer.start("main_initBtAdapter");
        // getDefaultAdapter returns null on devices without Bluetooth; the null checks here and in
        // onDestroy allow for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        wasBluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        btInitTrace.stop();

        // Fetch and activate remote config
        Trace rcTrace = PerfTracer.start("main_fetchRemoteConfig");
        // fetchAndActivate completes asynchronously, so the is_ads_enabled read later in onCreate
        // may see values activated earlier.
        Analytics.getRemoteConfig().fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(22));
        rcTrace.stop();

        // Listen for in-app messages from Firebase
        Trace iamTrace = PerfTracer.start("main_initFirebaseInAppMsgListener");
        // Adds this activity's listener to the shared click-listener map, keyed by the activity.
        // onDestroy removes the same key so the map does not keep a destroyed activity reachable.
        HashMap clickListeners = ((InAppMessagingComponent) ServiceLocator.getInstance()
                .get(InAppMessagingComponent.class)).listenerHolder.clickListeners;
        InAppMessageListener inAppMessageListener = new InAppMessageListener();
        inAppMessageListener.activity = this;
        clickListeners.put(MainActivity.this, inAppMessageListener);
        iamTrace.stop();

        // initialize in-app update
        Trace updateTrace = PerfTracer.start("main_checkAppUpdate");
        UpdateComponent updateComponent;
        // The update component is a shared static created lazily. Locking on Analytics.class lets
        // only the first caller build it; later callers reuse it.
        synchronized (Analytics.class) {
            if (Analytics.updateComponent == null) {
                Context applicationContext = getApplicationContext();
                ContextModule contextModule = new ContextModule(
                        applicationContext == null ? this : applicationContext, false);
                Analytics.updateComponent = new UpdateComponent(contextModule);
            }
            updateComponent = Analytics.updateComponent;
        }
        // The manager's session and package name drive the update-info request below.
        appUpdateManager = (AppUpdateManager) updateComponent.managerProvider.get();
        UpdateSession session = appUpdateManager.session;
        String packageName = appUpdateManager.context.getPackageName();
        ServiceHolder serviceHolder = session.serviceHolder;
        Task task;
        // Without a service holder, no request is sent. Error -9 is logged when PlayCore error
        // logging is enabled, and the same code is returned through Analytics.failedTask.
        if (serviceHolder == null) {
            // The update service is not available
            PlayLogger logger = UpdateSession.logger;
            Object[] logArgs = {-9};
            // This line is written only when PlayCore logging at error level is enabled.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", logArgs));
            }
            task = Analytics.failedTask(new UpdateException(-9));
        } else {
            // Otherwise the request is posted to the holder's handler, and the task of the
            // TaskSource it was given becomes the result.
            UpdateSession.logger.info("requestUpdateInfo(%s)", packageName);
            TaskSource taskSource = new TaskSource();
            UpdateInfoRequest request = new UpdateInfoRequest(taskSource, taskSource, packageName, session);
            UpdateInfoRequest postedRequest = new UpdateInfoRequest(serviceHolder, taskSource, taskSource, request);
            serviceHolder.getHandler().post(postedRequest);
            task = taskSource.task;
        }
        // Update info from a successful task is handed to startUpdateFlow on
        // TaskExecutors.DEFAULT.
        task.addOnSuccessListener(TaskExecutors.DEFAULT, new UpdateResultListener(4,
                this::startUpdateFlow));
        updateTrace.stop();

        w_2 lifecycleScope = e1.c(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        // ObserverCallback is launched on IoDispatcher.INSTANCE within the scope obtained from
        // e1.c(this).
        CoroutineBuilders.launch(lifecycleScope, IoDispatcher.INSTANCE, null,
                new ObserverCallback(1, this, null), 2);

        // A registration failure is sent to the crash reporter instead of ending onCreate; the USB
        // receiver below has no such guard.
        try {
            registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        // The config can only clear AdsConfig.disabled here; when the flag is false, disabled
        // keeps whatever value it already had.
        if (Analytics.getRemoteConfig().getBoolean("is_ads_enabled"))
            AdsConfig.disabled = false;

        registerReceiver(usbDetachReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
        trace.stop();
    }

    @Override
    public final void onDestroy() {
        final Trace trace = PerfTracer.start("main_onDestroy");
        try {
            // Each teardown step has its own try, so one failure does not skip the rest.
            unregisterReceiver(usbDetachReceiver);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        // Bluetooth is turned off only if it was off when onCreate ran. On Android S and later
        // this also requires c4_2.k(this) to be true.
        if (!wasBluetoothEnabled) {
            try {
                if (AppUtils.isAtLeastAndroidS()) {
                    if (c4_2.k(this)) {
                        if (bluetoothAdapter != null) {
                            bluetoothAdapter.disable();
                        }
                    }
                } else {
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.disable();
                    }
                }
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
            }

        }

        // unbind from services and prevent memory leaks
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // each of the four unbinds is wrapped separately and its failure is printed or
            // dropped.
            unbindService(clientConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unbindService(serverConnection);
        } catch (Exception ignored) {
        }

        try {
            unbindService(bluetoothClientConnection);
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            unbindService(bluetoothServerConnection);
        } catch (Exception e) {
            e.getMessage();
        }


        try {
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }

        // Only the Bluetooth client service reference is cleared here; the other service fields
        // keep theirs.
        bluetoothClientService = null;

        ((InAppMessagingComponent) ServiceLocator.getInstance()
                .get(InAppMessagingComponent.class)).listenerHolder.clickListeners.remove(MainActivity.this);

        // super.onDestroy runs after all teardown, and the trace stops after it.
        super.onDestroy();
        trace.stop();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        intent.getAction();
        Logger2.log();

        // Only a USB attach action logs usb_receiver and calls loadStorageFiles, which itself
        // loads nothing without storage access.
        if (Intrinsics.areEqual(intent.getAction(), UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            logUsbEvent(intent.getAction() != null ? intent.getAction() : "NA");
            loadStorageFiles();
        }

        Uri data = intent.getData();
        if (data != null) {
            data.toString();
            Logger2.log();
            // The data is cleared from the intent after logging, so later reads of this intent
            // find none.
            intent.setData(null);
        }
    }

    /**
     * On PictureInPicture mode changed.
     *
     * @param isInPictureInPictureMode true if it enters in picture in picture mode
     * @param newConfig                configuration
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        Logger2.log();
        // Pushes the new mode into pipStateFlow and so into every field that aliases it.
        pipStateFlow.g(isInPictureInPictureMode);
    }

    @Override
    public final void onStart() {
        final Trace trace = PerfTracer.start("main_onStart");
        super.onStart();
        // Register Update listener
        AppUpdateManager manager = appUpdateManager;
        synchronized (manager) {
            // Registered under the manager's lock. appUpdateManager must already be set by
            // onCreate, since synchronizing on null throws NullPointerException.
            manager.listenerRegistry.register(appUpdateListener);
        }
        // Reset to false on every start, whatever the last mode callback reported.
        pipStateFlow.g(Boolean.FALSE);
        trace.stop();
    }

    @Override
    public final void onStop() {
        final Trace trace = PerfTracer.start("main_onStop");
        super.onStop();
        // Unregister Update listener
        AppUpdateManager manager = appUpdateManager;
        synchronized (manager) {
            // Mirrors onStart under the same lock, so the listener is registered only between
            // start and stop.
            manager.listenerRegistry.unregister(appUpdateListener);
        }
        trace.stop();
    }

    @Override
    public final boolean navigateUp() {
        // Up navigation is delegated entirely to the NavController held by pipSupportLazy.
        NavController navController = (NavController)pipSupportLazy.getValue();
        return navController.navigateUp();
    }

    /**
     * Builds 1:1 PiP parameters and enters PiP on SDK 26 and later. Below that, it submits a log
     * message to the crash core instead. Any exception goes to the crash reporter.
     */
    public final void enterPipMode() {
        try {
            // Square aspect ratio
            Rational aspectRatio = new Rational(1, 1);
            NotificationHelper.initPictureInPicture();
            PictureInPictureParams.Builder paramsBuilder = NotificationHelper.createPictureInPictureParamsBuilder();
            PictureInPictureParams params = paramsBuilder.setAspectRatio(aspectRatio).build();

            // Enter PiP mode with this params
            if (Build.VERSION.SDK_INT >= 26) {
                enterPictureInPictureMode(params);
            } else {
                CrashCore core = CrashReporter.getInstance().core;
                // Milliseconds since the crash core's start time, submitted with the message to
                // its background worker.
                long elapsed = System.currentTimeMillis() - core.startTime;
                core.backgroundWorker.executor.submit(
                        new LogMessageTask(core, elapsed, "PictureInPictureMode not supported"));
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }

    /** Shows or hides the action bar while the transfer screen is up. */
    public final void setNavigationVisible(boolean visible) {
        // Does nothing when the activity has no support action bar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Starts the in-app update flow the update info allows (CaseDispatcher kind 1, moved here).
     */
    public final Object startUpdateFlow(Object input) {
        // x_2.a is returned on every path.
        x_2 unit = x_2.a;
        MainActivity activity = this;
        ub.a_2 info = (ub.a_2) input;
        int defaultCode = MainActivity.DEFAULT_CODE;
        // For example, a value of 2 with info.a(0) true uses kind 0, and 2 with only info.a(1)
        // true uses kind 1. A value of 3 uses kind 1 without checking either. Any other value, or
        // 2 with neither true, only reaches the logging call.
        int updateAvailability = info.c();
        if (updateAvailability == 2 && info.a(0)) {
            try {
                // If appUpdateManager is null and j_2.h returns, throw null raises a
                // NullPointerException, which the catch below passes to tc.b_2.a().b.
                if (activity.appUpdateManager == null) {
                    j_2.h("appUpdateManager");
                    throw null;
                }
                ub.f_2.a(info, 0, activity);
            } catch (Exception exception) {
                tc.b_2.a().b(exception);
            }
        } else if (updateAvailability == 2 && info.a(1)) {
            try {
                if (activity.appUpdateManager == null) {
                    j_2.h("appUpdateManager");
                    throw null;
                }
                ub.f_2.a(info, 1, activity);
            } catch (Exception exception) {
                tc.b_2.a().b(exception);
            }
        } else if (updateAvailability == 3) {
            try {
                if (activity.appUpdateManager == null) {
                    j_2.h("appUpdateManager");
                    throw null;
                }
                ub.f_2.a(info, 1, activity);
            } catch (Exception exception) {
                tc.b_2.a().b(exception);
            }
        } else {
            be.b_2 logger = jn.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            be.b_2.e(args);
        }
        return unit;
    }

    public final ClientService getClientService() {
        ClientService clientService = this.clientService;
        // When the field is unset, Intrinsics.throwUninitializedPropertyAccessException is called
        // with the field name before the return.
        if (clientService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clientService");
        }
        return clientService;
    }

    public final void updatePipMode(boolean enabled) {

        // For example, enabled true, is_pip_mode_enable unset (read as true) and SDK 26 give true.
        // A stored false or SDK 25 gives false, and enabled false always gives false.
        boolean result;
        if (enabled) {
            SharedPreferences sharedPreferences = ((AppPreferences) ((Lazy) prefsLazy).getValue()).sharedPreferences;
            if (sharedPreferences.getBoolean("is_pip_mode_enable", true) && Build.VERSION.SDK_INT >= 26) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        // LiveData.setValue must run on the main thread, so callers of updatePipMode must be on
        // it.
        pipEnabledFlow.setValue(result);
    }


    public final void loadStorageFiles() {
        // Up to API 30 the read permission is checked, above it all-files access
        boolean isGranted;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // Without the permission nothing is loaded and no request is made.
            isGranted = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        } else {
            // On API 31 and later, access depends on the all-files access grant instead of a
            // runtime permission.
            isGranted = Environment.isExternalStorageManager();
        }
        if (isGranted) {
            // Launches BackgroundTaskContinuation in the scope from e1.c(this); no dispatcher is
            // passed, unlike the IoDispatcher launch in onCreate.
            w_2 scope = e1.c(this);
            CoroutineBuilders.launch(scope, null, null, new BackgroundTaskContinuation(
                    5, this, null), 3);
        }
    }

}
