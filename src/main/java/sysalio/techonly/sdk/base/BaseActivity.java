/*
 * Abstract base for activities, joining AppCompatActivity with the MiniFragmentOwner interface.
 */
package sysalio.techonly.sdk.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements sysalio.techonly.sdk.core.MiniFragmentOwner {
}
