// Stand-in for the app's backend (see Backend): accounts, SMS codes, profile, passwords, WeChat binding.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Base64;

import static stubs.backend.Json.error;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.ok;

/**
 * /znml/api/smsverify, emailverify, userinfo, userregister, userlogin, submsg, unsubmsg,
 * UserSetPassword, ModifyMobile, Car_UserInfo, /app/api/UpdateUserInfo, Car_GetWXBindStatus,
 * Car_AccountBind, and WeChat's own /connect/oauth2/authorize (the WeChat app on the phone),
 * /sns/oauth2/access_token and /sns/userinfo.
 */
final class AccountRoutes {

    private final Backend backend;
    private final Store store;

    AccountRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.api("smsverify", this::smsVerify);
        r.api("emailverify", this::emailVerify);
        r.api("userinfo", this::mobileInfo);
        r.api("userregister", this::register);
        r.api("userlogin", this::login);
        r.api("submsg", this::subscribePush);
        r.api("unsubmsg", this::unsubscribePush);
        r.api("UserSetPassword", this::setPassword);
        r.api("ModifyMobile", this::modifyMobile);
        r.api("Car_UserInfo", this::userInfo);
        r.path("/app/api/UpdateUserInfo", this::updateUserInfo);
        r.api("Car_GetWXBindStatus", this::wechatBindStatus);
        r.api("Car_AccountBind", this::accountBind);
        r.path("/connect/oauth2/authorize", this::wechatAuthorize);
        r.path("/sns/oauth2/access_token", this::wechatToken);
        r.path("/sns/userinfo", this::wechatUserInfo);
    }

    // ======================= SMS =======================

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** model 0 register, 1 forgotten password, 3 sign-in / bind / change number. */
    private Object smsVerify(Req r) {
        String phone = r.str("sim").trim();
        int model = r.integer("model", 3);
        if (!validPhone(phone)) {
            throw error(103, "手机号码格式错误");
        }
        Store.User user = store.userByPhone(phone);
        if (model == 0 && user != null) {
            throw error(2, "该手机号已注册");
        }
        if (model == 1 && user == null) {
            throw error(40004, "该手机号未注册");
        }
        Store.Sms sms = new Store.Sms();
        sms.phone = phone;
        sms.model = model;
        sms.code = String.format("%06d", store.random.nextInt(1000000));
        sms.issuedAt = System.currentTimeMillis();
        store.sms.put(phone, sms);
        return ok("验证码已发送至" + phone, "发送成功");
    }

    /** Checks the last code sent to the phone and uses it up; 104 when wrong or expired. */
    void checkSms(String phone, String code) {
        Store.Sms sms = store.sms.get(phone);
        if (sms == null || sms.used || code == null || !sms.code.equals(code.trim())) {
            throw error(104, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.issuedAt > store.smsTtlMs) {
            throw error(104, "验证码已过期");
        }
        sms.used = true;
    }

    private Object emailVerify(Req r) {
        String email = r.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error(103, "邮箱格式错误");
        }
        store.emailCodes.put(email, String.format("%06d", store.random.nextInt(1000000)));
        return ok("验证码已发送至" + email, "发送成功");
    }

    // ======================= register / login =======================

    private Object mobileInfo(Req r) {
        String phone = r.str("mobile").trim();
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            throw error(40004, "该手机号未注册");
        }
        return ok(obj("uid", user.id, "mobile", user.phone, "passwordtip", user.pwd.isEmpty() ? "0" : "1"));
    }

    private Object register(Req r) {
        String phone = r.str("mobile").trim();
        String code = r.any("verifyCode", "verifycode");
        String pwd = r.str("pwd");
        if (!validPhone(phone)) {
            throw error(103, "手机号码格式错误");
        }
        if (store.userByPhone(phone) != null) {
            throw error(2, "该手机号已注册");
        }
        if (pwd.isEmpty()) {
            throw error(105, "密码不能为空");
        }
        checkSms(phone, code);
        Store.User user = store.newUser(phone);
        user.pwd = pwd.toLowerCase();
        return ok(String.valueOf(user.id), "注册成功");
    }

    private Object login(Req r) {
        int logintype = r.integer("logintype", 0);
        String mobile = r.str("mobile").trim();
        Store.User user;
        if (logintype == 2) {
            // WeChat: the app sends the unionid in the mobile field
            user = store.userByUnionid(mobile);
            if (user == null) {
                throw error(5002, "该微信未绑定账号");
            }
            if (user.avatar.isEmpty() && !r.str("avatar").isEmpty()) {
                user.avatar = r.str("avatar");
            }
        } else {
            String code = r.str("verifycode").trim();
            user = store.userByPhone(mobile);
            if (!code.isEmpty()) {
                if (!validPhone(mobile)) {
                    throw error(103, "手机号码格式错误");
                }
                checkSms(mobile, code);
                if (user == null) {
                    // a number that is not registered yet gets an account on its first sign-in
                    user = store.newUser(mobile);
                }
            } else {
                String pwd = r.str("pwd").trim();
                if (user == null || pwd.isEmpty() || user.pwd.isEmpty() || !user.pwd.equalsIgnoreCase(pwd)) {
                    throw error(200, "账号或者密码错误");
                }
            }
        }
        user.logintype = logintype;
        user.deviceToken = r.str("devicetoken");
        return ok(obj("userid", user.id, "username", user.phone, "userCode", user.userCode,
                "logintype", logintype, "unionid", user.unionid), "登录成功");
    }

    private Object subscribePush(Req r) {
        Store.User user = store.user(r.integer("userid", 0));
        if (user == null) {
            throw error(40004, "用户不存在");
        }
        user.jpushAlias = r.str("alias");
        user.jpushTag = r.str("tag");
        user.jpushRegistered = true;
        return ok(user.jpushAlias, "注册成功");
    }

    private Object unsubscribePush(Req r) {
        Store.User user = store.user(r.integer("userid", 0));
        if (user == null) {
            throw error(40004, "用户不存在");
        }
        user.jpushRegistered = false;
        return ok(null, "注销成功");
    }

    // ======================= passwords / phone =======================

    /** With a code: sets a forgotten password. With uid and oldpassword: changes it. */
    private Object setPassword(Req r) {
        String phone = r.str("mobile").trim();
        String pwd = r.str("password").trim();
        if (pwd.isEmpty()) {
            throw error(105, "密码不能为空");
        }
        String old = r.str("oldpassword").trim();
        Store.User user;
        if (!old.isEmpty() || (r.has("uid") && !r.has("verifycode"))) {
            user = store.user(r.integer("uid", 0));
            if (user == null) {
                user = store.userByPhone(phone);
            }
            if (user == null) {
                throw error(40004, "用户不存在");
            }
            if (!user.pwd.equalsIgnoreCase(old)) {
                throw error(200, "原密码错误");
            }
        } else {
            user = store.userByPhone(phone);
            if (user == null) {
                throw error(40004, "该手机号未注册");
            }
            checkSms(phone, r.str("verifycode"));
        }
        user.pwd = pwd.toLowerCase();
        return ok(null, "密码修改成功");
    }

    /** uid 0: checks the code sent to the current number; else moves the account to the new number. */
    private Object modifyMobile(Req r) {
        int uid = r.integer("uid", 0);
        String phone = r.str("mobile").trim();
        String code = r.str("verifycode");
        if (uid == 0) {
            if (store.userByPhone(phone) == null) {
                throw error(40004, "该手机号未注册");
            }
            checkSms(phone, code);
            return ok(null, "验证成功");
        }
        Store.User user = store.user(uid);
        if (user == null) {
            throw error(40004, "用户不存在");
        }
        if (!validPhone(phone)) {
            throw error(103, "手机号码格式错误");
        }
        if (store.userByPhone(phone) != null) {
            throw error(2, "该手机号已注册");
        }
        checkSms(phone, code);
        user.phone = phone;
        return ok(null, "手机号修改成功");
    }

    // ======================= profile =======================

    JsonObject userJson(Store.User u) {
        int fans = 0;
        for (Store.User other : store.users.values()) {
            if (other.follows.contains(u.id)) {
                fans++;
            }
        }
        int squares = 0;
        for (Store.SquareVideo v : store.videos.values()) {
            if (v.userId == u.id && !v.deleted) {
                squares++;
            }
        }
        return obj("userid", u.id, "username", u.phone, "aliasname", u.name, "name", u.name,
                "avatar", u.avatar, "userCode", u.userCode, "sex", u.sex, "city", u.city,
                "introduction", u.introduction, "unionid", u.unionid, "logintype", u.logintype,
                "sim", u.phone, "focusCount", u.follows.size(), "fansCount", fans, "squreCount", squares);
    }

    private Object userInfo(Req r) {
        Store.User user = store.user(r.integer("uid", 0));
        if (user == null) {
            throw error(40004, "用户不存在");
        }
        return ok(userJson(user));
    }

    /** GET reads the profile, POST changes the fields the app sends (the avatar as Base64). */
    private Object updateUserInfo(Req r) {
        Store.User user = store.user(r.integer("uid", 0));
        if (user == null) {
            throw error(40004, "用户不存在");
        }
        if (!"POST".equals(r.method)) {
            return ok(userJson(user));
        }
        if (!r.str("name").trim().isEmpty()) {
            user.name = r.str("name").trim();
        }
        if (r.has("sex")) {
            user.sex = r.integer("sex", user.sex);
        }
        if (!r.str("city").isEmpty()) {
            user.city = r.str("city");
        }
        if (!r.str("introduction").isEmpty()) {
            user.introduction = r.str("introduction");
        }
        String avatar = r.str("avatar").trim();
        if (!avatar.isEmpty()) {
            int comma = avatar.indexOf(',');
            if (avatar.startsWith("data:") && comma > 0) {
                avatar = avatar.substring(comma + 1);
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(avatar);
            } catch (IllegalArgumentException e) {
                throw error(106, "头像数据错误");
            }
            user.avatar = backend.baseUrl() + store.putFile("avatar", "jpg", "image/jpeg", image);
        }
        return ok(user.avatar, "修改成功");
    }

    // ======================= WeChat =======================

    /**
     * The app passes a WeChat unionid (sign-in) or, from the account screen, the user's phone
     * number. 0 when bound, 5002 when not bound, 5001 for a phone number with no account.
     */
    private Object wechatBindStatus(Req r) {
        String key = r.str("unionid").trim();
        Store.User user = store.userByUnionid(key);
        if (user != null) {
            return ok(user.phone, "已绑定");
        }
        user = store.userByPhone(key);
        if (user != null) {
            if (!user.unionid.isEmpty()) {
                return ok(user.phone, "已绑定");
            }
            throw error(5002, "未绑定微信");
        }
        if (validPhone(key)) {
            throw error(5001, "该手机号未注册");
        }
        throw error(5002, "该微信未绑定账号");
    }

    /**
     * bindtype 1 binds the WeChat unionid to the account of that phone number (the code is checked
     * when one is sent), bindtype 0 unbinds. The outcome is the error code: 101 bound, 100
     * unbound, 5001 phone not registered. A code already used up by the registration just before
     * is taken again.
     */
    private Object accountBind(Req r) {
        String phone = r.str("username").trim();
        String unionid = r.str("unionid").trim();
        int bindtype = r.integer("bindtype", 1);
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            throw error(5001, "该手机号未注册");
        }
        if (bindtype == 0) {
            if (user.unionid.isEmpty()) {
                throw error(5003, "该账号未绑定微信");
            }
            user.unionid = "";
            throw error(100, "解绑成功");
        }
        if (unionid.isEmpty()) {
            throw error(5004, "微信信息错误");
        }
        String code = r.str("verifycode").trim();
        Store.Sms sms = store.sms.get(phone);
        // after registering with WeChat (PasswordSetActivity) the app binds with the code it just registered with
        if (!code.isEmpty() && !(sms != null && sms.used && sms.code.equals(code))) {
            checkSms(phone, code);
        }
        Store.User other = store.userByUnionid(unionid);
        if (other != null && other != user) {
            throw error(5005, "该微信已绑定其他账号");
        }
        user.unionid = unionid;
        Store.WxAccount wx = wxByUnionid(unionid);
        if (wx != null) {
            if (user.avatar.isEmpty()) {
                user.avatar = wx.headimgurl;
            }
            if (user.name.equals(user.phone)) {
                user.name = wx.nickname;
            }
        }
        throw error(101, "绑定成功");
    }

    private Store.WxAccount wxByUnionid(String unionid) {
        for (Store.WxAccount a : store.wxTokens.values()) {
            if (a.unionid.equals(unionid)) {
                return a;
            }
        }
        for (Store.WxAccount a : store.wxCodes.values()) {
            if (a.unionid.equals(unionid)) {
                return a;
            }
        }
        return null;
    }

    /**
     * WeChat's OAuth as the WeChat app on the phone asks it: the account signed in there (the first
     * seeded one) authorises the app and gets the one-time code the app trades for a token.
     */
    private Object wechatAuthorize(Req r) {
        if (backend.services.wechatAccounts.isEmpty()) {
            return obj("errcode", 40013, "errmsg", "no WeChat account signed in");
        }
        String code = store.code("wxcode");
        store.wxCodes.put(code, backend.services.wechatAccounts.get(0));
        return obj("code", code);
    }

    /** WeChat's OAuth: trades the code the WeChat app handed over for a token (no envelope). */
    private Object wechatToken(Req r) {
        // Only the code parameter is read here, so any appid, secret or grant_type is accepted;
        // WeChat's own access_token endpoint checks the appid and secret as well and answers with
        // an error code when they are wrong.
        Store.WxAccount account = store.wxCodes.remove(r.str("code"));
        if (account == null) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String token = store.code("wxtoken");
        // The token is kept with no issue time and stays valid until the backend's store is reset,
        // although the reply announces expires_in 7200; WeChat rejects an access token once those
        // seconds have passed.
        store.wxTokens.put(token, account);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", store.code("wxrefresh"),
                "openid", account.openid, "scope", "snsapi_userinfo", "unionid", account.unionid);
    }

    private Object wechatUserInfo(Req r) {
        Store.WxAccount account = store.wxTokens.get(r.str("access_token"));
        if (account == null || !account.openid.equals(r.str("openid"))) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        // Only these five fields are sent back; WeChat's own userinfo reply also carries province,
        // city, country and privilege.
        return obj("openid", account.openid, "nickname", account.nickname, "sex", account.sex,
                "headimgurl", account.headimgurl, "unionid", account.unionid);
    }
}
