/*
 * Wraps an ORMLite DAO for ImgVideoBean rows as a lazily created, process-wide singleton built on
 * DatabaseHelper's shared instance. Every operation catches SQLException, prints it and carries
 * on, so callers never see an exception: failed writes are silent and a failed query yields null.
 */
package com.prilalio.dao;

import com.j256.ormlite.dao.Dao;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.cartools.util.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * @description: 图片和视频数据库
 **/

public class ImgVideoDao {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ImgVideoDao instance;
    private DatabaseHelper helper;
    private Dao<ImgVideoBean, Integer> dao;

    private ImgVideoDao() {
        try {
            // If either call throws, the exception is only printed and dao stays null.
            helper = DatabaseHelper.getInstance();
            dao = helper.getDao(ImgVideoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ImgVideoDao getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (null == instance) {
            synchronized (ImgVideoDao.class) {
                if (instance == null)
                    instance = new ImgVideoDao();
            }
        }
        return instance;
    }

    public Dao<ImgVideoBean, Integer> getDao() {
        return dao;
    }

    public void add(ImgVideoBean info) {

        try {
            // Null beans are skipped without notice.
            if (info != null)
                dao.create(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void add(List<ImgVideoBean> infos) {
        // Each bean gets its own create call, so an SQLException on one is printed and the loop
        // goes on with the rest.
        for (ImgVideoBean info : infos)
            add(info);
    }

    public void delete(ImgVideoBean info) {
        try {
            dao.delete(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ImgVideoBean> query() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, so null means failure while an empty list means no
        // rows.
        return null;
    }
}
