/*
 * Turns a flat contact list into a sectioned list for the indexed list view. buildRows sorts the
 * contacts by index letter and then by Chinese collation, puts a title string before each new
 * letter, and records the row where each section starts. getView, getSections and the position
 * lookups all read those rows, so every data change goes through buildRows and then
 * notifyDataSetChanged. The constructor wires the header, index bar and preview into the list
 * before attaching itself, and the filter rebuilds only the displayed rows while keeping the full
 * list for later searches.
 */
package com.prilalio.cartools.ui.activity.contract;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.prilalio.cartools.databinding.ItemContractViewBinding;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 通讯录列表的适配器：联系人按姓名首字母（中文取拼音首字母，其余归入 #）分组排序，
 * 每组前面一行字母标题；给 {@link JListView} 装上字母索引条和预览字母，实现 SectionIndexer 供索引跳转。
 * 点某行的"添加"区域时回调 {@link ContractClickListener}。
 */
public class MasterContractApdater extends BaseAdapter implements SectionIndexer, Filterable {

    /**
     * Row kinds returned by getItemViewType; both values must stay below getViewTypeCount (2) for
     * view recycling to work.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final JListView mListView;
    private final int mItemLayout;
    private final int mSectionRowLayout;
    private final ProgressBar mLoadingView;
    /**
     * Orders names that share an index letter, following Chinese collation rules.
     */
    private final Collator mCollator = Collator.getInstance(Locale.CHINA);
    /**
     * Full unfiltered list; the filter always searches this, never the displayed rows.
     */
    private List<JContacts> mAllContacts = new ArrayList<>();
    /**
     * 展开后的行：String 是分组标题，JContacts 是联系人
     */
    private final List<Object> mRows = new ArrayList<>();
    /**
     * Section letters in display order; index i here matches index i in mSectionPositions.
     */
    private final List<String> mSections = new ArrayList<>();
    /**
     * Row index of each section's title in mRows, in ascending order, e.g. [0, 2, 4].
     */
    private final List<Integer> mSectionPositions = new ArrayList<>();
    private ContractClickListener mContractClickListener;
    private Filter mFilter;

    /**
     * @param headerView       列表头（可为空）
     * @param indexBarLayout   字母索引条布局，根为 {@link JIndexBarView}
     * @param previewLayout    预览字母布局，根为 TextView
     * @param itemLayout       联系人行布局（item_contract_view）
     * @param sectionRowLayout 分组标题行布局，根为 TextView
     * @param loadingView      加载中进度条，数据到达后隐藏
     */
    public MasterContractApdater(Context context, List<JContacts> list, JListView listView, View headerView,
                                 @LayoutRes int indexBarLayout, @LayoutRes int previewLayout,
                                 @LayoutRes int itemLayout, @LayoutRes int sectionRowLayout, ProgressBar loadingView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListView = listView;
        mItemLayout = itemLayout;
        mSectionRowLayout = sectionRowLayout;
        mLoadingView = loadingView;
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        // The index bar and preview are inflated with the list as parent but not attached, so the
        // list view decides where to place them.
        listView.setIndexBar((JIndexBarView) mInflater.inflate(indexBarLayout, listView, false));
        listView.setPreviewView((TextView) mInflater.inflate(previewLayout, listView, false));
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // Rows are built before setAdapter, so the list's first count and getView calls already
        // see the sorted data.
        buildRows(list);
        listView.setAdapter(this);
    }

    public void setContractClickListener(ContractClickListener listener) {
        mContractClickListener = listener;
    }

    /**
     * 换一批联系人（加载完成或搜索结果）
     */
    public void setjContactsList(List<JContacts> list) {
        // The progress bar shown by the constructor is hidden when the first batch of data
        // arrives.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        buildRows(list);
        notifyDataSetChanged();
    }

    private void buildRows(List<JContacts> list) {
        // A null list is treated as empty, which gives no rows and no sections.
        mAllContacts = list == null ? new ArrayList<JContacts>() : list;
        // Sorting a copy leaves the caller's list order untouched.
        List<JContacts> sorted = new ArrayList<>(mAllContacts);
        // Example: Bob, alice and 123 map to B, A and #, so they sort as alice, Bob, 123. # goes
        // last even though '#' comes before letters in plain string order.
        Collections.sort(sorted, new Comparator<JContacts>() {
            @Override
            public int compare(JContacts a, JContacts b) {
                String la = getIndexLetter(a.getjName());
                String lb = getIndexLetter(b.getjName());
                if (!la.equals(lb)) {
                    // # 排在最后
                    if ("#".equals(la)) {
                        return 1;
                    }
                    if ("#".equals(lb)) {
                        return -1;
                    }
                    return la.compareTo(lb);
                }
                // Null names are compared as empty strings, so the collator never receives null.
                return mCollator.compare(nullToEmpty(a.getjName()), nullToEmpty(b.getjName()));
            }
        });
        mRows.clear();
        mSections.clear();
        mSectionPositions.clear();
        String lastLetter = null;
        for (JContacts contacts : sorted) {
            String letter = getIndexLetter(contacts.getjName());
            // A title row is inserted whenever the letter changes, and the sort gives each letter
            // exactly one title. For alice, Bob, 123 the rows become A, alice, B, Bob, #, 123,
            // with section positions 0, 2 and 4.
            if (!letter.equals(lastLetter)) {
                mSections.add(letter);
                mSectionPositions.add(mRows.size());
                mRows.add(letter);
                lastLetter = letter;
            }
            mRows.add(contacts);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 姓名的索引字母：英文字母取大写，汉字取拼音首字母，其它为 #
     */
    static String getIndexLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1);
        // The ICU transliterator is used only on Android 10 and later. There a Han character
        // becomes its Latin spelling, Latin-ASCII strips tone marks, and only the first letter is
        // kept. On older versions a non-Latin first character stays as it is and ends up as #.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !first.matches("[A-Za-z]")) {
            first = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
        }
        // An empty transliteration, a digit or any other result outside A-Z falls back to #, e.g.
        // "123" gives # and "alice" gives A.
        String letter = first.isEmpty() ? "#" : first.substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, title rows included.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows are disabled, so they can't be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            // Title rows recycle a TextView, and item rows are recognised by their binding tag. A
            // title view is therefore never reused as a contact row, nor the other way round.
            TextView title = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) mInflater.inflate(mSectionRowLayout, parent, false);
            title.setText((String) row);
            return title;
        }
        ItemContractViewBinding binding;
        if (convertView != null && convertView.getTag() instanceof ItemContractViewBinding) {
            binding = (ItemContractViewBinding) convertView.getTag();
        } else {
            binding = ItemContractViewBinding.bind(mInflater.inflate(mItemLayout, parent, false));
            // The binding is stored as the tag so that recycled rows can reuse it without another
            // bind.
            binding.getRoot().setTag(binding);
        }
        final JContacts contacts = (JContacts) row;
        binding.tvUserName.setText(contacts.getjName());
        binding.tvPhone.setText(contacts.getjPhoneNumber());
        // A new listener is set on every bind so that a click reports the contact now shown. The
        // position passed on is the adapter row, which counts title rows.
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContractClickListener != null) {
                    mContractClickListener.viewClick(v, contacts, position);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mSectionPositions.isEmpty()) {
            return 0;
        }
        // Out-of-range indexes are clamped: with 3 sections, index 5 maps to section 2's title row
        // and -1 maps to section 0's.
        return mSectionPositions.get(Math.max(0, Math.min(sectionIndex, mSectionPositions.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        // Walks back to the last title at or before the position; with titles at 0, 2 and 4,
        // position 3 gives section 1.
        for (int i = mSectionPositions.size() - 1; i >= 0; i--) {
            if (position >= mSectionPositions.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 按姓名或号码包含输入内容过滤（列表自带的搜索框用）
     */
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<JContacts> result = new ArrayList<>();
                    // Iterates over a copy because performFiltering runs on the Filter's worker
                    // thread, while the list can be replaced on the UI thread.
                    for (JContacts contacts : new ArrayList<>(mAllContacts)) {
                        // Empty input keeps every contact; otherwise a contact matches when the
                        // input is a case-sensitive substring of its name or phone.
                        if (TextUtils.isEmpty(constraint)
                                || nullToEmpty(contacts.getjName()).contains(constraint)
                                || nullToEmpty(contacts.getjPhoneNumber()).contains(constraint)) {
                            result.add(contacts);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // buildRows overwrites mAllContacts with the results, so the full list is
                    // saved here first and put back afterwards.
                    List<JContacts> all = mAllContacts;
                    buildRows((List<JContacts>) results.values);
                    // 过滤只改显示的行，完整名单不变
                    mAllContacts = all;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }

    /**
     * Receives the clicked view, its contact and the adapter row position.
     */
    public interface ContractClickListener {
        void viewClick(View v, JContacts bean, int position);
    }
}
