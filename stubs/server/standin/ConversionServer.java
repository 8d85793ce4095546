package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the conversion server (not the real one): checks each post's sign with the app
 * secret it was given, decrypts the data and keeps it, and answers {"code":0} or a failure code.
 * A test may ask it to answer track posts with HTTP 500.
 */
public class ConversionServer {

    public static final int SIGN_ERROR = 4001;

    private static final Map<String, String> secrets = new ConcurrentHashMap<>();
    /** Decrypted track posts and error reports, in arrival order. */
    public static final List<JSONObject> tracks = Collections.synchronizedList(new ArrayList<>());
    public static final List<JSONObject> errorReports = Collections.synchronizedList(new ArrayList<>());
    public static volatile boolean failTracks = false;

    public static void addApp(String appId, String secret) {
        secrets.put(appId, secret);
    }

    static void handle(HttpExchange exchange, boolean errorLog) throws java.io.IOException {
        if (!errorLog && failTracks) {
            StandInServer.answer(exchange, 500, "server error");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject post = new JSONObject(StandInServer.body(exchange));
            String secret = secrets.get(post.getString("id"));
            String data = post.getString("data");
            if (secret == null || !md5Hex((data + secret).getBytes("UTF-8")).equals(post.optString("sign"))) {
                answer.put("code", SIGN_ERROR).put("msg", "sign error");
            } else {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(secret.getBytes("UTF-8")), "AES"));
                JSONObject plain = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8"));
                (errorLog ? errorReports : tracks).add(plain);
                answer.put("code", 0).put("msg", "success");
            }
        } catch (Exception e) {
            StandInServer.answer(exchange, 400, "bad request: " + e);
            return;
        }
        StandInServer.answer(exchange, 200, answer.toString());
    }

    static byte[] md5(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }

    static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
