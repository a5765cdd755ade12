/*
 * Singleton ORMLite DAO wrapper for UserInfo rows, built from the shared DatabaseHelper, with
 * plain add, delete and query plus two column updates. The update methods change only rows whose
 * userid equals that of the user held by GlobalUserInfo, so a user must be set there first. SQL
 * errors are printed and swallowed: queries then return null and updates return -1.
 */
package com.prilalio.cartools.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.util.DatabaseHelper;
import com.prilalio.libbase.bean.UserInfo;

import java.sql.SQLException;
import java.util.List;

/** 用户信息Dao */
public class UserInfoDao {

  private static UserInfoDao instance;

  private Dao<UserInfo, Integer> dao;
  private DatabaseHelper helper;

  private UserInfoDao() {

    try {
      helper = DatabaseHelper.getInstance();
      dao = helper.getDao(UserInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static UserInfoDao getInstance() {
    if (instance == null) {
      synchronized (UserInfo.class) {
        if (instance == null) {
          instance = new UserInfoDao();
        }
      }
    }
    return instance;
  }

  /**
   * Exposes the raw DAO for operations that this class does not wrap.
   */
  public Dao<UserInfo, Integer> getDao() {
    return dao;
  }

  public void add(UserInfo info) {

    try {
      // Null users are skipped rather than inserted.
      if (info != null) {
        dao.create(info);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void add(List<UserInfo> infos) {
    for (UserInfo info : infos) {
      add(info);
    }
  }

  public void delete(UserInfo info) {

    try {
      dao.delete(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<UserInfo> query() {

    try {
      return dao.queryForAll();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return null;
  }

  public int updateUnionid(String unionid) {
    try {
      // 准备更新指定的对象...
      UpdateBuilder<UserInfo, Integer> updateBuilder = dao.updateBuilder();
      // Targets only the current user's row; the result is the number of rows changed, so 0 means
      // no stored row has that userid.
      updateBuilder.where().eq("userid", GlobalUserInfo.getUserInfo().getUserid());
      updateBuilder.updateColumnValue("unionid", unionid);
      // 这里需要调用update()来执行数据更新.
      return updateBuilder.update();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    // -1 marks an SQL failure, which is distinct from 0 rows updated.
    return -1;
  }

  public int updateUserName(String username) {
    try {
      // 准备更新指定的对象...
      UpdateBuilder<UserInfo, Integer> updateBuilder = dao.updateBuilder();
      // Uses the same filter as updateUnionid, but changes the username column instead.
      updateBuilder.where().eq("userid", GlobalUserInfo.getUserInfo().getUserid());
      updateBuilder.updateColumnValue("username", username);
      // 这里需要调用update()来执行数据更新.
      return updateBuilder.update();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return -1;
  }
}
