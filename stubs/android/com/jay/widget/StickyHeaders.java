// Stand-in for the StickyHeaders library (com.jay.widget), which no registry here serves.
package com.jay.widget;

/** Implemented by an adapter whose header rows stay drawn at the top of the list while their section is shown. */
public interface StickyHeaders
{
    boolean isStickyHeader(int position);
}
