/*
 * Stands in for the course SDK's back-end (part of AppServer): the regulatory platform (check-in,
 * real-name and face checks, come-back tokens), the face services (ID card upload and comparison,
 * manual review, live-face checks) and the SDK login host (picture code, code request, face
 * enrolment). State lives in memory, reset with AppServer's data; an uploaded image counts only
 * when it is there, not empty and decodes as a picture.
 */
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static appserver.AppServer.*;

public final class CourseSdk {
    static Set<String> realNamed;                 // card ids that passed the real-name check
    static Map<String, Integer> checksLeft;       // "cardId/classCode" -> face checks left
    static Map<String, String> comesBackTokens;   // "cardId/classCode" -> token of the last pass
    static Map<String, String> captchas;          // account -> picture code
    static Map<String, Integer> captchaTries;     // account -> wrong picture codes in a row
    static Set<String> idCards;                   // paths of uploaded ID card pictures
    static Set<String> faceEnrolled;              // phones with an enrolled face
    static List<Object> reviews;                  // manual review requests

    static void reset() {
        realNamed = new HashSet<>();
        for (Object id : list(obj(data, "regulatory"), "realNamed")) realNamed.add(str(id));
        checksLeft = new HashMap<>();
        comesBackTokens = new HashMap<>();
        captchas = new HashMap<>();
        captchaTries = new HashMap<>();
        idCards = new HashSet<>();
        faceEnrolled = new HashSet<>();
        reviews = new ArrayList<>();
    }

    static void routes() {
        // ---- regulatory platform: {"code":200,"message":...,"body":...}
        route("/regulatory/checkStudentInClass", r -> {
            Map<String, Object> user = signed(r);
            for (Object o : list(data, "bags")) {
                Map<String, Object> bag = asMap(o);
                if (eq(bag.get("courseCode"), r.str("videoId")) && (Boolean.TRUE.equals(bag.get("free"))
                        || list(user, "classIds").stream().anyMatch(id -> eq(id, bag.get("courseId"))))) {
                    return regulatory(200, "已报名", null);
                }
            }
            return regulatory(404, "未报名该培训", null);
        });
        route("/regulatory/checkRealNameAuth", r -> regulatory(200, "成功", realNamed.contains(str(signed(r).get("cardId")))));
        route("/regulatory/checkNameAndIdCard", r -> {
            Map<String, Object> user = signed(r);
            if (!"010".equals(r.str("idType")) || !eq(user.get("userName"), r.str("name"))) {
                return regulatory(400, "姓名与证件号码不一致", null);
            }
            return regulatory(200, "成功", null);
        });
        route("/regulatory/realNameAuth", r -> {
            Map<String, Object> user = signed(r);
            if (!eq(user.get("userName"), r.str("userName"))) return regulatory(400, "姓名与证件号码不一致", null);
            return faceCheck(r, user, true);
        });
        route("/regulatory/postFace", r -> faceCheck(r, signed(r), false));
        route("/regulatory/getComesBackToken", r -> {
            String token = comesBackTokens.get(signed(r).get("cardId") + "/" + r.str("trainingId"));
            if (token == null) return regulatory(404, "未通过认证", null);
            return regulatory(200, "成功", map("comesBackToken", token));
        });

        // ---- face services: {"code":0,"message":...,"data":...}
        route("/face/uploadIdentifyImage", r -> {
            if (image(r.str("img")) == null) return data(1, "身份证图片无法识别", null);
            String path = "/upload/idcard/" + token(16) + ".jpg";
            idCards.add(path);
            // The picture is kept; its text is not read, so number and name are typed by the user.
            return data(0, "上传成功", map("verifySuccess", false, "identifyImage", path, "nationalId", "", "name", ""));
        });
        route("/face/idComparison", r -> {
            Map<String, Object> user = find(users, "cardId", r.str("id"));
            int code = image(r.str("img")) == null ? 23405
                    : user == null || !eq(user.get("userName"), r.str("name")) || !idCards.contains(r.str("idCardPath")) ? 23401
                    : 23000;
            return data(0, "成功", map("code", code));
        });
        route("/face/applyArtificialVerify", r -> {
            if (image(r.str("img")) == null) return data(1, "人脸图片无法识别", null);
            reviews.add(map("id", r.str("id"), "name", r.str("name"), "idCardPath", r.str("idCardPath")));
            return data(0, "已提交人工审核", map());
        });
        route("/face/verify", r -> {
            boolean verified = image(r.str("img")) != null;
            return data(0, verified ? "验证通过" : "未检测到人脸", map("verified", verified, "ticket", verified ? token(16) : null));
        });

        // ---- SDK login host
        route("/learn-login/getSafeImgCaptcha.do", r -> {
            String code = String.format("%04d", (int) (Math.random() * 10000));
            captchas.put(str(r.str("userName")), code);
            return new Raw("image/png", captchaImage(code));
        });
        route("/learn-login/checkAccount.do", r -> {
            String account = str(r.str("account"));
            if (!captcha(account, r.str("imgCode"))) {
                return account(captchaTries.getOrDefault(account, 0) >= 5 ? 3 : 4, "图形验证码错误", null);
            }
            if (find(users, "account", account) == null) return account(2, "账号未注册", null);
            mailCode(account);
            return account(0, "验证码已发送", null);
        });
        route("/learn-login/sendCode.do", r -> {
            String phone = str(r.str("phone"));
            if (!captcha(phone, r.str("imgCode"))) return account(1, "图形验证码错误", "-13");
            mailCode(phone);
            return account(0, "验证码已发送", "0");
        });
        route("/learn-login/faceUpload.do", r -> {
            String phone = str(r.str("phone"));
            String[] sent = smsCodes.get(phone);
            if (sent == null || !sent[0].equals(r.str("verifyCode"))) return account(1, "验证码错误", null);
            boolean verified = image(r.str("img")) != null;
            if (verified) faceEnrolled.add(phone);
            return json(map("status", 0, "message", verified ? "人脸已录入" : "未检测到人脸", "verified", verified));
        });
    }

    /** The card holder of a signed regulatory request, else a refusal. */
    private static Map<String, Object> signed(Req r) {
        for (String name : new String[]{"appId", "timeStamp", "nonce", "sign"}) {
            if (str(r.str(name)).isEmpty()) throw new Fail(401, "签名校验失败");
        }
        Map<String, Object> user = find(users, "cardId", r.str("cardId"));
        if (user == null || str(r.str("cardId")).isEmpty()) throw new Fail(404, "未查询到学员信息");
        return user;
    }

    /** One face check of a training: a picture that decodes passes and issues the come-back token. */
    private static Raw faceCheck(Req r, Map<String, Object> user, boolean realName) {
        String key = user.get("cardId") + "/" + r.str("classCode");
        int max = intOf(obj(data, "regulatory").get("checkTimes"));
        int left = checksLeft.getOrDefault(key, max);
        if (left <= 0) return regulatory(403, "认证次数已用完", map("checkTimesRest", 0, "checkTimesMax", max));
        if (image(r.str("img")) == null) {
            checksLeft.put(key, left - 1);
            return regulatory(400, "未检测到有效人脸", map("checkTimesRest", left - 1, "checkTimesMax", max));
        }
        if (realName) realNamed.add(str(user.get("cardId")));
        String token = token(32);
        comesBackTokens.put(key, token);
        return regulatory(200, "认证通过", map("comesBackToken", token, "checkTimesRest", left, "checkTimesMax", max));
    }

    private static boolean captcha(String account, String typed) {
        String code = captchas.get(account);
        if (code != null && code.equalsIgnoreCase(str(typed))) {
            captchas.remove(account);
            captchaTries.remove(account);
            return true;
        }
        captchaTries.merge(account, 1, Integer::sum);
        return false;
    }

    private static void mailCode(String account) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(account, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[短信] " + account + "：您的验证码是" + code + "。");
    }

    /** The picture in a (URL-encoded) Base64 parameter, or null if it is missing or does not decode. */
    static BufferedImage image(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            String b64 = value.contains("%") ? URLDecoder.decode(value, "UTF-8") : value;
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Segments a..g of the digits 0-9, drawn as bars (no fonts needed). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private static byte[] captchaImage(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x33, 0x33, 0x33));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 12 + i * 26, y = 6;
            int[][] bars = {{x + 3, y, 14, 3}, {x + 17, y + 3, 3, 13}, {x + 17, y + 19, 3, 13},
                    {x + 3, y + 32, 14, 3}, {x, y + 19, 3, 13}, {x, y + 3, 3, 13}, {x + 3, y + 16, 14, 3}};
            for (int b = 0; b < 7; b++) if ((s >> b & 1) == 1) g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The picture code last drawn for an account (what a person reads off the image). */
    public static String captchaOf(String account) {
        return captchas.get(account);
    }

    /** The code last sent to an account (what the person reads in the SMS). */
    public static String smsCodeOf(String account) {
        String[] sent = smsCodes.get(account);
        return sent == null ? null : sent[0];
    }

    private static Raw regulatory(int code, String message, Object body) {
        return json(map("code", code, "message", message, "body", body));
    }

    private static Raw data(int code, String message, Object data) {
        return json(map("code", code, "message", message, "data", data));
    }

    private static Raw account(int status, String message, String code) {
        return json(map("status", status, "message", message, "code", code));
    }

    private static Raw json(Map<String, Object> body) {
        return new Raw("application/json;charset=UTF-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }
}
