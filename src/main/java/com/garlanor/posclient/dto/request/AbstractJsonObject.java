/*
 * Base for the JSON request bodies and home of the key names that requests and responses use.
 * Request subclasses declare fields annotated with SerializedName keys from FieldsRequest and
 * implement getBody. Gson reflects over the subclass and this base together, so the shared locale
 * field lands in each body where it was set. FieldsResponse holds the keys that response DTOs and
 * parsers read, and the two assemble helpers produce the same serialization either as a Gson tree
 * or as an org.json JSONObject.
 */
package com.garlanor.posclient.dto.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractJsonObject {

    /**
     * Inherited by every subclass. Gson leaves null fields out of its output by default, so a
     * request whose locale was never assigned carries no "locale" key at all.
     */
    @SerializedName(FieldsRequest.LOCALE)
    public String locale;

    /**
     * Key names written into request bodies. They are compile-time String constants because
     * SerializedName arguments must be constant expressions, which is also what lets this
     * non-static inner class declare them static.
     */
    public class FieldsRequest {
        // GLOBAL
        public static final String USERNAME_GLOBAL = "username";
        /**
         * MSISDN_GLOBAL and MSISDN hold the same key, so one class cannot use both on separate
         * fields: Gson refuses a class with two fields that share a serialized name.
         */
        public static final String MSISDN_GLOBAL = "msisdn";
        public static final String LOCALE = "locale";
        public static final String MSISDN = "msisdn";

        // User
        public static final String LOGIN = "login";
        /**
         * These keys are lowercase and hyphenated, for example "repeat-password"; JSON keys are
         * case-sensitive, so changing a letter or a separator makes a different key.
         */
        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String REPEAT_PASSWORD = "repeat-password";
        public static final String NEW_PASSWORD = "new-password";
        public static final String OLD_PASSWORD = "old-password";
        public static final String NAME = "name";
        public static final String EMAILS = "emails";
        public static final String DEVICE_ID = "device-id";
        public static final String CR = "cr";
        public static final String CPR = "cpr";
        public static final String MSISDN_LOCAL = "msisdn-local";
        public static final String DEVICE_MODEL = "device-model";
        public static final String AGENT_GENDER = "agent-gender";
        public static final String ACTIVATION_CODE = "activation-code";
        public static final String UUID = "uuid";
        public static final String SESSION_ID = "session-id";
        public static final String FAVORITES = "favorites";
        public static final String FAVORITE_ID = "favorite-id";
        public static final String PARAM_APP_VERSION = "app-version";
        public static final String PARAM_APP_PLATFORM = "app-platform";
        /**
         * The constant name and the key differ here: PARAM_DEVICE_TOKEN writes "app-push-token",
         * which is where LoginUserJsonRequest puts its push token.
         */
        public static final String PARAM_DEVICE_TOKEN = "app-push-token";
        public static final String OTP = "otp";

        // Services
        public static final String COUNT = "count";
        /**
         * PayHistoryJsonRequest writes offset and count as JSON numbers, for example
         * {"offset":20,"count":10}.
         */
        public static final String OFFSET = "offset";
        public static final String PAGE_NUMBER = "page-number";
        public static final String SERVICES_ID = "service-id";
        public static final String REQUEST_TARGET = "request-target";
        public static final String REQUEST_CONTEXT = "request-context";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String ID = "id";
        public static final String COUNTRY = "country";
        public static final String SERVICES = "services";
        // Amount
        public static final String AMOUNT = "amount";

        // QR
        public static final String TARGET = "target";
        public static final String GATEWAY = "gateway";
        public static final String STAN = "stan";
        /**
         * This request key is camel-case "terminalId", unlike FieldsResponse.TERMINAL_ID, which is
         * "terminal-id". Requests and responses therefore name a terminal id differently, and
         * MposCredentialsJSONBody writes its int id under this one.
         */
        public static final String TERMINAL_ID = "terminalId";
        public static final String QR_ENCRYPTED_SESSION = "qr-encrypted-session";

        // OTP SMS
        public static final String SELECTED_MEDIUM = "communication-method";

        // BILL PAY
        public static final String ENCRYPTED_DATA = "encrypted-data";

        // Notification Base
        public static final String TYPE = "type";
        public static final String NOTIFICATION_ID = "notification-id";
        public static final String TIME_SLOT = "time-slot";
        public static final String DATE = "date";

        //bank account
        public static final String ACCOUNT = "account";
        public static final String ACCOUNT_NUMBER = "account-number";

        /**
         * These values equal FieldsResponse.TRANSACTIONS and TANSACTION_ID, but they are separate
         * constants, so changing one does not change the other.
         */
        public static final String TRANSACTION_ID = "transaction-id";
        public static final String TRANSACTIONS = "transactions";


    }

    /**
     * Key names read from response bodies, kept exactly as they must appear in the JSON. They mix
     * hyphenated, underscored and capitalised forms such as "payment-url", "status_code" and
     * "CPRFront", and Gson and org.json match them case-sensitively.
     */
    public class FieldsResponse {
        public static final String AVAILABLE = "available";
        public static final String PAYMENT_URL = "payment-url";
        public static final String ICONS = "icons";
        public static final String SERVER_ICON = "service-icon";
        public static final String IMAGE_SIZE = "size";
        public static final String SERVER_NAME = "service-name";
        public static final String DATA = "data";
        public static final String SERVICES = "services";
        public static final String NAME = "name";
        /**
         * The name and the key differ: the value "qr-encrypted-session" equals
         * FieldsRequest.QR_ENCRYPTED_SESSION.
         */
        public static final String QR_ENCRYPTED_DATA = "qr-encrypted-session";
        /**
         * ResponseParser.throwOnError reads the nested object under this key and hands it to
         * APIError.fromJSON.
         */
        public static final String ERROR = "error";
        public static final String ERROR_CODE = "error-code";
        public static final String ERROR_MESSAGE = "error-message";
        public static final String SESSION_ID = "session-id";
        public static final String STAN = "stan";
        public static final String STATUS_CODE = "status_code";
        public static final String STATUS_TITLE = "status_title";
        public static final String LOCATION = "location";
        public static final String CURRENT_BALANCE = "current_balance";
        public static final String FULL_NAME = "full_name";
        /**
         * STATUS and KYC_STATUS share the key "status", as BALANCE and KYC_BALANCE share
         * "balance".
         */
        public static final String STATUS = "status";
        public static final String GROUPS = "groups";
        public static final String SUB_GROUPS = "sub-groups";
        public static final String COMMISSION = "commission";
        public static final String AMOUNT = "amount";
        public static final String FIXED_AMOUNT = "fixed-amount";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String TEXT = "text";
        public static final String FORM = "form";
        public static final String GATEWAYS = "gateways";
        public static final String INPUT = "input";
        public static final String NOTIFICATIONS = "notifications";
        public static final String COMMENT = "comment";
        public static final String TIME = "time";
        public static final String DETAILS = "details";
        public static final String ADDRESS = "address";
        public static final String MAX_AMOUNT = "max-amount";
        public static final String FILTERS = "filters";

        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String INSTRUCTIONS = "instructions";
        public static final String MAX_LENGTH = "max-length";
        public static final String MIN_LENGTH = "min-length";

        public static final String TOTAL_PAGES_NUMBER = "total_pages_number";
        /**
         * The constant names differ from the keys here: CATEGORIES reads "positions" and
         * CATEGORY_NAME reads "position_name".
         */
        public static final String CATEGORIES = "positions";
        public static final String CATEGORY_NAME = "position_name";
        public static final String POSITION_DESCRIPTOR = "position_descriptor";
        public static final String INFORMATION = "information";
        public static final String CURRENT_LIMIT = "current_limit";
        public static final String INFO = "info";
        public static final String MAX_LIMIT = "max_limit";

        public static final String TRANSACTIONS = "transactions";
        public static final String IS_BALANCE_INQUIRY_AVAILABLE = "is-balance-inquiry-available";

        public static final String ALTERNATIVE_PRICES = "alternative-prices";
        public static final String APP_VERSION = "update-version";
        public static final String UPDATE_URL = "update-url";
        public static final String BUTTON_COLOR = "button-color";
        public static final String TEXT_COLOR = "text-color";

        public static final String AD_IMAGE = "image_url";
        public static final String AD_IMAGE_THUMBNAIL = "thumbnail";
        public static final String ADVERTISEMENTS = "advertisements";
        public static final String PAYMENT_TARGETS = "payment-targets";
        public static final String KYC_PROFILE = "kyc_profile";
        public static final String KYC_STATUS = "status";
        public static final String PAYMENT_TARGET = "payment-target";
        /**
         * REQUEST_TARGET, FAVORITE_ID and PASSWORD are defined from FieldsRequest, so they follow
         * any change to the request key. Because they are built from constants, they remain
         * constant expressions that SerializedName accepts.
         */
        public static final String REQUEST_TARGET = FieldsRequest.REQUEST_TARGET;
        public static final String REQUEST_TARGETS = "request-targets";
        public static final String DISPLAY_NAME = "display-name";
        public static final String ENCRYPTED_SESSION = "encrypted-session";
        public static final String OPTIONAL = "optional";
        public static final String IS_MANDATORY = "is-mandatory";
        public static final String MAX_VALUE = "max-value";
        public static final String MIN_VALUE = "min-value";
        public static final String CODE = "code";
        public static final String FAVORITE_ID = FieldsRequest.FAVORITE_ID;
        public static final String EXTRAS = "extras";
        public static final String EXTRA_PARAMS = "extra-params";
        public static final String KYC_BALANCE = "balance";
        public static final String MIN_LIMIT = "min_limit";
        public static final String PARENT_SERVICE_ID = "parent-service-id";
        public static final String SERVICE_MODE = "mode";
        public static final String MIN_AMOUNT = "min-amount";
        public static final String DISPLAY = "display";
        public static final String BALANCE = "balance";
        public static final String TERMIAL_TYPE = "terminal-type";
        public static final String Winners = "winners";
        public static final String SERVICE_ID = "service-id";
        /**
         * The value is capitalised "Cookie", unlike the lowercase keys around it.
         */
        public static final String COOKIES = "Cookie";
        public static final String PASSWORD = FieldsRequest.PASSWORD;
        public static final String COUNT = "count";
        /**
         * TANSACTIONS and TANSACTION_ID hold the same keys as TRANSACTIONS and
         * FieldsRequest.TRANSACTION_ID.
         */
        public static final String TANSACTIONS = "transactions";
        public static final String TANSACTION_ID = "transaction-id";
        public static final String SERVICE_BANNER = "service-banner";
        public static final String USERNAME = "username";
        /**
         * Capitalised keys such as "Nationality", "CPRFront", "SecondID" and "DOB" must keep that
         * case. CPR ("cpr") and USER_CPR ("CPR") are distinct keys that differ only by case.
         */
        public static final String NATIONALITY = "Nationality";
        public static final String CPR = "cpr";
        public static final String CPR_FRONT = "CPRFront";
        public static final String CPR_BACK = "CPRBack";
        public static final String SECOND_ID = "SecondID";
        public static final String FAVORITES = "favorites";
        public static final String SERVICE_TYPE = "service-type";
        public static final String SERVER_ID = "server-id";
        public static final String INFORMATION_KEYS = "information-keys";
        public static final String MULTIPLE_OF = "multiple-of";
        public static final String TICKETS_EARNED = "tickets-earned";
        public static final String TOTAL_STARS = "total-stars";
        public static final String FILLED_STARTS = "filled-stars";
        public static final String SERVICE = "service";
        public static final String IMAGE = "image";
        public static final String PROFILE_DOCS = "profile_docs";
        public static final String POINTS = "points";
        public static final String TYPE = "type";
        public static final String DATE = "date";
        public static final String TOTAL_AMOUNT = "total-amount";
        public static final String TOTAL_TRANSACTION = "total-transaction";
        public static final String MERCHANT_ID = "merchant-id";
        public static final String TERMINALS = "terminals";
        public static final String TERMINAL_ID = "terminal-id";
        /**
         * EODDetailsResponse and EOSDetailsResponse read their base, redemption and
         * redemption-void blocks under these six keys.
         */
        public static final String EOD = "end-of-day";
        public static final String EOD_RED = "end-of-day-redemption";
        public static final String EOD_RED_VOID = "end-of-day-redemption-void";
        public static final String EOS = "end-of-shift";
        public static final String EOS_RED = "end-of-shift-redemption";
        public static final String EOS_RED_VOID = "end-of-shift-redemption-void";
        /**
         * These list keys have no separators, and EODResponse and EOSResponse read their lists
         * from them.
         */
        public static final String END_OF_DAYS = "endofdays";
        public static final String END_OF_SHIFTS = "endofshifts";
        public static final String IS_PROCESSED = "is-processed";
        public static final String START_TIME = "start-time";
        public static final String END_TIME = "end-time";
        public static final String GROUP_ID = "group-id";
        public static final String TARGET = "target";
        public static final String ONLINE_VENDOR_URL = "online-vendor-payment-url";
        public static final String DOB = "DOB";
        public static final String IS_BOLD = "is-bold";
        public static final String VALIDITY_TEXT = "validity-text";
        public static final String EMAILS = "emails";
        public static final String ENCRYPTED_DATA = "encrypted-data";
        public static final String FAVORITE = "favorite";
        public static final String HEADERS = "headers";
        public static final String ID = "id";
        public static final String IDENTIFIER = "identifier";
        public static final String IMAGES = "images";
        public static final String LAT = "lat";
        public static final String LAYOUT = "layout";
        public static final String LON = "lon";
        public static final String ONLINE_INTEGRATION = "online-integration";
        public static final String PIN_CODE = "pin-code";
        public static final String PROMO_GROUPS = "promo-groups";
        public static final String READ = "read";
        public static final String REQUIRED = "required";
        public static final String RESPONSE_CODE = "response-code";
        public static final String TOP_UP_GATEWAYS = "top-up-gateways";
        public static final String USER_CPR = "CPR";

    }

    /**
     * Round-trips obj through a Gson JSON string into an org.json JSONObject. If that parse fails,
     * the stack trace is printed and null is returned, so callers must check for null. A null obj
     * serialises to "null", which JSONObject rejects, so the result is also null.
     */
    protected JSONObject assemblyJSON(Object obj) {
        try {
            return new JSONObject(new Gson().toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a Gson tree from obj's fields, including inherited ones such as locale. The cast
     * holds for objects that serialise to a JSON object; a null obj yields JsonNull, and the cast
     * then throws ClassCastException.
     */
    protected JsonObject assembleGson(Object obj) {
        Gson gson = new Gson();
        return (JsonObject) gson.toJsonTree(obj);
    }

    /**
     * Subclasses return the JsonObject form of the request. The ones here do it with
     * assembleGson(this), so adding a field with a SerializedName key is enough to put it in the
     * body.
     */
    protected abstract JsonObject getBody();
}
