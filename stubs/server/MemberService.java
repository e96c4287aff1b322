// Stand-in for the member web service (memberWS.asmx and imageUpload.asmx), which cannot be had
// here. It runs on the JDK's own HTTP server on 127.0.0.1 and answers from data.json beside it
// (members, territories, categories, badges) and from what the app has sent (market records,
// ideas, photos), which it keeps in memory. Start: java server.MemberService PORT [DATA_FILE]
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class MemberService implements HttpHandler {

    private static final String PHOTOS = "/userUploadedPhotograph/";
    private final JsonObject data;
    private final JsonArray markets = new JsonArray();
    private final JsonArray ideas = new JsonArray();
    private final Map<String, byte[]> photos = new HashMap<>();

    public MemberService(String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new MemberService(dataFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Member service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        if (path.startsWith(PHOTOS)) {
            body = photos.get(path.substring(PHOTOS.length()));
            if (body == null) {
                body = new byte[0];
                code = 404;
            }
        } else {
            Map<String, String> params = form(exchange.getRequestBody());
            body = answer(path.substring(path.lastIndexOf('/') + 1), params).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, Map<String, String> params) {
        switch (method) {
            case "recheckAutoLogin":
                for (JsonElement member : data.getAsJsonArray("members")) {
                    if (text(member, "emailid").equalsIgnoreCase(params.get("username"))) {
                        JsonArray found = new JsonArray();
                        found.add(member);
                        return reply(true, found);
                    }
                }
                return reply(false, "No member is registered under " + params.get("username"));
            case "MarketIntelligenceCategory":
                return reply(true, data.get("marketCategories"));
            case "TerritoryList":
                return reply(true, data.get("territories"));
            case "IdeaManagementCategory":
                return reply(true, data.get("ideaCategories"));
        }
        String userid = params.get("userid");
        if (find(data.getAsJsonArray("members"), "userid", userid) == null) {
            return reply(false, "Unknown member");
        }
        switch (method) {
            case "BadgeOfHonourList":
                return reply(true, select(data.getAsJsonArray("badges"), userid, params));
            case "UploadImage":
                String image = params.get("image");
                if (image == null || image.isEmpty()) {
                    return reply(false, "No photo was sent");
                }
                photos.put(params.get("name"), Base64.getMimeDecoder().decode(image));
                return reply(true, "Photo stored");
            case "AddMarketIntelligence":
                return store(markets, params);
            case "AddIdeaWithImages":
                return store(ideas, params);
            case "MemberMarketIntelligenceList":
                JsonArray marketList = select(markets, userid, params);
                for (JsonElement market : marketList) {
                    name(market, "TerritoryNum", "territories", "Territoryname");
                    name(market, "MarketIntelligenceCategoryNum", "marketCategories", "MarketIntelligenceCategoryname");
                    name(market, "MarketIntelligenceSubCategoryNum", "marketCategories", "MarketIntelligenceCategoryname");
                }
                return reply(true, marketList);
            case "MemberIdeaList":
                JsonArray ideaList = select(ideas, userid, params);
                for (JsonElement idea : ideaList) {
                    name(idea, "IdeaManagementCategoryNum", "ideaCategories", "IdeaManagementCategoryname");
                    name(idea, "IdeaManagementSubCategoryNum", "ideaCategories", "IdeaManagementCategoryname");
                }
                return reply(true, ideaList);
        }
        return reply(false, "Unknown method " + method);
    }

    private JsonObject store(JsonArray records, Map<String, String> params) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            record.addProperty(param.getKey(), param.getValue());
        }
        record.remove("DeveloperID");
        record.remove("SecurityCode");
        record.addProperty("num", records.size() + 1);
        records.add(record);
        return reply(true, "Stored as " + records.size());
    }

    /**
     * Copies of the member's records whose fields match each filter the call names; "" or "0"
     * means any. Each copy gets the PhotoList of the stored photos that it names.
     */
    private JsonArray select(JsonArray records, String userid, Map<String, String> filters) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            boolean match = userid.equals(text(record, "userid"));
            for (Map.Entry<String, String> filter : filters.entrySet()) {
                String value = filter.getValue();
                if (record.has(filter.getKey()) && !value.isEmpty() && !value.equals("0")) {
                    match &= value.equals(text(record, filter.getKey()));
                }
            }
            if (match) {
                JsonObject copy = record.deepCopy();
                JsonArray photoList = new JsonArray();
                for (String photo : text(record, "imagesNameSepratedByComma").split(",")) {
                    if (photos.containsKey(photo)) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("UniqueIDToLink", text(record, "UniqueIDToLink"));
                        entry.addProperty("originalPhotoName", photo);
                        entry.addProperty("photographSavedAs", photo);
                        photoList.add(entry);
                    }
                }
                copy.add("PhotoList", photoList);
                selected.add(copy);
            }
        }
        return selected;
    }

    /**
     * Sets field + "Name" to the name of the listed item whose num the field holds.
     */
    private void name(JsonElement record, String field, String list, String nameField) {
        JsonElement item = find(data.getAsJsonArray(list), "num", text(record, field));
        record.getAsJsonObject().addProperty(field + "Name", item == null ? "" : text(item, nameField));
    }

    private static JsonElement find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (text(item, field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String text(JsonElement object, String field) {
        JsonElement value = object.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(boolean status, Object message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message instanceof JsonElement) {
            reply.add("Message", (JsonElement) message);
        } else {
            reply.addProperty("Message", message.toString());
        }
        return reply;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
