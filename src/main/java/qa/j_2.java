package qa;

import activity.ActivityContext;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.o1_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import p1.b1_2;
import p1.t0_2;

/**
 * Stands for Material's {@code BottomSheetDialogFragment} (material 1.9.0): the members of
 * {@link p1.y_2} plus the dialog ones of {@link p1.q_2}.
 */
public class j_2 extends BottomSheetDialogFragment {

    /** mDialog, under both names the subclasses use; set when the dialog is made. */
    public Dialog M0;
    public Dialog dialog;
    /** mCancelable: a subclass that clears it before the dialog exists gets a dialog that can't be cancelled. */
    public boolean H0 = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog made = b0(savedInstanceState);
        this.M0 = made;
        this.dialog = made;
        if (!this.H0) {
            setCancelable(false);
        }
        return made;
    }

    /** onCreateDialog */
    public Dialog b0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** setStyle */
    public final void d0(int style, int theme) {
        setStyle(style, theme);
    }

    /** dismiss */
    public final void Z() {
        dismiss();
    }

    /** show */
    public final void f0(t0_2 manager, String tag) {
        show(manager.a, tag);
    }

    /** mCalled as the decompiled subclasses write it; the real flag is set by the super calls below. */
    public boolean j0_3;
    /** mArguments: kept equal to getArguments(). */
    public Bundle J;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.J = args;
    }

    // The real lifecycle methods hand on to the decompiled forms.

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        A(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.J = getArguments();
        B(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.M0 = null;
        this.dialog = null;
        E();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        F();
    }

    @Override
    public void onPause() {
        super.onPause();
        I();
    }

    @Override
    public void onResume() {
        super.onResume();
        J();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        K(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        L();
    }

    @Override
    public void onStop() {
        super.onStop();
        M();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        N(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        z(requestCode, resultCode, data);
    }

    /** onAttach */
    public void A(Context context) {
    }

    /** onCreate */
    public void B(Bundle savedInstanceState) {
    }

    /** onCreateView without the saved state */
    public View C(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** onCreateView as the named subclasses write it */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onDestroy */
    public void y() {
    }

    /** onDestroyView */
    public void E() {
    }

    /** onDetach */
    public void F() {
    }

    /** onPause */
    public void I() {
    }

    /** onResume */
    public void J() {
    }

    /** onSaveInstanceState */
    public void K(Bundle outState) {
    }

    /** onStart */
    public void L() {
    }

    /** onStop */
    public void M() {
    }

    /** onViewCreated */
    public void N(View view, Bundle savedInstanceState) {
    }

    /** onActivityResult */
    public void z(int requestCode, int resultCode, Intent data) {
    }

    /** getActivity */
    public final ActivityContext l() {
        return (ActivityContext) getActivity();
    }

    /** requireActivity */
    public final ActivityContext R() {
        return (ActivityContext) requireActivity();
    }

    /** getContext */
    public final Context n() {
        return getContext();
    }

    /** requireContext */
    public final Context S() {
        return requireContext();
    }

    /** getParentFragmentManager */
    public final t0_2 m() {
        return new t0_2(getParentFragmentManager());
    }

    /** getParentFragmentManager */
    public final t0_2 p() {
        return new t0_2(getParentFragmentManager());
    }

    /** getString */
    public final String r(int resId) {
        return getString(resId);
    }

    /** getViewLifecycleOwner */
    public final b1_2 s() {
        return new b1_2(getViewLifecycleOwner());
    }

    /** isAdded */
    public final boolean v() {
        return isAdded();
    }

    /** setArguments */
    public final void V(Bundle args) {
        setArguments(args);
    }

    /** startActivity */
    public final void X(Intent intent) {
        startActivity(intent);
    }

    /** getViewModelStore */
    public final o1_2 d() {
        return new o1_2(getViewModelStore());
    }

    /** getDefaultViewModelCreationExtras */
    public final u1.e_2 b() {
        return new u1.e_2(getDefaultViewModelCreationExtras());
    }
}
