/*
 * Plain bean with a no-argument constructor and a getter and setter for each field, so a JSON
 * parser can fill it. The nested ResultBean holds the event list together with its offset and
 * count.
 */
package com.prilalio.cartools.personpage.bean;

import java.util.List;

/**
 * The whole reply of the event video request: error, reason and one page of events.
 */
public class EventVideoBean {
    private int error;
    private String reason;
    private ResultBean result;

    public EventVideoBean() {
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Nothing here initialises this field, so it stays null when the reply carries no event
         * list.
         */
        private List<EventlistBean> eventlist;
        /**
         * The offset and count are stored as received, and nothing here checks them against the
         * list's size.
         */
        private int offset;
        private int count;

        public ResultBean() {
        }

        public List<EventlistBean> getEventlist() {
            return eventlist;
        }

        public void setEventlist(List<EventlistBean> eventlist) {
            this.eventlist = eventlist;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
