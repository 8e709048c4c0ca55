/*
 * Stand-in for the backend's iRecharge calls (part of the backend stand-in, see BackendStub): the
 * payments/request-info entries of the service whose identifier is "irecharge", plugged into
 * PaymentsRoutes.REQUEST_INFO. The call is told apart by the request context's "type":
 * - "irecharge-country-service-providers", value {"group-id", "group-code", "service-id"}: the providers of that
 *   country service, {"Services": [{"ServiceId", "DisplayName", "IconURL", "DisplayGroupId", "ExchangeRate"}]};
 * - "irecharge-denominations-IND", value {"msisdn", "group-id", "group-code", "service-id", "service-provider-id"}:
 *   the packages of the operator that the number's prefix belongs to, [{"Amount", "BHDValue", "Category",
 *   "Description", "Operator", "Region", "ServiceId"}];
 * - "irecharge-country-denominations" (same value): the provider's denominations, [{"Name", "Prefix", "ServiceId",
 *   "FixedValues": [{"Id", "Label", "Value", "BHDValue"}]}].
 * The answer carries the data as a JSON text in info.request-context.value, as the app parses it. The countries
 * are the data file's "services" whose parent is the iRecharge service; each value of their "extras" is a
 * country service ({"service-id", "group-id", "country-code", "use-label", "currency", ...}) as JSON text. The
 * rest is the data file's "irecharge": "exchange-rates" (BHD per unit of a currency), "service-providers" (by
 * country service id), "country-denominations" (by provider id), "india-operators" and "india-packages".
 * BHD values are computed from the exchange rate of the country service's currency.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Objects;

final class IRechargeRoutes {
    static final String SERVICE_PROVIDERS = "irecharge-country-service-providers";
    static final String DENOMINATIONS_IND = "irecharge-denominations-IND";
    static final String DENOMINATIONS = "irecharge-country-denominations";

    private IRechargeRoutes() {
    }

    static void register(BackendStub stub) {
        PaymentsRoutes.REQUEST_INFO.put("irecharge", (s, user, service, entry) -> info(s, service, entry));
    }

    private static JsonObject info(BackendStub stub, JsonObject service, JsonObject entry) throws BackendStub.Refused {
        JsonObject context = entry.has("request-context") && entry.get("request-context").isJsonObject()
                ? entry.getAsJsonObject("request-context") : null;
        String type = context == null ? null : string(context, "type");
        JsonObject value;
        try {
            value = JsonParser.parseString(string(context, "value")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendStub.Refused(1, "Invalid request context");
        }
        JsonObject countryService = countryService(stub, service, value);
        JsonObject data = stub.data.getAsJsonObject("irecharge");
        JsonElement answer;
        if (SERVICE_PROVIDERS.equals(type)) {
            JsonObject providers = new JsonObject();
            providers.add("Services", providers(data, countryService));
            answer = providers;
        } else if (DENOMINATIONS_IND.equals(type) || DENOMINATIONS.equals(type)) {
            String msisdn = string(value, "msisdn");
            if (msisdn == null || !msisdn.matches("\\d{10,15}")) throw new BackendStub.Refused(1, "Invalid mobile number");
            answer = DENOMINATIONS_IND.equals(type)
                    ? indiaPackages(data, countryService, value, msisdn)
                    : denominations(data, countryService, string(value, "service-provider-id"));
        } else {
            throw new BackendStub.Refused(1, "Unknown request context");
        }
        JsonObject replyContext = new JsonObject();
        replyContext.addProperty("type", type);
        replyContext.addProperty("value", answer.toString());
        JsonObject info = new JsonObject();
        info.addProperty("service-id", string(service, "id"));
        info.add("request-context", replyContext);
        info.addProperty("text", "");
        return info;
    }

    /**
     * The country service the value names: "service-id" among the extras of the country whose identifier is
     * "group-code", with the same "group-id". It carries the country's identifier as "country".
     */
    private static JsonObject countryService(BackendStub stub, JsonObject service, JsonObject value)
            throws BackendStub.Refused {
        for (JsonElement e : stub.data.getAsJsonArray("services")) {
            JsonObject country = e.getAsJsonObject();
            if (!Objects.equals(string(service, "id"), string(country, "parent-service-id"))
                    || !Objects.equals(string(country, "identifier"), string(value, "group-code"))
                    || !country.has("extras")) continue;
            for (Map.Entry<String, JsonElement> extra : country.getAsJsonObject("extras").entrySet()) {
                JsonObject countryService = JsonParser.parseString(extra.getValue().getAsString()).getAsJsonObject();
                if (Objects.equals(string(countryService, "service-id"), string(value, "service-id"))
                        && Objects.equals(string(countryService, "group-id"), string(value, "group-id"))) {
                    countryService.addProperty("country", string(country, "identifier"));
                    return countryService;
                }
            }
        }
        throw new BackendStub.Refused(201, "Service not found");
    }

    private static JsonArray providers(JsonObject data, JsonObject countryService) {
        JsonObject all = data.getAsJsonObject("service-providers");
        String id = string(countryService, "service-id");
        JsonArray providers = new JsonArray();
        if (!all.has(id)) return providers;
        for (JsonElement e : all.getAsJsonArray(id)) {
            JsonObject provider = e.getAsJsonObject().deepCopy();
            provider.addProperty("DisplayGroupId", Integer.parseInt(string(countryService, "group-id")));
            provider.addProperty("ExchangeRate", rate(data, countryService));
            providers.add(provider);
        }
        return providers;
    }

    /** The provider's denominations with the BHD value of each fixed value; the provider must be one of the service's. */
    private static JsonArray denominations(JsonObject data, JsonObject countryService, String providerId)
            throws BackendStub.Refused {
        boolean known = false;
        for (JsonElement e : providers(data, countryService)) {
            known |= String.valueOf(e.getAsJsonObject().get("ServiceId").getAsInt()).equals(providerId);
        }
        if (!known) throw new BackendStub.Refused(202, "Service provider not found");
        JsonObject all = data.getAsJsonObject("country-denominations");
        JsonArray denominations = new JsonArray();
        if (!all.has(providerId)) return denominations;
        for (JsonElement e : all.getAsJsonArray(providerId)) {
            JsonObject denomination = e.getAsJsonObject().deepCopy();
            denomination.addProperty("ServiceId", Integer.parseInt(providerId));
            if (denomination.has("FixedValues")) {
                for (JsonElement v : denomination.getAsJsonArray("FixedValues")) {
                    JsonObject fixed = v.getAsJsonObject();
                    fixed.addProperty("BHDValue", bhd(data, countryService, fixed.get("Value").getAsBigDecimal()));
                }
            }
            denominations.add(denomination);
        }
        return denominations;
    }

    /** The packages of the Indian operator that serves the number's two-digit prefix; none for an unknown prefix. */
    private static JsonArray indiaPackages(JsonObject data, JsonObject countryService, JsonObject value, String msisdn)
            throws BackendStub.Refused {
        if (!"IND".equals(string(countryService, "country"))
                || !Objects.equals(string(countryService, "service-id"), string(value, "service-provider-id"))) {
            throw new BackendStub.Refused(202, "Service provider not found");
        }
        JsonObject operator = null;
        for (JsonElement e : data.getAsJsonArray("india-operators")) {
            for (JsonElement prefix : e.getAsJsonObject().getAsJsonArray("prefixes")) {
                if (msisdn.startsWith(prefix.getAsString())) operator = e.getAsJsonObject();
            }
        }
        JsonArray packages = new JsonArray();
        if (operator == null) return packages;
        for (JsonElement e : data.getAsJsonArray("india-packages")) {
            JsonObject p = e.getAsJsonObject();
            if (!string(operator, "name").equals(string(p, "Operator"))) continue;
            JsonObject item = p.deepCopy();
            item.addProperty("ServiceId", operator.get("service-id").getAsInt());
            item.addProperty("BHDValue", bhd(data, countryService, p.get("Amount").getAsBigDecimal()));
            packages.add(item);
        }
        return packages;
    }

    private static BigDecimal rate(JsonObject data, JsonObject countryService) {
        return data.getAsJsonObject("exchange-rates").get(string(countryService, "currency")).getAsBigDecimal();
    }

    private static BigDecimal bhd(JsonObject data, JsonObject countryService, BigDecimal amount) {
        return amount.multiply(rate(data, countryService)).setScale(3, RoundingMode.HALF_UP);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
