package androidx.lifecycle;

/** AndroidX's ViewModel under the name the code uses. */
public abstract class u extends ViewModel {
}
