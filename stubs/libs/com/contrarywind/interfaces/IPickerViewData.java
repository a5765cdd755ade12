// Stand-in for Android-PickerView 4.1.x (com.contrarywind wheelview; not served): an item that names itself on a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
