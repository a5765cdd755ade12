// Stand-in for vlayout (com.alibaba.android:vlayout, support-library build only): one RecyclerView adapter that
// shows the rows of several sub-adapters one after another. Positions and view types are mapped to and from each
// sub-adapter, and a sub-adapter's own notify... calls are passed on to the RecyclerView.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike vlayout's DelegateAdapter, this stub passes no view-recycled, attached-to-window or
 * detached-from-window events on to the sub-adapters.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;

    private final List<Adapter> mAdapters = new ArrayList<>();
    private final Map<Adapter, RecyclerView.AdapterDataObserver> mObservers = new IdentityHashMap<>();

    // global view type -> {sub-adapter, its own view type}
    private final SparseArray<Object[]> mTypes = new SparseArray<>();
    private final Map<Adapter, Integer> mAdapterIds = new IdentityHashMap<>();
    private int mNextAdapterId = 0;

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.mLayoutManager = layoutManager;
        this.mHasConsistItemType = hasConsistItemType;
    }

    /** Replaces the sub-adapters (in display order). Call notifyDataSetChanged() to show the change. */
    public void setAdapters(List<Adapter> adapters) {
        for (Map.Entry<Adapter, RecyclerView.AdapterDataObserver> e : mObservers.entrySet()) {
            e.getKey().unregisterAdapterDataObserver(e.getValue());
        }
        mObservers.clear();
        mAdapters.clear();
        List<LayoutHelper> helpers = new ArrayList<>();
        if (adapters != null) {
            for (final Adapter adapter : adapters) {
                mAdapters.add(adapter);
                helpers.add(adapter.onCreateLayoutHelper());
                if (!mAdapterIds.containsKey(adapter)) {
                    mAdapterIds.put(adapter, mNextAdapterId++);
                }
                if (!mObservers.containsKey(adapter)) {
                    RecyclerView.AdapterDataObserver observer = new SubObserver(adapter);
                    adapter.registerAdapterDataObserver(observer);
                    mObservers.put(adapter, observer);
                }
            }
        }
        if (mLayoutManager != null) {
            mLayoutManager.setLayoutHelpers(helpers);
        }
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    private int startOf(Adapter adapter) {
        int start = 0;
        for (Adapter a : mAdapters) {
            if (a == adapter) {
                return start;
            }
            start += a.getItemCount();
        }
        return -1;
    }

    /** {sub-adapter, position inside it} for a global position. */
    private Object[] find(int position) {
        int start = 0;
        for (Adapter a : mAdapters) {
            int count = a.getItemCount();
            if (position < start + count) {
                return new Object[]{a, position - start};
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter a : mAdapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] found = find(position);
        if (found == null) {
            return RecyclerView.INVALID_TYPE;
        }
        Adapter adapter = (Adapter) found[0];
        int subType = adapter.getItemViewType((Integer) found[1]);
        int type;
        if (mHasConsistItemType) {
            type = subType;
        } else {
            type = cantor(subType, mAdapterIds.get(adapter));
        }
        mTypes.put(type, new Object[]{adapter, subType});
        return type;
    }

    private static int cantor(long k1, long k2) {
        return (int) (((k1 + k2) * (k1 + k2 + 1)) / 2 + k2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] entry = mTypes.get(viewType);
        Adapter adapter = (Adapter) entry[0];
        return adapter.onCreateViewHolder(parent, (Integer) entry[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] found = find(position);
        if (found == null) {
            return;
        }
        Adapter adapter = (Adapter) found[0];
        int subPosition = (Integer) found[1];
        adapter.onBindViewHolder(holder, subPosition);
        adapter.onBindViewHolderWithOffset(holder, subPosition, position);
    }

    private class SubObserver extends RecyclerView.AdapterDataObserver {
        private final Adapter mAdapter;

        SubObserver(Adapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            int start = startOf(mAdapter);
            if (start >= 0) {
                notifyItemRangeChanged(start + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int start = startOf(mAdapter);
            if (start >= 0) {
                notifyItemRangeInserted(start + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int start = startOf(mAdapter);
            if (start >= 0) {
                notifyItemRangeRemoved(start + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int start = startOf(mAdapter);
            if (start >= 0) {
                notifyItemMoved(start + fromPosition, start + toPosition);
            }
        }
    }

    /** A sub-adapter: a normal RecyclerView adapter that also names how its rows are laid out. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
