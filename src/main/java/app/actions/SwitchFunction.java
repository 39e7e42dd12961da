/*
 * Applies one of many small single-argument functions to the object passed to invoke, selected by
 * the kind fixed at construction. Most branches cast the input to the type they expect, reject
 * null through Intrinsics, and then set a builder flag, read a field, walk navigation destinations
 * or views, build a descriptor, or format a JSON map entry. An input of the wrong type for the
 * chosen kind fails with ClassCastException, and branches that only change a builder return the
 * shared unit value.
 */
package app.actions;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.e1;

import com.telrilio.filetransfer.R;

import core.TagHolder;
import core.UnitValue;

import java.lang.ref.WeakReference;
import java.util.Map;

import descriptors.ClassDescriptorBuilder;

import app.avatar.AvatarSource;

import functions.Consumer1;

import viewmodel.InitializerScope;

import runtime.Intrinsics;

import json.ContextualBuilder;
import json.JsonElement;

import holders.ValueHolder;

import jsontext.JsonStrings;

import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import navigation.NavOptionsBuilder;

public final class SwitchFunction implements Consumer1 {
    public final int kind;

    public SwitchFunction(final int kind) {
        this.kind = kind;
    }

    public SwitchFunction(final int kind, final boolean z) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object input) {
        return switch (kind) {
            case 0 -> {
                final InitializerScope scope = (InitializerScope) input;
                Intrinsics.checkNotNullParameter("$this$initializer", scope);
                // This is the initializer that SupplierFactory kind 1 binds for
                // SavedStateViewModel.
                yield new SavedStateViewModel(e1.a(scope));
            }
            
            case 1 -> {
                final NavOptionsBuilder builder = (NavOptionsBuilder) input;
                Intrinsics.checkNotNullParameter("$this$navOptions", builder);
                // The returned unit value carries no data; the effect is the flag set on the
                // builder.
                builder.launchSingleTop = true;
                yield UnitValue.INSTANCE;
            }
            
            // Yields the parent graph only when this destination is its start: for a parent whose
            // start id is 5, a destination with id 5 returns the parent, one with id 7 returns
            // null, and a destination with no parent also returns null.
            case 2, 3 -> {
                final NavDestination destination = (NavDestination) input;
                Intrinsics.checkNotNullParameter("destination", destination);
                final NavGraph parent = destination.parent;
                // Checks if current node/destination is the graph start
                yield (parent != null && parent.startIdHolder.id == destination.idHolder.id) ? parent : null;
            }
            
            case 4 -> {
                final NavDestination destination = (NavDestination) input;
                Intrinsics.checkNotNullParameter("it", destination);
                // The int id is returned boxed as an Integer.
                yield destination.idHolder.id;
            }
            
            // No cast or null check here, so any input type is accepted and only null gives true.
            case 5 -> input == null;
            case 6 -> {
                final String str = (String) input;
                Intrinsics.checkNotNullParameter("line", str);
                yield str;
            }
            
            // Ignores the input entirely, null included.
            case 7, 8 -> UnitValue.INSTANCE;
            
            case 9 -> {
                final ValueHolder holder = (ValueHolder) input;
                Intrinsics.checkNotNullParameter("it", holder);
                yield holder.getCurrent();
            }
            
            case 10 -> {
                final ClassDescriptorBuilder builder = (ClassDescriptorBuilder) input;
                Intrinsics.checkNotNullParameter("$this$buildSerialDescriptor", builder);
                
                // Each element gets its own AvatarSource, kinds 2 through 6 in the same order as
                // the element names, wrapped in a ContextualBuilder.
                final AvatarSource primitive = new AvatarSource(2);
                ClassDescriptorBuilder.element$default(builder, "JsonPrimitive", new ContextualBuilder(primitive));
                
                final AvatarSource nullValue = new AvatarSource(3);
                ClassDescriptorBuilder.element$default(builder, "JsonNull", new ContextualBuilder(nullValue));
                
                final AvatarSource literal = new AvatarSource(4);
                ClassDescriptorBuilder.element$default(builder, "JsonLiteral", new ContextualBuilder(literal));
                
                final AvatarSource object = new AvatarSource(5);
                ClassDescriptorBuilder.element$default(builder, "JsonObject", new ContextualBuilder(object));
                
                final AvatarSource array = new AvatarSource(6);
                ClassDescriptorBuilder.element$default(builder, "JsonArray", new ContextualBuilder(array));
                
                yield UnitValue.INSTANCE;
            }
            
            case 11 -> {
                final Map.Entry entry = (Map.Entry) input;
                Intrinsics.checkNotNullParameter("<destruct>", entry);
                final String key = (String) entry.getKey();
                final JsonElement value = (JsonElement) entry.getValue();
                
                // Writes key, then a colon, then the value; only the key goes through
                // JsonStrings.appendEscaped, while the value is appended by its toString.
                final StringBuilder sb = new StringBuilder();
                JsonStrings.appendEscaped(key, sb);
                sb.append(':').append(value);
                
                final String result = sb.toString();
                Intrinsics.checkNotNullExpressionValue("toString(...)", result);
                yield result;
            }
            
            case 12 -> {
                final NavDestination destination = (NavDestination) input;
                Intrinsics.checkNotNullParameter("it", destination);
                // May be null for a destination that has no parent.
                yield destination.parent;
            }
            
            case 13 -> {
                final NavDestination destination = (NavDestination) input;
                Intrinsics.checkNotNullParameter("it", destination);
                NavDestination result = null;
                // Only a graph has a start node; any other destination yields null.
                if (destination instanceof NavGraph) {
                    final NavGraph graph = (NavGraph) destination;
                    result = graph.findNode(graph.startIdHolder.id);
                }
                yield result;
            }
            
            case 14 -> {
                final View view = (View) input;
                Intrinsics.checkNotNullParameter("it", view);
                final ViewParent parent = view.getParent();
                // A ViewParent that is not itself a View, or no parent at all, yields null.
                yield (parent instanceof View) ? (View) parent : null;
            }
            
            case 15 -> {
                final View view = (View) input;
                Intrinsics.checkNotNullParameter("it", view);
                final Object tag = view.getTag(R.id.nav_controller_view_tag);
                // The tag may hold the controller directly or through a WeakReference; a cleared
                // reference yields null, and so does any other kind of tag.
                if (tag instanceof WeakReference) {
                    yield (NavController) ((WeakReference) tag).get();
                } else if (tag instanceof NavController) {
                    yield (NavController) tag;
                } else {
                    yield null;
                }
            }
            
            case 16 -> {
                final NavOptionsBuilder builder = (NavOptionsBuilder) input;
                Intrinsics.checkNotNullParameter("$this$navOptions", builder);
                // Same pattern as kind 1, but turns on state restore instead of single-top
                // launching.
                builder.restoreState = true;
                yield UnitValue.INSTANCE;
            }
            
            // Covers every kind from 17 up and any negative kind; the holder's value is cast to
            // String, so a value of another type throws ClassCastException.
            default -> {
                final TagHolder holder = (TagHolder) input;
                Intrinsics.checkNotNullParameter("it", holder);
                yield (String) holder.value;
            }
        };
    }
}
