/*
 * Holds the shared pieces of a loading setup on the application context: registry, memory and disk
 * caches, logger, log level and components. Two values are built on demand, one through a
 * LazyValue and the request settings under the instance lock.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.internal.ads.ok0;

import cache.MemoryCache;
import defaults.OptionsFactory;
import disk.DiskCache;
import factory.ValueFactory;
import logging.Logger2;
import measurement.ComponentRegistry;
import options.RequestSettings;
import supply.LazyValue;
import transition.Transitions;

import java.util.List;

public final class g_2
extends ContextWrapper {
    /**
     * Default options shared by every instance, built once in the static initializer with the
     * standard transition.
     */
    public static final a_2 k;
    public RequestSettings j;
    public final ok0 a;
    public final ComponentRegistry c;
    public final OptionsFactory d;
    public final List e;
    public final MemoryCache f;
    public final DiskCache g;
    public final Logger2 h;
    public final int i;
    public final LazyValue b;

    static {
        a_2 defaultOptions = new a_2();
        defaultOptions.D = Transitions.standard;
        k = defaultOptions;
    }

    public g_2(Context context, ok0 engineKey, ValueFactory valueFactory, ComponentRegistry registry, OptionsFactory optionsFactory, MemoryCache memoryCache, List components, DiskCache diskCache, Logger2 logger, int logLevel) {
        // Wrapping the application context rather than the given one keeps a passed-in Activity
        // from being held by this object.
        super(context.getApplicationContext());
        this.a = engineKey;
        this.c = registry;
        this.d = optionsFactory;
        this.e = components;
        this.f = memoryCache;
        this.g = diskCache;
        this.h = logger;
        this.i = logLevel;
        this.b = new LazyValue(valueFactory);
    }

    public final synchronized RequestSettings a() {
        if (this.j == null) {
            // getClass here serves only to throw NullPointerException when the options factory is
            // null.
            this.d.getClass();
            RequestSettings settings = new RequestSettings();
            // The settings are marked locked before they are stored, and every later call returns
            // this same object.
            settings.locked = true;
            this.j = settings;
        }
        return this.j;
    }

    public final k b() {
        return (k) this.b.get();
    }
}
