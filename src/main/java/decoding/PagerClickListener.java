package decoding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

/**
 * The app's Glide decoder for app icons: an ApplicationInfo (an installed app, or an APK file whose
 * source paths point at the file) decodes to its icon through the package manager.
 */
public final class PagerClickListener implements ResourceDecoder<ApplicationInfo, Drawable> {
    public final int kind;
    public final Context context;

    public PagerClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final boolean handles(ApplicationInfo source, Options options) {
        return true;
    }

    @Override
    public final Resource<Drawable> decode(ApplicationInfo source, int width, int height, Options options) {
        Drawable icon = context.getPackageManager().getApplicationIcon(source);
        return new SimpleResource<>(icon);
    }
}
