// Stand-in for the app's backend (see Backend): the community ("square"): home page, shared
// videos, likes, views, reports, comments, collections and follows.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

final class SquareRoutes {

    private final Store store;

    SquareRoutes(Backend backend) {
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.api("Car_tourInfo", this::tourInfo);
        r.api("Car_SqureList", this::squareList);
        r.api("Car_OtherSqureList", this::otherSquareList);
        r.api("Car_LovedSqure", this::love);
        r.api("Car_SqureVedioView", this::view);
        r.api("Car_SqureVedioReport", this::report);
        r.api("Car_SqureComment", this::comment);
        r.api("Car_getSqureVedioCommentList", this::commentList);
        r.api("Car_SqureShare", this::share);
        r.api("Car_DeleteSqureInfo", this::delete);
        r.api("Car_SqureTopics", req -> ok(new ArrayList<>(store.topics)));
        r.api("Car_ToggleFocus", this::toggleFocus);
        r.api("Car_CheckIsFocus", this::checkFocus);
        r.api("Car_FocusList", this::focusList);
    }

    private Object tourInfo(Req r) {
        return ok(obj("banners", store.tourBanners, "destination", store.tourDestinations));
    }

    private Store.User user(Req r, String name) {
        Store.User u = store.user(r.integer(name, 0));
        if (u == null) {
            throw error(40004, "用户不存在");
        }
        return u;
    }

    private Store.SquareVideo video(Req r) {
        Store.SquareVideo v = store.videos.get(r.integer(r.has("vedioid") ? "vedioid" : "videoID", 0));
        if (v == null || v.deleted) {
            throw error(1, "该视频不存在");
        }
        return v;
    }

    private List<Store.Comment> commentsOf(Store.SquareVideo v) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.videoId == v.id) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private JsonObject commentJson(Store.Comment c) {
        Store.User u = store.user(c.userId);
        Store.User to = store.user(c.replyUserId);
        return obj("id", c.id, "commentid", c.id, "userid", c.userId, "username", u == null ? "" : u.name,
                "useravatar", u == null ? "" : u.avatar, "commentcontent", c.text, "commenttime", Store.fmt(c.time),
                "replycommentid", c.replyCommentId, "replyuserid", c.replyUserId,
                "replyusername", to == null ? "" : to.name);
    }

    /** SquareInfo; "commentlist" holds the given comments. */
    private JsonObject videoJson(Store.SquareVideo v, int viewer, List<Store.Comment> comments) {
        Store.User u = store.user(v.userId);
        Store.User me = store.user(viewer);
        List<JsonObject> list = new ArrayList<>();
        for (Store.Comment c : comments) {
            list.add(commentJson(c));
        }
        return obj("id", v.id, "vedioid", v.id, "userid", v.userId, "username", u == null ? "" : u.name,
                "useravatar", u == null ? "" : u.avatar, "vediourl", v.url, "thumurl", v.thumb, "vediodesc", v.desc,
                "shoottime", Store.fmt(v.shootTime), "createtime", Store.fmt(v.createTime),
                "updatetime", Store.fmt(v.updateTime), "commentcount", commentsOf(v).size(),
                "lovedcount", v.lovedBy.size(), "viewcount", v.views, "reportcount", v.reports.size(),
                "pos", obj("gpstime", Store.fmt(v.shootTime), "lat", v.lat, "lng", v.lon, "direct", 0, "speed", 0),
                "isloved", v.lovedBy.contains(viewer), "isStore", me != null && me.collects.contains(v.id),
                "commentlist", list);
    }

    /**
     * orderType 0 newest, 1 most commented, 2 most liked, 3 most viewed, 4 the caller's own posts,
     * 5 posts of the users the caller follows, 6 the caller's collection.
     */
    private Object squareList(Req r) {
        int viewer = r.integer("userid", 0);
        return list(r, viewer, r.integer("orderType", 0), 0);
    }

    private Object otherSquareList(Req r) {
        int viewer = r.integer("userid", 0);
        int other = r.integer("otheruserid", 0);
        if (store.user(other) == null) {
            throw error(40004, "用户不存在");
        }
        return list(r, viewer, 4, other);
    }

    private Object list(Req r, int viewer, int orderType, int author) {
        Store.User me = store.user(viewer);
        List<Store.SquareVideo> all = new ArrayList<>();
        for (Store.SquareVideo v : store.videos.values()) {
            if (v.deleted) {
                continue;
            }
            if (orderType == 4 && v.userId != (author != 0 ? author : viewer)) {
                continue;
            }
            if (orderType == 5 && (me == null || !me.follows.contains(v.userId))) {
                continue;
            }
            if (orderType == 6 && (me == null || !me.collects.contains(v.id))) {
                continue;
            }
            all.add(v);
        }
        all.sort((a, b) -> {
            switch (orderType) {
                case 1:
                    return Integer.compare(commentsOf(b).size(), commentsOf(a).size());
                case 2:
                    return Integer.compare(b.lovedBy.size(), a.lovedBy.size());
                case 3:
                    return Integer.compare(b.views, a.views);
                default:
                    return Long.compare(b.createTime, a.createTime);
            }
        });
        int offset = Math.max(0, r.integer("offset", 0));
        int limit = Math.max(1, r.integer("limit", 10));
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset * limit; i < Math.min(all.size(), (offset + 1) * limit); i++) {
            List<Store.Comment> comments = commentsOf(all.get(i));
            page.add(videoJson(all.get(i), viewer, comments.subList(0, Math.min(3, comments.size()))));
        }
        if (page.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("total", all.size(), "vediolist", page));
    }

    /** isloved 1 likes, 0 takes the like back. */
    private Object love(Req r) {
        Store.User u = user(r, "userid");
        Store.SquareVideo v = video(r);
        if (r.integer("isloved", 1) == 1) {
            v.lovedBy.add(u.id);
        } else {
            v.lovedBy.remove(u.id);
        }
        return ok(String.valueOf(v.lovedBy.size()), "操作成功");
    }

    private Object view(Req r) {
        Store.SquareVideo v = video(r);
        v.views++;
        return ok(String.valueOf(v.views));
    }

    private Object report(Req r) {
        Store.SquareVideo v = video(r);
        Store.User u = store.userByAny(r.str("userid"));
        if (u == null) {
            throw error(40004, "用户不存在");
        }
        if (r.integer("isReport", 1) == 1 && !v.reports.contains(u.id)) {
            v.reports.add(u.id);
        }
        return ok(String.valueOf(v.reports.size()), "举报成功");
    }

    /** A comment, or a reply to one (replycommentid); the result is the new comment's id. */
    private Object comment(Req r) {
        Store.User u = user(r, "userid");
        Store.SquareVideo v = video(r);
        String text = r.str("comment").trim();
        if (text.isEmpty()) {
            throw error(105, "评论内容不能为空");
        }
        Store.Comment c = new Store.Comment();
        c.id = store.nextCommentId++;
        c.videoId = v.id;
        c.userId = u.id;
        c.text = text;
        c.time = System.currentTimeMillis();
        c.replyCommentId = r.integer("replycommentid", 0);
        for (Store.Comment other : store.comments) {
            if (other.id == c.replyCommentId) {
                c.replyUserId = other.userId;
            }
        }
        store.comments.add(c);
        return ok(c.id, "评论成功");
    }

    private Object commentList(Req r) {
        Store.SquareVideo v = video(r);
        List<Store.Comment> all = commentsOf(v);
        int offset = Math.max(1, r.integer("offset", 1));
        int limit = Math.max(1, r.integer("limit", 10));
        List<Store.Comment> page = all.subList(Math.min(all.size(), (offset - 1) * limit), Math.min(all.size(), offset * limit));
        if (page.isEmpty()) {
            throw error(1, "查无数据");
        }
        JsonObject o = videoJson(v, r.integer("userid", 0), page);
        o.addProperty("total", all.size());
        return ok(o);
    }

    /** Publishes a video to the square; the result is its id. */
    private Object share(Req r) {
        Store.User u = user(r, "userid");
        String url = r.str("vediourl").trim();
        if (url.isEmpty()) {
            throw error(105, "视频地址不能为空");
        }
        Store.SquareVideo v = new Store.SquareVideo();
        v.id = store.nextVideoId++;
        v.userId = u.id;
        v.url = url;
        v.thumb = r.str("thumurl");
        v.desc = r.str("vediodesc");
        long now = System.currentTimeMillis();
        v.shootTime = now;
        v.createTime = now;
        v.updateTime = now;
        store.videos.put(v.id, v);
        return ok(String.valueOf(v.id), "发布成功");
    }

    private Object delete(Req r) {
        Store.SquareVideo v = video(r);
        v.deleted = true;
        return ok(String.valueOf(v.id), "删除成功");
    }

    /** kind 1 follows a user, 2 collects a video; type 1 adds, 2 cancels. */
    private Object toggleFocus(Req r) {
        Store.User me = user(r, "userid");
        int target = r.integer("targetid", 0);
        int kind = r.integer("kind", 1);
        boolean add = r.integer("type", 1) == 1;
        if (kind == 2) {
            if (store.videos.get(target) == null) {
                throw error(1, "该视频不存在");
            }
            if (add) {
                me.collects.add(target);
            } else {
                me.collects.remove(target);
            }
        } else {
            if (store.user(target) == null || target == me.id) {
                throw error(40004, "用户不存在");
            }
            if (add) {
                me.follows.add(target);
            } else {
                me.follows.remove(target);
            }
        }
        return ok(add ? "added" : "cancelled", add ? "关注成功" : "已取消");
    }

    private Object checkFocus(Req r) {
        Store.User me = user(r, "userid");
        return ok(me.follows.contains(r.integer("targetid", 0)));
    }

    /** type 0: the users the caller follows; 1: its fans; error 1 when the page is empty. */
    private Object focusList(Req r) {
        Store.User me = user(r, "userid");
        int type = r.integer("type", 0);
        String keyword = r.str("keyword").trim();
        List<JsonObject> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            boolean in = type == 0 ? me.follows.contains(u.id) : u.follows.contains(me.id);
            if (in && (keyword.isEmpty() || u.name.contains(keyword) || u.phone.contains(keyword))) {
                out.add(obj("userID", u.id, "focusState", me.follows.contains(u.id) ? 1 : 0, "userAvatar", u.avatar,
                        "userName", u.name, "introduction", u.introduction));
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int from = (Math.max(1, r.integer("pageNum", 1)) - 1) * size;
        List<JsonObject> page = out.subList(Math.min(out.size(), from), Math.min(out.size(), from + size));
        if (page.isEmpty()) {
            throw error(1, "查无数据");
        }
        return ok(obj("recordList", new ArrayList<>(page)));
    }
}
