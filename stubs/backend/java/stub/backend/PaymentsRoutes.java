/*
 * Stand-in for the backend's payment calls (part of the backend stand-in, see BackendStub):
 * payments/available, payments/request-info, payments/pay, payments/payonline, payments/history-receipt,
 * users/info and users/submit-info (payments/history, which reads the recorded transactions, is HistoryRoutes'). They work on the data file's
 * "groups", "services" and "transactions" and on the signed-in user ("balance", "cpr", "emails").
 * A payment checks the session, the service, the target and the amount against the service's
 * limits and the user's balance, takes the amount off the balance and records a transaction:
 * {"id" (numeric), "time" (server time, UTC, "yyyy-MM-dd HH:mm:ss"), "service-id", "service-name",
 * "target", "amount", "currency", "commission", "balance" (after), "user", "status", "data", "payment-mode" ("online" for payonline)}.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class PaymentsRoutes {
    private PaymentsRoutes() {
    }

    /**
     * payments/request-info of the other flows. For each requested service whose "identifier" (in
     * the data file's "services") is a key of this map, its handler answers that entry's "info"
     * block instead of the generic one. Register from your own XxxRoutes.register, e.g.
     * {@code PaymentsRoutes.REQUEST_INFO.put("irecharge", (stub, user, service, entry) -> ...)};
     * entry is the requested {"service-id", "target", "request-context"} as sent. Throw
     * BackendStub.Refused to fail the whole call with an error code.
     */
    public static final Map<String, RequestInfoHandler> REQUEST_INFO = new HashMap<>();

    public interface RequestInfoHandler {
        JsonObject info(BackendStub stub, JsonObject user, JsonObject service, JsonObject entry) throws Exception;
    }

    /** The server's time format of a transaction's "time" (ReceiptConstants.DateFormats.SERVER_TIME_FORMAT). */
    static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static void register(BackendStub stub) {
        stub.route("payments/available", request -> {
            request.user();
            JsonObject answer = BackendStub.ok();
            answer.add("groups", stub.data.getAsJsonArray("groups").deepCopy());
            answer.add("services", stub.data.getAsJsonArray("services").deepCopy());
            answer.add("top-up-gateways", new JsonArray());
            answer.addProperty("online-vendor-payment-url", "");
            return answer;
        });
        stub.route("payments/request-info", request -> {
            JsonObject user = request.user();
            JsonArray infos = new JsonArray();
            for (JsonElement e : array(request.body, "services")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject service = service(stub, string(entry, "service-id"));
                RequestInfoHandler handler = REQUEST_INFO.get(string(service, "identifier"));
                infos.add(handler != null ? handler.info(stub, user, service, entry) : info(service, entry));
            }
            JsonObject answer = BackendStub.ok();
            answer.add("info", infos);
            return answer;
        });
        BackendStub.Route pay = request -> pay(stub, request);
        stub.route("payments/pay", pay);
        stub.route("payments/payonline", pay);
        stub.route("payments/history-receipt", request -> {
            JsonObject user = request.user();
            JsonObject transaction = findTransaction(stub, request.string("transaction-id"));
            if (transaction == null || !userName(user).equals(string(transaction, "user")))
                throw new BackendStub.Refused(203, "Transaction not found");
            String msisdn = request.string("msisdn");
            if (msisdn == null || msisdn.isEmpty()) return BackendStub.ok();
            // The receipt goes out by SMS: "973" and an 8-digit local number.
            if (!msisdn.matches("973\\d{8}")) throw new BackendStub.Refused(1, "Invalid mobile number");
            JsonArray sent = transaction.has("receipts-sent") ? transaction.getAsJsonArray("receipts-sent") : new JsonArray();
            sent.add(msisdn);
            transaction.add("receipts-sent", sent);
            return BackendStub.error(0, "Receipt sent to +" + msisdn);
        });
        stub.route("users/info", request -> {
            JsonObject user = request.user();
            JsonObject answer = BackendStub.ok();
            answer.addProperty("cpr", string(user, "cpr"));
            answer.add("emails", user.has("emails") ? user.get("emails").deepCopy() : new JsonArray());
            return answer;
        });
        stub.route("users/submit-info", request -> {
            JsonObject user = request.user();
            JsonArray emails = array(request.body, "emails");
            for (JsonElement e : emails) {
                if (!e.getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                    throw new BackendStub.Refused(1, "Invalid e-mail address");
            }
            user.add("emails", emails.deepCopy());
            if (request.string("cpr") != null) user.addProperty("cpr", request.string("cpr"));
            return BackendStub.ok();
        });
    }

    /** The generic info of one requested service: the due balance ("balance") and no error. */
    private static JsonObject info(JsonObject service, JsonObject entry) {
        JsonObject target = entry.has("target") && entry.get("target").isJsonObject()
                ? entry.getAsJsonObject("target") : new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("service-id", string(service, "id"));
        info.add("target", target.deepCopy());
        String problem = checkTarget(service, target, "request-targets");
        if (problem != null) {
            info.addProperty("error", "1");
            info.addProperty("text", problem);
            return info;
        }
        info.addProperty("error", "0");
        info.addProperty("text", "");
        // The amount due: the one asked about when the target names one, else the service's bill.
        String amount = string(target, "amount");
        info.addProperty("balance", amount != null ? amount : service.has("bill") ? string(service, "bill") : "0");
        return info;
    }

    private static JsonObject pay(BackendStub stub, BackendStub.Request request) throws Exception {
        JsonObject user = request.user();
        JsonArray services = array(request.body, "services");
        if (services.size() == 0) throw new BackendStub.Refused(2, "No service to pay");
        JsonArray done = new JsonArray();
        BigDecimal balance = new BigDecimal(string(user, "balance"));
        for (JsonElement e : services) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject service = service(stub, string(entry, "service-id"));
            if (!service.get("available").getAsBoolean()) throw new BackendStub.Refused(201, "Service not available");
            BigDecimal amount;
            try {
                amount = new BigDecimal(string(entry, "amount"));
            } catch (RuntimeException ex) {
                throw new BackendStub.Refused(1, "Invalid amount");
            }
            String problem = checkAmount(service, amount);
            if (problem == null) problem = checkTarget(service, targetOf(entry), "payment-targets");
            if (problem != null) throw new BackendStub.Refused(1, problem);
            // What the fixed amount costs in dinars when the service prices it in another currency.
            BigDecimal cost = amount;
            if (service.has("alternative-prices") && service.getAsJsonObject("alternative-prices").has(string(entry, "amount")))
                cost = new BigDecimal(string(service.getAsJsonObject("alternative-prices"), string(entry, "amount")));
            if (balance.compareTo(cost) < 0) throw new BackendStub.Refused(200, "Insufficient balance");
            balance = balance.subtract(cost);
            JsonObject t = record(stub, user, service, entry, amount, balance);
            // payments/payonline: the payment of an "online" service, marked as such
            if (request.path.endsWith("/payonline")) t.addProperty("payment-mode", "online");
            done.add(t.deepCopy());
        }
        user.addProperty("balance", balance.setScale(3, RoundingMode.HALF_UP).toPlainString());
        JsonObject answer = BackendStub.ok();
        answer.add("transactions", done);
        answer.addProperty("payment-url", "");
        return answer;
    }

    private static JsonObject record(BackendStub stub, JsonObject user, JsonObject service, JsonObject entry,
                                     BigDecimal amount, BigDecimal balanceAfter) {
        JsonArray all = transactions(stub);
        long id = 1000;
        for (JsonElement e : all) id = Math.max(id, Long.parseLong(string(e.getAsJsonObject(), "id")) + 1);
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(id));
        SimpleDateFormat serverTime = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.ENGLISH);
        serverTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        t.addProperty("time", serverTime.format(new Date()));
        t.addProperty("service-id", string(service, "id"));
        t.addProperty("service-name", string(service, "name"));
        t.add("target", targetOf(entry).deepCopy());
        t.addProperty("amount", amount.toPlainString());
        t.addProperty("currency", service.has("currency") ? string(service, "currency") : "BHD");
        t.addProperty("commission", service.has("commission") ? string(service, "commission") : "0.000");
        t.addProperty("balance", balanceAfter.setScale(3, RoundingMode.HALF_UP).toPlainString());
        t.addProperty("status", "success");
        t.addProperty("user", userName(user));
        if (entry.has("request-context")) t.add("request-context", entry.get("request-context").deepCopy());
        // Voucher services hand out a code made for this transaction: a PIN, or a "user/password" login.
        JsonObject data = new JsonObject();
        String voucher = string(service, "voucher");
        if ("pin".equals(voucher)) data.addProperty("pin-code", String.format(Locale.ENGLISH, "%016d", id * 7919L));
        else if ("login".equals(voucher)) data.addProperty("pin-code", "user" + id + "/" + Long.toString(id * 7919L, 36));
        t.add("data", data);
        all.add(t);
        return t;
    }

    /** Limits of the service: min-amount, max-amount, multiple-of, or one of its fixed amounts. */
    private static String checkAmount(JsonObject service, BigDecimal amount) {
        if (amount.signum() <= 0) return "Invalid amount";
        if (service.has("fixed-amount") && service.getAsJsonArray("fixed-amount").size() > 0) {
            for (JsonElement e : service.getAsJsonArray("fixed-amount")) {
                if (new BigDecimal(e.getAsString()).compareTo(amount) == 0) return null;
            }
            return "Amount not offered by this service";
        }
        if (service.has("min-amount") && amount.compareTo(new BigDecimal(string(service, "min-amount"))) < 0)
            return "Minimum amount is " + string(service, "min-amount");
        if (service.has("max-amount") && amount.compareTo(new BigDecimal(string(service, "max-amount"))) > 0)
            return "Maximum amount is " + string(service, "max-amount");
        if (service.has("multiple-of") && amount.remainder(new BigDecimal(string(service, "multiple-of"))).signum() != 0)
            return "Amount must be a multiple of " + string(service, "multiple-of");
        return null;
    }

    /** Every required target of the service (targetsKey: "payment-targets" or "request-targets") within its length limits. */
    private static String checkTarget(JsonObject service, JsonObject target, String targetsKey) {
        if (!service.has(targetsKey) || !service.getAsJsonObject(targetsKey).has("required")) return null;
        for (Map.Entry<String, JsonElement> r : service.getAsJsonObject(targetsKey).getAsJsonObject("required").entrySet()) {
            if (r.getKey().equals("amount")) continue;
            String value = string(target, r.getKey());
            JsonObject limits = r.getValue().getAsJsonObject();
            // The card numbers of some services are typed in groups of four: only the digits count.
            String digits = value == null ? "" : value.replace(" ", "");
            int min = limits.has("min-length") ? limits.get("min-length").getAsInt() : 1;
            int max = limits.has("max-length") ? limits.get("max-length").getAsInt() : Integer.MAX_VALUE;
            if (digits.length() < min || digits.length() > max) return "Invalid " + r.getKey();
        }
        return null;
    }

    private static JsonObject targetOf(JsonObject entry) {
        return entry.has("target") && entry.get("target").isJsonObject() ? entry.getAsJsonObject("target") : new JsonObject();
    }

    static JsonObject service(BackendStub stub, String id) throws BackendStub.Refused {
        for (JsonElement e : stub.data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new BackendStub.Refused(201, "Service not found");
    }

    static JsonArray transactions(BackendStub stub) {
        if (!stub.data.has("transactions")) stub.data.add("transactions", new JsonArray());
        return stub.data.getAsJsonArray("transactions");
    }

    static JsonObject findTransaction(BackendStub stub, String id) {
        for (JsonElement e : transactions(stub)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String userName(JsonObject user) {
        return user.get("username").getAsString();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
