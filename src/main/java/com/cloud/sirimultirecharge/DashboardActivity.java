/*
 * Runs the dashboard screen. It fills the user's name, balance and a notification ticker from the
 * stored user report, then builds a three-column menu grid and an auto-advancing banner pager from
 * lists read from two view-model repositories. The refresh action posts a Volley login request
 * built from the stored mobile and pin plus the device's ANDROID_ID. Slider state (dot views,
 * count, position, timer) is shared by loadBanners, its page listener, the timer runnable and
 * onDestroy. The user, refresh, menu and banner steps each catch and drop any exception, so a
 * failure leaves those views unfilled rather than closing the screen.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.recharge.CacheViewModel;
import app.recharge.CircleViewModel;
import app.recharge.DashboardRequest;
import app.recharge.DashboardResponseHandler;
import app.recharge.ImageGalleryItem;
import app.recharge.CacheItem;
import app.recharge.OperatorViewModel;
import app.recharge.PaymentUserViewModel;
import app.recharge.RechargeErrorHandler;
import app.recharge.ReportViewModel;
import app.recharge.RequestViewModel;
import app.recharge.UserDetails;
import app.recharge.UserViewModel;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Refers to this activity. The refresh action uses it for its request queue, and banner clicks
     * use its package name to resolve target classes.
     */
    public final Context activityContext=this;

    public ProgressBar progressBar;
    /**
     * Set in onCreate to the domain_name string resource followed by "Android/Login". This is the
     * address the refresh action posts to.
     */
    public String loginUrl="";

    public TextView nameText, balanceText, notificationText;

    public LinearLayout sliderDots;
    /**
     * Holds one indicator per banner page, indexed by page position. It is rebuilt on each
     * loadBanners call.
     */
    public ImageView[] dotViews;
    /**
     * Equals the slider adapter's page count and bounds both the dot loops and the wrap-around of
     * sliderPosition.
     */
    public int sliderCount;
    /**
     * The page the timer shows next. It runs from 0 up to sliderCount and is reset to 0 when it
     * reaches sliderCount.
     */
    public int sliderPosition=0;
    /**
     * Created only when loadBanners gets past the dot setup. Otherwise it stays null, which is why
     * onDestroy checks it.
     */
    public Timer sliderTimer;

    public UserViewModel loginViewModel;
    public PaymentUserViewModel walletViewModel;
    public CircleViewModel homeViewModel;
    public OperatorViewModel pageViewModel;
    public ReportViewModel userViewModel;

    public CacheViewModel menuViewModel;
    public RequestViewModel bannerViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // Shows the launcher icon beside the title in the action bar.
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle("DASHBOARD");

        loginUrl = getResources().getString(R.string.domain_name)+"Android/Login";

        progressBar=(ProgressBar)findViewById(R.id.progressBar_DashBoard);
        nameText=(TextView) findViewById(R.id.textView_DashBoard_NameV);
        balanceText=(TextView) findViewById(R.id.textView_DashBoard_UserBalanceV);

        // Each view model is taken from the activity's store, or created through its factory and stored
        String userName = ReportViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, so the check stops a key
        // from being built from null.
        if (userName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses ViewModelProvider's default-key prefix, so it names the same slot a plain
        // get(ReportViewModel.class) would use. The instance is kept in the activity's store
        // across configuration changes.
        String userKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + userName;
        ViewModel userModel = new ViewModelProvider(this).get(userKey, ReportViewModel.class);
        userViewModel = (ReportViewModel) userModel;

        String pageName = OperatorViewModel.class.getCanonicalName();
        if (pageName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String pageKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + pageName;
        ViewModel pageModel = new ViewModelProvider(this).get(pageKey, OperatorViewModel.class);
        pageViewModel = (OperatorViewModel) pageModel;

        String homeName = CircleViewModel.class.getCanonicalName();
        if (homeName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String homeKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + homeName;
        ViewModel homeModel = new ViewModelProvider(this).get(homeKey, CircleViewModel.class);
        homeViewModel = (CircleViewModel) homeModel;

        String walletName = PaymentUserViewModel.class.getCanonicalName();
        if (walletName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String walletKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + walletName;
        ViewModel walletModel = new ViewModelProvider(this).get(walletKey, PaymentUserViewModel.class);
        walletViewModel = (PaymentUserViewModel) walletModel;

        String loginName = UserViewModel.class.getCanonicalName();
        if (loginName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String loginKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + loginName;
        ViewModel loginModel = new ViewModelProvider(this).get(loginKey, UserViewModel.class);
        loginViewModel = (UserViewModel) loginModel;


        // The banner and menu view models looked up here feed loadBanners and loadMenu through
        // their repositories.
        String bannerName = RequestViewModel.class.getCanonicalName();
        if (bannerName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String bannerKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + bannerName;
        ViewModel bannerModel = new ViewModelProvider(this).get(bannerKey, RequestViewModel.class);
        bannerViewModel = (RequestViewModel) bannerModel;

        String menuName = CacheViewModel.class.getCanonicalName();
        if (menuName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String menuKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + menuName;
        ViewModel menuModel = new ViewModelProvider(this).get(menuKey, CacheViewModel.class);
        menuViewModel = (CacheViewModel) menuModel;

        notificationText=(TextView) findViewById(R.id.textView_DashBoard_NotificationText);
        try{
            // If fetching or parsing fails partway, the fields already set keep their text and the
            // rest stay as laid out. For example, a non-numeric h leaves the balance and
            // notification untouched.
            UserDetails user=userViewModel.fetchReport();
            nameText.setText(user.f+" - "+user.b);
            double balance=Double.parseDouble(user.h);
            // Formats with two decimals after a rupee sign, so "1234.5" shows as ₹1234.50.
            // String.format uses the default locale, so the decimal separator follows the device.
            String bal="\u20B9"+String.format("%.2f", balance);
            balanceText.setText(bal);
            notificationText.setText(user.j);
        }
        catch (Exception e){

        }
        // A TextView only runs its marquee while selected, so this starts the notification
        // scrolling.
        notificationText.setSelected(true);

        // Both loaders read their lists synchronously, so the grid and the pager are populated
        // before onCreate returns.
        loadMenu();
        loadBanners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread from posting further slide changes to the handler once
        // the activity is gone.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }

    // Back navigation is disabled on the dashboard
    @Override
    public void onBackPressed()
    {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu that supplies the refresh item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.refresh) {
            try {
                // The login request sends the device's ANDROID_ID together with the mobile and pin
                // read from the stored report.
                final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                final UserDetails user = userViewModel.fetchReport();

                final String appName;
                final String finalPath;

                String mobile=user.c;
                String pin=user.d;

                finalPath=loginUrl;
                appName="LOGIN";

                // The progress bar is shown before the request is queued. It is handed to both
                // handlers below, so hiding it is left to them.
                progressBar.setVisibility(View.VISIBLE);

                DashboardRequest request=new DashboardRequest(this, Request.Method.POST, finalPath, new DashboardResponseHandler(this,pin,progressBar), new RechargeErrorHandler(this,progressBar),mobile,pin,deviceId,appName);
                // Gives a 30-second initial timeout and one retry. With Volley's default
                // multiplier of 1, the retry's timeout grows to 60 seconds.
                DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                // A new request queue is created on every refresh tap.
                RequestQueue queue = Volley.newRequestQueue(activityContext);

                request.setRetryPolicy(retryPolicy);
                queue.add(request);
            }
            catch (Exception e){

            }
            // Reports the item as handled even when building the request threw.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadBanners(){

        try{
            // execute().get() waits on the calling thread for the task's result, so the full
            // banner list exists before the adapter is made.
            List<ImageGalleryItem> menuItems=bannerViewModel.repository.new GetAllTask(bannerViewModel.repository.dao).execute().get();
            SliderAdapter adapter=new SliderAdapter(DashboardActivity.this, menuItems);

            final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
            sliderDots = (LinearLayout) findViewById(R.id.SliderDots);
            viewPager.setAdapter(adapter);
            viewPager.setClipToPadding(false);
            viewPager.setPadding(0, 0, 0, 0);

            // Clears dots from any earlier call so repeated loads do not stack indicators.
            sliderDots.removeAllViews();

            sliderCount = adapter.getCount();
            dotViews = new ImageView[sliderCount];

            for (int i = 0; i < sliderCount; i++) {

                dotViews[i] = new ImageView(this);
                dotViews[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(8, 0, 8, 0);
                sliderDots.addView(dotViews[i], params);
            }

            // With no banners, dotViews is empty and index 0 throws. The catch below then ends the
            // method before the listener and the timer are set up.
            dotViews[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float positionOffset, int i1) {

                }

                // Highlights the dot of the selected page
                @Override
                public void onPageSelected(int i) {

                    // Resets every dot to inactive first, so only the selected page's dot stays
                    // highlighted.
                    for (int i1 = 0; i1 < sliderCount; i1++) {
                        dotViews[i1].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                    }

                    dotViews[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };

            viewPager.addOnPageChangeListener(onPageChangeListener);

            // Created on the UI thread, this Handler runs posted work there. That lets the Timer's
            // background thread change pages through it.
            final Handler handler = new Handler();
            // Advances the slider one page, wrapping back to the first page
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // Example with three banners: successive ticks show pages 0, 1 and 2. On the
                    // next tick sliderPosition equals 3, is reset, and page 0 is shown again.
                    if (sliderPosition == sliderCount) {
                        sliderPosition = 0;
                    }
                    viewPager.setCurrentItem(sliderPosition++, true);
                }
            };

            sliderTimer = new Timer();

            // The first tick fires after 500 ms and shows page 0, which is already current, so
            // visible sliding starts at the second tick. Ticks then repeat every 3000 ms.
            sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 500, 3000);
        }
        catch (Exception e){

        }
    }

    public void loadMenu(){

        try{
            // Blocks on the repository task like loadBanners. The menu list is then shown in a
            // three-column grid.
            List<CacheItem> menuItems=menuViewModel.repository.new LoadAllAsyncTask(menuViewModel.repository.dao).execute().get();
            RecyclerView menuRecyclerView=(RecyclerView)findViewById(R.id.recyclerView_DashBoard);
            MenuAdapter menuAdapter=new MenuAdapter(DashboardActivity.this, menuItems);
            menuRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
            menuRecyclerView.setAdapter(menuAdapter);
        }
        catch (Exception e){

        }
    }

    //Menu Section Started
    public class MenuAdapter extends RecyclerView.Adapter {

        /**
         * Points to the enclosing dashboard.
         */
        public final DashboardActivity activity = DashboardActivity.this;
        public Context context;
        public List<CacheItem> items;

        /**
         * Keeps the given list reference, and getItemCount reads its size.
         */
        public MenuAdapter(Context context, List<CacheItem> items){
            this.context=context;
            this.items=items;

        }

        public class MenuViewHolder extends RecyclerView.ViewHolder{
            public TextView titleText;
            public ImageView menuImage;
            public MaterialCardView menuCard;

            public MenuViewHolder(View itemView){
                super(itemView);
                titleText=(TextView) itemView.findViewById(R.id.textViewMenu);
                menuImage=(ImageView) itemView.findViewById(R.id.imageViewMenu);
                menuCard=itemView.findViewById(R.id.cardViewMenu);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater=LayoutInflater.from(context);
            View view=layoutInflater.inflate(R.layout.cardveiw_item_menu, parent, false);
            MenuViewHolder menuViewHolder=new MenuViewHolder(view);
            return menuViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            MenuViewHolder menuViewHolder=(MenuViewHolder)holder;
            // Each cell shows its item's title and loads its image URL through Glide into the
            // card's image view.
            menuViewHolder.titleText.setText(items.get(position).title);

            final String imageUrl=items.get(position).imageUrl;

            Glide.with(context).load(imageUrl).into(menuViewHolder.menuImage);

            // The click listener receives this adapter and the bound position.
            menuViewHolder.menuCard.setOnClickListener(new DashboardMenuClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
    //Menu Section Finished

    //Banner Section Started
    public class SliderAdapter extends PagerAdapter {

        public Context context;
        public List<ImageGalleryItem> items;

        public SliderAdapter(Context context, List<ImageGalleryItem> items){
            this.context=context;
            this.items=items;

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the inflated view itself, as returned by instantiateItem.
            return view==o;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public float getPageWidth(int position) {
            // A width of 1 makes each banner page fill the full pager width.
            return 1f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the view is added to the pager explicitly before
            // returning.
            View view=inflater.inflate(R.layout.custom_layout, null);

            final MaterialCardView cardView=view.findViewById(R.id.cardView_ImageGallery);

            final ImageView useImage=(ImageView)view.findViewById(R.id.imageView_ImageGallery);

            final String imageUrl=items.get(position).imageUrl;

            Glide.with(context).load(imageUrl).into(useImage);

            // The action and target are read when the page is built and captured by the click
            // listener. Any action other than "WEB" or "ACTIVITY" makes a click do nothing.
            final String actionType=items.get(position).action;
            final String actionValue=items.get(position).target;

            // "WEB" opens the value as a link, "ACTIVITY" opens the named activity of this app
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(actionType.equals("WEB")){
                        Uri uriUrl = Uri.parse(actionValue);
                        Intent intent= new Intent(Intent.ACTION_VIEW,uriUrl);
                        startActivity(intent);

                    }
                    else if(actionType.equals("ACTIVITY")){
                        try{
                            // Builds the class name from the app's package name and the target.
                            // For example, target "ReportActivity" in package
                            // com.cloud.sirimultirecharge gives
                            // com.cloud.sirimultirecharge.ReportActivity. An unknown name is
                            // caught below, and the click does nothing.
                            Intent intent=new Intent(context,Class.forName(activityContext.getPackageName()+"." + actionValue));
                            startActivity(intent);
                        }
                        catch (Exception e){
                            String message=e.getMessage();
                        }
                    }

                }
            });

            ((ViewPager) container).addView(view, 0);
            // Returns the view as the page key that isViewFromObject compares against.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly
            // from the pager.
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }
    }
    //Banner Section Finished

}
