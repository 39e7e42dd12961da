/*
 * Shows one image, taken from a "path" extra set by the app or else from the intent's data URI,
 * with back, file-info and share buttons. onCreate, showFileInfo and sharePhoto each read the same
 * launch intent and give the "path" extra priority, so all three agree on the source in use. Each
 * open is logged to analytics with its source.
 */
package com.telrilio.filetransfer.ui.acitivity;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import connection.ViewPhotoClickListener;

import java.io.File;

import app.dialog.FileInfoDialog;

import analytics.Analytics;

public final class ViewPhotoActivity extends AppCompatActivity
{
	public LinearLayout adContainer;

	/**
	 * With an application instance, the base context is wrapped with the app's locale, and a null
	 * base is replaced by this activity first. Without an instance, the base passes through
	 * unchanged.
	 */
	@Override public final void attachBaseContext (final Context base)
	{
		final ShareInApp instance = ShareInApp.instance;
		super.attachBaseContext (instance != null ? instance.getLocaleManager ().applyLocale (base != null ? base : this) : base);
	}

	@Override public final void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.fragment_view_photo);
		adContainer = findViewById (R.id.adView);
		final Intent intent = getIntent ();
		final Bundle bundle;
		final String path;

		// The data URI is used only when the "path" extra is absent, and the open is then logged
		// as external.
		if (intent != null && (bundle = intent.getExtras ()) != null && (path = bundle.getString ("path")) != null)
		{
			logOpenSource ("internal");
			loadPhoto (path);
		}
		else
		{
			final Uri data = getIntent ().getData ();
			// Returning here skips the button wiring below, so with neither source the buttons get
			// no listeners.
			if (data == null) return;
			final String path2 = data.toString ();
			logOpenSource ("external");
			loadPhoto (path2);
		}

		((ImageView) findViewById (R.id.back)).setOnClickListener (new ViewPhotoClickListener (this, DEFAULT_INDEX));
		((ImageView) findViewById (R.id.info_img)).setOnClickListener (new ViewPhotoClickListener (this, 1));
		((ImageView) findViewById (R.id.share_img)).setOnClickListener (new ViewPhotoClickListener (this, 2));
	}

	/**
	 * Glide loads the string as given, file path or URI string. The label takes the last path
	 * segment, e.g. "/sdcard/Pictures/a.jpg" gives "a.jpg". An exception in either step is
	 * recorded to Crashlytics instead of crashing, and the label stays unset if loading throws.
	 */
	public final void loadPhoto (final String path)
	{
		try
		{
			Glide.with (this).load (path).into ((ImageView) findViewById (R.id.photo_view));
			((TextView) findViewById (R.id.name)).setText (new File (path).getName ());
		}
		catch (final Exception e)
		{
			FirebaseCrashlytics.getInstance ().recordException (e);
		}
	}


	/**
	 * Event parameters are the source, a fixed app version string, the device manufacturer (empty
	 * when null) and the SDK level as text.
	 */
	public static void logOpenSource (final String source)
	{
		{
			final Bundle params = new Bundle ();
			params.putString ("source", source);
			params.putString ("v", "2.2.4");
			final String str;
			final String value;
			params.putString ("device", (str = Build.MANUFACTURER) != null ? str : "");
			params.putString ("sdk", (value = String.valueOf (Build.VERSION.SDK_INT)) != null ? value : "");
			Analytics.getInstance ().logEvent ("viewPhoto", params);
		}
	}

	@Override public final void onDestroy ()
	{
		super.onDestroy ();
		{
			if (adContainer != null) adContainer.removeAllViews ();
		}
	}


	public final void showFileInfo ()
	{
		{
			final Intent intent = getIntent ();
			if (intent != null)
			{
				final Bundle bundle = intent.getExtras ();
				if (bundle != null)
				{
					final String path = bundle.getString ("path");
					if (path != null)
					{
						final FileInfoDialog instance = new FileInfoDialog ();
						final Bundle arguments = new Bundle ();
						arguments.putString ("path", path);
						instance.setArguments (arguments);
						// Showing a dialog after the fragment manager has saved its state throws,
						// so the dialog is skipped then and while finishing.
						if (getSupportFragmentManager ().isStateSaved () == false && isFinishing () == false) instance.show (getSupportFragmentManager (), "FileInfoFragment");
						// This returns even when the dialog was skipped, so the data URI is not
						// tried once a path extra exists.
						return;
					}
				}
			}
		}
		final Uri data = getIntent ().getData ();
		// With neither a "path" extra nor data, no dialog is shown. A file URI gives its own path.
		if (data == null) return;
		final String path2 = "file".equals (data.getScheme ()) ? data.getPath () : data.toString ();
		{
			final FileInfoDialog instance = new FileInfoDialog ();
			final Bundle arguments = new Bundle ();
			arguments.putString ("path", path2);
			instance.setArguments (arguments);
			if (getSupportFragmentManager ().isStateSaved () == false && isFinishing () == false) instance.show (getSupportFragmentManager (), "FileInfoFragment");
		}
	}

	public final void sharePhoto ()
	{
		final Intent intent = getIntent ();
		final Bundle extras;
		String path;
		// The "path" extra is shared as a content URI of the app's file provider, with a read grant;
		// without it, the intent's own data URI is shared. Either goes through the standard SEND
		// action as an image stream.
		final Uri contentUri = intent == null || (extras = intent.getExtras ()) == null || (path = extras.getString ("path")) == null ? getIntent ().getData () : FileProvider.getUriForFile (this, "com.telrilio.filetransfer.fileprovider", new File (path));
		final Intent intent2 = new Intent ("android.intent.action.SEND");
		intent2.setType ("image/*");
		intent2.putExtra ("android.intent.extra.STREAM", contentUri);
		intent2.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try
		{
			startActivity (intent2);
		}
		catch (final Exception e)
		{
			// Exceptions from starting the share, such as no app handling the action, are reported
			// instead of propagated.
			AppUtils.reportException (e);
		}
	}

	/**
	 * The back button's listener gets this index, while the info and share listeners get 1 and 2.
	 */
	public static final int DEFAULT_INDEX = 0;
}
