/*
 * Stand-in for the backend's history, promotion and kiosk calls (part of the backend stand-in, see BackendStub):
 * payments/history pages the signed-in user's recorded transactions (data "transactions", written by payments/pay),
 * newest first. Promotion/promostars works out the user's stars from those payments against the data file's
 * "promotion"."groups" (one star per payment of at least "star-amount" to a service of the promotion's service
 * group; every "total-stars" stars make a ticket, each worth "ticket-value" of extra balance). Promotion/winners
 * lists the draws of "promotion"."draws" that have taken place, newest first, under the winner's merchant and branch.
 * terminals/query lists the data file's "terminals" (the kiosks where cash can be added).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class HistoryRoutes {
    /** The time format of a winner as the app reads it (ReceiptConstants.DateFormats.MONTH_DAY_YEAR_HOUR_MIN_AM_PM). */
    static final String WINNER_TIME_FORMAT = "MM/dd/yyyy hh:mm a";

    private HistoryRoutes() {
    }

    static void register(BackendStub stub) {
        stub.route("payments/history", request -> {
            String userName = request.user().get("username").getAsString();
            int offset = number(request.body, "offset");
            int count = number(request.body, "count");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : PaymentsRoutes.transactions(stub)) {
                if (userName.equals(string(e.getAsJsonObject(), "user"))) mine.add(e.getAsJsonObject());
            }
            // Newest first; transactions of the same second by their (growing) ids.
            mine.sort((a, b) -> {
                int byTime = string(b, "time").compareTo(string(a, "time"));
                return byTime != 0 ? byTime : Long.compare(Long.parseLong(string(b, "id")), Long.parseLong(string(a, "id")));
            });
            JsonArray page = new JsonArray();
            for (int i = offset; i < mine.size() && i < offset + count; i++) {
                JsonObject t = mine.get(i).deepCopy();
                t.remove("user");
                page.add(t);
            }
            JsonObject answer = BackendStub.ok();
            answer.add("transactions", page);
            return answer;
        });

        stub.route("Promotion/promostars", request -> {
            String userName = request.user().get("username").getAsString();
            JsonObject promotion = stub.data.getAsJsonObject("promotion");
            JsonArray groups = new JsonArray();
            int tickets = 0;
            for (JsonElement e : promotion.getAsJsonArray("groups")) {
                JsonObject promo = e.getAsJsonObject();
                BigDecimal starAmount = new BigDecimal(string(promo, "star-amount"));
                int stars = 0;
                for (JsonElement t : PaymentsRoutes.transactions(stub)) {
                    JsonObject transaction = t.getAsJsonObject();
                    if (userName.equals(string(transaction, "user"))
                            && string(promo, "group-id").equals(groupOf(stub, string(transaction, "service-id")))
                            && new BigDecimal(string(transaction, "amount")).compareTo(starAmount) >= 0) {
                        stars++;
                    }
                }
                int total = promo.get("total-stars").getAsInt();
                tickets += stars / total;
                JsonObject group = new JsonObject();
                group.addProperty("name", string(promo, "name"));
                if (promo.has("image")) group.addProperty("image", string(promo, "image"));
                group.addProperty("total-stars", total);
                group.addProperty("filled-stars", stars);
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", new BigDecimal(string(promotion, "ticket-value")).multiply(BigDecimal.valueOf(tickets))
                    .setScale(3, RoundingMode.HALF_UP).toPlainString());
            data.addProperty("tickets-earned", String.valueOf(tickets));
            data.add("promo-groups", groups);
            JsonArray all = new JsonArray();
            all.add(data);
            JsonObject answer = BackendStub.ok();
            answer.add("data", all);
            return answer;
        });

        stub.route("Promotion/winners", request -> {
            request.user();
            SimpleDateFormat server = new SimpleDateFormat(PaymentsRoutes.SERVER_TIME_FORMAT, Locale.ENGLISH);
            server.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat shown = new SimpleDateFormat(WINNER_TIME_FORMAT, Locale.ENGLISH);
            List<JsonObject> held = new ArrayList<>();
            Date now = new Date();
            for (JsonElement e : stub.data.getAsJsonObject("promotion").getAsJsonArray("draws")) {
                if (!server.parse(string(e.getAsJsonObject(), "time")).after(now)) held.add(e.getAsJsonObject());
            }
            held.sort((a, b) -> string(b, "time").compareTo(string(a, "time")));
            JsonArray winners = new JsonArray();
            for (JsonObject draw : held) {
                JsonObject winner = new JsonObject();
                winner.addProperty("name", branchName(stub, string(draw, "username")));
                winner.addProperty("time", shown.format(server.parse(string(draw, "time"))));
                winners.add(winner);
            }
            JsonObject answer = BackendStub.ok();
            answer.add("data", winners);
            return answer;
        });

        stub.route("terminals/query", request -> {
            JsonArray terminals = new JsonArray();
            for (JsonElement e : stub.data.getAsJsonArray("terminals")) {
                JsonObject kiosk = e.getAsJsonObject();
                if (kiosk.has("active") && !kiosk.get("active").getAsBoolean()) continue;
                JsonObject terminal = kiosk.deepCopy();
                terminal.remove("active");
                terminals.add(terminal);
            }
            JsonObject answer = BackendStub.ok();
            answer.add("terminals", terminals);
            return answer;
        });
    }

    /** A non-negative whole number the request must carry; error-code 2 when missing, 1 when invalid. */
    private static int number(JsonObject body, String key) throws BackendStub.Refused {
        if (!body.has(key) || body.get(key).isJsonNull()) throw new BackendStub.Refused(2, "Required parameter missing: " + key);
        try {
            int value = body.get(key).getAsInt();
            if (value >= 0) return value;
        } catch (RuntimeException e) {
            // reported below
        }
        throw new BackendStub.Refused(1, "Invalid parameter: " + key);
    }

    private static String groupOf(BackendStub stub, String serviceId) {
        try {
            return string(PaymentsRoutes.service(stub, serviceId), "group-id");
        } catch (BackendStub.Refused unknown) {
            return null;
        }
    }

    /** The winner as the promotion shows them: merchant and branch, else the user name. */
    private static String branchName(BackendStub stub, String userName) {
        JsonObject user = stub.findUser(userName);
        if (user == null || !user.has("merchant")) return userName;
        return user.has("branch") ? string(user, "merchant") + " " + string(user, "branch") : string(user, "merchant");
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
