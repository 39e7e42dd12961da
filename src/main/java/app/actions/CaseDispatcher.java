/*
 * Routes one call to one of nine branches chosen by the kind fixed at construction, reading
 * payload and input as branch-specific types. Most branches store, forward or wrap a value. Kind 6
 * prunes set entries in a store and records how many it kept. Kind 7 registers the application
 * context and two modules into a registry, timing the load when INFO output is enabled. Kinds
 * without their own case, including 1, fall to the final string comparison.
 */
package app.actions;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import ej.x_2;

import hf.l0_2;
import hf.m0_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.fileload.a0_2;
import app.fileload.b_2;

import tj.l_2;

import uj.j_2;
import uj.s_2;

/**
 * Runs one of several unrelated single-argument actions, chosen by {@code kind}.
 */
public final class CaseDispatcher implements l_2 {
    public final int kind;
    public final Object payload;

    public CaseDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object b(Object input) {
        int caseId = kind;
        x_2 unit = x_2.a;
        Object payload = this.payload;
        switch (caseId) {
            case 0:
                {
                    x1.q_2 spec = (x1.q_2) payload;
                    String key = (String) input;
                    j_2.e("key", key);
                    // True only when spec.d() lacks the key.
                    return !spec.d().contains(key);
                }
            // case 1 (the in-app update flow) moved to MainActivity.startUpdateFlow.
            case 2:
                {
                    m0_2 holder = (m0_2) payload;
                    d1.b_2 corruption = (d1.b_2) input;
                    j_2.e("ex", corruption);
                    // The exception is logged at warning level and not rethrown; the caller gets a
                    // new l0_2 built from holder.a.a(null), with both other fields null.
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                    return new l0_2(holder.a.a(null), null, null);
                }
            case 3:
                {
                    c0.e_2 target = (c0.e_2) payload;
                    w2.a_2 db = (w2.a_2) input;
                    j_2.e("db", db);
                    // Overwrites any db held earlier in target.h.
                    target.h = db;
                    return unit;
                }
            case 4:
                {
                    a0_2 source = (a0_2) payload;
                    b_2 config = (b_2) input;
                    j_2.e("config", config);
                    return source.f(config);
                }
            case 5:
                {
                    nk.c_2 ref = (nk.c_2) payload;
                    Throwable throwable = (Throwable) input;
                    // The throwable is never read, so every call passes null to ref.b.
                    ref.b(null);
                    return unit;
                }
            case 6:
                {
                    pd.h_2 holder = (pd.h_2) payload;
                    h1.b_2 store = (h1.b_2) input;
                    h1.e_2 fallbackKey = pd.h_2.c;
                    long count = 0L;
                    // Keeps only the set entries that contain today's value and counts them.
                    for (Map.Entry entry : (Set<Map.Entry>) store.a().entrySet()) {
                        if (entry.getValue() instanceof Set) {
                            h1.e_2 key = (h1.e_2) entry.getKey();
                            Set value = (Set) entry.getValue();
                            String today = holder.d(System.currentTimeMillis());
                            if (value.contains(today)) {
                                // A set containing today is replaced by kk.k.g(today) and counted;
                                // a set without today is removed through c, and non-set entries
                                // are left as they are.
                                store.d(key, kk.k.g(today));
                                count += 1L;
                                continue;
                            }
                            store.c(key);
                        }
                    }
                    // fallbackKey ends up holding the number of kept entries, or is removed when
                    // none matched; e.g. three sets, two containing today, store 2. This branch
                    // returns null, not unit.
                    if (count == 0L) {
                        store.c(fallbackKey);
                    } else {
                        store.d(fallbackKey, count);
                    }
                    return null;
                }
            case 7:
                {
                    Context context = (ShareInApp) payload;
                    sm.a_2 koin = (sm.a_2) input;
                    ShareInApp app = ShareInApp.instance;
                    j_2.e("$this$startKoin", koin);
                    Context applicationContext = context.getApplicationContext();
                    j_2.d("getApplicationContext(...)", applicationContext);
                    u9.e_2 registry = koin.a;
                    kc.b_2 logger = (kc.b_2) registry.G;
                    xm.a_2 level = xm.a_2.INFO;
                    // The declare message is written only when E reports INFO as enabled on the
                    // current registry.G.
                    if (logger.E(level)) {
                        kc.b_2 logger1 = (kc.b_2) registry.G;
                        logger1.getClass();
                        logger1.I(level, "[init] declare Android Context");
                    }
                    // For an Application, one singleton definition is keyed by Application and
                    // also listed under Context through definition.e and the extra entry in
                    // module.c, so both keys map to the same wrapper.
                    if (applicationContext instanceof Application) {
                        ym.a_2 module = new ym.a_2();
                        nm.a_2 contextProvider = new nm.a_2(applicationContext);
                        uj.e_2 appKey = s_2.a(Application.class);
                        an.a_2 qualifier = bn.a_2.c;
                        um.c_2 scope = um.c_2.Singleton;
                        um.b_2 definition = new um.b_2(qualifier, appKey, contextProvider, scope);
                        wm.c_2 wrapper = new wm.c_2(definition);
                        module.a(wrapper);
                        uj.e_2 contextKey = s_2.a(Context.class);
                        definition.e = fj.j_2.j0((Collection) definition.e, contextKey);
                        String mapping = s9.g_2.u(contextKey, qualifier);
                        j_2.e("mapping", mapping);
                        module.c.put(mapping, wrapper);
                        registry.w(kc.b_2.H(module), true);
                    } else {
                        // Any other context fills the module through b2.c_2's b instead.
                        b2.c_2 callback = new b2.c_2(3, applicationContext);
                        ym.a_2 module = new ym.a_2();
                        callback.b(module);
                        registry.w(kc.b_2.H(module), true);
                    }
                    // registry.G is replaced after the context step, so the INFO check and the
                    // message below use the new om.a_2 object.
                    registry.G = new om.a_2(0);
                    List list = fj.i_2.f0(new ym.a_2[]{vg.b_2.a, vg.c_2.a});
                    boolean allowOverride = koin.b;
                    if (((kc.b_2) registry.G).E(level)) {
                        long nanoTime = System.nanoTime();
                        // Modules load with koin.b as the override flag whether or not timing
                        // runs.
                        registry.w(list, allowOverride);
                        // Nanoseconds divided by 1E06 give milliseconds, e.g. 2,500,000 ns becomes
                        // 2.5.
                        double elapsed = (System.nanoTime() - nanoTime) / 1E06;
                        int size = ((ConcurrentHashMap) ((u9.e_2) registry.F).F).size();
                        ((kc.b_2) registry.G).o(level, "Started " + size + " definitions in " + elapsed + " ms");
                    } else {
                        registry.w(list, allowOverride);
                    }
                    return unit;
                }
            case 8:
                {
                    z1.g_2 owner = (z1.g_2) payload;
                    x1.h_2 entry = (x1.h_2) input;
                    j_2.e("entry", entry);
                    // Wraps owner and entry in a new e.h_2 tagged 1.
                    return new e.h_2(1, owner, entry);
                }
            default:
                {
                    String expected = (String) payload;
                    ej.h_2 holder = (ej.h_2) input;
                    j_2.e("it", holder);
                    // Kinds 1, 9 and any other unlisted value land here and need a String payload.
                    return j_2.a(holder.D, expected);
                }
        }
    }

    /**
     * Builds the kind-5 action with ref as payload.
     */
    public CaseDispatcher(nk.c_2 ref, nk.b_2 other) {
        this.kind = 5;
        this.payload = ref;
    }
}
