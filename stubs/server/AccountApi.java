package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** api.md 6.1 and 6.2: SMS codes, sign-in, the profile, applications, feedback, the pay password. */
final class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("getCheckCode", this::getCheckCode);
        m.put("verifyCheckCode", this::verifyCheckCode);
        m.put("userRegister", this::userRegister);
        m.put("userlogin", this::userlogin);
        m.put("getUserInfo", this::getUserInfo);
        m.put("updateNick", this::updateNick);
        m.put("updateHead", this::updateHead);
        m.put("updatePhone", this::updatePhone);
        m.put("authenName", this::authenName);
        m.put("beMaster", this::beMaster);
        m.put("authShop", this::authShop);
        m.put("postInviteCode", this::postInviteCode);
        m.put("feedBack", this::feedBack);
        m.put("submitQuestion", this::submitQuestion);
        m.put("versionCheck", this::versionCheck);
        m.put("getShareInfo", this::getShareInfo);
        m.put("settingPayPwdAsCheckCode", this::settingPayPwdAsCheckCode);
        m.put("setPayPwdAsCheckId", this::setPayPwdAsCheckId);
        m.put("settingPayPwdAsAdd", this::settingPayPwdAsAdd);
        m.put("checkOldPayPassword", this::checkOldPayPassword);
        m.put("updatePayPwd", this::updatePayPwd);
    }

    private Object getCheckCode(Req r) {
        store.sendCode(r.str("userPhone"));
        return null;
    }

    /** Compares the code without using it up (no caller in the app). */
    private Object verifyCheckCode(Req r) {
        String code = store.codes.get(r.str("userPhone"));
        if (code == null || !code.equals(r.str("checkCode"))) {
            throw new ShopServer.Fail("验证码错误");
        }
        return null;
    }

    private Object userRegister(Req r) {
        String phone = r.str("userPhone");
        if (store.users.containsKey(phone)) {
            throw new ShopServer.Fail("该手机号已注册");
        }
        store.useCode(phone, r.str("checkCode"));
        return token(store.newToken(store.newUser(phone)));
    }

    /** Signs the phone in; an unknown phone is registered on the way. */
    private Object userlogin(Req r) {
        String phone = r.str("userPhone");
        store.useCode(phone, r.str("checkCode"));
        Store.User user = store.users.get(phone);
        return token(store.newToken(user != null ? user : store.newUser(phone)));
    }

    private static Map<String, Object> token(String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private Object getUserInfo(Req r) {
        Store.User user = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", user.nickname);
        data.put("headImage", user.headImage);
        data.put("realName", user.realName);
        data.put("phoneNumber", user.phone);
        data.put("inviteCode", user.inviteCode);
        data.put("servicePhone", Store.str(store.data, "servicePhone"));
        data.put("realNameStatus", user.realNameStatus);
        data.put("hasPayPwd", user.hasPayPwd);
        data.put("isInvited", user.isInvited);
        data.put("authShopStatus", user.authShopStatus);
        data.put("masterLevel", user.masterLevel);
        int[] counts = new int[5];
        for (Store.Order order : user.orders) {
            if (order.orderStatus >= 1 && order.orderStatus <= 3) {
                counts[order.orderStatus]++;
            } else if (order.orderStatus == 4 && !order.allCommented()) {
                counts[4]++;
            }
        }
        data.put("waitPay", counts[1]);
        data.put("waitSend", counts[2]);
        data.put("waitAccept", counts[3]);
        data.put("waitComment", counts[4]);
        data.put("myBalance", user.balance.floatValue());
        data.put("myDeposit", user.deposit.floatValue());
        return data;
    }

    private Object updateNick(Req r) {
        r.user().nickname = r.need("nickName");
        return null;
    }

    private Object updateHead(Req r) {
        r.user().headImage = r.need("headUrl");
        return null;
    }

    /**
     * Four steps, echoed in data.step: 1 sends a code to the current phone, 2 checks it, 3 sends a
     * code to the new phone, 4 checks that one and changes the phone.
     */
    private Object updatePhone(Req r) {
        Store.User user = r.user();
        String phone = r.str("phone");
        int step = r.integer("step", 0);
        if (step == 1 || step == 2) {
            if (!phone.equals(user.phone)) {
                throw new ShopServer.Fail("不是当前绑定的手机号");
            }
            if (step == 1) {
                store.sendCode(phone);
            } else {
                store.useCode(phone, r.str("checkCode"));
                user.oldPhoneChecked = true;
            }
        } else if (step == 3 || step == 4) {
            if (store.users.containsKey(phone)) {
                throw new ShopServer.Fail("该手机号已注册");
            }
            if (step == 3) {
                store.sendCode(phone);
            } else {
                if (!user.oldPhoneChecked) {
                    throw new ShopServer.Fail("请先验证原手机号");
                }
                store.useCode(phone, r.str("checkCode"));
                store.users.remove(user.phone);
                user.phone = phone;
                store.users.put(phone, user);
                user.oldPhoneChecked = false;
            }
        } else {
            throw new ShopServer.Fail("步骤有误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("step", step);
        return data;
    }

    private Object authenName(Req r) {
        Store.User user = r.user();
        Map<String, Object> application = new LinkedHashMap<>();
        for (String key : new String[]{"realName", "address", "cardId", "gender"}) {
            application.put(key, r.str(key));
        }
        if (r.str("realName").isEmpty() || r.str("cardId").isEmpty()) {
            throw new ShopServer.Fail("请填写姓名和身份证号");
        }
        user.realNameApplication = application;
        user.realName = r.str("realName");
        user.realNameStatus = 2;
        r.message = "实名认证已提交，等待审核";
        return null;
    }

    private Object beMaster(Req r) {
        Store.User user = r.user();
        int type = r.integer("masterType", -1);
        if (type < 0 || type > 5 || r.str("pictureUrl").isEmpty()) {
            throw new ShopServer.Fail("资料不全");
        }
        user.masterApplication = fields(r, "userName", "userPhone", "masterType", "orgName", "address", "idCode", "pictureUrl");
        user.masterLevel = -2;
        return null;
    }

    private Object authShop(Req r) {
        Store.User user = r.user();
        if (r.str("shopName").isEmpty() || r.str("pictureUrl").isEmpty()) {
            throw new ShopServer.Fail("资料不全");
        }
        user.shopApplication = fields(r, "userName", "userPhone", "shopName", "provinceId", "cityId", "areaId",
                "detailAddress", "shopType", "pictureUrl");
        user.authShopStatus = 2;
        return null;
    }

    private static Map<String, Object> fields(Req r, String... keys) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys) {
            map.put(key, r.str(key));
        }
        return map;
    }

    private Object postInviteCode(Req r) {
        Store.User user = r.user();
        Store.User inviter = store.userByInviteCode(r.str("inviteCode"));
        if (user.isInvited == 1) {
            throw new ShopServer.Fail("已填写过邀请码");
        }
        if (inviter == null || inviter == user) {
            throw new ShopServer.Fail("邀请码无效");
        }
        user.inviter = inviter;
        user.isInvited = 1;
        return null;
    }

    private Object feedBack(Req r) {
        Map<String, Object> entry = fields(r, "feedType", "content");
        entry.put("phone", r.user().phone);
        if (r.str("content").isEmpty()) {
            throw new ShopServer.Fail("请填写反馈内容");
        }
        store.feedback.add(entry);
        r.message = "感谢您的反馈";
        return null;
    }

    /** A glasses-quality complaint, kept with the feedback. */
    private Object submitQuestion(Req r) {
        Map<String, Object> entry = fields(r, "content", "imgUrls");
        entry.put("phone", r.user().phone);
        entry.put("feedType", "质量问题");
        store.feedback.add(entry);
        return null;
    }

    private Object versionCheck(Req r) {
        JsonObject version = store.data.getAsJsonObject("version");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasNewVersion", r.integer("versionCode", 0) < Store.num(version, "versionCode") ? 1 : 0);
        data.put("appUrl", Store.full(r.base, Store.str(version, "appUrl")));
        data.put("description", Store.str(version, "description"));
        return data;
    }

    private Object getShareInfo(Req r) {
        JsonObject share = store.data.getAsJsonObject("share");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : share.keySet()) {
            data.put(key, Store.full(r.base, Store.str(share, key)));
        }
        return data;
    }

    private Object settingPayPwdAsCheckCode(Req r) {
        store.sendCode(r.user().phone);
        return null;
    }

    private Object setPayPwdAsCheckId(Req r) {
        Store.User user = r.user();
        store.useCode(user.phone, r.str("checkCode"));
        user.payPwdChecked = true;
        return null;
    }

    private Object settingPayPwdAsAdd(Req r) {
        Store.User user = r.user();
        String password = r.str("payPassword");
        if (!user.payPwdChecked) {
            throw new ShopServer.Fail("请先验证手机");
        }
        if (!password.matches("\\d+")) {
            throw new ShopServer.Fail("支付密码须为数字");
        }
        user.payPwd = password;
        user.hasPayPwd = 1;
        user.payPwdChecked = false;
        return null;
    }

    private Object checkOldPayPassword(Req r) {
        checkPayPassword(r.user(), r.str("password"));
        return null;
    }

    private Object updatePayPwd(Req r) {
        Store.User user = r.user();
        checkPayPassword(user, r.str("oldPassword"));
        if (!r.str("newPassword").matches("\\d+")) {
            throw new ShopServer.Fail("支付密码须为数字");
        }
        user.payPwd = r.str("newPassword");
        return null;
    }

    static void checkPayPassword(Store.User user, String password) {
        if (user.payPwd == null) {
            throw new ShopServer.Fail("请先设置支付密码");
        }
        if (!user.payPwd.equals(password)) {
            throw new ShopServer.Fail("支付密码错误");
        }
    }
}
