/*
 * Hosts a PlayerFragment for one video. onCreate calls playVideo only on a fresh start, so after
 * recreation the fragment manager's restored fragment is left in place. Any exception from
 * playVideo is recorded and shown as a storage-permission toast. playVideo resolves a path, hands
 * it to the fragment under the same path_arg key, and tags the analytics event by where the path
 * came from.
 */
package com.telrilio.filetransfer.ui.acitivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import activity.ActivityContext;

import appupdate.Analytics;

import com.bumptech.glide.f_2;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import crash.CrashReporter;

import logging.Logger2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;

import app.filechooser.PlayerFragment;

import toast.ToastUtils;

import app.util.AppUtils;

/**
 * Plays a video whose path comes from the "path_arg" extra or from the intent data, and logs an
 * analytics event with the source of the video.
 */
public final class VideoPlayerActivity extends ActivityContext {

    @Override
    public final void attachBaseContext(Context base) {
        ShareInApp app = ShareInApp.instance;
        // Same locale handling as the other activities: applied only once ShareInApp.instance
        // exists, with this activity standing in for a null base.
        super.attachBaseContext(app != null ? app.getLocaleManager().applyLocale(base != null ? base : this) : base);
    }
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Only start playback on a fresh start
        if (savedInstanceState == null) {
            try {
                playVideo();
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                ToastUtils.show(this, "Please grant storage permission for ShareIn app and try again");
            }
        }
    }

    /**
     * Resolves the video path from the intent and shows the player fragment for it
     */
    public final void playVideo() {
        String videoPath;
        String fileCategory;

        Intent intent = getIntent();
        BaseBundle extras;
        // Extras are used only when path_arg itself is non-null; an intent with extras but no
        // path_arg falls through to the data branch.
        if (intent != null && (extras = intent.getExtras()) != null
                && (videoPath = extras.getString("path_arg")) != null) {
            // Path passed inside the app
            fileCategory = "internal";
        } else {
            // Video opened through the intent data
            Uri videoUri = getIntent().getData();
            // When getData() is null, the string here is "null". If no such file exists, videoPath
            // is set to null and then replaced by "null" below.
            File videoFile = new File(String.valueOf(videoUri));
            if (videoFile.exists()) {
                videoPath = String.valueOf(videoUri);
            } else if (videoUri != null) {
                // AppUtils.getFilePathFromUri is tried first, and f_2.t only when it returns null.
                videoPath = AppUtils.getFilePathFromUri(this, videoUri);
                if (videoPath == null) {
                    videoPath = f_2.t(this, videoUri);
                }
            } else {
                videoPath = null;
            }
            // As a last resort the Uri's own string is used, so videoPath is non-null on both
            // branches from here on.
            if (videoPath == null) {
                videoPath = String.valueOf(videoUri);
            }
            fileCategory = "external";
        }
        Logger2.log();
        "video path: ".concat(videoPath);
        Logger2.log();

        // Show the player fragment for the video path
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("path_arg", videoPath);
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Replaces whatever fragment_container holds; no back-stack entry is added.
        trans.replace(R.id.fragment_container, fragment, (String) null);
        trans.commit();

        // log event to FirebaseAnalytics
        Bundle eventData = new Bundle();
        // The source is internal for the extra path and external for the intent-data path.
        eventData.putString("source", fileCategory);
        eventData.putString("v", "2.2.4");
        String deviceModel = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        eventData.putString("device", deviceModel);
        eventData.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        Analytics.getInstance().logEvent("playVideo", eventData);
    }
}
