/*
 * Singleton ORMLite DAO wrapper for SquareInfo.Comment rows, built from the shared DatabaseHelper.
 * Every method prints and swallows SQLException, so callers never see the error; if the
 * constructor's lookup fails, dao stays null.
 */
package com.prilalio.cartools.database.dao;

import com.j256.ormlite.dao.Dao;
import com.prilalio.cartools.util.DatabaseHelper;
import com.prilalio.libnet.model.SquareInfo;

import java.sql.SQLException;
import java.util.List;

public class CommentDao {

  private static CommentDao instance;

  private Dao<SquareInfo.Comment, Integer> dao;
  private DatabaseHelper helper;

  private CommentDao() {

    try {
      helper = DatabaseHelper.getInstance();
      dao = helper.getDao(SquareInfo.Comment.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static CommentDao getInstance() {
    // Double-checked locking: the inner check stops a thread that waited on the lock from building
    // a second instance.
    if (instance == null) {
      synchronized (SquareInfo.Comment.class) {
        if (instance == null) {
          instance = new CommentDao();
        }
      }
    }
    return instance;
  }

  public void add(SquareInfo.Comment info) {

    try {
      // Null comments are skipped rather than inserted.
      if (info != null) {
        dao.create(info);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void add(List<SquareInfo.Comment> infos) {
    for (SquareInfo.Comment info : infos) {
      add(info);
    }
  }

  public void delete(SquareInfo.Comment info) {

    try {
      dao.delete(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<SquareInfo.Comment> query() {

    try {
      return dao.queryForAll();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    // Reached only when the query throws, so callers must handle null as well as an empty list.
    return null;
  }
}
