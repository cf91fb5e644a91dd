/* Stand-in for the Android architecture lifecycle library (served by no registry here): a
 * screen's view model, kept by ViewModelProvider for its owner. */
package android.arch.lifecycle;

/**
 * Unlike the library class, this stub has no onCleared hook.
 */
public abstract class ViewModel {
}
