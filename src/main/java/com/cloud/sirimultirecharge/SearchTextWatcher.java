/*
 * Re-runs the beneficiary search on every text change. Each change creates a new BeneficiaryFilter
 * over the adapter and filters by the current text. The before and after callbacks do nothing, and
 * the activity argument is not stored.
 */
package com.cloud.sirimultirecharge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for search inputs
 */
public class SearchTextWatcher implements TextWatcher {
    public final MoneyTransferActivity.BeneficiaryAdapter adapter;

    public SearchTextWatcher(MoneyTransferActivity activity, MoneyTransferActivity.BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        new BeneficiaryFilter(adapter).filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
