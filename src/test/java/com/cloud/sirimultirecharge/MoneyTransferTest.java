/*
 * Runs the money transfer screen through several flows. These are sender lookup and registration
 * with an OTP, the beneficiary and bank pickers with search, the beneficiary-name check,
 * PIN-confirmed transfers, limit and balance refusals, and complaints from the transfer report.
 * Most steps finish later, so each one waits on a field of MoneyTransferActivity, a toast or a
 * newly showing dialog instead of reading at once. The server fixture supplies the OTPs through
 * lastOtp, and wrong derives a code that cannot match it.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.recharge.MoneyTransferErrorListener;
import app.recharge.SenderErrorListener;

public class MoneyTransferTest extends ServerTestBase {

    private MoneyTransferActivity open() {
        login();
        return Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
    }

    /** Types the seeded verified sender and waits for the beneficiary picker it opens. */
    private MoneyTransferActivity withSender() {
        MoneyTransferActivity mt = open();
        // Typing this number is enough to start the sender lookup; for this known sender the
        // lookup ends with the beneficiary picker open.
        mt.senderMobileInput.setText("9123456780");
        waitFor(() -> mt.beneficiaryDialog != null && mt.beneficiaryDialog.isShowing());
        return mt;
    }

    private static Dialog dialogAfter(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Waits until the row is bound, then looks up the same holder again.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void setText(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void waitForAnswer(MoneyTransferActivity mt, String message) {
        // responseMessageView is null until a response has been shown, and an older message may
        // still be there, so the wait compares the exact text.
        waitFor(() -> mt.responseMessageView != null && message.equals(mt.responseMessageView.getText().toString()));
    }

    private static String wrong(String otp) {
        // Always returns a six-digit code that differs from the real one: 000000, or 111111 when
        // 000000 is the real OTP.
        return otp.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void senderLoadsWithLimitsAndBeneficiaries() {
        MoneyTransferActivity mt = withSender();
        assertEquals("Suresh Rao", mt.senderNameView.getText().toString());
        // The three figures fit together as 25000 less 5000 leaves 20000.
        assertEquals("25000.00 / 5000.00 / 20000.00", mt.senderBalanceView.getText().toString());
        RecyclerView list = mt.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
        // The seeded sender has two beneficiaries.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownSenderIsAddedAndVerifiedWithTheOtp() {
        MoneyTransferActivity mt = open();
        mt.senderMobileInput.setText("9123400099");
        // An unknown number opens the add-sender form with the number already filled in.
        Dialog add = dialogAfter(null);
        assertEquals("9123400099", ((TextView) add.findViewById(R.id.textInputEditText_AddSender_MobileNumber)).getText().toString());
        setText(add, R.id.textInputEditText_AddSender_Name, "Ravi Teja");
        TextView pincode = add.findViewById(R.id.textInputEditText_AddSender_Pincode);
        // A four-digit pincode is refused, and six digits are accepted.
        pincode.setText("5700");
        add.findViewById(R.id.button_AddSender_Submit).performClick();
        assertEquals("Pincode Required", pincode.getError().toString());
        pincode.setText("570010");
        add.findViewById(R.id.button_AddSender_Submit).performClick();

        Dialog otp = dialogAfter(add);
        // A code built to differ from the server's last OTP must be rejected with a toast.
        setText(otp, R.id.textInputEditText_MoneyTransferOTP_OTP, wrong(server.lastOtp()));
        otp.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitFor(() -> "Error: Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        // Re-entering the still unverified sender asks for an OTP again, which is read from the
        // server after it is sent.
        mt.senderMobileInput.setText("9123400099");
        Dialog again = dialogAfter(otp);
        setText(again, R.id.textInputEditText_MoneyTransferOTP_OTP, server.lastOtp());
        again.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitFor(() -> "Ravi Teja".equals(mt.senderNameView.getText().toString()));
        // A new sender has used nothing, so the remaining figure equals the full 25000.00.
        assertEquals("25000.00 / 0.00 / 25000.00", mt.senderBalanceView.getText().toString());
    }

    @Test
    public void beneficiaryPickerSearchesSelectsAndDeletes() {
        MoneyTransferActivity mt = withSender();
        Dialog picker = mt.beneficiaryDialog;
        RecyclerView list = picker.findViewById(R.id.recyclerView_BeneficiaryList);
        // The search helper types hdfc into the picker's field, runs this filter and expects one
        // row.
        search(picker.findViewById(R.id.editText_BeneficiaryLayout_Search), new BeneficiaryFilter((MoneyTransferActivity.BeneficiaryAdapter) list.getAdapter())::performFiltering, "hdfc", list, 1);
        // Select copies the account, confirmation, bank, IFSC and name from that beneficiary and
        // closes the picker.
        row(list, 0).itemView.findViewById(R.id.button_BeneficiaryList_Select).performClick();
        assertFalse(picker.isShowing());
        assertEquals("50100012345678", mt.accountNumberInput.getText().toString());
        assertEquals("50100012345678", mt.confirmAccountInput.getText().toString());
        assertEquals("HDFC Bank", mt.bankNameInput.getText().toString());
        assertEquals("HDFC0000001", mt.ifscInput.getText().toString());
        assertEquals("Lakshmi Devi", mt.beneficiaryNameInput.getText().toString());

        click(mt, R.id.button_MoneyTransfer_SelectBeneficiary);
        RecyclerView all = mt.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
        // Deleting also needs an OTP, entered on a dialog that replaces the picker.
        row(all, 0).itemView.findViewById(R.id.button_BeneficiaryList_Delete).performClick();
        Dialog otp = dialogAfter(mt.beneficiaryDialog);
        setText(otp, R.id.textInputEditText_MoneyTransferOTP_OTP, server.lastOtp());
        otp.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitFor(() -> "Beneficiary Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The sender's list shrinks to the one remaining beneficiary.
        assertEquals(1, mt.beneficiaries.size());
        assertEquals("B2002", mt.beneficiaries.get(0).getId());
    }

    @Test
    public void bankPickerSearchesShowsLogosAndFillsTheBank() {
        MoneyTransferActivity mt = withSender();
        // The picker opened by the sender lookup is closed before the bank picker is opened.
        mt.beneficiaryDialog.findViewById(R.id.button_BeneficiaryLayout_Close).performClick();
        click(mt, R.id.button_MoneyTransfer_SelectBank);
        RecyclerView list = mt.bankDialog.findViewById(R.id.recyclerView_BankList);
        // Four banks show before searching, and icic narrows them to one.
        assertEquals(4, list.getAdapter().getItemCount());
        search(mt.bankDialog.findViewById(R.id.editText_BankLayout_Search), new BankReportFilter((MoneyTransferActivity.BankAdapter) list.getAdapter())::performFiltering, "icic", list, 1);
        RecyclerView.ViewHolder bank = row(list, 0);
        ImageView logo = bank.itemView.findViewById(R.id.imageView_BankList_Logo);
        // The logo appears after the row is bound, so the test waits for the drawable.
        waitFor(() -> logo.getDrawable() != null);
        bank.itemView.findViewById(R.id.cardView_BankList_ID).performClick();
        assertFalse(mt.bankDialog.isShowing());
        assertEquals("ICICI Bank", mt.bankNameInput.getText().toString());
        assertEquals("ICIC0000001", mt.ifscInput.getText().toString());
    }

    @Test
    public void beneficiaryNameComesFromTheServer() {
        MoneyTransferActivity mt = withSender();
        mt.beneficiaryDialog.dismiss();
        mt.accountNumberInput.setText("000401234567");
        // The two numbers differ in their last digit, so the name request is refused on the
        // confirmation field.
        mt.confirmAccountInput.setText("000401234568");
        mt.bankNameInput.setText("ICICI Bank");
        mt.ifscInput.setText("ICIC0000001");
        click(mt, R.id.button_MoneyTransfer_GetBeneificiaryName);
        assertEquals("Account & Confirm Account Number Not Same", mt.confirmAccountInput.getError().toString());

        mt.confirmAccountInput.setText("000401234567");
        click(mt, R.id.button_MoneyTransfer_GetBeneificiaryName);
        // With matching numbers an AlertDialog asks first, and only its positive button sends the
        // request.
        AlertDialog ask = (AlertDialog) dialogAfter(mt.beneficiaryDialog);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Farhan Ali".equals(mt.beneficiaryNameInput.getText().toString()));
    }

    @Test
    public void transferWithThePinDebitsAndListsIt() {
        MoneyTransferActivity mt = withSender();
        RecyclerView list = mt.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
        row(list, 0).itemView.findViewById(R.id.button_BeneficiaryList_Select).performClick();
        mt.amountInput.setText("1000");
        click(mt, R.id.button_MoneyTransfer_Submit);
        // statusLabel belongs to the confirmation view and stays null until that view appears; it
        // shows the amount.
        waitFor(() -> mt.statusLabel != null);
        assertEquals("12345678901", mt.subHeaderLabel.getText().toString());
        assertEquals("Kiran Kumar", mt.noteLabel.getText().toString());
        assertEquals("1000.00", mt.statusLabel.getText().toString());
        // helpButton is the pay button on the confirmation; without a PIN it only flags
        // remarksInput.
        mt.helpButton.performClick();
        assertEquals("Pin Required", mt.remarksInput.getError().toString());

        mt.remarksInput.setText(PIN);
        mt.helpButton.performClick();
        waitForAnswer(mt, "Transfer of 1000.00 to account 12345678901 is successful");
        assertEquals("RECHARGE RESPONSE", mt.responseTitleView.getText().toString());
        waitFor(() -> mt.reportList.getAdapter() != null);
        MoneyTransferActivity.RechargeAdapter report = (MoneyTransferActivity.RechargeAdapter) mt.reportList.getAdapter();
        // The report now holds two transfers with the newest first, and 4000.0 is the balance left
        // after this 1000.00.
        assertEquals(2, report.getItemCount());
        assertEquals(4000.0, report.rechargeItems.get(0).getUserBalance(), 0.001);
        TextView field3 = row(mt.reportList, 0).itemView.findViewById(R.id.textView_RechargeReportLayout_Field3V);
        // The third field joins the bank name and the account number.
        assertEquals("State Bank of India - 12345678901", field3.getText().toString());
    }

    private void transfer(MoneyTransferActivity mt, String amount, String pin) {
        mt.amountInput.setText(amount);
        click(mt, R.id.button_MoneyTransfer_Submit);
        // A null PIN stops after Submit, for cases that are refused before any confirmation opens.
        if (pin == null) return;
        // The current statusLabel is kept so the wait sees the new confirmation's label rather
        // than the previous one.
        TextView[] shown = {mt.statusLabel};
        waitFor(() -> mt.statusLabel != shown[0]);
        mt.remarksInput.setText(pin);
        mt.helpButton.performClick();
    }

    @Test
    public void wrongInputPinLimitAndBalanceShowTheirMessages() {
        MoneyTransferActivity mt = withSender();
        RecyclerView list = mt.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
        row(list, 0).itemView.findViewById(R.id.button_BeneficiaryList_Select).performClick();
        transfer(mt, "", null);
        assertEquals("Amount Required", mt.amountInput.getError().toString());

        // 20001 is one more than the 20000.00 the sender has left, so the limit check refuses it
        // and Submit stays visible.
        transfer(mt, "20001", null);
        waitForAnswer(mt, "The amount exceeds the sender's remaining limit");
        assertEquals(View.VISIBLE, mt.submitButton.getVisibility());
        mt.responseOkButton.performClick();
        transfer(mt, "100", "9999");
        waitForAnswer(mt, "Invalid PIN");
        mt.responseOkButton.performClick();
        // 6000 is within the sender's limit but above the user's balance. The previous test shows
        // 1000.00 leaving 4000.0, so the balance starts at 5000.
        transfer(mt, "6000", PIN);
        waitForAnswer(mt, "Insufficient balance");
        assertEquals("RECHARGE RESPONSE", mt.responseTitleView.getText().toString());

        timeoutHidesProgress(new MoneyTransferErrorListener(mt), mt.progressBar);
        timeoutHidesProgress(new SenderErrorListener(mt), mt.progressBar);
    }

    @Test
    public void cancelListsTransfersAndARowTakesAComplaint() {
        MoneyTransferActivity mt = open();
        // Cancel loads the transfer report even when no sender has been entered.
        click(mt, R.id.button_MoneyTransfer_Cancel);
        waitFor(() -> mt.reportList.getAdapter() != null);
        row(mt.reportList, 0).itemView.findViewById(R.id.cardView_RechargeReportLayout_ID).performClick();
        Dialog details = dialogAfter(null);
        ListView rows = details.findViewById(R.id.listView_RechargeDetails);
        // The first value shown is 2, the same number the complaint answer ends with.
        assertEquals("2", ((MoneyTransferActivity.ColumnAdapter) rows.getAdapter()).columnValues.get(0));

        details.findViewById(R.id.button_compliant).performClick();
        Dialog form = dialogAfter(details);
        TextView message = form.findViewById(R.id.edit_text_message);
        form.findViewById(R.id.button_compliantsubmit).performClick();
        // Submitting with an empty message flags the field and keeps the form open.
        assertEquals("Compliant Message Required", message.getError().toString());
        message.setText("Money not credited");
        form.findViewById(R.id.button_compliantsubmit).performClick();
        waitFor(() -> mt.responseMessageView != null && mt.responseMessageView.getText().toString().endsWith("registered for recharge 2"));
        assertEquals("COMPLIANT RESPONSE", mt.responseTitleView.getText().toString());
    }
}
