package base;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.di.AppExecutors;

/**
 * ListAdapter whose rows are data bindings: subclasses create a row's binding and bind one item to
 * it. Lists are compared on the app's background executor.
 */
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding>
        extends ListAdapter<T, BindingViewHolder<V>> {

    protected DataBoundListAdapter(AppExecutors appExecutors, DiffUtil.ItemCallback<T> diffCallback) {
        super(new AsyncDifferConfig.Builder<T>(diffCallback)
                .setBackgroundThreadExecutor(appExecutors.executor)
                .build());
    }

    @Override
    public BindingViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(onCreateBinding(parent));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int position) {
        onBind(holder.binding, getItem(position));
        holder.binding.executePendingBindings();
    }

    public abstract V onCreateBinding(ViewGroup parent);

    public abstract void onBind(V binding, T item);
}
