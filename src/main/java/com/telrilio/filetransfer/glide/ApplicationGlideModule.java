/*
 * Teaches Glide to load an ApplicationInfo as an image. The unit model loader hands the model on
 * unchanged as its own data. The appended PagerClickListener, built from the context, then serves
 * as the ApplicationInfo-to-Drawable step.
 */
package com.telrilio.filetransfer.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import decoding.PagerClickListener;

import fileload.BaseGlideModule;

import com.bumptech.glide.load.model.UnitModelLoader;

public final class ApplicationGlideModule extends BaseGlideModule {
  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    // ApplicationInfo models are passed through as-is and decoded into a Drawable
    registry.append(ApplicationInfo.class, ApplicationInfo.class, UnitModelLoader.Factory.<ApplicationInfo>getInstance());
    registry.append(ApplicationInfo.class, Drawable.class, new PagerClickListener(1, context));
  }
}
