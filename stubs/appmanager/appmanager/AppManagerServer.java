/*
 * Stand-in for the maker's app-manager server, which the app reaches at
 * https://www.adserver.example/appmanager/api/adddetail (ad ids for a package) and
 * https://www.appcatalog.example/appmanager/Api/applistdata (an account's promoted apps).
 * A small HTTPS server on 127.0.0.1:443 that answers from apps.json beside it and serves the
 * icons it names from icons/. Runs resolve both names to this machine through the hosts file
 * beside it and trust keystore.p12 (see the Surefire argLine in pom.xml).
 */
package appmanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppManagerServer {
    /** The folder holding apps.json, icons/ and keystore.p12. */
    public static final File HOME = new File(System.getProperty("appmanager.home", "stubs/appmanager"));
    /** Set to another data file's path to answer from it instead of apps.json. */
    public static final String DATA_PROPERTY = "appmanager.data";
    private static final String ICON_BASE = "https://www.appcatalog.example/appmanager/icons/";

    private AppManagerServer() {
    }

    /**
     * Starts the server once per JVM; later calls, from any class loader, do nothing, and so does
     * a call while another process on this machine already serves the port.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("appmanager.started") != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(HOME, "keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/appmanager/api/adddetail", AppManagerServer::addDetail);
        server.createContext("/appmanager/Api/applistdata", AppManagerServer::appListData);
        server.createContext("/appmanager/icons/", AppManagerServer::icon);
        server.start();
        System.setProperty("appmanager.started", "true");
    }

    private static void addDetail(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        JSONObject answer = new JSONObject();
        try {
            JSONObject app = data().getJSONObject("packages").optJSONObject(String.valueOf(form.get("packagename")));
            answer.put("status", app == null ? "false" : "true");
            if (app != null) {
                answer.put("data", app);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void appListData(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        JSONObject answer = new JSONObject();
        try {
            JSONArray apps = data().getJSONObject("accounts").optJSONArray(String.valueOf(form.get("accountname")));
            int records = Integer.parseInt(form.getOrDefault("records", "0"));
            JSONArray list = new JSONArray();
            for (int i = 0; apps != null && i < apps.length() && list.length() < records; i++) {
                JSONObject app = apps.getJSONObject(i);
                if (app.getString("packagename").equals(form.get("packagename"))) {
                    continue;
                }
                list.put(new JSONObject()
                        .put("name", app.getString("name"))
                        .put("packagename", app.getString("packagename"))
                        .put("image", ICON_BASE + app.getString("icon"))
                        .put("bannerimage", ICON_BASE + app.getString("icon"))
                        .put("review", app.getString("review"))
                        .put("installapp", app.getString("installapp"))
                        .put("desc", app.getString("desc")));
            }
            answer.put("status", list.length() > 0 ? "true" : "false");
            answer.put("data", list);
        } catch (JSONException | NumberFormatException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(new File(HOME, "icons"), name);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static JSONObject data() throws IOException, JSONException {
        File file = new File(System.getProperty(DATA_PROPERTY, new File(HOME, "apps.json").getPath()));
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
