/*
 * Stand-in for the backend's user calls (the real server can't be had here): users/login checks the user name and
 * password against the data file's "users" and opens a session, users/mpos-login maps an old mPOS terminal's
 * credentials to the user's, users/balance answers the session user's balance and users/logout closes the session.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UsersRoutes {
    /** The app's own version code: a login hands out a newer one only when "app-update" names one. */
    static final int APP_VERSION = 34;

    private UsersRoutes() {
    }

    static void register(BackendStub stub) {
        stub.route("users/login", request -> {
            String userName = request.string("username");
            String password = request.string("password");
            if (isEmpty(userName) || isEmpty(password)) {
                throw new BackendStub.Refused(1, "Please enter the user name and the password");
            }
            JsonObject user = stub.findUser(userName);
            if (user == null || !password.equals(user.get("password").getAsString())) {
                throw new BackendStub.Refused(101, "Wrong user name or password");
            }
            if (user.has("blocked") && user.get("blocked").getAsBoolean()) {
                throw new BackendStub.Refused(100, "The account is blocked");
            }
            JsonObject answer = BackendStub.ok();
            answer.addProperty("session-id", stub.openSession(userName));
            JsonObject information = new JsonObject();
            information.addProperty("Merchant", user.get("merchant").getAsString());
            information.addProperty("Branch", user.get("branch").getAsString());
            answer.add("information", information);
            answer.addProperty("terminal-type", user.get("terminal-type").getAsString());
            answer.addProperty("online-integration", false);
            JsonObject update = stub.data.getAsJsonObject("app-update");
            if (update != null && update.has("version") && update.has("file")) {
                answer.addProperty("update-version", update.get("version").getAsInt());
                answer.addProperty("update-url", stub.baseUrl() + "files/" + update.get("file").getAsString());
            } else {
                answer.addProperty("update-version", APP_VERSION);
            }
            return answer;
        });

        stub.route("users/mpos-login", request -> {
            String login = request.string("login");
            String password = request.string("password");
            JsonElement terminalId = request.body.get("terminalId");
            if (isEmpty(login) || isEmpty(password) || terminalId == null || terminalId.isJsonNull()) {
                throw new BackendStub.Refused(2, "Required parameter missing");
            }
            for (JsonElement e : stub.data.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                JsonObject mpos = user.getAsJsonObject("mpos");
                if (mpos != null && mpos.get("terminalId").getAsInt() == terminalId.getAsInt()
                        && login.equals(mpos.get("login").getAsString())
                        && password.equals(mpos.get("password").getAsString())) {
                    JsonObject answer = BackendStub.ok();
                    answer.addProperty("username", user.get("username").getAsString());
                    answer.addProperty("password", user.get("password").getAsString());
                    return answer;
                }
            }
            throw new BackendStub.Refused(101, "Unknown terminal credentials");
        });

        stub.route("users/balance", request -> {
            JsonObject answer = BackendStub.ok();
            answer.addProperty("balance", request.user().get("balance").getAsString());
            return answer;
        });

        stub.route("users/logout", request -> {
            request.user();
            stub.closeSession(request.string("session-id"));
            return BackendStub.ok();
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
