/*
 * Drives the 车友圈 screen. Each public method sends one request through NetManager, and its
 * HttpObserver writes the outcome into one of the LiveData fields below, which the view observes.
 * Fetching comments, posting a comment and deleting also toggle loadingLiveData from BaseViewModel
 * around the call; the like and play-count calls never touch it. Every onErrorMsg wraps the code
 * and message in a MyException on errorLiveData. No method waits for another, so calls may
 * overlap, and each result field holds whichever answer arrived last.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.BaseResponse
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import com.prilalio.libnet.model.SquareInfo

class SquareViewModel : BaseViewModel() {
    /**
     * The public name below refers to this same MutableLiveData object, so the view can also write
     * to it; onNext of getSquareCommentList stores the fetched SquareInfo here.
     */
    private val _squareCommentListLiveData = MutableLiveData<SquareInfo>()
    val squareCommentListLiveData = _squareCommentListLiveData

    /**
     * Holds -1 until commentSquare succeeds, then holds the result integer from the server's
     * response.
     */
    private val _postCommentSquareLiveData = MutableLiveData(-1)
    val postCommentSquareLiveData = _postCommentSquareLiveData
    /**
     * This flag and the two below start false and are only ever set to true in this class, by the
     * success callbacks of deleteEvent, zanSquare and addPlayNumSquare respectively.
     */
    private val _deleteSquareInfoLiveData = MutableLiveData(false)
    val deleteSquareInfoLiveData = _deleteSquareInfoLiveData
    private val _zanSquareLiveData = MutableLiveData(false)
    val zanSquareLiveData = _zanSquareLiveData
    private val _addPlayNumLiveData = MutableLiveData(false)
    val addPlayNumLiveData = _addPlayNumLiveData

    /**
     * 车友圈评论列表
     *
     */
    fun getSquareCommentList(offset: Int, limit: Int, videoId: Int) {
        // Both onNext and onErrorMsg clear this flag, so a finished request always turns loading
        // off.
        loadingLiveData.value = true
        // handlerNetWorkResult turns the response into the bare SquareInfo that this observer
        // takes, whereas the other observers here receive the whole BaseResponse; the callbacks
        // set .value, which LiveData allows only on the main thread, so rxScheduler must deliver
        // them there.
        NetManager.getInstance().getSquareCommentList(
            138509,
            offset,
            limit,
            videoId
        ).compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<SquareInfo>() {
                override fun onNext(t: SquareInfo) {
                    loadingLiveData.value = false
                    squareCommentListLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }


            })
    }

    /**
     * 评论车友圈
     *
     */
    fun commentSquare(videoId: Int, replyCommentId: Int, commentStr: String) {
        loadingLiveData.value = true
        // The user id is read from GlobalUserInfo without a fallback, so a signed-in user must be
        // present before this is called.
        val map = hashMapOf<String, Any>(
            "userid" to GlobalUserInfo.getUserInfo().userid,
            "vedioid" to videoId,
            "comment" to commentStr,
        )
        // With 0 the key is left out of the body; any other value, e.g. 42, adds
        // replycommentid=42.
        if (replyCommentId != 0) {
            map["replycommentid"] = replyCommentId
        }
        NetManager.getInstance().postSquareComment(map)
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<Int>>() {
                override fun onNext(t: BaseResponse<Int>) {
                    loadingLiveData.value = false
                    postCommentSquareLiveData.value = t.result
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })

    }

    /**
     * 删除车友圈记录
     *
     */
    fun deleteEvent(videoId: Int) {
        loadingLiveData.value = true
        // The response body is ignored; success only sets deleteSquareInfoLiveData to true.
        NetManager.getInstance().deleteSquareInfo(videoId)
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    loadingLiveData.value = false
                    deleteSquareInfoLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })
    }

    /**
     * 点赞车友圈
     * @param videoId 车友频道视频的id
     * @param isLoved 是否点赞状态，已点赞：是，未点赞：否
     */
    fun zanSquare(
        videoId: Int,
        isLoved: Boolean
    ) {
        // The third argument inverts the current state: an already liked item (isLoved true) sends
        // 0, and an unliked one sends 1.
        NetManager.getInstance().getSquareLoved(
            GlobalUserInfo.getUserInfo().userid,
            videoId,
            if (isLoved) 0 else 1
        )
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    // Only a success flag is published; nothing here records the new like state,
                    // so the caller must flip its own copy.
                    _zanSquareLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })
    }

    /**
     * 播放量
     *
     */
    fun addPlayNumSquare(videoId: Int) {
        // Falls back to user id 0 when GlobalUserInfo holds no user, so the view count is still
        // sent without a signed-in user.
        NetManager.getInstance().getSquareVideoView(
            if (GlobalUserInfo.getUserInfo() != null) {
                GlobalUserInfo.getUserInfo().userid
            } else {
                0
            },
            videoId
        )
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    _addPlayNumLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })

    }
}
