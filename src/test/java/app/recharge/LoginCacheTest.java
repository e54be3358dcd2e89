/*
 * Runs the database-backed view models under Robolectric: login clears and refills each table in
 * turn, and the tests read rows back through the queries the screens use. All tests share
 * CloudDatabase.instance, which closeDatabase closes and nulls after each test so the next one
 * opens it anew. The third test uses the same reset mid-test to show the rows outlive the open
 * database object.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cloud.sirimultirecharge.CloudDatabase;
import com.cloud.sirimultirecharge.PaymentUserList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Stores what a login answer carries through the view models, the way the login handlers do, and
 * reads it back the way the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each view model wraps one table; JUnit builds a new test instance per test, so these are new
     * each time.
     */
    private final ReportViewModel users = new ReportViewModel(app);
    private final OperatorViewModel operators = new OperatorViewModel(app);
    private final CircleViewModel circles = new CircleViewModel(app);
    private final PaymentUserViewModel paymentUsers = new PaymentUserViewModel(app);
    private final UserViewModel requestUsers = new UserViewModel(app);
    private final RequestViewModel banners = new RequestViewModel(app);
    private final CacheViewModel menus = new CacheViewModel(app);

    @After
    public void closeDatabase() {
        // Without the close and null the next test would find the previous database object still
        // set.
        CloudDatabase.instance.close();
        CloudDatabase.instance = null;
    }

    /**
     * Mimics the login handlers: every table gets deleteAll before its insert. id seeds the
     * primary keys; operators use id and id + 1, every other table id alone.
     */
    private void login(String user, String pin, int id) {
        users.deleteAll();
        // The assertions below read the username as c, "pw" + id as d, the PIN as e and "10.5" as
        // h.
        users.insert(new UserDetails("U" + id, user, "pw" + id, pin, "Name" + id, "Retailer", "10.5", "0", "Hi"));
        operators.deleteAll();
        operators.insert(new OperatorItem(id, "Tata Sky", "DTH", "RECHARGE", false, "t.png", "[]"));
        // Airtel's boolean is true, which getMenu reads back as rcType.
        operators.insert(new OperatorItem(id + 1, "Airtel", "MOBILE", "RECHARGE", true, "a.png", "[]"));
        circles.deleteAll();
        circles.insert(new IdAndName(id, "Kerala"));
        paymentUsers.deleteAll();
        paymentUsers.insert(new PaymentUserList(id, "Shop", "U9", "shop9", "Retailer"));
        requestUsers.deleteAll();
        requestUsers.insert(new PaymentRequestUser(id, "Dist", "U1", "dist1", "Distributor"));
        banners.deleteAll();
        banners.insert(new ImageGalleryItem(id, "Offer", "d", "b.png", "WEB", "http://x"));
        menus.deleteAll();
        menus.insert(new CacheItem(id, "MobileRechargeActivity", "Mobile", "m.png"));
    }

    @Test
    public void loginAnswerIsReadBackByTheScreens() throws Exception {
        login("retailer01", "1234", 1);

        UserDetails user = users.fetchReport();
        assertEquals("retailer01", user.c);
        assertEquals("pw1", user.d);
        assertEquals("1234", user.e);
        assertEquals("10.5", user.h);
        // Only Tata Sky carries DTH, so the search returns one row.
        List<OperatorItem> dth = operators.searchMenus("DTH");
        assertEquals(1, dth.size());
        assertEquals("Tata Sky", dth.get(0).name);
        assertEquals(true, operators.getMenu("Airtel").rcType);
        // An unknown name yields null rather than an exception.
        assertNull(operators.getMenu("Jio"));
        assertEquals("Kerala", circles.getAll().get(0).name);
        assertEquals("shop9", paymentUsers.getAll().get(0).getUsername());
        assertEquals("dist1", requestUsers.getAll().get(0).userName);
        // Banners and menus are read by running the repository's task directly and blocking on
        // get() for its list.
        assertEquals("http://x", banners.repository.new GetAllTask(banners.repository.dao).execute().get().get(0).target);
        assertEquals("Mobile", menus.repository.new LoadAllAsyncTask(menus.repository.dao).execute().get().get(0).title);
    }

    @Test
    public void secondLoginReplacesEveryTable() throws Exception {
        login("retailer01", "1234", 1);
        // The same ids again: an insert before its table's clear would abort on the primary key.
        login("retailer02", "4321", 1);

        // Only the second login's PIN remains, so the user table was cleared rather than added to.
        assertEquals("4321", users.fetchReport().e);
        // Two operators per login and still two after the second, so nothing was kept from the
        // first.
        assertEquals(2, operators.getAllMenus().size());
        assertEquals(1, circles.getAll().size());
        assertEquals(1, paymentUsers.getAll().size());
        assertEquals(1, requestUsers.getAll().size());
        assertEquals(1, banners.repository.new GetAllTask(banners.repository.dao).execute().get().size());
        assertEquals(1, menus.repository.new LoadAllAsyncTask(menus.repository.dao).execute().get().size());
    }

    @Test
    public void storedRowsSurviveReopeningTheDatabase() throws Exception {
        login("retailer01", "1234", 1);
        users.fetchReport();
        CloudDatabase.instance.close();
        CloudDatabase.instance = null;

        // A new view model on a reopened database still finds the user, so the row was stored, not
        // only cached in the closed object.
        assertEquals("retailer01", new ReportViewModel(app).fetchReport().c);
    }
}
