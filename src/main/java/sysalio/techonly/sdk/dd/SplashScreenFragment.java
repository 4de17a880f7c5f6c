/*
 * Fragment that inflates the splash layout and starts its loading indicator in onStart. In
 * onCreate the host activity must be a ScreenComponentFactory, from which a NotDismissible
 * navigation listener is looked up. Any other host, or no host, throws IllegalStateException.
 * Views are found through a per-fragment cache keyed by view id. The cache is filled lazily once a
 * view exists and emptied in onDestroyView.
 */
package sysalio.techonly.sdk.dd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory;

import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator;
import com.garvevik.mtools.signup.R;

import java.util.HashMap;

public final class SplashScreenFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Availability whose isAvailable is final and fixed to false, so no subclass can report itself
     * as available.
     */
    public static abstract class NotDismissible implements Availability {
        @Override // sysalio.techonly.sdk.navigation.Availability
        public final boolean isAvailable() {
            return false;
        }
    }

    /**
     * createInstance builds a plain fragment with no arguments; the marker constructor only
     * forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final SplashScreenFragment createInstance() {
            return new SplashScreenFragment();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Goes through the view cache, so it yields null whenever getView() is null, for example
     * before onCreateView has run.
     */
    private final MiniCircularLoadingIndicator getLoadingIndicator() {
        return (MiniCircularLoadingIndicator) _$_findCachedViewById(R.id.loading_indicator);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // KClass handles for the listener type being requested and for this fragment, used in the
        // component lookup below.
        kotlin.reflect.KClass notDismissibleClass = q.b(NotDismissible.class);
        kotlin.reflect.KClass fragmentClass = q.b(SplashScreenFragment.class);

        if (activity instanceof ScreenComponentFactory) {
            // Builds a component for this fragment class and asks it for the NotDismissible
            // listener; the cast throws ClassCastException if an object of another type comes
            // back.
            NotDismissible notDismissible = (NotDismissible) NavigationListenerProvider.NavListenerProviderHelper.getNavigationListener(((ScreenComponentFactory) activity).newFragmentComponent(fragmentClass, null), notDismissibleClass, null, 2, null);
        } else if (activity != null) {
            throw new IllegalStateException(activity.getClass().getCanonicalName() + " needs to to implement MiniFragmentOwner.");
        } else {
            throw new IllegalStateException("Activity cannot be null.".toString());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_splash_screen, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views from the destroyed hierarchy being returned if a new view is
        // created later.
        _$_clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the lookup finds the inflated indicator; show() is
        // called on every start.
        getLoadingIndicator().show();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Trace: the first call for an id creates the map, misses, then finds the view with
     * getView().findViewById and stores it; a second call with that id hits the map. An id missing
     * from the layout stores null, so each later call searches again. With no view, nothing is
     * stored and null is returned.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();

            if (view2 != null) {
                view = view2.findViewById(i);
                this._$_findViewCache.put(i, view);
            } else {
                return null;
            }
        }
        return view;
    }
}
