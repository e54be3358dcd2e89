package app.recharge;

import com.cloud.sirimultirecharge.AddBalanceRequestActivity;

public class AddBalanceErrorListener implements j1.p_2.a_2 {

    public final AddBalanceRequestActivity activity;

    @Override
    public void a(j1.s_2 error) {

        // The error's details are ignored; the user always sees this fixed text.
        activity.showResponseDialog("ERROR", "Error Occured EX005", true);
        
    }

    public AddBalanceErrorListener(AddBalanceRequestActivity activity) {

        this.activity = activity;

    }

}
