// Stand-in for Android-PickerView 4.1.x (not served): the time picker; one wheel per field of setType (year, month,
// day, hour, minute, second), each limited by setRangDate (default 1900..2100), the day wheel by the month's length.
// Hidden fields keep the values of the date set with setDate (default: now). Submit hands the picked Date on.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** year, month (1-12), day, hour, minute, second as picked. */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = mins[field] + newVal;
                    refresh(field + 1, false);
                }
            });
        }
        setDate(pickerOptions.date);
    }

    /** Moves the wheels to the given time (kept within the range). */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTimeInMillis(date.getTimeInMillis());
        }
        Calendar start = rangeStart();
        Calendar end = rangeEnd();
        if (calendar.before(start)) {
            calendar = start;
        } else if (calendar.after(end)) {
            calendar = end;
        }
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh(0, false);
    }

    private Calendar rangeStart() {
        if (mPickerOptions.startDate != null) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        Calendar c = Calendar.getInstance();
        c.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private Calendar rangeEnd() {
        if (mPickerOptions.endDate != null) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        Calendar c = Calendar.getInstance();
        c.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    /**
     * Recomputes the limits of each field from index 'from' on (they depend on the fields before it), keeps the
     * values within them and shows them on the wheels. With fromWheels, a shown wheel's position is read first.
     */
    private void refresh(int from, boolean fromWheels) {
        Calendar start = rangeStart();
        Calendar end = rangeEnd();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int startValue = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int endValue = end.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startValue;
                    max = endValue;
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1] - 1, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (i > 0 && atStart) {
                min = Math.max(min, startValue);
            }
            if (i > 0 && atEnd) {
                max = Math.min(max, endValue);
            }
            if (max < min) {
                max = min;
            }
            if (i >= from) {
                if (fromWheels && mPickerOptions.type[i]) {
                    values[i] = mins[i] + wheels[i].getValue();
                }
                values[i] = Math.max(min, Math.min(max, values[i]));
                mins[i] = min;
                String[] items = new String[max - min + 1];
                for (int k = 0; k < items.length; k++) {
                    int v = min + k;
                    items[k] = (i >= 3 ? String.format("%02d", v) : String.valueOf(v)) + label(i);
                }
                setWheelItems(wheels[i], items, values[i] - min, mPickerOptions.cyclic);
                wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
            }
            atStart = atStart && values[i] == startValue;
            atEnd = atEnd && values[i] == endValue;
        }
    }

    private String label(int field) {
        String label;
        switch (field) {
            case 0:
                label = mPickerOptions.label_year;
                break;
            case 1:
                label = mPickerOptions.label_month;
                break;
            case 2:
                label = mPickerOptions.label_day;
                break;
            case 3:
                label = mPickerOptions.label_hours;
                break;
            case 4:
                label = mPickerOptions.label_minutes;
                break;
            default:
                label = mPickerOptions.label_seconds;
                break;
        }
        return label != null ? label : "";
    }

    @Override
    public void returnData() {
        // the wheels may also have been moved without a change event (NumberPicker.setValue): take what they show
        refresh(0, true);
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
