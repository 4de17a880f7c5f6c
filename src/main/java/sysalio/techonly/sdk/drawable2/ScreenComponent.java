package sysalio.techonly.sdk.drawable2;

import sysalio.techonly.sdk.injection.BaseComponent;

/**
 * Component created for a screen by {@link ScreenComponentFactory}.
 */
public interface ScreenComponent extends BaseComponent {

}
