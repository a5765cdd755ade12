/*
 * Contract for paged loading of event photos and event videos. Each call reports back through its
 * own listener, either with the parsed page bean or with an error string.
 */
package com.prilalio.cartools.personpage.model;

import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.personpage.bean.EventVideoBean;

/**
 * Loads event photos and event videos page by page.
 */
public interface EventImgModel {

    void getEventImg(String objectid, int pSize, int pIndex, String channel, onEventImgListener listener);

    /**
     * Unlike getEventImg, this call also takes a userid and a type, and it replies with an
     * EventVideoBean.
     */
    void getEventVideo(String userid, String objectid, int pSize, int pIndex, int type, String channel, onEventVideoListener listener);

    interface onEventImgListener {
        void EventImgGet(EventImageBean eventImageBean);

        void EventImgFailed(String error);
    }

    interface onEventVideoListener {
        void EventVideoGet(EventVideoBean eventVideoBean);

        void EventVideoFailed(String error);
    }
}
