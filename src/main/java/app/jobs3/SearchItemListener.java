package app.jobs3;

import app.jobs2.AddressList;
import app.jobs2.LocationQuery;
import jobs.AgentModel;

/** Callbacks from the search result list. */
public interface SearchItemListener {

    void onJobClicked(LocationQuery job);

    void onSearchSelected(AgentModel search);

    void onFilterSelected(AddressList.Address2 address);

    void onSearchKeyword(String keyword);

    void onLoadMore();

    /**
     * Called after OnsiteFilterClickListener has already updated filterTags and restyled the chip.
     */
    void onOnsiteToggled();                          // onsite filter tag toggled
}
