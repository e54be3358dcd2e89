/*
 * Filters the notification report adapter's items by a case-insensitive substring match on each
 * item's message. performFiltering builds the result list, and publishResults swaps that list into
 * the adapter's filteredItems and redraws.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

  public class NotificationReportFilter extends Filter {

    public final NotificationReportActivity.NotificationReportAdapter adapter; // Declare the owner instance as a final variable


    public NotificationReportFilter(NotificationReportActivity.NotificationReportAdapter instance) {
        this.adapter = instance;
    }


    @Override
      public FilterResults performFiltering(CharSequence charSequence) {

          String charString = charSequence.toString();
          List<NotificationReportItem> filteredList;
          // An empty query returns the adapter's own items list rather than a copy, so every
          // notification is shown again.
          if (charString.isEmpty()) {

              filteredList = adapter.items;
          } else {
              filteredList = new ArrayList<>();
              for (NotificationReportItem notificationReport : adapter.items) {

                  // Both sides are lowercased, so the query "ok" matches a message "BOOKED".
                  if (notificationReport.getMessage().toLowerCase().contains(charString.toLowerCase())) {
                      filteredList.add(notificationReport);
                  }
              }

          }

          FilterResults filterResults = new FilterResults();
          filterResults.values = filteredList;
          return filterResults;
      }




      @Override
      public void publishResults(CharSequence charSequence, FilterResults filterResults) {

          // Set from the results so the shown list matches what this filter run produced.
          adapter.filteredItems = (List<NotificationReportItem>) filterResults.values;
          adapter.notifyDataSetChanged();
      }


  }
