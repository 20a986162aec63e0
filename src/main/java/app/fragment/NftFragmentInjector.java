/*
 * Injection entry point reached by casting HiltFragment's component.
 */
package app.fragment;

public interface NftFragmentInjector {
    void injectFragment(NftDetailFragment nftDetailFragment);
}
