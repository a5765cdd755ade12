/*
 * Describes one square video post that ORMLite stores in tb_squareinfo and that Android passes
 * between components as a Parcelable, together with its comments. Comment rows live in tb_comment
 * and point back through the non-null squareinfo_id column, which ORMLite uses to fill commentlist
 * when a post is queried. Only commentArrayList goes into the parcel, so copyCollectionToList has
 * to run on a loaded post before it is written if its comments are to travel. CommentTempInfo
 * holds a draft comment or reply, and Comment's five-argument constructor turns it into a
 * timestamped Comment.
 */
package com.prilalio.libnet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/*
 * model.SquareInfo
 * 广场内容信息
 */

@DatabaseTable(tableName = "tb_squareinfo")
public class SquareInfo implements Parcelable {

    /**
     * Sort mode codes numbered 0 to 6. They are plain ints, so nothing in this class stops another
     * value being used where one of them is expected, and none of them is stored in the order
     * column.
     */
    public static final int ORDER_TIME = 0;     //时间排序
    public static final int ORDER_COMMENT = 1;  //点评排序
    public static final int ORDER_ZAN = 2;      //点赞排序
    public static final int ORDER_LOOK = 3;     //观看次数
    public static final int ORDER_DYNAMIC = 4;  //动态排序
    public static final int ORDER_FOCUS = 5;    //关注
    public static final int ORDER_COLLECTION = 6;    //收藏

    /**
     * Local row key that ORMLite assigns on insert, so it is 0 on a new object until it is
     * created. Comment rows reference this id through squareinfo_id, whereas CommentTempInfo
     * copies vedioid instead.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int vedioid;
    @DatabaseField
    private int userid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String vediourl;

    public int getVedioid() {
        return vedioid;
    }

    public void setVedioid(int vedioid) {
        this.vedioid = vedioid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVediourl() {
        return vediourl == null ? null : vediourl
                .replace("https", "http");
    }


    public void setVediourl(String vediourl) {
        this.vediourl = vediourl;
    }

    public String getVediodesc() {
        return vediodesc;
    }

    public void setVediodesc(String vediodesc) {
        this.vediodesc = vediodesc;
    }

    public String getShoottime() {
        return shoottime;
    }

    public void setShoottime(String shoottime) {
        this.shoottime = shoottime;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getLovedcount() {
        return lovedcount;
    }

    public void setLovedcount(int lovedcount) {
        this.lovedcount = lovedcount;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    @DatabaseField
    private String vediodesc;
    @DatabaseField
    private String shoottime;
    /**
     * Stored as given, not counted from commentlist or commentArrayList, so adding a Comment
     * leaves this and the other counters unchanged.
     */
    @DatabaseField
    private int commentcount;
    @DatabaseField
    private int lovedcount;
    @DatabaseField
    private int viewcount;
    /**
     * ORMLite stores only the PositionInfo id in positioninfo_id, and with the default foreign
     * settings a queried post gets a PositionInfo with just that id filled in. In the parcel the
     * whole object is written with writeParcelable.
     */
    @DatabaseField(canBeNull = true, columnName = "positioninfo_id", foreign = true)
    private PositionInfo pos;
    @DatabaseField
    private String createtime;
    @DatabaseField
    private String updatetime;
    @DatabaseField
    private int reportcount;
    @DatabaseField
    private String thumurl;
    @DatabaseField
    private String useravatar;
    /**
     * Per-user flags kept in the row and written to the parcel as one byte each, 1 for true and 0
     * for false; on reading, any non-zero byte means true.
     */
    @DatabaseField
    private boolean isloved; //当前用户是否点赞
    @DatabaseField
    private boolean isStore; //当前用户是否收藏

    public boolean isIsStore() {
        return isStore;
    }

    public void setIsStore(boolean store) {
        isStore = store;
    }
    /**
     * Not annotated, so ORMLite neither stores nor loads it and a queried post has 0 here, yet it
     * is carried in the parcel.
     */
    private int total;//总数

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 添加的评论
     */
    public static class CommentTempInfo implements Parcelable {
        /**
         * Video the draft belongs to; the reply constructor copies it from the post's vedioid, not
         * from its row id.
         */
        private int vedioid;
        private int replycommentid;//回复的评论id
        private int replyuserid;//回复的评论的用户ID
        private String replyusername;//回复的评论的用户昵称
        /**
         * Set only through setPosition and carried in the parcel; neither constructor sets it and
         * the Comment constructor does not copy it, so a fresh draft has 0.
         */
        private int position;
        //---------------------------------//
        private String comment;


        /**
         * Draft of a top-level comment: the reply fields stay 0 and null and the text stays null
         * until setComment, so a Comment built from it gets replycommentid 0.
         */
        public CommentTempInfo(int vedioid) {
            this.vedioid = vedioid;


        }

        /**
         * Draft of a reply: takes the post's vedioid and the target comment's commentid (not its
         * generated row id), user id and nickname. Both arguments are dereferenced, so passing
         * null throws NullPointerException; the text still has to be set with setComment.
         */
        public CommentTempInfo(SquareInfo mSquareInfo, Comment mComment) {
            vedioid = mSquareInfo.getVedioid();
            replycommentid = mComment.getCommentid();
            replyuserid = mComment.getUserid();
            replyusername = mComment.getUsername();

        }

        public int getVedioid() {
            return vedioid;
        }

        public void setVedioid(int vedioid) {
            this.vedioid = vedioid;
        }

        public int getReplycommentid() {
            return replycommentid;
        }

        public void setReplycommentid(int replycommentid) {
            this.replycommentid = replycommentid;
        }

        public int getReplyuserid() {
            return replyuserid;
        }

        public void setReplyuserid(int replyuserid) {
            this.replyuserid = replyuserid;
        }

        public String getReplyusername() {
            return replyusername;
        }

        public void setReplyusername(String replyusername) {
            this.replyusername = replyusername;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel data is positional: these six writes must keep the same order and types as
            // the reads in the Parcel constructor below, or every later field is read from the
            // wrong bytes.
            dest.writeInt(this.vedioid);
            dest.writeInt(this.replycommentid);
            dest.writeInt(this.replyuserid);
            dest.writeString(this.replyusername);
            dest.writeInt(this.position);
            dest.writeString(this.comment);
        }

        protected CommentTempInfo(Parcel in) {
            this.vedioid = in.readInt();
            this.replycommentid = in.readInt();
            this.replyuserid = in.readInt();
            this.replyusername = in.readString();
            this.position = in.readInt();
            this.comment = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild the object from a Parcel.
         */
        public static final Parcelable.Creator<CommentTempInfo> CREATOR = new Parcelable.Creator<CommentTempInfo>() {
            @Override
            public CommentTempInfo createFromParcel(Parcel source) {
                return new CommentTempInfo(source);
            }

            @Override
            public CommentTempInfo[] newArray(int size) {
                return new CommentTempInfo[size];
            }
        };
    }


    /**
     * Pairs a video id with one Comment so both can go through a Parcel together; the empty
     * constructor leaves vodeoid 0 and comment null.
     */
    public static class SquareDetailCommentTempInfo implements Parcelable {
        private int vodeoid;
        private Comment comment;

        public SquareDetailCommentTempInfo(int vodeoid, Comment comment) {
            this.vodeoid = vodeoid;
            this.comment = comment;
        }

        public SquareDetailCommentTempInfo() {
        }

        public int getVodeoid() {
            return vodeoid;
        }

        public void setVodeoid(int vodeoid) {
            this.vodeoid = vodeoid;
        }

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.vodeoid);
            // writeParcelable records Comment's class name before its fields, and a null comment
            // is written as null and read back as null. Because Comment's own parcel omits id and
            // squareinfo, the copy that arrives has id 0 and no post.
            dest.writeParcelable(this.comment, flags);
        }

        protected SquareDetailCommentTempInfo(Parcel in) {
            this.vodeoid = in.readInt();
            this.comment = in.readParcelable(Comment.class.getClassLoader());
        }

        public static final Parcelable.Creator<SquareDetailCommentTempInfo> CREATOR = new Parcelable.Creator<SquareDetailCommentTempInfo>() {
            @Override
            public SquareDetailCommentTempInfo createFromParcel(Parcel source) {
                return new SquareDetailCommentTempInfo(source);
            }

            @Override
            public SquareDetailCommentTempInfo[] newArray(int size) {
                return new SquareDetailCommentTempInfo[size];
            }
        };
    }

    /**
     * One comment row in tb_comment that is also a Parcelable; the database and the parcel hold
     * different fields, since id and squareinfo never go into the parcel.
     */
    @DatabaseTable(tableName = "tb_comment")
    public static class Comment implements Parcelable {

        /**
         * Local key ORMLite assigns on insert; distinct from commentid, which is the value
         * CommentTempInfo copies as a reply target.
         */
        @DatabaseField(generatedId = true)
        private int id;
        @DatabaseField
        private int userid;
        @DatabaseField
        private String username;
        @DatabaseField
        private String commentcontent;
        @DatabaseField
        private String commenttime;
        @DatabaseField
        private int commentid;
        @DatabaseField
        private int replycommentid;//回复的评论Id
        @DatabaseField
        private int replyuserid;//回复的评论的用户id
        @DatabaseField
        private String replyusername;//回复的评论的用户昵称
        @DatabaseField
        private String useravatar;//当前用户的头像
        /**
         * Must be set with setSquareinfo before the Comment is created in the database, since the
         * column is NOT NULL and the insert fails otherwise. ORMLite stores only the post's id
         * here, and SquareInfo's commentlist is filled by matching this column.
         */
        @DatabaseField(canBeNull = false, columnName = "squareinfo_id", foreign = true)
        private SquareInfo squareinfo;

        /**
         * ORMLite calls this no-argument constructor to build objects from rows it reads.
         */
        public Comment() {
        }

        /**
         * Text and reply target come from the draft, the author from the arguments, and
         * commenttime is the current device time formatted by TimeUtils with the pattern
         * yyyy-MM-dd HH:mm:ss. The draft's vedioid and position are not copied and squareinfo
         * stays null, so setSquareinfo is still needed before saving.
         */
        public Comment(int commentid, CommentTempInfo mCommentTempInfo, String username, int userId, String avatar) {
            setCommentid(commentid);
            setUsername(username);
            setUserid(userId);
            setUseravatar(avatar);
            setCommentcontent(mCommentTempInfo.getComment());
            setReplycommentid(mCommentTempInfo.getReplycommentid());
            setReplyuserid(mCommentTempInfo.getReplyuserid());
            setReplyusername(mCommentTempInfo.getReplyusername());
            setCommenttime(TimeUtils.longToStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCommentcontent() {
            return commentcontent;
        }

        public void setCommentcontent(String commentcontent) {
            this.commentcontent = commentcontent;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public int getReplycommentid() {
            return replycommentid;
        }

        public void setReplycommentid(int replycommentid) {
            this.replycommentid = replycommentid;
        }

        public int getReplyuserid() {
            return replyuserid;
        }

        public void setReplyuserid(int replyuserid) {
            this.replyuserid = replyuserid;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }

        public String getReplyusername() {
            return replyusername;
        }

        public void setReplyusername(String replyusername) {
            this.replyusername = replyusername;
        }

        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public SquareInfo getSquareinfo() {
            return squareinfo;
        }

        public void setSquareinfo(SquareInfo squareinfo) {
            this.squareinfo = squareinfo;
        }

        /**
         * Leaves out squareinfo, so printing a Comment does not print its post.
         */
        @Override
        public String toString() {
            return "Comment{" +
                    "commentcontent='" + commentcontent + '\'' +
                    ", id=" + id +
                    ", userid=" + userid +
                    ", username='" + username + '\'' +
                    ", commenttime='" + commenttime + '\'' +
                    ", commentid=" + commentid +
                    ", replycommentid=" + replycommentid +
                    ", replyuserid=" + replyuserid +
                    ", replyusername='" + replyusername + '\'' +
                    ", useravatar='" + useravatar + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine fields; id and squareinfo are left out and come back as 0 and null. The
         * order must match the reads in the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userid);
            dest.writeString(this.username);
            dest.writeString(this.commentcontent);
            dest.writeString(this.commenttime);
            dest.writeInt(this.commentid);
            dest.writeInt(this.replycommentid);
            dest.writeInt(this.replyuserid);
            dest.writeString(this.replyusername);
            dest.writeString(this.useravatar);
        }

        protected Comment(Parcel in) {
            this.userid = in.readInt();
            this.username = in.readString();
            this.commentcontent = in.readString();
            this.commenttime = in.readString();
            this.commentid = in.readInt();
            this.replycommentid = in.readInt();
            this.replyuserid = in.readInt();
            this.replyusername = in.readString();
            this.useravatar = in.readString();
        }

        public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel source) {
                return new Comment(source);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }

    ;

    /**
     * Filled by ORMLite from comment rows whose squareinfo_id matches this post's id. With default
     * settings it is lazy, so iterating it, as copyCollectionToList and toString do, runs a query.
     * It is never written to the parcel.
     */
    @ForeignCollectionField
    private Collection<Comment> commentlist;
    /**
     * Plain list with no database annotation and the only form of the comments that goes into the
     * parcel; the Parcel constructor sets it and leaves commentlist null.
     */
    private List<Comment> commentArrayList;


    /**
     * Stored as a column but not parceled, so it comes back 0 after a parcel round trip.
     */
    @DatabaseField
    private int order;//每个条目的顺序


    public SquareInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format, and the Parcel constructor must read the same types
     * in the same order; commentlist and order are left out. writeTypedList writes -1 for a null
     * list, which createTypedArrayList reads back as null, while an empty list is written as size
     * 0 and read back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.vedioid);
        dest.writeInt(this.userid);
        dest.writeString(this.username);
        dest.writeString(this.vediourl);
        dest.writeString(this.vediodesc);
        dest.writeString(this.shoottime);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.lovedcount);
        dest.writeInt(this.viewcount);
        dest.writeInt(this.reportcount);
        dest.writeInt(this.total);
        dest.writeString(this.createtime);
        dest.writeString(this.updatetime);
        dest.writeString(this.thumurl);
        dest.writeString(this.useravatar);
        dest.writeByte(this.isloved ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStore ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.pos, flags);
        dest.writeTypedList(this.commentArrayList);
    }

    /**
     * Mirrors writeToParcel read for read. A queried post with three comments in commentlist,
     * written without copyCollectionToList, arrives with both commentArrayList and commentlist
     * null, so its comments are gone.
     */
    protected SquareInfo(Parcel in) {
        this.id = in.readInt();
        this.vedioid = in.readInt();
        this.userid = in.readInt();
        this.username = in.readString();
        this.vediourl = in.readString();
        this.vediodesc = in.readString();
        this.shoottime = in.readString();
        this.commentcount = in.readInt();
        this.lovedcount = in.readInt();
        this.viewcount = in.readInt();
        this.reportcount = in.readInt();
        this.total = in.readInt();
        this.createtime = in.readString();
        this.updatetime = in.readString();
        this.thumurl = in.readString();
        this.useravatar = in.readString();
        this.isloved = in.readByte() != 0;
        this.isStore = in.readByte() != 0;
        this.pos = in.readParcelable(PositionInfo.class.getClassLoader());
        this.commentArrayList = in.createTypedArrayList(Comment.CREATOR);
    }

    public static final Parcelable.Creator<SquareInfo> CREATOR = new Parcelable.Creator<SquareInfo>() {
        @Override
        public SquareInfo createFromParcel(Parcel source) {
            return new SquareInfo(source);
        }

        @Override
        public SquareInfo[] newArray(int size) {
            return new SquareInfo[size];
        }
    };


    public boolean isIsloved() {
        return isloved;
    }

    public void setIsloved(boolean isloved) {
        this.isloved = isloved;
    }

    public PositionInfo getPos() {
        return pos;
    }

    public void setPos(PositionInfo pos) {
        this.pos = pos;
    }


    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getReportcount() {
        return reportcount;
    }

    public void setReportcount(int reportcount) {
        this.reportcount = reportcount;
    }

    public String getThumurl() {
        return thumurl;
    }

    public void setThumurl(String thumurl) {
        this.thumurl = thumurl;
    }

    public String getUseravatar() {
        return useravatar;
    }

    public void setUseravatar(String useravatar) {
        this.useravatar = useravatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Collection<Comment> getCommentlist() {
        return commentlist;
    }

    public void setCommentList(Collection<Comment> commentlist) {
        this.commentlist = commentlist;
    }

    public List<Comment> getCommentArrayList() {
        return commentArrayList;
    }

    public void setCommentArrayList(List<Comment> commentArrayList) {
        this.commentArrayList = commentArrayList;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Always allocates a new list, replacing any earlier commentArrayList. A null commentlist
     * gives an empty list rather than null, so the parcel then carries size 0; three comments in
     * the collection become three entries in its iteration order.
     */
    public void copyCollectionToList() {
        commentArrayList = new ArrayList<>();
        if (commentlist != null) commentArrayList.addAll(commentlist);
    }

    /**
     * Besides building the text, this logs each comment in commentlist at debug level under the
     * tag SquareInfo, or logs that it is null, so on a lazy collection it queries the database.
     * The returned text leaves out total, isStore and the comments.
     */
    @Override
    public String toString() {

        if (commentlist != null) {
            Iterator<Comment> iterator = commentlist.iterator();
            while (iterator.hasNext()) {
                Log.d("SquareInfo", "comment:" + iterator.next().toString());
            }
        } else {
            Log.d("SquareInfo", "comment is null");
        }


        return "SquareInfo{" +
                "id=" + id +
                ", vedioid=" + vedioid +
                ", userid=" + userid +
                ", username='" + username + '\'' +
                ", vediourl='" + vediourl + '\'' +
                ", vediodesc='" + vediodesc + '\'' +
                ", shoottime='" + shoottime + '\'' +
                ", commentcount=" + commentcount +
                ", lovedcount=" + lovedcount +
                ", viewcount=" + viewcount +
                ", reportcount=" + reportcount +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", thumurl='" + thumurl + '\'' +
                ", useravatar='" + useravatar + '\'' +
                ", isloved=" + isloved +
                ", order=" + order +
                ", pos=" + pos +
                '}';
    }
}
