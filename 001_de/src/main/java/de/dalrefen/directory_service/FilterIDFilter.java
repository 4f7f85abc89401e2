/*
 * Accepts an entry only if its FILTER_ID value is in the given collection; a null or empty
 * collection turns the check off and lets every entry through.
 */
package de.dalrefen.directory_service;

import de.dalrefen.businesscard.BCKey;

import java.util.Collection;

public class FilterIDFilter implements DSEntryFilter
{

    final Collection<String> receiverFilterIDs;

    public FilterIDFilter(Collection<String> _receiverFilterIDs)
    {
        receiverFilterIDs = _receiverFilterIDs;
    }

    @Override
    public boolean accept(DSEntry _entry)
    {
        String filterId = _entry.getBusinessCard().get(BCKey.FILTER_ID);
        if (receiverFilterIDs == null || receiverFilterIDs.isEmpty())
            return true;

        return receiverFilterIDs.contains(filterId);
    }

}
