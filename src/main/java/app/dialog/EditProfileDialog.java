/*
 * Shows a profile editor with the stored device name in a text field and a shuffled four-column
 * grid of avatars, with the stored avatar marked. C inflates the layout and builds the binding
 * that N, ProfileClickListener and ProfileTextWatcher all read. E sets the binding back to null,
 * so those callers depend on running between the two. N reads preferences through prefsHolder,
 * fills avatarAdapter and wires the cancel, text and OK listeners. submitProfile only logs an
 * analytics event describing what changed; the saving itself is done by ProfileClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import analytics.Analytics;
import app.avatar.AvatarPalette;
import app.filemanager.model.AvatarModel;
import app.paging.EditProfileBinding;
import app.paging.ProviderLambda;
import prefs.AppPreferences;
import app.ui.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class EditProfileDialog extends p1.q_2 {
	/**
	 * Set in C and nulled in E; ProfileClickListener and ProfileTextWatcher reach the views
	 * through it, so they must fire while it is set.
	 */
	public EditProfileBinding binding;
	/**
	 * Built once from a ProviderLambda tied to this dialog; its getValue result is cast to
	 * AppPreferences wherever preferences are read or written, here and in ProfileClickListener.
	 */
	public final Object prefsHolder;
	/**
	 * Holds the avatar list shown in the grid; its ref field, when non-null, is read as the
	 * AvatarModel to save and to log.
	 */
	public final MultiTypeAdapter avatarAdapter;

	public EditProfileDialog() {
		ProviderLambda prefsProvider = new ProviderLambda(4, this);
		this.prefsHolder = app.util.w1_2.Q(ej.f_2.SYNCHRONIZED, prefsProvider);
		this.avatarAdapter = new MultiTypeAdapter();
	}

	@Override
	public final void B(Bundle bundle) {
		super.B(bundle);
		this.d0(0, R.style.MaterialDialogStyle);
		Dialog dialog = this.M0;
		// The flag is added only when M0 and its window are both non-null; otherwise only the
		// theme from d0 is applied.
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				window.addFlags(4);
			}
		}

	}

	@Override
	public final View C(LayoutInflater inflater, ViewGroup container) {
		uj.j_2.e("inflater", inflater);
		View root = inflater.inflate(R.layout.dialog_edit_profile_layout, container, false);
		// missingId is moved forward before each lookup, so a missing view makes the exception
		// name the first absent ID; e.g. with cancel_btn present and name_edit_text absent it
		// names name_edit_text.
		int missingId = R.id.cancel_btn;
		TextView cancelButton = (TextView)kc.b_2.q(root, R.id.cancel_btn);
		if (cancelButton != null) {
			missingId = R.id.name_edit_text;
			TextInputEditText nameEditText = (TextInputEditText)kc.b_2.q(root, R.id.name_edit_text);
			if (nameEditText != null) {
				missingId = R.id.ok_btn;
				MaterialButton okButton = (MaterialButton)kc.b_2.q(root, R.id.ok_btn);
				if (okButton != null) {
					missingId = R.id.outlinedTextField;
					TextInputLayout nameInputLayout = (TextInputLayout)kc.b_2.q(root, R.id.outlinedTextField);
					if (nameInputLayout != null) {
						missingId = R.id.profile_rv;
						RecyclerView profileRecyclerView = (RecyclerView)kc.b_2.q(root, R.id.profile_rv);
						if (profileRecyclerView != null) {
							// All five views were found; the root must be a MaterialCardView for
							// this cast and becomes the binding's root.
							MaterialCardView card = (MaterialCardView)root;
							this.binding = new EditProfileBinding(card, cancelButton, nameEditText, okButton, nameInputLayout, profileRecyclerView);
							return card;
						}
					}
				}
			}
		}

		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void E() {
		super.E();
		// Dropped so the views are not held after E; any listener that still fires and reads
		// binding would find null.
		this.binding = null;
	}

	@Override
	public final void N(View view, Bundle bundle) {
		// Analytics payload for showing the dialog; device falls back to an empty string when
		// MANUFACTURER is null, and sdk is the API level as text.
		Bundle analyticsBundle = i0.s_2.d(view, "view", "v", "2.2.4");
		String deviceName = Build.MANUFACTURER;
		if (deviceName == null) {
			deviceName = "";
		}
		analyticsBundle.putString("device", deviceName);
		analyticsBundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
		ShareInApp shareInApp = ShareInApp.instance;
		Analytics.getInstance().logEvent("edit_profile_dialog", analyticsBundle);
		Object prefsHolderInstance = this.prefsHolder;
		// Empty string when no name has been saved, so the field starts blank on first use.
		String userName = ((AppPreferences) ((ej.e_2) prefsHolderInstance).getValue()).preferences.getString("user_device_name", "");
		EditProfileBinding binding = this.binding;
		uj.j_2.b(binding);
		((TextInputEditText) binding.nameEditText).setText(userName);
		ArrayList<AvatarModel> avatarList = new ArrayList<>();
		avatarList.addAll(AvatarPalette.getProfiles());
		// Defaults to 0 when no avatar was saved, so an avatar whose index is 0, if there is one,
		// starts selected.
		int selectedAvatarIndex = ((AppPreferences) ((ej.e_2) prefsHolderInstance).getValue()).preferences.getInt("user_avatar", 0);
		int size = avatarList.size();
		int position = 0;
		AvatarModel selectedAvatar;
		// Linear search for the first avatar whose index equals the saved one; if none matches, an
		// empty list included, selectedAvatar ends null and nothing is marked. E.g. saved 3 with
		// indices 0,1,2,3 marks the fourth entry.
		do {
			if (position >= size) {
				selectedAvatar = null;
				break;
			}
			selectedAvatar = avatarList.get(position);
			position++;
		} while (selectedAvatar.index != selectedAvatarIndex);
		if (selectedAvatar != null) {
			selectedAvatar.isSelected = true;
		}
		// Shuffling after marking keeps the mark on the right object, while its grid position
		// changes on each showing.
		Collections.shuffle(avatarList);
		MultiTypeAdapter adapter = this.avatarAdapter;
		adapter.getClass();
		// The adapter's own list is cleared and refilled in place, then d is called on the
		// adapter.
		ArrayList dataList = adapter.items;
		dataList.clear();
		dataList.addAll(avatarList);
		adapter.d();
		EditProfileBinding layoutBinding = this.binding;
		uj.j_2.b(layoutBinding);
		RecyclerView recyclerView = (RecyclerView) layoutBinding.profileRecyclerView;
		Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
		S();
		// Four columns per row.
		recyclerView.setLayoutManager(new GridLayoutManager(S(), 4));
		EditProfileBinding animatorBinding = this.binding;
		uj.j_2.b(animatorBinding);
		((RecyclerView) animatorBinding.profileRecyclerView).setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
		EditProfileBinding adapterBinding = this.binding;
		uj.j_2.b(adapterBinding);
		((RecyclerView) adapterBinding.profileRecyclerView).setAdapter(adapter);
		EditProfileBinding listenerBinding = this.binding;
		uj.j_2.b(listenerBinding);
		// Mode 0 makes the click listener act as cancel and the watcher clear the name error; mode
		// 1 further down makes the click listener act as OK.
		byte defaultMode = 0;
		((TextView) listenerBinding.cancelButton).setOnClickListener(new ProfileClickListener(this, defaultMode));
		listenerBinding = this.binding;
		uj.j_2.b(listenerBinding);
		((TextInputEditText) listenerBinding.nameEditText).addTextChangedListener(new ProfileTextWatcher(defaultMode, this));
		listenerBinding = this.binding;
		uj.j_2.b(listenerBinding);
		((MaterialButton) listenerBinding.okButton).setOnClickListener(new ProfileClickListener(this, 1));
	}

	/**
	 * Logs an edit_profile event whose source says what changed: with nameUpdated true it is
	 * name_updated, or name_avatar_updated when the adapter's ref is set; with false and no ref it
	 * is cancelled. ProfileClickListener calls it with false on cancel and with true just before
	 * it writes preferences.
	 */
	public final void submitProfile(boolean nameUpdated) {
		Bundle params = new Bundle();
		String namePrefix = "name_";
		String source;
		if (nameUpdated) {
			source = namePrefix;
		} else {
			source = "cancelled";
		}
		if ((AvatarModel) this.avatarAdapter.ref != null) {
			StringBuilder builder = new StringBuilder(source);
			builder.append("avatar_");
			source = builder.toString();
		}

		String finalSource = source;
		// Only sources other than cancelled get the updated suffix.
		if (!uj.j_2.a(source, "cancelled")) {
			finalSource = source + "updated";
		}

		params.putString("source", finalSource);
		params.putString("v", "2.2.4");
		// Same device and sdk fields as the view event logged in N.
		String manufacturer = Build.MANUFACTURER;
		if (manufacturer == null) {
			manufacturer = "";
		}

		params.putString("device", manufacturer);
		params.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
		ShareInApp app = ShareInApp.instance;
		String eventName = "edit_profile";
		Analytics.getInstance().logEvent(eventName, params);
	}
}
