package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout made of an included app bar and a WebView.
 */
public abstract class AbstractWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appbarBinding;
  @NonNull
  public final WebView webView;

  public AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appbarBinding, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarBinding = appbarBinding;
    this.webView = webView;
  }
}
