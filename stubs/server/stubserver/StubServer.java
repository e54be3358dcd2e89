// Stand-in for the app's real server, which cannot be had here. It answers the app's
// "Android/<Path>" POST forms on loopback with JSON computed from its state (loaded fresh from
// stubs/server/seed.json on every start) and serves Content/... images as one-colour PNGs.
// Its console plays the SMS gateway (OTPs and passwords are printed) and the UPI gateway
// ("pay <orderid>"); tests play them through the public methods below.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class StubServer {
    static final Path SEED = Path.of("stubs/server/seed.json");
    static final Set<String> OPEN = Set.of("Login", "ForgotPassword", "GetContactDetails");
    static final Map<String, List<String>> CHILD_TYPES = Map.of("Admin", List.of("Distributor", "API"),
            "Distributor", List.of("SubDistributor", "Retailer"), "SubDistributor", List.of("Retailer"));
    static final String[] PROFILE = {"BusinessName", "AadhaarNumber", "PanNumber", "GSTNumber", "Address", "Pincode", "GSTType", "State"};
    // request keys a CONFIRM echoes back, with the reply key
    static final String[][] ECHO = {{"mobilenumber", "MobileNumber"}, {"landlinenumber", "LandlineNumber"},
            {"customermobilenumber", "CustomerMobileNumber"}, {"customername", "CustomerName"}, {"circlename", "CircleName"},
            {"rechargetype", "RechargeType"}, {"billnumber", "BillNumber"}, {"billdate", "BillDate"}, {"billperiod", "BillPeriod"},
            {"duedate", "DueDate"}, {"dueamount", "DueAmount"}, {"referenceid", "ReferenceID"}, {"billid", "BillID"}};

    interface Route {
        JsonObject answer(JsonObject user, Map<String, String> p);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject db;
    private final HttpServer http;
    private String type, ip, lastOtp, lastOrderId;

    private StubServer(int port) throws IOException {
        db = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        routes.put("Login", this::login);
        routes.put("ForgotPassword", this::forgotPassword);
        routes.put("ChangePassword", this::changePassword);
        routes.put("ChangePin", this::changePin);
        routes.put("AddUser", this::addUser);
        routes.put("GetContactDetails", (u, p) -> list(reply("SUCCESS", "SUCCESS", "CONTACTDETAILS"), "ContactDetailsList", db.getAsJsonArray("contacts")));
        routes.put("GetUserBalance", this::userBalance);
        routes.put("AddBalanceQRRequest", this::addBalance);
        routes.put("CheckBalanceRequest", this::checkBalance);
        routes.put("PaymentRequestList", (u, p) -> list(reply("SUCCESS", "SUCCESS", "PAYMENTREQUESTLIST"), "PaymentRequestsList",
                newest("paymentRequests", r -> str(r, "FUserID").equals(str(u, "UserID")))));
        routes.put("Recharge", this::recharge);
        routes.put("RechargeList", (u, p) -> list(reply("SUCCESS", "SUCCESS", "RECHARGELIST"), "RechargesList", recharges(u, p)));
        routes.put("Compliant", this::complaint);
        routes.put("PlanList", this::planList);
        routes.put("GetOperatorName", this::operatorName);
        routes.put("DTHRefresh", this::dthRefresh);
        routes.put("BroadBandCustomerBillInfo", this::customerBillInfo);
        routes.put("SenderDetails", this::senderDetails);
        routes.put("AddSender", this::addSender);
        routes.put("SenderOTP", this::senderOtp);
        routes.put("DeleteBeneficiary", this::deleteBeneficiary);
        routes.put("DeleteBeneficiaryOTP", this::deleteBeneficiaryOtp);
        routes.put("Profile", this::profile);
        routes.put("UpdateProfile", this::updateProfile);
        routes.put("UserSettings", (u, p) -> list(reply("SUCCESS", "SUCCESS", "USERSETTINGS"), "UserSettingDetailsList", db.getAsJsonArray("userSettings")));
        routes.put("NoticeBoard", (u, p) -> list(reply("SUCCESS", "SUCCESS", "NOTICEBOARD"), "NoticeBoardList", db.getAsJsonArray("notices")));
        routes.put("UserList", (u, p) -> list(reply("SUCCESS", "SUCCESS", "USERLIST"), "UserList", downline(str(u, "UserID"), new JsonArray())));

        routes.put("PaymentUserDetails", this::paymentUserDetails);
        routes.put("Payment", (u, p) -> payment(u, p, true));
        routes.put("EMSPay", (u, p) -> payment(u, p, false));
        routes.put("PaymentList", (u, p) -> list(reply("SUCCESS", "SUCCESS", "PAYMENTLIST"), "PaymentsList", payments(u)));
        routes.put("PaymentRequestUserDetails", this::paymentRequestUserDetails);
        routes.put("PaymentRequest", this::paymentRequest);

        routes.put("TransactionReport", this::transactionReport);
        routes.put("PaymentReport", (u, p) -> list(reply("SUCCESS", "SUCCESS", "PAYMENTLIST"), "PaymentsList",
                newest("payments", r -> str(r, "FUserID").equals(str(u, "UserID")) || str(r, "TUserID").equals(str(u, "UserID")))));
        routes.put("CompliantReport", (u, p) -> list(reply("SUCCESS", "SUCCESS", "COMPLIANTLIST"), "CompliantsList",
                newest("complaints", r -> str(r, "UserID").equals(str(u, "UserID")))));
        routes.put("NotificationReport", (u, p) -> list(reply("SUCCESS", "SUCCESS", "NOTIFICATIONLIST"), "NotificationsList",
                newest("notifications", r -> str(r, "UserID").equals(str(u, "UserID")))));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0: any free one) with the seed data loaded fresh. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code the SMS stand-in sent: a login, sender or beneficiary OTP, or a new password. */
    public synchronized String lastOtp() {
        return lastOtp;
    }

    /** The order id of the last AddBalanceQRRequest. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** The UPI gateway reports the order paid: its amount is credited once. */
    public synchronized void markPaid(String orderId) {
        JsonObject r = find("paymentRequests", "OrderID", orderId);
        if (r == null || !str(r, "Status").equals("PENDING")) {
            System.out.println("No pending order " + orderId);
            return;
        }
        JsonObject owner = account(str(r, "FUserID"));
        String field = r.get("DMR").getAsBoolean() ? "DMRBalance" : "Balance";
        owner.addProperty(field, round(owner.get(field).getAsDouble() + r.get("Amount").getAsDouble()));
        r.addProperty("Status", "SUCCESS");
        r.addProperty("Remarks", "Paid by UPI");
        System.out.println("Order " + orderId + " paid; " + field + " of " + str(owner, "UserName") + " is " + owner.get(field));
    }

    public synchronized void setBalance(String username, double balance) {
        account(username).addProperty("Balance", balance);
    }

    /** Logins from app versions below this one answer VERSIONERROR. */
    public synchronized void setMinVersion(String version) {
        db.getAsJsonObject("settings").addProperty("MinVersion", version);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(8321);
        System.out.println("Server stand-in on http://localhost:8321/; commands: pay <orderid> | balance <username> <amount> | minversion <version>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("pay") && w.length == 2) server.markPaid(w[1]);
                else if (w[0].equals("balance") && w.length == 3) server.setBalance(w[1], Double.parseDouble(w[2]));
                else if (w[0].equals("minversion") && w.length == 2) server.setMinVersion(w[1]);
                else throw new IllegalArgumentException();
            } catch (RuntimeException e) {
                System.out.println("commands: pay <orderid> | balance <username> <amount> | minversion <version>");
            }
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/Content/")) {
            body = image(1, 48, 0, path.hashCode() & 0xFFFFFF);
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> p = new HashMap<>() {
                @Override
                public String get(Object key) {
                    return getOrDefault(key, "");
                }
            };
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String name = path.startsWith("/Android/") ? path.substring(9) : "";
            type = name.toUpperCase(Locale.ROOT);
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            JsonObject user = user(p);
            Route route = routes.get(name);
            JsonObject reply = route == null ? fail("Unknown request " + path)
                    : user == null && !OPEN.contains(name) ? fail("Invalid user name or password") : route.answer(user, p);
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // --- login and account ---

    private JsonObject login(JsonObject user, Map<String, String> p) {
        JsonObject settings = db.getAsJsonObject("settings");
        JsonObject r;
        // the dashboard's refresh sends no pagename and is not OTP-checked
        boolean newDevice = user != null && p.containsKey("pagename")
                && !user.getAsJsonArray("Devices").contains(new JsonPrimitive(p.get("androidid")));
        String otpKey = "login " + p.get("username") + " " + p.get("androidid");
        if (older(p.get("version"), str(settings, "MinVersion")))
            r = reply("VERSIONERROR", "A new version of the app is available. Please update to continue.", "LOGIN");
        else if (user == null)
            r = fail("Invalid user name or password");
        else if (newDevice && p.get("otp").isEmpty()) {
            sendOtp(otpKey, str(user, "UserName"), "Your login OTP for a new device is ");
            r = reply("LOGINOTP", "An OTP has been sent to your registered mobile number", "LOGIN");
        } else if (newDevice && !checkOtp(otpKey, p.get("otp")))
            r = fail("Invalid OTP");
        else {
            if (newDevice)
                user.getAsJsonArray("Devices").add(p.get("androidid"));
            r = reply("SUCCESS", "SUCCESS", "LOGIN");
            for (String k : new String[] {"Name", "UserID", "UserName", "MPin", "UserType", "Balance", "DMRBalance", "Notification"})
                r.add(k, user.get(k));
            JsonArray operators = new JsonArray();
            for (JsonObject o : list("operators")) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("InputSetup", o.get("InputSetup").toString());
                operators.add(copy);
            }
            r.add("OperatorsList", operators);
            r.add("CirclesList", db.getAsJsonArray("circles"));
            r.add("PaymentUserList", downline(str(user, "UserID"), new JsonArray()));
            JsonArray parents = new JsonArray();
            for (JsonObject a = account(str(user, "Parent")); a != null; a = account(str(a, "Parent")))
                parents.add(brief(a));
            r.add("PaymentRequestUserList", parents);
            r.add("ImageGalleryList", db.getAsJsonArray("banners"));
            JsonArray menus = new JsonArray();
            for (JsonObject m : list("menus")) {
                if (m.has("UserTypes") && !m.getAsJsonArray("UserTypes").contains(user.get("UserType")))
                    continue;
                JsonObject copy = m.deepCopy();
                copy.remove("UserTypes");
                menus.add(copy);
            }
            r.add("MenuList", menus);
        }
        r.addProperty("AppLink", str(settings, "AppLink"));
        return r;
    }

    private JsonObject forgotPassword(JsonObject user, Map<String, String> p) {
        JsonObject a = account(p.get("username"));
        if (a == null)
            return fail("No user with this user name");
        String password = "Pw@" + code(6) + "x";
        a.addProperty("Password", password);
        sms(str(a, "UserName"), "Your new password is " + password, password);
        return reply("SUCCESS", "A new password has been sent to your registered mobile number", "FORGOTPASSWORD");
    }

    private JsonObject changePassword(JsonObject user, Map<String, String> p) {
        if (!str(user, "Password").equals(p.get("oldpassword")))
            return fail("Old password is wrong");
        user.addProperty("Password", p.get("newpassword"));
        return reply("SUCCESS", "Password changed successfully", "CHANGEPASSWORD");
    }

    private JsonObject changePin(JsonObject user, Map<String, String> p) {
        if (!str(user, "MPin").equals(p.get("oldpin")))
            return fail("Old PIN is wrong");
        if (!p.get("newpin").matches("\\d{4}"))
            return fail("The PIN must have 4 digits");
        user.addProperty("MPin", p.get("newpin"));
        return reply("SUCCESS", "PIN changed successfully", "CHANGEPIN");
    }

    private JsonObject addUser(JsonObject user, Map<String, String> p) {
        String name = p.get("tusername");
        if (!name.matches("\\d{10}"))
            return fail("The user name must be a 10-digit mobile number");
        if (account(name) != null)
            return fail("User " + name + " already exists");
        if (!CHILD_TYPES.getOrDefault(str(user, "UserType"), List.of()).contains(p.get("tusertype")))
            return fail("You cannot add a user of type " + p.get("tusertype"));
        JsonObject a = new JsonObject();
        a.addProperty("ID", nextId("accounts"));
        a.addProperty("UserID", name);
        a.addProperty("UserName", name);
        a.addProperty("Password", "Pw@" + code(6) + "x");
        a.addProperty("MPin", code(4));
        a.addProperty("Name", p.get("tname"));
        a.addProperty("UserType", p.get("tusertype"));
        a.addProperty("Parent", str(user, "UserID"));
        a.addProperty("Balance", 0.0);
        a.addProperty("DMRBalance", 0.0);
        a.addProperty("Notification", "");
        a.addProperty("EMailID", p.get("temailid"));
        for (String k : PROFILE)
            a.addProperty(k, "");
        a.add("Devices", new JsonArray());
        db.getAsJsonArray("accounts").add(a);
        sms(name, "Welcome! Your password is " + str(a, "Password") + " and your PIN is " + str(a, "MPin"), str(a, "Password"));
        return reply("SUCCESS", "User " + name + " added; the login details were sent by SMS", "ADDUSER");
    }

    // --- wallet: balance, UPI orders and payment requests ---

    private JsonObject userBalance(JsonObject user, Map<String, String> p) {
        JsonObject settings = db.getAsJsonObject("settings");
        JsonObject r = reply("SUCCESS", "SUCCESS", "GETUSERBALANCEREQUEST");
        r.addProperty("balance", money(user.get("Balance").getAsDouble()));
        r.add("minAmount", settings.get("MinAmount"));
        r.add("maxAmount", settings.get("MaxAmount"));
        return r;
    }

    private JsonObject addBalance(JsonObject user, Map<String, String> p) {
        JsonObject settings = db.getAsJsonObject("settings");
        double amount = amount(p);
        if (amount < settings.get("MinAmount").getAsDouble() || amount > settings.get("MaxAmount").getAsDouble())
            return fail("The amount must be between " + settings.get("MinAmount") + " and " + settings.get("MaxAmount"));
        int id = nextId("paymentRequests");
        String orderId = "ORD" + (100000 + id);
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("OrderID", orderId);
        o.addProperty("PDate", now("dd/MM/yyyy"));
        o.addProperty("PTime", now("HH:mm:ss"));
        o.addProperty("FUserID", str(user, "UserID"));
        o.addProperty("TUserID", str(user, "Parent"));
        o.addProperty("IsDMR", p.get("dmr").equals("true"));
        o.addProperty("DMR", p.get("dmr").equals("true"));
        o.addProperty("FBankDetails", p.get("fbankdetails"));
        o.addProperty("Amount", amount);
        o.addProperty("TBankDetails", p.get("tbankdetails"));
        o.addProperty("ModesOfPayment", p.get("modesofpayment"));
        o.addProperty("ReferenceNumber", orderId);
        o.addProperty("Status", "PENDING");
        o.addProperty("Remarks", "Waiting for payment");
        db.getAsJsonArray("paymentRequests").add(o);
        lastOrderId = orderId;
        System.out.println("UPI order " + orderId + " of " + money(amount) + " by " + str(user, "UserName") + " is pending; type: pay " + orderId);
        String link = "upi://pay?pa=" + str(settings, "UpiId") + "&pn=" + URLEncoder.encode(str(settings, "UpiName"), StandardCharsets.UTF_8)
                + "&tr=" + orderId + "&am=" + money(amount) + "&cu=INR";
        JsonObject r = reply("SUCCESS", "Order " + orderId + " created", "ADDBALANCEREQUEST");
        r.addProperty("orderid", orderId);
        r.addProperty("deeplink", link);
        r.addProperty("qrimage", Base64.getEncoder().encodeToString(image(25, 8, link.hashCode(), 0)));
        r.add("waitminutes", settings.get("WaitMinutes"));
        r.add("closebuttonwaitseconds", settings.get("CloseButtonWaitSeconds"));
        return r;
    }

    private JsonObject checkBalance(JsonObject user, Map<String, String> p) {
        JsonObject o = find("paymentRequests", "OrderID", p.get("orderid"));
        if (o == null || p.get("orderid").isEmpty() || !str(o, "FUserID").equals(str(user, "UserID")))
            return fail("No order " + p.get("orderid"));
        if (!str(o, "Status").equals("SUCCESS"))
            return reply("PENDING", "The payment for order " + str(o, "OrderID") + " is still pending", "CHECKBALANCEREQUEST");
        JsonObject r = reply("SUCCESS", money(o.get("Amount").getAsDouble()) + " added to your balance (order " + str(o, "OrderID") + ")", "CHECKBALANCEREQUEST");
        r.addProperty("balance", money(user.get("Balance").getAsDouble()));
        return r;
    }

    // --- recharges, bills, plans and complaints ---

    private JsonObject recharge(JsonObject user, Map<String, String> p) {
        String kind = p.get("operatortype"), request = p.get("requesttype");
        type = request;
        if (kind.equals("MONEYTRANSFER"))
            return transfer(user, p);
        JsonObject op = null;
        for (JsonObject o : list("operators"))
            if (str(o, "Name").equals(p.get("operatorname")) && str(o, "OperatorType").equals(kind))
                op = o;
        if (op == null)
            return fail("Please select an operator");
        if (request.equals("GETBILL")) {
            JsonObject bill = bill(p);
            if (bill == null)
                return fail("No bill found for this number");
            JsonObject r = reply("SUCCESS", "Bill fetched", "GETBILL");
            for (Map.Entry<String, JsonElement> e : bill.entrySet())
                r.add(e.getKey(), e.getValue());
            return r;
        }
        double amount = amount(p);
        if (amount <= 0)
            return fail("Please enter a valid amount");
        if (request.equals("CONFIRM")) {
            JsonObject r = reply("SUCCESS", "Please confirm", "CONFIRM");
            for (String[] e : ECHO)
                r.addProperty(e[1], p.get(e[0]));
            r.addProperty("OperatorName", str(op, "Name"));
            r.addProperty("Amount", money(amount));
            r.addProperty("ExtraAmount", "0.00");
            r.addProperty("TotalAmount", money(amount));
            r.addProperty("PinRequired", true);
            return r;
        }
        if (!request.equals("RECHARGE"))
            return fail("Unknown request type " + request);
        String error = debit(user, p, "Balance", amount);
        if (error != null)
            return fail(error);
        record(user, p, str(op, "ImageURL"), false, amount, p.get("landlinenumber"), p.get("customername"), p.get("billnumber"),
                p.get("billdate"), p.get("billperiod"), p.get("duedate"), p.get("dueamount"));
        return list(reply("SUCCESS", "Recharge of " + money(amount) + " for " + p.get("mobilenumber") + " is successful", "RECHARGE"),
                "RechargesList", recharges(user, p));
    }

    private JsonObject complaint(JsonObject user, Map<String, String> p) {
        JsonObject r = find("recharges", "ID", p.get("rechargeid"));
        if (r == null || !str(r, "UserID").equals(str(user, "UserID")))
            return fail("No recharge " + p.get("rechargeid"));
        JsonObject c = new JsonObject();
        c.addProperty("ID", nextId("complaints"));
        c.addProperty("RechargeID", p.get("rechargeid"));
        c.addProperty("UserID", str(user, "UserID"));
        c.addProperty("Message", p.get("compliantmessage"));
        c.addProperty("Status", "OPEN");
        c.addProperty("CDate", now("dd/MM/yyyy"));
        c.addProperty("CTime", now("HH:mm:ss"));
        db.getAsJsonArray("complaints").add(c);
        return reply("SUCCESS", "Complaint " + str(c, "ID") + " registered for recharge " + p.get("rechargeid"), "COMPLIANT");
    }

    // MOBILE and DTH operators get the raw plan document; BROADBAND gets the standard envelope with
    // StatusType PLANLIST and PlansList (MyPlanReportItem keys).
    private JsonObject planList(JsonObject user, Map<String, String> p) {
        JsonObject op = find("operators", "Name", p.get("operatorname"));
        if (op == null)
            return fail("Please select an operator");
        if (!str(op, "OperatorType").equals("BROADBAND"))
            return plans(op, p.get("mobilenumber").trim(), p.get("circlename"));
        JsonArray plans = new JsonArray();
        for (JsonObject plan : list("plans"))
            if (str(plan, "OperatorID").equals(str(op, "ID"))) {
                JsonObject copy = plan.deepCopy();
                copy.remove("BestOffer");
                plans.add(copy);
            }
        return list(reply("SUCCESS", "SUCCESS", "PLANLIST"), "PlansList", plans);
    }

    private JsonObject operatorName(JsonObject user, Map<String, String> p) {
        String number = p.get("mobilenumber").trim();
        JsonObject hit = null;
        for (JsonObject s : list("numberSeries"))
            if (str(s, "OperatorType").equals(p.get("operatortype")) && number.startsWith(str(s, "Prefix"))
                    && (hit == null || str(s, "Prefix").length() > str(hit, "Prefix").length()))
                hit = s;
        if (hit == null)
            return fail("No operator found for " + number);
        JsonObject op = find("operators", "Name", str(hit, "OperatorName"));
        JsonObject r = reply("SUCCESS", "SUCCESS", "GETOPERATORNAME");
        r.add("OperatorName", hit.get("OperatorName"));
        r.add("CircleName", hit.get("CircleName"));
        r.addProperty("RCType", op.get("RCType").getAsBoolean() ? "True" : "False");
        r.add("RechargeType", op.get("RechargeType"));
        r.addProperty("BestOffer", plans(op, number, str(hit, "CircleName")).toString());
        return r;
    }

    // raw: {tel, operator, records:{desc, customerName, status}}
    private JsonObject dthRefresh(JsonObject user, Map<String, String> p) {
        JsonObject c = find("dthCustomers", "Number", p.get("mobilenumber").trim());
        JsonObject records = new JsonObject();
        boolean known = c != null && str(c, "OperatorName").equals(p.get("operatorname"));
        records.addProperty("desc", known ? str(c, "Description") : "No such subscriber");
        records.addProperty("customerName", known ? str(c, "CustomerName") : "");
        records.addProperty("status", known ? c.get("Status").getAsInt() : 0);
        JsonObject r = new JsonObject();
        r.addProperty("tel", p.get("mobilenumber").trim());
        r.addProperty("operator", p.get("operatorname"));
        r.add("records", records);
        return r;
    }

    // raw: {success, message, results:{f_name, l_name, mobile, total_price, post_code}}
    private JsonObject customerBillInfo(JsonObject user, Map<String, String> p) {
        JsonObject bill = bill(p);
        JsonObject r = new JsonObject();
        JsonObject results = new JsonObject();
        r.addProperty("success", bill != null);
        r.addProperty("message", bill != null ? "Customer found" : "No customer with this account number");
        if (bill != null) {
            String[] name = str(bill, "CustomerName").split(" ", 2);
            results.addProperty("f_name", name[0]);
            results.addProperty("l_name", name.length > 1 ? name[1] : "");
            results.add("mobile", bill.get("CustomerMobileNumber"));
            results.add("total_price", bill.get("DueAmount"));
            results.add("post_code", bill.get("BillNumber"));
        }
        r.add("results", results);
        return r;
    }

    // --- money transfer ---

    private JsonObject transfer(JsonObject user, Map<String, String> p) {
        String request = p.get("requesttype");
        if (request.equals("GETBENEFICIARYNAME")) {
            JsonObject account = find("bankAccounts", "AccountNumber", p.get("mobilenumber"));
            if (account == null)
                return fail("No account " + p.get("mobilenumber") + " at " + p.get("bankname"));
            JsonObject r = reply("SUCCESS", "SUCCESS", "GETBENEFICIARYNAME");
            r.add("BeneficiaryName", account.get("Name"));
            return r;
        }
        JsonObject sender = find("senders", "Mobile", p.get("customermobilenumber"));
        if (sender == null || !sender.get("Verified").getAsBoolean())
            return fail("No verified sender " + p.get("customermobilenumber"));
        double amount = amount(p);
        if (amount <= 0)
            return fail("Please enter a valid amount");
        double consumed = sender.get("Consumed").getAsDouble();
        if (amount > sender.get("Limit").getAsDouble() - consumed)
            return fail("The amount exceeds the sender's remaining limit");
        if (request.equals("CONFIRM")) {
            JsonObject b = null;
            for (JsonElement e : sender.getAsJsonArray("Beneficiaries"))
                if (str(e.getAsJsonObject(), "account").equals(p.get("mobilenumber")))
                    b = e.getAsJsonObject();
            if (b == null) {
                b = new JsonObject();
                b.addProperty("id", "B" + code(6));
                for (String[] kv : new String[][] {{"name", p.get("customername")}, {"mobile", ""}, {"account", p.get("mobilenumber")},
                        {"bank", p.get("bankname")}, {"status", "1"}, {"last_success_date", ""}, {"last_success_name", ""},
                        {"last_success_impst", "0"}, {"ifsc", p.get("ifsc")}, {"imps", "1"}})
                    b.addProperty(kv[0], kv[1]);
                sender.getAsJsonArray("Beneficiaries").add(b);
            }
            JsonObject r = reply("SUCCESS", "Please confirm", "CONFIRM");
            r.addProperty("MobileNumber", p.get("mobilenumber"));
            r.addProperty("CustomerMobileNumber", p.get("customermobilenumber"));
            r.addProperty("BankName", p.get("bankname"));
            r.addProperty("IFSC", p.get("ifsc"));
            r.addProperty("BeneficiaryName", p.get("customername"));
            r.addProperty("Amount", money(amount));
            r.add("APIBID", b.get("id"));
            r.addProperty("PinRequired", true);
            return r;
        }
        if (!request.equals("RECHARGE"))
            return fail("Unknown request type " + request);
        String error = debit(user, p, "DMRBalance", amount);
        if (error != null)
            return fail(error);
        sender.addProperty("Consumed", round(consumed + amount));
        record(user, p, "", true, amount, p.get("mobilenumber"), p.get("customername"), p.get("bankname"), p.get("ifsc"), p.get("mode"), "", "");
        return list(reply("SUCCESS", "Transfer of " + money(amount) + " to account " + p.get("mobilenumber") + " is successful", "RECHARGE"),
                "RechargesList", recharges(user, p));
    }

    private JsonObject senderDetails(JsonObject user, Map<String, String> p) {
        JsonObject s = find("senders", "Mobile", p.get("sendermobilenumber"));
        if (s == null)
            return senderReply("SENDERDETAILS", "RNF", "Remitter Not Found", new JsonObject());
        if (!s.get("Verified").getAsBoolean())
            return otpToSender(s, "SENDERDETAILS");
        JsonObject remitter = new JsonObject();
        remitter.add("id", s.get("ID"));
        remitter.add("name", s.get("Name"));
        remitter.add("mobile", s.get("Mobile"));
        remitter.add("pincode", s.get("Pincode"));
        double limit = s.get("Limit").getAsDouble(), consumed = s.get("Consumed").getAsDouble();
        JsonObject amounts = new JsonObject();
        amounts.addProperty("total", money(limit));
        amounts.addProperty("consumed", money(consumed));
        amounts.addProperty("remaining", money(limit - consumed));
        JsonObject entry = new JsonObject();
        entry.add("limit", amounts);
        JsonArray limits = new JsonArray();
        limits.add(entry);
        JsonObject data = new JsonObject();
        data.add("remitter", remitter);
        data.add("remitter_limit", limits);
        data.add("beneficiary", s.getAsJsonArray("Beneficiaries"));
        JsonObject r = senderReply("SENDERDETAILS", "TXN", "Transaction Successful", data);
        JsonObject banks = new JsonObject();
        banks.add("data", db.getAsJsonArray("banks"));
        r.add("BankList", banks);
        return r;
    }

    private JsonObject addSender(JsonObject user, Map<String, String> p) {
        String mobile = p.get("sendermobilenumber");
        if (!mobile.matches("\\d{10}") || p.get("sendername").isBlank() || !p.get("senderpincode").matches("\\d{6}"))
            return fail("Please enter a 10-digit mobile number, a name and a 6-digit pincode");
        JsonObject s = find("senders", "Mobile", mobile);
        if (s != null && s.get("Verified").getAsBoolean())
            return fail("Sender " + mobile + " is already registered");
        if (s == null) {
            s = new JsonObject();
            s.addProperty("ID", "R" + (1000 + db.getAsJsonArray("senders").size() + 1));
            s.addProperty("Mobile", mobile);
            s.addProperty("Name", p.get("sendername"));
            s.addProperty("Pincode", p.get("senderpincode"));
            s.addProperty("Verified", false);
            s.add("Limit", db.getAsJsonObject("settings").get("SenderLimit"));
            s.addProperty("Consumed", 0.0);
            s.add("Beneficiaries", new JsonArray());
            db.getAsJsonArray("senders").add(s);
        }
        return otpToSender(s, "ADDSENDER");
    }

    private JsonObject senderOtp(JsonObject user, Map<String, String> p) {
        JsonObject s = find("senders", "ID", p.get("senderapisid"));
        if (s == null)
            return fail("No sender " + p.get("senderapisid"));
        if (!checkOtp("sender " + str(s, "ID"), p.get("senderotp")))
            return senderReply("SENDEROTP", "ERR", "Invalid OTP", new JsonObject());
        s.addProperty("Verified", true);
        JsonObject remitter = new JsonObject();
        remitter.add("id", s.get("ID"));
        remitter.addProperty("is_verified", 1);
        JsonObject data = new JsonObject();
        data.add("remitter", remitter);
        return senderReply("SENDEROTP", "TXN", "Transaction Successful", data);
    }

    private JsonObject deleteBeneficiary(JsonObject user, Map<String, String> p) {
        JsonObject s = find("senders", "ID", p.get("senderapisid"));
        if (beneficiary(s, p.get("beneficiaryapibid")) == null)
            return fail("No beneficiary " + p.get("beneficiaryapibid"));
        sendOtp("beneficiary " + str(s, "ID") + " " + p.get("beneficiaryapibid"), str(s, "Mobile"), "Your OTP to delete a beneficiary is ");
        JsonObject data = new JsonObject();
        data.addProperty("otp", 1);
        return senderReply("BENEFICIARYREMOVE", "TXN", "Transaction Successful", data);
    }

    private JsonObject deleteBeneficiaryOtp(JsonObject user, Map<String, String> p) {
        JsonObject s = find("senders", "ID", p.get("senderapisid"));
        JsonObject b = beneficiary(s, p.get("beneficiaryapibid"));
        if (b == null)
            return fail("No beneficiary " + p.get("beneficiaryapibid"));
        if (!checkOtp("beneficiary " + str(s, "ID") + " " + p.get("beneficiaryapibid"), p.get("beneficiaryotp")))
            return senderReply("BENEFICIARYREMOVEOTP", "ERR", "Invalid OTP", new JsonObject());
        s.getAsJsonArray("Beneficiaries").remove(b);
        return senderReply("BENEFICIARYREMOVEOTP", "TXN", "Transaction Successful", new JsonPrimitive("Success"));
    }

    private JsonObject otpToSender(JsonObject s, String statusType) {
        sendOtp("sender " + str(s, "ID"), str(s, "Mobile"), "Your OTP to verify as a sender is ");
        JsonObject remitter = new JsonObject();
        remitter.add("id", s.get("ID"));
        JsonObject data = new JsonObject();
        data.add("remitter", remitter);
        return senderReply(statusType, "TXN", "OTP sent successfully", data);
    }

    private JsonObject senderReply(String statusType, String code, String status, JsonElement data) {
        JsonObject details = new JsonObject();
        details.addProperty("statuscode", code);
        details.addProperty("status", status);
        details.add("data", data);
        JsonObject r = reply("SUCCESS", status, statusType);
        r.add("ResponseDetails", details);
        return r;
    }

    // --- state helpers ---

    private JsonObject user(Map<String, String> p) {
        JsonObject a = account(p.get("username"));
        return a != null && str(a, "Password").equals(p.get("password")) ? a : null;
    }

    private JsonObject account(String name) {
        for (JsonObject a : list("accounts"))
            if (str(a, "UserName").equals(name) || str(a, "UserID").equals(name))
                return a;
        return null;
    }

    private JsonObject bill(Map<String, String> p) {
        for (JsonObject b : list("bills"))
            if (str(b, "OperatorName").equals(p.get("operatorname")) && str(b, "Number").equals(p.get("mobilenumber").trim()))
                return b;
        return null;
    }

    private static JsonObject beneficiary(JsonObject sender, String id) {
        if (sender != null)
            for (JsonElement e : sender.getAsJsonArray("Beneficiaries"))
                if (str(e.getAsJsonObject(), "id").equals(id))
                    return e.getAsJsonObject();
        return null;
    }

    // {"jresponse": [best offers, MOBILE: plans by tab | DTH: customer info]}
    private JsonObject plans(JsonObject op, String tel, String circleName) {
        JsonObject circle = find("circles", "Name", circleName);
        JsonArray best = new JsonArray();
        JsonObject tabs = new JsonObject();
        for (JsonObject plan : list("plans")) {
            if (!str(plan, "OperatorID").equals(str(op, "ID"))
                    || circle != null && !str(plan, "CircleID").isEmpty() && !str(plan, "CircleID").equals(str(circle, "ID")))
                continue;
            JsonObject item = new JsonObject();
            item.add("rs", plan.get("Price"));
            item.add("desc", plan.get("Description"));
            item.add("validity", plan.get("Validity"));
            if (plan.get("BestOffer").getAsBoolean())
                best.add(item);
            if (!tabs.has(str(plan, "PlanType")))
                tabs.add(str(plan, "PlanType"), new JsonArray());
            tabs.getAsJsonArray(str(plan, "PlanType")).add(item);
        }
        JsonObject first = new JsonObject(), second = new JsonObject();
        for (JsonObject part : new JsonObject[] {first, second}) {
            part.addProperty("tel", tel);
            part.add("operator", op.get("Name"));
        }
        first.add("records", best);
        if (str(op, "OperatorType").equals("MOBILE")) {
            second.add("records", tabs);
        } else {
            JsonArray info = new JsonArray();
            JsonObject c = find("dthCustomers", "Number", tel);
            if (c != null) {
                JsonObject record = new JsonObject();
                record.add("Balance", c.get("Balance"));
                record.add("customerName", c.get("CustomerName"));
                record.add("NextRechargeDate", c.get("NextRechargeDate"));
                record.addProperty("status", c.get("Status").getAsInt() == 1 ? "Active" : "Inactive");
                record.add("planname", c.get("PlanName"));
                record.add("MonthlyRecharge", c.get("MonthlyRecharge"));
                info.add(record);
            }
            second.add("records", info);
        }
        JsonArray parts = new JsonArray();
        parts.add(first);
        parts.add(second);
        JsonObject r = new JsonObject();
        r.add("jresponse", parts);
        return r;
    }

    private String debit(JsonObject user, Map<String, String> p, String field, double amount) {
        if (!str(user, "MPin").equals(p.get("pinnumber")))
            return "Invalid PIN";
        if (user.get(field).getAsDouble() < amount)
            return "Insufficient balance";
        user.addProperty(field, round(user.get(field).getAsDouble() - amount));
        return null;
    }

    private void record(JsonObject user, Map<String, String> p, String image, boolean dmr, double amount, String... fields) {
        JsonObject r = new JsonObject();
        r.addProperty("ID", nextId("recharges"));
        r.addProperty("SDate", now("dd/MM/yyyy"));
        r.addProperty("STime", now("HH:mm:ss"));
        r.addProperty("RDate", now("dd/MM/yyyy"));
        r.addProperty("RTime", now("HH:mm:ss"));
        r.addProperty("IsDMR", dmr);
        r.addProperty("DMR", dmr);
        r.addProperty("UserID", str(user, "UserID"));
        r.addProperty("OperatorType", p.get("operatortype"));
        r.addProperty("OperatorName", p.get("operatorname"));
        r.addProperty("CircleName", p.get("circlename"));
        r.addProperty("RechargeType", p.get("rechargetype"));
        r.addProperty("MobileNumber", p.get("mobilenumber"));
        r.addProperty("CustomerMobileNumber", p.get("customermobilenumber"));
        r.addProperty("Amount", amount);
        r.addProperty("Status", "SUCCESS");
        r.addProperty("OperatorTransactionID", "OP" + code(8));
        for (String k : new String[] {"DP", "DA", "EDA", "TDA", "ExtraAmount"})
            r.addProperty(k, 0.0);
        r.addProperty("TotalAmount", amount);
        r.addProperty("DebitedAmount", amount);
        r.add("UserBalance", user.get(dmr ? "DMRBalance" : "Balance"));
        r.addProperty("RequestFrom", "APP");
        r.addProperty("IP", ip);
        r.addProperty("OperatorImageURL", image);
        for (int i = 0; i < 7; i++)
            r.addProperty("Field" + (i + 1), fields[i]);
        db.getAsJsonArray("recharges").add(r);
    }

    // the user's records, newest first; of the asked operator type when one is given
    private JsonArray recharges(JsonObject user, Map<String, String> p) {
        return newest("recharges", r -> str(r, "UserID").equals(str(user, "UserID"))
                && (p.get("operatortype").isEmpty() || str(r, "OperatorType").equals(p.get("operatortype"))));
    }

    private JsonArray newest(String name, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = list(name);
        for (int i = all.size() - 1; i >= 0; i--)
            if (filter.test(all.get(i)))
                out.add(all.get(i));
        return out;
    }

    private JsonArray downline(String userId, JsonArray out) {
        for (JsonObject a : list("accounts"))
            if (str(a, "Parent").equals(userId)) {
                out.add(brief(a));
                downline(str(a, "UserID"), out);
            }
        return out;
    }

    private static JsonObject brief(JsonObject a) {
        JsonObject b = new JsonObject();
        for (String k : new String[] {"ID", "Name", "UserID", "UserName", "UserType"})
            b.add(k, a.get(k));
        return b;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name))
            out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name))
            if (str(o, key).equals(value))
                return o;
        return null;
    }

    private int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name))
            max = Math.max(max, o.get("ID").getAsInt());
        return max + 1;
    }

    private void sendOtp(String key, String to, String text) {
        String code = code(6);
        otps.put(key, code);
        sms(to, text + code, code);
    }

    private boolean checkOtp(String key, String otp) {
        if (otp.isEmpty() || !otp.equals(otps.get(key)))
            return false;
        otps.remove(key);
        return true;
    }

    // the SMS gateway's stand-in
    private void sms(String to, String text, String code) {
        lastOtp = code;
        System.out.println("SMS to " + to + ": " + text);
    }

    private String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++)
            s.append(random.nextInt(10));
        return s.toString();
    }

    private JsonObject reply(String status, String description, String statusType) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("StatusDescription", description);
        r.addProperty("StatusType", statusType);
        return r;
    }

    private JsonObject fail(String description) {
        return reply("ERROR", description, type);
    }

    private static JsonObject list(JsonObject reply, String key, JsonArray items) {
        reply.add(key, items);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static double amount(Map<String, String> p) {
        try {
            return Double.parseDouble(p.get("amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    private static boolean older(String version, String min) {
        String[] a = version.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(part(a, i), part(b, i));
            if (d != 0)
                return d < 0;
        }
        return false;
    }

    private static int part(String[] version, int i) {
        return i < version.length && version[i].matches("\\d{1,9}") ? Integer.parseInt(version[i]) : 0;
    }

    // cells x cells squares of scale pixels: one of the colour, or black and white ones drawn from the seed
    private static byte[] image(int cells, int scale, long seed, int colour) {
        Random bits = new Random(seed);
        BufferedImage img = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
        for (int cy = 0; cy < cells; cy++)
            for (int cx = 0; cx < cells; cx++) {
                int c = cells == 1 ? colour : bits.nextBoolean() ? 0 : 0xFFFFFF;
                for (int y = 0; y < scale; y++)
                    for (int x = 0; x < scale; x++)
                        img.setRGB(cx * scale + x, cy * scale + y, c);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private JsonObject profile(JsonObject user, Map<String, String> p) {
        JsonObject r = reply("SUCCESS", "SUCCESS", "PROFILE");
        for (String k : new String[] {"UserID", "UserName", "Name", "EMailID"})
            r.add(k, user.get(k));
        for (String k : PROFILE)
            r.add(k, user.get(k));
        r.add("GSTTypesList", db.getAsJsonArray("gstTypes"));
        r.add("StatesList", db.getAsJsonArray("states"));
        return r;
    }

    // the request's keys are the profile keys in lower case
    private JsonObject updateProfile(JsonObject user, Map<String, String> p) {
        user.addProperty("Name", p.get("name"));
        user.addProperty("EMailID", p.get("emailid"));
        for (String k : PROFILE)
            user.addProperty(k, p.get(k.toLowerCase(Locale.ROOT)));
        return reply("SUCCESS", "Profile updated successfully", "UPDATEPROFILE");
    }

    // a user of the logged-in user's downline (PaymentUserList)
    private JsonObject payee(JsonObject user, String id) {
        JsonObject a = account(id);
        return a != null && downline(str(user, "UserID"), new JsonArray()).contains(brief(a)) ? a : null;
    }

    // a user above the logged-in one (PaymentRequestUserList)
    private JsonObject parent(JsonObject user, String id) {
        for (JsonObject a = account(str(user, "Parent")); a != null; a = account(str(a, "Parent")))
            if (str(a, "UserID").equals(id))
                return a;
        return null;
    }

    private JsonObject paymentUserDetails(JsonObject user, Map<String, String> p) {
        JsonObject a = payee(user, p.get("userid"));
        if (a == null)
            return fail("No user " + p.get("userid") + " in your list");
        JsonObject r = reply("SUCCESS", "SUCCESS", "PAYMENTUSERDETAILS");
        r.add("Name", a.get("Name"));
        r.addProperty("Balance", money(a.get("Balance").getAsDouble()));
        r.addProperty("DMRBalance", money(a.get("DMRBalance").getAsDouble()));
        r.addProperty("FundTransferDiscount", "0.00");
        return r;
    }

    // Payment moves balance to a user of the downline; EMSPay to any other user, by number
    private JsonObject payment(JsonObject user, Map<String, String> p, boolean downline) {
        JsonObject to = downline ? payee(user, p.get("userid")) : account(p.get("userid"));
        if (to == null || to == user)
            return fail("No user " + p.get("userid") + (downline ? " in your list" : ""));
        double amount = amount(p);
        if (amount <= 0)
            return fail("Please enter a valid amount");
        String field = p.get("dmr").equals("true") ? "DMRBalance" : "Balance";
        if (user.get(field).getAsDouble() < amount)
            return fail("Insufficient balance");
        user.addProperty(field, round(user.get(field).getAsDouble() - amount));
        to.addProperty(field, round(to.get(field).getAsDouble() + amount));
        JsonObject t = new JsonObject();
        t.addProperty("ID", nextId("payments"));
        t.addProperty("PDate", now("dd/MM/yyyy"));
        t.addProperty("PTime", now("HH:mm:ss"));
        t.add("FUserID", user.get("UserID"));
        t.add("TUserID", to.get("UserID"));
        t.addProperty("Amount", amount);
        t.addProperty("DMR", field.equals("DMRBalance"));
        t.addProperty("Remarks", p.get("remarks"));
        t.addProperty("TransactionDetails", (downline ? "Balance transfer" : "EMS payment") + " of Rs " + money(amount)
                + " from " + str(user, "UserID") + " to " + str(to, "UserID"));
        db.getAsJsonArray("payments").add(t);
        return list(reply("SUCCESS", "Payment of " + money(amount) + " to " + str(to, "Name") + " is successful", "PAYMENT"),
                "PaymentsList", payments(user));
    }

    private JsonArray payments(JsonObject user) {
        return newest("payments", t -> str(t, "FUserID").equals(str(user, "UserID")) || str(t, "TUserID").equals(str(user, "UserID")));
    }

    private JsonObject paymentRequestUserDetails(JsonObject user, Map<String, String> p) {
        if (parent(user, p.get("userid")) == null)
            return fail("No user " + p.get("userid") + " above you");
        JsonArray banks = new JsonArray();
        for (JsonObject b : list("banks"))
            banks.add(b.get("bank_name"));
        return list(reply("SUCCESS", "SUCCESS", "PAYMENTREQUESTUSERDETAILS"), "FBankList", banks);
    }

    private JsonObject paymentRequest(JsonObject user, Map<String, String> p) {
        JsonObject to = parent(user, p.get("userid"));
        if (to == null)
            return fail("No user " + p.get("userid") + " above you");
        double amount = amount(p);
        if (amount <= 0)
            return fail("Please enter a valid amount");
        if (p.get("fbankdetails").isEmpty() || p.get("referencenumber").isEmpty())
            return fail("Please give the bank and the reference number");
        JsonObject o = new JsonObject();
        o.addProperty("ID", nextId("paymentRequests"));
        o.addProperty("OrderID", "");
        o.addProperty("PDate", now("dd/MM/yyyy"));
        o.addProperty("PTime", now("HH:mm:ss"));
        o.add("FUserID", user.get("UserID"));
        o.add("TUserID", to.get("UserID"));
        o.addProperty("IsDMR", p.get("dmr").equals("true"));
        o.addProperty("DMR", p.get("dmr").equals("true"));
        o.addProperty("FBankDetails", p.get("fbankdetails"));
        o.addProperty("Amount", amount);
        o.addProperty("TBankDetails", p.get("tbankdetails"));
        o.addProperty("ModesOfPayment", p.get("modesofpayment"));
        o.addProperty("ReferenceNumber", p.get("referencenumber"));
        o.addProperty("Status", "PENDING");
        o.addProperty("Remarks", "");
        db.getAsJsonArray("paymentRequests").add(o);
        return reply("SUCCESS", "Payment request of " + money(amount) + " sent to " + str(to, "Name"), "PAYMENTREQUEST");
    }

    // the user's balance movements, newest first: the recharges debited and the payments sent or received
    private JsonObject transactionReport(JsonObject user, Map<String, String> p) {
        String id = str(user, "UserID");
        List<JsonObject> moves = new ArrayList<>();
        for (JsonObject r : list("recharges"))
            if (str(r, "UserID").equals(id))
                moves.add(movement(str(r, "SDate"), str(r, "STime"), str(r, "OperatorName") + " " + str(r, "MobileNumber") + ": Rs "
                        + money(r.get("DebitedAmount").getAsDouble()) + " debited, " + str(r, "Status") + ", balance Rs " + money(r.get("UserBalance").getAsDouble())));
        for (JsonObject r : list("payments"))
            if (str(r, "FUserID").equals(id) || str(r, "TUserID").equals(id))
                moves.add(movement(str(r, "PDate"), str(r, "PTime"), str(r, "TransactionDetails")));
        moves.sort((a, b) -> movedAt(b).compareTo(movedAt(a)));
        JsonArray out = new JsonArray();
        moves.forEach(out::add);
        return list(reply("SUCCESS", "SUCCESS", "TRANSACTIONLIST"), "TransactionsList", out);
    }

    private static JsonObject movement(String date, String time, String details) {
        JsonObject t = new JsonObject();
        t.addProperty("TDate", date);
        t.addProperty("TTime", time);
        t.addProperty("TransactionDetails", details);
        return t;
    }

    // dd/MM/yyyy and HH:mm:ss as yyyyMMddHH:mm:ss, which sorts by time
    private static String movedAt(JsonObject t) {
        String d = str(t, "TDate");
        return d.substring(6) + d.substring(3, 5) + d.substring(0, 2) + str(t, "TTime");
    }

}
