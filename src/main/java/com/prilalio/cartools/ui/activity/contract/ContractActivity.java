/*
 * Loads the device's phone contacts on a background thread and shows them in an indexed list
 * through MasterContractApdater. Only rows that have a name and whose cleaned number matches
 * pattern p are kept. onNext stores the loaded list, and onComplete hands it to the adapter and
 * reapplies any search text. Typing filters that list by name or number. Pull-to-refresh reloads
 * the list and is enabled only while the list is scrolled to its very top. Tapping a row's add
 * view returns that number under "phone" with RESULT_OK.
 */
package com.prilalio.cartools.ui.activity.contract;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalio.cartools.MGBaseLibrary.BaseTitleBarActivity;
import com.prilalio.cartools.R;
import com.prilalio.libbase.utils.LogUtil;
import com.prilalio.libbase.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通讯录界面
 */
public class ContractActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, MasterContractApdater.ContractClickListener {
    private SwipeRefreshLayout refreshLayout;
    private MasterContractApdater masterApdater;
    private JListView listView;
    /**
     * Replaced as a whole on every load. Searches always filter this full list.
     */
    private List<JContacts> jContactsList = new ArrayList<>();
    private int clickPosition;
    private ProgressBar mLoadingView;
    /**
     * Rebuilt on each text change, so it holds only the matches for the current text.
     */
    private List<JContacts> serarchList = new ArrayList<>();
    /**
     * Accepts an optional "+86" or "86" prefix, then 1, a digit 3 to 9, and nine more digits.
     * "13812345678" matches, while "12812345678" fails on its second digit.
     */
    public Pattern p = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");

    // 得到首字母
    private static String getSortKey(String sortKeyString) {
        // A null or empty key falls into the "#" bucket.
        if (sortKeyString == null || sortKeyString.isEmpty()) {
            return "#";
        }
        // Only the first character counts: "zhang" gives "Z", while "3abc" gives "#" because it is
        // not A to Z.
        String key = sortKeyString.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        }
        return "#";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar("通讯录");
        mLoadingView = findViewById(R.id.loading_view);
        listView = findViewById(R.id.lvList);
        // The list's built-in search box is hidden. The activity's own editext field does the
        // searching.
        listView.jClearEditText.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshLayout);
        LogUtil.d("initView-refreshLayout");
        // Starts with the still-empty field list. Later loads pass each new list in through
        // setjContactsList.
        masterApdater = new MasterContractApdater(this, jContactsList,
            listView, null, R.layout.jcontact_index_bar_view,
            R.layout.jcontact_preview_view, R.layout.item_contract_view,
            R.layout.jcontact_section_row_view,mLoadingView);
        JClearEditText searchView = findViewById(R.id.editext);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering starts from jContactsList each time rather than the previous results.
                // contains is case-sensitive, and empty text matches every contact.
                serarchList = new ArrayList<>();
                for (JContacts contacts : jContactsList) {
                    if (contacts.getjName().contains(s)) {
                        serarchList.add(contacts);
                    } else if (contacts.getjPhoneNumber().contains(s)) {
                        serarchList.add(contacts);
                    }
                }
                masterApdater.setjContactsList(serarchList);
                // This only hides the empty view. When nothing matches, its visibility is left as
                // it was.
                if (serarchList.size() != 0) {
                    toggleShowEmpty(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(this);
        masterApdater.setContractClickListener(this);
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
                boolean enable = false;
                // Refresh is allowed only when row 0 is visible with its top at 0. After scrolling
                // one row, or with no children at all, it stays disabled.
                if (listView != null && listView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                refreshLayout.setEnabled(enable);
            }
        });
    }
    @Override
    protected void initData() {
        getContactMessage();
    }
    @Override
    public void barLeftClick(View v) {
        finish();
    }
    @Override
    public void barRightClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_master;
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 从本地通讯录中获取通讯录,并回显示在界面上
     */
    private void getContactMessage() {
        LogUtil.d("getContactMessage");
        // The contacts query runs on a new thread, and results are delivered on the main thread.
        // The as call ties the subscription to this activity through RxUtils.
        Observable.create(new ObservableOnSubscribe<List<JContacts>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JContacts>> e) throws Exception {
                LogUtil.d("getContactMessage-*subscribe");
                // Rows are collected into a new local list, so each refresh starts empty.
                // onNext stores it in jContactsList on the main thread.
                List<JContacts> list = new ArrayList<>();
                Uri phoneUri = Phone.CONTENT_URI;
                // The projection order matters because name and sort_key are later read by index 0
                // and 1. Sorting by sort_key delivers rows in index order. Each row of this table
                // is one phone number, so a contact with two numbers gives two rows.
                Cursor cursor = mContext.getContentResolver().query(phoneUri,
                    new String[]{Phone.DISPLAY_NAME,
                        "sort_key",
                        Phone.CONTACT_ID,
                        Phone.NUMBER}, null, null, "sort_key");

                try {
                if (cursor.moveToFirst()) {
                    do {
                        JContacts contacts = new JContacts();
                        String PhoneNumber = cursor
                            .getString(cursor
                                .getColumnIndex(Phone.NUMBER));
                        String name = cursor.getString(0);
                        String sortKey = getSortKey(cursor.getString(1));
                        int contactId = cursor.getInt(cursor
                            .getColumnIndex(Phone.CONTACT_ID));

                        contacts.setjName(name);
                        // Rows without a name are dropped. Removing spaces, dashes and "+86" turns
                        // "+86 138-1234-5678" into "13812345678". A bare "86" prefix stays, and
                        // the pattern accepts it.
                        if (name != null) {
                            PhoneNumber = PhoneNumber
                                .replaceAll(" ", "")
                                .replaceAll("-", "")
                                .replaceAll("\\+86", "").trim();
                            if (isMobile(PhoneNumber)) {
                                contacts.setjPhoneNumber(PhoneNumber);
                                list.add(contacts);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading a row
                    // throws.
                    cursor.close();
                }
                // The result is emitted through onNext, which stores it in the jContactsList field
                // on the main thread before onComplete reads it.
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .as(RxUtils.<List<JContacts>>bindLifecycle(this))
            .subscribe(new Observer<List<JContacts>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<JContacts> jContacts) {
                    // Only stores the list. Showing it waits for onComplete.
                    jContactsList = jContacts;
                }

                @Override
                public void onError(Throwable e) {
                    // A failed load stops the refresh spinner and shows the empty view.
                    refreshLayout.setRefreshing(false);
                    toggleShowEmpty(View.VISIBLE);
                    LogUtil.d("getContactMessage-onError: " + e);
                }

                @Override
                public void onComplete() {
                    refreshLayout.setRefreshing(false);
                    // The adapter gets the newly loaded list, replacing whatever filtered list it
                    // showed.
                    masterApdater.setjContactsList(jContactsList);
                    if (jContactsList.size() != 0) {
                        toggleShowEmpty(View.GONE);
                    }
                    JClearEditText searchView = findViewById(R.id.editext);
                    // Setting the same text again fires onTextChanged, which reruns the filter
                    // against the reloaded list. The cursor is then moved back to the end, because
                    // setText resets it.
                    if (searchView.length() != 0) {
                        searchView.setText(searchView.getText());
                        searchView.setSelection(searchView.length());
                    }
                    LogUtil.d("refreshLayout");
                }
            });
    }

    /**
     * Matches the whole string against p, so extra characters left after cleaning make it fail.
     */
    public boolean isMobile(String mobiles) {
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public void toggleShowEmpty(int goneOrVisible) {
        // Toggles only the view with id empty. Callers pass View.GONE or View.VISIBLE.
        findViewById(R.id.empty).setVisibility(goneOrVisible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // A pull reruns the full load, which also reapplies any search text in onComplete.
        getContactMessage();
    }

    @Override
    public void viewClick(View v, JContacts bean, int position) {
        switch (v.getId()) {
            case R.id.llAdd:
                Intent intent=new Intent();
                // Returns the tapped contact's number as the "phone" extra and closes this screen.
                intent.putExtra("phone",bean.getPhoneNumber());
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }
}
