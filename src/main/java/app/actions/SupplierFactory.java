/*
 * Produces one value per call to invoke, chosen by the kind fixed at construction: a
 * SavedStateHandlesVM, a built ServiceBinder that registers SavedStateViewModel, the shared unit
 * value or TRUE, or a SQLiteDatabase method found by reflection. The reflective branches catch
 * every Throwable and yield null, so callers must expect a null Method.
 */
package app.actions;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.SavedStateHandlesVM;

import app.fileload.FileLoadMarker;
import app.fileload.ServiceBinder;

import kotlin.Lazy;
import core.UnitValue;

import java.lang.reflect.Method;

import functions.Computation;

import runtime.ClassReference;

import database.MethodHolder;

public final class SupplierFactory implements Computation {
    public final int kind;

    public SupplierFactory(final int kind) {
        this.kind = kind;
    }

    /**
     * The marker is not read; this form always gives kind 3, whose invoke returns the unit value.
     */
    public SupplierFactory(final FileLoadMarker marker) {
        this(3);
    }

    @Override
    public final Object invoke() {
        final UnitValue unit = UnitValue.INSTANCE;
        
        return switch (kind) {
            case 0 -> new SavedStateHandlesVM();
            
            case 1 -> {
                final ServiceBinder find = new ServiceBinder(1);
                // The factory bound here is SwitchFunction kind 0, which builds a
                // SavedStateViewModel from the initializer scope it is given.
                find.bind(ClassReference.of(SavedStateViewModel.class), new SwitchFunction(0));
                yield find.build();
            }
            
            case 2, 3 -> unit;
            
            case 4 -> Boolean.TRUE;
            
            case 5 -> {
                Method method = null;
                try {
                    // Lookup and setAccessible are both inside the try, so a failure at either
                    // step leaves method null.
                    final Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable th) { 
                    // Hidden method unavailable; fall back to null
                }
                yield method;
            }
            
            // Handles every kind other than 0 to 5. The search runs on the return type of the
            // lazily resolved method, so a null lazy value or a null return type yields null
            // without throwing; unlike kind 5, the found method is not made accessible.
            default -> {
                Method method = null;
                try {
                    final Method lazyMethod = (Method) ((Lazy) MethodHolder.LAZY_METHOD).getValue();
                    if (lazyMethod != null) {
                        final Class<?> cls = lazyMethod.getReturnType();
                        if (cls != null) {
                            method = cls.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable th) { 
                    // Hidden method unavailable; fall back to null
                }
                yield method;
            }
        };
    }
}
