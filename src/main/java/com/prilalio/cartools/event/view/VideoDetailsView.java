package com.prilalio.cartools.event.view;

/**
 * View of the event video details screens.
 */
public interface VideoDetailsView {
    void onDeleteSuccess();

    void onReqFailed(String errMsg);
}
