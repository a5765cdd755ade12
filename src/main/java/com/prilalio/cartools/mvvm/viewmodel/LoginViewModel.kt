/*
 * Runs the requests behind SMS codes, login, sign-up, phone lookup and profile loading, and stores
 * a profile locally. Each network method raises loadingLiveData, subscribes an HttpObserver to a
 * NetManager RxJava stream, then clears the flag and posts either its own result LiveData or a
 * MyException to errorLiveData. updateUserInfo instead runs a coroutine that writes the user to
 * the ORMLite table and SPUtils. Each private MutableLiveData is exposed as the same mutable type,
 * so observers can also write it.
 */
package com.prilalio.cartools.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.j256.ormlite.stmt.QueryBuilder
import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.R
import com.prilalio.cartools.database.dao.UserInfoDao
import com.prilalio.cartools.mvvm.BaseViewModel
import com.prilalio.cartools.util.ResourceUtils
import com.prilalio.libbase.base.MyException
import com.prilalio.libbase.bean.BaseResponse
import com.prilalio.libbase.bean.UserInfo
import com.prilalio.libbase.utils.LogUtil
import com.prilalio.libbase.utils.RxUtils
import com.prilalio.libbase.utils.SPUtils
import com.prilalio.libnet.HttpObserver
import com.prilalio.libnet.NetManager
import com.prilalio.libnet.model.ForgetPwdBean
import com.prilalio.libnet.model.LoginBean

import java.sql.SQLException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {

    /**
     * Only ever set to true, when a code request succeeds; failures go to errorLiveData, so
     * observers never see false here.
     */
    private val _verifyCodeLiveData = MutableLiveData<Boolean>()
    val verifyCodeLiveData: MutableLiveData<Boolean>
        get() = _verifyCodeLiveData

    private val _loginSuccessLiveData = MutableLiveData<LoginBean>()
    val loginSuccessLiveData: MutableLiveData<LoginBean>
        get() = _loginSuccessLiveData

    private val _userInfoLiveData = MutableLiveData<UserInfo>()
    val userInfoLiveData: MutableLiveData<UserInfo>
        get() = _userInfoLiveData

    private val _updateUserInfoLiveData = MutableLiveData<Boolean>()
    val updateUserInfoLiveData: MutableLiveData<Boolean>
        get() = _updateUserInfoLiveData

    private val _userRegisterLiveData = MutableLiveData<Boolean>()
    val userRegisterLiveData: MutableLiveData<Boolean> = _userRegisterLiveData

    //获取验证码
    fun getVerifyCode(phoneNum: String, model: Int) {
        // Raised before the request; both callbacks lower it again, so the indicator clears on
        // success and on error alike.
        loadingLiveData.value = true
        // handlerNetWorkResult sits before the observer, which then receives the bare String
        // payload rather than the BaseResponse wrapper seen in userRegister.
        NetManager.getInstance()
            .getSmsVerifyCode(phoneNum, model)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<String>() {
                override fun onNext(t: String) {
                    loadingLiveData.value = false
                    LogUtil.d("获取验证码发送成功")
                    _verifyCodeLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                    LogUtil.d("LoginViewModel", "onErrorMsg: $errorMsg")
                }
            })
    }

    fun loginToServer(
        userName: String,
        pwd: String,
        mobilePhone: String,
        verifyCode: String,
        avatar: String,
        loginType: Int
    ) {
        loadingLiveData.value = true
        // All six arguments, including loginType, are passed through unchanged; this method does
        // no checks of its own.
        NetManager.getInstance()
            .login(userName, pwd, mobilePhone, verifyCode, avatar, loginType)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<LoginBean>() {
                override fun onNext(userInfo: LoginBean) {
                    loadingLiveData.value = false
                    // The whole LoginBean goes to observers; nothing is stored locally here, as
                    // local storage is done by updateUserInfo.
                    _loginSuccessLiveData.value = userInfo
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    fun getUserInfo(userId: Int) {
        loadingLiveData.value = true
        // The numeric id is sent as its decimal string, e.g. 42 becomes "42".
        NetManager.getInstance().getUserInfoData(userId.toString())
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<UserInfo>() {
                override fun onNext(userInfo: UserInfo) {
                    loadingLiveData.value = false
                    _userInfoLiveData.value = userInfo
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    //把用户信息存储到数据库
    fun updateUserInfo(userInfo: UserInfo) {
        // Launched on Main so the LiveData writes after withContext run on the main thread, as
        // LiveData's value setter requires, while the database work runs on IO.
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                //Database Operate Block
                try {
                    val userInfoDao =
                        UserInfoDao.getInstance().getDao()
                    SPUtils.putInt(
                        "peference_current_user_uid",
                        userInfo.userid
                    )
                    val queryBuilder: QueryBuilder<UserInfo, Int?> =
                        userInfoDao!!.queryBuilder()
                    // Finds every stored row with the same username, so a username saved twice
                    // ends with one row holding the data from the second save.
                    val query: List<UserInfo?>? =
                        queryBuilder.where().eq("username", userInfo.username).query()
                    if (query != null && query.size > 0) {
                        userInfoDao.delete(query)
                    }
                    // Runs after the matching rows are gone; ORMLite still skips the insert if a
                    // row with the same id already exists.
                    userInfoDao.createIfNotExists(userInfo)
                    // Called with true only after the new row has been written.
                    GlobalUserInfo.getUserinfo(true)
                    true
                } catch (e: SQLException) {
                    e.printStackTrace()
                    false
                }
            }

            if (result) {
                _updateUserInfoLiveData.value = true
            } else {
                LogUtil.e("updateUserInfo 更新数据库失败")
                _updateUserInfoLiveData.value = false
                // -1 is the code used for this local failure; the message text is read from string
                // resources.
                errorLiveData.value =
                    MyException(-1, ResourceUtils.getString(R.string.req_error))
            }

        }
    }

    fun userRegister(telNum: String, verifyCode: String, pwd: String) {
        loadingLiveData.value = true
        // The keys mobile, verifyCode and pwd form the map handed to NetManager.
        val registerMap = java.util.HashMap<String, String>()
        registerMap["mobile"] = telNum
        registerMap["verifyCode"] = verifyCode
        registerMap["pwd"] = pwd
        // There is no handlerNetWorkResult step here, so the observer gets the full BaseResponse;
        // onNext does not read it and reports true for any emitted response.
        NetManager.getInstance()
            .userRegister(registerMap)
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<BaseResponse<String>>() {
                override fun onNext(t: BaseResponse<String>) {
                    loadingLiveData.value = false
                    _userRegisterLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }

    /**
     * Starts as false, and only a successful lookup sets it to true; an error does not reset it,
     * so a true from an earlier number stays after a failed lookup of another.
     */
    private val _mobileIsRegisterLiveData = MutableLiveData<Boolean>(false)
    val mobileIsRegisterLiveData: MutableLiveData<Boolean> = _mobileIsRegisterLiveData

    fun queryMobileIsRegister(phoneNum: String) {
        loadingLiveData.value = true
        NetManager.getInstance()
            .queryMobileIsRegister(phoneNum)
            .compose(RxUtils.handlerNetWorkResult())
            .compose(RxUtils.rxScheduler())
            .subscribe(object : HttpObserver<ForgetPwdBean>() {
                override fun onNext(t: ForgetPwdBean) {
                    loadingLiveData.value = false
                    // The ForgetPwdBean content is not read; any successful response counts as
                    // registered.
                    _mobileIsRegisterLiveData.value = true
                }

                override fun onErrorMsg(errorCode: Int, errorMsg: String?) {
                    loadingLiveData.value = false
                    errorLiveData.value = MyException(errorCode, errorMsg)
                }
            })
    }
}
