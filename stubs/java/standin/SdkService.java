/*
 * Stand-in for the SDK's HTTP service (sign-in, verification codes, real-name,
 * card types, pay orders, data rows), served on loopback (127.0.0.1) for the
 * example and the tests. Apps, accounts, card types and texts come from
 * /sdk-service.properties on the class path.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkService {
    private static final DateTimeFormatter BIRTH =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private final Properties config;
    private final HttpServer server;
    private final List<List<String>> rows = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    private SdkService(Properties config, HttpServer server) {
        this.config = config;
        this.server = server;
    }

    /** Loads the config and starts serving on 127.0.0.1:port. */
    public static SdkService start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            SdkService service = new SdkService(loadConfig(), server);
            server.createContext("/", service::exchange);
            server.start();
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the service on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The data rows received so far (a copy). */
    public List<List<String>> rows() {
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    private static Properties loadConfig() throws IOException {
        Properties p = new Properties();
        try (InputStream in = SdkService.class.getResourceAsStream("/sdk-service.properties")) {
            if (in == null) throw new IOException("/sdk-service.properties not on the class path");
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                out = fail("method not allowed");
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject in = new JSONObject(body.isEmpty() ? "{}" : body);
                out = handle(path, in);
                if (out == null) {
                    status = 404;
                    out = fail("not found");
                }
            }
        } catch (Exception e) {
            status = 400;
            out = fail("bad request: " + e.getMessage());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Answers one call; null for an unknown path. */
    private JSONObject handle(String path, JSONObject in) throws Exception {
        switch (path) {
            case "init": {
                String app = "app." + in.optString("appId") + ".";
                String key = config.getProperty(app + "key");
                if (key == null) return fail("应用不存在");
                if (!key.equals(in.optString("appKey"))) return fail("appKey错误");
                return ok().put("payChannels", config.getProperty(app + "payChannels", ""))
                        .put("wechatPayEnabled", Boolean.parseBoolean(config.getProperty(app + "wechatPayEnabled")))
                        .put("forceRealName", Boolean.parseBoolean(config.getProperty(app + "forceRealName")));
            }
            case "login": {
                String password = config.getProperty("account." + in.optString("username"));
                if (password == null) return fail("账号不存在");
                if (!password.equals(in.optString("password"))) return fail("密码错误");
                byte[] token = new byte[16];
                random.nextBytes(token);
                return ok().put("token", HexFormat.of().formatHex(token));
            }
            case "vcode":
                if (!in.optString("phone").matches("\\d{11}")) return fail("手机号码格式不正确");
                return ok().put("msg", "验证码已发送");
            case "uiinfo": {
                TreeMap<Integer, String> types = new TreeMap<>();
                for (String name : config.stringPropertyNames()) {
                    if (name.startsWith("cardType.")) {
                        types.put(Integer.parseInt(name.substring(9)), config.getProperty(name));
                    }
                }
                JSONArray cardTypes = new JSONArray();
                for (Integer key : types.keySet()) {
                    cardTypes.put(new JSONObject().put("key", key).put("name", types.get(key)));
                }
                return ok().put("alert", config.getProperty("alert", ""))
                        .put("note", config.getProperty("note", "")).put("cardTypes", cardTypes);
            }
            case "realname": {
                if (in.optString("realName").trim().isEmpty()) return refuse("姓名不能为空");
                LocalDate birth = birthDate(in.optString("cardNum").trim());
                if (birth == null) return refuse("身份证号码无效");
                int age = Period.between(birth, LocalDate.now()).getYears();
                return new JSONObject().put("status", "0").put("adult", age >= 18 ? "1" : "0")
                        .put("age", age).put("msg", "认证成功");
            }
            case "pay": {
                String cpOrderId = in.optString("cpOrderId");
                if (cpOrderId.isEmpty()) return fail("cpOrderId不能为空");
                return ok().put("orderNo", "YH" + cpOrderId).put("paid", false);
            }
            case "data": {
                JSONArray row = in.optJSONArray("row");
                if (row == null) return fail("row缺失");
                List<String> kept = new ArrayList<>();
                for (int i = 0; i < row.length(); i++) kept.add(row.optString(i));
                synchronized (rows) {
                    rows.add(Collections.unmodifiableList(kept));
                    return ok().put("count", rows.size());
                }
            }
            default:
                return null;
        }
    }

    /**
     * Birth date of an ID number: 18 characters (17 digits and a digit or X, date
     * yyyyMMdd at [6,14)) or 15 digits (date yyMMdd at [6,12), year 19yy).
     * Null unless the date is real and not in the future.
     */
    static LocalDate birthDate(String id) {
        String digits;
        if (id.matches("\\d{17}[\\dXx]")) digits = id.substring(6, 14);
        else if (id.matches("\\d{15}")) digits = "19" + id.substring(6, 12);
        else return null;
        try {
            LocalDate date = LocalDate.parse(digits, BIRTH);
            return date.isAfter(LocalDate.now()) ? null : date;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("code", 0);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("code", 1).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject refuse(String msg) throws Exception {
        return new JSONObject().put("status", "1").put("msg", msg);
    }
}
