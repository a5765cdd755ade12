/*
 * Loads the event calendar of a month, loads the events of a day page by page, and deletes an
 * event, with each request publishing to its own LiveData. Deleting and list loading raise the
 * loading flag and clear it in both callbacks, while the calendar request leaves the flag alone.
 * Delete and calendar failures go to the shared error LiveData as MyException. A list failure only
 * sets the separate list-error flag and drops the server's code and message.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilalio.cartools.mvvm.BaseViewModel;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.utils.RxUtils;
import com.prilalio.libnet.HttpObserver;
import com.prilalio.libnet.NetManager;
import com.prilalio.libnet.model.AbnormalStorageBean;
import com.prilalio.libnet.model.CalendarBean;

import java.util.List;

/**
 * 异常提醒: the month's event calendar, the events of a day and deleting an event.
 */
public class AbnormalViewModel extends BaseViewModel {

    /**
     * Set to true after each successful delete and never reset, so an observer attached later
     * still receives the last true.
     */
    private final MutableLiveData<Boolean> deleteEventSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<CalendarBean>> objectEventCalendarLiveData = new MutableLiveData<>();
    /**
     * Replaced by each successful page, so it holds only the latest page and not the pages loaded
     * so far.
     */
    private final MutableLiveData<List<AbnormalStorageBean>> objectEventListLiveData = new MutableLiveData<>();
    /**
     * Set to true on each list failure and never set back to false in this class.
     */
    private final MutableLiveData<Boolean> objectEventListErrorLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getDeleteEventSuccessLiveData() {
        return deleteEventSuccessLiveData;
    }

    public LiveData<List<CalendarBean>> getObjectEventCalendarLiveData() {
        return objectEventCalendarLiveData;
    }

    public LiveData<List<AbnormalStorageBean>> getObjectEventListLiveData() {
        return objectEventListLiveData;
    }

    /**
     * True when loading the event list failed (the screen then stops loading more pages).
     */
    public LiveData<Boolean> getObjectEventListErrorLiveData() {
        return objectEventListErrorLiveData;
    }

    /**
     * 删除事件
     */
    public void deleteObjectEvent(String eventid) {
        getLoadingLiveData().setValue(true);
        NetManager.getInstance().deleteObjectEvent(eventid)
                .compose(RxUtils.<String>handlerNetWorkResult())
                .compose(RxUtils.<String>rxScheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        getLoadingLiveData().setValue(false);
                        deleteEventSuccessLiveData.setValue(true);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getLoadingLiveData().setValue(false);
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 获取事件日历 of the month querydate
     */
    public void getObjectEventCalendar(int eventtypeid, String objectid, String querydate) {
        // Runs without touching the loading flag, so it cannot clear the flag raised by a list or
        // delete request still in flight.
        NetManager.getInstance().getObjectEventCalendar(eventtypeid, objectid, querydate)
                .compose(RxUtils.<List<CalendarBean>>handlerNetWorkResult())
                .compose(RxUtils.<List<CalendarBean>>rxScheduler())
                .subscribe(new HttpObserver<List<CalendarBean>>() {
                    @Override
                    public void onNext(List<CalendarBean> calendarBeans) {
                        objectEventCalendarLiveData.setValue(calendarBeans);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // Calendar failures reach the shared error LiveData, unlike list failures.
                        getErrorLiveData().setValue(new MyException(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 获取某天的事件列表 (one page)
     */
    public void getObjectEventList(int eventtypeid, String objectid, String querydate, int pageindex, int pagesize) {
        getLoadingLiveData().setValue(true);
        // pageindex and pagesize are passed through unchanged, so any paging arithmetic is up to
        // the caller.
        NetManager.getInstance().getObjectEventList(eventtypeid, objectid, querydate, pageindex, pagesize)
                .compose(RxUtils.<List<AbnormalStorageBean>>handlerNetWorkResult())
                .compose(RxUtils.<List<AbnormalStorageBean>>rxScheduler())
                .subscribe(new HttpObserver<List<AbnormalStorageBean>>() {
                    @Override
                    public void onNext(List<AbnormalStorageBean> abnormalStorageBeans) {
                        getLoadingLiveData().setValue(false);
                        objectEventListLiveData.setValue(abnormalStorageBeans);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        getLoadingLiveData().setValue(false);
                        // The error code and message are dropped here, and only the fact of
                        // failure is published.
                        objectEventListErrorLiveData.setValue(true);
                    }
                });
    }
}
