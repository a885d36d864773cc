/*
 * Holds the search screen's filter choices and result sort, and turns time-range codes into
 * display text. applyFilter stores the search type and time range together, then bumps a counter
 * LiveData so observers know to re-read both properties. changeState publishes the sort on its own
 * LiveData. The companion helpers map a time-range code to a string resource.
 */
package com.drabetro.client.ui.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabetro.client.R

class SearchViewModel : ViewModel() {

    companion object {
        const val TIME_RANGE_ALL = "all"
        const val TIME_RANGE_1D = "1d"
        const val TIME_RANGE_1W = "1w"
        const val TIME_RANGE_1M = "1m"
        const val TIME_RANGE_6M = "6m"
        const val TIME_RANGE_1Y = "1y"

        const val SEARCH_TYPE_DEFAULT = "default"
        const val SEARCH_TYPE_TITLE = "title"
        const val SEARCH_TYPE_CONTENT = "content"
        const val SEARCH_TYPE_AUTHOR = "author"

        @JvmStatic
        fun getTimeRangeLabel(context: Context, timeRange: String?): String {
            // Null and any unlisted code, including "all", fall back to the all-time label; for
            // example "1w" gives search_time_1w.
            return when (timeRange) {
                TIME_RANGE_1D -> context.getString(R.string.search_time_1d)
                TIME_RANGE_1W -> context.getString(R.string.search_time_1w)
                TIME_RANGE_1M -> context.getString(R.string.search_time_1m)
                TIME_RANGE_6M -> context.getString(R.string.search_time_6m)
                TIME_RANGE_1Y -> context.getString(R.string.search_time_1y)
                else -> context.getString(R.string.search_time_all)
            }
        }

        @JvmStatic
        fun getNoMoreDataHint(context: Context, timeRange: String?): String {
            // Unfiltered searches get the generic hint; for example "6m" inserts the
            // search_time_6m label into the formatted hint.
            return if (timeRange == null || TIME_RANGE_ALL == timeRange) {
                context.getString(R.string.showed_all_content)
            } else {
                context.getString(R.string.search_result_all_shown_hint, getTimeRangeLabel(context, timeRange))
            }
        }
    }

    /**
     * Only applyFilter changes these, so the type and the range always update together.
     */
    var searchType: String = SEARCH_TYPE_DEFAULT
        private set

    var timeRange: String = TIME_RANGE_ALL
        private set

    // Incremented on every filter change so observers can react
    val filterState = MutableLiveData<Int>()

    // The sort of the results: SearchActivity.MostRelevant or SearchActivity.Newest
    val mostRelevantState = MutableLiveData<String>()

    fun changeState(state: String) {
        mostRelevantState.value = state
    }

    fun applyFilter(searchType: String, timeRange: String) {
        this.searchType = searchType
        this.timeRange = timeRange
        // Counts from 0 when unset, so the first apply emits 1; assigning value must happen on the
        // main thread.
        filterState.value = (filterState.value ?: 0) + 1
    }
}
