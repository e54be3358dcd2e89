/*
 * JUnit tests that call StubServer over real HTTP, as the app would. Each test starts a fresh
 * server and stops it afterwards, so balances, OTPs and orders never leak between tests. `post`
 * form-encodes key/value pairs, posts them to /Android/<path>, asserts HTTP 200 and parses the
 * JSON body. `retailer` prepends the seeded retailer's credentials, and `login` and `recharge` fix
 * the remaining fields.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 is passed, and the port actually in use is read back through `port()` when URLs
        // are built.
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Takes alternating keys and values. Only values are URL-encoded, and an odd count fails on `i
     * + 1`.
     */
    private JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // Pairs are joined with & and none is placed before the first. For example, ("a", "x y",
        // "b", "1") gives "a=x+y&b=1".
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + server.port() + "/Android/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    // a request of the seeded retailer from his known device
    private JsonObject retailer(String path, String... keysAndValues) throws Exception {
        // The credentials go first, then the caller's pairs. The array is six longer to hold them.
        String[] all = new String[keysAndValues.length + 6];
        System.arraycopy(new String[] {"username", "9876543210", "password", "Retail@123", "androidid", "5f4043e8b4a54abd"}, 0, all, 0, 6);
        System.arraycopy(keysAndValues, 0, all, 6, keysAndValues.length);
        return post(path, all);
    }

    private JsonObject login(String password, String androidId, String otp) throws Exception {
        return post("Login", "version", "1.0", "username", "9876543210", "password", password, "androidid", androidId,
                "fcmtoken", "", "requesttype", "LOGIN", "otp", otp, "pagename", "LOGIN");
    }

    private JsonObject recharge(String pin, String amount) throws Exception {
        return retailer("Recharge", "mobilenumber", "9876500002", "amount", amount, "pinnumber", pin, "operatorname", "Airtel", "circlename", "Karnataka",
                "operatortype", "MOBILE", "rechargetype", "RECHARGE", "requesttype", "RECHARGE");
    }

    @Test
    public void loginAnswersTheUserAndHisListsAndRefusesAWrongPassword() throws Exception {
        JsonObject r = login("Retail@123", "5f4043e8b4a54abd", "");
        assertEquals("SUCCESS", r.get("Status").getAsString());
        assertEquals("SUCCESS", r.get("StatusDescription").getAsString());
        assertEquals("1234", r.get("MPin").getAsString());
        // Entry 9 of the operator list carries its input setup as a JSON array encoded in a
        // string.
        assertTrue(r.getAsJsonArray("OperatorsList").get(9).getAsJsonObject().get("InputSetup").getAsString().startsWith("[{"));
        assertEquals(3, r.getAsJsonArray("PaymentRequestUserList").size());
        assertTrue(r.getAsJsonArray("MenuList").size() > 1);

        r = login("wrong", "5f4043e8b4a54abd", "");
        assertEquals("ERROR", r.get("Status").getAsString());
        // Even a refused login carries the app link.
        assertTrue(r.has("AppLink"));
    }

    @Test
    public void anUnknownDeviceNeedsTheOtpOnce() throws Exception {
        // The order matters. An unknown device first gets LOGINOTP, and a wrong code is refused.
        // The issued code succeeds, after which the device is remembered and an empty code
        // succeeds.
        assertEquals("LOGINOTP", login("Retail@123", "new-device", "").get("Status").getAsString());
        assertEquals("ERROR", login("Retail@123", "new-device", "x").get("Status").getAsString());
        assertEquals("SUCCESS", login("Retail@123", "new-device", server.lastOtp()).get("Status").getAsString());
        assertEquals("SUCCESS", login("Retail@123", "new-device", "").get("Status").getAsString());
    }

    @Test
    public void rechargeChecksPinAndBalanceThenDebits() throws Exception {
        // The PIN is checked before the balance. 1000.01 is one paisa over the seeded 1000, and
        // 100 leaves 900, shown in the newest entry at index 0.
        assertEquals("Invalid PIN", recharge("0000", "100").get("StatusDescription").getAsString());
        assertEquals("Insufficient balance", recharge("1234", "1000.01").get("StatusDescription").getAsString());
        JsonObject r = recharge("1234", "100");
        assertEquals("RECHARGE", r.get("StatusType").getAsString());
        JsonObject newest = r.getAsJsonArray("RechargesList").get(0).getAsJsonObject();
        assertEquals("9876500002", newest.get("MobileNumber").getAsString());
        assertEquals(900.0, newest.get("UserBalance").getAsDouble(), 0);
    }

    @Test
    public void aUpiOrderIsCreditedOnceWhenPaid() throws Exception {
        String id = retailer("AddBalanceQRRequest", "amount", "500", "dmr", "false").get("orderid").getAsString();
        assertEquals("PENDING", retailer("CheckBalanceRequest", "orderid", id).get("Status").getAsString());
        // Marking the order paid twice must credit it once: 1000 + 500 gives "1500.00", returned
        // as a two-decimal string.
        server.markPaid(id);
        server.markPaid(id);
        JsonObject r = retailer("CheckBalanceRequest", "orderid", id);
        assertEquals("SUCCESS", r.get("Status").getAsString());
        assertEquals("1500.00", r.get("balance").getAsString());
    }
}
