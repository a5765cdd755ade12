package com.prilalio.cartools.square.presenter;

/**
 * Loads the car tour banners and destinations, from the cache and from the server.
 */
public interface CarTourListPresenter {
    void loadCache();

    void loadNews();

    void release();
}
