package fileload;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Stands for Glide's {@code AppGlideModule} (glide 4.16) under the name the app's module uses.
 */
public abstract class BaseGlideModule extends AppGlideModule {
}
