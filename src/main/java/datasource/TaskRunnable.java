/*
 * Packs one deferred action into a Runnable. An int type chosen at construction picks which branch
 * of run() executes, and target holds the single object that branch casts and acts on. The general
 * constructor accepts any type with any target, while each of the four typed constructors fixes
 * one type and stores the matching target. Each branch casts target to its own class, so a type
 * paired with a target of another class fails with ClassCastException when run. The two final
 * fields are the only state, so every run of one instance takes the same branch.
 */
package datasource;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;

import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.sf_2;
import com.telrilio.filetransfer.service.ClientService;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment;

import measurement.d1_2;
import measurement.e4_2;
import measurement.g3_2;
import measurement.j1_2;
import measurement.j2_2;
import measurement.n1_2;
import measurement.p1_2;
import measurement.p3_2;
import measurement.p4_2;
import measurement.q3_2;
import measurement.q4_2;
import measurement.r3_2;
import measurement.t3_2;
import measurement.v4_2;
import measurement.w2_2;

import j$.util.Objects;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import app.ads.i2_2;
import app.ads.m2_2;
import app.ads.o2_2;
import app.ads.p2_2;

import databinding.ConnectedDataHeaderBinding;

public final class TaskRunnable implements Runnable {
	/**
	 * Selects the branch in run(); any value without its own case falls through to the default
	 * branch.
	 */
	public final int type;

	/**
	 * Object the chosen branch casts and works on; its required class depends on type.
	 */
	public final Object target;

	public TaskRunnable(int i, Object target) {
		this.type = i;
		this.target = target;
	}

	@Override // java.lang.Runnable
	public final void run() {
		int a = this.type;
		switch (a) {
			case 0:
				((DeferredTask) this.target).execute();
				return;
			case 1:
				df.m_2 configFetcher = (df.m_2) this.target;
				boolean z = false;
				// The test a() and the call j(true) both run under the target's lock, so only a
				// caller that sees a() true inside the lock goes on to the fetch below.
				synchronized (configFetcher) {
					if (configFetcher.a()) {
						configFetcher.j(true);
						z = true;
					}
				}
				if (z) {
					df.n_2 settingsFlow = configFetcher.q.c();
					configFetcher.p.getClass();
					// While the current time is still before settingsFlow.b, only i() is called
					// and no tasks are started.
					if (new Date(System.currentTimeMillis()).before(settingsFlow.b)) {
						configFetcher.i();
						return;
					}
					he.d_2 installations = (he.d_2) configFetcher.k;
					ja.o_2 firstTask = installations.e();
					ja.o_2 secondTask = installations.d();
					// Combines the tasks from e() and d() and, on executor h, runs a continuation
					// that receives both; a second continuation is then attached to the combined
					// result.
					ja.o_2 combinedTask = ub.b_2.b0(firstTask, secondTask).g(configFetcher.h, new be.i0_2(configFetcher, firstTask, secondTask, 3));
					ub.b_2.b0(combinedTask).f(configFetcher.h, new a8.e_2(15, configFetcher, combinedTask));
					return;
				}
				return;
			case 2:
				((ea.b1_2) this.target).a.L();
				return;
			case 3:
				g3_2 measurementState = (g3_2) this.target;
				measurementState.I = measurementState.N;
				return;
			case 4:
				r3_2 serviceConnection = ((q3_2) this.target).F;
				Context context = ((p1_2) serviceConnection.E).D;
				// Builds a ComponentName for the named service class in context D and passes it to
				// F.
				serviceConnection.F(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
				return;
			case 5:
				r3_2 reconnectConnection = ((q3_2) ((b2.b_2) this.target).F).F;
				n1_2 scheduler = ((p1_2) reconnectConnection.E).J;
				p1_2.m(scheduler);
				// After the static check m on scheduler J, posts a p3_2 task built around the same
				// connection.
				scheduler.D(new p3_2(reconnectConnection, 0));
				return;
			case 6:
				// Builds each component in turn, calls w() on it, and only then stores it on the
				// controller; b1_2 is stored last before the count check.
				p4_2 uploadController = (p4_2) this.target;
				uploadController.b().u();
				uploadController.N = new i4.c_2(uploadController);
				ea.n_2 storage = new ea.n_2(uploadController);
				storage.w();
				uploadController.F = storage;
				j1_2 dependency = uploadController.D;
				ea.g_2 config = uploadController.e0();
				k9.x_2.h(dependency);
				config.H = dependency;
				t3_2 preferences = new t3_2(uploadController);
				preferences.w();
				uploadController.L = preferences;
				ea.c_2 cache = new ea.c_2(uploadController);
				cache.w();
				uploadController.I = cache;
				ea.z0_2 loader = new ea.z0_2(uploadController, 1);
				loader.w();
				uploadController.K = loader;
				e4_2 uploadScheduler = new e4_2(uploadController);
				uploadScheduler.w();
				uploadController.H = uploadScheduler;
				uploadController.G = new ea.b1_2(uploadController);
				// U and V are compared as counters; if they differ, both are logged with the
				// message, but initialization still goes on.
				if (uploadController.U != uploadController.V) {
					uploadController.a().J.c(uploadController.U, uploadController.V, "Not all upload components initialized");
				}
				// P is set to true only after every component above has been assigned.
				uploadController.P.set(true);
				uploadController.a().R.a("UploadController is now fully initialized");
				uploadController.b().u();
				ea.n_2 currentStorage = uploadController.F;
				p4_2.T(currentStorage);
				currentStorage.E();
				ea.n_2 triggerStorage = uploadController.F;
				p4_2.T(triggerStorage);
				triggerStorage.u();
				triggerStorage.v();
				if (triggerStorage.f0()) {
					ea.e0_2 staleAge = ea.f0_2.w0;
					// A stale age of 0 turns the cleanup off; any other value deletes trigger_uris
					// rows whose timestamp lies further than that age from now, in either
					// direction.
					if (((Long) staleAge.a(null)).longValue() != 0L) {
						SQLiteDatabase database = triggerStorage.l0();
						p1_2 storageService = (p1_2) triggerStorage.E;
						storageService.N.getClass();
						// For example, with an age of 3,600,000 ms and a current time of
						// 10,000,000, a row at 6,000,000 differs by 4,000,000 and is deleted,
						// while a row at 7,000,000 is kept.
						int deleted = database.delete("trigger_uris",
								"abs(timestamp_millis - ?) > cast(? as integer)",
								new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAge.a(null))});
						if (deleted > 0) {
							ea.v0_2 storageLog = storageService.I;
							p1_2.m(storageLog);
							storageLog.R.b("Deleted stale trigger uris. rowsDeleted", deleted);
						}
					}
				}
				// A stored time of 0 is treated as unset and is replaced with the current time.
				if (uploadController.L.L.a() == 0L) {
					d1_2 storedTime = uploadController.L.L;
					uploadController.f().getClass();
					storedTime.b(System.currentTimeMillis());
				}
				uploadController.L();
				return;
			case 7:
				p1_2 measurementService = (p1_2) ((sf_2) this.target).b;
				p1_2.j(measurementService.X);
				// Passes the Long read from f0_2.D to y on member X after the static check j.
				measurementService.X.y((Long) ea.f0_2.D.a(null));
				return;
			case 8:
				p1_2 triggerService = (p1_2) this.target;
				v4_2 utils = triggerService.L;
				w2_2 triggerHelper = triggerService.P;
				p1_2.k(utils);
				utils.u();
				// Any value of Q() other than 1 logs a message and stops without registering.
				if (utils.Q() != 1L) {
					ea.v0_2 triggerLog = triggerService.I;
					p1_2.m(triggerLog);
					triggerLog.M.a("registerTrigger called but app not eligible");
					return;
				}
				p1_2.l(triggerHelper);
				triggerHelper.u();
				ea.o_2 pendingTrigger = triggerHelper.P;
				// Calls c() on any pending P before a new registration thread is started.
				if (pendingTrigger != null) {
					pendingTrigger.c();
				}
				p1_2.l(triggerHelper);
				j2_2 registerTask = new j2_2(triggerHelper, 3);
				// The registration runs on a new thread rather than on the caller's thread.
				new Thread(registerTask).start();
				return;
			case 9:
				ja.h_2 rpcCall = (ja.h_2) this.target;
				IOException timeout = new IOException("TIMEOUT");
				// Offers a TIMEOUT IOException to the call; "No response" is logged only when c()
				// returns true.
				if (rpcCall.c(timeout)) {
					Log.w("Rpc", "No response");
					return;
				}
				return;
			case 10:
				((g9.m_2) this.target).a("Service disconnected");
				return;
			case 11:
				ia.a_2 wakeLock = (ia.a_2) this.target;
				// The check, release and restart all run while holding a, so b() is read and
				// changed as one step.
				synchronized (wakeLock.a) {
					if (wakeLock.b()) {
						Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
						wakeLock.d();
						// If b() still returns true after d(), c is set to 1 and e() is called.
						if (!wakeLock.b()) {
							return;
						}
						wakeLock.c = 1;
						wakeLock.e();
						return;
					}
				}
				return;
			case 12:
				j.y_2 delegate = (j.y_2) this.target;
				// Shows popup Z anchored to view Y at offset 0,0, then stops any animation still
				// stored in b0.
				delegate.Z.showAtLocation(delegate.Y, 55, 0, 0);
				v0.t0_2 currentAnimator = delegate.b0;
				if (currentAnimator != null) {
					currentAnimator.b();
				}
				// The fade-in from alpha 0 to 1 is used only when c0 is set and view d0 exists and
				// is laid out; in every other case Y becomes fully opaque at once.
				if (delegate.c0) {
					View subDecor = delegate.d0;
					if (subDecor != null && subDecor.isLaidOut()) {
						delegate.Y.setAlpha(0.0f);
						v0.t0_2 fadeIn = v0.p0.a(delegate.Y);
						fadeIn.a(1.0f);
						delegate.b0 = fadeIn;
						// The new animation is kept in b0 so that the next run can stop it.
						fadeIn.d(new j.q_2(0, this));
						return;
					}
				}
				delegate.Y.setAlpha(1.0f);
				delegate.Y.setVisibility(0);
				return;
			case 13:
				j.g0_2 toolbarDelegate = (j.g0_2) this.target;
				Window.Callback callback = toolbarDelegate.d;
				Menu menu = toolbarDelegate.e0();
				// z() is called only when the menu is a p.l_2; the matching y() in the finally
				// block runs even if a callback throws.
				p.l_2 menuBuilder = menu instanceof p.l_2 ? (p.l_2) menu : null;
				if (menuBuilder != null) {
					menuBuilder.z();
				}
				try {
					menu.clear();
					// onPreparePanel is reached only if onCreatePanelMenu returned true; if either
					// returns false, the menu is left empty.
					if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
						menu.clear();
					}
					return;
				} finally {
					if (menuBuilder != null) {
						menuBuilder.y();
					}
				}
			case 14:
				j9.n_2 client = (j9.n_2) this.target;
				client.e();
				return;
			case 15:
				i9.c_2 apiClient = ((j9.n_2) ((ch.f_2) this.target).E).E;
				// Passes a message built from apiClient's runtime class name to b.
				apiClient.b(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
				return;
			case 16:
				((j9.v_2) this.target).K.e(new h9.b_2(4, null, null));
				return;
			case 17:
				throw null;
			case 18:
				ja.l_2 listenerHolder = (ja.l_2) this.target;
				synchronized (listenerHolder.F) {
					// G is read and completed while holding F, so the check for null and the call
					// to a() see the same listener.
					ja.b_2 completionListener = (ja.b_2) listenerHolder.G;
					if (completionListener != null) {
						completionListener.a();
					}
				}
				return;
			case 19:
				app.dialog.ClientConnectDialog clientConnectDialog = (app.dialog.ClientConnectDialog) this.target;
				// If the network of type 1 is connected, the client service is asked to connect
				// with mode 1. Otherwise checkRunnable is posted again in 1300 ms, so this check
				// repeats until that network is up.
				NetworkInfo networkInfo = ((ConnectivityManager) clientConnectDialog.connectivityManager.getValue()).getNetworkInfo(1);
				if (networkInfo != null && networkInfo.isConnected()) {
					WifiInfo wifiInfo = clientConnectDialog.getWifiManager().getConnectionInfo();
					be.b_2 logger = jn.a_2.a;
					wifiInfo.getSSID();
					logger.getClass();
					be.b_2.e(new Object[0]);
					MainActivity activity = (MainActivity) clientConnectDialog.l();
					// When the dialog has no activity, nothing happens and no retry is posted.
					if (activity != null) {
						ClientService.connect(activity.getClientService(), null, 1);
						return;
					}
					return;
				}
				clientConnectDialog.handler.postDelayed(clientConnectDialog.checkRunnable, 1300L);
				return;
			case 21:
				k2.w_2 scroller = (k2.w_2) this.target;
				ValueAnimator valueAnimator = scroller.z;
				int i2 = scroller.A;
				// A set to 1 cancels the running animation first, A set to 2 continues without
				// cancelling, and any other value leaves everything as it is.
				if (i2 == 1) {
					valueAnimator.cancel();
				} else if (i2 != 2) {
					return;
				}
				scroller.A = 3;
				// Sets A to 3 and animates from the current animated value down to 0 over 500 ms.
				valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
				valueAnimator.setDuration(500);
				valueAnimator.start();
				return;
			case 22:
				((StaggeredGridLayoutManager) this.target).E0();
				return;
			case 23:
				SearchDeviceFragment searchDeviceFragment = (SearchDeviceFragment) this.target;
				ConnectivityManager connectivityManager = ((SearchDeviceFragment) this.target).connectivityManager;
				// A null connectivityManager or wifiManager is reported by name through h, and the
				// run then ends with a NullPointerException.
				if (connectivityManager == null) {
					uj.j_2.h("connectivityManager");
					throw null;
				}
				NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(1);
				if (networkInfo2 != null && networkInfo2.isConnected()) {
					SearchDeviceFragment searchDeviceFragment2 = (SearchDeviceFragment) this.target;
					WifiManager wifiManager = ((SearchDeviceFragment) this.target).wifiManager;
					if (wifiManager == null) {
						uj.j_2.h("wifiManager");
						throw null;
					}
					WifiInfo connectionInfo = wifiManager.getConnectionInfo();
					be.b_2 logger2 = jn.a_2.a;
					connectionInfo.getSSID();
					logger2.getClass();
					be.b_2.e(new Object[0]);
					MainActivity activity2 = (MainActivity) searchDeviceFragment2.l();
					if (activity2 != null) {
						// Same flow as type 19, but connects with mode 3 and retries through
						// connectRetryTask.
						ClientService.connect(activity2.getClientService(), null, 3);
						return;
					}
					return;
				}
				searchDeviceFragment.handler.postDelayed(searchDeviceFragment.connectRetryTask, 1300L);
				return;
			case 24:
				l.e_2 progressDrawable = (l.e_2) this.target;
				// Calls a(true) on the drawable, then invalidateSelf so it is drawn again.
				progressDrawable.a(true);
				progressDrawable.invalidateSelf();
				return;
			case 25:
				Worker worker = (Worker) this.target;
				try {
					l3.l_2 doWork = worker.doWork();
					worker.I.i(doWork);
					return;
				} catch (Throwable th) {
					worker.I.j(th);
					return;
				}
			case 26:
				i2_2 adLoader = (i2_2) this.target;
				// c() runs while holding h.
				synchronized (adLoader.h) {
					adLoader.c();
				}
				return;
			case 27:
				n8.y_2 adListener = ((m2_2) this.target).D.D;
				if (adListener != null) {
					try {
						// A missing listener is skipped; a RemoteException from the listener is
						// logged and not rethrown.
						adListener.E(1);
						return;
					} catch (RemoteException e2) {
						r8.i_2.g("Could not notify onAdFailedToLoad event.", e2);
						return;
					}
				}
				return;
			case 28:
				n8.y_2 adListener2 = ((o2_2) this.target).D;
				if (adListener2 != null) {
					try {
						adListener2.E(1);
						return;
					} catch (RemoteException e3) {
						r8.i_2.g("Could not notify onAdFailedToLoad event.", e3);
						return;
					}
				}
				return;
			default:
				// Handles every type not matched above: reports an empty list to listener D, and
				// logs a RemoteException instead of rethrowing it.
				oq completeListener = ((p2_2) this.target).D;
				if (completeListener != null) {
					try {
						completeListener.h3(Collections.emptyList());
						return;
					} catch (RemoteException e4) {
						r8.i_2.g("Could not notify onComplete event.", e4);
						return;
					}
				}
				return;
		}
	}

	/**
	 * Fixes type 2, so run() calls a.L() on the uploader; the boolean does not change the type.
	 */
	public TaskRunnable(ea.b1_2 uploader, boolean z) {
		this.type = 2;
		this.target = uploader;
	}

	public TaskRunnable(g3_2 measurementState) {
		this.type = 3;
		// Fails at construction, before any run, if the state object is null.
		Objects.requireNonNull(measurementState);
		this.target = measurementState;
	}

	/**
	 * Fixes type 6, so run() performs the full controller setup; only the controller is stored.
	 */
	public TaskRunnable(p4_2 uploadController, q4_2 args) {
		this.type = 6;
		this.target = uploadController;
	}

	/**
	 * Fixes type 17 and stores value, not owner, as the target.
	 */
	public TaskRunnable(j9.k owner, ag.e_2 value) {
		this.type = 17;
		this.target = value;
	}
}
