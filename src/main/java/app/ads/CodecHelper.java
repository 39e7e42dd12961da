/*
 * Implements many small callbacks, most with fixed answers or empty bodies; the int kind only
 * changes which Loader build returns. The media callbacks hand an AssetFileDescriptor's
 * descriptor, offset and length to a MediaExtractor or MediaMetadataRetriever, and list codecs
 * from MediaCodecList. The string callbacks hash input with SHA-512 and compare the result against
 * a pattern, ignoring case. The cache, seek and menu callbacks report nothing: lookup returns
 * null, read returns -1, and menu events are not handled.
 */
package app.ads;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import app.binding.LanguageSelectionBinding;
import app.cachekey.CacheKey;
import app.codec.CodecList;
import app.common.Component;
import app.diskcache.FileCache;
import app.extractor.InputSource;
import app.extractor.SeekIndex;
import app.extractor.UnseekableIndex;
import app.glide.AppModelLoader;
import app.hash.HashUtils;
import app.loader.DelegatingLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.StreamModel;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.ogg.StreamSeeker;
import app.strings.StringMatcher;
import app.support.Adapter;
import app.support.Strategy;
import app.video.MediaSourceInitializer;

import com.telrilio.filetransfer.glide.ApplicationGlideModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public final class CodecHelper implements Component, StringMatcher, MenuCallback, CodecList, FileCache, StreamSeeker, Adapter, Strategy, LoaderFactory, MediaSourceInitializer {

    /**
     * Set once: 13 when built from the Glide module. Only build reads it.
     */
    public final int kind;

    public CodecHelper(ApplicationGlideModule module) {
        this.kind = 13;
    }

    public CodecHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing is stored, so lookup never finds an entry.
     */
    @Override
    public void store(CacheKey key, LanguageSelectionBinding writer) {
    }

    @Override
    public void onMenuClosed(MenuModel menuEntry, boolean z) {
    }

    @Override
    public File lookup(CacheKey key) {
        return null;
    }

    @Override
    public void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be an AssetFileDescriptor, or the cast throws ClassCastException. The offset
        // and length limit reading to that asset's part of the file.
        AssetFileDescriptor afd = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public SeekIndex createSeekIndex() {
        // Every extractor gets an index that does not support seeking.
        return new UnseekableIndex(-9223372036854775807L);
    }

    @Override
    public void startSeek(long j) {
    }

    @Override
    public long read(InputSource input) {
        // Returns -1 without reading from the input.
        return -1L;
    }

    @Override
    public boolean onSubMenuOpened(MenuModel menuEntry) {
        return false;
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only secure-playback with video/avc reports true, and the capabilities are ignored; for
        // example, secure-playback with video/hevc gives false.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        // Kind 12 wraps the registry's stream loader; every other kind uses the app's own loader.
        if (this.kind != 12) {
            return new AppModelLoader();
        }
        return new DelegatingLoader(registry.build(StreamModel.class, InputStream.class), 1);
    }

    @Override
    public boolean matches(String str, String pattern) {
        // Only str is hashed, so the pattern must already be a hash. Both sides are lowercased, so
        // a pattern that differs only in letter case still matches.
        return HashUtils.equalsHash(transform(str).toLowerCase(), pattern.toLowerCase());
    }

    @Override
    public String transform(String str) {
        try {
            return HashUtils.hash(str, "SHA-512");
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is rethrown unchecked, so transform and matches declare no
            // checked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Uses the same descriptor slice as initExtractor, but for a metadata retriever.
        AssetFileDescriptor afd = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
}
