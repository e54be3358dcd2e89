/*
 * Fragment that shows one tab of a plans or customer-information result inside a RecyclerView. Its
 * arguments carry a tab index, an operator type, a JSON string and a title, which onCreate copies
 * and onViewCreated parses. For MOBILE, tab 0 lists the records of the first jresponse element,
 * and any other tab lists the array named by the title inside the second element's records object.
 * For any other type, tab 0 lists the first element's records, and other tabs show one
 * customer-information card built from the second element. PlanReportAdapter renders plan rows
 * with a click listener on each card, and CustomerInfoAdapter renders a single row.
 */
package app.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.sirimultirecharge.CustomerInfoReportItem;
import com.cloud.sirimultirecharge.PlanReportItem;
import com.cloud.sirimultirecharge.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.reflect.TypeToken;

public class ReportFragment extends Fragment {

    /**
     * Tab index that selects the first jresponse element in both branches.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Tab index from the pos argument, compared with DEFAULT_POSITION to choose which jresponse
     * element is read.
     */
    public int position;
    public RecyclerView recyclerView;
    /**
     * Raw JSON text from the data argument, which must contain a jresponse array.
     */
    public String data;
    /**
     * Only the exact, case-sensitive value MOBILE takes the plan-category branch; null or any
     * other value takes the other branch.
     */
    public String operatorType;
    /**
     * On non-default MOBILE tabs, used as the key into the second element's records object.
     */
    public String title;

    /**
     * Copies the pos, operatortype, data and title arguments into the fields onViewCreated reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a fragment created without arguments throws before
        // any field is set.
        position = getArguments().getInt("pos");
        operatorType = getArguments().getString("operatortype");
        data = getArguments().getString("data");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment host adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up before parsing so the adapter can be set at the end of the try block.
        recyclerView = view.findViewById(R.id.recyclerView_report);
        try {
            RecyclerView.Adapter adapter = null;
            if("MOBILE".equals(operatorType)){
                JSONObject response = new JSONObject(data);
                JSONArray responseArray = response.getJSONArray("jresponse");
                // The first element is read for every MOBILE tab, even though only tab 0 uses it,
                // so a jresponse without it throws on every MOBILE tab.
                JSONObject recordsobject= responseArray.getJSONObject(0);


                if (position == DEFAULT_POSITION) {
                    JSONArray recordsarray = recordsobject.getJSONArray("records");

                    // The array is turned back into text for Gson, and the TypeToken keeps the
                    // element type so each entry becomes a PlanReportItem.
                    List<PlanReportItem> recordsList = (List<PlanReportItem>) new Gson().fromJson(recordsarray.toString(),
                            new TypeToken<List<PlanReportItem>>(){}.getType());

                    adapter = new PlanReportAdapter(getContext(), recordsList);


                    // Set the properties of the recycler view.
                    recyclerView.setHasFixedSize(true);
                    // Keeps up to 20 off-screen item views ready without rebinding them.
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                } else {

                    // Example: for data {"jresponse":[{...},{"records":{"A":[...]}}]} with title
                    // A, this path lists the A array; a title missing from records throws, and no
                    // adapter is set.
                    JSONObject recharge=responseArray.getJSONObject(1);

                    JSONObject rechargeplans=recharge.getJSONObject("records");

                    JSONArray planlist=rechargeplans.getJSONArray(title);

                    List<PlanReportItem> recordsList = (List<PlanReportItem>) new Gson().fromJson(planlist.toString(),
                            new TypeToken<List<PlanReportItem>>(){}.getType());

                    adapter=new PlanReportAdapter(getContext(),recordsList);
                    // Set the properties of the recycler view.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                }
            }
            else {
                // Non-MOBILE branch: unlike the MOBILE branch, the first element is read only on
                // tab 0.
                JSONObject response = new JSONObject(data);
                JSONArray responseArray = response.getJSONArray("jresponse");
                if (position == DEFAULT_POSITION) {
                    JSONObject recordsobject = responseArray.getJSONObject(0);
                    JSONArray recordsarray = recordsobject.getJSONArray("records");

                    List<PlanReportItem> recordsList = (List<PlanReportItem>) new Gson().fromJson(recordsarray.toString(),
                            new TypeToken<List<PlanReportItem>>(){}.getType());

                    adapter = new PlanReportAdapter(getContext(), recordsList);

                    // Set the properties of the recycler view.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    // The second element holds tel, operator and a records array; only the first
                    // record is used, and every field is read with getString, so any missing key
                    // throws.
                    JSONObject customerinfo = responseArray.getJSONObject(1);
                    String id = customerinfo.getString("tel");
                    String operator = customerinfo.getString("operator");
                    JSONArray recordsarray = customerinfo.getJSONArray("records");
                    JSONObject recordsObject = recordsarray.getJSONObject(0);
                    String balance = recordsObject.getString("Balance");
                    String cusname = recordsObject.getString("customerName");
                    String nextRechargeDate = recordsObject.getString("NextRechargeDate");
                    String status = recordsObject.getString("status");
                    String planName = recordsObject.getString("planname");
                    String monthlyrecharge = recordsObject.getString("MonthlyRecharge");

                    // Argument order differs from reading order: operator, then tel, customer
                    // name, balance, status, next recharge date, monthly recharge and plan name.
                    CustomerInfoReportItem customerInfoReportItem = new CustomerInfoReportItem(operator, id,
                            cusname, balance, status, nextRechargeDate, monthlyrecharge,
                            planName);

                    // Single-item adapter, so this tab always shows exactly one card.
                    adapter = new CustomerInfoAdapter(getContext(), customerInfoReportItem);

                    // Set the properties of the recycler view.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                }
            }
            // Reached only when parsing succeeded; if any exception was thrown, the RecyclerView
            // is left without an adapter and shows nothing.
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * An adapter for the {@link ReportFragment}s {@link RecyclerView}.
     */
    public class PlanReportAdapter extends RecyclerView.Adapter {

        // Owning fragment, used by the plan click listener.
        final ReportFragment reportFragment = ReportFragment.this;

        /**
         * Used only to obtain a LayoutInflater for each row.
         */
        public Context context;
        /**
         * Its size is the row count, so an empty JSON array shows no rows.
         */
        public List<PlanReportItem> plans;

        public PlanReportAdapter(Context context, List<PlanReportItem> plans) {
            this.context = context;
            this.plans = plans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView adds the row itself.
            View view = layoutInflater.inflate(R.layout.planlayout, parent, false);
            return new PlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PlanViewHolder holder = (PlanViewHolder) viewHolder;

            // Prefixes the rupee sign, so a getRs value of 199 shows as ₹199; PlanSelectListener
            // returns this displayed text, sign included.
            holder.rs.setText(new StringBuilder().append("\u20B9")
                    .append(plans.get(position).getRs()).toString());
            holder.desc.setText(plans.get(position).getDesc());
            holder.validity.setText(plans.get(position).getValidity());

            // The listener reads the holder's amount text at click time, so a recycled card
            // reports the row it currently shows.
            holder.card.setOnClickListener(new PlanSelectListener(this,holder));
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        /**
         * Caches the four views from planlayout so binding does not look them up again.
         */
        public class PlanViewHolder extends RecyclerView.ViewHolder {

            public TextView rs;
            public TextView desc;
            public TextView validity;
            public CardView card;

            public PlanViewHolder(View view) {
                super(view);

                rs = view.findViewById(R.id.rs);
                desc= view.findViewById(R.id.desc);
                validity=view.findViewById(R.id.validity);
                card=view.findViewById(R.id.cardview_id);
            }
        }
    }

    /**
     * Adapter for a single customer record; the position argument is ignored when binding.
     */
    public class CustomerInfoAdapter extends RecyclerView.Adapter {


        public Context context;
        public CustomerInfoReportItem item;

        public CustomerInfoAdapter(Context context, CustomerInfoReportItem item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.dthcustomerinformation, parent, false);
            return new CustomerInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CustomerInfoViewHolder holder = (CustomerInfoViewHolder) viewHolder;

            // Every bind writes the same item, because there is only one row.
            holder.operatorName.setText(item.getOperatorName());
            holder.subscriberId.setText(item.getMobileNumber());
            holder.customerName.setText(item.getCustomerName());
            holder.balance.setText(item.getBalance());
            holder.status.setText(item.getStatus());
            holder.rechargeDate.setText(item.getRechargeDate());
            // The monthly recharge is shown with the rupee sign, like plan amounts.
            holder.rechargeAmount.setText(new StringBuilder().append("\u20B9")
                    .append(item.getMonthlyRecharge()).toString());
            holder.planName.setText(item.getPlanName());

        }

        @Override
        public int getItemCount() {
            // Always one row, matching the single item passed to the constructor.
            return 1;
        }

        /**
         * Holds the eight value views of the customer-information layout, looked up once for each
         * created row.
         */
        public class CustomerInfoViewHolder extends RecyclerView.ViewHolder {

            public TextView operatorName;
            public TextView subscriberId;
            public TextView customerName;
            public TextView balance;
            public TextView status;
            public TextView rechargeDate;
            public TextView rechargeAmount;
            public TextView planName;

            public CustomerInfoViewHolder(View view) {
                super(view);

                operatorName = view.findViewById(R.id.textView_DTHCustomerInformation_OperatorNameV);
                subscriberId= view.findViewById(R.id.textView_DTHCustomerInformation_SubscriberIDV);
                customerName=view.findViewById(R.id.textView_DTHCustomerInformation_CustomerNameV);
                balance= view.findViewById(R.id.textView_DTHCustomerInformation_BalanceV);
                status= view.findViewById(R.id.textView_DTHCustomerInformation_StatusV);
                rechargeDate = view.findViewById(R.id.textView_DTHCustomerInformation_RechargeDateV);
                rechargeAmount= view.findViewById(R.id.textView_DTHCustomerInformation_RechargeAmountV);
                planName= view.findViewById(R.id.textView_DTHCustomerInformation_PlanNameV);

            }
        }
    }
}
