/*
 * Wraps one Activity subclass as a value whose equality and hash code follow the wrapped class, so
 * two holders of the same class compare equal and hash alike.
 */
package sysalio.techonly.sdk.activityholder;

import android.app.Activity;

import sysalio.techonly.sdk.kotlin.Intrinsics;

public final class MainActivityClassHolder {
    private final Class<? extends Activity> activityClass;

    public MainActivityClassHolder(Class<? extends Activity> activityClass) {
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");
        this.activityClass = activityClass;
    }

    public final Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once; otherwise the other object must also be a holder, and the
        // wrapped classes are compared through Intrinsics.areEqual.
        if (this != other) {
            return (other instanceof MainActivityClassHolder) && Intrinsics.areEqual(this.activityClass, ((MainActivityClassHolder) other).activityClass);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Class<? extends Activity> activityClass = this.activityClass;
        // Returns 0 for a null field instead of calling hashCode on it.
        if (activityClass != null) {
            return activityClass.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MainActivityClassHolder(activityClass=" + this.activityClass + ")";
    }
}
