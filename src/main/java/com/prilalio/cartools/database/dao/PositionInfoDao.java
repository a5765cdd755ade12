/*
 * Singleton ORMLite DAO wrapper for PositionInfo rows; SquareInfoDao uses it to store and remove
 * each post's position. SQL errors are printed and swallowed, and if the constructor's lookup
 * fails, dao stays null.
 */
package com.prilalio.cartools.database.dao;

import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.util.DatabaseHelper;
import com.prilalio.libbase.bean.PositionInfo;

import java.sql.SQLException;
import java.util.List;

public class PositionInfoDao {

  private static PositionInfoDao instance;

  private Dao<PositionInfo, Integer> dao;
  private DatabaseHelper helper;

  private PositionInfoDao() {

    try {
      helper = DatabaseHelper.getInstance();
      dao = helper.getDao(PositionInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static PositionInfoDao getInstance() {
    if (instance == null) {
      // Locks on PositionInfo.class, and the inner null check keeps waiting threads from creating
      // a second instance.
      synchronized (PositionInfo.class) {
        if (instance == null) {
          instance = new PositionInfoDao();
        }
      }
    }
    return instance;
  }

  public void add(PositionInfo info) {

    try {
      if (info != null) {
        dao.create(info);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void delete(PositionInfo info) {

    try {
      dao.delete(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<PositionInfo> query() {

    try {
      return dao.queryForAll();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    // Null means the query threw, not that no rows exist.
    return null;
  }
}
