package com.telrilio.filetransfer.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import decoding.PagerClickListener;

import fileload.BaseGlideModule;

import app.ads.CodecHelper;

public final class ApplicationGlideModule extends BaseGlideModule {
  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    // ApplicationInfo models are passed through as-is and decoded into a Drawable
    registry.b(ApplicationInfo.class, ApplicationInfo.class, new CodecHelper(this));
    registry.a(ApplicationInfo.class, Drawable.class, new PagerClickListener(1, context));
  }
}
