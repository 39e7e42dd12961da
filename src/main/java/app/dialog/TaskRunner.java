/*
 * Runs one of two unrelated computations when invoked, chosen by kind. Kind 1 builds a map from
 * each alternative element name of a serial descriptor to its element index for a JSON format, and
 * any other kind trims a navigator's back stack at a given entry. The two fields hold the inputs
 * for the chosen computation and are cast in invoke, so their types must match the kind.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import collections.EmptyMap;
import collections.MapUtils;
import core.UnitValue;
import descriptors.SerialDescriptor;
import descriptors.SerialKinds;
import flow.MutableStateFlowHolder;
import functions.Computation;
import json.AlternativeNames;
import json.JsonFormat;
import jsonsupport.DescriptorChecks;
import navigation.BackStackEntry;
import navigation.NavigatorStateHolder;
import runtime.Intrinsics;
import serialization.SerializationError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TaskRunner implements Computation {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor always uses kind 2, the back-stack path, and ignores flag.
     */
    public TaskRunner(NavigatorStateHolder state, BackStackEntry entry, boolean flag) {
        this(2, state, entry);
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 1:
                // Maps every alternative element name to its index and rejects duplicates
                SerialDescriptor serialDescriptor = (SerialDescriptor) firstValue;
                JsonFormat jsonFormat = (JsonFormat) secondValue;
                // A LinkedHashMap keeps the names in the order the elements are visited.
                Map namesMap = new LinkedHashMap();
                jsonFormat.configuration.getClass();
                DescriptorChecks.verify(serialDescriptor, jsonFormat);
                int elementsCount = serialDescriptor.elementsCount();
                for (int elementIndex = 0; elementIndex < elementsCount; elementIndex++) {
                    Iterable elementAnnotations = serialDescriptor.getElementAnnotations(elementIndex);
                    ArrayList matching = new ArrayList();
                    for (Object annotation : elementAnnotations) {
                        if (annotation instanceof AlternativeNames) {
                            matching.add(annotation);
                        }
                    }
                    // An element's names are used only when it carries exactly one
                    // AlternativeNames annotation; with none or several it adds nothing.
                    AlternativeNames alternativeNames = (AlternativeNames) (matching.size() == 1 ? matching.get(0) : null);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kindName = Intrinsics.areEqual(serialDescriptor.getKind(), SerialKinds.ENUM) ? "enum value" : "property";
                                // A name already mapped, whether by an earlier element or earlier
                                // in the same element's list, throws; for example element 0 with
                                // names a and b and element 1 with b maps a and b to 0, then fails
                                // on b, naming both elements.
                                if (!namesMap.containsKey(name)) {
                                    namesMap.put(name, Integer.valueOf(elementIndex));
                                } else {
                                    throw new SerializationError("The suggested name '" + name + "' for " + kindName + ' ' + serialDescriptor.getElementName(elementIndex) + " is already one of the names for " + kindName + ' ' + serialDescriptor.getElementName(((Number) MapUtils.getValue(name, namesMap)).intValue()) + " in " + serialDescriptor);
                                }
                            }
                        }
                    }
                }
                // With no names at all the shared EmptyMap instance is returned instead of the new
                // map.
                return namesMap.isEmpty() ? EmptyMap.INSTANCE : namesMap;
            default:
                // Removes the given entry and everything after it from the back stack
                NavigatorStateHolder state = (NavigatorStateHolder) firstValue;
                BackStackEntry entry = (BackStackEntry) secondValue;
                // Reading and replacing the list under state.lock keeps other code that locks the
                // same object from interleaving with this update.
                synchronized (state.lock) {
                    MutableStateFlowHolder backStack = state.backStack;
                    Iterable iterable = (Iterable) backStack.getValue();
                    ArrayList kept = new ArrayList();
                    // Entries are copied until the first one equal to entry, which stops the copy,
                    // so for A, B, C, D and entry C the new stack is A, B; if entry is absent
                    // every entry is kept.
                    for (Object item : iterable) {
                        if (!Intrinsics.areEqual((BackStackEntry) item, entry)) {
                            kept.add(item);
                        } else {
                            break;
                        }
                    }
                    backStack.getClass();
                    backStack.updateState(null, kept);
                }
                return UnitValue.INSTANCE;
        }
    }
}
