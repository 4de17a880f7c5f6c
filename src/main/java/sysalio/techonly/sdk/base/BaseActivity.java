package sysalio.techonly.sdk.base;

import androidx.appcompat.app.d;

/**
 * An abstract base with no members of its own. Subclasses supply the ScreenComponentFactory
 * methods.
 */
public abstract class BaseActivity extends d implements sysalio.techonly.sdk.core.MiniFragmentOwner {
}
