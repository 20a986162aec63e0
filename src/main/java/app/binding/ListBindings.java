/*
 * Binding adapter that hands a bound list to a RecyclerView's ListAdapter.
 */
package app.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;

public final class ListBindings {
	@BindingAdapter({ "submitList" })
	public static final void bindSubmitList(RecyclerView view, List<? extends Object> list) {
		Intrinsics.checkNotNullParameter(view, "view");
		RecyclerView.Adapter adapter = view.getAdapter();
		// If the adapter is missing or of any other type, the list is ignored.
		if (adapter != null && (adapter instanceof ListAdapter)) {
			((ListAdapter) adapter).submitList(list);
		}
	}
}
