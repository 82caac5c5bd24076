// Stand-in for the app's backend: the help desk's enquiries, kept for the run.
package backend;

import com.google.gson.JsonObject;

import static backend.Endpoints.*;

final class HelpDeskEndpoints {

    private HelpDeskEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // An enquiry with a subject and a message; the answer gives its reference.
        server.signedIn("create_customer_enquiry", call -> {
            String subject = call.param("subject").trim();
            String message = call.param("message").trim();
            JsonObject row = new JsonObject();
            long id = store.nextId("enquiries");
            row.addProperty("id", id);
            row.addProperty("customer_id", num(call.user, "id"));
            row.addProperty("subject", subject);
            row.addProperty("message", message);
            row.addProperty("created", now());
            store.list("enquiries").add(row);
            call.message = "Thank you. Your enquiry (reference HD" + (1000 + id) + ") has been sent; we will get back to you soon.";
            return null;
        });
    }
}
