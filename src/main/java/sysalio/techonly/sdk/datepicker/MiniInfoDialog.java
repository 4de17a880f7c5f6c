package sysalio.techonly.sdk.datepicker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import sysalio.techonly.sdk.drawable2.LayoutResources;
import sysalio.techonly.sdk.drawable2.StringResources;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.internal.Reflection;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;

import java.util.HashMap;

/**
 * This class provides a mechanism to show a dialog
 * which presents an info text and up to 2 buttons.
 */
public final class MiniInfoDialog extends DialogFragment {

  /**
   * Argument keys for the config and host kind. The fragment manager keeps the arguments when it
   * recreates the dialog, so renaming a key loses the data of dialogs that are already saved.
   */
  private static final String KEY_CONFIG = "arg::MiniInfoDialog::Config";
  private static final String KEY_PARENT_TYPE = "arg::MiniInfoDialog::ParentType";

  /**
   * Kind of host which provides the {@link ListenerProvider}.
   */
  private enum ParentType {
    /**
     * Stored in the arguments by ordinal, so reordering or inserting constants changes which host
     * an already-saved dialog looks up.
     */
    FRAGMENT, ACTIVITY
  }

  /**
   * The identifier of the {@link Config} for this dialog will be passed back here when clicking on a button.
   */
  public interface ButtonListener {

    default void onNegativeClick(MiniInfoDialog dialogFragment, String configIdentifier) {
      ButtonListenerDefaults.onNegativeClickDefault(this, dialogFragment, configIdentifier);
    }

    default void onPositiveClick(MiniInfoDialog dialogFragment, String configIdentifier) {
      ButtonListenerDefaults.onPositiveClickDefault(this, dialogFragment, configIdentifier);
    }

    /**
     * This class offers an default implementation for [MiniInfoDialog.ButtonListener]s.
     * This enables to implement interface member only, which really matter for the caller
     */
    final class ButtonListenerDefaults {

      public static void onNegativeClickDefault(
          ButtonListener receiver,
          MiniInfoDialog dialogFragment,
          String configIdentifier
      ) {
        // A no-op that only checks that dialogFragment is non-null. The receiver and
        // configIdentifier are ignored.
        Intrinsics.e(dialogFragment, "dialogFragment");
      }

      public static void onPositiveClickDefault(
          ButtonListener receiver,
          MiniInfoDialog dialogFragment,
          String configIdentifier
      ) {
        Intrinsics.e(dialogFragment, "dialogFragment");
      }
    }
  }

  /**
   * The calling [Fragment] or [FragmentActivity] has to implement this interface to receive callbacks for the individual
   * Dialog.
   * Each {@link Config} has an {@link Config#getIdentifier()}
   * which is passed to the listener to identify it self.
   */
  public interface ListenerProvider {

    /**
     * Called from onViewCreated each time the view is created. The identifier may be null, because
     * showOkDialog sets none. Returning null makes the buttons only dismiss the dialog.
     */
    ButtonListener createListener(String configIdentifier);
  }

  /**
   * The Config object is used to configure a info dialog.
   */
  public static final class Config implements Parcelable {

    /**
     * This identifier is mainly used to identify different dialogs with the [ListenerProvider]
     */
    private final String identifier;

    /**
     * Enable or disable canceling for this dialog
     */
    private final boolean cancelable;

    /**
     * A title can be identified via its string id
     */
    private final Integer titleText;
    /**
     * If both titleText and titleTextString are set, the resource id wins. If both are null, the
     * title view is hidden.
     */
    private final String titleTextString;

    /**
     * The info text can also be set in form of a string resource or the text itself
     */
    private final Integer infoText;
    /**
     * As with the title, the resource id wins over the string, and both null hides the info view.
     */
    private final String infoTextString;

    /**
     * Set the text of the positive button, if [positiveButtonText] is null the button will not be visible
     */
    private final Integer positiveButtonText;

    /**
     * Set the text of the negative button, if [negativeButtonText] is null the button will not be visible
     */
    private final Integer negativeButtonText;

    public static final Creator CREATOR = new ConfigCreator();

    public Config(
        final String identifier,
        final boolean cancelable,
        final Integer titleText,
        final String titleTextString,
        final Integer infoText,
        final String infoTextString,
        final Integer positiveButtonText,
        final Integer negativeButtonText
    ) {
      this.identifier = identifier;
      this.cancelable = cancelable;
      this.titleText = titleText;
      this.titleTextString = titleTextString;
      this.infoText = infoText;
      this.infoTextString = infoTextString;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
    }

    public String getIdentifier() {
      return identifier;
    }

    public boolean isCancelable() {
      return cancelable;
    }

    public Integer getTitleText() {
      return titleText;
    }

    public String getTitleTextString() {
      return titleTextString;
    }

    public Integer getInfoText() {
      return infoText;
    }

    public String getInfoTextString() {
      return infoTextString;
    }

    public Integer getPositiveButtonText() {
      return positiveButtonText;
    }

    public Integer getNegativeButtonText() {
      return negativeButtonText;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
      // Field order here must match the read order in ConfigCreator.createFromParcel. Each
      // nullable Integer is written as a presence flag and then its value: titleText 7 becomes 1,
      // 7, and null becomes just 0.
      Intrinsics.e(parcel, "parcel");
      parcel.writeString(identifier);
      parcel.writeInt(cancelable ? 1 : 0);

      if (titleText != null) {
        parcel.writeInt(1);
        parcel.writeInt(titleText);
      } else {
        parcel.writeInt(0);
      }

      parcel.writeString(titleTextString);

      if (infoText != null) {
        parcel.writeInt(1);
        parcel.writeInt(infoText);
      } else {
        parcel.writeInt(0);
      }

      parcel.writeString(infoTextString);

      if (positiveButtonText != null) {
        parcel.writeInt(1);
        parcel.writeInt(positiveButtonText);
      } else {
        parcel.writeInt(0);
      }

      if (negativeButtonText != null) {
        parcel.writeInt(1);
        parcel.writeInt(negativeButtonText);
      } else {
        parcel.writeInt(0);
      }
    }

    public static final class ConfigCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(final Parcel in) {
        Intrinsics.e(in, "in");
        // Java evaluates arguments left to right, so each flag is read just before the value it
        // guards. Reordering these arguments or the writes desynchronises the stream.
        return new Config(
            in.readString(),
            in.readInt() != 0,
            in.readInt() != 0 ? in.readInt() : null,
            in.readString(),
            in.readInt() != 0 ? in.readInt() : null,
            in.readString(),
            in.readInt() != 0 ? in.readInt() : null,
            in.readInt() != 0 ? in.readInt() : null);
      }

      @Override
      public Object[] newArray(final int size) {
        return new Config[size];
      }
    }

    @Override
    public boolean equals(final Object other) {
      // The same instance is equal at once. Otherwise all eight fields must match, with null equal
      // to null.
      if (this != other) {
        if (other instanceof Config) {
          Config otherTyped = (Config) other;
          if (Intrinsics.areEqual(identifier, otherTyped.identifier)
              && cancelable == otherTyped.cancelable
              && Intrinsics.areEqual(titleText, otherTyped.titleText)
              && Intrinsics.areEqual(titleTextString, otherTyped.titleTextString)
              && Intrinsics.areEqual(infoText, otherTyped.infoText)
              && Intrinsics.areEqual(infoTextString, otherTyped.infoTextString)
              && Intrinsics.areEqual(positiveButtonText, otherTyped.positiveButtonText)
              && Intrinsics.areEqual(negativeButtonText, otherTyped.negativeButtonText)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds every field with a 31 multiplier and counts null as 0, so configs that are equal per
      // equals() hash alike.
      int result = (identifier != null ? identifier.hashCode() : 0) * 31;
      result = (result + (cancelable ? 1 : 0)) * 31;
      result = (result + (titleText != null ? titleText.hashCode() : 0)) * 31;
      result = (result + (titleTextString != null ? titleTextString.hashCode() : 0)) * 31;
      result = (result + (infoText != null ? infoText.hashCode() : 0)) * 31;
      result = (result + (infoTextString != null ? infoTextString.hashCode() : 0)) * 31;
      result = (result + (positiveButtonText != null ? positiveButtonText.hashCode() : 0)) * 31;
      return result + (negativeButtonText != null ? negativeButtonText.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "MiniInfoDialogConfig("
          + "identifier=" + identifier
          + ", cancelable=" + cancelable
          + ", titleText=" + titleText
          + ", titleTextString=" + titleTextString
          + ", infoText=" + infoText
          + ", infoTextString=" + infoTextString
          + ", positiveButtonText=" + positiveButtonText
          + ", negativeButtonText=" + negativeButtonText + ")";
    }
  }

  /**
   * The companion object provides a easy way to show a dialog,
   * which can be triggered from a [Fragment] or a [FragmentActivity].
   */
  public static final class Companion {

    private Companion() {
    }

    /**
     * Show the Info Dialog from an activity. The [FragmentActivity] has to implement the
     * [ListenerProvider] to provide the {@link ButtonListener} for the actual {@link Config}
     * via its identifier.
     *
     * @param infoDialogConfig       the configuration for the info dialog
     * @param eventListenerProviderActivity     the activity to inject the event listener
     */
    public void showFromActivity(
        final Config infoDialogConfig,
        final AppCompatActivity eventListenerProviderActivity
    ) {
      Intrinsics.e(infoDialogConfig, "infoDialogConfig");
      Intrinsics.e(eventListenerProviderActivity, "eventListenerProviderActivity");

      // Checked up front so a host that cannot supply listeners fails here instead of getting a
      // dialog whose buttons never report back.
      if (!(eventListenerProviderActivity instanceof ListenerProvider)) {
        throw new IllegalArgumentException(
            "The eventListenerProviderFragment must be a subsclass " + "of " + Reflection.b(ListenerProvider.class));
      }

      Bundle args = new Bundle();
      args.putParcelable(KEY_CONFIG, infoDialogConfig);
      // ACTIVITY tells resolveListener to take the provider from getActivity().
      args.putInt(KEY_PARENT_TYPE, ParentType.ACTIVITY.ordinal());

      MiniInfoDialog newDialogInstance = new MiniInfoDialog();
      newDialogInstance.setArguments(args);

      FragmentManager fragmentManager =
          eventListenerProviderActivity.getSupportFragmentManager();

      // Turns a missing manager into an explicit exception before show() is called.
      if (fragmentManager == null) {
        throw new IllegalArgumentException("Mini Throw if null. ");
      }
      newDialogInstance.show(fragmentManager, TAG);
    }

    /**
     * Show the Info Dialog from a fragment. The [Fragment] has to implement the
     * [ListenerProvider] to provide the {@link ButtonListener} for the actual {@link Config}
     * via its identifier.
     *
     * @param infoDialogConfig       the configuration for the info dialog
     * @param eventListenerProviderFragment     the fragment to inject the event listener
     */

    public void showFromFragment(
        final Config infoDialogConfig,
        final Fragment eventListenerProviderFragment
    ) {
      Intrinsics.e(infoDialogConfig, "infoDialogConfig");
      Intrinsics.e(eventListenerProviderFragment, "eventListenerProviderFragment");

      if (!(eventListenerProviderFragment instanceof ListenerProvider)) {
        throw new IllegalArgumentException(
            "The eventListenerProviderFragment must be a subsclass " + "of " + Reflection.b(ListenerProvider.class));
      }

      Bundle args = new Bundle();
      args.putParcelable(KEY_CONFIG, infoDialogConfig);
      args.putInt(KEY_PARENT_TYPE, ParentType.FRAGMENT.ordinal());

      MiniInfoDialog newDialogInstance = new MiniInfoDialog();
      newDialogInstance.setArguments(args);
      // The target fragment is how resolveListener finds the provider again. The request code is
      // not read in this class.
      newDialogInstance.setTargetFragment(eventListenerProviderFragment, 42);

      FragmentManager fragmentManager = eventListenerProviderFragment.getFragmentManager();

      if (fragmentManager == null) {
        throw new IllegalArgumentException("Mini Throw if null. ");
      }
      newDialogInstance.show(fragmentManager, TAG);
    }

    /**
     * Creates a standard Mini info dialog with only an ok button
     *
     * @param title  string id of the title string
     * @param body   string id of the body string
     * @param fragmentManager the FragmentManager to show the dialog with
     */
    public void showOkDialog(
        Integer title,
        Integer body,
        FragmentManager fragmentManager) {
      Intrinsics.e(fragmentManager, "fragmentManager");

      Bundle args = new Bundle();
      // No identifier, cancelable, and only an OK button.
      Config config = new Config(
          null,
          true,
          title,
          null,
          body,
          null,
          StringResources.mmt_core_generic_text_ok,
          null);

      // No KEY_PARENT_TYPE is written, so onCreate reads the default 0, which is FRAGMENT. With no
      // target fragment set, the listener resolves to null and OK only dismisses the dialog.
      args.putParcelable(KEY_CONFIG, config);

      MiniInfoDialog newDialogInstance = new MiniInfoDialog();
      newDialogInstance.setArguments(args);

      newDialogInstance.show(fragmentManager, TAG);
    }
  }

  /**
   * View cache, cleared in {@link #onDestroyView()}.
   */
  private HashMap viewCache;

  /**
   * Cache the views in this class which are present in the dialog content.
   */
  public static final class ViewStore {

    private final Lazy infoView;
    private final Lazy negativeButtonView;
    private final Lazy positiveButtonView;
    private final Lazy titleView;

    /**
     * Each lookup is wrapped in a Lazy, so findViewById runs when a getter is first called instead
     * of here.
     */
    public ViewStore(View rootView) {
      Intrinsics.e(rootView, "rootView");
      this.titleView = LazyKt.lazy(new TitleLookup(rootView));
      this.infoView = LazyKt.lazy(new InfoTextLookup(rootView));
      this.positiveButtonView = LazyKt.lazy(new PositiveButtonLookup(rootView));
      this.negativeButtonView = LazyKt.lazy(new NegativeButtonLookup(rootView));
    }

    public TextView getInfoText() {
      return (TextView) this.infoView.getValue();
    }

    public Button getNegativeButton() {
      return (Button) this.negativeButtonView.getValue();
    }

    public Button getPositiveButton() {
      return (Button) this.positiveButtonView.getValue();
    }

    public TextView getTitle() {
      return (TextView) this.titleView.getValue();
    }
  }

  public static final Companion Companion = new Companion();

  /**
   * Shows the dialog from a fragment, see {@link Companion#showFromFragment}.
   */
  public static void show(final Config infoDialogConfig, final Fragment eventListenerProviderFragment) {
    Companion.showFromFragment(infoDialogConfig, eventListenerProviderFragment);
  }

  /**
   * Shows the dialog from an activity, see {@link Companion#showFromActivity}.
   */
  public static void show(final Config infoDialogConfig, final AppCompatActivity eventListenerProviderActivity) {
    Companion.showFromActivity(infoDialogConfig, eventListenerProviderActivity);
  }

  /**
   * Shows a dialog with only an OK button, see {@link Companion#showOkDialog}.
   */
  public static void showOkDialog(final Integer title, final Integer body, final FragmentManager fragmentManager) {
    Companion.showOkDialog(title, body, fragmentManager);
  }

  /**
   * The simple class name, used as the fragment tag for every show call.
   */
  private static final String TAG;

  static {
    String simpleName = MiniInfoDialog.class.getSimpleName();
    Intrinsics.d(simpleName, "MiniInfoDialog::class.java.simpleName");
    TAG = simpleName;
  }

  private Config config;
  private ParentType parentType;
  private ViewStore viewStore;
  private ButtonListener listener;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Every Companion path sets arguments, so a dialog created any other way fails here.
    Bundle arguments = getArguments();
    if (arguments == null) {
      throw new IllegalArgumentException("Mini Throw if null. ");
    }

    Parcelable maybeConfig = arguments.getParcelable(KEY_CONFIG);
    if (maybeConfig == null) {
      throw new IllegalArgumentException("Mini Throw if null. ");
    }
    this.config = (Config) maybeConfig;
    // A missing key reads as 0, which is FRAGMENT. A value outside 0..1 throws
    // ArrayIndexOutOfBoundsException.
    this.parentType = ParentType.values()[arguments.getInt(KEY_PARENT_TYPE)];
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState
  ) {
    Intrinsics.e(inflater, "inflater");

    View dialogView = inflater.inflate(LayoutResources.fragment_info_dialog, container, false);
    Intrinsics.d(dialogView, "inflater.inflate(R.layou\u2026dialog, container, false)");
    return dialogView;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    Intrinsics.e(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // viewStore must exist before bindContent uses it. The listener is resolved again on every
    // view creation.
    this.viewStore = new ViewStore(view);
    resolveListener();
    bindContent();
  }

  private void resolveListener() {
    ListenerProvider listenerProvider;

    // A host that does not implement ListenerProvider yields a null provider and so a null
    // listener, not a ClassCastException.
    switch (this.parentType) {
      case FRAGMENT:
        Fragment targetFragment = this.getTargetFragment();
        if (!(targetFragment instanceof ListenerProvider)) {
          targetFragment = null;
        }
        listenerProvider = (ListenerProvider) targetFragment;
        break;

      case ACTIVITY:
      // Any kind other than FRAGMENT uses the activity.
      default:
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof ListenerProvider)) {
          activity = null;
        }
        listenerProvider = (ListenerProvider) activity;
        break;
    }

    this.listener = (listenerProvider != null) ? listenerProvider.createListener(
        this.config.getIdentifier()) : null;
  }

  /**
   * Resource ids take precedence over literal strings. Views with nothing to show and buttons with
   * no text id are hidden.
   */
  private void bindContent() {
    // check what has to be shown
    String title = (this.config.getTitleText() != null) ? getString(this.config.getTitleText())
        : this.config.getTitleTextString();

    if (title != null) {
      this.viewStore.getTitle().setText(title);
    } else {
      ViewExtensionsKt.hide(this.viewStore.getTitle());
    }
    String body = (this.config.getInfoText() != null) ? getString(this.config.getInfoText())
        : this.config.getInfoTextString();

    if (body != null) {
      this.viewStore.getInfoText().setText(body);
    } else {
      ViewExtensionsKt.hide(this.viewStore.getInfoText());
    }


    // check if the positive and/or negative button has to be shown
    // if the text id of a button is null the button will not be visible

    Integer positiveText = this.config.getPositiveButtonText();
    if (positiveText != null) {
      this.viewStore.getPositiveButton().setText(positiveText);
      this.viewStore.getPositiveButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The dialog is dismissed before the callback runs. Without a listener the click only
          // closes it.
          dismiss();
          if (listener != null) {
            listener.onPositiveClick(MiniInfoDialog.this, config.getIdentifier());
          }
        }
      });
    } else {
      ViewExtensionsKt.hide(this.viewStore.getPositiveButton());
    }

    Integer negativeText = this.config.getNegativeButtonText();
    if (negativeText != null) {
      this.viewStore.getNegativeButton().setText(negativeText);
      this.viewStore.getNegativeButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dismiss();
          if (listener != null) {
            listener.onNegativeClick(MiniInfoDialog.this, config.getIdentifier());
          }
        }
      });
    } else {
      ViewExtensionsKt.hide(this.viewStore.getNegativeButton());
    }

    // we can simply bind the incoming parameter here.
    this.setCancelable(this.config.isCancelable());
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }
}
