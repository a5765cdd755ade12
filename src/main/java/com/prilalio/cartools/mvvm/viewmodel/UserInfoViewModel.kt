/*
 * Loads and edits the signed-in user's profile. getUpdateUserInfo fetches a UserInfo into
 * userInfoLiveData. updateUserInfo posts edits to the server and, on success, copies them into the
 * shared GlobalUserInfo object and raises updateUserInfoLiveData. updateUserInfoSQL writes
 * GlobalUserInfo's profile fields into the matching row of the local ORMLite table. Because that
 * step reads GlobalUserInfo at the moment it runs, it persists the edits only if called after
 * updateUserInfo has succeeded.
 */
package com.prilalio.cartools.mvvm.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.j256.ormlite.stmt.UpdateBuilder
import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.database.dao.UserInfoDao
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.cartools.util.ImageUtils
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.BaseResponse
import com.prilalio.libbase.bean.UserInfo
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.sql.SQLException

class UserInfoViewModel : BaseViewModel() {
    private val _userInfoLiveData = MutableLiveData<UserInfo>()
    val userInfoLiveData: MutableLiveData<UserInfo>
        get() = _userInfoLiveData

    /**
     * This backing field is public too, so the flag is reachable under both names; it starts false
     * and is set true after each successful updateUserInfo.
     */
    val _updateUserInfoLiveData = MutableLiveData(false)
    val updateUserInfoLiveData: MutableLiveData<Boolean>
        get() = _updateUserInfoLiveData

    /**
     * 获取用户信息
     * @param uid 内部用户ID
     */
    fun getUpdateUserInfo(uid: String) {
        loadingLiveData.value = true
        // handlerNetWorkResult unwraps the response so the observer gets a bare UserInfo. This
        // result goes only to userInfoLiveData and leaves GlobalUserInfo unchanged.
        NetManager.getInstance().getUpdateUserInfo(uid)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    loadingLiveData.value = false
                    _userInfoLiveData.value = t
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    /**
     * 更新本地SQL
     */
    fun updateUserInfoSQL() {
        // Runs on the IO dispatcher so the blocking database write stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // 2.1 创建一个修改语句的生成器对象
            val updateBuilder: UpdateBuilder<*, *> = UserInfoDao.getInstance().dao.updateBuilder()
            // Every value is read from GlobalUserInfo at this moment, not from arguments. Only
            // rows whose userid matches are changed, and if none match, update() changes nothing.
            try {
                // 2.2 设置查询条件，即where后面的条件
                updateBuilder.where().eq("userid", GlobalUserInfo.getUserInfo().userid)
                // 2.3 设置要更新的字段和要更新成什么
                updateBuilder.updateColumnValue(
                    "aliasname",
                    GlobalUserInfo.getUserInfo().aliasname
                )
                updateBuilder.updateColumnValue("avatar", GlobalUserInfo.getUserInfo().avatar)
                updateBuilder.updateColumnValue("sex", GlobalUserInfo.getUserInfo().sex)
                updateBuilder.updateColumnValue("city", GlobalUserInfo.getUserInfo().city)
                updateBuilder.updateColumnValue(
                    "introduction",
                    GlobalUserInfo.getUserInfo().introduction
                )
                // 2.4 执行修改
                updateBuilder.update()
            } catch (e: SQLException) {
                // The SQLException is only printed and no LiveData reports it, so callers cannot
                // tell that the local write failed.
                e.printStackTrace()
            }
        }

    }

    /**
     * 更新用户信息
     * @param uid 内部用户ID
     * @param name 用户别名
     * @param avatarBitmap 头像
     * @param sex 性别
     * @param city 地区
     * @param introduction 个性签名
     */
    fun updateUserInfo(
        uid: Int, name: String = "", avatarBitmap: Bitmap? = null, sex: Int,
        city: String? = "", introduction: String? = null
    ) {
        // The avatar is sent as the string from ImageUtils.img2Base64ToFixWH, or "" when no bitmap
        // is given; onNext checks that empty string to keep the old avatar.
        val avatar: String =
            if (avatarBitmap != null) ImageUtils.img2Base64ToFixWH(avatarBitmap) else ""
        // These locals shadow the parameters and turn null into "", so the map never holds null.
        // With city = null the body sends city="" and onNext keeps the old local city.
        val introduction: String =
            if (introduction != null) introduction else ""
        val city: String =
            if (city != null) city else ""
        val map = hashMapOf<String, Any>(
            Pair("uid", uid),
            Pair("name", name),
            Pair("avatar", avatar),
            Pair("sex", sex),
            Pair("introduction", introduction),
            Pair("city", city),
        )
        loadingLiveData.value = true
        NetManager.getInstance().updateUserInfo(map)
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    // Sex, name, a non-empty introduction and city and a new avatar (the server
                    // answers with its address) are copied locally.
                    GlobalUserInfo.getUserInfo().sex = sex
                    // Unlike the other fields, name is copied even when empty, so a call that
                    // leaves name at its default "" sets aliasname to "".
                    GlobalUserInfo.getUserInfo().aliasname = name
                    if (introduction.isNotEmpty()) {
                        GlobalUserInfo.getUserInfo().introduction = introduction
                    }
                    // With no bitmap, avatar is "" and the local avatar stays as it was, even if
                    // the server returns a non-null result.
                    if (avatar.isNotEmpty() && t.result != null) {
                        GlobalUserInfo.getUserInfo().avatar = t.result
                    }
                    if (city.isNotEmpty()) {
                        GlobalUserInfo.getUserInfo().city = city
                    }
                    loadingLiveData.value = false
                    // GlobalUserInfo is updated before this flag is set, so an observer reacting
                    // to it, for example by calling updateUserInfoSQL, already sees the new
                    // values.
                    updateUserInfoLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }

            })
    }
}
