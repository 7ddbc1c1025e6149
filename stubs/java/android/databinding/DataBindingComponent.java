/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry here
 * serves. Only what the app's hand-written bindings call.
 */
package android.databinding;

/**
 * Carries binding adapters to the bindings. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
