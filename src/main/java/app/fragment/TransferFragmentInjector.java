package app.fragment;

/**
 * Implemented by the fragment component; HiltSecondFragment injects the token tab through it.
 */
public interface TransferFragmentInjector {
    void injectFragment(ServiceNftFragmentHelper serviceNftFragmentHelper);
}
