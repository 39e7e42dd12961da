package app.paging;

// Stages of SuspendActions that nothing starts: 0 (androidx paging), 1 (DataStore's shared
// counter) and 5 (the permissions screen's location views, which AllPermissionsFragment runs as its
// own launch of updateGpsViews); kept out of the build.

class SuspendActionsLeftovers {
    Object n(int i, Object obj, Object obj2) {
        switch (i) {
            case 0:
                g8.s_2.B(obj);
                ((ClickListener) obj2).getClass();
                return unitValue;
            case 1:
                g8.s_2.B(obj);
                d1.h1_2 counter = (d1.h1_2) ((d1.a1_2) obj2).i.getValue();
                // Returns the counter value, boxed, after it has been incremented.
                return new Integer(d1.h1_2.b.nativeIncrementAndGetCounterValue(counter.a));
            case 5:
                g8.s_2.B(obj);
                AllPermissionsFragment allPermissionsFragment = (AllPermissionsFragment) obj2;
                AllPermissionsBinding allPermissionsBinding = allPermissionsFragment.binding;
                uj.j_2.b(allPermissionsBinding);
                View view = allPermissionsBinding.openLocationTv;
                uj.j_2.d("openLocationTv", view);
                // 0 is View.VISIBLE and 8 is View.GONE, so the location text shows and the image
                // is hidden.
                view.setVisibility(0);
                AllPermissionsBinding allPermissionsBinding2 = allPermissionsFragment.binding;
                uj.j_2.b(allPermissionsBinding2);
                View view2 = allPermissionsBinding2.locationImg;
                uj.j_2.d("locationImg", view2);
                view2.setVisibility(8);
                AllPermissionsFragment.access$updateGpsViews(allPermissionsFragment);
                return unitValue;
        }
        return null;
    }
}
