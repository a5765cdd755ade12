/*
 * Shows a car-tour screen: an auto-playing banner pager sits in the list header, with a list of
 * destinations below it, and both are filled from a CarTourListPresenter. Loading starts from the
 * cache. lazyLoadData asks the presenter for cached data, then onLoadCache fills both lists and
 * fires one network request, and onReqSuccess refills them from the response. mReqType records
 * which request is in flight, so a pull-to-refresh never overlaps the first load. Tapping a banner
 * or a list row opens CarTourBrowserActivity for that entry.
 */
package com.prilalio.cartools.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.R;
import com.prilalio.cartools.interf.ViewPagerChangedListener;
import com.prilalio.cartools.square.adapter.FragmentCarTourAdapter;
import com.prilalio.cartools.square.presenter.CarTourListPresenter;
import com.prilalio.cartools.square.presenter.CarTourListPresenterImpl;
import com.prilalio.cartools.square.view.CarTourListView;
import com.prilalio.cartools.ui.widget.EmptyView;
import com.prilalio.cartools.ui.widget.PrilaLioSwipeRefreshLayout;
import com.prilalio.libbase.base.BaseFragment;
import com.prilalio.libbase.utils.GlideUtil;
import com.prilalio.libbase.utils.ToastUtils;
import com.prilalio.libnet.model.CarTourInfoBean;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车游列表
 */

public class FragmentCarTour extends BaseFragment implements ViewPagerChangedListener,
        SwipeRefreshLayout.OnRefreshListener,CarTourListView,AdapterView.OnItemClickListener {


    protected int mPosition;
    private ListView mListView;
    private View mHeaderView;

    private EmptyView mEmptyView;
    private PrilaLioSwipeRefreshLayout mSwipeRefreshLayout;


    private CarTourListPresenter mPresenter;

    /**
     * -1 means no request is running, 0 means the first load started after the cache, and 1 means
     * a pull-to-refresh. Every success or failure path sets it back to -1.
     */
    private int mReqType = -1;


    /**
     * These lists are given once to the banner adapter and the list adapter, then cleared and
     * refilled in place, so both adapters keep reading the same instances.
     */
    private List<CarTourInfoBean.CarTourInfo> mBanners;
    private List<CarTourInfoBean.CarTourInfo> mDestinations;
    private FragmentCarTourAdapter mAdapter;
    private LayoutInflater mInflate;

    private BannerComponent bannerComponent ;


    public static FragmentCarTour getInstance(int position){
        FragmentCarTour fragmentCarTour = new FragmentCarTour();
        Bundle bundle  = new Bundle();
        bundle.putInt("position", position);
        fragmentCarTour.setArguments(bundle);
        return fragmentCarTour;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_tour;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Falls back to 0 when the argument is missing; getInstance always sets it.
        mPosition = getArguments().getInt("position",0);
    }

    @Override
    protected void initData() {
        super.initData();
        executeLazyLoadData();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        loadCache();
    }

    private void loadCache() {
        // Relies on mPresenter, which initView creates; the presenter answers through onLoadCache.
        mPresenter.loadCache();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mInflate = LayoutInflater.from(mContext);

        mBanners = new ArrayList<>();
        mDestinations = new ArrayList<>();

        mSwipeRefreshLayout = (PrilaLioSwipeRefreshLayout) mContentView.findViewById(R.id.swiprefresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEmptyView = (EmptyView) mContentView.findViewById(R.id.empty);
        mEmptyView.setImageResource(R.drawable.ic_event_emptyview);

        mListView = (ListView) mContentView.findViewById(R.id.listview);
        // The blank footer, together with the header from initHeaderView, shifts list positions
        // away from indexes into mDestinations; onItemClick copes with this by using the row id.
        mListView.addFooterView(mInflate.inflate(R.layout.blank_layout,null));
        mListView.setEmptyView(mEmptyView);
        mSwipeRefreshLayout.setListViewAndSwipeRefreshLayout(mListView);

        //headerview
        initHeaderView();
        // Created once the views exist, because the presenter reports back through this fragment's
        // view callbacks, which touch those views.
        mPresenter = new CarTourListPresenterImpl(this);

        mAdapter = new FragmentCarTourAdapter(mContext, mDestinations);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

    }

    private void initHeaderView() {
        mHeaderView = mInflate.inflate(R.layout.fragment_cartour_headerview_layout, null);
        mListView.addHeaderView(mHeaderView);
        ViewPager viewPager = (ViewPager) mHeaderView.findViewById(R.id.banner_viewPager);
        Indicator indicator = (Indicator) mHeaderView.findViewById(R.id.banner_indicator);
        bannerComponent = new BannerComponent(indicator,viewPager , false);
        bannerComponent.setAdapter(mBannerAdapter);
        // Moves to the next banner every 2500 ms, but only while auto-play is running, which
        // onStart turns on.
        bannerComponent.setAutoPlayTime(2500);
    }


    private IndicatorViewPager.IndicatorViewPagerAdapter mBannerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = mInflate.inflate(R.layout.fragment_cartour_ad_indicator, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Inflates a fresh page on every call. The background image carries its entry as a tag
            // plus the cartour_ad id, so the fragment's onClick can recognise the tap and open
            // that entry.
            View adView = mInflate.inflate(R.layout.fragment_cartour_ad_indicator, container, false);
            ImageView ivBg = (ImageView) adView.findViewById(R.id.ivBg);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position indexes mBanners directly, so getCount must stay equal to mBanners.size().
            String imageUrl = mBanners.get(position).getAdimage();
            GlideUtil.getInstance().showImageViewWithVideoPlaceholder(ivBg, imageUrl);
            TextView tvTitle = (TextView) adView.findViewById(R.id.tvTitle);
            tvTitle.setText(mBanners.get(position).getDesc());
            ivBg.setTag(mBanners.get(position));
            ivBg.setId(R.id.cartour_ad);
            ivBg.setOnClickListener(FragmentCarTour.this);
            return adView;
        }

        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 刷新时强制重建页面
            return PagerAdapter.POSITION_NONE;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the banner does not advance while the
        // fragment is not started.
        bannerComponent.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerComponent.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the presenter.
        if(mPresenter!=null){
            mPresenter.release();
        }
    }

    private void firstRequest() {
        // Starts the network load only when idle, so a cache callback that arrives while a request
        // is pending does not start a second one; autoRefresh also shows the spinner for this
        // load.
        if(mReqType == -1){
            mReqType = 0;
            mSwipeRefreshLayout.autoRefresh();
            mPresenter.loadNews();
        }
    }

    @Override
    public void onViewPagerChangedListener(int currentposition) {
        if(bannerComponent!=null){
            // Restarts banner auto-play when the surrounding pager switches pages.
            bannerComponent.startAutoPlay();
        }
    }

    @Override
    public void onRefresh() {
        // A pull made while the first load or another refresh is running is ignored; the spinner
        // then closes when the running request finishes.
        if(mReqType == -1){
            mReqType = 1;
            mPresenter.loadNews();
        }
    }

    @Override
    public void onReqFailed(String errMsg) {
        ToastUtils.show(errMsg);
        // Both kinds of request close the spinner and return to idle. A failure that arrives while
        // idle (-1) only shows the toast.
        switch (mReqType){
            case 0:
                //第一次请求
                mSwipeRefreshLayout.refreshClose();
                mReqType = -1;
                break;
            case 1:
                mSwipeRefreshLayout.refreshClose();
                mReqType = -1;
                break;
        }
    }

    @Override
    public void onReqSuccess(List<CarTourInfoBean.CarTourInfo> banners, List<CarTourInfoBean.CarTourInfo> destinations) {
        mBanners.clear();
        mBanners.addAll(banners);
        mDestinations.clear();
        mDestinations.addAll(destinations);
        // Both adapters are notified. Because the banner adapter returns POSITION_NONE, every
        // banner page is rebuilt from the new list.
        mAdapter.notifyDataSetChanged();
        mBannerAdapter.notifyDataSetChanged();
        switch (mReqType){
            case 0:
                //第一次请求
                mSwipeRefreshLayout.refreshClose();
                mReqType = -1;
                break;
            case 1:
                mSwipeRefreshLayout.refreshClose();
                mReqType = -1;
                break;
        }
    }

    @Override
    public void onLoadCache(List<CarTourInfoBean.CarTourInfo> banners, List<CarTourInfoBean.CarTourInfo> destinations) {
        mBanners.clear();
        mBanners.addAll(banners);
        mDestinations.clear();
        mDestinations.addAll(destinations);
        mAdapter.notifyDataSetChanged();
        mBannerAdapter.notifyDataSetChanged();
        // Cached data is shown first and then the network load starts. firstRequest is called only
        // from here, so the automatic network load depends on this callback arriving.
        firstRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Once the list has a header or footer, ListView wraps the adapter and those rows report
        // id -1. For data rows the id indexes mDestinations, so FragmentCarTourAdapter's item ids
        // must equal data positions. For example, the first destination is list position 1 (after
        // the header) but has id 0.
        if (id > -1) {
            CarTourInfoBean.CarTourInfo info = mDestinations.get((int) id);
            CarTourBrowserActivity.start(mContext,info.getAdurl(),info);
        }
    }

    @Override
    public void onClick(View view) {
        /*
            点击事件
         */
        if(view.getId() == R.id.cartour_ad){
            // The tag was set on the banner image in getViewForPage.
            CarTourInfoBean.CarTourInfo info = (CarTourInfoBean.CarTourInfo) view.getTag();
            CarTourBrowserActivity.start(mContext,info.getAdurl(),info);
        }
    }
}
