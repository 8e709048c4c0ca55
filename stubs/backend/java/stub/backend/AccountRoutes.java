/*
 * Stand-in for the backend's account calls (the real server can't be had here): users/change-password changes the
 * password kept in memory, media/push_notifications pages the data file's "notifications", and the update package
 * named in "app-update" is served as a file for the update-url that users/login hands out.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AccountRoutes {
    /** Notifications per page of media/push_notifications. */
    static final int PAGE_SIZE = 4;

    private AccountRoutes() {
    }

    static void register(BackendStub stub) {
        stub.route("users/change-password", request -> {
            JsonObject user = request.user();
            String oldPassword = request.string("old-password");
            String newPassword = request.string("new-password");
            String repeatPassword = request.string("repeat-password");
            if (isEmpty(oldPassword) || isEmpty(newPassword) || isEmpty(repeatPassword)) {
                throw new BackendStub.Refused(2, "Required parameter missing");
            }
            if (!oldPassword.equals(user.get("password").getAsString())) {
                throw new BackendStub.Refused(1, "The current password is wrong");
            }
            if (!newPassword.equals(repeatPassword)) {
                throw new BackendStub.Refused(1, "The new passwords do not match");
            }
            user.addProperty("password", newPassword);
            return BackendStub.ok();
        });

        stub.route("media/push_notifications", request -> {
            request.user();
            String pageNumber = request.string("page-number");
            if (isEmpty(pageNumber)) throw new BackendStub.Refused(2, "Required parameter missing");
            int page;
            try {
                page = Integer.parseInt(pageNumber);
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) throw new BackendStub.Refused(1, "Invalid page number");
            JsonArray all = stub.data.getAsJsonArray("notifications");
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                items.add(all.get(i).deepCopy());
            }
            JsonObject answer = BackendStub.ok();
            answer.addProperty("total_pages_number", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            answer.add("notifications", items);
            return answer;
        });

        JsonObject update = stub.data.getAsJsonObject("app-update");
        stub.serveFile(update.get("file").getAsString(),
                update.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
