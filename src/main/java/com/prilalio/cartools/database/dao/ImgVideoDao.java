/*
 * Singleton ORMLite DAO wrapper for ImgVideoBean rows, built from the shared DatabaseHelper. SQL
 * errors are printed and swallowed, and if the constructor's lookup fails, dao stays null.
 */
package com.prilalio.cartools.database.dao;

import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.util.DatabaseHelper;
import com.prilalio.libbase.bean.ImgVideoBean;

import java.sql.SQLException;
import java.util.List;

public class ImgVideoDao {

  private static ImgVideoDao instance;

  private Dao<ImgVideoBean, Integer> dao;
  private DatabaseHelper helper;

  private ImgVideoDao() {

    try {
      helper = DatabaseHelper.getInstance();
      dao = helper.getDao(ImgVideoBean.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static ImgVideoDao getInstance() {
    if (instance == null) {
      synchronized (ImgVideoDao.class) {
        if (instance == null) {
          instance = new ImgVideoDao();
        }
      }
    }
    return instance;
  }

  /**
   * Exposes the raw ORMLite DAO for queries that this class does not wrap.
   */
  public Dao<ImgVideoBean, Integer> getDao() {
    return dao;
  }

  public void add(ImgVideoBean info) {

    try {
      if (info != null) {
        dao.create(info);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void add(List<ImgVideoBean> infos) {
    // Each element goes through add, so null elements are skipped, while a null list throws
    // NullPointerException.
    for (ImgVideoBean info : infos) {
      add(info);
    }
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

    // Returned only when the query fails, which is distinct from an empty table.
    return null;
  }
}
