/*
 * Tabbed history screen whose own toolbar serves as the activity's action bar, with a file-info
 * button and, unless ads are disabled, a banner ad. onCreateView binds six required views, and
 * onViewCreated relies on that binding. It installs the toolbar, pager and tabs, opens the tab
 * named by the "tab" argument and starts the ad. onDestroyView undoes this: it releases the action
 * bar, empties and destroys the ad, and clears every view-bound field.
 */
package com.telrilio.filetransfer.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import p1.y_2;
import androidx.viewpager.widget.ViewPager;

import app.paging.EditProfileBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.acitivity.MainActivity;

import filechooser.HistoryTabPagerAdapter;
import app.filechooser.HistoryTabClickListener;

import app.util.AppUtils;

public final class HistoryTabFragment extends y_2
{
	public EditProfileBinding viewBinding;
	public AdView adView;
	public HistoryTabPagerAdapter tabAdapter;

	@Override public final android.view.View onCreateView (final android.view.LayoutInflater inflater, final android.view.ViewGroup container)
	{
		final View view = inflater.inflate (R.layout.fragment_history_tab, container, false);
		// id tracks the view being looked up, so the exception names the first missing child. For
		// example, an absent pager gives a message naming files_viewpager.
		int id = R.id.adView;
		final LinearLayout adContainer = (LinearLayout) AppUtils.findChildViewById (view, R.id.adView);
		if (adContainer != null)
		{
			id = R.id.appBarLayout;
			if ((AppBarLayout) AppUtils.findChildViewById (view, R.id.appBarLayout) != null)
			{
				id = R.id.file_info_img;
				final ImageView fileInfoImage = (ImageView) AppUtils.findChildViewById (view, R.id.file_info_img);
				if (fileInfoImage != null)
				{
					id = R.id.files_viewpager;
					final ViewPager filesViewPager = (ViewPager) AppUtils.findChildViewById (view, R.id.files_viewpager);
					if (filesViewPager != null)
					{
						final CoordinatorLayout rootLayout = (CoordinatorLayout) view;
						id = R.id.tab_layout;
						final TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById (view, R.id.tab_layout);
						if (tabLayout != null)
						{
							id = R.id.tool_bar;
							final Toolbar toolBar = (Toolbar) AppUtils.findChildViewById (view, R.id.tool_bar);
							if (toolBar != null)
							{
								viewBinding = new EditProfileBinding (rootLayout, adContainer, fileInfoImage, filesViewPager, tabLayout, toolBar);
								return rootLayout;
							}
						}
					}
				}
			}
		}
		final String resourceName = view.getResources ().getResourceName (id);
		throw new NullPointerException ("Missing required view with ID: ".concat (resourceName));
	}

	@Override public final void onDestroyView ()
	{
		super.onDestroyView ();
		((MainActivity) requireActivity ()).setSupportActionBar (null);
		final EditProfileBinding binding = viewBinding;
		if (binding != null)
		{
			((LinearLayout) binding.adContainer).removeAllViews ();
		}
		final BaseAdView baseAdView = adView;
		// The banner is destroyed to release it, and the fields are then nulled so nothing keeps
		// the old views after onDestroyView.
		if (baseAdView != null) baseAdView.destroy ();
		adView = null;
		tabAdapter = null;
		viewBinding = null;
	}

	@Override public final void onViewCreated (final android.view.View view, final Bundle savedInstanceState)
	{
		final MainActivity mainActivity = (MainActivity) requireActivity ();
		mainActivity.setSupportActionBar ((Toolbar) viewBinding.toolBar);

		{
			{
				final ActionBar supportActionBar;
				// Up navigation is shown on the toolbar. The listener with index 0 below handles
				// its clicks, and index 1 handles the file-info image.
				if ((supportActionBar = mainActivity.getSupportActionBar ()) != null) supportActionBar.setDisplayHomeAsUpEnabled (true);
				{
					final ActionBar supportActionBar2;
					if ((supportActionBar2 = mainActivity.getSupportActionBar ()) != null) supportActionBar2.show ();
				}

				final HistoryTabClickListener listener = new HistoryTabClickListener (this, 0);
				((Toolbar) viewBinding.toolBar).setNavigationOnClickListener (listener);
				tabAdapter = new HistoryTabPagerAdapter (requireContext (), getChildFragmentManager (), 1);
				((ViewPager) viewBinding.filesViewPager).setAdapter (tabAdapter);
				((TabLayout) viewBinding.tabLayout).setupWithViewPager ((ViewPager) viewBinding.filesViewPager);
				final int anInt;
				{
					final Bundle arguments;
					if ((arguments = getArguments ()) != null)
					{
						// Missing arguments and a missing "tab" key both open the first tab, and
						// the switch is animated.
						anInt = arguments.getInt ("tab", 0);
					}
					else anInt = 0;
				}

				final int currentItem = anInt;
				((ViewPager) viewBinding.filesViewPager).setCurrentItem (currentItem, true);
				((ImageView) viewBinding.fileInfoImage).setOnClickListener (new HistoryTabClickListener (this, 1));
			}
		}

		// A new banner is created for each view, added to the ad container and loaded.
		// onDestroyView destroys it.
		if (!core.AdsConfig.disabled)
		{
			{
				adView = new AdView (requireContext ());
				final AdView adView = this.adView;
				adView.setAdSize (AdSize.BANNER);
				adView.setAdUnitId ("ca-app-pub-0000000000000000/0000000000");
				((LinearLayout) viewBinding.adContainer).addView (this.adView);
				final AdRequest.Builder adRequestBuilder = new AdRequest.Builder ();
				AdView adView2;
				if ((adView2 = this.adView) != null) adView2.loadAd (adRequestBuilder.build ());
			}
		}
	}
}
