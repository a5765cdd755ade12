// Stand-in for Android-PickerView 4.1.x (not served): the options picker; up to three linked wheels, the second and
// third showing the sub-lists of the item picked on the wheel before. Items show IPickerViewData.getPickerViewText()
// or toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    /**
     * The wheels here are platform NumberPickers filled through the base class, while the library
     * draws its own WheelView widgets.
     */
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mPickerOptions.option1 = newVal;
                if (mPickerOptions.isRestoreItem) {
                    mPickerOptions.option2 = 0;
                    mPickerOptions.option3 = 0;
                }
                refreshWheels();
                notifyChanged();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mPickerOptions.option2 = newVal;
                if (mPickerOptions.isRestoreItem) {
                    mPickerOptions.option3 = 0;
                }
                refreshWheels();
                notifyChanged();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mPickerOptions.option3 = newVal;
                notifyChanged();
            }
        });
        refreshWheels();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * The library also offers setNPicker for three unlinked wheels; this stub has only the linked
     * form, where each sub-list follows the item picked on the wheel before.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        refreshWheels();
    }

    /** Shows the lists on the wheels and brings the selected indexes within them. */
    private void refreshWheels() {
        List<T> list1 = mOptions1Items;
        mPickerOptions.option1 = clamp(mPickerOptions.option1, list1);
        setWheelItems(wheel1, texts(list1), mPickerOptions.option1, mPickerOptions.cyclic1);

        List<T> list2 = null;
        if (mOptions2Items != null && list1 != null && mPickerOptions.option1 < mOptions2Items.size()) {
            list2 = mOptions2Items.get(mPickerOptions.option1);
        }
        mPickerOptions.option2 = clamp(mPickerOptions.option2, list2);
        setWheelItems(wheel2, texts(list2), mPickerOptions.option2, mPickerOptions.cyclic2);

        List<T> list3 = null;
        if (mOptions3Items != null && list2 != null && mPickerOptions.option1 < mOptions3Items.size()) {
            List<List<T>> sub = mOptions3Items.get(mPickerOptions.option1);
            if (sub != null && mPickerOptions.option2 < sub.size()) {
                list3 = sub.get(mPickerOptions.option2);
            }
        }
        mPickerOptions.option3 = clamp(mPickerOptions.option3, list3);
        setWheelItems(wheel3, texts(list3), mPickerOptions.option3, mPickerOptions.cyclic3);
    }

    /** The index within the list; kept as asked while there is no list yet (it applies once setPicker gives one). */
    private static int clamp(int index, List<?> list) {
        if (list == null || list.isEmpty()) {
            return index;
        }
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    private String[] texts(List<T> list) {
        if (list == null) {
            return new String[0];
        }
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = list.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    @Override
    public void returnData() {
        // the wheels may also have been moved without a change event (NumberPicker.setValue): take what they show
        if (wheel1.getVisibility() == View.VISIBLE && wheel1.getValue() != mPickerOptions.option1) {
            mPickerOptions.option1 = wheel1.getValue();
            if (mPickerOptions.isRestoreItem) {
                mPickerOptions.option2 = 0;
                mPickerOptions.option3 = 0;
            }
            refreshWheels();
        }
        if (wheel2.getVisibility() == View.VISIBLE && wheel2.getValue() != mPickerOptions.option2) {
            mPickerOptions.option2 = wheel2.getValue();
            if (mPickerOptions.isRestoreItem) {
                mPickerOptions.option3 = 0;
            }
            refreshWheels();
        }
        if (wheel3.getVisibility() == View.VISIBLE) {
            mPickerOptions.option3 = wheel3.getValue();
        }
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    shownValue(wheel1), shownValue(wheel2), shownValue(wheel3), clickView);
        }
    }

    /** The picked index of a wheel; 0 for a wheel without items. */
    private static int shownValue(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }
}
