package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.dagger.HasSupportFragmentInjector;

/**
 * A component a screen hands to its fragments: fragments take their injector from it.
 */
public interface BaseComponent extends HasSupportFragmentInjector {
}
