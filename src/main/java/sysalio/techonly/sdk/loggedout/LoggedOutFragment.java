/*
 * Shows the logged-out screen with sign-in and sign-up buttons and forwards each tap to a listener
 * supplied by the hosting activity. onCreate fetches the listener from the activity's fragment
 * component. onViewCreated wraps the inflated view in a ViewStore and wires both buttons. The
 * click handlers read the listener only when tapped and skip the call when it is null. The host
 * activity must be a ScreenComponentFactory before onCreate runs, or the fragment throws at
 * creation.
 */
package sysalio.techonly.sdk.loggedout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;
import sysalio.techonly.sdk.af.LazyKt;
import sysalio.techonly.sdk.drawable2.ScreenComponentFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.mf.Reflection;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import kotlin.reflect.KClass;

import com.google.android.material.button.MaterialButton;
import com.garvevik.mtools.signup.R;

import java.util.HashMap;

public final class LoggedOutFragment extends Fragment {
    /**
     * Shared factory instance; it is built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Set once in onCreate and read by both click handlers, which check it for null before use.
     */
    private LoggedOutListener listener;
    /**
     * Replaced on each onViewCreated, so it always refers to the buttons of the current view.
     */
    private ViewStore viewStore;

    /**
     * The click handlers read the private listener through this static accessor, so each tap sees
     * the value held at that moment.
     */
    public static final LoggedOutListener access$getListener$p(LoggedOutFragment loggedOutFragment) {
        return loggedOutFragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity returns null when the fragment is not attached; null fails the instanceof
        // test below and falls through to the null check.
        FragmentActivity activity = getActivity();
        KClass listenerClass = Reflection.b(LoggedOutListener.class);
        KClass fragmentClass = Reflection.b(LoggedOutFragment.class);
        // The hosting activity supplies the listener for this fragment.
        if (activity instanceof ScreenComponentFactory) {
            // The component is built for this fragment's class, and the listener is looked up by
            // the LoggedOutListener class; the result is cast, so a listener of another type would
            // fail here.
            this.listener = (LoggedOutListener) NavigationListenerProvider.NavListenerProviderHelper.getNavigationListener(((ScreenComponentFactory) activity).newFragmentComponent(fragmentClass, null), listenerClass, null, 2, null);
            return;
        }
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null.".toString());
        }
        // Reached when an activity exists but is not a ScreenComponentFactory, so the screen
        // cannot start without its listener.
        throw new IllegalStateException(activity.getClass().getCanonicalName() + " needs to to implement MiniFragmentOwner.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_logged_out, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Buttons are only looked up on first access through the getters just below, which happens
        // right away when the listeners are attached.
        this.viewStore = new ViewStore(view);
        this.viewStore.getSignInButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoggedOutListener access$getListener$p = LoggedOutFragment.access$getListener$p(LoggedOutFragment.this);
                if (access$getListener$p != null) {
                    access$getListener$p.onSignInClicked();
                }
            }
        });
        this.viewStore.getSignUpButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoggedOutListener access$getListener$p = LoggedOutFragment.access$getListener$p(LoggedOutFragment.this);
                if (access$getListener$p != null) {
                    access$getListener$p.onSignUpClicked();
                }
            }
        });
    }


    /**
     * Only clears the map when it exists; a null cache is left as is.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
   public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Subclasses override only the callbacks they need; the defaults do nothing.
     */
    public abstract static class LoggedOutListener implements Availability {
        public void onSignInClicked() {
        }

        public void onSignUpClicked() {
        }

        /**
         * Final, so every listener reports false to Availability, whatever the subclass.
         */
        @Override
        public final boolean isAvailable() {
            return false;
        }
    }

    /**
     * Holds lazy lookups of the two buttons within a single inflated view; it must be built from a
     * view that contains both button ids.
     */
    static final class ViewStore {
        private final Lazy signInButtonLazy;
        private final Lazy signUpButtonLazy;

        public ViewStore(final View view) {
            Intrinsics.e(view, "view");
            this.signUpButtonLazy = LazyKt.b(new Function0<MaterialButton>() {
                public final MaterialButton invoke() {
                    return (MaterialButton) view.findViewById(R.id.mtools_logged_out_button_sign_up);
                }
            });
            this.signInButtonLazy = LazyKt.b(new Function0<MaterialButton>() {
                public final MaterialButton invoke() {
                    return (MaterialButton) view.findViewById(R.id.mtools_logged_out_button_sign_in);
                }
            });
        }

        public final MaterialButton getSignInButton() {
            return (MaterialButton) this.signInButtonLazy.getValue();
        }

        public final MaterialButton getSignUpButton() {
            return (MaterialButton) this.signUpButtonLazy.getValue();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments, so the fragment needs no saved arguments to rebuild.
         */
        public final LoggedOutFragment newInstance() {
            return new LoggedOutFragment();
        }

        /**
         * The marker argument is ignored; it only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
