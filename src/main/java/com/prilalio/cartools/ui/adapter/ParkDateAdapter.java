/*
 * Binds a list of day cells, each showing a week-day label and a day number. Rows of type 0 are
 * plain black numbers, and rows of any other type get a blue circle with white text. While
 * binding, the adapter records the layout position of the last non-zero-type row it drew, which
 * getSelectedPosition returns. selectedDay is only stored and returned for callers. The last row
 * in the list, unless its type is 1, is given a gray circle.
 */
package com.prilalio.cartools.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.cartools.R;

import java.util.List;

public class ParkDateAdapter extends BaseQuickAdapter<ParkDateAdapter.ParkDateBean,BaseViewHolder> {

    /**
     * Written only inside convert, so it tracks whichever non-zero-type row was bound most
     * recently; it stays 0 until such a row is bound.
     */
    private int selectedPosition;

    private int selectedDay;

    public ParkDateAdapter(int layoutResId, List<ParkDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkDateBean item) {
        helper.setText(R.id.tvWeek,item.getWeekDay())
                .setText(R.id.tvDay, String.valueOf(item.getDayOfMonth()));
        // Any type other than 0 takes the else branch, not just 1.
        if (item.getType()==0){
            // Colour 0 is transparent; it clears a blue circle left on a recycled view.
            helper.setBackgroundColor(R.id.tvDay,0);
            helper.setTextColor(R.id.tvDay, Color.BLACK);
            helper.getView(R.id.tvDay).setSelected(false);
        }else {
            selectedPosition=helper.getLayoutPosition();
            helper.setBackgroundRes(R.id.tvDay,R.drawable.shape_circle_blue);
            helper.setTextColor(R.id.tvDay,Color.WHITE);
            helper.getView(R.id.tvDay).setSelected(true);
        }
        // Overrides either branch for the final row when its type is not exactly 1; with 7 days, a
        // type-0 row at position 6 is drawn gray and marked selected.
        if (helper.getLayoutPosition()==getData().size()-1&& getData().get(getData().size()-1).getType()!=1){
            helper.setBackgroundRes(R.id.tvDay,R.drawable.shape_circle_gray);
            helper.setTextColor(R.id.tvDay,Color.BLACK);
            helper.getView(R.id.tvDay).setSelected(true);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public static class ParkDateBean{

        private String weekDay;

        private int dayOfMonth;

        private int type = 0;//0 普通日期 1 停车日期

        public ParkDateBean(String weekDay, int dayOfMonth) {
            this.weekDay = weekDay;
            this.dayOfMonth = dayOfMonth;
        }

        public ParkDateBean(String weekDay, int dayOfMonth, int type) {
            this.weekDay = weekDay;
            this.dayOfMonth = dayOfMonth;
            this.type = type;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
