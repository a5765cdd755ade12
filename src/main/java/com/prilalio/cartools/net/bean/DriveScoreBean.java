/*
 * Holds a driving score reply as nested plain objects. The outer list has one ResultBean per day,
 * giving the date, the user's rank and score, and that day's ranking. Each ranking row is a
 * RankDetailBean. Only RankDetailBean is Parcelable, which lets a day's ranking list be passed
 * between screens, while the outer types stay plain holders.
 */
package com.prilalio.cartools.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶评分: one entry per day with that day's ranking.
 */
public class DriveScoreBean {

    /**
     * One element per day; it stays null until setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One day's entry: the date as text, the user's own rank and score, and the full ranking of
     * other users.
     */
    public static class ResultBean {
        private String curDate;
        private int rank;
        private double score;
        /**
         * An ArrayList so the screen can hand it on as a Parcelable list.
         */
        private ArrayList<RankDetailBean> rankDetail;

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * Returns the ArrayList typed as List. The setter accepts only an ArrayList, which keeps
         * the stored value an ArrayList that can be put into a Parcel or Bundle as a Parcelable
         * list.
         */
        public List<RankDetailBean> getRankDetail() {
            return rankDetail;
        }

        public void setRankDetail(ArrayList<RankDetailBean> rankDetail) {
            this.rankDetail = rankDetail;
        }

        /**
         * One user's row in a day's ranking. It carries rank, score, avatar, id and name across a
         * Parcel.
         */
        public static class RankDetailBean implements Parcelable {
            private int rank;
            private double score;
            private String userAvatar;
            private int userID;
            private String userName;

            public RankDetailBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them: int, double,
             * String, int, String. Adding, removing or reordering a field on one side only would
             * shift every later read and corrupt the object.
             */
            protected RankDetailBean(Parcel in) {
                rank = in.readInt();
                score = in.readDouble();
                userAvatar = in.readString();
                userID = in.readInt();
                userName = in.readString();
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild the object from a
             * Parcel; renaming it or making it non-static breaks unparcelling.
             */
            public static final Creator<RankDetailBean> CREATOR = new Creator<RankDetailBean>() {
                @Override
                public RankDetailBean createFromParcel(Parcel in) {
                    return new RankDetailBean(in);
                }

                @Override
                public RankDetailBean[] newArray(int size) {
                    // Used by Android to allocate typed arrays when reading a list; the slots are
                    // left null for the framework to fill.
                    return new RankDetailBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because the object carries no file descriptors or other special
                // content.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must mirror the Parcel constructor above. Nullable strings are fine
                // here, since writeString and readString carry null through.
                dest.writeInt(rank);
                dest.writeDouble(score);
                dest.writeString(userAvatar);
                dest.writeInt(userID);
                dest.writeString(userName);
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
