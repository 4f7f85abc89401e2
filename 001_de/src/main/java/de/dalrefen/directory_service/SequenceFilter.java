/*
 * Combines two filters with AND; filter2 is asked only when filter1 accepts, and both must be
 * non-null.
 */
package de.dalrefen.directory_service;

/**
 * Verknuepft zwei Filter logisch via AND
 * 
 */
public class SequenceFilter implements DSEntryFilter
{

    final DSEntryFilter filter1;
    final DSEntryFilter filter2;

    public SequenceFilter(DSEntryFilter _filter1, DSEntryFilter _filter2)
    {
        filter1 = _filter1;
        filter2 = _filter2;
    }

    @Override
    public boolean accept(DSEntry _entry)
    {
        return filter1.accept(_entry) && filter2.accept(_entry);
    }

}
