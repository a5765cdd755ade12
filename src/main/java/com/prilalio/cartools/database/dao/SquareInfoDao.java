/*
 * Stores square posts together with their position and comments, spreading each post over three
 * tables through PositionInfoDao and CommentDao. add writes the position first, then the post,
 * then each comment. queryAll and delete(int) select posts by their order column, and delete(int)
 * removes the children before the posts themselves.
 */
package com.prilalio.cartools.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.prilalio.cartools.util.DatabaseHelper;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libnet.model.SquareInfo;

import java.sql.SQLException;
import java.util.List;

public class SquareInfoDao {

  private static SquareInfoDao instance;

  private Dao<SquareInfo, Integer> dao;
  private DatabaseHelper helper;

  private SquareInfoDao() {

    try {
      helper = DatabaseHelper.getInstance();
      dao = helper.getDao(SquareInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static SquareInfoDao getInstance() {
    if (instance == null) {
      synchronized (SquareInfo.class) {
        if (instance == null) {
          instance = new SquareInfoDao();
        }
      }
    }
    return instance;
  }

  public void add(SquareInfo info) {

    try {
      // The position is inserted first, so that it exists before the post row that refers to it is
      // created.
      PositionInfoDao.getInstance().add(info.getPos());
      dao.create(info);
      for (SquareInfo.Comment comment : info.getCommentlist()) {
        // Links each comment back to the saved post before inserting it, so that the comment row
        // refers to that post.
        comment.setSquareinfo(info);
        CommentDao.getInstance().add(comment);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void add(List<SquareInfo> infos) {
    for (SquareInfo info : infos) {
      add(info);
    }
  }

  public List<SquareInfo> queryAll(int order) {

    try {
      // Returns only the posts whose order column equals the argument.
      List<SquareInfo> squareInfos = dao.queryBuilder().where().eq("order", order).query();
      for (SquareInfo squareInfo : squareInfos) {
        // Refreshes each position from its own table, because the post row itself holds only the
        // position's id.
        helper.getDao(PositionInfo.class).refresh(squareInfo.getPos());
      }
      return squareInfos;
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return null;
  }

  public void delete(SquareInfo info) {

    try {
      dao.delete(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void delete(int order) {
    // Children are removed first, while the posts that reference them can still be read.
    List<SquareInfo> list = queryAll(order);
    for (SquareInfo info : list) {
      if (info.getPos() != null) {
        PositionInfoDao.getInstance().delete(info.getPos());
      }
      if (info.getCommentlist() != null) {
        for (SquareInfo.Comment comment : info.getCommentlist()) {
          CommentDao.getInstance().delete(comment);
        }
      }
    }
    // A single delete statement then removes every post with this order.
    DeleteBuilder<SquareInfo, Integer> deleteBuilder = dao.deleteBuilder();
    try {
      Where<SquareInfo, Integer> where = deleteBuilder.where();
      where.eq("order", order);
      deleteBuilder.delete();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
