/*
 * Dialog listing the files currently selected in the file chooser, which closes itself once the
 * selection is empty. Its view is bound by hand from three required children. After creation it
 * logs an analytics event, attaches a list adapter and observes the shared selection cache, so
 * every change rebuilds the list through showSelection.
 */
package com.telrilio.filetransfer.ui.dialog;


import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import app.ui.adapter.MediaListAdapter;

import bundles.BundleFactory;


import app.util.AppUtils;

import binding.AppItemBinding;

import p1.q_2;

import analytics.Analytics;

public final class SelectedFilesFragment extends q_2
{
	public AppItemBinding viewBinding;

	public MediaListAdapter adapter;

	@Override public final void onCreate (final Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setStyle (STYLE_NO_TITLE, R.style.DialogStyle);
	}


	@Override public final android.view.View onCreateView (final android.view.LayoutInflater inflater, final android.view.ViewGroup container) {
		final View view = inflater.inflate (R.layout.fragment_selected_files, container, false);
		// id always holds the view being looked up, so the exception names the first missing
		// child. For example, if the recycler view is found but the text view is not, id is left
		// at selected_files_tv.
		int id = R.id.selected_files_rv;
		final RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById (view, R.id.selected_files_rv);
		if (recyclerView != null) {
			id = R.id.selected_files_tv;
			final TextView textView = (TextView) AppUtils.findChildViewById (view, R.id.selected_files_tv);
			if (textView != null) {
				id = R.id.view;
				final View divider = AppUtils.findChildViewById (view, R.id.view);
				if (divider != null) {
					final FrameLayout layout = (FrameLayout) view;
					viewBinding = new AppItemBinding (layout, recyclerView, textView, divider, 18);
					return layout;
				}
			}
		}
		final String resourceName = view.getResources ().getResourceName (id);
		throw new NullPointerException ("Missing required view with ID: ".concat (resourceName));
	}

	@Override public final void onViewCreated (final android.view.View view, final Bundle savedInstanceState) {
		{
			{
				// The event bundle is built from the view with a fixed version string, then given
				// the device manufacturer (empty when null) and the SDK level.
				final Bundle params = BundleFactory.createBundle (view, "view", "v", "2.2.4");
				final String str;

				final String value;
				params.putString ("device", (str = Build.MANUFACTURER) != null ? str : "");
				params.putString ("sdk", (value = String.valueOf (Build.VERSION.SDK_INT)) != null ? value : "");
				Analytics.getInstance ().logEvent ("SelectedFilesFragment", params);
			}

			AppItemBinding appItemBinding;
			appItemBinding = viewBinding;
			((RecyclerView) appItemBinding.recyclerView).setLayoutManager (new LinearLayoutManager (requireContext ()));
			adapter = new MediaListAdapter (this, requireContext ());
			((RecyclerView) viewBinding.recyclerView).setAdapter (adapter);
			// Observing with the view lifecycle owner stops updates when the dialog's view is
			// destroyed.
			FileChooserFragment.selectionCache.observe (getViewLifecycleOwner (), this::showSelection);
		}
	}

	/**
	 * Lists the selected files in the selection's order; with nothing left selected the dialog
	 * closes.
	 */
	public final void showSelection (final java.util.LinkedHashMap selection) {
		final java.util.Collection collection = selection.values ();
		final java.util.ArrayList items = adapter.items;
		// The items are replaced wholesale and the whole list is redrawn, because the map gives no
		// per-item changes.
		items.clear ();
		items.addAll (collection);
		adapter.notifyDataSetChanged ();
		if (collection.isEmpty ()) {
			// Allowing state loss lets the dialog close even if the selection empties after its
			// state was saved.
			dismissAllowingStateLoss ();
		}
	}
}
