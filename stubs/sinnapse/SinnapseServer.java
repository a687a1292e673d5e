package sinnapse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the event's Sinnapse web API, which can't be had here. It serves the plain endpoint
 * under /api and the action endpoint under /action, works from seed.json beside it and keeps all
 * state in memory. A call with an unknown token gets HTTP 401, an unknown item or path 404.
 */
public class SinnapseServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonElement> stored = new HashMap<>();
    private int lastId = 100;

    public static SinnapseServer start(int port) throws IOException {
        return new SinnapseServer(port);
    }

    private SinnapseServer(int port) throws IOException {
        db = JsonParser.parseString(Files.readString(Paths.get("stubs/sinnapse/seed.json"))).getAsJsonObject();
        db.add("invitations", new JsonArray());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = params(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/action")) {
            in.putAll(params(body));
            path = in.get("action");
        } else if (!body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                in.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        Integer me = token == null ? Integer.valueOf(0) : tokens.get(token);
        Object answer = null;
        try {
            answer = me == null ? null : answer(path, in, me);
        } catch (RuntimeException e) {
            // an unknown item: answered 404 below
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(me == null ? 401 : answer == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> in, int me) {
        int page = Integer.parseInt(in.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        switch (path) {
            case "/categories":
                return obj("eventCategories", page(table("categories"), page), "success", true, "message", "OK");
            case "/talks":
            case "/sessions":
                for (JsonElement v : table("venues")) {
                    JsonArray sessions = new JsonArray();
                    for (JsonElement t : table("talks")) {
                        if (t.getAsJsonObject().get("venue").equals(v.getAsJsonObject().get("id"))
                                && (!in.containsKey("category") || in.get("category").equals(get(t, "category")))) {
                            sessions.add(session(t.getAsJsonObject(), false));
                        }
                    }
                    if (sessions.size() > 0) {
                        JsonObject venue = v.getAsJsonObject().deepCopy();
                        venue.add("sessions", sessions);
                        list.add(venue);
                    }
                }
                return obj("venues", list);
            case "/session":
                return obj("session", session(find("talks", "id", in.get("id")), true));
            case "/speakers":
                return obj("speakers", page(table("speakers"), page));
            case "/speaker":
                return obj("speaker", find("speakers", "id", in.get("id")));
            case "/sponsors":
            case "/exhibitors":
                for (JsonElement x : table("exhibitors")) {
                    if (path.endsWith("sponsors") ? x.getAsJsonObject().get("sponsor").getAsBoolean()
                            : !in.containsKey("category") || has(x.getAsJsonObject().getAsJsonArray("categories"), in.get("category"))) {
                        list.add(x);
                    }
                }
                return obj("sponsors", page(list, page));
            case "/business-categories":
                return obj("businessCategories", table("businessCategories"));
            case "/exhibitor":
                return obj("exhibitor", find("exhibitors", "id", in.get("id")));
            case "/summaries":
                return obj("summaries", page(table("summaries"), page));
            case "/summary":
                return obj("summary", find("summaries", "id", in.get("id")));
            case "/positions":
                return obj("positions", table("positions"));
            case "/login/email":
                return login("email", in.get("email"), in.get("password"));
            case "/login/facebook":
                return login("facebookToken", in.get("accessToken"), null);
            case "/login/linkedin":
                return login("linkedinToken", in.get("accessToken"), null);
            case "/password":
                return result(find("users", "email", in.get("email")) != null ? 1 : 0, "");
            case "/users":
                JsonObject created = obj("email", in.get("email"), "name", in.get("name"), "password", in.get("password"));
                JsonObject missing = missing(created, "email", "name", "password");
                if (missing != null || find("users", "email", in.get("email")) != null) {
                    return missing != null ? missing : auth(null, "E-mail já cadastrado");
                }
                created.addProperty("id", ++lastId);
                created.add("categories", new JsonArray());
                table("users").add(created);
                return signIn(created);
            case "/position":
                user(me).add("position", find("positions", "id", in.get("positionId")));
                return auth(user(me), null);
            case "/profile":
                JsonObject u = user(me);
                for (String field : new String[]{"name", "lastName", "email", "phone", "address", "linkedin", "city", "state"}) {
                    u.addProperty(field, in.get(field));
                }
                u.addProperty("company", in.get("companyName"));
                if (!in.get("photo").equals("[]")) {
                    u.addProperty("photo", "photos/" + me + ".png");
                }
                return auth(u, null);
            case "/persons":
            case "/search":
                String word = in.getOrDefault("q", "").toLowerCase();
                for (JsonElement p : table("users")) {
                    boolean wanted = !in.containsKey("categories");
                    for (String c : in.getOrDefault("categories", "").split(",")) {
                        wanted |= has(p.getAsJsonObject().getAsJsonArray("categories"), c);
                    }
                    if (wanted && (path.endsWith("search") || !get(p, "id").equals("" + me)) && get(p, "name").toLowerCase().contains(word)) {
                        list.add(person(p.getAsJsonObject(), me, null));
                    }
                }
                if (path.endsWith("persons")) {
                    return obj("persons", page(list, page));
                }
                JsonArray talks = new JsonArray();
                for (JsonElement t : table("talks")) {
                    if (get(t, "title").toLowerCase().contains(word)) {
                        talks.add(session(t.getAsJsonObject(), false));
                    }
                }
                return obj("result", obj("persons", list, "sessions", talks));
            case "/person":
                return obj("person", person(user(Integer.parseInt(in.get("id"))), me, null));
            case "/invitations":
                for (JsonElement i : table("invitations")) {
                    if (get(i, "to").equals("" + me)) {
                        list.add(person(user(Integer.parseInt(get(i, "from"))), me, get(i, "id")));
                    }
                }
                return obj("persons", page(list, page));
            case "/invitations/deny":
            case "chat-acceptfriend":
                JsonObject invitation = find("invitations", "id", in.getOrDefault("invitationId", in.get("invitation")));
                if (invitation == null || !get(invitation, "to").equals("" + me)) {
                    return result(0, "");
                }
                table("invitations").remove(invitation);
                if (path.equals("chat-acceptfriend")) {
                    list("friends " + me).add(get(invitation, "from"));
                    list("friends " + get(invitation, "from")).add("" + me);
                }
                return result(1, "");
            case "/friends":
                for (JsonElement id : list("friends " + me)) {
                    list.add(person(user(id.getAsInt()), me, null));
                }
                return obj("persons", page(list, page));
            case "/chats":
                for (JsonElement c : table("chats")) {
                    JsonArray members = c.getAsJsonObject().getAsJsonArray("users");
                    if (has(members, in.get("user"))) {
                        JsonObject other = user(members.get(get(members.get(0), null).equals(in.get("user")) ? 1 : 0).getAsInt());
                        list.add(obj("chatId", get(c, "chatId"), "userId", other.get("id"), "name", other.get("name")));
                    }
                }
                return list;
            case "/messages":
                JsonObject chat = find("chats", "chatId", in.getOrDefault("chatId", in.get("chat")));
                if (!in.containsKey("message")) {
                    return obj("messages", page(chat == null ? list : chat.getAsJsonArray("messages"), page));
                }
                if (chat == null) {
                    chat = obj("chatId", in.get("chatId"), "users", new String[]{in.get("userId"), in.get("receiverId")}, "messages", list);
                    table("chats").add(chat);
                }
                chat.getAsJsonArray("messages").add(obj("senderId", in.get("senderId"), "receiverId", in.get("receiverId"), "message", in.get("message")));
                return result(1, "");
            case "/coupom":
                String key = "coupom " + me + " " + in.get("eventId") + " " + in.get("category") + " " + in.get("type");
                stored.putIfAbsent(key, obj("code", in.get("type").toUpperCase() + "-" + in.get("eventId") + "-" + ++lastId, "category", in.get("category")));
                return obj("coupom", stored.get(key));
            case "/score":
                JsonObject scenes = map("score " + me + " " + in.get("model"));
                if (in.containsKey("scene")) {
                    scenes.addProperty(in.get("scene"), Integer.parseInt(in.get("type")));
                }
                int sum = 0;
                for (Map.Entry<String, JsonElement> e : scenes.entrySet()) {
                    sum += e.getValue().getAsInt();
                }
                return obj("score", obj("score", "" + sum));
            case "beacon-data":
                return obj("success", true, "result", table("beacons"));
            case "push-chat":
                list("push " + in.get("user")).add(in.get("message"));
                return result(1, "");
            case "push-token":
                map("push-token " + me).addProperty(in.get("project"), in.get("push_token"));
                return result(1, "");
            case "sur-available":
                return obj("surveyList", page(table("surveys"), page));
            case "sur-answer":
                JsonArray options = find("surveys", "id", in.get("survey")).getAsJsonArray("answers");
                JsonArray answers = JsonParser.parseString(in.get("answers")).getAsJsonArray();
                for (JsonElement a : answers) {
                    if (find(options, "id", a.getAsString()) == null) {
                        return obj("sendAnswer", "Resposta inválida");
                    }
                }
                map("answers " + in.get("survey")).add(me + " " + in.get("hour"), answers);
                return obj("sendAnswer", "Resposta registrada");
            case "code-authorize":
                for (JsonElement c : table("codes")) {
                    if (get(c, "code").equals(in.get("code")) && get(c, "eventId").equals(in.get("eventId"))) {
                        list("access " + me).add(in.get("eventId") + " " + get(c, "type"));
                        return result(1, "Código aceito");
                    }
                }
                return result(0, "Código inválido");
            case "text-apptext":
                return obj("text", db.get("accessText"));
            case "code-check":
                return result(has(list("access " + me), in.get("eventId") + " " + in.get("type")) ? 1 : 0, "");
            case "chat-addfriend":
                if (user(Integer.parseInt(in.get("friend"))) == null || has(list("friends " + me), in.get("friend"))) {
                    return result(0, "Pedido de amizade inválido");
                }
                table("invitations").add(obj("id", "" + ++lastId, "from", "" + me, "to", in.get("friend"), "message", in.get("message")));
                return result(1, "Pedido de amizade enviado");
            case "talk-vote":
            case "abs-vote":
            case "talk-getvote":
            case "abs-getvote":
                String item = path.startsWith("talk") ? "talk" : "summary";
                JsonObject votes = map("votes " + item + " " + in.get(item));
                if (path.endsWith("getvote")) {
                    return obj("rating", votes.has(in.get("user")) ? votes.get(in.get("user")).getAsInt() : 0);
                }
                votes.addProperty(in.get("user"), Integer.parseInt(in.get("rating")));
                return result(1, "");
            default:
                return null;
        }
    }

    /** Signs in by the given field, checking the password unless it is null. */
    private JsonObject login(String field, String value, String password) {
        JsonObject missing = password == null ? missing(obj(field, value), field)
                : missing(obj(field, value, "password", password), field, "password");
        JsonObject user = find("users", field, value);
        if (missing != null) {
            return missing;
        } else if (user == null || password != null && !get(user, "password").equals(password)) {
            return auth(null, "Usuário ou senha inválidos");
        } else if (get(user, "email").isEmpty()) {
            return obj("success", 0, "missingFields", new String[]{"fb_email"}, "error", "Conta sem e-mail");
        }
        return signIn(user);
    }

    private JsonObject missing(JsonObject given, String... fields) {
        JsonArray missing = new JsonArray();
        for (String f : fields) {
            if (given.get(f).isJsonNull() || given.get(f).getAsString().isEmpty()) {
                missing.add(f);
            }
        }
        return missing.size() == 0 ? null : obj("success", 0, "missingFields", missing, "error", "Preencha os campos obrigatórios");
    }

    /** Updates of a signed-in user answer with no token, so the stored one stays. */
    private JsonObject auth(JsonObject user, String error) {
        return user == null ? obj("success", 0, "missingFields", new JsonArray(), "error", error)
                : obj("success", 1, "user", shown(user), "token", "", "missingFields", new JsonArray(), "error", "");
    }

    private JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        JsonObject payload = auth(user, null);
        payload.addProperty("token", token);
        return payload;
    }

    private JsonObject session(JsonObject talk, boolean details) {
        JsonArray speakers = new JsonArray();
        for (JsonElement id : talk.getAsJsonArray("speakers")) {
            JsonObject s = find("speakers", "id", id.getAsString());
            speakers.add(obj("id", s.get("id"), "name", s.get("name"), "photo", s.get("photo")));
        }
        JsonObject session = obj("id", talk.get("id"), "title", talk.get("title"), "startDate", talk.get("startDate"),
                "endDate", talk.get("endDate"), "speakers", speakers, "type", talk.get("type"));
        if (details) {
            session.add("description", talk.get("description"));
        }
        return session;
    }

    private JsonObject person(JsonObject user, int viewer, String invitationId) {
        JsonObject person = shown(user);
        person.addProperty("friend", has(list("friends " + viewer), get(user, "id")));
        person.addProperty("invited", invitationId != null);
        person.addProperty("invitationId", invitationId);
        return person;
    }

    /** A user as others get them: without the password and the sign-in accounts. */
    private static JsonObject shown(JsonObject user) {
        JsonObject shown = user.deepCopy();
        for (String secret : new String[]{"password", "facebookToken", "linkedinToken"}) {
            shown.remove(secret);
        }
        return shown;
    }

    private JsonObject user(int id) {
        return find("users", "id", "" + id);
    }

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String table, String field, String value) {
        return find(table(table), field, value);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().has(field) && get(e, field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String get(JsonElement item, String field) {
        return (field == null ? item : item.getAsJsonObject().get(field)).getAsString();
    }

    private static boolean has(JsonArray items, String value) {
        for (JsonElement e : items) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray list(String name) {
        return stored.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    private JsonObject map(String name) {
        return stored.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    private static JsonObject result(int result, String message) {
        return obj("result", result, "message", message);
    }

    private static JsonArray page(JsonArray items, int page) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return params;
    }
}
