/*
 * Static helpers read length-prefixed fields from an Android Parcel, check a component graph for
 * dependency cycles, fill %s templates, keep saturating AtomicLong request counters, and check
 * index ranges and null results; abstract hooks cover view, selection and client building. The
 * Parcel readers share one layout. An int header carries the field size in its upper 16 bits, or
 * in a following int when those bits are all set (readHeaderSize). The nullable readers return
 * null for size 0, and otherwise jump to the field's end after reading. In the counter helpers
 * Long.MAX_VALUE means unbounded and is never changed.
 */
package app.util;

// The library pieces R8 merged into AppUtils (Parcel readers of Play services, Firebase component
// sorting, RxJava helpers, Guava lenientFormat, view/selection interface methods). Nothing in the
// app calls them; kept out of the build (see README).

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.k0_2;

import api.ClientInterface;
import api.ConnectionCallback;
import api.ConnectionFailureCallback;
import app.bridge.StoragePermissionBinding;
import app.filemanager.model.FileType;
import app.logging.AppException;
import app.logging.CancelException;
import app.logging.FlowException;
import app.paging.SuspendActions;
import activity.ActivityContext;
import checks.NullChecks;
import clients.Listener;
import common.ClientOptions;
import components.ComponentCycleException;
import components.ComponentDependency;
import components.ComponentInfo;
import components.ComponentInfoBuilder;
import components.ComponentNode;
import components.DependencyKey;
import components.ServiceType;
import contracts.Callback;
import coroutines.CoroutineLauncher;
import coroutines.GlobalCoroutineScope;
import crash.CrashReporter;
import errors.IllegalModeException;
import factories.ContextFactory;
import factories.ValueFactory;
import failures.ExceptionWrapper;
import toast.ToastUtils;
import functions.Computation;
import lazy.LazyMode;
import lazy.LazyValue;
import lazy.PublicationLazy;
import lazy.SynchronizedLazy;
import lazy.Uninitialized;
import lazy.UnsafeLazy;
import library.NamedComponent;
import navigation.ArgumentType;
import parcel.ParcelException;
import player.VideoPlayerLauncher;
import plugins.UndeliveredErrorException;
import providers.ContextProvider;
import reactive.TaskScheduler;
import scheduling.IoDispatcher;
import text.StringMatch;
import viewer.PhotoViewerLauncher;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The static helpers need no instance; only the abstract and default instance methods need a
 * subclass.
 */
public abstract class AppUtilsLibraryParts {
   public abstract InputFilter[] filterInputs(InputFilter[] inputFilters);

   public abstract TransformationMethod applyTransformation(TransformationMethod method);

   /**
    * The default throws, so a subclass used through createClient must override this.
    */
   public ClientInterface buildClient(Context context, Looper looper, ClientOptions options, Object apiOptions, Listener connectedListener, Listener failedListener) {
      throw new UnsupportedOperationException("buildClient must be implemented");
   }

   /**
    * Both callbacks are cast to Listener, so the objects passed must also implement Listener or
    * the call throws ClassCastException.
    */
   public ClientInterface createClient(Context context, Looper looper, ClientOptions options, Object apiOptions, ConnectionCallback connectionCallback, ConnectionFailureCallback failureCallback) {
      return this.buildClient(context, looper, options, apiOptions, (Listener) connectionCallback, (Listener) failureCallback);
   }

   public abstract Object handleActivityResult(Intent intent, int resultCode);

   /**
    * Returns null unless overridden; callers must allow for no callback.
    */
   public Callback createCallback(ActivityContext activityContext, Object input) {
      return null;
   }

   // Reads an object header and returns the position where the object ends.
   public static int readObjectHeader(Parcel parcel) {
      // The header is read first and its size next, which may consume a second int, so
      // dataPosition below is where the object's payload starts.
      int header = parcel.readInt();
      int size = readHeaderSize(parcel, header);
      int dataPosition = parcel.dataPosition();
      // Only the low 16 bits of the header, taken through the char cast, are compared with the
      // expected constant; the upper bits hold the size.
      if ((char) header != '\u4f45') {
         String message = "Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header)));
         throw new ParcelException(message, parcel);
      }
      int end = size + dataPosition;
      // end < dataPosition catches int overflow of size + dataPosition; end > dataSize rejects a
      // size reaching past the parcel. Example: payload at 20 with size 100 gives end 120, which
      // is valid only when dataSize is at least 120.
      if (end < dataPosition || end > parcel.dataSize()) {
         int length2 = String.valueOf(dataPosition).length();
         int length3 = String.valueOf(end).length();
         StringBuilder sb1 = new StringBuilder(32 + length2 + length3);
         String message = sb1.append("Size read is invalid start=").append(dataPosition).append(" end=").append(end).toString();
         throw new ParcelException(message, parcel);
      }
      return end;
   }

    // Throws when the components' dependencies form a cycle.
    public static void sortDependencies(ArrayList components) {
        // Kahn-style check: every component becomes one node registered under a key for each
        // interface it provides. Edges are added from each node to its providers, then nodes
        // nothing depends on are peeled away; whatever cannot be peeled lies in or on a cycle.
        HashMap nodesByKey = new HashMap<>(components.size());
        int size = components.size();
        int visited = 0;
        int index = 0;
        while (index < size) {
            Object item = components.get(index);
            index++;
            ComponentInfo component = (ComponentInfo) item;
            ComponentNode node = new ComponentNode(component);
            for (ServiceType provided : (Set<ServiceType>) component.providedInterfaces) {
                // For type-0 components the key flag is false, and a second provider under the
                // same key throws. Components of other types share keys with the flag true, and
                // any number may provide the same interface.
                boolean isValue = component.type == 0;
                DependencyKey key = new DependencyKey(provided, !isValue);
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey.put(key, new HashSet<>());
                }
                Set nodes = (Set) nodesByKey.get(key);
                if (!nodes.isEmpty() && isValue) {
                    throw new IllegalArgumentException("Multiple components provide " + provided + ".");
                }
                nodes.add(node);
            }
        }
        Iterator iterator = nodesByKey.values().iterator();
        while (iterator.hasNext()) {
            for (ComponentNode node : (Set<ComponentNode>) iterator.next()) {
                for (ComponentDependency dependency : (Set<ComponentDependency>) node.component.dependencies) {
                    // Only dependencies with injection 0 create edges. A type-2 dependency looks
                    // up the flagged (non-type-0) providers. A dependency with no provider is
                    // skipped here rather than reported.
                    if (dependency.injection == 0) {
                        Set providers = (Set) nodesByKey.get(new DependencyKey(dependency.anInterface, dependency.type == 2));
                        if (providers == null) {
                            continue;
                        }
                        for (ComponentNode provider : (Set<ComponentNode>) providers) {
                            node.dependencies.add(provider);
                            provider.dependents.add(node);
                        }
                    }
                }
            }
        }
        // A node providing several interfaces sits in several sets; the HashSet keeps it once.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) nodesByKey.values()) {
            allNodes.addAll(nodes);
        }
        HashSet roots = new HashSet<>();
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            if (node.dependents.isEmpty()) {
                roots.add(node);
            }
        }
        // When a dependency loses its last dependent it becomes a root itself. Example: with A→B
        // and B→A neither is ever a root, so both stay unvisited.
        while (!roots.isEmpty()) {
            ComponentNode node = (ComponentNode) roots.iterator().next();
            roots.remove(node);
            visited++;
            for (ComponentNode dependency : (HashSet<ComponentNode>) node.dependencies) {
                dependency.dependents.remove(node);
                if (dependency.dependents.isEmpty()) {
                    roots.add(dependency);
                }
            }
        }
        // Each peeled node is counted once; equality with the number of components means nothing
        // was left over.
        if (visited == components.size()) {
            return;
        }
        ArrayList cycle = new ArrayList<>();
        // Leftover nodes always still have dependents, and those without dependencies are
        // providers hanging off a cycle rather than in it, so only nodes with both are reported.
        for (ComponentNode node : (HashSet<ComponentNode>) allNodes) {
            if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                cycle.add(node.component);
            }
        }
        throw new ComponentCycleException(cycle);
    }

    public abstract void setChecked(boolean checked);

    // The size sits in the upper 16 bits of the header, or in the next int when those bits are all set.
    public static int readHeaderSize(Parcel parcel, int size){
        // The char cast makes the shift unsigned. A header whose upper half is 24 gives 24 with no
        // further read, while an upper half of all ones means the real size is the next int, which
        // this reads.
        return (size & -65536) != -65536?(int)((char)(size >> 16)):parcel.readInt();
    }

    public String getDescription() { return null; }

    public abstract boolean isEditable();

    public abstract void refresh();


    public abstract boolean isSelectable();

    public abstract void setLoading(boolean loading);

    public abstract Intent createIntent(ActivityContext activityContext, Object input);


    public abstract void clearSelection();

    public abstract void setCurrentPage(int page);

    public String getLabel() { return null; }



    public abstract View findViewById(int id);

    public abstract boolean isInSelectionMode();



    /**
     * Every argument is turned into a string in the caller's own array first. null becomes "null",
     * and a toString that throws is logged and replaced by a "<class@hash threw ExceptionClass>"
     * marker, so formatting never fails because of an argument.
     */
    public static String formatTemplate(String template, Object... args) {
        template = String.valueOf(template);
        int i = 0;

        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = new StringBuilder("<").append(objectToString).append(" threw ")
                            .append(e.getClass().getName()).append(">").toString();
                }
            }
            args[argIndex] = arg;
        }

        // Sized as the template plus 16 characters per argument; the builder grows if that is
        // short.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);

        int templateStart = 0;
        for (; i < args.length; i++) {
            // Placeholders are filled in order, left to right. Once no %s remains, the loop stops
            // with i at the first unused argument.
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Unused arguments are appended in brackets. Example: "a %s b" with 1 and 2 gives "a 1 b
        // [2]". With fewer arguments than placeholders, the leftover %s stay as literal text.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);

            for (int rest = i + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    public abstract void setSelectionMode(boolean selectionMode);
    /**
     * Nothing is thrown here: the error is printed and handed to the current thread's
     * uncaught-exception handler, which decides what happens.
     */
    public static void dispatchError(Throwable e){
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(e instanceof FlowException) && !(e instanceof AppException) && !(e instanceof IllegalStateException)
                && !(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException)
                && !(e instanceof CancelException)) {
            // A null error becomes a NullPointerException with a fixed message. The listed types
            // pass unchanged, and any other error is wrapped in UndeliveredErrorException.
            e = new UndeliveredErrorException(e);
        }

        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }

    public void setEnabledState(boolean enabled) {}
    /**
     * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; for any other Throwable
     * this returns and the caller goes on.
     */
    public static void rethrowFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError)error;
        } else if (error instanceof ThreadDeath) {
            throw (ThreadDeath)error;
        } else if (error instanceof LinkageError) {
            throw (LinkageError)error;
        }
    }

/**
 * Adds n to the requested amount, capped at Long.MAX_VALUE,
 * or does nothing if requested is already {@link Long#MAX_VALUE}.
 * @param requested the requested amount
 * @param n the amount to add
 * @return the value before the addition
 */
public static long requestAdditional(AtomicLong requested, long n) {
    long r;
    // The loop retries when another thread changed the value between get and compareAndSet.
    // Example: with Long.MAX_VALUE - 1 requested and n = 5, the stored value becomes
    // Long.MAX_VALUE.
    do {
        r = requested.get();
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
    } while (!requested.compareAndSet(r, saturatedAdd(r, n)));
    return r;
}

/**
 * Cap an addition to Long.MAX_VALUE
 * @param a left operand
 * @param b right operand
 * @return Long.MAX_VALUE if a + b is greater than Long.MAX_VALUE
 */
public static long saturatedAdd(long a, long b) {
    // Both operands are expected to be non-negative, so overflow shows as a negative sum. Example:
    // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and is replaced by Long.MAX_VALUE.
    long u = a + b;
    if (u < 0) {
        return Long.MAX_VALUE;
    }
    return u;
}
/**
 * Subtracts n from the outstanding amount in a compareAndSet loop; an unbounded counter
 * (Long.MAX_VALUE) is left as it is.
 */
public static void produce(AtomicLong productionCounter, long n) {
    long r;
    long r2;
    do {
        r = productionCounter.get();
        if (r == Long.MAX_VALUE) {
            return;
        }
        r2 = r - n;
        // Producing more than was requested is reported through dispatchError rather than thrown,
        // and the counter is clamped to 0. Example: 3 outstanding and 5 produced reports -2 and
        // stores 0.
        if (r2 < 0L) {
            dispatchError(new IllegalStateException("More produced than requested: " + r2));
            r2 = 0L;

        }
    } while(!productionCounter.compareAndSet(r, r2));
}

    /**
     * finalPosition is the end returned by readObjectHeader. Any mismatch throws, whether the
     * readers stopped short of it or went past it.
     */
    public static void enforceFullyRead(Parcel source, int finalPosition){
        if (source.dataPosition() != finalPosition) {
            int length1 = String.valueOf(finalPosition).length();
            StringBuilder sb = new StringBuilder(26 + length1);
            String message = sb.append("Overread allowed size end=").append(finalPosition).toString();
            throw new ParcelException(message, source);
        }
    }
    /**
     * The component is of type 1, so several of them may provide NamedComponent, and its factory
     * holds the one instance built here.
     */
    public static ComponentInfo createNamedComponent(String name, String version) {
        NamedComponent namedComponent = new NamedComponent(name, version);
        ComponentInfoBuilder builder = ComponentInfo.builder(NamedComponent.class);
        builder.type = 1;
        builder.factory = new ValueFactory(10, namedComponent);
        return builder.build();
    }

    /**
     * It declares a required Context dependency, which sortDependencies turns into an edge to any
     * Context provider.
     */
    public static ComponentInfo createContextComponent(String componentName, ContextProvider contextProvider) {
        ComponentInfoBuilder builder = ComponentInfo.builder(NamedComponent.class);
        builder.type = 1;
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = new ContextFactory(3, componentName, contextProvider);
        return builder.build();
    }
    public static int hashOf(Object o) {
        // A null object hashes as 0 before mixing.
        return AppUtils.mixHash(o != null ? o.hashCode() : 0);
    }
    public static int mixHash(int value) {
        // The value is multiplied by a constant, rotated left by 15 and multiplied by a second
        // constant. Doing this in long and casting back keeps the same low 32 bits an int multiply
        // would.
        return (int)((long)Integer.rotateLeft((int)((long)value * -862048943L), 15) * 461845907L);
    }
    /**
     * Each parameter supplies both its declared Class and its value. getDeclaredMethod finds only
     * methods declared on targetClass itself, and invoke(null, ...) needs the method to be static.
     * Reflection failures propagate to the caller.
     */
    public static Object invokeStatic(Class targetClass, String methodName, StoragePermissionBinding... params)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int length = params.length;
        Class[] parameterTypes = new Class[length];
        Object[] values = new Object[length];
        for (int i = 0; i < params.length; i++) {
            StoragePermissionBinding param = params[i];
            parameterTypes[i] = (Class) param.type;
            values[i] = params[i].value;
        }
        return targetClass.getDeclaredMethod(methodName, parameterTypes).invoke(null, values);
    }
     public static void checkProvidesResult(Object result) {
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order. So (-1, 5, 3) gives IndexOutOfBoundsException, and (3,
        // 2, 5) gives IllegalArgumentException.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
    public static void checkStartEndIndex(int start, int end, int size) {
        // Same rules as checkFromToIndex, but the messages use start and end names; an empty range
        // with start equal to end passes.
        if (start >= 0 && end <= size) {
            if (start > end) {
                throw new IllegalArgumentException("startIndex: " + start + " > endIndex: " + end);
            }
        } else {
            throw new IndexOutOfBoundsException("startIndex: " + start + ", endIndex: " + end + ", size: " + size);
        }
    }
    public static void checkComponentResult(Object o) {
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }
    public static void enforceSizeMatch(Parcel source, int size, int expectedSize) {
        // Compares a size already taken from a header; the message gives the actual size in
        // decimal and in hex.
        if (size == expectedSize) {
            return;
        }
        String hexSize = Integer.toHexString(size);
        int length1 = String.valueOf(expectedSize).length();
        int length2 = String.valueOf(size).length();
        int length3 = String.valueOf(hexSize).length();
        StringBuilder sb = new StringBuilder(length1 + 19 + length2 + 4 + length3 + 1);
        String message = sb.append("Expected size ").append(expectedSize).append(" got ").append(size)
                .append(" (0x").append(hexSize).append(")").toString();
        throw new ParcelException(message, source);
    }
    public static void enforceSize(Parcel source, int header, int expectedSize){
        // The size is read from the header here, which may consume an extra int, before being
        // compared.
        int size = AppUtils.readHeaderSize(source, header);
        if (size == expectedSize) {
            return;
        }
        String hexSize = Integer.toHexString(size);
        int length1 = String.valueOf(expectedSize).length();
        int length2 = String.valueOf(size).length();
        int length3 = String.valueOf(hexSize).length();
        StringBuilder sb = new StringBuilder(length1 + 19 + length2 + 4 + length3 + 1);
        String message = sb.append("Expected size ").append(expectedSize).append(" got ").append(size)
                .append(" (0x").append(hexSize).append(")").toString();
        throw new ParcelException(message, source);
    }

    public static Bundle readBundle(Parcel source, int size) {
      // finalPos is fixed before reading, so the position lands on the field's end however much
      // readBundle consumed. A size of 0 is a null field and nothing more is read.
      int bundleHeaderSize=readHeaderSize(source,size);
      int finalPos= source.dataPosition()+bundleHeaderSize;
      if(bundleHeaderSize==0) return null;
      Bundle result=source.readBundle();
      source.setDataPosition(finalPos);
      return  result;

    }
    public static byte[] readByteArray(Parcel source, int size){
        int length = readHeaderSize(source, size);
        int finalPos = source.dataPosition() + length;
        if (length == 0) {
            return null;
        } else {
            byte[] array = source.createByteArray();
            source.setDataPosition(finalPos);
            return array;
        }
    }
    /**
     * Moves past a field's payload without reading it, keeping the parcel aligned for the next
     * header.
     */
    public static void skipParcelField(Parcel parcel, int position) {
        int size = readHeaderSize(parcel, position);
        int finalPos = parcel.dataPosition() + size;
        parcel.setDataPosition(finalPos);
    }
    public static boolean readBoolean(Parcel source, int size) {
        enforceSize(source, size, 4);
        // Any non-zero int reads as true; the field must be exactly 4 bytes or enforceSize throws.
        return source.readInt() != 0;
    }
    public static int readInt(Parcel source, int size) {
        enforceSize(source, size, 4);
        return source.readInt();
    }
    public static long readLong(Parcel source, int size) {
        // A long field must declare exactly 8 bytes.
        enforceSize(source, size, 8);
        return source.readLong();
    }
    public static IBinder readBinder(Parcel source, int size) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        IBinder binder = source.readStrongBinder();
        source.setDataPosition(dataPosition + length);
        return binder;
    }
    public static ArrayList readIntegerList(Parcel source, int size) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList list = new ArrayList<>();
        // The payload starts with the element count, followed by one int per element.
        int count = source.readInt();
        for (int i = 0; i < count; i++) {
            list.add(Integer.valueOf(source.readInt()));
        }
        source.setDataPosition(dataPosition + length);
        return list;
    }
    public static Parcelable readParcelable(Parcel source, int size, Parcelable.Creator creator) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        // The creator reads from the current position. Resetting to dataPosition + length
        // afterwards skips anything it left unread.
        Parcelable parcelable = (Parcelable) creator.createFromParcel(source);
        source.setDataPosition(dataPosition + length);
        return parcelable;
    }
    public static String readString(Parcel source, int size) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        String value = source.readString();
        source.setDataPosition(dataPosition + length);
        return value;
    }
    public static ArrayList readStringList(Parcel source, int size) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList<String> list = source.createStringArrayList();
        source.setDataPosition(dataPosition + length);
        return list;
    }
    public static Object[] readTypedArray(Parcel source, int size, Parcelable.Creator creator) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        Object[] array = source.createTypedArray(creator);
        source.setDataPosition(dataPosition + length);
        return array;
    }
    public static ArrayList readTypedList(Parcel source, int size, Parcelable.Creator creator) {
        int length = readHeaderSize(source, size);
        int dataPosition = source.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList list = source.createTypedArrayList(creator);
        source.setDataPosition(dataPosition + length);
        return list;
    }

    public static String[] readStringArray(Parcel source, int size) {
        // Like the other nullable readers: size 0 yields null, and otherwise the position moves to
        // the field's end after createStringArray.
        int length = AppUtils.readHeaderSize(source, size);

        int dataPosition = source.dataPosition();
        String[] array = null;
        if (length == 0)
            return array;
        array = source.createStringArray();
        source.setDataPosition(dataPosition + length);
        return array;

    }

    public static TaskScheduler callRequireNonNull(Callable callable) {
        try {
            // A null result fails the requireNonNull check. That failure and any thrown by call()
            // go through ExceptionWrapper.wrapOrThrow, and its result is thrown.
            Object result = callable.call();
            NullChecks.requireNonNull("Scheduler Callable result can't be null", result);
            return (TaskScheduler) result;
        } catch (Throwable e) {
            throw ExceptionWrapper.wrapOrThrow(e);
        }
    }

    public static ArgumentType checkArgumentType(TypedValue value, ArgumentType argumentType, ArgumentType foundType,
            String expectedName, String foundName) throws XmlPullParserException {
        // A null argumentType adopts foundType; a non-null one must equal foundType. Example: an
        // expected integer type meeting a found float type throws with both names and the raw
        // data.
        if (argumentType != null && argumentType != foundType) {
            throw new XmlPullParserException(new StringBuilder("Type is ").append(expectedName).append(" but found ")
                    .append(foundName).append(": ").append(value.data).toString());
        }
        if (argumentType == null) {
            return foundType;
        }
        return argumentType;
    }



}
