package sinnapse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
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
 * state in memory: users, tokens, invitations, friends, chats, votes, scores, answers, coupons.
 */
public class SinnapseServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonElement> stored = new HashMap<>();
    private final JsonArray invitations = new JsonArray();
    private int lastId = 100;

    public static SinnapseServer start(int port) throws IOException {
        return new SinnapseServer(port);
    }

    private SinnapseServer(int port) throws IOException {
        db = JsonParser.parseString(Files.readString(Paths.get("stubs/sinnapse/seed.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = params(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/action")) {
            in.putAll(params(body));
            path = in.getOrDefault("action", "");
        } else if (!body.isEmpty()) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> in.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        Integer me = token == null ? null : tokens.get(token);
        Object answer;
        try {
            answer = token != null && me == null ? null : answer(path, in, me == null ? 0 : me);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] out = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer != null ? 200 : me == null && token != null ? 401 : 404,
                out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> in, int me) {
        int page = Integer.parseInt(in.getOrDefault("page", "1"));
        switch (path) {
            case "/api/categories":
                return obj("eventCategories", page(db.getAsJsonArray("categories"), page), "success", true, "message", "OK");
            case "/api/talks":
                return obj("venues", venues(in.get("category")));
            case "/api/sessions":
                return obj("venues", venues(null));
            case "/api/session":
                return obj("session", session(find("talks", in.get("id")), true));
            case "/api/speakers":
                return obj("speakers", page(db.getAsJsonArray("speakers"), page));
            case "/api/speaker":
                return obj("speaker", find("speakers", in.get("id")));
            case "/api/sponsors":
            case "/api/exhibitors":
                JsonArray exhibitors = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("exhibitors")) {
                    JsonObject x = e.getAsJsonObject();
                    if (path.endsWith("sponsors") ? x.get("sponsor").getAsBoolean()
                            : !in.containsKey("category") || has(x.getAsJsonArray("categories"), in.get("category"))) {
                        exhibitors.add(x);
                    }
                }
                return obj("sponsors", page(exhibitors, page));
            case "/api/business-categories":
                return obj("businessCategories", db.get("businessCategories"));
            case "/api/exhibitor":
                return obj("exhibitor", find("exhibitors", in.get("id")));
            case "/api/summaries":
                return obj("summaries", page(db.getAsJsonArray("summaries"), page));
            case "/api/summary":
                return obj("summary", find("summaries", in.get("id")));
            case "/api/positions":
                return obj("positions", db.get("positions"));
            case "/api/login/email":
                return login("email", in.get("email"), in.get("password"));
            case "/api/login/facebook":
                return login("facebookToken", in.get("accessToken"), null);
            case "/api/login/linkedin":
                return login("linkedinToken", in.get("accessToken"), null);
            case "/api/password":
                return obj("result", userBy("email", in.get("email")) == null ? 0 : 1, "message", "");
            case "/api/users":
                if (userBy("email", in.get("email")) != null) {
                    return auth(null, "E-mail já cadastrado");
                }
                JsonObject created = obj("email", in.get("email"), "name", in.get("name"), "password", in.get("password"));
                JsonObject missing = missing(created, "email", "name", "password");
                if (missing != null) {
                    return missing;
                }
                created.addProperty("id", ++lastId);
                created.add("categories", new JsonArray());
                db.getAsJsonArray("users").add(created);
                return signIn(created);
            case "/api/position":
                user(me).add("position", find("positions", in.get("positionId")));
                return auth(user(me), null);
            case "/api/profile":
                JsonObject u = user(me);
                for (String field : new String[]{"name", "lastName", "email", "phone", "address", "linkedin", "city", "state"}) {
                    u.addProperty(field, in.get(field));
                }
                u.addProperty("company", in.get("companyName"));
                if (!in.get("photo").equals("[]")) {
                    u.addProperty("photo", "photos/" + me + ".png");
                }
                return auth(u, null);
            case "/api/persons":
                JsonArray persons = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("users")) {
                    JsonObject p = e.getAsJsonObject();
                    boolean wanted = !in.containsKey("categories");
                    for (String c : in.getOrDefault("categories", "").split(",")) {
                        wanted |= has(p.getAsJsonArray("categories"), c);
                    }
                    if (wanted && p.get("id").getAsInt() != me) {
                        persons.add(person(p, me, null));
                    }
                }
                return obj("persons", page(persons, page));
            case "/api/person":
                return obj("person", person(user(Integer.parseInt(in.get("id"))), me, null));
            case "/api/invitations":
                JsonArray invited = new JsonArray();
                for (JsonElement e : invitations) {
                    if (e.getAsJsonObject().get("to").getAsInt() == me) {
                        invited.add(person(user(e.getAsJsonObject().get("from").getAsInt()), me, e.getAsJsonObject().get("id").getAsString()));
                    }
                }
                return obj("persons", page(invited, page));
            case "/api/invitations/deny":
                return obj("result", invitation(in.get("invitationId"), me) ? 1 : 0, "message", "");
            case "/api/friends":
                JsonArray friends = new JsonArray();
                for (JsonElement id : list("friends", me)) {
                    friends.add(person(user(id.getAsInt()), me, null));
                }
                return obj("persons", page(friends, page));
            case "/api/chats":
                JsonArray chats = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("chats")) {
                    JsonArray members = e.getAsJsonObject().getAsJsonArray("users");
                    if (has(members, in.get("user"))) {
                        JsonObject other = user(members.get(members.get(0).getAsString().equals(in.get("user")) ? 1 : 0).getAsInt());
                        chats.add(obj("chatId", e.getAsJsonObject().get("chatId"), "userId", other.get("id"), "name", other.get("name")));
                    }
                }
                return chats;
            case "/api/messages":
                JsonObject chat = find("chats", in.getOrDefault("chatId", in.get("chat")), "chatId");
                if (in.containsKey("message")) {
                    if (chat == null) {
                        chat = obj("chatId", in.get("chatId"), "users", JsonParser.parseString("[" + in.get("userId") + "," + in.get("receiverId") + "]"), "messages", new JsonArray());
                        db.getAsJsonArray("chats").add(chat);
                    }
                    chat.getAsJsonArray("messages").add(obj("senderId", in.get("senderId"), "receiverId", in.get("receiverId"), "message", in.get("message")));
                    return obj("result", 1, "message", "");
                }
                return obj("messages", page(chat == null ? new JsonArray() : chat.getAsJsonArray("messages"), page));
            case "/api/coupom":
                String key = "coupom " + me + " " + in.get("eventId") + " " + in.get("category") + " " + in.get("type");
                stored.putIfAbsent(key, obj("code", in.get("type").toUpperCase() + "-" + in.get("eventId") + "-" + (++lastId), "category", in.get("category")));
                return obj("coupom", stored.get(key));
            case "/api/score":
                JsonObject scenes = map("score " + me + " " + in.get("model"));
                if (in.containsKey("scene")) {
                    scenes.addProperty(in.get("scene"), Integer.parseInt(in.get("type")));
                }
                int sum = 0;
                for (Map.Entry<String, JsonElement> e : scenes.entrySet()) {
                    sum += e.getValue().getAsInt();
                }
                return obj("score", obj("score", String.valueOf(sum)));
            case "/api/search":
                String word = in.get("q").toLowerCase();
                JsonArray people = new JsonArray();
                JsonArray talks = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("users")) {
                    if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(word)) {
                        people.add(person(e.getAsJsonObject(), me, null));
                    }
                }
                for (JsonElement e : db.getAsJsonArray("talks")) {
                    if (e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(word)) {
                        talks.add(session(e.getAsJsonObject(), false));
                    }
                }
                return obj("result", obj("persons", people, "sessions", talks));
            case "beacon-data":
                return obj("success", true, "result", db.get("beacons"));
            case "push-chat":
                list("push", Integer.parseInt(in.get("user"))).add(in.get("message"));
                return obj("result", 1, "message", "");
            case "push-token":
                stored.put("push-token " + me, obj(in.get("project"), in.get("push_token")));
                return obj("result", 1, "message", "");
            case "sur-available":
                return obj("surveyList", page(db.getAsJsonArray("surveys"), page));
            case "sur-answer":
                JsonObject survey = find("surveys", in.get("survey"));
                JsonArray answers = JsonParser.parseString(in.get("answers")).getAsJsonArray();
                for (JsonElement a : answers) {
                    if (find(survey.getAsJsonArray("answers"), a.getAsString(), "id") == null) {
                        return obj("sendAnswer", "Resposta inválida");
                    }
                }
                map("answers " + in.get("survey")).add(me + " " + in.get("hour"), answers);
                return obj("sendAnswer", "Resposta registrada");
            case "code-authorize":
                for (JsonElement e : db.getAsJsonArray("codes")) {
                    JsonObject code = e.getAsJsonObject();
                    if (code.get("code").getAsString().equals(in.get("code")) && code.get("eventId").getAsString().equals(in.get("eventId"))) {
                        list("access", me).add(in.get("eventId") + " " + code.get("type").getAsString());
                        return obj("result", true, "message", "Código aceito");
                    }
                }
                return obj("result", false, "message", "Código inválido");
            case "text-apptext":
                return obj("text", db.get("accessText"));
            case "code-check":
                return obj("result", has(list("access", me), in.get("eventId") + " " + in.get("type")), "message", "");
            case "chat-addfriend":
                int friend = Integer.parseInt(in.get("friend"));
                if (user(friend) == null || has(list("friends", me), in.get("friend"))) {
                    return obj("result", 0, "message", "Pedido de amizade inválido");
                }
                invitations.add(obj("id", ++lastId, "from", me, "to", friend, "message", in.get("message")));
                return obj("result", 1, "message", "Pedido de amizade enviado");
            case "chat-acceptfriend":
                JsonObject accepted = find(invitations, in.get("invitation"), "id");
                if (!invitation(in.get("invitation"), me)) {
                    return obj("result", 0, "message", "");
                }
                int from = accepted.get("from").getAsInt();
                list("friends", me).add(from);
                list("friends", from).add(me);
                return obj("result", 1, "message", "");
            case "talk-vote":
            case "abs-vote":
                String item = path.startsWith("talk") ? "talk" : "summary";
                map("votes " + item + " " + in.get(item)).addProperty(in.get("user"), Integer.parseInt(in.get("rating")));
                return obj("result", true, "message", "");
            case "talk-getvote":
            case "abs-getvote":
                String voted = path.startsWith("talk") ? "talk" : "summary";
                JsonElement rating = map("votes " + voted + " " + in.get(voted)).get(in.get("user"));
                return obj("rating", rating == null ? 0 : rating.getAsInt());
            default:
                return null;
        }
    }

    /** Signs in by the given field, checking the password unless it is null. */
    private JsonObject login(String field, String value, String password) {
        JsonObject missing = password == null ? missing(obj(field, value), field)
                : missing(obj(field, value, "password", password), field, "password");
        if (missing != null) {
            return missing;
        }
        JsonObject user = userBy(field, value);
        if (user == null || password != null && !user.get("password").getAsString().equals(password)) {
            return auth(null, "Usuário ou senha inválidos");
        }
        if (user.get("email").getAsString().isEmpty()) {
            return obj("success", 0, "missingFields", JsonParser.parseString("[\"fb_email\"]"), "error", "Conta sem e-mail");
        }
        return signIn(user);
    }

    private JsonObject missing(JsonObject given, String... fields) {
        JsonArray missing = new JsonArray();
        for (String f : fields) {
            if (!given.has(f) || given.get(f).isJsonNull() || given.get(f).getAsString().isEmpty()) {
                missing.add(f);
            }
        }
        return missing.size() == 0 ? null : obj("success", 0, "missingFields", missing, "error", "Preencha os campos obrigatórios");
    }

    /** Updates of a signed-in user answer with no token, so the stored one stays. */
    private JsonObject auth(JsonObject user, String error) {
        if (user == null) {
            return obj("success", 0, "missingFields", new JsonArray(), "error", error);
        }
        return obj("success", 1, "user", shown(user), "token", "", "missingFields", new JsonArray(), "error", "");
    }

    private JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        JsonObject payload = auth(user, null);
        payload.addProperty("token", token);
        return payload;
    }

    /** Removes the invitation when it is addressed to the user. */
    private boolean invitation(String id, int me) {
        JsonObject invitation = find(invitations, id, "id");
        return invitation != null && invitation.get("to").getAsInt() == me && invitations.remove(invitation);
    }

    private JsonArray venues(String category) {
        JsonArray venues = new JsonArray();
        for (JsonElement v : db.getAsJsonArray("venues")) {
            JsonArray sessions = new JsonArray();
            for (JsonElement t : db.getAsJsonArray("talks")) {
                JsonObject talk = t.getAsJsonObject();
                if (talk.get("venue").equals(v.getAsJsonObject().get("id"))
                        && (category == null || talk.get("category").getAsString().equals(category))) {
                    sessions.add(session(talk, false));
                }
            }
            if (sessions.size() > 0) {
                JsonObject venue = v.getAsJsonObject().deepCopy();
                venue.add("sessions", sessions);
                venues.add(venue);
            }
        }
        return venues;
    }

    private JsonObject session(JsonObject talk, boolean details) {
        JsonArray speakers = new JsonArray();
        for (JsonElement id : talk.getAsJsonArray("speakers")) {
            JsonObject s = find("speakers", id.getAsString());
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
        person.addProperty("friend", has(list("friends", viewer), user.get("id").getAsString()));
        person.addProperty("invited", invitationId != null);
        person.addProperty("invitationId", invitationId);
        return person;
    }

    /** A user as others get it: without the password and the sign-in accounts. */
    private static JsonObject shown(JsonObject user) {
        JsonObject shown = user.deepCopy();
        for (String secret : new String[]{"password", "facebookToken", "linkedinToken"}) {
            shown.remove(secret);
        }
        return shown;
    }

    private JsonObject user(int id) {
        return find("users", String.valueOf(id));
    }

    private JsonObject userBy(String field, String value) {
        return find("users", value, field);
    }

    private JsonObject find(String table, String id) {
        return find(db.getAsJsonArray(table), id, "id");
    }

    private JsonObject find(String table, String value, String field) {
        return find(db.getAsJsonArray(table), value, field);
    }

    private static JsonObject find(JsonArray items, String value, String field) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonArray items, String value) {
        for (JsonElement e : items) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray list(String name, int user) {
        return stored.computeIfAbsent(name + " " + user, k -> new JsonArray()).getAsJsonArray();
    }

    private JsonObject map(String name) {
        return stored.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    private static JsonArray page(JsonArray items, int page) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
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
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
