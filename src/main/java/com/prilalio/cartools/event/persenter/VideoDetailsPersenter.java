/*
 * Declares deleting an event and releasing the attached view for a presenter.
 */
package com.prilalio.cartools.event.persenter;

import com.prilalio.cartools.net.bean.EventInfo;

public interface VideoDetailsPersenter {
    void deleteEvent(EventInfo mEventInfo);
    void release();
}
