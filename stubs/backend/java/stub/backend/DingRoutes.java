/*
 * Stand-in for the backend's Ding international top-up (part of the backend stand-in, see BackendStub): the
 * payments/request-info entry of the service whose identifier is "ding*", plugged into
 * PaymentsRoutes.REQUEST_INFO. The entry's target "msisdn" (international digits, a leading "00" or "+" is
 * dropped) picks the operator of the data file's "ding"."operators" whose longest prefix it starts with. The
 * answer carries that operator's products as a JSON text in info.request-context.value, as the app parses it:
 * [{"SkuCode", "Minimum": {...}, "Maximum": {...}}], each limit {"SendValue" (BHD), "SendCurrencyIso",
 * "ReceiveValue", "ReceiveValueExcludingTax", "ReceiveCurrencyIso"}. A product is either an open range
 * ("min" and "max" in BHD) or a fixed amount ("send"); what the number receives is computed from the operator's
 * "rate" (units of its "currency" per BHD) less its "tax-percent". A number of no operator, or an operator with
 * no products, gets an empty value and the reason in "text".
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class DingRoutes {
    private DingRoutes() {
    }

    static void register(BackendStub stub) {
        PaymentsRoutes.REQUEST_INFO.put("ding*", (s, user, service, entry) -> info(s, service, entry));
    }

    private static JsonObject info(BackendStub stub, JsonObject service, JsonObject entry) throws BackendStub.Refused {
        JsonObject target = entry.has("target") && entry.get("target").isJsonObject()
                ? entry.getAsJsonObject("target") : new JsonObject();
        String msisdn = string(target, "msisdn");
        String digits = msisdn == null ? "" : msisdn.replaceFirst("^(\\+|00)", "");
        if (!digits.matches("\\d{8,15}")) throw new BackendStub.Refused(1, "Invalid mobile number");

        JsonObject operator = null;
        int longest = 0;
        for (JsonElement e : stub.data.getAsJsonObject("ding").getAsJsonArray("operators")) {
            for (JsonElement prefix : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                String p = prefix.getAsString();
                if (digits.startsWith(p) && p.length() > longest) {
                    operator = e.getAsJsonObject();
                    longest = p.length();
                }
            }
        }
        JsonArray products = new JsonArray();
        String text = "";
        if (operator == null) {
            text = "No operator serves this number";
        } else {
            for (JsonElement e : operator.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                String min = product.has("send") ? string(product, "send") : string(product, "min");
                String max = product.has("send") ? string(product, "send") : string(product, "max");
                JsonObject denomination = new JsonObject();
                denomination.addProperty("SkuCode", string(product, "sku"));
                denomination.add("Minimum", limit(operator, new BigDecimal(min)));
                denomination.add("Maximum", limit(operator, new BigDecimal(max)));
                products.add(denomination);
            }
            if (products.size() == 0) text = "No top-up is offered for " + string(operator, "name") + " at the moment";
        }

        JsonObject context = new JsonObject();
        context.addProperty("type", "ding-denominations");
        context.addProperty("value", products.size() == 0 ? "" : products.toString());
        JsonObject info = new JsonObject();
        info.addProperty("service-id", string(service, "id"));
        info.add("target", target.deepCopy());
        info.addProperty("error", products.size() == 0 ? "1" : "0");
        info.addProperty("text", text);
        info.add("request-context", context);
        return info;
    }

    /** One limit of a product: sendValue BHD and what the number receives for it. */
    private static JsonObject limit(JsonObject operator, BigDecimal sendValue) {
        BigDecimal receive = sendValue.multiply(new BigDecimal(string(operator, "rate"))).setScale(2, RoundingMode.HALF_UP);
        BigDecimal tax = receive.multiply(new BigDecimal(string(operator, "tax-percent")))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        JsonObject limit = new JsonObject();
        limit.addProperty("SendValue", sendValue);
        limit.addProperty("SendCurrencyIso", "BHD");
        limit.addProperty("ReceiveValue", receive);
        limit.addProperty("ReceiveValueExcludingTax", receive.subtract(tax));
        limit.addProperty("ReceiveCurrencyIso", string(operator, "currency"));
        return limit;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
