package com.prilalio.cartools.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prilalio.libbase.base.MyException;

/**
 * Base of the app's view models: a loading flag and the last request error, both observed by the
 * screens.
 */
public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    private final MutableLiveData<MyException> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<MyException> getErrorLiveData() {
        return errorLiveData;
    }
}
