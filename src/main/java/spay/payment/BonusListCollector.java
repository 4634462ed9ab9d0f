/*
 * Flow collector that puts each emitted list into the bonuses screen's RecyclerView, installing a
 * new ItemsAdapter and a vertical LinearLayoutManager on every emission.
 */
package spay.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusListCollector implements FlowCollector {
    public final BonusesScreen presenter;

    public BonusListCollector(BonusesScreen presenter) {
        this.presenter = presenter;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        ViewBindingHolder holder = this.presenter;
        // This is only a null check: getClass throws NullPointerException if the presenter is
        // null.
        holder.getClass();
        // The adapter is built before the binding check, so it is thrown away when the screen has
        // no live binding.
        ItemsAdapter adapter = new ItemsAdapter(list);
        ViewBinding binding = holder.viewBinding;
        // A null binding means the screen's views are not alive, so the shared lifecycle exception
        // is thrown instead of touching views.
        if (binding == null) {
            throw ViewBindingLifecycleException.INSTANCE;
        }
        // The binding must be a BonusesScreenBinding, or this cast throws.
        RecyclerView recyclerView = ((BonusesScreenBinding) binding).itemsList;
        // Adapter and layout manager are replaced on every emission; the previous ones are
        // dropped, not updated.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        return Unit.INSTANCE;
    }
}
