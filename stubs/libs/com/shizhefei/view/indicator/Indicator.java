// Stand-in for shizhefei ViewPagerIndicator 1.1.x (not served): a row of tab views built by an IndicatorAdapter;
// one tab is the current one (its view is selected), and a click on a tab reports it to the OnItemSelectedListener.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    View getItemView(int item);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setItemClickable(boolean clickable);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {
        private final List<Runnable> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }

        public void registDataSetObserver(Runnable observer) {
            observers.add(observer);
        }

        public void unRegistDataSetObserver(Runnable observer) {
            observers.remove(observer);
        }
    }
}
