/*
 * Searches points of interest as the user types and returns the chosen one to the caller. Each
 * text change builds a new PoiSearch query limited to the current city, records it in mSearch and
 * runs it asynchronously. onPoiSearched turns the hits into SearchFenceBean entries in the shared
 * data list and hands that list to SearchAdapter. Tapping a row puts the row's title, snippet,
 * latitude and longitude into an Intent and finishes with result code 101. A clear icon empties
 * the field, and a cancel label closes the screen.
 */
package com.prilalio.cartools.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.prilalio.cartools.R;
import com.prilalio.cartools.databinding.ActivitySearchFenceBinding;
import com.prilalio.cartools.net.bean.SearchFenceBean;
import com.prilalio.libbase.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchFenceActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {
    private ActivitySearchFenceBinding mBinding;
    private PoiSearch mSearch;
    private SearchAdapter mAdapter;
    /**
     * A single list is reused for every result set; after setData the adapter holds this same
     * reference, so clearing it empties the adapter's rows as well.
     */
    private List<SearchFenceBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getBindingView() {
        mBinding = ActivitySearchFenceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBinding.etSearchFence.addTextChangedListener(this);

        mAdapter = new SearchAdapter(this);
        mBinding.tvSearchfenceQuxiao.setOnClickListener(view -> finish());
        // Setting the text to empty fires onTextChanged, which hides this icon again and also
        // starts a search for the empty string.
        mBinding.ivSearchQingkong.setOnClickListener(view -> mBinding.etSearchFence.setText(""));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvSearchList.setLayoutManager(linearLayoutManager);
        mBinding.rvSearchList.setAdapter(mAdapter);


    }


    @Override
    protected void initData() {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The clear icon is visible only while the field holds text.
        if ("".equals(charSequence.toString())) {
            mBinding.ivSearchQingkong.setVisibility(View.GONE);
        } else {
            mBinding.ivSearchQingkong.setVisibility(View.VISIBLE);
        }

        // The type and city arguments are empty strings, and setCityLimit(true) confines results
        // to the current city.
        PoiSearch.Query query = new PoiSearch.Query(charSequence.toString(), "", "");
        query.setCityLimit(true);//设置是否强制限制在当前城市。
        final PoiSearch search = new PoiSearch(this.mContext, query);
        // mSearch always points at the newest query. The wrapper forwards a result only if its own
        // search is still the newest, so when "a" then "ab" is typed quickly, a late answer for
        // "a" is dropped instead of replacing the rows for "ab".
        mSearch = search;
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (search == mSearch) {
                    SearchFenceActivity.this.onPoiSearched(poiResult, i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                // Single-item results are forwarded without the staleness check, and the outer
                // handler does nothing with them.
                SearchFenceActivity.this.onPoiItemSearched(poiItem, i);
            }
        });
        search.searchPOIAsyn();

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Clearing first means a failed or empty search leaves no rows from an earlier query.
        data.clear();
        // Only result code 1000 with a non-null result fills the list; any other code leaves it
        // empty and refreshes the view to show no rows.
        if (i == 1000 && poiResult != null) {
            for (PoiItem poiItem : poiResult.getPois()) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                double longitude = latLonPoint.getLongitude();
                double latitude = latLonPoint.getLatitude();
                String title = poiItem.getTitle();
                String text = poiItem.getSnippet();
                data.add(new SearchFenceBean(longitude, latitude, title, text));
            }
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            data.clear();
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        private Context mContext;
        private List<SearchFenceBean> searchFenceBeans = new ArrayList<SearchFenceBean>();

        public SearchAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<SearchFenceBean> data) {
            // The caller's list is kept by reference, so it is the activity's data list itself.
            this.searchFenceBeans = data;
        }

        @Override
        public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_fence_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rows are read from the list on every bind, so they reflect whatever the list held at
            // the last notifyDataSetChanged.
            holder.title.setText(searchFenceBeans.get(position).getTitle());
            holder.text.setText(searchFenceBeans.get(position).getText());

            holder.ll_searchfence_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // The position captured at bind time selects the entry, and "title", "text",
                    // "lat" and "long" are the keys under which the chosen point is returned with
                    // result code 101.
                    intent.putExtra("title", searchFenceBeans.get(position).getTitle());
                    intent.putExtra("text", searchFenceBeans.get(position).getText());
                    intent.putExtra("lat", searchFenceBeans.get(position).getLatitude());
                    intent.putExtra("long", searchFenceBeans.get(position).getLongitude());
                    setResult(101, intent);
                    finish();


                }
            });

        }

        @Override
        public int getItemCount() {
            return searchFenceBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView text;
            private LinearLayout ll_searchfence_item;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_title);
                text = (TextView) itemView.findViewById(R.id.item_text);
                ll_searchfence_item = (LinearLayout) itemView.findViewById(R.id.ll_searchfence_item);


            }


        }
    }
}
