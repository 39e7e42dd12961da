/*
 * Sets up the application process. attachBaseContext runs first and builds the LocaleManager,
 * which getLocaleManager and onConfigurationChanged depend on. onCreate publishes the static
 * fields, creates a notification channel on API 26+, starts Firebase, crash reporting and the Koin
 * container, applies remote-config fetch settings, loads defaults from an XML resource, and then
 * calls enableAnalytics and initAdMob in that order. initAdMob shares AdsSettingsManager state
 * with any other caller, and the adMobInitialized flag makes repeat calls on this instance return
 * early.
 */
package com.telrilio.filetransfer;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import common.DataCollectionClient;
import common.FetchTask;
import logging.Logger2;

import consent.ConsentStore;

import adsupport.TaskRunnable;

import adsupport.TaskRunner;

import remoteconfig.ConfigSettings;
import remoteconfig.FileListAdapter;
import remoteconfig.RemoteConfigFactory;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.b42;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.il_2;
import com.google.android.gms.internal.ads.nm_2;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;

import adconfig.AdFormat;
import adconfig.TestDeviceConfig;

import async.PagerClickListener;
import async.SpanLookup;

import collections.ListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.AppLogger;

import core.LiveDataObserver;

import locale.LocaleManager;

import ads.AdFlags;
import ads.AdsService;
import ads.AdSlot;
import ads.AdsSettingsManager;

import perf.PerformanceTracer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import adsupport.AppListFragment;
import adsupport.BackgroundExecutors;

import runtime.Intrinsics;

import crashreporting.CrashReportingController;
import crashreporting.CrashReportingCore;

import crash.CrashReporter;

import components.ComponentEntry;

import di.KoinContext;

import dibuilder.KoinBuilder;

import org.koin.android.ext.koin.KoinExtKt;

import adinit.InitListener;

import executors.NoOpCallback;

import handlers.ConfigFetchHandler;

import defaults.ConfigDefaults;

import taskutil.Analytics;

public final class ShareInApp extends Application{

	/**
	 * Assigned in onCreate, so it is null until the framework has created the application.
	 */
	public static ShareInApp instance;
	public static FirebaseAnalytics analytics;
	public static FileListAdapter remoteConfig;
	public LocaleManager localeManager;
	/**
	 * Set at the end of initAdMob; once true, later initAdMob calls only stop their trace and
	 * return.
	 */
	public boolean adMobInitialized;

	/**
	 * Turns data collection on in three places: the crash-reporting consent store (in memory and
	 * in SharedPreferences), the Firebase Analytics measurement client, and the registry's
	 * "auto_init" flag.
	 */
	public final void enableAnalytics() {
		Trace trace = PerformanceTracer.startTrace("app_enableAnalytics");
		CrashReportingCore crashReportingCore = CrashReporter.getInstance().core;
		Boolean enabled = Boolean.TRUE;
		ConsentStore consentStore = crashReportingCore.consentStore;
		// Turn crash report collection on and persist the choice.
		synchronized (consentStore) {
			consentStore.usingDefault = false;
			consentStore.collectionEnabled = enabled;
			SharedPreferences.Editor edit = ((SharedPreferences) consentStore.preferences).edit();
			edit.putBoolean("firebase_crashlytics_collection_enabled", true);
			edit.apply();
			// Under taskLock, enabledTask is completed at most once while collection reads as
			// enabled; if collection reads as disabled after a completion, a fresh uncompleted
			// task replaces it so later waiters block again.
			synchronized (consentStore.taskLock) {
				if (consentStore.isCollectionEnabled()) {
					if (!consentStore.taskResolved) {
						((PagerClickListener) consentStore.enabledTask).complete(null);
						consentStore.taskResolved = true;
					}
				} else if (consentStore.taskResolved) {
					consentStore.enabledTask = new PagerClickListener();
					consentStore.taskResolved = false;
				}
			}
		}
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
		n1_2 measurement = firebaseAnalytics.a;
		// getClass() throws NullPointerException if the measurement client is null, before the
		// enable request is queued.
		measurement.getClass();
		measurement.c(new a1_2(measurement, enabled));
		((DataCollectionClient) ((ComponentEntry) LiveDataObserver.getInstance().get(ComponentEntry.class)).delegate.collectionSettings).setFlag("auto_init", true);
		trace.stop();
	}

	/**
	 * Runs before onCreate, so localeManager exists before any other lifecycle method reads it. If
	 * the incoming context is null, this application is used both to build the manager and to
	 * apply the locale; the superclass stores the context that applyLocale returns.
	 */
	@Override
	public final void attachBaseContext(Context context) {
		Context saViaWrapperContext = this;
		if (context != null) {
			saViaWrapperContext = context;
		}
		this.localeManager = new LocaleManager(saViaWrapperContext, 1);
		Context saViaAttachAppContext = this;
		if (context != null) {
			saViaAttachAppContext = context;
		}
		super.attachBaseContext(getLocaleManager().applyLocale(saViaAttachAppContext));
	}

	/**
	 * If localeManager is null, Intrinsics.throwUninitialized is called with the field name, and
	 * the throw null after it keeps the method from returning normally.
	 */
	public final LocaleManager getLocaleManager() {
		LocaleManager localeManager2 = this.localeManager;
		if (localeManager2 != null) {
			return localeManager2;
		}
		Intrinsics.throwUninitialized("localeManager");
		throw null;
	}

	public final void initAdMob() {
		Trace trace = PerformanceTracer.startTrace("app_initAdMob");
		if (this.adMobInitialized) {
			trace.stop();
			return;
		}
		Logger2 logger = AppLogger.logger;
		logger.getClass();
		Logger2.log(new Object[0]);
		ShareInApp saContext = this;
		InitListener initListener = new InitListener();
		AdsSettingsManager settingsManager = AdsSettingsManager.getInstance();
		// Only the first caller connects the service and starts initialization.
		initialization: {
			// A caller arriving while initialization is in progress only queues its listener; one
			// arriving after completion gets notifyInitialized instead. Both cases skip the
			// service setup below.
			synchronized (settingsManager.stateLock) {
				if (settingsManager.initializing) {
					settingsManager.listeners.add(initListener);
					break initialization;
				}
				if (settingsManager.initialized) {
					settingsManager.notifyInitialized();
					break initialization;
				}
				// initializing is set under stateLock before any service work starts, so a
				// concurrent caller queues its listener instead of connecting a second time.
				settingsManager.initializing = true;
				settingsManager.listeners.add(initListener);
			}
			synchronized (settingsManager.serviceLock) {
				try {
					settingsManager.connectService(saContext);
					AdsService adsService = settingsManager.service;
					if (adsService != null) {
						adsService.setInitCallback(new qh0(1, settingsManager));
						settingsManager.service.setAdapterCreator(new gs());
					}
					settingsManager.settings.getClass();
					settingsManager.settings.getClass();
				} catch (RemoteException e) {
					AppListFragment.logError("MobileAdsSettingManager initialization failed", e);
				}
				il_2.a(saContext);
				// Picks the thread: if nm_2.a and the il_2.nc flag are both true, the primary
				// background executor runs initialization; otherwise, if nm_2.b and that flag are
				// true, the secondary executor runs it; otherwise initializeNow runs on the
				// calling thread.
				if (!((Boolean) nm_2.a.j()).booleanValue() || !((Boolean) AdFlags.instance.values.get(il_2.nc)).booleanValue()) {
					if (!((Boolean) nm_2.b.j()).booleanValue() || !((Boolean) AdFlags.instance.values.get(il_2.nc)).booleanValue()) {
						AppListFragment.logInfo("Initializing on calling thread");
						settingsManager.initializeNow();
					} else {
						BackgroundExecutors.secondary.execute(new TaskRunnable(26, settingsManager));
					}
				} else {
					AppListFragment.logInfo("Initializing on bg thread");
					BackgroundExecutors.primary.execute(new TaskRunner(6, settingsManager));
				}
				// The three ad slots are created inside serviceLock after initialization has been
				// started or scheduled.
				settingsManager.interstitialSlot = new AdSlot(saContext, AdFormat.INTERSTITIAL);
				settingsManager.rewardedSlot = new AdSlot(saContext, AdFormat.REWARDED);
				settingsManager.appOpenSlot = new AdSlot(saContext, AdFormat.APP_OPEN_AD);
			}
		}
		// Reached by every call that passes the adMobInitialized check, including calls that left
		// the labelled block early, so the test-device configuration is applied in each of those
		// cases.
		List testDeviceIds = ListUtils.listOf(new String[]{"ABCBE18F1D0BF668CB6F53C9E63DFEDA", "B25BB8C3BF3A9878D402B5CE55D4F777", "335DD7E906D50A8293D9D2AD29C5234B", "B4906AC2E31C6AB553436951758FE511"});
		ArrayList arrayList = new ArrayList();
		arrayList.clear();
		arrayList.addAll(testDeviceIds);
		MobileAds.a(new TestDeviceConfig(arrayList));
		this.adMobInitialized = true;
		trace.stop();
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		Intrinsics.checkParameter("newConfig", configuration);
		super.onConfigurationChanged(configuration);
		// Reapplies the locale to this application after each configuration change; the context
		// returned here is discarded.
		getLocaleManager().applyLocale(this);
	}

	@Override
	public final void onCreate() {
		Trace trace = PerformanceTracer.startTrace("app_onCreate");
		super.onCreate();
		// Published right after super.onCreate, before any other setup, so code run later in this
		// method can already read instance.
		instance = this;
		Trace channelTrace = PerformanceTracer.startTrace("app_createNotifiChannel");
		if (Build.VERSION.SDK_INT >= 26) {
			// Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the channel API exists only
			// from API 26.
			NotificationChannel notificationChannel = new NotificationChannel("GENERAL_NOTIFICATION", "General", 4);
			getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
		}
		channelTrace.stop();
		Trace firebaseTrace = PerformanceTracer.startTrace("app_initFirebase");
		// Must run before the LiveDataObserver.getInstance().get lookups for RemoteConfigFactory
		// here and for ComponentEntry in enableAnalytics.
		LiveDataObserver.initialize(this);
		FirebaseAnalytics.getInstance(this);
		CrashReportingController crashReportingController = CrashReporter.getInstance().core.controller;
		crashReportingController.sendReportsSignal.complete(Boolean.TRUE);
		SpanLookup reportsTask = crashReportingController.unsentReports.task;
		FileListAdapter config = ((RemoteConfigFactory) LiveDataObserver.getInstance().get(RemoteConfigFactory.class)).get("firebase");
		Intrinsics.checkParameter("<set-?>", config);
		remoteConfig = config;
		FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(this);
		Intrinsics.checkParameter("<set-?>", instance2);
		analytics = instance2;
		firebaseTrace.stop();
		Trace koinTrace = PerformanceTracer.startTrace("app_startKoin");
		// Under KoinContext.lock, the new container becomes current before its modules are
		// declared and it is started.
		synchronized (KoinContext.lock) {
			KoinBuilder koinBuilder = new KoinBuilder();
			if (KoinContext.current == null) {
				KoinContext.current = koinBuilder.container;
				declareKoinModules(koinBuilder);
				koinBuilder.container.start();
			} else {
				// If a container is already current, this throws instead of replacing it.
				throw sneakyThrow(new tr(9));
			}
		}
		koinTrace.stop();
		Trace remoteConfigTrace = PerformanceTracer.startTrace("app_setRemoteConfig");
		ConfigSettings settingsBuilder = new ConfigSettings(0);
		// A value of 100 passes the non-negative check, so the IllegalArgumentException branch is
		// not taken here.
		Long minimumFetchInterval = Long.valueOf(100L);
		if (minimumFetchInterval.longValue() >= 0) {
			settingsBuilder.minimumFetchInterval = minimumFetchInterval.longValue();
			// The values are copied from the builder into a new ConfigSettings, and FetchTask then
			// applies them on the config instance's executor.
			ConfigSettings settings = new ConfigSettings();
			settings.fetchTimeout = settingsBuilder.fetchTimeout;
			settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval;
			FileListAdapter configInstance = Analytics.getRemoteConfig();
			Analytics.call(new FetchTask(2, configInstance, settings), configInstance.executor);
			FileListAdapter defaultsConfig = Analytics.getRemoteConfig();
			Context context = defaultsConfig.context;
			HashMap hashMap = new HashMap();
			// Collect <entry><key/><value/></entry> pairs from the defaults XML.
			try {
				Resources resources = context.getResources();
				if (resources == null) {
					Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
				} else {
					XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
					int eventType = xml.getEventType();
					String value = null;
					String key = null;
					String tagName = null;
					// The event codes are XmlPullParser constants: 1 END_DOCUMENT ends the loop, 2
					// START_TAG records the tag name, 3 END_TAG closes it, and 4 TEXT stores text
					// under key or value.
					while (eventType != 1) {
						if (eventType == 2) {
							tagName = xml.getName();
						} else if (eventType == 3) {
							if (xml.getName().equals("entry")) {
								// An entry missing its key or value is logged and dropped, and
								// both are reset at every </entry>. For example,
								// <entry><key>a</key><value>1</value></entry> maps a to 1, while a
								// later entry with only <key>b</key> adds nothing.
								if (key == null || value == null) {
									Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
								} else {
									hashMap.put(key, value);
								}
								key = null;
								value = null;
							}
							// Clearing tagName at each end tag keeps whitespace text between
							// elements from being read as a key or value.
							tagName = null;
						} else if (eventType == 4 && tagName != null) {
							int hashCode = tagName.hashCode();
							// Each hashCode test is paired with an equals check, so a hash
							// collision cannot select the wrong branch.
							if (hashCode == 111972721 && tagName.equals("value")) {
								value = xml.getText();
							} else if (hashCode == 106079 && tagName.equals("key")) {
								key = xml.getText();
							} else {
								Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
							}
						}
						eventType = xml.next();
					}
				}
			} catch (XmlPullParserException | IOException e) {
				// After a parse error, the pairs collected so far are kept and still written as
				// defaults below.
				Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
			}
			try {
				b42 defaultsBuilder = ConfigDefaults.builder();
				// The collected map, which may be empty, becomes the JSON object for the defaults.
				defaultsBuilder.b = new JSONObject(hashMap);
				defaultsConfig.defaultsStore.put(defaultsBuilder.a()).addSuccessListener(NoOpCallback.INSTANCE, new ConfigFetchHandler(12));
			} catch (JSONException e) {
				Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
				Analytics.forResult(null);
			}
			remoteConfigTrace.stop();
			// Installs an empty VmPolicy, replacing any VM policy set earlier in the process.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			// Runs last, once Firebase, crash reporting, Koin and remote config are in place.
			enableAnalytics();
			initAdMob();
			trace.stop();
		} else {
			throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
		}
	}

	/**
	 * The Koin declaration the start runs (CaseDispatcher kind 7 inlined it): the application as
	 * the Android context, then the app's modules.
	 */
	private void declareKoinModules(KoinBuilder koin) {
		// The application context is registered as the Android context before the modules that may
		// depend on it.
		KoinExtKt.androidContext(koin.application, getApplicationContext());
		koin.application.modules(vg.b_2.a, vg.c_2.a);
	}

	// Rethrows any throwable without requiring a checked-exception declaration.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
