/*
 * Holds the view references of a screen that pairs an included app bar binding with a WebView,
 * both kept as final, non-null fields assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appbarBinding;
    @NonNull
    public final WebView webView;

    public AbstractWebViewBinding(Object bindingComponent, View root, int localFieldCount, AppBarBinding appbarBinding, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.appbarBinding = appbarBinding;
        this.webView = webView;
    }
}
