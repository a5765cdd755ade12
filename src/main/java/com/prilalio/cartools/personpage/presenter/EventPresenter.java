/*
 * Fetches paged event images and event videos through EventImgModel and regroups them into the
 * rows that EventImageView shows. Each page is folded into the caller's existing row list. A
 * header row, holding one ImgVideoBean with no URL, marks each new day, and that day's items
 * follow in rows of at most two. The earlier page's last single-item row is taken back so it can
 * pair with the first item of the new page. Per-type page indexes block a repeat request for the
 * page that last loaded until reset() clears them.
 */
package com.prilalio.cartools.personpage.presenter;

import com.prilalio.cartools.personpage.bean.CustomBean;
import com.prilalio.cartools.personpage.bean.EventImageBean;
import com.prilalio.cartools.personpage.bean.EventVideoBean;
import com.prilalio.cartools.personpage.bean.EventlistBean;
import com.prilalio.cartools.personpage.bean.ImgListBean;
import com.prilalio.cartools.personpage.model.EventImgModel;
import com.prilalio.cartools.personpage.model.EventImgModelImpl;
import com.prilalio.cartools.personpage.view.EventImageView;
import com.prilalio.libbase.bean.ImgVideoBean;

import java.util.ArrayList;
import java.util.List;

public class EventPresenter {
    private EventImgModel eventImgModel;
    private EventImageView eventImageView;
    /**
     * Page index of the last image page that loaded. -1 means none has loaded yet, so a first
     * request for any index of zero or more goes through.
     */
    private int oldpIndexImage=-1;
    private int oldpIndexVideo=-1;
    public EventPresenter(EventImageView eventImageView) {
        this.eventImageView = eventImageView;
        this.eventImgModel = new EventImgModelImpl();
    }
    /**
     * Call this before reloading from the first page. Otherwise a request for the index that last
     * loaded returns at once and the view gets no callback.
     */
    public void reset() {
        oldpIndexImage = -1;
        oldpIndexVideo = -1;
    }
    public void getEventImg(final List<CustomBean> oldlist, final String obejctid, final int pSize, final int pIndex, String channel) {

        // The request is skipped, with no view callback, when this page index was the last to
        // load. The index is recorded only after a successful load, so a page that failed can be
        // requested again.
        if (oldpIndexImage==pIndex){
            return ;
        }
        eventImgModel.getEventImg(obejctid, pSize, pIndex, channel, new EventImgModel.onEventImgListener() {
            @Override
            public void EventImgGet(EventImageBean eventImageBean) {

                List<ImgListBean> imgList = eventImageBean.getImgList();
                // This is not a copy. newlist is the caller's own list, so rows are appended to it
                // in place and that same object is handed to the view.
                List<CustomBean> newlist = oldlist;
                List<ImgVideoBean> list = new ArrayList<>();//方便后面的数据进行加入重组的集合
                String oldDay;
                if (oldlist.size()!=0){
                    // A last row with one item is removed and its item is moved into list, so the
                    // next item of the same day can join it. A two-item row stays as it is.
                    List<ImgVideoBean> imgBean = oldlist.get(oldlist.size() - 1).getImgBean();
                    oldDay = imgBean.get(0).getDay();//返回的旧数据的最后一项的Day
                    if (imgBean.size() == 1) {
                        list.add(imgBean.get(0));
                        oldlist.remove(oldlist.size()-1);//如果是单个数组，应该去掉
                    }
                }else {
                    oldDay="0";
                }

                // Example from an empty list, with items A, B and C on day D1 and E on D2. A adds
                // header [D1] and starts [A]. B completes row [A,B]. C starts [C]. E flushes [C],
                // adds header [D2] and starts [E]. The final flush adds [E]. Result:
                // [D1],[A,B],[C],[D2],[E].
                for (int i =0;i<imgList.size();i++) {
                    // The day string is compared exactly as received, so two spellings of the same
                    // day would start two separate groups.
                    String[] time = imgList.get(i).getCreateTime().split(" ");//年月日时分，0年月日，1时分
                    if (!time[0].equals(oldDay)) {//当原list内最后一项跟新的不一样的时候
                        //当上一个的list为单个的时候，结束当前数组的添加，进入下一个数组的加载
                        if (list.size() != 0) {
                            newlist.add(new CustomBean(list));
                            list = new ArrayList<>();
                        }
                        // The header item has a null URL and uses the day string for both its time
                        // and day fields.
                        list.add(new ImgVideoBean(null,time[0],time[0]));
                        newlist.add(new CustomBean(list));
                        list = new ArrayList<>();
                        //另起一组新的数组赋值
                        list.add(new ImgVideoBean(imgList.get(i).getKeyImageUrl(), time[1], time[0]));
                    } else {//相等时
                        if (list.size() == 0) {//当当前list的长度为0时要新建数组进行添加数据
                            list.add(new ImgVideoBean(imgList.get(i).getKeyImageUrl(), time[1], time[0]));
                        } else {//当当前list的长度不为0时，说明要另起新的日期做准备了
                            list.add(new ImgVideoBean(imgList.get(i).getKeyImageUrl(), time[1], time[0]));
                            newlist.add(new CustomBean(list));
                            list = new ArrayList<>();//准备新数组
                        }
                    }
                    oldDay = time[0];//更换oldDay比较对象
                }
                // Flushes a trailing single item. On the next page it becomes the single-item last
                // row that is taken back and completed.
                if (list.size() != 0) {
                    newlist.add(new CustomBean(list));
                }
                oldpIndexImage=pIndex;
                // The view gets the page index reported in the server response, not the pIndex
                // that was requested.
                eventImageView.onImageGet(newlist, eventImageBean.getPIndex(), eventImageBean.getTotal());

            }

            @Override
            public void EventImgFailed(String error) {
                // A failure only forwards the message and leaves oldpIndexImage unchanged.
                eventImageView.onImageFailed(error);
            }
        });

    }

    /**
     * Uses the same grouping as getEventImg, but each video item also carries the video URL, the
     * full event time, the position and the event type.
     */
    public void getEventVideo(final List<CustomBean> oldlist, String userid, String obejctid, int pSize, final int pIndex,String channel) {

        if (oldpIndexVideo==pIndex){
            return ;
        }
        eventImgModel.getEventVideo(userid, obejctid, pSize, pIndex, 103, channel, new EventImgModel.onEventVideoListener() {
            @Override
            public void EventVideoGet(EventVideoBean eventVideoBean) {
                // The event list sits under getResult(), and the total used for paging comes from
                // that result's count.
                List<EventlistBean> eventlist = eventVideoBean.getResult().getEventlist();

                List<CustomBean> newlist = oldlist;
                List<ImgVideoBean> list = new ArrayList<>();//方便后面的数据进行加入重组的集合
                String oldDay;
                if (oldlist.size()!=0){
                    List<ImgVideoBean> imgBean = oldlist.get(oldlist.size() - 1).getImgBean();
                    oldDay = imgBean.get(0).getDay();//返回的旧数据的最后一项的Day
                    if (imgBean.size() == 1) {
                        list.add(imgBean.get(0));
                        oldlist.remove(oldlist.size()-1);//如果是单个数组，应该去掉
                    }
                }else {
                    oldDay="0";
                }

                for (int i =0;i<eventlist.size();i++) {
                    String[] time = eventlist.get(i).getEvent_time().split(" ");//年月日时分，0年月日，1时分
                    if (!time[0].equals(oldDay)) {//当原list内最后一项跟新的不一样的时候
                        //当上一个的list为单个的时候，结束当前数组的添加，进入下一个数组的加载
                        if (list.size() != 0) {
                            newlist.add(new CustomBean(list));
                            list = new ArrayList<>();
                        }
                        list.add(new ImgVideoBean(null,time[0],time[0]));
                        newlist.add(new CustomBean(list));
                        list = new ArrayList<>();
                        //另起一组新的数组赋值
                        list.add(new ImgVideoBean(eventlist.get(i).getKey_thum_url(),time[1], time[0],eventlist.get(i).getKey_video_url(),eventlist.get(i).getEvent_time(),eventlist.get(i).getPos(),eventlist.get(i).getEvent_type()));

                    } else {//相等时
                        if (list.size() == 0) {//当当前list的长度为0时要新建数组进行添加数据
                            list.add(new ImgVideoBean(eventlist.get(i).getKey_thum_url(),time[1],time[0],eventlist.get(i).getKey_video_url(),eventlist.get(i).getEvent_time(),eventlist.get(i).getPos(),eventlist.get(i).getEvent_type()));

                        } else {//当当前list的长度不为0时，说明要另起新的日期做准备了
                            list.add(new ImgVideoBean(eventlist.get(i).getKey_thum_url(),time[1],time[0],eventlist.get(i).getKey_video_url(),eventlist.get(i).getEvent_time(),eventlist.get(i).getPos(),eventlist.get(i).getEvent_type()));
                            newlist.add(new CustomBean(list));
                            list = new ArrayList<>();//准备新数组
                        }
                    }
                    oldDay = time[0];//更换oldDay比较对象
                }
                if (list.size() != 0) {
                    newlist.add(new CustomBean(list));
                }
                // Only a successful load blocks another request for this page index. The view gets
                // the page index and the server's total count, as in the image path.
                oldpIndexVideo=pIndex;
                eventImageView.onVideoGet(newlist, pIndex, eventVideoBean.getResult().getCount());
            }

            @Override
            public void EventVideoFailed(String error) {
                // As with images, a failure keeps oldpIndexVideo unchanged, so the same page can
                // be retried.
                eventImageView.onVideoFailed(error);
            }
        });
    }
}
